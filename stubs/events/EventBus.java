// Stand-in for the Pushwoosh SDK's event bus: keeps posted events in memory so a run or test can read them.
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    public static final List<Object> events = new CopyOnWriteArrayList<>();

    public static void post(Object event) { events.add(event); }
}
