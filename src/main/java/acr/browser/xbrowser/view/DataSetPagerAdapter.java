/*
 * Abstract PagerAdapter base that adds a settable DataSetObserver field; subclasses still
 * implement the PagerAdapter methods themselves.
 */
package acr.browser.xbrowser.view;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;

public abstract class DataSetPagerAdapter extends PagerAdapter
{

    public DataSetPagerAdapter()
    {
        observer = null;
    }

    public final void setObserver(DataSetObserver datasetobserver)
    {
        observer = datasetobserver;
    }

    private DataSetObserver observer;
}
