package acr.browser.xbrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A popup view about a download, placed in a layout; PopupHideHandler hides it.
 */
public class DownloadPopup extends FrameLayout {
    public DownloadPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
