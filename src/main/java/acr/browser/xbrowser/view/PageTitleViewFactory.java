package acr.browser.xbrowser.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view for page i of a pager adapter inside the given parent.
 */
public interface PageTitleViewFactory
{

    public abstract View createView(ViewGroup viewgroup, int i, PagerAdapter adapter);
}
