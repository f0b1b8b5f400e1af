/*
 * Sends a GET whose query string is built from a JSONObject's keys and values, and reports the
 * outcome to an HttpCallback through ViewHelper. Status 200 goes to handleResponse, any other
 * status goes to notifyFailure with the status message, and any exception goes to notifyFailure
 * with its text. The request runs on whichever thread calls run, so it belongs on a background
 * thread. Nothing is sent when params or callback is null.
 */
package app.bridge;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONObject;

final class HttpGetJsonTask implements Runnable
{
    final String url;
    final JSONObject params;
    final ViewHelper.HttpCallback callback;
    final String charset;

    HttpGetJsonTask(String url, JSONObject params, ViewHelper.HttpCallback callback, String charset)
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
        if(params != null && callback != null)
        {
            try
            {
                for (Iterator<String> it = params.keys(); it.hasNext();)
                {
                    String key = it.next();
                    // Each pair is appended raw and followed by '&', so {a:1, b:"x"} gives
                    // url?a=1&b=x once the trailing '&' is removed, with pairs in the JSONObject's
                    // key order.
                    sbOut.append(key).append("=").append(params.get(key).toString()).append("&");
                }
                // With no keys this removes the '?' instead, leaving the bare url.
                sbOut.deleteCharAt(sbOut.length() - 1);
                URL realUrl = new URL(sbOut.toString());
                HttpURLConnection urlConnection = (HttpURLConnection) realUrl.openConnection();
                // This bounds only the connect phase, at 3000 ms.
                urlConnection.setConnectTimeout(3000);
                // No body is written: with one, HttpURLConnection would turn the GET into a POST.
                urlConnection.setDoInput(true);
                urlConnection.setUseCaches(false);
                // 设置请求的方式
                urlConnection.setRequestMethod("GET");
                // 设置请求的头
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
