package acr.browser.xbrowser.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.browser.activity.BrowserActivity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * J7: the browser menu opened from the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserMenuTest {

    private static BrowserMenuDialog openMenu(BrowserActivity activity) {
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        ShadowLooper.idleMainLooper();
        return (BrowserMenuDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void itemReachesTheActivityAndCloseHidesTheMenu() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        BrowserMenuDialog dialog = openMenu(activity);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.menuWindow.getVisibility());

        // The download item sends 9: the activity opens the downloads screen.
        dialog.findViewById(R.id.k6).performClick();
        assertEquals("acr.browser.xbrowser.download.DownloadActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        dialog = openMenu(activity);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.n6).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, dialog.menuWindow.getVisibility());
    }

    @Test
    public void touchOutsideThePanelSlidesTheMenuAwayAndItReopensInPlace() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        KMenuPopWindow menu = openMenu(activity).menuWindow;
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(menu.visible);

        View panel = menu.findViewById(R.id.k_);
        menu.showMenu();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(0f, panel.getTranslationY(), 0f);
    }
}
