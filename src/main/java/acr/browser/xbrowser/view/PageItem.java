/*
 * Labeled pager page that inflates its layout resource on demand.
 */
package acr.browser.xbrowser.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PageItem extends LabeledItem
{
  private final int layoutResId;

  private PageItem(CharSequence title, int layoutId)
  {
    super(title);
    layoutResId = layoutId;
  }

  public static PageItem create(CharSequence title, int layoutId) {
    return new PageItem(title, layoutId);
  }

  public final View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    // attachToRoot is false, so the caller must add the view; ViewPagerAdapter.instantiateItem
    // does this with container.addView.
    return layoutInflater.inflate(layoutResId, viewGroup, false);
  }
}
