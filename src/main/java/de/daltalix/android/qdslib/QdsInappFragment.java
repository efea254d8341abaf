package de.daltalix.android.qdslib;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Nested fragment, which is used for showing an survey invitation.
 * <p>
 * If the user has clicked on opt-out, later or participate the fragment will be removed from the activity by
 * (via {@link QdsInappJsInterfaceClass#showAlert(java.lang.String)})
 * <p>
 * If the user has clicked on participate a web browser (an intent with the participate URL) will be opened.
 */
public class QdsInappFragment extends Fragment {
    public static final String TAG = QdsInappFragment.class.getCanonicalName();
    /**
     * These statics hold the arguments of the latest newInstance call. A second call replaces them
     * for every instance.
     */
    public static WeakReference<Activity> weakReferenceActivity;
    public static String javaScriptURL;

    /**
     * Creates a new fragment and includes the activity and the script
     *
     * @param activity        activity which should be used for the nested fragment
     * @param qdsInappBaseURL script content embedded into the survey invitation page
     * @return new instance of the fragment
     */
    public static QdsInappFragment newInstance(Activity activity, String qdsInappBaseURL) {
        weakReferenceActivity = new WeakReference<>(activity);
        javaScriptURL = qdsInappBaseURL;

        QdsInappFragment qdsInappFragment = new QdsInappFragment();
        Bundle args = new Bundle();
        // The bundle stays empty because the activity and script are kept in the static fields
        // instead.
        qdsInappFragment.setArguments(args);

        return qdsInappFragment;
    }

    /**
     * Calls superclass and sets the layout of the fragment to retain the fragment on configuration changes
     * {@link #setRetainInstance(boolean)}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes. onDestroyView only removes it
        // while retain is still set.
        setRetainInstance(true);
    }

    /**
     * Inflates the view of the nested fragment: - sets overlay for the whole screen and - includes webview
     * (transparent background) within application's layout. - registers the Java interface to be able to call Java
     * methods from javaScript - retrieves and loads the script.
     *
     * @see QdsInappJsInterfaceClass
     * @see QdsInappWebViewClient
     * @see QdsInappJsInterfaceClass#showAlert(java.lang.String) ()
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context applicationContext = null;
        try {
            // If this throws, the fragment has no view and no invitation is shown.
            applicationContext = weakReferenceActivity.get().getApplicationContext();
        } catch (NullPointerException nullPointerException) {
            Log.e(TAG, "onCreateView() - Activity's context is null. Survey invitation not displayed: " +
                    nullPointerException.getMessage());
            return null;
        }
        // The inflater is built from the application context, not from the inflater passed in.
        LayoutInflater localInflater = LayoutInflater.from(applicationContext);

        View rootView = localInflater.inflate(R.layout.lib_webview, container, false);

        // set up the webview only on first creation, not when the screen is re-created
        if (savedInstanceState == null && applicationContext != null) {
            // Alpha 127 of 255 gives a black overlay at about 50% opacity.
            rootView.setBackgroundColor(Color.argb(127, 0, 0, 0));

            WebView webView = (WebView) rootView.findViewById(R.id.libwebView);
            // enable JavaScript
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // register Java interface to be able to call Java methods from javaScript
            webView.addJavascriptInterface(new QdsInappJsInterfaceClass(weakReferenceActivity.get()), "Android");

            webView.setWebViewClient(new QdsInappWebViewClient(applicationContext));

            webView.setBackgroundColor(Color.TRANSPARENT);
            // javaScriptURL is inlined as the body of the script element, not as its src. It must
            // therefore be script text.
            String html = "<html>\n" +
                    "<head>\n" +
                    "    <meta charset=\"utf-8\">\n" +
                    "    <meta name=\"viewport\" content=\"initial-scale=1.0, width=device-width\">\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "<div>\n" +
                    "    <script>" + javaScriptURL + "</script>\n" +
                    "</div>\n" +
                    "</body>\n" +
                    "</html>\n";
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            return null;
        }

        return rootView;
    }

    /**
     * Removes the nested fragment from the activity, if the survey invitation was successfully loaded by the webview.
     */
    @Override
    public void onDestroyView() {
        if (getView() != null && getRetainInstance()) {
            // This uses the activity from the static weak reference, which the latest newInstance
            // call may have replaced.
            android.app.FragmentManager fm = weakReferenceActivity.get().getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            View contentView = weakReferenceActivity.get().findViewById(android.R.id.content);
            int containerId = contentView.getId();
            // This finds whatever fragment occupies the content container, which is not
            // necessarily this instance.
            Fragment qdsInappFragment = fm.findFragmentById(containerId);
            fragmentTransaction.remove(qdsInappFragment);

            try {
                // If commit throws IllegalStateException, the error is only logged and the
                // fragment is not removed.
                fragmentTransaction.commit();
            } catch (IllegalStateException exception) {
                Log.e(TAG, "onDestroyView() - Could not commit fragmentTransaction for closing survey invitation: " +
                        exception.getMessage());
            }
        }

        super.onDestroyView();
    }
}
