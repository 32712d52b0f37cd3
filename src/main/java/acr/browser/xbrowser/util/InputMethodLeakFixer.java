/*
 * On API 23 and below, uses reflection to check whether the input method manager's hidden
 * mNextServedView belongs to the given activity, and if so calls the manager's hidden
 * finishInputLocked method. Every reflection failure is swallowed, so on systems without these
 * members the call does nothing.
 */
package acr.browser.xbrowser.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class InputMethodLeakFixer {
    /**
     * Looked up once and cached across calls; it stays null if the method is absent, and the
     * invoke step is then skipped.
     */
    private static Method finishInputLockedMethod = null;

    public static void fixInputLeak(Activity activity, Application application) {
        boolean match = false;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            InputMethodManager inputMethodManager = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (finishInputLockedMethod == null) {
                try {
                    finishInputLockedMethod = InputMethodManager.class.getDeclaredMethod("finishInputLocked");
                } catch (NoSuchMethodException e) {
                }
            }
            try {
                Field declaredField = InputMethodManager.class.getDeclaredField("mNextServedView");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(inputMethodManager);
                // A null or non-View value leaves match false, so nothing is invoked.
                if (obj instanceof View) {
                    // This is an identity comparison, so a view whose context only wraps the
                    // activity does not match.
                    if (((View) obj).getContext() == activity) {
                        match = true;
                    } else {
                        match = false;
                    }
                }
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
            if (finishInputLockedMethod != null && match) {
                finishInputLockedMethod.setAccessible(true);
                try {
                    finishInputLockedMethod.invoke(inputMethodManager);
                } catch (Exception e) {
                }
            }
        }
    }
}
