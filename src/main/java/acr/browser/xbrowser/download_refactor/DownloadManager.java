/*
 * Coordinates download tasks between the database, the in-memory DownloadItem objects and a
 * DownloadCallbacks listener. Work is handed off as runnables: database jobs go through
 * DownloadDatabase.execute, while ThreadHelper queues 1 and 3 run starts, removals, enqueueing and
 * result handling. initialize must be called first, because it sets the context, listener,
 * database and helpers that the static methods read, and it posts InitRunnable to load saved
 * tasks. Callbacks from items and from the database arrive through the implemented listener
 * interfaces and are mostly forwarded to the listener. A status-8 item with a file path also
 * triggers saving, a file-category refresh and a scan on the worker thread.
 */
package acr.browser.xbrowser.download_refactor;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import acr.browser.xbrowser.download_refactor.db.DownloadDatabase;
import acr.browser.xbrowser.download_refactor.callbacks.ItemStatusListener;
import acr.browser.xbrowser.download_refactor.callbacks.StatusCategoryListener;
import acr.browser.xbrowser.download_refactor.callbacks.DownloadCallbacks;
import acr.browser.xbrowser.download_refactor.callbacks.TransferProgressListener;
import acr.browser.xbrowser.filesmanager.bus.EventBus;
import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;
import acr.browser.xbrowser.util.BackgroundThread;
import acr.browser.xbrowser.util.FileUtils;
import acr.browser.xbrowser.util.ProcessUtils;
import acr.browser.xbrowser.util.ThreadHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class DownloadManager implements StatusCategoryListener, DownloadCallbacks,
        TransferProgressListener, ItemStatusListener {
    private boolean initialized;
    private DownloadCallbacks listener;
     private Handler handler;
    public final long delayMs = 2000;

     DownloadDatabase database;
     Context context;
    /**
     * Maps a task id, boxed as Long, to its DownloadItem. ConcurrentSkipListMap tolerates access
     * from the several threads that post here and keeps the ids sorted.
     */
    Map tasks;
    WorkerThread worker;
    /**
     * Name part of the path of the last status-8 item; each new one overwrites it.
     */
    private String lastFileName;

     DatabaseTrimmer trimmer;

    NetworkStateChecker networkChecker;

    public DownloadManager() {
        tasks = new ConcurrentSkipListMap();
        handler = null;
    }

    /**
     * Only a real id (not -1) reloads the item and resets its row to control 0 and status 189.
     * Either way, the item is posted to queue 3 with isNew.
     */
    private void queueItem(long l, DownloadItem downloaditem, boolean isNew) {
        logThreadId();
        if (l != (-1L))
        {
            // Fills the passed item from the stored row, so hint holds the saved file path.
            database.loadItem(l, downloaditem);
            String s = downloaditem.hint;
            if (s != null && !s.isEmpty())
            {
                // If the stored path is missing, an empty file is created there. A creation
                // failure is only printed, and queuing continues.
                File file = new File(s);
                if (!file.exists())
                    try
                    {
                        file.createNewFile();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
            }
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("control", Integer.valueOf(0));
            contentvalues.put("status", Integer.valueOf(189));
            // The row and the in-memory item get the same control and status, so they agree before
            // the item is enqueued.
            database.update(l, contentvalues);
            downloaditem.status = 189;
            downloaditem.control = 0;
            downloaditem.unmarkDeleted();
        }
        ThreadHelper.post(3, new EnqueueTaskRunnable(this, downloaditem, l, isNew));
    }

    static void loadTasks(DownloadManager manager) {
        manager.database.execute(new LoadTasksRunnable(manager));
    }

    /**
     * Uses the tracked item for the id, or else a fresh item built on this manager's context and
     * helpers with only its id set. The start is then posted to queue 1.
     */
    static void runTask(DownloadManager manager, long taskId) {
        manager.tasks.get(taskId);
        DownloadItem item;
        if (manager.tasks.containsKey(taskId)) {
            item = (DownloadItem) manager.tasks.get(taskId);
        } else {
            item = new DownloadItem(manager.context, manager.networkChecker, manager.trimmer, manager, manager, manager);
            item.id = taskId;
        }
        ThreadHelper.post(1, new StartItemRunnable(manager, taskId, item));
    }

    static void queueDownload(DownloadManager manager, long l, DownloadItem item) {
        manager.queueItem(l, item, false);
    }

    /**
     * Inserts the request's row. IdResultListener receives the new id and queues a fresh item for
     * it through queueNewDownload.
     */
    static void insertRequest(DownloadManager manager, Request request) {
        manager.database.insert(request.toContentValues(), new IdResultListener(manager));
    }

    static void insertTasks(DownloadManager manager, List list) {
        manager.database.execute(new InsertTasksRunnable(manager, list));
    }

    /**
     * Cancels each tracked item and builds a bare item for each untracked id, so the list holds
     * one entry per id in the same order. Removal itself runs on queue 1 with flag and the
     * original ids.
     */
    static void removeTasks(DownloadManager manager, long[] taskIds, boolean flag) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < taskIds.length; i++) {
            manager.tasks.get(taskIds[i]);
            DownloadItem item;
            if (manager.tasks.containsKey(taskIds[i])) {
                item = (DownloadItem) manager.tasks.get(taskIds[i]);
                item.cancel();
            } else {
                item = new DownloadItem(manager.context, manager.networkChecker, manager.trimmer, manager, manager, manager);
                item.id = taskIds[i];
            }
            list.add(item);
        }
        ThreadHelper.post(1, new RemoveTasksRunnable(manager, list, flag, taskIds));
    }

    static void deleteFile(String path) {
        // A null or empty path, or a missing file, is a no-op. A failed delete is ignored. The files
        // manager reloads the deleted file's category.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
                EventBus.getInstance().post(new FileRequest(FileUtils.getCategoryFromName(path)));
            }
        }
    }

    // Reads the worker and current thread ids; the values are not used.
    static void logThreadId()
    {
        ThreadHelper.getHandler(1).getLooper().getThread().getId();
        Thread.currentThread().getId();
    }

    /**
     * Does nothing for an id that is not in tasks; otherwise the item starts on the shared
     * DownloadExecutor.
     */
    static void startItem(DownloadManager manager, long taskId) {
        DownloadItem item = (DownloadItem) manager.tasks.get(taskId);
        if (item != null) {
            item.start(DownloadExecutor.getInstance());
        }
    }

    static void updateTasks(DownloadManager manager, List list) {
        manager.database.execute(new UpdateTasksRunnable(manager, list));
    }

    /**
     * All rows are queried and delivered on queue 3 to ListResultListener, which passes them to
     * onLoaded. Any exception thrown while starting the query is caught and dropped.
     */
    static void reloadTasks(DownloadManager manager) {
        try {
            if (manager.database != null) {
                manager.database.queryAll(new ListResultListener(manager), ThreadHelper.getHandler(3));
            }
        } catch (Exception e) {}
    }

    /**
     * Ids that are not tracked are ignored.
     */
    static void cancelTask(DownloadManager manager, long taskId) {
        DownloadItem item = (DownloadItem) manager.tasks.get(taskId);
        if (item != null) {
            item.cancel();
        }
    }

    /**
     * Resets the row to zero bytes, total -1, control 0, status 189, no failures and no download
     * time; ResetCallback gets the result. These are the same values ResetTaskRunnable writes, so
     * a change to one needs the same change in the other. Nothing happens before initialize has
     * set database.
     */
    static void resetTask(DownloadManager manager, long taskId) {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("current_bytes", Integer.valueOf(0));
        contentvalues.put("total_bytes", Integer.valueOf(-1));
        contentvalues.put("control", Integer.valueOf(0));
        contentvalues.put("status", Integer.valueOf(189));
        contentvalues.put("numfailed", Integer.valueOf(0));
        contentvalues.put("download_time", Integer.valueOf(0));
        if (manager.database != null) {
            manager.database.updateAsync(taskId, contentvalues, new ResetCallback(manager));
        }
    }

    /**
     * Called with the id of a newly inserted row. A fresh item is queued with isNew true.
     */
    static void queueNewDownload(DownloadManager manager, long taskId) {
        logThreadId();
        DownloadItem item = new DownloadItem(manager.context, manager.networkChecker, manager.trimmer, manager, manager, manager);
        item.id = taskId;
        manager.queueItem(taskId, item, true);
    }

    /**
     * Always null. onStatusChanged asks the listener instead when an id is not in tasks.
     */
    @Override
    public final DownloadItem getDownload(long l)
    {
        return null;
    }


    @Override
    public final void onCategoryChanged(long taskId, int category) {
        listener.onCategoryChanged(taskId, category);
    }

    @Override
    public final void onStatusChanged(long l, int i, int j) {

        // Until initialize sets the listener, status changes do nothing at all, including the
        // saving and scanning below.
        if (listener != null) {
            listener.onStatusChanged(l, i, j);
            DownloadItem item = (DownloadItem) tasks.get(l);

            if (item == null)
                item = listener.getDownload(l);

            if (i == 8) {
                if (item != null && item.hint != null && !item.hint.isEmpty()) {
                    // Saving runs on a background thread through SaveTaskRunnable, while the
                    // category refresh is posted right away.
                    BackgroundThread.execute(new SaveTaskRunnable(this, item));

                    String fileName = item.hint;

                    // The files manager reloads the finished file's category.
                    EventBus.getInstance().post(new FileRequest(FileUtils.getCategoryFromName(fileName)));

                    ProcessUtils.isAppRunning(context);

                }
            }

            if (i == 8 && item != null && item.hint != null && !item.hint.isEmpty()) {
                // The worker thread is created and started on the first scan and reused for every
                // later one.
                if (worker == null) {
                    worker = new WorkerThread(this, (byte) 0);
                    worker.start();
                }
                // Only the name without directories is passed to the scan, e.g. "a.mp4" for
                // "/sdcard/Download/a.mp4".
                lastFileName = (new File(item.hint)).getName();
                worker.enqueue(new ScanFileRunnable(this, l, lastFileName, item));
            }
            if (i == 8 && item != null && item.hint != null && !item.hint.isEmpty()) {
                lastFileName = (new File(item.hint)).getName();
            }
        }
    }

    @Override
    public final void onProgress(long taskId, long l, long l1, long l2) {
        if (listener != null) {
            listener.onProgress(taskId, l, l1, l2);
        }
    }

    /**
     * Must run before any static helper or callback, since they read database, context,
     * networkChecker and trimmer. Loading saved tasks starts on queue 3 through InitRunnable. The
     * handler is created last, so scheduleTimeout does nothing until this returns.
     */
    public final void initialize(Context context, DownloadCallbacks downloadcallbacks) {
        this.context = context;
        listener = downloadcallbacks;
        networkChecker = new NetworkStateChecker(context);
        trimmer = new DatabaseTrimmer(context);
        database = DownloadDatabase.getInstance();
        database.init(context);
        initialized = false;
        ThreadHelper.post(3, new InitRunnable(this));
        handler = new TimeoutHandler(this, this.context.getMainLooper());
    }

    @Override
    public final void onLoaded(ArrayList arraylist) {
        listener.onLoaded(arraylist);
    }

    /**
     * Insertion work starts on queue 3 through AddTasksRunnable.
     */
    public final void addTasks(List list) {
        ThreadHelper.post(3, new AddTasksRunnable(this, list));
    }

    @Override
    public final void onAdded(boolean flag, long l, DownloadInfo downloadinfo) {
        listener.onAdded(flag, l, downloadinfo);
    }

    @Override
    public final void onRemoved(boolean flag, long[] al) {
        listener.onRemoved(flag, al);
    }

    @Override
    public final void onItemStatusChanged(long id, int status) {
        // The status update result is delivered on ThreadHelper queue 3.
        database.updateStatus(id, status, new StoredStatusCallback(this), ThreadHelper.getHandler(3));
    }

    /**
     * Item progress goes through onProgress, so it is dropped while no listener is set.
     */
    @Override
    public final void onTransferProgress(long id, long downloadedBytes, long totalBytes, long speed) {
        onProgress(id, downloadedBytes, totalBytes, speed);
    }

    /**
     * Always returns true, because whether the task exists is checked only later on queue 3.
     */
    public final boolean startTask(long l) {
        ThreadHelper.post(3, new StartTaskRunnable(this, l));
        return true;
    }

    /**
     * Removing pending message 0 first makes repeated calls restart the delay instead of stacking
     * timeouts. E.g. calls at 0 ms and 500 ms with l = 2000 fire once, at 2500 ms.
     */
    public final void scheduleTimeout(long l) {
        if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, l);
        }
    }
}
