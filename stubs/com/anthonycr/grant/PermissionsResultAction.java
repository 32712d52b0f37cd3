package com.anthonycr.grant;

import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Grant library's PermissionsResultAction, which no registry serves: told once
 * that all its permissions are granted, or of the first one denied.
 */
public abstract class PermissionsResultAction {
    final Set<String> waiting = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /**
     * Returns true once the action has had its answer.
     */
    final boolean onResult(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (waiting.remove(permissions[i]) && results[i] != PackageManager.PERMISSION_GRANTED) {
                onDenied(permissions[i]);
                return true;
            }
        }
        if (waiting.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
