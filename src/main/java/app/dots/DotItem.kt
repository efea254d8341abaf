package app.dots

/**
 * One dot of an InstaDotView; the view sets its state as the pages change.
 */
class DotItem {
    var state: DotState = DotState.INACTIVE
}
