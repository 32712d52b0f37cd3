/*
 * Receives the rows from the query-all request made by DownloadManager.reloadTasks and passes the
 * list to the manager's onLoaded, which forwards it to the listener.
 */
package acr.browser.xbrowser.download_refactor;

import java.util.ArrayList;

import acr.browser.xbrowser.download_refactor.db.ListCallback;

final class ListResultListener implements ListCallback {

    final DownloadManager manager;

    ListResultListener(DownloadManager downloadmanager) {
        manager = downloadmanager;
    }


    @Override
    public final void onResult(ArrayList arraylist) {
        manager.onLoaded(arraylist);
    }
}
