package com.peldarex.android.network;

/**
 * Custom exception for when there's no Internet connection.
 */

public class ShpInternetConnectionException extends Exception {

    /**
     * Fixed serialization version for this checked exception.
     */
    private static final long serialVersionUID = 1L;

    public ShpInternetConnectionException() {
        super();
    }

}
