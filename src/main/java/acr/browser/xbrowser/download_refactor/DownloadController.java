/*
 * Acts as the app-wide hub between the DownloadManager and the UI. Manager callbacks for loads,
 * adds, removals, state and progress each queue a task through ThreadHelper with 0 as first
 * argument; that task edits the cache and passes the change to observers. User actions such as
 * start, pause, cancel, restart and reload queue tasks against the manager with 0x3 as first
 * argument and return true at once, without waiting for the result. Connectivity events hand
 * download lists back to the manager. The context stays null until init runs.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.callbacks.DownloadCallbacks;
import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;
import acr.browser.xbrowser.download_refactor.network.MobileDataAllowList;
import acr.browser.xbrowser.download_refactor.network.ConnectivityListener;
import acr.browser.xbrowser.util.SafeIterationList;
import acr.browser.xbrowser.util.ThreadHelper;
import acr.browser.xbrowser.view.BrowserController;

import android.content.Context;
import android.widget.Toast;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * In-memory cache of downloads keyed by id. Callbacks queue tasks that update the cache and then
 * pass the same change on to every registered DownloadObserver.
 */
public final class DownloadController implements DownloadCallbacks, ConnectivityListener {
        /**
         * Maps ids to DownloadInfo. The map is written by the queued tasks and by updatePath, and
         * read directly by the getters. Because it is a skip-list map, iteration runs in ascending
         * id order.
         */
        Map downloads;
        /**
         * An empty array used only as a monitor. Adding or removing an observer and every
         * notification pass all synchronize on it, so the list never changes in the middle of a
         * pass.
         */
        byte[] lock;
        /**
         * Holds the observers that receive each cache change. The tasks also take the list's own
         * lock and unlock while they iterate it.
         */
        SafeIterationList listeners;
        public DownloadManager manager;

        private static DownloadController instance = null;
        private static boolean initialized = false;
        private Context context;

        public DownloadController() {
            this.listeners = new SafeIterationList();
            this.manager = new DownloadManager();
            this.downloads = new ConcurrentSkipListMap();
            this.lock = new byte[0];
        }

        /**
         * Creates the instance on first call. init is a separate step, so isInitialized stays
         * false until someone calls it.
         */
        public static DownloadController getInstance() {
            if (instance == null) {
                instance = new DownloadController();
            }
            return instance;
        }

        public static boolean isInitialized() {
            return initialized;
        }

        /**
         * Walks the cached entries in ascending id order and returns the id of the first entry
         * with an equal path. It returns -1 when nothing matches or when path is null. For
         * example, with ids 3 and 7 both at the same path, the result is 3.
         */
        public final long getIdByPath(String path) {
            long id;
            for (Map.Entry entry : (Set<Map.Entry>) this.downloads.entrySet()) {
                DownloadInfo downloadInfo = (DownloadInfo) entry.getValue();
                if (downloadInfo != null) {
                    if (path != null && path.equals(downloadInfo.path)) {
                        id = downloadInfo.id;
                        return id;

                    }
                } else {
                    id = -1L;
                    return id;

                }
            }
            id = -1L;

            return id;
        }

        @Override
        public final DownloadItem getDownload(long id) {
            DownloadInfo downloadInfo = (DownloadInfo) this.downloads.get(Long.valueOf(id));
            if (downloadInfo != null) {
                DownloadItem downloadTask = new DownloadItem(this.context, null, null, null, null, this);
                downloadTask.hint = downloadInfo.path;
                downloadTask.id = id;
                return downloadTask;
            }
            return null;
        }

        @Override
        public final void onCategoryChanged(long id, int status) {
            // Cache updates run later on the ThreadHelper task, so getDownloadInfo called right after
            // may still show the old values.
            ThreadHelper.execute(0, new UpdateStatusTask(this, id, status));
        }

        @Override
        public final void onStatusChanged(long id,  int status, int code) {
            // State and code are handed to UpdateStateTask, so the cache reflects them only after
            // that task has run.
            ThreadHelper.execute(0, new UpdateStateTask(this, id, status, code));
        }

        @Override
        public final void onProgress(long id, long downloadedBytes, long totalBytes, long speed) {
            // UpdateProgressTask ignores ids that are not cached. A report that runs before the
            // matching add task has run is therefore dropped.
            ThreadHelper.execute(0, new UpdateProgressTask(this, id, downloadedBytes, totalBytes, speed));
        }

        /**
         * Runs on the caller's thread, unlike the queued callbacks. It edits the cached object in
         * place and ignores unknown ids; the put stores the same object again.
         */
        public final void updatePath(long id, String path) {
            if (this.downloads.containsKey(Long.valueOf(id))) {
                DownloadInfo downloadInfo = (DownloadInfo) this.downloads.get(Long.valueOf(id));
                if (downloadInfo != null) {
                    downloadInfo.path = path;
                    this.downloads.put(Long.valueOf(id), downloadInfo);
                }
            }
        }

        public final void addListener(DownloadObserver downloadRepository) {
            if (downloadRepository != null) {
                synchronized (this.lock) {
                    this.listeners.add(downloadRepository);
                }
            }
        }

        /**
         * The manager gets this object as its callback target, so its loads and updates reach
         * this cache.
         */
        public final void init(Context context) {
            this.manager.initialize(context, this);
            // The flag is set only after manager.initialize returns, so isInitialized reports true
            // once the manager has this object as its callback target.
            initialized = true;
            this.context = context;
        }

        @Override
        public final void onLoaded(ArrayList arrayList) {
            // LoadDownloadsTask replaces the whole cache with the entries of this list whose files
            // still exist.
            ThreadHelper.execute(0, new LoadDownloadsTask(this, arrayList));
        }

        @Override
        public final void onAdded(boolean isNew, long id, DownloadInfo downloadInfo) {
            ThreadHelper.execute(0, new AddDownloadTask(this, id, downloadInfo, isNew));
        }

        @Override
        public final void onRemoved(boolean deleteFile, long[] ids) {
            ThreadHelper.execute(0, new RemoveDownloadsTask(this, ids, deleteFile));
        }

        public final boolean cancelDownloads(long[] ids, boolean deleteFile) {
            // The cache entries stay in place here. They leave the cache only when a removal comes
            // back through onRemoved.
            ThreadHelper.execute(0x3, new CancelDownloadsTask(this.manager, ids, deleteFile));
            return true;
        }

        public final boolean startDownload(Request downloadInfo) {
            // Shows a short toast on the browser activity, then queues the request for insertion.
            // True is returned before the insert runs.
            Toast.makeText(BrowserController.getInstance().getBrowserActivity(),BrowserController.getInstance().getBrowserActivity().getResources().getString(R.string.fw), Toast.LENGTH_SHORT).show();
            ThreadHelper.execute(0x3, new InsertRequestTask(this.manager, downloadInfo));
            return true;
        }

        public final DownloadInfo getDownloadInfo(long id) {
            return this.downloads.containsKey(Long.valueOf(id)) ? (DownloadInfo) this.downloads.get(Long.valueOf(id)) : null;
        }

        public final void removeListener(DownloadObserver downloadRepository) {
            if (downloadRepository != null) {
                synchronized (this.lock) {
                    this.listeners.remove(downloadRepository);
                }
            }
        }

        public final boolean reloadDownloads() {
            ThreadHelper.execute(0x3, new ReloadTasksTask(this.manager));
            return true;
        }

        public final boolean continueDownload(long id) {
            // Unlike pause and restart, this calls the manager on the caller's thread and returns
            // the manager's own result.
            return this.manager.startTask(id);
        }

        @Override
        public final void onNetworkSwitched() {
            // Requeues the downloads held by MobileDataAllowList on a background task. onOtherNetworkLost
            // passes the same list on the calling thread instead.
            ThreadHelper.execute(0x3, new AddTasksTask(this.manager, MobileDataAllowList.getInstance().getDownloads()));
        }

        public final boolean pauseDownload(long id) {
            ThreadHelper.execute(0x3, new PauseTaskRunnable(this.manager, id));
            return true;
        }

        @Override
        public final void onAllNetworksLost() {
        }

        @Override
        public final void onOtherNetworkLost() {
            this.manager.addTasks(MobileDataAllowList.getInstance().getDownloads());
        }

        public final boolean restartDownload(long id) {
            ThreadHelper.execute(0x3, new ResetTaskRunnable(this.manager, id));
            return true;
        }

        @Override
        public final void onMobileNetworkConnected() {
            // Passes null instead of a list; onOtherNetworkConnected makes the same call.
            this.manager.addTasks(null);
        }

        /**
         * Decides only from the cached fields. Status -1 is never resumable, and statuses 2 and 3
         * always are. Otherwise a download is resumable when the total size is positive, or when
         * nothing has been downloaded and the total is -1. For example, 0 of -1 bytes gives true,
         * 500 of -1 gives false, and an unknown id gives false.
         */
        public final boolean isResumable(long id) {
            boolean resumable = false;
            // One read: a removal between a containsKey and a get would leave null here.
            DownloadInfo downloadInfo = (DownloadInfo) this.downloads.get(Long.valueOf(id));
            if (downloadInfo != null) {
                if (downloadInfo.status == -1) {
                    return false;
                }
                if (downloadInfo.status == 2 || downloadInfo.status == 3) {
                    return true;
                }
                if (downloadInfo.downloadedBytes == 0 && downloadInfo.totalBytes == -1) {
                    resumable = true;
                } else if (downloadInfo.totalBytes > 0) {
                    resumable = true;
                }
            }
            return resumable;
        }

        @Override
        public final void onOtherNetworkConnected() {
            this.manager.addTasks(null);
        }

}
