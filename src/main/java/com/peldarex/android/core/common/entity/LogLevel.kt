package com.peldarex.android.core.common.entity

/**
 * The least severe level that the server's logging configuration asks to have sent. Parcels and
 * JSON carry it by name.
 */
enum class LogLevel {

    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
