package acr.browser.xbrowser.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler that passes the url of a message on to its tab.
 */
final class UrlHandler extends Handler {

    /**
     * Held weakly so a pending message does not keep the tab alive; once the tab is collected, its
     * messages are dropped.
     */
    private final WeakReference<ContentTab> browserRef;

    /**
     * Constructor for browser message handler.
     */
    UrlHandler(ContentTab browser) {
        browserRef = new WeakReference<>(browser);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // This is null when the message has no "url" entry, and handleUrlResult then receives
        // null.
        String url = message.getData().getString("url");
        ContentTab view = browserRef.get();

        if (view != null) {
            view.handleUrlResult(url);
        }
    }

}
