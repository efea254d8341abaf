/*
 * OkHttp interceptor that adds three signing headers to each outgoing request and keeps a shared
 * ServerClock offset in step with the server. signRequest fills a random nonce and shifts local
 * time by the clock offset. It then hashes a configured value, the nonce, the timestamp and the
 * encoded path plus query. intercept sends the signed request and refreshes the offset from the
 * response Date header. On one specific 403 error code it retries once with a new signature.
 */
package app.billing;

import app.dispatch2.DispatchHandler;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SigningInterceptor implements Interceptor {
    public final ProductDetailsRequest signingConfig;
    public final DispatchHandler nonceGenerator;
    public final ServerClock clock;
    /**
     * Shared across calls and supplies each nonce character.
     */
    private final SecureRandom nonceRandom = new SecureRandom();

    public SigningInterceptor(ServerClock clock, ProductDetailsRequest signingConfig) {
        this.clock = clock;
        this.signingConfig = signingConfig;
        this.nonceGenerator = new DispatchHandler();
    }

    /**
     * Rotates ASCII letters 13 places within their own case and leaves every other character
     * unchanged, so applying it twice gives back the input; the header names below go through it.
     */
    public static String rot13Decode(String ciphertext) {
        int i = 0;
        StringBuilder builder = new StringBuilder(ciphertext.length());
        while (i < ciphertext.length()) {
            char c = ciphertext.charAt(i);
            if (c >= 'a' && c <= 'm' || c >= 'A' && c <= 'M') {
                c += 13;
            } else if (c >= 'n' && c <= 'z' || c >= 'N' && c <= 'Z') {
                c -= 13;
            }
            builder.append(c);
            i++;
        }
        return builder.toString();
    }

    // SHA-256 hex digest over key, nonce, timestamp and path with query.
    private String buildSignature(String method, String timestamp, String nonce) {
        String str;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // Concatenation order fixes the digest, so reordering these parts gives a different
            // signature; getBytes uses the platform default charset.
            md.update((signingConfig.productType + nonce + timestamp + method).getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, and single digits get a leading
                // zero, so 0x0a becomes 0a and the digest always yields 64 characters.
                String s = Integer.toHexString(b & 0xff);
                if (s.length() == 1) {
                    sb.append('0');
                }
                sb.append(s);
            }
            str = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The signature header value is null when SHA-256 is unavailable.
            str = null;
        }
        return str;
    }

    public final Request signRequest(Interceptor.Chain chain) {
        // Overwrites every slot of the generator's char array with a random letter or digit, so
        // the array length sets the nonce length.
        for (int i = 0; i < ((char[]) nonceGenerator.getTarget()).length; i++) {
            ((char[]) nonceGenerator.getTarget())[i] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                    .charAt(nonceRandom.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".length()));
        }
        // Copies the filled array into a string, so a later refill does not change this nonce.
        String nonce = String.valueOf((char[]) nonceGenerator.getTarget());

        // Local time shifted by the last known offset to the server clock.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L - clock.offsetSeconds);

        Request request = chain.request();
        HttpUrl url = request.url();
        String query = url.encodedQuery();
        // Example: path /v1/items with query a=1 gives /v1/items?a=1, and with no query only the
        // path is used.
        String method = url.encodedPath() + (query != null ? "?".concat(query) : "");

        // Headers are added, not replaced, and the signature uses the same timestamp and nonce
        // that are sent.
        Request.Builder builder = request.newBuilder()
                .addHeader(rot13Decode("K-FUC-NHGU-GVZRFGNZC"), timestamp)
                .addHeader(rot13Decode("K-FUC-NHGU-FNYG"), nonce)
                .addHeader(rot13Decode("K-FUC-NHGU-GBXRA"), buildSignature(method, timestamp, nonce));

        return builder.build();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(signRequest(chain));
        // The Date header has whole-second precision and may be absent, in which case the old
        // offset is kept.
        Date date = response.headers().getDate("Date");

        if (date != null) {
            long serverSeconds = date.getTime() / 1000L;
            // Example: local 1000 s and server 990 s give an offset of 10, so the next timestamp
            // is local time minus 10.
            clock.offsetSeconds = System.currentTimeMillis() / 1000L - serverSeconds;
        }

        // Retry once with a fresh signature when the server rejects it with this error code.
        if (!response.isSuccessful() && response.code() == 403 && "5100".equals(response.header(rot13Decode("K-FUC-NHGU-REEBE")))) {
            // Closes the rejected response first so its body is released before the retry.
            response.close();
            // Re-signs using the offset just updated; a second rejection is returned as is, since
            // there is only one retry.
            response = chain.proceed(signRequest(chain));
        }

        return response;
    }
}
