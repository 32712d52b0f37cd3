package acr.browser.xbrowser.report;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sends two broadcasts that the app's receiver listens for and counts "app_open " entries under
 * the analytics log tag. The second broadcast must add none.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExistTrackReceiverTest {

    @Test
    public void aSecondBroadcastWithinEightHoursLogsNoSecondAppOpen() {
        // Robolectric registers only the actions of the manifest's filters, so the broadcasts carry
        // no data.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Camera.ACTION_NEW_PICTURE));
        ShadowLooper.idleMainLooper();
        // The first broadcast logs one app open.
        assertEquals(1, appOpenEvents());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
        ShadowLooper.idleMainLooper();
        // Still 1: the second broadcast falls within the window and is not logged again.
        assertEquals(1, appOpenEvents());
    }

    private static long appOpenEvents() {
        // The trailing space in "app_open " keeps other event names that merely start with
        // app_open from being counted.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(item -> item.msg.startsWith("app_open ")).count();
    }
}
