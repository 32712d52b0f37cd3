/*
 * Holds the download status codes and the provider content URI. It also has helpers that classify
 * a status by its numeric range and turn a status into its name. The classifiers test plain
 * numeric ranges, not membership in the constant list, so any int can be passed.
 */
package acr.browser.xbrowser.download_refactor;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Implementing BaseColumns brings in the standard _ID and _COUNT column name constants.
 */
public final class DownloadContract implements BaseColumns {

    // 下载状态代码
    public static final int STATUS_RUNNING = 0xC0;
    public static final int STATUS_PAUSING = 0xC1;
    public static final int STATUS_PAUSED_BY_APP = 0xC2;
    /**
     * 0xC8 is 200. Every code below 400 makes isErrorStatus return false, and that includes
     * INSUFFICIENT_SPACE_ERROR and DEVICE_NOT_FOUND_ERROR (0xC6 = 198, 0xC7 = 199).
     */
    public static final int STATUS_SUCCESS = 0xC8;
    /**
     * 0x190, 0x196, 0x19B and 0x19C are 400, 406, 411 and 412. They pass isErrorStatus but sit
     * below the 488 floor of isInternalErrorStatus.
     */
    public static final int STATUS_BAD_REQUEST = 0x190;
    public static final int STATUS_NOT_ACCEPTABLE = 0x196;
    public static final int STATUS_LENGTH_REQUIRED = 0x19B;
    public static final int STATUS_PRECONDITION_FAILED = 0x19C;
    /**
     * 0xBD is 189, the smallest code defined here, three below RUNNING's 192.
     */
    public static final int STATUS_PENDING = 0xBD;
    public static final int STATUS_WAITING_TO_RETRY = 0xC3;
    public static final int STATUS_WAITING_FOR_NETWORK = 0xC4;
    public static final int STATUS_QUEUED_FOR_WIFI = 0xC5;
    public static final int STATUS_INSUFFICIENT_SPACE_ERROR = 0xC6;
    public static final int STATUS_DEVICE_NOT_FOUND_ERROR = 0xC7;
    /**
     * The codes from 0x1E8 to 0x1F1 are 488 to 497. Each one passes both isInternalErrorStatus and
     * isErrorStatus.
     */
    public static final int STATUS_FILE_ALREADY_EXISTS_ERROR = 0x1E8;
    public static final int STATUS_FILE_ERROR = 0x1EC;
    public static final int STATUS_UNKNOWN_ERROR = 0x1EB;
    public static final int STATUS_CANNOT_RESUME = 0x1E9;
    public static final int STATUS_UNHANDLED_REDIRECT = 0x1ED;
    public static final int STATUS_UNHANDLED_HTTP_CODE = 0x1EE;
    public static final int STATUS_HTTP_DATA_ERROR = 0x1EF;
    public static final int STATUS_HTTP_EXCEPTION = 0x1F0;
    public static final int STATUS_TOO_MANY_REDIRECTS = 0x1F1;
    public static final int STATUS_CANCELED = 0x1EA;

    /**
     * Parsed once, when the class is loaded.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://acr.browser.xbrowser.android.provider.DownloadProvider/downloads");

    // 判断是否是错误状态 (4xx / 5xx)
    public static boolean isErrorStatus(int statusCode) {
        // Half-open range: 400 and 599 return true, while 399 and 600 return false. So 200
        // (SUCCESS) is not an error.
        return statusCode >= 400 && statusCode < 600;
    }

    // 判断是否是内部错误状态
    public static boolean isInternalErrorStatus(int statusCode) {
        // Half-open range: 488 and 499 return true, while 487 and 500 return false. Every value
        // that passes here also passes isErrorStatus.
        return statusCode >= 488 && statusCode < 500;
    }

    // 根据下载状态代码返回其名称
    public static String statusToString(int status) {
        String value;

        // Matches only the constants above. For example, 0xC8 gives "SUCCESS".
        switch (status) {
            case STATUS_PENDING:
                value = "PENDING";
                break;

            case STATUS_RUNNING:
                value = "RUNNING";
                break;

            case STATUS_PAUSING:
                value = "PAUSING";
                break;

            case STATUS_PAUSED_BY_APP:
                value = "PAUSED_BY_APP";
                break;

            case STATUS_WAITING_TO_RETRY:
                value = "WAITING_TO_RETRY";
                break;

            case STATUS_WAITING_FOR_NETWORK:
                value = "WAITING_FOR_NETWORK";
                break;

            case STATUS_QUEUED_FOR_WIFI:
                value = "QUEUED_FOR_WIFI";
                break;

            case STATUS_INSUFFICIENT_SPACE_ERROR:
                value = "INSUFFICIENT_SPACE_ERROR";
                break;

            case STATUS_DEVICE_NOT_FOUND_ERROR:
                value = "DEVICE_NOT_FOUND_ERROR";
                break;

            case STATUS_SUCCESS:
                value = "SUCCESS";
                break;

            case STATUS_BAD_REQUEST:
                value = "BAD_REQUEST";
                break;

            case STATUS_NOT_ACCEPTABLE:
                value = "NOT_ACCEPTABLE";
                break;

            case STATUS_LENGTH_REQUIRED:
                value = "LENGTH_REQUIRED";
                break;

            case STATUS_PRECONDITION_FAILED:
                value = "PRECONDITION_FAILED";
                break;

            case STATUS_FILE_ALREADY_EXISTS_ERROR:
                value = "FILE_ALREADY_EXISTS_ERROR";
                break;

            case STATUS_CANNOT_RESUME:
                value = "CANNOT_RESUME";
                break;

            case STATUS_CANCELED:
                value = "CANCELED";
                break;

            case STATUS_UNKNOWN_ERROR:
                value = "UNKNOWN_ERROR";
                break;

            case STATUS_FILE_ERROR:
                value = "FILE_ERROR";
                break;

            case STATUS_UNHANDLED_REDIRECT:
                value = "UNHANDLED_REDIRECT";
                break;

            case STATUS_UNHANDLED_HTTP_CODE:
                value = "UNHANDLED_HTTP_CODE";
                break;

            case STATUS_HTTP_DATA_ERROR:
                value = "HTTP_DATA_ERROR";
                break;

            case STATUS_HTTP_EXCEPTION:
                value = "HTTP_EXCEPTION";
                break;

            case STATUS_TOO_MANY_REDIRECTS:
                value = "TOO_MANY_REDIRECTS";
                break;

            default:
                // Any other code comes back as its decimal text, so 404 gives "404".
                value = Integer.toString(status);
                break;
        }
        return value;
    }
}
