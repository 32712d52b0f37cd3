/*
 * Mutable record of a bookmark or history entry, holding a title, summary, url and an added flag;
 * toString prints only the title and url.
 */
package acr.browser.xbrowser.util;

public final class HistoryItem {
    public static int TYPE_BOOKMARK = 1;
    public static int TYPE_HISTORY = 2;
    public boolean added = false;
    public String title;
    public String summary;
    public String url;

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("title:").append(this.title);
        b.append(" url:").append(this.url);
        return b.toString();
    }
}
