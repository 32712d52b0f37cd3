/*
 * Checks that the app's event bus hands a posted event only to subscribers of that event's class.
 * Delivery happens later on the main thread, even when the post comes from another thread. The io
 * hook set at the start of the test is undone afterwards.
 */
package acr.browser.xbrowser.filesmanager.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @After
    public void resetHooks() {
        // RxJavaHooks is static state shared by every test in the process.
        RxJavaHooks.reset();
    }

    @Test
    public void postedEventReachesSubscribersOfItsTypeOnTheMainThread() throws Exception {
        // Subscribing happens on the io scheduler; make it immediate so the post below is not
        // raced by the subscription.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        List<Object> received = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        EventBus bus = EventBus.getInstance();
        bus.subscribe(FileRequest.class, event -> {
            received.add(event);
            threads.add(Thread.currentThread());
        }, error -> { });
        // A subscriber of another type, which must see nothing.
        bus.subscribe(String.class, others::add, error -> { });

        FileRequest request = new FileRequest(new String[]{"/sdcard/a.apk"}, "apk");
        Thread poster = new Thread(() -> bus.post(request));
        poster.start();
        // join makes sure the post has completed before the check that nothing has arrived yet.
        poster.join();
        // Delivery is queued on the main looper, so nothing is received until that looper runs.
        assertTrue(received.isEmpty());

        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        assertSame(request, received.get(0));
        // The handler ran on the main looper's thread, not on the poster thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertTrue(others.isEmpty());
    }
}
