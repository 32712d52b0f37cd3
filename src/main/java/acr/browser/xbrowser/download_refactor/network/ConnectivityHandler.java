/*
 * Turns connectivity message codes into ConnectivityListener callbacks and toasts, running on
 * whichever Looper the constructor receives, so every callback runs on that Looper's thread.
 * ConnectivityReceiver posts codes 100 to 104, and each one maps to exactly one listener method.
 * Codes 107, 202 and 203 show a toast instead.
 */
package acr.browser.xbrowser.download_refactor.network;

import acr.browser.xbrowser.util.ToastUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class ConnectivityHandler extends Handler {
    private Context context;
    private ConnectivityListener listener;

    public ConnectivityHandler(Looper looper, Context c, ConnectivityListener l) {
        super(looper);
        context = c;
        listener = l;
    }

    /**
     * Resolves toast texts through the context given at construction.
     */
    private String getResourceString(int id) {
        return context.getResources().getString(id);
    }

    @Override
    public final void handleMessage(Message msg) {
        // With no listener, every message is dropped, including the toast codes.
        if (this.listener == null) {
            return;
        }
        switch (msg.what) {
            case 100:
                listener.onNetworkSwitched();
                break;
            case 101:
                listener.onOtherNetworkLost();
                break;
            case 102:
                listener.onMobileNetworkConnected();
                break;
            case 103:
                listener.onAllNetworksLost();
                break;
            case 104:
                listener.onOtherNetworkConnected();
                break;
            case 107:
                ToastUtils.showToastText(context, getResourceString(R.string.f1));
                break;
            case 202:
                ToastUtils.showToastText(context, getResourceString(R.string.cr));
                break;
            case 203:
                ToastUtils.showToast(context);
                break;
            // Any code not listed here is ignored.
            default:
                break;
        }
    }
}
