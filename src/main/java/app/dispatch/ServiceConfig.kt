/*
 * Bundles a PeldarexApi2 with an AccountMapper exposed as helper.
 */
package app.dispatch

import app.mapper2.AccountMapper
import app.network.api.PeldarexApi2

class ServiceConfig constructor(
    val peldarexService: PeldarexApi2,
    val helper: AccountMapper,
    variant: Int,
)
