/*
 * Supplies recommended sites from a JSON file bundled in the app assets, as a fallback behind the
 * store. fetch asks the repository to load stored rows and wraps the callback in
 * AssetFallbackCallback, which calls loadFromAssets on an empty result. loadFromAssets finds the
 * file in the asset directory, ignoring case, reads the stream whole and parses its items array
 * into HistoryItem objects. The repository is kept in a static field that each constructor call
 * overwrites, so the fallback saves through the most recently built instance's repository.
 */
package acr.browser.xbrowser.view;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import acr.browser.xbrowser.util.HistoryItem;
import acr.browser.xbrowser.util.ListConstants;
import acr.browser.xbrowser.util.ResultHolder;

public final class AssetRecommendSource implements RepositorySource {
    public static String assetDir = "recommend";
    public static String fileName = "recommend.json";
    /**
     * Static so AssetFallbackCallback can request saves; it is null until an instance is
     * constructed.
     */
    static RecommendRepository repository;

    public AssetRecommendSource(RecommendRepository repo) {
        repository = repo;
    }

    private static ResultHolder parseStream(InputStream inputStream) {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        ResultHolder holder = null;
        try {
            // Sizes the buffer from available() and fills it with one read, then decodes the bytes
            // with the platform default charset.
            byte[] data = new byte[bufferedInputStream.available()];
            bufferedInputStream.read(data);
            holder = parseJson(new String(data));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (bufferedInputStream != null) {
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
            }
        }
        return holder;
    }

    /**
     * Each entry must carry address, name and pic strings; getString throws JSONException on a
     * missing key, and parseStream turns that into a null result for the whole file. Entries whose
     * address is in ListConstants.firstList are skipped, so three entries with one listed address
     * give two items.
     */
    private static ResultHolder parseJson(String str) throws JSONException {
        ResultHolder holder = new ResultHolder();
        JSONObject json = new JSONObject(str);
        JSONArray array = json.optJSONArray("items");
        int count = array.length();
        holder.items = new ArrayList();
        for (int i = 0; i < count; i++) {
            JSONObject item = array.getJSONObject(i);
            String url = item.getString("address");
            if (!ListConstants.firstList.contains(url)) {
                String name = item.getString("name");
                String pic = item.getString("pic");
                HistoryItem historyItem = new HistoryItem();
                // pic is kept in summary, which RecommendAdapter reads as the picture location.
                historyItem.title = name;
                historyItem.url = url;
                historyItem.summary = pic;
                holder.items.add(historyItem);
            }
        }
        return holder;
    }

    /**
     * Returns null when there is no app context, when no asset in the directory matches fileName,
     * or when listing or reading fails; the first matching name wins.
     */
    static ResultHolder loadFromAssets() {
        ResultHolder holder = null;
        Context appContext = BrowserController.getAppContext();
        if (appContext != null) {
            try {
                String[] assetList = appContext.getAssets().list(assetDir);
                int count = assetList.length;
                for (int i = 0; i < count; i++) {
                    String name = assetList[i];
                    if (name.equalsIgnoreCase(fileName)) {
                        holder = parseStream(appContext.getAssets().open(assetDir + "/" + name));
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return holder;
    }

    public final void fetch(RecommendCallback callback) {
        repository.requestLoad(new AssetFallbackCallback(this, callback));
    }

    @Override
    public final boolean upgrade() {
        return false;
    }

    @Override
    public final void load() {
        // With a null callback the load still runs, and an empty store still gets the asset items
        // saved, but no one receives the list.
        this.fetch(null);
    }

    @Override
    public final boolean isDeferred() {
        return true;
    }
}
