/*
 * A wizard page where the user picks a captured or terminal host screen and marks a rectangular
 * block on it, either by dragging on the screen composite or by typing start and end rows and
 * columns. The four text fields and the composite's selection are kept in step in both directions.
 * selectionChanged copies a drag into the fields, and modifyText pushes typed values back, each
 * detaching its own listener during the update so the change is not echoed. Both paths run
 * validatePageComplete, which range-checks the numbers, writes accepted values into the region
 * passed to the constructor, and sets page completion. Inside a NewScreenCombinationWizard the
 * page also reads its starting state from that wizard's controller and writes the user's choices
 * back to it.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;
import com.ibm.hats.studio.datamodel.IController;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.wizards.InsertComponentWizard;
import com.ibm.hats.studio.wizards.InsertDefaultRenderingWizard;
import com.ibm.hats.studio.wizards.NewRenderingItemWizard;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SelectScreenRegionPage extends HWizardPage implements
	HostScreenListener,
	ModifyListener,
	CSFileSelectionListener,
	FocusListener {

    public final static String Copyright = 
	    "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public final static String CLASS_NAME =
	"com.ibm.hats.studio.wizards.pages.SelectScreenRegionPage"; //$NON-NLS-1$

    private IProject project;
    private IFile screenCaptureFile;
    /**
     * A -2 in any coordinate means no region yet. A -1 is drawn as an open bound: start 1, or end
     * at the screen edge. validatePageComplete overwrites these fields in place, so the caller's
     * object always holds the last valid values.
     */
    private BlockScreenRegion region;  // the input region that stores the start/end rows/cols

    /**
     * Typed region text, at most three characters per field; only the end fields accept -1.
     */
    private Text sRow;
    private Text sCol;
    private Text eRow;
    private Text eCol;

    private CapturedScreenSelectionComposite screenSelectionComposite;
    
    public SelectScreenRegionPage(String name) {
        super(name);
    }

    /**
     * When dynamicRegion is true, the description set by the three-argument constructor is
     * replaced.
     */
    public SelectScreenRegionPage(IProject project,
            IFile screenCaptureFile,
            BlockScreenRegion region,
            boolean dynamicRegion) {
        this(project, screenCaptureFile, region);
        if (dynamicRegion) {
            setDescription(HatsPlugin.getString("DYNAMIC_REGION_MODE"));
        }
    }

    public SelectScreenRegionPage(IProject project, IFile screenCaptureFile, BlockScreenRegion region) {
        super("");
        this.project = project;
        this.screenCaptureFile = screenCaptureFile;
        this.region = region;

        setTitle(HatsPlugin.getString("Select_screen_region_page_title")); //$NON-NLS-1$
        setDescription(HatsPlugin.getString("Select_screen_region_page_desc")); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        
        // The composite is null until createControl has run. The controller is re-read on each
        // show, so the page reflects choices made on earlier pages.
        if (visible && screenSelectionComposite != null) {
            if (getWizard() instanceof NewScreenCombinationWizard) {
                IController controller = 
                    ((NewScreenCombinationWizard)getWizard()).getController();
                screenSelectionComposite.setSourceToCapture(controller.getBooleanData("USE_SCREEN_CAPTURE")); //$NON-NLS-1$
                screenSelectionComposite.setSourceToTerminal(controller.getBooleanData("TRANSFORM_USE_TERMINAL_SCREEN")); //$NON-NLS-1$
                // The controller's host screen is restored only when the source is not the capture
                // key and a terminal host screen was begun.
                if (!"TRANFORM_SCREEN_CAPTURE".equals(controller.getStringData("TRANSFORM_HOST_SCREEN_SOURCE")) //$NON-NLS-1$ //$NON-NLS-2$
                        && controller.getData("BEGIN_TERMINAL_HOST_SCREEN") != null) {  //$NON-NLS-1$
                    screenSelectionComposite.setCurrentHostScreen((HostScreen) controller.getData("TRANSFORM_HOST_SCREEN")); //$NON-NLS-1$   
                }
                IFile capturedScreen = (IFile) controller.getData("TRANFORM_SCREEN_CAPTURE"); //$NON-NLS-1$
                // Set the selected file to the captured screen first, then update the captured screen list
                    screenSelectionComposite.setSelectedFile((IFile) controller.getData("TRANFORM_SCREEN_CAPTURE")); //$NON-NLS-1$
                screenSelectionComposite.updateCapturedScreenList((IProject)controller.getData("PROJECT_FIELD")); //$NON-NLS-1$
                screenSelectionComposite.selectScreenInCombo(true, true);
                screenSelectionComposite.updateRadioButton();  
            }
            screenSelectionComposite.setFocus();
        }
    }

    @Override
    public void createControl(Composite parent) {

	// Settings on showing input, protected and hidden fields
	boolean highlightInput = 
	    StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS"); //$NON-NLS-1$
	boolean highlightProtected = 
	    StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS"); //$NON-NLS-1$
	boolean highlightHidden = 
	    StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS"); //$NON-NLS-1$

	Composite composite = new Composite(parent, SWT.NULL);
	GridLayout layout = new GridLayout();
	composite.setLayout(layout);
	GridData gridData = new GridData(GridData.FILL_BOTH);
	composite.setLayoutData(gridData);

	// Each of the three wizard kinds below gets a differently configured composite; only
	// InsertDefaultRenderingWizard also passes the rendering and button-group flags.
	screenSelectionComposite = null;

	if (getWizard() instanceof InsertDefaultRenderingWizard) {
	    screenSelectionComposite = new CapturedScreenSelectionComposite(
		    composite,
		    true,   // true: connect to a host session to get a capture screen
		    8, // templateHost: insert default rendering
		    false,  // no paintOnLoad
		    false,  // showSaveLoad
		    true,   // showSaveInProject
		    false,  // show Rendering
		    true);   // show Button Group
	} else if (getWizard() instanceof NewScreenCombinationWizard) {
	    screenSelectionComposite = new CapturedScreenSelectionComposite(
		    composite,
		    true,   // true: connect to a host session to get a capture screen
		    -1, // without template Host screen
		    true,  // paintOnLoad
		    false,  // showSaveLoad
		    true);   // showSaveInProject
	} else {
	    screenSelectionComposite = new CapturedScreenSelectionComposite(
		    composite,
		    true,   // true: connect to a host session to get a capture screen
		    8, // templateHost
		    false,  // no paintOnLoad
		    false,  // showSaveLoad
		    true);   // showSaveInProject
	}
	
	screenSelectionComposite.addHostScreenListener(this);

	gridData = new GridData(GridData.FILL_BOTH);
	screenSelectionComposite.setLayoutData(gridData);
	screenSelectionComposite.getHostScreenComposite().setHighlightInputFields(
		highlightInput);
	screenSelectionComposite.getHostScreenComposite().setHighlightProtectedFields(
		highlightProtected);
	screenSelectionComposite.getHostScreenComposite().setHighlightHiddenFields(
		highlightHidden);
	
	// Takes the default rendering from the Application that the plugin's resource loader holds
	// under the project name.
	if (getWizard() instanceof InsertDefaultRenderingWizard) {
	    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
	    Application application = loader.getApplication(project.getName());
	    screenSelectionComposite.setDefaultRendering(
		    application.getDefaultRendering(), 
		    application.getDefaultRenderingSetName());
	}

	// With no project, no captured-screen list is loaded and no file is preselected.
	if (project != null) {
	    if (screenCaptureFile != null) {
		screenSelectionComposite.setSelectedFile(screenCaptureFile);
	    }

	    screenSelectionComposite.updateRadioButton();
	    screenSelectionComposite.updateCapturedScreenList(project);
	}

	// Registered only after the initial file and list are set, so any file event raised during
	// that setup is not seen by fileChanged.
	screenSelectionComposite.addCSFileSelectionListener(this);
	screenSelectionComposite.overrideHelp(new String[] {"", "", "com.ibm.hats.doc.hats1501"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	// The fields must exist before initCoordinateField fills them and before validatePageComplete
	// parses them.
	createCoordinateField(composite);
	initCoordinateField();

	createLabel(composite, ""); //$NON-NLS-1$

	TabOrderListener listener = new TabOrderListener();

	// Sets the starting completion state, for example incomplete when neither a file nor the
	// terminal screen is chosen.
	validatePageComplete();

	setControl(composite);
    }

    private Group createCoordinateField(Composite parent) {
	Group group = new Group(parent, SWT.NULL);
	group.setText(HatsPlugin.getString("Selection_region_group")); //$NON-NLS-1$
	GridLayout layout = new GridLayout();
	layout.numColumns = 4;
	layout.makeColumnsEqualWidth = false;
	layout.horizontalSpacing = 10;
	group.setLayout(layout);
	GridData gridData = new GridData();
	group.setLayoutData(gridData);

	createLabel(group, HatsPlugin.getString("Row_start")); //$NON-NLS-1$
	final int TEXT_WIDTH = 40;
	sRow = new Text(group, SWT.SINGLE | SWT.BORDER);
	gridData = new GridData();
	gridData.widthHint = TEXT_WIDTH;
	sRow.setLayoutData(gridData);
	// Every edit runs modifyText, and focus runs focusGained; the end fields below use a verifier
	// that also lets -1 through.
	sRow.addVerifyListener(new IntegerVerifier(false, false));
	sRow.addModifyListener(this);
	sRow.setTextLimit(3);
	sRow.addFocusListener(this);

	createLabel(group, HatsPlugin.getString("Column_start")); //$NON-NLS-1$
	sCol = new Text(group, SWT.SINGLE | SWT.BORDER);
	gridData = new GridData();
	gridData.widthHint = TEXT_WIDTH;
	sCol.setLayoutData(gridData);
	sCol.addVerifyListener(new IntegerVerifier(false, false));
	sCol.addModifyListener(this);
	sCol.setTextLimit(3);
	sCol.addFocusListener(this);

	createLabel(group, HatsPlugin.getString("End_row")); //$NON-NLS-1$
	eRow = new Text(group, SWT.SINGLE | SWT.BORDER);
	gridData = new GridData();
	gridData.widthHint = TEXT_WIDTH;
	eRow.setLayoutData(gridData);
	// End region attributes may also accept -1 as a valid value
	eRow.addVerifyListener(new IntegerVerifier(true, false));
	eRow.addModifyListener(this);
	eRow.setTextLimit(3);
	eRow.addFocusListener(this);

	createLabel(group, HatsPlugin.getString("End_column")); //$NON-NLS-1$
	eCol = new Text(group, SWT.SINGLE | SWT.BORDER);
	gridData = new GridData();
	gridData.widthHint = TEXT_WIDTH;
	eCol.setLayoutData(gridData);
	// End region attributes may also accept -1 as a valid value
	eCol.addVerifyListener(new IntegerVerifier(true, false));
	eCol.addModifyListener(this);
	eCol.setTextLimit(3);
	eCol.addFocusListener(this);

	// Help context depends on the wizard kind; InsertComponentWizard and the fallback branch use
	// the same ID.
	if (getWizard() instanceof NewRenderingItemWizard) {
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(sRow, "com.ibm.hats.doc.hats2744"); //$NON-NLS-1$
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(sCol, "com.ibm.hats.doc.hats2744"); //$NON-NLS-1$
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(eRow, "com.ibm.hats.doc.hats2744"); //$NON-NLS-1$
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(eCol, "com.ibm.hats.doc.hats2744"); //$NON-NLS-1$
	} else if (getWizard() instanceof InsertComponentWizard) {
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(sRow, "com.ibm.hats.doc.hats1502"); //$NON-NLS-1$
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(sCol, "com.ibm.hats.doc.hats1502"); //$NON-NLS-1$
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(eRow, "com.ibm.hats.doc.hats1502"); //$NON-NLS-1$
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(eCol, "com.ibm.hats.doc.hats1502"); //$NON-NLS-1$
	} else {
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(sRow, "com.ibm.hats.doc.hats1502"); //$NON-NLS-1$
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(sCol, "com.ibm.hats.doc.hats1502"); //$NON-NLS-1$
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(eRow, "com.ibm.hats.doc.hats1502"); //$NON-NLS-1$
	    com.ibm.hats.studio.misc.InfopopUtil.setHelp(eCol, "com.ibm.hats.doc.hats1502"); //$NON-NLS-1$
	}

	return group;
    }

    private void initCoordinateField() {
	int startRow = region.startRow;
	int startCol = region.startCol;
	int endRow = region.endRow;
	int endCol = region.endCol;
	// On a -2 sentinel the fields stay blank and nothing is drawn.
	if (startRow == -2 || startCol == -2 || endRow == -2 || endCol == -2) {
	    return;
	}

	// Each setText fires modifyText. Until all four fields hold numbers, validation fails and the
	// composite selection is cleared, so the setSelection at the end is what leaves the region
	// drawn.
	sRow.setText(String.valueOf(startRow));
	sCol.setText(String.valueOf(startCol));
	eRow.setText(String.valueOf(endRow));
	eCol.setText(String.valueOf(endCol));

	HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
	// Without a host screen, -1 cannot be resolved and is passed to the composite unchanged. For
	// example, on a 24x80 screen a region of -1,-1,-1,-1 shows -1 in every field but is drawn as
	// 1,1,24,80.
	if (hs != null) {
	    if (startRow == -1) {
		startRow = 1;
	    }
	    if (startCol == -1) {
		startCol = 1;
	    }
	    if (endRow == -1) {
		endRow = hs.getSizeRows();
	    }
	    if (endCol == -1) {
		endCol = hs.getSizeCols();
	    }
	}

	screenSelectionComposite.setSelection(startRow, startCol, endRow, endCol);
    }

    private void createLabel(Composite parent, String text) {
	Label label = new Label(parent, SWT.LEFT);
	label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	label.setText(text);
    }

    /**
     * Checks run in order: a source is chosen, a host screen exists, all four fields parse, then
     * range. Any failure marks the page incomplete and leaves the region untouched.
     */
    private void validatePageComplete() {
	if (screenSelectionComposite.getSelectedFile() == null && !screenSelectionComposite.isTerminalScreenSelected()) {
	    setPageComplete(false);
	    return;
	}

	HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
	if (hs == null) {
	    setPageComplete(false);
	    return;
	}

	try {
	    int startRow = Integer.parseInt(sRow.getText());
	    int startCol = Integer.parseInt(sCol.getText());
	    int endRow = Integer.parseInt(eRow.getText());
	    int endCol = Integer.parseInt(eCol.getText());

	    int screenRows = hs.getSizeRows();
	    int screenCols = hs.getSizeCols();

	    // Starts may be 0 up to the screen size; ends may be -1 up to the size. On a 24-row
	    // screen, an end row of 25 fails, while -1 passes.
	    if (startRow < 0 || startRow > screenRows ||
		    startCol < 0 || startCol > screenCols ||
		    endRow < -1 || endRow > screenRows ||
		    endCol < -1 || endCol > screenCols) {
		setPageComplete(false);
		return;
	    }
	    // The region is written only here, after every check passes.
	    region.startRow = startRow;
	    region.startCol = startCol;
	    region.endRow = endRow;
	    region.endCol = endCol;
	    setPageComplete(true);
	} catch (NumberFormatException nfe) {
	    // Reached for an empty field or a lone "-".
	    setPageComplete(false);
	}
    }

    public void mouseMoved(HostScreenMouseEvent e) {
    }

    public void selectionChanged(HostScreenSelectionEvent e) {
	// Detached so that the setText calls below do not run modifyText, which would push the values
	// straight back into the composite.
	sRow.removeModifyListener(this);
	sCol.removeModifyListener(this);
	eRow.removeModifyListener(this);
	eCol.removeModifyListener(this);

	// A null event is handled as no valid selection: the fields are blanked and the size-range
	// error is shown.
	if (e == null) {
	    // The fields are blanked only when all four are non-empty; a partly typed set is left as
	    // it is.
	    if (sRow.getText().length() > 0 && sCol.getText().length() > 0 &&
		    eRow.getText().length() > 0 && eCol.getText().length() > 0) {
		sRow.setText(""); //$NON-NLS-1$
		sCol.setText(""); //$NON-NLS-1$
		eRow.setText(""); //$NON-NLS-1$
		eCol.setText(""); //$NON-NLS-1$
	    }

	    HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
	    if (hs != null) {
		int screenRows = hs.getSizeRows();
		int screenCols = hs.getSizeCols();
		Object[] obj = { String.valueOf(screenRows),
			String.valueOf(screenCols) };
		setErrorMessage(MessageFormat.format(HatsPlugin
			.getString("Selection_range_invalid"), obj)); //$NON-NLS-1$
	    }
	} else {
	    sRow.setText(String.valueOf(e.startRow));
	    sCol.setText(String.valueOf(e.startCol));
	    eRow.setText(String.valueOf(e.endRow));
	    eCol.setText(String.valueOf(e.endCol));
	    setErrorMessage(null);
	}

	sRow.addModifyListener(this);
	sCol.addModifyListener(this);
	eRow.addModifyListener(this);
	eCol.addModifyListener(this);

	// Run after the listeners are back, so completion reflects the new field text.
	validatePageComplete();
	if (getWizard() instanceof NewScreenCombinationWizard) {
	    IController controller = 
		((NewScreenCombinationWizard)getWizard()).getController();           
	    // update the region
	    RenderingItem ri = (RenderingItem) controller.getData("TRANSFORM_RENDERING_OPTIONS"); //$NON-NLS-1$
	    // With no selection, the rendering item gets -2 in every coordinate, the same no-region
	    // sentinel that initCoordinateField skips.
	    if (ri != null) {
		if (e != null) {
		    ri.setRegion(new BlockScreenRegion(e.startRow, e.startCol, e.endRow, e.endCol));
		} else {
		    // nothing is selected, set the default
		    ri.setRegion(new BlockScreenRegion(-2, -2, -2, -2));
		}
	    }
	} 
	// Lets the rendering settings page refresh its copy of the region after each drag.
	if (getWizard() instanceof NewRenderingItemWizard) {
	    AbstractSelectRenderingWidgetPage renderingPage = 
		((NewRenderingItemWizard)getWizard()).getRenderingSettingsPage();
	    renderingPage.updateRegion(false);
	}
    }
    
    public void selectionCommitted(HostScreenSelectionEvent e) {
    }
        
    /**
     * Sends the file, host screen and terminal flag to the controller in one valuesChanged call,
     * but only when the event carries a host screen. Validation runs in every case.
     */
    public void fileChanged(CSFileSelectionEvent event) {
	if (getWizard() instanceof NewScreenCombinationWizard) {
	    HostScreen hs = event.hostScreen;
	    if (hs != null) {
		IController controller = 
			((NewScreenCombinationWizard)getWizard()).getController();           
		String[] changedIds = new String[] { 
			"TRANFORM_SCREEN_CAPTURE", //$NON-NLS-1$
			"TRANSFORM_HOST_SCREEN",  //$NON-NLS-1$
			"TRANSFORM_USE_TERMINAL_SCREEN" //$NON-NLS-1$
		};
		Object[] changedValues = new Object[] {
			screenSelectionComposite.getSelectedFile(),
			hs,
			new Boolean(screenSelectionComposite.isTerminalScreenSelected())
		};
		controller.valuesChanged(changedIds, changedValues);
	    } 
	}
        validatePageComplete();
    }
    
    public void modifyText(ModifyEvent e) {
	validatePageComplete();
	if (isPageComplete()) {
	    // These parses cannot throw here, because the page was just marked complete only after the
	    // same parses succeeded in validatePageComplete.
	    int startRow = Integer.parseInt(sRow.getText());
	    int startCol = Integer.parseInt(sCol.getText());
	    int endRow = Integer.parseInt(eRow.getText());
	    int endCol = Integer.parseInt(eCol.getText());

	    // Detach this listener while the selection is set, so selectionChanged() is not triggered
	    screenSelectionComposite.removeHostScreenListener(this);
	    screenSelectionComposite.setSelection(startRow, startCol, endRow, endCol);
	    screenSelectionComposite.addHostScreenListener(this);
	    
	    setErrorMessage(null);
	    if (getWizard() instanceof NewScreenCombinationWizard) {
		IController controller = 
		    ((NewScreenCombinationWizard)getWizard()).getController();
		RenderingItem ri = (RenderingItem) controller.getData("TRANSFORM_RENDERING_OPTIONS"); //$NON-NLS-1$
		if (ri != null) {
		    ri.setRegion(new BlockScreenRegion(startRow, startCol, endRow, endCol));
		    // The changed rendering item is reported to the controller here, after its region is
		    // replaced.
		    controller.valueChanged("TRANSFORM_RENDERING_OPTIONS", ri); //$NON-NLS-1$
		}
	    }
	} else {
	    // Detached as above, so clearing the selection does not re-enter selectionChanged and
	    // rewrite the fields the user is typing in.
	    screenSelectionComposite.removeHostScreenListener(this);
	    screenSelectionComposite.clearSelection();
	    screenSelectionComposite.addHostScreenListener(this);

	    HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
	    if (hs != null) {
		int screenRows = hs.getSizeRows();
		int screenCols = hs.getSizeCols();
		Object[] obj = { String.valueOf(screenRows),
			String.valueOf(screenCols) };
		setErrorMessage(MessageFormat.format(HatsPlugin
			.getString("Selection_range_invalid"), obj)); //$NON-NLS-1$
	    }
	}
    }

    /**
     * Empty or unparsable text gives 0, the same result as a typed 0; the other three getters
     * follow the same rule.
     */
    public int getStartRow() {
	try {
	    return Integer.parseInt(sRow.getText());
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    public int getStartCol() {
	try {
	    return Integer.parseInt(sCol.getText());
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    public int getEndRow() {
	try {
	    return Integer.parseInt(eRow.getText());
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    public int getEndCol() {
	try {
	    return Integer.parseInt(eCol.getText());
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    /**
     * Selecting all the text on focus lets the user's typing replace the old coordinate.
     */
    public void focusGained(FocusEvent e) {
	if (e.getSource() instanceof Text) {
	    ((Text) e.getSource()).selectAll();
	}
    }

    public void focusLost(FocusEvent e) {
    }

    public HostScreen getHostScreen() {
        return screenSelectionComposite.getSelectedHostScreen();
    }

    public IFile getSelectedCapturedScreenFile() {
	return screenSelectionComposite.getSelectedFile();
    }
    
    public String getRenderingSetName() {
	return screenSelectionComposite.getSelectedRenderingSet();
    }

    /**
     * Returns the same object that validatePageComplete updates, so it holds the last values that
     * passed validation.
     */
    public BlockScreenRegion getRegion() {
        return region;
    }
}
