package itemdetail

/**
 * Which side an item detail's value sits on, next to its name.
 */
enum class Alignment {
    LEFT,
    RIGHT
}
