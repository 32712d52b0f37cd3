/*
 * Abstract ArrayList that also carries the Android Context passed to its constructor and hands it
 * out through getContext.
 */
package acr.browser.xbrowser.view;

import android.content.Context;

import java.util.ArrayList;

public abstract class ContextList extends ArrayList {
    private final Context context;

    protected ContextList(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }
}
