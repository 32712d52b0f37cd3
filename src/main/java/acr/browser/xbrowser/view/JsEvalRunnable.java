/*
 * Applies a scale to the tab controller, prepares it, then runs the reflow script in the WebView;
 * JsEvalCallback calls finishScale when the script returns, so the three scale steps always run in
 * that order.
 */
package acr.browser.xbrowser.view;

import android.webkit.ValueCallback;
import android.webkit.WebView;

final class JsEvalRunnable implements Runnable {
    final TabController owner;
    final float scale;
    final WebView webView;


    JsEvalRunnable(TabController owner, float scale, WebView webView) {
        this.owner = owner;
        this.scale = scale;
        this.webView = webView;
    }

    @Override
    public final void run() {
        TabController.applyScale(this.owner, this.scale);
        TabController.prepareScale(this.owner);
        this.webView.evaluateJavascript(ReflowScript.get(), (ValueCallback)(new JsEvalCallback(this)));
    }

}
