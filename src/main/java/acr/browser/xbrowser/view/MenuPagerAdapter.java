package acr.browser.xbrowser.view;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

final class MenuPagerAdapter extends android.support.v4.view.z {
	
    private final android.support.v4.f.z refs;
    private final ViewList views;
    
    final KMenuPopWindow popWindow;

    public MenuPagerAdapter(KMenuPopWindow popWindow, ViewList pageItems) {
        super();

    	this.popWindow = popWindow;
        this.views = pageItems;
        // Sized to the number of prebuilt views.
        this.refs = new android.support.v4.f.z(views.size());
    }

    @Override
    public final Object a(ViewGroup collection, int position) {
        // Each position returns the same prebuilt view, so that view must have no parent when it
        // is added.
        View v = (View) views.get(position);
        collection.addView(v);
        refs.a(position, new WeakReference<>(v));
        return v;
    }

    @Override
    public final boolean a(View arg0, Object arg1) {
        // The page object is the view itself, so an identity check is enough.
        return arg1 == arg0;
    }

    @Override
    public final void a(ViewGroup container, int position, Object object) {
    	refs.b(position);
        container.removeView((View)object);
    }

    @Override
    public final int a() {
        // The page count is fixed by the list size.
        return views.size();
    }
    
}
