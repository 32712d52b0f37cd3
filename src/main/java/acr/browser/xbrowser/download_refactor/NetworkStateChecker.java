/*
 * Looks up the currently active network through the connectivity service, returning null when
 * either the service or an active network is not available.
 */
package acr.browser.xbrowser.download_refactor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStateChecker {
   private Context context;

   public NetworkStateChecker(Context mContext) {
      this.context = mContext;
   }

   public final NetworkInfo getActiveNetworkInfo() {
      NetworkInfo info = null;
      ConnectivityManager manager;
      if((manager = (ConnectivityManager)this.context.getSystemService("connectivity")) != null) {
         info = manager.getActiveNetworkInfo();
      }

      return info;
   }
}
