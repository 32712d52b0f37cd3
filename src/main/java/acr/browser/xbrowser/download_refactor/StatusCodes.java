/*
 * Translates raw download status codes into category bits (1, 2, 4, 8 and 16) and, through those
 * categories, into error codes. toErrorCode first calls toStatusCategory, then picks a code within
 * the category, and DownloadItem uses toStatusCategory for the status it reports in DownloadInfo.
 */
package acr.browser.xbrowser.download_refactor;

public class StatusCodes {
   public static int toErrorCode(int status) {
      int category = toStatusCategory(status);
      int errorCode;
      switch(category) {
      // Category 2 (191 to 193): 191 gives 1, 193 gives 3 and 192 gives 2.
      case 2:
         switch(status) {
         case 191:
            errorCode = 1;
            break;
         case 193:
            errorCode = 3;
            break;
         default:
            errorCode = 2;
            break;
         }
         break;
      // Category 4 also holds 188 and 194, both of which give 14.
      case 4:
         if(status == 195) {
            errorCode = 11;
         } else if(status == 196) {
            errorCode = 12;
         } else if(status == 197) {
            errorCode = 13;
         } else {
            errorCode = 14;
         }
         break;
      case 16:
         switch(status) {
         case 198:
            errorCode = 1006;
            break;
         case 199:
            errorCode = 1007;
            break;
         case 488:
            errorCode = 1009;
            break;
         case 489:
            errorCode = 1008;
            break;
         case 492:
            errorCode = 1001;
            break;
         case 493:
         case 494:
            errorCode = 1002;
            break;
         case 495:
            errorCode = 1004;
            break;
         case 497:
            errorCode = 1005;
            break;
         default:
            // Any other error status gives 1003 unless DownloadContract marks it as internal, in
            // which case it gives 1000.
            if(DownloadContract.isErrorStatus(status) && !DownloadContract.isInternalErrorStatus(status)) {
               errorCode = 1003;
            } else {
               errorCode = 1000;
            }
         }
         break;
      // Categories 1 and 8, that is 189, 190 and 200, give 0.
      default:
         errorCode = 0;
         break;
      }

      return errorCode;
   }

   public static int toStatusCategory(int status) {
      int category;
      switch(status) {
      case 188:
      case 194:
      case 195:
      case 196:
      case 197:
         category = 4;
         break;
      case 189:
      case 190:
         category = 1;
         break;
      case 191:
      case 192:
      case 193:
         category = 2;
         break;
      case 200:
         category = 8;
         break;
      default:
         // Every code not listed, such as 404 or 500, falls into category 16; the assert is
         // checked only when assertions are enabled.
         assert DownloadContract.isErrorStatus(status);

         category = 16;
      }

      return category;
   }
}
