/*
 * Builds the intents that open the web view screen and the email confirmation screen, handing each
 * argument over as an extra.
 */
package core

import android.content.Context
import android.content.Intent
import com.peldarex.android.core.common.webview.WebViewActivity
import com.peldarex.android.login.EmailConfirmationActivity

fun webViewIntent(context: Context?, urlToOpen: String, redirectUrl: String?): Intent {
  val intent = Intent(context, WebViewActivity::class.java)
  intent.putExtra("web_url", urlToOpen)
  // A null redirectUrl still goes in, as a null extra.
  intent.putExtra("redirect_url", redirectUrl)
  return intent
}

fun emailConfirmation(context: Context?, email: String) =
        Intent(context, EmailConfirmationActivity::class.java).apply {
          putExtra("extra_is_signup_flow", false)
          putExtra("EXTRA_USER_EMAIL", email)
        }
