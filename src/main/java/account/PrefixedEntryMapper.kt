package account

/** Turns a map entry into a pair keyed as `prefix[key]`. */
class PrefixedEntryMapper(private val prefix: String, private val variant: Int) : Function1<Map.Entry<*, *>, kotlin.Pair<String, *>?> {
  /**
   * The output is the same for every variant. Key "size" with prefix "filter" gives
   * "filter[size]", and a null key gives "filter[null]".
   */
  override fun invoke(e: Map.Entry<*, *>): kotlin.Pair<String, *>? {
    when (this.variant) {
      0 -> return kotlin.Pair(prefix + "[" + e.key + "]", e.value)
      else -> return kotlin.Pair(prefix + "[" + e.key + "]", e.value)
    }
  }
}
