/*
 * Runs startup setup on two fronts. The constructor keeps the application context and starts a
 * background HandlerThread whose looper drives a StartupHandler bound to this helper. start()
 * initializes BrowserViewManager and DownloadController, adds a NotificationHelper as download
 * listener, starts ConnectivityHub and registers the controller with it, then registers a
 * DownloadStatusNotificationReceiver for two download intent actions.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.DownloadStatusNotificationReceiver;
import acr.browser.xbrowser.download_refactor.network.ConnectivityHub;
import acr.browser.xbrowser.download_refactor.notification.NotificationHelper;
import acr.browser.xbrowser.util.ThreadHelper;

import android.content.Context;
import android.content.IntentFilter;
import android.os.HandlerThread;

public final class HomeStartupHelper
{

    HomeStartupHelper(Context context)
    {
        downloadReceiver = new DownloadStatusNotificationReceiver();
        // The application context outlives any Activity passed in, so keeping it avoids holding
        // that Activity.
        this.context = context.getApplicationContext();
        HandlerThread handlerthread = new HandlerThread("HomeStart");
        // Java thread priority 2, below the normal priority of 5.
        handlerthread.setPriority(2);
        handlerthread.start();
        handler = new StartupHandler(this, handlerthread.getLooper());
    }

    public final void start()
    {
        // DownloadController is initialized before listeners are added and before it is registered
        // with ConnectivityHub.
        BrowserViewManager.getInstance().initialize(context);
        DownloadController.getInstance().init(context);
        DownloadController.getInstance().addListener(new NotificationHelper());
        ConnectivityHub.getInstance().start(context, ThreadHelper.get(0));
        ConnectivityHub.getInstance().register(DownloadController.getInstance());
        Context appContext = BrowserApp.appContext;
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("acr.browser.xbrowser.intent.action.download_nofity_onclick");
        intentfilter.addAction("acr.browser.xbrowser.intent.action.open_download_activity");
        // The receiver is registered on BrowserApp.appContext, not on the context field stored by
        // the constructor.
        appContext.registerReceiver(downloadReceiver, intentfilter);
    }

    Context context;
    private DownloadStatusNotificationReceiver downloadReceiver;
    private StartupHandler handler;
}
