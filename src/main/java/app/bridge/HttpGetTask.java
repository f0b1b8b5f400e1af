package app.bridge;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Builds "url?k=v&..." from params and sends it as GET. With null or empty params nothing is sent
 * and the callback is never called.
 */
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
                // Keys and values must be Strings or the cast throws here, before the try, so the
                // callback is not told. They are not URL-encoded.
                Map.Entry en = (Map.Entry)entry;
                sbOut.append((String) en.getKey());
                sbOut.append("=");
                sbOut.append((String) en.getValue());
                sbOut.append("&");
            }

            // Removes the trailing '&', e.g. "u?a=1&" becomes "u?a=1".
            sbOut.deleteCharAt(sbOut.length() - 1);
            if (callback != null)
            {

                try
                {
                    URL realUrl = new URL(sbOut.toString());
                    HttpURLConnection urlConnection = (HttpURLConnection) realUrl.openConnection();
                    urlConnection.setConnectTimeout(3000);
                    // With doOutput set, HttpURLConnection turns GET into POST, so the query is
                    // also sent as the body.
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("Connection", "Keep-Alive");
                    urlConnection.setRequestProperty("Charset", charset);
                    OutputStream os = urlConnection.getOutputStream();
                    byte[] bs = sbOut.toString().getBytes(charset);
                    os.write(bs);
                    os.flush();
                    os.close();

                    // Only status 200 counts as success. Any other status reports the server's
                    // message.
                    if (urlConnection.getResponseCode() == 200)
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
