/*
 * Fluent builder that appends PageItem entries to one PageList in call order; getPages returns
 * that same list.
 */
package acr.browser.xbrowser.view;

import android.content.Context;

public final class PageListBuilder
{
  private final PageList pages;

  public PageListBuilder(Context context)
  {
    pages = new PageList(context);
  }

  public final PageList getPages() {
    return pages;
  }

  public final PageListBuilder addPage(CharSequence title, int layoutId) {
    PageItem pageItem = PageItem.create(title, layoutId);
    pages.add(pageItem);
    return this;
  }
}
