// Stand-in for the WebFacing development tools' extension API (com.ibm.etools.webfacing), into which
// other plug-ins add project actions and property pages: WFPreferencePage, the base of a WebFacing project property page: a JFace preference page with
// helpers for a description and check boxes, and a flag telling that its values were filled in.
package com.ibm.etools.webfacing.ui.properties;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class WFPreferencePage extends PreferencePage implements SelectionListener {
    private boolean finishPopulated;

    /** Set by a subclass in createContents, once the page's SWT controls exist. */
    protected boolean contentCreated = false;

    protected WFPreferencePage(String title) {
        super(title);
    }

    /** Fills the page's controls from the project. */
    public abstract void populatePage();

    public abstract void validateEntries();

    public abstract void processOk();

    public boolean getFinishPopulated() { return finishPopulated; }

    public void setFinishPopulated(boolean finishPopulated) { this.finishPopulated = finishPopulated; }

    /** A wrapping label with the text, across the parent's width. */
    protected Label createPageDescription(Composite parent, String text) {
        Label l = new Label(parent, SWT.WRAP);
        l.setText(text == null ? "" : text);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.widthHint = 400;
        l.setLayoutData(gd);
        return l;
    }

    /** A check box spanning the columns, indented, that reports its selection to this page. */
    protected Button createCheckBox(Composite parent, String text, int span, int indent) {
        Button b = new Button(parent, SWT.CHECK);
        b.setText(text == null ? "" : text);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = span;
        gd.horizontalIndent = indent;
        b.setLayoutData(gd);
        b.addSelectionListener(this);
        return b;
    }
}
