/*
 * Turns JSON payloads into PeldarexAction objects and pulls single string fields out of a JSON
 * string. parseActions reads the "actions" id array, and for each id the companion's addParams
 * copies the matching entry under "params" onto the action. hasValue guards each optional lookup,
 * so an absent key and a JSON null both count as missing. Parse failures are caught and sent to
 * the logger built in init, so callers get an empty string or a possibly partial list instead of
 * an exception.
 */
package app.action2

import app.billing.ProductDetailsRequest
import app.compat.ViewUtils2
import com.peldarex.android.core.common.entity.PeldarexAction
import org.json.JSONException
import org.json.JSONObject

class ActionParser {

    /**
     * Created once per instance in init; both public methods report their failures through it.
     */
    private val logger: ProductDetailsRequest

    init {
        // Log tag is "shp_" plus the class name, cut to 25 characters when longer than 26
        val simpleName = ActionParser::class.java.simpleName
        // Example: "ActionParser" has 12 characters, so the tag is "shp_ActionParser"; a
        // 30-character name would give "shp_" plus its first 25 characters.
        val tag = if (simpleName.length > 26) {
            "shp_" + simpleName.substring(0, 25)
        } else {
            "shp_$simpleName"
        }
        logger = ProductDetailsRequest(tag)
    }

    companion object {

        /**
         * True only when the key exists and its value is not JSON null, so {"k": null} is treated
         * as absent.
         */
        private fun hasValue(json: JSONObject, key: String): Boolean {
            return json.has(key) && !json.isNull(key)
        }

        /**
         * Reads replacements[replacementKey] as an object and copies each entry onto the action. A
         * "params" entry holding a string goes in as a plain param, and one holding an object is
         * flattened into action-type child params. Every other key goes in through addParam as a
         * string. Throws JSONException when the entry is not an object, which the caller catches
         * for that action alone.
         */
        @Throws(JSONException::class)
        private fun addParams(
            replacements: JSONObject,
            replacementKey: String,
            action: PeldarexAction
        ) {
            val replacementsPerAction = replacements.getJSONObject(replacementKey)
            val replacementNames = replacementsPerAction.names()
            if (replacementNames != null) {
                val replacementNamesSize = replacementNames.length()
                for (replacementNamesIndex in 0 until replacementNamesSize) {
                    val key = replacementNames.getString(replacementNamesIndex)

                    // A "params" key whose value is JSON null fails hasValue and is handled by the
                    // else branch like any other key.
                    if ((key == "params") && hasValue(replacementsPerAction, "params")) {
                        when (val actionTypeParamsRaw = replacementsPerAction[key]) {
                            is String -> {
                                action.addParam(key, actionTypeParamsRaw)
                            }
                            else -> {
                                // A value that is neither a string nor an object, such as a number
                                // or an array, fails this cast with ClassCastException rather than
                                // JSONException, so only the outer catch in parseActions handles
                                // it.
                                val actionTypeParams = actionTypeParamsRaw as JSONObject
                                val actionTypeParamsNames = actionTypeParams.names()
                                if (actionTypeParamsNames != null) {
                                    for (j in 0 until actionTypeParamsNames.length()) {
                                        val actionTypeParamKey = actionTypeParamsNames.getString(j)
                                        val actionTypeParamValue =
                                            actionTypeParams.getString(actionTypeParamKey)
                                        // Example: {"params": {"a": "1"}} leads to
                                        // addActionTypeChildParam("a", "1").
                                        action.addActionTypeChildParam(actionTypeParamKey, actionTypeParamValue)
                                    }
                                }
                            }
                        }
                    } else {
                        action.addParam(key, replacementsPerAction.getString(key))
                    }
                }
            }
        }
    }

    /**
     * Parses the string again on each call and returns the value under key as text. Returns ""
     * when the key is missing or null, or when the input is not a JSON object.
     */
    fun extractField(replacements: String, key: String): String {
        var field = ""

        try {
            val actionsJson = JSONObject(replacements)
            if (hasValue(actionsJson, key)) {
                field = actionsJson.getString(key)
            }
        } catch (e: JSONException) {
            logger.log("failed parsing PeldarexAction replacements: ")
        }
        return field
    }

    /**
     * Builds one PeldarexAction per id in "actions", in array order. Each gets the source,
     * defaulting to "unknown", its params from "params"[id], and the shared title when non-empty.
     * Returns an empty list when "actions" is absent.
     */
    fun parseActions(actionsJson: JSONObject): ArrayList<PeldarexAction> {
        val parsedActions = ArrayList<PeldarexAction>()
        try {
            if (actionsJson.has("actions")) {
                val actions = actionsJson.getJSONArray("actions")
                // optJSONObject gives null when "params" is missing or is not an object, and
                // actions are then built with no params.
                val replacements = actionsJson.optJSONObject("params")

                var source = "unknown"
                if (hasValue(actionsJson, "source")) {
                    source = actionsJson.getString("source")
                }

                // Read once and shared by every action in the array.
                val title = if (hasValue(actionsJson,"title")) {
                    actionsJson.getString("title")
                } else {
                    null
                }

                for (i in 0 until actions.length()) {
                    val actionId = actions.getString(i)

                    val action = PeldarexAction()
                    action.id = actionId

                    // A JSONException in one action's params is logged here, and that action is
                    // still added with its id, title and source.
                    try {
                        if (replacements != null && hasValue(replacements, actionId)) {
                            addParams(replacements, actionId, action)
                        }
                    } catch (e: JSONException) {
                        logger.log("failed parsing PeldarexAction: ")
                    }

                    // The title is added after the params from addParams.
                    if (ViewUtils2.isTrue(title?.isNotEmpty())) {
                        action.addParam("title", title)
                    }

                    action.source = source
                    parsedActions.add(action)
                }
            }
        } catch (e: Exception) {
            // Any other failure stops the loop, and the actions built so far are still returned.
            logger.logProductType()
        }

        return parsedActions
    }
}
