/*
 * Closes the owning WebViewActivity whenever its WebView reports a load error, after the base
 * WebViewClient has handled the error.
 */
package app.bridge;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ErrorWebViewClient extends WebViewClient {
    final WebViewActivity owner;

    ErrorWebViewClient(WebViewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // The activity closes on any reported error, so the user is never left on a broken page.
        owner.finish();
    }
}
