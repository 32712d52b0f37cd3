package acr.browser.xbrowser.view;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one for each page of a ViewPager, titled by the pager's adapter. TabStripLayout
 * holds the tabs and draws the indicator that follows the pages; a tap on a tab selects its page.
 * The tab view comes from the stlTabLayout attribute (its stlTabTextViewId child takes the title),
 * or is a plain TextView.
 */
public class TabLayout extends HorizontalScrollView {

    final TabStripLayout tabStrip;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;
    private final PageTitleViewFactory tabFactory;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabStripLayout);
        tabFactory = new TextArrayAdapter(context, typedArray.getResourceId(17, -1), typedArray.getResourceId(18, -1), (byte) 0);
        typedArray.recycle();
        tabStrip = new TabStripLayout(context, attrs);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab for each page of the pager's adapter; the tabs share the width.
     */
    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        viewPager = pager;
        pager.addOnPageChangeListener(new TabPageChangeListener(this, (byte) 0));
        PagerAdapter adapter = pager.getAdapter();
        View.OnClickListener clickListener = new TabClickListener(this, (byte) 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = tabFactory.createView(tabStrip, i, adapter);
            if (tab == null) {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(adapter.getPageTitle(i));
                tab = text;
            }
            tab.setOnClickListener(clickListener);
            tab.setSelected(i == pager.getCurrentItem());
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Scrolls so that the tab at position, moved on by offset of its width, starts at the left
     * edge, or sits in the middle when the strip keeps the indicator centred.
     */
    final void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft() + (int) (offset * tab.getWidth());
        if (tabStrip.isFixed()) {
            x -= (getWidth() - tab.getWidth()) / 2;
        }
        scrollTo(x, 0);
    }
}
