/*
 * Full-screen in-app browser. show() starts the activity class named by the package name plus
 * ".AppWebView", passing the URL as the "url" extra. onCreate builds a white top bar holding a
 * back arrow, a centered page title and a close mark, with a WebView filling the rest of the
 * screen below it. A system back press steps back through the WebView history and closes the
 * activity once no history remains. Load errors close the activity through ErrorWebViewClient, and
 * TitleWebChromeClient keeps the bar's title current.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WebViewActivity extends Activity {
    /**
     * Package-private so that TitleWebChromeClient can set its text.
     */
    TextView titleView;
    private WebView webView;
    /**
     * Both clients are created at construction and keep only a reference to this activity.
     */
    private WebViewClient webViewClient = new ErrorWebViewClient(this);
    private WebChromeClient webChromeClient = new TitleWebChromeClient(this);

    /**
     * The target class is looked up by name. If it does not exist, the ClassNotFoundException is
     * swallowed and nothing opens.
     */
    public static void show(Activity activity, String url) {
        try {
            Intent i = new Intent(activity.getApplicationContext(), Class.forName(activity.getPackageName() + ".AppWebView"));
            i.putExtra("url", url);
            activity.startActivity(i);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Steps back one page in the WebView history, or closes the activity when there is nothing to
     * go back to.
     */
    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            cancel();
        }
    }

    /**
     * Stops any page load before closing the activity.
     */
    public void cancel() {
        webView.stopLoading();

        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("url");

        LinearLayout layer = new LinearLayout(this);
        layer.setOrientation(LinearLayout.VERTICAL);

        // Sizes scale with the font-scaled density. Example: at 3.0 the buttons and bar are 120
        // px, margins are 6 px, and the text size is 18.
        float fontScale = getResources().getDisplayMetrics().scaledDensity;

        int DEFAULT_BUTTON_SIZE = (int) (40.0F * fontScale);
        int DEFAULT_BUTTON_MARGIN = (int) (2.0F * fontScale);
        float DEFAULT_TEXT_SIZE = 6.0F * fontScale;

        RelativeLayout topLayer = new RelativeLayout(this);

        TextView backButton = new TextView(this);
        backButton.setText("＜");
        backButton.setTextSize(DEFAULT_TEXT_SIZE);
        backButton.setGravity(Gravity.CENTER);
        backButton.setTextColor(Color.BLACK);
        backButton.setOnClickListener(new BackClickListener(this));
        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(DEFAULT_BUTTON_SIZE, RelativeLayout.LayoutParams.MATCH_PARENT);
        backButtonParams.leftMargin = DEFAULT_BUTTON_MARGIN;
        backButtonParams.topMargin = DEFAULT_BUTTON_MARGIN;
        backButtonParams.bottomMargin = DEFAULT_BUTTON_MARGIN;
        topLayer.addView(backButton, backButtonParams);

        titleView = new TextView(this);
        titleView.setText("");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(DEFAULT_TEXT_SIZE);
        // The title spans the whole bar and is centered in it, so it stays centered whatever the
        // button widths are.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        topLayer.addView(titleView, titleParams);

        TextView closeButton = new TextView(this);
        closeButton.setText("✕");
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextColor(Color.BLACK);
        closeButton.setTextSize(DEFAULT_TEXT_SIZE);
        closeButton.setOnClickListener(new CloseClickListener(this));
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(DEFAULT_BUTTON_SIZE, RelativeLayout.LayoutParams.MATCH_PARENT);
        closeButtonParams.rightMargin = DEFAULT_BUTTON_MARGIN;
        closeButtonParams.topMargin = DEFAULT_BUTTON_MARGIN;
        closeButtonParams.bottomMargin = DEFAULT_BUTTON_MARGIN;
        // Pins the close mark to the right edge; the back button has no rule, so it sits at the
        // left.
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topLayer.addView(closeButton, closeButtonParams);

        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DEFAULT_BUTTON_SIZE);
        topLayer.setBackgroundColor(Color.WHITE);
        layer.addView(topLayer, topParams);

        webView = new WebView(this);
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the loaded pages.
        webSettings.setJavaScriptEnabled(true);
        // The error client closes the activity when a load fails; the chrome client fills in the
        // title.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layer.addView(webView, webViewParams);

        setContentView(layer);
    }
}
