package acr.browser.xbrowser.download_refactor;

import java.util.HashMap;

/**
 * Wraps DownloadStore.saveMap as a Runnable so the map can be saved on another thread.
 */
final class SaveMapTask implements Runnable {
   final HashMap map;

   SaveMapTask(HashMap map) {
      this.map = map;
   }

   @Override
   public final void run() {
      DownloadStore.saveMap(this.map);
   }
}
