package acr.browser.xbrowser.preference;

import acr.browser.xbrowser.download_refactor.DownloadUserAgent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

/**
 * The app's settings, kept in one SharedPreferences file. The app component holds a single
 * instance and injects it.
 */
public final class AppPreferences {
    private static final String BADGE_COUNT = "badgeCount";
    private static final String BLACK_STATUS_BAR = "blackStatusBar";
    private static final String CHECKED_FOR_I2P = "checkForI2P";
    private static final String CHECKED_FOR_TOR = "checkForTor";
    private static final String DOWNLOAD_DIRECTORY = "downloadLocation";
    private static final String LAST_APP_OPEN_REPORT = "lastAppOpenReportTime";
    private static final String LOAD_IMMEDIATELY = "loadImmediately";
    private static final String MENU_TOGGLE = "menuToggle";
    private static final String PRIVATE_MODE = "privateMode";
    private static final String PROXY_CHOICE = "proxyChoice";
    private static final String PROXY_HOST = "useProxyHost";
    private static final String PROXY_PORT = "useProxyPort";
    private static final String QUICK_SITE_SERVER = "quickSiteServer";
    private static final String STORED_VERSION = "storedVersion";
    private static final String THEME = "Theme";
    private static final String TOOL_TOGGLE = "toolToggle";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The folder downloads are saved in; by default the Download folder of external storage.
     */
    public String getDownloadDirectory() {
        return preferences.getString(DOWNLOAD_DIRECTORY,
                Environment.getExternalStorageDirectory().getPath() + DownloadUserAgent.downloadDirPath);
    }

    /**
     * The number of new video downloads shown on the badge.
     */
    public int getBadgeCount() {
        return preferences.getInt(BADGE_COUNT, 0);
    }

    public void setBadgeCount(int count) {
        preferences.edit().putInt(BADGE_COUNT, count).apply();
    }

    /**
     * Whether the start-up pages load at once rather than after a delay.
     */
    public boolean shouldLoadImmediately() {
        return preferences.getBoolean(LOAD_IMMEDIATELY, true);
    }

    /**
     * The version of the bundled quick-access list last merged into the grid; 0 before the first.
     */
    public int getStoredVersion() {
        return preferences.getInt(STORED_VERSION, 0);
    }

    public void setStoredVersion(int version) {
        preferences.edit().putInt(STORED_VERSION, version).apply();
    }

    /**
     * 0 no proxy, 1 Orbot, 2 I2P, 3 the host and port set by hand.
     */
    public int getProxyChoice() {
        return preferences.getInt(PROXY_CHOICE, 0);
    }

    public void setProxyChoice(int choice) {
        preferences.edit().putInt(PROXY_CHOICE, choice).apply();
    }

    public boolean getUseProxy() {
        return getProxyChoice() != 0;
    }

    public String getProxyHost() {
        return preferences.getString(PROXY_HOST, "localhost");
    }

    public int getProxyPort() {
        return preferences.getInt(PROXY_PORT, 8118);
    }

    public void setProxyHost(String host) {
        preferences.edit().putString(PROXY_HOST, host).apply();
    }

    public void setProxyPort(int port) {
        preferences.edit().putInt(PROXY_PORT, port).apply();
    }

    /**
     * The address of the server that names and colours a site added to the home grid
     * (GridFetcher asks its /DefineGrid/index). Its maker's address is not known, so the default
     * names no real host; a test or a run points it at the stand-in in stubs/.
     */
    public String getQuickSiteServer() {
        return preferences.getString(QUICK_SITE_SERVER, "http://quicksite.invalid");
    }

    public void setQuickSiteServer(String address) {
        preferences.edit().putString(QUICK_SITE_SERVER, address).apply();
    }

    /**
     * Whether the user has been offered Orbot once already.
     */
    public boolean getCheckedForTor() {
        return preferences.getBoolean(CHECKED_FOR_TOR, false);
    }

    public void markCheckedForTor() {
        preferences.edit().putBoolean(CHECKED_FOR_TOR, true).apply();
    }

    /**
     * Whether the user has been offered I2P once already.
     */
    public boolean getCheckedForI2P() {
        return preferences.getBoolean(CHECKED_FOR_I2P, false);
    }

    public void markCheckedForI2P() {
        preferences.edit().putBoolean(CHECKED_FOR_I2P, true).apply();
    }

    public long getLastAppOpenReportTime() {
        return preferences.getLong(LAST_APP_OPEN_REPORT, 0L);
    }

    public void setLastAppOpenReportTime(long time) {
        preferences.edit().putLong(LAST_APP_OPEN_REPORT, time).apply();
    }

    /**
     * 0, 1 or 2: the theme the screens are drawn in.
     */
    public int getThemeMode() {
        return preferences.getInt(THEME, 0);
    }

    public boolean isBlackStatusBarEnabled() {
        return preferences.getBoolean(BLACK_STATUS_BAR, false);
    }

    /**
     * Whether pages open in private mode; the browser menu dims the items that keep data.
     */
    public boolean isPrivateMode() {
        return preferences.getBoolean(PRIVATE_MODE, false);
    }

    /**
     * The states of the browser menu's toggle item and of its tools page's toggle item.
     */
    public boolean isMenuToggleOn() {
        return preferences.getBoolean(MENU_TOGGLE, false);
    }

    public boolean isToolToggleOn() {
        return preferences.getBoolean(TOOL_TOGGLE, false);
    }

    /**
     * Each getter reads the store, so there is nothing to reload.
     */
    public void refresh() {
    }
}
