/*
 * An autocomplete text field that reports a quick tap to an Action listener while still passing
 * every touch to the superclass.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class SearchView extends AppCompatAutoCompleteTextView {
    private long pressStartTime;
    private boolean pressed;
    private Action tapListener;

    public final void setTapListener(Action listener) {
        this.tapListener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // The press start time is recorded so that the release can be measured against the
            // long-press timeout.
            case MotionEvent.ACTION_DOWN:
                this.pressStartTime = System.currentTimeMillis();
                this.pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                // The tap action fires only when the release comes before the system long-press
                // timeout. For example, with a 500 ms timeout, a 200 ms press fires it and a 700
                // ms press does not.
                if (this.pressed && System.currentTimeMillis() - this.pressStartTime < ((long) ViewConfiguration.getLongPressTimeout())) {
                    Action action = this.tapListener;
                    if (action != null) {
                        action.onAction();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears pressed, so the next release without a fresh press
                // fires nothing.
                this.pressed = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public SearchView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public SearchView(Context context) {
        // Both shorter constructors use R.attr.dw as the default style attribute.
        this(context, null, R.attr.dw);
    }

    public SearchView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.dw);
    }
}
