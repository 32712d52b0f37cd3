/*
 * Decodes downloaded icon bytes into a bitmap on a background task and stores the icon for the
 * loader's site, using updateIcon for a new site and saveIcon otherwise. If decoding produces no
 * bitmap but the result carries a tag, it schedules an IconRetryTask after a growing delay.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.util.JsonResult;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class IconDecodeTask implements Runnable {
    final ShortcutIconLoader loader;
    final byte[] data;
    final JsonResult result;
    final int position;

    IconDecodeTask(ShortcutIconLoader loader, byte[] data,
                   JsonResult result, int position) {
        this.loader = loader;
        this.data = data;
        this.result = result;
        this.position = position;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        if (data != null) {
            // Running out of memory while decoding is swallowed and treated as no bitmap.
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (OutOfMemoryError error) {
            } catch (Throwable throwable) {
                throw throwable;
            }
        }

        QuickSiteRepository repository = BrowserViewManager.getInstance().getQuickSiteRepository();
        if (bitmap != null && result.isSuccess() && bitmap.getByteCount() > 1) {
            if (loader.isNew) {
                repository.updateIcon(loader.item.url, bitmap);
            } else {
                repository.saveIcon(loader.item.url, bitmap);
            }
        }

        // MAX_RETRIES is static, so all loaders share one budget that starts at 20. Delays come
        // from retryDelays in minutes (1, 2, 4 … 64), and the index stops at the last entry, so
        // every retry after that waits 64 minutes.
        if ((null == bitmap) && (result.getTag() != null) && (!result.getTag().isEmpty())) {
            ShortcutIconLoader.MAX_RETRIES--;
            if (ShortcutIconLoader.MAX_RETRIES > 0) {
                BackgroundExecutor.postDelayed(new IconRetryTask(this), loader.retryDelays[loader.retryIndex] * (60 * 1000));
                if (loader.retryDelays.length != loader.retryIndex + 1) {
                    loader.retryIndex += 1;
                }
            }
        }
    }
}
