/*
 * Posted to the presenter's looper after each successful image load; it counts down pending
 * requests and, once all are done with no error on a list that was empty at load, merges the
 * pending data and refreshes the view.
 */
package acr.browser.xbrowser.view;

final class SyncRetryCheckTask
        implements Runnable
{
    final QuickSitePresenter presenter;

    SyncRetryCheckTask(QuickSitePresenter presenterReference)
    {
        this.presenter = presenterReference;
    }

    @Override
    public final void run()
    {
        this.presenter.pendingRequests = (-1 + this.presenter.pendingRequests);
        if ((this.presenter.pendingRequests == 0) && (this.presenter.view != null) && (this.presenter.listEmpty) && (!this.presenter.hasError))
        {
            if (this.presenter.mergeSites(this.presenter.pendingData) > 0L)
                this.presenter.notifyView();
        }
    }
}
