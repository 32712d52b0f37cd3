/*
 * Retries an icon fetch for the same grid position, using the failed result's tag as the URL to
 * fetch again.
 */
package acr.browser.xbrowser.view;

final class IconRetryTask implements Runnable {
    final IconDecodeTask decodeTask;

    IconRetryTask(IconDecodeTask decodeTask) {
        this.decodeTask = decodeTask;
    }

    @Override
    public final void run() {
        decodeTask.loader.fetchIcon(decodeTask.position, decodeTask.result.getTag());
    }
}
