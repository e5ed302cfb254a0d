package text.style

/**
 * This annotation can be placed on a text range to specify that the screen reader should
 * spell out the specified text character by character instead of speaking it as words.
 */
public class VerbatimTtsAnnotation
constructor(public val verbatim: String) : TextAnnotation() {

    // Equality and hash depend only on verbatim, so annotations with the same text compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerbatimTtsAnnotation) return false
        if (verbatim != other.verbatim) return false
        return true
    }

    override fun hashCode(): Int = verbatim.hashCode()

    override fun toString(): String = "VerbatimTtsAnnotation(verbatim=$verbatim)"
}
