/*
 * RxJava Action1 that casts each emitted object to FileRequest and passes it, with the manager, to
 * DownloadManagerView.handleFileEvent; any other type throws ClassCastException.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;

import rx.functions.Action1;

final class DownloadEventSubscriber implements Action1 {

    final DownloadManagerView manager;

    DownloadEventSubscriber(final DownloadManagerView manager) {
        this.manager = manager;
    }

    @Override public final void call(Object obj) {
        FileRequest data = (FileRequest) obj;
        DownloadManagerView.handleFileEvent(manager, data);
    }
}
