/*
 * Gives access to two sources of version data. One is a VersionDatabase table, reached through
 * insert, update and query. The other is a JSON asset named update_version, which getVersion reads
 * into an in-memory map. Constructing it adds the database to the shared schema. The database
 * reports each successful write to the listener given here.
 */
package acr.browser.xbrowser.view;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class UpdateVersionManager extends WorkerThreadRunner {
   private VersionDatabase database;
   /**
    * Maps names to Integer values read from the asset; an empty map means the asset hasn't been
    * loaded yet.
    */
   private Map versions;

   public UpdateVersionManager(OnResultListener listener) {
      this.versions = new HashMap();
      this.database = new VersionDatabase(listener);
      DatabaseSchema.getInstance().add(this.database);
   }

   public final long insertVersion(String name, String version) {
      // VersionDatabase calls assertOnWorkerThread at the start of each of these three forwarded
      // operations.
      return this.database.insertVersion(name, version);
   }

   public final long updateVersion(String name, String version) {
      return this.database.updateVersion(name, version);
   }

   public final String queryVersion(String name) {
      return this.database.queryVersion(name);
   }

   public final String getVersion(String name) {
      try {
         // Bundled versions are read from the assets once
         if(this.versions.isEmpty()) {
            // If the read fails or the asset has no keys, the map stays empty and the next call
            // reads the asset again.
            ByteArrayOutputStream outputStream = null;
            InputStream inputStream = null;

            try {
               inputStream = BrowserController.getAppContext().getAssets().open("update_version");
               outputStream = new ByteArrayOutputStream();

               // Copies the stream one byte at a time until read returns -1.
               while(true) {
                  int read = inputStream.read();
                  if(-1 == read) {
                     break;
                  }

                  outputStream.write(read);
               }

               byte[] byteArray = outputStream.toByteArray();
               // Decoded with the platform default charset.
               String json = new String(byteArray);
               JSONObject jsonObject = new JSONObject(json);
               Iterator jsonObjectIterator = jsonObject.keys();

               while(jsonObjectIterator.hasNext()) {
                  String key = (String)jsonObjectIterator.next();
                  // Values that can't be read as a number are stored as 0.
                  int value = jsonObject.optInt(key);
                  this.versions.put(key, Integer.valueOf(value));
               }
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               if(outputStream != null) {
                  try {
                     outputStream.close();
                  } catch (IOException ignored) {
                  }
               }

               if(inputStream != null) {
                  try {
                     inputStream.close();
                  } catch (IOException ignored) {
                  }
               }
            }
         }

         if(this.versions.containsKey(name)) {
            // Returned as the decimal text of the stored Integer, so 12 becomes "12".
            return String.valueOf(this.versions.get(name));
         }

         // Unknown names, and any call made while the map is still empty, give null.
         return null;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }
}
