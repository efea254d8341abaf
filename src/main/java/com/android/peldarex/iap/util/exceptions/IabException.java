/*
 * Checked exception with only a no-argument constructor and no message or cause.
 */
package com.android.peldarex.iap.util.exceptions;

public class IabException extends Exception {

	public static final long serialVersionUID = 1L;
}
