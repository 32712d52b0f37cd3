/*
 * Context-bound list of PageItem pages for ViewPagerAdapter, filled through PageListBuilder.
 */
package acr.browser.xbrowser.view;

import android.content.Context;

public final class PageList extends ContextList
{
  public PageList(Context context)
  {
    super(context);
  }

  public static PageListBuilder newBuilder(Context context) {
    return new PageListBuilder(context);
  }
}
