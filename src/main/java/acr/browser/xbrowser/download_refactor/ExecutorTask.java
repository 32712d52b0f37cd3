/*
 * Runs one submitted Runnable on a DownloadExecutor thread and then reports that thread as
 * finished, even when the Runnable throws.
 */
package acr.browser.xbrowser.download_refactor;

final class ExecutorTask implements Runnable {
   final DownloadExecutor executor;
   public Runnable runnable;

   ExecutorTask(DownloadExecutor mExecutor, Runnable mRunnable) {
      this.executor = mExecutor;
      this.runnable = null;
      this.runnable = mRunnable;
   }

   @Override
   public final void run() {
      try {
         if(this.runnable != null) {
            this.runnable.run();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      } finally {
         // Without this call the thread would stay in the running list, its slot would never free,
         // and queued tasks would stop starting.
         DownloadExecutor.onTaskFinished(this.executor, Thread.currentThread());
      }

   }
}
