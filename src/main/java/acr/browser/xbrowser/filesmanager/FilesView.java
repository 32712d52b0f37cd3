/*
 * Receives file statistics through one show method per category, and accepts its presenter through
 * attach.
 */
package acr.browser.xbrowser.filesmanager;

import acr.browser.xbrowser.filesmanager.scan.FileStats;

public interface FilesView extends Attachable {

    void showApk(FileStats stats);

    void showZip(FileStats stats);

    void showVideo(FileStats stats);

    void showDoc(FileStats stats);

    void showAudio(FileStats stats);

    void showPic(FileStats stats);

    void showOther(FileStats stats);

    void showOfflinePages(FileStats stats);

}
