package app.ads

/**
 * The helper the dialog screen's injector hands it (`AdHelper(21)`), one per injection. Its [kind]
 * tells which screen it was made for; the screen only holds it.
 */
class AdHelper(val kind: Int)
