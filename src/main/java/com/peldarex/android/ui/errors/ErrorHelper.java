package com.peldarex.android.ui.errors;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.peldarex.android.PeldarexApplication;

import errors.ErrorDialogs;

/**
 * Shows a failed call to the user the way the rest of the app does (ErrorDialogs: no connection,
 * server message, expired version).
 */
public final class ErrorHelper {

    private ErrorHelper() {
    }

    public static void showError(Activity activity, Throwable error) {
        if (activity instanceof FragmentActivity) {
            ErrorDialogs.handleException((FragmentActivity) activity, error,
                    PeldarexApplication.instance.identityManager);
        }
    }
}
