/*
 * A Policy state holding whether the selection can change, the chosen delivery information and a
 * mutable default-values flag; toString lists all three.
 */
package app.policy

data class SelectedOptions(
    val canChange: Boolean,
    val deliveryInformationSelected: DeliveryInformationSelected,
    var defaultValues: Boolean
) : Policy() {

    override fun toString(): String {
        return "SelectedOptions(" +
                "canChange=$canChange, " +
                "deliveryInformationSelected=$deliveryInformationSelected, " +
                "defaultValues=$defaultValues" +
                ")"
    }
}
