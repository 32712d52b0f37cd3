/*
 * Handles taps on a row's action button for the download id captured when the row was bound. If
 * the id is in model.activeItems, the tap goes to model.handleItemAction, but only while a row is
 * registered for that id in model.itemViews. Any other id opens a one-entry MenuListPopup outside
 * selection mode, and PopupItemClickListener handles the chosen entry.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.util.DensityUtils;
import acr.browser.xbrowser.view.MenuListPopup;

import android.view.View;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.util.Iterator;

final class ItemActionClickListener implements View.OnClickListener {

    final DownloadListAdapter adapter;
    private long itemId;

    public ItemActionClickListener(final DownloadListAdapter adapter, long itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }

    @Override public final void onClick(View view) {
        boolean notActive = true;
        Iterator it = adapter.model.activeItems.iterator();
        while (it.hasNext()) {
            if (((DownloadInfo) it.next()).id == itemId) {
                notActive = false;
                break;
            }
        }
        if (notActive) {
            long itemId = this.itemId;
            if (!adapter.model.selectionMode) {
                Integer[] data = new Integer[]{R.string.d_};
                MenuListPopup popup = new MenuListPopup(adapter.model.context);
                PopupItemClickListener listener = new PopupItemClickListener(adapter, popup, itemId);
                popup.setItems(data, listener);
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                // The x offset is the view width minus 217 dp, and the y offset lifts the popup by
                // the view height less 10 dp. At 2 px per dp, a 96 by 80 px button gives x = -338
                // and y = -60.
                popup.showAsDropDown(view, (-DensityUtils.dpToPx(217.0f)) + view.getMeasuredWidth(),
                        (-view.getMeasuredHeight()) + DensityUtils.dpToPx(10.0f));
                return;
            }
            return;
        }
        if ((View) adapter.model.itemViews.get(itemId) != null) {
            adapter.model.handleItemAction(itemId);
        }
    }
}
