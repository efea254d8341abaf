package widget

/** A widget's click action, and whether its clicks are taken. */
class WidgetData(val disabled: Boolean, val onClick: () -> Unit)
