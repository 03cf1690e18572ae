// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): SituationType, the kind of situation an event reports.
package org.eclipse.hyades.logging.events.cbe;

public class SituationType {
    private String reasoningScope;

    public String getReasoningScope() { return reasoningScope; }

    public void setReasoningScope(String reasoningScope) { this.reasoningScope = reasoningScope; }
}
