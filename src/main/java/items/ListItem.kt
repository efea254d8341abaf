package items

/** One entry of a list that a flow emits; collectors read its value. */
class ListItem(val value: Any?)
