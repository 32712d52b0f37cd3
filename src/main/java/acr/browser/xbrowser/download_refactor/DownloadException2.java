package acr.browser.xbrowser.download_refactor;

public final class DownloadException2 extends Exception {
   private int errorCode;

   /**
    * The type selects the message and is also kept as errorCode.
    */
   public DownloadException2(int type) {
      this(type, getErrorCode(type));
   }

   private DownloadException2(int type, String message) {
      this(message);
      this.errorCode = type;
   }

   private DownloadException2(String message) {
      super(message);
   }

   private static String getErrorCode(int type) {
      String message;
      // The type is 1-based. A type of 0, or one above the table length, throws
      // ArrayIndexOutOfBoundsException.
      switch(ErrorCodeMap.errorCodeMap[type - 1]) {
      case 1:
         message = "TargetFilePathIsPlacedByDir";
         break;
      case 2:
         message = "TargetDirPathIsPlacedByFile";
         break;
      case 3:
         message = "TargetDirAndOptionUnavaliable";
         break;
      default:
         message = "UnknownException";
      }

      return message;
   }
}
