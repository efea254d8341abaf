/*
 * OkHttp interceptor that builds one Cookie header from device, session, locale, identity and
 * location values and attaches it to every request. Fixed entries come first, then optional ones
 * that are added only when their source value is non-empty, then every key of the stored identity
 * JSON as key=value, and the location last when the position is valid. The entries are joined with
 * semicolons and no spaces.
 */
package app.interceptor

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import app.account.SessionManager2
import app.compat.ViewUtils
import app.compat.ViewUtils2
import session.PingSessionManager as IdentityManager
import app.billing.ProductDetailsRequest as Logger
import app.resources2.LocationProvider
import app.support.ItemActionHelper
import app.sync.TrackingId
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Objects
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException

class CookieInterceptor(
    val session: ItemActionHelper
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()
        val cookies = StringBuilder()

        // collect the required cookies into the list and conjunct them into one string
        val sessionManager = session.primary as Context
        val cookieList = ArrayList<String>()
        cookieList.add("android_ver=9.10.7")
        // The dto entry combines form factor and orientation; for example, a phone in landscape
        // yields dto=phone_l and a tablet in portrait yields dto=tablet_p.
        cookieList.add(
            "dto=" + (if (ViewUtils2.isTablet(sessionManager)) "tablet" else "phone") + (if (sessionManager.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "_l" else "_p")
        )
        cookieList.add("os=" + Build.VERSION.SDK_INT)

        // hardware cookie
        var hardware = "NA"
        try {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // When the model already starts with the manufacturer name, only the capitalized model
            // is used; otherwise it is the capitalized manufacturer, a space and the model. The
            // result is URL-encoded so spaces become plus signs, and hw stays NA if encoding
            // fails.
            hardware =
                URLEncoder.encode(if (model.startsWith(manufacturer)) ItemActionHelper.capitalize(model) else ItemActionHelper.capitalize(
                    manufacturer
                ) + " " + model, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
        }
        cookieList.add("hw=$hardware")
        val sessionId = (session.tertiary as SessionManager2).sessionId
        if (!TextUtils.isEmpty(sessionId)) {
            cookieList.add("session_id=$sessionId")
        }
        val trackingId = session.secondary as TrackingId
        if (trackingId.id.isNotEmpty()) {
            cookieList.add("tracking_id=" + trackingId.id)
        }
        // Only the first configured locale is used: language gives for example en, and locale
        // gives the full tag such as en_US.
        val currentLocale = sessionManager.resources.configuration.locales.get(0)
        val language =
            if (currentLocale != null && !TextUtils.isEmpty(currentLocale.toString())) currentLocale.language else null
        if (!language.isNullOrEmpty()) {
            cookieList.add("language=$language")
        }
        val locale =
            if (currentLocale != null && !TextUtils.isEmpty(currentLocale.toString())) currentLocale.toString() else null
        if (!locale.isNullOrEmpty()) {
            cookieList.add("locale=$locale")
        }
        val identity = IdentityManager.getInstance(sessionManager).identityStore.json
        if (identity != null) {
            val iterator = identity.keys()
            while (iterator.hasNext()) {
                val k = iterator.next()
                // A key whose value cannot be read as a string is logged and skipped instead of
                // failing the request.
                try {
                    var v = identity.getString(k)
                    if (v == null) v = ""
                    cookieList.add("$k=$v")
                } catch (e: JSONException) {
                    (session.quaternary as Logger).logProductType()
                }
            }
        }

        // create a copy
        val cookieListCopy = cookieList.toMutableList()
        val lp = session.extra as LocationProvider
        val geoPosition = lp.getPeldarexGeoPosition()
        Objects.toString(geoPosition)
        if (geoPosition.isValid) {
            cookieListCopy.add("loc=" + geoPosition.latitude + "," + geoPosition.longitude)
        }
        val iterator = cookieListCopy.iterator()
        while (iterator.hasNext()) {
            cookies.append(iterator.next())
            // The separator is appended only between entries, so a list a, b, c becomes a;b;c
            // without a trailing semicolon.
            if (iterator.hasNext()) cookies.append(";")
        }
        newRequestBuilder.addHeader("Cookie", cookies.toString())
        val request = newRequestBuilder.build()
        return chain.proceed(request)
    }
}
