/*
 * Prepares a task's file on disk and reports exactly one status to an AllocationListener. When
 * DownloadTask.canWriteDirectly allows it, the block's data is written straight into the file.
 * Otherwise the file grows in 1 MB steps toward block.size until it gets there or the task is
 * cancelled. The listener gets 0 on success, 1 when growth stops short, and -1 on any IOException.
 */
package acr.browser.xbrowser.download_refactor;

import java.io.IOException;

final class DiskSpaceAllocator implements Runnable {

    final DownloadTask task;
    final AllocationListener listener;

    DiskSpaceAllocator(DownloadTask task, AllocationListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final void run() {
        new StringBuilder().append("[download] allocateDiskSpace() run , thread id = ").append(Thread.currentThread().getId());
        if (DownloadTask.canWriteDirectly(task)) {
            try {
                // Seeks to offset block.size before writing, so readData's bytes land after the
                // first block.size bytes of the file.
                task.file.seek(task.block.size);
                task.file.write(task.block.readData());
                listener.onResult(0);
            } catch (IOException e) {
                e.printStackTrace();
                new StringBuilder().append("IOException ").append(e.toString());
                listener.onResult(-1);
            }
        } else {
            // Runs before the growth loop, so whatever it sets up on the task is in place while
            // the file is extended.
            DownloadTask.prepareAllocation(task);
            try {
                // 以 1MB 为步长扩展文件, 直到达到目标大小或任务被取消
                while (task.file.length() < task.block.size && !task.cancelled) task.file.setLength(Math.min(task.file.length() + (1024 * 1024), task.block.size));
                // Example: an empty file with a 2.5 MB target grows to 1 MB, then 2 MB, then 2.5
                // MB, because Math.min caps the last step. A file already longer than block.size
                // skips the loop and fails this equality check, so it reports 1.
                if (task.file.length() == task.block.size) {  // finish allocation
                    listener.onResult(0);
                } else {    // stopped before reaching the target size
                    listener.onResult(1);
                }
            } catch (IOException e) {
                e.printStackTrace();
                new StringBuilder().append("IOException ").append(e.toString());
                listener.onResult(-1);
            }
        }
    }
}
