// View and resource helpers shared by the bridge, the notifications and the ad adapters.
package app.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

public class ViewHelper {

    /**
     * Detaches the view from its parent, if it has one, so it can be added somewhere else.
     */
    public static void removeFromParent(View view) {
        // Does nothing for a null view or a parent that is not a ViewGroup, such as a detached
        // view.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The app's icon as a bitmap, for a notification's large icon.
     */
    public static Bitmap getLargeIcon(Context context) {
        // decodeResource returns null when the icon is not a bitmap resource, such as a vector or
        // adaptive icon.
        return BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
    }

    /**
     * Decodes an image from the app's assets; null when it is missing or unreadable.
     */
    public static Bitmap loadAssetBitmap(Context context, String name) {
        try (InputStream is = context.getAssets().open(name)) {
            // decodeStream returns null, without throwing, for data that is not an image.
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The app's label from the manifest.
     */
    public static String getAppName(Context context) {
        // loadLabel falls back to the package name when the manifest sets no label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
