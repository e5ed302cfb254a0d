/*
 * Keeps records in memory by key and tracks the highest page index and timestamp seen. It also
 * holds page-numbered ordered sets of record references in a PageBuffer. Adding or removing a page
 * of references updates the host's ReferenceTracker for each reference, so the buffer and the
 * tracker change together. The state value is stored and returned exactly as given.
 */
package app.recordcache;

import java.util.HashMap;
import java.util.Map;

public final class RecordStore implements RecordCache {

    public final CacheHost host;
    public final Map<keys.RecordKey, RecordEntry> entries = new HashMap<>();
    public final paging.PageBuffer pageBuffer = new paging.PageBuffer(4);
    /**
     * Starts at 0, so records with negative page indexes never change it.
     */
    public int maxPageIndex;
    public model.TimestampValue state = model.TimestampValue.INITIAL;
    /**
     * Starts at 0L, so only positive timestamps raise it.
     */
    public long maxTimestamp = 0L;

    public RecordStore(CacheHost host) {
        this.host = host;
    }

    @Override
    public void addAll(collection.OrderedSet<model.RecordRef> records, int page) {
        pageBuffer.add(records, page);
        ReferenceTracker tracker = host.tracker;
        for (model.RecordRef record : records) {
            tracker.addReference(record);
        }
    }

    @Override
    public void put(RecordEntry record) {
        // A duplicate key replaces the old entry, but maxPageIndex and maxTimestamp never
        // decrease, so they may still reflect a replaced record.
        entries.put(record.key, record);
        int pageIndex = record.pageIndex;
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        }
        long timestamp = record.timestamp;
        if (timestamp > maxTimestamp) {
            maxTimestamp = timestamp;
        }
    }

    @Override
    public RecordEntry get(keys.RecordKey key) {
        return entries.get(key);
    }

    @Override
    public void setState(model.TimestampValue value) {
        state = value;
    }

    @Override
    public int getMaxPageIndex() {
        return maxPageIndex;
    }

    @Override
    public collection.OrderedSet<model.RecordRef> readPage(int page) {
        return pageBuffer.get(page);
    }

    @Override
    public model.TimestampValue getState() {
        return state;
    }

    @Override
    public void add(RecordEntry record) {
        // Behaves exactly like put, including overwriting on a duplicate key.
        put(record);
    }

    @Override
    public void removeAll(collection.OrderedSet<model.RecordRef> records, int page) {
        pageBuffer.remove(records, page);
        ReferenceTracker tracker = host.tracker;
        for (model.RecordRef record : records) {
            tracker.removeReference(record);
        }
    }
}
