package app.cache

/**
 * What a logging [EventDispatcher] (kind 0) is made for; the dispatcher keeps it as its target and
 * tags its own logger. Nothing in this version reads a member of it.
 */
interface LoggingSource
