/*
 * Runs download tasks on new threads, at most three at a time, through one shared instance. submit
 * wraps each Runnable in an ExecutorTask inside a FutureTask and queues it; runNext starts queued
 * tasks in order while slots are free. When a task ends, ExecutorTask calls onTaskFinished, which
 * frees its thread's slot and calls runNext to start the next one. removeTask takes back a task
 * that has not started yet.
 */
package acr.browser.xbrowser.download_refactor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class DownloadExecutor implements Executor {
   private static int maxConcurrent = 0;
   private static DownloadExecutor instance;
   private ArrayList queue;
   ArrayList running;
   private boolean shutdown;

   private DownloadExecutor() {
      this.queue = new ArrayList();
      this.running = new ArrayList();
      this.shutdown = false;
      // Math.max(3, 0) is always 3, so no more than three download threads run at once.
      maxConcurrent = Math.max(3, 0);
   }

   public static DownloadExecutor getInstance() {
      if(instance == null) {
         instance = new DownloadExecutor();
      }

      return instance;
   }

   // Frees the slot of a finished worker thread and starts queued tasks.
   static void onTaskFinished(DownloadExecutor executor, Thread thread) {
      synchronized(executor) {
         executor.running.remove(thread);
      }
      executor.runNext();
   }

   final void runNext() {
      while(true) {
         synchronized(this) {
            FutureTask task = null;
            // A limit of zero or less would mean no cap; with the limit of 3, a fourth task stays
            // queued until a running thread ends.
            if(maxConcurrent <= 0 || this.running.size() < maxConcurrent) {
               if(this.queue.size() > 0) {
                  task = (FutureTask)this.queue.get(0);
                  this.queue.remove(0);
               }

               if(task != null) {
                  Thread thread = new Thread(task);
                  this.running.add(thread);
                  thread.start();
                  // Loops so that several queued tasks start in one call when several slots are
                  // free.
                  continue;
               }
            }

            return;
         }
      }
   }

   public final FutureTask submit(Runnable runnable) {
      FutureTask task;
      synchronized(this) {
         if(this.shutdown) {
            return null;
         }

         ExecutorTask wrapper = new ExecutorTask(this, runnable);
         // The future yields 0 on normal completion; callers keep it so they can cancel it or pull
         // it from the queue.
         task = new FutureTask(wrapper, Integer.valueOf(0));
         this.queue.add(task);
      }

      this.runNext();
      return task;
   }

   public final void removeTask(FutureTask task) {
      synchronized(this) {
         // Only a still-queued task is removed; one already running on a thread continues.
         if(this.queue.contains(task)) {
            this.queue.remove(task);
         }
      }

   }

   @Override
   public final void execute(Runnable runnable) {
      this.submit(runnable);
   }
}
