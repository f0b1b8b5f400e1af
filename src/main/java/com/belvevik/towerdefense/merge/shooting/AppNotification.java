/*
 * Empty NotificationReceiver subclass; all notification handling is inherited unchanged.
 */
package com.belvevik.towerdefense.merge.shooting;

import app.bridge.NotificationReceiver;

import androidx.annotation.Keep;

@Keep
public class AppNotification extends NotificationReceiver {
}
