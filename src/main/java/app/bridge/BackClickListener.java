// The web page header's back control: goes back in the page history.
package app.bridge;

import android.view.View;

/**
 * Holds the page's activity; whether there is history to go back to is left to back().
 */
class BackClickListener implements View.OnClickListener {
    final WebViewActivity owner;

    BackClickListener(WebViewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.back();
    }
}
