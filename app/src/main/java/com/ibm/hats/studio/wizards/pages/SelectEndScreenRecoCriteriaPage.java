/*
 * Builds the wizard page that decides when a screen combination stops: after a number of
 * iterations, on a screen descriptor, or on both. Three radio buttons turn the iteration-count
 * field and the screen recognition composite on or off, and the two flags screenInfoDisabled and
 * countDisabled record which parts are active. Nearly every UI event rebuilds the descriptor
 * through getTotalScreenDesc and publishes it to the wizard controller as
 * "ECL_END_SCREEN_DESCRIPTOR". That descriptor holds the inherited recognition criteria, or is
 * empty when screen info is off, plus one custom entry whose ID carries the iteration count.
 * validatePage checks only the parts that are currently enabled.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.customlogic.CombinationCountScreenReco;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.EndScreenRecoComposite;
import com.ibm.hats.studio.composites.SimpleScreenRecoComposite;
import com.ibm.hats.studio.datamodel.IController;
import com.ibm.hats.studio.dialogs.MigrationReportDlg;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Capture the host screen(s) and recognition rules for the new screen
 * combination wizard.  It is used to specify the criteria that the end
 * of this screen combination is to stop on.
 */
public class SelectEndScreenRecoCriteriaPage extends
        SelectScreenRecoCriteriaPage {

    /**
     * Copyright string
     */
    public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

    /**
     * Class name
     */
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.SelectScreenRecoCriteriaPage";

    // Preference keys
    public static final String SCREENRECO_SHOWADVANCED = "SCREENRECO_SHOWADVANCED";

    // property names
    public static final String PROPERTY_EXPANDED = "PROPERTY_EXPANDED";

    public static final String PROPERTY_SET_VISIBLE = "PROPERTY_SET_VISIBLE";
    
    /**
     * Assigns the inherited key fields to the END_ controller entries, so any inherited logic that
     * reads them uses the end-screen data.
     */
    public SelectEndScreenRecoCriteriaPage() {
        super(HatsPlugin.getString("Select_reco_page_ID"));
        eclDescReference = "ECL_END_SCREEN_DESCRIPTOR";
        hostScreenReference = "END_HOST_SCREEN";
        useTerminalReference = "END_USE_TERMINAL_SCREEN";
        captureReference = "END_SCREEN_CAPTURE";
        sourceReference = "END_HOST_SCREEN_SOURCE";
    }

    
    /**
     * Method createControlArea.
     * 
     * @param parent The parent composite.
     */
    @Override
    protected Composite createControlArea(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        container.setLayout(new GridLayout());
        container.setLayoutData(new GridData());

        // The code page is fetched before the composite is built because EndScreenRecoComposite
        // takes it as a constructor argument.
        int codepage = getCodePage();

        // Creation order sets the vertical layout: the radio group first, then the iteration count
        // row, then the recognition composite, then the advanced button.
        createDescriptorChoiceRadioButtonGroup(container);
        createIterationCount(container);
        // The advanced/basic choice is stored in the plugin's dialog settings, so it carries over
        // between wizard runs; a missing key reads as false.
        showAdvanced = HatsPlugin.getDefault().getDialogSettings().getBoolean(
                SCREENRECO_SHOWADVANCED);
        screenRecoComposite = new EndScreenRecoComposite(container,
                showAdvanced, codepage);
        screenRecoComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Registers this page for the composite's edits, selections, capture-file changes and
        // host-screen events, which lets modifyText, widgetSelected, fileChanged and
        // selectionChanged republish the descriptor.
        screenRecoComposite.getRecoComposite().addModifyListener(this);
        screenRecoComposite.getRecoComposite().addSelectionListener(this);
        screenRecoComposite.getScreenComposite().addCSFileSelectionListener(
                this);
        screenRecoComposite.getScreenComposite().addHostScreenListener(this);

        advancedBtn = new Button(container, SWT.NONE);

        String[] possibleText = {
                HatsPlugin.getString("Select_reco_page_hide_advanced"),
                HatsPlugin.getString("Select_reco_page_show_advanced"), };

        // The width hint is computed from both possible labels, so the button fits whichever text
        // it shows after toggling.
        Point buttonSize = MigrationReportDlg.getButtonSize(advancedBtn,
                possibleText);
        if (showAdvanced) {
            advancedBtn.setText(HatsPlugin
                    .getString("Select_reco_page_hide_advanced"));
        } else {
            advancedBtn.setText(HatsPlugin
                    .getString("Select_reco_page_show_advanced"));
        }
        GridData data = new GridData(GridData.GRAB_HORIZONTAL);
        data.widthHint = buttonSize.x;
        advancedBtn.setLayoutData(data);
        InfopopUtil.setHelp(advancedBtn,
                "com.ibm.hats.doc.hats0258");
        advancedBtn.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                toggleAdvanced();
            }
        });

        return container;
    }
    
    /**
     * Makes initialize act only on the first call, so returning to the page later does not reset
     * the user's radio choice.
     */
    private boolean initialized = false;

    Text iterationCountText;
    Label iterationLabel;
    Button iterationRdBtn;
    Button descriptorRdBtn;
    Button bothRdBtn;

    /**
     * Initialize select button
     */
    protected void initialize() {
        // On the first showing this forces iteration-only mode. Because screenInfoDisabled starts
        // true, disableScreenInfo does nothing here; the composite was already disabled at the end
        // of setVisible.
        if (!initialized) {
            disableScreenInfo();
            iterationRdBtn.setSelection(true);
            iterationRdBtn.setFocus();
            initialized = true;
        }
    }

    
    /**
     * Returns our custom screen reco from the screen description, or null.
     * @param screenDesc the ecl screen description object.
     */
    protected ECLSDCustom getCombinedScreenReco(ECLScreenDesc screenDesc) {
        // Returns the first custom descriptor whose ID starts with the combination-count class
        // name. It returns null when the vector is absent or nothing matches.
        Vector customs = screenDesc.GetSDCustom();
        if (customs != null) {
            Enumeration e = customs.elements();
            while (e.hasMoreElements()) {
                ECLSDCustom eclsdc = (ECLSDCustom) e.nextElement();
                if (eclsdc.GetID().startsWith(
                        CombinationCountScreenReco.CLASSNAME)) {
                    return eclsdc;
                }                    
            }
        }
        return null;
    }
    
    /**
     * Removes the combination count screen reco from the screen desciptor.
     * @param screenDesc The screen desc object.
     */
    public void removeAllCombinedScreenReco(ECLScreenDesc screenDesc) {
        // Stops after the first matching entry, so each call removes at most one. Returning at
        // once also means the enumeration is never advanced after the vector has been changed.
        Vector customs = screenDesc.GetSDCustom();
        if (customs != null) {
            Enumeration enumECLSD = customs.elements();
            while (enumECLSD.hasMoreElements()) {
                ECLSDCustom eclsdc = (ECLSDCustom) enumECLSD.nextElement();
                if (eclsdc.GetID().startsWith(
                        CombinationCountScreenReco.CLASSNAME)) {
                    screenDesc.RemoveDescriptor(eclsdc);
                    return;
                }
            }
        }
    }

    /**
     * Adds out custom screen reco to the screen description.
     * @param screenDesc the screen reco object.
     * @param value the max number of iterations before we terminate.
     */
    public void addCombinedScreenReco(ECLScreenDesc screenDesc, int value) {
        ECLSDCustom eclsd = new ECLSDCustom();
        // The count is encoded in the ID, for example a value of 5 gives CLASSNAME followed by
        // "::5".
        eclsd.SetID(CombinationCountScreenReco.CLASSNAME + "::" + value);
        screenDesc.AddDescriptor(eclsd);
    }

    /**
     * Set the combination count screen reco data.
     * @param screenDesc the screen description for this page.
     */
    public void manipulateCombinedScreenReco(ECLScreenDesc screenDesc) {
        // Always removes the existing count entry first. For text "12" with the count enabled the
        // descriptor ends with one entry ending "::12". In descriptor-only mode, or when the text
        // is empty or not a number, the descriptor ends with no count entry.
        try {
            int i = Integer.parseInt(iterationCountText.getText());
            removeAllCombinedScreenReco(screenDesc);
            if (!countDisabled)
                addCombinedScreenReco(screenDesc, i);
        } catch (NumberFormatException nfe) {
            removeAllCombinedScreenReco(screenDesc);
        }
    }

    /**
     * Create the label and input field for the iteration count.
     */
    private void createIterationCount(Composite parent) {
        GridData gridData;

        // Create the composite holding the label and input field
        Composite tempComposite = new Composite(parent, SWT.NONE);
        // This row sits between the radio group and the recognition composite and holds the label
        // and the text field side by side.
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 8;
        gridData.grabExcessHorizontalSpace = false;
        gridData.grabExcessVerticalSpace = false;
        tempComposite.setLayoutData(gridData);
        GridLayout tempLayout = new GridLayout();
        tempLayout.marginHeight = 0;
        tempLayout.marginWidth = 0;
        tempLayout.numColumns = 2;
        tempLayout.makeColumnsEqualWidth = false;
        tempLayout.horizontalSpacing = 4;
        tempLayout.verticalSpacing = 15;
        tempComposite.setLayout(tempLayout);

        tempComposite.setBackground(parent.getBackground());

        // Create label for the iteration count input field.
        iterationLabel = new Label(tempComposite, SWT.LEFT);
        GridData rowData = new GridData();
        rowData.horizontalSpan = 1;
        iterationLabel.setLayoutData(rowData);
        iterationLabel.setText(HatsPlugin
                .getString("combined_screen_count_reco"));
        iterationLabel.setBackground(parent.getBackground());

        // Create the iteration count input field.
        iterationCountText = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
        // A three-character limit caps typed values at 999.
        iterationCountText.setTextLimit(3);
        iterationCountText.addVerifyListener(new IntegerVerifier(1, 32767));
        iterationCountText.addModifyListener(this);
        // The default of 5 is set after this page is added as a modify listener, so modifyText
        // runs here. At that moment screenRecoComposite has not yet been assigned by
        // createControlArea, and modifyText does nothing while it is null.
        iterationCountText.setText("5");
        GridData gridDataTNumFields = new GridData();
        gridDataTNumFields.widthHint = 24;
        gridDataTNumFields.horizontalSpan = 1;
        iterationCountText.setLayoutData(gridDataTNumFields);

        InfopopUtil.setHelp(iterationCountText,
        "com.ibm.hats.doc.hats4803");
    }

    /**
     * Create the group of radio buttons choosing how the end of the
     * combination is recognized.
     */
    private void createDescriptorChoiceRadioButtonGroup(Composite parent) {
        // Each button reports to widgetSelected, which maps the choice onto the count and
        // screen-info flags.
        Group group = new Group(parent, SWT.NONE);
        group.setText(HatsPlugin.getString("New_screen_combo_end_group"));
        group.setBackground(parent.getBackground());
        GridLayout groupLayout = new GridLayout();
        groupLayout.numColumns = 1;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 10;
        groupLayout.verticalSpacing = 5;
        group.setLayout(groupLayout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        group.setLayoutData(gridData);

        // Create radio button
        iterationRdBtn = new Button(group, SWT.RADIO);
        iterationRdBtn.setText(HatsPlugin
                .getString("New_screen_combo_end_number_iterations"));
        iterationRdBtn.setBackground(parent.getBackground());
        // Iteration-only is the starting mode, which matches screenInfoDisabled starting true and
        // countDisabled starting false.
        iterationRdBtn.setSelection(true); // default
        iterationRdBtn.addSelectionListener(this);
        GridData rowData = new GridData();
        rowData.horizontalSpan = 1;
        iterationRdBtn.setLayoutData(rowData);
        InfopopUtil.setHelp(iterationRdBtn,
                "com.ibm.hats.doc.hats4821" );

        // Create radio button
        descriptorRdBtn = new Button(group, SWT.RADIO);
        descriptorRdBtn.setText(HatsPlugin
                .getString("New_screen_combo_end_screen_descriptor"));
        descriptorRdBtn.setBackground(parent.getBackground());
        descriptorRdBtn.addSelectionListener(this);
        rowData = new GridData();
        rowData.horizontalSpan = 1;
        descriptorRdBtn.setLayoutData(rowData);
        InfopopUtil.setHelp(descriptorRdBtn,
        "com.ibm.hats.doc.hats4822");

        // Create radio button
        bothRdBtn = new Button(group, SWT.RADIO);
        bothRdBtn.setText(HatsPlugin
                .getString("New_screen_combo_end_iteration_and_descriptor"));
        bothRdBtn.setBackground(parent.getBackground());
        bothRdBtn.addSelectionListener(this);
        rowData = new GridData();
        rowData.horizontalSpan = 1;
        bothRdBtn.setLayoutData(rowData);
        InfopopUtil.setHelp(bothRdBtn,
                "com.ibm.hats.doc.hats4823");
    }

    /**
     * Starts true to match the default iteration-only radio button. While true, getScreenDesc
     * returns an empty descriptor and validatePage skips the recognition checks.
     */
    private boolean screenInfoDisabled = true;

    /**
     * Disable the Use screen info group
     */
    private void disableScreenInfo() {
        // The flag guard means repeated calls do not toggle the composite's enabled state again.
        if (!screenInfoDisabled) {
            screenInfoDisabled = true;
            screenRecoComposite.setEnabled(false);
        }
    }

    /**
     * Enable the Use screen info group
     */
    private void enableScreenInfo() {
        if (screenInfoDisabled) {
            screenInfoDisabled = false;
            screenRecoComposite.setEnabled(true);
        }
    }

    /**
     * While true, manipulateCombinedScreenReco adds no count entry and validatePage skips
     * validateIterationCount.
     */
    private boolean countDisabled = false;

    /**
     * Disable the iteration count input
     */
    private void disableCount() {
        // The label is disabled together with the field so the row looks inactive in
        // descriptor-only mode.
        if (!countDisabled) {
            countDisabled = true;
            iterationCountText.setEnabled(false);
            iterationLabel.setEnabled(false);
        }
    }

    /**
     * Enable the iteration count input
     */
    private void enableCount() {
        if (countDisabled) {
            countDisabled = false;
            iterationCountText.setEnabled(true);
            iterationLabel.setEnabled(true);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible) {

        // Reloads the capture source, host screen, selected file and captured-screen list from the
        // controller each time the page is shown, so it reflects changes made on earlier pages.
        IController controller = ((NewScreenCombinationWizard) getWizard())
                .getController();

        screenRecoComposite.setSourceToCapture(controller
                .getBooleanData("USE_SCREEN_CAPTURE"));
        screenRecoComposite.setSourceToTerminal(controller
                .getBooleanData("END_USE_TERMINAL_SCREEN"));
        // The stored end host screen is applied only when the source is not a capture file and a
        // beginning terminal screen exists in the controller.
        if (!"END_SCREEN_CAPTURE".equals(controller
                .getStringData("END_HOST_SCREEN_SOURCE"))
                && controller
                        .getData("BEGIN_TERMINAL_HOST_SCREEN") != null) {
            screenRecoComposite.setCurrentHostScreen((HostScreen) controller
                    .getData("END_HOST_SCREEN"));
        }
        screenRecoComposite.setSelectedFile((IFile) controller
                .getData("END_SCREEN_CAPTURE"));
        screenRecoComposite.updateCapturedScreenList((IProject) controller
                .getData("PROJECT_FIELD"));

        // The composite is enabled only while super.setVisible runs, then disabled again if screen
        // info is off, so the page ends in the correct enabled state.
        if (screenInfoDisabled)
            screenRecoComposite.setEnabled(true);
        super.setVisible(visible);
        if (screenInfoDisabled)
            screenRecoComposite.setEnabled(false);

        // initialize runs last, after the controller data has been loaded, so its forced iteration
        // mode is the final state on first display.
        setTitle(HatsPlugin.getString("New_screen_combo_end_criteria_title"));
        setDescription(HatsPlugin.getString("UCD_9c_SCW"));
        initialize();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.events.CSFileSelectionListener#fileChanged(com.ibm.hats.studio.events.CSFileSelectionEvent)
     */
    @Override
    public void fileChanged(CSFileSelectionEvent event) {

        // Events without a host screen are ignored and publish nothing.
        HostScreen hs = event.hostScreen;
        if (hs != null) {
            // update the eclsd
            getController().setModelLock(true);
            // setModelLock(true) and setModelLock(false) bracket fileChangeHS; the controller
            // updates come after the lock is released.
            fileChangeHS(hs);
            getController().setModelLock(false);
            if (screenRecoComposite.getScreenComposite()
                    .hasHostTerminalScreenChanged()) {
                // The changed terminal screen is published on its own before the batch, and only
                // when the screen composite reports a change.
                getController().valueChanged(
                        "END_TERMINAL_HOST_SCREEN",
                        screenRecoComposite.getScreenComposite()
                                .getChangedHostTerminalScreen());
            }
            // The arrays are positional: each ID pairs with the value at the same index. The new
            // descriptor, with its count entry, is therefore published together with the host
            // screen and the capture file.
            String[] changedIds = { "END_USE_TERMINAL_SCREEN",
                    "END_HOST_SCREEN", "ECL_END_SCREEN_DESCRIPTOR",
                    "END_SCREEN_CAPTURE" };
            Object[] changedValues = {
                    new Boolean(screenRecoComposite.getScreenComposite()
                            .isTerminalScreenSelected()), hs,
                    getTotalScreenDesc(),
                    screenRecoComposite.getScreenComposite().getSelectedFile() };
            getController().valuesChanged(changedIds, changedValues);
        }
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.events.HostScreenSelectionListener#selectionChanged(com.ibm.hats.studio.events.HostScreenSelectionEvent)
     */
    @Override
    public void selectionChanged(HostScreenSelectionEvent event) {
    	super.selectionChanged(event);
    	// After the inherited selection handling, the descriptor is rebuilt so the controller sees
    	// the current selection and iteration count.
    	getController().valueChanged("ECL_END_SCREEN_DESCRIPTOR", getTotalScreenDesc());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.events.HostScreenSelectionListener#selectionCommitted(com.ibm.hats.studio.events.HostScreenSelectionEvent)
     */
    @Override
    public void selectionCommitted(HostScreenSelectionEvent event) {
        // A null event publishes nothing, which leaves the controller's descriptor unchanged.
        if (event == null) {
        	// nothing has been selected
            return;
        }
        getController().valueChanged("ECL_END_SCREEN_DESCRIPTOR", getTotalScreenDesc());
     }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    @Override
    public void modifyText(ModifyEvent event) {
        // Edits from the iteration count field and from the recognition fields both arrive here.
        // Until the composite exists, nothing is done.
        if ((screenRecoComposite != null)) {
            // For any source other than the recognition string field, the row and column fields
            // are copied into the screen selection. The string field is skipped because setString
            // writes to it.
            if (screenRecoComposite.getRecoComposite() != null
                    && !event.getSource().equals(
                            screenRecoComposite.getRecoComposite()
                                    .getStringField())) {
                // These listeners are detached while setSelection and setString run, so those
                // programmatic changes do not call back into this method or the host-screen
                // handlers. The finally block re-attaches them on every path.
                screenRecoComposite.getRecoComposite().removeModifyListener(
                        this);
                screenRecoComposite.getScreenComposite()
                        .removeHostScreenListener(this);
                try {
                    // If any coordinate field is empty or not a number, the method returns early
                    // and does not publish a descriptor for this edit.
                    int iRow = Integer.parseInt(screenRecoComposite
                            .getRecoComposite().getStringSRow());
                    int iCol = Integer.parseInt(screenRecoComposite
                            .getRecoComposite().getStringSCol());
                    int iERow = Integer.parseInt(screenRecoComposite
                            .getRecoComposite().getStringERow());
                    int iECol = Integer.parseInt(screenRecoComposite
                            .getRecoComposite().getStringECol());
                    screenRecoComposite.getScreenComposite().setSelection(iRow,
                            iCol, iERow, iECol);
                    // The string field is filled from the selected screen text only when a host
                    // screen is shown.
                    if (screenRecoComposite.getScreenComposite()
                            .isHostScreenVisible()) {
                        screenRecoComposite.getRecoComposite().setString(
                                screenRecoComposite.getScreenComposite()
                                        .getSelectionTextAsArray());
                    }
                } catch (NumberFormatException e) {
                    // ignore
                    return;
                } finally {
                    screenRecoComposite.getScreenComposite()
                            .addHostScreenListener(this);
                    screenRecoComposite.getRecoComposite().addModifyListener(
                            this);
                }
            }
            // Runs for string-field edits and after a successful coordinate sync, publishing the
            // descriptor with the current count.
            getController().valueChanged("ECL_END_SCREEN_DESCRIPTOR",
                    getTotalScreenDesc());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    @Override
    public void widgetSelected(SelectionEvent event) {
        // Iteration mode: screen info off, count on, no screen association. Descriptor mode: count
        // off, screen info on. Both: count and screen info on. Only iteration mode marks
        // "END_NO_SCREEN_ASSOCIATION" as true.
        if (event.getSource() == iterationRdBtn) {
            disableScreenInfo();
            enableCount();
            getController().valueChanged("END_NO_SCREEN_ASSOCIATION", Boolean.TRUE);
        }
        if (event.getSource() == descriptorRdBtn) {
            disableCount();
            enableScreenInfo();
            getController().valueChanged("END_NO_SCREEN_ASSOCIATION", Boolean.FALSE);
        }
        if (event.getSource() == bothRdBtn) {
            enableCount();
            enableScreenInfo();
            getController().valueChanged("END_NO_SCREEN_ASSOCIATION", Boolean.FALSE);
        }
        // Runs for every source, including selections in the recognition composite, so the
        // descriptor always reflects the new mode.
        getController().valueChanged("ECL_END_SCREEN_DESCRIPTOR",
                                     getTotalScreenDesc());
     }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    @Override
    public void widgetDefaultSelected(SelectionEvent event) {
        getController().valueChanged("ECL_END_SCREEN_DESCRIPTOR",
                                     getTotalScreenDesc());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.events.HostScreenMouseListener#mouseMoved(com.ibm.hats.studio.events.HostScreenMouseEvent)
     */
    @Override
    public void mouseMoved(HostScreenMouseEvent event) {
    	// not needed in the wizard
    }

    /**
     * Get the screenDesc associated with this page.
     * 
     * @return The ECLScreenDesc object
     * @see ECLScreenDesc.
     */
    private ECLScreenDesc getScreenDesc() {

        // Gives the recognition criteria without the combination-count entry.
        return getScreenDesc(screenRecoComposite.getRecoComposite());
    }

    /**
     * Get the screenDesc associated with this page, including the
     * combination count screen reco.
     * 
     * @return The ECLScreenDesc object
     * @see ECLScreenDesc.
     */
    private ECLScreenDesc getTotalScreenDesc() {

        // A fresh descriptor is built on each call and then gets the count entry, so no count
        // entry is left over from an earlier call.
        ECLScreenDesc sd = getScreenDesc(screenRecoComposite.getRecoComposite());
        manipulateCombinedScreenReco(sd);
        return sd;
    }

    /**
     * Get the screenDesc associated with this page.
     * 
     * @return The ECLScreenDesc object.
     * @see ECLScreenDesc.
     */
    @Override
    protected ECLScreenDesc getScreenDesc(SimpleScreenRecoComposite recoComposite) {
        // In iteration-only mode, or with no composite, this returns an empty descriptor, so the
        // published descriptor holds only the count entry.
        ECLScreenDesc myScreenDesc = new ECLScreenDesc();
        if (screenInfoDisabled || recoComposite == null) {
            myScreenDesc.Clear();
        } else {
            myScreenDesc = super.getScreenDesc(recoComposite);
        }
        return myScreenDesc;
    }

    /**
     * Validate the iteration count.
     * 
     * @return Status An IStatus object describing the results	 
     */
    protected IStatus validateIterationCount() {
        // The valid range is 1 to 32767. For "0" or an empty field, the same error is returned
        // with both bounds filled into the message.
        try {
            int iterations = Integer.parseInt(iterationCountText.getText());
            if (iterations < 1 || iterations > 32767) {
                String sTemp = HatsPlugin.getString("Iteration_invalid_text");
                Object[] obj = { String.valueOf(1), String.valueOf(32767) };
                return StudioFunctions.generateErrorStatus(MessageFormat.format(
                        sTemp, obj));
            }
        } catch (NumberFormatException nfe) {
            String sTemp = HatsPlugin.getString("Iteration_invalid_text");
            Object[] obj = { String.valueOf(1), String.valueOf(32767) };
            return StudioFunctions.generateErrorStatus(MessageFormat.format(
                    sTemp, obj));
        }
        return Status.OK_STATUS;
    }

    /**
     * Validate this page.
     * 
     * @return Status An IStatus object describing the results
     */
    @Override
    protected IStatus validatePage() {
        // The checks run in order and the first failure wins: at least one recognition criterion
        // must be chosen, then screen recognition must be valid, then the count must be valid,
        // then the inherited validation runs.
        if (!screenInfoDisabled) {
            // Requires at least one of cursor position, field count, input-field count or string
            // when screen info is on.
            if (!screenRecoComposite.getRecoComposite().useCurPos()
                    && !screenRecoComposite.getRecoComposite().useNumFields()
                    && !screenRecoComposite.getRecoComposite()
                            .useNumInputFields()
                    && !screenRecoComposite.getRecoComposite().useString()) {
                return StudioFunctions
                        .generateErrorStatus(HatsPlugin
                                .getString("ECLSD_invalid_text"));
            }

            // Get the message from the ScreenRecognition composite
            IStatus status = validateScreenRecognition();
            if (!status.isOK())
                return status;
        }
        if (!countDisabled) {
            IStatus status = validateIterationCount();
            if (!status.isOK())
                return status;
        }        
        return super.validatePage();
    }

    /**
     * Loads the same controller data as setVisible, but leaves the composite enabled afterwards
     * and then rechecks whether the page is complete.
     */
    public void setDefaults() {
        IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
        screenRecoComposite.setSourceToCapture(controller.getBooleanData("USE_SCREEN_CAPTURE"));
        screenRecoComposite.setSourceToTerminal(controller.getBooleanData("END_USE_TERMINAL_SCREEN"));
        if (!"END_SCREEN_CAPTURE".equals(controller
                .getStringData("END_HOST_SCREEN_SOURCE"))
                && controller.getData("BEGIN_TERMINAL_HOST_SCREEN") != null) {
            screenRecoComposite.setCurrentHostScreen((HostScreen) controller.getData("END_HOST_SCREEN"));
        }
        screenRecoComposite.setSelectedFile((IFile) controller.getData("END_SCREEN_CAPTURE"));
        screenRecoComposite.updateCapturedScreenList((IProject) controller.getData("PROJECT_FIELD"));

        if (screenInfoDisabled) {
            screenRecoComposite.setEnabled(true);
        }
        verifyPageComplete();
    }
}
