/*
 * Posts a form-style body built from a Map to a URL and reports to an HttpCallback through
 * ViewHelper: handleResponse on status 200, and notifyFailure with the status message or the
 * exception text otherwise. Unlike the GET tasks, null or empty params still send a request, with
 * an empty body. Only a null callback skips the request. The work runs on the calling thread.
 */
package app.bridge;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

final class HttpPostTask implements Runnable
{
    final Map params;
    final ViewHelper.HttpCallback callback;
    final String url;
    final String charset;
    HttpPostTask(Map params, ViewHelper.HttpCallback callback, String url, String charset)
    {
        this.params = params;
        this.callback = callback;
        this.url = url;
        this.charset = charset;
    }
    @Override
    public void run()
    {
        StringBuffer sbOut = new StringBuffer();
        if(params != null && !params.isEmpty())
        {
            for(Object entry: params.entrySet())
            {
                Map.Entry en = (Map.Entry)entry;
                // Keys and values must be Strings, as in the GET task, so {"a":"1","b":"2"}
                // becomes the body a=1&b=2.
                sbOut.append((String) en.getKey());
                sbOut.append("=");
                sbOut.append((String) en.getValue());
                sbOut.append("&");
            }
            sbOut.deleteCharAt(sbOut.length() - 1);
        }
        if (callback != null)
        {
            try
            {
                URL realUrl = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) realUrl.openConnection();
                urlConnection.setConnectTimeout(3000);
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setUseCaches(false);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setRequestProperty("Charset", charset);
                // 从realUrl.openConnection()至此的配置必须要在connect之前完成
                byte[] writebytes = sbOut.toString().getBytes(charset);
                // Writing through getOutputStream is what sends the body. The stream is flushed
                // and closed before getResponseCode waits for the reply.
                OutputStream os = urlConnection.getOutputStream();
                os.write(writebytes);
                os.flush();
                os.close();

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
