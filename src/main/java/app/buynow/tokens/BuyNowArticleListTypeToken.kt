/*
 * Declares a second Gson type token for parsing JSON as List<BuyNowArticle>.
 */
package app.buynow.tokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.buynow.BuyNowArticle

class BuyNowArticleListTypeToken : TypeToken<List<BuyNowArticle>>()
