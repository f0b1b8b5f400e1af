// Stand-in for the Facebook SDK: the outcome of a sign-in, delivered by CallbackManager.onActivityResult.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
