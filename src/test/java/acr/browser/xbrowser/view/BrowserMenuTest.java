/*
 * Exercises the browser menu dialog that a menu key-up on the browser activity opens. The first
 * test checks that a menu item reaches the activity and closes the dialog. The second checks that
 * a video resource loaded by the page turns the download item into that video's download, fetched
 * end to end from a MockWebServer. The third checks that a touch outside the panel slides the menu
 * away and that showMenu brings it back into place. openMenu returns the dialog shown last, so
 * each call reflects the menu that its own key event opened.
 */
package acr.browser.xbrowser.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download_refactor.DownloadFrontTest;
import acr.browser.xbrowser.util.FileNameGenerator;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * J7: the browser menu opened from the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserMenuTest {

    private static BrowserMenuDialog openMenu(BrowserActivity activity) {
        // The menu is opened on key-up of the menu key.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // Runs what the key handler posted, so the dialog is showing before it is fetched.
        ShadowLooper.idleMainLooper();
        return (BrowserMenuDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void itemReachesTheActivityAndCloseHidesTheMenu() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        BrowserMenuDialog dialog = openMenu(activity);
        assertTrue(dialog.isShowing());
        // menuWindow is the dialog's sliding menu view; it is visible while the dialog shows.
        assertEquals(View.VISIBLE, dialog.menuWindow.getVisibility());

        // The download item sends 9: the activity opens the downloads screen.
        dialog.findViewById(R.id.k6).performClick();
        assertEquals("acr.browser.xbrowser.download.DownloadActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Choosing an item also dismisses the dialog.
        assertFalse(dialog.isShowing());

        dialog = openMenu(activity);
        assertTrue(dialog.isShowing());
        // n6 is the close control: it hides the dialog and sets the menu view to GONE.
        dialog.findViewById(R.id.n6).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, dialog.menuWindow.getVisibility());
    }

    /**
     * A video that the page plays (the page answers its MIME type) turns the download item into
     * the video's download, which the tap fetches from a server on 127.0.0.1.
     */
    @Test
    public void videoThePageShowedIsTheMenusDownload() throws Exception {
        byte[] video = new byte[40 * 1024];
        MockWebServer server = new MockWebServer();
        // The first reply answers the app's HEAD request with the type and length only, and no
        // body.
        server.enqueue(new MockResponse().setHeader("Content-Type", "video/mp4").setHeader("Content-Length", video.length));
        // The second reply serves the 40 KiB body to the actual download.
        server.enqueue(new MockResponse().setBody(new Buffer().write(video)));
        server.start();
        // Storage permissions are granted up front, so the download does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives the download directory file-system figures (1024 blocks, 512 free and 512
        // available) for any space query made on it.
        ShadowStatFs.registerStats(FileNameGenerator.resolveDirectory(""), 1024, 512, 512);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        WebView webView = activity.getTabsManager().getCurrentTab().getWebView();
        // Sets the page the video is found on; its address comes back as the download's Referer.
        webView.loadUrl("https://videos.example/watch");
        // Reports the clip's URL as a resource that the page loaded.
        shadowOf(webView).getWebViewClient().onLoadResource(webView, server.url("/clip.mp4").toString());
        ShadowLooper.idleMainLooper();
        // Answers the JavaScript the page evaluated with the JSON string "video/mp4", the MIME
        // type found for the resource.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"video/mp4\"");

        View item = openMenu(activity).findViewById(R.id.k6);
        // The item now reads the video-download label instead of its usual text.
        assertEquals(activity.getString(R.string.dv), ((TextView) item.findViewById(R.id.jx)).getText().toString());
        item.performClick();
        // Runs the confirm-and-name steps shared with the download tests.
        DownloadFrontTest.confirmAndName();
        File file = new File(FileNameGenerator.resolveDirectory(""), "clip.mp4");
        // Waits until all 40 KiB have been written.
        DownloadFrontTest.await("downloaded video", () -> file.exists() && file.length() == video.length);
        assertEquals("HEAD", server.takeRequest().getMethod());
        // The second request, the one that fetches the body, carries the watched page as its
        // Referer.
        assertEquals("https://videos.example/watch", server.takeRequest().getHeader("Referer"));
        // Lets the download engine finish its background work before the server goes away.
        DownloadFrontTest.awaitEngineQuiet();
        server.shutdown();
    }

    @Test
    public void touchOutsideThePanelSlidesTheMenuAwayAndItReopensInPlace() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        KMenuPopWindow menu = openMenu(activity).menuWindow;
        long now = SystemClock.uptimeMillis();
        // A down event at (0, 0), outside the menu's panel.
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 0, 0));
        // Advances the main clock by one second so the slide-out animation can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, menu.getVisibility());
        // visible is the menu's own flag, cleared along with the view's visibility.
        assertFalse(menu.visible);

        View panel = menu.findViewById(R.id.k_);
        menu.showMenu();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The panel is back at its resting position, not left where the slide-out ended.
        assertEquals(0f, panel.getTranslationY(), 0f);
    }
}
