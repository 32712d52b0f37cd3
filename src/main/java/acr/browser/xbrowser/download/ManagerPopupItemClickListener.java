/*
 * Turns a choice in the manager's popup into delete, file info or open for one download id. The
 * popup is dismissed first; then the chosen row's Integer tag under R.id.a0, a string resource id,
 * selects the action. A missing tag fails on unboxing.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.view.FileOpener;
import acr.browser.xbrowser.view.MenuListPopup;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Same choice handling as the item popup, but resolves paths through the adapter and uses
 * DownloadActivity.instance.
 */
final class ManagerPopupItemClickListener implements AdapterView.OnItemClickListener {

    final DownloadManagerView manager;
    final MenuListPopup popup;
    final long itemId;

    ManagerPopupItemClickListener(final DownloadManagerView manager, final MenuListPopup popup, final long itemId) {
        this.manager = manager;
        this.popup = popup;
        this.itemId = itemId;
    }

    @Override public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        popup.dismiss();
        switch ((Integer) view.getTag(R.id.a0)) {
            case R.string.d_:
                // The delete dialog receives a one-element array holding this id.
                manager.showDeleteDialog(DownloadActivity.instance, new long[]{itemId});
                return;
            case R.string.di:
                String path = manager.adapter.getPathForId(itemId);
                manager.showFileInfo(DownloadActivity.instance, path);
                return;
            case R.string.fp:
                String filePath = manager.adapter.getPathForId(itemId);
                // A null or empty path from the adapter opens nothing, and unmatched tags also do
                // nothing.
                if (!TextUtils.isEmpty(filePath)) {
                    FileOpener.openFile(filePath);
                    return;
                }
                return;
            default:
        }
    }
}
