/*
 * Edits one HAction belonging to an HEvent in a modal JFace dialog. The dialog builds a form
 * composite chosen by the action's runtime type, and for Insert, Extract and Send Key actions on a
 * screen event it also builds a scrollable host-screen terminal beside the form. The terminal and
 * the form keep each other in step: a selection drawn on the terminal is written into the form's
 * row and column fields, and digits typed into those fields move the terminal selection. Each side
 * detaches its listener while it writes, so one update does not echo back. setIProject and
 * setPortletEventController feed the form only if called before the dialog area is built, while
 * setHostScreen can also refresh a terminal that already exists. On OK the form is validated by
 * type; when it is valid, finalizeEdit copies the form values onto the same action object the
 * caller passed in, and a Send Property action also updates a WSDL or the portlet event
 * controller.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.actions.ExecuteAction;
import com.ibm.hats.common.actions.ExtractAction;
import com.ibm.hats.common.actions.ForwardToURLAction;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.InsertAction;
import com.ibm.hats.common.actions.PauseAction;
import com.ibm.hats.common.actions.PerformTransactionAction;
import com.ibm.hats.common.actions.PlayAction;
import com.ibm.hats.common.actions.RemoveAction;
import com.ibm.hats.common.actions.SendKeyAction;
import com.ibm.hats.common.actions.SendPropertyAction;
import com.ibm.hats.common.actions.SetAction;
import com.ibm.hats.common.actions.ShowAction;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.events.ErrorEvent;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HScreenEvent;
import com.ibm.hats.common.events.StopEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.composites.ApplyActionComposite;
import com.ibm.hats.studio.composites.ExecuteActionComposite;
import com.ibm.hats.studio.composites.ExtractActionComposite;
import com.ibm.hats.studio.composites.ForwardActionComposite;
import com.ibm.hats.studio.composites.HActionComposite;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.composites.InsertActionComposite;
import com.ibm.hats.studio.composites.PauseActionComposite;
import com.ibm.hats.studio.composites.PerformTransactionActionComposite;
import com.ibm.hats.studio.composites.PlayActionComposite;
import com.ibm.hats.studio.composites.RemoveActionComposite;
import com.ibm.hats.studio.composites.SendKeyActionComposite;
import com.ibm.hats.studio.composites.SendPropertyActionComposite;
import com.ibm.hats.studio.composites.SetActionComposite;
import com.ibm.hats.studio.composites.ShowActionComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.portlet.jsr.pb.actions.EnablePBSendAction;
import com.ibm.hats.studio.terminal.TerminalUtil;
import com.ibm.hats.wtp.operations.PortletEventController;

import java.awt.Insets;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as the listener for its own highlight checkboxes (SelectionListener), for terminal
 * selections (HostScreenListener) and for text edits in the form (ModifyListener).
 */
public class HActionDialog extends Dialog implements SelectionListener,
		HostScreenListener, ModifyListener {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.HActionDialog"; //$NON-NLS-1$

	/**
	 * Preferred height in pixels of the scrolled terminal area; the terminal scrolls when the
	 * screen is larger than this.
	 */
	private static final int TERMINAL_HEIGHT_HINT = 300;
	/**
	 * Preferred width in pixels of the scrolled terminal area, paired with the height hint above.
	 */
	private static final int TERMINAL_WIDTH_HINT = 440;

	/**
	 * The action under edit, stored by reference; finalizeEdit changes it in place, so the caller
	 * sees the edits through its own reference once OK succeeds.
	 */
	private HAction myAction = null;

	/**
	 * The event that owns the action. It decides the number of layout columns, whether the
	 * terminal is shown, which global variables are offered, and how a Show action's page is set.
	 */
	private HEvent myEvent = null;

	/**
	 * Screen shown in the terminal; it may stay null. It also supplies the Set action's code page
	 * and the region checked for hidden fields.
	 */
	private HostScreen hostScreen;
	/**
	 * Null unless createDialogArea built the terminal; every use of the terminal outside that
	 * block first checks it for null.
	 */
	private HostScreenComposite hostComposite;
	private Button highlightInputFieldsButton;
	private Button highlightProtectedFieldsButton;
	private Button highlightHiddenFieldsButton;
	/**
	 * The form for the action's type, created in initBottomComposite. Validation, the sync
	 * listeners and finalizeEdit all branch on its concrete class.
	 */
	private HActionComposite bottomComposite;
	private String title;
	private IProject project;
	/**
	 * Global variable names offered in the forms; computed by setIProject and still null if
	 * setIProject was never called.
	 */
	private String[] myGlobalVars;
	
	/**
	 * Optional controller, passed to the Send Property form and told about event renames or edits
	 * when a non-1.x JSR version is saved.
	 */
	PortletEventController portletEventController;
	
	/**
	 * Only stores the inputs; no widgets exist until the dialog is opened and createDialogArea
	 * runs.
	 */
	public HActionDialog(Shell parent, String title, HEvent newEvent,
			HAction newAction) {
		super(parent);
		this.title = title;
		myEvent = newEvent;
		myAction = newAction;
	}

	/**
	 * Uses the title given to the constructor as the window caption.
	 */
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	// override Dialog method
	public Control createDialogArea(Composite parent) {
		// The area built by the superclass becomes the parent grid for the terminal block and the
		// form.
		Composite composite = (Composite) super.createDialogArea(parent);

		// set layout
		GridLayout layout = new GridLayout();
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.horizontalSpacing = 10;
		layout.verticalSpacing = 10;
		// Screen events get two columns so the terminal block can sit to the left of the form;
		// other events use a single column that holds the form alone.
		if (myEvent instanceof HScreenEvent) {
			layout.numColumns = 2;
		} else {
			layout.numColumns = 1;
		}

		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));

		// host screen terminal if host screen event
		if (myEvent instanceof HScreenEvent
				&& (myAction instanceof InsertAction
						|| myAction instanceof ExtractAction || myAction instanceof SendKeyAction)) {
			// The terminal is built only for screen events whose action addresses a screen
			// position. In every other case hostComposite and the three checkboxes stay null, and
			// the null checks later in the class depend on that.
			Composite tempComposite = new Composite(composite, SWT.NONE);
			GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
					| GridData.HORIZONTAL_ALIGN_BEGINNING);
			gridData.grabExcessHorizontalSpace = true;
			gridData.grabExcessVerticalSpace = true;
			// Spanning three rows lets the terminal block stay beside the form instead of pushing
			// it down.
			gridData.verticalSpan = 3;
			tempComposite.setLayoutData(gridData);
			GridLayout tempLayout = new GridLayout();
			tempLayout.marginHeight = 0;
			tempLayout.marginWidth = 0;
			// Four columns hold the label and the three checkboxes in one row under the terminal,
			// which spans all four columns.
			tempLayout.numColumns = 4;
			tempComposite.setLayout(tempLayout);
			HScrolledComposite sc = new HScrolledComposite(tempComposite,
					SWT.H_SCROLL | SWT.V_SCROLL);
			// The terminal widget is the content of the scrolled composite, so it scrolls inside
			// the size hints set below.
			hostComposite = new HostScreenComposite(sc, null, true,
					7, false, false);
			sc.setContent(hostComposite);
			gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
					| GridData.HORIZONTAL_ALIGN_BEGINNING);
			gridData.horizontalSpan = 4;
			gridData.widthHint = TERMINAL_WIDTH_HINT;
			gridData.heightHint = TERMINAL_HEIGHT_HINT;
			sc.setLayoutData(gridData);
			sc.setLayout(new GridLayout());
			// Shows whatever screen was set before opening; if setHostScreen had not been called
			// yet, this is null.
			hostComposite.setHostScreen(hostScreen);
			// Registering here is what lets selectionChanged and selectionCommitted receive the
			// user's selections on the terminal.
			hostComposite.addHostScreenListener(this);

			Label highlightFieldsLabel = new Label(tempComposite, SWT.LEFT);
			highlightFieldsLabel.setText(HatsPlugin
					.getString("Highlight_fields_label")); //$NON-NLS-1$
			highlightFieldsLabel.setLayoutData(new GridData());

			highlightInputFieldsButton = new Button(tempComposite, SWT.CHECK
					| SWT.LEFT);
			highlightInputFieldsButton
					.setText(HatsPlugin.getString("Input_fields_label")); //$NON-NLS-1$
			highlightInputFieldsButton.addSelectionListener(this);
			gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
					| GridData.HORIZONTAL_ALIGN_BEGINNING);
			highlightInputFieldsButton.setLayoutData(gridData);
			InfopopUtil.setHelp(highlightInputFieldsButton,
					"com.ibm.hats.doc.hats2894"); //$NON-NLS-1$

			highlightProtectedFieldsButton = new Button(tempComposite, SWT.CHECK);
			gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
					| GridData.HORIZONTAL_ALIGN_BEGINNING);
			highlightProtectedFieldsButton.setText(HatsPlugin
					.getString("Protected_fields_label")); //$NON-NLS-1$
			highlightProtectedFieldsButton.addSelectionListener(this);
			highlightProtectedFieldsButton.setSelection(false);
			highlightProtectedFieldsButton.setLayoutData(gridData);
			InfopopUtil.setHelp(highlightProtectedFieldsButton,
					"com.ibm.hats.doc.hats2895"); //$NON-NLS-1$

			highlightHiddenFieldsButton = new Button(tempComposite, SWT.CHECK
					| SWT.LEFT);
			highlightHiddenFieldsButton.setText(HatsPlugin
					.getString("Hidden_fields_label")); //$NON-NLS-1$
			highlightHiddenFieldsButton.addSelectionListener(this);
			gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
					| GridData.HORIZONTAL_ALIGN_BEGINNING);
			highlightHiddenFieldsButton.setLayoutData(gridData);
			InfopopUtil.setHelp(highlightHiddenFieldsButton,
					"com.ibm.hats.doc.hats2896"); //$NON-NLS-1$

		}

		// action composite is always there
		initBottomComposite(composite);

		// The checkboxes exist only when the terminal was built, so this null check tests for the
		// terminal. The last-used highlight choices are read from the same dialog-settings keys
		// that widgetSelected writes, so they carry over from one dialog to the next.
		if (highlightInputFieldsButton != null) {
			boolean highlightInput = StudioFunctions
					.getDialogSettings("HIGHLIGHT_INPUT_FIELDS"); //$NON-NLS-1$
			boolean highlightProtected = StudioFunctions
					.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS"); //$NON-NLS-1$
			boolean highlightHidden = StudioFunctions
					.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS"); //$NON-NLS-1$

			highlightInputFieldsButton.setSelection(highlightInput);
			highlightProtectedFieldsButton.setSelection(highlightProtected);
			highlightHiddenFieldsButton.setSelection(highlightHidden);

			hostComposite.setHighlightInputFields(highlightInput);
			hostComposite.setHighlightProtectedFields(highlightProtected);
			hostComposite.setHighlightHiddenFields(highlightHidden);
		}
		// Puts the keyboard focus in the form, not on the terminal.
		bottomComposite.setInitialFocus();
		return composite;
	}

	/**
	 * Picks the form by testing the action against each type in turn and gives it the project, the
	 * global variables, the screen data and the action. finalizeEdit later casts bottomComposite
	 * by the same action type, so each branch here must create the form that finalizeEdit expects
	 * for that type.
	 */
	private void initBottomComposite(Composite parent) {
		// check action
		bottomComposite = null;
		if (myAction instanceof ApplyAction) {
			bottomComposite = new ApplyActionComposite(parent, project);
			bottomComposite.setAction(myAction);
		} else if (myAction instanceof ExecuteAction) {
			bottomComposite = new ExecuteActionComposite(parent, SWT.NONE);
			bottomComposite.setIProject(project);
			bottomComposite.setAction(myAction);
		} else if (myAction instanceof ExtractAction) {
			bottomComposite = new ExtractActionComposite(parent, SWT.NONE, true);
			((ExtractActionComposite) bottomComposite)
					.setGlobalVariableArray(myGlobalVars);
			((ExtractActionComposite) bottomComposite).addModifyListener(this);
			// Without a terminal (the event is not a screen event), the form gets no screen bounds
			// and no selection is drawn.
			if (hostComposite != null) {
				((ExtractActionComposite) bottomComposite).setScreenRows(hostComposite.getHostScreen()
						.getSizeRows());
				((ExtractActionComposite) bottomComposite).setScreenCols(hostComposite.getHostScreen()
						.getSizeCols());
				if (myAction != null
						&& myAction instanceof ExtractAction) {
					// Draws the action's saved extract rectangle on the terminal, using its start
					// and end row and column.
					hostComposite.setSelection(((ExtractAction) myAction)
							.getStartRowProperty(), ((ExtractAction) myAction)
							.getStartColumnProperty(), ((ExtractAction) myAction)
							.getEndRowProperty(), ((ExtractAction) myAction)
							.getEndColumnProperty());
				}
				// Extract regions are rectangles; the Insert and Send Key branches turn this off
				// because they select a position instead of a region.
				hostComposite.setSelectionRectangular(true);
				hostComposite.setAllowSelection(true);
			}
			bottomComposite.setAction(myAction);
		} else if (myAction instanceof InsertAction) {
			bottomComposite = new InsertActionComposite(parent, SWT.NONE, true);
			((InsertActionComposite) bottomComposite)
					.setGlobalVariableArray(myGlobalVars);
			((InsertActionComposite) bottomComposite).addModifyListener(this);
			if (hostComposite != null) {
				((InsertActionComposite) bottomComposite).setHostScreen(hostComposite.getHostScreen());
				if (myAction != null
						&& myAction instanceof InsertAction) {
					// Passing the same row and column as both start and end selects the single
					// insertion cell.
					hostComposite.setSelection(((InsertAction) myAction)
							.getRowProperty(), ((InsertAction) myAction)
							.getColumnProperty(), ((InsertAction) myAction)
							.getRowProperty(), ((InsertAction) myAction)
							.getColumnProperty());
				}
				hostComposite.setSelectionRectangular(false);
				hostComposite.setAllowSelection(true);
			}
			bottomComposite.setAction(myAction);
		} else if (myAction instanceof SetAction) {
			// Starting code page, used when neither the host screen nor the project's default
			// connection supplies one.
			int codePage = 31;
			if (hostScreen != null) {
				// A known host screen takes precedence over the project's connection settings.
				codePage = hostScreen.GetCodePage();
			} else if (project != null) {
				Application application = HatsResourceCache
						.getApplication(project);
				if (application != null) {
					String connectionName = application
							.getDefaultHostConnectionName();
					HodPoolSpec defaultConnection = (HodPoolSpec) HatsPlugin
							.getDefault().getResourceLoader().getConnection(
									application.getName(), connectionName);
					if (defaultConnection != null) {
						// The connection stores its code page as text, parsed as base 10; text
						// that is not a number makes parseInt throw NumberFormatException.
						codePage = Integer.parseInt(defaultConnection
								.getCodePage(), 10);
					}
				}
			}
			bottomComposite = new SetActionComposite(parent, SWT.NONE,
					codePage);
			((SetActionComposite) bottomComposite)
					.setGlobalVariableArray(myGlobalVars);
			bottomComposite.setAction(myAction);
		} else if (myAction instanceof RemoveAction) {
			// Unlike the other forms, this one gets the project and its own verbose global
			// variable lists instead of myGlobalVars.
			bottomComposite = new RemoveActionComposite(parent, SWT.NONE,
					project);
			((RemoveActionComposite) bottomComposite)
					.setVerboseGlobalVariableArrays();
			bottomComposite.setAction(myAction);
		} else if (myAction instanceof ShowAction) {
			bottomComposite = new ShowActionComposite(parent, SWT.NONE, project);
			bottomComposite.setAction(myAction);
		} else if (myAction instanceof ForwardToURLAction) {
			bottomComposite = new ForwardActionComposite(parent, SWT.NONE);
			bottomComposite.setAction(myAction);
			bottomComposite.setIProject(project);
		}else if (myAction instanceof PlayAction) {
			bottomComposite = new PlayActionComposite(parent, SWT.NONE);
			bottomComposite.setIProject(project);
			bottomComposite.setAction(myAction);
		}else if (myAction instanceof PerformTransactionAction) {
			bottomComposite = new PerformTransactionActionComposite(parent, SWT.NONE);
			bottomComposite.setIProject(project);
			bottomComposite.setAction(myAction);
		}else if (myAction instanceof SendKeyAction) {
			bottomComposite = new SendKeyActionComposite(parent, SWT.NONE, true);
			((SendKeyActionComposite) bottomComposite).addModifyListener(this);
			if (hostComposite != null) {
				((SendKeyActionComposite) bottomComposite).setHostScreen(hostComposite.getHostScreen());				
				if (myAction != null
						&& myAction instanceof SendKeyAction) {
					// Same single-cell selection as Insert: the saved row and column are both the
					// start and the end.
					hostComposite.setSelection(((SendKeyAction) myAction)
							.getRowProperty(), ((SendKeyAction) myAction)
							.getColumnProperty(), ((SendKeyAction) myAction)
							.getRowProperty(), ((SendKeyAction) myAction)
							.getColumnProperty());
				}
				
				hostComposite.setSelectionRectangular(false);
				hostComposite.setAllowSelection(true);
			}
			bottomComposite.setAction(myAction);
		}else if (myAction instanceof PauseAction) {
			bottomComposite = new PauseActionComposite(parent, SWT.NONE);
			bottomComposite.setIProject(project);
			bottomComposite.setAction(myAction);
		}else if (myAction instanceof SendPropertyAction){
			// Takes the project and the controller, which may be null if setPortletEventController
			// was not called before opening.
			bottomComposite = new SendPropertyActionComposite(parent,project);
			((SendPropertyActionComposite)bottomComposite).setGlobalVariableArray(myGlobalVars);
			((SendPropertyActionComposite)bottomComposite).setPortletEventController(portletEventController);
			bottomComposite.setAction(myAction);
			((SendPropertyActionComposite)bottomComposite).addModifyListener(this);
		}
		// Lays out the chosen form after its widgets and values are set.
		bottomComposite.layout();
	}

	/**
	 * Call this before opening the dialog; the global variable list it builds is read only while
	 * the forms are created.
	 */
	public void setIProject(IProject p) {
		project = p;
		updateMyGlobalVars();
	}

	/**
	 * Depends on both project and myEvent Update the global var arrays
	 */
	private void updateMyGlobalVars() {
		Vector vGlobalVars = StudioFunctions.getAllGlobalVariables(project);
		if (myEvent != null) {
			vGlobalVars = StudioFunctions.updateGlobalVarsFromEvent(myEvent,
					vGlobalVars);
		}
		myGlobalVars = convertToStringArray(vGlobalVars);
	}

	/**
	 * Copies the vector in index order; an empty vector gives an empty array, and any element that
	 * is not a String throws ClassCastException.
	 */
	private static String[] convertToStringArray(Vector v) {
		int iSize = v.size();
		String[] s = new String[iSize];
		for (int i = 0; i < iSize; i++) {
			s[i] = (String) v.elementAt(i);
		}
		return s;
	}

	/**
	 * Always stores the screen for later use. If the terminal already exists, it also shows the
	 * new screen and passes it on: the Extract form gets the new row and column bounds, and the
	 * Insert form gets the screen itself.
	 */
	public void setHostScreen(HostScreen hs) {
		hostScreen = hs;
		
		if (hostComposite != null) {
			hostComposite.setHostScreen(hs);
			if (bottomComposite instanceof ExtractActionComposite) {
				((ExtractActionComposite) bottomComposite).setScreenRows(hs
						.getSizeRows());
				((ExtractActionComposite) bottomComposite).setScreenCols(hs
						.getSizeCols());
			} else if (bottomComposite instanceof InsertActionComposite) {
				((InsertActionComposite) bottomComposite).setHostScreen(hs);
			}
		}
	}

	/**
	 * Pointer movement over the terminal needs no handling; the method exists to satisfy
	 * HostScreenListener.
	 */
	public void mouseMoved(HostScreenMouseEvent e) {
	}

	/**
	 * Copies a selection drawn on the terminal into the form. The modify listener is removed while
	 * the fields are set, so the resulting modifyText calls do not push the selection back to the
	 * terminal. A null event is ignored.
	 */
	public void selectionChanged(HostScreenSelectionEvent e) {
		if (e == null) {
			return;
		}
		// update the composites with the selection drawn
		if (bottomComposite instanceof ExtractActionComposite) {
			((ExtractActionComposite) bottomComposite)
			.removeModifyListener(this);
			((ExtractActionComposite) bottomComposite).setSRow(e.startRow);
			((ExtractActionComposite) bottomComposite).setSCol(e.startCol);
			((ExtractActionComposite) bottomComposite).setERow(e.endRow);
			((ExtractActionComposite) bottomComposite).setECol(e.endCol);
			
			((ExtractActionComposite) bottomComposite).addModifyListener(this);
		}
		// Insert takes only the start cell of the selection; the end corner is ignored.
		if (bottomComposite instanceof InsertActionComposite) {
			((InsertActionComposite) bottomComposite).removeModifyListener(this);
			((InsertActionComposite) bottomComposite).setRow(e.startRow);
			((InsertActionComposite) bottomComposite).setCol(e.startCol);			
			((InsertActionComposite) bottomComposite).addModifyListener(this);
		}

		// Send Key, like Insert, records only the start cell as its position.
		if (bottomComposite instanceof SendKeyActionComposite) {
			((SendKeyActionComposite) bottomComposite).removeModifyListener(this);
			// assume either no selection or a single cell selected
			((SendKeyActionComposite) bottomComposite).setRow(e.startRow);
			((SendKeyActionComposite) bottomComposite).setCol(e.startCol);			
			((SendKeyActionComposite) bottomComposite).addModifyListener(this);
		}
		

	}

	/**
	 * Default selection (such as Enter) on a checkbox needs no separate handling.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Only the three highlight checkboxes register this listener, so the source is one of them;
	 * since they exist only with the terminal, hostComposite is non-null here. Each choice is both
	 * saved to dialog settings and applied to the terminal at once.
	 */
	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		if (source.equals(highlightInputFieldsButton)) {
			StudioFunctions
					.setDialogSettings(
							"HIGHLIGHT_INPUT_FIELDS", //$NON-NLS-1$
							highlightInputFieldsButton.getSelection());
			hostComposite.setHighlightInputFields(highlightInputFieldsButton
					.getSelection());
		} else if (source.equals(highlightProtectedFieldsButton)) {
			StudioFunctions.setDialogSettings(
					"HIGHLIGHT_PROTECTED_FIELDS", //$NON-NLS-1$
					highlightProtectedFieldsButton.getSelection());
			hostComposite
					.setHighlightProtectedFields(highlightProtectedFieldsButton
							.getSelection());
		} else if (source.equals(highlightHiddenFieldsButton)) {
			StudioFunctions
					.setDialogSettings(
							"HIGHLIGHT_HIDDEN_FIELDS", //$NON-NLS-1$
							highlightHiddenFieldsButton.getSelection());
			hostComposite.setHighlightHiddenFields(highlightHiddenFieldsButton
					.getSelection());
		}
	}

	/**
	 * An invalid form shows an error box and leaves the dialog open so the user can correct it.
	 * Only the final branch copies the values onto the action and closes the dialog with OK.
	 */
	public void okPressed() {
		if (bottomComposite instanceof ApplyActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("Apply_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof ExecuteActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("Execute_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof ExtractActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("Extract_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof InsertActionComposite
				&& !bottomComposite.isInputValid()) {
			// An invalid Insert form with a null message keeps the dialog open without showing any
			// message box.
			if (bottomComposite.getErrorMessage() !=null){
				showErrorMsg(HatsPlugin.getString("Insert_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
			}
		}else if (bottomComposite instanceof SetActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("Set_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof RemoveActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("Remove_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof ShowActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("Show_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof ForwardActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("Forward_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof PlayActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("Play_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof PerformTransactionActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("Perform_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof SendKeyActionComposite
				&& !bottomComposite.isInputValid()) {
			showErrorMsg(HatsPlugin.getString("SendKey_action_invalid_title"), //$NON-NLS-1$
					bottomComposite.getErrorMessage());
		}else if (bottomComposite instanceof SendPropertyActionComposite
				&& !bottomComposite.isInputValid()) {
			// The Send Property form may give its own error title; when it returns null, the Send
			// Key title string is used instead.
			String title = ((SendPropertyActionComposite)bottomComposite).getErrorMessageTitle();
			if (title == null){
				title = HatsPlugin.getString("SendKey_action_invalid_title"); //$NON-NLS-1$
			}
			showErrorMsg(title,
					bottomComposite.getErrorMessage());
		}else {
			// Play and Perform Transaction forms get one more isInputValidFinal call before their
			// values are copied.
			if (bottomComposite instanceof PlayActionComposite) {
				((PlayActionComposite)bottomComposite).isInputValidFinal();
			}
			else if (bottomComposite instanceof PerformTransactionActionComposite) {
				((PerformTransactionActionComposite)bottomComposite).isInputValidFinal();
			}
			// The values are copied onto the action before the return code is set and the dialog
			// closes, so the caller reads an updated action once the dialog returns OK.
			finalizeEdit();
			setReturnCode(OK);
			close();
		}
	}
	/**
	 * Opens a modal error box with a single OK button and blocks until the user dismisses it.
	 */
	private void showErrorMsg(String errorTitle, String errorMsg){
		String[] buttons = { HatsPlugin.getString("OK_button") }; //$NON-NLS-1$
		MessageDialog errorDialog = new MessageDialog(getShell(), errorTitle,
				null, errorMsg, MessageDialog.ERROR, buttons, 1);
		errorDialog.open();
	}

	/**
	 * Copies every form value onto the action's properties, casting bottomComposite by the
	 * action's type; this works because initBottomComposite created the matching form for that
	 * same type.
	 */
	private void finalizeEdit() {
		if (myAction instanceof ApplyAction) {
			((ApplyAction) myAction)
					.setTemplateProperty(((ApplyActionComposite) bottomComposite)
							.getTemplate());
			((ApplyAction) myAction)
					.setTransformationProperty(((ApplyActionComposite) bottomComposite)
							.getTransformation());
			((ApplyAction) myAction)
					.setImmediateKeysetProperty(((ApplyActionComposite) bottomComposite)
							.getImmediateKeyset());
			((ApplyAction) myAction)
					.setApplyGlobalRules(((ApplyActionComposite) bottomComposite)
							.getApplyGlobalRules());
		}else if (myAction instanceof ExecuteAction) {
			((ExecuteAction) myAction)
					.setPackageProperty(((ExecuteActionComposite) bottomComposite)
							.getPackageName());
			((ExecuteAction) myAction)
					.setClassProperty(((ExecuteActionComposite) bottomComposite)
							.getClassName());
			((ExecuteAction) myAction).setMethodProperty(((ExecuteActionComposite) bottomComposite)
					.getMethodName());
		}else if (myAction instanceof ExtractAction) {
			((ExtractAction) myAction)
					.setNameProperty(((ExtractActionComposite) bottomComposite)
							.getGVName());
			((ExtractAction) myAction)
					.setStartRowProperty(((ExtractActionComposite) bottomComposite)
							.getSRow());
			((ExtractAction) myAction)
					.setStartColumnProperty(((ExtractActionComposite) bottomComposite)
							.getSCol());
			((ExtractAction) myAction)
					.setEndRowProperty(((ExtractActionComposite) bottomComposite)
							.getERow());
			((ExtractAction) myAction)
					.setEndColumnProperty(((ExtractActionComposite) bottomComposite)
							.getECol());
			((ExtractAction) myAction)
					.setOverwriteProperty(((ExtractActionComposite) bottomComposite)
							.getOverwrite());
			((ExtractAction) myAction)
					.setIndexedProperty(((ExtractActionComposite) bottomComposite)
							.getIndexed());
			((ExtractAction) myAction)
					.setIndexProperty(((ExtractActionComposite) bottomComposite)
							.getIndex());
			((ExtractAction) myAction)
					.setSharedProperty(((ExtractActionComposite) bottomComposite)
							.isShared());
			((ExtractAction) myAction)
					.setPlaneType(((ExtractActionComposite) bottomComposite)
							.getPlaneType());
		} else if (myAction instanceof InsertAction) {
			((InsertAction) myAction)
					.setSourceProperty(((InsertActionComposite) bottomComposite)
							.getGVSource());
			((InsertAction) myAction)
					.setValueProperty(((InsertActionComposite) bottomComposite)
							.getGVName());
			((InsertAction) myAction)
					.setFillProperty(((InsertActionComposite) bottomComposite)
							.getFill());
			((InsertAction) myAction)
					.setRowProperty(((InsertActionComposite) bottomComposite)
							.getRow());
			((InsertAction) myAction)
					.setColumnProperty(((InsertActionComposite) bottomComposite)
							.getCol());
			((InsertAction) myAction)
					.setIndexProperty(((InsertActionComposite) bottomComposite)
							.getIndex());
			((InsertAction) myAction)
					.setSharedProperty(((InsertActionComposite) bottomComposite)
							.isShared());
		} else if (myAction instanceof SetAction) {
			((SetAction) myAction)
					.setNameProperty(((SetActionComposite) bottomComposite)
							.getVarName());
			((SetAction) myAction)
					.setOverwriteProperty(((SetActionComposite) bottomComposite)
							.getOverwrite());
			((SetAction) myAction)
					.setIndexProperty(((SetActionComposite) bottomComposite)
							.getIndex());
			((SetAction) myAction)
					.setTypeProperty(((SetActionComposite) bottomComposite)
							.getVarType());
			((SetAction) myAction)
					.setValueProperty(((SetActionComposite) bottomComposite)
							.getValue());
			((SetAction) myAction)
					.setSharedProperty(((SetActionComposite) bottomComposite)
							.isShared());
			((SetAction) myAction)
					.setOp1_TypeProperty(((SetActionComposite) bottomComposite)
							.getOp1Type());
			((SetAction) myAction)
					.setOp1_IndexProperty(((SetActionComposite) bottomComposite)
							.getOp1Index());
			((SetAction) myAction)
					.setOp1Property(((SetActionComposite) bottomComposite)
							.getOp1Value());
			((SetAction) myAction)
					.setOp1_SharedProperty(((SetActionComposite) bottomComposite)
							.isOp1Shared());
			((SetAction) myAction)
					.setOpProperty(((SetActionComposite) bottomComposite)
							.getOperator());
			((SetAction) myAction)
					.setDecProperty(((SetActionComposite) bottomComposite)
							.getRoundDec());
			((SetAction) myAction)
					.setOp2_TypeProperty(((SetActionComposite) bottomComposite)
							.getOp2Type());
			((SetAction) myAction)
					.setOp2_IndexProperty(((SetActionComposite) bottomComposite)
							.getOp2Index());
			((SetAction) myAction)
					.setOp2Property(((SetActionComposite) bottomComposite)
							.getOp2Value());
			((SetAction) myAction)
					.setOp2_SharedProperty(((SetActionComposite) bottomComposite)
							.isOp2Shared());
		} else if (myAction instanceof RemoveAction) {
			((RemoveAction) myAction)
					.setNameProperty(((RemoveActionComposite) bottomComposite)
							.getVarName());
			((RemoveAction) myAction)
					.setRemoveTypeProperty(((RemoveActionComposite) bottomComposite)
							.getRemoveType());
		} else if (myAction instanceof ShowAction) {
			// Plugin projects take both URL and page from the form; other projects take the URL
			// and set the page only for some events.
			if (StudioFunctions.isPluginProject(project)){
				((ShowAction) myAction)
				.setURLProperty(((ShowActionComposite) bottomComposite).getURL());
				((ShowAction) myAction)
				.setPageProperty(((ShowActionComposite) bottomComposite)
						.getComposite());
			}else{
				String url = ((ShowActionComposite) bottomComposite).getURL();
				((ShowAction) myAction).setURLProperty(url);
				// For events other than Stop and Error, the page property keeps whatever value it
				// already had.
				if (myEvent instanceof StopEvent
						|| myEvent instanceof ErrorEvent) {
					// for STOP or ERROR events the page is the URL
					// without its leading slash
					if (url.startsWith("/")) {
						url = url.substring(1);
					}
					((ShowAction) myAction).setPageProperty(url);
				}
			}
			((ShowAction) myAction)
			.setTemplateProperty(((ShowActionComposite) bottomComposite)
					.getTemplate());
		} else if (myAction instanceof ForwardToURLAction) {
			((ForwardToURLAction) myAction)
					.setURLProperty(((ForwardActionComposite) bottomComposite)
							.getURL());
			((ForwardToURLAction) myAction)
					.setStartStateLabelProperty(((ForwardActionComposite) bottomComposite)
							.getStartLabel());
		}else if (myAction instanceof PlayAction) {
			((PlayAction) myAction)
					.setMacroProperty(((PlayActionComposite) bottomComposite)
							.getMacro());
		}else if (myAction instanceof PerformTransactionAction) {
			((PerformTransactionAction) myAction)
					.setMacroProperty(((PerformTransactionActionComposite) bottomComposite)
							.getMacro());
			((PerformTransactionAction) myAction)
					.setConnectionProperty(((PerformTransactionActionComposite) bottomComposite)
							.getConnection());	
		}else if (myAction instanceof SendKeyAction) {
			// if "use current cursor position" was selected, clear row and column
			// properties from action
			if (((SendKeyActionComposite) bottomComposite).useCurrentCursorPostion()){
				((SendKeyAction) myAction).clearPositionProperties();
			} else {
				((SendKeyAction) myAction)
				.setColumnProperty(((SendKeyActionComposite) bottomComposite).getCol());
				((SendKeyAction) myAction)
				.setRowProperty(((SendKeyActionComposite) bottomComposite).getRow());
			}
			((SendKeyAction) myAction)
					.setKeyProperty(((SendKeyActionComposite) bottomComposite)
							.getKey());
		}else if (myAction instanceof PauseAction) {
			((PauseAction) myAction)
					.setPauseTimeProperty(((PauseActionComposite) bottomComposite)
							.getPauseTime());
		}else if (myAction instanceof SendPropertyAction){
			// The old name is read before it is overwritten, so the check below can tell a rename
			// from an edit of an existing event.
			String originalName = ((SendPropertyAction) myAction).getPropertyName();
			((SendPropertyAction) myAction).setPropertyName(((SendPropertyActionComposite) bottomComposite).getPropertyName());
			((SendPropertyAction) myAction).setVariableName(((SendPropertyActionComposite) bottomComposite).getVariableName());
			((SendPropertyAction) myAction).setShared(((SendPropertyActionComposite) bottomComposite).isShared());
			((SendPropertyAction) myAction).setIndex(((SendPropertyActionComposite) bottomComposite).getIndex());
			// Bidi conversion is written only when the project's default connection is
			// bidirectional; otherwise the action keeps its previous setting.
			if (StudioFunctions.isBidiDefaultConnection(project)) {
				((SendPropertyAction) myAction).setBidiConversion(((SendPropertyActionComposite) bottomComposite).getBidiConversion());
			}
			String jsrVersion = ((SendPropertyActionComposite) bottomComposite).getJsrVersion();
			// A version starting with "1." (for example "1.0") registers the property in the WSDL.
			// Any other value (for example "2.0") stores the property type and tells the event
			// controller, if there is one.
			if (jsrVersion.startsWith("1.")){
				addProperty2WSDL(((SendPropertyAction)myAction).getPropertyName());
			}
			else {
				((SendPropertyAction) myAction).setPropertyType(((SendPropertyActionComposite) bottomComposite).getPropertyType());
				if (portletEventController != null){
					String eventName = ((SendPropertyAction) myAction).getPropertyName();
					// A changed name renames the controller's event under its new type; an
					// unchanged name only updates the type of the existing event.
					if (!eventName.equals(originalName))
						portletEventController.renameEvent(originalName, eventName, ((SendPropertyAction) myAction).getPropertyType());
					else
						portletEventController.editEvent(eventName, ((SendPropertyAction) myAction).getPropertyType());
				}
			}
		}			
	}

	/***************************************************************************
	 * Listener method handling user event from the composite.
	 * 
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Moves the terminal selection when a form text field changes, the reverse of
		// selectionChanged. The terminal listener is detached for the whole update so setSelection
		// does not call selectionChanged and rewrite the fields being typed into. Nothing happens
		// when there is no terminal.
		Object source = e.getSource();
		if (hostComposite != null) {
			hostComposite.removeHostScreenListener(this);
			if (bottomComposite != null) {
				if (bottomComposite instanceof ExtractActionComposite
						&& source instanceof Text) {
					String text = ((Text) source).getText();
					// Empty text, or text whose first character is not a digit (such as a variable
					// name), leaves the selection alone, so only numeric coordinate fields move
					// the terminal.
					if (text.length() > 0) {
						// short-cut test to see if first character is a digit
						char letter = text.charAt(0);
						if (letter <= '9' && letter >= '0') {
							int sRow = ((ExtractActionComposite) bottomComposite)
									.getSRow();
							int sCol = ((ExtractActionComposite) bottomComposite)
									.getSCol();
							int eRow = ((ExtractActionComposite) bottomComposite)
									.getERow();
							int eCol = ((ExtractActionComposite) bottomComposite)
									.getECol();
							// The form returns -1 for any coordinate that is not set; a rectangle
							// is drawn only when all four are set, otherwise the selection is
							// cleared.
							if (sRow != -1 && sCol != -1 && eRow != -1
									&& eCol != -1) {
								hostComposite.setSelection(sRow, sCol, eRow,
										eCol);
							} else {
								hostComposite.clearSelection();
							}
						}
					}
				} else if (bottomComposite instanceof InsertActionComposite
						&& source instanceof Text) {
					String text = ((Text) source).getText();
					if (text.length() > 0) {
						char letter = text.charAt(0);
						if (letter <= '9' && letter >= '0') {
							int row = ((InsertActionComposite) bottomComposite)
									.getRow();
							int col = ((InsertActionComposite) bottomComposite)
									.getCol();

							// The new row and column become the start corner and the terminal's
							// current end corner is kept. For example, typing 5 into the row field
							// with the column at 3 moves the selection start to row 5, column 3.
							if (row != -1 && col != -1) {
								hostComposite
										.setSelection(row, col, hostComposite
												.getEndRow(), hostComposite
												.getEndCol());
							} else {
								hostComposite.clearSelection();
							}
						}
					}
				} else if (bottomComposite instanceof SendKeyActionComposite
						&& source instanceof Text) {
					String text = ((Text) source).getText();
					if (text.length() > 0) {
						char letter = text.charAt(0);
						if (letter <= '9' && letter >= '0') {
							int row = ((SendKeyActionComposite) bottomComposite)
									.getRow();
							int col = ((SendKeyActionComposite) bottomComposite)
									.getCol();

							// Same rule as Insert: a -1 row or column clears the selection;
							// otherwise the start moves and the current end corner stays.
							if (row != -1 && col != -1) {
								hostComposite
										.setSelection(row, col, hostComposite
												.getEndRow(), hostComposite
												.getEndCol());
							} else {
								hostComposite.clearSelection();
							}
						}
					}
				}
			}
			// Listening is resumed once the form and terminal agree again.
			hostComposite.addHostScreenListener(this);
		}
	}

	/**
	 * Runs when the user finishes a selection, and acts only for Extract forms, because only they
	 * read a region of screen text.
	 */
	public void selectionCommitted(HostScreenSelectionEvent e) {
		if (!(bottomComposite instanceof ExtractActionComposite)) {
			return;
		}
		// Insets is used only to carry the region: top is the start row, left the start column,
		// bottom the end row and right the end column, in that constructor order.
		Insets selectedRegionInsets = new Insets(e.startRow, e.startCol, e.endRow, e.endCol);
		boolean isHiddenFieldFound = TerminalUtil.isHiddenFieldFoundInRegion(hostScreen, selectedRegionInsets);
		if (isHiddenFieldFound)
		{
			String title = HatsPlugin.getString("standardDialogTitle"); //$NON-NLS-1$
			String msg = HatsPlugin.getString("WARN_EXTRACT_HIDDEN_FIELD"); //$NON-NLS-1$
			// The user can turn this warning off through the named preference, so it may not be
			// shown every time.
			boolean cont = StudioMsgDlg.doNotDisplayQuestion(getShell(), title, msg,
					"SHOW_EXTRACT_HIDDEN_FIELD_PREF"); //$NON-NLS-1$
			if (!cont)
			{
				// Declining resets the terminal selection to the single cell at row 1, column 1
				// instead of the region that contains the hidden field.
				hostComposite.setSelection(1, 1, 1, 1);
				return;
			}
		}
	}
	/**
	 * Runs the WSDL update for the property in a progress dialog on a separate thread that cannot
	 * be cancelled. Any exception is swallowed, so the OK path in finalizeEdit goes on and the
	 * dialog still closes.
	 */
	protected void addProperty2WSDL(String property) {
		
		EnablePBSendAction enablePBSendAction = new EnablePBSendAction(getShell());
		enablePBSendAction.setProject(project);
		enablePBSendAction.setPropertyName(property);
		
    	try {
    		ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
    		dialog.run(true, false, enablePBSendAction);
    	} catch (Exception ex) {
    		return;
    	}				
	}
	/**
	 * Call this before opening the dialog; the Send Property form receives the controller only
	 * when it is created.
	 */
	public void setPortletEventController(PortletEventController controller){
		portletEventController = controller;
	}
}
