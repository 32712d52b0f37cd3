package acr.browser.xbrowser.download_refactor;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folder and file writes for downloads saved from data the page already holds.
 */
final class DownloadStore {

    /**
     * The folder a file of that name is saved in, made if missing.
     */
    static String resolveDirectory(String dir, String fileName) throws DownloadPathException {
        DownloadPaths.isWritable(dir, fileName, true);
        return dir;
    }

    static void writeBytes(String path, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
