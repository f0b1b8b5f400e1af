// Stand-in for the Audience Network SDK: common type of every ad object handed to listeners.
package com.facebook.ads;

public interface Ad {
}
