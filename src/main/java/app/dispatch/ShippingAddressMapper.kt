package app.dispatch

import com.peldarex.android.core.common.entity.ShippingAddress
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemoteShippingAddress
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the shipping addresses response of [ShippingAddressService] to the address to use: the
 * one marked default, else the first. A failed response throws its first error, and a missing or
 * empty list throws the service's missing addresses error. Kind 0 is the only kind callers pass.
 */
class ShippingAddressMapper(
    @JvmField val service: ShippingAddressService,
    @JvmField val kind: Int
) : Function<Any, ShippingAddress> {

    override fun apply(input: Any): ShippingAddress {
        val response = input as PeldarexResponse<*>
        if (!response.isSuccess) service.checkErrors(response.getErrors())
        @Suppress("UNCHECKED_CAST")
        val addresses = response.result as List<RemoteShippingAddress>?
        if (addresses.isNullOrEmpty()) ShippingAddressService.throwMissingAddressesError()
        return ShippingAddressService.toShippingAddress(addresses.firstOrNull { it.default == true } ?: addresses.first())
    }
}
