/*
 * Checked exception with only the default constructor, so it carries no message.
 */
package com.android.peldarex.iap.util.exceptions;

public class Base64DecoderException extends Exception {

	public static final long serialVersionUID = 1L;
}
