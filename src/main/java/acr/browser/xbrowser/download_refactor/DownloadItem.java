/*
 * Holds the state of one download record, such as URL, file, byte counts, retry data and network
 * permissions, and decides when it may run. start checks the control flag and the status code,
 * with a retry delay for status 195 and a network check for 196 and 197, then submits a
 * DownloadWorker to the given executor unless an earlier future is still pending. Every status
 * change made through setStatus is reported to the ItemStatusListener. cancel sets a cancel
 * status, cancels and dequeues the future, and blocks later starts.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.callbacks.ItemStatusListener;
import acr.browser.xbrowser.download_refactor.callbacks.StatusCategoryListener;
import acr.browser.xbrowser.download_refactor.callbacks.TransferProgressListener;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

public final class DownloadItem {
   public long id;
   public String url;
   public String hint;
   public String title;
   public String mimeType;
   public int destination;
   public int visibility;
   /**
    * Value 1, set by cancel, stops start from running the item whatever its status.
    */
   public int control;
   /**
    * Raw status code; StatusCodes turns it into a category and an error code.
    */
   public int status;
   public List headers = new ArrayList();
   /**
    * Number of failed attempts; start uses it as the exponent of the retry delay for status 195.
    */
   public int failedCount;
   /**
    * Server-given retry delay; when positive, start adds it to lastRetryTime in milliseconds in
    * place of the exponential delay.
    */
   public int retryAfter;
   public long lastModified;
   public int maxRetries;
   public String notificationPackage;
   public String notificationClass;
   public String notificationExtras;
   public String fileName;
   public long totalBytes;
   public long currentBytes;
   public String etag;
   public int ownerUid;
   public int scanState;
   /**
    * Bit mask checked in start: 1 allows mobile (type 0), 2 Wi-Fi (type 1) and 4 Bluetooth (type
    * 7) connections.
    */
   public int allowedNetworkTypes;
   public boolean roamingAllowed;
   public boolean meteredAllowed;
   public String description;
   public int publicApi;
   private final ItemStatusListener statusListener;
   private DownloadWorker worker;
   private final Context context;
   /**
    * Result of the last worker submission; null until start submits one, or when the executor
    * refuses it.
    */
   private FutureTask future;
   private final TransferProgressListener progressListener;
   private final StatusCategoryListener categoryListener;
   private final DatabaseTrimmer trimmer;
   private final NetworkStateChecker networkChecker;
   private boolean deleted;
   /**
    * Status recorded by markDeleted; unmarkDeleted leaves it unchanged.
    */
   private int pendingStatus;
   /**
    * Base time in milliseconds for the retry delay of status 195.
    */
   public long lastRetryTime;
   public int jitter;

   public DownloadItem(Context context, NetworkStateChecker networkChecker, DatabaseTrimmer trimmer, ItemStatusListener statusListener, TransferProgressListener progressListener, StatusCategoryListener categoryListener) {
      this.context = context;
      this.networkChecker = networkChecker;
      this.trimmer = trimmer;
      // Random value from 0 to 1000 added to the 1000 ms base of the retry delay, so items that
      // fail together retry at different times.
      this.jitter = DownloadUtils.random.nextInt(1001);
      this.statusListener = statusListener;
      this.progressListener = progressListener;
      this.categoryListener = categoryListener;
      this.deleted = false;
   }

   public final DownloadInfo toDownloadInfo() {
      DownloadInfo info = new DownloadInfo();
      info.id = this.id;
      info.url = this.url;
      info.fileName = this.fileName;
      info.mimeType = this.mimeType;
      // The info carries the coarse category from toStatusCategory, not the raw status.
      info.status = StatusCodes.toStatusCategory(this.status);
      // The path comes from hint, not from fileName.
      info.path = this.hint;
      info.downloadedBytes = this.currentBytes;
      info.totalBytes = this.totalBytes;
      return info;
   }

   /**
    * The statusListener hears only actual changes, so setting the same status again is silent.
    */
   public final void setStatus(int status) {
      if(this.status != status) {
         this.status = status;
         this.notifyStatus(status);
      }

   }

   /**
    * Returns true whenever the item is judged ready, whether a new worker was submitted or an
    * earlier one is still pending, and false otherwise.
    */
   public final boolean start(DownloadExecutor executor) {
      boolean started = false;
      synchronized(this) {
         boolean ready;
         if(this.control != 1) {
            switch(this.status) {
            // Status 0 and the codes 189 to 193 start at once.
            case 0:
            case 189:
            case 190:
            case 191:
            case 192:
            case 193:
               ready = true;
               break;
            case 195: {
               // Retry after the server-given delay, otherwise back off exponentially with jitter.
               long now = System.currentTimeMillis();
               long retryTime;
               // With no failures recorded, the retry is due immediately.
               if(this.failedCount == 0) {
                  retryTime = now;
               } else if(this.retryAfter > 0) {
                  retryTime = this.lastRetryTime + this.retryAfter;
               } else {
                  // Delay is (jitter + 1000) × 30 × 2^(failedCount − 1) ms: with jitter 0 that is
                  // 30 s after one failure and 120 s after three; with jitter 1000, 60 s after
                  // one.
                  retryTime = this.lastRetryTime + (this.jitter + 1000) * 30 * (1 << (this.failedCount - 1));
               }

               ready = retryTime <= now;
               break;
            }
            case 196:
            case 197: {
               // The waiting states 196 and 197 start only when a fresh network check gives OK;
               // otherwise the status is refreshed to match the current network.
               NetworkInfo info = this.networkChecker.getActiveNetworkInfo();
               int networkState;
               if(info != null && info.isConnected()) {
                  if(NetworkInfo.DetailedState.BLOCKED.equals(info.getDetailedState())) {
                     networkState = NetworkState.BLOCKED;
                  } else {
                     int type = info.getType();
                     int typeFlag;
                     // Maps the connectivity type to the allowedNetworkTypes bit: mobile 1, Wi-Fi
                     // 2, Bluetooth 4, and any other type 0, which no mask allows.
                     switch(type) {
                     case 0:
                        typeFlag = 1;
                        break;
                     case 1:
                        typeFlag = 2;
                        break;
                     case 7:
                        typeFlag = 4;
                        break;
                     default:
                        typeFlag = 0;
                        break;
                     }

                     if((this.allowedNetworkTypes & typeFlag) == 0) {
                        // A disallowed mobile connection counts as MOBILE_UNUSABLE, which leads to
                        // 197; any other disallowed type leads to 196.
                        if(typeFlag == 1) {
                           networkState = NetworkState.MOBILE_UNUSABLE;
                        } else {
                           networkState = NetworkState.TYPE_DISALLOWED;
                        }
                     } else if(this.totalBytes > 0L && type != 1) {
                        Long mobileSizeLimit = 0L;
                        if(mobileSizeLimit != null && this.totalBytes > mobileSizeLimit) {
                           networkState = NetworkState.MOBILE_UNUSABLE;
                        } else if(this.maxRetries == 0) {
                           Long recommendedSizeLimit = 0L;
                           if(recommendedSizeLimit != null && this.totalBytes > recommendedSizeLimit) {
                              networkState = NetworkState.MOBILE_NOT_RECOMMENDED;
                           } else {
                              networkState = NetworkState.OK;
                           }
                        } else {
                           networkState = NetworkState.OK;
                        }
                     } else {
                        networkState = NetworkState.OK;
                     }
                  }
               } else {
                  networkState = NetworkState.NO_CONNECTION;
               }

               if(networkState == NetworkState.OK) {
                  ready = true;
                  break;
               }

               // MOBILE_UNUSABLE and MOBILE_NOT_RECOMMENDED set 197; no connection, a blocked
               // network or a disallowed non-mobile type set 196.
               if(networkState != NetworkState.MOBILE_UNUSABLE && networkState != NetworkState.MOBILE_NOT_RECOMMENDED) {
                  this.setStatus(196);
               } else {
                  this.setStatus(197);
               }

               ready = false;
               break;
            }
            // Status 198 never starts here.
            case 198:
               ready = false;
               break;
            // Status 199 starts only once external storage reports "mounted".
            case 199:
               ready = Environment.getExternalStorageState().equals("mounted");
               break;
            default:
               ready = false;
               break;
            }
         } else {
            ready = false;
         }

         if(ready) {
            // A future that is not done is still queued or running, so no second worker is
            // submitted for this item.
            if(this.future != null && !this.future.isDone()) {
               started = true;
            }

            if(!started) {
               // The status becomes 190 before the worker is submitted, so listeners hear of it
               // before the worker can run.
               this.setStatus(190);
               this.worker = new DownloadWorker(this.context, this.networkChecker, this, this.trimmer, this.progressListener, this.categoryListener);
               this.future = executor.submit(this.worker);
            }

            started = true;
         }

         return started;
      }
   }

   public final void cancel() {
      // No worker or an idle one gives status 194, and a running one gives 193.
      if(this.worker == null || !this.worker.isRunning()) {
         this.setStatus(194);
      } else {
         this.setStatus(193);
      }

      if(this.future != null) {
         // cancel(false) does not interrupt a running thread; removeTask only drops the task if it
         // is still queued.
         this.future.cancel(false);
         DownloadExecutor.getInstance().removeTask(this.future);
      }

      synchronized(this) {
         // Setting control to 1 makes every later start return false.
         this.control = 1;
      }

   }

   /**
    * Forwards this item's id and the new status to the statusListener.
    */
   public final void notifyStatus(int status) {
      this.statusListener.onItemStatusChanged(this.id, status);
   }

   public final void markDeleted() {
      this.deleted = true;
      // A deleted item's pending status is 197, which other code can read through
      // getPendingStatus.
      this.pendingStatus = 197;
   }

   public final void unmarkDeleted() {
      this.deleted = false;
   }

   public final boolean isDeleted() {
      return this.deleted;
   }

   public final int getPendingStatus() {
      return this.pendingStatus;
   }
}
