/*
 * Maps a numeric type to the resource id of its icon.
 */
package acr.browser.xbrowser.view;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class IconResolver {

    public static int getIconRes(int type) {
        // Starting value, which is returned only for types 6 and 7; every other case overwrites
        // it.
        int resId = R.drawable.en;
        switch (type) {
            case 1:
                resId = R.drawable.g2;
                break;
            case 2:
                // Type 2 yields a color resource rather than a drawable.
                resId = R.color.dq;
                break;
            case 3:
                resId = R.drawable.go;
                break;
            case 4:
                resId = R.drawable.gm;
                break;
            case 5:
                resId = R.drawable.gt;
                break;
            case 6:
            case 7:
                // keeps the default icon
                break;
            case 8:
                resId = R.drawable.gj;
                break;
            case 9:
                resId = R.drawable.g_;
                break;
            case 10:
                resId = R.drawable.fz;
                break;
            case 11:
                resId = R.drawable.gp;
                break;
            case 12:
                resId = R.drawable.fy;
                break;
            case 13:
                resId = R.drawable.gg;
                break;
            case 14:
                resId = R.drawable.gv;
                break;
            case 15:
                resId = R.drawable.ge;
                break;
            case 16:
                resId = R.drawable.gq;
                break;
            case 17:
                resId = R.drawable.g7;
                break;
            // Types outside 1 to 17, such as 0 or 18, get 0, which Android treats as no resource,
            // so callers must check for 0 before loading the icon.
            default:
                resId = 0;
                break;
        }
        return resId;
    }
}
