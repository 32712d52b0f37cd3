package acr.browser.xbrowser.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This is the base for layouts hosted by ToolkitActivity. The lifecycle hooks do nothing unless a
 * subclass overrides them.
 */
public abstract class ToolkitContentView extends FrameLayout {

    private long lastShown = 0L;

    public ToolkitContentView(Context context) {
        this(context, null);
    }

    public ToolkitContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolkitContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Initialize the views; called by ToolkitActivity after this view is added.
     */
    public void initViews() {

    }

    /**
     * Called by ToolkitActivity with the hosting activity before initViews.
     */
    public abstract void setActivity(Activity activity);

    public void onShow() {
    }

    public void onHide() {

    }

    public void onDetach() {

    }

    /**
     * Configuration changes are ignored here and are not passed to the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) { }
}
