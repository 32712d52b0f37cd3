/*
 * Exception that carries a download status code along with a message or a cause.
 */
package acr.browser.xbrowser.download_refactor;

final class HttpStatusException extends Exception {
   private final int statusCode;

   public HttpStatusException(int statusCode, String message) {
      super(message);
      this.statusCode = statusCode;
   }

   public HttpStatusException(int statusCode, Throwable cause) {
      super(cause);
      this.statusCode = statusCode;
   }

   public HttpStatusException(String message, Throwable cause) {
      super(message, cause);
      // Without an explicit code, 495 is used, which StatusCodes maps to error 1004.
      this.statusCode = 495;
   }

   /**
    * Never returns normally: 4xx and 5xx keep their own code, 3xx becomes 493 and anything else
    * 494, so 404 gives 404, 302 gives 493 and 204 gives 494.
    */
   public static HttpStatusException throwForResponse(int code, String reason) throws HttpStatusException {
      String message = "Unhandled HTTP response: " + code + " " + reason;
      if(code >= 400 && code < 600) {
         throw new HttpStatusException(code, message);
      } else if(code >= 300 && code < 400) {
         throw new HttpStatusException(493, message);
      } else {
         throw new HttpStatusException(494, message);
      }
   }

   public final int getStatusCode() {
      return this.statusCode;
   }
}
