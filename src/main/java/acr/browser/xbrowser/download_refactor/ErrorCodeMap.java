/*
 * Builds, when the class loads, the table that turns a PathErrorType value into the case number
 * DownloadPathException switches on.
 */
package acr.browser.xbrowser.download_refactor;

final class ErrorCodeMap {
   /**
    * Indexed by PathErrorType value minus one. Slots left at 0 give "UnknownException" in
    * DownloadPathException.
    */
   static final int[] errorCodeMap = new int[PathErrorType.values().length];

   static {
      // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) leaves
      // only that slot at 0 and the rest are still filled.
      try {
         errorCodeMap[PathErrorType.TARGET_FILE_PATH_IS_PLACED_BY_DIR - 1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         errorCodeMap[PathErrorType.TARGET_DIR_PATH_IS_PLACED_BY_FILE - 1] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         errorCodeMap[PathErrorType.TARGET_DIR_AND_OPTION_UNAVAILABLE - 1] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         errorCodeMap[PathErrorType.UNKNOWN - 1] = 4;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
