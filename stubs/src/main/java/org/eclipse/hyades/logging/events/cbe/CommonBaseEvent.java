// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): CommonBaseEvent, one event: id, source component, situation, time, severity and message.
package org.eclipse.hyades.logging.events.cbe;

public class CommonBaseEvent {
    private String globalInstanceId;
    private ComponentIdentification sourceComponentId;
    private Situation situation;
    private long creationTime;
    private boolean creationTimeSet;
    private short severity;
    private String msg;

    public String getGlobalInstanceId() { return globalInstanceId; }
    public void setGlobalInstanceId(String id) { this.globalInstanceId = id; }
    public ComponentIdentification getSourceComponentId() { return sourceComponentId; }
    public void setSourceComponentId(ComponentIdentification id) { this.sourceComponentId = id; }
    public Situation getSituation() { return situation; }
    public void setSituation(Situation situation) { this.situation = situation; }
    public long getCreationTimeAsLong() { return creationTime; }

    public void setCreationTimeAsLong(long time) {
        this.creationTime = time;
        this.creationTimeSet = true;
    }

    public short getSeverity() { return severity; }
    public void setSeverity(short severity) { this.severity = severity; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    /** Fills in what the event still lacks: its id and creation time. */
    public void complete() {
        if (globalInstanceId == null) globalInstanceId = org.eclipse.hyades.logging.core.Guid.generate();
        if (!creationTimeSet) setCreationTimeAsLong(System.currentTimeMillis());
    }
}
