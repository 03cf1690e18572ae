/*
 * A dialog that shows a macro extract's name read-only and, outside EJB projects, embeds a
 * MacroExtractInfoComposite for editing the rest of the extract's settings. okPressed validates
 * through the composite and, on success, replaces the held MacroExtractInfo with the composite's
 * version, which callers then read with getMacroExtractInfo. setMacroExtractInfo may be called
 * before or after the widgets exist and refreshes whichever of them have been created.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.MacroExtractInfoComposite;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class MacroExtractInfoDialog extends Dialog {

    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    /**
     * Holds the input and, after a validated OK, the composite's result. In EJB projects it is
     * returned as it was given.
     */
    private MacroExtractInfo extractInfo;
    private IProject project;

    private Text nameText;
    private MacroExtractInfoComposite extractInfoComposite;

    public MacroExtractInfoDialog(Shell parent, MacroExtractInfo extractInfo,
            IProject project) {
        super(parent);
        this.extractInfo = extractInfo;
        this.project = project;
    }

    /*
     * (non-Javadoc)
     * 
     * Method declared in Window.
     */
    public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(HatsPlugin.getString("MACRO_EXTRACT_INFO_DIALOG")); //$NON-NLS-1$
    }

  public Control createDialogArea(Composite parent) {
        GridData     data;
        
        Composite composite = (Composite) super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;
        composite.setLayout(layout);
        
        createLabel(composite, HatsPlugin
                .getString("MACRO_EXTRACT_INFO_EXTRACT"));
        // Read-only, so the name is only displayed here and never read back from this field.
        nameText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
        nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        if (extractInfo != null && extractInfo.getName() != null)
            nameText.setText(extractInfo.getName());

        // if EJB project, skip the rest
        if (StudioFunctions.isEjbProject(project)) {
            return composite;
        }
        extractInfoComposite = new MacroExtractInfoComposite(composite,
                extractInfo, project);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        extractInfoComposite.setLayoutData(data);
        // The composite is told to disable its handler options when the extract is not a
        // text-plane one.
        if (!extractInfo.isTextPlane())
            extractInfoComposite.setHandlerDisabled();   
        
        return composite;
    }

    private Label createLabel(Composite parent, String caption) {
        Label label = new Label(parent, SWT.HORIZONTAL);
        label.setText(caption);
        return label;
    }

    public void okPressed() {
        // skip verification for ejb projects
        if (StudioFunctions.isEjbProject(project)) {
            setReturnCode(OK);
            close();
            return;
        }
        Vector msgs = extractInfoComposite.validate();
        // An empty message list means the input is valid. Otherwise each message, followed by a
        // newline, goes into one warning titled with the shell text, and the dialog stays open;
        // for example, messages A and B give "A\nB\n".
        if (msgs.size() == 0) {
            extractInfo = extractInfoComposite.getMacroExtractInfo();
            setReturnCode(OK);
            close();
        } else {
            String message = "";
            for (int i = 0; i < msgs.size(); i++)
                message += msgs.get(i) + "\n";
            MessageDialog.openWarning(getShell(), getShell().getText(),
                    message);
        }
    }

    public MacroExtractInfo getMacroExtractInfo() {
        return extractInfo;
    }

    public void setMacroExtractInfo(MacroExtractInfo newExtractInfo) {
        // Null becomes a new MacroExtractInfo, so later reads never see null. Widget updates are
        // skipped while the widgets are still null, before createDialogArea has run, and a null
        // name clears the text field.
        extractInfo = newExtractInfo;
        if (extractInfo == null)
            extractInfo = new MacroExtractInfo();
        if (extractInfoComposite != null)
            extractInfoComposite.setMacroExtractInfo(extractInfo);
        if (nameText != null) {
            if (extractInfo.getName() != null)
                nameText.setText(extractInfo.getName());
            else
                nameText.setText("");
        }
    }

}
