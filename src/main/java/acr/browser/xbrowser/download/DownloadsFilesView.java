/*
 * Tabbed page that holds two inner pages in a CustomViewPager driven by a TabLayout. initViews
 * builds the pager once and registers a receiver for storage mount and removal broadcasts, which
 * onDetachedFromWindow unregisters. When the tab changes, switchPage detaches the page left behind
 * and gives the new page the activity and an initViews call. onShow and onHide are passed on to
 * every view in views.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.view.CustomViewPager;
import acr.browser.xbrowser.view.PageList;
import acr.browser.xbrowser.view.TabLayout;
import acr.browser.xbrowser.view.ToolkitContentView;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.util.ArrayList;
import java.util.Iterator;

public class DownloadsFilesView extends ToolkitContentView {

    private CustomViewPager viewPager;
    FilesPagerAdapter pagerAdapter;
    /**
     * Index that switchPage treats as the page being left; it is not changed inside switchPage.
     */
    int currentPage;
    private TabLayout tabLayout;
    /**
     * Raw list walked by onShow and onHide; any entry that is not a ToolkitContentView makes the
     * cast throw.
     */
    ArrayList views;
    /**
     * While true, onShow skips the parent's onShow; onHide resets it to false.
     */
    private boolean suspended;
    private BroadcastReceiver mediaReceiver;

    {
        views = new ArrayList();
        currentPage = 0;
        suspended = false;
        mediaReceiver = new MediaStateReceiver(this);
    }

    public DownloadsFilesView(Context s) {
        this(s, null);
    }

    public DownloadsFilesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadsFilesView(Context context, AttributeSet s, int s1) {
        super(context, s, s1);
    }

    static void switchPage(DownloadsFilesView view, int position) {
        View previous = view.pagerAdapter.getViewAt(view.currentPage);
        if (previous != null && previous instanceof ToolkitContentView) {
            ((ToolkitContentView) previous).onDetach();
        }
        View next = view.pagerAdapter.getViewAt(position);
        if (next instanceof ToolkitContentView) {
            ((ToolkitContentView) next).setActivity((Activity) view.getContext());
            ((ToolkitContentView) next).initViews();
        }
    }

    @Override
    public final void initViews() {
        if (pagerAdapter == null) {
            viewPager = (CustomViewPager) findViewById(R.id.i7);
            tabLayout = (TabLayout) findViewById(R.id.i5);
            // Two pages, in this order: title fh with layout b6, then title fb with layout b9.
            PageList pagelist = PageList.newBuilder(getContext()).addPage(getResources().getText(R.string.fh), R.layout.b6).addPage(getResources().getText(R.string.fb), R.layout.b9).getPages();
            pagerAdapter = new FilesPagerAdapter(this, pagelist);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setOnPageChangeListener(new PagerPageListener(this));
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("android.intent.action.MEDIA_REMOVED");
            intentfilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
            intentfilter.addAction("android.intent.action.MEDIA_MOUNTED");
            // The media broadcasts carry a file: URI, and a filter without a data scheme would not
            // match intents that have data.
            intentfilter.addDataScheme("file");
            getContext().registerReceiver(mediaReceiver, intentfilter);
        }
    }

    /**
     * Left empty; switchPage passes the activity to the inner pages instead.
     */
    @Override
    public final void setActivity(Activity activity) {
    }

    @Override
    public final void onShow() {
        if (!suspended) {
            super.onShow();
        }
        ToolkitContentView toolkitcontentview;
        // The for-update clause calls onShow on each view right after it is read; the same pattern
        // drives onHide below.
        for (Iterator iterator = views.iterator(); iterator.hasNext(); toolkitcontentview.onShow()) {
            toolkitcontentview = (ToolkitContentView)iterator.next();
        }
    }

    @Override
    public final void onHide() {
        super.onHide();
        suspended = false;
        ToolkitContentView toolkitcontentview;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); toolkitcontentview.onHide()) {
            toolkitcontentview = (ToolkitContentView)iterator.next();
        }
    }

    /**
     * The screen is gone: the storage receiver registered by initViews goes with it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(mediaReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
