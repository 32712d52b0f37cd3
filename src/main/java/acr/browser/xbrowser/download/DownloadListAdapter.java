/*
 * Binds download records to recycled rows in a two-group list: group 0 shows model.activeItems and
 * group 1 shows model.completedItems. createView inflates a row. bindChildView wires the row's
 * action button and checkbox, registers the row in model.itemViews under the item's id through
 * mapViewToItem, and fills its contents through bindItemDetails. bindItemDetails first sets
 * baseline name, size, status and footer values, then overrides them according to the item's type,
 * flags and errorCode, using the static view helpers. Selection state lives in the model
 * (selectionMode, selectedIds) and decides whether a row shows its checkbox or its action button.
 */
package acr.browser.xbrowser.download;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.util.FileUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DownloadListAdapter {

    /**
     * Short date and time formats in the default locale, fixed at construction; a finished row
     * uses one or the other depending on whether its date falls before today's midnight.
     */
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    Resources resources;
    /**
     * Latest speed samples for smoothSpeed, oldest first, as Long values; after any call the list
     * holds at most five entries.
     */
    LinkedList recentSamples;
    final DownloadManagerView managerView;
    final DownloadAdapter model;

    public DownloadListAdapter(DownloadAdapter model, DownloadManagerView managerView) {
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        recentSamples = new LinkedList();
        this.model = model;
        this.managerView = managerView;
        // Resources are read once from the manager view and reused for every row.
        this.resources = managerView.getResources();
    }

    // Rolling average over the most recent samples.
    synchronized long smoothSpeed(long speed) {
        long sum = 0;
        // The oldest sample is dropped only when five are already held, so the window never
        // exceeds five after the add; the division below never sees zero because a sample has just
        // been added.
        if (recentSamples.size() > 4) {
            recentSamples.removeFirst();
        }
        recentSamples.add(Long.valueOf(speed));
        for (Long longValue : (LinkedList<Long>) recentSamples) {
            sum += longValue.longValue();
        }
        // Integer division truncates the result. Example: with 100, 200, 300, 400, 500 held and a
        // new 600, the 100 is dropped and 2000 / 5 gives 400. A zero or negative average returns
        // the raw speed instead.
        long average = sum / ((long) recentSamples.size());
        if (average > 0) {
            return average;
        }
        return speed;
    }

    public final View createView() {
        LayoutInflater inflater = LayoutInflater.from(managerView.getContext());
        // Inflating with no parent means the root's layout params are not applied here; the cast
        // requires the layout's root to be a DownloadListItemView.
        DownloadListItemView view = (DownloadListItemView) inflater.inflate(R.layout.b5, null);
        return view;
    }

    public final void bindChildView(final View view, int groupPosition, int childPosition) {
        // Only DownloadListItemView rows are bound; any other view is left as it is.
        if (view instanceof DownloadListItemView) {
            DownloadListItemView item = (DownloadListItemView) view;
            view.findViewById(R.id.hr).setOnClickListener(new ItemActionClickListener(this, item.getItemId()));
            ((CheckBox) view.findViewById(R.id.hs)).setOnCheckedChangeListener(null);
            // -1 is MATCH_PARENT width, and addRule(12, -1) sets ALIGN_PARENT_BOTTOM to true,
            // pinning the divider to the row's bottom edge with zero margins.
            RelativeLayout.LayoutParams divParams = new RelativeLayout.LayoutParams(-1, resources.getDimensionPixelSize(R.dimen.di));
            divParams.setMargins(0, 0, 0, 0);
            divParams.addRule(12, -1);
            view.findViewById(R.id.ht).setLayoutParams(divParams);
            // The row is registered and filled before the checkbox state is applied, because
            // updateCheckBox needs the item's id.
            mapViewToItem(view, groupPosition, childPosition);
            DownloadInfo info = getItem(groupPosition, childPosition);
            if (info != null) {
                // The checkbox mirrors whether the id is in the model's selection set; a null
                // item, from a child position past the list end, skips this step.
                updateCheckBox(view, model.selectedIds.contains(Long.valueOf(info.id)));
            }
            DownloadListItemView item1 = (DownloadListItemView) view;
            view.findViewById(R.id.hr).setOnClickListener(new ItemActionClickListener(this, item1.getItemId()));
            CheckBox cb = (CheckBox) view.findViewById(R.id.hs);
            // Outside selection mode every bound row unchecks its checkbox and hides the manager's
            // menu.
            if (!model.selectionMode) {
                cb.setChecked(false);
                managerView.setMenuVisible(false);
            }
            cb.setOnCheckedChangeListener(new ItemCheckChangeListener(this, item1));
        }
    }

    /**
     * Rows are recycled, so any map entry that still points at this view instance is removed
     * before the view is registered for its new item; otherwise an old id would keep updating a
     * row that now shows another download. The loop stops at the first match because this method
     * keeps at most one entry per view.
     */
    private void mapViewToItem(View view, int groupPosition, int childPosition) {
        if (view instanceof DownloadListItemView) {
            for (Map.Entry entry : (Set<Map.Entry>) model.itemViews.entrySet()) {
                if (view == entry.getValue()) {
                    model.itemViews.remove(entry.getKey());
                    break;
                }
            }
            // If the position is out of range, the view stays unregistered and its contents are
            // not rebound.
            DownloadInfo item = getItem(groupPosition, childPosition);
            if (item != null) {
                model.itemViews.put(Long.valueOf(item.id), (DownloadListItemView) view);
                ((DownloadListItemView) view).setItem(item.id, item.getFileName(), item.fileName);
                bindItemDetails(view, item);
            }
        }
    }

    /**
     * Group 0 reads active items and group 1 completed ones; any other group throws
     * IllegalStateException, and a child index at or past the list size returns null instead of
     * throwing.
     */
    DownloadInfo getItem(int groupPosition, int childPosition) {
        ArrayList list;
        switch (groupPosition) {
            case 0:
                list = model.activeItems;
                break;
            case 1:
                list = model.completedItems;
                break;
            default:
                throw new IllegalStateException("Unknown groupPosition");
        }
        if (childPosition >= list.size()) {
            return null;
        }
        return (DownloadInfo) list.get(childPosition);
    }

    /**
     * The item with this id from either list, or null.
     */
    final DownloadInfo getItemById(long id) {
        // Active items are searched first, so if an id appeared in both lists the active record
        // would be returned.
        for (Object o : model.activeItems) {
            if (((DownloadInfo) o).id == id) {
                return (DownloadInfo) o;
            }
        }
        for (Object o : model.completedItems) {
            if (((DownloadInfo) o).id == id) {
                return (DownloadInfo) o;
            }
        }
        return null;
    }

    public final void bindItemDetails(View view, DownloadInfo info) {
        int progress = (int) info.getProgress();
        String sizeText;
        ColorStateList sizeColor;
        ColorStateList nameColor = resources.getColorStateList(R.color.eh);
        setNameText(view, nameColor, info.getFileName());
        // The size line starts visible (0 is View.VISIBLE) with empty text, because the recycled
        // row may still hold the previous item's values.
        setSizeText(view, 0, "", resources.getColorStateList(R.color.ef));
        int iconId;
        if (info == null) {
            iconId = R.drawable.en;
        } else {
            String path = info.path;
            String mimeType = info.fileName;
            // The category comes from the path first; an empty or "other" result falls back to
            // getCategoryFromMime applied to info.fileName. Anything still empty or unmatched gets
            // the generic icon, the same one used for "doc".
            String category = FileUtils.getCategoryFromPath(path);
            if (TextUtils.isEmpty(category) || category.equals("other")) {
                category = FileUtils.getCategoryFromMime(mimeType);
            }
            if (TextUtils.isEmpty(category)) {
                iconId = R.drawable.fh;
            } else {
                if (category.equals("apk")) {
                    iconId = R.drawable.fg;
                } else {
                    if (category.equals("audio")) {
                        iconId = R.drawable.fk;
                    } else {
                        if (category.equals("video")) {
                            iconId = R.drawable.fo;
                        } else {
                            if (category.equals("pic")) {
                                iconId = R.drawable.fm;
                            } else {
                                if (category.equals("doc")) {
                                    iconId = R.drawable.fh;
                                } else {
                                    if (category.equals("zip")) {
                                        iconId = R.drawable.fn;
                                    } else {
                                        iconId = R.drawable.fh;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ((ImageView) view.findViewById(R.id.hj)).setImageResource(iconId);
        // The baseline status uses the item helper's formatter; the branches below replace it with
        // this class's formatProgress or hide it.
        setStatusText(view, 0, this.model.itemHelper.formatProgress(info.totalBytes, info.downloadedBytes), true);
        // The footer starts hidden; only a finished ".apk" below shows it.
        setFooterVisibility(view, 8);
        // info.type selects the layout, and any value other than 1, 2, 4, 8 or 16 keeps only the
        // baseline. Visibility arguments are View constants (0 VISIBLE, 8 GONE). The first number
        // passed to setProgressBars selects a bar and is not a visibility.
        switch (info.type) {
            case 1:
                // Selector 8 shows the second bar, and the status reads zero out of the total.
                setProgressBars(view, 8, 0, false);
                sizeText = resources.getString(R.string.ca);
                sizeColor = resources.getColorStateList(R.color.cs);
                setSizeText(view, 0, sizeText, sizeColor);
                setStatusText(view, 0, formatProgress(info.totalBytes, 0), true);
                setTypeIcon(view, 2);
                view.findViewById(R.id.hr);
                setFooterVisibility(view, 8);
                break;
            case 2:
                // Selector 2 shows the first bar, which is indeterminate when the total size is
                // unknown; flags 3 keeps the status text visible, and any other flags hide it.
                setProgressBars(view, 2, progress, !info.hasKnownSize());
                view.findViewById(R.id.hr);
                setFooterVisibility(view, 8);
                switch (info.flags) {
                    case 3:
                        setTypeIcon(view, 4);
                        sizeText = resources.getString(R.string.c4);
                        sizeColor = resources.getColorStateList(R.color.cs);
                        setSizeText(view, 0, sizeText, sizeColor);
                        setStatusText(view, 0, formatProgress(info.totalBytes, info.downloadedBytes), true);
                        break;
                    default:
                        setTypeIcon(view, 2);
                        sizeText = resources.getString(R.string.c7);
                        sizeColor = resources.getColorStateList(R.color.cs);
                        setSizeText(view, 0, sizeText, sizeColor);
                        setStatusText(view, 8, formatProgress(info.totalBytes, info.downloadedBytes), true);
                        break;
                }
                break;
            case 4:
                // Selector 4 shows the third bar; the default flags branch swaps it for the second
                // bar.
                setProgressBars(view, 4, progress, false);
                setTypeIcon(view, 1);
                view.findViewById(R.id.hr);
                setFooterVisibility(view, 8);
                switch (info.flags) {
                    case 11:
                        setSizeText(view, 0, "0 KB/s", resources.getColorStateList(R.color.ef));
                        setTypeIcon(view, 2);
                        break;
                    case 12:
                        sizeText = resources.getString(R.string.c9);
                        sizeColor = resources.getColorStateList(R.color.ei);
                        setSizeText(view, 0, sizeText, sizeColor);
                        setTypeIcon(view, 7);
                        // Flags 12 and 13 hide the status text and show only the message in the
                        // size line.
                        setStatusText(view, 8, "", false);
                        break;
                    case 13:
                        sizeText = resources.getString(R.string.c_);
                        sizeColor = resources.getColorStateList(R.color.ef);
                        setSizeText(view, 0, sizeText, sizeColor);
                        setTypeIcon(view, 7);
                        setStatusText(view, 8, "", false);
                        break;
                    default:
                        sizeText = resources.getString(R.string.c3);
                        sizeColor = resources.getColorStateList(R.color.ef);
                        setSizeText(view, 0, sizeText, sizeColor);
                        setProgressBars(view, 8, progress, false);
                        break;
                }
                break;
            case 8:
                // Selector 1 matches none of the three bars, so all of them are hidden.
                setProgressBars(view, 1, progress, false);
                nameColor = resources.getColorStateList(R.color.eg);
                setNameText(view, nameColor, info.getFileName());
                long size = info.downloadedBytes;
                try {
                    // When the total is unknown (negative), the length of a readable file that
                    // exists on disk replaces downloadedBytes; any exception is printed and the
                    // downloaded count is kept.
                    if (info.totalBytes < 0 && !TextUtils.isEmpty(info.path)) {
                        File file = new File(info.path);
                        if (file.exists() && file.canRead()) {
                            size = file.length();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Date lastMod = info.date;
                // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
                // today becomes local midnight. An item dated yesterday shows its short date, and
                // one from today shows its short time.
                Calendar today = new GregorianCalendar();
                today.set(11, 0);
                today.set(12, 0);
                today.set(13, 0);
                today.set(14, 0);
                String dateString = lastMod.before(today.getTime()) ? dateFormat.format(lastMod) : timeFormat.format(lastMod);
                // A known total takes priority over the measured size. For example, totalBytes of
                // -1 with a 5,000,000-byte readable file shows the file's length.
                long displayBytes = info.totalBytes >= 0 ? info.totalBytes : size;
                Object[] objArr = new Object[2];
                objArr[0] = dateString;
                objArr[1] = formatSize(displayBytes);
                nameColor = resources.getColorStateList(R.color.ee);
                setSizeText(view, 0, String.format(Locale.getDefault(), "%s - %s", objArr), nameColor);
                setStatusText(view, 8, "", false);
                setTypeIcon(view, 10);
                view.findViewById(R.id.hr);
                // Lowercasing with Locale.US makes the extension test independent of the device
                // locale; returning here skips the errorCode subtitle entirely.
                if (info.path == null || !info.path.toLowerCase(Locale.US).endsWith(".apk")) {
                    setFooterVisibility(view, 8);
                    break;
                }
                setFooterVisibility(view, 0);
                // errorCode picks the footer subtitle's text, its color and the status icon level;
                // 0, 2 and 4 share one entry, and any unlisted code leaves the subtitle and status
                // icon as they were.
                switch (info.errorCode) {
                    case -1:
                        setSubtitleText(view, this.model.itemHelper.resources.getString(R.string.eo), this.model.itemHelper.resources.getColor(R.color.d6));
                        setStatusIcon(view, 9);
                        break;
                    case 0:
                    case 2:
                    case 4:
                        setSubtitleText(view, this.model.itemHelper.resources.getString(R.string.em), this.model.itemHelper.resources.getColor(R.color.b0));
                        setStatusIcon(view, 8);
                        break;
                    case 1:
                        setSubtitleText(view, this.model.itemHelper.resources.getString(R.string.ep), this.model.itemHelper.resources.getColor(R.color.b2));
                        setStatusIcon(view, 6);
                        break;
                    case 3:
                        setSubtitleText(view, this.model.itemHelper.resources.getString(R.string.el), this.model.itemHelper.resources.getColor(R.color.az));
                        setStatusIcon(view, 7);
                        break;
                    case 5:
                        setSubtitleText(view, this.model.itemHelper.resources.getString(R.string.en), this.model.itemHelper.resources.getColor(R.color.b1));
                        setStatusIcon(view, 5);
                        break;
                    default:
                        break;
                }
                break;
            case 16:
                // Selector 4 shows the third bar; the name is rebound in the baseline color, and
                // flags then choose the size-line message.
                setProgressBars(view, 4, progress, false);
                nameColor = resources.getColorStateList(R.color.eh);
                setNameText(view, nameColor, info.getFileName());
                setStatusText(view, 0, formatProgress(info.totalBytes, info.downloadedBytes), true);
                setTypeIcon(view, 7);
                view.findViewById(R.id.hr);
                setFooterVisibility(view, 8);
                switch (info.flags) {
                    // 1001 and 1003 use the same message as the default branch, while 1006, 1007
                    // and 1008 also hide the status text.
                    case 1001:
                    case 1003:
                        sizeText = resources.getString(R.string.cs);
                        sizeColor = resources.getColorStateList(R.color.ei);
                        setSizeText(view, 0, sizeText, sizeColor);
                        setTypeIcon(view, 7);
                        view.findViewById(R.id.hr);
                        break;
                    case 1006:
                        sizeText = resources.getString(R.string.c6);
                        sizeColor = resources.getColorStateList(R.color.ei);
                        setSizeText(view, 0, sizeText, sizeColor);
                        nameColor = resources.getColorStateList(R.color.eh);
                        setNameText(view, nameColor, info.getFileName());
                        setStatusText(view, 8, "", false);
                        break;
                    case 1007:
                        sizeText = resources.getString(R.string.c5);
                        sizeColor = resources.getColorStateList(R.color.ei);
                        setSizeText(view, 0, sizeText, sizeColor);
                        nameColor = resources.getColorStateList(R.color.eh);
                        setNameText(view, nameColor, info.getFileName());
                        setStatusText(view, 8, "", false);
                        break;
                    case 1008:
                        sizeText = resources.getString(R.string.c8);
                        sizeColor = resources.getColorStateList(R.color.ei);
                        setSizeText(view, 0, sizeText, sizeColor);
                        setTypeIcon(view, 7);
                        view.findViewById(R.id.hr);
                        setStatusText(view, 8, "", false);
                        break;
                    default:
                        sizeText = resources.getString(R.string.cs);
                        sizeColor = resources.getColorStateList(R.color.ei);
                        setSizeText(view, 0, sizeText, sizeColor);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Zeroes all four margins; the cast requires LinearLayout.LayoutParams, and a null view or
     * null params leaves nothing changed.
     */
    private static void resetMargins(TextView sizeText) {
        if (sizeText != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sizeText.getLayoutParams();
            if (params != null) {
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;
                sizeText.setLayoutParams(params);
            }
        }
    }

    /**
     * Visibility, text and color of the size line are all replaced on each call, and then its
     * margins are cleared.
     */
    static void setSizeText(View view, int visibility, String sizeText, ColorStateList colorStateList) {
        TextView textSize = (TextView) view.findViewById(R.id.hm);
        textSize.setVisibility(visibility);
        textSize.setText(sizeText);
        textSize.setTextColor(colorStateList);
        resetMargins(textSize);
    }

    private static void setNameText(View view, ColorStateList colorStateList, CharSequence charSequence) {
        TextView txtName = (TextView) view.findViewById(R.id.hl);
        txtName.setText(charSequence);
        txtName.setTextColor(colorStateList);
    }

    /**
     * Always makes the subtitle visible before setting its text and a plain int color.
     */
    private static void setSubtitleText(View view, String text, int color) {
        TextView txtSubtitle = (TextView) view.findViewById(R.id.hq);
        txtSubtitle.setVisibility(0);
        txtSubtitle.setText(text);
        txtSubtitle.setTextColor(color);
    }

    /**
     * When clearMargins is true the status view's margins are also zeroed; callers that pass false
     * only hide the view.
     */
    static void setStatusText(View view, int visibility, String text, boolean clearMargins) {
        TextView textStatus = (TextView) view.findViewById(R.id.hn);
        textStatus.setVisibility(visibility);
        textStatus.setText(text);
        if (clearMargins) {
            resetMargins(textStatus);
        }
    }

    /**
     * All three bars get the same progress and indeterminate flag, but only the bar matching type
     * is shown: 2 shows the first, 8 the second and 4 the third. Any other value, such as 1, hides
     * all three.
     */
    static void setProgressBars(View view, int type, int progress, boolean indeterminate) {
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.f7);
        bar.setProgress(progress);
        bar.setIndeterminate(indeterminate);
        bar.setVisibility(type == 2 ? 0 : 8);
        bar = (ProgressBar) view.findViewById(R.id.f8);
        bar.setProgress(progress);
        bar.setIndeterminate(indeterminate);
        bar.setVisibility(type == 8 ? 0 : 8);
        bar = (ProgressBar) view.findViewById(R.id.f9);
        bar.setProgress(progress);
        bar.setIndeterminate(indeterminate);
        bar.setVisibility(type != 4 ? 8 : 0);
    }

    private static void setFooterVisibility(View child, int visibility) {
        ((LinearLayout) child.findViewById(R.id.ho)).setVisibility(visibility);
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so a hidden view takes up no layout space.
     */
    private static void setVisibleIf(View v, boolean visible) {
        if (visible) {
            v.setVisibility(0);
        } else {
            v.setVisibility(8);
        }
    }

    /**
     * Makes the type icon visible and passes the level to its drawable, which decides what each
     * level shows; setStatusIcon does the same for the footer status image.
     */
    private static void setTypeIcon(View v, int iconLevel) {
        ImageView image = (ImageView) v.findViewById(R.id.fc);
        image.setVisibility(0);
        image.setImageLevel(iconLevel);
    }

    private static void setStatusIcon(View v, int iconLevel) {
        ImageView image = (ImageView) v.findViewById(R.id.hp);
        image.setVisibility(0);
        image.setImageLevel(iconLevel);
    }

    /**
     * Produces "downloaded/total". A negative total goes through formatSize as the unknown-size
     * string, so 0 downloaded out of -1 gives the zero-size text, a slash, then that string.
     */
    private String formatProgress(long totalBytes, long downloadedBytes) {
        return String.format(Locale.getDefault(), "%s/%s", new Object[]{formatSize(downloadedBytes), formatSize(totalBytes)});
    }

    /**
     * In selection mode the checkbox shows and the action button hides, and outside it the
     * reverse. Callers must detach the checkbox listener first, or the setChecked here would
     * toggle selectedIds.
     */
    void updateCheckBox(View view, boolean checked) {
        CheckBox cbox = (CheckBox) view.findViewById(R.id.hs);
        setVisibleIf(view.findViewById(R.id.hr), !model.selectionMode);
        setVisibleIf(cbox, model.selectionMode);
        cbox.setChecked(checked);
    }

    /**
     * Non-negative sizes are formatted by Formatter.formatFileSize with the model's context;
     * negative sizes return the R.string.mj text.
     */
    private String formatSize(long fileSize) {
        if (fileSize >= 0) {
            return Formatter.formatFileSize(this.model.context, fileSize);
        }
        return resources.getString(R.string.mj);
    }
}
