/*
 * Backs the download manager's expandable list with two groups: group 0 lists activeItems and
 * group 1 lists completedItems, both filled by AdapterDownloadListener. Row views come from the
 * DownloadListAdapter helper, which also resolves items by id and by position. itemViews maps ids
 * to bound rows, so callbacks can update a single row. handleItemAction turns a tap into pause,
 * resume, restart or open, based on the item's type and flags and on the Wi-Fi, network and
 * mobile-data rules. setListening(true) registers for callbacks, then clears the lists and has the
 * controller reload them.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.download_refactor.DownloadPathException;
import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.DownloadPaths;
import acr.browser.xbrowser.download_refactor.network.MobileDataAllowList;
import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;
import acr.browser.xbrowser.util.NetworkUtils;
import acr.browser.xbrowser.util.StringUtils2;
import acr.browser.xbrowser.view.FileOpener;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadAdapter extends BaseExpandableListAdapter implements PinnedHeaderAdapter
{
	final DownloadManagerView view;                           // Download manager window
	final Context context;
	final DownloadListAdapter itemHelper;                 // Helper class to process item views
	// Data holders
	ArrayList completedItems = new ArrayList();                                                               // List showing completed items
	ArrayList activeItems = new ArrayList();                                                                  // List showing active items
	/**
	 * Its keys are the ids walked by selectAll and deselectAll; clearAll and clearLists empty it.
	 */
	Map downloadIds = new HashMap();                                                              // Map keyed by item Ids
	/**
	 * Values are DownloadListItemView rows; clearAll and clearLists leave this map as it is.
	 */
	Map itemViews = new HashMap();                                                                // Map of item Ids and their views

	// Selection mode variables
	boolean selectionMode = false;                                                                            // Is selection mode enabled?
	List selectedIds = new ArrayList();                                                                       // List of selected items
	/**
	 * Created with this adapter, so its callbacks write straight into these lists.
	 */
	DownloadObserver listener = new AdapterDownloadListener(this);

	/**
	 * Guards setListening, so the listener is added or removed at most once per change.
	 */
	boolean listening = false;
	/**
	 * Cached from the first header view passed to bindView; later calls write to those same
	 * TextViews.
	 */
	TextView headerTitle = null;
	TextView headerCount = null;

	int lastGroupPosition = -1;

	public DownloadAdapter(DownloadManagerView view) {
		this.view = view;
		this.context = view.getContext();
		this.itemHelper = new DownloadListAdapter(this, view);
	}

	/**
	 * Linear scan by id, so every entry must be a DownloadInfo or the cast fails. An empty list
	 * gives false.
	 */
	static Boolean containsId(ArrayList list, long id) {
		DownloadInfo item;

		for (Iterator i = list.iterator(); i.hasNext();) {
			item = (DownloadInfo) i.next();
			if (item.id == id) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Any position other than 0 or 1 counts as not empty.
	 */
	private boolean isGroupEmpty(int groupPosition) {
		switch (groupPosition) {
			case 0:
				return activeItems.size() == 0;
			case 1:
				return completedItems.size() == 0;
			default:
				return false;
		}
	}

	/**
	 * An empty path gives false without a dialog. Otherwise it is true when the file's parent
	 * folder is writable, or failing that when the download directory from preferences is. In
	 * every other case, including a DownloadPathException, the clear dialog is shown and false is
	 * returned. Callers go on only when it returns true.
	 */
	private static boolean isFileAvailable(DownloadInfo info) {
		if (!StringUtils2.isEmpty(info.path)) {
			String pathString = new File(info.path).getParent();

			try {
				if (DownloadPaths.isWritable(pathString, null, true)) {
					return true;
				}

				final String path = BrowserApp.getAppComponent().getPreferences().getDownloadDirectory();

				if (path != null && DownloadPaths.isWritable(path, null, true)) {
					return true;
				}
			} catch (DownloadPathException e) {
				e.printStackTrace();
			}

			DownloadDialogs.getInstance().showClearDialog();

			return false;
		}

		return false;
	}

	/**
	 * Off Wi-Fi, a download not allowed on mobile data gets the restart warning. Every other case
	 * gets the restart dialog.
	 */
	private void restartDownload(final DownloadInfo info) {
		if (!NetworkUtils.isWifiConnected(context)) {
			if (!MobileDataAllowList.getInstance().isAllowed(info.url)) {
				DownloadDialogs.getInstance().showRestartWarning(info);
			} else {
				DownloadDialogs.getInstance().restart(info);
			}
		} else {
			DownloadDialogs.getInstance().restart(info);
		}
	}

	/**
	 * Off Wi-Fi, a download not allowed on mobile data gets the resume warning. Every other case
	 * goes to resumeDownload.
	 */
	private void startDownload(final DownloadInfo info) {
		if (!NetworkUtils.isWifiConnected(context)) {
			if (!MobileDataAllowList.getInstance().isAllowed(info.url)) {
				DownloadDialogs.getInstance().showResumeWarning(info);
			} else {
				resumeDownload(info);
			}
		} else {
			resumeDownload(info);
		}
	}

	/**
	 * Only resumable downloads start again without asking. Others go through the resume dialog.
	 */
	private static void resumeDownload(final DownloadInfo info) {
		if (DownloadController.getInstance().isResumable(info.id)) {
			DownloadController.getInstance().continueDownload(info.id);
		} else {
			DownloadDialogs.getInstance().resume(info);
		}
	}

	// Expands every group that has at least one item
	final void expandNonEmptyGroups() {
		for (int i = 0; i < getGroupCount(); i++) {
			if (!isGroupEmpty(i)) {
				view.getListView().expandGroup(i);
			}
		}
	}

	/**
	 * The manager's reloadDownloads reads every download again, which refills these lists.
	 * itemViews is kept.
	 */
	public final void clearAll() {
		selectedIds.clear();
		completedItems.clear();
		activeItems.clear();
		downloadIds.clear();
		// The selection was just emptied, so the menu for selected items is hidden.
		view.setMenuVisible(false);
		DownloadController.getInstance().reloadDownloads();
	}

	/**
	 * Only type 8 items, the ones onLoaded files as completed, are opened.
	 */
	public final void openItem(int groupPosition, int childPosition) {
		DownloadInfo item = itemHelper.getItem(groupPosition, childPosition);
		if (item != null && item.type == 8) {
			FileOpener.openDownloadFallback(this.context, item);
		}
	}

	/**
	 * Looks the item up by id and acts on its type; unknown ids and types other than 1, 2, 4, 8
	 * and 16 do nothing. The controller is asked for isResumable once, before the switch.
	 */
	public final void handleItemAction(final long id) {

		final DownloadInfo item = itemHelper.getItemById(id);

		if (item == null) {
			return;
		}

		boolean isResumable = DownloadController.getInstance().isResumable(id);
		switch (item.type) {
			// Type 2 falls through into the type 1 branch unless its flags are 3, in which case
			// the tap is ignored.
			case 2:
				if (item.flags == 3) {
					return;
				}
			case 1:
				// A resumable download is paused; one that cannot resume gets the open options
				// dialog instead.
				if (isResumable) {
					DownloadController.getInstance().pauseDownload(item.id);
				} else {
					DownloadDialogs.getInstance().showOpenOptions(item);
				}

				return;
			case 4:
				// These three flag values pause the download instead of starting it.
				if (item.flags == 12 || item.flags == 11 || item.flags == 13) {
					DownloadController.getInstance().pauseDownload(item.id);

					return;
				}

				if (isFileAvailable(item)) {
					// With no network at all the download is queued at once. With a network, the
					// Wi-Fi rules in startDownload apply.
					if (!NetworkUtils.isNetworkAvailable(this.context)) {
						DownloadController.getInstance().continueDownload(item.id);
					} else {
						startDownload(item);
					}
				}
				return;
			case 8:
				FileOpener.openDownloadFallback(this.context, item);
				return;
			// A type 16 item goes on only when its file location is usable. Flags 1008 always mean
			// a restart: offline it goes straight to the restart dialog, online it goes through
			// the Wi-Fi rules of restartDownload.
			case 16:
				if (isFileAvailable(item)) {
					if (item.flags == 1008) {
						if (!NetworkUtils.isNetworkAvailable(this.context)) {
							DownloadDialogs.getInstance().restart(item);
						} else {
							restartDownload(item);
						}
					} else {
						if (!NetworkUtils.isNetworkAvailable(this.context)) {
							DownloadController.getInstance().continueDownload(item.id);
						} else {
							// Flags 1003 with a known MIME type show the MIME dialog. With no MIME
							// type, the item drops to the start path below.
							if (item.flags == 1003) {
								final String mime = item.mimeType;
								if (!StringUtils2.isEmpty(mime)) {
									DownloadDialogs.getInstance().showMimeTypeDialog(item, mime);

									return;
								}
							}

							if (item.flags == 1001) {
								restartDownload(item);
							} else {
								startDownload(item);
							}
						}
					}
				}
				return;
		}
	}

	@Override
	public final void bindView(View groupView, int groupPosition) {
		// Title and count are rewritten only when groupPosition differs from lastGroupPosition;
		// the expand indicator below is set on every call.
		if (groupPosition != lastGroupPosition) {
			if (headerTitle == null) {
				headerTitle = (TextView) groupView.findViewById(R.id.ff);
			}

			if (headerCount == null) {
				headerCount = (TextView) groupView.findViewById(R.id.fg);
			}

			switch (groupPosition) {
				case 0:
					headerTitle.setText(R.string.ar);
					// The count resource is formatted with the list size and then parsed as HTML,
					// so the resource may hold markup.
					headerCount.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.mf), String.valueOf(activeItems.size()))));
					break;
				case 1:
					headerTitle.setText(R.string.aq);
					headerCount.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.mf), String.valueOf(completedItems.size()))));
					break;
				default:
					throw new IllegalStateException("Unknown groupPosition");
			}
		}

		final ImageView indicator = (ImageView) groupView.findViewById(R.id.fh);
		indicator.setImageResource(view.getListView().isGroupExpanded(groupPosition) ? R.drawable.fu : R.drawable.fs);
	}

	public final void setListening(boolean listen) {
		// Calls that repeat the current value do nothing. Starting registers the listener before
		// clearAll, so the reload it asks for reaches this adapter.
		if (listening != listen) {
			listening = listen;
			if (listening) {
				DownloadController.getInstance().addListener(listener);
				clearAll();
			} else {
				DownloadController.getInstance().removeListener(listener);
			}
		}
	}

	/**
	 * Returns an array parallel to paths, matched only against completedItems. Empty or unmatched
	 * paths keep 0, and if two items share a path the later one in the list wins. Example: paths
	 * "a" and "" give the id of the item at "a", then 0.
	 */
	public final long[] getIdsForPaths(String... paths) {
		DownloadInfo item;
		long[] arr = new long[paths.length];

		for (int i = 0; i < paths.length; i++) {
			if (!TextUtils.isEmpty(paths[i])) {
				for (Iterator i2 = completedItems.iterator(); i2.hasNext();) {
					item = (DownloadInfo) i2.next();
					if (item != null && TextUtils.equals(paths[i], item.path)) {
						arr[i] = item.id;
					}
				}
			}
		}

		return arr;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public final int getHeaderState(int groupPosition, int childPosition) {
		if (activeItems.size() != 0 || completedItems.size() != 0) {
			if (childPosition == getChildrenCount(groupPosition) - 1) {  // isLastChild
				return 2;
			}
			if (childPosition == -1 && !view.getListView().isGroupExpanded(groupPosition)) {
				return 0;
			}
			return 1;
		}
		return 0;
	}

	public final String getPathForId(long id) {
		DownloadInfo item = itemHelper.getItemById(id);
		// An unknown id gives null.
		if (item == null) {
			return null;
		}
		return item.path;
	}

	/**
	 * Like clearAll, but it keeps selectedIds and the menu, so a selection survives a reload
	 * driven by a status change.
	 */
	public final void clearLists() {
		completedItems.clear();
		activeItems.clear();
		downloadIds.clear();
		DownloadController.getInstance().reloadDownloads();
	}

	public final void exitSelectionMode() {
		selectionMode = false;
		if (!selectionMode) {
			selectedIds.clear();
		}
		// Rebinding every row lets each one redraw with the selection cleared.
		notifyDataSetChanged();
	}

	public final void selectAll() {
		// Acts only in selection mode.
		if (this.selectionMode && this.selectedIds != null) {
			Iterator iterator = this.downloadIds.keySet().iterator();

			while (iterator.hasNext()) {
				Long key = (Long) iterator.next();
				View item = (View) itemViews.get(key);
				if (!this.selectedIds.contains(key)) {
					// An id with no bound row is added to selectedIds directly; an id with a row
					// is ticked through its checkbox instead.
					if (item == null) {
						selectedIds.add(key);
					} else {
						((CheckBox) item.findViewById(R.id.hs)).setChecked(true);
					}
				}
			}

			this.itemHelper.managerView.setMenuVisible(true);
		}
	}

	public final void deselectAll() {
		if (this.selectionMode && this.selectedIds != null) {
			Iterator iterator = this.downloadIds.keySet().iterator();

			while (iterator.hasNext()) {
				Long key = (Long) iterator.next();
				View item = (View) itemViews.get(key);
				if (this.selectedIds.contains(key)) {
					if (item == null) {
						// key is a Long, so this removes the element by value, not by index.
						selectedIds.remove(key);
					} else {
						((CheckBox) ((DownloadListItemView) itemViews.get(key)).findViewById(R.id.hs)).setChecked(false);
					}
				}
			}

			this.itemHelper.managerView.setMenuVisible(false);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		DownloadInfo info = itemHelper.getItem(groupPosition, childPosition);

		if (info != null) {
			return info.id;
		}

		// Positions with no item give 0.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View itemView, ViewGroup parent) {

		// Only RelativeLayout views are reused; anything else gets a fresh row from the helper.
		if (itemView == null || !(itemView instanceof RelativeLayout)) {
			itemView = itemHelper.createView();
		}

		// The group and child positions are stored as tags on the row, so they can be read back
		// from the view.
		itemView.setTag(R.id.hj, groupPosition);
		itemView.setTag(R.id.hl, childPosition);

		itemHelper.bindChildView(itemView, groupPosition, childPosition);

		return itemView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Positions other than 0 and 1 throw, matching the group count of 2.
		switch (groupPosition) {
			case 0:
				return this.activeItems.size();
			case 1:
				return this.completedItems.size();
			default:
				throw new IllegalStateException("Unknown groupPosition");
		}
	}

	/**
	 * Child ids are download ids with the top bit set, which keeps them apart from the group ids 0
	 * and 1. Because hasStableIds is true, they must stay unique across both groups.
	 */
	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return 0x8000000000000000L | childId;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return groupId;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids 0 and 1 stay clear of the top bit that getCombinedChildId sets.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View itemView, ViewGroup parent) {
		LinearLayout layout;

		if (itemView == null || !(itemView instanceof RelativeLayout)) {
			layout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ac, parent, false);
		} else {
			layout = (LinearLayout) itemView;
		}

		layout.setTag(R.id.hj, groupPosition);
		// A child tag of -1 marks this view as a header row.
		layout.setTag(R.id.hk, -1);

		final TextView t = (TextView) layout.findViewById(R.id.ff);
		final TextView t2 = (TextView) layout.findViewById(R.id.fg);

		// The empty-group hint shows only while that group is expanded and has no items.
		layout.findViewById(R.id.fi).setVisibility((isExpanded && isGroupEmpty(groupPosition)) ? View.VISIBLE : View.GONE);

		((ImageView) layout.findViewById(R.id.fh)).setImageResource(isExpanded ? R.drawable.fu : R.drawable.fs);

		switch (groupPosition) {
			case 0:
				t.setText(R.string.ar);
				t2.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.mf), String.valueOf(activeItems.size()))));
				return layout;
			case 1:
				t.setText(R.string.aq);
				t2.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.mf), String.valueOf(completedItems.size()))));
				return layout;
			default:
				throw new IllegalStateException("Unknown groupPosition");
		}
	}

	@Override
	public boolean hasStableIds() {
		// Stable ids depend on each child's id being its download id.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return this.activeItems.size() == 0 && this.completedItems.size() == 0;
	}

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}
}
