// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): Situation, the category and type of what an event reports.
package org.eclipse.hyades.logging.events.cbe;

public class Situation {
    private String categoryName;
    private SituationType situationType;

    public String getCategoryName() { return categoryName; }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

    public SituationType getSituationType() { return situationType; }

    public void setSituationType(SituationType situationType) { this.situationType = situationType; }
}
