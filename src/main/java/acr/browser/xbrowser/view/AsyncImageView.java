package acr.browser.xbrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ImageView that loads its picture from a URL through ImageLoader. A result is applied only
 * while url still names it.
 */
public class AsyncImageView extends ImageView {
    String url;
    List pendingTasks = new ArrayList();

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        this.url = url;
    }

    /**
     * Loads the image and shows it here.
     */
    public void loadImage(String url) {
        this.url = url;
        ImageLoader.getInstance(getContext()).loadImage(new ImageRequest(url), new ShowImageCallback(this));
    }

    /**
     * Loads the image and hands it to the callback, or null when the load fails.
     */
    public void loadImage(String url, BitmapCallback callback) {
        this.url = url;
        ImageLoader.getInstance(getContext()).loadImage(new ImageRequest(url), new ImageLoadListener(this, callback));
    }
}
