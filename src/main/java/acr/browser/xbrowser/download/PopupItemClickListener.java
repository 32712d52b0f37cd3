/*
 * Handles a choice in a row's popup menu for one download id, closing the popup before acting. The
 * chosen row's R.id.a0 tag, a string resource id, picks open, file info or delete. Open looks up
 * the record in model.downloadIds and does nothing if it is absent or has an empty path; file info
 * resolves the path through model.getPathForId; delete shows its dialog on
 * DownloadActivity.instance.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.view.FileOpener;
import acr.browser.xbrowser.view.MenuListPopup;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final DownloadListAdapter adapter;
    final MenuListPopup popup;
    final long itemId;

    PopupItemClickListener(final DownloadListAdapter adapter, final MenuListPopup popup, final long itemId) {
        this.adapter = adapter;
        this.popup = popup;
        this.itemId = itemId;
    }

    @Override public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        popup.dismiss();
        // Tags that match none of the cases do nothing.
        switch ((Integer) view.getTag(R.id.a0)) {
            case R.string.fp:
                DownloadInfo task = (DownloadInfo) adapter.model.downloadIds.get(itemId);
                if (task != null && !TextUtils.isEmpty(task.path)) {
                    FileOpener.openFile(task.path);
                    return;
                }
                return;
            case R.string.di:
                String path = adapter.model.getPathForId(itemId);
                adapter.model.view.showFileInfo(adapter.model.context, path);
                return;
            case R.string.d_:
                adapter.model.view.showDeleteDialog(DownloadActivity.instance, new long[]{itemId});
                return;
            default:
        }
    }
}
