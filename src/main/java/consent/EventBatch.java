/*
 * Collects events of one session into a batch, tracking the summed event size and each event's
 * timestamp in parallel lists. add refuses an event that would change the hour or reach the
 * configured byte limit. It reports whether the batch may take more events under the size limit.
 */
package consent;

import java.util.ArrayList;
import java.util.List;

import measurementapi.EventData;
import measurementapi.SessionInfo;

public final class EventBatch {
   public SessionInfo session;
   public List events;
   public long totalBytes;
   public List timestamps;
   public final MeasurementEngine config;

   /**
    * Returns false without adding when the hour differs or the byte limit would be reached. It
    * also returns false after adding the event that fills the batch.
    */
   public final boolean add(long timestamp, EventData event) {
      if (this.events == null) {
         this.events = new ArrayList();
      }

      if (this.timestamps == null) {
         this.timestamps = new ArrayList();
      }

      // All events of a batch must fall into the same hour.
      if (this.events.size() > 0 && ((EventData) this.events.get(0)).getTimestamp() / 1000L / 60L / 60L != event.getTimestamp() / 1000L / 60L / 60L) {
         return false;
      } else {
         // For example, with a limit of 1000, 900 bytes held and a 200-byte event, the new total
         // of 1100 is at least the limit, so the event is refused and totalBytes stays 900.
         long newTotal = this.totalBytes + (long) event.getSize();
         this.config.checkConfig();
         if (newTotal >= (long) Math.max(0, ((Integer) Registries.batchBytesLimit.resolve(null)).intValue())) {
            return false;
         } else {
            this.totalBytes = newTotal;
            this.events.add(event);
            this.timestamps.add(Long.valueOf(timestamp));
            int count = this.events.size();
            this.config.checkConfig();
            // With a size limit of 5, adding the fifth event keeps it but returns false. Math.max
            // floors the limit at 1, so a batch never refuses its first event on count.
            return count < Math.max(1, ((Integer) Registries.batchSizeLimit.resolve(null)).intValue());
         }
      }
   }

   public EventBatch(MeasurementEngine config) {
      this.config = config;
   }
}
