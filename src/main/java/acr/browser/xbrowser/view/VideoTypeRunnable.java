/*
 * Looks up the MIME type of a video in the WebView page. The script finds the first video element
 * whose currentSrc equals the url, then takes the type of its source child with the same src; it
 * returns '' when nothing matches. VideoTypeCallback receives the result.
 */
package acr.browser.xbrowser.view;

import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

final class VideoTypeRunnable implements Runnable {
    final TabController owner;
    final WebView webView;
    final String videoUrl;
    VideoTypeRunnable(TabController owner, WebView webView, String videoUrl) {
        this.owner = owner;
        this.webView = webView;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void run() {
        // evaluateJavascript needs API 19, so on older devices nothing runs and handleVideo is
        // never called.
        if (Build.VERSION.SDK_INT >= 19) {
            // the url is passed as a quoted string literal so it cannot break out of the script
            this.webView.evaluateJavascript("(function(videoUrl){var videos=document.getElementsByTagName('video');var videoType='';for(var i=0;i<videos.length;i++){if(videos[i].currentSrc==videoUrl){var sourceList=videos[i].getElementsByTagName('source');for(var j=0;j<sourceList.length;j++){if(sourceList[j].src==videoUrl){videoType=sourceList[j].type;break;}}\nbreak;}}\nreturn videoType;})(" + JSONObject.quote(this.videoUrl) + ");", (ValueCallback)(new VideoTypeCallback(this)));
        }

    }

}
