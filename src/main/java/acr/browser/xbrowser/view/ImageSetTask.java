/*
 * Runnable that puts a bitmap into a ShowImageCallback's view and also sets the R.drawable.cc
 * background when that callback is cancelled.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class ImageSetTask implements Runnable {
    final ShowImageCallback holder;
    final Bitmap bitmap;

    ImageSetTask(ShowImageCallback holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.holder.view.setImageBitmap(this.bitmap);
        // The bitmap is set before the flag is checked, so a cancelled callback still shows it.
        if (this.holder.cancelled) {
            this.holder.view.setBackgroundResource(R.drawable.cc);
        }
    }
}
