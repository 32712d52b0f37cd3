/*
 * RelativeLayout whose own touch handling can be switched off: after blockTouch, onTouchEvent
 * takes every event without acting on it, and nothing here sets the flag back.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptTouchRelativeLayout extends RelativeLayout {
	
	private boolean touchBlocked = false;

	public InterceptTouchRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public InterceptTouchRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InterceptTouchRelativeLayout(Context context) {
		super(context);
	}

    public final void blockTouch()
    {
        touchBlocked = true;
    }

    /**
     * Returning true still marks the event as handled, so it is not passed on to parent views.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        if(touchBlocked)
            return true;
        else
            return super.onTouchEvent(event);
    }

}
