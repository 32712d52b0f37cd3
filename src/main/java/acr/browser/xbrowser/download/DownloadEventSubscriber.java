package acr.browser.xbrowser.download;

import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;

import f.c.b_2;

/**
 * Forwards every event to the manager as a FileRequest. Other types throw ClassCastException.
 */
final class DownloadEventSubscriber implements b_2 {

    final DownloadManagerView manager;

    DownloadEventSubscriber(final DownloadManagerView manager) {
        this.manager = manager;
    }

    @Override public final void a(Object obj) {
        FileRequest data = (FileRequest) obj;
        manager.handleFileRequest(data);
    }
}
