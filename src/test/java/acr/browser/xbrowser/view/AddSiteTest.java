/*
 * Runs the add-site screen against a freshly started browser activity and its home grid. Each test
 * gets the activity from HomeGridTest.startFresh and opens the screen through the grid's last
 * tile. HomeGridTest.settle lets the data thread and the main looper catch up. Results are checked
 * in the grid's tile titles and in the quick_access table of data.db. The typed-site test starts a
 * local quick-site server on a free port and polls the table until the fetched icon is stored.
 * Native graphics mode lets the stored icon be decoded into real pixels.
 */
package acr.browser.xbrowser.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.browser.activity.BrowserActivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import quicksite.QuickSiteServer;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The add-site screen opened from the grid's "add" tile: a recommended site joins the grid (J5),
 * and a site typed in gets its name and icon from the quick-site server (J6).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddSiteTest {
    private BrowserActivity activity;
    private DragGridView grid;

    @Before
    public void startApp() throws Exception {
        // Singletons are reset first, so each test starts with the seeded grid of four tiles plus
        // the add tile.
        activity = HomeGridTest.startFresh();
        grid = (DragGridView) activity.findViewById(R.id.j8);
    }

    @Test
    public void tappedRecommendationJoinsTheGridAndIsMarkedAdded() {
        ListView list = (ListView) openAddSiteScreen().findViewById(R.id.lo);
        // The screen offers four recommended sites.
        assertEquals(4, list.getCount());
        // The recommendation at position 1 becomes the fifth tile, ahead of the add tile.
        list.performItemClick(list.getChildAt(1), 1, 1L);
        HomeGridTest.settle(0);
        assertEquals(Arrays.asList("Google", "Wikipedia", "YouTube", "Amazon", "GitHub", "Add"), tiles());

        list = (ListView) openAddSiteScreen().findViewById(R.id.lo);
        // On reopening, the "added" marker shows only on the tapped recommendation.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lc).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.lc).getVisibility());
    }

    @Test
    public void typedSiteGetsTheNameAndIconTheServerWorkedOut() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = QuickSiteServer.start(0);
        try {
            String address = "http://127.0.0.1:" + server.getAddress().getPort();
            // The app asks this address for the typed site's name and icon.
            activity.getPreferences().setQuickSiteServer(address);
            ToolkitActivity screen = openAddSiteScreen();
            ((EditText) screen.findViewById(R.id.add_site_url)).setText("https://www.gutenberg.org/");
            screen.findViewById(R.id.add_site_button).performClick();
            // The row is looked up without the trailing slash the typed address carried.
            String sql = "select title, icon_url, bitmap from quick_access where url = 'https://www.gutenberg.org'";
            // Polls up to 100 times, 100 ms apart (about 10 seconds), until the row exists and its
            // bitmap column is filled. settle runs the work the reply queued on the app's threads.
            for (int i = 0; i < 100 && (query(sql).isEmpty() || query(sql).get(0)[2] == null); i++) {
                Thread.sleep(100);
                HomeGridTest.settle(0);
            }
            Object[] row = query(sql).get(0);
            assertEquals("Gutenberg", row[0]);
            // The icon address points at the same server and carries the colour it chose for the
            // site.
            assertEquals(address + "/DefineGrid/icon?rgb=3D971D", row[1]);
            byte[] png = (byte[]) row[2];
            Bitmap icon = BitmapFactory.decodeByteArray(png, 0, png.length);
            // The decoded icon, sampled at pixel (24, 24), is the opaque form of the rgb value in
            // the icon address.
            assertEquals(0xFF3D971D, icon.getPixel(24, 24));
        } finally {
            // Stops at once, with no grace period, even when an assertion failed.
            server.stop(0);
        }
    }

    /** A redirect's parent path (HttpExecutor, the recommended sites' pictures) keeps its host. */
    @Test
    public void parentPathFromAPageUnderTheRootStaysOnItsHost() {
        // One level up from /a.html and two levels up from /d/a.html both go past the root; the
        // result stays at the host's root instead of losing the host.
        assertEquals("http://127.0.0.1:8090/b.png", UrlUtils.resolveUrl("../b.png", (short) 0, "http://127.0.0.1:8090/a.html"));
        assertEquals("https://h/b.png", UrlUtils.resolveUrl("../../b.png", (short) 0, "https://h/d/a.html"));
    }

    /** Taps the grid's "add" tile and starts the screen it asks for. */
    private ToolkitActivity openAddSiteScreen() {
        // The add tile is the last child in the grids these tests build.
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        // Robolectric records the intent rather than starting it, so the screen is built from it
        // here.
        ToolkitActivity screen = Robolectric.buildActivity(ToolkitActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Lets the screen's data load finish before the screen is used.
        HomeGridTest.settle(0);
        return screen;
    }

    private List<String> tiles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.iz)).getText().toString());
        }
        return titles;
    }

    private List<Object[]> query(String sql) {
        // Opened anew and read-only for each query, and closed in finally even when reading fails.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("data.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        List<Object[]> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                // Columns are read in the select order the callers use: title, icon_url, then the
                // bitmap blob.
                rows.add(new Object[] {cursor.getString(0), cursor.getString(1), cursor.getBlob(2)});
            }
        } finally {
            db.close();
        }
        return rows;
    }
}
