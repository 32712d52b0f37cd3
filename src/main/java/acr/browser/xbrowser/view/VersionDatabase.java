/*
 * SQLite access to data_ver, a table that maps a name to a version string. Insert and update
 * return a row id or changed-row count, or -1 on any exception. On a positive result they report
 * the new version to the callback, together with the name's index in Section.SECTION_IDS.
 * Creation, upgrade and downgrade each only create the table if it is absent, so existing rows are
 * kept.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.Closer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class VersionDatabase extends SqliteDao {
   /**
    * Told of each successful write; through UpdateVersionManager this is BrowserViewManager.
    */
   private OnResultListener callback;

   public VersionDatabase(OnResultListener callback) {
      this.callback = callback;
   }

   /**
    * Returns the index of the last entry equal to name; an unknown name gives 0, the same as a
    * match at index 0.
    */
   private static int indexOfName(String name) {
      int index = 0;

      for(int i = 0; i < Section.SECTION_IDS.length; ++i) {
         if(Section.SECTION_IDS[i].equals(name)) {
            index = i;
         }
      }

      return index;
   }

   public final long insertVersion(String name, String version) {
      assertOnWorkerThread();

      long result;
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("name", name);
         values.put("ver", version);
         // insert returns -1 on failure, such as a second row with the same name, since name is
         // the primary key; then no callback fires.
         result = database.insert("data_ver", (String)null, values);
      } catch (Exception e) {
         e.printStackTrace();
         result = -1L;
      }

      if(result > 0L) {
         this.callback.onResult(indexOfName(name), version);
      }

      return result;
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      database.execSQL("CREATE TABLE if not exists data_ver ( name TEXT PRIMARY KEY, ver TEXT);");
   }

   @Override
   public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      database.execSQL("CREATE TABLE if not exists data_ver ( name TEXT PRIMARY KEY, ver TEXT);");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      database.execSQL("CREATE TABLE if not exists data_ver ( name TEXT PRIMARY KEY, ver TEXT);");
   }

   public final String queryVersion(String name) {
      String version = null;
      assertOnWorkerThread();
      Cursor cursor = null;

      try {
         // name is bound as a query argument; only the fixed table and column names are formatted
         // into the SQL.
         cursor = this.getReadableDatabase()
               .rawQuery(String.format("select * from %s where %s=?", "data_ver", "name"), new String[]{name});
         if(cursor != null && cursor.moveToNext()) {
            // Only the first row is read; name is the primary key, so at most one exists, and none
            // leaves version null.
            version = cursor.getString(cursor.getColumnIndex("ver"));
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         Closer.closeQuietly(cursor);
      }

      return version;
   }

   public final long updateVersion(String name, String version) {
      assertOnWorkerThread();
      this.queryVersion(name);

      long result;
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("ver", version);
         // update returns the number of changed rows, so a name with no row gives 0, inserts
         // nothing and fires no callback.
         result = (long)database.update("data_ver", values, "name=?", new String[]{name});
      } catch (Exception e) {
         e.printStackTrace();
         result = -1L;
      }

      if(result > 0L) {
         this.callback.onResult(indexOfName(name), version);
      }

      return result;
   }
}
