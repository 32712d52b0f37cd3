/*
 * Downloads raw bytes for one item id through a GridFetcher and reports them to the fetcher's
 * listener as a BYTES result. It clears the fetcher's cancel flag, retries the download, and wraps
 * the bytes (or null) with JsonResult.parse before handing them to the listener with the item id.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.JsonResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class BytesLoadTask implements Runnable
{
  final GridFetcher fetcher;
  final int id;
  final String url;

  BytesLoadTask(GridFetcher gridFetcher, int itemId, String address) {
    fetcher = gridFetcher;
    id = itemId;
    url = address;
  }

  @Override
  public final void run() {
    int itemId = id;
    // Resetting the shared flag first means a cancel raised for an earlier task does not abort
    // this one.
    fetcher.clearCancel();
    // Up to five attempts until a response arrives
    int attempts = 0;
    ByteArrayOutputStream stream;
    do {
      stream = fetcher.fetchStream(url);
    } while (++attempts < 5 && stream == null);
    byte[] bytes;
    if (stream != null)
    {
      bytes = stream.toByteArray();
      try
      {
        stream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      bytes = null;
    }
    if (fetcher.listener != null) {
      // After five failed attempts a null array is still parsed and reported, so a set listener
      // hears back even on failure.
      JsonResult result = JsonResult.parse(bytes, null, null, url);
      fetcher.listener.onResult(itemId, result, ActionType.BYTES);
    }
    if (fetcher.isCancelled()) {
      fetcher.clearCancel();
    }
  }
}
