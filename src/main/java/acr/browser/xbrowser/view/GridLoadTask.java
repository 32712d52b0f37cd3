/*
 * Runnable wrapping GridFetcher.fetchGrid for one id and query. It resets the fetcher's cancel
 * flag before the fetch, and again afterwards if the flag is set.
 */
package acr.browser.xbrowser.view;

final class GridLoadTask implements Runnable
{
  final GridFetcher fetcher;
  final int id;
  final String query;

  GridLoadTask(GridFetcher gridFetcher, int itemId, String queryText) {
    fetcher = gridFetcher;
    id = itemId;
    query = queryText;
  }

  @Override
  public final void run() {
    fetcher.clearCancel();
    fetcher.fetchGrid(id, query);
    if (fetcher.isCancelled()) {
      fetcher.clearCancel();
    }
  }
}
