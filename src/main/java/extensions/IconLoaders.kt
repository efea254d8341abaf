package extensions

import app.core.base.shared.images.icons.IconLoader

/** A new icon loader, for the screens that set their dependencies by hand. */
fun provideIconLoader(): IconLoader = IconLoader()
