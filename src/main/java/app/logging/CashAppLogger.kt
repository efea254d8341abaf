package app.logging

/**
 * Where the Cash App Pay part writes its log lines; MultiPurposeCallback's logger kind passes on
 * only the lines its log level lets through.
 */
interface CashAppLogger {
    fun error(tag: String?, message: String, throwable: Throwable?)

    fun verbose(tag: String?, message: String)

    fun warn(tag: String?, message: String?)
}
