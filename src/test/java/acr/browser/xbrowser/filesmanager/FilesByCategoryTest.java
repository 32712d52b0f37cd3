/*
 * Checks the file-category screen against real files written into the app's download directory.
 * The category page's tiles must show each category's file count and total size, and the
 * per-category list must sort, open and delete files. setUp points the RxJava io scheduler at an
 * immediate one, so a scan runs on the calling thread. Each test then idles the main looper so
 * that results posted there reach the views before the assertions read them. The tile helper
 * rebuilds a tile's expected text from a label, a count and a byte size, so the expected strings
 * follow the screen's own formatting.
 */
package acr.browser.xbrowser.filesmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.filesmanager.scan.FileItem;
import acr.browser.xbrowser.view.ToolkitActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * J14 the category counts of the download folder, J15 a category's file list and its delete.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesByCategoryTest {
    /**
     * The download directory taken from the app preferences; every file a test writes goes under
     * it.
     */
    private File folder;

    @Before
    public void setUp() {
        // Work subscribed on the io scheduler now runs synchronously, so a scan has finished by
        // the time the call that started it returns.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        folder = new File(BrowserApp.getAppComponent().getPreferences().getDownloadDirectory());
        // The directory may not exist yet in a fresh test environment, and mkdirs leaves an
        // existing one alone.
        folder.mkdirs();
    }

    @After
    public void resetHooks() {
        // The hook is static and would otherwise carry over into later tests.
        RxJavaHooks.reset();
    }

    private File write(String name, int size, long modified) throws Exception {
        File file = new File(folder, name);
        // Needed for nested names such as "deeper/h.png", whose subfolder is not made by setUp.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is size zero bytes; only the length matters to the category totals.
            out.write(new byte[size]);
        }
        // Set after the stream has closed, so the write cannot move the time again; the list test
        // relies on these times for its order.
        file.setLastModified(modified);
        return file;
    }

    /** The category screen's page as its host builds it. */
    private FilesCategoryView categoryPage(Activity activity) {
        FilesCategoryView view = (FilesCategoryView) LayoutInflater.from(activity).inflate(R.layout.b9, null);
        view.setActivity(activity);
        view.initViews();
        // Lets results that the page posted to the main thread during initViews land in its views.
        ShadowLooper.idleMainLooper();
        return view;
    }

    private String tile(Activity activity, int label, int count, long size) {
        // For example a label with 2 and 350 gives the label, a newline, "2 - " and the platform's
        // formatted form of 350 bytes.
        return activity.getString(label) + "\n" + count + " - " + Formatter.formatFileSize(activity, size);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryPageCountsTheDownloadFolder() throws Exception {
        long now = 1_700_000_000_000L;
        write("a.apk", 100, now);
        write("b.apk", 250, now);
        write("c.zip", 10, now);
        write("d.mp4", 2000, now);
        write("e.pdf", 30, now);
        write("f.mp3", 40, now);
        write("g.jpg", 50, now);
        write("deeper/h.png", 70, now);
        write("i.xyz", 60, now);
        // A zero-byte picture: the pictures tile below still counts 2, so this file is left out
        // while the nested h.png is counted.
        write("empty.jpg", 0, now);
        Activity activity = Robolectric.setupActivity(Activity.class);

        FilesCategoryView page = categoryPage(activity);

        // 2 and 350 come from a.apk (100) and b.apk (250).
        assertEquals(tile(activity, R.string.f8, 2, 350), text(page, R.id.ij));
        assertEquals(tile(activity, R.string.fg, 1, 10), text(page, R.id.ik));
        assertEquals(tile(activity, R.string.fi, 1, 2000), text(page, R.id.il));
        assertEquals(tile(activity, R.string.f_, 1, 30), text(page, R.id.im));
        assertEquals(tile(activity, R.string.fe, 1, 40), text(page, R.id.in));
        // 2 and 120 are g.jpg (50) plus deeper/h.png (70).
        assertEquals(tile(activity, R.string.fd, 2, 120), text(page, R.id.io));
        // The unrecognised .xyz extension lands in this last tile, as 1 file of 60 bytes.
        assertEquals(tile(activity, R.string.ff, 1, 60), text(page, R.id.ip));
    }

    @Test
    public void rotatedPanelShowsTheCountsAndOpensItsCategory() throws Exception {
        write("f.mp3", 40, 1_700_000_000_000L);
        // The activity inflates the category page from the layout id passed in this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolkitActivity.class)
                .putExtra(ToolkitActivity.layoutIdExtra, R.layout.b9);
        ActivityController<ToolkitActivity> controller = Robolectric.buildActivity(ToolkitActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        View portrait = activity.findViewById(R.id.in);

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // assertSame below shows that the portrait tile is still the same view object afterwards,
        // hidden rather than rebuilt.
        controller.configurationChange(landscape);
        ShadowLooper.idleMainLooper();

        assertSame(portrait, activity.findViewById(R.id.in));
        assertFalse(portrait.isShown());
        // The landscape audio tile is the id the code names only by its number.
        View audio = activity.findViewById(2131755346);
        assertTrue(audio.isShown());
        assertEquals(tile(activity, R.string.fe, 1, 40), text(audio, 2131755346));

        audio.performClick();
        // Robolectric does not launch a started activity, so the intent is read from the shadow
        // instead.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(R.layout.bo, list.getIntExtra(ToolkitActivity.layoutIdExtra, -1));
        // The tapped tile names its category with the key "audio", in the extra that the list
        // screen reads.
        assertEquals("audio", list.getStringExtra("file_category_index"));
    }

    @Test
    public void categoryWithoutFilesShowsTheEmptyState() throws Exception {
        // The only file is a video, so the apk category has nothing to list.
        write("clip.mp4", 40, 1_700_000_000_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolkitActivity.class)
                .putExtra(ToolkitActivity.layoutIdExtra, R.layout.bo)
                .putExtra("file_category_index", "apk");
        Activity activity = Robolectric.buildActivity(ToolkitActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // Even when the list is empty, the title shows the category label.
        assertEquals(activity.getString(R.string.f8), text(activity.getWindow().getDecorView(), R.id.m2));
        assertTrue(activity.findViewById(R.id.jo).isShown());
        assertEquals(activity.getString(R.string.files_empty), text(activity.getWindow().getDecorView(), R.id.jo));
    }

    @Test
    public void categoryListsNewestFirstOpensAndDeletesFromThePopup() throws Exception {
        long now = 1_700_000_000_000L;
        // Three pictures 10 seconds apart, plus a video with the newest time that must stay out of
        // the picture list.
        write("old.jpg", 10, now - 20_000);
        File newest = write("new.jpg", 20, now);
        write("middle.png", 30, now - 10_000);
        write("clip.mp4", 40, now);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolkitActivity.class)
                .putExtra(ToolkitActivity.layoutIdExtra, R.layout.bo)
                .putExtra("file_category_index", "pic");
        Activity activity = Robolectric.buildActivity(ToolkitActivity.class, intent).setup().get();
        // A separate category page, built so that the last assertion can check that the delete
        // also updates its tile.
        FilesCategoryView page = categoryPage(activity);
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.k0);
        // 3 pictures; the video is excluded.
        assertEquals(3, list.getCount());
        // Newest first by last-modified time: now, now - 10000 and now - 20000.
        assertEquals("new.jpg", ((FileItem) list.getItemAtPosition(0)).name);
        assertEquals("middle.png", ((FileItem) list.getItemAtPosition(1)).name);
        assertEquals("old.jpg", ((FileItem) list.getItemAtPosition(2)).name);
        // 3 files and 60 bytes, from 20 + 30 + 10.
        assertEquals(tile(activity, R.string.fd, 3, 60), text(page, R.id.io));
        assertFalse(activity.findViewById(R.id.jo).isShown());

        // Makes the ListView create its child views, which getChildAt and performItemClick need
        // under Robolectric.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is handed over as a content URI with a read grant, typed image/jpeg for the
        // .jpg.
        assertEquals("content", view.getData().getScheme());
        assertEquals("image/jpeg", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A long-press opens the row's popup menu, whose first entry is the delete action.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = popup.getContentView().findViewById(R.id.eo);
        shadowOf(menu).populateItems();
        assertEquals(activity.getString(R.string.dh), text(menu.getChildAt(0), R.id.ep));
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        // The delete removes new.jpg, the row at position 0, from disk.
        assertFalse(newest.exists());
        assertEquals(2, list.getCount());
        assertEquals("middle.png", ((FileItem) list.getItemAtPosition(0)).name);
        // The page built earlier now reads 2 files and 40 bytes, from 30 + 10.
        assertEquals(tile(activity, R.string.fd, 2, 40), text(page, R.id.io));
    }
}
