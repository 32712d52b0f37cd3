package acr.browser.xbrowser.filesmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Covers the list while it loads (state 1002) or when it has no files (state 1003).
 */
public class EmptyLayout extends TextView {

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showState(int state) {
        setText(state == 1002 ? R.string.files_loading : R.string.files_empty);
        setVisibility(VISIBLE);
    }

    public final void hide() {
        setVisibility(GONE);
    }
}
