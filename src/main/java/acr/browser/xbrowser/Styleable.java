package acr.browser.xbrowser;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The styled attributes of the app's own views (res/values/attrs.xml).
 */
public final class Styleable {
    public static final int[] KMenuItem = R.styleable.KMenuItem;
    public static final int[] tabStripLayout = R.styleable.TabStripLayout;
}
