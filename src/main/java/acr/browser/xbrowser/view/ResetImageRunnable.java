/*
 * Main-thread task that puts the placeholder drawable back on a thumbnail whose load gave no
 * bitmap or whose item has no URL.
 */
package acr.browser.xbrowser.view;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class ResetImageRunnable implements Runnable {
    final ImageLoadCallback callback;

    ResetImageRunnable(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.imageView.setImageResource(R.drawable.hb);
    }
}
