// Stand-in for the Facebook SDK's app-event queue (shrunk name): app events are kept per key and a flush drops them, since no event is sent anywhere.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Collection.f makes a key's list on first use and d sums events over all keys; f_3 clears e, then
 * flushes, and that flush ignores its reason.
 */
public final class g {
    public static final int b = 100;
    public static final Collection c_3 = new Collection();
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    public static volatile ScheduledFuture<?> e;
    public static final Runnable f_3 = () -> {
        e = null;
        d(m.EVENT_THRESHOLD);
    };

    public static void d(m reason) {
        synchronized (c_3) {
            c_3.events.clear();
        }
    }

    public static final class Collection {
        private final Map<a_2, Events> events = new HashMap<>();

        public Events f(a_2 key) {
            Events list = events.get(key);
            if (list == null) {
                list = new Events();
                events.put(key, list);
            }
            return list;
        }

        public int d() {
            int count = 0;
            for (Events list : events.values()) {
                count += list.events.size();
            }
            return count;
        }
    }

    public static final class Events {
        private final List<d> events = new ArrayList<>();

        public void a(d event) {
            events.add(event);
        }
    }
}
