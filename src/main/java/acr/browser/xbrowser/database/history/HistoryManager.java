package acr.browser.xbrowser.database.history;

/**
 * The browsing history's store as the download components hold it; they call nothing on it, so it
 * has no members. The app component keeps one for the app.
 */
public final class HistoryManager {
}
