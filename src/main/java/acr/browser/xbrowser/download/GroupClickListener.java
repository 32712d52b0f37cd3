package acr.browser.xbrowser.download;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final DownloadManagerView managerView;

    public GroupClickListener(DownloadManagerView manageview) {
        managerView = manageview;
    }

    /**
     * Toggles the group itself and returns true, so the list does not also toggle it. Expanding is
     * animated.
     */
    public final boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        if (expandablelistview.isGroupExpanded(i))
            expandablelistview.collapseGroup(i);
        else
            expandablelistview.expandGroup(i, true);
        return true;
    }
}
