/*
 * A Robolectric test that resolves the package's launch intent to its activity class, builds that
 * activity through its whole start-up, drains the data-thread looper and then the main looper, and
 * checks that the launched screen is BrowserActivity with view dm present. It then draws the decor
 * view into a bitmap and writes it as a PNG under target.
 */
package acr.browser.xbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.util.ThreadHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Starts the app as Android does: the manifest's launcher activity, and saves a picture of it
 * with the home grid (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsTheBrowser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and its first layout, so the
        // decor view has a size by the time it is drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The grid's data comes from the data thread, then through the main thread.
        shadowOf(ThreadHelper.getHandler(2).getLooper()).idle();
        ShadowLooper.idleMainLooper();

        assertEquals(BrowserActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.dm));
        saveScreen(activity.getWindow().getDecorView(), new File("target/browser-start.png"));
    }

    private static void saveScreen(View root, File file) throws Exception {
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
