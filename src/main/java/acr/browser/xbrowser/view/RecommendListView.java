/*
 * Page that shows the recommended-site list. Selecting page 1 requests one fetch through the
 * shared repository and turns on item clicks. Pages 2 to 5 turn clicks off, so taps there do
 * nothing.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class RecommendListView extends LinearLayout implements PageSelectedListener {

    ListView listView;
    RecommendAdapter adapter;
    /**
     * Set when the first fetch is requested and never cleared, so later selections of page 1 keep
     * the adapter's items without fetching again.
     */
    boolean loading;

    public RecommendListView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.ca, this);
        listView = (ListView) findViewById(R.id.lo);
        adapter = new RecommendAdapter(this);
        listView.setAdapter(adapter);
        loading = false;
    }

    @Override
    public final void onPageSelected(int page) {
        // A page outside 1 to 5 leaves the click listener as it was.
        switch (page) {
            case 1:
                if (!loading) {
                    loading = true;
                    BrowserViewManager.getInstance().getRecommendRepository().requestFetch(new ListUpdateCallback(this));
                }
                // The listener is reattached on every selection of page 1 because other pages
                // clear it.
                listView.setOnItemClickListener(adapter);
                return;
            case 2:
            case 3:
            case 4:
            case 5:
                listView.setOnItemClickListener(null);
                return;
        }
    }

    @Override
    public final Object getTag(int key) {
        // For this one key the tag is the R.string.fz resource id as an Integer; every other key
        // falls back to the stored tags.
        if (key == 2146435074) {
            return Integer.valueOf(R.string.fz);
        }
        return super.getTag(key);
    }
}
