/*
 * Sorts DownloadInfo items newest first by comparing the second argument's date with the first's;
 * both arguments must be DownloadInfo with non-null dates.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;

import java.util.Comparator;

final class DownloadDateComparator implements Comparator {

    final DownloadAdapter model;

    DownloadDateComparator(DownloadAdapter model) {
        this.model = model;
    }

    @Override public final int compare(Object obj, Object obj2) {
        return ((DownloadInfo) obj2).date.compareTo(((DownloadInfo) obj).date);
    }
}
