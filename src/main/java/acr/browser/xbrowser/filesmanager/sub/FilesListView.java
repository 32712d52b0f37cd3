/*
 * List screen for one file category. setActivity stores the Activity, reads the category from the
 * launching intent and sets the title. initViews then builds the list, the bottom action bar and a
 * FilesPresenter, loads files and subscribes to FileRequest events. The presenter, held in
 * listener after attach, calls back into showItems, onFileRenamed, onFilesDeleted, showEmpty and
 * hideEmpty. Because initViews uses activity, category and listener, setActivity must run before
 * it, and listener must be set by the time attachView returns.
 */
package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.db.DownloadDatabase;
import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;
import acr.browser.xbrowser.filesmanager.scan.FileItem;
import acr.browser.xbrowser.filesmanager.widget.EmptyLayout;
import acr.browser.xbrowser.util.DensityUtils;
import acr.browser.xbrowser.util.ScreenUtils;
import acr.browser.xbrowser.view.FileActionDialog;
import acr.browser.xbrowser.view.MenuListPopup;
import acr.browser.xbrowser.view.SmartPopRootMenu;
import acr.browser.xbrowser.view.ToolkitContentView;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilesListView extends ToolkitContentView implements FilesView{

    Context context;
    Activity activity;
    /**
     * Cleared by hideBottomBar; while it is true, showPopupMenu does nothing.
     */
    boolean menuOpen;
    boolean selectMode;
    FilesAdapter adapter;
    /**
     * While this is true, hideBottomBar ignores the call.
     */
    boolean busy;
    /**
     * Holds this view's own copy of the shown items; showItems replaces the contents, not the list
     * object.
     */
    List files;
    FileOperations listener;
    /**
     * Used when the launching intent carries no extras; otherwise setActivity takes the value
     * stored under file_category_index.
     */
    String category = "other";
    private ListView listView;
    private View bottomBar;
    /**
     * Becomes true at the first onHide and stays true; until then onShow skips the parent's
     * onShow.
     */
    private boolean resumed = false;
    private boolean loaded = false;
    private EmptyLayout emptyLayout;
    private SmartPopRootMenu popMenu;

    public FilesListView(Context context) {
        this(context, null);
        this.context = context;
    }

    public FilesListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public FilesListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Static helper that takes the view as an argument. It passes 19, the file name, the formatted
     * size and two button labels to the dialog, and RenameConfirmListener handles the answer once
     * the dialog is dismissed.
     */
    static void showRenameDialog(FilesListView view, FileItem item) {
        String path = item.path;
        String[] buttons = {view.context.getString(R.string.af), view.context.getString(R.string.a3)};
        // Size stays 0 for a missing path or a directory, so the dialog then shows a zero size.
        long size = 0L;
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            size = file.length();
        }
        // A file Uri, so '#', '?' and '%' in the name stay part of its last segment.
        String fileName = Uri.fromFile(file).getLastPathSegment();
        // Fallback when the Uri gives no segment: the text after the last separator is used, so
        // /x/y/a.mp4 gives a.mp4. A path with no separator keeps the empty name.
        if (TextUtils.isEmpty(fileName) && path.lastIndexOf(File.separator) >= 0) {
            fileName = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
        }
        FileActionDialog dialog = new FileActionDialog(view.activity);
        dialog.showByType(19, fileName, new String[]{Formatter.formatFileSize(view.activity, size)}, buttons);
        dialog.setDismissListener(new RenameConfirmListener(view, dialog, path, fileName));
        dialog.show();
    }

    /**
     * Handles FileRequest events: types 1, 2 and 4 each ask the presenter to reload, and any other
     * type, including the default -1, is ignored.
     */
    static void onFileRequest(FilesListView view, FileRequest request) {
        switch (request.type) {
            case 1:
            case 2:
                if (view.listener != null) {
                    view.listener.loadFiles();
                }
                break;
            case 4:
                if (view.listener != null) {
                    view.listener.loadFiles();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while menuOpen is true. Otherwise it shows a one-entry menu, and
     * PopupItemClickListener receives the list position for that entry.
     */
    static void showPopupMenu(FilesListView view, View anchor, int position) {
        if (!view.menuOpen) {
            Integer[] items = {R.string.dh};
            MenuListPopup popup = new MenuListPopup(view.getContext());
            popup.setOnDismissListener(new MenuDismissListener(view));
            popup.setItems(items, new PopupItemClickListener(view, popup, position));
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Open the menu above the item when it is close to the bottom of the screen
            int yOffset = ScreenUtils.getScreenHeight() - location[1] <= anchor.getMeasuredHeight() / 2 + DensityUtils.dpToPx(50.0F)
                    ? -(anchor.getMeasuredHeight() / 2 + DensityUtils.dpToPx(50.0F)) : -anchor.getMeasuredHeight() / 2;
            // Example: with an anchor 100 px tall and 50 dp equal to 150 px, an item whose top
            // lies within 200 px of the screen bottom gets yOffset -200, and any other item gets
            // -50. The x offset moves the popup left by 217 dp less the anchor width.
            popup.showAsDropDown(anchor, -DensityUtils.dpToPx(217.0F) + anchor.getMeasuredWidth(), yOffset);
        }
    }

    private void updateEmptyState() {
        adapter.isEmpty();
    }

    /**
     * The setup runs only while adapter is null, so it happens once; later calls only reach
     * updateEmptyState.
     */
    @Override
    public final void initViews() {
        if (adapter == null) {
            // The presenter takes the category chosen in setActivity, which is why setActivity has
            // to run first.
            FilesPresenter filesOperations = new FilesPresenter(category);
            filesOperations.attachView(this);
            emptyLayout = findViewById(R.id.jo);
            popMenu = findViewById(R.id.jh);
            popMenu.resetBackground();
            listView = findViewById(R.id.k0);
            files = new ArrayList<>();
            adapter = new FilesAdapter(this, files, category);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ItemClickListener(this));
            listView.setOnItemLongClickListener(new ItemLongClickListener(this));
            if (bottomBar == null) {
                // The bar goes into a frame of the hosting Activity's layout, so this cast needs
                // getContext to be that Activity.
                FrameLayout frameLayout = ((Activity) getContext()).findViewById(R.id.m1);
                bottomBar = LayoutInflater.from(activity).inflate(R.layout.bg, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.c1));
                frameLayout.addView(bottomBar, layoutParams);
                Button button = bottomBar.findViewById(R.id.jc);
                button.setText(R.string.f6);
                button.setOnClickListener(new SelectButtonListener(this));
                TextView textView = bottomBar.findViewById(R.id.je);
                textView.setText(R.string.f5);
                textView.setOnClickListener(new HideBarClickListener(this));
                // The bar starts hidden; hideBottomBar later slides it upward by its own height.
                bottomBar.setVisibility(View.GONE);
            }
            // State 1002 is shown before the first load; showEmpty later passes 1003 and hideEmpty
            // removes the layout.
            if (emptyLayout != null)
                emptyLayout.showState(1002);
            listener.loadFiles();
            listener.subscribe(FileRequest.class, new FileEventObserver(this));
        }
        updateEmptyState();
    }

    @Override
    public final void setActivity(Activity activity) {
        // The title stays R.string.ff for any category other than the six matched below, including
        // the default other.
        int titleResId = R.string.ff;
        this.activity = activity;
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null)
            category = bundle.getString("file_category_index");
        if (TextUtils.equals(category, "apk"))
            titleResId = R.string.f8;
        else if (TextUtils.equals(category, "zip"))
            titleResId = R.string.fg;
        else if (TextUtils.equals(category, "doc"))
            titleResId = R.string.f_;
        else if (TextUtils.equals(category, "audio"))
            titleResId = R.string.fe;
        else if (TextUtils.equals(category, "pic"))
            titleResId = R.string.fd;
        else if (TextUtils.equals(category, "video"))
            titleResId = R.string.fi;
        activity.setTitle(titleResId);
    }

    /**
     * The object must be a FileOperations, or this cast throws ClassCastException.
     */
    @Override
    public final void attach(Object obj) {
        listener = (FileOperations) obj;
    }

    @Override
    public final void onFileRenamed(String oldPath, String newPath) {
        // The visible row changes only once initViews has created the adapter.
        if (adapter != null)
            adapter.renameItem(oldPath, newPath);
        // The database and the download cache are updated even when no adapter exists yet.
        DownloadDatabase.getInstance().updatePath(oldPath, newPath);
        DownloadController.getInstance().updatePath(DownloadController.getInstance().getIdByPath(oldPath), newPath);
    }

    @Override
    public final void showItems(List list) {
        if (files == null)
            files = new ArrayList();
        else
            files.clear();
        // files keeps its own copy of the items, while the adapter is handed the caller's list
        // itself.
        files.addAll(list);
        if (adapter != null)
            adapter.setItems(list);
        updateEmptyState();
        if (!loaded)
            loaded = true;
    }

    /**
     * Reads bottomBar, so it may only be called after initViews has created the bar; true sets the
     * f6 label and false sets f7.
     */
    public final void updateButtonLabel(boolean showSelectAll) {
        Button button = bottomBar.findViewById(R.id.jc);
        if (showSelectAll)
            button.setText(R.string.f6);
        else
            button.setText(R.string.f7);
    }

    @Override
    public final void onFilesDeleted(String... paths) {
        // Without an adapter nothing happens, not even the empty-state update.
        if (adapter != null) {
            adapter.removeItems(paths);
            updateEmptyState();
        }
    }

    @Override
    public final void onShow() {
        // The first showing after creation skips super.onShow, because resumed turns true only in
        // onHide.
        if (resumed)
            super.onShow();
    }

    public final void requestRename(String oldPath, String newPath) {
        // Passes the rename to the presenter, or drops it if attach has not run yet.
        if (listener != null)
            listener.rename(oldPath, newPath);
    }

    public final void setMenuEnabled(boolean enabled) {
        // The action menu is enabled and activated together; before initViews has found popMenu
        // the call does nothing.
        if (popMenu != null) {
            popMenu.setActionEnabled(enabled);
            popMenu.setActionActivated(enabled);
        }
    }

    public final void requestDelete(String... paths) {
        if (listener != null)
            listener.delete(paths);
    }

    @Override
    public final void hideEmpty() {
        if (emptyLayout != null)
            emptyLayout.hide();
    }

    @Override
    public final void onHide() {
        super.onHide();
        resumed = true;
    }

    @Override
    public final void showEmpty() {
        if (emptyLayout != null)
            emptyLayout.showState(1003);
    }

    public final void hideBottomBar() {
        // While busy is true nothing changes. Otherwise the bar slides up by its height over 200
        // ms with AnimationListener attached, and the pop menu and the adapter's selection mode
        // are closed right away, before the slide ends.
        if (!busy) {
            menuOpen = false;
            if (bottomBar != null)
                bottomBar.animate().translationY(-context.getResources().
                        getDimensionPixelSize(R.dimen.c1)).setDuration(200L).
                        setListener(new AnimationListener(this)).start();
            if (popMenu != null)
                popMenu.hide();
            if (adapter != null)
                adapter.exitSelectionMode();
        }
    }
}
