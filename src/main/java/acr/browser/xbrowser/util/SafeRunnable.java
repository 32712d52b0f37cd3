package acr.browser.xbrowser.util;

/**
 * A runnable whose {@link #run()} method is safe from exceptions.
 * Any exceptions thrown by the wrapped runnable are caught.
 */
final class SafeRunnable implements Runnable {

  protected Runnable runnable = null;

  public SafeRunnable(Runnable run) {
    runnable = run;
  }

  @Override
  public final void run() {
    // Only Exception is caught; an Error still propagates. A null runnable throws inside the try
    // and is ignored too.
    try {
      runnable.run();
    } catch (Exception e) {
      // ignore
    }
  }

}
