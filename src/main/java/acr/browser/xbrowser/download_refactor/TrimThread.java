/*
 * Thread that runs one DatabaseTrimmer.trimDatabase pass and then ends.
 */
package acr.browser.xbrowser.download_refactor;

final class TrimThread extends Thread {
   final DatabaseTrimmer trimmer;

   TrimThread(DatabaseTrimmer mTrimmer) {
      this.trimmer = mTrimmer;
   }

   @Override
   public final void run() {
      this.trimmer.trimDatabase();
   }
}
