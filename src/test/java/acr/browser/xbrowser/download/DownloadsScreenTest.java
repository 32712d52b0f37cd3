/*
 * Robolectric tests that run real downloads from a MockWebServer through DownloadController, then
 * check what the downloads screen and the browser's toast show. setUp starts the server, clears
 * FileProvider's cached roots, and launches a BrowserActivity that it registers with
 * BrowserController; tearDown waits for the engine to go quiet before destroying the screens and
 * stopping the server. Because the engine works off the main thread, the helpers poll: up to 200
 * rounds of a 20 ms main-looper idle and a 30 ms sleep, then an AssertionError.
 */
package acr.browser.xbrowser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download_refactor.DownloadContract;
import acr.browser.xbrowser.download_refactor.DownloadFrontTest;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.Request;
import acr.browser.xbrowser.util.FileNameGenerator;
import acr.browser.xbrowser.view.BrowserController;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The downloads screen and the downloaded toast, on downloads that the engine fetches from a
 * server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and queue of
     * responses.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;
    private ActivityController<BrowserActivity> browser;
    private ActivityController<DownloadActivity> screen;

    @Before
    public void setUp() throws Exception {
        server.start();
        // FileProvider keeps the roots of the first app that asked (an earlier test's folders).
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        context = RuntimeEnvironment.getApplication();
        browser = Robolectric.buildActivity(BrowserActivity.class).setup();
        // Set before any download starts, so code that looks up the browser screen through
        // BrowserController finds this test's activity.
        BrowserController.getInstance().setBrowserActivity(browser.get());
    }

    @After
    public void tearDown() throws Exception {
        // Waits for the engine first, so no download still running touches the activities or the
        // server while they are torn down.
        DownloadFrontTest.awaitEngineQuiet();
        // Either field may already be null when a test destroyed that screen itself.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (browser != null) {
            browser.pause().stop().destroy();
        }
        server.shutdown();
    }

    /** A download as StartDownloadTask hands it to the manager; returns its id. */
    private long start(String name, int size, boolean slow) throws Exception {
        // The body is size zero bytes.
        MockResponse response = new MockResponse().setBody(new Buffer().write(new byte[size]));
        // A slow body sends 4096 bytes every 500 ms, so 256 KiB takes about 32 seconds and is
        // still running when the test looks at it; a fast one arrives at once.
        server.enqueue(slow ? response.throttleBody(4096, 500, TimeUnit.MILLISECONDS) : response);
        Request request = new Request(Uri.parse(server.url("/" + name).toString()));
        request.setStatus(6);
        request.setDestination(FileNameGenerator.resolveDirectory(""), name);
        DownloadController.getInstance().startDownload(request);
        // A slow download is awaited only until it runs and a fast one until it succeeds, so the
        // caller gets its id in a known state.
        return awaitStatus(name, slow ? DownloadContract.STATUS_RUNNING : DownloadContract.STATUS_SUCCESS);
    }

    /** Waits for the row saved for name to reach status; returns its id. */
    private long awaitStatus(String name, int status) throws Exception {
        // Reads the engine's downloads.db directly rather than through any screen.
        SQLiteDatabase db = context.openOrCreateDatabase("downloads.db", Context.MODE_PRIVATE, null);
        try {
            for (int i = 0; i < 200; i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                // The hint must end in a slash and the name, and the first matching row is the one
                // checked.
                Cursor cursor = db.rawQuery("SELECT _id, status FROM downloads WHERE hint LIKE ?", new String[]{"%/" + name});
                try {
                    // A row that exists with another status keeps the loop going, since the status
                    // passes through earlier values first.
                    if (cursor.moveToFirst() && cursor.getInt(1) == status) {
                        return cursor.getLong(0);
                    }
                } finally {
                    cursor.close();
                }
                // Idling the main looper only runs main-thread work; the sleep gives the engine's
                // other threads real time.
                Thread.sleep(30);
            }
        } finally {
            db.close();
        }
        // Thrown after 200 tries, so a stuck download fails the test instead of hanging it.
        throw new AssertionError(name + " never reached status " + status);
    }

    private interface Check {
        boolean done();
    }

    private static void await(String what, Check check) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Checked after each idle, so the UI updates the engine posted have run before the
            // condition reads them.
            if (check.done()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError(what);
    }

    /** The row the downloads list shows for id, or null. */
    private DownloadListItemView row(long id) {
        // Only the direct children of the hw view are searched.
        ViewGroup list = (ViewGroup) screen.get().findViewById(R.id.hw);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A row matches when its item id equals the id that start or awaitStatus returned.
            if (child instanceof DownloadListItemView && ((DownloadListItemView) child).getItemId() == id) {
                return (DownloadListItemView) child;
            }
        }
        return null;
    }

    private static int group(View row) {
        // The tag under hj holds the row's group; the tests expect 0 for a running download and 1
        // for a finished one.
        return (Integer) row.getTag(R.id.hj);
    }

    /** The clickable view in the tree of root that shows text. */
    private static View withText(View root, String text) {
        // Only a clickable TextView with exactly this text counts, so a label with the same words
        // is passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isClickable()) {
            return root;
        }
        // Searched depth-first with children in order; the first match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row's action button offers its menu: delete, then the dialog whose "delete the file
     * too" box starts checked.
     */
    private void deleteWithTheFile(long id) {
        row(id).findViewById(R.id.hr).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.eo);
        // performItemClick needs a view, so the adapter builds a new one for position 0, the
        // delete entry.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The checkbox is left as it is, so the file is deleted along with the row.
        withText(dialog.getWindow().getDecorView(), context.getString(R.string.a5)).performClick();
    }

    /** The screen as the notification's "open manager" action opens it. */
    private void openScreen() {
        // FLAG_ACTIVITY_NEW_TASK matches a start from outside any activity, as from a
        // notification.
        screen = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(context, DownloadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
    }

    @Test
    public void screenListsRunningAndFinishedDownloadsInTheirGroupsWithLiveProgress() throws Exception {
        long finished = start("done.apk", 2048, false);
        long running = start("slow.bin", 256 * 1024, true);
        // Opened from the notification after the browser screen is gone.
        browser.pause().stop().destroy();
        // Cleared so tearDown does not destroy it a second time.
        browser = null;
        openScreen();

        // The rows appear only once the screen has loaded the downloads, so they are awaited
        // rather than read at once.
        await("both rows shown", () -> row(finished) != null && row(running) != null);
        assertEquals(0, group(row(running)));
        assertEquals(1, group(row(finished)));
        // A finished package shows its install footer.
        assertEquals(View.VISIBLE, row(finished).findViewById(R.id.ho).getVisibility());

        ProgressBar bar = (ProgressBar) row(running).findViewById(R.id.f7);
        // Progress is read once here; the await then needs a larger value, which the throttled
        // body gives with each 500 ms chunk.
        int before = bar.getProgress();
        // The row is looked up again on each check, since the list may replace its row views as it
        // updates.
        await("progress moves on", () -> row(running).findViewById(R.id.f7).getVisibility() == View.VISIBLE
                && ((ProgressBar) row(running).findViewById(R.id.f7)).getProgress() > before);
        // Pausing stops the slow transfer, so tearDown's wait for the engine is not held up by its
        // remaining 32 seconds.
        DownloadController.getInstance().pauseDownload(running);
        awaitStatus("slow.bin", DownloadContract.STATUS_PAUSED_BY_APP);
    }

    @Test
    public void rowActionPausesAndDeleteWithTheFileRemovesRowAndFile() throws Exception {
        long finished = start("old.bin", 2048, false);
        long running = start("big.bin", 256 * 1024, true);
        File file = new File(FileNameGenerator.resolveDirectory(""), "old.bin");
        // The fast download must have written its file before the screen opens.
        assertTrue(file.exists());
        openScreen();
        await("both rows shown", () -> row(finished) != null && row(running) != null);

        // On a running row the same action button pauses the download instead of offering a menu.
        row(running).findViewById(R.id.hr).performClick();
        awaitStatus("big.bin", DownloadContract.STATUS_PAUSED_BY_APP);

        deleteWithTheFile(finished);

        // The running row must still be there, so the delete removed only its own row.
        await("finished row removed", () -> row(finished) == null && row(running) != null);
        // The file is gone as well, because the dialog's box stayed checked.
        assertFalse(file.exists());

        // A batch that names the download already gone still removes the others.
        DownloadController.getInstance().cancelDownloads(new long[]{finished, running}, false);
        await("running row removed", () -> row(running) == null);

        // The closed screen leaves no storage receiver behind.
        screen.pause().stop().destroy();
        screen = null;
        // Every receiver still registered with the application is checked, so a MediaStateReceiver
        // left registered after destroy fails the test.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.broadcastReceiver instanceof MediaStateReceiver);
        }
    }

    /** The text of the Files tab's music tile. */
    private String musicTile() {
        // The tile's text is its label, a newline, then the file count and total size, as the
        // expected text built below shows.
        return ((TextView) screen.get().findViewById(R.id.in)).getText().toString();
    }

    @Test
    public void filesTabTileFollowsAFinishedDownloadAndItsDeleteWithTheFile() throws Exception {
        openScreen();
        ViewPager pages = (ViewPager) screen.get().findViewById(R.id.i7);
        // Page 1 is the Files tab.
        pages.setCurrentItem(1);
        // Waits for a count of zero so the change is seen from a known start; before keeps the
        // whole text, size included.
        await("files tab counted", () -> screen.get().findViewById(R.id.in) != null && musicTile().contains("\n0 - "));
        String before = musicTile();

        long song = start("song.flac", 6000, false);
        // The expected text for one 6000-byte file, with the size formatted the way the app
        // formats it.
        String counted = context.getString(R.string.fe) + "\n1 - " + Formatter.formatFileSize(context, 6000);
        await("tile counts the song", () -> counted.equals(musicTile()));

        // The delete is made from the downloads list on page 0, then the Files tab is read again.
        pages.setCurrentItem(0);
        deleteWithTheFile(song);
        await("row removed", () -> row(song) == null);
        pages.setCurrentItem(1);
        // The tile returns to exactly its earlier text once the song and its file are gone.
        await("tile back", () -> before.equals(musicTile()));
    }

    @Test
    public void downloadedToastOpensTheFinishedFile() throws Exception {
        // No downloads screen is opened here; the toast is looked for on the browser activity.
        start("page.pdf", 4096, false);
        Activity activity = browser.get();
        await("toast shown", () -> activity.findViewById(R.id.my) != null
                && activity.findViewById(R.id.my).getVisibility() == View.VISIBLE);
        assertEquals("page.pdf", ((TextView) activity.findViewById(R.id.n2)).getText().toString());

        // Robolectric records the intent that n4 starts instead of launching it, so it can be read
        // back.
        activity.findViewById(R.id.n4).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The whole URI is the failure message, so a mismatch shows what was opened; only the end
        // of its path is checked.
        assertTrue(opened.getData().toString(), opened.getData().getPath().endsWith("/page.pdf"));
    }
}
