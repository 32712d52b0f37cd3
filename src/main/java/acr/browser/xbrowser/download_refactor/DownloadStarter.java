package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download.DownloadDialogs;
import acr.browser.xbrowser.download_refactor.network.ConnectivityHub;
import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.util.DownloadConstants;
import acr.browser.xbrowser.util.FileNameGenerator;
import acr.browser.xbrowser.util.StringUtils;
import acr.browser.xbrowser.util.ToastUtils;
import acr.browser.xbrowser.util.UrlUtils;

import android.content.Context;
import android.text.TextUtils;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/*
    Parse the hint file name and download
 */
public final class DownloadStarter {

    String contentDisposition;
    long contentLength;
    String errorMessage;
    String fileName;
    String path;
    Context context;
    Request request;
    String url;
    String userAgent;
    int mode;

    boolean sizeKnown = false;
    boolean cancelPrevious = false;
    boolean replaceExisting = false;

    /**
     * Static, so every instance shares it and the last value written wins.
     */
    static String sizeText;

    /**
     * With no fileName given, the name is guessed from the URL together with the content
     * disposition, or the URL when the disposition is empty. sizeKnown starts true only in the
     * default mode.
     */
    public DownloadStarter(Context context, Request descriptor, String url, String userAgent, String contentDisposition,
                           long contentLength, int downloadDialog, String fileName) {
        String name;
        this.context = context;
        this.request = descriptor;
        this.url = url;
        this.userAgent = userAgent;
        this.errorMessage = null;
        this.contentDisposition = contentDisposition;
        this.contentLength = contentLength;
        if (fileName == null) {
            name = StringUtils.defaultIfEmpty(this.contentDisposition, StringUtils.nullToEmpty(this.url));
            name = UrlUtils.guessFileName(this.url, name, this.userAgent); // file name is here
        } else {
            name = fileName;
        }
        this.fileName = name;
        this.path = FileNameGenerator.resolveDirectory("");
        // The default mode asks for the file name before the download starts (FileNamePrompt).
        this.sizeKnown = downloadDialog == DownloadConstants.defaultMode;
        this.mode = downloadDialog;
    }

    /**
     * A size of zero or less counts as unknown and passes. Otherwise the size must be strictly
     * below the free space: 100 bytes needed with 100 free shows the prompt and returns false.
     */
    public static boolean hasEnoughSpace(Context context, String path, long size) {
        if (size <= 0 || size < StorageInfo.getAvailableBytes(path)) {
            return true;
        }
        new DefaultPrompt(context).show();
        return false;
    }

    /**
     * Checks for any network connection and shows toast c2 when there is none.
     */
    final boolean checkStorage() {
        if (ConnectivityHub.getInstance().hasAnyConnection()) {
            return true;
        }
        ToastUtils.showToastRes(this.context, R.string.c2);
        return false;
    }

    /**
     * Path is resolved again from its current value. A failed check or a DownloadPathException
     * shows the clear dialog and returns false.
     */
    final boolean validateFileName() {
        this.path = FileNameGenerator.resolveDirectory(this.path);
        try {
            if (DownloadPaths.isWritable(this.path, null, true)) {
                return true;
            }
        } catch (DownloadPathException e) {
            e.printStackTrace();
        }
        DownloadDialogs.getInstance().showClearDialog();
        return false;
    }


    public final void start() {
        // A null or empty url does nothing and gives no feedback.
        if (!TextUtils.isEmpty(this.url)) {
            BackgroundExecutor.execute(new StartDownloadTask(this));
        }
    }
}
