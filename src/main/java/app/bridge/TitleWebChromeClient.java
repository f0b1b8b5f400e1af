/*
 * Copies each page title that the WebView reports into the title bar of the owning
 * WebViewActivity. onCreate creates titleView before the page starts loading.
 */
package app.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleWebChromeClient extends WebChromeClient {
    final WebViewActivity owner;

    TitleWebChromeClient(WebViewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        owner.titleView.setText(title);
    }
}
