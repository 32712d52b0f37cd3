/*
 * Pager adapter for the downloads view that lets the base ViewPagerAdapter create and remove
 * pages. It keeps filesView.views matching the live ToolkitContentView pages. Each such page is
 * initialized when it is created, and only the page at position 0 also gets the hosting activity.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.view.PageList;
import acr.browser.xbrowser.view.ToolkitContentView;
import acr.browser.xbrowser.view.ViewPagerAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

final class FilesPagerAdapter extends ViewPagerAdapter {

    final DownloadsFilesView filesView;

    public FilesPagerAdapter(DownloadsFilesView filesview, PageList pagelist) {
        super(pagelist);
        filesView = filesview;
    }

    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        View v = (View)super.instantiateItem(viewgroup, i);
        if (ToolkitContentView.class.isInstance(v)) {
            // The cast requires the files view's context to be an Activity.
            if (i == 0)
                ((ToolkitContentView)v).setActivity((Activity) filesView.getContext());
            ((ToolkitContentView)v).initViews();
            // views tracks live pages. destroyItem removes them with the same isInstance check, so
            // the two checks must stay in step.
            filesView.views.add((ToolkitContentView)v);
        }
        return v;
    }

    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        if (ToolkitContentView.class.isInstance(obj))
            filesView.views.remove(obj);
        super.destroyItem(viewgroup, i, obj);
    }
}
