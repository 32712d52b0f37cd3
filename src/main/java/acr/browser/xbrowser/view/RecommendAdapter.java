/*
 * Binds HistoryItem entries to rows built from R.layout.c8 and serves as the list's item-click
 * listener. RecommendListView creates it with no items. UpdateAdapterTask later replaces items and
 * calls notifyDataSetChanged, so getCount reports zero until the first non-empty load.
 */
package acr.browser.xbrowser.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.util.List;

import acr.browser.xbrowser.util.HistoryItem;

/**
 * Lists recommended sites. A click adds the site through addSiteWithFavicon. An added item shows the
 * icon, and clicking that item only shows a toast.
 */
final class RecommendAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final RecommendListView view;
    /**
     * Null until the first non-empty load; getCount, getItem and onItemClick check for that.
     */
    List items;

    RecommendAdapter(RecommendListView listView) {
        this.items = null;
        this.view = listView;
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Before any load this returns null for every position.
        return this.items == null ? null : (HistoryItem) this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id names whatever item sits at that position after
        // a reload.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View holderView;
        // Recycled rows are reused as they are; the icon's visibility is set on both branches
        // below, so it never keeps a previous item's state.
        if (convertView != null) {
            holderView = convertView;
        } else {
            holderView = LayoutInflater.from(this.view.getContext()).inflate(R.layout.c8, null);
        }
        TextView titleView = (TextView) holderView.findViewById(R.id.la);
        TextView urlView = (TextView) holderView.findViewById(R.id.lb);
        AsyncImageView picView = (AsyncImageView) holderView.findViewById(R.id.l_);
        View iconView = holderView.findViewById(R.id.lc);
        TextView addedView = (TextView) holderView.findViewById(R.id.ld);

        HistoryItem item = (HistoryItem) this.items.get(position);
        titleView.setText(item.title);
        urlView.setText(item.url);
        // summary holds the picture location. A value starting with "assets" is decoded through
        // QuickSitePresenter.loadAssetBitmap. Any other value shows placeholder R.drawable.hb and
        // is handed to loadImage.
        if (item.summary.startsWith("assets")) {
            picView.setImageBitmap(QuickSitePresenter.loadAssetBitmap(item.summary));
        } else {
            picView.setImageResource(R.drawable.hb);
            picView.loadImage(item.summary);
        }

        // Added items show the R.id.lc icon and colour the R.id.ld text with R.color.m.
        if (item.added) {
            iconView.setVisibility(View.VISIBLE);
            addedView.setTextColor(this.view.getResources().getColor(R.color.m));
        } else {
            iconView.setVisibility(View.GONE);
        }

        return holderView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks before any load are ignored.
        if (this.items == null) {
            return;
        }
        HistoryItem item = (HistoryItem) this.items.get(position);
        // Items already added only show the R.string.e_ toast.
        if (item.added) {
            Toast.makeText(this.view.getContext(), R.string.e_, Toast.LENGTH_LONG).show();
        } else if (acr.browser.xbrowser.view.QuickSiteSelfDefineView.addSiteWithFavicon((Activity) this.view.getContext(), item.url, item.title, item.summary)) {
            // The flag sits on the shared HistoryItem and stays set until UpdateAdapterTask
            // recomputes it from isInGrid.
            item.added = true;
            this.notifyDataSetChanged();
        }

    }
}
