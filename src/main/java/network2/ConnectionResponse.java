/*
 * Wraps a connected HttpURLConnection so callers can read a failure description and then
 * disconnect through close.
 */
package network2;

import lanvevex.LottieLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ConnectionResponse implements Closeable {
    public final HttpURLConnection connection;

    public ConnectionResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** Returns a description of the failed request with its error body, or null when the response code is 2xx. */
    public final String readErrorBody() {
        boolean successful = false;
        try {
            // Integer division groups response codes by their first digit: 204/100 is 2 and counts
            // as success, while 404/100 is 4. If getResponseCode throws, successful stays false
            // and the error path runs.
            if (this.connection.getResponseCode() / 100 == 2) {
                successful = true;
            }
        } catch (IOException ex) {
        }
        if (successful) {
            return null;
        }
        try {
            final StringBuilder sb = new StringBuilder("Unable to fetch ");
            sb.append(this.connection.getURL());
            sb.append(". Failed with ");
            sb.append(this.connection.getResponseCode());
            sb.append('\n');
            // getErrorStream can be null when the server sent no error body; the message then ends
            // after the status code and newline.
            final InputStream errorStream = this.connection.getErrorStream();
            if (errorStream == null) {
                return sb.toString();
            }
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder sb2 = new StringBuilder();
            try {
                while (true) {
                    String s = bufferedReader.readLine();
                    if (s == null) {
                        break;
                    }
                    sb2.append(s);
                    sb2.append('\n');
                }
            } finally {
                // A failure while closing the reader is ignored, so the body text already read is
                // still returned.
                try {
                    bufferedReader.close();
                } catch (Exception ex) {
                }
            }
            sb.append(sb2.toString());
            return sb.toString();
        } catch (IOException ex) {
            // Any IOException while building the message is logged once, and only the exception's
            // message is returned, which itself may be null.
            LottieLog.warnOnceWithThrowable("get error failed ", ex);
            final String message = ex.getMessage();
            return message;
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
