/*
 * Describes a download whose bytes are already complete. The constructor stores the size and the
 * request fields, and toContentValues extends the parent row so that it is written with status 200
 * and viruscheck 0.
 */
package acr.browser.xbrowser.download_refactor;

import android.content.ContentValues;

public class Base64ImageRequest extends Request{

    long totalBytes;


     public Base64ImageRequest(String url, String filename, String mimeType, long fileSize, String userAgent)
     {
         super(url);

         // This check runs only when Java assertions are enabled; otherwise a zero or negative
         // size is stored as given.
         assert fileSize > 0L;
         totalBytes = fileSize;
         setFileName(filename);
         setUserAgent(userAgent);
         setMimeType(mimeType);
     }

    @Override
    final ContentValues toContentValues()
    {
        ContentValues contentvalues = super.toContentValues();
        contentvalues.put("status", Integer.valueOf(200));
        contentvalues.put("viruscheck", Integer.valueOf(0));
        contentvalues.put("total_bytes", Long.valueOf(totalBytes));
        // current_bytes is set equal to total_bytes, so the row reads as fully transferred from
        // the moment it is inserted.
        contentvalues.put("current_bytes", Long.valueOf(totalBytes));
        return contentvalues;
    }
}
