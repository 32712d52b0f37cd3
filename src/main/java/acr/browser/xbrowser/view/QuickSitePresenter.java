/*
 * Builds and maintains the quick-access site list from three sources: a bundled JSON asset, a
 * shortcut database table and the repository's stored sites. load seeds an empty store from the
 * asset, folding in database rows, then posts the grid; upgrade merges a newer asset version into
 * the stored sites through mergeSites. Image-load callbacks share the pendingRequests, hasError
 * and retry state: failures reschedule through DelayedRetryTask with growing delays, while
 * successes run SyncRetryCheckTask on the looper, which can trigger the same merge.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.util.Closer;
import acr.browser.xbrowser.util.ListConstants;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuickSitePresenter
        extends WorkerThreadRunner
        implements RepositorySource, ImageRequestCallback
{
    /**
     * File name searched for, ignoring case, inside ASSET_DIR by loadBundledSites.
     */
    public static String ASSET_FILE = "homenavi.json";

    /**
     * Type given to parsed items whose address equals ADD_URL, and matched ignoring case in
     * mergeDbIntoSites.
     */
    public static String ADD_TYPE   = "add";

    public static String ADD_URL    = "add";

    public static String ASSET_DIR  = "home";

    /**
     * The TYPE_ constants are values of the type column read in readRowsIntoList and mapped there
     * to TileType; any other value, TYPE_OTHER included, becomes DEFAULT.
     */
    public static int TYPE_BOOKMARK = 1;

    public static int TYPE_DEFAULT  = 0;

    public static int TYPE_FOLDER  = 3;

    public static int TYPE_HISTORY  = 2;

    public static int TYPE_OTHER   = 4;

    /**
     * Table queried with ShortcutColumns.COLUMNS in loadSitesFromDb.
     */
    public static String TABLE_NAME= "quick_access";

    /**
     * Static, so the remaining retry budget is shared by every presenter; onFailure decrements it
     * before testing, which allows at most 19 scheduled retries.
     */
    private static int MAX_RETRIES  = 20;

    /**
     * Position in RETRY_DELAYS_MINUTES for the next retry; it starts at 0, a one-minute delay.
     */
    private int retryIndex = 0;

    private int[] RETRY_DELAYS_MINUTES = new int[]{1, 2, 4, 8, 16, 32, 64};

    /**
     * Set by the first image failure and cleared nowhere in this class; it stops notifyView and
     * the merge in SyncRetryCheckTask.
     */
    boolean hasError;

    /**
     * Recorded by load when getSites(true) returned null or an empty list; mergeSites and
     * SyncRetryCheckTask branch on it.
     */
    boolean listEmpty;

    public AppPreferences settings;

    OnRefreshListener view;

    /**
     * Bundled data that SyncRetryCheckTask passes to mergeSites once pendingRequests reaches zero.
     */
    ResultHolder pendingData;

    /**
     * Count of outstanding image requests, decremented by onFailure and by SyncRetryCheckTask
     * after each success.
     */
    int pendingRequests;

    /**
     * Bundled sites converted in load, kept as the base that mergeDbIntoSites extends.
     */
    private List pendingSites;

    private QuickSiteRepository repository;

    @Override
    public final boolean isDeferred()
    {
        return false;
    }

    // Merges the bundled sites into the stored ones and saves the result
    long mergeSites(ResultHolder bundled)
    {
        // Bundled items are indexed twice, by number and by URL, with add buttons split off;
        // removing an entry from byUrl marks it as already placed, and whatever remains is slotted
        // by position later.
        List items = bundled.items;
        ArrayList keptSites = new ArrayList();
        ArrayList customSites = new ArrayList();
        ArrayList addButtons = new ArrayList();
        HashMap byNumber = indexByNumber(items);
        HashMap byUrl = indexSitesByUrl(items, addButtons);
        // Returns 0 and stores nothing when the repository gives no list.
        List storedSites = this.repository.getSites(true);
        if (storedSites == null)
            return 0L;
        Iterator siteIterator = storedSites.iterator();
        while (siteIterator.hasNext())
        {
            QuickSite site = (QuickSite) siteIterator.next();
            // Stored add buttons are skipped; the bundled ones collected in addButtons are
            // appended at the end instead.
            if (!site.isAddButton())
            {
                // URLs are trimmed the same way parseItems trims bundled ones, so lookups in byUrl
                // match.
                if (!site.url.isEmpty())
                    site.url = stripTrailingSlash(site.url);
                // Custom sites end up after the slotted ones, except an unpinned custom site whose
                // URL is bundled, which takes a kept slot instead.
                if (site.isCustom)
                {
                    if (!byUrl.containsKey(site.url))
                    {
                        // A custom site whose number matches a bundled item drops that bundled
                        // item from both maps, so the custom site replaces it.
                        if (byNumber.containsKey(site.number))
                        {
                            byUrl.remove(((IndexedQuickAccessItem) byNumber.get(site.number)).url);
                            byNumber.remove(site.number);
                        }
                        customSites.add(site);
                    }
                    else if (byUrl.containsKey(site.url))
                        if (site.pinned)
                        {
                            byUrl.remove(site.url);
                            customSites.add(site);
                        }
                        else
                        {
                            // The stored site stands for the bundled one, which is not slotted too.
                            byUrl.remove(site.url);
                            keptSites.add(site);
                        }
                }
                else if (!byUrl.containsKey(site.url))
                {
                    // A stored site whose URL is no longer bundled survives unless it was pinned
                    // at position 0 or its number is reused; a reused number swaps in the bundled
                    // item as pinned, and a site pinned at 0 with an unused number is dropped.
                    boolean pinnedFirst = site.pinned && site.position == 0L;
                    if (!pinnedFirst && !byNumber.containsKey(site.number))
                    {
                        keptSites.add(site);
                    }
                    else if (byNumber.containsKey(site.number))
                    {
                        QuickSite bundledSite = (QuickSite) byNumber.get(site.number);
                        bundledSite.pinned = true;
                        keptSites.add(bundledSite);
                        byUrl.remove(bundledSite.url);
                    }
                }
                else
                {
                    // A bundled item with no fixed index takes the stored site's place; one with
                    // an index stays in byUrl for orderByPosition.
                    IndexedQuickAccessItem bundledItem = (IndexedQuickAccessItem) byUrl.get(site.url);
                    if (bundledItem.index < 0)
                    {
                        bundledItem.pinned = true;
                        keptSites.add(bundledItem);
                        byUrl.remove(site.url);
                    }
                }
            }
        }
        // orderByPosition empties byUrl; leftovers without an index get keys counting up from
        // storedSites.size() - 1, so with 5 stored sites they take 4, 5, 6 and so on.
        TreeMap byPosition = orderByPosition(byUrl, storedSites.size() - 1);
        ArrayList merged = new ArrayList();
        int total = keptSites.size() + items.size();
        int keptIndex = 0;
        // Each slot takes, in order, the bundled item keyed by that slot, else the next kept site,
        // else a leftover from byUrl, else the lowest remaining key; with kept [A], keys {5: X}
        // and total 3 the result is A, then X at slot 1, then nothing.
        for (int slot = 0; slot < total; slot++)
        {
            if (byPosition.containsKey(slot))
            {
                IndexedQuickAccessItem positioned = (IndexedQuickAccessItem) byPosition.get(slot);
                positioned.pinned = true;
                byPosition.remove(Integer.valueOf(slot));
                merged.add(positioned);
            }
            else if (!keptSites.isEmpty() && keptIndex < keptSites.size())
            {
                merged.add(keptSites.get(keptIndex));
                keptIndex++;
            }
            else if (!byUrl.isEmpty())
            {
                Iterator remainingIterator = byUrl.entrySet().iterator();
                IndexedQuickAccessItem remaining = (IndexedQuickAccessItem) ((Map.Entry) remainingIterator.next()).getValue();
                remaining.pinned = true;
                merged.add(remaining);
                remainingIterator.remove();
            }
            else if (!byPosition.isEmpty())
            {
                int firstKey = ((Integer) byPosition.firstKey()).intValue();
                IndexedQuickAccessItem first = (IndexedQuickAccessItem) byPosition.get(Integer.valueOf(firstKey));
                byPosition.remove(Integer.valueOf(firstKey));
                first.pinned = true;
                merged.add(first);
            }
        }
        // Custom sites and then add buttons always follow the slotted ones.
        merged.addAll(merged.size(), customSites);
        merged.addAll(merged.size(), addButtons);
        long stored = 0L;
        // The condition reduces to: store unless the list was empty at load and the browser
        // controller is already initialized.
        if ((!BrowserController.getInstance().isInitialized() && this.listEmpty) || !this.listEmpty)
        {
            // storeSites replaces every stored site synchronously, on the calling thread.
            stored = this.repository.storeSites(merged);
            Iterator mergedIterator = merged.iterator();
            while (mergedIterator.hasNext())
            {
                QuickSite mergedSite = (QuickSite) mergedIterator.next();
                if ((mergedSite != null) && (mergedSite.imageUrl != null))
                    ImageLoader.getInstance(BrowserController.getAppContext());
            }
            // A positive store result posts the fresh list under 2318 through setFavorites rather
            // than as items.
            if (stored > 0L)
            {
                List refreshedSites = this.repository.getSites(false);
                postSitesMessage(refreshedSites, true);
            }
        }
        return stored;
    }

    /**
     * Reads available() bytes in a single read, decodes them with the platform charset and parses
     * them; any I/O or JSON error gives null, and the stream is closed either way.
     */
    private static ResultHolder readSitesFromStream(InputStream input)
    {
        BufferedInputStream bufferedInput = new BufferedInputStream(input);
        ResultHolder result;
        try
        {
            byte[] buffer = new byte[bufferedInput.available()];
            bufferedInput.read(buffer);
            result = parseSitesJson(new String(buffer));
        }
        catch (IOException e)
        {
            e.printStackTrace();
            result = null;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = null;
        }
        try
        {
            bufferedInput.close();
        }
        catch (IOException ignored)
        {
        }
        return result;
    }

    /**
     * Splits items into add buttons, appended to addButtons, and a URL map of the rest; a repeated
     * URL keeps the later item.
     */
    private static HashMap indexSitesByUrl(List items, List addButtons)
    {
        HashMap byUrl = new HashMap();
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            IndexedQuickAccessItem item = (IndexedQuickAccessItem) iterator.next();
            if (item.isAddButton())
                addButtons.add(item);
            else
                byUrl.put(item.url, item);
        }
        return byUrl;
    }

    /**
     * Removes, in place, at most the first app promotion whose URL is missing from the
     * controller's entries and returns the same list; with a null entries map nothing is removed.
     */
    public static List removeStalePromotion(List sites)
    {
        Map entries = BrowserController.getInstance().getEntries();
        Iterator iterator = sites.iterator();
        QuickSite staleSite = null;
        boolean found = false;
        while (iterator.hasNext())
        {
            QuickSite site = (QuickSite) iterator.next();
            if ((site != null) && (entries != null) && (site.isAppPromotion()) && (!entries.containsKey(site.url)))
            {
                staleSite = site;
                found = true;
                break;
            }
        }
        if (found)
            sites.remove(staleSite);
        return sites;
    }

    /**
     * Turns database tiles into non-custom sites, borrowing the number from a bundled site with
     * the same URL or using an empty string, and appends the bundled add button last; that element
     * is null when no bundled site has the add type, and if several do the last one wins.
     */
    private static List mergeDbIntoSites(List sites, ArrayList tiles)
    {
        HashMap byUrl = new HashMap();
        Iterator siteIterator = sites.iterator();
        QuickSite addButton = null;
        while (siteIterator.hasNext())
        {
            QuickSite site = (QuickSite) siteIterator.next();
            byUrl.put(site.url, site);
            if (site.type.compareToIgnoreCase(ADD_TYPE) == 0)
                addButton = site;
        }
        ArrayList merged = new ArrayList();
        Iterator tileIterator = tiles.iterator();
        while (tileIterator.hasNext())
        {
            Tile tile = (Tile) tileIterator.next();
            // Slots that no row filled stay null and are skipped.
            if ((tile != null) && (tile.flags != 1) && (tile.color != TileType.HISTORY))
            {
                QuickSite site = new QuickSite();
                site.isCustom = false;
                site.icon = tile.bitmap;
                if (byUrl.containsKey(tile.url))
                    site.number = ((QuickSite) byUrl.get(tile.url)).number;
                else
                    site.number = "";
                site.title = tile.title;
                site.type = "site";
                site.url = tile.url;
                site.position = tile.size;
                // Only tiles from DEFAULT rows come back pinned; bookmark and folder tiles stay
                // unpinned.
                site.pinned = (tile.color == TileType.DEFAULT);
                merged.add(site);
            }
        }
        merged.add(addButton);
        return merged;
    }

    /**
     * Moves every entry out of sites into a map keyed by slot: the item's own index when it is 0
     * or more, otherwise the next counter value starting at nextFreePosition.
     */
    @SuppressLint({"UseSparseArrays"})
    private static TreeMap orderByPosition(HashMap sites, int nextFreePosition)
    {
        TreeMap byPosition = new TreeMap();
        Iterator iterator = sites.keySet().iterator();
        int position = nextFreePosition;
        while (iterator.hasNext())
        {
            String url = (String) iterator.next();
            int index = ((IndexedQuickAccessItem) sites.get(url)).index;
            if (index >= 0)
            {
                byPosition.put(Integer.valueOf(index), sites.get(url));
                iterator.remove();
            }
            else
            {
                byPosition.put(Integer.valueOf(position), sites.get(url));
                iterator.remove();
                position++;
            }
        }
        return byPosition;
    }

    /**
     * Builds one item per entry of the items array, each with index -1, a slash-trimmed address
     * and its asset icon.
     */
    private static void parseItems(ResultHolder holder, JSONObject json)
            throws JSONException
    {
        JSONArray itemsArray = json.optJSONArray("items");
        int count = itemsArray.length();
        holder.items = new ArrayList();
        for (int position = 0; position < count; position++)
        {
            IndexedQuickAccessItem item = new IndexedQuickAccessItem();
            JSONObject itemJson = itemsArray.getJSONObject(position);
            item.index = -1;
            item.title = itemJson.optString("name");
            item.url = stripTrailingSlash(itemJson.optString("address"));
            // An address of add marks the entry as an add button whatever its declared type.
            if (ADD_URL.equals(item.url))
                item.type = ADD_TYPE;
            else
                item.type = itemJson.optString("type");
            item.imageUrl = itemJson.optString("pic");
            item.icon = loadAssetBitmap(item.imageUrl);
            item.number = itemJson.optString("number");
            // An item is kept only if its URL is not in ListConstants.firstList and it is either
            // titled add, ignoring case, or has both a URL and a title.
            if ((!ListConstants.firstList.contains(item.url)) && ((item.title.compareToIgnoreCase("add") == 0) || ((!item.url.isEmpty()) && (!item.title.isEmpty()))))
                holder.items.add(item);
        }
    }

    /**
     * Places rows into tiles by each row's slot column, not by row order, reading columns by fixed
     * index.
     */
    private static void readRowsIntoList(Cursor cursor, ArrayList tiles)
    {
        if (cursor.moveToFirst())
        {
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                String title = cursor.getString(1);
                String url = cursor.getString(2);
                int type = cursor.getInt(7);
                int noIcon = cursor.getInt(12);
                int slot = cursor.getInt(3);
                cursor.getInt(cursor.getColumnIndex("deleteable"));
                int sortOrder = cursor.getInt(11);
                cursor.getInt(9);
                // A row without a URL never decodes its icon blob.
                if (TextUtils.isEmpty(url))
                    noIcon = 1;
                Bitmap bitmap = null;
                if (noIcon == 0)
                {
                    byte[] blob = cursor.getBlob(6);
                    if (blob != null)
                    {
                        try
                        {
                            // Running out of memory while decoding leaves the tile without a
                            // bitmap instead of ending the load.
                            bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                        }
                        catch (OutOfMemoryError ignored)
                        {
                        }
                    }
                }
                Tile tile = new Tile(bitmap, url, title, noIcon, sortOrder);
                if (type == TYPE_DEFAULT)
                    tile.color = TileType.DEFAULT;
                else if (type == TYPE_BOOKMARK)
                    tile.color = TileType.BOOKMARK;
                else if (type == TYPE_FOLDER)
                    tile.color = TileType.FOLDER;
                else if (type == TYPE_HISTORY)
                    tile.color = TileType.HISTORY;
                else
                    tile.color = TileType.DEFAULT;
                // Only slots 0 to 7 are placed, and set needs the slot to be below the row count
                // the list was sized to; history rows and rows lacking a title or URL are placed
                // but flagged 1, which mergeDbIntoSites skips.
                if ((slot >= 0) && (slot < 8))
                {
                    if ((tile.color == TileType.HISTORY) || (TextUtils.isEmpty(title)) || (TextUtils.isEmpty(url)))
                        tile.flags = 1;
                    tiles.set(slot, tile);
                }
                cursor.moveToNext();
            }
        }
    }

    /**
     * Wraps the list in a GridDataStore and sends it to the browser controller: 2318 with
     * setFavorites when favorites is true, otherwise 2317 with setItems.
     */
    private static void postSitesMessage(List sites, boolean favorites)
    {
        GridDataStore gridDataStore = new GridDataStore();
        Message message = Message.obtain();
        if (favorites)
        {
            message.what = 2318;
            gridDataStore.setFavorites(sites);
        }
        else
        {
            message.what = 2317;
            gridDataStore.setItems(sites);
        }
        message.obj = gridDataStore;
        BrowserController.getInstance().sendMessage(message);
    }

    public static Bitmap loadAssetBitmap(String path)
    {
        Bitmap bitmap = null;
        InputStream input;
        if (path.startsWith("assets://"))
        {
            String assetPath = path.replaceAll("assets://", "");
            try
            {
                input = BrowserController.getAppContext().getAssets().open(assetPath);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                input = null;
            }
        }
        else
        {
            input = null;
        }
        if (input != null)
        {
            try
            {
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            }
            catch (IOException e)
            {
                try
                {
                    input.close();
                }
                catch (IOException closeError)
                {
                    closeError.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Maps each item's number to the item; items sharing a number, empty ones included, leave only
     * the last.
     */
    private static HashMap indexByNumber(List items)
    {
        HashMap byNumber = new HashMap();
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            IndexedQuickAccessItem item = (IndexedQuickAccessItem) iterator.next();
            byNumber.put(item.number, item);
        }
        return byNumber;
    }

    /**
     * Returns null when the text is not a JSON object; otherwise the version field goes into
     * holder.index, 0 if absent, and JSON errors inside parseItems propagate to the caller.
     */
    private static ResultHolder parseSitesJson(String text)
            throws JSONException
    {
        ResultHolder holder = new ResultHolder();
        JSONObject json;
        try
        {
            json = new JSONObject(text);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }
        holder.index = json.optInt("version");
        parseItems(holder, json);
        return holder;
    }

    /**
     * Drops one trailing slash: a.com/ becomes a.com and a.com// becomes a.com/; null and empty
     * strings come back unchanged.
     */
    private static String stripTrailingSlash(String url)
    {
        if ((!TextUtils.isEmpty(url)) && (url.endsWith("/")))
            return url.substring(0, -1 + url.length());
        return url;
    }

    /**
     * Refreshes the view only while no image failure has been recorded.
     */
    final void notifyView() {
        if (!hasError)
            view.onRefresh();
    }

    /**
     * Lists ASSET_DIR and reads the first file whose name matches ASSET_FILE ignoring case; a null
     * context, no match or an I/O error gives null.
     */
    private static ResultHolder loadBundledSites() {
        ResultHolder result = null;
        Context context = BrowserController.getAppContext();
        if (context != null) {
            try {
                for (String name : context.getAssets().list(ASSET_DIR)) {
                    if (name.equalsIgnoreCase(ASSET_FILE)) {
                        InputStream input = context.getAssets()
                                .open(new StringBuilder().append(ASSET_DIR)
                                        .append("/").append(name).toString());
                        if (input != null) {
                            result = readSitesFromStream(input);
                        }
                        return result;
                    }
                }
                return result;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads every row of TABLE_NAME into a list presized with one null per row, so slots no row
     * claims stay null; an empty table or any exception returns null, and the cursor is closed in
     * every case.
     */
    private static ArrayList loadSitesFromDb()
    {
        Context context = BrowserApp.appContext;
        Cursor cursor = null;
        try
        {
            cursor = BrowserProvider.getInstance(context).getReadableDatabase().query(TABLE_NAME, ShortcutColumns.COLUMNS, null, null, null, null, null);
            if (cursor.getCount() <= 0)
                return null;
            ArrayList tiles = new ArrayList(cursor.getCount());
            for (int position = 0; position < cursor.getCount(); position++)
                tiles.add(null);
            readRowsIntoList(cursor, tiles);
            return tiles;
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            Closer.closeQuietly(cursor);
        }
    }

    /**
     * Merges the bundled list only when its version is above the stored one, and records the new
     * version only after the merge stored rows; with bundled 5 and stored 4, a merge storing
     * nothing leaves 4, so the next call tries again.
     */
    @Override
    public final boolean upgrade() {
        ResultHolder bundled = loadBundledSites();
        boolean isSynced = false;
        if (bundled != null) {
            int bundledVersion = bundled.index;
            if (bundledVersion > this.settings.getStoredVersion()) {
                long stored = this.mergeSites(bundled);
                if (stored > 0L) {
                    isSynced = true;
                }
                if (isSynced) {
                    this.settings.setStoredVersion(bundledVersion);
                }
            }
        }

        return isSynced;
    }

    /**
     * Counting and the possible merge happen in SyncRetryCheckTask on the looper rather than in
     * this callback.
     */
    @Override
    public final void onSuccess(ImageRequest request) {
        runOnLooper(new SyncRetryCheckTask(this));
    }

    /**
     * When getSites(true) is null or empty, the bundled sites are converted with every entry
     * pinned, merged with database tiles if any, and saved; unless the asset is missing, the
     * stored list is then posted as items.
     */
    @Override
    public final void load() {
        List sites = this.repository.getSites(true);
        this.listEmpty = sites == null ? true : sites.isEmpty();
        if (sites == null || sites.isEmpty()) {
            ResultHolder bundled = loadBundledSites();
            if (bundled == null) {
                return;
            }
            List bundledItems = bundled.items;
            ArrayList bundledSites = new  ArrayList();
            for (IndexedQuickAccessItem item : (List<IndexedQuickAccessItem>) bundledItems) {
                QuickSite site = new QuickSite();
                site.imageUrl = item.imageUrl;
                site.pinned = true;
                site.number = item.number;
                site.title = item.title;
                site.type = item.type;
                site.url =  item.url;
                site.icon =  item.icon;
                bundledSites.add(site);
            }
            this.pendingSites = bundledSites;
            ArrayList dbSites = null;
            try {
                dbSites = loadSitesFromDb();
            } catch (Exception e) {
                e.printStackTrace();
            }
            List mergedSites = dbSites != null && !dbSites.isEmpty()
                    ? mergeDbIntoSites(this.pendingSites, dbSites)
                    : this.pendingSites;
            // saveSites queues replaceAll on the looper instead of writing here.
            this.repository.saveSites(mergedSites);
        }
        postSitesMessage(this.repository.getSites(false), false);
    }

    /**
     * Every failure decrements pendingRequests and sets hasError; a retry is scheduled only for a
     * request with a URL while the shared budget lasts, waiting RETRY_DELAYS_MINUTES[retryIndex]
     * minutes, so the third retry waits 4 minutes, 240000 ms.
     */
    @Override
    public final void onFailure(ImageRequest request, Exception exception) {
        pendingRequests--;
        // The view hears of the failure before the flag stops later refreshes.
        notifyView();
        hasError = true;
        if (request.getUrl() != null
                && !request.getUrl().isEmpty()
                && --MAX_RETRIES > 0
                && retryIndex >= 0
                && retryIndex < RETRY_DELAYS_MINUTES.length) {
            BackgroundExecutor.postDelayed(
                    new DelayedRetryTask(this, request),
                    RETRY_DELAYS_MINUTES[retryIndex] * 1000 * 60
            );
            // retryIndex stops advancing at the last entry, so every later retry reuses 64
            // minutes.
            if(RETRY_DELAYS_MINUTES.length != retryIndex + 1){
                retryIndex++;
            }
        }
    }

    /**
     * inject runs before the fields are set; view is the browser controller singleton.
     */
    public QuickSitePresenter(QuickSiteRepository repository)
    {
        BrowserApp.getAppComponent().inject(this);
        this.repository = repository;
        this.view = BrowserController.getInstance();
    }
}
