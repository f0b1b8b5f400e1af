/*
 * Empty BaseApplication subclass; all application behavior comes from that base class.
 */
package com.belvevik.towerdefense.merge.shooting;

import app.bridge.BaseApplication;

import androidx.annotation.Keep;

@Keep
public class AppApplication extends BaseApplication {
}
