package popups

/** A tap on one of a dynamic popup's buttons: the popup's sheet and the tapped button's spec. */
class PopupButtonClick(val sheet: Any, val buttonSpec: Any)
