/*
 * Kotlin function type that also reports how many parameters it takes.
 */
package xl

public interface FunctionBase<out R> : Function<R> {
    /**
     * The arity of this function (the number of parameters it takes).
     */
    public val arity: Int
}
