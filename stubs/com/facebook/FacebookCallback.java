/*
 * Stand-in for the Facebook SDK (see README): the outcome of a Facebook flow such as login.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
