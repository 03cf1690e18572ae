// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): ReportSituation, an event that only reports (a log entry).
package org.eclipse.hyades.logging.events.cbe;

public class ReportSituation extends SituationType {
    private String reportCategory;

    public String getReportCategory() { return reportCategory; }

    public void setReportCategory(String reportCategory) { this.reportCategory = reportCategory; }
}
