/*
 * Shows a host-access macro as an SWT tree of screens, their actions and next-screen lists, and
 * turns tree gestures into edits, removals and playback or debug commands. setMacroToView builds
 * the tree from a Macro and fills two name lists, prompts and extracts, which count how many
 * actions use each prompt or extract name. editNode, addAction and the remove methods keep those
 * counts in step with the tree, and drop a name's entry from the HMacro held by TerminalSupport
 * once no action uses it. Playback, stepping, closing and inserting are handed to TerminalSupport,
 * while edits and removals reach registered MacroTreeListeners as MacroTreeEvents tagged with a
 * numeric type. Many methods read the macro node as the tree's first item, so setMacroToView must
 * run before them.
 */
package com.ibm.hats.studio.terminal;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlockString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionCustom;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.dialogs.EditActionInputDialog;
import com.ibm.hats.studio.HostAccess.dialogs.EditActionMouseClickDialog;
import com.ibm.hats.studio.HostAccess.dialogs.NewNextScreenDialog;
import com.ibm.hats.studio.HostAccess.events.MacroTreeEvent;
import com.ibm.hats.studio.HostAccess.events.MacroTreeListener;
import com.ibm.hats.studio.HostAccess.model.ActionNode;
import com.ibm.hats.studio.HostAccess.model.MacroNode;
import com.ibm.hats.studio.HostAccess.model.MacroTreeNode;
import com.ibm.hats.studio.HostAccess.model.NextScreenNode;
import com.ibm.hats.studio.HostAccess.model.NextScreenRootNode;
import com.ibm.hats.studio.HostAccess.model.ScreenNode;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.InsertMacroPromptDialog;
import com.ibm.hats.studio.dialogs.MacroStartStopScreenDialog;
import com.ibm.hats.studio.wizards.DefineMacroScreenWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.MacroExtractWizard;
import com.ibm.hats.util.OrderedHashtable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;

/**
 * Acts as its own listener for selection events from the close button and popup menu items, and
 * for mouse and key events on the tree; widgetSelected tells the sources apart by comparing
 * event.widget with the stored items.
 */
public class MacroTree extends Composite implements SelectionListener,
		MouseListener, KeyListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.terminal.MacroTree";

	/**
	 * The tree widget; its first root item is the MacroNode built by setMacroToView, whose
	 * ScreenNode children hold ActionNodes and a NextScreenRootNode.
	 */
	Tree pineTree;

	/**
	 * MacroTreeListeners, created by the first addMacroTreeListener call; while it is null,
	 * fireMacroTreeEvent returns at once.
	 */
	Vector listeners;

	/**
	 * Context menu shared by all nodes; displayMenu sets which items are enabled for the current
	 * selection and mode before showing it.
	 */
	Menu popupMenu;
	MenuItem editMenuItem;
	MenuItem removeMenuItem;
	MenuItem insertMenuItem;
	MenuItem playMenuStartHere;
	MenuItem playMenuStopHere;
	MenuItem stepInto;
	MenuItem stepOver;
	MenuItem stepReturn;
	MenuItem expandAll;
	MenuItem collapseAll;
	MenuItem renameScreen;
	ToolItem closeButton;

	/**
	 * Link to the terminal window, the host session and the HATS macro; playback, stepping and the
	 * prompt and extract info tables are all reached through it.
	 */
	TerminalSupport tSupport;
	
	// Names of the prompts and extracts used by the macro in view
	ArrayList prompts;
	/**
	 * Both lists hold one entry per action, so a name used by two actions appears twice;
	 * removePrompt and removeExtract rely on this to drop the HMacro info only when its last user
	 * goes. They are null until setMacroToView runs.
	 */
	ArrayList extracts;
	private static int currentIndex = 0;

	/**
	 * Uses a one-column grid with no margins or spacing, so the title row and tree sit flush; the
	 * width hint of 0 gives the composite no preferred width of its own, and it fills and grabs
	 * vertical space.
	 */
	public MacroTree(Composite parent, TerminalSupport termSupport) {
		super(parent, SWT.BORDER);

		GridLayout l = new GridLayout();
		l.numColumns = 1;
		l.marginHeight = 0;
		l.marginWidth = 0;
		l.horizontalSpacing = 0;
		l.verticalSpacing = 0;
		this.setLayout(l);
		GridData gridData = new GridData();
		gridData.widthHint = 0;
		gridData.verticalAlignment = SWT.FILL;
		gridData.grabExcessVerticalSpace = true;
		this.setLayoutData(gridData);
		this.setBackground(this.getShell().getDisplay().getSystemColor(
				SWT.COLOR_LIST_BACKGROUND));

		tSupport = termSupport;

		createTitleArea();

		// SWT.MULTI lets several nodes be selected at once, which removeSelectedNodes handles as a
		// batch.
		pineTree = new Tree(this, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		pineTree.setLayoutData(new GridData(GridData.FILL_BOTH));
		pineTree.setBackground(getBackground());
		pineTree.addMouseListener(this);
		pineTree.addKeyListener(this);

		this.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				MacroTree.this.controlResized(e);
			}
		});

		// The menu is parented to the tree, so it can only be built after the tree exists.
		createPopupMenu();

	}

	/**
	 * Title row of three columns: an icon, the navigator title grabbing spare width, and a flat
	 * toolbar holding the close button at the right; a separator spanning all three columns ends
	 * the row.
	 */
	private void createTitleArea() {
		Composite topArea = new Composite(this, SWT.NONE);
		GridLayout topLayout = new GridLayout();
		topLayout.numColumns = 3;
		topLayout.marginHeight = 0;
		topLayout.marginWidth = 0;
		topLayout.horizontalSpacing = 4;
		topLayout.verticalSpacing = 0;
		topArea.setLayout(topLayout);
		GridData topAreaData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topAreaData);

		Label toolBarImage = new Label(topArea, SWT.NONE);
		toolBarImage.setImage(HatsPlugin.getImage("images/projectView.gif"));
		GridData toolBarImageData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		toolBarImageData.horizontalIndent = 4;
		toolBarImage.setLayoutData(toolBarImageData);

		Label toolBarTitle = new Label(topArea, SWT.NONE);
		toolBarTitle.setText(HatsPlugin
				.getString("MacroTree_MacroNavigator"));
		GridData titleData = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.VERTICAL_ALIGN_CENTER);
		toolBarTitle.setLayoutData(titleData);

		ToolBar toolBar = new ToolBar(topArea, SWT.FLAT);
		GridData toolBarData = new GridData(GridData.FILL_BOTH
				| GridData.HORIZONTAL_ALIGN_END);
		toolBarData.grabExcessHorizontalSpace = true;
		toolBarData.grabExcessVerticalSpace = true;
		toolBar.setLayoutData(toolBarData);

		closeButton = new ToolItem(toolBar, SWT.PUSH);
		closeButton.setImage(HatsPlugin.getImage("images/close_view.gif"));
		// Clicks reach widgetSelected, which checks for the close button before anything else.
		closeButton.addSelectionListener(this);

		Label bottomSeparator = new Label(topArea, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		GridData separatorData = new GridData(GridData.FILL_HORIZONTAL);
		separatorData.horizontalSpan = 3;
		bottomSeparator.setLayoutData(separatorData);
	}

	void controlResized(ControlEvent e) {
	}

	public Point computeSize(int wHint, int hHint, boolean changed) {
		Point p = super.computeSize(wHint, hHint, changed);
		return p;
	}

	public void layout() {
		super.layout();
	}

	public void layout(boolean changed) {
		super.layout(changed);
	}

	public Point getSize() {
		Point p = super.getSize();
		return p;
	}

	/**
	 * Rebuilds the view from scratch: clears the tree, creates the MacroNode for the macro,
	 * expands every level, then replaces the prompt and extract lists and refills them from the
	 * new tree.
	 */
	public void setMacroToView(Macro macro) {
		pineTree.removeAll();
		MacroNode root = new MacroNode(pineTree, macro);
		root.setExpanded(true);
		this.expandAll();
		layout(true);

        // The lists must exist before savePromptsAndExtracts adds to them.
        prompts = new ArrayList();
        extracts = new ArrayList();
		savePromptsAndExtracts(root);		
	}

	/**
	 * Save prompts and extracts in two separate arrays
	 * @param rootNode the macro node whose screens are scanned
	 */
	private void savePromptsAndExtracts(MacroNode rootNode) {
		// Walks only two levels, each screen node's direct children. Non-action children such as
		// the next-screen root fail the instanceof check, and a name shared by several actions is
		// added once per action, e.g. two prompts named user give [user, user].
		TreeItem[] screenNodes = rootNode.getItems();
		for (int i = 0; i < screenNodes.length; i++) {
			TreeItem[] nodes = screenNodes[i].getItems();
			for (int j = 0; j < nodes.length; j++) {
				if (nodes[j] instanceof ActionNode) {
					MacroAction action = (MacroAction) nodes[j].getData();
					if (action instanceof MacroActionPrompt) {
						MacroActionPrompt aPrompt = (MacroActionPrompt) action;
						prompts.add(aPrompt.getName());
					} else if (action instanceof MacroActionExtract) {
						MacroActionExtract anExtract = (MacroActionExtract) action;
						extracts.add(anExtract.getName());
					}
				}
			}
		}
	}

	/**
	 * Set the title of the terminal shell
	 *
	 * @param s text appended to the shell title; empty restores the default title
	 */
	public void setMacroTitle(String s) {
		if (pineTree.getItemCount() < 1)
			return;
		// An empty string reapplies the terminal window's configureShell to restore its default
		// title; any other text is appended after a space to whatever title the shell shows now,
		// so calls with text add up until an empty call resets it.
		if (s.length() == 0) {
			Shell terminalShell = tSupport.getTerminalWindow().getShell();
			tSupport.getTerminalWindow().configureShell(terminalShell);
		} else {
			Shell terminalShell = tSupport.getTerminalWindow().getShell();
			tSupport.getTerminalWindow().getShell().setText(
					terminalShell.getText() + " " + s);
		}
		layout(true);
	}

	/**
	 * Reads the macro from the first root item; with no macro set, getItems() is empty and
	 * indexing it throws ArrayIndexOutOfBoundsException.
	 */
	public Macro getMacroInView() {
		return ((MacroNode) pineTree.getItems()[0]).getMacro();
	}

	public ScreenNode getScreenNode(String name) {
		return ((MacroNode) pineTree.getItems()[0]).getScreenNode(name);
	}

	/**
	 * Maps the action to its index on the screen first; -1 means the action is not on that screen
	 * and yields null.
	 */
	public ActionNode getActionNode(ScreenNode screen, MacroAction ma) {
		int index = screen.getActionIndex(ma);
		if (index == -1)
			return null;
		return getActionNode(screen, index);
	}

	public ActionNode getActionNode(ScreenNode screen, int actionIndex) {
		ActionNode node = screen.getActionNode(actionIndex);
		if (node == null)
			return null;
		return node;
	}

	// =========================================================

	public void expandAll() {
		// Expands every item at every depth through the recursive setExpanded, starting from each
		// root item.
		TreeItem[] items = pineTree.getItems();
		for (int i = 0; i < items.length; i++) {
			setExpanded(items[i], true);
		}
	}

	public void collapseAll() {
		TreeItem[] items = pineTree.getItems();
		for (int i = 0; i < items.length; i++) {
			setExpanded(items[i], false);
		}
	}

	/**
	 * Sets the node's own state before recursing into its children, so the whole subtree ends up
	 * in the same state.
	 */
	public void setExpanded(TreeItem node, boolean expand) {
		node.setExpanded(expand);
		TreeItem[] items = node.getItems();
		for (int i = 0; i < items.length; i++) {
			setExpanded(items[i], expand);
		}
	}

	public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent event) {
	}

	/**
	 * The close button is handled first and works even with nothing selected. Every other item
	 * needs a selection; play, step and edit act only on the first selected node, while remove
	 * takes the whole selection.
	 */
	public void widgetSelected(org.eclipse.swt.events.SelectionEvent event) {

		if (event.widget == closeButton) {
			tSupport.getTerminalWindow().closeMacro(true);
			return;
		}

		TreeItem nodes[] = getSelectedNodes();
		if (nodes.length == 0)
			return;
		if (event.widget == playMenuStartHere) {
			tSupport.playStartingAt((MacroTreeNode) nodes[0]);
		} else if (event.widget == playMenuStopHere) {
			tSupport.playStoppingAt((MacroTreeNode) nodes[0]);
		} else if (event.widget == stepInto) {
			tSupport.stepInto((MacroTreeNode) nodes[0]);
		} else if (event.widget == stepOver) {
			tSupport.stepOver((MacroTreeNode) nodes[0]);
		} else if (event.widget == stepReturn) {
			tSupport.stepReturn((MacroTreeNode) nodes[0]);
		} else if (event.widget == editMenuItem) {
			editNode((MacroTreeNode) nodes[0]);
		} else if (event.widget == removeMenuItem) {
			removeSelectedNodes(nodes);
		} else if (event.widget == expandAll) {
			expandAll();
		} else if (event.widget == collapseAll) {
			collapseAll();
		} else if (event.widget == insertMenuItem) {
			tSupport.getTerminalWindow().insert2Macro();
		}
	}

	/**
	 * Names come in the order the enumeration yields the screens.
	 */
	public static Vector getScreenNames(MacroScreens screens) {
		Vector v = new Vector();
		Enumeration enumScreens = screens.screens();
		while (enumScreens.hasMoreElements()) {
			v.add(((MacroScreen) enumScreens.nextElement()).getName());
		}
		return v;
	}

	/**
	 * Same as the overload above, for a next-screen list whose elements are also MacroScreen
	 * objects.
	 */
	public static Vector getScreenNames(MacroNextScreens screens) {
		Vector v = new Vector();
		Enumeration enumScreens = screens.nextScreens();
		while (enumScreens.hasMoreElements()) {
			v.add(((MacroScreen) enumScreens.nextElement()).getName());
		}
		return v;
	}

	/**
	 * Opens the editor that fits the node type. For action nodes the action is cloned and only the
	 * clone is edited, so cancelling any dialog leaves the macro untouched; the clone then
	 * replaces the original through updateMacroAction. Screen nodes go to the screen wizard and
	 * the next-screen root to the next-screen picker. isAdvancedFormat tells whether the macro
	 * uses variables, in which case entered text and names pass through
	 * MacroVariables.doConvertForVars.
	 */
	private void editNode(MacroTreeNode node) {

		MacroScreens macroScreens = getMacroInView().getParsedMacro();
		boolean isAdvancedFormat = macroScreens.isUseVars();

		if (node instanceof ActionNode) {
			MacroAction action = (MacroAction) (((ActionNode) node)
					.getMacroAction()).clone();
			if (action instanceof MacroActionInput) {
				EditActionInputDialog d = new EditActionInputDialog(getShell());
				d.setActionText(((MacroActionInput) action).getText());
				d.setEncrypted(((MacroActionInput) action).isEncrypted());

				// canceled input
				if (d.open() != IDialogConstants.OK_ID)
					return;

				// The dialog returns plain text; with variables enabled it is converted before
				// being stored on the clone.
				String newName = d.getActionText();
				if (isAdvancedFormat) {
					newName = MacroVariables.doConvertForVars(newName);
				}
				((MacroActionInput) action).setText(newName);

			} else if (action instanceof MacroActionMouseClick) {
				EditActionMouseClickDialog d = new EditActionMouseClickDialog(
						getShell());
				d.setRow(((MacroActionMouseClick) action).getRowRaw());
				d.setCol(((MacroActionMouseClick) action).getColRaw());

				// canceled input
				if (d.open() != IDialogConstants.OK_ID)
					return;

				// Bounds for the row and column check come from the live terminal size, e.g. 24
				// rows by 80 columns.
				int screenCols = tSupport.getTerminal().getColumns();
				int screenRows = tSupport.getTerminal().getRows();

                // A row or column is valid if it is a $variable$ or lies on the screen
                boolean validRow = false;
                boolean validCol = false;

                // On a 24-row screen, '$row$' passes as a variable, '12' passes since 1 <= 12 <=
                // 24, '25' fails, and text Integer.valueOf cannot parse, including an untrimmed '
                // 5', lands in the empty catch and stays invalid.
                if (d.getRow().trim().startsWith("$") && d.getRow().trim().endsWith("$")){
                    validRow = true;
                }
                else {
                	try{
                		if (Integer.valueOf(d.getRow()).intValue() <= screenRows &&
                				Integer.valueOf(d.getRow()).intValue() >= 1){
                			validRow = true;
                		}
                	}
                	catch(NumberFormatException nfe){
                		
                	}
                }
                
                // Same rule for the column, against the column count.
                if (d.getCol().trim().startsWith("$") && d.getCol().trim().endsWith("$")){
                    validCol = true;
                }
                else {
                	try{
                		if (Integer.valueOf(d.getCol()).intValue() <= screenCols &&
                				Integer.valueOf(d.getCol()).intValue() >= 1){
                			validCol = true;
                		}
                	}
                	catch(NumberFormatException nfe){
                		
                	}
                }

				// On failure the error shows the screen size, then editNode reruns on the same
				// node; the dialog reopens with the action's stored row and column, because a
				// fresh clone is taken and the rejected entries were never saved.
				if (!validRow || !validCol) {
					// a message popup - Failed
					MessageDialog errorDialog = new MessageDialog(getShell(),
							HatsPlugin.getString("Set_action_invalid_title"),
							null, HatsPlugin.getString(
									"Insert_action_invalid1_text", new Integer(
											screenRows), new Integer(
											screenCols)), MessageDialog.ERROR,
							new String[] { HatsPlugin.getString("OK_button") },
							0);
					errorDialog.open();
					editNode(node);
					return;
				}

				((MacroActionMouseClick) action).setRow(d.getRow());
				((MacroActionMouseClick) action).setCol(d.getCol());

			} else if (action instanceof MacroActionExtract) {
				// Extract editing works on MacroExtractInfo: the HATS-side info looked up by the
				// action's name is merged with info built from the action itself, and the wizard
				// edits a clone so origInfo keeps the old values for the rename check.
				HMacro hatsMacro = tSupport.getHMacro();
				//check if it's HOD custom or HATS defined
				MacroExtractInfo hatsInfo = hatsMacro.getExtractInfo(
						((MacroActionExtract) action).getName(), false);
				MacroExtractInfo hodInfo = new MacroExtractInfo(
						(MacroActionExtract) action);
				
				//get the original extract info
				MacroExtractInfo origInfo = MacroExtractInfo.mergeHatsAndHODInfo(hatsInfo, hodInfo);
				
				// Clone a new object for later comparison
				MacroExtractInfo newInfo = (MacroExtractInfo) origInfo.clone();
				
				MacroExtractWizard wiz = new MacroExtractWizard(newInfo,
						tSupport.getProject(), tSupport);
				wiz.setWindowTitle(HatsPlugin.getString("TERMINAL_EDIT_EXTRACT"));
				HWizardDialog d = new HWizardDialog(getShell(), wiz);

				if (d.open() != IDialogConstants.OK_ID)
					return;

				newInfo = wiz.getExtractInfo();

				// Since the extract name has changed,
				// the referenced names must be changed too
				if (!newInfo.getName().equals(origInfo.getName())) {

					// Renames every extract action on any screen whose raw name equals the old
					// one; with variables in use both names are converted first so they compare
					// with the stored raw form. The tracking list is updated with the unconverted
					// names, which is what getName returns.
					String originalName = origInfo.getName();
					String newName = newInfo.getName();

					if (isAdvancedFormat) {
						originalName = MacroVariables
								.doConvertForVars(originalName);
						newName = MacroVariables.doConvertForVars(newName);
					}
					renameMatchingExtracts(originalName, newName);
					Collections.replaceAll(extracts, origInfo.getName(), newInfo.getName());
				}

				// The HMacro entry is replaced under the new name: the old key's position is read
				// before removal and handed to put along with the new name and info.
				int index = ((OrderedHashtable) (Object) hatsMacro.getExtractsInfo()).indexOf(
						origInfo.getName());
				hatsMacro.getExtractsInfo().remove(origInfo.getName());
				((OrderedHashtable) (Object) hatsMacro.getExtractsInfo()).put(newInfo.getName(), newInfo, index);

				//update the macroActionExtract
				newInfo.updateMacroActionExtract(isAdvancedFormat, (MacroActionExtract)action);

			} else if (action instanceof MacroActionPrompt) {
				HMacro hatsMacro = tSupport.getHMacro();

				//for bidi, convert insert from WEL
				if (tSupport.getCurrentHostScreen() != null
						&& tSupport.getCurrentHostScreen().isBidi()
						&& tSupport.isInsertFromWEL()) {
					// Only on bidi host screens with an insert from WEL: single quotes are
					// stripped from the clone's prompt name before it serves as the lookup key
					// below.
					String temp = ((MacroActionPrompt) action).getName();
					if (temp.indexOf(("'")) != -1) {
						temp = temp.replaceAll("'", "");
						((MacroActionPrompt) action).setName(temp);
					}
				}

				//check if it's HOD custom or HATS defined				
				MacroPromptInfo hatsInfo = hatsMacro.getPromptInfo(
						((MacroActionPrompt) action).getName(), false);
				MacroPromptInfo hodInfo = new MacroPromptInfo(
						(MacroActionPrompt) action);
				
				//get the original prompt info
				MacroPromptInfo origInfo = MacroPromptInfo.mergeHatsAndHODInfo(hatsInfo, hodInfo);
				
				// Clone a new object for later comparison
				MacroPromptInfo newInfo = (MacroPromptInfo) origInfo.clone();

				InsertMacroPromptDialog d = new InsertMacroPromptDialog(
						getShell(), newInfo, tSupport.getProject(),
						tSupport.getConnectionFile());

				d.setBlockOnOpen(true);
				d.setTitle(HatsPlugin.getString("TERMINAL_EDIT_PROMPT"));
				if (d.open() != IDialogConstants.OK_ID)
					return;

				// One occurrence of the old name leaves prompts, and the old HMacro entry is
				// dropped only if the name is unchanged or no other action still uses it. Example:
				// two actions share prompt a and one is renamed b; prompts [a, a] becomes [a], a's
				// entry stays for the other action, then b is added and put at a's former index.
				int index = ((OrderedHashtable) (Object) hatsMacro.getPromptsInfo()).indexOf(
						origInfo.getName());
				prompts.remove(origInfo.getName());
				if (newInfo.getName().equals(origInfo.getName()) || !prompts.contains(origInfo.getName())) {
					hatsMacro.getPromptsInfo().remove(origInfo.getName());
				}
				prompts.add(newInfo.getName());
				((OrderedHashtable) (Object) hatsMacro.getPromptsInfo()).put(newInfo.getName(), newInfo, index);

				//update macroActionPrompt
				newInfo.updateMacroActionPrompt(isAdvancedFormat,
						(MacroActionPrompt) action);

			} else { // not supported
				// Other action types cannot be edited here; an information message is shown and
				// nothing changes.
				MessageDialog msgDialog = new MessageDialog(getShell(), HatsPlugin
						.getString("TERMINAL_EDIT_ACTION"), null, HatsPlugin
						.getString("TERMINAL_EDIT_SOURCE_MSG"),
						MessageDialog.INFORMATION,
						new String[] { HatsPlugin.getString("OK_button") }, 0);
				msgDialog.open();
				return;
			}

			// Swaps the edited clone in for the original on the selected node and notifies
			// listeners.
			updateMacroAction(((ActionNode) node).getMacroAction(), action);

		} else if (node instanceof ScreenNode) {

			// Screen editing first matches the stored description against the live presentation
			// space; the match result is not used, and only an ECLErr stops the edit.
			MacroScreen newScreen = ((ScreenNode) node).getMacroScreen();
			ECLScreenDesc eclSD = newScreen.getDescription();

			Terminal term = tSupport.getTerminal();
			if (term == null)
				System.out
						.println("DefineMacroScreenWizard.initECLPS() -term is null");
			ECLSession session = term.getECLSession();
			if (session == null)
				System.out
						.println("DefineMacroScreenWizard.initECLPS() -session is null");
			ECLPS ps = session.GetPS();

			// Match the screen description against the current screen
			try {
				ECLScreenReco.IsMatch(ps, eclSD);
			} catch (ECLErr eErr) {
				System.out.println("MacroTree.widgetSelected() - ECLerr matching screen: " + eErr);
				return;
			}

			// EditMacroScreen returns the dialog code; 0 is Window.OK, and only then do listeners
			// get event type 0 with the updated MacroScreen.
			int iRC = EditMacroScreen(2, (ScreenNode) node);
			if (iRC == 0) {
				fireMacroTreeEvent(0, node,
						((ScreenNode) node).getMacroScreen());
			}

		} else if (node instanceof NextScreenRootNode) {

			// Offers every macro screen not already a next screen, the screen itself included:
			// screens A, B, C with A's next screens [B] give available [A, C] and current [B]. The
			// dialog's list is rebuilt by name into a new MacroNextScreens in the dialog's order,
			// set on the parent screen, and sent to listeners as event type 2.
			MacroScreens availScreens = getMacroInView().getParsedMacro();
			MacroScreen theScreen = ((ScreenNode) node.getParentItem())
					.getMacroScreen();
			MacroNextScreens currNextScreens = theScreen.getNextScreens();

			Vector asVector = getScreenNames(availScreens);
			Vector vsVector = getScreenNames(currNextScreens);
			asVector.removeAll(vsVector.subList(0, vsVector.size()));
			NewNextScreenDialog dlg = new NewNextScreenDialog(getShell(),
					theScreen.getName(), asVector, vsVector);
			if (dlg.open() != IDialogConstants.OK_ID)
				return;
			Vector newScreens = dlg.getCurrNextScreens();
			MacroNextScreens nextScreens = new MacroNextScreens();

			for (int jj = 0; jj < newScreens.size(); jj++) {
				nextScreens.put(availScreens
						.getByName((String) newScreens.elementAt(jj)));
			}
			theScreen.setNextScreens(nextScreens);
			((ScreenNode) node.getParentItem()).setMacroScreen(theScreen);
			node.setExpanded(true);
			fireMacroTreeEvent(2, node,
					newScreens);

		}
	}

	/**
	 * Opens DefineMacroScreenWizard seeded with the current host screen and the given screen;
	 * iMsgText is passed to the wizard's setText. A return of 1 from setScreen aborts with 1
	 * before any dialog opens. On OK the adapted description, the new name and the transient flag
	 * are written into the same MacroScreen object and the node is refreshed. Returns 1 or the
	 * dialog's return code.
	 */
	private int EditMacroScreen(int iMsgText, ScreenNode node) {

		MacroScreen macTheScreen = node.getMacroScreen();

		// Open the screen capture wizard, preloaded with the current
		// host screen.
		DefineMacroScreenWizard wizard = new DefineMacroScreenWizard(
				tSupport.getConnectionFile().getProject(), true);
		wizard.setSelectedHostScreen(tSupport.getCurrentHostScreen());
		wizard.setTerminalSupport(tSupport);
		wizard.setFromTerminalWindow(false);
		wizard.setText(iMsgText);

		if (wizard.setScreen(macTheScreen) == 1)
			return 1;

		IWorkbench wb = HatsPlugin.getPluginWorkbench();

		wizard.init(wb, new StructuredSelection());

		HWizardDialog dialog = new HWizardDialog(getShell(), wizard);

		int rc = dialog.open();
		if (rc == Window.OK) {
			ECLScreenDesc eclSD = wizard.getECLScreenDesc();

			// On bidi host screens the description matches visually unless the host screen is in
			// VT logical mode.
			if ((tSupport.getCurrentHostScreen() != null)
					&& tSupport.getCurrentHostScreen().isBidi()) {

				if (!tSupport.getCurrentHostScreen().isVTLogical())
					eclSD.setMatchVisual(true);
				else
					eclSD.setMatchVisual(false);
			}

			// Check if the macro has variables or not by checking if the
			// macro's declareVars is set.
			MacroScreens macScreens = this.getMacroNode().getMacroScreens();
			// With variables in use, every string held by string, block and block-string
			// descriptors is converted in place; other descriptor kinds are left as they are.
			if (macScreens.isUseVars()) {
				// if so, then convert the String to a string with the variable
				// mark-up

				int size = eclSD.Size();
				ECLScreenDescriptor esd;
				for (int i = 0; i < size; i++) {
					esd = eclSD.Get(i);
					if (esd instanceof ECLSDString) {
						ECLSDString eclString = (ECLSDString) esd;
						eclString
								.SetString(MacroVariables.doConvertForVars(eclString
										.GetString()));
					} else if (esd instanceof ECLSDBlock) {
						ECLSDBlock eclBlock = (ECLSDBlock) esd;
						String[] strs = eclBlock.GetStrings();
						for (int j = 0; j < strs.length; j++)
							strs[j] = MacroVariables.doConvertForVars(strs[j]);
						eclBlock.SetStrings(strs);
					} else if ((Object) esd instanceof ECLSDBlockString) {
						ECLSDBlockString eclBlockString = (ECLSDBlockString) (Object) esd;
						eclBlockString
								.SetString(MacroVariables.doConvertForVars(eclBlockString
										.GetString()));
					}
				}
			}
			// Set the screen information in the macro.
			eclSD.setUseLogic(StudioFunctions.buildUselogic(eclSD));
			macTheScreen.setDescription(eclSD);
			macTheScreen.setName(wizard.getScreenName());
			macTheScreen.setTransient(wizard.isTransientScreen());
			node.setMacroScreen(macTheScreen);
		}
		return rc;
	}

	/**
	 * Removes each selected node in turn. Disposed nodes are skipped because removing a screen
	 * disposes its children, which may be in the same selection: selecting screen S and its action
	 * X removes S and then passes over X. The next-screen root itself cannot be removed.
	 */
	public void removeSelectedNodes(TreeItem nodes[]) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].isDisposed())
				continue;
			if (nodes[i] instanceof NextScreenRootNode)
				continue;
			removeNode((MacroTreeNode) nodes[i]);
		}
	}

	/**
	 * Dispatches by node type and notifies listeners with type 3 for a screen, 4 for an action and
	 * 5 for a next-screen entry. The screen event fires only if the node was really disposed,
	 * since removeScreen returns early when the user cancels choosing a new start or exit screen.
	 */
	public void removeNode(MacroTreeNode node) {
		if (node instanceof ScreenNode) {
			removeScreen((ScreenNode) node);
			if (node.isDisposed())
				fireMacroTreeEvent(3, node, null);

		} else if (node instanceof ActionNode) {
			removeActionNode((ActionNode) node);
			fireMacroTreeEvent(4, node, null);

		} else if (node instanceof NextScreenNode) {
			removeNextScreenNode((NextScreenNode) node);
			fireMacroTreeEvent(5, node,
					null);
		} else {
			System.out.println("removeSelected node here with ???");
		}
	}

	public TreeItem[] getSelectedNodes() {
		return pineTree.getSelection();
	}

	/**
	 * Items are added in menu order and each is wired to widgetSelected by createMenuItem; the F5
	 * to F8 accelerators match the keys keyPressed handles.
	 */
	private void createPopupMenu() {
		popupMenu = new Menu(pineTree);
		editMenuItem = createMenuItem(popupMenu, HatsPlugin
				.getString("MacroTree_Edit"));
		editMenuItem.setImage(HatsPlugin.getImage("images/property.gif"));
		insertMenuItem = createMenuItem(popupMenu, HatsPlugin
				.getString("TERMINAL_INSERT_MENU"));
		removeMenuItem = createMenuItem(popupMenu, HatsPlugin
				.getString("MacroTree_Remove"));
		removeMenuItem.setImage(HatsPlugin.getImage("images/delete.gif"));
		new MenuItem(popupMenu, SWT.SEPARATOR);
		expandAll = createMenuItem(popupMenu, HatsPlugin
				.getString("MacroTree_ExpandAll"));
		expandAll.setImage(HatsPlugin.getImage("images/expandall.gif"));
		collapseAll = createMenuItem(popupMenu, HatsPlugin
				.getString("MacroTree_CollapseAll"));
		collapseAll.setImage(HatsPlugin.getImage("images/collapseall.gif"));
		new MenuItem(popupMenu, SWT.SEPARATOR);
		playMenuStopHere = createMenuItem(popupMenu, HatsPlugin
				.getString("MacroTree_PlayStop"));
		playMenuStopHere.setImage(HatsPlugin.getImage("images/macroPlay.gif"));
		playMenuStartHere = createMenuItem(popupMenu, HatsPlugin
				.getString("MacroTree_PlayStart"));
		playMenuStartHere.setAccelerator(SWT.F8);
		playMenuStartHere.setImage(HatsPlugin.getImage("images/macroPlay.gif"));

		stepInto = createMenuItem(popupMenu, HatsPlugin
				.getString("MacroTree_Step_Into"));
		stepInto.setAccelerator(SWT.F5);
		stepInto.setImage(HatsPlugin.getImage("images/stepinto.gif"));

		stepOver = createMenuItem(popupMenu, HatsPlugin
				.getString("MacroTree_Step_Over"));
		stepOver.setAccelerator(SWT.F6);
		stepOver.setImage(HatsPlugin.getImage("images/stepover.gif"));

		stepReturn = createMenuItem(popupMenu, HatsPlugin
				.getString("MacroTree_Step_Return"));
		stepReturn.setAccelerator(SWT.F7);
		stepReturn.setImage(HatsPlugin.getImage("images/stepreturn.gif"));

	}

	private MenuItem createMenuItem(Menu menu, String name) {
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(name);
		item.addSelectionListener(this);
		return item;
	}

	/**
	 * Only the left button counts. The item under the pointer is selected first, because
	 * editNode's result is applied through updateMacroAction to the first selected node. Only
	 * action nodes are edited, and never while a macro plays or records.
	 */
	public void mouseDoubleClick(MouseEvent event) {
		if (event.button != 1)
			return;
		Point p = new Point(event.x, event.y);
		TreeItem item = pineTree.getItem(p);
		TreeItem[] items = new TreeItem[1];
		items[0] = item;
		if (item != null) {
			pineTree.setSelection(items);
			if (item instanceof ActionNode) {
				if (tSupport.isPlayingMacro() || tSupport.isRecordingMacro())
					return;
				editNode((ActionNode) item);
			}
		}
	}

	public void mouseDown(MouseEvent event) {
	}

	/**
	 * Any button other than the left one opens the context menu for the first selected node;
	 * left-button releases do nothing here.
	 */
	public void mouseUp(MouseEvent event) {
		if (event.widget == pineTree) {
			TreeItem[] selNode = getSelectedNodes();
			if (selNode == null || selNode.length == 0)
				return;
			if (event.button == 1)
				return;
			displayMenu(selNode[0]);
		}
	}

	/**
	 * With enable true and a selection, step into is allowed on screen or action nodes, step over
	 * only on screens and step return only on actions; with no selection enable is forced to false
	 * and all three are disabled.
	 */
	private void enableDebugItems(boolean enable) {
		boolean screenNodeSelected = false;
		boolean actionNodeSelected = false;

		if (enable) {
			if (getSelectedNodes().length == 0) {
				enable = false;
			} else {
				MacroTreeNode treeNode = (MacroTreeNode) getSelectedNodes()[0];
				screenNodeSelected = treeNode instanceof ScreenNode;
				actionNodeSelected = treeNode instanceof ActionNode;
			}
		}
		stepInto.setEnabled(enable ? (screenNodeSelected || actionNodeSelected)
				: enable);
		stepOver.setEnabled(enable ? screenNodeSelected : enable);
		stepReturn.setEnabled(enable ? actionNodeSelected : enable);
	}

	/**
	 * The first matching condition decides: debug play, then recording or playing, then several
	 * nodes selected, then the node type. In debug play the start item becomes resume and stays
	 * enabled while only the step items follow the selection; while recording or playing every
	 * item is disabled; with several nodes only remove is enabled. The menu opens at the pointer.
	 */
	private void displayMenu(TreeItem selNode) {
		expandAll.setEnabled(true);
		collapseAll.setEnabled(true);
		if (tSupport.isPlayingDebug()) {
			playMenuStartHere.setText(HatsPlugin
					.getString("MacroTree_Step_Resume"));
			playMenuStartHere.setImage(HatsPlugin
					.getImage("images/resume.gif"));
		} else {
			playMenuStartHere.setText(HatsPlugin
					.getString("MacroTree_PlayStart"));
			playMenuStartHere.setImage(HatsPlugin
					.getImage("images/macroPlay.gif"));
		}
		if (tSupport.isPlayingDebug()) {
			editMenuItem.setEnabled(false);
			insertMenuItem.setEnabled(false);
			removeMenuItem.setEnabled(false);
			playMenuStopHere.setEnabled(false);
			playMenuStartHere.setEnabled(true);
			enableDebugItems(true);
			expandAll.setEnabled(false);
			collapseAll.setEnabled(false);
		} else if (tSupport.isRecordingMacro() || tSupport.isPlayingMacro()) {
			editMenuItem.setEnabled(false);
			insertMenuItem.setEnabled(false);
			removeMenuItem.setEnabled(false);
			playMenuStartHere.setEnabled(false);
			playMenuStopHere.setEnabled(false);
			enableDebugItems(false);
			expandAll.setEnabled(false);
			collapseAll.setEnabled(false);
		} else if (getSelectedNodes().length > 1) {
			editMenuItem.setEnabled(false);
			insertMenuItem.setEnabled(false);
			removeMenuItem.setEnabled(true);
			playMenuStartHere.setEnabled(false);
			playMenuStopHere.setEnabled(false);
			enableDebugItems(false);
		} else if (selNode instanceof MacroNode) {
			// The macro root allows only expand and collapse.
			editMenuItem.setEnabled(false);
			insertMenuItem.setEnabled(false);
			removeMenuItem.setEnabled(false);
			playMenuStartHere.setEnabled(false);
			playMenuStopHere.setEnabled(false);
			enableDebugItems(false);
		} else if (selNode instanceof ScreenNode) {
			editMenuItem.setEnabled(true);
			insertMenuItem.setEnabled(true);
			removeMenuItem.setEnabled(true);
			playMenuStartHere.setEnabled(true);
			playMenuStopHere.setEnabled(true);
			enableDebugItems(true);
		} else if (selNode instanceof ActionNode) {
			editMenuItem.setEnabled(true);
			insertMenuItem.setEnabled(true);
			removeMenuItem.setEnabled(true);
			playMenuStartHere.setEnabled(true);
			playMenuStopHere.setEnabled(true);
			enableDebugItems(true);
		} else if (selNode instanceof NextScreenNode) {
			// A next-screen entry can only be removed; the next-screen root below can only be
			// edited, which opens the next-screen picker.
			editMenuItem.setEnabled(false);
			insertMenuItem.setEnabled(false);
			removeMenuItem.setEnabled(true);
			playMenuStartHere.setEnabled(false);
			playMenuStopHere.setEnabled(false);
			enableDebugItems(false);
		} else if (selNode instanceof NextScreenRootNode) {
			editMenuItem.setEnabled(true);
			insertMenuItem.setEnabled(false);
			removeMenuItem.setEnabled(false);
			playMenuStartHere.setEnabled(false);
			playMenuStopHere.setEnabled(false);
			enableDebugItems(false);
		}
		Point pt = getShell().getDisplay().getCursorLocation();
		popupMenu.setLocation(pt.x, pt.y);
		popupMenu.setVisible(true);
	}

	/**
	 * DEL without modifiers removes the selection and Shift+F10 opens the menu for the first
	 * selected node. F5 to F8 need exactly one screen or action node and no recording: F5 steps
	 * into either kind, F6 steps over only from a screen, F7 returns only from an action, and F8
	 * resumes only while debug play runs.
	 */
	public void keyPressed(KeyEvent event) {
		TreeItem[] nodes = getSelectedNodes();
		if (event.character == SWT.DEL && event.stateMask == 0) {
			if (nodes.length == 0)
				return;
			removeSelectedNodes(nodes);
		} else if (event.keyCode == SWT.F10 && event.stateMask == SWT.SHIFT) {
			if (nodes.length > 0)
				displayMenu(nodes[0]);
		} else if (event.keyCode == SWT.F5 || event.keyCode == SWT.F6
				|| event.keyCode == SWT.F7 || event.keyCode == SWT.F8) {
			if (tSupport.isRecordingMacro())
				return;
			if (nodes.length != 1)
				return;
			if (!(nodes[0] instanceof ScreenNode)
					&& !(nodes[0] instanceof ActionNode))
				return;
			boolean screenNodeSelected = nodes[0] instanceof ScreenNode;
			boolean actionNodeSelected = nodes[0] instanceof ActionNode;
			switch (event.keyCode) {
			case SWT.F5:
				tSupport.stepInto((MacroTreeNode) nodes[0]);
				break;
			case SWT.F6:
				if (screenNodeSelected)
					tSupport.stepOver((MacroTreeNode) nodes[0]);
				break;
			case SWT.F7:
				if (actionNodeSelected)
					tSupport.stepReturn((MacroTreeNode) nodes[0]);
				break;
			case SWT.F8:
				if (tSupport.isPlayingDebug())
					tSupport.stepResume((MacroTreeNode) nodes[0]);
				break;
			}
		}
	}

	public void keyReleased(KeyEvent event) {
	}

	/**
	 * Register a listener to be notified of macro tree events.
	 */
	public void addMacroTreeListener(MacroTreeListener listener) {
		// The vector is created on first registration; adding the same listener twice gives two
		// entries and two notifications.
		if (listeners == null)
			listeners = new Vector();
		listeners.add(listener);
	}

	/**
	 * Remove a macro tree listener.
	 */
	public void removeMacroTreeListener(MacroTreeListener listener) {
		if (listeners == null)
			return;
		listeners.remove(listener);
	}

	//Replace any MacroActionExtract with the newName
	private void renameMatchingExtracts(String oldName, String newName) {
		// Scans only actions directly under screen nodes and compares raw names, so callers pass
		// names in stored form, converted when variables are in use. Each match is renamed and
		// written back to its node.
		TreeItem[] screens = getMacroNode().getItems();

		for (int screenNum = 0; screenNum < screens.length; screenNum++) {
			TreeItem[] nodes = screens[screenNum].getItems();
			for (int i = 0; i < nodes.length; i++) {
				if (nodes[i] instanceof ActionNode
						&& ((ActionNode) nodes[i]).getMacroAction() instanceof MacroActionExtract) {
					MacroActionExtract action = (MacroActionExtract) ((ActionNode) nodes[i])
							.getMacroAction();
					if (action.getNameRaw().equals(oldName)) {
						action.setName(newName);
						((ActionNode) nodes[i]).setMacroAction(action);
					}
				}
			}
		}
	}

	/**
	 * The listener vector is copied under the lock so a listener can add or remove listeners
	 * during notification without disturbing the loop. Notification runs from the last listener to
	 * the first, so the most recently added hears first. The payload is a MacroScreen, an action,
	 * a Vector of names or null, depending on the caller.
	 */
	private void fireMacroTreeEvent(int type, MacroTreeNode selectedNode,
			Object newObj) {
		if (listeners == null)
			return;

		Vector v;
		synchronized (this) {
			v = (Vector) listeners.clone();
		}
		MacroTreeEvent event = new MacroTreeEvent(type, selectedNode, newObj);

		for (int i = v.size() - 1; i >= 0; i--) {
			MacroTreeListener l = (MacroTreeListener) v.elementAt(i);
			l.macroTreeChanged(event);
		}
	}

	/**
	 * Selection listeners are attached to the inner tree, so they receive tree item selections.
	 */
	public void addSelectionListener(SelectionListener listener) {
		pineTree.addSelectionListener(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		pineTree.removeSelectionListener(listener);
	}

	public Tree getTree() {
		return pineTree;
	}

	/**
	 * Only the tree is enabled or disabled; the title row and close button are not affected.
	 */
	public void setEnabled(boolean value) {
		pineTree.setEnabled(value);
	}

	// ==========================================================

	public void removeScreen(ScreenNode node) {
		// For a start or exit screen the other screens are checked for both flags. If another
		// screen has one of them but none has the stop flag, the user picks a new exit screen;
		// else if none has the start flag, a new start screen. The choice depends on the other
		// screens, not on which flag this one has: with A start, B stop and C plain, removing A
		// asks for a new start among B and C. If no other screen has either flag, no dialog
		// appears.
		MacroScreen screen = node.getMacroScreen();

		MacroScreens screens = getMacroNode().getMacroScreens();
		boolean otherStartScreen = false;
		boolean otherStopScreen = false;

		if (screen.isStartScreen() || screen.isStopScreen()) {
			Enumeration e1 = screens.screens();
			while (e1.hasMoreElements()) {
				MacroScreen temp = (MacroScreen) e1.nextElement();
				if (temp.getName().equals(screen.getName()))
					continue;
				if (temp.isStartScreen()) {
					otherStartScreen = true;
					break;
				}
			}
			Enumeration e2 = screens.screens();
			while (e2.hasMoreElements()) {
				MacroScreen temp = (MacroScreen) e2.nextElement();
				if (temp.getName().equals(screen.getName()))
					continue;
				if (temp.isStopScreen()) {
					otherStopScreen = true;
					break;
				}
			}
			if (otherStopScreen || otherStartScreen) {
				if (otherStopScreen == false) {
					// Candidates are all other screen names in enumeration order.
					Vector otherScreens = new Vector();
					Enumeration e3 = screens.screens();
					while (e3.hasMoreElements()) {
						MacroScreen temp = (MacroScreen) e3.nextElement();
						if (temp.getName().equals(screen.getName()))
							continue;
						otherScreens.addElement(temp.getName());
					}
					MacroStartStopScreenDialog d = new MacroStartStopScreenDialog(
							getShell(), HatsPlugin
									.getString("MACRO_EXIT_SCREEN_TITLE"),
							HatsPlugin.getString("MACRO_EXIT_SCREEN_MESSAGE"));
					d.setScreens(otherScreens);
					// Cancelling leaves the screen in place, together with its prompts and
					// extracts.
					if (d.open() != IDialogConstants.OK_ID) {
						return;
					}
					// The chosen screen gets the stop flag, and the first custom action with ID
					// waitForDisconnect found on the removed screen is appended to it through
					// addAction.
					ScreenNode screenNode = getScreenNode(d
							.getSelectedScreen());
					MacroScreen theScreen = screenNode.getMacroScreen();
					theScreen.setStopScreen(true);
					screenNode.setMacroScreen(theScreen);
					// Move the waitForDisconnect action to the new exit screen
					Enumeration e4 = screen.getActions().actions();
					while (e4.hasMoreElements()) {
						MacroAction action = (MacroAction) e4.nextElement();
						if (action instanceof MacroActionCustom
								&& ((MacroActionCustom) action).getID().equals(
										"waitForDisconnect")) {
							addAction(screenNode, action);
							break;
						}
					}
				} else if (otherStartScreen == false) {
					Vector otherScreens = new Vector();
					Enumeration e3 = screens.screens();
					while (e3.hasMoreElements()) {
						MacroScreen temp = (MacroScreen) e3.nextElement();
						if (temp.getName().equals(screen.getName()))
							continue;
						otherScreens.addElement(temp.getName());
					}
					MacroStartStopScreenDialog d = new MacroStartStopScreenDialog(
							getShell(), HatsPlugin
									.getString("MACRO_START_SCREEN_TITLE"),
							HatsPlugin.getString("MACRO_START_SCREEN_MESSAGE"));
					d.setScreens(otherScreens);
					if (d.open() != IDialogConstants.OK_ID)
						return;
					// The chosen screen gets the start flag; no actions move in this case.
					ScreenNode screenNode = getScreenNode(d
							.getSelectedScreen());
					MacroScreen theScreen = screenNode.getMacroScreen();
					theScreen.setStartScreen(true);
					screenNode.setMacroScreen(theScreen);
				}
			}
		}

		// Every prompt and extract on the screen is released from the tracking lists, which drops
		// HMacro info no other action uses; then the host screen is removed from TerminalSupport
		// and the node is disposed along with its child items.
		MacroActions actions = node.getMacroScreen().getActions();
		Enumeration e = actions.actions();
		while (e.hasMoreElements()) {
			MacroAction action = (MacroAction) e.nextElement();
			if (action instanceof MacroActionExtract) {
				removeExtract((MacroActionExtract) action);
			} else if (action instanceof MacroActionPrompt) {
				removePrompt((MacroActionPrompt) action);
			}
		}

		if (tSupport.getTerminalWindow().isCaptureAllScreens()) {
		}
		tSupport.removeHostScreen(screen);

		node.dispose();
	}

	/**
	 * The new ScreenNode is created under the macro node; no names are recorded in the tracking
	 * lists here.
	 */
	public void addScreen(MacroScreen ms) {
		new ScreenNode(getMacroNode(), ms);
	}

	/**
	 * Appends at the end, using the screen's current action count as the position; a node without
	 * a MacroScreen gets nothing.
	 */
	public void addAction(ScreenNode node, MacroAction ma) {
		MacroScreen screen = node.getMacroScreen();
		if (screen != null) {
			int numActions = screen.getActions().size();
			addAction(node, ma, numActions);
		}
	}

	/**
	 * Creating the ActionNode places it at pos; the action is read back from the node's data and
	 * its prompt or extract name gains one entry in the matching list.
	 */
	public void addAction(ScreenNode node, MacroAction ma, int pos) {
		ActionNode actionNode = new ActionNode(node, ma, pos);

		// Add the new Prompt or Extract to the tracking arrays
		MacroAction newAction = (MacroAction) actionNode.getData();
		if (newAction instanceof MacroActionPrompt) {
			prompts.add(((MacroActionPrompt) newAction).getName());
		} else if (newAction instanceof MacroActionExtract) {
			extracts.add(((MacroActionExtract) newAction).getName());
		}
	}

	/**
	 * Precondition: setMacroToView has run, so the first root item exists and is a MacroNode.
	 */
	public MacroNode getMacroNode() {
		return (MacroNode) pineTree.getItems()[0];
	}

	/**
	 * The action is read before dispose, since getData on a disposed TreeItem throws; its prompt
	 * or extract name is released afterwards.
	 */
	private void removeActionNode(ActionNode node) {
		MacroAction action = (MacroAction) node.getData();
		node.dispose();
		if (action instanceof MacroActionExtract) {
			removeExtract((MacroActionExtract) action);
		} else if (action instanceof MacroActionPrompt) {
			removePrompt((MacroActionPrompt) action);
		}
	}

	/**
	 * prompts holds one entry per action using the name, so remove takes out a single occurrence
	 * and the HMacro entry goes only when none is left: [user, user] becomes [user] and the info
	 * stays, and removing the other one deletes it.
	 */
	private void removePrompt(MacroActionPrompt thePrompt) {

		prompts.remove(thePrompt.getName());
		if (!prompts.contains(thePrompt.getName())) {
			tSupport.getHMacro().getPromptsInfo().remove(
					thePrompt.getName());
		}
	}

	/**
	 * Same counting rule for extract names and the HMacro extracts table.
	 */
	private void removeExtract(MacroActionExtract theExtract) {
		extracts.remove(theExtract.getName());
		if (!extracts.contains(theExtract.getName())) {
			tSupport.getHMacro().getExtractsInfo().remove(theExtract.getName());
		}
	}

	/**
	 * Only the tree item is disposed here; removeNode then sends event type 5.
	 */
	private void removeNextScreenNode(NextScreenNode node) {
		node.dispose();
	}

	/**
	 * Relies on the edited node being the first selected one, which widgetSelected and
	 * mouseDoubleClick ensure before calling editNode. The updated action is set on that node and
	 * sent to listeners as event type 1.
	 */
	private void updateMacroAction(MacroAction original, MacroAction updated) {
		if (!(this.getSelectedNodes()[0] instanceof ActionNode))
			return;
		TreeItem[] nodes = this.getSelectedNodes();
		if (nodes.length > 0 && nodes[0] instanceof ActionNode)
			((ActionNode) nodes[0]).setMacroAction(updated);
		fireMacroTreeEvent(1,
				(ActionNode) this.getSelectedNodes()[0], updated);
	}
}
