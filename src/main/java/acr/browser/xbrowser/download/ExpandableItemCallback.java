package acr.browser.xbrowser.download;

import android.view.View;

/**
 * Binds a view at one position and computes a position from two indices.
 */
public interface ExpandableItemCallback {

    void bindView(View view, int i);

    int getFlatPosition(int i, int i2);
}
