/*
 * Empty FileProvider subclass; @Keep stops code shrinking from removing or renaming it.
 */
package com.belvevik.towerdefense.merge.shooting;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public class AppFileProvider extends FileProvider {
}
