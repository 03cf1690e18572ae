// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): EventFactory, makes the parts of events.
package org.eclipse.hyades.logging.events.cbe;

public class EventFactory {
    private final String name;

    public EventFactory(String name) { this.name = name; }

    public String getName() { return name; }

    public CommonBaseEvent createCommonBaseEvent() { return new CommonBaseEvent(); }

    public ComponentIdentification createComponentIdentification() { return new ComponentIdentification(); }

    public Situation createSituation() { return new Situation(); }

    public ReportSituation createReportSituation() { return new ReportSituation(); }
}
