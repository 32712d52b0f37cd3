/*
 * Covers the home grid that the browser activity builds at start-up. The grid is checked both by
 * the titles its tiles show and by the rows of the quick_access table in data.db. Each test starts
 * from startFresh, which clears the app's static singletons by reflection before the activity is
 * built, so a test never sees tiles or database state left in memory by another. settle is the
 * shared way to let queued work run: it alternates between the data thread's looper and the main
 * looper, so tasks that hop between them complete. The other view tests reuse startFresh and
 * settle.
 */
package acr.browser.xbrowser.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.util.ThreadHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The home grid as the app starts it: the tiles seeded from assets/home/homenavi.json (J2), a tile
 * opened in the tab (J3), tiles moved and removed in edit mode (J4).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeGridTest {
    private BrowserActivity activity;
    private DragGridView grid;

    @Before
    public void startApp() throws Exception {
        activity = startFresh();
        grid = (DragGridView) activity.findViewById(R.id.j8);
    }

    /**
     * Starts the app afresh: its singletons live as long as the process, which here outlives a
     * test, so they are dropped before the application is made.
     */
    static BrowserActivity startFresh() throws Exception {
        for (Class<?> type : Arrays.asList(BrowserController.class, BrowserViewManager.class, ItemManager.class,
                DatabaseSchema.class, DataSourceManager.class)) {
            // Each listed class keeps its singleton in a static field named instance; setting it
            // to null drops the object kept from an earlier test.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Lets the seeding work queued at start-up reach the grid.
        settle(0);
        return activity;
    }

    @Test
    public void gridShowsTheSeededTiles() {
        // Four seeded tiles, followed by the add tile.
        assertEquals(Arrays.asList("Google", "Wikipedia", "YouTube", "Amazon", "Add"), tiles());
    }

    @Test
    public void tapOnATileLoadsItsPageAndCountsTheVisit() {
        // Position 1 is the second seeded tile.
        grid.performItemClick(grid.getChildAt(1), 1, 1L);
        settle(0);
        assertEquals("https://www.wikipedia.org",
                shadowOf(activity.getTabsManager().getCurrentTab().getWebView()).getLastLoadedUrl());
        // Only the tapped tile's visit count has risen, from 0 to 1.
        assertEquals(Arrays.asList("Wikipedia|1"), query("select title, visit_count from quick_access where visit_count > 0"));
    }

    @Test
    public void movedTileKeepsItsPlaceAndRemovedTileIsGone() {
        // Presses at the centre of the first tile.
        touch(MotionEvent.ACTION_DOWN, 0);
        // Holding past the long-press timeout puts the grid into drag mode.
        settle(ViewConfiguration.getLongPressTimeout() + 100);
        // Drags to the centre of the third tile and lets go there.
        touch(MotionEvent.ACTION_MOVE, 2);
        touch(MotionEvent.ACTION_UP, 2);
        settle(300);
        // The first tile now sits at index 2, and the two tiles after it have moved up.
        assertEquals(Arrays.asList("Wikipedia", "YouTube", "Google", "Amazon", "Add"), tiles());

        // iy is a tile's remove control in edit mode; child 1 is now the third seeded tile.
        grid.getChildAt(1).findViewById(R.id.iy).performClick();
        settle(300);
        assertEquals(Arrays.asList("Wikipedia", "Google", "Amazon", "Add"), tiles());
        // The removed tile's row stays in the table with its delete flag set to 1, and the add
        // tile has a row of its own.
        assertEquals(Arrays.asList("Wikipedia|0", "YouTube|1", "Google|0", "Amazon|0", "add|0"),
                query("select title, is_delete_flag from quick_access"));
    }

    /** The titles the grid shows. */
    private List<String> tiles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.iz)).getText().toString());
        }
        return titles;
    }

    private void touch(int action, int position) {
        View tile = grid.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        // Returns the event to the pool once it has been dispatched.
        event.recycle();
    }

    /** Lets the data thread and the main thread (with millis of its clock) run what is queued. */
    static void settle(long millis) {
        // Three rounds let a task that the data thread posts to the main thread, and any reply
        // sent back, finish.
        for (int i = 0; i < 3; i++) {
            // Handler 2 of ThreadHelper is the data thread; idle runs everything it has queued.
            shadowOf(ThreadHelper.getHandler(2).getLooper()).idle();
            // The +1 makes every round move the clock, even for settle(0); settle(300) advances 3
            // × 101 = 303 ms in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 3 + 1));
        }
    }

    private List<String> query(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("data.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                // The two columns are joined by "|", so a title and a count read as title|1.
                rows.add(cursor.getString(0) + "|" + cursor.getString(1));
            }
        } finally {
            db.close();
        }
        return rows;
    }
}
