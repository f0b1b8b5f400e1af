// The app's Application base; it adds nothing to Android's.
package app.bridge;

import android.app.Application;

/**
 * No fields or overrides, so it behaves as a plain Application.
 */
public class BaseApplication extends Application {
}
