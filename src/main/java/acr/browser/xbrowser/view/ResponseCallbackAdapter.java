/*
 * Forwards the HTTP layer's byte-success and error callbacks, unchanged, to the ResultCallback
 * supplied by ResourceRequester.
 */
package acr.browser.xbrowser.view;

final class ResponseCallbackAdapter extends HttpCallbackAdapter {
    final ResourceRequester requester;
    final ResultCallback handler;

    ResponseCallbackAdapter(ResourceRequester requester, ResultCallback handler) {
        super();
        this.requester = requester;
        this.handler = handler;
    }

    @Override
    public final void onError(HttpException error) {
        handler.onError(error);
    }

    @Override
    public final void onSuccess(byte[] bytes) {
        handler.onSuccess(bytes);
    }
}
