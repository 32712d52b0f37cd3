/*
 * Handles taps on child rows in the downloads expandable list. It chooses one of three outcomes
 * from the state of the shared DownloadManagerView: it swallows a tap that follows a long press,
 * toggles the row's checkbox in edit mode, or otherwise opens the item through the view's adapter.
 */
package acr.browser.xbrowser.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class ChildClickListener implements
        ExpandableListView.OnChildClickListener {

    final DownloadManagerView managerView;

    public ChildClickListener(DownloadManagerView manageview) {
        managerView = manageview;
    }

    public final boolean onChildClick(ExpandableListView expandablelistview, View view, int groupPosition, int childPosition,
                                      long l) {
        // ItemLongClickListener sets longPressed, even in edit mode.
        if (managerView.longPressed) {
            // swallow the click that follows a long press
            managerView.longPressed = false;
            return true;
        } else
        if (managerView.editMode) {
            // The checkbox is found by id inside the tapped row, so every child row layout must
            // contain R.id.hs.
            CheckBox checkbox = (CheckBox) view.findViewById(R.id.hs);
            boolean flag;
            // Inverts the current state, e.g. a checked box becomes unchecked.
            if (!checkbox.isChecked())
                flag = true;
            else
                flag = false;
            checkbox.setChecked(flag);
        } else {
            managerView.adapter.openItem(groupPosition, childPosition);
        }
        return false;
    }
}
