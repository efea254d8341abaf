package com.peldarex.android.network

import com.peldarex.elisa.core.error.PeldarexErrorException

/**
 * Builds the base exception with a null error list.
 */
class PeldarexErrorExceptionLegacyAdapter protected constructor() :
    PeldarexErrorException(null as List<Nothing>?)
