package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.util.FileNameGenerator;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;

final class Base64DownloadTask implements Runnable {
   final String fileName;
   final String dataUrl;
   final String referer;

   Base64DownloadTask(String mDataUrl, String mFileName, String mReferer) {
      this.dataUrl = mDataUrl;
      this.fileName = mFileName;
      this.referer = mReferer;
   }

   @Override
   public final void run() {
      // A null or empty data URL does nothing.
      if(!TextUtils.isEmpty(this.dataUrl)) {
         // The part between "data:" and ";" (or "," when there is no ";") is the MIME type, the
         // part after "," the payload.
         int semicolon = this.dataUrl.indexOf(";");
         int comma = this.dataUrl.indexOf(",");
         int index = 0;

         try {
            // Index 5 skips the "data:" prefix.
            String mimeType = this.dataUrl.substring(5, semicolon >= 0 && semicolon < comma ? semicolon : comma);
            String encoded = this.dataUrl.substring(comma + 1);
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which the
            // catch below prints. A payload not marked base64 is URL-encoded text.
            byte[] bytes = this.dataUrl.substring(0, comma).endsWith(";base64") ? Base64.decode(encoded, 0)
                    : Uri.decode(encoded).getBytes();

            while(index < bytes.length) {
               if(bytes[index] < 0) {
                  bytes[index] = (byte)(bytes[index] + 256);
               }

               ++index;
            }

            String directory = DownloadStore.resolveDirectory(FileNameGenerator.resolveDirectory((String)null), this.fileName);
            String path = (new File(directory, this.fileName)).getAbsolutePath();
            String url = "http://base64/" + this.fileName;
            // The dialog hands on the page as the referer, and the request records it as such.
            Base64ImageRequest request = new Base64ImageRequest(url, path, mimeType, bytes.length, null);
            request.setReferer(this.referer);
            // The bytes are written before the download entry, recorded as complete, is started,
            // so a failed write leaves no entry. The written file is then passed to the media
            // scanner.
            DownloadStore.writeBytes(path, bytes);
            DownloadController.getInstance().startDownload(request);
            MediaScanHelper.scanFile(path);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
