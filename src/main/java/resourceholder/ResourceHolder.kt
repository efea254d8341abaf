package resourceholder

import android.content.res.Resources

/**
 * The app's resources, as the discover screen is handed them by its injector.
 */
class ResourceHolder(val resources: Resources)
