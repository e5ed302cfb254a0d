/*
 * Wraps a list of AppLocale as a read-only collection, sending each query and the index operator
 * to that list.
 */
package app.cache

class ReadOnlyLocaleList(val list: List<AppLocale>) : Collection<AppLocale> {
    /**
     * The size is read from the list once, at construction, while isEmpty, contains and iteration
     * read the list on every call.
     */
    private val cachedSize = list.size

    override val size: Int
        get() = cachedSize

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    operator fun get(index: Int): AppLocale {
        return list[index]
    }

    override operator fun contains(element: AppLocale): Boolean {
        return list.contains(element)
    }

    override fun containsAll(elements: Collection<AppLocale>): Boolean {
        return list.containsAll(elements)
    }

    override fun iterator(): Iterator<AppLocale> {
        return list.iterator()
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    /**
     * Equal only to another ReadOnlyLocaleList whose list is equal, which agrees with hashCode
     * taken from the same list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadOnlyLocaleList) return false
        if (list != other.list) return false

        return true
    }

    override fun toString(): String {
        return "LocaleList(localeList=$list)"
    }
}
