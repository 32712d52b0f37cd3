package acr.browser.xbrowser.download_refactor.callbacks;

public interface StatusCategoryListener {
    /**
     * category is the status category that StatusCodes.toStatusCategory gives.
     */
    void onCategoryChanged(long downloadId, int category);
}
