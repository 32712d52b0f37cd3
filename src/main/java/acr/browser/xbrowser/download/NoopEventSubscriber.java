package acr.browser.xbrowser.download;

import f.c.b_2;

/**
 * Accepts events and ignores all of them.
 */
final class NoopEventSubscriber implements b_2 {

    final DownloadManagerView manager;

    NoopEventSubscriber(final DownloadManagerView manager) {
        this.manager = manager;
    }

    @Override public final void a(Object obj) {
    }
}
