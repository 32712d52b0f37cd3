/*
 * Shows the file-category screen as tiles that carry each category's file count and total size.
 * There is one panel for portrait and one for landscape, and each is inflated from a view stub on
 * first use. initViews must run first: it creates and links the presenter, subscribes to file
 * request events, and inflates the panel for the current orientation. Later results arrive through
 * the show methods, which write to the tiles of both panels. Clicks on any tile go back to the
 * presenter.
 */
package acr.browser.xbrowser.filesmanager;

import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;
import acr.browser.xbrowser.filesmanager.scan.FileStats;
import acr.browser.xbrowser.filesmanager.widget.CategoryLayout;
import acr.browser.xbrowser.view.ToolkitContentView;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public class FilesCategoryView extends ToolkitContentView implements FilesView, View.OnClickListener {

    /**
     * Both panels are kept once inflated; a rotation only toggles their visibility.
     */
    private View portraitPanel;
    private View landscapePanel;

    private TextView statusText;
    private ProgressBar progressBar;

    /**
     * Tiles in the portrait panel; they stay null until that panel is inflated.
     */
    private CategoryLayout apkLayout;
    private CategoryLayout zipLayout;
    private CategoryLayout videoLayout;
    private CategoryLayout docLayout;
    private CategoryLayout audioLayout;
    private CategoryLayout picLayout;
    private CategoryLayout otherLayout;
    private CategoryLayout offlinePagesLayout;

    /**
     * Tiles in the landscape panel; they stay null until it is first inflated.
     */
    private CategoryLayout apkSecondaryLayout;
    private CategoryLayout zipSecondaryLayout;
    private CategoryLayout videoSecondaryLayout;
    private CategoryLayout docSecondaryLayout;
    private CategoryLayout audioSecondaryLayout;
    private CategoryLayout picSecondaryLayout;
    private CategoryLayout otherSecondaryLayout;
    private CategoryLayout offlinePagesSecondaryLayout;

    /**
     * Overwritten from the resources in initViews and again on each configuration change.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Package-visible because the event callback reads it. It is assigned only through attach,
     * which the presenter's attachView calls.
     */
    FilesPresenter presenter;

    public FilesCategoryView(Context context) {
        this(context, null);
    }

    public FilesCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilesCategoryView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    private void bindCategory(CategoryLayout view, FileStats stats) {
        // A null tile means its panel has not been inflated yet, so that tile is skipped. When the
        // panel is inflated later, it triggers its own full reload.
        if (view == null || stats == null) {
            return;
        }
        // The count is shown as plain decimal text, and totalSize as a localized human-readable
        // size through Formatter.
        view.setCountAndSize(String.valueOf(stats.count), Formatter.formatFileSize(getContext(), stats.totalSize));
    }

    @Override
    public final void initViews() {
        orientation = getContext().getResources().getConfiguration().orientation;
        // Guarded so that repeated calls do not create a second presenter and a second bus
        // subscription.
        if(presenter == null) {
            // attachView calls back into attach, which is what assigns presenter. The subscribe
            // call on the next line depends on this order.
            new FilesCategoryPresenter(getContext()).attachView(this);
            presenter.subscribe(FileRequest.class, new CategoryEventCallback(this));
        }
        inflateForOrientation();
    }

    @Override
    public final void showApk(FileStats stats) {
        // Writing to both tiles keeps an already inflated hidden panel current, so a rotation
        // shows up-to-date numbers.
        bindCategory(apkLayout, stats);
        bindCategory(apkSecondaryLayout, stats);
    }

    @Override
    public final void setActivity(Activity activity) {
        activity.setTitle(R.string.fa);
    }

    @Override
    public final void attach(Object object) {
        // Casts without a check, so only a FilesPresenter may be passed.
        presenter = (FilesPresenter) object;
    }

    @Override
    public final void showZip(FileStats stats) {
        bindCategory(zipLayout, stats);
        bindCategory(zipSecondaryLayout, stats);
    }

    @Override
    public final void showVideo(FileStats stats) {
        bindCategory(videoLayout, stats);
        bindCategory(videoSecondaryLayout, stats);
    }

    @Override
    public final void showDoc(FileStats stats) {
        bindCategory(docLayout, stats);
        bindCategory(docSecondaryLayout, stats);
    }

    @Override
    public final void showAudio(FileStats stats) {
        bindCategory(audioLayout, stats);
        bindCategory(audioSecondaryLayout, stats);

    }

    @Override
    public final void showPic(FileStats stats) {
        bindCategory(picLayout, stats);
        bindCategory(picSecondaryLayout, stats);
    }

    @Override
    public final void showOther(FileStats stats) {
        bindCategory(otherLayout, stats);
        bindCategory(otherSecondaryLayout, stats);

    }

    @Override
    public final void showOfflinePages(FileStats stats) {
        bindCategory(offlinePagesLayout, stats);
        bindCategory(offlinePagesSecondaryLayout, stats);
    }

    @Override
    public void onClick(View view) {
        // The clicked tile's id picks the category; the presenter maps ids from both panels.
        presenter.onCategoryClicked(view.getId());
        view.getId();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new orientation decides which panel to inflate or show.
        orientation = newConfig.orientation;
        inflateForOrientation();
    }

    private void inflateForOrientation() {
        // Orientations other than landscape and portrait leave both panels as they are.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // The panel field is checked before inflating, so each stub is inflated at most
                // once.
                if(landscapePanel == null) {
                    landscapePanel = ((ViewStub) findViewById(R.id.i_)).inflate();
                    apkSecondaryLayout = (CategoryLayout) findViewById(R.id.ib);
                    apkSecondaryLayout.setOnClickListener(this);

                    zipSecondaryLayout = (CategoryLayout) findViewById(R.id.ic);
                    zipSecondaryLayout.setOnClickListener(this);

                    videoSecondaryLayout = (CategoryLayout) findViewById(R.id.id);
                    videoSecondaryLayout.setOnClickListener(this);

                    docSecondaryLayout = (CategoryLayout) findViewById(R.id.ie);
                    docSecondaryLayout.setOnClickListener(this);

                    audioSecondaryLayout = (CategoryLayout) findViewById(2131755346);
                    audioSecondaryLayout.setOnClickListener(this);

                    picSecondaryLayout = (CategoryLayout) findViewById(R.id.ig);
                    picSecondaryLayout.setOnClickListener(this);

                    otherSecondaryLayout = (CategoryLayout) findViewById(R.id.ih);
                    otherSecondaryLayout.setOnClickListener(this);

                    // The status text and progress bar live in the host activity, not in this
                    // view. Any failure here, such as a context that is not an Activity, is
                    // swallowed and leaves them unset.
                    try {
                        statusText = ((TextView) ((Activity) getContext()).findViewById(R.id.ez));
                        progressBar = ((ProgressBar) ((Activity) getContext()).findViewById(R.id.ey));
                    } catch (Exception e) {
                    }
                    // Reloads every category so that the newly inflated tiles, which missed
                    // earlier results, get filled. presenter must already be set, which initViews
                    // ensures.
                    this.presenter.onDone();
                }
                // Shows the active panel and hides the other one if it exists.
                if(landscapePanel != null) {
                    landscapePanel.setVisibility(VISIBLE);
                }
                if(portraitPanel != null) {
                    portraitPanel.setVisibility(GONE);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if(portraitPanel == null) {
                    portraitPanel = ((ViewStub) findViewById(R.id.i9)).inflate();
                    apkLayout = (CategoryLayout) findViewById(R.id.ij);
                    apkLayout.setOnClickListener(this);

                    zipLayout = (CategoryLayout) findViewById(R.id.ik);
                    zipLayout.setOnClickListener(this);

                    videoLayout = (CategoryLayout) findViewById(R.id.il);
                    videoLayout.setOnClickListener(this);

                    docLayout = (CategoryLayout) findViewById(R.id.im);
                    docLayout.setOnClickListener(this);

                    audioLayout = (CategoryLayout) findViewById(R.id.in);
                    audioLayout.setOnClickListener(this);

                    picLayout = (CategoryLayout) findViewById(R.id.io);
                    picLayout.setOnClickListener(this);

                    otherLayout = (CategoryLayout) findViewById(R.id.ip);
                    otherLayout.setOnClickListener(this);

                    try {
                        statusText = ((TextView) ((Activity) getContext()).findViewById(R.id.ez));
                        progressBar = ((ProgressBar) ((Activity) getContext()).findViewById(R.id.ey));
                    } catch (Exception e) {
                    }
                    // Same full reload as in the landscape branch, this time for the portrait
                    // tiles.
                    this.presenter.onDone();
                }

                if(portraitPanel != null) {
                    portraitPanel.setVisibility(VISIBLE);
                }

                if(landscapePanel != null) {
                    landscapePanel.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }
}
