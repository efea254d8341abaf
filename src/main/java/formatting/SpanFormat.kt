package formatting

import java.util.regex.Pattern

/**
 * The format specifiers that MultiTypeHandler expands in place in a Spanned text (the PayPal card
 * title): group 1 is the argument index ("" for the next argument, "<" for the previous one, or
 * "N$"), group 2 the flags and width, group 3 the conversion ("%" and "n" included).
 */
object SpanFormat {
    @JvmField
    val PATTERN: Pattern = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-Z%]*)([tT][a-zA-Z]|[a-zA-Z%])")
}
