package xl

public interface h<out R> : kl.a_2<R> {
    /**
     * The arity of this function (the number of parameters it takes).
     */
    public val arity: Int
}
