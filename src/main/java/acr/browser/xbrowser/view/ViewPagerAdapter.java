/*
 * PagerAdapter that serves the pages of a PageList, inflating each page's layout when the pager
 * asks for it and removing the view when the page is destroyed. It keeps weak references to live
 * page views by position, so getViewAt returns a page's view while it exists and null once it is
 * destroyed or collected.
 */
package acr.browser.xbrowser.view;

import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class ViewPagerAdapter extends PagerAdapter
{
  private final PageList pages;
  private final SparseArrayCompat views;
  private final LayoutInflater inflater;

  public ViewPagerAdapter(PageList pageList)
  {
    pages = pageList;
    // Initial capacity is the page count; entries exist only for positions currently instantiated.
    views = new SparseArrayCompat(pages.size());
    inflater = LayoutInflater.from(pages.getContext());
  }

  private PageItem getPage(int position) {
    return (PageItem)pages.get(position);
  }

  @Override
  public final int getCount() {
    return pages.size();
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return getPage(position).getText();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = getPage(position).inflate(inflater, container);
    // PageItem.inflate does not attach the view, so it is added here and then returned as the page
    // key.
    container.addView(view);
    views.put(position, new WeakReference(view));
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    views.remove(position);
    container.removeView((View)object);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    // Each page's key is its own view, so identity comparison is enough.
    return object == view;
  }

  @Override
  public final float getPageWidth(int position) {
    // The page's weight gives its width as a fraction of the pager width.
    return getPage(position).getWeight();
  }

  public final View getViewAt(int position) {
    WeakReference reference = (WeakReference) views.get(position);
    return reference != null ? (View) reference.get() : null;
  }
}
