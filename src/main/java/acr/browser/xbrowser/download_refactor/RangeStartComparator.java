/*
 * Orders DownloadRange objects by ascending start position.
 */
package acr.browser.xbrowser.download_refactor;

import java.util.Comparator;

final class RangeStartComparator implements Comparator {

    final RangeManager owner;

    RangeStartComparator(RangeManager owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        DownloadRange r1, r2;
        long step;
        step = (r1 = (DownloadRange) o1).getStart() - (r2 = (DownloadRange) o2).getStart();
        // Clamps the long difference to -1, 0 or 1 instead of casting it, so large gaps cannot
        // overflow an int.
        return 1 > step ? (-1 < step ? 0 : -1) : 1;
    }
}
