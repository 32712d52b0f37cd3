package acr.browser.xbrowser.util;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A utility class used for creating and accessing a background thread. The background
 * thread should be used when callbacks don't need to be executed on the main thread
 * or when expensive blocking operations must be performed.
 */
public final class BackgroundThread {

  /**
   * Only the looper is used from this thread; work passed to execute() runs on the separate pool
   * below.
   */
  private static HandlerThread handlerThread = new HandlerThread("BackgroundHandler", 1);
  private static ExecutorService executor;

  static {
    // Started at class load, so getLooper() never returns for an unstarted thread.
    handlerThread.start();
    // Cached pool: idle threads are reused, and new ones are created without a bound when all are
    // busy.
    executor = Executors.newCachedThreadPool();
  }

  /**
   * Gets the looper associated with the background thread.
   *
   * @return the looper for the background thread.
   */
  public static Looper getLooper() {
    return handlerThread.getLooper();
  }

  /**
   * Execute a command in a cached thread pool.
   *
   * @param runnable the callback to execute.
   */
  public static void execute(Runnable runnable) {
    // No ordering is kept between submitted runnables.
    executor.execute(runnable);
  }

}
