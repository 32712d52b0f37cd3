package acr.browser.xbrowser.download_refactor.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The downloads (by URL) the user let go on over mobile data: they are not asked about again, and
 * they are the ones requeued when the network changes.
 */
public final class MobileDataAllowList {
    private static MobileDataAllowList instance;
    private final List downloads = new CopyOnWriteArrayList();

    public static synchronized MobileDataAllowList getInstance() {
        if (instance == null) {
            instance = new MobileDataAllowList();
        }
        return instance;
    }

    public final boolean isAllowed(String url) {
        return downloads.contains(url);
    }

    public final void recordDownload(String url) {
        if (url != null && !downloads.contains(url)) {
            downloads.add(url);
        }
    }

    public final List getDownloads() {
        return downloads;
    }
}
