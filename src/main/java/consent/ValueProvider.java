/*
 * Supplies a value on demand. FlagProperty treats a SecurityException or IllegalStateException
 * from get as no value.
 */
package consent;

public interface ValueProvider {
   Object get();
}
