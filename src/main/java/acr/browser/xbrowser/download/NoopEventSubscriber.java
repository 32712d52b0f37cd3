/*
 * RxJava Action1 whose call accepts any emitted item and discards it without touching the manager
 * it holds.
 */
package acr.browser.xbrowser.download;

import rx.functions.Action1;

final class NoopEventSubscriber implements Action1 {

    final DownloadManagerView manager;

    NoopEventSubscriber(final DownloadManagerView manager) {
        this.manager = manager;
    }

    @Override public final void call(Object obj) {
    }
}
