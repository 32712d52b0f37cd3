package acr.browser.xbrowser.download;

import android.view.View;

/**
 * Binds the pinned group header and gives its state at a list position.
 */
public interface PinnedHeaderAdapter {

    void bindView(View header, int groupPosition);

    int getHeaderState(int groupPosition, int childPosition);
}
