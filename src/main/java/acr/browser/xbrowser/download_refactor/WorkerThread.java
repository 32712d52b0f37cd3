/*
 * Runnables given to enqueue wait in an unbounded queue; run takes them one by one, blocking while
 * the queue is empty, so they run strictly in the order they were added.
 */
package acr.browser.xbrowser.download_refactor;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * One thread that runs the finished downloads' file work in order.
 */
final class WorkerThread extends Thread {
    private final LinkedBlockingQueue queue = new LinkedBlockingQueue();

    WorkerThread(DownloadManager manager, byte unused) {
        super("DownloadFileWorker");
        // As a daemon, this thread does not keep the process alive.
        setDaemon(true);
    }

    final void enqueue(Runnable runnable) {
        queue.add(runnable);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                ((Runnable) queue.take()).run();
            } catch (InterruptedException e) {
                // An interrupt while waiting in take ends the loop and the thread.
                return;
            }
        }
    }
}
