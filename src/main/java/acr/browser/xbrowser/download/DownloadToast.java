/*
 * Shows a short in-activity toast for a download, with the file name, a category icon and an
 * action button. The layout is inflated from a ViewStub on the first show call and then reused.
 * setFileName, setDownloadId and setDownloadItem must be called before show(true) for the text and
 * the action to match. Each show(true) restarts a 3 second timer on ToastHideHandler, which hides
 * the toast and tells the activity. Tapping the action hides the toast, opens the file or the
 * offline pages screen, and notifies the activity.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadItem;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.util.FileUtils;
import acr.browser.xbrowser.util.StringUtils2;
import acr.browser.xbrowser.view.FileOpener;
import acr.browser.xbrowser.view.InterceptTouchRelativeLayout;
import acr.browser.xbrowser.view.ToolkitActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class DownloadToast implements View.OnClickListener{
    /**
     * Null until the first show call; package-visible so that ToastHideHandler can read its
     * visibility.
     */
    View              rootView;
    private BrowserActivity activity;
    private ImageView iconView;
    private TextView  actionView;
    private TextView fileNameView;
    /**
     * Message 0 on this handler is the delayed hide.
     */
    private Handler hideHandler = new ToastHideHandler(this);
    private String fileName;
    private String fileType;
    private long downloadId;

    private DownloadItem downloadItem;
    private InterceptTouchRelativeLayout touchLayout;

    public DownloadToast(BrowserActivity activity) {
        this.activity = activity;
    }

    public final void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public final void setDownloadItem(DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void show(boolean visible) {
        // The stub is inflated only if it is still present; after the first inflation it is gone
        // and the views are found in the layout directly.
        if (rootView == null) {
            final CoordinatorLayout layout = activity.getCoordinatorLayout();

            final ViewStub downloadToastStub = (ViewStub) layout.findViewById(R.id.dp);

            if (downloadToastStub != null) {
                downloadToastStub.inflate();
            }

            rootView = layout.findViewById(R.id.my);
            touchLayout = (InterceptTouchRelativeLayout) rootView.findViewById(R.id.mz);
            // blockTouch is called once, when the views are first set up.
            touchLayout.blockTouch();

            fileNameView = (TextView) rootView.findViewById(R.id.n2);
            iconView = (ImageView) rootView.findViewById(R.id.n0);
            actionView = (TextView) rootView.findViewById(R.id.n4);
            actionView.setOnClickListener(this);
        }

        if (visible) {

            // Sets only the bottom margin, from a dimension resource, which places the toast above
            // the bottom edge of the layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) touchLayout.getLayoutParams();
            layoutParams.setMargins(0 ,
                    0 ,
                    0 ,
                    BrowserApp.appContext.getResources().getDimensionPixelSize(R.dimen.aa)
            );
            touchLayout.setLayoutParams(layoutParams);

            // For a blank name, fileType is not recomputed, so it keeps the category from the
            // previous call.
            if (!StringUtils2.isBlank(fileName)) {
                fileType = FileUtils.getCategoryFromName(fileName);
            }

            fileNameView.setText(fileName);

            if (fileType != null) {
                // Each category sets an icon and an action label; unknown categories and a null
                // fileType get the same fallback pair.
                switch (fileType) {
                    case "apk":
                        iconView.setImageResource(R.drawable.fg);
                        actionView.setText(R.string.bt);
                        break;
                    case "doc":
                        iconView.setImageResource(R.drawable.fh);
                        actionView.setText(R.string.bs);
                        break;
                    case "html":
                        iconView.setImageResource(R.drawable.fj);
                        actionView.setText(R.string.bs);
                        break;
                    case "audio":
                        iconView.setImageResource(R.drawable.fk);
                        actionView.setText(R.string.bu);
                        break;
                    case "pic":
                        iconView.setImageResource(R.drawable.fm);
                        actionView.setText(R.string.bs);
                        break;
                    case "zip":
                        iconView.setImageResource(R.drawable.fn);
                        actionView.setText(R.string.bs);
                        break;
                    case "video":
                        iconView.setImageResource(R.drawable.fo);
                        actionView.setText(R.string.bu);
                        break;
                    default:
                        iconView.setImageResource(R.drawable.fl);
                        actionView.setText(R.string.bs);
                        break;
                }
            } else {
                iconView.setImageResource(R.drawable.fl);
                actionView.setText(R.string.bs);
            }
            rootView.setVisibility(View.VISIBLE);

            // Removing any pending hide first makes each show restart the full 3000 ms, so hides
            // do not stack up.
            hideHandler.removeMessages(0);
            hideHandler.sendEmptyMessageDelayed(0, 3000L);
        } else {
            // Hiding here does not cancel a pending hide message; when it arrives,
            // ToastHideHandler finds the view not visible and does nothing.
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends message 101 with the Boolean to the activity's handler; what happens with it is up to
     * the activity.
     */
    public final void notifyVisibility(boolean visible) {
        final Handler handler = activity.getHandler();
        Message message = handler.obtainMessage(101, visible);
        handler.sendMessage(message);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.n4:
                show(false);
                // The "offline_pages" category opens the toolkit screen with that category in its
                // arguments, instead of opening a file.
                if (fileType != null && fileType.equals("offline_pages")) {
                    Bundle args = new Bundle();
                    args.putString("file_category_index", "offline_pages");
                    ToolkitActivity.launchWithLayout(activity, R.layout.bo, args, 35);
                } else {
                    // The controller's record comes first; the item passed to setDownloadItem is
                    // used only when the controller has none for downloadId. With neither, nothing
                    // opens.
                    DownloadItem item = DownloadController.getInstance().getDownload(downloadId);

                    if (item == null && downloadItem != null) {
                        item = downloadItem;
                    }

                    if (item != null) {
                        final DownloadInfo i = item.toDownloadInfo();
                        FileOpener.openDownload(activity.getApplicationContext(), i);
                    }
                }
                // Runs after either branch, so the activity hears of the hide even when nothing
                // was opened.
                notifyVisibility(false);
                break;
        }
    }
}
