package acr.browser.xbrowser.view;

/**
 * Hands a dropped grid's order to its adapter on the data thread, where the quick-site store
 * reads and writes.
 */
final class ItemsChangedTask implements Runnable {
    final DragListener listener;

    ItemsChangedTask(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onDataChanged();
    }
}
