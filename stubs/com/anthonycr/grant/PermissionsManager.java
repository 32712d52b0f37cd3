package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Grant library's PermissionsManager, which no registry serves: asks Android for
 * the permissions an action still lacks, and hands the activity's permission results to the
 * actions that wait for them.
 */
public final class PermissionsManager {
    private static PermissionsManager instance;
    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * Answers the action on the main thread when every permission is held (callers may ask from
     * another thread and show a dialog in the answer); otherwise requests the missing ones and
     * keeps the action until notifyPermissionsChange answers it.
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity,
            String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(action::onGranted);
            return;
        }
        action.waiting.addAll(missing);
        pending.add(action);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    /**
     * Called with an activity's onRequestPermissionsResult arguments.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (PermissionsResultAction action : new ArrayList<>(pending)) {
            if (action.onResult(permissions, results)) {
                pending.remove(action);
            }
        }
    }
}
