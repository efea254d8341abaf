/*
 * Opens an HTTP GET connection with Firebase Performance instrumentation and connects at once. The
 * live connection is returned inside a ConnectionResponse, which the caller must close.
 */
package network2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class ConnectionFactory {
    public final ConnectionResponse openGetConnection(String url) throws IOException {
        final URLConnection con = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        // A URL whose connection is not HTTP, such as a file URL, fails this cast with
        // ClassCastException.
        HttpURLConnection connection = (HttpURLConnection) con;
        connection.setRequestMethod("GET");
        connection.connect();
        return new ConnectionResponse(connection);
    }
}
