/*
 * Supplies rows for a list of scanned file items and tracks which paths are selected while select
 * mode is on. Each row shows the name, a date-or-time and size line, and an icon chosen by the
 * adapter's single file type. In select mode each row shows a check box wired to an
 * ItemCheckListener, which edits selectedPaths. selectAll, deselectAll and removeItems act only in
 * select mode. Each change to items or to the selection ends with notifyDataSetChanged, so the
 * visible rows are rebuilt.
 */
package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.util.FileUtils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class FilesAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owning list view; the adapter calls back into it to enable or disable the menu and to hide
	 * the bottom bar.
	 */
	FilesListView listView;
	/**
	 * Kept by reference and changed in place by setItems, removeItems and renameItem; every
	 * element is cast to FileItem.
	 */
	List items;
	/**
	 * Read by getView, selectAll, deselectAll, removeItems and ItemCheckListener; within this
	 * class only exitSelectionMode writes it, setting it false.
	 */
	boolean selectMode = false;

	/**
	 * Holds paths rather than items, so a selection survives row recycling and setItems; contains
	 * checks before each add keep it free of duplicates.
	 */
	List selectedPaths = new ArrayList();
	/**
	 * Both formats use the default locale at the time the adapter is built.
	 */
	private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	private DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
	/**
	 * One type for every row; "apk" loads each file's own icon, and any unknown type gets the
	 * default icon.
	 */
	private String fileType = "other";

	/**
	 * The list is stored, not copied, so later setItems and removeItems calls change the caller's
	 * list too.
	 */
	public FilesAdapter(FilesListView listView, List list, String str) {
		this.listView = listView;
		context = listView.getContext();
		items = list;
		fileType = str;
	}

	/**
	 * Adds every item's path that is not yet selected, then enables the menu even when items is
	 * empty.
	 */
	public final void selectAll() {
		if (selectMode && selectedPaths != null) {
			for (Iterator iterator = items.iterator(); iterator.hasNext();) {
				acr.browser.xbrowser.filesmanager.scan.FileItem fileitem = (acr.browser.xbrowser.filesmanager.scan.FileItem) iterator
						.next();
				if (!selectedPaths.contains(fileitem.path)) {
					selectedPaths.add(fileitem.path);
				}
			}

			listView.setMenuEnabled(true);
			notifyDataSetChanged();
		}
	}

	/**
	 * Changes only the first item whose path equals oldPath, giving it newPath and a name from
	 * newPath's last segment. With no match the items stay as they were, but the list still refreshes.
	 */
	public final void renameItem(String oldPath, String newPath) {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			acr.browser.xbrowser.filesmanager.scan.FileItem fileitem = (acr.browser.xbrowser.filesmanager.scan.FileItem) iterator
					.next();
			if (fileitem != null && fileitem.path.equals(oldPath)) {
				fileitem.path = newPath;
				// A file Uri, so '#', '?' and '%' in the name stay part of its last segment.
				Uri uri = Uri.fromFile(new File(newPath));
				String name = uri.getLastPathSegment();
				// When the Uri gives no segment, the text after the last separator is used; with
				// no separator the Uri's result stays as the name.
				if (TextUtils.isEmpty(name) && newPath.lastIndexOf(File.separator) >= 0) {
					name = newPath.substring(1 + newPath.lastIndexOf(File.separator), newPath.length());
				}
				fileitem.name = name;
				break;
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * The argument must not be the adapter's own list, because clear runs before addAll would copy
	 * from it.
	 */
	public final void setItems(List list) {
		if (items == null) {
			items = new ArrayList();
		} else {
			items.clear();
		}
		items.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Acts only in select mode, where it hides the bottom bar even when no paths are given. It
	 * iterates over a copy of items, so removing from items does not disturb the loop.
	 */
	public final void removeItems(String... paths) {
		if (selectMode) {
			listView.hideBottomBar();
			if (paths != null && paths.length != 0) {
				List list = Arrays.asList(paths);
				Iterator iterator = (new ArrayList(items)).iterator();
				do {
					if (!iterator.hasNext()) {
						break;
					}
					acr.browser.xbrowser.filesmanager.scan.FileItem fileitem = (acr.browser.xbrowser.filesmanager.scan.FileItem) iterator
							.next();
					if (fileitem != null && list.contains(fileitem.path)) {
						items.remove(fileitem);
					}
				} while (true);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Unselects only the paths of current items, so a selected path that is no longer among the
	 * items stays selected; then disables the menu.
	 */
	public final void deselectAll() {
		if (selectMode && selectedPaths != null) {
			for (Iterator iterator = items.iterator(); iterator.hasNext();) {
				acr.browser.xbrowser.filesmanager.scan.FileItem fileitem = (acr.browser.xbrowser.filesmanager.scan.FileItem) iterator
						.next();
				if (selectedPaths.contains(fileitem.path)) {
					selectedPaths.remove(fileitem.path);
				}
			}

			listView.setMenuEnabled(false);
			notifyDataSetChanged();
		}
	}

	/**
	 * Always leaves select mode off with an empty selection, then redraws so the check boxes hide.
	 */
	public final void exitSelectionMode() {
		selectMode = false;
		if (!selectMode) {
			selectedPaths.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * A null list counts as empty.
	 */
	public final int getCount() {
		int i;
		if (items == null) {
			i = 0;
		} else {
			i = items.size();
		}
		return i;
	}

	/**
	 * Returns null only when items is null; an index out of range throws from the list.
	 */
	public final Object getItem(int i) {
		Object obj;
		if (items == null) {
			obj = null;
		} else {
			obj = (acr.browser.xbrowser.filesmanager.scan.FileItem) items.get(i);
		}
		return obj;
	}

	/**
	 * Positions double as ids, so an id changes whenever items before it are added or removed.
	 */
	public final long getItemId(int i) {
		return (long) i;
	}

	/**
	 * Reuses the ViewHolder stored in the tag of a recycled view. The check-box listener is
	 * cleared first, so restoring checked state on a recycled row cannot fire the previous item's
	 * listener and change the selection. A null item returns the view with its previous contents.
	 */
	public final android.view.View getView(int position, android.view.View view,
			android.view.ViewGroup viewgroup) {
		ViewHolder viewholder = null;
		if (view == null) {
			viewholder = new ViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.bb, viewgroup, false);
			viewholder.checkBox = (CheckBox) view.findViewById(R.id.hs);
			viewholder.nameView = (TextView) view.findViewById(R.id.it);
			viewholder.infoView = (TextView) view.findViewById(R.id.iu);
			viewholder.iconContainer = (FrameLayout) view.findViewById(R.id.iq);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		viewholder.checkBox.setOnCheckedChangeListener(null);

		acr.browser.xbrowser.filesmanager.scan.FileItem fileitem = (acr.browser.xbrowser.filesmanager.scan.FileItem) items
				.get(position);
		if (fileitem != null) {

			viewholder.nameView.setText(fileitem.name);
			TextView infoView = viewholder.infoView;
			Locale locale = Locale.getDefault();
			Object args[] = new Object[2];
			// lastModified is read as epoch milliseconds and compared against local midnight
			// below.
			Date date = new Date(fileitem.lastModified);
			Calendar calendar = Calendar.getInstance();
			// Zeroing the time of day gives midnight today in the default time zone.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			Date todayStart = calendar.getTime();
			String dateText;
			String sizeText;
			ImageView apkIcon;
			ImageView typeIcon;
			android.graphics.drawable.Drawable drawable;
			// files from before today show their date, today's files their time
			if (date.before(todayStart)) {
				dateText = dateFormat.format(date);
			} else {
				dateText = timeFormat.format(date);
			}
			args[0] = dateText;
			// A negative size shows the R.string.mj text instead; 0 bytes is still formatted as a
			// size.
			if (fileitem.size >= 0L) {
				sizeText = Formatter.formatFileSize(context, fileitem.size);
			} else {
				sizeText = context.getResources().getString(R.string.mj);
			}
			args[1] = sizeText;
			// Produces "<date or time> - <size>", formatted with the default locale.
			infoView.setText(String.format(locale, "%s - %s", args));

			apkIcon = (ImageView) viewholder.iconContainer.findViewById(R.id.is);
			typeIcon = (ImageView) viewholder.iconContainer.findViewById(R.id.ir);
			// Visibility is reset on every row, so a recycled row never keeps the other icon
			// showing.
			if (fileType.equals("apk")) {
				apkIcon.setVisibility(View.VISIBLE);
				typeIcon.setVisibility(View.GONE);
			} else {
				apkIcon.setVisibility(View.GONE);
				typeIcon.setVisibility(View.VISIBLE);
			}

			 switch (fileType)
             {
                 case "apk":
                     drawable = FileUtils.getApkIcon(context, fileitem.path);
                     // If the APK's own icon cannot be loaded, the row switches to the generic
                     // type icon.
                     if (drawable != null)
                     {
                         apkIcon.setImageDrawable(drawable);
                     }
                     else
                     {
                         apkIcon.setVisibility(View.GONE);
                         typeIcon.setVisibility(View.VISIBLE);
                         typeIcon.setImageResource(R.drawable.fg);
                     }
                     break;
                 case "video":
                     typeIcon.setImageResource(R.drawable.fo);
                     break;
                 case "pic":
                     typeIcon.setImageResource(R.drawable.fm);
                     break;
                 case "doc":
                     typeIcon.setImageResource(R.drawable.fh);
                     break;
                 case "zip":
                     typeIcon.setImageResource(R.drawable.fn);
                     break;
                 case "audio":
                     typeIcon.setImageResource(R.drawable.fk);
                     break;
                 default:
                     typeIcon.setImageResource(R.drawable.fl);
                     break;
             }

			if (selectMode) {
				viewholder.checkBox.setVisibility(View.VISIBLE);
				// Checked state is restored before the new listener is attached, so this call does
				// not count as a user toggle.
				viewholder.checkBox.setChecked(selectedPaths.contains(fileitem.path));
				viewholder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this,
						fileitem));
			} else {
				viewholder.checkBox.setVisibility(View.GONE);
				viewholder.checkBox.setOnCheckedChangeListener(null);
			}
		}
		return view;
	}
}
