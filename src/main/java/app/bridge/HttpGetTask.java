/*
 * Sends a GET with a query string built from a Map and passes the result to an HttpCallback
 * through ViewHelper: handleResponse on status 200, and notifyFailure on any other status or on an
 * exception. A request goes out only when params has at least one entry and callback is non-null.
 * Otherwise run returns without telling the callback. The network I/O happens on the calling
 * thread.
 */
package app.bridge;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

final class HttpGetTask implements Runnable
{
    final String url;
    final Map params;
    final ViewHelper.HttpCallback callback;
    final String charset;
    HttpGetTask(String url, Map params, ViewHelper.HttpCallback callback, String charset)
    {
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.charset = charset;
    }
    @Override
    public void run()
    {
        StringBuffer sbOut = new StringBuffer(url);
        sbOut.append("?");
        if(params != null && !params.isEmpty())
        {
            for(Object entry: params.entrySet())
            {
                Map.Entry en = (Map.Entry)entry;
                // Keys and values must be Strings. The casts sit outside the try, so a
                // ClassCastException escapes run and the callback is not told. {"a":"1","b":"2"}
                // gives url?a=1&b=2 once the last '&' is dropped, with pairs in the map's
                // iteration order.
                sbOut.append((String) en.getKey());
                sbOut.append("=");
                sbOut.append((String) en.getValue());
                sbOut.append("&");
            }

            sbOut.deleteCharAt(sbOut.length() - 1);
            if (callback != null)
            {

                try
                {
                    URL realUrl = new URL(sbOut.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) realUrl.openConnection();
                    urlConnection.setConnectTimeout(3000);
                    // No body is written: with one, HttpURLConnection would turn the GET into a POST.
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("Connection", "Keep-Alive");
                    urlConnection.setRequestProperty("Charset", charset);

                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
                    {
                        ViewHelper.handleResponse(charset, callback, urlConnection);
                    }
                    else
                    {
                        ViewHelper.notifyFailure(callback, urlConnection.getResponseMessage());
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    ViewHelper.notifyFailure(callback, ex.toString());
                }
            }
        }
    }
}
