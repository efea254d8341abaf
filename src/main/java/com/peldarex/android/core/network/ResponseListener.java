/*
 * Callback receiving either a typed response or a PeldarexErrorResponse.
 */
package com.peldarex.android.core.network;

public interface ResponseListener<Type> {
    void onError(PeldarexErrorResponse error);

    void onResponse(Type response);
}
