/*
 * Bundles a PeldarexApi2 with a ChatMapper exposed as repository.
 */
package app.dispatch

import app.mapper2.ChatMapper
import app.network.api.PeldarexApi2

class ServiceHolder2 constructor(
    val peldarexService: PeldarexApi2,
    val repository: ChatMapper,
)
