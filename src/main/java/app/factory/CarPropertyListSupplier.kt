package app.factory

import app.listing.UnitEntry

/**
 * Type 0 copies the transmission types and 1 the fuel types (CarPropertiesFragment's two pickers).
 * Any other type builds unit entries.
 */
internal class CarPropertyListSupplier(
    private val viewModel: CarListingViewModel,
    private val type: Int,
) : () -> Any? {

    override fun invoke(): Any? = viewModel.run {
        when (type) {
            0 ->
                carPropertyRepository.transmissionTypes.toList()

            1 ->
                carPropertyRepository.fuelTypes.toList()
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
