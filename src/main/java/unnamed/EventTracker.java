package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Statistics events (ids such as "ST133"). No statistics service is connected: each event is
 * logged and kept in memory for the running session.
 */
public class EventTracker {

    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(String eventId) {
        if (eventId == null) return;
        events.add(eventId);
        LogUtils.d("event " + eventId);
    }

    public static void track(String eventId) {
        onEvent(eventId);
    }

    public static void trackEvent(String eventId) {
        onEvent(eventId);
    }

    public static List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
