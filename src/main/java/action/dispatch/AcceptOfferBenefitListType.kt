/*
 * Gson type token capturing ArrayList of RemoteAcceptOfferScreenConfig.Benefit so parsing keeps
 * the element type.
 */
package action.dispatch

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteAcceptOfferScreenConfig

class AcceptOfferBenefitListType :
    TypeToken<ArrayList<RemoteAcceptOfferScreenConfig.Benefit>>()
