// The web page header's close control: closes the page.
package app.bridge;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebViewActivity owner;

    CloseClickListener(WebViewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // cancel closes the page rather than stepping back in its history.
        owner.cancel();
    }
}
