package acr.browser.xbrowser.view;

import android.database.DataSetObserver;

public abstract class DataSetPagerAdapter extends android.support.v4.view.z
{

    public DataSetPagerAdapter()
    {
        observer = null;
    }

    /**
     * Only stores the observer; passing null clears it.
     */
    public final void setObserver(DataSetObserver datasetobserver)
    {
        observer = datasetobserver;
    }

    private DataSetObserver observer;
}
