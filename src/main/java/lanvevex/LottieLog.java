/*
 * Writes warnings under the "LOTTIE" tag at most once per message ID. Both warn methods first
 * check and then add the ID in the static set LogGuard.loggedMessages, which they share.
 */
package lanvevex;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {

	public static final LogGuard guard = new LogGuard();

	public static void warmUp() {
		// Only reads the field; the value is not used.
		com.airbnb.lottie.a_2 unusedInstance = com.airbnb.lottie.e_2.a;
	}

	public static void warnOnce(String messageID) {
		HashSet loggedMessages = LogGuard.loggedMessages;
		if (!loggedMessages.contains(messageID)) {
			Log.w("LOTTIE", messageID, null);
			loggedMessages.add(messageID);
		}
	}

	public static void warnOnceWithThrowable(String messageID, Throwable throwable) {
		HashSet loggedMessages = LogGuard.loggedMessages;
		if (!loggedMessages.contains(messageID)) {
			Log.w("LOTTIE", messageID, throwable);
			loggedMessages.add(messageID);
		}
	}
}
