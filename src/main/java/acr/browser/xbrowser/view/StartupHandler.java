package acr.browser.xbrowser.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the startup HandlerThread's looper: message 1105 initializes BrowserViewManager with
 * the helper's context, and 1103 queues message 1102 two seconds later; any other code does
 * nothing.
 */
final class StartupHandler extends Handler
{

    StartupHandler(HomeStartupHelper homestartuphelper, Looper looper)
    {
        super(looper);
        helper = homestartuphelper;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 1105:
            BrowserViewManager.getInstance().initialize(helper.context);
            return;

        case 1103:
            sendEmptyMessageDelayed(1102, 2000L);
            break;
        }
    }

    final HomeStartupHelper helper;
}
