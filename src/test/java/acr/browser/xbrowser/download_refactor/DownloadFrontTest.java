/*
 * Drives downloads through the browser's UI under Robolectric. The path runs through a page's
 * WebView download listener, the storage-permission request, the confirm and file-name dialogs,
 * and the download notifications, against a MockWebServer whose FileDispatcher answers HEAD and
 * GET. setUp builds a fresh BrowserActivity and a seeded 96 KiB buffer for each test. The tests
 * wait with await, which idles the main looper between checks so dialog and notification work
 * posted to the main thread runs. A result is judged by the saved file's bytes, the controller's
 * cached DownloadInfo and the requests the server recorded. awaitEngineQuiet is public and static
 * because DownloadEngineTest calls it in its own teardown.
 */
package acr.browser.xbrowser.download_refactor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download_refactor.db.DownloadDatabase;
import acr.browser.xbrowser.util.FileNameGenerator;
import acr.browser.xbrowser.util.ThreadHelper;
import acr.browser.xbrowser.view.FileActionDialog;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A download as a page offers it (J8) and its notification (J9), from the app's start, against an
 * HTTP server on 127.0.0.1 that answers HEAD with the headers and GET with the content.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFrontTest {
    private final MockWebServer server = new MockWebServer();
    private final byte[] content = new byte[96 * 1024];
    private Context context;
    private ActivityController<BrowserActivity> browser;
    private BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        new Random(3).nextBytes(content);
        // The dispatcher is set before start, so every request, including HEAD, goes through it.
        server.setDispatcher(new FileDispatcher(content));
        server.start();
        context = RuntimeEnvironment.getApplication();
        // The controller is kept so a test can later deliver an Intent to the running activity
        // with newIntent.
        browser = Robolectric.buildActivity(BrowserActivity.class).setup();
        activity = browser.get();
    }

    @After
    public void tearDown() throws Exception {
        awaitEngineQuiet();
        server.shutdown();
    }

    /**
     * Lets the engine finish what a test started: its download threads end, then its queues, the
     * file worker and the database thread run dry (their listeners reach the app), so that
     * nothing of it runs while the next test's app starts.
     */
    public static void awaitEngineQuiet() throws InterruptedException {
        DownloadExecutor downloads = DownloadExecutor.getInstance();
        // Polls up to 500 × 20 ms, about 10 seconds, while the executor still has running
        // downloads.
        for (int i = 0; i < 500 && running(downloads); i++) {
            Thread.sleep(20);
        }
        // Each posted countdown runs after the work already queued there, so its latch opening
        // means that queue has drained. Visiting 3 again after 1 also drains anything that work on
        // 1 posted to 3.
        for (int queue : new int[]{3, 1, 3, 0}) {
            CountDownLatch done = new CountDownLatch(1);
            ThreadHelper.post(queue, done::countDown);
            // The return value of await is ignored, so a queue that never drains delays teardown
            // by 5 seconds but does not fail it.
            done.await(5, TimeUnit.SECONDS);
        }
        WorkerThread worker = DownloadController.getInstance().manager.worker;
        // The count is 2 when the worker exists and 1 when it is null, so the latch opens once
        // each posted task has run.
        CountDownLatch done = new CountDownLatch(worker == null ? 1 : 2);
        DownloadDatabase.getInstance().execute(done::countDown);
        if (worker != null) {
            worker.enqueue(done::countDown);
        }
        done.await(5, TimeUnit.SECONDS);
    }

    private static boolean running(DownloadExecutor downloads) {
        // Reads running while holding the executor's monitor.
        synchronized (downloads) {
            return !downloads.running.isEmpty();
        }
    }

    /** Runs the main looper until the condition holds. */
    public static <T> T await(String what, Callable<T> condition) throws Exception {
        // Makes 300 tries with 20 ms sleeps, at least 6 seconds, before the AssertionError.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            T value = condition.call();
            // Any non-null value other than Boolean.FALSE counts as met, so a condition can return
            // a Boolean or the value wanted, such as a Long id or a View.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("never: " + what);
    }

    /** Waits for a FileActionDialog (file name, open again) to show; returns it. */
    private static Dialog awaitFileDialog(String what) throws Exception {
        return await(what, () -> ShadowDialog.getLatestDialog() instanceof FileActionDialog
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    /** The confirm dialog, then the file name dialog, which takes the name it shows. */
    public static void confirmAndName() throws Exception {
        AlertDialog confirm = await("confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        // Accepts the confirm dialog through its positive button before the file-name dialog
        // appears.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitFileDialog("file name dialog").findViewById(R.id.gh).performClick();
    }

    @Test
    public void fileOfferedByThePageIsConfirmedAndSaved() throws Exception {
        // Registers StatFs figures for the download directory: 1024 blocks, 512 free and 512
        // available. StatFs queries on that path return them.
        ShadowStatFs.registerStats(FileNameGenerator.resolveDirectory(""), 1024, 512, 512);
        WebView webView = activity.getTabsManager().getCurrentTab().getWebView();
        String page = server.url("/page.html").toString();
        // Loading the page first makes it the WebView's URL; the assertions below expect it as the
        // GET's Referer.
        webView.loadUrl(page);
        String url = server.url("/files/report.zip").toString();
        // Calls the listener the activity set on the WebView with the URL, user agent, a null
        // content disposition, the MIME type and a length of 98304.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "TestAgent", null, "application/zip", content.length);

        // The storage permission is asked from the browser screen, and granted.
        ShadowActivity.PermissionsRequest request = await("permission request",
                () -> shadowOf(activity).getLastRequestedPermission());
        // Robolectric records the request but does not answer it. The test grants the permissions
        // in the shadow app, then reports the result to the activity by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        confirmAndName();

        File file = new File(FileNameGenerator.resolveDirectory(""), "report.zip");
        await("downloaded file", () -> file.exists() && Arrays.equals(content, Files.readAllBytes(file.toPath())));
        // getIdByPath returns -1 when no download has that path.
        await("completed download", () -> {
            long id = DownloadController.getInstance().getIdByPath(file.getPath());
            return id != -1 && DownloadController.getInstance().getDownloadInfo(id).type == 8;
        });
        // The server saw HEAD first, then GET.
        assertEquals("HEAD", server.takeRequest().getMethod());
        RecordedRequest get = server.takeRequest();
        assertEquals("GET", get.getMethod());
        // The handler's request went on: the page is the referer, with the page's user agent.
        assertEquals(page, get.getHeader("Referer"));
        assertEquals("TestAgent", get.getHeader("User-Agent"));
    }

    /**
     * The server fails the first GET of gone.zip: the failed download's notification offers to
     * open its page again, and the link the app hands to the browser loads in the tab, whose page
     * offers the file again.
     */
    @Test
    public void failedDownloadsOpenLoadsItsLinkInTheTabWhichOffersTheFileAgain() throws Exception {
        ShadowStatFs.registerStats(FileNameGenerator.resolveDirectory(""), 1024, 512, 512);
        // Both permissions are granted up front, so this test goes straight to the confirm dialog
        // without answering a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView webView = activity.getTabsManager().getCurrentTab().getWebView();
        String url = server.url("/files/gone.zip").toString();
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "TestAgent", null, "application/zip", content.length);
        confirmAndName();
        File file = new File(FileNameGenerator.resolveDirectory(""), "gone.zip");
        // Returns the id once the cached info has type 8's failure counterpart, 16, and null until
        // then so await keeps polling.
        long id = await("failed download", () -> {
            long found = DownloadController.getInstance().getIdByPath(file.getPath());
            return found != -1 && DownloadController.getInstance().getDownloadInfo(found).type == 16 ? found : null;
        });

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The failed download's notification is posted under the download id plus 4096, so id 1 is
        // looked up as 4097.
        Notification failed = shadowOf(manager).getNotification((int) id + 4096);
        // The notification's RemoteViews are inflated into a throwaway FrameLayout, so a view in
        // them can be clicked as a user would.
        failed.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.fb).performClick();
        awaitFileDialog("open its page again").findViewById(R.id.gh).performClick();
        // The click starts an activity. Resolving its Intent checks that it targets
        // BrowserActivity, and newIntent then hands it to the running one.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        browser.newIntent(link);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_frame).getVisibility());

        // FileDispatcher has already failed gone.zip once, so this GET returns the content.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "TestAgent", null, "application/zip", content.length);
        confirmAndName();
        await("downloaded file", () -> file.exists() && Arrays.equals(content, Files.readAllBytes(file.toPath())));
    }

    /** A data: URL's name comes from its MIME type, not its payload; the file is saved under it. */
    @Test
    public void dataUrlIsNamedFromItsTypeAndSavedUnderThatName() throws Exception {
        // The first 300 bytes of content serve as the payload; they do not need to be a real PNG.
        byte[] png = Arrays.copyOf(content, 300);
        WebView webView = activity.getTabsManager().getCurrentTab().getWebView();
        shadowOf(webView).getDownloadListener().onDownloadStart("data:image/png;base64,"
                + Base64.encodeToString(png, Base64.NO_WRAP), "TestAgent", null, "image/png", 0);
        Dialog name = awaitFileDialog("file name dialog");
        // The name is split over two TextViews, and together they must read downloadfile.png.
        assertEquals("downloadfile.png", ((TextView) name.findViewById(R.id.gv)).getText().toString()
                + ((TextView) name.findViewById(R.id.gw)).getText());
        name.findViewById(R.id.gh).performClick();

        File file = new File(FileNameGenerator.resolveDirectory(""), "downloadfile.png");
        await("saved file", () -> file.exists() && Arrays.equals(png, Files.readAllBytes(file.toPath())));
    }

    @Test
    public void runningDownloadShowsItsProgressAndItsNotificationPausesIt() throws Exception {
        // Started directly through the controller, skipping the page and dialogs.
        Request request = new Request(Uri.parse(server.url("/slow.bin").toString()));
        request.setStatus(6);
        request.setDestination(FileNameGenerator.resolveDirectory(""), "slow.bin");
        DownloadController.getInstance().startDownload(request);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each poll inflates every notification's content view and looks for a visible progress
        // bar strictly between 0 and 100. slow.bin arrives at 4 KiB per second, about 24 seconds
        // for 98304 bytes, which leaves that window open.
        View row = await("notification with progress", () -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                View view = notification.contentView.apply(context, new FrameLayout(context));
                ProgressBar bar = view.findViewById(R.id.f7);
                if (bar.getVisibility() == View.VISIBLE && bar.getProgress() > 0 && bar.getProgress() < 100) {
                    return view;
                }
            }
            return null;
        });

        row.findViewById(R.id.fb).performClick();
        long id = await("download", () -> {
            // The downloads map's values are cast to DownloadInfo. The match is by file name and
            // type 4, the state the click should bring.
            for (Object value : DownloadController.getInstance().downloads.values()) {
                DownloadInfo info = (DownloadInfo) value;
                if ("slow.bin".equals(new File(info.path).getName()) && info.type == 4) {
                    return info.id;
                }
            }
            return null;
        });
        // Fewer bytes than the full content shows the download stopped before its end.
        assertTrue(DownloadController.getInstance().getDownloadInfo(id).downloadedBytes < content.length);
    }

    /** HEAD gets the headers; GET gets the content, slowly for slow.bin, and fails once for gone.zip. */
    private static final class FileDispatcher extends Dispatcher {
        private final byte[] content;
        /**
         * Counts GETs of gone.zip. The post-increment returns 0 only on the first one, so that GET
         * alone gets 500 and later ones get the content.
         */
        private int failures;

        FileDispatcher(byte[] content) {
            this.content = content;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            // HEAD gets only headers: the type and a length of 98304, with no body.
            if (request.getMethod().equals("HEAD")) {
                return new MockResponse().setHeader("Content-Type", "application/zip")
                        .setHeader("Content-Length", content.length);
            }
            if (request.getPath().endsWith("gone.zip") && failures++ == 0) {
                return new MockResponse().setResponseCode(500);
            }
            MockResponse response = new MockResponse().setBody(new Buffer().write(content));
            // slow.bin is throttled to 4 KiB per second; other paths get the whole body at once.
            return request.getPath().endsWith("slow.bin") ? response.throttleBody(4 * 1024, 1, TimeUnit.SECONDS) : response;
        }
    }
}
