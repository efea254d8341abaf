package com.peldarex.android.network

import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.core.error.PeldarexErrorException

/**
 * Builds the base exception with an empty error list.
 */
class PeldarexErrorExceptionLegacyAdapter protected constructor() :
    PeldarexErrorException(emptyList<PeldarexError>())
