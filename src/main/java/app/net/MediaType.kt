package app.net

/**
 * The primary constructor leaves type and subtype unset. Reading them, or calling equals or
 * hashCode, throws UninitializedPropertyAccessException unless a secondary constructor was used.
 */
class MediaType(
    val fullValue: String,
    val parameters: List<HeaderParam>
) {
    constructor(type: String, subtype: String, parameters: List<HeaderParam>) : this("$type/$subtype", parameters) {
        this.type = type
        this.subtype = subtype
    }

    constructor(type: String, subtype: String, fullValue: String, parameters: ArrayList<HeaderParam>) : this(fullValue, parameters) {
        this.type = type
        this.subtype = subtype
    }

    lateinit var type: String
    lateinit var subtype: String

    /**
     * The name match ignores case and the first match wins.
     */
    fun getParameter(name: String): String? = parameters.find { it.name.equals(name, ignoreCase = true) }?.value

    /** Case-insensitive type/subtype, same [parameters]. */
    override fun equals(other: Any?): Boolean =
        other is MediaType &&
            type.equals(other.type, ignoreCase = true) &&
            subtype.equals(other.subtype, ignoreCase = true) &&
            parameters == other.parameters

    override fun hashCode(): Int {
        val typeHash = type.lowercase().hashCode()
        // Equals to typeHash * 32 + subtypeHash. Lowercasing keeps case-variant types in the same
        // hash bucket, matching equals.
        val combined = subtype.lowercase().hashCode() + typeHash * 31 + typeHash
        return parameters.hashCode() * 31 + combined
    }

    override fun toString(): String {
        // With no parameters, fullValue is returned exactly as given.
        if (parameters.isEmpty()) return fullValue
        // This is only a size hint. Quoting adds characters and the builder grows past it.
        val capacity = fullValue.length + parameters.sumOf { it.name.length + it.value.length + 3 } // "; " and "="
        return buildString(capacity) {
            append(fullValue)
            parameters.forEach { append("; ").append(it.name).append('=').append(if (it.value.canAppendRaw()) it.value else it.value.quote()) }
        }
    }

    /** true when [this] can be emitted unquoted: it's a valid token, or a well-formed single quoted string. */
    private fun String.canAppendRaw(): Boolean {
        // An empty value is never raw, so it is emitted as a pair of quotes.
        if (isEmpty()) return false
        if (length >= 2 && first() == '"' && last() == '"') {
            // An interior '"' preceded by an even run of backslashes is unescaped.
            val unescapedQuote = generateSequence(1) { it + 1 }.takeWhile { it < length - 1 }.any { i ->
                if (this[i] != '"') return@any false
                // Counts the backslashes directly before the quote. For a\"b the count is 1, which
                // is odd, so that quote is escaped.
                var n = 0
                var k = i - 1
                while (k >= 0 && this[k] == '\\') { n++; k-- }
                n % 2 == 0
            }
            if (!unescapedQuote) return true // one well-formed quoted string
        }
        // Otherwise it's a token (unquoted) only if free of token delimiters.
        return none { it in TokenChars.delimiters }
    }

    /** Wraps [this] in double quotes, escaping backslash, quote, tab, newline and carriage return. */
    private fun String.quote(): String {
        // Only the five listed characters are escaped. Other control characters are copied through
        // unchanged.
        val sb = StringBuilder("\"")
        forEach {
            when (it) {
                '\\' -> sb.append("\\\\")
                '"' -> sb.append("\\\"")
                '\t' -> sb.append("\\t")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                else -> sb.append(it)
            }
        }
        return sb.append("\"").toString()
    }

    companion object {
        val ANY_TYPE = MediaType("*", "*", emptyList())
    }
}
