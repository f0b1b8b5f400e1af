// Stand-in for the AppLovin SDK: configuration handed to onSdkInitialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    // No consent flow runs here, so the state is never determined.
    public enum ConsentDialogState { UNKNOWN }

    AppLovinSdkConfiguration() {
    }

    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.UNKNOWN;
    }
}
