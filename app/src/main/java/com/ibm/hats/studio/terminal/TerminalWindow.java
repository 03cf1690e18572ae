/*
 * Shows a host session, or a recorded host simulation, in an SWT/JFace window where the user
 * connects and disconnects, captures screens, records, plays, steps through and edits macros, and
 * starts screen customizations and transformations from the current screen. Host and macro work is
 * delegated to one TerminalSupport instance, which reports state changes back through
 * terminalEvent. That method and widgetSelected are the two hubs that switch toolbar items on and
 * off to match the connection and macro state. The layout nests two sash forms: the outer one
 * shows or hides the macro tree, and the inner one shows or hides a loop-wizard pane below the
 * terminal. hostSimMode is fixed in the constructor and decides which toolbar is built, the window
 * title, and which file keys the support registration that is dropped on close.
 */
package com.ibm.hats.studio.terminal;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.events.HScreenCombinationEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.rcp.ui.views.ToolBarSettings;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.HostAccess.events.MacroTreeEvent;
import com.ibm.hats.studio.HostAccess.events.MacroTreeListener;
import com.ibm.hats.studio.HostAccess.model.ActionNode;
import com.ibm.hats.studio.HostAccess.model.MacroNode;
import com.ibm.hats.studio.HostAccess.model.MacroTreeNode;
import com.ibm.hats.studio.HostAccess.model.NextScreenNode;
import com.ibm.hats.studio.HostAccess.model.NextScreenRootNode;
import com.ibm.hats.studio.HostAccess.model.ScreenNode;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.dialogs.BatchInfoDialog;
import com.ibm.hats.studio.dialogs.BatchInsertDialog;
import com.ibm.hats.studio.dialogs.BidiInputDialog;
import com.ibm.hats.studio.dialogs.InsertMacroPromptDialog;
import com.ibm.hats.studio.dialogs.MacroExtractResultsDialog;
import com.ibm.hats.studio.dialogs.MacroPromptDialog;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.perspective.actions.NewScreenCombinationEventActionDelegate;
import com.ibm.hats.studio.perspective.actions.NewScreenEventActionDelegate;
import com.ibm.hats.studio.perspective.actions.NewTransformationActionDelegate;
import com.ibm.hats.studio.preview.PreviewProcessor;
import com.ibm.hats.studio.preview.SwtTransformationProcessor;
import com.ibm.hats.studio.preview.ui.DualModePreviewComposite;
import com.ibm.hats.studio.wizards.DefineMacroScreenWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.LoopWizComposite;
import com.ibm.hats.studio.wizards.MacroExtractWizard;
import com.ibm.hats.studio.wizards.NewMacroWizard;
import com.ibm.hats.studio.wizards.NewScreenCaptureWizard;
import com.ibm.hats.studio.wizards.model.NewMacroModel;
import com.ibm.hats.studio.wizards.model.NewScreenCombinationEventModel;
import com.ibm.hats.studio.wizards.model.NewScreenEventModel;
import com.ibm.hats.studio.wizards.model.NewTransformationModel;

import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;

/**
   Terminal window for a host connection or a host simulation.
 */
public class TerminalWindow extends Window
	implements StudioConstants, TerminalListener, SelectionListener, CommonConstants,
		   FocusListener, ShellListener, MacroTreeListener, IResourceChangeListener, IResourceDeltaVisitor
{

    public static final String		Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

    /** The class name. */
    public static final String		CLASS_NAME	       = "com.ibm.hats.studio.terminal.TerminalWindow";

    /**
     * Central helper that owns the terminal widget, the host connection and the macro being
     * recorded or played; it is created first in the constructor, so every later method can rely
     * on it being set.
     */
    private TerminalSupport		support;
    /**
     * Connection file the window was opened for. Its project is the project for every macro, event
     * and capture lookup. It keys the support registration dropped on close, except in playback
     * mode 2.
     */
    private IFile			connectionFile;
    /**
     * Set only in playback modes 2 and 3, to the simulator's .hhs trace file; closing in mode 2
     * unregisters the support under this file instead of the connection file.
     */
    private IFile			simulationFile;

    /**
     * Renders the current host screen as it would look after transformation; only refreshPreview
     * drives it.
     */
    private PreviewProcessor		previewProcessor;

    /**
     * Exists only when allowScreenCustomizations was true when the contents were built; tab 0
     * holds the terminal and tab 1 the preview.
     */
    private TabFolder			tabFolder;
    private DualModePreviewComposite	previewComposite;
    private Composite			terminalComposite;

    private Composite			rightComposite;
    private Composite			rightBottomComposite;
    /**
     * Horizontal sash holding the macro tree and sf2; while sf2 is its maximized control, the
     * macro tree is hidden.
     */
    private SashForm			sf1;
    /**
     * Vertical sash with the terminal (rightComposite) above rightBottomComposite; maximizing
     * rightComposite hides the loop-wizard pane.
     */
    private SashForm			sf2;
    private MacroTree			macroTree;
    /**
     * Tracks whether the macro tree pane is showing; macroRecordClicked uses it to decide whether
     * to offer inserting into the open macro.
     */
    boolean				bShowMacroTree	= false;

    /**
     * Loop wizard shown in rightBottomComposite; recordLoopClicked disposes any previous one, so
     * at most one exists at a time.
     */
    private LoopWizComposite		wizComposite;
    /**
     * Shared by both toolbar builders; it also converts drop-down click positions to display
     * coordinates for the pop-up menus.
     */
    private ToolBar			toolbar;
    /**
     * Connect and Disconnect exist in the full toolbar and in the mode 2 playback toolbar. The
     * mode 1 recording toolbar creates neither, so code reached in that mode must null-check them.
     */
    private ToolItem			itemConnect;
    private ToolItem			itemDisconnect;
    /**
     * Created only when allowScreenCaptures is true, so every use of it is guarded by the same
     * flag.
     */
    private ToolItem			itemCaptureScreen;
    private ToolItem			itemMacroPlay;
    private ToolItem			itemMacroRecord;
    private ToolItem			itemMacroStop;
    private ToolItem			itemMacroInsertPrompt;
    private ToolItem			itemMacroInsertExtract;
    private ToolItem			itemMacroStepInto;
    private ToolItem			itemMacroStepOver;
    private ToolItem			itemMacroStepReturn;
    private ToolItem			itemMacroStepResume;
    private ToolItem			itemMacroSave;
    private ToolItem			itemMacroDefineScreen;
    private ToolItem			itemLoop;
    /**
     * The transformation, screen recognize and screen combination items are created only when
     * allowScreenCustomizations is true, and their uses repeat that check.
     */
    private ToolItem			itemTransformation;
    private ToolItem			itemScreenReco;
    private ToolItem			itemScreenCombo;
    /**
     * The batch items are not created for EJB projects, so their uses first check isEjbProject.
     */
    private ToolItem			itemBatchExtract;
    private ToolItem			itemBatchPrompt;
    private ToolItem			itemMacroOpen;
    private ToolItem			itemToggleKeypad;
    private ToolItem			itemToggleTextOIA;

    /**
     * Trace restart and stop exist only in the mode 1 recording toolbar; the code always sets them
     * to opposite enabled states.
     */
    private ToolItem			itemHostSimTraceRestart;
    private ToolItem			itemHostSimTraceStop;

    /**
     * Rebuilt each time a macro drop-down menu opens; widgetSelected compares against the latest
     * one to act on the loaded macro rather than a named one.
     */
    private MenuItem			itemPlayCurrentMacro;
    /**
     * Created by the matching-event menus; selecting one starts a new event instead of opening an
     * existing one.
     */
    private MenuItem			itemNewScreenReco;
    private MenuItem			itemNewScreenCombo;

    /**
     * When true, setFocus leaves keyboard focus where it is.
     */
    private boolean			dontFocus	       = false;
    /**
     * Non-modal dialog that collects extract results. It is reused across extract events while its
     * shell exists and is closed when the window closes.
     */
    private MacroExtractResultsDialog resultsDialog;
    /**
     * True until the first connected event, which opens the start tip once per window.
     */
    private boolean			initialConnect	       = true;
    /**
     * While this tip's shell is open, setFocus does not pull focus back to the terminal.
     */
    private TipDialog			tipDialog;

    /**
     * Prefixes stored as menu item data so one selection handler can tell what a drop-down item
     * does. The text after the prefix is a macro name or an event file name; for example,
     * "macro-play::Logon" names the macro Logon.
     */
    public final static String		MACRO_PLAY_ITEM	       = "macro-play::";
    public final static String		MACRO_OPEN_ITEM	       = "macro-open::";
    public final static String		SCREENRECO_ITEM	       = "screenreco::";
    public final static String		SCREENCOMBO_ITEM       = "screencombo::";

    public final static int		HATS_PROJECT_TERMINAL  = 1;
    public final static int		EJB_PROJECT_TERMINAL   = 2;

    private int				hostSimMode	       = 0;// 1 record, 2 replay, 3 replay instead of connection
    /**
     * Set after the first connection error dialog, so later disconnect events carrying an error
     * neither stop communication again nor repeat the dialog; connectClicked resets it.
     */
    private boolean			stopCommunicationIssued= false;
    /**
     * True only during the save prompt in handleShellCloseEvent, so answering No there does not
     * reload a macro into a window that is closing.
     */
    private boolean			terminalClosing	       = false;

    /**
     * Read when the contents and toolbar are built, so allowScreenCustomizations must be called
     * before the window is opened; it decides the preview tab and the customization items.
     */
    private boolean			allowScreenCustomizations; // default false
    /**
     * Same rule: set it through allowScreenCaptures before opening, because the capture item is
     * only created when this is true.
     */
    private boolean			allowScreenCaptures = true; // default true
    /**
     * Screen direction stored by setRTLScreenDirection; the extract handler uses it to decide
     * whether to mirror characters and which direction mark to prepend.
     */
    private boolean			bStoredRTLScreen = false;
                                   	
    /**
     * BIDI helper recomputed from the current host screen before each use. It is taken from the
     * screen's own services when present and created otherwise.
     */
    private HatsBIDIServices            hatsBidi = null; 

    /**
     * Starts from the CREATE_SCREENS_CAPTURES_PREF preference; setCaptureAllScreens writes changes
     * back to it.
     */
    private boolean captureAllScreens = HatsPlugin.getDefault().getPreferenceStore().getBoolean("CREATE_SCREENS_CAPTURES_PREF");   		
   	
    /**
     * Set by the step-into button and cleared by the first RTL macro prompt it affects; it flips
     * whether that prompt's value is reversed.
     */
    private boolean isStepInto = false;   	
   	
    /**
     * Opens a normal host connection with no simulator, so hostSimMode stays 0.
     */
    public TerminalWindow(Shell parent, IFile connectionFile)
    {
	this(parent, connectionFile, null);
    }

    /**
     * Wires a TerminalSupport to this window and, when a simulator is given, switches it into
     * recording (mode 1) or playback (modes 2 and 3). The widgets themselves are built later, by
     * createContents, when the window is opened.
     */
    public TerminalWindow(Shell parent, IFile connectionFile, HHostSimulator hostsim)
    {
	// No parent shell is passed, so the window is top-level; the parent argument is only handed on
	// to startSimulationRecording.
	super((Shell)null);
	this.connectionFile = connectionFile;

	support = new TerminalSupport(this);
	// Registers this window as the listener, so connection and macro changes come back through
	// terminalEvent.
	support.addTerminalListener(this);

	// Pure playback (mode 2) gets no connection settings; every other case, mode 3 included, hands
	// the connection file to support.
	if (hostsim == null || hostsim.getMode() != 2)
	    support.setConnectionFile(connectionFile);

	if (hostsim != null) {
	    hostSimMode = hostsim.getMode();

	    // The simulator is attached for every simulation mode before recording or playback starts.
	    support.setHostSimulation(hostsim, connectionFile);

	    if (hostSimMode == 1) {
		// Recording writes into the project's host simulation file named after the simulator.
		support
			.startSimulationRecording(StudioFunctions.getHostSimulationFile(connectionFile
				.getProject(), hostsim.getName()), parent);
	    }
	    else if (hostSimMode == 2 || hostSimMode == 3) {
		support.startSimulationPlayback(hostsim);

		// Builds <project>/<host simulation folder>/<name>.hhs; a simulator named Trace1 gives
		// Trace1.hhs.
		IFile hostsimFile = connectionFile.getProject().getFolder(PathFinder.getHostSimulationFolder(connectionFile.getProject())).getFile(support.getHostSimulator().getName() + "." + "hhs");

		if (hostsimFile != null)
		    simulationFile = hostsimFile;
	    }
	}

	// The preview processor is bound to the support's project and is created even when no preview
	// tab will be shown.
	previewProcessor = new PreviewProcessor(support.getProject(), null);

	if (StudioFunctions.isMirroredHATS())
	{
	    // A mirrored studio opens the terminal right to left; otherwise the same styles are used
	    // without RIGHT_TO_LEFT.
	    setShellStyle(SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.TITLE | SWT.BORDER | SWT.RESIZE
                    | SWT.RIGHT_TO_LEFT);

	}
	else
	    setShellStyle(SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.TITLE | SWT.BORDER | SWT.RESIZE);
    }
    /**
     * Titles the shell by hostSimMode. Live sessions and recording use the connection name without
     * its extension. Playback uses the .hhs name. Playback instead of a connection uses both.
     */
    public void configureShell(Shell shell)
    {
	super.configureShell(shell);
	if (hostSimMode == 0) {
	    shell.setText(HatsPlugin.getString("TERMINAL_TITLE", CommonFunctions.removeFileExtension(connectionFile
		    .getName())));
	}
	else if (hostSimMode == 1) {
	    shell.setText(HatsPlugin.getString("TERMINAL_HOST_SIMULATION_RECORD_TITLE", CommonFunctions
		    .removeFileExtension(connectionFile.getName())));
	}
	else if (hostSimMode == 2) {
	    shell.setText(HatsPlugin.getString("TERMINAL_HOST_SIMULATION_PLAYBACK_TITLE", support.getHostSimulator().getName() + "." + "hhs"));
	}
	else if (hostSimMode == 3) {
	    shell.setText(HatsPlugin.getString("TERMINAL_HOST_SIMULATION_INSTEAD_OF_CONNECTION_TITLE", CommonFunctions.removeFileExtension(connectionFile.getName()), support.getHostSimulator().getName() + "." + "hhs"));
	}

	shell.setImage(HatsPlugin.getImage("images/terminal.gif"));

	// Listening to the shell lets shellClosed unregister the workspace listener.
	shell.addShellListener(this);

    }
    /**
     * Builds a two-tab folder (terminal, preview) only when customizations are allowed, and
     * otherwise just the terminal area; JFace calls this once while opening the window.
     */
    public Control createContents(Composite parent)
    {
	GridLayout layout = new GridLayout(1, false);
	parent.setLayout(layout);

	if (allowScreenCustomizations)
	{
	    tabFolder = new TabFolder(parent, SWT.NULL);
	    GridData gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    gridData.grabExcessHorizontalSpace = true;
	    gridData.verticalAlignment = GridData.FILL;
	    gridData.grabExcessVerticalSpace = true;
	    tabFolder.setLayoutData(gridData);

	    // Tab order matters: widgetSelected refreshes the preview when index 1 is selected.
	    terminalComposite = createTerminalArea(tabFolder);
	    TabItem item1 = new TabItem(tabFolder, SWT.NULL);
	    item1.setText(HatsPlugin.getString("TERMINAL_TAB"));
	    item1.setToolTipText(HatsPlugin.getString("TERMINAL_TAB_TOOLTIP"));
	    item1.setControl(terminalComposite);

	    Composite composite = createPreviewArea(tabFolder);
	    TabItem item2 = new TabItem(tabFolder, SWT.NULL);
	    item2.setText(HatsPlugin.getString("TERMINAL_SHOW_PREVIEW"));
	    item2.setToolTipText(HatsPlugin.getString("TERMINAL_SHOW_PREVIEW_TOOLTIP"));
	    item2.setControl(composite);

	    // Tab switches reach widgetSelected with tabFolder as the source.
	    tabFolder.addSelectionListener(this);
	    return tabFolder;
	}
	else
	{
	    return createTerminalArea(parent);
	}
    }
    /**
     * Builds the toolbar, macro tree and terminal in a fixed order and then connects. The toggle
     * buttons read keypad and OIA state from the terminal that createScreenArea makes, so that
     * step must come first.
     */
    protected Composite createTerminalArea(Composite parent)
    {
	Composite terminalComposite = new Composite(parent, SWT.NULL);
	GridLayout gl = new GridLayout();
	terminalComposite.setLayout(gl);
	terminalComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

	// Any simulator selects the simulation toolbar, which falls back to the full toolbar in mode
	// 3.
	if (support.getHostSimulator() != null)
	{
	    createHostSimToolBar(terminalComposite);
	}
	else
	{
	    createToolBar(terminalComposite);
	}

	sf1 = new SashForm(terminalComposite, SWT.HORIZONTAL);
	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns = 2;
	sf1.setLayout(gridLayout);
	sf1.setLayoutData(new GridData(GridData.FILL_BOTH));

	// The tree reports edits through macroTreeChanged and node selection through widgetSelected,
	// which then enables the step buttons.
	macroTree = new MacroTree(sf1, support);
	macroTree.addMacroTreeListener(this);
	InfopopUtil.setHelp(macroTree, "com.ibm.hats.doc.hats0583");
	macroTree.addSelectionListener(this);
	
	sf2 = new SashForm(sf1, SWT.VERTICAL);
	sf2.setOrientation(SWT.VERTICAL);
	int style = 0;
	// When the default locale string contains "ar", for example "ar_EG", the terminal composite is
	// forced left to right so the host screen is laid out unmirrored.
	if (Locale.getDefault().toString().toLowerCase().indexOf("ar") != -1)
		style = SWT.LEFT_TO_RIGHT;
	rightComposite = new Composite(sf2, style);
	rightComposite.setLayout(new TerminalWindowLayout());

	rightBottomComposite = new Composite(sf2, SWT.BORDER);
	GridLayout gridLayout3 = new GridLayout();
	rightBottomComposite.setLayout(gridLayout3);
	rightBottomComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

	// Starts with both the macro tree and the loop pane hidden; showMacroTree and
	// recordLoopClicked undo these.
	sf1.setMaximizedControl(sf2);
	sf2.setMaximizedControl(rightComposite);

	createScreenArea(rightComposite);
	// Must follow createScreenArea, since it reads keypad and textual OIA visibility from the
	// terminal.
	setToggleButtonsState();

	// The session connects as soon as the area is built; the resulting connected event enables the
	// toolbar.
	support.doConnect();

	return terminalComposite;
    }
    
    /**
     * Preview tab: a refresh button above a DualModePreviewComposite that refreshPreview fills.
     */
    protected Composite createPreviewArea(Composite parent)
    {
	Composite composite = new Composite(parent, SWT.NULL);
	GridLayout layout = new GridLayout();
	layout.marginHeight = 2;
	layout.marginWidth = 2;
	layout.verticalSpacing = 2;
	layout.horizontalSpacing = 2;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_BOTH));

	ToolBar toolbar;
	toolbar = new ToolBar(composite, SWT.FLAT | SWT.LEFT);
	GridData gridData = new GridData();
	gridData.horizontalAlignment = GridData.END;
	toolbar.setLayoutData(gridData);

	ToolItem itemRefresh = new ToolItem(toolbar, SWT.PUSH);
	itemRefresh.setImage(HatsPlugin.getImage("images/refresh.gif"));
	itemRefresh.setToolTipText(HatsPlugin.getString("Refresh_tooltip"));
	itemRefresh.addSelectionListener(new SelectionAdapter()
	{
	    public void widgetSelected(SelectionEvent event)
	    {
		refreshPreview();
	    }
	});

	Label separator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
	separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	previewComposite = new DualModePreviewComposite(composite, SWT.NULL, getProject());
	previewComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

	return composite;
    }
    /**
     * Marks the macro changed only on the first tree edit; once Save is enabled, later edits find
     * it enabled and skip the call.
     */
    public void macroTreeChanged(MacroTreeEvent event)
    {
	if (itemMacroSave.isEnabled() == false)
	{
	    support.setMacroChanged(true);
	    itemMacroSave.setEnabled(true);
	}
    }
    /**
     * Reveals the macro tree with 20% of the width, leaving 80% for the terminal side; a second
     * call does nothing.
     */
    private void showMacroTree()
    {
	if (bShowMacroTree == false)
	{
	    bShowMacroTree = true;
	    sf1.setMaximizedControl(null);
	    sf1.setWeights(new int[] { 20, 80 });
	    sf1.layout(true);
	}
    }

    /**
     * Closes the open macro. While a macro records or plays, it stops it only if the save prompt
     * returns 0 (not cancelled) and returns either way. Otherwise it prompts only when Save is
     * enabled, and it closes even if that prompt was cancelled.
     */
    public void closeMacro(boolean allowCancel)
    {

	if (support.isRecordingMacro() || support.isPlayingMacro())
	{
	    if (promptForSave(true) == 0)
	    {
		macroStopClicked();
		// A synthetic macro-stopped event (type 12) resets the toolbar as if support had reported
		// the stop.
		terminalEvent(new TerminalEvent(12, this));

		slamMacroTreeWindowShut();
	    }
	    return;
	}
	if (itemMacroSave.getEnabled())
	    promptForSave(allowCancel);

	slamMacroTreeWindowShut();
    }
    
    /**
     * Hides the macro tree, drops the macro from support, and disables Save and the step buttons,
     * all without any prompt.
     */
    public void slamMacroTreeWindowShut(){
	bShowMacroTree = false;
	sf1.setMaximizedControl(sf2);
	sf1.layout(true);
	support.setHodMacro(null);
	itemMacroSave.setEnabled(false);
	enableDebugItems(false);
    }
    
    /**
     * Sizes the window from the display. A wide display (ratio at least 1.2) gets 80% of its
     * height and a 4:3 width: 1920x1080 gives ratio 1.78, height 864 and width (int)(1.3333*864) =
     * 1151. A narrower one gets 75% of its width and a 3:4 height: 1024x1024 gives width 768 and
     * height 576.
     */
    public Point getInitialSize()
    {
	Rectangle bounds = this.getDisplay().getBounds();
	double ratio = (double)bounds.width/bounds.height;
	
	int height = 0;
	int width = 0;
	
	if (ratio >= 1.2)
	{
	    // aspect ratio higher than 1.2 is considered wide screen
	    height = (int)(bounds.height * 0.8);
	    width = (int)(1.3333 * height);
	}
	else 
	{
	    // narrower screens
	    width = (int)(bounds.width * 0.75);
	    height = (int)(0.75*width);
	}
	
	Point result = new Point(width, height);
	return result;
    }

    protected Point getInitialLocation(Point initialSize)
    {
        return super.getInitialLocation(initialSize);
    }

    /**
     * Builds the full toolbar. Only Connect and the two toggles start enabled; terminalEvent
     * enables the rest on connect. Which optional items exist depends on allowScreenCaptures,
     * allowScreenCustomizations and whether the project is an EJB project, and every later use
     * repeats the same check.
     */
    private void createToolBar(Composite parent)
    {
	// create toolbar for actions
	toolbar = new ToolBar(parent, SWT.WRAP | SWT.FLAT);

	    itemConnect = new ToolItem(toolbar, SWT.PUSH);
	if (hostSimMode==3) 
	    itemConnect.setImage(HatsPlugin.getImage("images/connect.gif"));
	else
	    itemConnect.setImage(HatsPlugin.getImage("images/connect.gif"));
	itemConnect.setToolTipText(HatsPlugin.getString("TERMINAL_CONNECT"));
	itemConnect.addSelectionListener(this);
	itemConnect.setEnabled(true);

	    itemDisconnect = new ToolItem(toolbar, SWT.PUSH);
	if (hostSimMode==3) 
	    itemDisconnect.setImage(HatsPlugin.getImage("images/disconnect.gif"));
	else
	    itemDisconnect.setImage(HatsPlugin.getImage("images/disconnect.gif"));
	itemDisconnect.setToolTipText(HatsPlugin.getString("TERMINAL_DISCONNECT"));
	itemDisconnect.addSelectionListener(this);
	itemDisconnect.setEnabled(false);

	new ToolItem(toolbar, SWT.SEPARATOR);

	if (allowScreenCaptures)
	  {
	    itemCaptureScreen = new ToolItem(toolbar, SWT.PUSH);
   	    itemCaptureScreen.setImage(HatsPlugin.getImage("images/newCapturedScreen.gif"));
   	    itemCaptureScreen.setToolTipText(HatsPlugin.getString("TERMINAL_CAPTURE_SCREEN"));
	    itemCaptureScreen.addSelectionListener(this);
	    itemCaptureScreen.setEnabled(false);

	    new ToolItem(toolbar, SWT.SEPARATOR);
	  }

	if (allowScreenCustomizations)
	{
	    // Drop-down items: clicking the arrow lists the events matching the current screen, while
	    // clicking the button starts a new one.
	    itemScreenReco = new ToolItem(toolbar, SWT.DROP_DOWN);
	    itemScreenReco.setImage(HatsPlugin.getImage("images/newScreenRec.gif"));
	    itemScreenReco.setToolTipText(HatsPlugin.getString("TERMINAL_SCREEN_CUSTOMIZATIONS"));
	    itemScreenReco.addSelectionListener(this);
	    itemScreenReco.setEnabled(false);

	    itemScreenCombo = new ToolItem(toolbar, SWT.DROP_DOWN);
	    itemScreenCombo.setImage(HatsPlugin.getImage("images/newScreenCombo.gif"));
	    itemScreenCombo.setToolTipText(HatsPlugin.getString("TERMINAL_SCREEN_COMBINATIONS") );     
	    itemScreenCombo.addSelectionListener(this);
	    itemScreenCombo.setEnabled(false);

	    itemTransformation = new ToolItem(toolbar, SWT.PUSH);
	    itemTransformation.setImage(HatsPlugin.getImage("images/newTransformation.gif"));
	    itemTransformation.setToolTipText(HatsPlugin.getString("TERMINAL_TRANSFORMATIONS") );     	
	    itemTransformation.addSelectionListener(this);
	    itemTransformation.setEnabled(false);

	    new ToolItem(toolbar, SWT.SEPARATOR);
	} 

	// Open and Play are drop-downs whose arrow lists the loaded macro and every macro of the
	// project.
	itemMacroOpen = new ToolItem(toolbar, SWT.DROP_DOWN);
	itemMacroOpen.setImage(HatsPlugin.getImage("images/macroOpen.gif"));
	itemMacroOpen.setToolTipText(HatsPlugin.getString("TERMINAL_OPEN_MACRO"));
	itemMacroOpen.addSelectionListener(this);
	itemMacroOpen.setEnabled(false);

	itemMacroPlay = new ToolItem(toolbar, SWT.DROP_DOWN);
	itemMacroPlay.setImage(HatsPlugin.getImage("images/macroPlay.gif"));
	itemMacroPlay.setToolTipText(HatsPlugin.getString("TERMINAL_PLAY_MACRO"));
	itemMacroPlay.addSelectionListener(this);
	itemMacroPlay.setEnabled(false);

	itemMacroRecord = new ToolItem(toolbar, SWT.PUSH);
	itemMacroRecord.setImage(HatsPlugin.getImage("images/macroRecord.gif"));
	itemMacroRecord.setToolTipText(HatsPlugin.getString("TERMINAL_RECORD_MACRO_TOOLTIP"));
	itemMacroRecord.addSelectionListener(this);
	itemMacroRecord.setEnabled(false);

	itemMacroStop = new ToolItem(toolbar, SWT.PUSH);
	itemMacroStop.setImage(HatsPlugin.getImage("images/macroStop.gif"));
	itemMacroStop.setToolTipText(HatsPlugin.getString("TERMINAL_STOP_MACRO"));
	itemMacroStop.addSelectionListener(this);
	itemMacroStop.setEnabled(false);

	itemMacroSave = new ToolItem(toolbar, SWT.PUSH);
	itemMacroSave.setImage(HatsPlugin.getImage("images/macroSave.gif"));
	itemMacroSave.setToolTipText(HatsPlugin.getString("TERMINAL_SAVE_MACRO"));
	itemMacroSave.addSelectionListener(this);
	itemMacroSave.setEnabled(false);

	new ToolItem(toolbar, SWT.SEPARATOR);

	// The step buttons are driven by enableDebugItems, which looks at the tree selection.
	itemMacroStepInto = new ToolItem(toolbar, SWT.PUSH);
	itemMacroStepInto.setImage(HatsPlugin.getImage("images/stepinto.gif"));
	itemMacroStepInto.setToolTipText(HatsPlugin.getString("TERMINAL_STEP_INTO"));
	itemMacroStepInto.addSelectionListener(this);
	itemMacroStepInto.setEnabled(false);

	itemMacroStepOver = new ToolItem(toolbar, SWT.PUSH);
	itemMacroStepOver.setImage(HatsPlugin.getImage("images/stepover.gif"));
	itemMacroStepOver.setToolTipText(HatsPlugin.getString("TERMINAL_STEP_OVER"));
	itemMacroStepOver.addSelectionListener(this);
	itemMacroStepOver.setEnabled(false);

	itemMacroStepReturn = new ToolItem(toolbar, SWT.PUSH);
	itemMacroStepReturn.setImage(HatsPlugin.getImage("images/stepreturn.gif"));
	itemMacroStepReturn.setToolTipText(HatsPlugin.getString("TERMINAL_STEP_RETURN"));
	itemMacroStepReturn.addSelectionListener(this);
	itemMacroStepReturn.setEnabled(false);

	itemMacroStepResume = new ToolItem(toolbar, SWT.PUSH);
	itemMacroStepResume.setImage(HatsPlugin.getImage("images/resume.gif"));
	itemMacroStepResume.setToolTipText(HatsPlugin.getString("TERMINAL_RESUME"));
	itemMacroStepResume.addSelectionListener(this);
	itemMacroStepResume.setEnabled(false);

	new ToolItem(toolbar, SWT.SEPARATOR);

	// Define screen, prompt, extract and loop are enabled only by the recording event.
	itemMacroDefineScreen = new ToolItem(toolbar, SWT.PUSH);
	itemMacroDefineScreen.setImage(HatsPlugin.getImage("images/defineScreen.gif"));
	itemMacroDefineScreen.setToolTipText(HatsPlugin.getString("TERMINAL_DEFINE_SCREEN"));
	itemMacroDefineScreen.addSelectionListener(this);
	itemMacroDefineScreen.setEnabled(false);

	itemMacroInsertPrompt = new ToolItem(toolbar, SWT.PUSH);
	itemMacroInsertPrompt.setImage(HatsPlugin.getImage("images/macroPrompt.gif"));
	itemMacroInsertPrompt.setToolTipText(HatsPlugin.getString("TERMINAL_INSERT_PROMPT"));
	itemMacroInsertPrompt.addSelectionListener(this);
	itemMacroInsertPrompt.setEnabled(false);

	itemMacroInsertExtract = new ToolItem(toolbar, SWT.PUSH);
	itemMacroInsertExtract.setImage(HatsPlugin.getImage("images/macroExtract.gif"));
	itemMacroInsertExtract.setToolTipText(HatsPlugin.getString("TERMINAL_INSERT_EXTRACT"));
	itemMacroInsertExtract.addSelectionListener(this);
	itemMacroInsertExtract.setEnabled(false);

	itemLoop = new ToolItem(toolbar, SWT.PUSH);
	itemLoop.setImage(HatsPlugin.getImage("images/loop.gif"));
	itemLoop.setToolTipText(HatsPlugin.getString("TERMINAL_RECORD_LOOP"));
	itemLoop.addSelectionListener(this);
	itemLoop.setEnabled(false);

	new ToolItem(toolbar, SWT.SEPARATOR);

	if (!StudioFunctions.isEjbProject(support.getProject()))
	{
	    itemBatchPrompt = new ToolItem(toolbar, SWT.PUSH);
	    itemBatchPrompt.setImage(HatsPlugin.getImage("images/macroPromptAll.gif"));
	    itemBatchPrompt.setToolTipText(HatsPlugin.getString("TERMINAL_BATCH_PROMPT"));
	    itemBatchPrompt.addSelectionListener(this);
	    itemBatchPrompt.setEnabled(false);

	    itemBatchExtract = new ToolItem(toolbar, SWT.PUSH);
	    itemBatchExtract.setImage(HatsPlugin.getImage("images/macroExtractAll.gif"));
	    itemBatchExtract.setToolTipText(HatsPlugin.getString("TERMINAL_BATCH_EXTRACT"));
	    itemBatchExtract.addSelectionListener(this);
	    itemBatchExtract.setEnabled(false);
            
            new ToolItem(toolbar, SWT.SEPARATOR);
	}

	// Check-style items whose selection state mirrors keypad and textual OIA visibility.
	itemToggleKeypad = new ToolItem(toolbar, SWT.CHECK);
	itemToggleKeypad.setImage(HatsPlugin.getImage("images/keypad.gif"));
	itemToggleKeypad.addSelectionListener(this);
	itemToggleKeypad.setEnabled(true);

	itemToggleTextOIA = new ToolItem(toolbar, SWT.CHECK);
	itemToggleTextOIA.setImage(HatsPlugin.getImage("images/textOIA.gif"));
	itemToggleTextOIA.addSelectionListener(this);
	itemToggleTextOIA.setEnabled(true);
    }

    /**
     * Builds the reduced toolbar for host simulation. Recording gets restart and stop trace,
     * playback gets connect and disconnect, and both get the two toggles. Mode 3 uses the full
     * toolbar instead.
     */
    private void createHostSimToolBar(Composite terminalComposite)
    {
	if (hostSimMode==3) {
	    createToolBar(terminalComposite);
	    return;
	}

	// create toolbar for actions
	toolbar = new ToolBar(terminalComposite, SWT.WRAP | SWT.FLAT);
	if (hostSimMode==1) {
	    itemHostSimTraceRestart = new ToolItem(toolbar, SWT.PUSH);
	    itemHostSimTraceRestart.setImage(HatsPlugin.getImage("images/macroPlay.gif"));
	    itemHostSimTraceRestart.setToolTipText(HatsPlugin
		    .getString("TERMINAL_HOST_SIMULATION_RECORD_RESTART"));
	    itemHostSimTraceRestart.addSelectionListener(this);
	    // Restart starts disabled and stop enabled, because recording is already running when the
	    // window opens.
	    itemHostSimTraceRestart.setEnabled(false);

	    itemHostSimTraceStop = new ToolItem(toolbar, SWT.PUSH);
	    itemHostSimTraceStop.setImage(HatsPlugin.getImage("images/hostsimstop.gif"));
	    itemHostSimTraceStop.setToolTipText(HatsPlugin.getString("TERMINAL_HOST_SIMULATION_RECORD_STOP"));
	    itemHostSimTraceStop.addSelectionListener(this);
	    itemHostSimTraceStop.setEnabled(true);

	    new ToolItem(toolbar, SWT.SEPARATOR);
	}

	if (hostSimMode==2) {
	    itemConnect = new ToolItem(toolbar, SWT.PUSH);
	    itemConnect.setImage(HatsPlugin.getImage("images/connect.gif"));
	    itemConnect.setToolTipText(HatsPlugin.getString("TERMINAL_CONNECT"));
	    itemConnect.addSelectionListener(this);
	    itemConnect.setEnabled(true);

	    itemDisconnect = new ToolItem(toolbar, SWT.PUSH);
	    itemDisconnect.setImage(HatsPlugin.getImage("images/disconnect.gif"));
	    itemDisconnect.setToolTipText(HatsPlugin.getString("TERMINAL_DISCONNECT"));
	    itemDisconnect.addSelectionListener(this);
	    itemDisconnect.setEnabled(false);

	    new ToolItem(toolbar, SWT.SEPARATOR);
	}

	itemToggleKeypad = new ToolItem(toolbar, SWT.CHECK);
	itemToggleKeypad.setImage(HatsPlugin.getImage("images/keypad.gif"));
	itemToggleKeypad.addSelectionListener(this);
	itemToggleKeypad.setEnabled(true);

	itemToggleTextOIA = new ToolItem(toolbar, SWT.CHECK);
	itemToggleTextOIA.setImage(HatsPlugin.getImage("images/textOIA.gif"));
	itemToggleTextOIA.addSelectionListener(this);
	itemToggleTextOIA.setEnabled(true);

    }
    /**
     * Asks support to create the terminal inside rightComposite, the same composite the only
     * caller passes as parent.
     */
    private void createScreenArea(Composite parent)
    {
	support.getTerminal(rightComposite);
    }
    /**
     * Asks whether to save unsaved macro edits and returns 0 to go on or 1 to abort. Cancel (index
     * 2) or closing the dialog (-1) gives 1. Yes saves. No reloads the saved macro, unless the
     * window is closing, and clears the changed and recording flags. Without unsaved edits it
     * returns 0 at once.
     */
    public int promptForSave(boolean allowCancelOption)
    {
	int ii = 0;
	if (support.isMacroChanged())
	{
	    // Create the button strings.
	    String[] sButtons;
	    MessageDialog msgDlg;
	    int iBut;
	    // Without allowCancelOption, only Yes and No are offered, but closing the dialog still
	    // yields -1 and therefore 1.
	    if (allowCancelOption)
		sButtons = new String[] { HatsPlugin.getString("Yes_label"), HatsPlugin.getString("No_label"), HatsPlugin.getString("Cancel_button") };
	    else
		sButtons = new String[] { HatsPlugin.getString("Yes_label"), HatsPlugin.getString("No_label") };

	    msgDlg = new MessageDialog(getShell(), HatsPlugin.getString("Save_on_exit_title"),
		    null, HatsPlugin.getString("Save_on_exit_message"),
		    MessageDialog.QUESTION,
		    sButtons, 0);

	    iBut = msgDlg.open();

	    if (iBut == 2 || iBut == -1)
		ii = 1;
	    else if (iBut == 0)
	    {

		// The listener is removed while saving so that visit does not treat the window's own write
		// as an outside change and ask to reload; it is added again afterwards.
		getProject().getWorkspace().removeResourceChangeListener(this);
		support.saveMacro();
		getProject().getWorkspace().addResourceChangeListener(this);
	    }
	    else if (iBut == 1)
	    {
		// A closing window has no view to refresh, so the reload is skipped.
		if (terminalClosing == false)
		{
		    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		    try {
			// reload the saved macro to drop the unsaved changes
			HMacro macro = loader.getMacro(getProject().getName(), support.getHMacro().getName());
			// A null or failing reload leaves the tree as it is; the flags below are still
			// cleared.
			if (macro != null) {
			    setMacroVisible(macro, false);
			}
		    } catch (Exception me) {
			// the macro could not be reloaded
		    }
		}
		support.setMacroChanged(false);
		support.clearRecordingMacroFlag();
	    }

	}

	return ii;
    }

    /**
     * Returns true when the user agrees to overwrite the existing trace.
     */
    public boolean promptForRestartSimulationRecording()
    {
	return MessageDialog.openQuestion(getShell(), HatsPlugin
		.getString("Overwrite_Host_Simulation_Title"), HatsPlugin
		.getString("Overwrite_Host_Simulation_Desc"));
    }

    /**
     * Asks what to do with the recorded trace and returns 0 to save, 1 to discard or 2 to cancel.
     * The cancel button is offered only while connected. The toggle asks whether to close the
     * terminal afterwards, and it is stored as a preference only when the answer is not cancel.
     */
    public int promptForSimulationRecording(boolean isToolItemAction)
    {
	// Create the button strings.

	int ii = 0;
	String[] sButtons;
	if (support.isConnected())
	{
	    sButtons = new String[] { HatsPlugin.getString("Stop_trace_recording_save"),
		    HatsPlugin.getString("Stop_trace_recording_discard"),
		    HatsPlugin.getString("Stop_trace_recording_cancel")+" " };
	}
	else {
	sButtons = new String[] { HatsPlugin.getString("Stop_trace_recording_save"),
		    HatsPlugin.getString("Stop_trace_recording_discard") };
	}

	// add question "Close Terminal?" with "save the preference" check box
	boolean closeTerminal = HatsPlugin.getDefault().getPreferenceStore().getBoolean("HOSTSIM_PREF_CLOSE_TERMINAL_WHEN_STOP_RECORDING")
		|| !isToolItemAction; // always close terminal when not stopped from the toolbar

	MessageDialogWithToggle msgDlg = new MessageDialogWithToggle(getShell(), HatsPlugin
		.getString("Stop_trace_recording_on_exit_title"), HatsPlugin
		.getImage("images/hats.gif"), HatsPlugin
		.getString("Stop_trace_recording_on_exit_message"), MessageDialog.QUESTION,
		sButtons, 0, HatsPlugin.getString("Close_terminal_window_message"), closeTerminal);

	msgDlg.open();

	// Keeps the remainder of the return code modulo 256 and reads it as the index into sButtons.
	ii = msgDlg.getReturnCode() % 256;

	// Closing the dialog (-1) counts as cancel.
	if (ii == -1) {	  
	  ii = 2;
	}

	if (ii < 2) {
	  closeTerminal = msgDlg.getToggleState();
	  HatsPlugin.getDefault().getPreferenceStore().setValue("HOSTSIM_PREF_CLOSE_TERMINAL_WHEN_STOP_RECORDING",
							      closeTerminal);
	}

	return ii;
    }

    /**
     * Ends a running trace recording (mode 1, simulator state 1). It returns 2 when the window
     * must stay open and otherwise 0 or 1. An empty trace returns 1 with no question. Otherwise it
     * asks, stops recording, saves on 0, and then either stops the simulator (closing the window
     * when called from the toolbar) or keeps the window open with Restart enabled.
     */
    public int promptForStopSimulation(boolean isToolItemAction)
    {
	int iBut = 1;

	if (hostSimMode == 1 && support.getSimulatorState() == 1)
	{
	    ByteArrayOutputStream baos = (ByteArrayOutputStream) support.getHostSimulator().getTraceOutputStream();
	    // No recorded bytes means there is nothing to save, so the caller may close without a
	    // question.
	    if (baos == null || baos.size() == 0)
		return iBut;

		iBut = promptForSimulationRecording(isToolItemAction);

	    // Read after the prompt, so it reflects the toggle the user just stored.
	    boolean closeTerminal = HatsPlugin.getDefault().getPreferenceStore().getBoolean("HOSTSIM_PREF_CLOSE_TERMINAL_WHEN_STOP_RECORDING");
		if (iBut == 2) {
		  return iBut;
		}

	    // Recording stops for both save and discard; only save writes the file and expands it in
	    // the project tree.
	    support.stopSimulationRecording();

	    if (iBut == 0)
	    {
		IFile file = support.saveSimulation();
		if (file != null)
		    StudioFunctions.expandHostSimulationNode(getProject(), file);
	    }

	    if (closeTerminal) {
		support.stopHostSimulator();
		if (isToolItemAction) {
		    handleShellCloseEvent();
		}
	    }
	    else {
		// Returning 2 makes handleShellCloseEvent keep the window open, and the trace buttons swap
		// so recording can be restarted.
		iBut = 2;

		itemHostSimTraceStop.setEnabled(false);
		itemHostSimTraceRestart.setEnabled(true);
	    }
	}
	return iBut;
    }

    /**
     * Closes the window after settling any simulation and unsaved macro, returning early with the
     * window open if the user cancels either question. Teardown runs in this order: save on close,
     * results dialog, listener removal, disconnect, terminal disposal, unregistering the support,
     * then the JFace close.
     */
    public void handleShellCloseEvent()
    {

	if (support.getHostSimulator() != null)
	{
	    // Playback simulators are stopped without a question.
	    if (hostSimMode == 2 || hostSimMode == 3)
	    {
		support.stopHostSimulator();
	    }
	    else if (hostSimMode == 1 && support.getSimulatorState() != 0)
	    {
		int iBut = promptForStopSimulation(false); // not a ToolItem action
		if (iBut == 2)
		{
		    return;
		}
	    }
	}

	terminalClosing = true;

	// terminalClosing is set only around this prompt, so answering No skips reloading the macro.
	int ii = promptForSave(true);

	terminalClosing = false;

	if (ii != 0)
	    return;

	support.saveMacroOnClose(false);
	if (resultsDialog != null)
	    resultsDialog.close();

	support.removeTerminalListener(this);
	support.doDisconnect();
	support.disposeTerminal();

	// Mode 2 unregisters under the trace file; every other mode unregisters under the connection
	// file.
	if (hostSimMode == 2 && simulationFile != null) {
	  TerminalSupport.unregisterSupporter(simulationFile);
	}
	else {
	    TerminalSupport.unregisterSupporter(getConnectionFile());
	}

	super.handleShellCloseEvent();
    }
    
    /**
     * Tears the window down like handleShellCloseEvent, but with no questions and no macro saving,
     * and then closes it.
     */
    public void hangItUp(){
	if (resultsDialog != null)
	    resultsDialog.close();

	support.removeTerminalListener(this);
	support.doDisconnect();
	support.disposeTerminal();

	if (hostSimMode == 2 && simulationFile != null) {
	    TerminalSupport.unregisterSupporter(simulationFile);
	  }
	  else {
	      TerminalSupport.unregisterSupporter(getConnectionFile());
	  }

	close();
    }
    /**
     * Gives the terminal keyboard focus only when it is connected, no debug play runs, no tip
     * dialog is open and the shell is alive, so open dialogs and stepping keep their focus.
     */
    public void setFocus()
    {
	 if (support.getTerminal() != null && dontFocus == false && 
		support.isPlayingDebug() == false &&
		support.isConnected() &&
		(tipDialog == null || tipDialog.getShell() == null || tipDialog.getShell().isDisposed()) &&
		(getShell() != null && !getShell().isDisposed())
		)
    support.getTerminal().requestFocus();
    }

    /**
     * Handles connect (type 1) and disconnect (type 2) events while a simulator runs in mode 1 or
     * 2; other types are ignored here.
     */
    private void hostSimulatorEvent(TerminalEvent event)
    {
	if (event.getType() == 1) // connected
	{
	    if (hostSimMode == 2)
	    {
		itemConnect.setEnabled(false);
		itemDisconnect.setEnabled(true);

	    }
	}
	else if (event.getType() == 2) // disconnected
	{
	    if (hostSimMode == 1)
	    {
		// A disconnect from the simulator itself, while support is not connected and the simulator
		// state is 1, is reported as a failed connection. The recording toolbar has no Connect or
		// Disconnect, hence the null checks.
		if (support.isConnected() == false && event.getSourceEvent() instanceof HHostSimulator.HostSimulatorEvent &&
		    support.getHostSimulator() != null &&  
			support.getHostSimulator().getState() == 1)
		{
		    if (itemConnect != null)
			itemConnect.setEnabled(true);
		    if (itemDisconnect != null)
			itemDisconnect.setEnabled(false);

		    // the connection failed while recording
		    MessageDialog.openError(getShell(), HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_TITLE"),
			    HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_MESSAGE"));
		}
	    }
	    else if (hostSimMode == 2)
	    {
		itemConnect.setEnabled(true);
		itemDisconnect.setEnabled(false);
	    }
	}
    }

    /**
     * Central state handler for TerminalSupport events, keyed by numeric type: 1 connected, 2
     * disconnected, 10 playing, 11 recording, 12 stopped, 13 prompt, 14 extract, 4 invalid setting
     * and 17 launch URL, plus 18, 19 and 21, which touch the save and loop items. Each branch sets
     * the toolbar so that only actions valid in the new state can be clicked. closeMacro,
     * macroStopClicked and the type 4 branch also call it with synthetic events.
     */
    public void terminalEvent(TerminalEvent event)
    {

	// Simulation modes 1 and 2 have the reduced toolbar, so their events go to hostSimulatorEvent;
	// mode 3 has the full toolbar and is handled here.
	if (support.getHostSimulator() != null && hostSimMode != 3)
	{
	    hostSimulatorEvent(event);
	    return;
	}

	// Stops once the toolbar has been disposed; Connect stands for all items, since SWT disposes
	// them together with their toolbar.
	if (itemConnect.isDisposed())
	    return;

	// A connect reported while a macro plays, records or debugs changes nothing, so those modes
	// keep their own button state.
	if (event.getType() == 1 && support.isPlayingMacro() == false &&
		support.isRecordingMacro() == false && support.isPlayingDebug() == false)
	{
	    // connected
	    itemConnect.setEnabled(false);
	    itemDisconnect.setEnabled(true);
	    
	    if (allowScreenCaptures)
		    itemCaptureScreen.setEnabled(true);        
        
	    if (allowScreenCustomizations)
	    {
		itemTransformation.setEnabled(true);      
		itemScreenReco.setEnabled(true);
		itemScreenCombo.setEnabled(true);
	    }
	    enableDebugItems(true);
	    boolean enableItem = false;
	    // Play and Open need either a loaded macro or at least one macro in the project.
	    Vector v = StudioFunctions.getMacros(getProject());

	    if (support.getMacro() != null || !v.isEmpty())
		enableItem = true;
	    itemMacroPlay.setEnabled(enableItem);
	    itemMacroOpen.setEnabled(enableItem);
	    itemMacroStop.setEnabled(false);
	    itemMacroSave.setEnabled(support.isMacroChanged());
	    itemMacroRecord.setEnabled(true);
	    itemMacroInsertPrompt.setEnabled(false);
	    itemMacroInsertExtract.setEnabled(false);
	    itemLoop.setEnabled(false);

	    // The start tip opens only on the window's first connection.
	    if (initialConnect == true)
	    {
		initialConnect = false;
		tipDialog = TipDialog.openTip(getShell(), "START_TERM", "images/terminal.gif");
	    }
	}
	else if (event.getType() == 2) // disconnected
	{

	    // A disconnect ends any play, record or debug state, so the next connect starts from a
	    // clean state.
	    support.setPlayingDebug(false);
	    support.setPlayingMacro(false);
	    support.setRecordingMacro(false);
	    getMacroTree().setMacroTitle("");

	    itemConnect.setEnabled(true);
	    itemDisconnect.setEnabled(false);
	    
	    if (allowScreenCaptures)
		    itemCaptureScreen.setEnabled(false);        
	    if (allowScreenCustomizations)
	    {
		if (allowScreenCaptures)
		    itemCaptureScreen.setEnabled(false);
		itemTransformation.setEnabled(false);      
		itemScreenReco.setEnabled(false);
		itemScreenCombo.setEnabled(false);
	    }
	    enableDebugItems(false);
	    itemMacroPlay.setEnabled(false);
	    itemMacroStop.setEnabled(false);
	    itemMacroOpen.setEnabled(false);
	    // Save keeps following the unsaved flag, so edits can still be saved while disconnected.
	    itemMacroSave.setEnabled(support.isMacroChanged());
	    itemMacroRecord.setEnabled(false);

	    itemMacroInsertPrompt.setEnabled(false);
	    itemMacroInsertExtract.setEnabled(false);
	    itemMacroDefineScreen.setEnabled(false);
	    itemLoop.setEnabled(false);

	    // Disconnects from the connection carry a CommEvent. Only the first one with an error
	    // stops communication and shows the warning; synthetic events with a null source skip
	    // this.
	    CommEvent e = (CommEvent) event.getSourceEvent();
	    if (stopCommunicationIssued == false && e != null && e.getECLErr() != null)
	    {
		stopCommunicationIssued = true;
		support.getTerminal().stopCommunication();

		MessageDialog connErrorDialog = new MessageDialog(getShell(), HatsPlugin
			.getString("TERMINAL_CONNECT_ERROR_TITLE"), null, e.getECLErr().GetMsgText(), MessageDialog.WARNING,
			new String[] { "OK" }, 0);
		// Non-blocking, so this handler returns while the warning is shown.
		connErrorDialog.setBlockOnOpen(false);
		connErrorDialog.open();
	    }
	}
	else if (event.getType() == 10) // macro playing
	{
	    // While a macro plays, Stop is the only macro action left enabled.
	    enableDebugItems(false);
	    itemMacroPlay.setEnabled(false);
	    itemMacroOpen.setEnabled(false);
	    itemMacroRecord.setEnabled(false);
	    itemMacroStop.setEnabled(true);
	    itemMacroSave.setEnabled(false);
	    itemMacroInsertPrompt.setEnabled(false);
	    itemMacroInsertExtract.setEnabled(false);
	    itemLoop.setEnabled(false);
	}
	else if (event.getType() == 11) // macro recording
	{

	    // While recording, Stop and the insert actions are available: prompt, extract, loop,
	    // define screen and, outside EJB projects, the batch items.
	    enableDebugItems(false);
	    itemMacroPlay.setEnabled(false);
	    itemMacroOpen.setEnabled(false);
	    itemMacroRecord.setEnabled(false);
	    itemMacroStop.setEnabled(true);
	    itemMacroSave.setEnabled(false);
	    itemMacroInsertPrompt.setEnabled(true);
	    itemMacroInsertExtract.setEnabled(true);
	    itemLoop.setEnabled(true);
	    if (!StudioFunctions.isEjbProject(support.getProject()))
	    {
		itemBatchPrompt.setEnabled(true);
		itemBatchExtract.setEnabled(true);
	    }
	    itemMacroDefineScreen.setEnabled(true);
	}
	else if (event.getType() == 12) // macro stopped
	{
            // A debug session keeps Stop enabled after the macro stops; otherwise Play and Record
            // come back.
            if (support.isPlayingDebug())
	    {
		itemMacroPlay.setEnabled(false);
		itemMacroRecord.setEnabled(false);
		itemMacroStop.setEnabled(true);
	    } else
	    {
		itemMacroPlay.setEnabled(true);
		itemMacroRecord.setEnabled(true);
		itemMacroStop.setEnabled(false);
	    }
	    enableDebugItems(true);
	    itemMacroOpen.setEnabled(true);
	    itemMacroSave.setEnabled(support.isMacroChanged());
	    itemMacroInsertPrompt.setEnabled(false);
	    itemMacroInsertExtract.setEnabled(false);
	    itemLoop.setEnabled(false);

	    // Collapses any loop-wizard pane back to the terminal.
	    sf2.setMaximizedControl(rightComposite);
	    sf2.layout(true);

	    if (!StudioFunctions.isEjbProject(support.getProject()))
	    {
		itemBatchPrompt.setEnabled(false);
		itemBatchExtract.setEnabled(false);
	    }
	    itemMacroDefineScreen.setEnabled(false);
	}
	else if (event.getType() == 18)
	{
	    // Type 18 marks the macro as changed and enables Save.
	    support.setMacroChanged(true);
	    itemMacroSave.setEnabled(true);
	}
	else if (event.getType() == 13) // macro prompt
	{
	    // Type 13: the running macro asks for prompt values. Each prompt is matched by name to the
	    // prompt info stored in the macro. If every prompt inserts from a string, no dialog is
	    // needed. Otherwise the user enters values, values on BIDI screens are reordered, and
	    // cancelling the dialog cancels the prompt.
	    MacroPromptEvent e = (MacroPromptEvent) event.getSourceEvent();

	    MacroPromptInfo[] prompts = new MacroPromptInfo[e.getPrompts().size()];

	    int iInsertFromString = 0;
	    for (int i = 0; i < prompts.length; i++)
	    {
		MacroPromptInfo hatsPrompt = support.getHMacro().getPromptInfo(e.getPrompts().getPromptName(i));
		prompts[i] = hatsPrompt;
		if (hatsPrompt.getInsertFromString() == true)
		    iInsertFromString++;
	    }

	    // With three prompts of which two insert from a string, 2 differs from 3 and the dialog
	    // opens; with three of three, it is skipped.
	    if (iInsertFromString != e.getPrompts().size())
	    {
		MacroPromptDialog dialog = new MacroPromptDialog(getShell(), prompts, e.getPrompts());
		dialog.setIsBIDI(support.getCurrentHostScreen().isBidi());
		if (dialog.open() == Window.OK)
		{
		    try
		    {
			e.setCancel(false);
			MacroPrompts mp = dialog.getMacroPrompts();
			int ii = mp.size();
			// A fresh HostScreen over the current presentation space supplies the BIDI services
			// used for the reordering below.
			ECLPS ps   		= support.getCurrentPS(); 			
			HostScreen hs 	= new HostScreen(ps);
			if (hs != null) {
			    hatsBidi = (HatsBIDIServices)hs.getHsrBidiServices();
			    if (hatsBidi == null)
				hatsBidi = new HatsBIDIServices(hs);             
			} else {
			    hatsBidi = new HatsBIDIServices();
			}
			for (int jj = 0; jj < ii; jj++)
				{				    
					MacroActionPrompt map = mp.get(jj);
					// Values picked from a user list are left unchanged; only typed values on BIDI
					// screens are reordered.
					if ((hs!=null) && hs.isBidi() && (prompts[jj].getInsertFromUserList() == false))					{
							ECLPSBIDIServices psBIDI = ps.GetPSBIDIServices();
							// For session type 2, the presentation space's BIDI services are set
							// to logical, left-to-right text with round trip on before the value
							// is typed.
							if (psBIDI != null && ps.getSessionType() == 2)
							{
								psBIDI.SetTextType( "LOGICAL" );
								psBIDI.SetTextOrientation( "LEFTTORIGHT" );
								psBIDI.SetRoundTrip( "ON" );
								psBIDI.noticeRTLScreen( true );
							}
	
							ps.setIgnoreRTLPasteFlag( false );
																	
							// Visual VT screens get the logical value converted to visual.
							// Fake-logical VT screens may swap symmetric characters and, when
							// direction and implicit orientation disagree, convert to visual and
							// back.
							if (hs.isVT()){
								String val = map.getValue();
								if (hs.isVTLogical() == false){
                                                                    val = hatsBidi.convertLogicalToVisual(val, true, !prompts[jj].getIsRTLScreen());                                                                
									map.setValue(val);
                                                                    
								}
								else {//Fake Logical
									// symSwap applies when the implicit orientation is not LTR or
									// the screen is RTL.
									if ((prompts[jj].getIsLTRImplicitOrient()==false)||(prompts[jj].getIsRTLScreen())){
										val = support.symSwap(val);
									  }

									  // The round trip runs when exactly one of "screen not RTL"
									  // and "LTR implicit" holds. An LTR screen with LTR implicit
									  // orientation gives true != true, so it is skipped.
									  if ((!prompts[jj].getIsRTLScreen())!=(prompts[jj].getIsLTRImplicitOrient())){
										val = hatsBidi.convertLogicalToVisual(val,
															                  !prompts[jj].getIsRTLScreen(),
															                  true);

										val = hatsBidi.convertVisualToLogical(val,
																	          true,
																	          prompts[jj].getIsLTRImplicitOrient());
										// Zero-width spaces (U+200B) left by the conversion become
										// ordinary spaces.
										char [] uniBuff = val.toCharArray();
										for (int i = 0; i < uniBuff.length; i++)
										if (uniBuff[i] == (char)0x200b)
			   								uniBuff[i] = ' ';

											val = new String (uniBuff);
									  }

									  map.setValue(val);
									}
								}

								else {
                                                                    
								        // Non-VT RTL prompts reverse the value when the RTL-screen
								        // value and the step-into flag are equal (both true or
								        // both false), then convert logical to visual and back.
								        // For example, an LTR-valued screen with no step-into is
								        // reversed. The flag is cleared by the first prompt it
								        // affects.
								        if (prompts[jj] != null && prompts[jj].getScreenOrientation() != null && prompts[jj].getScreenOrientation().equalsIgnoreCase("rtl")){
										 	                
										 	if(prompts[jj].getIsRTLScreenValue()){
										 		if (this.isStepInto()){
										 			String value = map.getValue();
										 			value = new StringBuffer(map.getValue()).reverse().toString();
										 			value = hatsBidi.convertLogicalToVisual(value, false, true);
										 			value = hatsBidi.convertVisualToLogical(value, true, true);
										 			map.setValue(value);
										 			this.setStepInto(false);
										 		}else {
										 			String value = map.getValue();
										 			value = hatsBidi.convertLogicalToVisual(value, false, true);
										 			value = hatsBidi.convertVisualToLogical(value, true, true);
										 			map.setValue(value);
										 		}
										 		
										 	}else {
										 		
										 		if (this.isStepInto()){
										 			String value = map.getValue();
										 			value = hatsBidi.convertLogicalToVisual(value, false, true);
										 			value = hatsBidi.convertVisualToLogical(value, true, true);
										 			map.setValue(value);
										 			this.setStepInto(false);
										 		}else {
										 			String value = map.getValue();
										 			value = new StringBuffer(map.getValue()).reverse().toString();
										 			value = hatsBidi.convertLogicalToVisual(value, false, true);
										 			value = hatsBidi.convertVisualToLogical(value, true, true);
										 			map.setValue(value);
										 		}
										 	}
								        }
   			
                                    // Non-VT BIDI values are sent without host-key translation.
                                    map.setTranslateHostKeys(false);
  
								}
					
						mp.set(map, jj);
					}
				}
					// The edited prompts go back into the event for the running macro and are also
					// handed to support.
					e.setPrompts(dialog.getMacroPrompts());
					support.setPrompts(dialog.getMacroPrompts());
				
				}
		    catch (Exception ex)
		    {
			System.out.println("macro prompt exception: " + ex);
		    }
		}
		else
		{
		    // Cancelling the dialog cancels the macro prompt.
		    e.setCancel(true);
		}
	    }
	    else
	    {
		e.setCancel(false);
	    }
	    // Returns focus to the terminal once the dialog is done.
	    setFocus();
	}
	else if (event.getType() == 14) // macro extract
	{
	    // Type 14: one results dialog collects all extracts, and a new one opens only when none
	    // exists or its shell is gone.
	    if (resultsDialog == null || resultsDialog.getShell() == null)
	    {
		resultsDialog = new MacroExtractResultsDialog(getShell());
		resultsDialog.open();
	    }
	    MacroExtractEvent e = (MacroExtractEvent) event.getSourceEvent();

	    // Every extracted line is processed by screen type, suffixed with a newline and appended
	    // to data; data stays empty when the event carries no lines.
	    String[] dataArray = e.getData();
	    String data = "";

	    HostScreen hostScreen = support.getCurrentHostScreen();
	     
	    if (dataArray != null){
                 if (hostScreen != null) {
			hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
                        if (hatsBidi == null)
                            hatsBidi = new HatsBIDIServices(hostScreen);             
                 } else {
			hatsBidi = new HatsBIDIServices();
		 }
		// The platform decides how direction is kept. On Windows a direction mark is prepended;
		// elsewhere the text is converted to logical order.
		String osName = System.getProperty("os.name").toLowerCase();
		for (int i = 0; i < dataArray.length; i++)			{
			String marker = "\u202D";
			// Non-VT BIDI lines pass through removeTail. Arabic screens then go through
			// expandLamAlef and handleFEData, and when the stored direction is RTL, brackets and
			// digits may be swapped.
			if (hostScreen.isBidi() && !hostScreen.isVT()){
				dataArray[i] = hatsBidi.removeTail(dataArray[i]);
				if (hostScreen.isArabic()){
					char[] strBuff = dataArray[i].toCharArray();
					strBuff = hatsBidi.expandLamAlef(strBuff, strBuff.length, !this.getRTLScreenDirection());
					hatsBidi.handleFEData(strBuff);
					dataArray[i] = new String(strBuff);
			}
			
		        char[] dataText = dataArray[i].toCharArray();
                        
		        if (getRTLScreenDirection() == true)
		        {
		            for (int j = 0; j < dataText.length ; j++)
		            {                                
				// Parentheses and angle brackets are mirrored when exactly one of "symmetric swap
				// on" and "running on Windows" holds; on Windows with symmetric swap on, nothing
				// is mirrored here.
				if ( (((hatsBidi.isSymmetricSwap()) && (osName == null || osName.indexOf("windows") == -1)) ||
				       ( (osName != null)            && (osName.indexOf("windows") != -1)
					              && ((hatsBidi.isSymmetricSwap()) == false) ))) {
				    if((dataText[j] == ')') ){
					    dataText[j] = '(';
					    continue;
				    }
				    else if ((dataText[j] == '(') ){
					    dataText[j] = ')';
					    continue;
				    }
				    else if ((dataText[j] == '>') ){
					    dataText[j] = '<';
					    continue;
				    }
				    else if ((dataText[j] == '<') ){
					    dataText[j] = '>';
					    continue;
				    }
                                }
				    
				// Numeric swap moves ASCII digits up by 1584 and characters 1632 to 1641 down by
				// 1584: '5' (53) becomes 1637, and 1637 becomes '5'.
				if (hatsBidi.isNumericSwap())
				{
				    if ((dataText[j] >= '0') && (dataText[j] <= '9')){
					    dataText[j] += 1584;
					    continue;
				    }
				    else if ((dataText[j] >= 1632) && (dataText[j] <= 1641)){
					    dataText[j] -= 1584;
					    continue;
				    }
				}
		            }
                            
		            dataArray[i] = new String(dataText);
                        }
		        // On Windows the line is prefixed with U+202E (right-to-left override) when the
		        // extract's screen orientation is "rtl", and with U+202D (left-to-right override)
		        // otherwise; other systems convert the line from visual to logical order instead.
		        if ( (osName != null) && (osName.indexOf("windows") != -1) )
		        {
			        String scrOrientation = support.getHMacro().getExtractInfo(e.getExtractName()).getScreenOrientation();
			        if (scrOrientation != null && scrOrientation.equalsIgnoreCase("rtl") ){
					marker = new String ("\u202E");
					dataArray[i] =  marker + dataArray[i];
				}
				else {
					marker = new String ("\u202D");
			                dataArray[i] =  marker + dataArray[i];  
			        }
                        }
		        else
		            dataArray[i] = hatsBidi.convertVisualToLogical(dataArray[i], !getRTLScreenDirection(), true);
		    }
		    else if (hostScreen.isBidi() && hostScreen.isVT() && (hostScreen.isVTLogical() == false) ) {
                        // Visual VT BIDI lines on RTL screens always get brackets mirrored and
                        // U+202E; other lines get U+202D.
                        if (getRTLScreenDirection() == true){
			    char[] dataText = dataArray[i].toCharArray();
                            for (int j = 0; j < dataText.length ; j++) {
                                if ((dataText[j] == ')') ){
				    dataText[j] = '(';
				    continue;
			        }
			        else if ((dataText[j] == '(') ){
	                            dataText[j] = ')';
				    continue;
			        }
			        else if ((dataText[j] == '>') ){
			            dataText[j] = '<';
				    continue;
			        }
			        else if ((dataText[j] == '<') ){
			            dataText[j] = '>';
				    continue;
			        }
			    }
			    dataArray[i] = new String(dataText);
                            marker = new String ("\u202E");
			}
			else {
			    marker = new String ("\u202D");
			}
	                
                        dataArray[i] =  marker + dataArray[i];
	             }

                     else if (hostScreen.isBidi() && hostScreen.isVT() && (hostScreen.isVTLogical() == true) ) {
			 // Logical VT BIDI lines are only marked, with U+202B (right-to-left embedding), and
			 // only when the direction is RTL.
			 if (getRTLScreenDirection() == true)				{
                              marker = new String ("\u202B");
                              dataArray[i] =  marker + dataArray[i];
			 }
                     }
                     // Lines from non-BIDI screens are appended unchanged.
                     data += dataArray[i] + "\n";
                }
            }
               
            // The stored extract info is looked up by the event's extract name and shown alongside
            // the data.
            MacroExtractInfo eInfo = support.getHMacro().getExtractInfo(e.getExtractName());

            resultsDialog.addExtractData(e.getExtractName(), eInfo, data, e);
        }
        else if (event.getType() == 4) // invalid terminal setting
        {
            // Type 4 first resets the toolbar as a disconnect with no source, so no communication
            // dialog appears. It then enables Connect only if support can connect, and reports the
            // vetoed property by name. The source event must be a PropertyVetoException.
            terminalEvent(new TerminalEvent(2, null));
            itemConnect.setEnabled(support.canConnect());
            ErrorDialog dialog = new ErrorDialog(getShell(), HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_TITLE"), HatsPlugin.getString("TERMINAL_SETTINGS_ERROR_MESSAGE"), new Status(IStatus.ERROR, "com.ibm.hats", 12, HatsPlugin.getString("TERMINAL_SETTINGS_INVALID_VALUE",new String[]{((PropertyVetoException) event.getSourceEvent()).getPropertyChangeEvent().getPropertyName()}),(Throwable) event.getSourceEvent()), IStatus.ERROR);
            dialog.open();
        }
	else if (event.getType() == 15)
	{
	    // ignored
	}
	else if (event.getType() == 19) {
	    // Type 19 means loop recording has ended: Loop is offered again while recording, and the
	    // loop pane collapses.
	    if (support.isRecordingMacro())
	    {
		itemLoop.setEnabled(true);
	    }
		sf2.setMaximizedControl(rightComposite);
		sf2.layout(true);
	}
	else if (event.getType() == 17) // launch URL
	{
	    try
	    {
	        // Type 17 opens the screen event's URL with the desktop's default program; failures
	        // are only printed.
	        ScreenEvent e = (ScreenEvent) event.getSourceEvent();
	        Program.launch(e.getURL().toString());
	    }
	    catch (Exception e)
	    {
	           System.out.println("Exception e: " + e);
	    }
	}		
	// Type 21 is checked apart from the chain above and only disables Save.
	if (event.getType() == 21)
	{
		itemMacroSave.setEnabled(false);
	}        
    }

    /**
     * Dispatches every toolbar, menu, tab and macro-tree selection. Tree selections only update
     * the step buttons and return without refocusing; every other selection ends with setFocus. A
     * drop-down arrow (SWT.ARROW in detail) opens a menu at the click point, and menu items are
     * recognised by the prefix in their data.
     */
    public void widgetSelected(SelectionEvent event)
    {
	// A screen or action node enables stepping; any other node disables it.
	if (event.getSource() == macroTree.getTree()) {
	    Widget selectedNode = event.item;
					
    if (selectedNode instanceof ScreenNode || selectedNode instanceof ActionNode) {
    	enableDebugItems(true);
    }
    else enableDebugItems(false);
	    return;
	}
	else
	{
	if (event.getSource() == itemConnect)
	{
	    connectClicked();
	}
	else if (event.getSource() == itemDisconnect)
	{
	    disconnectClicked();
	}
	else if (event.getSource() == itemCaptureScreen)
	{
	    captureScreenClicked();
	}
	else if (event.getSource() == itemMacroPlay)
	{
	    if ((event.detail & SWT.ARROW) != 0)
	    {
		buildMacroList(itemMacroPlay, event, true);
	    }
	    else
	    {
		macroPlayClicked();
	    }
	}
	else if (event.getSource() == itemMacroOpen)
	{
	    if ((event.detail & SWT.ARROW) != 0)
	    {
		buildMacroList(itemMacroOpen, event, false);
	    }
	    else
	    {
		macroOpenClicked();
	    }
	}
	else if (event.getSource() == itemMacroRecord)
	{
	    macroRecordClicked();
	}
	else if (event.getSource() == itemMacroStop)
	{
	    macroStopClicked();
	}
	else if (event.getSource() == itemMacroSave)
	{
	    // The same listener removal as in promptForSave keeps the save from being reported back as
	    // an outside change.
	    getProject().getWorkspace().removeResourceChangeListener(this);
	    support.saveMacro();
	    itemMacroSave.setEnabled(false);
	    getProject().getWorkspace().addResourceChangeListener(this);
	}
	else if (event.getSource() == itemMacroStepInto) {
	    // Step Into also arms the flag read by the next macro prompt. The step buttons pass play
	    // types 3 (into), 4 (over), 5 (return) and 6 (resume).
	    setStepInto(true);
	    macroPlayDebug(3);
	}	    
	else if (event.getSource() == itemMacroStepOver) {
	    macroPlayDebug(4);
	}
	else if (event.getSource() == itemMacroStepReturn) {
	    macroPlayDebug(5);
	}
	else if (event.getSource() == itemMacroStepResume) {
	    macroPlayDebug(6);
	}
	else if (event.getSource() == itemMacroDefineScreen) {
	    defineScreenClicked();
	} 
	else if (event.getSource() == itemMacroInsertPrompt)
	{
	    macroInsertPromptClicked();
	}
	else if (event.getSource() == itemMacroInsertExtract)
	{
	    macroInsertExtractClicked();
	}
	else if (event.getSource() == itemLoop)
	{
	    recordLoopClicked();
	}
	else if (event.getSource() == itemBatchPrompt)
	{
	    macroBatchPromptClicked();
	}
	else if (event.getSource() == itemBatchExtract)
	{
	    macroBatchExtractClicked();
	}
	else if (event.getSource() == itemTransformation)
	{
	    newTransformationClicked();
	}
	else if (event.getSource() == itemScreenReco)
	{
	    if ((event.detail & SWT.ARROW) != 0)
	    {
		Menu menu = buildMatchingScreenRecoMenu();
		Point pt = new Point(event.x, event.y);
		pt = toolbar.toDisplay(pt);
		menu.setLocation(pt.x, pt.y);
		menu.setVisible(true);
	    }
	    else
	    {
		newScreenRecoClicked();
	    }
	}
	else if (event.getSource() == itemNewScreenReco)
	{
	    newScreenRecoClicked();
	}
	    else if (event.getSource() == itemScreenCombo)
	{
	  if ((event.detail & SWT.ARROW) != 0)
		{
				Menu menu = buildMatchingScreenComboMenu();
		Point pt = new Point(event.x, event.y);
		pt = toolbar.toDisplay(pt);
		menu.setLocation(pt.x, pt.y);
		menu.setVisible(true);
		}
		else
			{
				newScreenComboClicked();
		}
	}
	else if (event.getSource() == itemNewScreenCombo)
		{
			newScreenComboClicked();
	}
	else if (event.getSource() == itemTransformation)
	{
	    newTransformationClicked();
	}
	else if (event.getSource() == itemPlayCurrentMacro) {
	    // item has been added by buildPlayMacroMenu(boolean toPlay)
	    String data = ((Widget) event.getSource()).getData().toString();

	    // The current-macro entry acts on the loaded macro, so only its prefix matters and the
	    // name after it is not read.
	    if (data.startsWith(MACRO_PLAY_ITEM)) {
		macroPlayClicked();
	    }
	    else if (data.startsWith(MACRO_OPEN_ITEM)) {
		macroOpenClicked();
	    }
	}
	else if (((Widget) event.getSource()).getData() != null) {

	    if( ((Widget) event.getSource()).getData() instanceof String ) {
		String data = ((Widget) event.getSource()).getData().toString();

	    if (data.startsWith(MACRO_PLAY_ITEM) || data.startsWith(MACRO_OPEN_ITEM)) {
		// A named macro loads only after pending edits are saved or discarded. The name is the
		// data after the prefix: "macro-open::Logon" yields Logon, which is shown without playing.
		if (promptForSave(true) == 0) {
		    int startidx = 0;
		    boolean toPlay = false;

		    if (data.startsWith(MACRO_PLAY_ITEM)) {
			startidx = MACRO_PLAY_ITEM.length();
			toPlay = true;
		    }
		    else {
			startidx = MACRO_OPEN_ITEM.length();
		    }

		    String macroName = data.substring(startidx, data.length());
		    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		    try {
			HMacro macro = loader.getMacro(this.getProject().getName(), macroName);
			// A null or unreadable macro closes the macro pane and stops listening for workspace
			// changes.
			if (macro == null)
			{
			    MessageDialog.openError(getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
			HatsPlugin.getString("MACRO_INVALID_DATA_ERROR_MESSAGE", ""));
			    slamMacroTreeWindowShut();
			    this.getProject().getWorkspace().removeResourceChangeListener(this);
			}
			else
			{
		    	setMacroVisible(macro, toPlay);
			}
		    } catch (MacroException me) {
			MessageDialog.openError(getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
			HatsPlugin.getString("MACRO_INVALID_DATA_ERROR_MESSAGE", ""));
			slamMacroTreeWindowShut();
			this.getProject().getWorkspace().removeResourceChangeListener(this);
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
	    }
	    else if (data.startsWith(SCREENRECO_ITEM)) {
		// Event items hold the event file name, which is resolved under the project's event folder
		// and opened in an editor while the terminal is minimised; "screenreco::Signon.evnt" opens
		// Signon.evnt.
		String eventFile = PathFinder.getScreenRecognizeEventFolder(getProject()) + File.separator + data.substring(SCREENRECO_ITEM.length(), data.length());
		IFile file = this.getProject().getFile(eventFile);
		StudioFunctions.openEditor(file);
		this.getShell().setMinimized(true);
	    }
	    else if (data.startsWith(SCREENCOMBO_ITEM)) {
		String eventFile = PathFinder.getScreenCombinationEventFolder(getProject()) + File.separator + data.substring(SCREENCOMBO_ITEM.length(), data.length());
		IFile file = this.getProject().getFile(eventFile);
		StudioFunctions.openEditor(file);
		this.getShell().setMinimized(true);
	    }
	    }
	}
	else if (event.getSource() == itemToggleKeypad)
	{
	    toggleKeypadClicked();
	}
	else if (event.getSource() == itemToggleTextOIA)
	{
	    toggleTextOIAClicked();
	}	
	else if (event.getSource() == tabFolder)
	{
	    // Index 1 is the preview tab, which is refreshed every time it is selected.
	    if (tabFolder.getSelectionIndex() == 1)
	    {
		refreshPreview();
	    }
	}
	else if (event.getSource() == itemHostSimTraceStop)
	{
	    stopSimulationClicked();
	}
	else if (event.getSource() == itemHostSimTraceRestart)
	{
	    restartSimulationRecordingClicked();
	}
	}
	setFocus();

    }
 
    /**
     * When enable is true, sets the step buttons from the tree selection. Step Into needs a screen
     * or action node, Step Over a screen only, Step Return an action only, and Resume a running
     * debug session. With no tree, no selection or enable false, all four are disabled.
     */
    protected void enableDebugItems(boolean enable) {
	boolean screenNodeSelected  = false;
	boolean actionNodeSelected  = false;
	
	if (enable) {
	    if (macroTree == null) {
		enable = false;
	    }    
	    else if (macroTree.getSelectedNodes().length == 0) {
		enable = false;
	    }
	    else {
      // Only the first selected node counts.
      MacroTreeNode treeNode = (MacroTreeNode) macroTree.getSelectedNodes() [0];
      screenNodeSelected = treeNode instanceof ScreenNode;
      actionNodeSelected = treeNode instanceof ActionNode;
	    }
	}
	
	itemMacroStepInto.setEnabled(enable? screenNodeSelected || actionNodeSelected:enable);
	itemMacroStepOver.setEnabled(enable? screenNodeSelected:enable);
	itemMacroStepReturn.setEnabled(enable? actionNodeSelected:enable);
	itemMacroStepResume.setEnabled(enable? support.isPlayingDebug():enable);
    }

    public void widgetDefaultSelected(SelectionEvent event)
    {
    }
	
    /**
     * Project of the connection file; every macro, event and preview lookup goes through it.
     */
    public IProject getProject() {
      return connectionFile.getProject();      
    }

    public IFile getConnectionFile()
    {
	return connectionFile;
    }

    public IFile getSimulationFile()
    {
	return simulationFile;
    }

    /**
     * Runs the debugger from the first selected tree node with the given play type, and does
     * nothing without a selection.
     */
    private void macroPlayDebug (int playType) {
	MacroTreeNode treeNode = null;
	if (macroTree.getSelectedNodes().length == 0) {
	    return;
    	}
    
    treeNode = (MacroTreeNode) macroTree.getSelectedNodes() [0];
	support.playDebug(treeNode, playType);
    }
    
    /**
     * Clearing the flag lets a new connection error show its dialog again; getTerminal on
     * rightComposite runs before doConnect, in the same order as createTerminalArea.
     */
    private void connectClicked()
    {
	stopCommunicationIssued = false;
	support.getTerminal(rightComposite);
	support.doConnect();
    }
    private void disconnectClicked()
    {
	support.doDisconnect();
    }
    /**
     * Opens the capture wizard on the current host screen, with a generated default name for the
     * captured-screens folder and extension hsc.
     */
    private void captureScreenClicked()
    {
	HostScreen hostScreen = support.getCurrentHostScreen();
	NewScreenCaptureWizard wizard = new NewScreenCaptureWizard(hostScreen);
	wizard.setScreenCaptureName(support.generateDefaultScreenCaptureName(PathFinder
		.getCapturedScreenFolder(), "hsc"));
	wizard.setProject(getProject());
	
	IWorkbench wb = HatsPlugin.getPluginWorkbench();
	wizard.init(wb, null);

	HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
	dialog.setPageSize(450, 300);
	if (dialog.open() == Window.OK)
	{
	}
	
    }
    
    /**
     * Adds an extract action for the box the user selected on the terminal. Without a box, it only
     * explains that one is needed. Otherwise it may warn about hidden fields, forces a screen
     * definition when the current macro screen has no strings, and fills default extract info for
     * the extract wizard, inserting the extract on OK.
     */
    private void macroInsertExtractClicked()
    {
	Insets insets = support.getSelectedBox();

		if (insets == null)
		{
		String[] sButtons = {HatsPlugin.getString("OK_button") };

		MessageDialog msgDlg = new MessageDialog(getShell(), HatsPlugin
				.getString("Extract_Needs_Box_Title"), null, HatsPlugin
				.getString("Extract_Needs_Box_Message"), MessageDialog.NONE, sButtons,
				0);

		msgDlg.open();
		return;
	}

	// Verify if hidden field is in selected region... pop up user
	// msg if it is..
	boolean value = TerminalUtil.isHiddenFieldFoundInRegion(support.getCurrentPS(),
		insets);
	// The hidden-field warning can be turned off through its preference; declining it aborts the
	// extract.
	if (value) {
	String title = HatsPlugin.getString("standardDialogTitle");
	String msg = HatsPlugin.getString("WARN_EXTRACT_HIDDEN_FIELD");
	boolean cont = StudioMsgDlg.doNotDisplayQuestion(getShell(), title, msg,
		"SHOW_EXTRACT_HIDDEN_FIELD_PREF");
	if (!cont) {
	    return;
	}
	}
	
	HostScreen hs = support.getCurrentHostScreen();        
	if (hs != null) {
	    hatsBidi = (HatsBIDIServices)hs.getHsrBidiServices();
	    if (hatsBidi == null)
		hatsBidi = new HatsBIDIServices(hs);             
	} else {
	    hatsBidi = new HatsBIDIServices();
	}
	
	// A screen whose description has no string or block descriptor must be defined first, using
	// message 6.
	if (!this.currentScreenHasString())
	{
	    defineScreenClicked(true, 6);
	}

	MacroExtractInfo eInfo = MacroExtractInfo.buildDefault();

	// Plugin projects get a default handler class in the project's default package; EJB projects
	// get an empty handler.
	if (StudioFunctions.isPluginProject(support.getProject()))
	{
	    eInfo.setHandler(StudioFunctions.getDefaultPackageNameForResource(support
		    .getProject(), 3)
		    + ".DefaultMacroHandler");
	}
	else if (StudioFunctions.isEjbProject(support.getProject()))
	{
	    eInfo.setHandler("");
	}

        // On logical VT screens whose direction differs from the studio's mirroring, the box
        // columns are mirrored. With 80 columns, left 10 and right 20 become left 61 and right 71.
        if (hs!=null && hs.isVTLogical() && 
	   ((hs.isBidi()==true && hatsBidi.isRTLScreen()==true && StudioFunctions.isMirroredHATS() == false)||
	    (hatsBidi.isRTLScreen()==false && StudioFunctions.isMirroredHATS() == true))){
	    int sizecols = hs.GetSizeCols();
	    int tempcol = insets.left;
	    insets.left = sizecols - insets.right + 1;
	    insets.right = sizecols - tempcol + 1;
	}
	eInfo.setStartRow(insets.top);
	eInfo.setStartColumn(insets.left);
	eInfo.setEndRow(insets.bottom);
	eInfo.setEndColumn(insets.right);
	eInfo.setVariableIndex(-1);

	// During loop recording, the extract does not overwrite its variable.
	if (support.getMacRec().isRecordingLoop)
	{
	    eInfo.setOverwriteVariable(false);
	}
	// BIDI screens store their RTL state and an "rtl" or "ltr" orientation with the extract; the
	// type 14 handler reads that orientation on Windows.
	if (hs!=null && hs.isBidi())
	{
	    eInfo.setIsBIDI(true);
	    eInfo.setIsRTLScreen(hatsBidi.isRTLScreen());
	    if (hs.isRTLScreen()) eInfo.setScreenOrientation("rtl"); else eInfo.setScreenOrientation("ltr");
	}
	
	MacroExtractWizard wizard = new MacroExtractWizard(eInfo, getProject(), support);
	HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
	
	if (dialog.open() == Window.OK)
	{
	    // The screen orientation is handed to support before the extract is inserted.
	    support.setScreenOrientation(eInfo.getScreenOrientation());
	    support.insertMacroExtract(eInfo, false);
	    support.getTerminal().getSelected(true);
	}
	// Extract stays enabled after the wizard, whether or not it was confirmed.
	itemMacroInsertExtract.setEnabled(true);
	
	this.setFocus();
    }
    
    /**
     * True when the current macro screen's description has at least one block or string
     * descriptor; both lists empty or null gives false.
     */
    public boolean currentScreenHasString()
    {
	MacroScreen macScreen = support.getCurrentScreen();
	
	ECLScreenDesc eclSD = macScreen.getDescription();
	Vector vSD = eclSD.GetSDBlock();
	
	if (vSD != null)
	{
	    if (vSD.size() > 0)
	    {
		return true;
	    }
	}
	
	vSD = eclSD.GetSDStrings();
	if (vSD != null)
	{
	    if (vSD.size() > 0)
	    {
		return true;
	    }
	}
	return false;
    }
    
    private void showCaptureScreenDialog(String defaultName)
    {
		HostScreen hostScreen = support.getCurrentHostScreen();
	showCaptureScreenDialog(defaultName, hostScreen);
    }

    /**
     * Unlike captureScreenClicked, this saves the capture itself through support on OK, using the
     * location and name chosen in the wizard.
     */
    private void showCaptureScreenDialog(String defaultName, HostScreen screen)

    {
	NewScreenCaptureWizard wizard = new NewScreenCaptureWizard(screen);
	wizard.setScreenCaptureName(defaultName);
	wizard.setProject(getProject());
	
	IWorkbench wb = HatsPlugin.getPluginWorkbench();
	wizard.init(wb, null);

	WizardDialog dialog = new WizardDialog(getShell(), wizard);
	dialog.setPageSize(450, 300);
	if (dialog.open() == WizardDialog.OK)
	{
	    support.saveScreenCapture(getProject().getFolder(wizard.getScreenCaptureLocation()), wizard.getScreenCaptureName(), screen);
	}
    }
    /**
     * Starts recording a new macro or inserting into the shown one. With the macro pane shown, the
     * user picks New, Insert or Cancel, and the toggle updates the create-all-screens preference
     * in every case. Insert goes to recordAppend; New first settles unsaved edits.
     */
    private void macroRecordClicked()
    {
	if (bShowMacroTree)
	{
	    String[] sButtons = { HatsPlugin.getString("Record_Mode_Answer_New"),
		    HatsPlugin.getString("Record_Mode_Answer_Insert"), HatsPlugin.getString("Cancel_button") };

	    String checkBoxText = HatsPlugin.getString("TERMINAL_CREATE_ALL_SCREENS_WHILE_RECORDING");
	    MessageDialog msgDlg = new MessageDialogWithToggle(getShell(), HatsPlugin.getString("Record_Mode_Question_Title"),
		    null, HatsPlugin.getString("Record_Mode_Question_Message"),
		    MessageDialog.QUESTION,
		    sButtons, 0, checkBoxText, captureAllScreens);

	    msgDlg.open();
	    // Same modulo-256 reading of the return code as promptForSimulationRecording.
	    int iBut = msgDlg.getReturnCode() % 256;
	    
	    if (msgDlg instanceof MessageDialogWithToggle) {
		setCaptureAllScreens(((MessageDialogWithToggle) msgDlg).getToggleState());
	    }

	    if (iBut == 1)
	    {
			recordAppend();
			setFocus();
			return;
	    }
	    if (iBut == 0)
	    {
		if (promptForSave(true) != 0)
		    return;
	    }
	    else if (iBut == 2 || iBut == -1)
		return;
	}

	// The wizard starts with a generated name and the current create-all-screens choice.
	NewMacroModel resModel = new NewMacroModel(getProject());
	resModel.updateData("NAME_FIELD", support.generateDefaultMacroName());
	resModel.updateData("CREATE_ALL_SCREENS", new Boolean(captureAllScreens));
	NewMacroWizard wizard = new NewMacroWizard(resModel);
	IWorkbench wb = HatsPlugin.getPluginWorkbench();
	wizard.init(wb, null);

	HWizardDialog dialog = new HWizardDialog(getShell(), wizard);	
	dialog.setPageSize(520, 320);
	if (dialog.open() == Window.OK)
	{
	    showMacroTree();
	    // Dropping the last segment of the location path gives the folder, so /Proj/macros/x gives
	    // /Proj/macros.
	    IPath path = ((IPath) wizard.getController().getData("LOCATION_FIELD")).removeLastSegments(1);
	    String name = wizard.getController().getStringData("NAME_FIELD");
	    String description = wizard.getController().getStringData("DESCRIPTION_FIELD"); 
	    IFolder macroFolder = getProject().getWorkspace().getRoot().getFolder(path);	    
	    setCaptureAllScreens(wizard.getController().getBooleanData("CREATE_ALL_SCREENS"));
	    support.recordMacro(macroFolder, name, description);
	    setFocus();
	}
    }
    
	/**
	 * Works out where recording continues in the shown macro from the selected tree node, and
	 * hands support a screen name and an action position.
	 */
	private void recordAppend()
	{
	MacroTreeNode treeNode;
	if (macroTree.getSelectedNodes().length == 0)
	{
	    treeNode = null;  // nothing is selected
    }
    else
    {
	    treeNode = (MacroTreeNode) macroTree.getSelectedNodes() [0];
    }
	
	Macro macro = macroTree.getMacroInView();
	// A macro without parsed screens needs no selection, but one with screens does.
	boolean areScreensAvailable = !macro.getParsedMacro().isEmpty();
	
	if (treeNode == null && areScreensAvailable)
	{
		MessageDialog.openError(getShell(), HatsPlugin.getString("Record_Append_No_Selection_Title"), HatsPlugin.getString("Record_Append_No_Selection_Message"));
	    return;
	}
	
	if (!areScreensAvailable)
	{
		support.recordAppendNoScreens();
	}
	else if (treeNode instanceof ScreenNode)
	{
		try
		{
			String screenName = treeNode.getText();
			MacroScreen ms = ((ScreenNode)treeNode).getMacroScreen();
			// Position 0 when the current presentation space matches the selected screen, and -1
			// when it does not.
			boolean bMatch = ECLScreenReco.IsMatch(support.getCurrentPS(), ms.getDescription());
			if (bMatch)
			{
				support.recordAppend(screenName, 0);
			}
			else
			{
				support.recordAppend(screenName, -1);
			}
	    }
		catch (ECLErr ecle)
	    {
			System.out.println("error comparing screen to ECLPS");
	    }
	}
	else if (treeNode instanceof ActionNode)
	{
		MacroTreeNode parent = (MacroTreeNode)treeNode.getParentItem();
		String screenName = parent.getText();
		// New actions go after the selected action: selecting the third action (index 2) inserts
		// at 3.
		int iActIndex = ((ScreenNode)parent).getActionIndex(treeNode);
		if (iActIndex == -1)
		{
			System.out.println("Selected Action not found in screen " + screenName);
	    }
		else
		{
			support.recordAppend(screenName, iActIndex + 1);
		}
	}
	else if (treeNode instanceof NextScreenNode || treeNode instanceof NextScreenRootNode)
	{
		// Next-screen nodes are not an insertion point.
		MessageDialog.openError(getShell(), HatsPlugin.getString("Record_Insert_Next_Screens_Title"), HatsPlugin.getString("Record_Append_No_Selection_Message"));
	    return;
	}
		else if (treeNode instanceof MacroNode)
	{
			try
		{
				MacroScreens screens = ((MacroNode)treeNode).getMacro().getParsedMacro();
				MacroScreen ms = null;
				boolean bMatch = false;
				// A macro node searches its screens for the first match with the current
				// presentation space. A match gets position 0; otherwise the last screen examined
				// is used with -1.
				for (int i = 0; i < screens.size(); i++)
			{
					ms = screens.get(i);
					if (ECLScreenReco.IsMatch(support.getCurrentPS(), ms.getDescription()))
					{
						bMatch = true;
						break;
					}
		    }
				String screenName = ms.getName();
				if (bMatch)
			{
					support.recordAppend(screenName, 0);
			}
				else
			{
					support.recordAppend(screenName, -1);
			}

		}
			catch (ECLErr ecle)
		{
				System.out.println("error comparing screen to ECLPS");
		}
	    }
		else
		{
			System.out.println("got unrecognized node");
		}
	}
    /**
     * A loop being recorded is cancelled first, with a synthetic type 19 event to collapse the
     * loop pane, before the macro stops.
     */
    private void macroStopClicked()
    {
	if (support.getMacRec() != null && support.getMacRec().isRecordingLoop)
	{
	    support.getMacRec().loopCancel();
	    terminalEvent(new TerminalEvent(19, this));
	}
	support.stopMacro(true);
    }

    private void defineScreenClicked()
    {
	defineScreenClicked(false, 0);
    }

    /**
     * Public entry for code that requires the current screen to be defined; returns the wizard
     * dialog's return code.
     */
    public int screenDefRequired(int iMsgText)
    {
	return defineScreenClicked(true, iMsgText);

    }

    /**
     * Opens the define-screen wizard on the current screen and returns the dialog's return code.
     * On OK, the new description is added, the current screen is renamed if the name changed, and
     * its transient flag is set from the wizard.
     */
    private int defineScreenClicked(boolean bMustDefine, int iMsgText)
    {
	DefineMacroScreenWizard wizard = new DefineMacroScreenWizard(connectionFile
		.getProject(), false);
	wizard.setSelectedHostScreen(support.getCurrentHostScreen());
	wizard.setTerminalSupport(support);
	wizard.setFromTerminalWindow(true);
	wizard.setText(iMsgText);
	if (bMustDefine)
	    wizard.setMustDefine(true);
	wizard.setScreen(support.getCurrentScreen());

	String sCurrentScreenName = support.getCurrentScreenName();

	IWorkbench wb = HatsPlugin.getPluginWorkbench();
	wizard.init(wb, new StructuredSelection());

	 HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
	final int rc = dialog.open();
	if (rc == Window.OK)
	{
	    ECLScreenDesc newScreenDesc = wizard.getECLScreenDesc();
	    support.addScreenDesc(newScreenDesc);

	    String returnedScreenName = wizard.getScreenName();

	    if (!sCurrentScreenName.equals(returnedScreenName))
		support.renameCurrentScreen(returnedScreenName);

	    boolean bIsTransient = wizard.isTransientScreen();
	    if (bIsTransient)
		support.setTransient(true);
	    else
		support.setTransient(false);
	}
	return rc;
    }

    /**
     * Adds a prompt action at the cursor. It forces a screen definition (message 7) when needed
     * and fills default prompt info, including password and BIDI settings. On OK it inserts the
     * prompt; if the prompt has no default value, the user types one, which is written into the
     * host screen at the prompt's row and column.
     */
    private void macroInsertPromptClicked()
    {
	if (!currentScreenHasString())
	    defineScreenClicked(true, 7);

	MacroPromptInfo pInfo = MacroPromptInfo.buildDefault();

	if (StudioFunctions.isPluginProject(support.getProject()))
	{
	    pInfo.setHandler(StudioFunctions.getDefaultPackageNameForResource(support
		    .getProject(), 3)
		    + ".DefaultMacroHandler");
	}
	else if (StudioFunctions.isEjbProject(support.getProject()))
	{
	    pInfo.setSource("");
	    pInfo.setHandler("");
	}

	pInfo.setRow(support.getCurrentRow());
	pInfo.setColumn(support.getCurrentCol());
	HostScreen hs = support.getCurrentHostScreen();
	HostScreenField currField = hs.getFieldAtPos(pInfo.getRow(), pInfo.getColumn());
	if (currField != null) {
	    // A field whose attributes are not display is treated as a password field.
	    pInfo.setIsPassword(currField.getFieldAttributes().isDisplay()?false:true);
	}

	if (hs != null) {
        hatsBidi = (HatsBIDIServices)hs.getHsrBidiServices();
        if (hatsBidi == null)
	        hatsBidi = new HatsBIDIServices(hs);             
	} else {
	    hatsBidi = new HatsBIDIServices();
	}


	if (hs!=null&&hs.isBidi()){
		pInfo.setIsBIDI(true);
                    
		pInfo.setIsRTLScreen(hatsBidi.isRTLScreen());
		pInfo.setIsRTLField(support.IsRTLField5250(0, false)); 
			
		// Orientation is "rtl" only on RTL screens with code page 420, and "ltr" otherwise.
		if (hatsBidi.isRTLScreen() && 
                    hs.GetCodePage() == 420) 
			pInfo.setScreenOrientation("rtl");
		else
			pInfo.setScreenOrientation("ltr");
                    
		// Logical VT screens mark the prompt as LTR implicit, which the type 13 handler reads when
		// reordering.
		if (hs.isVT() && hs.isVTLogical()) {
			pInfo.setIsLTRImplicitOrient(true);
		}
			
	}

	InsertMacroPromptDialog dialog = new InsertMacroPromptDialog(getShell(), pInfo, getProject(), connectionFile);	
	dialog.setHatsBidi(hatsBidi);
	if (dialog.open() == Window.OK)
	{
	    MacroScreens macroScreens = macroTree.getMacroInView().getParsedMacro();
	    support.insertMacroPrompt(pInfo, pInfo.createMacroActionPrompt(macroScreens));
	    if (pInfo.getDefaultValue().equals("") == true)
	    {
		InputDialog d;
		
		// Password prompts use a masked input, RTL BIDI prompts a BIDI input dialog, and all
		// others a plain InputDialog.
		if (pInfo.isPassword()) {
		    d = new PasswordInputDialog(getShell(), HatsPlugin.getString("TERMINAL_PROMPT_TITLE"), HatsPlugin.getString("TERMINAL_PROMPT_ENTER_VALUE"), "", null);		    
		} else if (pInfo.getIsBIDI() && (pInfo.getScreenOrientation().equalsIgnoreCase("rtl"))) {
		    d = new BidiInputDialog(getShell(), 
                                                        HatsPlugin.getString("TERMINAL_PROMPT_TITLE"), 
                                                        HatsPlugin.getString("TERMINAL_PROMPT_ENTER_VALUE"), 
                                                        "", 
                                                        null);
		}else {
		    d = new InputDialog(getShell(), HatsPlugin.getString("TERMINAL_PROMPT_TITLE"), HatsPlugin.getString("TERMINAL_PROMPT_ENTER_VALUE"), "", null);		    
		}

		if (d.open() == Window.OK)
		{
		    if (pInfo != null && pInfo.getIsBIDI() && pInfo.getScreenOrientation() != null) {
			// store the screen orientation for the macro
			support.setScreenOrientation(pInfo.getScreenOrientation());	
		    }
		// The typed value is written to the host at the prompt's position; a cancelled input
		// writes nothing.
		support.setString(d.getValue(), pInfo.getRow(), pInfo.getColumn());
	    }
	}
    }

    }

    /**
     * Adds one prompt for each unprotected, non-empty field of the current screen. The prompts are
     * shown together: on OK the entered values become their defaults, and on cancel they are
     * inserted with empty defaults. A screen capture named by the identifier can follow.
     */
    private void macroBatchPromptClicked()
    {
	MacroScreens macroScreens = macroTree.getMacroInView().getParsedMacro();
	String promptAllTitle = HatsPlugin.getString("TERMINAL_INSERT_INSERTALL");
	BatchInsertDialog dialog = new BatchInsertDialog(getShell(), promptAllTitle);
	dialog.setProject(support.getProject());
	
	if (dialog.open() == Window.OK)
	{
	    String identifier = dialog.name;
	    boolean shared = dialog.shared;
	    
	    HostScreen hostScreen = support.getCurrentHostScreen();
	    
	    HostScreenFieldList fieldList = support.getCurrentHostScreen().getFieldList();
	    HostScreenField current = fieldList.getFirstField();
	    
	    if (hostScreen != null) {
		hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
                if (hatsBidi == null)
                    hatsBidi = new HatsBIDIServices(hostScreen);             
	    } else {
		hatsBidi = new HatsBIDIServices();
	    }
	    
	    MacroPrompts prompts = new MacroPrompts(null);
	    Vector vPromptInfos = new Vector();
	    while (current != null)
	    {
		// Protected or zero-length fields are skipped.
		if ((current.getFieldAttributes().isProtected() == false) && 
			(current.GetLength() != 0 ))
		{
		    MacroPromptInfo pInfo = MacroPromptInfo.buildDefault();
		    if (StudioFunctions.isEjbProject(support.getProject()) == true)
		    {
			pInfo.setSource("");
			pInfo.setHandler("");
		    }
		    
		    pInfo.setRow(current.GetStartRow());
		    pInfo.setColumn(current.GetStartCol());
		    pInfo.setSource("variable");
		    pInfo.setDefaultValue("");
		    pInfo.setShared(shared);
		    pInfo.setIsPassword(current.getFieldAttributes().isDisplay()?false:true);
		    pInfo.setLength(current.GetLength());
		    
		    if (hostScreen != null && hostScreen.isBidi()){
			pInfo.setIsBIDI(true);
			pInfo.setIsRTLScreen(hatsBidi.isRTLScreen());
			pInfo.setIsRTLField(support.IsRTLField5250(current.GetStart(), true));
			// When IsRTLField5250 reports the field's start, the prompt column becomes the field's
			// end column.
			if (support.IsRTLField5250(current.GetStart(), true))
			   pInfo.setColumn(current.GetEndCol());
		    }
			    
		    
		    // The name is identifier_row_col_length: identifier CUST with a field at row 5, column
		    // 20 and length 10 gives CUST_5_20_10, used for both prompt and variable.
		    String varName = identifier + "_" + current.GetStartRow() + "_" + current.GetStartCol() + "_" + current.GetLength();
		    pInfo.setName(varName);
		    pInfo.setVariableName(varName);
		    
		    prompts.add(pInfo.createMacroActionPrompt(macroScreens));
		    vPromptInfos.addElement(pInfo);
		}
		current = fieldList.getNextField(current);
	    }

	    MacroPromptDialog d = new MacroPromptDialog(getShell(), null, prompts, hostScreen);   
	    if (d.open() == Window.OK)
	    {
		prompts = d.getMacroPrompts();

		// Prompts and infos are paired by index, so the dialog must return the prompts in the
		// order and number they were given.
		for (int i = 0; i < prompts.size(); i++)
		{
		    MacroPromptInfo pInfo = (MacroPromptInfo)vPromptInfos.elementAt(i);
		    MacroActionPrompt thePromptAction = prompts.get(i);
		    String value = thePromptAction.getValue();
		    if (value == null)
		    {
			value = "";
		    }
		    pInfo.setDefaultValue(value);
		    thePromptAction.setDefault(value);
		    support.insertMacroPrompt(pInfo,thePromptAction);
		}
	    }
	    else
	    {
		for (int i = 0; i < vPromptInfos.size(); i++)
		{
		    support.insertMacroPrompt((MacroPromptInfo)vPromptInfos.elementAt(i), prompts.get(i));
		}
	    }
	    if (dialog.captureScreen)
	    {
		showCaptureScreenDialog(identifier, hostScreen);
	    }
	}
    }

    /**
     * Shows the loop wizard below the terminal with a 70/30 split, and keeps Loop disabled until a
     * type 19 event enables it again.
     */
    private void recordLoopClicked()
    {
	itemLoop.setEnabled(false);

	sf2.setMaximizedControl(null);
	sf2.setWeights(new int[] { 70, 30 });

	// Any earlier loop wizard is disposed so only one sits in the pane.
	if (wizComposite != null)
	    wizComposite.dispose();

	wizComposite = new LoopWizComposite(rightBottomComposite, support);

	sf2.layout(true);
	rightBottomComposite.layout(true);

    }
    /**
     * Adds an extract, saved as a variable, for each non-empty field: unprotected ones only,
     * unless the dialog asks for all fields. It then always offers a screen capture named by the
     * identifier. Names follow identifier_row_col_length, as in the batch prompt.
     */
    private void macroBatchExtractClicked()
    {

	BatchInfoDialog dialog = new BatchInfoDialog(getShell(),
		HatsPlugin.getString("TERMINAL_INSERT_EXTRACTALL"));
	dialog.setProject(support.getProject());
	if (dialog.open() == Window.OK) {
	    String identifier = dialog.name;
	    boolean shared = dialog.shared;

	    HostScreen hostScreen = support.getCurrentHostScreen();

	    HostScreenFieldList fieldList = hostScreen.getFieldList();
	    HostScreenField current = fieldList.getFirstField();

	    if (hostScreen != null) {
		hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
                if (hatsBidi == null)
                    hatsBidi = new HatsBIDIServices(hostScreen);             
	    } else {
		hatsBidi = new HatsBIDIServices();
	    }

	    while (current != null) {

		if ((current.getFieldAttributes().isProtected() == false || dialog
			.getAllFields())
			&& current.GetLength() != 0) {
		    MacroExtractInfo eInfo = MacroExtractInfo.buildDefault();

		    eInfo.setStartRow(current.GetStartRow());
		    eInfo.setStartColumn(current.GetStartCol());
		    eInfo.setEndRow(current.GetEndRow());
		    eInfo.setEndColumn(current.GetEndCol());
		    eInfo.setSaveAsVariable(true);
		    eInfo.setHandleWithJSP(false);
		    if (hostScreen != null && hostScreen.isBidi()){
			eInfo.setIsBIDI(true);
			eInfo.setIsRTLScreen(hatsBidi.isRTLScreen());
		    }
		    String varName = identifier + "_" + current.GetStartRow() + "_"
			    + current.GetStartCol() + "_" + current.GetLength();
		    eInfo.setName(varName);
		    eInfo.setVariableName(varName);

		    eInfo.setShared(shared);

		    support.insertMacroExtract(eInfo, true);
		}
		current = fieldList.getNextField(current);
	    }
	    showCaptureScreenDialog(identifier);
	}
    }
    
	/**
	 * Minimises the terminal and runs the new screen-event action with the current host screen and
	 * a name generated for the recognize-event folder.
	 */
	private void newScreenRecoClicked()
	{
		this.getShell().setMinimized(true);	
		
		IProject proj = connectionFile.getProject();
		NewScreenEventModel model = new NewScreenEventModel(proj, null);
		
		model.updateData("HOST_SCREEN", support.getCurrentHostScreen());
		model.updateData("USE_TERMINAL_SCREEN", Boolean.TRUE);		
		model.updateData("NAME_FIELD", support.generateDefaultScreenCaptureName(PathFinder.getScreenRecognizeEventFolder(proj), "evnt"));	
		NewScreenEventActionDelegate action = new NewScreenEventActionDelegate();
		action.run(model);
	    }
	    
		/**
		 * Same as newScreenRecoClicked, but for screen combination events and their folder.
		 */
		private void newScreenComboClicked()
		{
			this.getShell().setMinimized(true);
    			
			IProject proj = connectionFile.getProject();
    	    		NewScreenCombinationEventModel model = new NewScreenCombinationEventModel(proj, null);
    	    		
    	    		model.updateData("HOST_SCREEN", support.getCurrentHostScreen());
    	    		model.updateData("USE_TERMINAL_SCREEN", Boolean.TRUE);		
    	    		model.updateData("NAME_FIELD", support.generateDefaultScreenCaptureName(PathFinder.getScreenCombinationEventFolder(proj), "evnt"));	
    	    		NewScreenCombinationEventActionDelegate action = new NewScreenCombinationEventActionDelegate();
    	    		action.run(model);		    	
    	}
        
        /**
         * Same pattern for a new transformation, with a name generated for the transformation
         * folder and extension jsp.
         */
        private void newTransformationClicked()
	    {
		this.getShell().setMinimized(true);
		
		IProject proj = connectionFile.getProject();
		NewTransformationActionDelegate del = new NewTransformationActionDelegate();
        NewTransformationModel model = new NewTransformationModel(proj, null);

		model.updateData("NAME_FIELD", support.generateDefaultScreenCaptureName(PathFinder.getTransformationFolder(proj), "jsp"));
		
		model.updateData("USE_TERMINAL_SCREEN", Boolean.TRUE);
		model.updateData("HOST_SCREEN", support.getCurrentHostScreen());
                del.run(model);
	    }
    /**
     * Plays the loaded macro with the macro pane shown, or explains that none is loaded.
     */
    private void macroPlayClicked()
    {
		if (support.getMacro() != null)
	    {
			showMacroTree();
			support.playMacro();
	    }
	else
	    {
		MessageDialog.openInformation(getShell(), HatsPlugin.getString("TERMINAL_PLAY_ERROR_TITLE"), HatsPlugin.getString("TERMINAL_PLAY_ERROR_MESSAGE"));
	    }
    }
    /**
     * Redisplays the loaded macro after settling unsaved edits; a cancelled save prompt leaves
     * everything as it is.
     */
    private void macroOpenClicked()
    {		
	if (support.getMacro() != null)
	{
			int saveMacro = promptForSave(true);
			if (saveMacro == 0)
		{
			    setMacroVisible(support.getHMacro(), false);
		}
	}
	else
	{
			MessageDialog.openInformation(getShell(), HatsPlugin.getString("TERMINAL_OPEN_ERROR_TITLE"), HatsPlugin.getString("TERMINAL_OPEN_ERROR_MESSAGE"));
	}	    
    }
    /**
     * Opens the play or open menu at the drop-down arrow's click point.
     */
    private void buildMacroList(ToolItem item, SelectionEvent event, boolean toPlay)
    {
	Menu menu = buildPlayMacroMenu(toPlay);
	Point pt = new Point(event.x, event.y);
	pt = toolbar.toDisplay(pt);
	menu.setLocation(pt.x, pt.y);
	menu.setVisible(true);
    }

    /**
     * The first entry acts on the loaded macro and is disabled when none is loaded. One entry per
     * project macro follows, each carrying the prefixed macro name as data; with no macros, a
     * single disabled entry says so.
     */
    private Menu buildPlayMacroMenu(boolean toPlay)
    {
	Menu menu = new Menu(toolbar);

	itemPlayCurrentMacro = new MenuItem(menu, SWT.NONE);
	String text = toPlay?HatsPlugin.getString("TERMINAL_PLAY_CURRENT_MACRO"):HatsPlugin.getString("TERMINAL_OPEN_CURRENT_MACRO");
	itemPlayCurrentMacro.setText(text);
	if (support.getMacro() != null)
	    itemPlayCurrentMacro.setData((toPlay)?MACRO_PLAY_ITEM + support.getMacro().getMacroName():MACRO_OPEN_ITEM + support.getMacro().getMacroName());

	itemPlayCurrentMacro.setEnabled(support.getMacro() != null);
	itemPlayCurrentMacro.addSelectionListener(this);

	Vector v = StudioFunctions.getMacros(getProject());
	for (int i = 0; i < v.size(); i++)
	{
	    MenuItem mItem = new MenuItem(menu, SWT.NONE);
			mItem.setText((String) v.get(i));
			mItem.setData((toPlay)?MACRO_PLAY_ITEM + (String) v.get(i):MACRO_OPEN_ITEM + (String) v.get(i));
	    mItem.addSelectionListener(this);
	}
	if (v.size() == 0)
	{
	    MenuItem mItem = new MenuItem(menu, SWT.NONE);
			mItem.setText(HatsPlugin.getString("TERMINAL_NO_MACROS"));
	    mItem.setEnabled(false);
	}
	return menu;
    }
    
	/**
	 * Lists the screen recognize events whose description matches the current screen, after a
	 * "new" entry. Non-visual descriptions in a BIDI session whose current direction differs from
	 * the direction saved with the event get their strings shaped and reversed before matching.
	 * Events that fail to load are printed and skipped.
	 */
	private Menu buildMatchingScreenRecoMenu()
	{
	Menu menu = new Menu(toolbar);
	    
		itemNewScreenReco = new MenuItem(menu, SWT.NONE);        
		itemNewScreenReco.setText(HatsPlugin.getString("HOST_SCREEN_NEW_SCREEN_CUSTOMIZATION"));            
		itemNewScreenReco.addSelectionListener(this);
	
		Vector allEvents = StudioFunctions.getScreenRecognizeEvents(this.getProject());        
		Vector matchedEvents = new Vector();
	    
		ECLPS ps = support.getCurrentPS();
		String projectName = this.getProject().getName();
		for (int i = 0; i < allEvents.size(); i++)
		{
		    try
		    {
                HScreenRecognizeEvent sre = HatsPlugin.getDefault().getResourceLoader().getScreenRecognizeEvent(projectName, (String)allEvents.get(i));
			 if (sre.getScreenDescription() != null)
			 {

			     ECLScreenDesc sd = sre.getScreenDescription();

				// Descriptions matched visually are compared as stored.
				if (sd.isMatchVisual() == false) {
				    boolean isrtlsaved = sre.isRTLScreen();
				
				    // Reordering runs only when the saved and current directions differ (XOR), for
				    // example when saved LTR is compared with a current RTL screen.
				    boolean isrtlscreen = ps.isRTLScreen();
				
				    // saved and current screen orientation differ: reverse the descriptor strings
				    if (ps.getCodePage().IsBIDIsession() && (isrtlsaved ^ isrtlscreen)) {
						// The shaping attributes are passed as given; only the output attribute
						// depends on whether the current screen is RTL.
						HODbidiShape hbs = new HODbidiShape();
					HODbidiAttribute inAttr = new HODbidiAttribute(16987135L,
									   16777232L);
						HODbidiAttribute outAttr = null;
					    
					if (isrtlscreen)
							outAttr = new HODbidiAttribute(16987135L,
										       78080L);
					else
							outAttr = new HODbidiAttribute(16987135L,
										       12544L);	
					   
						Vector descriptors = sd.GetDescriptors();
						for (int j = 0; j < descriptors.size(); j++) {
						    ECLScreenDescriptor dtor = (ECLScreenDescriptor)descriptors.elementAt(j);
						    if (dtor instanceof ECLSDString) {
													// Each string descriptor is removed, its text
													// reordered, and then added back.
													sd.RemoveDescriptor(dtor);
													String mystr = ((ECLSDString) dtor).GetString();
										
													char[] orderbuff = mystr.toCharArray();
										
													if (ps.getCodePage().IsArabic()) {
														for (int n = 0; n < orderbuff.length; n++)
														{
															// On Arabic code pages, a space following a
															// character in U+0633 to U+0636 becomes a zero-width
															// space before CompressLamAlef and shape run.
															if ((orderbuff[n] >= '\u0633') && (orderbuff[n] <= '\u0636') && ((n+1) < orderbuff.length) && (orderbuff[n+1] == 0x20))
																orderbuff[n+1] = '\u200b';
														}
										
															 orderbuff = hbs.CompressLamAlef(orderbuff);
					hbs.shape(inAttr,outAttr,orderbuff);					

						}
										
											// The shaped text is reversed to follow the current
											// screen's direction.
											StringBuffer mybuff = new StringBuffer(new String(orderbuff));
											mybuff.reverse();
											mystr = mybuff.toString();
										
											((ECLSDString) dtor).SetString(mystr);
											sd.AddDescriptor(dtor);
									    
						    }	
						    else if (dtor instanceof ECLSDBlock) {
													sd.RemoveDescriptor(dtor);
													String[] mystrings = ((ECLSDBlock) dtor).GetStrings();
										
													StringBuffer mybuff = null;
													// Block descriptors get the same treatment line by
													// line.
													for (int k = 0; k < mystrings.length; k++) {
										
													    char[] orderbuff = mystrings[k].toCharArray();
										
													    if (ps.getCodePage().IsArabic()) {
														for (int n = 0; n < orderbuff.length; n++)
															{
																if ((orderbuff[n] >= '\u0633') && (orderbuff[n] <= '\u0636') && ((n+1) < orderbuff.length) && (orderbuff[n+1] == 0x20))
																	orderbuff[n+1] = '\u200b';
															}
										
																			   
										orderbuff = hbs.CompressLamAlef(orderbuff);
						hbs.shape(inAttr,outAttr,orderbuff);					

									    }
										
														mybuff = new StringBuffer(new String(orderbuff));
														mybuff.reverse();
														mystrings[k] = mybuff.toString();
													    
													} 
											((ECLSDBlock) dtor).SetStrings(mystrings);
											sd.AddDescriptor(dtor);
			    }	
		    }
			// The reordered description is stored back on the loaded event before matching.
			sre.setScreenDescription(sd);				    
	    }
				}	

			    // Matching is done against the current presentation space.
			    if (ECLScreenReco.IsMatch(ps,  sre.getScreenDescription()))
				matchedEvents.add(allEvents.get(i));
			}
		    }
		    catch (Exception ex)
		    {
			ex.printStackTrace();
		    }
		}

		for (int i = 0; i < matchedEvents.size(); i++)
	    {
			// Item data is the event name with .evnt appended, which widgetSelected resolves under
			// the event folder.
			String fileName = ((String) matchedEvents.get(i)) + "." + "evnt";
			String name = (String) matchedEvents.get(i);

			MenuItem mItem = new MenuItem(menu, SWT.NONE);
			mItem.setText(name);
			mItem.setData(SCREENRECO_ITEM + fileName);
	    mItem.addSelectionListener(this);
	}
		if (matchedEvents.size() == 0)
	{
	    MenuItem mItem = new MenuItem(menu, SWT.NONE);
			mItem.setText(HatsPlugin.getString("TERMINAL_NO_MATCHING_SCREEN_RECOS"));
	    mItem.setEnabled(false);
	}
	return menu;
    }
   
    /**
     * Same as buildMatchingScreenRecoMenu, but for screen combination events, and the reordering
     * here does not check isMatchVisual.
     */
    private Menu buildMatchingScreenComboMenu()
	{
	Menu menu = new Menu(toolbar);
	    
		itemNewScreenCombo = new MenuItem(menu, SWT.NONE);        
		itemNewScreenCombo.setText(HatsPlugin.getString("HOST_SCREEN_NEW_SCREEN_COMBINATION"));            
		itemNewScreenCombo.addSelectionListener(this);
    	
		Vector allEvents = StudioFunctions.getScreenCombinationEvents(this.getProject());        
		Vector matchedEvents = new Vector();
    	    
		ECLPS ps = support.getCurrentPS();
		String projectName = this.getProject().getName();
		for (int i = 0; i < allEvents.size(); i++)
		{
		    try
		    {
                HScreenCombinationEvent sre = HatsPlugin.getDefault().getResourceLoader().getScreenCombinationEvent(projectName, (String)allEvents.get(i));
			 if (sre.getScreenDescription() != null)
			 {

			     ECLScreenDesc sd = sre.getScreenDescription();

				boolean isrtlsaved = sre.isRTLScreen();
				
				boolean isrtlscreen = ps.isRTLScreen();
				
				// saved and current screen orientation differ: reverse the descriptor strings
				if (ps.getCodePage().IsBIDIsession() && (isrtlsaved ^ isrtlscreen)) {
					    HODbidiShape hbs = new HODbidiShape();
					HODbidiAttribute inAttr = new HODbidiAttribute(16987135L,
									   16777232L);
					    HODbidiAttribute outAttr = null;
					    
					if (isrtlscreen)
							outAttr = new HODbidiAttribute(16987135L,
										       78080L);
					else
							outAttr = new HODbidiAttribute(16987135L,
										       12544L);	
					   
						Vector descriptors = sd.GetDescriptors();
						for (int j = 0; j < descriptors.size(); j++) {
						    ECLScreenDescriptor dtor = (ECLScreenDescriptor)descriptors.elementAt(j);
						    if (dtor instanceof ECLSDString) {
													sd.RemoveDescriptor(dtor);
													String mystr = ((ECLSDString) dtor).GetString();
										
													char[] orderbuff = mystr.toCharArray();
										
													if (ps.getCodePage().IsArabic()) {
														for (int n = 0; n < orderbuff.length; n++)
														{
															if ((orderbuff[n] >= '\u0633') && (orderbuff[n] <= '\u0636') && ((n+1) < orderbuff.length) && (orderbuff[n+1] == 0x20))
																orderbuff[n+1] = '\u200b';
														}
										
															 orderbuff = hbs.CompressLamAlef(orderbuff);
						hbs.shape(inAttr,outAttr,orderbuff);					

							}
										
											StringBuffer mybuff = new StringBuffer(new String(orderbuff));
											mybuff.reverse();
											mystr = mybuff.toString();
										
											((ECLSDString) dtor).SetString(mystr);
											sd.AddDescriptor(dtor);
									    
					    }	
						else if (dtor instanceof ECLSDBlock) {
													sd.RemoveDescriptor(dtor);
													String[] mystrings = ((ECLSDBlock) dtor).GetStrings();
										
													StringBuffer mybuff = null;
													for (int k = 0; k < mystrings.length; k++) {
										
													    char[] orderbuff = mystrings[k].toCharArray();
										
													    if (ps.getCodePage().IsArabic()) {
														for (int n = 0; n < orderbuff.length; n++)
														{
																if ((orderbuff[n] >= '\u0633') && (orderbuff[n] <= '\u0636') && ((n+1) < orderbuff.length) && (orderbuff[n+1] == 0x20))
																	orderbuff[n+1] = '\u200b';
														}
										
																			   
										orderbuff = hbs.CompressLamAlef(orderbuff);
						hbs.shape(inAttr,outAttr,orderbuff);					

							}
										
														mybuff = new StringBuffer(new String(orderbuff));
														mybuff.reverse();
														mystrings[k] = mybuff.toString();
														
													} 
											((ECLSDBlock) dtor).SetStrings(mystrings);
											sd.AddDescriptor(dtor);
				    }	
				    }
				
				    sre.setScreenDescription(sd);
			    }			    

			    if (ECLScreenReco.IsMatch(ps,  sre.getScreenDescription()))
				matchedEvents.add(allEvents.get(i));
			}
		    }
		    catch (Exception ex)
		    {
			ex.printStackTrace();
		    }
		}

		for (int i = 0; i < matchedEvents.size(); i++)
	    {
			String fileName = ((String) matchedEvents.get(i)) + "." + "evnt";
			String name = (String) matchedEvents.get(i);

			MenuItem mItem = new MenuItem(menu, SWT.NONE);
			mItem.setText(name);
			mItem.setData(SCREENCOMBO_ITEM + fileName);
	    mItem.addSelectionListener(this);
	}
		if (matchedEvents.size() == 0)
	{
		    MenuItem mItem = new MenuItem(menu, SWT.NONE);
		    mItem.setText(HatsPlugin.getString("TERMINAL_NO_MATCHING_SCREEN_COMBOS"));
		    mItem.setEnabled(false);
	}
		
	return menu;
    }

    /**
     * Display of the shell, or the calling thread's display before the shell exists.
     */
    public Display getDisplay()
    {
	if (this.getShell() != null)
	    return this.getShell().getDisplay();
	
	return Display.getCurrent();
    }

    /**
     * Toggles the keypad and lays out the terminal side again, since its size changes. It then
     * sets the tooltip and check state from the resulting visibility; the tooltip names the next
     * action, so a visible keypad offers hide.
     */
    private void toggleKeypadClicked()
    {
	support.toggleKeypad();
	rightComposite.layout();
	boolean state = support.getKeypad().getVisible();
        
	if (state == true)
	    itemToggleKeypad.setToolTipText(HatsPlugin.getString("TERMINAL_HIDE_KEYPAD"));
        else
	    itemToggleKeypad.setToolTipText(HatsPlugin.getString("TERMINAL_SHOW_KEYPAD"));
        
        itemToggleKeypad.setSelection(state);
    }
        
    /**
     * Same as toggleKeypadClicked, for the textual OIA.
     */
    private void toggleTextOIAClicked()
    {
	support.toggleTextOIA();
	rightComposite.layout();
	boolean state = support.getTextOIA().getVisible();
        
	if (state == true)
	    itemToggleTextOIA.setToolTipText(HatsPlugin.getString("TERMINAL_HIDE_TEXTUALOIA"));
        else
	    itemToggleTextOIA.setToolTipText(HatsPlugin.getString("TERMINAL_SHOW_TEXTUALOIA"));
        
	itemToggleTextOIA.setSelection(state);        
    }
        
    /**
     * Sets both toggles from the terminal's current keypad and OIA visibility; it runs once, after
     * the terminal is created.
     */
    private void setToggleButtonsState()
    {
	boolean state = support.getKeypad().getVisible();
        
	if (state == true)
	    itemToggleKeypad.setToolTipText(HatsPlugin.getString("TERMINAL_HIDE_KEYPAD"));
	else
	    itemToggleKeypad.setToolTipText(HatsPlugin.getString("TERMINAL_SHOW_KEYPAD"));
            
	itemToggleKeypad.setSelection(state);
	
	state = support.getTextOIA().getVisible();
        
	if (state == true)
	    itemToggleTextOIA.setToolTipText(HatsPlugin.getString("TERMINAL_HIDE_TEXTUALOIA"));
	else
	    itemToggleTextOIA.setToolTipText(HatsPlugin.getString("TERMINAL_SHOW_TEXTUALOIA"));
        
	itemToggleTextOIA.setSelection(state);        
    }

    public MacroTree getMacroTree()
    {
	return macroTree;
    }
    
    public void focusGained(FocusEvent event)
    {
    }
    
    public void focusLost(FocusEvent event)
    {
    }

    public void shellActivated(ShellEvent e)
    {
    }
    /**
     * Removing the workspace listener on close stops a closed window from reacting to macro file
     * changes.
     */
    public void shellClosed(ShellEvent e)
    {
	getProject().getWorkspace().removeResourceChangeListener(this);
    }
    public void shellDeactivated(ShellEvent e)
    {
    }
    public void shellDeiconified(ShellEvent e)
    {
    }
    public void shellIconified(ShellEvent e)
    {
    }
	/**
	 * Must be called before the window opens, since the contents read the flag only when built.
	 */
	public void allowScreenCustomizations(boolean allowCustomizations) {
		allowScreenCustomizations = allowCustomizations;
	}
        
        public void allowScreenCaptures(boolean b) {
                allowScreenCaptures = b;
        }

	/**
	 * Loads an HMacro into support and the tree, then plays it or only shows it. When shown, the
	 * first direct child screen marked as the start screen is selected and focused. Exceptions are
	 * printed rather than thrown.
	 */
	public void setMacroVisible(HMacro macro, boolean toPlay)
	{
    	try{
    	    
    	    support.setHatsMacro(macro);
    	    // A fresh Macro receives the HMacro's content, so support holds both forms of the same
    	    // macro.
    	    support.setHodMacro(new Macro());
			support.getMacro().setMacro(macro.getMacro());
			showMacroTree();
			if (toPlay)
			{
				support.playMacro();
			}
			else
			{
				support.showMacro();
				Tree theMacroTree = macroTree.getTree();

			// Highlight start screen within macro
			if (macroTree != null)
			{
			    // Walks up from the top visible item to the MacroNode, then searches that node's
			    // direct children for the start screen.
			    TreeItem macroNode = theMacroTree.getTopItem();
			    while (macroNode instanceof MacroNode != true)
				macroNode = macroNode.getParentItem();
			    TreeItem[] treeItems = macroNode.getItems();
			    TreeItem startScreen = null;
			    for (int i = 0; i < treeItems.length && startScreen == null; i++)
			    {
				if (treeItems[i] instanceof ScreenNode)
				{
				    ScreenNode aScreenNode = (ScreenNode)treeItems[i];
				    if (aScreenNode != null)
					{
					MacroScreen ms = aScreenNode.getMacroScreen();
					if (ms != null && ms.isStartScreen())
					{
					    startScreen = treeItems[i];
					}
				    }
				}
			    if (startScreen != null)
			    {
				TreeItem[] itemToSelect = new TreeItem[1];
				itemToSelect[0] = startScreen;
						theMacroTree.setSelection(itemToSelect);
				theMacroTree.setFocus();
			    }
			}
        	}
		}
	}
    	    	catch (Exception e){
    	    	    System.out.println("Cannot play macro: " + e);
    	    	}		
		}

	/**
	 * Only POST_CHANGE events are visited, and exceptions from the visit are dropped.
	 */
	public void resourceChanged(IResourceChangeEvent evt) {
		if (evt.getType() == IResourceChangeEvent.POST_CHANGE) {
			try {
		evt.getDelta().accept(this);
			} catch (Exception e) {
				//do nothing
    }
		}
    }

	/**
	 * Offers to reload the open macro when its .hma file changes, and returns true so child deltas
	 * are visited. The compared path is project path, macro folder and macro name plus ".hma",
	 * such as /Proj/macros/Logon.hma, with backslashes in the folder turned into slashes.
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		IResource res = delta.getResource();

		if (delta.getKind() == IResourceDelta.CHANGED) {
	
			IPath deltaPath = res.getFullPath();
			Path macroPath = new Path((PathFinder.getMacroFolder(getProject()) + "/" + support.getHMacro().getName()).replace('\\', '/'));
	
			String macroFullPath = getProject().getFullPath().toString() + "/" + macroPath.toString() + ".hma";
			if (deltaPath.toString().equals(macroFullPath)) {
				if (MessageDialog.openQuestion(getShell(),
						HatsPlugin.getString("Reload_dialog_title"),
						HatsPlugin.getString("Reload_dialog_question"))) {
					// A playing macro is stopped before the reload.
					if (support.isPlayingMacro()) {
						support.stopMacro();
					}
	
		    ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
	
		    try {
						// reload the changed macro
						HMacro macro = loader.getMacro(this.getProject().getName(), support.getHMacro().getName());
						if (macro == null) {
							MessageDialog.openError(getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"),
	                                                HatsPlugin.getString("MACRO_INVALID_DATA_ERROR_MESSAGE", ""));
			    slamMacroTreeWindowShut();
			    this.getProject().getWorkspace().removeResourceChangeListener(this);
			} else {
			    setMacroVisible(macro, false);
			}
                }
                catch (MacroException me)
                {
                    MessageDialog.openError(getShell(), HatsPlugin.getString("SOURCE_ERROR_TITLE"), HatsPlugin
                    	.getString("MACRO_INVALID_DATA_ERROR_MESSAGE", ""));
		    slamMacroTreeWindowShut();
		    this.getProject().getWorkspace().removeResourceChangeListener(this);
		} catch (Exception e) {
		    e.printStackTrace();
	    }
			// After a confirmed reload, successful or not, the macro counts as unchanged and the
			// recording flag is cleared.
			support.setMacroChanged(false);
	    support.clearRecordingMacroFlag();
		}
	    }
	}
		return true;
	}
    public void setRTLScreenDirection(boolean isRTL)
    {
        bStoredRTLScreen = isRTL;
    }
    
    public boolean getRTLScreenDirection()
    {
        return bStoredRTLScreen;
    }

    /**
     * Renders the current host screen into the preview tab, which exists only with customizations.
     * SWT transformations get a cleared toolbar manager, and the toolbar is shown per the
     * application's default ToolBarSettings "show" value, true when absent. Plugin projects
     * preview a composite; others preview a file.
     */
    protected void refreshPreview()
    {
    	if (allowScreenCustomizations)
    	{
			//update Toolbar visibility
			if (previewProcessor.getTransformationProcessor() instanceof SwtTransformationProcessor)
			{
	
				IContributionManager mgr = previewComposite.getSwtContentArea().getToolBarManager();
				if (mgr != null)
				{
					mgr.removeAll();
				}

				((SwtTransformationProcessor)previewProcessor.getTransformationProcessor()).setToolbarManager(mgr);	

				Application app = HatsResourceCache.getApplication(getProject());		
				Properties toolbarSettings = app.getDefaultSettings(ToolBarSettings.class.getName());		
				boolean toolbarVisible = CommonFunctions.getSettingProperty_boolean(toolbarSettings, "show", true);		

				ToolBar tb = previewComposite.getSwtContentArea().getToolBar();
				
				if (tb != null)
				{
					tb.setVisible(toolbarVisible);
				}   
			}
	
			previewProcessor.setHostScreen(support.getCurrentHostScreen());
			previewProcessor.run();

			if (StudioFunctions.isHatsPluginProject(getProject())) {
				previewComposite.preview(previewProcessor.getComposite());
				previewComposite.setVisible(true);
			}
			else {
				previewComposite.preview(previewProcessor.getPreviewFile().getAbsolutePath());
			}
		}	    	    	
    }

    /**
     * Public entry to recordAppend that also returns focus to the terminal.
     */
    public void insert2Macro()
    {
	recordAppend();
	setFocus();
    }

	  private void stopSimulationClicked() {
		  promptForStopSimulation(true);
		  
	  }
	  
	  /**
	   * Restarts trace recording. It asks first only when the trace file already exists, then
	   * disconnects, restarts, reconnects and swaps the trace buttons; declining leaves everything
	   * as it was.
	   */
	  private void restartSimulationRecordingClicked() {
	    IFolder hostsimFolder = connectionFile.getProject()
		.getFolder(PathFinder.getHostSimulationFolder(connectionFile.getProject()));

	    IFile file = hostsimFolder.getFile(support.getHostSimulator().getName() + "." + "hhs");

	    if (file.exists() == false || promptForRestartSimulationRecording() == true)
	    {
		disconnectClicked();
		support.restartSimulationRecording();
		connectClicked();
		itemHostSimTraceStop.setEnabled(true);
		itemHostSimTraceRestart.setEnabled(false);
	    }
	}	

	public int getHostSimMode() {
	  return hostSimMode;	  
	}
	
	public boolean isCaptureAllScreens()
	{
	    return captureAllScreens;
	}
	
	/**
	 * Also writes the choice to CREATE_SCREENS_CAPTURES_PREF, which new windows read when they
	 * start.
	 */
	public void setCaptureAllScreens(boolean captureAllScreens)
	{
	    this.captureAllScreens = captureAllScreens;
	    HatsPlugin.getDefault().getPreferenceStore().setValue("CREATE_SCREENS_CAPTURES_PREF", captureAllScreens);
	}
	public boolean isStepInto() {
		return isStepInto;
	}

	/**
	 * Set by the step-into button and read and cleared by the next RTL macro prompt in
	 * terminalEvent.
	 */
	public void setStepInto(boolean isStepInto) {
		this.isStepInto = isStepInto;
	}
	
}
