/*
 * Shows and edits a macro's general settings (name, description, last-modified time, pause time,
 * timeout and connection) as one page of a multi-page editor, and offers buttons that open an
 * advanced macro editor window and a terminal for the macro's connection. setMacro fills the
 * widgets from an HMacro, and modifyText and widgetSelected write user edits back into that same
 * HMacro and notify registered IPropertyChangeListeners. launchEditor hands a copy of the macro to
 * a separate editor window and runs a nested event loop that keeps the editor's pages disabled
 * until that window closes. macroChanged takes the edited macro back, rebuilds per-screen use
 * logic, reloads the widgets and saves when the text differs. The constructor creates every
 * widget, so setMacro must be called before any listener method touches the macro field.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HEditorSection;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.events.IMacroChangeListener;
import com.ibm.hats.studio.events.MacroChangeEvent;
import com.ibm.hats.studio.macro.ui.MacroEditor;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.misc.NewlineVerifier;
import com.ibm.hats.studio.misc.StudioMacroProvider;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.terminal.TerminalWindow;
import com.ibm.hats.studio.views.ejb.EjbProjectView;

import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.Document;

/**
 * MacroOverviewPage.java
 * 
 * This is the top or first page of a macro editor. It contains general
 * information about a macro--the name, description, connection, etc.
 */
public class MacroOverviewPage extends HEditorPage implements ModifyListener,
		SelectionListener, IMacroChangeListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.MacroOverviewPage";

	private HEditorSection generalSection;
	private HEditorSection handlerSection;
	private HEditorSection advancedSection;
	
	/**
	 * Macro shown by this page; modifyText, widgetSelected and launchTerminal read it without a
	 * null check, so it is only usable after setMacro has run.
	 */
	private HMacro macro;

	private Label macroNameLabel;
	private Text macroDescriptionField;
	private Label lastModifyTimeLabel;
	private Text pausetimeText;
	private Text timeoutText;
	private Combo macroConnectionDropDown;
	private Label connectionHost;
	private Label connectionPort;
	private Label connectionType;
	private Label connectionCodePage;
	private Button launchEditorButton;
	private Button launchTerminalButton;

	/**
	 * Set only while an advanced editor window opened by launchEditor is alive; reset to null
	 * after that window's loop ends, so the next click builds a new window.
	 */
	private MacroEditor macroEditor;
	/**
	 * Manager and provider are rebuilt on each launchEditor call; the provider is what reports
	 * edits back through macroChanged.
	 */
	private MacroManager mgr;
	private StudioMacroProvider provider;
	
	/**
	 * Listeners notified by firePropertyChangeEvent; macroChanged temporarily empties this list
	 * and restores it afterwards.
	 */
	private ListenerList propChangeListeners = new ListenerList();

	/** Fired when the page description changes */
	public static final String PROP_DESCRIPTION = "description";

	/** Fired when the full macro changes */
	public static final String PROP_FULL_MACRO = "fullMacro";

	public MacroOverviewPage(HMultiPageEditor parentEditor, String title,
			String description) {
		// Sections are created in order general, terminal, advanced, so they are added to the page
		// in that order.
		super(parentEditor, title, description, 2);
		createGeneralSection();
		createTerminalSection();
		createAdvancedSection();
		setBackground(getParentEditor().getBackground());
	}

	private void createGeneralSection() {
		generalSection = new HEditorSection(
				this,
				HatsPlugin.getString("MACRO_OVERVIEW_GENERAL"), //$NON-NLS-1$
				HatsPlugin.getString("MACRO_OVERVIEW_GENERAL_INSTRUCTIONS")); //$NON-NLS-1$
		Composite contentArea = generalSection.getContentArea();
		GridData myGridData = (GridData) generalSection.getLayoutData();
		// The general section spans two rows of the page grid.
		myGridData.verticalSpan = 2;
		generalSection.setLayoutData(myGridData);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);

		Label l = createLabel(contentArea,
				HatsPlugin.getString("MACRO_OVERVIEW_NAME")); //$NON-NLS-1$

		macroNameLabel = createLabel(contentArea, ""); //$NON-NLS-1$
		macroNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		l = createLabel(contentArea,
				HatsPlugin.getString("MACRO_OVERVIEW_DESCRIPTION")); //$NON-NLS-1$
		l.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		macroDescriptionField = new Text(contentArea, SWT.WRAP | SWT.MULTI
				| SWT.V_SCROLL | SWT.BORDER | SWT.FLAT);
		GridData descData = new GridData(GridData.FILL_HORIZONTAL);
		descData.heightHint = 50;
		macroDescriptionField.setLayoutData(descData);
		macroDescriptionField.addModifyListener(this);
		// Description is a multi-line wrapping field, but the verifier is attached so typed
		// newlines can be filtered out of the single-line description.
		macroDescriptionField.addVerifyListener(new NewlineVerifier());
		InfopopUtil.setHelp(macroDescriptionField,
				"com.ibm.hats.doc.hats0521"); //$NON-NLS-1$

		l = createLabel(contentArea,
				HatsPlugin.getString("MACRO_OVERVIEW_LAST_MODIFIED")); //$NON-NLS-1$
		lastModifyTimeLabel = createLabel(contentArea, ""); //$NON-NLS-1$

		l = createLabel(contentArea,
				HatsPlugin.getString("MACRO_OVERVIEW_PAUSETIME")); //$NON-NLS-1$
		pausetimeText = new Text(contentArea, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData();
		data.widthHint = 100;
		pausetimeText.addModifyListener(this);
		// Pause time and timeout accept only integer input; modifyText still guards against text
		// that fails to parse, such as an empty field.
		pausetimeText.addVerifyListener(new IntegerVerifier(false, false));
		pausetimeText.setLayoutData(data);
		InfopopUtil.setHelp(pausetimeText, "com.ibm.hats.doc.hats0579"); //$NON-NLS-1$

		l = createLabel(contentArea,
				HatsPlugin.getString("MACRO_OVERVIEW_TIMEOUT")); //$NON-NLS-1$
		timeoutText = new Text(contentArea, SWT.BORDER | SWT.SINGLE);
		data = new GridData();
		data.widthHint = 100;
		timeoutText.addModifyListener(this);
		timeoutText.addVerifyListener(new IntegerVerifier(false, false));
		timeoutText.setLayoutData(data);
		InfopopUtil.setHelp(timeoutText, "com.ibm.hats.doc.hats0580"); //$NON-NLS-1$
		
		l = createLabel(contentArea,
				HatsPlugin.getString("MACRO_OVERVIEW_CONNECTION")); //$NON-NLS-1$
		// Read-only combo, so the user can only pick one of the project's connection names filled
		// in by loadConnections.
		macroConnectionDropDown = new Combo(contentArea, SWT.DROP_DOWN | SWT.READ_ONLY);
		data = new GridData();
		data.widthHint = 175;
		macroConnectionDropDown.setLayoutData(data);
		macroConnectionDropDown.addSelectionListener(this);
		InfopopUtil.setHelp(macroConnectionDropDown,
				"com.ibm.hats.doc.hats0581"); //$NON-NLS-1$

		// The four indented rows below show details of the selected connection;
		// loadConnectionValues fills them.
		l = createLabel(contentArea, HatsPlugin.getString("PROJECT_OVERVIEW_HOST_NAME")); //$NON-NLS-1$
		GridData indentData = new GridData();
		indentData.horizontalIndent = 10;
		l.setLayoutData(indentData);
		connectionHost = createLabel(contentArea, ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		connectionHost.setLayoutData(data);
		l = createLabel(contentArea, HatsPlugin.getString("PROJECT_OVERVIEW_PORT")); //$NON-NLS-1$
		indentData = new GridData();
		indentData.horizontalIndent = 10;
		l.setLayoutData(indentData);
		connectionPort = createLabel(contentArea, ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		connectionPort.setLayoutData(data);
		l = createLabel(contentArea, HatsPlugin.getString("PROJECT_OVERVIEW_TYPE")); //$NON-NLS-1$
		indentData = new GridData();
		indentData.horizontalIndent = 10;
		l.setLayoutData(indentData);
		connectionType = createLabel(contentArea, ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		connectionType.setLayoutData(data);
		l = createLabel(contentArea, HatsPlugin.getString("PROJECT_OVERVIEW_CODE_PAGE")); //$NON-NLS-1$
		indentData = new GridData();
		indentData.horizontalIndent = 10;
		l.setLayoutData(indentData);
		connectionCodePage = createLabel(contentArea, ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		connectionCodePage.setLayoutData(data);
	}
	
	
	private void createHandlerSection() {
	}
	
	
	private void createTerminalSection() {
		// Builds the section holding the terminal launch button; the section object is stored in
		// the same field as the general section.
		generalSection = new HEditorSection(
				this,
				HatsPlugin.getString("MACRO_OVERVIEW_TERMINAL"), //$NON-NLS-1$
				HatsPlugin.getString("MACRO_OVERVIEW_TERMINAL_INSTRUCTIONS")); //$NON-NLS-1$
		Composite contentArea = generalSection.getContentArea();

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);
		
		// Empty label used as a spacer above the button.
		Label l = createLabel(contentArea,
				""); //$NON-NLS-1$
		launchTerminalButton = new Button(contentArea, SWT.PUSH | SWT.FLAT);
		launchTerminalButton
				.setText(HatsPlugin.getString("MACRO_OVERVIEW_TERMINAL_BUTTON")); //$NON-NLS-1$
		
		launchTerminalButton.addSelectionListener(this);
		InfopopUtil.setHelp(launchTerminalButton, "com.ibm.hats.doc.hats0582");
	}

	private void createAdvancedSection() {
		advancedSection = new HEditorSection(
				this,
				HatsPlugin.getString("MACRO_OVERVIEW_ADVANCED"), //$NON-NLS-1$
				HatsPlugin.getString("MACRO_OVERVIEW_ADVANCED_INSTRUCTIONS")); //$NON-NLS-1$
		Composite contentArea = advancedSection.getContentArea();

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);
		
		// Empty label used as a spacer above the advanced editor button.
		Label l = createLabel(contentArea,
				""); //$NON-NLS-1$
		launchEditorButton = new Button(contentArea, SWT.PUSH | SWT.FLAT);
		launchEditorButton
				.setText(HatsPlugin.getString("MACRO_OVERVIEW_ADVANCED_BUTTON")); //$NON-NLS-1$
		
		launchEditorButton.addSelectionListener(this);
		InfopopUtil.setHelp(launchEditorButton, "com.ibm.hats.doc.hats0586"); //$NON-NLS-1$
	}

	public HMacro getMacro() {
		return macro;
	}

	/**
	 * Fills every widget from the given macro; a null argument is replaced by a new empty HMacro
	 * so later calls always have an object to use.
	 */
	public void setMacro(HMacro newMacro) {
		// The field is assigned before any setText call; setText fires modifyText, which writes
		// into this macro, so the order matters.
		macro = newMacro;
		if (macro == null) {
			macro = new HMacro();
		}

		// A null name or description leaves the previous widget text in place rather than clearing
		// it.
		if (macro.getName() != null) {
			if (StudioFunctions.isBidiLocale()) {
				// In bidirectional locales the text is passed through TextProcessor with path
				// delimiters so it displays in the right order; widgetSelected undoes this with
				// deprocess for the connection name.
				macroNameLabel.setText(TextProcessor.process(macro.getName(),
						StudioFunctions.PATH_DELIMITERS));
			} else {
				macroNameLabel.setText(macro.getName());
			}
		}

		if (macro.getDescription() != null) {
			if (StudioFunctions.isBidiLocale()) {
				macroDescriptionField.setText(TextProcessor.process(
						macro.getDescription(),
						StudioFunctions.PATH_DELIMITERS));
			} else {
				macroDescriptionField.setText(macro.getDescription());
			}
		}

		try {
			IFileEditorInput input = (IFileEditorInput) getParentEditor()
					.getEditorInput();
			// Last-modified time is read from the file system location of the editor input file;
			// any failure (for example an input that is not a file input) is printed and the label
			// keeps its old text.
			File file = input.getFile().getLocation().toFile();
			DateFormat df = DateFormat.getDateTimeInstance();
			if (StudioFunctions.isMirroredHATS()) {
				String arDate = df.format(new Date(file.lastModified()));
				arDate = arDate.replaceAll("/", "\u200F/"); //$non-NLS-1$		
				lastModifyTimeLabel.setText(arDate);
			} else {
				lastModifyTimeLabel.setText(df.format(new Date(file
					.lastModified())));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (macro.getHODMacro() != null) {
			// Integer values are turned into text by string concatenation; when there is no
			// underlying macro both fields keep their previous text.
			pausetimeText.setText(macro.getHODMacro().getPauseTime() + "");
			timeoutText.setText(macro.getHODMacro().getStandardTimeout() + "");
		}
		
		// loadConnections must run first because loadConnectionValues reads the combo's current
		// text.
		loadConnections();
		loadConnectionValues();
	}

	/**
	 * Writes an edited field straight back into the macro and notifies listeners; each field is
	 * matched by comparing the event source with the widget.
	 */
	public void modifyText(ModifyEvent event) {
		if (event.getSource() == macroDescriptionField) {
			macro.setDescription(macroDescriptionField.getText());
			firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_DESCRIPTION,
					"", macroDescriptionField.getText()));
		}
		if (event.getSource() == pausetimeText) {
			try {
				// Text that does not parse, such as "" while the field is being cleared, throws
				// and is ignored, so the macro keeps its previous pause time.
				macro.getHODMacro()
						.setPauseTime(new Integer(pausetimeText.getText()));
			} catch (Exception e) {
				// do nothing, invalid integer
			}
			firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_DESCRIPTION,
					"", macroDescriptionField.getText()));
		}
		if (event.getSource() == timeoutText) {
			try {
				macro.getHODMacro()
						.setStandardTimeout(
								new Integer(timeoutText.getText()));
			} catch (Exception e) {
				// do nothing, invalid integer
			}
			firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_DESCRIPTION,
					"", macroDescriptionField.getText()));
		}
	}
	
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}

	/**
	 * Removes the given listener from the editor's collection of listeners
	 */
	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}
	
	/**
	 * Iterates over a snapshot array from the ListenerList, so a listener may add or remove
	 * listeners during notification without disturbing the loop.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; ++i) {
			IPropertyChangeListener l = (IPropertyChangeListener) array[i];
			l.propertyChange(e);
		}
	}
	
	/**
	 * Shared by every instance of this page: each advanced editor window is added while open and
	 * removed when its loop ends; getOpenMacroEditors exposes it.
	 */
	private static Vector macroEditors = new Vector();

	/**
	 * Opens the advanced editor for this macro, or brings an already open one to the front; the
	 * call does not return until that window is hidden or this page is disposed.
	 */
	private void launchEditor() {
		if (macroEditor == null) {
			try {
				setCursor(new Cursor(getDisplay(), SWT.CURSOR_WAIT));
				IFile file = ((IFileEditorInput) getParentEditor()
						.getEditorInput()).getFile();
				IProject project = file.getProject();
				
				// before we actually display the ME pass along customized allowables
				MacroAction.HIDE_HOSTID = true;
				MacroAction.RESTRICT_SQL_ACTION_TO_HML_VARIABLE = true;
				MacroAction.ALLOWABLE_ACTIONS = 369630; // bit mask of permitted actions
				
				Macro m = new Macro();
				
				Macro newMacro = macro.getHODMacro();
				
				// clear the use logic of each screen before handing the macro to the editor
				try {
					MacroScreens screens = newMacro.getParsedMacro();
					if (screens != null) {
						for (int i = 0; i < screens.size(); i++) {
							MacroScreen screen = screens.get(i);
							ECLScreenDesc sd = screen.getDescription();						
							sd.setUseLogic(null);
							screen.setDescription(sd);
							screens.set(screen, i);
						}
						newMacro.setParsedMacro(screens);
					}
				} catch (Exception e) {
					// do nothing
				}

				// The editor works on a new Macro bean that receives only the macro text and name,
				// so edits in the window do not touch the HMacro until macroChanged copies them
				// back.
				m.setMacro(newMacro.getMacro());
				m.setMacroName(macro.getName());

				mgr = new MacroManager(m);
				provider = new StudioMacroProvider(project);
				// Registers this page with the provider so macro saves made through the manager
				// reach macroChanged.
				provider.addListener(this);
				mgr.setMacroIOProvider(provider);
				mgr.setMacroBean(m);

				macroEditor = new MacroEditor(m, HatsPlugin.getString(
						"MACRO_EDITOR_ADVANCED_TITLE", file.getName()), mgr); //$NON-NLS-1$
				macroEditor.setIconImage(Toolkit.getDefaultToolkit().getImage(
						new URL(HatsPlugin.getInstallURL(), "images/macro.gif"))); //$NON-NLS-1$
				macroEditor.addWindowListener(mgr);

				macroEditor.setResizable(false);
				macroEditor.setSize(540, 440);
				macroEditor.display();
				
				Shell parentShell = HatsPlugin.getPluginWorkbench()
				.getActiveWorkbenchWindow().getShell();
				Rectangle r = parentShell.getBounds();
				// Centres the window on the workbench shell; with shell x=100, width=1000 and
				// editor width 540, x = 1000/2 - 540/2 + 100 = 330.
				macroEditor.setLocation(r.width / 2 - macroEditor.getWidth()
						/ 2 + r.x, r.height / 2 - macroEditor.getHeight() / 2
						+ r.y);
				macroEditor.show();
				setCursor(null);
				macroEditors.add(macroEditor);

				final Display display = this.getDisplay();
				final HEditorPage page = this;
				final com.ibm.hats.studio.editors.MacroEditor parent = (com.ibm.hats.studio.editors.MacroEditor) page
						.getParentEditor();

				// Both editor pages and the surrounding tab folder are disabled so the macro
				// cannot be edited here while the separate window is open.
				parent.getOverviewPage().setEnabled(false);
				parent.getHandlersPage().setEnabled(false);
				Control c = page.getParent();
				if (c instanceof CTabFolder) {
					((CTabFolder) c).setEnabled(false);
				}

				// keep the page disabled while the macro editor is open
				while (macroEditor.isVisible() && !page.isDisposed()) {
					// Nested event loop: keeps dispatching UI events so the workbench stays
					// responsive, sleeping when no event is pending.
					if (!display.readAndDispatch()) {
						display.sleep();
					}
				}
				// Controls are re-enabled only if the page still exists; if the page was disposed
				// while the window was still open, the window is disposed too.
				if (!page.isDisposed()) {
					parent.getOverviewPage().setEnabled(true);
					parent.getHandlersPage().setEnabled(true);
					if (c instanceof CTabFolder) {
						((CTabFolder) c).setEnabled(true);
					}
				} else {
					if (macroEditor.isVisible() && page.isDisposed())
						macroEditor.dispose();
				}
				// Commits the manager's macro after the window closes, then the window is
				// forgotten so a later click creates a new one.
				mgr.commitMacro();
				macroEditors.remove(macroEditor);
				macroEditor = null;

			} catch (Exception e) {
				System.out.println(e);
				e.printStackTrace();
			}
		} else {
			// An editor window already exists for this page, so it is only brought forward.
			macroEditor.show();
		}
	}

	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == launchEditorButton) {
			launchEditor();
		} else if (event.getSource() == launchTerminalButton) {
			launchTerminal();
		} else if(event.getSource() == macroConnectionDropDown) {
			// The old default connection is removed from the macro before the newly picked one is
			// set as default.
			String oldConnection = macro.getDefaultConnection();
			macro.removeConnection(oldConnection);
			if (StudioFunctions.isBidiLocale()) {
				macro.setDefaultConnection(TextProcessor
						.deprocess(macroConnectionDropDown
								.getText()));
			} else {
				macro.setDefaultConnection(macroConnectionDropDown
						.getText());
			}
			// The combo and the detail labels are reloaded so they reflect the new default
			// connection.
			loadConnections();
			loadConnectionValues();
			
			// notify listeners that the whole macro has changed
			this.firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_FULL_MACRO, null, null)); 
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Receives the macro edited in the advanced editor window, copies it into this page's macro
	 * and saves the editor when the macro text changed.
	 */
	public void macroChanged(MacroChangeEvent event) {
		// prevent multiple events from firing
		String newMacroText = event.getMacro().getMacro();
		String oldMacroText = macro.getMacro();
		// Listeners are detached while the widgets are reloaded, because setMacro's setText calls
		// trigger modifyText, which would otherwise notify them for every field.
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; ++i) {
			removePropertyChangeListener((IPropertyChangeListener) array[i]);
		}
		
		try {
			Macro newMacro = event.getMacro().getHODMacro();
			
			// the use logic for each screen needs to be rebuilt
			MacroScreens screens = newMacro.getParsedMacro();
			if (screens != null) {
				for (int i = 0; i < screens.size(); i++) {
					MacroScreen screen = screens.get(i);
					ECLScreenDesc sd = screen.getDescription();
					// Use logic cleared in launchEditor is rebuilt from each screen description
					// before the text is copied back.
					sd.setUseLogic(StudioFunctions.buildUselogic(sd));
					screen.setDescription(sd);
					screens.set(screen, i);
				}
				newMacro.setParsedMacro(screens);
			}

			// Any failure while rebuilding leaves the page's macro text unchanged and the widgets
			// are still reloaded below.
			macro.setMacro(newMacro.getMacro());
		} catch (Exception e) {
			// do nothing
		}
		
		setMacro(macro);
		
		// oldMacroText was read before the macro was replaced, so a save happens only when the
		// returned text differs from what the page held.
		if (!oldMacroText.equals(newMacroText)) {
			saveMacro();
		}

		// begin listening again
		for (int i = 0; i < array.length; ++i) {
			// Reattaches exactly the listeners that were removed, in their original order.
			addPropertyChangeListener((IPropertyChangeListener) array[i]);
		}
	}
	
	/**
	 * Saves the whole parent editor without progress reporting.
	 */
	private void saveMacro() {
		IProgressMonitor prog = new NullProgressMonitor(); 
        getParentEditor().doSave(prog);
	}

	public static Vector getOpenMacroEditors() {
		return macroEditors;
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		macroDescriptionField.setEnabled(b);
		pausetimeText.setEnabled(b);
		timeoutText.setEnabled(b);
		macroConnectionDropDown.setEnabled(b);
	}

	
	/**
	 * Shows the macro in a terminal for its default connection: an existing terminal for that
	 * connection file is reused, otherwise a new one is opened, using a host simulation when the
	 * connection asks for one.
	 */
	private void launchTerminal() {

		IFile file = ((IFileEditorInput) getParentEditor().getEditorInput())
				.getFile();
		IProject project = file.getProject();

		String connectionName = getMacro().getDefaultConnection(); 
		IFile connectionFile = StudioFunctions.getConnectionFile(project,
				connectionName);

		TerminalSupport support = TerminalSupport
				.getSupporter(connectionFile);

		// If there is an existing terminal for this connection, bring it to the
		// foreground and make the recorded macro visible
		if (support != null && support.getTerminalWindow() != null) {

			TerminalWindow window = support.getTerminalWindow();
			Shell sh = window.getShell();

			// The existing terminal is brought forward only when promptForSave returns 0.
			if (window.promptForSave(true) == 0) {
				window.setMacroVisible(macro, false);
				sh.setMinimized(false);
				sh.setFocus();
			}
		}

		// If the terminal is not already open then open a new terminal session.
		// The recorded
		// macro added/modified during recording will be loaded up
		else {

			// Determine which type of front end to open
			int terminalType = 1;
			// Type 2 when the active project view is an EjbProjectView, otherwise 1; only type 1
			// allows screen customizations and captures below.
			if (HatsPlugin.getActiveProjectView() instanceof EjbProjectView) {
				terminalType = 2;
			}

			Shell shell = HatsPlugin.getPluginWorkbench()
					.getActiveWorkbenchWindow().getShell();
			
			shell.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));

			HodPoolSpec conn = (HodPoolSpec) HatsPlugin.getDefault()
					.getResourceLoader().getConnection(project.getName(),
							connectionName);

			// host simulation.
			boolean useHostSimulation = conn.useHostSimulationTrace();
			TerminalWindow window;
			
			if (useHostSimulation) {
				HHostSimulator hostsim = null;

				
				// The simulation file is looked up as "<name>.hhs" in the project's host
				// simulation folder.
				String hostsimName = conn.getHostSimulationName(); 


				try {
					IFile resource = connectionFile.getProject().getFolder(
							PathFinder.getHostSimulationFolder(connectionFile.getProject()))
							.getFile(
									hostsimName
											+ "."
											+ "hhs");

					if (resource.exists()) {

						String text = StudioFunctions
								.getContentFromFile(resource);
						Document doc = ResourceLoader
								.convertStringToDocument(text);
						hostsim = new HHostSimulator(doc);
						hostsim.setMode(3);
					} else {
						// A missing file and a file that fails to load or parse give different
						// error messages; both reset the wait cursor and return without opening a
						// terminal.
						StudioMsgDlg.error(HatsPlugin.getString(
								"Simulation_file_not_exist", hostsimName));
						shell.setCursor(null);
						return;
					}
				} catch (Exception e) {
					StudioMsgDlg.error(HatsPlugin.getString(
							"Simulation_file_not_valid", hostsimName));
					shell.setCursor(null);
					return;
				}
				window = new TerminalWindow(shell, connectionFile, hostsim);

			} else {
				window = new TerminalWindow(shell, connectionFile);
			}

			// Screen customizations are allowed only for type 1 and when the macro's connection
			// file equals the project's default connection file; if getDefaultConnectionFile
			// returns null the comparison is false.
			window.allowScreenCustomizations(terminalType == 1
					&& connectionFile.equals(
							getDefaultConnectionFile(connectionFile.getProject())));

			// Only allow screen captures when using a HOD tn3270/tn5250 session
			// type
			window
					.allowScreenCaptures(terminalType == 1
							&& (conn.getSessionType().equals("1")
									|| conn.getSessionType().equals("2") || conn
									.getSessionType().equals("3")));

			// The window is opened before the macro is made visible in it, and the wait cursor is
			// cleared last.
			window.open();
			window.setMacroVisible(macro, false);
			shell.setCursor(null);
		}
		
	}
	
	/**
	 * Refills the combo with the project's connection names in sorted order and selects the
	 * macro's default connection; if no entry matches, nothing is selected.
	 */
	public void loadConnections() {
		macroConnectionDropDown.removeAll();
		IFile file = ((IFileEditorInput) getParentEditor().getEditorInput())
				.getFile();
		IProject project = file.getProject();
		Vector connections = StudioFunctions.getConnections(project);
		connections = StudioFunctions.sortStringVector(connections);
		for (int i = 0; i < connections.size(); ++i) {
			if (StudioFunctions.isBidiLocale()) {
				macroConnectionDropDown.add(TextProcessor.process(
						(String) connections.elementAt(i),
						StudioFunctions.PATH_DELIMITERS));
			} else {
				macroConnectionDropDown.add((String) connections.elementAt(i));
			}
		}
		String defaultConnectionName = macro.getDefaultConnection();
		if (StudioFunctions.isBidiLocale()) {
			// The default name gets the same bidi processing as the entries added above, so
			// indexOf compares like with like.
			defaultConnectionName = TextProcessor.process(
					defaultConnectionName,
					StudioFunctions.PATH_DELIMITERS); 
		}
		int index = macroConnectionDropDown
				.indexOf(defaultConnectionName);
		if (index != -1) {
			macroConnectionDropDown.select(index);
		}
	}

	/**
	 * Fills the host, port, type and code page labels from the connection named in the combo; any
	 * exception stops the update partway and leaves the remaining labels as they were.
	 */
	private void loadConnectionValues() {
		
		IFile file = ((IFileEditorInput) getParentEditor().getEditorInput())
				.getFile();
		IProject project = file.getProject();
		String connectionName = macroConnectionDropDown.getText();
		HodPoolSpec conn;
		
		try {
			
			conn = (HodPoolSpec) HatsPlugin.getDefault()
					.getResourceLoader()
					.getConnection(project.getName(), connectionName);

			connectionHost.setText(conn.getHostName());
			connectionPort.setText(conn.getPort() + "");
			
			// Translate session type to description
			String sessionType = conn.getSessionType();
			// handle Enhanced, (Web)Facing and (V)TxyZ
			if ("1".equals(sessionType) && conn.getEnhanced())
				sessionType = "128";
			if ("3".equals(sessionType)) {
				String VT = conn.getHodConnSpec().getVTTerminalType();
				int vt = 1;
				// An empty or null VT terminal type counts as 1 and falls to the default "3"; for
				// example "3" maps to "100". A non-numeric value throws, and the outer catch
				// leaves the type label unchanged after host and port were already set.
				if (VT!=null && !"".equals(VT)) {
					vt = Integer.parseInt(VT);
				}
				switch (vt) {
				case 2:	sessionType = "428";
						break;
				case 3:	sessionType = "100";
						break;
				case 4:	sessionType = "52";
						break;
				default: sessionType = "3";
				}
			}
			// A "2" session with the flag read by getWfEnabled is mapped to "129".
			if ("2".equals(sessionType) && conn.getWfEnabled())
				sessionType = "129";
			connectionType.setText(CommonFunctions
							.getSessionTypeDescription(sessionType));

			// Translate code page to description IF the key and code are present
			if (!"".equals(conn.getCodePage()) && !"".equals(conn.getCodePageKey()))
				connectionCodePage.setText(CommonFunctions
						.getCodePageDescriptionFromCodeAndKey(conn.getCodePage(),
								conn.getCodePageKey()));

		} catch (Exception e) {
			// connection values are left unchanged
		}			
			
	}
	
	/**
	 * Resolves the project application's default host connection to its file; returns null on any
	 * failure, such as an application that cannot be loaded.
	 */
	protected IFile getDefaultConnectionFile(IProject project) {
		try {
			Application app = HatsPlugin.getDefault().getResourceLoader()
					.getApplication(project.getName(), false, false);
			IFile connectionFile = StudioFunctions.getConnectionFile(project,
					app.getDefaultHostConnectionName());
			return connectionFile;
		} catch (Exception e) {
			return null;
		}

	}

}
