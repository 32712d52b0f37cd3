/*
 * Holds a list of quick sites and a list of favorites, and indexes sites by URL and by title for
 * lookups. Both setters clear and rebuild the same two maps, so only the list set last is indexed.
 * containsUrl checks items for null but answers from that shared index.
 */
package acr.browser.xbrowser.view;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GridDataStore {
    private List items = null;
    private List favorites = null;
    private Map titleMap = new HashMap();
    private Map urlMap = new HashMap();

    /**
     * Strips a single trailing slash, so "site/" and "site" share a key; null passes through
     * unchanged.
     */
    private static String normalizeUrl(String url) {
        return url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Null sites and sites with a null URL are skipped; a later site with the same key or title
     * replaces the earlier one in the map.
     */
    private void indexItems(List list) {
        for (Object object : list) {
            QuickSite site = (QuickSite) object;

            if (site != null) {
                String key = normalizeUrl(site.url);
                if (key != null) {
                    urlMap.put(key, site);
                    titleMap.put(site.title, site);
                }
            }
        }
    }

    public final List getItems() {
        return this.items;
    }

    public final void setItems(List list) {
        this.items = list;

        urlMap.clear();
        titleMap.clear();

        this.indexItems(list);
    }

    public final boolean containsUrl(String url) {
        if (this.items == null || url == null) {
            return false;
        }

        String key = normalizeUrl(url);
        QuickSite site = (QuickSite) urlMap.get(key);

        // The add-button placeholder never counts as a saved URL. Example: "site/" normalizes to
        // "site", finds a site stored as "site", and then matches on the normalized comparison.
        if (site != null && !site.isAddButton()) {
            String siteUrl = site.url;
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(siteUrl)
                    && (url.equals(siteUrl) || normalizeUrl(url).equals(normalizeUrl(siteUrl)))) {
                return true;
            }
        }

        return false;
    }

    public final List getFavorites() {
        return this.favorites;
    }

    public final void setFavorites(List list) {
        this.favorites = list;

        urlMap.clear();
        titleMap.clear();

        this.indexItems(list);
    }

    public final Map getUrlMap() {
        return this.urlMap;
    }
}
