/*
 * Declares a Gson type token so JSON can be parsed as List<BuyNowArticle>.
 */
package app.buynow.tokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.buynow.BuyNowArticle

class BuyNowArticleListToken : TypeToken<List<BuyNowArticle>>()
