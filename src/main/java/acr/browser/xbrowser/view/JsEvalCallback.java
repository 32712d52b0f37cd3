/*
 * Ends the scaling step started by JsEvalRunnable once the reflow script returns; the script's
 * result value is ignored.
 */
package acr.browser.xbrowser.view;

import android.webkit.ValueCallback;

final class JsEvalCallback implements ValueCallback {
    final JsEvalRunnable owner;

    JsEvalCallback(JsEvalRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        TabController.finishScale(this.owner.owner);
    }

}
