/*
 * Provides the panel that lists, creates, renames, retypes and removes the variables of a
 * MacroScreens macro, plus a nested modal dialog that edits the macro's user-defined types. Edits
 * go straight into the shared MacroVariables object and are then pushed to the screens editor
 * through setMacroVariables. currVar and currVarName hold the variable shown in the edit fields,
 * and selId holds the label of the selected list entry so a rebuild can select it again. The
 * createNew flag asks the next fillVariableChoices call to add a new variable, and that call
 * clears it. setMacro must run before the list is used, because the list handlers read macScrns
 * and macVars.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueUserType;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class MacroVarsGUI extends HPanel implements HelpSource, ActionListener, ItemListener, MacroGUIUpdateListener {

	protected MacroStatusBar pSB;

	/**
	 * Field ids given to the two text fields at construction; commitData compares its argument
	 * against them to tell which field committed.
	 */
	private final int FLD_TXTNAME = 400;

	private final int FLD_TXTINITVAL = 410;

	/**
	 * Results returned by confirm; any dialog result other than the yes code maps to CONFIRM_NO.
	 */
	public static final int CONFIRM_YES = 1;

	public static final int CONFIRM_NO = 2;

	/**
	 * Help context stored before fireHelpEvent when the help button of a conversion confirmation
	 * is pressed.
	 */
	public static final int HID_CONVERT_MACRO = 1;

	protected MacroScreens macScrns;

	private NCoDMsgLoader nls;

	private GridBagLayout gbLayout;

	private HChoice chcVariable;

	private HChoice chcType;

	private MacroGUITextField txtName;

	private MacroGUITextField txtInitVal;

	private HButton btnRemove;

	private HLabel lblName;

	private HLabel lblInitVal;

	private HLabel lblType;

	private MacroScreensGUI mScrnsGUI;

	private MacroLinks mLinksGUI;

	private MacroHeader mHeaderGUI;

	private HButton btnImport;

	private GridBagConstraints gbc = new GridBagConstraints();

	private Insets gbcInsets = new Insets(2, 2, 2, 2);

	/**
	 * Set on any edit; setMacro clears it after loading a macro.
	 */
	protected boolean changed;

	private MacroVariables macVars;

	/**
	 * Running number used to build list labels such as "Variable2($x$)"; reset on each rebuild.
	 */
	private int varCount = 0;

	private boolean createNew = false;

	private MacroValueIntf currVar = null;

	private String currVarName = "";

	/**
	 * Label of the list entry to select after a rebuild; the name is parsed back out of its
	 * parentheses.
	 */
	String selId = "";

	/**
	 * Help button of the most recent confirm dialog shown with help; actionPerformed compares the
	 * event source against it.
	 */
	private HButton btnHelp;

	private int helpContext = 0;

	/**
	 * True while at least one help listener is registered; it enables the help button in confirm
	 * dialogs.
	 */
	private boolean helpBtnVis = false;

	private Vector helpListeners;

	public MacroVarsGUI(MacroStatusBar pSB, NCoDMsgLoader nls, MacroScreensGUI mScrnsGUI, MacroLinks mLinksGUI,
			MacroHeader mHeaderGUI) {
		this.pSB = pSB;
		this.nls = nls;
		this.mScrnsGUI = mScrnsGUI;
		this.mLinksGUI = mLinksGUI;
		this.mHeaderGUI = mHeaderGUI;
		initMVG();
	}

	/**
	 * Lays out a grid: row 0 holds the variable list and remove button, row 1 is an empty spacer,
	 * row 2 the name, row 3 the type and import button, and row 4 the initial value. Both text
	 * fields report commits back to this panel.
	 */
	private void initMVG() {
		helpListeners = new Vector(0);
		gbLayout = new GridBagLayout();

		chcVariable = new HChoice();
		chcType = new HODChoice(160, true);

		// macVars is still null here, so only the five built-in types are listed.
		fillTypeChoices();

		txtName = new MacroGUITextField("", 256, FLD_TXTNAME, false, false, nls);
		txtName.setColumns(25);
		txtInitVal = new MacroGUITextField("", 4096, FLD_TXTINITVAL, false, false, nls);
		txtInitVal.setColumns(25);
		txtName.addMacroGUIUpdateListener(this);
		txtInitVal.addMacroGUIUpdateListener(this);
		btnRemove = new HButton(nls.get("KEY_MACGUI_BTN_REMOVE"));
		btnRemove.setAccessDesc(nls.get("KEY_MACGUI_BTN_REMOVE"));
		btnRemove.addActionListener(this);
		btnImport = new HButton(nls.get("KEY_MACGUI_BTN_IMPRT"));
		btnImport.setAccessDesc(nls.get("KEY_MACGUI_BTN_IMPRT"));
		btnImport.addActionListener(this);

		chcVariable.addItemListener(this);
		chcType.addItemListener(this);

		this.setLayout(gbLayout);

		HLabel lbl = new HLabel(nls.get("KEY_MACGUI_LBL_VARIABLES"));
		lbl.setAccessDesc(nls.get("KEY_MACGUI_LBL_VARIABLES"));
		lbl.createAssociation(chcVariable);
		MacroScreensGUI.addComponent(this, gbLayout, lbl, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(this, gbLayout, chcVariable, 1, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(this, gbLayout, btnRemove, 2, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST);

		MacroScreensGUI.addComponent(this, gbLayout, new HLabel(""), 0, 1, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST);

		lblName = new HLabel(nls.get("KEY_MACGUI_LBL_NAME"));
		lblName.setAccessDesc(nls.get("KEY_MACGUI_LBL_NAME"));
		lblName.createAssociation(txtName);
		MacroScreensGUI.addComponent(this, gbLayout, lblName, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(this, gbLayout, txtName, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

		lblType = new HLabel(nls.get("KEY_MACGUI_LBL_TYPE"));
		lblType.setAccessDesc(nls.get("KEY_MACGUI_LBL_TYPE"));
		lblType.createAssociation(chcType);
		MacroScreensGUI.addComponent(this, gbLayout, lblType, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(this, gbLayout, chcType, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(this, gbLayout, btnImport, 2, 3, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST);

		lblInitVal = new HLabel(nls.get("KEY_MACGUI_LBL_INITIAL_VALUE"));
		lblInitVal.setAccessDesc(nls.get("KEY_MACGUI_LBL_INITIAL_VALUE"));
		lblInitVal.createAssociation(txtInitVal);
		MacroScreensGUI.addComponent(this, gbLayout, lblInitVal, 0, 4, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST);
		MacroScreensGUI.addComponent(this, gbLayout, txtInitVal, 1, 4, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST);

		pSB.setSBMsg(nls.get("KEY_MACGUI_SB_VARIABLES"));
	}

	/**
	 * Rebuilds the variable list from macVars and reloads the edit fields. Entries are
	 * "VariableN(name)" in name-vector order, optionally followed by a new temporary variable, and
	 * always end with the "new" entry. For names $a1$ and $x$ this gives Variable1($a1$),
	 * Variable2($x$), then the new item.
	 */
	protected void fillVariableChoices(MacroVariables macVars) {
		this.macVars = macVars;
		// Rebuilds the type list first, so user types added through the import dialog appear
		// before a variable's type is selected.
		fillTypeChoices();

		chcVariable.removeAll();
		chcVariable.setEnabled(true);
		varCount = 0;

		if ((macVars == null) || (macVars.getVarNames().size() == 0)) {
			// With no variables and no pending creation, shows a placeholder entry and disables
			// the edit fields. When createNew is set, the block below fills the fields instead.
			if (!createNew) {
				chcVariable.add(nls.get("KEY_MACGUI_STR_NO_VARIABLES_DEFINED"));
				txtName.setText("");
				txtInitVal.setText("");
				chcType.selectWithFireEvents(0);

				lblName.setEnabled(false);
				txtName.setEnabled(false);
				chcType.setEnabled(false);
				lblType.setEnabled(false);
				txtInitVal.setEnabled(false);
				lblInitVal.setEnabled(false);
			}
		} else {
			Vector varNames = macVars.getVarNames();

			String itemName = "";
			for (int i = 0; i < varNames.size(); i++) {

				varCount++;
				itemName = new String("Variable" + varCount + "(" + (String) varNames.elementAt(i) + ")");
				chcVariable.add(itemName);
				// Remembers the label whose name matches the current variable, so the same
				// variable stays selected after a rename or retype.
				if (!currVarName.equals("") && ((String) varNames.elementAt(i)).equals(currVarName))
					selId = new String(itemName);
			}

			chcType.setEnabled(true);
			// No current variable, as after setMacro or a removal, so the first variable becomes
			// current.
			if (currVar == null) {
				currVarName = (String) varNames.elementAt(0);
				currVar = (MacroValueIntf) macVars.get(currVarName);
				chcVariable.selectWithFireEvents(0);
				selId = chcVariable.getHSelectedItem();
			} else {
				chcVariable.selectWithFireEvents(selId);
			}
			fillVarInfo();
		}

		// Adds a temporary variable named by getTempName, numbered after the existing entries, and
		// selects it.
		if (createNew) {
			varCount++;
			currVarName = getTempName();
			String itemName = new String("Variable" + varCount + "(" + currVarName + ")");
			createInitialVariable(currVarName);
			chcVariable.add(itemName);
			chcVariable.selectWithFireEvents(itemName);
			fillVarInfo();
		}

		chcVariable.add(nls.get("KEY_MACGUI_CHC_VARIABLE_NEW"));
		// Clears the request so a later rebuild does not create another variable.
		createNew = false;
	}

	/**
	 * Lists the built-in types at indices 0 to 4, which match the type codes fillVarInfo selects
	 * by index. User-defined type names follow, and fillVarInfo selects those by name. When
	 * getUserTypes returns null, only the built-in types are listed.
	 */
	private void fillTypeChoices() {
		chcType.removeAll();
		chcType.add("string");
		chcType.add("integer");
		chcType.add("double");
		chcType.add("boolean");
		chcType.add("field");
		if (this.macVars != null) {
			Vector userTypes = this.macVars.getUserTypes();
			if (userTypes == null)
				return;
			for (int i = 0; i < userTypes.size(); i++) {
				chcType.add((String) userTypes.elementAt(i));
			}
		}
	}

	/**
	 * Copies currVar into the edit fields and selects its type. Code 5 is cast to
	 * MacroValueUserType and its type string is selected by name.
	 */
	private void fillVarInfo() {

		if (currVar == null)
			return;

		int type = 0;

		txtName.setText(currVarName);

		type = currVar.getType();
		txtName.setEnabled(true);
		lblName.setEnabled(true);

		chcType.setEnabled(true);
		lblType.setEnabled(true);

		// type 4 is a field variable, which has no initial value
		if (type != 4) {
			txtInitVal.setText(currVar.getInitialValue());
			txtInitVal.setEnabled(true);
			lblInitVal.setEnabled(true);
			if (type == 0)
				chcType.selectWithFireEvents(0);
			else if (type == 1)
				chcType.selectWithFireEvents(1);
			else if (type == 2)
				chcType.selectWithFireEvents(2);
			else if (type == 3)
				chcType.selectWithFireEvents(3);
			else if (type == 5) {
				chcType.selectWithFireEvents(((MacroValueUserType) currVar).getTypeString());
			}
		}

		else {
			chcType.selectWithFireEvents(4);
			txtInitVal.setText("");
			txtInitVal.setEnabled(false);
			lblInitVal.setEnabled(false);
		}
	}

	/**
	 * Loads a macro and resets currVar so the rebuild selects its first variable. When m is null,
	 * macVars keeps the previous macro's variables.
	 */
	public void setMacro(MacroScreens m) {
		macScrns = m;
		currVar = null;
		if (macScrns != null)
			macVars = macScrns.getVariables();
		fillVariableChoices(macVars);
		changed = false;
	}

	public void actionPerformed(ActionEvent e) {

		Object source;
		source = e.getSource();
		HButton b = null;
		if (source instanceof HButton) {
			b = (HButton) e.getSource();

			if (b == btnRemove) {
				// The placeholder is checked with startsWith, so a placeholder entry leaves the
				// button without effect.
				String sel = new String(chcVariable.getHSelectedItem());
				if (sel.startsWith(new String(nls.get("KEY_MACGUI_STR_NO_VARIABLES_DEFINED"))))
					return;

				if (confirm(nls.get("KEY_WARNING"), nls.get("MACRO_DELETE_VAR_WARNING", sel)) == CONFIRM_NO)
					return;

				// Removes by currVarName, the variable loaded in the fields, which can differ from
				// sel only if the two were out of step. Clearing currVar makes the rebuild select
				// the first remaining variable.
				macVars.removeVariable(currVarName);
				currVar = null;
				currVarName = "";
				fillVariableChoices(macVars);
				mScrnsGUI.setMacroVariables(macVars);
			}
			else if (b == btnImport) {
				// The import dialog is modal and edits macVars directly; it refreshes this panel's
				// type list itself when types change.
				HFrame f = new HFrame();
				MacroImportTypeDlg dlg = new MacroImportTypeDlg(this, f, macVars);
				dlg.pack();
				AWTUtil.center(dlg, AWTUtil.findParentFrame(this));
				dlg.show();
				requestFocus();
			} else if (b == btnHelp) {
				helpContext = HID_CONVERT_MACRO;
				fireHelpEvent();
				requestFocus();
			}
		}

	}

	public void itemStateChanged(ItemEvent e) {
		Object source;
		source = e.getSource();
		HChoice ch = null;
		if (source instanceof HChoice) {
			ch = (HChoice) e.getSource();
			if (ch == chcVariable) {
				selId = new String(chcVariable.getHSelectedItem());
				if (selId.equals(nls.get("KEY_MACGUI_STR_NO_VARIABLES_DEFINED")))
					return;

				// Choosing the "new" entry on a macro that neither uses nor was converted for
				// variables first asks to convert it. Yes converts it and reloads the screens
				// editor; no reselects the first entry and stops.
				if (selId.equals(nls.get("KEY_MACGUI_CHC_VARIABLE_NEW"))) {
					if (!macScrns.isUseVars() && !macScrns.isConvertedForVariables()) {
						int ret = confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_VARCONVERT"), true);
						if (ret == CONFIRM_YES) {
							macScrns.convertForVariables();
							mScrnsGUI.setMacro(macScrns);
						} else if (ret == CONFIRM_NO) {
							chcVariable.selectWithFireEvents(0);
							return;
						}
					}
					changed = true;
					createNew = true;
					// createNew makes this rebuild append a temporary string variable.
					fillVariableChoices(macVars);
				} else {
					// Takes the name between the first "(" and the first ")", so "Variable2($x$)"
					// yields "$x$".
					int i1 = selId.indexOf("(");
					int i2 = selId.indexOf(")");
					currVar = (MacroValueIntf) macVars.get(selId.substring(i1 + 1, i2));
					currVarName = currVar.toRawString();
					fillVarInfo();
				}
			} else if (ch == chcType) {
				// Retyping replaces the variable: its map entry is removed and a new one is
				// created under the same name with the new type.
				if (currVar == null)
					return;
				changed = true;
				macVars.remove(currVar.toRawString());

				// oldval is read before the field is cleared or defaulted, so createVariable gets
				// the text typed under the previous type. For "field" the initial value is blanked
				// and disabled.
				String oldval = txtInitVal.getText();
				String type = chcType.getHSelectedItem();
				if (type.equals("field")) {
					txtInitVal.setEnabled(false);
					lblInitVal.setEnabled(false);
					txtInitVal.setText("");
				} else {
					txtInitVal.setEnabled(true);
					lblInitVal.setEnabled(true);
					if (oldval.equals("")) {
						String val = defaultValue(type);
						txtInitVal.setText(val);
					}
				}
				String name = txtName.getText();

				try {
					macVars.createVariable(name, type, oldval);
				} catch (VariableException tex) {
					// A default-looking old value ("0", "0.0", "", "false") fails quietly, because
					// it is just the previous type's default. Any other value shows an error.
					// Either way the variable is recreated with no value and then given the new
					// type's default as both initial and reset value.
					boolean printout = true;
					if (oldval.equals("0") || oldval.equals("0.0") || oldval.equals("") || oldval.equals("false"))
						printout = false;
					if (printout)
						error(nls.get("KEY_ERROR"),
								nls.get("KEY_MACGUI_LBL_INITIAL_VALUE") + " -- " + nls.get("MACRO_VAR_BAD_VALUE"));
					String defaultValue = defaultValue(type);
					macVars.createVariable(name, type, null);
					currVar = (MacroValueIntf) macVars.get(name);
					currVar.setInitialValue(defaultValue);
					currVar.setReset(new MacroValueString(defaultValue));
					txtInitVal.setText(defaultValue);
					txtInitVal.requestFocus();
				}
				// Reloads currVar because the retype produced a new object.
				currVar = (MacroValueIntf) macVars.get(name);
				Vector varnames = macVars.getVarNames();
				// Removing the last occurrence of the name keeps its earliest position in the
				// order, so retyping does not move the variable in the list.
				varnames.removeElementAt(varnames.lastIndexOf(name));
				macVars.setVarNames(varnames);
				mScrnsGUI.setMacroVariables(macVars);
			}
		}
	}

	/**
	 * Handles commits from the name and initial-value fields. Any commit sets changed, even one
	 * that is rejected and reverted.
	 */
	public void commitData(int fid) {
		changed = true;
		if (fid == FLD_TXTNAME) {
			String name = txtName.getText();
			// The name is normalized first, and the field shows the adjusted form.
			String adjustedName = MacroVariables.adjustNameFromGUI(name);
			if (!adjustedName.equals(name)) {
				name = adjustedName;
				txtName.setText(adjustedName);
			}

			// Rejects an empty or invalid name, or one whose inner text without its first and last
			// characters is a user type name; for "$x$" that inner text is "x". The field reverts
			// to the current name.
			if (name.equals("") || !MacroVariables.isValidName(name) || macVars.isDefinedUserType(name.substring(1, name.length() - 1))) {
				txtName.setText(currVarName);
				error(nls.get("KEY_ERROR"),
						nls.get("MACRO_VAR_INVALID_NAME") + ".  " + nls.get("MACRO_BAD_VAR_NAME_OLD"));
				txtName.requestFocus();
			} else if (!currVarName.equals(name)) {
				// Names starting with $HML in any letter case are refused.
				if (name.toUpperCase().startsWith("$HML")) {
					txtName.setText(currVarName);
					error(nls.get("KEY_ERROR"),
							nls.get("MACRO_VAR_RESERVED_NAME") + ".  " + nls.get("MACRO_BAD_VAR_NAME_OLD"));
				} else if (macVars.containsKey(name)) {
					txtName.setText(currVarName);
					error(nls.get("KEY_ERROR"), nls.get("MACRO_VAR_ALREADY_DEFINED", name) + ".  "
							+ nls.get("MACRO_BAD_VAR_NAME_OLD"));
				} else {
					// Rename order matters: comments are updated, the old key is removed, and the
					// index is taken before the old name leaves the vector. The new name is
					// inserted at that same index, so list order is kept. The object is then
					// stored under its new raw name.
					macVars.changeVarNameForComments(currVarName, name);
					macVars.remove(currVarName);
					Vector vect = macVars.getVarNames();
					int indx = vect.indexOf(currVar.toRawString());
					vect.removeElement(currVar.toRawString());
					vect.insertElementAt(name, indx);
					macVars.setVarNames(vect);
					currVar.setRaw(name);
					macVars.put(name, currVar);
					currVarName = name;
					fillVariableChoices(macVars);
					mScrnsGUI.setMacroVariables(macVars);
				}
			}
		}

		else if (fid == FLD_TXTINITVAL) {

			int type = currVar.getType();
			String value = txtInitVal.getText();

			// An empty initial value is replaced by the selected type's default, e.g. "0" for
			// integer.
			if (value.equals("")) {
				String defval = defaultValue(chcType.getHSelectedItem());
				value = new String(defval);
				txtInitVal.setText(value);
			}
			MacroEvaluableIntf result = null;
			MacroExpressionParser parser;
			// Parses the value as an expression against the macro's variables in the variable's
			// type. setCreatingVariable passes the name being defined.
			parser = new MacroExpressionParser(macVars, value, type);
			parser.setCreatingVariable(txtName.getText());

			try {
				result = parser.createEvaluable();
			} catch (VariableException e) {
				// On a parse error the field reverts to the stored initial value, and the parser's
				// message is shown with it.
				String revert = currVar.getInitialValue();
				txtInitVal.setText(revert);

				String emsg = "";
				try {
					emsg = e.getMessage();
				} catch (Throwable er) {
				}
				error(nls.get("KEY_ERROR"), nls.get("KEY_MACGUI_LBL_INITIAL_VALUE") + " -- " + emsg + " -- "
						+ nls.get("MACRO_REVERT_VALUE", revert));
				txtInitVal.requestFocus();
				return;
			}

			try {
				// 3 = boolean, 1 = integer, 2 = double
				if (type == 3) {
					// A boolean result must be "true" or "false" in any case; a null string
					// passes.
					String str = result.toStr();
					if (str != null && !str.equalsIgnoreCase("true") && !str.equalsIgnoreCase("false"))
						throw new NumberFormatException();
				}

				else if (type == 1) {
					boolean isInt = false;
					int num = result.toInteger();
					double dev = result.toDouble();
					if (num != dev)
						throw new NumberFormatException();
				}

				else if (type == 2) {
					// Only the conversion matters: a NumberFormatException from it rejects the
					// value.
					double num = result.toDouble();
				}

				// Only values that pass the checks are stored, the text as initial value and the
				// parsed result as reset value.
				currVar.setInitialValue(value);
				currVar.setReset(result);
			} catch (NumberFormatException e) {
				String revert = currVar.getInitialValue();
				txtInitVal.setText(revert);
				error(nls.get("KEY_ERROR"), nls.get("KEY_MACGUI_LBL_INITIAL_VALUE") + " -- "
						+ nls.get("MACRO_VAR_BAD_VALUE") + " --  " + nls.get("MACRO_REVERT_VALUE", revert));
				txtInitVal.requestFocus();
				return;
			} catch (Exception e) {
				// Any other failure keeps the value but stores it as a plain string reset value.
				currVar.setInitialValue(value);
				currVar.setReset(new MacroValueString(value));
			}
		}
	}

	/**
	 * Returns "$a" + n + "$" for the smallest n from 1 not already a key. With $a1$ and $a2$
	 * defined it returns $a3$; with macVars null it returns $a1$.
	 */
	private String getTempName() {

		String tempName = "$a";
		int tempNameNo = 1;
		boolean foundNameInUse = true;

		if (macVars != null) {
			while (foundNameInUse) {
				if (macVars.containsKey(tempName + tempNameNo + "$"))
					tempNameNo++;
				else
					foundNameInUse = false;
			}
		}
		tempName = tempName + tempNameNo + "$";
		return tempName;
	}

	/**
	 * Defines a string variable with no value, marks the macro header as using variables, and
	 * makes it current.
	 */
	private void createInitialVariable(String varName) {
		macVars.createVariable(varName, "string", null);
		mHeaderGUI.setUseVars(true);
		currVar = (MacroValueIntf) macVars.get(varName);
		currVarName = varName;
		mScrnsGUI.setMacroVariables(macVars);
	}

	/**
	 * Compares case-insensitively. String, field and any user-defined type get "".
	 */
	private String defaultValue(String type) {

		if (type.equalsIgnoreCase("integer"))
			return "0";
		if (type.equalsIgnoreCase("double"))
			return "0.0";
		if (type.equalsIgnoreCase("boolean"))
			return "false";

		// string and field
		return "";
	}

	public void addHelpListener(HelpListener l) {
		helpListeners.addElement(l);
		if (!helpBtnVis)
			helpBtnVis = true;
	}

	public void removeHelpListener(HelpListener l) {
		helpListeners.removeElement(l);
		if (helpListeners.size() == 0)
			helpBtnVis = false;
	}

	public void fireHelpEvent() {
		try {
			// Iterates a copy, so listeners that add or remove themselves during the callback do
			// not disturb the loop. Listeners are called newest first, and an exception stops the
			// loop and is printed.
			Vector tmpVector = (Vector) helpListeners.clone();
			HelpEvent eventTmp = new HelpEvent(this, this.getHelpContext());
			for (int i = tmpVector.size() - 1; i >= 0; i--) {
				((HelpListener) tmpVector.elementAt(i)).helpRequest(eventTmp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getHelpContext() {
		return helpContext;
	}

	/**
	 * Shows a modal message dialog centered on the enclosing frame, then returns focus to this
	 * panel.
	 */
	public void error(String title, String text) {

		HFrame f = new HFrame();
		MacroDialog dlg = new MacroDialog(f, title, 1, false, true);

		HPanel p = new HPanel();
		p.add(new MultiLineLabel(text));

		dlg.setModal(true);
		dlg.setMainPanel(p);
		dlg.pack();
		AWTUtil.center(dlg, AWTUtil.findParentFrame(this));
		dlg.display(AWTUtil.findParentFrame(this));
		requestFocus();
	}

	public int confirm(String title, String text) {
		return confirm(title, text, false);
	}

	/**
	 * With showHelp, the dialog's help button is kept in btnHelp and wired to this panel, and is
	 * enabled only when help listeners exist. display returns the pressed button's code, and 4
	 * maps to CONFIRM_YES.
	 */
	public int confirm(String title, String text, boolean showHelp) {

		HFrame f = new HFrame();
		MacroDialog dlg;

		if (showHelp) {
			dlg = new MacroDialog(f, title, 44, false, true);
			btnHelp = dlg.getHelpButton();
			btnHelp.setEnabled(helpBtnVis);
			btnHelp.addActionListener(this);
		}

		else
			dlg = new MacroDialog(f, title, 12, false, true);

		dlg.setAccessDesc(title + text);
		HPanel p = new HPanel();
		p.add(new MultiLineLabel(text));

		dlg.setModal(true);
		dlg.setMainPanel(p);
		dlg.pack();

		int ret = dlg.display(AWTUtil.findParentFrame(this));

		requestFocus();

		// 4 is the dialog's "yes" result
		if (ret == 4)
			return CONFIRM_YES;
		else
			return CONFIRM_NO;
	}

	/**
	 * Modal dialog for user-defined types, each a class name with an optional short name. It lists
	 * entries as "TypeN(shortName)", edits macVars, and after each change refreshes the owning
	 * panel's type list and variable fields.
	 */
	static class MacroImportTypeDlg extends HDialog implements ActionListener, ItemListener, MacroGUIUpdateListener {

		/**
		 * Field ids compared in commitData to tell the class field from the short-name field.
		 */
		private final int FLD_TXTCLASS = 500;

		private final int FLD_TXTSHORTNAME = 510;

		private HChoice chcTypes;

		private MacroGUITextField txtClass;

		private MacroGUITextField txtShortname;

		private HButton btnRemove;

		private HLabel lblClass;

		private HLabel lblShortname;

		private HButton buttonOK;

		private MacroVariables macVars;

		private int typeCount = 0;

		private boolean createNew = false;

		private com.ibm.eNetwork.ECL.macrovariable.intf.Type currType = null;

		private String currTypeName = "";

		String selId = "";

		/**
		 * Short name typed for a new entry that has no class yet, so fillTypeInfo can show it
		 * again before the class is set.
		 */
		private String orphanShortName = "";

		HFrame parent = null;

		private final MacroVarsGUI gui;

		protected MacroImportTypeDlg(MacroVarsGUI gui, HFrame parent, MacroVariables macVars) {
			super(parent);
			this.gui = gui;
			this.parent = parent;
			this.macVars = macVars;
			initTypes();
		}

		private void initTypes() {

			chcTypes = new HChoice();
			txtClass = new MacroGUITextField("", 256, FLD_TXTCLASS, false, false, gui.nls);
			txtClass.setColumns(25);
			txtShortname = new MacroGUITextField("", 256, FLD_TXTSHORTNAME, false, false, gui.nls);
			txtShortname.setColumns(25);
			txtClass.addMacroGUIUpdateListener(this);
			txtShortname.addMacroGUIUpdateListener(this);
			btnRemove = new HButton(gui.nls.get("KEY_MACGUI_BTN_REMOVE"));
			btnRemove.setAccessDesc(gui.nls.get("KEY_MACGUI_BTN_REMOVE"));
			btnRemove.addActionListener(this);

			chcTypes.addItemListener(this);

			// The panel reuses the owner's GridBagLayout, which keeps constraints per component
			// and so can lay out both panels.
			HPanel p = new HPanel(gui.gbLayout);

			p.setLayout(gui.gbLayout);

			HLabel lbl = new HLabel(gui.nls.get("KEY_MACGUI_LBL_TYPES"));
			lbl.setAccessDesc(gui.nls.get("KEY_MACGUI_LBL_TYPES"));
			lbl.createAssociation(chcTypes);
			MacroScreensGUI.addComponent(p, gui.gbLayout, lbl, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
			MacroScreensGUI.addComponent(p, gui.gbLayout, chcTypes, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
			MacroScreensGUI.addComponent(p, gui.gbLayout, btnRemove, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

			MacroScreensGUI.addComponent(p, gui.gbLayout, new HLabel(""), 0, 1, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST);

			lblClass = new HLabel(gui.nls.get("KEY_MACGUI_LBL_CLASS"));
			lblClass.setAccessDesc(gui.nls.get("KEY_MACGUI_LBL_CLASS"));
			lblClass.createAssociation(txtClass);
			MacroScreensGUI.addComponent(p, gui.gbLayout, lblClass, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
			MacroScreensGUI.addComponent(p, gui.gbLayout, txtClass, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

			lblShortname = new HLabel(gui.nls.get("KEY_MACGUI_LBL_SHORTNAME"));
			lblShortname.setAccessDesc(gui.nls.get("KEY_MACGUI_LBL_SHORTNAME"));
			lblShortname.createAssociation(txtShortname);
			MacroScreensGUI.addComponent(p, gui.gbLayout, lblShortname, 0, 3, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST);
			MacroScreensGUI.addComponent(p, gui.gbLayout, txtShortname, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

			buttonOK = new HButton(gui.nls.get("KEY_OK"));
			buttonOK.setAccessDesc(gui.nls.get("KEY_OK"));
			buttonOK.addActionListener(this);
			MacroScreensGUI.addComponent(p, gui.gbLayout, buttonOK, 0, 4, 0, 1, GridBagConstraints.CENTER);

			add(p);
			setModal(true);
			setResizable(false);
			setTitle(gui.nls.get("KEY_MACGUI_BTN_IMPRT"));
			AWTUtil.center(this, parent);
			fillTypeChoices();
		}

		/**
		 * Rebuilds the type list the same way the owner rebuilds its variables: a placeholder when
		 * there are no types, a selection kept through selId, an optional blank "TypeN()" entry
		 * when createNew is set, and the "new" entry last.
		 */
		protected void fillTypeChoices() {
			chcTypes.removeAll();
			chcTypes.setEnabled(true);

			typeCount = 0;

			if ((macVars == null) || (macVars.getUserTypes() == null) || (macVars.getUserTypes().size() == 0)) {
				if (!createNew) {
					chcTypes.add(gui.nls.get("KEY_MACGUI_STR_NO_CUSTOMTYPES_DEFINED"));
					txtClass.setText("");
					txtShortname.setText("");

					lblClass.setEnabled(false);
					txtClass.setEnabled(false);
					txtShortname.setEnabled(false);
					lblShortname.setEnabled(false);
				}
			} else {
				Vector userTypes = macVars.getUserTypes();

				String itemName = "";
				for (int i = 0; i < userTypes.size(); i++) {

					typeCount++;
					// Labels show the names held in the user type vector; itemStateChanged and
					// fillTypeInfo treat them as short names.
					itemName = new String("Type" + typeCount + "(" + userTypes.elementAt(i) + ")");
					chcTypes.add(itemName);
					if (!currTypeName.equals("") && ((String) userTypes.elementAt(i)).equals(currTypeName))
						selId = new String(itemName);
				}

				if (currType == null) {
					currTypeName = (String) userTypes.elementAt(0);
					currType = macVars.getUserType(currTypeName);
					chcTypes.selectWithFireEvents(0);
					selId = chcTypes.getHSelectedItem();
				} else {
					chcTypes.selectWithFireEvents(selId);
				}
				fillTypeInfo();
			}

			// A new entry has no type object yet; currType is null until a class name is
			// committed.
			if (createNew) {
				typeCount++;
				currTypeName = "";
				orphanShortName = "";
				currType = null;
				String itemName = new String("Type" + typeCount + "()");
				chcTypes.add(itemName);
				chcTypes.selectWithFireEvents(itemName);
				fillTypeInfo();
			}

			chcTypes.add(gui.nls.get("KEY_MACGUI_CHC_CUSTOMTYPE_NEW"));
			createNew = false;
		}

		/**
		 * Shows the current type's short name and class; for an entry not yet created, it shows
		 * any orphaned short name and an empty class.
		 */
		private void fillTypeInfo() {

			if (currType != null) {
				txtShortname.setText(currTypeName);
				txtClass.setText(currType.getName());
			} else {
				txtShortname.setText(orphanShortName);
				txtClass.setText("");
			}

			txtShortname.setEnabled(true);
			lblShortname.setEnabled(true);

			txtClass.setEnabled(true);
			lblClass.setEnabled(true);
		}

		public void actionPerformed(ActionEvent e) {

			Object source;
			source = e.getSource();
			HButton b = null;
			if (source instanceof HButton) {
				b = (HButton) e.getSource();

				if (b == btnRemove) {
					String sel = new String(chcTypes.getHSelectedItem());
					if (sel.equals(new String(gui.nls.get("KEY_MACGUI_STR_NO_CUSTOMTYPES_DEFINED"))))
						return;

					if (gui.confirm(gui.nls.get("KEY_WARNING"), gui.nls.get("MACRO_DELETE_TYPE_WARNING", sel)) == MacroVarsGUI.CONFIRM_NO)
						return;

					// A new entry without a type object is just dropped by the rebuild; nothing is
					// removed from macVars.
					if (currType != null) {
						macVars.removeType(currType);
						currType = null;
						currTypeName = "";
					}
					// Refreshes this list, the screens editor, and the owner's type choices and
					// fields, since a variable may have used the removed type.
					fillTypeChoices();
					gui.mScrnsGUI.setMacroVariables(macVars);
					gui.fillTypeChoices();
					gui.fillVarInfo();
				}

				else if (b == buttonOK) {
					this.dispose();
				}
			}

		}

		public void itemStateChanged(ItemEvent e) {
			Object source;
			source = e.getSource();
			HChoice ch = null;
			if (source instanceof HChoice) {
				ch = (HChoice) e.getSource();
				if (ch == chcTypes) {
					selId = new String(chcTypes.getHSelectedItem());
					if (selId.equals(gui.nls.get("KEY_MACGUI_STR_NO_CUSTOMTYPES_DEFINED")))
						return;

					// The "new" entry asks about conversion like the owner panel does. A macro
					// that needs no conversion but has no types yet is switched to using variables
					// directly.
					if (selId.equals(gui.nls.get("KEY_MACGUI_CHC_CUSTOMTYPE_NEW"))) {
						if (!gui.macScrns.isUseVars() && !gui.macScrns.isConvertedForVariables()) {
							int ret = gui.confirm(gui.nls.get("KEY_WARNING"),
									gui.nls.get("KEY_MACGUI_STR_CONFIRM_VARCONVERT"), true);
							if (ret == MacroVarsGUI.CONFIRM_YES) {
								gui.macScrns.convertForVariables();
								gui.mScrnsGUI.setMacro(gui.macScrns);
								gui.mHeaderGUI.setUseVars(true);
							} else if (ret == MacroVarsGUI.CONFIRM_NO) {
								chcTypes.selectWithFireEvents(0);
								return;
							}
						} else if (typeCount == 0) {
							macVars.setUseVars(true);
							gui.mHeaderGUI.setUseVars(true);
						}
						gui.changed = true;
						createNew = true;
						fillTypeChoices();
					} else {
						// Takes the text between the parentheses; a blank new entry yields "".
						int i1 = selId.indexOf("(");
						int i2 = selId.indexOf(")");
						currTypeName = selId.substring(i1 + 1, i2);
						currType = macVars.getUserType(currTypeName);
						fillTypeInfo();
					}
				}
			}
		}

		public void commitData(int fid) {
			gui.changed = true;

			// Both fields are read whatever field committed, since a type needs both its class and
			// short name.
			String className = txtClass.getText();
			String shortName = txtShortname.getText();
			String oldClassName = "";
			String oldShortName = "";
			orphanShortName = "";

			if (this.currType != null) {
				oldClassName = this.currType.getName();
				oldShortName = this.currType.getShortName();
			}

			if (fid == FLD_TXTCLASS) {

				// A class name can be left empty only while the entry has none; clearing an
				// existing one reverts it.
				if (className.equals("") && !oldClassName.equals("")) {
					txtClass.setText(oldClassName);
					gui.error(gui.nls.get("KEY_ERROR"),
							gui.nls.get("KEY_REQ_PARM") + ".  " + gui.nls.get("MACRO_BAD_VAR_CLASS_OLD"));
					txtClass.requestFocus();
					return;
				}

				if (!MacroVariables.isValidNameString(className, true)) {
					txtClass.setText(oldClassName);
					gui.error(gui.nls.get("KEY_ERROR"), gui.nls.get("MACRO_VAR_INVALID_CLASS_NAME") + ".  "
							+ gui.nls.get("MACRO_BAD_VAR_CLASS_OLD"));
					txtClass.requestFocus();
					return;
				}

				// Changing the class replaces the type: comments are updated, the old type is
				// removed, and a new one is added under the current short name. The list then
				// shows the short name, or the class when the short name is empty.
				if (!className.equals(oldClassName)) {
					if (oldClassName != null)
						macVars.changeTypeNameForComments(oldClassName, className);

					if (this.currType != null)
						macVars.removeType(currType);

					macVars.addUserDefinedType(shortName, className);
					this.currType = macVars.getUserType(className);
					if (!shortName.equals(""))
						this.currTypeName = shortName;
					else
						this.currTypeName = className;
				}
			}

			else {
				// An empty short name falls back to the class name.
				if (shortName.equals(""))
					shortName = className;
				else {
					if (!MacroVariables.isValidNameString(shortName, true)) {
						txtShortname.setText(oldShortName);
						gui.error(gui.nls.get("KEY_ERROR"),
								gui.nls.get("MACRO_VAR_INVALID_TYPE_NAME") + ".  " + gui.nls.get("MACRO_BAD_VAR_TYPE_OLD"));
						txtShortname.requestFocus();
						return;
					} else if (!oldShortName.equals(shortName)
							&& (macVars.isDefinedUserTypeShortName(shortName) || MacroVariables.isValidType(shortName))) {
						// A new short name may not match another user type's short name or a
						// built-in type name.
						txtShortname.setText(oldShortName);
						gui.error(gui.nls.get("KEY_ERROR"), gui.nls.get("MACRO_SHORTTYPE_ALREADY_USED", shortName)
								+ ".  " + gui.nls.get("MACRO_BAD_VAR_TYPE_OLD"));
						return;
					}
				}

				// Renames the short name in macVars before updating the type object.
				if (this.currType != null && !shortName.equals(this.currType.getShortName())) {
					this.currTypeName = shortName;
					macVars.changeShortName(this.currType.getShortName(), shortName);
					this.currType.setShortName(shortName);
				}
				// Without a class there is no type to store it on, so the short name is kept as an
				// orphan for display.
				if (className.equals(""))
					orphanShortName = shortName;
			}

			// Refreshes only once a class exists, so a short name typed first does not rebuild the
			// list and lose the blank entry.
			if (!className.equals("")) {
				fillTypeChoices();
				gui.mScrnsGUI.setMacroVariables(macVars);
				gui.fillTypeChoices();
				gui.fillVarInfo();
			}
		}

	}

}
