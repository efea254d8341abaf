package de.daltalix.android.qdslib;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

/**
 * This bridge is exposed to page script under the name "Android". WebView calls its annotated
 * methods on a background thread, not the UI thread.
 */
public class QdsInappJsInterfaceClass {
    public static final String TAG = QdsInappJsInterfaceClass.class.getCanonicalName();
    public Activity activity;

    public QdsInappJsInterfaceClass(Activity activity) {
        this.activity = activity;
    }

    /**
     * Removes the nested {@link QdsInappFragment} from the activity.
     */
    private void removeFragment() {
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        View contentView = activity.findViewById(android.R.id.content);
        int containerId = contentView.getId();
        // This finds whatever fragment currently occupies the content container.
        Fragment qdsInappFragment = fm.findFragmentById(containerId);
        fragmentTransaction.remove(qdsInappFragment);

        try {
            fragmentTransaction.commit();
        } catch (IllegalStateException exception) {
            Log.e(TAG,
                    "removeFragment() - Could not commit fragmentTransaction for closing survey invitation: " +
                            exception.getMessage());
        }
    }

    /**
     * Defines three cases:
     * <ul>
     * <li><strong>"opt out":</strong> nested fragment will be removed</li>
     * <li><strong>"later":</strong> nested fragment will be removed</li>
     * <li><strong>"participate":</strong> nested fragment will be removed and
     * the browser will be opened with the http address of the survey</li>
     * </ul>
     *
     * @param webViewURL URL, which is provided by the webview when a button (ok, later, no) has been clicked
     */
    @JavascriptInterface
    public void showAlert(String webViewURL) {
        // The checks are substring tests applied in order, so a value containing both OPT_OUT and
        // PARTICIPATE counts as opt-out. A value matching none of them does nothing.
        if (webViewURL.contains("OPT_OUT")) {
            activity.runOnUiThread(this::removeFragment);
        } else if (webViewURL.contains("LATER")) {
            activity.runOnUiThread(this::removeFragment);
        } else if (webViewURL.contains("PARTICIPATE")) {
            String jsURL = createJsURLFromData(webViewURL);
            Uri surveyUri = Uri.parse(jsURL);
            // Only http and https links are opened. Any other scheme is logged, and the fragment
            // is removed either way.
            if (isWebUri(surveyUri)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, surveyUri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                activity.startActivity(intent);
            } else {
                Log.e(TAG, "showAlert() - Survey link is not an http(s) address: " + jsURL);
            }

            // remove fragment after opening the survey link in the browser
            activity.runOnUiThread(this::removeFragment);
        }
    }

    /**
     * Cuts the JS-Url from the given HTTP Url. It uses the three '-'s as identifier for the cutaway.
     *
     * @param webViewURL URL, which is provided by the webview when a button (ok, later, no) has been clicked
     * @return JS-Url which is included in the webViewURL
     */
    private String createJsURLFromData(String webViewURL) {
        // For "PARTICIPATE---abc", the index is 11 and the substring starts at 14, giving "abc".
        // Without "---" the index is -1, so the first two characters are dropped.
        int indexOfPrefix = webViewURL.indexOf("---");
        return webViewURL.substring(indexOfPrefix + 3, webViewURL.length());
    }

    /**
     * Checks whether the given URI is an http or https address that can be opened in a web browser.
     *
     * @param uri URI of the survey
     * @return true if the scheme is http or https
     */
    private static boolean isWebUri(Uri uri) {
        // A URI without a scheme yields null, and equalsIgnoreCase(null) returns false.
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
