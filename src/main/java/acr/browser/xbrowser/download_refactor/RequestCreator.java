/*
 * Rebuilds a Request from a Parcel, reading its fields in a fixed order that must match the order
 * they were written, or later values shift into the wrong fields.
 */
package acr.browser.xbrowser.download_refactor;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      Request request;
      (request = new Request("")).setUrl(parcel.readString());
      request.setFilePath(parcel.readString());
      request.title = parcel.readString();
      request.mimeType = parcel.readString();
      request.allowedNetworkTypes = parcel.readInt();
      // Booleans travel as ints: 1 reads as true and any other value as false.
      request.roamingAllowed = parcel.readInt() == 1;
      request.meteredAllowed = parcel.readInt() == 1;
      request.visibleInUi = parcel.readInt() == 1;
      request.scannable = parcel.readInt() == 1;
      request.useCache = parcel.readInt() == 1;
      request.notificationMode = parcel.readInt();
      // Headers are read into the request's existing headers list using the pair creator.
      parcel.readTypedList(request.headers, Request.ParcelablePair.CREATOR);
      return request;
   }

   @Override
   public final Object[] newArray(int size) {
      return new Request[size];
   }
}
