package cardform

/** A card form's data as the checkout flow hands it on: only its state is read. */
class CardFormData(val state: Any?)
