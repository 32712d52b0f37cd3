/*
 * LinearLayout whose own touch handling can be switched off: after blockTouch, onTouchEvent takes
 * every event without acting on it, and nothing here sets the flag back.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptTouchLinearLayout extends LinearLayout {
	private boolean touchBlocked = false;

	public InterceptTouchLinearLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public InterceptTouchLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InterceptTouchLinearLayout(Context context) {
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
