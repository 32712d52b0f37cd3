/*
 * Holds two shared lists, created empty once when the class loads.
 */
package acr.browser.xbrowser.util;

import java.util.ArrayList;

public final class ListConstants {
    public static final ArrayList firstList = new PrimaryList();
    public static final ArrayList secondList = new SecondaryList();
}
