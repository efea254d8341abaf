/*
 * Input filter that returns the incoming source text with every \n character removed. It returns
 * null, which keeps the input as typed, when the source is null or has no \n; \r is left
 * untouched.
 */
package app.profile.bio;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

// Removes line breaks from entered text.
public final class NewlineFilter implements InputFilter {
    public final CharSequence filter(CharSequence charSequence, int n, int n2, Spanned spanned, int n3, int n4) {
        if (charSequence != null) {
            String string = charSequence.toString();
            if (StringsKt.contains(string, "\n", false)) {
                return StringsKt.replace(string, "\n", "", false);
            }
        }
        return null;
    }
}
