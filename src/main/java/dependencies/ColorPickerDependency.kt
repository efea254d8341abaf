package dependencies

import javax.inject.Inject

/**
 * What the color picker sheet (ColorBottomSheet) is given to depend on; the sheet holds it and
 * calls nothing on it.
 */
class ColorPickerDependency @Inject constructor()
