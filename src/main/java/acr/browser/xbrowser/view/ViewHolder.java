/*
 * Caches one grid cell's subviews, stored as the view's tag, so GridAdapter can rebind a recycled
 * cell without looking them up again.
 */
package acr.browser.xbrowser.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
    final GridAdapter adapter;
    RelativeLayout background;
    TextView title;
    ImageView icon;
    ImageView badge;
    AsyncImageView thumbnail;

    private ViewHolder(GridAdapter adapter) {
        this.adapter = adapter;
    }

    ViewHolder(GridAdapter adapter, byte unused) {
        this(adapter);
    }
}
