/*
 * Handler for a KMenuPopWindow, tied to the constructing thread's looper; messages go to the base
 * Handler, which ignores them.
 */
package acr.browser.xbrowser.view;

import android.os.Handler;
import android.os.Message;

final class MenuHandler extends Handler {
	
	private final KMenuPopWindow popWindow;
	
	MenuHandler(KMenuPopWindow kMenuPopWindow) {
        this.popWindow = kMenuPopWindow;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	
}
