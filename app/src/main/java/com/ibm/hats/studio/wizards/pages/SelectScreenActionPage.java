/*
 * Wizard page where the user chooses which actions an HEvent runs: apply a transformation, play a
 * macro, or both. Ticking boxes, choosing a macro or changing the transformation adds, replaces or
 * removes held ApplyAction and PlayAction objects in the event's action list. After each change
 * the page posts EVENT back to the controller. Controller events for EVENT and PROJECT_FIELD flow
 * back through modelChanged to refresh widgets. validatePage checks the resulting list. Inside the
 * screen combination wizard, pageVisible hides every widget except the transformation area and may
 * add a dynamic-combination checkbox.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.actions.PlayAction;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.NewApplyActionComposite;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.misc.IPreviewAttributesProvider;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPatternProvider;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;

import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page that allows the user to specify one or more HATS actions
 * (i.e. hats:apply, hats:play, or both) to be performed on a particular event.
 */
public class SelectScreenActionPage extends AbstractDataModelWizardPage implements SelectionListener,
        IPropertyChangeListener {

    public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public final static String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.SelectScreenActionPage";

    /**
     * Widgets are created in createControlArea; other methods assume they exist, so they must not
     * run before it.
     */
    private Button applyCheckbox, playCheckbox;
    private NewApplyActionComposite applyComposite;
    private Label macroLabel;
    private Combo macroCombo;
    private Button advancedCheckbox;
    /**
     * Stays null unless createControlArea adds it, which is why widgetSelected checks it for null
     * before comparing.
     */
    private Button useDynamicCheckbox;
    /**
     * Values posted under USE_DYNAMIC_COMBINATION when the dynamic checkbox is toggled.
     */
    private static final String NORMAL = "normal"; //$NON-NLS-1$
    private static final String DYNAMIC = "dynamic"; //$NON-NLS-1$

    private static final String ZERO_LENGTH_STRING = "";
    /**
     * Last name this page suggested; a current name equal to it is treated as untouched by the
     * user and may be replaced by a fresh suggestion.
     */
    private String defaultName;
    /**
     * The exact instances added to the event's action list are kept here so the same objects can
     * later be found by indexOf and removed.
     */
    private ApplyAction applyAction;
    private PlayAction playAction;

    /**
     * Constructor for SelectScreenActionPage.
     */
    public SelectScreenActionPage() {
        super(HatsPlugin.getString("Select_action_page_ID"));
    }

    /**
     * Builds the page's controls and seeds them from the controller's PROJECT_FIELD, EVENT and
     * NAME_FIELD data.
     */
    protected Composite createControlArea(Composite parent) {
        int indent = 20;

        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());

        applyCheckbox = new Button(composite, SWT.CHECK | SWT.LEFT);
        applyCheckbox.setText(HatsPlugin.getString("Select_action_apply_checkbox"));
        applyCheckbox.setLayoutData(new GridData());
        applyCheckbox.addSelectionListener(this);
        InfopopUtil.setHelp(applyCheckbox, "com.ibm.hats.doc.hats0241");

        // The wizard is cast to the pattern and preview provider interfaces, so any wizard hosting
        // this page must implement both or a ClassCastException results.
        ITransformationPatternProvider patternProvider = (ITransformationPatternProvider) getWizard();
        IProject project = (IProject) getController().getData("PROJECT_FIELD");

        applyComposite = new NewApplyActionComposite(composite, project, (IPreviewAttributesProvider) getWizard(),
                patternProvider);
        // The first suggestion comes from generateSuggestedName, which does not sanitise the name;
        // later suggestions in pageVisible and setDefaults use the sanitising variant.
        applyComposite.setCreateNewTransformation(generateSuggestedName());
        defaultName = applyComposite.getCreateNewTransformation();

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = indent;
        applyComposite.setLayoutData(gridData);

        // Apply starts ticked and its composite enabled to match, but no ApplyAction is put into
        // the event here; that happens on a later checkbox or property change.
        applyCheckbox.setSelection(true);
        applyComposite.setEnabled(applyCheckbox.getSelection());
        applyComposite.addPropertyChangeListener(this);

        // retrieve the ITransformationPattern from the StudioPlugin storage
        // that was set previously and set the pattern on this class
        ITransformationPattern prevPattern = StudioFunctions.getPreviousSelectedPattern(patternProvider);
        if (prevPattern != null) {
            applyComposite.setTransformationPattern(prevPattern);
        }
        applyComposite.getPatternComposite().setEnabled(true);

        // Fill in transformation name if already specified
        HEvent hEvent = (HEvent) getController().getData("EVENT");
        // If the event already carries an apply action, the composite is switched to its existing
        // transformation and keeps that object for later add or remove calls.
        this.applyAction = (ApplyAction) StudioFunctions.getAction(hEvent, "apply"); //$NON-NLS-1$
        if (applyAction != null)
            applyComposite.setUseExistingTransformation(applyAction.getTransformationProperty());
        
        // the "dynamic screen combinations" checkbox is shown only in the screen
        // combination wizard, and not in plugin or portlet applications
        if ((getWizard() instanceof NewScreenCombinationWizard)
                    && (!StudioFunctions.isPluginProject(project)) && (!StudioFunctions.isPortletProject(project))) {
            useDynamicCheckbox = new Button(composite, SWT.CHECK | SWT.LEFT);
            useDynamicCheckbox.setLayoutData(new GridData());
            useDynamicCheckbox.setText(HatsPlugin.getString("New_screen_combo_use_dynamic"));
            useDynamicCheckbox.addSelectionListener(this);
            InfopopUtil.setHelp(useDynamicCheckbox, "com.ibm.hats.doc.hats4804");
        }

        playCheckbox = new Button(composite, SWT.CHECK | SWT.LEFT);
        playCheckbox.setLayoutData(new GridData());
        playCheckbox.setText(HatsPlugin.getString("Select_action_play_checkbox"));
        playCheckbox.addSelectionListener(this);
        InfopopUtil.setHelp(playCheckbox, "com.ibm.hats.doc.hats0244");

        // Indented area holding the 'Macro' label and combo
        Composite macroArea = new Composite(composite, SWT.NONE);
        GridLayout macroAreaLayout = new GridLayout(2, false);
        macroAreaLayout.marginWidth = 0;
        macroArea.setLayout(macroAreaLayout);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalIndent = indent;
        macroArea.setLayoutData(gridData);

        macroLabel = new Label(macroArea, SWT.LEFT);
        macroLabel.setText(HatsPlugin.getString("Select_action_macro_label"));

        macroCombo = new Combo(macroArea, SWT.BORDER | SWT.READ_ONLY);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        macroCombo.setLayoutData(gridData);

        // The play checkbox and macro region are usable only when the project offers at least one
        // macro; with zero macros play cannot be ticked at all.
        int count = fillMacroCombo();
        setEnabledMacroRegion(count > 0);
        playCheckbox.setEnabled(count > 0);

        macroCombo.addSelectionListener(this);
        InfopopUtil.setHelp(macroCombo, "com.ibm.hats.doc.hats0244");

		// Only outside the screen combination wizard is a separator drawn, since there the play
		// and advanced widgets are hidden anyway.
		boolean inScreenCombo = (getWizard() instanceof NewScreenCombinationWizard);
		if (!inScreenCombo) {
			// a separator line between play action and advanced option
			Label tempLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			tempLabel.setLayoutData(gridData);
		}

        advancedCheckbox = new Button(composite, SWT.CHECK);
        advancedCheckbox.setText(HatsPlugin.getString("Select_action_advanced_checkbox"));
        advancedCheckbox.setLayoutData(new GridData());
        InfopopUtil.setHelp(advancedCheckbox, "com.ibm.hats.doc.hats0246");

        // Ticking advanced changes both validatePage and canFlipToNextPage, so the page is
        // re-validated on every toggle.
        advancedCheckbox.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                verifyPageComplete();
            }
        });

        return composite;
    }

    /**
     * Runs each time the page is shown, so the transformation name, title and widget visibility
     * follow the current wizard and NAME_FIELD state.
     */
    protected void pageVisible() {
        super.pageVisible();
        if (applyCheckbox.getSelection()) {
            if (applyComposite.isCreateNewTransformation()) {
                String newTransformationName = applyComposite.getCreateNewTransformation();
                // A non-empty name that differs from defaultName was typed by the user and is
                // kept; an empty or still-default name is regenerated and becomes the new
                // defaultName.
                if (newTransformationName != null && !"".equals(newTransformationName)
                        && !newTransformationName.equals(defaultName)) {
                    applyComposite.setCreateNewTransformation(newTransformationName);
                } else {
                    newTransformationName = generateTransfermationSuggestedName();
                    applyComposite.setCreateNewTransformation(newTransformationName);
                    defaultName = applyComposite.getCreateNewTransformation();
                }
            }
        }

        // Screen combination scenario
        if (getWizard() instanceof NewScreenCombinationWizard) {
            // change title and description
            setTitle(HatsPlugin.getString("Action_page_title"));
            setDescription(HatsPlugin.getString("UCD_11a_SCW") + "  " + HatsPlugin.getString("UCD_12a_SCW")); // $NON-NLS-2$
                                                                                        // $NON-NLS-1$
            // change visibility of widgets
            playCheckbox.setVisible(false);
            macroLabel.setVisible(false);
            macroCombo.setVisible(false);
            advancedCheckbox.setVisible(false);
            applyCheckbox.setVisible(false);
        } else {
            setTitle(HatsPlugin.getString("Select_action_page_title"));
            setDescription(HatsPlugin.getString("UCD_11_SCW") + " " + HatsPlugin.getString("UCD_12_SCW")); // $NON-NLS-2$ //$NON-NLS-1$
        }
        
        // A pattern restored from the previous selection wins; the controller's
        // TRANSFORMATION_PATTERN is used only when none is set.
        if (applyComposite.getTransformationPattern() ==null) {
        	applyComposite.setTransformationPattern((ITransformationPattern) getController().getData("TRANSFORMATION_PATTERN"));
        }
    }

    /**
     * Reacts to controller changes; one event may name several data ids, and each is handled in
     * turn.
     */
    public void modelChanged(ModelChangedEvent event) {
        super.modelChanged(event);

        String[] changedIds = event.dataIds;
        for (int i = 0; i < changedIds.length; i++) {
            if (changedIds[i].equals("EVENT")) {
                HEvent hEvent = (HEvent) getController().getData("EVENT");

                // The apply composite and play checkbox are resynced from the actions actually
                // present in the event, so the widgets mirror the model.
                applyComposite.setEnabled(StudioFunctions.hasApplyAction(hEvent));

                playCheckbox.setSelection(StudioFunctions.hasPlayAction(hEvent));
                setEnabledMacroRegion(playCheckbox.getSelection());
            } else if (changedIds[i].equals("PROJECT_FIELD")) {
                // Guards against a project change arriving before createControlArea has built the
                // composite.
                if (applyComposite != null) {
                    applyComposite.setProject((IProject) getController().getData("PROJECT_FIELD"));
                    // A fresh suggested name is set only when apply is ticked and neither the
                    // create-new nor the use-existing option is chosen.
                    if (applyCheckbox.getSelection() && !applyComposite.isCreateNewTransformation()
                            && !applyComposite.isUseExistingTransformation()) {
                        applyComposite.setCreateNewTransformation(generateSuggestedName());
                    }
                    // Refilling selects the first macro of the new project, so a held PlayAction
                    // is repointed at that macro to stay consistent with the combo.
                    int count = fillMacroCombo();
                    if (playAction != null) {
                        // In bidi locales the combo shows TextProcessor-processed text, so
                        // deprocess strips the display markers before the name is stored in the
                        // model.
                        if (StudioFunctions.isBidiLocale()) {
                            playAction.setMacroProperty(TextProcessor.deprocess(macroCombo.getText()));
                        } else {
                            playAction.setMacroProperty(macroCombo.getText());
                        }
                    }
                    // A ticked play box stays enabled, so it can be unticked in a project without macros.
                    playCheckbox.setEnabled(count > 0 || playCheckbox.getSelection());
                    // The region is enabled only when the project has macros and play is ticked.
                    setEnabledMacroRegion(count > 0);
                    verifyPageComplete();
                }
            }
        }
    }

    // If it's checked, enable combo box so that a user can select a name of a
    // macro that will be run in play action
    // Otherwise disable it.
    public void setEnabledMacroRegion(boolean enabled) {
        // Both conditions must hold: for example, with three macros but play unticked, the label
        // and combo stay disabled.
        if (enabled && playCheckbox.getSelection()) {
            macroLabel.setEnabled(true);
            macroCombo.setEnabled(true);
        } else {
            macroLabel.setEnabled(false);
            macroCombo.setEnabled(false);
        }
    }

    /**
     * Checks the event's current apply and play actions in a fixed order and returns the first
     * error found.
     */
    protected IStatus validatePage() {

        IStatus warningStatus = null;
        // Validate apply action
        HEvent event = (HEvent) getController().getData("EVENT");
        ApplyAction myApplyAction = (ApplyAction) StudioFunctions.getAction(event, "apply"); //$NON-NLS-1$
        if (myApplyAction != null) {
            IProject project = (IProject) getController().getData("PROJECT_FIELD");
            // Plugin projects treat the transformation as a Java type name; an error returns at
            // once, while a warning is held and returned only if no later check fails.
            if (StudioFunctions.isPluginProject(project)) {
                IStatus status = RcpUtils.validateJavaTypeName(myApplyAction.getTransformationProperty());
                if (status.getSeverity() == IStatus.ERROR) {
                    return status;
                }
                if (status.getSeverity() == IStatus.WARNING) {
                    warningStatus = status;
                }

                // If the 'Create New' radio button is selected, we don't want a
                // transformation to have the same name of an existing java file
                if (applyComposite.isCreateNewTransformation()) {
                    // For a new transformation, a Java type of that name already present under the
                    // project's source folder is an error.
                    IFolder srcFolder = project.getFolder(PathFinder.getSourceFolder(project));
                    if (RcpUtils.isJavaTypeExist(srcFolder, myApplyAction.getTransformationProperty())) {
                        return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Transformation_already_exists"));
                    }
                }
            } else {
                // Verify transformationProperty
                try {
                    StringBuffer transformationName = new StringBuffer(myApplyAction.getTransformationProperty());
                    // A new name is validated whole; an existing one may be a path, so each
                    // segment is checked alone, for example "sub/Page" checks "sub" then "Page".
                    if (applyComposite.isCreateNewTransformation()) {
                        StudioFunctions.validateTransformationFilename(transformationName);
                    } else {
                        Path p = new Path(transformationName.toString());
                        String segments[] = p.segments();
                        for (int i = 0; i < segments.length; i++) {
                            StudioFunctions.validateTransformationFilename(new StringBuffer(segments[i]));
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the filename checks becomes an error status carrying its
                    // message.
                    return StudioFunctions.generateErrorStatus(e.getMessage());
                }

                // If the 'Create New' radio button is selected, we don't want a
                // transformation to have the same name of an existing
                // transformation file in the Transformations folder
                if (applyComposite.isCreateNewTransformation()) {
                    // A new transformation must not collide with a file of the same name in the
                    // project's transformation folder.
                    IFolder transformationFolder = project.getFolder(PathFinder.getTransformationFolder(project));
                    if (transformationFolder.getFile(myApplyAction.getTransformationProperty()).exists()) {
                        return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Transformation_already_exists"));
                    }
                }
            }
        }

        // Validate play action
        PlayAction myPlayAction = (PlayAction) StudioFunctions.getAction(event, "play"); //$NON-NLS-1$
        if (myPlayAction != null) {
            // A play action with an empty macro name is rejected, for example when no macro was
            // ever chosen.
            if (myPlayAction.getMacroProperty().length() == 0) {
                return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Action_list_play_invalid_text"));
            }
        }

        // An empty action list passes only when the advanced box is ticked; a held warning is
        // returned only after every error check has passed.
        if ((event.getActionList().size() == 0) && (!(advancedCheckbox.getSelection()))) {
            return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Action_list_invalid2_text"));
        }
        if (warningStatus != null) {
            return warningStatus;
        }
        return super.validatePage();
    }

    /**
     * Next is offered only when the advanced box is ticked; otherwise the wizard can only finish
     * from this page.
     */
    public boolean canFlipToNextPage() {
        if (advancedCheckbox.getSelection()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns how many macros the combo now holds, 0 for a missing or nonexistent project, and the
     * callers use that count to enable the play controls.
     */
    private int fillMacroCombo() {
        int count = 0;
        // Cleared first so repeated calls after project changes do not pile up old entries.
        macroCombo.removeAll();

        IProject project = (IProject) getController().getData("PROJECT_FIELD");
        if (project == null || !project.exists()) {
            return count;
        }

        Vector vMacros = StudioFunctions.getMacros(project);

        String macros[] = new String[vMacros.size()];
        vMacros.toArray(macros);
        // Process and text combo items for RTL
        if (StudioFunctions.isBidiLocale() && null != macros) {
            for (int j = 0; j < macros.length; j++) {
                macros[j] = TextProcessor.process(macros[j], StudioFunctions.PATH_DELIMITERS);
            }
        }

        macroCombo.setItems(macros);
        count = macroCombo.getItemCount();

        // Selecting the first entry keeps getText non-empty whenever macros exist, so a PlayAction
        // built from the combo has a macro name.
        if (count > 0) {
            macroCombo.select(0);
        }

        return count;
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    } //Empty implementation

    /**
     * Dispatches on the source widget; every branch that edits the action list in place then
     * re-posts the same EVENT object so the change is announced.
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.widget == applyCheckbox) {
            boolean isApplySelected = applyCheckbox.getSelection();
            // The apply action is created lazily from the composite on the first toggle and reused
            // for every later toggle.
            if (applyAction == null) {
                applyAction = applyComposite.generateApplyAction();
            }
            if (isApplySelected) {
                modifyApplyAction();
            } else {
                removeApplyAction();
            }
            // The pattern composite is enabled only when apply is ticked and a new transformation
            // is being created, since patterns apply only to new files.
            applyComposite.getApplyActionComposite().enableRadioButtons(isApplySelected);
            if (isApplySelected) {
                // If we are creating a new transformation, enable the pattern
                // composite
                if (applyComposite.isCreateNewTransformation()) {
                    applyComposite.getPatternComposite().setEnabled(true);
                } else { // We are not creating a new transformation file -
                    // disable the whole pattern composite
                    applyComposite.getPatternComposite().setEnabled(false);
                }
            } else { // apply is not enabled - disable the pattern composite
                applyComposite.getPatternComposite().setEnabled(false);
            }
            getController().valueChanged("EVENT", getController().getData("EVENT"));
        } else if (e.widget == playCheckbox) {
            boolean isPlaySelected = playCheckbox.getSelection();
            // The macro name is copied into the PlayAction before it is added or removed, so it
            // always holds the combo's current choice.
            if (playAction == null) {
                playAction = new PlayAction();
            }
            // Process the text before porting it to backend model
            if (StudioFunctions.isBidiLocale()) { 
                playAction.setMacroProperty(TextProcessor.deprocess(macroCombo.getText()));
            } else {
                playAction.setMacroProperty(macroCombo.getText());
            }
            if (isPlaySelected) {
                modifyPlayAction();
            } else {
                removePlayAction();
            }
            getController().valueChanged("EVENT", getController().getData("EVENT"));
        } else if (e.widget == macroCombo) {
            // The combo is enabled only while play is ticked, so adding the play action here does
            // not contradict the checkbox.
            if (playAction == null) {
                playAction = new PlayAction();
            }

            // Process the text before porting it to backend model
            if (StudioFunctions.isBidiLocale()) {
                playAction.setMacroProperty(TextProcessor.deprocess(macroCombo.getText()));
            } else {
                playAction.setMacroProperty(macroCombo.getText());
            }
            modifyPlayAction();
            getController().valueChanged("EVENT", getController().getData("EVENT"));
        } else if ( (useDynamicCheckbox != null) && (e.widget == useDynamicCheckbox) ) {
            // Posts the combination type as a string: "dynamic" when ticked and "normal"
            // otherwise.
            boolean isDynamicSelected = useDynamicCheckbox.getSelection();
            String combinationType = NORMAL;  // do normal, as opposed to dynamic, as a default
            if(isDynamicSelected)
            {
                combinationType = DYNAMIC;  //dynamic
            }
            getController().valueChanged("USE_DYNAMIC_COMBINATION", combinationType);
        }
    }

    /**
     * Handles changes from the apply composite; transformation changes update the action list, and
     * pattern, bidi direction and alignment values are forwarded to the controller under their own
     * ids.
     */
    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getProperty();
        if (property.equals("PROPERTY_TRANSFORMATION")) {
            // The first change builds the action from the composite; later changes only update its
            // transformation name and the enabled state of the pattern composite.
            if (applyAction == null) {
                applyAction = applyComposite.generateApplyAction();
            } else {
                applyAction.setTransformationProperty(event.getNewValue().toString());
                // If we are creating a new transformation, enable the pattern
                // composite
                if (applyComposite.isCreateNewTransformation()) {
                    applyComposite.getPatternComposite().setEnabled(true);
                } else { // We are not creating a new transformation file -
                    // disable the whole pattern composite
                    applyComposite.getPatternComposite().setEnabled(false);
                }
            }
            // The apply action is added or replaced in the list whatever the apply checkbox shows.
            modifyApplyAction();
            getController().valueChanged("EVENT", getController().getData("EVENT"));
        } else if (property.equals("PROPERTY_PATTERN_INFO")) {
            getController().valueChanged("TRANSFORMATION_PATTERN", event.getNewValue());
        } else if (property.equals("PROPERTY_BIDI_DIR_TEXT")) {
            getController().valueChanged("dirText", event.getNewValue());
        } else if (property.equals("PROPERTY_BIDI_DIR_WIDGET")) {
            getController().valueChanged("dirWidget", event.getNewValue());
        } else if (property.equals("componentsAlignment")) { 
            getController().valueChanged("componentsAlignment", (String) event.getNewValue()); 
        }

    }

    /**
     * Appends the held action if the list lacks it, otherwise replaces it in place, so the list
     * never gains a second copy and the action keeps its position.
     */
    private void modifyApplyAction() {
        HEvent hEvent = (HEvent) getController().getData("EVENT");
        HActionList actionList = hEvent.getActionList();

        int index = actionList.indexOf(applyAction);
        if (index == -1) {
            actionList.add(applyAction);
        } else {
            actionList.set(index, applyAction);
        }
    }

    /**
     * Removes the held instance; when it was never added, the list is simply left as it was.
     */
    private void removeApplyAction() {
        HEvent hEvent = (HEvent) getController().getData("EVENT");
        HActionList actionList = hEvent.getActionList();
        actionList.remove(applyAction);
    }

    private void modifyPlayAction() {
        HEvent hEvent = (HEvent) getController().getData("EVENT");
        HActionList actionList = hEvent.getActionList();
        int index = actionList.indexOf(playAction);
        if (index == -1) {
            actionList.add(playAction);
        } else {
            actionList.set(index, playAction);
        }
    }

    private void removePlayAction() {
        HEvent hEvent = (HEvent) getController().getData("EVENT");
        HActionList actionList = hEvent.getActionList();
        actionList.remove(playAction);
    }

    /**
     * Utility method that generates a suggested transformation name from the
     * specified input file name.
     * 
     * @return the suggested name.
     */
    protected String generateSuggestedName() {

        String testName = ZERO_LENGTH_STRING;
        String name = getController().getStringData("NAME_FIELD");
        // Remove the File extensions
        name = StudioFunctions.removeFileExtension(name);
        testName = name;

        // Ensure new name doesn't already exist
        IProject project = (IProject) getController().getData("PROJECT_FIELD");
        String packageName = StudioFunctions.getDefaultPackageNameForResource(project, 1);
        String extension = PathFinder.getFileExtensionForResourceType(project, 1);
        IPath location = PathFinder.getLocationForResource(project, 1,
                packageName).append(testName + "." + extension); //$NON-NLS-1$
        int counter = 1;
        // The loop ends at the first free location, so the counter grows only as far as existing
        // files force it.
        while (HatsPlugin.getWorkspace().getRoot().exists(location)) {
            testName = name + "_" + counter++; //$NON-NLS-1$
            location = PathFinder.getLocationForResource(project, 1,
                    packageName).append(testName + "." + extension); //$NON-NLS-1$
        }

        return testName;
    }

    /**
     * Same collision search as generateSuggestedName, but first makes the name start with a letter
     * and passes it through the transformation filename validation.
     */
    protected String generateTransfermationSuggestedName() {

        String testName = ZERO_LENGTH_STRING;
        String name = getController().getStringData("NAME_FIELD");
        // Remove the File extensions
        name = StudioFunctions.removeFileExtension(name);
        // Remove special characters

        StringBuffer sFilenameNoExtension = null;

        try {
            // the name must start with a letter
            if (!Character.isLetter(name.charAt(0))) {
                name = "t" + name; //$NON-NLS-1$
            }
            sFilenameNoExtension = new StringBuffer(name);
            StudioFunctions.validateTransformationFilename(sFilenameNoExtension);
        } catch (Exception e) {
            // When validation throws, a blank or never-built buffer falls back to "temp";
            // otherwise whatever the buffer holds after validation is used.
            if (sFilenameNoExtension == null || sFilenameNoExtension.toString().trim().equals("")) { //$NON-NLS-1$
                name = "temp"; //$NON-NLS-1$
            } else {
                name = sFilenameNoExtension.toString();
            }
        }

        testName = name;

        // Ensure new name doesn't already exist
        IProject project = (IProject) getController().getData("PROJECT_FIELD");
        String packageName = StudioFunctions.getDefaultPackageNameForResource(project, 1);
        String extension = PathFinder.getFileExtensionForResourceType(project, 1);
        IPath location = PathFinder.getLocationForResource(project, 1,
                packageName).append(testName + "." + extension); //$NON-NLS-1$
        int counter = 1;
        while (HatsPlugin.getWorkspace().getRoot().exists(location)) {
            testName = name + "_" + counter++; //$NON-NLS-1$
            location = PathFinder.getLocationForResource(project, 1,
                    packageName).append(testName + "." + extension); //$NON-NLS-1$
        }

        return testName;
    }

    /**
     * True exactly when the composite's create-new option is chosen, whether or not apply is
     * ticked.
     */
    public boolean isNewTransformationNeeded() {
        if (applyComposite.isCreateNewTransformation()) {
            return true;
        }

        return false;
    }

    /**
     * Applies the same naming rule as pageVisible and the same pattern fallback, then re-validates
     * so the page's completion state reflects the defaults.
     */
    public void setDefaults() {
        // Fill in name and open path if already specified
        if (applyCheckbox.getSelection()) {
            if (applyComposite.isCreateNewTransformation()) {
                String newTransformationName = applyComposite.getCreateNewTransformation();
                if (newTransformationName != null && !"".equals(newTransformationName)
                        && !newTransformationName.equals(defaultName)) {
                    applyComposite.setCreateNewTransformation(newTransformationName);
                } else {
                    newTransformationName = generateTransfermationSuggestedName();
                    applyComposite.setCreateNewTransformation(newTransformationName);
                    defaultName = applyComposite.getCreateNewTransformation();
                }
            }
        }
        if (applyComposite.getTransformationPattern() ==null) {
        	applyComposite.setTransformationPattern((ITransformationPattern) getController().getData("TRANSFORMATION_PATTERN"));
        }
        verifyPageComplete();
    }
}
