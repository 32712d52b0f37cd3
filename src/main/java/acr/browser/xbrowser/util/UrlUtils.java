/*
 * Builds names for downloaded files from a URL, a Content-Disposition header and a MIME type, and
 * decides whether a URL looks like a direct file link. guessFileName tries the title query
 * parameter, then the disposition, then the last path segment, and finally a fixed default. It
 * then chooses an extension, limits the byte length with limitLength and replaces illegal
 * characters with sanitizeFileName. isDownloadableUrl applies a similar path parse plus character
 * and extension checks.
 */
package acr.browser.xbrowser.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A class that provides useful utility functions for URL operations.
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public final class UrlUtils {

  private static final Pattern mediaUrlPattern = Pattern.compile(
      "\\S*(www\\.pinterest\\.com|www\\.tumblr\\.com|imgur\\.com|instagram\\.com)\\S*");

  // These values (jpg, webp, html) are accepted by isDownloadableUrl as extensions even when the
  // platform MIME map doesn't know them.
  private static final Map mimeExtensions = new HashMap();

  // Byte budget for a whole file name, extension included, enforced by limitLength.
  private static int maxFileNameBytes;

  static {
    mimeExtensions.put("image/jpg", "jpg");
    mimeExtensions.put("image/webp", "webp");
    mimeExtensions.put("text/html", "html");
    maxFileNameBytes = 200;
  }

  public static String prependHttp(String url) {
    if (url == null || url.trim().length() == 0
        || url.indexOf("://") != -1 || url.startsWith("about:")
        || url.startsWith("data:")) {
      return url;
    }
    return "http://" + url;
  }

  // URLDecoder also turns '+' into a space. On malformed escapes the exception is caught and the
  // raw input comes back, so this never returns null for non-null input.
  private static String decodeUrl(String url) {
    String r;
    try {
      r = URLDecoder.decode(url, "UTF-8");
    } catch (Exception ex) {
      r = url;
    }
    return r;
  }

  public static String guessFileName(String url, String contentDisposition, String mimeType) {
    String filename = null, extension = null;

    // Collapses "/?" so a path such as "/a/?x=1" reads "/a?x=1" and its last segment "a" can still
    // serve as the name.
    url = url.replace("/?", "?");
    if (mimeType != null && mimeType.isEmpty()) mimeType = null;
    String decodedUrl = decodeUrl(url);
    if (decodedUrl != null) {
      Uri uri = Uri.parse(decodedUrl);
      if (mimeType == null) {
        mimeType = uri.getQueryParameter("mime");
        // For these image hosts the real image URL sits in the src parameter, and it replaces url
        // for the path-based name further down.
        if (mimeType == null && (url.contains(".baidu-img.") || url.contains(".bdimg."))) {
          String bimg = uri.getQueryParameter("src");
          if (bimg != null && bimg.startsWith("http"))
            url = bimg;
        }
      }
      // This compares references, not contents. After a src swap, decodedUrl is rebuilt from the
      // new url, while uri below still parses the old one.
      if (url != decodedUrl) decodedUrl = decodeUrl(url);
      // A title query parameter wins over the disposition and the path.
      filename = uri.getQueryParameter("title");
    }
    if (filename == null && contentDisposition != null) {
      filename = UrlUtils.getFileNameFromDisposition(contentDisposition);
      if (filename != null) {
        // Keeps only the part after the last slash, so "dir/a.pdf" becomes "a.pdf".
        int slash = filename.lastIndexOf('/') + 1;
        if (slash > 0)
          filename = filename.substring(slash);
      }
    }
    if (filename == null && url != null && decodedUrl != null) {
      int query = decodedUrl.indexOf('?');
      // drop query params
      if (query > 0)
        decodedUrl = decodedUrl.substring(0, query);
      // drop anchors
      int anchor = decodedUrl.indexOf('#');
      if (anchor > 0)
        decodedUrl = decodedUrl.substring(0, anchor);
      // A path ending in "/" has no last segment, so filename stays null and becomes
      // "downloadfile".
      if (!decodedUrl.endsWith("/")) {
        int slash = decodedUrl.lastIndexOf('/') + 1;
        if (slash > 0)
          filename = decodedUrl.substring(slash);
      }
    }
    if (TextUtils.isEmpty(filename))
      filename = "downloadfile";
    // Without a dot the extension comes from the mime type. The platform map is tried first, then
    // FileUtils' table, then text/html gives .html, any other text type gives .txt, and everything
    // else gives .bin.
    if (filename.indexOf('.') < 0) {
      // try to generate correct file extension
      if (mimeType != null) {
        // try to get extension by mime type
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        extension = mtm.getExtensionFromMimeType(mimeType);
        if (extension == null)
          extension = FileUtils.guessExtensionFromMimeType(mimeType);
        if (extension != null)
          extension = "." + extension;
      }
      if (extension == null) {
        if (mimeType != null && mimeType.toLowerCase().startsWith("text/")) {
          if (mimeType.equalsIgnoreCase("text/html"))
            extension = ".html";
          else
            extension = ".txt";
        } else
          extension = ".bin";
      }
    } else {
      // get correct extension
      extension = "";
      // The name already carries an extension, so nothing is appended. If the MIME type the
      // platform derives from that extension differs from mimeType, the extension is swapped for
      // the platform's one for mimeType, when there is one.
      String oldext = filename.substring(filename.lastIndexOf('.') + 1);
      String mimeFromExt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(oldext);
      if (mimeFromExt == null || !mimeFromExt.equals(mimeType)) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (ext != null)
          filename = filename.substring(0, filename.lastIndexOf('.') + 1) + ext;
      }
    }
    // Bytes of the extension still to be appended are reserved, so name plus extension fit within
    // maxFileNameBytes together.
    int extensionBytes = extension.getBytes().length;
    filename = limitLength(filename, extensionBytes) + extension;
    return sanitizeFileName(filename);
  }

  /**
   * Cuts whole characters off the end of the name, keeping an extension it has, until its
   * bytes plus reservedBytes fit in maxFileNameBytes.
   */
  private static String limitLength(String name, int reservedBytes) {
    int dot = name.lastIndexOf('.');
    String base = dot > 0 ? name.substring(0, dot) : name;
    String ext = dot > 0 ? name.substring(dot) : "";
    // For a 250-byte ASCII base, a ".pdf" ext and 0 reserved, max is 200 - 4 = 196. The base is
    // cut to 196 bytes, giving 200 in total.
    int max = maxFileNameBytes - reservedBytes - ext.getBytes().length;
    while (base.length() > 0 && base.getBytes().length > max)
      base = base.substring(0, base.offsetByCodePoints(base.length(), -1));
    return base + ext;
  }

  public static String getFileNameFromDisposition(String disposition) {
    String result = null;
    // disposition : attachment; filename="filename.ext"
    String[] dispositionSplit = disposition.split(";");
    // Only pieces with exactly one '=' are read, and a later filename piece replaces an earlier
    // one. The value loses its first "UTF-8" and all double quotes, so filename="a.pdf" gives
    // a.pdf.
    for (String piece : dispositionSplit) {
      String[] fileNameSplit = piece.split("=");
      if (fileNameSplit.length == 2) {
        if (fileNameSplit[0].trim().toLowerCase().startsWith("filename"))
          result = fileNameSplit[1].trim().replaceFirst("UTF-8", "").replaceAll("\"", "");
      }
    }
    return result;
  }

  public static boolean isDownloadableUrl(String url) {
    String urlAll = url;
    try {
      // A null url throws inside decode and is caught here. urlAll then stays null and the method
      // returns false.
      urlAll = URLDecoder.decode(url, "UTF-8");
    } catch (Exception ignored) {
    }
    boolean result = false;
    String filename = urlAll;
    if (filename != null) { // get filename from url
      int query = filename.indexOf('?');
      // drop query params
      if (query > 0)
        filename = filename.substring(0, query);
      // drop anchors
      int anchor = filename.indexOf('#');
      if (anchor > 0)
        filename = filename.substring(0, anchor);
      // A URL with no slash has no path segment, so filename becomes null and the result is false.
      int slash = filename.lastIndexOf('/') + 1;
      if (slash > 0)
        filename = filename.substring(slash);
      else
        filename = null;
    }
    if (filename != null) {
      // check for invalid characters, then the extension
      char[] invalids = {'/', '\n', '\r', '\t', '\0', '\f', '`', '?', '*', '\\', '<', '>', '|', '\"', ':'};
      boolean validname = true;
      for (char c : invalids) {
        if (filename.indexOf(c) >= 0) {
          validname = false;
          break;
        }
      }
      if (validname) {
        int dot = filename.lastIndexOf('.');
        // check for a single dot
        if (dot > 0 && (filename.length() - filename.replace(".", "").length() == 1)) {
          String ext = filename.substring(dot + 1);
          MimeTypeMap mtm = MimeTypeMap.getSingleton();
          if (mtm.getMimeTypeFromExtension(ext) != null
                  || mimeExtensions.containsValue(ext)) {
            result = true;
          }
        }
      }
    }
    return result;
  }

  private static String sanitizeFileName(String filename) {
    StringBuffer cleanFileName = new StringBuffer();
    boolean lastWasBlackListedChar = false;
    for (int i = 0; i < filename.length(); i++) {
      char c = filename.charAt(i);
      // Control characters 0–31, DEL and reserved path characters are blacklisted. Each run of
      // them becomes a single '_', so "a<>b" gives "a_b".
      if (c >= '\000' && c <= '\037'
              || c == '"'
              || c == '*'
              || c == '/'
              || c == ':'
              || c == '<'
              || c == '>'
              || c == '?'
              || c == '\\'
              || c == '|'
              || c == '\177') {
        if (!lastWasBlackListedChar) {
          lastWasBlackListedChar = true;
          cleanFileName.append('_');
        }
      } else {
        cleanFileName.append(c);
        lastWasBlackListedChar = false;
      }
    }
    return cleanFileName.toString();
  }

}
