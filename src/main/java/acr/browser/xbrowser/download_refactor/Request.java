package acr.browser.xbrowser.download_refactor;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;

/**
 * One download as its starter describes it: the URL, the file it is saved to and the headers it
 * is fetched with. DownloadController.startDownload inserts it as a row of the downloads table.
 */
public class Request implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RequestCreator();

    String url;
    String filePath;
    private int status = DownloadContract.STATUS_PENDING;
    String title;
    String mimeType;
    /**
     * Flags of DownloadItem.start: 1 mobile, 2 Wi-Fi, 4 Bluetooth; all by default.
     */
    int allowedNetworkTypes = -1;
    boolean roamingAllowed = true;
    boolean meteredAllowed = true;
    boolean visibleInUi;
    boolean scannable;
    boolean useCache;
    int notificationMode;
    boolean replacesExisting;
    final ArrayList headers = new ArrayList();

    public Request(String url) {
        this.url = url;
    }

    /**
     * Only http and https URLs can be downloaded.
     */
    public Request(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || !(scheme.equals("http") || scheme.equals("https"))) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
        }
        this.url = uri.toString();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The file the download is saved to, as a path.
     */
    public void setFileName(String fileName) {
        this.filePath = fileName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUserAgent(String userAgent) {
        addRequestHeader("User-Agent", userAgent);
    }

    public void setReferer(String referer) {
        addRequestHeader("Referer", referer);
    }

    /**
     * A header given twice keeps its last value; a null value adds nothing.
     */
    public void addRequestHeader(String name, String value) {
        if (value == null) {
            return;
        }
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (((ParcelablePair) headers.get(i)).first.equalsIgnoreCase(name)) {
                headers.remove(i);
            }
        }
        headers.add(new ParcelablePair(name, value));
    }

    public void allowScanningByMediaScanner() {
        scannable = true;
    }

    public void setVisibleInDownloadsUi() {
        visibleInUi = true;
    }

    /**
     * An unfinished download of the same URL is removed when this one is added.
     */
    public void cancelExisting() {
        replacesExisting = true;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Saves into name inside dir, made if missing; throws IllegalStateException when it cannot be
     * made.
     */
    public void setDestination(String dir, String name) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + dir);
        }
        this.filePath = new File(folder, name).getPath();
        this.title = name;
    }

    /**
     * The new row: headers are kept one "name: value" line each.
     */
    ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("hint", filePath);
        values.put("title", title != null || filePath == null ? title : new File(filePath).getName());
        values.put("mimetype", mimeType);
        StringBuilder lines = new StringBuilder();
        for (Object header : headers) {
            ParcelablePair pair = (ParcelablePair) header;
            lines.append(pair.first).append(": ").append(pair.second).append('\n');
        }
        values.put("headers", lines.toString());
        values.put("status", Integer.valueOf(status));
        values.put("allowed_network_types", Integer.valueOf(allowedNetworkTypes));
        values.put("lastmod", Long.valueOf(System.currentTimeMillis()));
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order RequestCreator reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeString(filePath);
        parcel.writeString(title);
        parcel.writeString(mimeType);
        parcel.writeInt(allowedNetworkTypes);
        parcel.writeInt(roamingAllowed ? 1 : 0);
        parcel.writeInt(meteredAllowed ? 1 : 0);
        parcel.writeInt(visibleInUi ? 1 : 0);
        parcel.writeInt(scannable ? 1 : 0);
        parcel.writeInt(useCache ? 1 : 0);
        parcel.writeInt(notificationMode);
        parcel.writeTypedList(headers);
    }

    /**
     * One request header.
     */
    public static final class ParcelablePair implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ParcelablePairCreator();
        final String first;
        final String second;

        ParcelablePair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(first);
            parcel.writeString(second);
        }
    }
}
