package app.types

/**
 * Readers must handle a null value until something assigns one.
 */
class ValueHolder<T>(value: T) {
    // The constructor argument is not stored; the value starts out null.
    @JvmField
    var value: T? = null
}
