package app.dispatch

import app.network.api.PeldarexApi as ApiService

/**
 * Holds a single ApiService, exposed to Java as a plain field.
 */
class ServiceHolder(@JvmField val service: ApiService)
