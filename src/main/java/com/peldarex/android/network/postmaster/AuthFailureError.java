/*
 * IOException subtype with no members; IOException catch blocks also receive it.
 */
package com.peldarex.android.network.postmaster;

import java.io.IOException;

public class AuthFailureError extends IOException {

}
