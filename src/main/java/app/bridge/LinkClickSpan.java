/*
 * A clickable text span that, when tapped, shows the wrapped URLSpan's URL as a toast on the given
 * activity through ToastUtil.show.
 */
package app.bridge;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

final class LinkClickSpan extends ClickableSpan
{
    final Activity activity;
    final URLSpan span;
    LinkClickSpan(Activity activity, URLSpan span)
    {
        this.activity = activity;
        this.span = span;
    }
    @Override
    public void onClick(View widget)
    {
        ToastUtil.show(activity, span.getURL());
    }
}
