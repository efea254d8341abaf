package form

/**
 * One field of a listing form: its [name] as the server knows it and the [value] the user gave,
 * null until one is set.
 */
class FormField<T>(val name: String, var value: T? = null)
