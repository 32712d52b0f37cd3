/*
 * run picks the outcome: a paused item is left alone, a full row succeeds, a missing network
 * waits, and otherwise download chooses between resuming and starting over. It resumes only when
 * the file is longer than totalBytes, so a range record sits after the content, and the server
 * answers 206; a 200 reply or a fresh file truncates the file and starts at byte 0. transfer
 * streams the body into the file, and every 500 ms stores progress in the row, rewrites the range
 * record and reports the speed. finish cuts the file back to the content length, and run stores
 * the status it returns.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.callbacks.StatusCategoryListener;
import acr.browser.xbrowser.download_refactor.callbacks.TransferProgressListener;
import acr.browser.xbrowser.download_refactor.db.DownloadDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The worker of one download item: fetches its URL over HTTP into the item's file, from where an
 * earlier run stopped when the server takes ranges, and keeps the row's progress and status. It
 * stops when the item is paused, and waits for the network when it is lost.
 */
final class DownloadWorker implements Runnable, AllocationListener {
    /**
     * One client for all workers, so they share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * After five failed runs with the network up, onTransferError gives up with an HTTP data
     * error.
     */
    private static final int MAX_RETRIES = 5;
    private static final long REPORT_INTERVAL_MS = 500;

    private final NetworkStateChecker networkChecker;
    private final DownloadItem item;
    private final DatabaseTrimmer trimmer;
    private final TransferProgressListener progressListener;
    /**
     * Set by the thread running this worker and read by isRunning from other threads, hence
     * volatile.
     */
    private volatile boolean running;
    /**
     * Set through onResult while DiskSpaceAllocator runs; allocate reads it straight after each
     * run.
     */
    private int allocation;

    /**
     * Status changes reach the manager through the item (DownloadItem.setStatus), so the category
     * listener is not kept.
     */
    DownloadWorker(Context context, NetworkStateChecker networkChecker, DownloadItem item, DatabaseTrimmer trimmer,
                TransferProgressListener progressListener, StatusCategoryListener categoryListener) {
        this.networkChecker = networkChecker;
        this.item = item;
        this.trimmer = trimmer;
        this.progressListener = progressListener;
    }

    final boolean isRunning() {
        return running;
    }

    @Override
    public final void onResult(int status) {
        allocation = status;
    }

    @Override
    public final void run() {
        running = true;
        try {
            // control 1 is the pause flag, which transfer also checks; a paused item returns
            // without its status being touched.
            if (item.control == 1) {
                return;
            }
            // A row saved whole already (a data: URL) needs no transfer.
            if (item.totalBytes > 0 && item.currentBytes >= item.totalBytes) {
                item.setStatus(DownloadContract.STATUS_SUCCESS);
                return;
            }
            if (!isOnline()) {
                item.setStatus(DownloadContract.STATUS_WAITING_FOR_NETWORK);
                return;
            }
            // RUNNING is stored before the transfer so that listeners see it while bytes flow; the
            // status download returns then replaces it.
            item.setStatus(DownloadContract.STATUS_RUNNING);
            item.setStatus(download());
        } catch (HttpStatusException e) {
            item.setStatus(e.getStatusCode());
        } catch (IOException e) {
            // Any I/O failure, including a body that ends early, goes through the retry count.
            item.setStatus(onTransferError());
        } finally {
            running = false;
        }
    }

    private boolean isOnline() {
        NetworkInfo info = networkChecker.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A lost network waits for it to come back; other failures are retried a few times.
     */
    private int onTransferError() {
        if (!isOnline()) {
            return DownloadContract.STATUS_WAITING_FOR_NETWORK;
        }
        // Example: the fifth failure brings failedCount to 5, which is not below MAX_RETRIES, so
        // the item ends with an HTTP data error instead of waiting to retry.
        item.failedCount++;
        item.lastRetryTime = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("numfailed", Integer.valueOf(item.failedCount));
        DownloadDatabase.getInstance().update(item.id, values);
        return item.failedCount < MAX_RETRIES ? DownloadContract.STATUS_WAITING_TO_RETRY
                : DownloadContract.STATUS_HTTP_DATA_ERROR;
    }

    /**
     * Returns the status the run ends with.
     */
    private int download() throws IOException, HttpStatusException {
        File file = new File(item.hint);
        DownloadTask task = null;
        long next = 0;
        // A file longer than its known content carries the record of an earlier run.
        if (item.totalBytes > 0 && file.length() > item.totalBytes) {
            task = new DownloadTask(file, item.totalBytes);
            task.ranges.load();
            DownloadRange range = task.ranges.next();
            // No incomplete range means every byte arrived in an earlier run, so only the
            // truncation remains.
            if (range == null) {
                return finish(task, item.totalBytes);
            }
            // downloaded holds the index of the last byte written, or -1 for none: a range with
            // start 0 and downloaded 999 resumes at 1000 and asks for bytes=1000-.
            next = range.getDownloaded() == -1 ? range.getStart() : range.getDownloaded() + 1;
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(item.url).headers(headers());
        if (next > 0) {
            builder.header("Range", "bytes=" + next + "-");
        }
        Response response = client.newCall(builder.build()).execute();
        try {
            // 206 is accepted only when a Range header was sent; any other code throws, and run
            // stores that code as the status.
            if (response.code() != 200 && !(response.code() == 206 && next > 0)) {
                HttpStatusException.throwForResponse(response.code(), response.message());
            }
            // A 200 reply to a range request carries the whole body, so the resume is dropped and
            // the file starts over.
            if (response.code() == 200 || task == null) {
                if (task != null) {
                    task.file.close();
                }
                next = 0;
                trimmer.onRequestAdded();
                long length = response.body().contentLength();
                file.getParentFile().mkdirs();
                // An unknown length (-1) gives a zero-size block, so save writes no record and no
                // range tracks completion.
                task = new DownloadTask(file, Math.max(length, 0));
                // Truncating drops the old content and record before anything new is written.
                task.file.setLength(0);
                // Space is reserved only when the length is known; a failed reservation ends the
                // run with insufficient space.
                if (length > 0 && !allocate(task)) {
                    return DownloadContract.STATUS_INSUFFICIENT_SPACE_ERROR;
                }
                // -1 marks an unknown size; finish replaces it with the bytes actually received.
                item.totalBytes = length > 0 ? length : -1;
            }
            return transfer(task, response.body().byteStream(), next);
        } finally {
            response.close();
            // The file is closed on every exit, including the early returns for a finished record
            // or for missing space.
            if (task != null) {
                task.file.close();
            }
        }
    }

    private Headers headers() {
        Headers.Builder headers = new Headers.Builder();
        // Each entry is one "name: value" line, which Headers.Builder.add parses; a line without a
        // colon throws.
        for (Object line : item.headers) {
            headers.add((String) line);
        }
        // A header list without User-Agent gets the app's default.
        if (headers.get("User-Agent") == null) {
            headers.add("User-Agent", DownloadUserAgent.userAgent);
        }
        return headers.build();
    }

    /**
     * Reserves the content's room on disk and writes a first record.
     */
    private boolean allocate(DownloadTask task) {
        new DiskSpaceAllocator(task, this).run();
        if (allocation == 0) {
            new DiskSpaceAllocator(task, this).run();
        }
        // A result of 0 from onResult counts as success.
        return allocation == 0;
    }

    private int transfer(DownloadTask task, InputStream in, long position) throws IOException {
        // With no ranges, as in a fresh task, progress counts from the start position; otherwise
        // done sums the bytes every range already holds.
        DownloadRange range = task.ranges.ranges.isEmpty() ? null : task.ranges.next();
        byte[] buffer = new byte[8192];
        long done = range == null ? position : task.ranges.downloaded();
        long lastReport = System.currentTimeMillis();
        long lastDone = done;
        // The starting count is stored before reading, so the row shows it at once.
        save(task, done, 0, false);
        task.file.seek(position);
        int count;
        while ((count = in.read(buffer)) != -1) {
            task.file.write(buffer, 0, count);
            position += count;
            done += count;
            if (range != null) {
                // setDownloaded takes the index of the last byte written, hence position minus
                // one.
                range.setDownloaded(position - 1);
            }
            long now = System.currentTimeMillis();
            if (now - lastReport >= REPORT_INTERVAL_MS) {
                // Example: 256000 bytes over 500 ms gives 256000 * 1000 / 500 = 512000 bytes per
                // second.
                long speed = (done - lastDone) * 1000 / (now - lastReport);
                save(task, done, speed, true);
                lastReport = now;
                lastDone = done;
                // The pause flag is read only at these reports; the record has just been saved, so
                // a later run resumes from here.
                if (item.control == 1) {
                    return DownloadContract.STATUS_PAUSED_BY_APP;
                }
                // save passes the task, and with it this file, to DiskSpaceAllocator; the pointer
                // is set back to position before the next write.
                task.file.seek(position);
            }
        }
        // A body that ends before its range is complete throws, so onTransferError counts a retry
        // while the record keeps the resume point.
        if (range != null && !range.isComplete()) {
            throw new IOException("Connection closed at " + position + " of " + item.totalBytes);
        }
        return finish(task, done);
    }

    /**
     * Keeps the progress in the row and the record, and passes it on with the speed.
     */
    private void save(DownloadTask task, long done, long speed, boolean record) {
        item.currentBytes = done;
        ContentValues values = new ContentValues();
        values.put("current_bytes", Long.valueOf(done));
        values.put("total_bytes", Long.valueOf(item.totalBytes));
        DownloadDatabase.getInstance().update(item.id, values);
        // Only a known size keeps a record after the content; the reports during the transfer
        // rewrite it, while the first and last saves do not.
        if (record && task.block.size > 0) {
            new DiskSpaceAllocator(task, this).run();
        }
        progressListener.onTransferProgress(item.id, done, item.totalBytes, speed);
    }

    private int finish(DownloadTask task, long length) throws IOException {
        // Cutting the file to length drops the record stored after the content.
        task.file.setLength(length);
        // Replaces -1 when the size was unknown.
        item.totalBytes = length;
        save(task, length, 0, false);
        return DownloadContract.STATUS_SUCCESS;
    }
}
