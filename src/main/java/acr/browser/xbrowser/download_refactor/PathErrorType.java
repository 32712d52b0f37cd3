package acr.browser.xbrowser.download_refactor;

/**
 * Why a download path cannot be used, numbered from 1 as ErrorCodeMap and DownloadPathException
 * read them.
 */
final class PathErrorType {
    static final int TARGET_FILE_PATH_IS_PLACED_BY_DIR = 1;
    static final int TARGET_DIR_PATH_IS_PLACED_BY_FILE = 2;
    static final int TARGET_DIR_AND_OPTION_UNAVAILABLE = 3;
    static final int UNKNOWN = 4;

    static int[] values() {
        return new int[]{TARGET_FILE_PATH_IS_PLACED_BY_DIR, TARGET_DIR_PATH_IS_PLACED_BY_FILE,
                TARGET_DIR_AND_OPTION_UNAVAILABLE, UNKNOWN};
    }
}
