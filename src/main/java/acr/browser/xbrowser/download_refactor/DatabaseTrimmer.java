/*
 * Keeps the download table from growing past 1000 finished entries by deleting the oldest ones on
 * a separate thread. The constructor starts one trim pass at once, and onRequestAdded starts
 * another on every 250th added request. startTrimThread is synchronized and starts a new thread
 * only when none is alive, so at most one trim thread from this trimmer runs at a time.
 */
package acr.browser.xbrowser.download_refactor;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

final class DatabaseTrimmer {
   private static long maxDatabaseSize = 209715200L;
   private static long trimCount = 0L;
   final Context context;
   private final File externalDir;
   private final File filesDir;
   private int requestCounter;
   private Thread trimThread;
   private int trimCounter;

   public DatabaseTrimmer(Context mContext) {
      this.trimCounter = 0;
      this.requestCounter = 0;
      this.trimThread = null;
      this.context = mContext;
      this.externalDir = Environment.getExternalStorageDirectory();
      this.filesDir = this.context.getFilesDir();
      this.startTrimThread();
   }

   // Deletes the oldest finished downloads so that at most 1000 of them remain.
   void trimDatabase() {
      Cursor cursor = null;

      try {
         // Only rows with status 200 or above are counted, and ordering by lastmod ascending puts
         // the oldest first, so deletion starts with them.
         cursor = this.context.getContentResolver().query(DownloadContract.CONTENT_URI, new String[]{"_id"}, "status >= '200'", (String[])null, "lastmod");
         if(cursor == null) {
            Log.e("downloads", "null cursor in trimDatabase");
            return;
         }

         if(cursor.moveToFirst()) {
            // With 1030 finished rows, excess is 30, so the loop deletes the first 30 rows and
            // 1000 remain; with 1000 or fewer, nothing is deleted.
            int excess = cursor.getCount() - 1000;
            int idColumn = cursor.getColumnIndexOrThrow("_id");

            for(; excess > 0; --excess) {
               long id = cursor.getLong(idColumn);
               Uri uri = ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
               this.context.getContentResolver().delete(uri, (String)null, (String[])null);
               // Stops early if the cursor runs out of rows before excess reaches zero.
               if(!cursor.moveToNext()) {
                  break;
               }
            }
         }
      } catch (SQLiteException e) {
         new StringBuilder("trimDatabase failed with exception: ").append(e.getMessage());
      } finally {
         if(cursor != null) {
            cursor.close();
         }
      }
   }

   private synchronized void startTrimThread() {
      if(this.trimThread == null || !this.trimThread.isAlive()) {
         this.trimThread = new TrimThread(this);
         this.trimThread.start();
      }

   }

   final synchronized void onRequestAdded() {
      ++this.requestCounter;
      // Counting starts at zero, so the 250th, 500th and 750th calls each request a trim.
      if(this.requestCounter % 250 == 0) {
         this.startTrimThread();
      }

   }
}
