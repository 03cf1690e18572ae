/*
 * Edits a forward-to-URL action through a JSP path field with a browse button and a start label
 * field with a button that lists labels found in that JSP. setAction loads both fields from the
 * ForwardToURLAction, and getURL and getStartLabel read them back. In bidirectional locales the
 * path field shows TextProcessor-processed text with directional markers while unfocused and raw
 * text while focused, and getURL strips the markers so callers receive the raw path. The list
 * button is enabled only while the path field holds non-blank text.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.ForwardToURLAction;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.JspFileSelectionDialog;
import com.ibm.hats.studio.dialogs.StartLabelSelectionDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ForwardActionComposite extends HActionComposite implements SelectionListener, ModifyListener {
    final static public String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

    public final static String CLASS_NAME = ForwardActionComposite.class.getName();

    private Text urlField;

    private Text startLabelField;

    private Button browseBtn;

    private Button listIOBtn;

    /**
     * Passes both scroll styles to the superclass.
     */
    public ForwardActionComposite(Composite parent) {
        super(
                parent,
                SWT.H_SCROLL | SWT.V_SCROLL);
        initGUI();
    }

    public ForwardActionComposite(Composite parent, int style) {
        super(parent, style);
        initGUI();
    }

    /**
     * Creates the controls of this composite.
     */
    private void initGUI() {

        // create main composite
        GridLayout mainLayout = new GridLayout();
        mainLayout.marginHeight = 0;
        mainLayout.marginWidth = 0;
        // Three columns hold label, text field and button on each row; the instruction label and
        // the rule span all three.
        mainLayout.numColumns = 3;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        setLayout(mainLayout);

        // instruction label
        Label instructionLabel = new Label(this, SWT.WRAP);
        instructionLabel.setText(HatsPlugin.getString("Forward_action_text"));
        GridData instrGridData = new GridData();
        instrGridData.horizontalSpan = 3;
        // Width hint keeps the wrapping instruction label from widening the composite to its
        // unwrapped length.
        instrGridData.widthHint = 400;
        instructionLabel.setLayoutData(instrGridData);

        // horizontal rule
        Label lHorizontalRule = new Label(this, SWT.HORIZONTAL);
        GridData gridDataHR = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataHR.horizontalSpan = 3;
        lHorizontalRule.setLayoutData(gridDataHR);

        // JSP file name
        Label urlLabel = new Label(this, SWT.LEFT);
        urlLabel.setText(HatsPlugin.getString("Forward_action_jsp_lable"));
        urlLabel.setLayoutData(new GridData());
        // entry field
        urlField = new Text(this, SWT.SINGLE | SWT.BORDER);
        GridData gridDataText = new GridData();
        gridDataText.widthHint = 200;
        urlField.setLayoutData(gridDataText);
        // Each edit of the path runs modifyText, which re-evaluates whether the list button is
        // enabled.
        urlField.addModifyListener(this);
        // Paths are laid out left to right whatever the locale direction.
        urlField.setOrientation(SWT.LEFT_TO_RIGHT);
        if (StudioFunctions.isBidiLocale()) { 
            // Focus gain strips the directional markers so the user edits the raw path; focus loss
            // reapplies them, treating PATH_DELIMITERS as separators.
            urlField.addFocusListener(new FocusListener(){
                public void focusGained(FocusEvent e) {
                	if (e.getSource() == urlField &&  StudioFunctions.isBidiLocale()) {
                        urlField.setText(TextProcessor.deprocess(urlField.getText()));		
                	}
                }
                
                public void focusLost(FocusEvent e) {
                	if (e.getSource() == urlField &&  StudioFunctions.isBidiLocale()) {
                		urlField.setText(TextProcessor.process(urlField.getText(),StudioFunctions.PATH_DELIMITERS));
                	}
                }
            });
        }

        InfopopUtil.setHelp(urlField, "com.ibm.hats.doc.hats2940");
        // browse button
        browseBtn = new Button(this, SWT.PUSH);
        browseBtn.addSelectionListener(this);
        browseBtn.setText(HatsPlugin.getString("Forward_action_browsebutton1"));
        InfopopUtil.setHelp(browseBtn, "com.ibm.hats.doc.hats2940");

        // start label
        Label startLabel = new Label(this, SWT.LEFT);
        startLabel.setText(HatsPlugin.getString("Forward_action_start_chaining_label"));
        startLabel.setLayoutData(new GridData());
        // start field
        startLabelField = new Text(this, SWT.SINGLE | SWT.BORDER);
        GridData gridData = new GridData();
        gridData.widthHint = 200;
        startLabelField.setLayoutData(gridData);
        InfopopUtil.setHelp(startLabelField, "com.ibm.hats.doc.hats2941");

        // list I/O button
        listIOBtn = new Button(this, SWT.PUSH);
        listIOBtn.addSelectionListener(this);
        listIOBtn.setText(HatsPlugin.getString("Forward_action_browsebutton2"));
        // Starts disabled; enableListIOBtn turns it on once the path field is non-blank.
        listIOBtn.setEnabled(false);
        InfopopUtil.setHelp(listIOBtn, "com.ibm.hats.doc.hats2941");
    }

    /**
     * myAction is cast to ForwardToURLAction, so another action type throws ClassCastException.
     * Setting urlField text triggers modifyText, so the list button follows the loaded URL.
     */
    public void setAction(HAction action) {
        super.setAction(action);
        if (StudioFunctions.isBidiLocale()) {
            urlField.setText(TextProcessor.process(((ForwardToURLAction) myAction).getURLProperty(),StudioFunctions.PATH_DELIMITERS));
        } else 
            urlField.setText(((ForwardToURLAction) myAction).getURLProperty());
        startLabelField.setText(((ForwardToURLAction) myAction).getStartStateLabelProperty());
    }

    /**
     * Method declared on SelectionListener.
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /**
     * Notifies that the selection has changed.
     * 
     * @param event
     *            event object describing the change
     */
    public void widgetSelected(SelectionEvent event) {

        if (event.widget == browseBtn) {
            JspFileSelectionDialog dlg = new JspFileSelectionDialog(getShell());
            // The browse dialog is rooted at a HatsProjectNode built for the current project.
            HatsProjectNode node = new HatsProjectNode(project);
            dlg.setRoot(node);

            if (dlg.open() == Window.OK) {
                String filename = dlg.getSelectedFilename();
                if (StudioFunctions.isBidiLocale()) {
                    urlField.setText(TextProcessor.process(filename,StudioFunctions.PATH_DELIMITERS));
                } else 
                    urlField.setText(filename);
                enableListIOBtn();
            }
        } else { 
            if (event.widget == listIOBtn) {
                // Markers are stripped before building the workspace path; for example "main.jsp"
                // resolves to the web content folder plus "/main.jsp" inside the project.
                String filename = urlField.getText();
                if (StudioFunctions.isBidiLocale()) {
                    filename = TextProcessor.deprocess(filename);
                }
                IFile file = project.getFile(PathFinder.getWebContentFolder() + "/" + filename);

                StartLabelSelectionDialog dlg = new StartLabelSelectionDialog(getShell(), file);

                if (dlg.open() == Window.OK) {
                    // Only an OK result overwrites the start label; cancelling keeps the existing
                    // text.
                    startLabelField.setText(dlg.getStartLabel());
                }
            }
        }
    }

    /**
     * Method declared on ModifyListener.
     */
    public void modifyText(ModifyEvent event) {
        enableListIOBtn();
    }

    /**
     * Only the path is checked: a blank or whitespace-only path sets the error message and returns
     * false, while an empty start label is accepted.
     */
    public boolean isInputValid() {
        if (urlField.getText().trim().equals("")) {
            setErrorMessage(HatsPlugin.getString("Show_action_invalid_text"));
            return false;
        }
        setErrorMessage(null);
        return true;
    }

    public String getURL() {
        if (StudioFunctions.isBidiLocale()) { 
            return TextProcessor.deprocess(urlField.getText());
        }
	return urlField.getText();
    }

    public String getStartLabel() {
        return startLabelField.getText();
    }

    /**
     * Registers the caller on both fields, whereas this composite's own listener sits only on
     * urlField.
     */
    public void addModifyListener(ModifyListener listener) {
        urlField.addModifyListener(listener);
        startLabelField.addModifyListener(listener);
    }

    public void removeModifyListener(ModifyListener listener) {
        urlField.removeModifyListener(listener);
        startLabelField.removeModifyListener(listener);
    }

    protected void enableListIOBtn() {
        // Whitespace-only text counts as blank.
        if (urlField.getText().trim().equals("")) {
            listIOBtn.setEnabled(false);
        } else {
            listIOBtn.setEnabled(true);
        }

    }

    /**
     * Markers are removed so the focused field holds the raw path, matching what focusGained does.
     */
    public void setInitialFocus() {
        urlField.setFocus();
        if (StudioFunctions.isBidiLocale()) {
            urlField.setText(TextProcessor.deprocess(urlField.getText()));
        }
    }

}
