package acr.browser.xbrowser.download;

/**
 * Posted to the UI thread by onRemoved to collapse the manager view's footer.
 */
final class CollapseFooterRunnable implements Runnable {
    final AdapterDownloadListener listener;

    CollapseFooterRunnable(AdapterDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.adapter.view.collapseFooter();
    }
}
