package acr.browser.xbrowser.view;

import android.content.Context;
import android.graphics.Bitmap;

import acr.browser.xbrowser.util.DensityUtils;
import acr.browser.xbrowser.util.ThemeUtils;

import kotlin.jvm.internal.Intrinsics;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class TabIcon {

    private String title;
    /**
     * The default icons are static, so all tabs share one bitmap per theme, tinted with the
     * context of the first tab that asked for it.
     */
    private static Bitmap defaultIconDark;
    private static Bitmap  defaultIconLight;
    private final Context context;
    private Bitmap icon;
    public static final Constants marker = new Constants((byte) 0);


    /**
     * Creates a new {@link TabIcon}.
     *
     * @param context an {@link Context} context.
     */
    public TabIcon(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
        this.title = this.context.getString(R.string.ab);
    }

    /**
     * Gets the icon, or a cached default icon if none is set.
     *
     * @param isLightTheme chooses which of the two default icons is used.
     * @return a valid {@link Bitmap} that is either the icon set or the default
     * icon.
     */
    public final Bitmap getIcon(boolean isLightTheme) {
        Bitmap icon = this.icon;
        Context c = this.context;
        // When an icon is set, the theme argument is ignored.
        if (icon == null)
            if (isLightTheme) {
                icon = defaultIconLight;
                if (icon == null) {
                    // Built only on the first request for this theme; later calls from any tab
                    // reuse the cached bitmap.
                    icon = ThemeUtils.getTintedBitmap(c, R.drawable.be, true);
                    defaultIconLight = icon;

                }
            } else {
                icon = defaultIconDark;
                if (icon == null) {
                    icon = ThemeUtils.getTintedBitmap(c, R.drawable.be, false);
                    defaultIconDark = icon;
                }
            }
        return icon;
    }

    /**
     * Gets the title of the tab.
     *
     * @return the title of the tab.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Sets the icon bitmap.
     *
     * @param bitmap the new icon for the tab, or null if it should clear the
     *               bitmap.
     */
    public final void setIcon(Bitmap bitmap) {
        if (bitmap == null) {
            this.icon = null;
        }
        else {
            // What getIcon later returns is the result of scaleForDensity.
            Bitmap icon = DensityUtils.scaleForDensity(bitmap);
            this.icon = icon;
        }
    }

    /**
     * Sets the title of the tab.
     *
     * @param title some text to change the title to.
     */
    public final void setTitle(String title) {
        // A null title is stored as "", so this setter never leaves getTitle returning null.
        if (title == null) {
            title = "";
        }
        this.title = title;
    }
}
