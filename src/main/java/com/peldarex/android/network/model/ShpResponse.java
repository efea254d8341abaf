package com.peldarex.android.network.model;

import com.peldarex.android.entity.PeldarexSession;

/**
 * Peldarex's basic response model that wraps a result, success flag
 * and a session (if exists, otherwise null)
 */
public class ShpResponse<T> {
    /**
     * The fields are public and set from outside. The getters add no checks, so result can be null
     * whatever success says.
     */
    public boolean success;
    public T result;
    public PeldarexSession session;

    /**
     * Returns the result T
     */
    public T getResult() {
        return result;
    }

    /**
     * Returns the boolean which tells whether
     * the request was successful
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the PeldarexSession, or null if there is none.
     */
    public PeldarexSession getSession(){
        return session;
    }

    /**
     * Returns true, if session is not null. False otherwise.
     */
    public boolean hasSession() {
        return session != null;
    }
}
