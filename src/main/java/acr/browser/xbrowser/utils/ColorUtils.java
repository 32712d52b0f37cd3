package acr.browser.xbrowser.utils;

import android.graphics.Color;
import android.text.TextUtils;

public final class ColorUtils {

    /**
     * Parses "#RRGGBB", "#AARRGGBB" or the same without '#', or a colour name; anything else gives
     * the fallback.
     */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        String value = color.trim();
        if (value.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
