package app.factory

import app.listing.UnitEntry

/**
 * Type 0 wraps brands and 1 wraps models. Any other type builds unit entries.
 */
internal class CarPropertyListSupplier(
    private val viewModel: CarListingViewModel,
    private val type: Int,
) : () -> Any? {

    override fun invoke(): Any? = viewModel.run {
        when (type) {
            0 ->
                Hd.v_2.k1(carPropertyRepository.brands)

            1 ->
                Hd.v_2.k1(carPropertyRepository.models)
            else -> carPropertyRepository.distanceUnits.map {
                // Each unit serves as both id and value. The label is empty when none is mapped.
                UnitEntry(
                    it,
                    it,
                    carPropertyRepository.distanceUnitLabels[it] ?: "",
                )
            }
        }
    }
}
