/*
 * Holds one header value with its parameters, compared and hashed on both the value and the
 * params.
 */
package app.net

internal class HeaderValue(
    internal val value: String,
    internal val params: List<HeaderParam>,
) {
    /**
     * The first "q" parameter sets quality; e.g. q="0.5" gives 0.5, while a missing or unparseable
     * q gives 1.0.
     */
    private val quality: Double = params
        .firstOrNull { it.name == "q" }
        ?.value
        ?.toDoubleOrNull()
        ?: 1.0

    /**
     * quality is not compared, since it is derived from params.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderValue) return false

        if (value != other.value) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderValue(value=$value, params=$params)"
    }
}
