/*
 * Receives the script result as a JSON-encoded string, strips every double quote and passes a
 * non-empty type to handleVideo; an empty result means no match and is ignored.
 */
package acr.browser.xbrowser.view;

import android.webkit.ValueCallback;

final class VideoTypeCallback implements ValueCallback {
    final VideoTypeRunnable owner;

    VideoTypeCallback(VideoTypeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // For example, "\"video/mp4\"" becomes video/mp4.
        String videoType = ((String) value).replace("\"", "");
        if (((CharSequence) videoType).length() != 0) {
            this.owner.owner.handleVideo(this.owner.videoUrl, videoType);
        }

    }
}
