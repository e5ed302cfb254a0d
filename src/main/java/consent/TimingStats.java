/*
 * Holds five long fields that callers read and update directly; the class has no methods.
 */
package consent;

public final class TimingStats {
   public long last;
   public long count;
   public long min;
   public long max;
   public long total;
}
