/*
 * Builds two constants once, when the class loads: the path of the public downloads directory with
 * a leading slash, and a download user-agent string made from the device's build fields.
 */
package acr.browser.xbrowser.download_refactor;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

public final class DownloadUserAgent {
   public static final String downloadDirPath;
   public static final String userAgent;

   static {
      downloadDirPath = "/" + Environment.DIRECTORY_DOWNLOADS;
      StringBuilder builder = new StringBuilder();
      boolean hasRelease = !TextUtils.isEmpty(Build.VERSION.RELEASE);
      boolean hasBuildId = !TextUtils.isEmpty(Build.ID);
      // The model is included only on release builds, where the codename is "REL".
      boolean hasModel = "REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL);

      builder.append("AndroidDownloadManager");
      if(hasRelease) {
         builder.append("/").append(Build.VERSION.RELEASE);
      }

      builder.append(" (Linux; U; Android");
      if(hasRelease) {
         builder.append(" ").append(Build.VERSION.RELEASE);
      }

      // The semicolon is added only if at least one of model or build ID follows it.
      if(hasModel || hasBuildId) {
         builder.append(";");
         if(hasModel) {
            builder.append(" ").append(Build.MODEL);
         }

         if(hasBuildId) {
            builder.append(" Build/").append(Build.ID);
         }
      }

      // With release "R", model "M" and build ID "B" the result is "AndroidDownloadManager/R
      // (Linux; U; Android R; M Build/B)"; with none of them it is "AndroidDownloadManager (Linux;
      // U; Android)".
      userAgent = builder.append(")").toString();
   }
}
