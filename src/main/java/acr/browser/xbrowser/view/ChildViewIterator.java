/*
 * Runnable that visits each child of the given container by index in run; the HomeView reference
 * is stored but not read there.
 */
package acr.browser.xbrowser.view;

import android.view.ViewGroup;

final class ChildViewIterator implements Runnable
{
    final HomeView homeView;
    final ViewGroup container;

    ChildViewIterator(final HomeView view, final ViewGroup viewGroup)
    {
        homeView = view;
        container = viewGroup;
    }

    @Override
    public final void run()
    {
        for (int i = 0; i < container.getChildCount(); i++)
        {
            container.getChildAt(i);
        }
    }
}
