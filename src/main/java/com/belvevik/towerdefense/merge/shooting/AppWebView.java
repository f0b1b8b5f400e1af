/*
 * Empty WebViewActivity subclass; its web view behavior comes entirely from the base.
 */
package com.belvevik.towerdefense.merge.shooting;

import app.bridge.WebViewActivity;

import androidx.annotation.Keep;

@Keep
public class AppWebView extends WebViewActivity {
}
