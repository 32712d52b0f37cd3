/*
 * Group-header tap handler that collapses an open group or expands a closed one with animation. It
 * returns true so the list's own group toggling does not also run.
 */
package acr.browser.xbrowser.download;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final DownloadManagerView managerView;

    public GroupClickListener(DownloadManagerView manageview) {
        managerView = manageview;
    }

    public final boolean onGroupClick(ExpandableListView expandablelistview, View view, int groupPosition, long l) {
        if (expandablelistview.isGroupExpanded(groupPosition))
            expandablelistview.collapseGroup(groupPosition);
        else
            expandablelistview.expandGroup(groupPosition, true);
        return true;
    }
}
