/*
 * Downloads quick-site grid data over HTTP and turns JSON into GridItem objects, reporting results
 * to one GridCallback. fetchGrid builds a request URL from the query and the screen size, retries
 * fetchStream up to five times, and passes the text response to the listener as a TEXT result.
 * fetchStream checks a shared volatile cancel flag before connecting and before reading.
 * GridLoadTask and BytesLoadTask clear that flag before they start, and clear it again afterwards
 * if it is set.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.utils.ColorUtils;
import acr.browser.xbrowser.utils.EncodingUtils;
import acr.browser.xbrowser.util.JsonResult;
import acr.browser.xbrowser.util.ScreenUtils;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class GridFetcher {

  /**
   * Shared cancel flag, read and cleared through the synchronized accessors by each task that uses
   * this fetcher.
   */
  private volatile boolean cancelled = false;
  /**
   * Package-private so the load tasks can report results directly; while it is null, results are
   * dropped.
   */
  GridCallback listener;

  final synchronized void clearCancel() {
    cancelled = false;
  }

  // Returns null when the download failed or was cancelled before reading
  final ByteArrayOutputStream fetchStream(String url)
  {
    ByteArrayOutputStream output = null;
    HttpURLConnection connection = null;
    InputStream input = null;
    try
    {
      connection = (HttpURLConnection) new URL(url).openConnection();
      // An attempt fails after 2 s without a connection or 15 s without data on a read.
      connection.setConnectTimeout(2000);
      connection.setReadTimeout(15000);
      // Cancel is checked only before connecting and before reading; once the byte loop starts, it
      // runs to the end of the stream.
      if (isCancelled())
      {
        // The flag is consumed here, so the next attempt or task starts uncancelled.
        clearCancel();
        return null;
      }
      connection.connect();
      if (isCancelled())
      {
        clearCancel();
        return null;
      }
      input = connection.getInputStream();
      output = new ByteArrayOutputStream();
      int read;
      // Copies one byte per read() call until end of stream.
      while ((read = input.read()) != -1) {
        output.write(read);
      }
    }
    catch (Exception e)
    {
      // Any failure, including an HTTP error status that makes getInputStream throw, discards
      // partial data and yields null.
      e.printStackTrace();
      output = null;
    }
    finally
    {
      // Closing and disconnecting run on both the success path and the failure path.
      if (input != null) {
        try
        {
          input.close();
        }
        catch (IOException ignored) {}
      }
      if (connection != null) {
        connection.disconnect();
      }
    }
    if (isCancelled()) {
      clearCancel();
    }
    return output;
  }

  final synchronized boolean isCancelled() {
    return cancelled;
  }

  /**
   * Returns null for empty input or when n, u or rgb is missing. bg_color is optional and goes to
   * ColorUtils.parseColor with default 0, while rgb uses default Color.BLACK.
   */
  public final GridItem parseItem(String json)
  {
    if (!TextUtils.isEmpty(json))
    {
      GridItem item = new GridItem(this);
      try
      {
        JSONObject object = new JSONObject(json);
        item.name = object.getString("n");
        item.url = object.getString("u");
        String color = object.getString("rgb");
        String backgroundColor = object.optString("bg_color");
        item.color = ColorUtils.parseColor(color, Color.BLACK);
        item.backgroundColor = ColorUtils.parseColor(backgroundColor, 0);
        return item;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return null;
      }
    }
    return null;
  }

  public final void fetchGrid(int id, String query)
  {
    // Negative ids and empty queries return without notifying the listener.
    if ((id >= 0) && (!TextUtils.isEmpty(query)))
    {
      // The query's bytes in the platform default charset are encoded for the u parameter. vga
      // carries the screen size as width*height, for example 1080*1920.
      String encoded = EncodingUtils.encode(query.getBytes());
      String screenSize = ScreenUtils.getScreenWidth(BrowserController.getAppContext()) + "*" + ScreenUtils.getScreenHeight(BrowserController.getAppContext());
      // The base address comes from preferences, so the request goes to /DefineGrid/index on
      // whichever quick-site server is configured.
      String url = BrowserApp.getAppComponent().getPreferences().getQuickSiteServer() + "/DefineGrid/index?u=" + encoded + "&vga=" + screenSize;
      // Up to five attempts until a response arrives
      int attempts = 0;
      ByteArrayOutputStream stream;
      do {
        stream = fetchStream(url);
      } while (++attempts < 5 && stream == null);
      String response;
      if (stream != null)
      {
        response = stream.toString();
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
        // After five failed attempts an empty string is parsed, so the listener still gets a
        // result for this id.
        response = "";
      }
      if (listener != null) {
        // errno and data are passed to JsonResult.parse as key names, together with the original
        // query.
        JsonResult result = JsonResult.parse(response, "errno", "data", query);
        listener.onResult(id, result, ActionType.TEXT);
      }
    }
  }

  public final void setListener(GridCallback listener)
  {
    this.listener = listener;
  }
}
