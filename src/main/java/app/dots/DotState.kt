package app.dots

/**
 * How an InstaDotView dot is drawn: the current page, another page, or one of the two shrinking
 * sizes at the edge of a row that has more pages than visible dots.
 */
enum class DotState {
    ACTIVE,
    INACTIVE,
    MEDIUM,
    SMALL,
}
