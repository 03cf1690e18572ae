// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): EventFactoryHome, keeps one EventFactory for each name.
package org.eclipse.hyades.logging.events.cbe;

import java.util.HashMap;
import java.util.Map;

public class EventFactoryHome {
    private final Map<String, EventFactory> factories = new HashMap<>();

    public synchronized EventFactory getEventFactory(String name) {
        return factories.computeIfAbsent(name, EventFactory::new);
    }
}
