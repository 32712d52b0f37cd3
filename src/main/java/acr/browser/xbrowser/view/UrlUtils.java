/*
 * Turns a link into an absolute url by joining it to a root page url. It handles leading slashes
 * and leading "../" steps with plain string indexes.
 */
package acr.browser.xbrowser.view;

public final class UrlUtils {
	/**
	 * Type 0 resolves the url against the root url, types 1 and 5 return the
	 * trimmed url and any other type returns the url unchanged.
	 */
	public static String resolveUrl(String uri, short type, String root) {
		boolean urlType;
		switch (type) {
		case 0:
			urlType = false;
			break;
		case 1:
		case 5:
			urlType = true;
			break;
		default:
			return uri;
		}

		try {
			if (uri == null || !(uri.length() > 0)) {
				return null;
			}

			String url = uri.trim();

			if (url == null || !(url.length() > 0))
				return uri;

			String currentUrl;
			int index = -1;
			if (root != null && root.length() > 0) {
				currentUrl = root.trim();

				if (currentUrl == null || !(currentUrl.length() > 0)) {
					return uri;
				}

				index = currentUrl.indexOf('?');

				if (index > 0) {
					currentUrl = currentUrl.substring(0, index);
				}
			} else {
				currentUrl = "";
			}

			// Types 1 and 5 stop here, after the empty checks, and return the trimmed link.
			if (urlType) {
				return url;
			}

			int base = 0;

			String curSchema = currentUrl.substring(0, 4);
			if (curSchema.toLowerCase().compareTo("http") == 0) {
				base = 8;
			}

			int base2 = currentUrl.indexOf('/', 0);

			if (base > 0) {
				base2 = currentUrl.indexOf('/', base);
			}

			if (base2 <= 0) {
				base2 = currentUrl.length();
			}

			int base3 = currentUrl.lastIndexOf('/');

			if (base3 < base) {
				base3 = currentUrl.length();
			}

			boolean rootPath = false;

			if (url.length() > 0 && url.charAt(0) == '/') {
				currentUrl = currentUrl.substring(0, base2);
			} else if (url.length() > 0 && url.charAt(0) != '.') {
				currentUrl = currentUrl.substring(0, base3);
			} else {
				// count and strip the leading "../" parts
				int depth = -1;
				while (!rootPath) {
					depth++;
					if (url.length() > 3) {
						String prefix = url.substring(0, 3);
						rootPath = prefix.compareTo("../") != 0;
						if (!rootPath)
							url = url.substring(3, url.length());
					} else {
						rootPath = true;
					}
				}

				currentUrl = currentUrl.substring(0, base3);
				while (depth-- > 0) {
					index = currentUrl.lastIndexOf('/');
					// The slashes of the scheme, before base, are never stripped.
					if (index <= 0 || index < base)
						continue;
					currentUrl = currentUrl.substring(0, index);
				}
			}

			if (url.charAt(0) != '/'
					&& currentUrl.charAt(currentUrl.length() - 1) != '/') {
				return currentUrl + '/' + url;
			} else if (url.charAt(0) == '/'
					&& currentUrl.charAt(currentUrl.length() - 1) == '/') {
				return currentUrl + url.substring(1, url.length());
			} else {
				return currentUrl + url;
			}
		} catch (Exception e) {
			return "";
		}
	}
}
