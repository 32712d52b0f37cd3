/*
 * Exception for a download path error, built from a type number whose message is chosen through
 * ErrorCodeMap and which is kept as the error code.
 */
package acr.browser.xbrowser.download_refactor;

public final class DownloadPathException extends Exception {
   private int errorCode;

   public DownloadPathException(int type) {
      this(type, messageForType(type));
   }

   private DownloadPathException(int type, String message) {
      this(message);
      this.errorCode = type;
   }

   private DownloadPathException(String message) {
      super(message);
   }

   private static String messageForType(int type) {
      String message;
      // The type is 1-based, so type 1 reads slot 0. A slot holding 0 or any other unmatched value
      // gives "UnknownException", and a type of 0 or above the array length throws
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
