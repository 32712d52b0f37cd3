/*
 * Fetches a URL as raw bytes through the shared HttpManager and passes the outcome to a
 * ResultCallback through a ResponseCallbackAdapter.
 */
package acr.browser.xbrowser.view;

public final class ResourceRequester {
    private HttpManager queue;
    private static String cacheKey = null;

    public ResourceRequester() {
        if (this.queue == null) {
            this.queue = HttpManager.getInstance();
        }
    }

    public final int request(String url, ResultCallback callback) {
        HttpRequest request = new HttpRequest(url);
        request.setCacheMode(CacheMode.BYTES);
        request.setCallback(new ResponseCallbackAdapter(this, callback));
        // Returns the queue's id for the request, which cancel accepts, or -1 when no queue is
        // available.
        return this.queue != null ? this.queue.enqueue(request) : -1;
    }

    public final void cancel(int id) {
        if (this.queue != null) {
            this.queue.cancel(id);
        }
    }
}
