/*
 * Pager adapter over a fixed list of prebuilt page views. Each page object is the view itself,
 * which is added to and removed from the container as the pager asks.
 */
package acr.browser.xbrowser.view;

import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

final class MenuPagerAdapter extends PagerAdapter {
	
    /**
     * Weak references to the attached pages by position, so this map alone does not keep a removed
     * view alive; destroyItem clears each entry.
     */
    private final SparseArrayCompat<WeakReference<View>> refs;
    private final ViewList views;
    
    final KMenuPopWindow popWindow;

    public MenuPagerAdapter(KMenuPopWindow popWindow, ViewList pageItems) {
        super();

    	this.popWindow = popWindow;
        this.views = pageItems;
        this.refs = new SparseArrayCompat<>(views.size());
    }

    @Override
    public final Object instantiateItem(ViewGroup collection, int position) {
        View v = (View) views.get(position);
        collection.addView(v);
        refs.put(position, new WeakReference<>(v));
        return v;
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        // This identity check works because instantiateItem returns the view itself as the page
        // key.
        return arg1 == arg0;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    	refs.remove(position);
        container.removeView((View)object);
    }

    @Override
    public final int getCount() {
        return views.size();
    }
    
}
