/*
 * Fetches a quick site's info and its icon in two steps through GridFetcher. fetchIcon starts a
 * GridLoadTask thread, and results come back to onResult with the action mapped through
 * ActionOrdinalMap. Case 1 parses the info, posts a ShortcutUpdateTask to store the name and image
 * URL, and starts a BytesLoadTask thread for the icon bytes. Case 2 hands those bytes to
 * IconDecodeTask. retryDelays and retryIndex drive the retry schedule inside IconDecodeTask.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.util.JsonResult;

import android.text.TextUtils;

public final class ShortcutIconLoader implements GridCallback {
    /**
     * Shared by all loaders; IconDecodeTask decrements it after each failed decode and stops
     * retrying once it reaches zero.
     */
    static int MAX_RETRIES = 20;
    /**
     * Waits between retries, in minutes, chosen by retryIndex.
     */
    int[] retryDelays = new int[]{1, 2, 4, 8, 16, 32, 64};
    int retryIndex = 0;
    QuickSite item;
    boolean isNew;
    private GridFetcher manager = null;

    public ShortcutIconLoader(QuickSite item) {
        this.manager = new GridFetcher();
        this.item = item;
        this.isNew = true;
    }

    @Override
    public final void onResult(int tag, JsonResult result, int action) {
        switch (ActionOrdinalMap.actionMap[action - 1]) {
            case 1: {
                if (result.isSuccess()) {
                    GridItem gridItem = this.manager.parseItem((String) result.getValue());
                    if (gridItem != null) {
                        BackgroundExecutor.post(new ShortcutUpdateTask(this, gridItem));
                        GridFetcher fetcher = this.manager;
                        String url = gridItem.url;
                        new Thread(new BytesLoadTask(fetcher, tag, url), "UpdateGridManager.updateShortcut").start();
                    }
                }

                break;
            }
            case 2: {
                byte[] value = (byte[]) result.getValue();

                BackgroundExecutor.post(new IconDecodeTask(this, value, result, tag));
                break;
            }
            default:
                break;
        }
    }

    public final void fetchIcon(int tag, String shortcutUrl) {
        this.manager.setListener(this);
        GridFetcher fetcher = this.manager;

        // A negative tag or an empty URL starts nothing, although the listener has already been
        // set.
        if (tag < 0 || TextUtils.isEmpty(shortcutUrl)) {
            return;
        }

        new Thread(new GridLoadTask(fetcher, tag, shortcutUrl), "UpdateGridManager.doUpdate").start();
    }
}
