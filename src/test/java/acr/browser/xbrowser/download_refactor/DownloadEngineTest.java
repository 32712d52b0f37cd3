/*
 * Runs the download engine under Robolectric against a local MockWebServer, feeding it requests
 * the way the app's start tasks do. Each test checks the result in two places: the downloads.db
 * row found by its hint path, and the controller's cached DownloadInfo. setUp fills a seeded 96
 * KiB buffer, starts the server and gives the controller an activity. Each test then sends a
 * connectivity broadcast so the engine learns the network state before any request is queued. The
 * helpers poll, idling the main looper and sleeping between checks, because the engine works on
 * other threads.
 */
package acr.browser.xbrowser.download_refactor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.util.FileNameGenerator;
import acr.browser.xbrowser.view.BrowserController;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The download engine as the app starts it (HomeStartupHelper) and feeds it (StartDownloadTask,
 * Base64DownloadTask), against an HTTP server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server and
     * port.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * 96 * 1024 = 98304 bytes. The throttled response below sends 4 KiB per second, so a full
     * transfer takes about 24 seconds, which leaves time to pause it partway.
     */
    private final byte[] content = new byte[96 * 1024];
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The fixed seed gives the same bytes on every run, so a failing comparison can be
        // reproduced.
        new Random(7).nextBytes(content);
        server.start();
        context = RuntimeEnvironment.getApplication();
        BrowserController.getInstance().setBrowserActivity(Robolectric.buildActivity(BrowserActivity.class).setup().get());
    }

    @After
    public void tearDown() throws Exception {
        // Waits for the engine first, so its threads stop using the server and database before the
        // server stops.
        DownloadFrontTest.awaitEngineQuiet();
        server.shutdown();
    }

    /**
     * The app's start (HomeStartupHelper.start) has started the engine; its connectivity monitor
     * hears of the network the test set.
     */
    private void startEngine() {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the queued broadcast now, so the receiver sees the network before the
        // test starts a request.
        ShadowLooper.idleMainLooper();
    }

    /** A request as StartDownloadTask hands it on. */
    private File start(String name) {
        Request request = new Request(Uri.parse(server.url("/" + name).toString()));
        request.setStatus(6);
        // The returned File is the path stored in the row's hint column, which awaitStatus matches
        // on.
        String dir = FileNameGenerator.resolveDirectory("");
        request.setDestination(dir, name);
        DownloadController.getInstance().startDownload(request);
        return new File(dir, name);
    }

    /** Waits for the row of path to reach status; returns the row's id. */
    private long awaitStatus(File path, int status) throws Exception {
        // Opens a separate connection to the engine's database by name in the app's private
        // storage. It is used only for reads.
        SQLiteDatabase db = context.openOrCreateDatabase("downloads.db", Context.MODE_PRIVATE, null);
        try {
            // The loop makes 200 tries with a 50 ms sleep each, so it waits at least 10 seconds
            // before failing.
            for (int i = 0; i < 200; i++) {
                // Idling each pass lets callbacks that the engine posts to the main thread run
                // between queries.
                ShadowLooper.idleMainLooper();
                Cursor cursor = db.rawQuery("SELECT _id, status FROM downloads WHERE hint = ?", new String[]{path.getPath()});
                try {
                    // If the row doesn't exist yet, moveToFirst is false and polling goes on. The
                    // status is compared as an int, so an HTTP code such as 404 can be waited for
                    // too.
                    if (cursor.moveToFirst() && cursor.getInt(1) == status) {
                        return cursor.getLong(0);
                    }
                } finally {
                    // The cursor is closed on every pass, including the one that returns.
                    cursor.close();
                }
                Thread.sleep(50);
            }
        } finally {
            db.close();
        }
        throw new AssertionError(path + " never reached status " + status);
    }

    /**
     * Polls up to 100 times, 50 ms apart. A null DownloadInfo counts as not yet reached. Unlike
     * awaitStatus, it does not idle the main looper.
     */
    private void awaitCachedType(long id, int type) throws Exception {
        for (int i = 0; i < 100; i++) {
            DownloadInfo info = DownloadController.getInstance().getDownloadInfo(id);
            if (info != null && info.type == type) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("download " + id + " never reached type " + type);
    }

    /**
     * Wifi takes the given state and mobile is always disconnected. The active network is the wifi
     * info only when connected, and null otherwise.
     */
    private static void setNetwork(NetworkInfo.State wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState detail = wifi == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // The arguments are the detailed state, the network type, subtype 0, available true, and
        // the coarse state.
        NetworkInfo info = ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(wifi == NetworkInfo.State.CONNECTED ? info : null);
    }

    @Test
    public void downloadEndsCompletedWithTheServersBytes() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)));
        startEngine();
        File file = start("engine.bin");

        long id = awaitStatus(file, DownloadContract.STATUS_SUCCESS);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        // After the row shows success, the cached info must also settle on type 8.
        awaitCachedType(id, 8);
    }

    @Test
    public void serverErrorEndsFailed() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        startEngine();
        File file = start("missing.bin");

        // A failed row's status holds the HTTP code itself (404 here), not a contract constant.
        long id = awaitStatus(file, 404);
        awaitCachedType(id, 16);
    }

    @Test
    public void offlineDownloadGoesOnWhenTheNetworkReturns() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)));
        // The network is set offline before startEngine, so the first broadcast the engine handles
        // reports no connection.
        setNetwork(NetworkInfo.State.DISCONNECTED);
        startEngine();
        File file = start("later.bin");
        awaitStatus(file, DownloadContract.STATUS_WAITING_FOR_NETWORK);
        // No request has reached the server while the download waits.
        assertEquals(0, server.getRequestCount());

        setNetwork(NetworkInfo.State.CONNECTED);
        // This broadcast is delivered by the looper idling inside the next awaitStatus.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitStatus(file, DownloadContract.STATUS_SUCCESS);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void dataUrlIsSavedAsItsDecodedBytes() throws Exception {
        startEngine();
        String dir = FileNameGenerator.resolveDirectory(null);
        // NO_WRAP keeps line breaks out of the data URL.
        BackgroundExecutor.execute(new Base64DownloadTask(
                "data:application/octet-stream;base64," + Base64.encodeToString(content, Base64.NO_WRAP), "page.bin", null));
        // A data URL without ;base64 whose percent-encoded payload should be saved as "plain
        // text".
        BackgroundExecutor.execute(new Base64DownloadTask("data:text/plain,plain%20text", "note.txt", null));

        File saved = new File(dir, "page.bin");
        // The two tasks run on BackgroundExecutor in no assured order, so each file is awaited
        // separately.
        awaitStatus(saved, DownloadContract.STATUS_SUCCESS);
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        File note = new File(dir, "note.txt");
        awaitStatus(note, DownloadContract.STATUS_SUCCESS);
        assertEquals("plain text", new String(Files.readAllBytes(note.toPath()), "UTF-8"));
    }

    /**
     * A paused download keeps the record of its range after the content; resumed, it asks only
     * for the rest, and the finished file is the content alone.
     */
    @Test
    public void pausedDownloadResumesWithARangeRequest() throws Exception {
        // A dispatcher answers any number of requests, including the resumed one, where an
        // enqueued queue would supply a fixed count.
        server.setDispatcher(new RangeDispatcher(content));
        startEngine();
        File file = start("resumed.bin");
        // Waits for RUNNING, then up to 100 × 20 ms until some bytes have arrived, so the pause
        // lands mid-transfer.
        long id = awaitStatus(file, DownloadContract.STATUS_RUNNING);
        for (int i = 0; i < 100 && (DownloadController.getInstance().getDownloadInfo(id) == null
                || DownloadController.getInstance().getDownloadInfo(id).downloadedBytes == 0); i++) {
            Thread.sleep(20);
        }
        DownloadController.getInstance().pauseDownload(id);
        awaitStatus(file, DownloadContract.STATUS_PAUSED_BY_APP);
        assertTrue(file.length() > content.length);

        DownloadController.getInstance().continueDownload(id);
        awaitStatus(file, DownloadContract.STATUS_SUCCESS);
        // The first recorded request is the initial full GET and is discarded. The second is the
        // resumed one.
        server.takeRequest();
        String range = server.takeRequest().getHeader("Range");
        // The header must be present and must not start again from zero. Its value is the failure
        // message.
        assertTrue(range, range != null && !range.equals("bytes=0-"));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    /** Serves the content slowly, from the offset a Range header asks for. */
    private static final class RangeDispatcher extends Dispatcher {
        private final byte[] content;

        RangeDispatcher(byte[] content) {
            this.content = content;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String range = request.getHeader("Range");
            // Expects the open-ended form "bytes=N-": substring(6) skips "bytes=" and the last
            // character "-" is dropped. For example, "bytes=40960-" gives 40960.
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
            MockResponse response = new MockResponse().setResponseCode(range == null ? 200 : 206)
                    .setBody(new Buffer().write(content, from, content.length - from));
            // Only the first full response is throttled. A ranged response arrives at once, so the
            // resumed part finishes quickly.
            return range == null ? response.throttleBody(4 * 1024, 1, java.util.concurrent.TimeUnit.SECONDS) : response;
        }
    }
}
