package acr.browser.xbrowser.util;

import acr.browser.xbrowser.BrowserApp;

import java.io.File;

/**
 * Names and folders for files that are downloaded or renamed.
 */
public final class FileNameGenerator {

    /**
     * Characters that a path may not hold (besides '/', which separates its parts).
     */
    private static final String INVALID_PATH_CHARS = "\n\r\t\0\f`?*\\<>|\":";

    /**
     * The name itself when the folder holds no file of that name; otherwise the first free
     * "base(n).ext", n counting from 1. For example "a.mp4" next to "a.mp4" and "a(1).mp4" gives
     * "a(2).mp4".
     */
    public static String generateUniqueName(String name, String dir) {
        if (!new File(dir, name).exists()) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        String candidate;
        int i = 1;
        do {
            candidate = base + "(" + i++ + ")" + extension;
        } while (new File(dir, candidate).exists());
        return candidate;
    }

    /**
     * True for an absolute path whose characters a file system accepts; the file system itself is
     * not asked.
     */
    public static boolean isValidPath(String path) {
        if (path == null || !path.startsWith("/")) {
            return false;
        }
        for (int i = 0; i < path.length(); i++) {
            if (INVALID_PATH_CHARS.indexOf(path.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The folder given, or the download folder of the settings when it is null or empty.
     */
    public static String resolveDirectory(String dir) {
        if (dir != null && dir.length() > 0) {
            return dir;
        }
        return BrowserApp.getAppComponent().getPreferences().getDownloadDirectory();
    }
}
