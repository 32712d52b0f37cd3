/*
 * Long-press handler for the downloads list. On a download row it sets the long-press flag on the
 * shared DownloadManagerView and, outside edit mode, opens the item menu for that row's group and
 * child position.
 */
package acr.browser.xbrowser.download;

import android.view.View;
import android.widget.AdapterView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class ItemLongClickListener implements
        AdapterView.OnItemLongClickListener {

    final DownloadManagerView managerView;

    public ItemLongClickListener(DownloadManagerView manageview) {
        managerView = manageview;
    }

    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        // Only download rows react. longPressed is set even in edit mode, so ChildClickListener
        // swallows the next click.
        if (DownloadListItemView.class.isInstance(view)) {
            managerView.longPressed = true;
            if (!managerView.editMode) {
                // The positions come from the row's R.id.hj and R.id.hl tags, which must hold
                // Integers or the cast fails.
                int groupPosition = ((Integer) view.getTag(R.id.hj)).intValue();
                int childPosition = ((Integer) view.getTag(R.id.hl)).intValue();
                DownloadManagerView.showItemMenu(managerView, view.findViewById(R.id.hl), groupPosition, childPosition);
            }
        }
        return false;
    }
}
