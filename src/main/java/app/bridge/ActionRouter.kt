/*
 * Gathers several unrelated jobs in one class whose kind value picks the JSON model it converts:
 * static helpers that turn a JSON payload, or the "json" query parameter of a URL, into actions
 * with their parameters; JSON conversion for card bin lookup requests and card brands; navigation
 * from an attached activity to back, help and web view screens; media source setup from an asset
 * descriptor; flattening a listing item into string form values; and completing the ping action
 * when a response arrives. Serialization and deserialization switch on kind, where 9 means the bin
 * lookup request and any other value means the brand. The navigation methods do nothing until
 * attach has stored a host activity.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.binding4.EventDispatcher
import app.resources5.ActionCompletionQueue
import app.compat.orZero
import com.peldarex.android.help.HelpArticleWebViewActivity
import app.maps.mergeMaps
import mapping.toParamMap
import app.repository.schema.ProductType2
import app.webview.WebViewIntents
import com.adyen.checkout.card.internal.data.model.BinLookupRequest
import com.adyen.checkout.card.internal.data.model.Brand
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.core.internal.data.model.ModelObject
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.google.gson.Gson
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.item.buyNowValues
import com.peldarex.android.core.common.entity.item.carValues
import com.peldarex.android.core.common.entity.item.generalValues
import com.peldarex.android.core.common.entity.item.housingValues
import com.peldarex.android.core.common.entity.item.postageValues
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.network.ResponseListener
import com.peldarex.android.core.network.PeldarexErrorResponse
import com.peldarex.android.help.HelpActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Type
import java.util.UUID

// kind selects which of the combined implementations an instance provides
open class ActionRouter(val kind: Int) : ModelObject.Serializer<ModelObject>, ResponseListener<Any?> {

    /**
     * Ignores both arguments and fixes kind to 6, which serialize and deserialize treat as the
     * brand case because only 9 is singled out.
     */
    constructor(
        dispatcher: EventDispatcher,
        manager: FragmentManager
    ) : this(6)

    companion object {

        // Matches the three known names exactly and case sensitively; any other string, including
        // lower case spellings, yields DEFAULT.
        @JvmStatic
        fun parseAdType(type: String): ProductType2 = when (type) {
            "SELL" -> ProductType2.SELL
            "PRESET" -> ProductType2.PRESET
            "DISCOVER" -> ProductType2.DISCOVER
            else -> ProductType2.DEFAULT
        }

        @JvmStatic
        fun generateUuid(): String =
            UUID.randomUUID().toString()

        // True only when the key exists and holds a non-null value; org.json stores an explicit
        // JSON null as JSONObject.NULL, so has alone would accept it.
        @JvmStatic
        fun hasNonNull(json: JSONObject, key: String): Boolean =
            json.has(key) && !json.isNull(key)

        // Copies the entry named at index in names from params onto action. A "params" key with a
        // non-null value is treated as nested: a string becomes one ordinary param, and an object
        // has each of its entries added as child params. Every other key is read with getString,
        // which throws JSONException when the key is missing.
        @JvmStatic
        @Throws(JSONException::class)
        fun addActionParam(
            names: JSONArray?,
            index: Int,
            params: JSONObject,
            action: PeldarexAction
        ) {
            val key = names?.getString(index) ?: ""
            if (key == "params" && hasNonNull(params, "params")) {
                val nested: Any = params[key]
                if (nested is String) {
                    action.addParam(key, nested)
                } else {
                    // A nested value of any other type, such as a number or an array, makes this
                    // cast throw ClassCastException; parseActions catches that only in its outer
                    // handler, so parsing stops and returns the actions added before it.
                    val nestedJson = nested as JSONObject
                    val nestedNames = nestedJson.names()
                    // names() gives null for an empty object, and orZero turns that into zero
                    // iterations.
                    for (j in 0 until nestedNames?.length().orZero()) {
                        val nKey = nestedNames?.getString(j) ?: ""
                        val nVal = nestedJson.getString(nKey)
                        action.addActionTypeChildParam(nKey, nVal)
                    }
                }
            } else {
                // A "params" key whose value is JSON null also lands here and is read as a plain
                // string.
                val strVal = params.getString(key)
                action.addParam(key, strVal)
            }
        }

        // Builds one action per id in the "actions" array, in array order. Each action gets the
        // entries stored under its id in the top-level "params" object, plus a "title" param and a
        // source when those top-level fields are present and non-empty. A missing "actions" key
        // gives an empty list, and any other failure ends parsing and returns the actions built so
        // far, so this method never throws.
        @JvmStatic
        fun parseActions(json: JSONObject): ArrayList<PeldarexAction> {
            val result = ArrayList<PeldarexAction>()
            try {
                if (json.has("actions")) {
                    val actionArray = json.getJSONArray("actions")
                    val globalParams = json.optJSONObject("params")
                    val source = if (hasNonNull(json, "source")) json.getString("source") else null
                    val title = if (hasNonNull(json, "title")) json.getString("title") else null
                    // Example: {"actions":["a","b"],"title":"T"} yields two actions with ids a and
                    // b, each carrying the param title=T and no source, since no params object or
                    // source is given.
                    for (i in 0 until actionArray.length()) {
                        val actionId = actionArray.getString(i)
                        val action = PeldarexAction()
                        action.id = actionId
                        // A malformed params entry for one id loses only that id's params,
                        // possibly part of them; the action is still given its title and source
                        // and added.
                        try {
                            if (globalParams != null && hasNonNull(globalParams, actionId)) {
                                val actionParams = globalParams.getJSONObject(actionId)
                                val names = actionParams.names()
                                for (j in 0 until names?.length().orZero()) {
                                    addActionParam(names, j, actionParams, action)
                                }
                            }
                        } catch (_: JSONException) {
                        }
                        if (!TextUtils.isEmpty(title)) {
                            action.addParam("title", title ?: "")
                        }
                        if (!TextUtils.isEmpty(source)) {
                            action.source = source ?: ""
                        }
                        result.add(action)
                    }
                }
            } catch (_: Exception) {
            }
            return result
        }

        // Uri decodes the "json" query parameter. A null URL or a missing or empty parameter gives
        // an empty list. Malformed JSON throws JSONException from the JSONObject constructor,
        // because only parseActions swallows errors.
        @JvmStatic
        fun parseActionsFromUrl(url: String?): List<PeldarexAction> {
            if (url == null) return emptyList()
            val jsonString = Uri.parse(url).getQueryParameter("json") ?: ""
            if (jsonString.isEmpty()) return emptyList()
            val json = JSONObject(jsonString)
            return parseActions(json)
        }

        @JvmStatic
        fun openWebView(activity: Activity, url: String?) {
            activity.startActivity(
                WebViewIntents.create(activity, url)
            )
        }

        // If Gson fails, the literal empty array text "[]" is returned, so callers receive JSON
        // array text either way.
        @JvmStatic
        fun serializeFilters(filters: List<*>): String {
            return try {
                Gson().toJson(filters)
            } catch (_: Exception) {
                "[]"
            }
        }

        // Reads with the raw List type, so Gson builds its default shapes, such as numbers as
        // Double and objects as maps, rather than the original element classes. Any parse failure,
        // including malformed text, gives an empty list.
        @JvmStatic
        fun parseFilters(filtersJson: String): List<*> {
            return try {
                Gson().fromJson<List<*>>(filtersJson, List::class.java as Type)
            } catch (_: Exception) {
                emptyList<Any>()
            }
        }
    }

    fun a(bitmap: Bitmap, pool: BitmapPool) {
    }

    /**
     * putOpt skips null values, so unset properties are left out of the JSON rather than written
     * as null. The cast picks the model class by kind, and passing the other class throws
     * ClassCastException, which is not wrapped the way JSONException is.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        return when (kind) {
            9 -> {
                val request = modelObject as BinLookupRequest
                val json = JSONObject()
                try {
                    json.putOpt("encryptedBin", request.encryptedBin)
                    json.putOpt("requestId", request.requestId)
                    // The brand list becomes a JSON array, and a null list leaves the key out.
                    json.putOpt("supportedBrands", request.supportedBrands?.let { JSONArray(it) })
                    json.putOpt("type", request.type)
                    json
                } catch (e: JSONException) {
                    throw ModelSerializationException(BinLookupRequest::class.java, e)
                }
            }
            else -> {
                val brand = modelObject as Brand
                val json = JSONObject()
                try {
                    json.putOpt("brand", brand.brand)
                    json.putOpt("enableLuhnCheck", brand.enableLuhnCheck)
                    json.putOpt("supported", brand.supported)
                    json.putOpt("cvcPolicy", brand.cvcPolicy)
                    json.putOpt("expiryDatePolicy", brand.expiryDatePolicy)
                    json.putOpt("expiryDatePolicy", brand.expiryDatePolicy)
                    json.putOpt("panLength", brand.panLength)
                    json.putOpt("paymentMethodVariant", brand.paymentMethodVariant)
                    json
                } catch (e: JSONException) {
                    throw ModelSerializationException(Brand::class.java, e)
                }
            }
        }
    }

    /** The screen a navigator (kind 15) acts on; attach sets it. */
    private var host: FragmentActivity? = null

    /**
     * Keeps a strong reference until it is replaced. goBack, goToDeliveryInformation,
     * goToWalletInformation and navigate all do nothing while it is null.
     */
    fun attach(activity: FragmentActivity) {
        host = activity
    }

    /** Kind 15, the delivery options screen's navigator: back, the help pages and links. */
    fun goBack() {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        host?.onBackPressedDispatcher?.onBackPressed()
    }

    /** The delivery options' "Learn more": the delivery price estimator (as app.factory.MultiPurposeCallback kind 17 opens it from that screen). */
    fun goToDeliveryInformation() {
        host?.let { it.startActivity(Intent(it, com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity::class.java)) }
    }

    /**
     * Opens the help screen with no extras, unlike openHelpCenter, which passes help_center_data.
     */
    fun goToWalletInformation() {
        host?.let { it.startActivity(Intent(it, HelpActivity::class.java)) }
    }

    /**
     * The link may be null and is passed unchanged to WebViewIntents.create.
     */
    fun navigate(link: String?) {
        host?.let { openWebView(it, link) }
    }

    override fun onError(error: PeldarexErrorResponse) {
    }

    /**
     * Mirrors serialize. A missing key becomes null through stringOrNull and booleanOrNull, while
     * a present value that org.json cannot convert to the requested type throws JSONException,
     * which is rethrown as ModelSerializationException naming the model class.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject {
        return when (kind) {
            9 -> try {
                BinLookupRequest(
                    jsonObject.stringOrNull("encryptedBin"),
                    jsonObject.stringOrNull("requestId"),
                    jsonObject.optJSONArray("supportedBrands")?.let { array -> List(array.length()) { array.getString(it) } },
                    jsonObject.stringOrNull("type")
                )
            } catch (e: JSONException) {
                throw ModelSerializationException(BinLookupRequest::class.java, e)
            }
            else -> try {
                Brand(
                    jsonObject.stringOrNull("brand"),
                    jsonObject.booleanOrNull("enableLuhnCheck"),
                    jsonObject.booleanOrNull("supported"),
                    jsonObject.stringOrNull("cvcPolicy"),
                    jsonObject.stringOrNull("expiryDatePolicy"),
                    if (jsonObject.has("panLength")) jsonObject.getInt("panLength") else null,
                    jsonObject.stringOrNull("paymentMethodVariant")
                )
            } catch (e: JSONException) {
                throw ModelSerializationException(Brand::class.java, e)
            }
        }
    }

    /**
     * Points the extractor at only the descriptor's byte range, from startOffset for length bytes,
     * which matters for assets packed inside a larger file such as the APK. Data of any other type
     * throws ClassCastException.
     */
    @Throws(IOException::class)
    fun f(extractor: MediaExtractor, data: Any) {
        val descriptor = data as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    fun h() {
    }

    /**
     * Uses the same descriptor range as f, here for metadata retrieval.
     */
    fun i(retriever: MediaMetadataRetriever, data: Any) {
        val descriptor = data as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /** The item's form values (collectSellingValues) without the unset ones. */
    @Suppress("UNCHECKED_CAST")
    open fun buildItemValues(sellingItem: TransferItem): Map<String, String> =
        (collectSellingValues(sellingItem) as Map<String, Any?>).toParamMap()

    /**
     * Hands the sections to mergeMaps in this fixed order, from the general values first to the
     * selling options last.
     */
    fun collectSellingValues(sellingItem: TransferItem): Map<*, *> {
        return mergeMaps(
            listOf(
                sellingItem.generalValues(),
                sellingItem.postageValues(),
                sellingItem.carValues(),
                sellingItem.housingValues(),
                sellingItem.buyNowValues(),
                sellingItem.categoryItemDetails,
                sellingItem.sellingOptions
            )
        )
    }

    /**
     * Starts the article screen with only the article id; the other two data fields are left null.
     */
    fun openHelpArticle(context: Context, articleId: String) {
        val data = HelpArticleWebViewData(articleId, null, null)
        context.startActivity(HelpArticleWebViewActivity.getStartIntent(context, data))
    }

    /**
     * The data travels under the "help_center_data" extra, so the receiving screen must read that
     * same key.
     */
    fun openHelpCenter(context: Context, data: HelpCenterData) {
        val intent = Intent(context, HelpActivity::class.java)
        intent.putExtra("help_center_data", data)
        context.startActivity(intent)
    }

    /**
     * The payload is cast but not used. A non-PingData value throws ClassCastException before the
     * ping action is marked complete, while null passes the nullable cast.
     */
    override fun onResponse(data: Any?) {
        data as PingData?
        ActionCompletionQueue.getInstance().completeActionById(ActionId.PING.id())
    }
}

/** The value under [key], or null when the object has no such key (Adyen's optional string read). */
private fun JSONObject.stringOrNull(key: String): String? = if (has(key)) getString(key) else null

/** The value under [key], or null when the object has no such key (Adyen's optional boolean read). */
private fun JSONObject.booleanOrNull(key: String): Boolean? = if (has(key)) getBoolean(key) else null
