package acr.browser.xbrowser.download_refactor.db;

import java.util.ArrayList;

/**
 * Gets every download of DownloadDatabase.queryAll, as DownloadInfo.
 */
public interface ListCallback {
    void onResult(ArrayList downloads);
}
