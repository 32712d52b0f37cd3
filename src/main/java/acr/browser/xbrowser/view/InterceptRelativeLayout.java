/*
 * RelativeLayout that can take over its children's touches: while intercepting is true every event
 * is intercepted before children see it, otherwise RelativeLayout's own decision applies
 * unchanged.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {

    private boolean intercepting;

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    public boolean onInterceptTouchEvent(MotionEvent e) {
        if(intercepting)
            return true;
        return super.onInterceptTouchEvent(e);
    }
}
