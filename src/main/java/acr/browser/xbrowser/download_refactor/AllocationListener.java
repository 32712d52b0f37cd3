/*
 * Callback that receives one int status when a disk-space allocation attempt ends.
 */
package acr.browser.xbrowser.download_refactor;

public interface AllocationListener {
    void onResult(int status);
}
