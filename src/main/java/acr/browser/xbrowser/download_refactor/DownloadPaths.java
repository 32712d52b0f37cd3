package acr.browser.xbrowser.download_refactor;

import java.io.File;

/**
 * Checks that a download folder can take a file.
 */
public final class DownloadPaths {

    /**
     * True when the folder is writable. A missing folder is made when create is set; a file in
     * the folder's place, a folder in the named file's place, or a folder that cannot be made
     * throws.
     */
    public static boolean isWritable(String path, String fileName, boolean create) throws DownloadPathException {
        File dir = new File(path);
        if (dir.isFile()) {
            throw new DownloadPathException(PathErrorType.TARGET_DIR_PATH_IS_PLACED_BY_FILE);
        }
        if (fileName != null && new File(dir, fileName).isDirectory()) {
            throw new DownloadPathException(PathErrorType.TARGET_FILE_PATH_IS_PLACED_BY_DIR);
        }
        if (!dir.exists()) {
            if (!create) {
                return false;
            }
            if (!dir.mkdirs()) {
                throw new DownloadPathException(PathErrorType.TARGET_DIR_AND_OPTION_UNAVAILABLE);
            }
        }
        return dir.canWrite();
    }
}
