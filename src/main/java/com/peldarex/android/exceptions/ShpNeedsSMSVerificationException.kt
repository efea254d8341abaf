package com.peldarex.android.exceptions

/**
 * Exception thrown when the user needs to verify their phone number by SMS.
 */

class ShpNeedsSMSVerificationException : Exception()
