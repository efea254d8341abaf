/*
 * Gson TypeToken for FeatureFlags, which FeatureFlagsStore passes to fromJson.
 */
package app.resources5

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.ping.FeatureFlags

class FeatureFlagsType : TypeToken<FeatureFlags>()
