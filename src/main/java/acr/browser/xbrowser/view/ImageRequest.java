package acr.browser.xbrowser.view;

/**
 * This class stores data for each individual image request.
 *
 */
public final class ImageRequest {

	private String url = null;
	private boolean cancelled = false;
	private Object result = null;
    private int retries = 0;

    private String referrer = null;

    /**
	 * Default constructor
	 * 
	 * @param url the url of the image
	 */
	public ImageRequest(String url) {
		// The url is the key for ImageLoader.cancel and for pending requests.
		this.url = url;
	}

    public final String getUrl() {
		return url;
	}

	/**
	 * BitmapLoadCallback stores the decoded Bitmap here before calling onSuccess.
	 */
	public final void setResult(Object result) {
		this.result = result;
	}

	public final Object getResult() {
		return result;
	}

}
