/*
 * Handler on the looper given by BrowserController. It applies grid data carried in messages to
 * the controller's store and then refreshes the activity; codes 2315 and 2322 only refresh, and
 * the other listed codes do nothing.
 */
package acr.browser.xbrowser.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainHandler extends Handler {
	
	final BrowserController controller;

	public MainHandler(BrowserController controller, Looper looper) {
		super(looper);

		this.controller = controller;
	}


	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 2048:
			break;
		case 2309:
			break;
		case 2310:
			break;
		case 2315:
			controller.refreshBrowser();
			break;
		case 2316:
			break;
		case 2317:
			// message.obj must be a GridDataStore, or this cast throws.
			GridDataStore queryEntry = (GridDataStore) message.obj;

			// copy items into GridDataStore
			controller.items.setItems(queryEntry.getItems());

			controller.refreshBrowser();
			break;
		case 2318:
			GridDataStore favEntry = (GridDataStore) message.obj;
			// The favorites list is stored twice, as the favorites and as the items, before the
			// refresh.
			controller.items.setFavorites(favEntry.getFavorites());

			// copy items into GridDataStore
			controller.items.setItems(favEntry.getFavorites());

			controller.refreshBrowser();

			break;
		case 2320:
			break;
		case 2321:
			break;
		case 2322:
            controller.refreshBrowser();
			break;
		default:
			break;
		}
	}
}
