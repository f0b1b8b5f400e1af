// Stand-in for the Vungle SDK: error handed to the init, load and play callbacks.
package com.vungle.warren.error;

public class VungleException extends Exception {

    /**
     * Carries only a message here; the real class also has an error code.
     */
    public VungleException(String message) {
        super(message);
    }
}
