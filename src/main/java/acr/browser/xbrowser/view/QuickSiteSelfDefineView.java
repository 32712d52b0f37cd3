/*
 * A two-page tabbed screen hosted by ToolkitActivity. initViews adds two pages to a
 * FragmentLayout, registers this view as its page listener and moves to the page named by the
 * intent's "tab_index" extra. onLayout then builds one tab per page in tabStrip and works out each
 * tab's width. The page-transition callbacks slide the indicator image and send numeric state
 * codes to pages that implement PageSelectedListener. The static addSite helpers send a url and
 * title, plus the edit position read from the activity, to BrowserController.handleIntent and show
 * a toast. That toast uses the static appContext, so initViews must have run first.
 */
package acr.browser.xbrowser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public class QuickSiteSelfDefineView extends ToolkitContentView implements PageTransitionListener
{
    /**
     * Set in initViews and shared by the static addSite helpers, which have no instance of their
     * own.
     */
    private static Context appContext;

    public static String editPosKey = "edit_pos";
    private static int pendingIndex = -1;

    protected TextView titleView;
    private int indicatorOffset;
    private ImageView indicatorView;
    private FrameLayout indicatorContainer;
    private LinearLayout tabStrip;
    private int tabWidth;
    private boolean laidOut;

    FragmentLayout pagerLayout;

    View.OnClickListener tabClickListener = new SiteClickListener(this);

    public QuickSiteSelfDefineView(Context context)
    {
        super(context);
    }

    public QuickSiteSelfDefineView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public QuickSiteSelfDefineView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    /**
     * The context must be an Activity, or the cast fails. When the intent has extras,
     * bundle.getInt replaces the first read value, and it also gives 0 when the key is absent.
     */
    private static int readTabIndex(Context context)
    {
        Intent intent = ((Activity)context).getIntent();
        int i = intent.getIntExtra(editPosKey, 0);
        Bundle bundle = intent.getExtras();
        if(bundle != null)
            i = bundle.getInt(editPosKey);
        return i;
    }

    private void moveIndicator(int i)
    {
        // The indicator sits at the center of tab i. For example, with tabWidth 540 and
        // indicatorOffset 220, page 1 puts it at x = 760.
        float x = indicatorOffset + tabWidth * i;
        indicatorView.setTranslationX(x);
        // titleView is null until setActivity runs, and then only the indicator moves.
        if(titleView != null)
            bindTitle(titleView, pagerLayout.getPage(i));
    }

    private static void bindTitle(TextView textview, View view)
    {
        // The page's title tag must hold either an Integer string resource id or a String; any
        // other value throws.
        Object title = view.getTag(2146435074);
        if(title == null)
            throw new RuntimeException("no Count view");
        if(title instanceof Integer)
        {
            // An Integer is passed to setText as a resource id, not shown as a number.
            textview.setText(((Integer)title).intValue());
            if(android.os.Build.VERSION.SDK_INT <= 17)
                textview.requestLayout();
        } else
        if(title instanceof String)
        {
            textview.setText((String)title);
            if(android.os.Build.VERSION.SDK_INT <= 17)
                textview.requestLayout();
        } else
        {
            throw new RuntimeException("no Title");
        }
    }

    static boolean addSite(Activity activity, String url, String title) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra(editPosKey, readTabIndex(activity));
        BrowserController.getInstance().handleIntent(intent);
        Toast.makeText(appContext, R.string.e8, Toast.LENGTH_SHORT).show();
        return true;
    }

    static boolean addSiteWithFavicon(Activity activity, String url, String title, String favicon) {
        Intent intent;
        intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("favicon", favicon);
        intent.putExtra(editPosKey, readTabIndex(activity));
        BrowserController.getInstance().handleIntent(intent);
        Toast.makeText(appContext, R.string.e8, Toast.LENGTH_SHORT).show();
        return true;
    }

    private void addTab(int i)
    {
        // The index must name an existing page, because the tab is bound to that page's title.
        if(i >= pagerLayout.getPageCount() || i < 0)
            throw new RuntimeException("no Count view");
        // The indicator container is made visible only when there is more than one page.
        if(pagerLayout.getPageCount() > 1)
            indicatorContainer.setVisibility(View.VISIBLE);
        View page = pagerLayout.getPage(i);
        View tab = inflate(getContext(), R.layout.cl, null);
        // A zero width with weight 1 makes every tab share the strip's width equally, which
        // updateTabWidth relies on.
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        bindTitle((TextView)tab.findViewById(R.id.mi), page);
        // The tab stores its page index under a different tag key from the title tag.
        tab.setTag(2146435073, Integer.valueOf(i));
        tab.setOnClickListener(tabClickListener);
        // Inserting at position i keeps the tab order the same as the page order.
        tabStrip.addView(tab, i);
    }

    private void setTabState(int i, int j)
    {
        // Only pages that implement PageSelectedListener receive the code. Pages call it with 1
        // when selected or shown, 2 while moving, 3 after being left and 4 when hidden.
        View view = pagerLayout.getPage(i);
        if(view instanceof PageSelectedListener)
            ((PageSelectedListener)view).onPageSelected(j);
    }

    private void updateTabWidth()
    {
        // The strip must have at least one tab here. For example, a width of 1080 with 2 tabs
        // gives 540, and an indicator 100 wide then gets an offset of 270 − 50 = 220.
        tabWidth = tabStrip.getWidth() / tabStrip.getChildCount();
        indicatorOffset = tabWidth / 2 - indicatorView.getWidth() / 2;
    }

    // 由 ToolkitActivity 的 onChildViewAdded 调用
    @Override
    public final void initViews()
    {
        appContext = getContext();
        indicatorContainer = (FrameLayout)findViewById(R.id.m5);
        tabStrip = (LinearLayout)findViewById(R.id.m6);
        indicatorView = (ImageView)findViewById(R.id.i6);
        pagerLayout = (FragmentLayout)findViewById(R.id.m7);
        pagerLayout.pageListener = this;
        // The order of addView sets the page indexes: RecommendListView is page 0 and
        // AddOwnSiteView is page 1.
        pagerLayout.addView(new RecommendListView(getContext()));
        pagerLayout.addView(new AddOwnSiteView(getContext()));
        indicatorContainer.setVisibility(View.VISIBLE);

        // 读取传进来的intent中的"tab_index"，对应于哪个tab
        int index = ((Activity)getContext()).getIntent().getIntExtra("tab_index", 0);
        pagerLayout.animateToPage(index);
        return;
    }

    @Override
    public final void onTransitionEnd(int i, int j)
    {
        // Here i is the page being left and j is the page reached.
        moveIndicator(j);
        setTabState(i, 3);
        setTabState(j, 1);
        return;
    }

    @Override
    public final void onTransitionProgress(int i, int j, float f)
    {
        // The indicator position is interpolated between the two tabs. For example, with i=0, j=1,
        // f=0.5, offset 220 and width 540, x = 220 + 540·0.5 = 490.
        float x = indicatorOffset + tabWidth * ((float)i + (float)(j - i) * f);
        indicatorView.setTranslationX(x);
        setTabState(i, 2);
        setTabState(j, 2);
        return;
    }

    @Override
    public final void setActivity(Activity activity)
    {
        titleView = (TextView)activity.findViewById(R.id.m2);
    }

    @Override
    public final void onShow()
    {
        setTabState(pagerLayout.currentPage, 1);
    }

    @Override
    public final void onTransitionReset()
    {
        // Before the first layout, tab widths are unknown, and onLayout adds any missing tabs
        // itself.
        if(laidOut)
        {
            // A tab is added only for the last page, so this expects any new page to have been
            // appended at the end.
            addTab(pagerLayout.getPageCount() - 1);
            updateTabWidth();
            moveIndicator(pagerLayout.currentPage);
        }
    }

    @Override
    public final void onHide()
    {
        setTabState(pagerLayout.currentPage, 4);
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l)
    {
        super.onLayout(flag, i, j, k, l);
        laidOut = true;
        // The method parameters i and j are reused here as the page count and the loop counter.
        i = pagerLayout.getPageCount();
        if(tabStrip.getChildCount() != i)
        {
            // The loop starts at the current number of tabs, so tabs that already exist are not
            // added again.
            for(j = tabStrip.getChildCount(); j < i; j++)
                addTab(j);

            updateTabWidth();
        }
        moveIndicator(pagerLayout.currentPage);
        // Every layout pass sends state 1 to the current page again.
        onShow();
    }
}
