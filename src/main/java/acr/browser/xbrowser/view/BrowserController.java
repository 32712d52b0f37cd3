/*
 * Process-wide singleton that links the browser activity, a store of grid items and a handler on
 * the main looper. Refresh requests and messages from other threads go through that handler, which
 * calls refreshBrowser so the activity is given the grid store on the main thread. The app context
 * must be set through setAppContext before initHistory, which passes it to HomeStartupHelper.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.preference.AppPreferences;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

public final class BrowserController implements OnRefreshListener {
	
	private static Context appContext = null;
	private static boolean initialized = false;
	private static BrowserController instance = null;
	
	private HomeStartupHelper historyManager = null;
	private final MainHandler handler;

	private boolean started = false;
	
	/**
	 * Package-visible so MainHandler can replace its items and favorites from incoming messages.
	 */
	GridDataStore items = null;
	private BrowserActivity browserActivity = null;

	private BrowserController() {
		this.started = false;
		this.items = new GridDataStore();
		this.handler = new MainHandler(this, Looper.getMainLooper());
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static final synchronized BrowserController getInstance() {
		if (instance == null) {
			instance = new BrowserController();
		}
		return instance;
	}
	
	public static void setAppContext(Context context) {
		BrowserController.appContext = context;
	}
	
	public static Context getAppContext() {
		return appContext;
	}
	
	public final void setBrowserActivity(BrowserActivity activity) {
		this.browserActivity = activity;
	}

	/**
	 * Intents that arrive before an activity is registered are dropped.
	 */
	public final void handleIntent(Intent intent) {
		if (browserActivity != null) {
			browserActivity.handleNewIntent(intent);
		}
	}

	public final void sendMessage(Message message) {
		if (handler != null) {
			handler.sendMessage(message);
		}
	}


    public final boolean isInGrid(String url) {
        // With no store nothing counts as in the grid; otherwise the grid store is asked.
        if (items == null) {
            return false;
        }

        return items.containsUrl(url);
    }

    public final synchronized boolean isInitialized() {
		return initialized;
	}
	
	public final void initHistory() {
		// The flag is static and is set before the helper starts; nothing in this class clears it.
		initialized = true;
		this.historyManager = new HomeStartupHelper(appContext);
		historyManager.start();
	}

	/**
	 * The app's settings, as injected into BrowserViewManager.
	 */
	public final AppPreferences getSettings() {
		return BrowserViewManager.getInstance().preferences;
	}

	public final BrowserActivity getBrowserActivity() {
		return browserActivity;
	}

	public final void refreshBrowser() {
		if (browserActivity != null) {
			browserActivity.onGridDataUpdated(items);
		}
	}
	
	/**
	 * The sites changed (QuickSitePresenter): the screen shows the grid again, on the main thread.
	 */
	@Override
	public final void onRefresh() {
		// MainHandler answers code 2315 by calling refreshBrowser, so the refresh runs on the main
		// looper whichever thread calls this.
		handler.sendEmptyMessage(2315);
	}

	public final Map getEntries() {
	    return items != null ? items.getUrlMap() : null;
    }
	
}
