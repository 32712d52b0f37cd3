/*
 * Page that lists downloads in a DownloadListView with a pinned group header. initViews builds the
 * adapter once, wires the click, long-click and group-click listeners, inserts a footer with
 * select and cancel buttons into the host activity's frame and subscribes to FileRequest events.
 * handleFileEvent turns those events into item removal or a full reload. Listening on the adapter
 * follows onShow and onHide, and the listener classes receive this view, so they can reach its
 * package-level fields.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.filesmanager.bus.EventBus;
import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;
import acr.browser.xbrowser.util.DensityUtils;
import acr.browser.xbrowser.util.ResourceUtils;
import acr.browser.xbrowser.util.ScreenUtils;
import acr.browser.xbrowser.util.ThreadHelper;
import acr.browser.xbrowser.view.FileActionDialog;
import acr.browser.xbrowser.view.MenuListPopup;
import acr.browser.xbrowser.view.SmartPopRootMenu;
import acr.browser.xbrowser.view.ToolkitContentView;
import acr.browser.xbrowser.download_refactor.DownloadController;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadManagerView extends ToolkitContentView {

    private final Map selectedItems = new HashMap();
    private DownloadListView listView;
    DownloadAdapter adapter;
    private RelativeLayout bottomBar;
    private SmartPopRootMenu menu;
    private View footerView;
    Context appContext;
    /**
     * While true, collapseFooter does nothing.
     */
    boolean locked;
    /**
     * While true, showItemMenu opens no popup and onDetach closes the footer; collapseFooter
     * clears it.
     */
    boolean editMode;
    boolean longPressed;
    private Long pendingId;
    private AtomicBoolean firstRun;
    /**
     * Singleton fetched once when the view is constructed.
     */
    DownloadController downloadManager;

    {
        pendingId = null;
        firstRun = new AtomicBoolean(true);
        downloadManager = DownloadController.getInstance();
    }

    public DownloadManagerView(Context s) {
        this(s, null);
    }

    public DownloadManagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadManagerView(Context context, AttributeSet s, int s1) {
        super(context, s, s1);
        // Strings, dimensions and the footer come from the screen that holds this view, which
        // may be opened with no browser screen alive.
        appContext = context;
    }

    static void handleFileEvent(DownloadManagerView view, FileRequest request) {
        // Type 2 with a non-empty item list is handed to ThreadHelper queue 2, and type 3 reloads the list.
        // Any event arriving before initViews creates the adapter is dropped.
        switch (request.type) {
        case 2:
            if (request.paths != null && request.paths.length > 0 && view.adapter != null) {
                ThreadHelper.post(2, new RemoveItemsRunnable(view, request));
            }
            break;
        case 3:
            if (view.adapter != null) {
                view.adapter.clearAll();
            }
            break;
        default:
            break;
        }
    }

    static void showItemMenu(DownloadManagerView view, View anchor, int groupPosition, int childPosition) {
        long childId = view.adapter.getChildId(groupPosition, childPosition);
        if (!view.editMode) {
            // The popup offers a single entry, and its click listener gets the popup and the
            // child's id.
            Integer[] items = {R.string.d_};
            MenuListPopup popup = new MenuListPopup(view.getContext());
            popup.setOnDismissListener(new PopupDismissListener(view));
            popup.setItems(items, new ManagerPopupItemClickListener(view, popup, childId));
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // open above the item when there is too little room below it
            int yOffset = ScreenUtils.getScreenHeight() - location[1] <= anchor.getMeasuredHeight() / 2 + DensityUtils.dpToPx(50.0F)
                    ? -(anchor.getMeasuredHeight() / 2 + DensityUtils.dpToPx(50.0F)) : -anchor.getMeasuredHeight() / 2;
            // Example with a 120-pixel row and 50dp at 150 pixels: a row starting 200 pixels above
            // the screen bottom has 200 <= 210, so yOffset is -210 and the popup opens above it; a
            // row starting 400 pixels from the top gets -60 and the popup overlaps the row's lower
            // half.
            popup.showAsDropDown(anchor, (ScreenUtils.getScreenWidth() - popup.getWidth()) / 2, yOffset);
        }
    }

    @Override
    public final void initViews() {
        // One-time setup guarded by the adapter. Later calls only turn listening on again.
        if (adapter == null) {
            adapter = new DownloadAdapter(this);
            listView = (DownloadListView) findViewById(R.id.hw);
            // The header is inflated with the list as parent for its layout parameters but not
            // attached; setHeader keeps it for pinned drawing.
            listView.setHeader(((Activity) getContext()).getLayoutInflater().inflate(R.layout.ac, listView, false));
            listView.setDivider(null);
            listView.setGroupIndicator(null);
            listView.setHapticFeedbackEnabled(false);
            listView.setDownloadAdapter(adapter);
            listView.setOnChildClickListener(new ChildClickListener(this));
            listView.setOnItemLongClickListener(new ItemLongClickListener(this));
            listView.setOnGroupClickListener(new GroupClickListener(this));
            bottomBar = (RelativeLayout) findViewById(R.id.jf);
            bottomBar.setOnClickListener(new NoopClickListener(this));
            ((TextView) findViewById(R.id.jg)).setText(appContext.
                                getString(R.string.az));
            // The footer lives in the host activity's frame m1, not in this view, so getContext()
            // must be an Activity whose layout has that id.
            FrameLayout framelayout = (FrameLayout) ((Activity) getContext()).findViewById(R.id.m1);
            footerView = LayoutInflater.from(appContext).inflate(R.layout.bg, null);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, appContext.getResources().getDimensionPixelSize(R.dimen.c1));
            framelayout.addView(footerView, layoutparams);
            Button selectButton = (Button) footerView.findViewById(R.id.jc);
            selectButton.setText(R.string.f6);
            selectButton.setOnClickListener(new SelectionClickListener(this));
            TextView cancelButton = (TextView) footerView.findViewById(R.id.je);
            cancelButton.setText(R.string.f5);
            cancelButton.setOnClickListener(new CollapseFooterClickListener(this));
            // 8 is View.GONE, so the footer starts hidden.
            footerView.setVisibility(8);
            EventBus eventbus = EventBus.getInstance();
            eventbus.addSubscriber(this, EventBus.getInstance().subscribe(FileRequest.class, new DownloadEventSubscriber(this), new NoopEventSubscriber(this)));
        }
        adapter.setListening(true);
    }

    @Override
    public final void setActivity(Activity activity) {
        activity.setTitle(R.string.fa);
    }

    public final void showFileInfo(Context context, final String path) {
        String as[] = new String[2];
        as[0] = ResourceUtils.getStringRes(R.string.af);
        as[1] = ResourceUtils.getStringRes(R.string.a3);
        // The size stays 0 when the path is missing or is not a regular file, and then shows as a
        // zero size.
        long l = 0L;
        java.io.File file = new java.io.File(path);
        if (file.exists() && file.isFile()) {
            l = file.length();
        }
        Uri uri = Uri.parse(path);
        // The name is the last segment of the parsed path, so /sdcard/Download/a.mp4 gives a.mp4.
        String name = uri.getLastPathSegment();
        final FileActionDialog dialog = new FileActionDialog(context);
        String s = Formatter.formatFileSize(context, l);
        String as1[] = new String[1];
        as1[0] = s;
        
        dialog.showByType(19, name, as1, as);
        // FileRenameListener is set as the dialog's dismiss listener with the dialog, the path and
        // the name.
        dialog.setDismissListener(new FileRenameListener(
        	this, context, dialog, path, name));
        dialog.showDelayed();
    }

    public final void showDeleteDialog(final Context context, final long... ids) {
        // The count of ids fills the confirmation text, so three ids format R.string.er with 3;
        // with no ids the count is 0.
        String s = String.format(appContext.getResources().getString(R.string.er), new Object[]{
            Integer.valueOf(ids.length)
        });
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String as[] = new String[1];
        as[0] = context.getResources().getString(R.string.eq);
        String as1[] = new String[2];
        as1[0] = appContext.getResources().getString(R.string.a5);
        as1[1] = appContext.getResources().getString(R.string.a3);
        fileactiondialog.showByType(3, s, as, as1);
        // The dialog's single check option starts checked.
        boolean aflag[] = new boolean[1];
        aflag[0] = true;
        fileactiondialog.setCheckedStates(aflag);
        // MultiChoiceListener gets the same ids that the message counted.
        fileactiondialog.setActionListener(new MultiChoiceListener(this, ids));
        fileactiondialog.setOnDismissListener(new DialogDismissListener(this));
        fileactiondialog.showDelayed();
    }

    public final void setMenuVisible(boolean visible) {
        // No effect while menu is null.
        if (menu != null)
            menu.setActionEnabled(visible);
    }

    @Override
    public final void onShow() {
        // onShow and onHide toggle listening and need the adapter, so initViews must run
        // first.
        adapter.setListening(true);
    }

    public final void updateFooterButton(boolean selectAll) {
        // footerView exists only after initViews, so this needs initViews to have run; true shows
        // the f6 label and false shows f7.
        Button button = (Button) footerView.findViewById(R.id.jc);
        if (selectAll) {
        	button.setText(R.string.f6);
        } else {
        	button.setText(R.string.f7);
        }
    }

    @Override
    public final void onHide() {
        // Needs the adapter from initViews, like onShow.
        adapter.setListening(false);
    }

    public final void checkEmpty() {
    	adapter.isEmpty();
    }

    @Override
    public final void onDetach() {
        // Leaving this page in edit mode closes the footer and ends the selection.
        if (editMode) {
            collapseFooter();
        }
    }

    public final ExpandableListView getListView() {
        return listView;
    }

    public final void collapseFooter() {
        if (!locked) {
            if (footerView != null) {
                // Slides the footer up by its own height, dimension c1, over 200 ms;
                // AnimationStateListener gets this view.
                footerView.animate().translationY(-appContext.getResources().getDimensionPixelSize(R.dimen.c1)).setDuration(200L).setListener(new AnimationStateListener(this)).start();
            }
            if (menu != null) {
            	menu.hide();
            }
            if (adapter != null) {
            	adapter.exitSelectionMode();
            }
            editMode = false;
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, appContext.getResources().getDimensionPixelSize(R.dimen.dr));
            if (editMode)
                layoutparams.setMargins(0, appContext.getResources().getDimensionPixelSize(R.dimen.ds), 0, 0);
            else
                layoutparams.setMargins(0, 0, 0, 0);
            // bottomBar is assigned in initViews, so collapsing the footer requires initViews to
            // have run.
            bottomBar.setLayoutParams(layoutparams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
