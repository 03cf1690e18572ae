// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): EventFactoryContext, finds event factory homes (by class name, or the default one).
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.HashMap;
import java.util.Map;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

public final class EventFactoryContext {
    private static final EventFactoryContext INSTANCE = new EventFactoryContext();
    private final Map<String, EventFactoryHome> homes = new HashMap<>();
    private final EventFactoryHome defaultHome = new EventFactoryHome();

    private EventFactoryContext() {}

    public static EventFactoryContext getInstance() { return INSTANCE; }

    public EventFactoryHome getEventFactoryHome() { return defaultHome; }

    /** The home of the named kind; every kind makes the same plain events here. */
    public synchronized EventFactoryHome getEventFactoryHome(String homeClassName) {
        return homes.computeIfAbsent(homeClassName, n -> new EventFactoryHome());
    }
}
