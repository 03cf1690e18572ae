/*
 * Edits one global-variable condition by pairing a variable selector with a read-only drop-down of
 * four fixed tests, and converts between that UI state and a logic string. getLogicString fills
 * the chosen test's MessageFormat pattern with the variable name and an optional index suffix.
 * setLogic does the reverse: it accepts only the GVLogic shapes that classHandlesLogic recognises
 * and selects the matching drop-down entry. loadDefaults runs right after the superclass
 * constructor and needs selectTest to exist by then, so the widgets must already have been built
 * through initGUI.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.SelectGlobalVariableComposite;

import java.text.MessageFormat;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class GVBasicLogicComposite extends GlobalVariableLogicComposite {
	private static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	

	// Keys used for options and messages
	public static final String OPTION_GV_EXISTS = HatsPlugin.getString("GVLOGIC_OPTION_GV_EXISTS"); //$NON-NLS-1$
	public static final String OPTION_GV_NOT_EXIST = HatsPlugin.getString("GVLOGIC_OPTION_GV_NOT_EXIST"); //$NON-NLS-1$
	public static final String OPTION_GV_IS_TRUE = HatsPlugin.getString("GVLOGIC_OPTION_GV_IS_TRUE"); //$NON-NLS-1$
	public static final String OPTION_GV_IS_GREATER_THAN_ZERO = HatsPlugin
			.getString("GVLOGIC_OPTION_GV_IS_GREATER_THAN_ZERO"); //$NON-NLS-1$

	

	/**
	 * Keyed by the localized option label, which is also the text the combo shows, so
	 * getLogicString can look up the pattern straight from selectTest.getText().
	 */
	public static final Properties basicOptionMessages = new Properties();

	static {
		// Message patterns for each option: {0} is the variable name, {1} the optional index
		basicOptionMessages.setProperty(OPTION_GV_EXISTS, "'{'variable({0},exists{1})'}'EQUAL" //$NON-NLS-1$
				+ correctForMessageFormat(makeBooleanRecoString(true)));
		basicOptionMessages.setProperty(OPTION_GV_NOT_EXIST, "'{'variable({0},exists{1})'}'EQUAL" //$NON-NLS-1$
				+ correctForMessageFormat(makeBooleanRecoString(false)));
		basicOptionMessages.setProperty(OPTION_GV_IS_TRUE, "'{'variable({0},value{1})'}'EQUAL" //$NON-NLS-1$
				+ correctForMessageFormat(makeBooleanRecoString(true)));

		basicOptionMessages.setProperty(OPTION_GV_IS_GREATER_THAN_ZERO,
				"'{'variable({0},value{1})'}'GREATERTHAN" //$NON-NLS-1$
						+ correctForMessageFormat(makeIntegerRecoString(0)));
	}

	/**
	 * Array order is the drop-down order, and loadDefaults selects the first entry as the default.
	 */
	public static final String basicOptions[] = { OPTION_GV_EXISTS, OPTION_GV_NOT_EXIST, OPTION_GV_IS_TRUE,
			OPTION_GV_IS_GREATER_THAN_ZERO };
	
	private SelectGlobalVariableComposite variableComposite;
	private Combo selectTest;

	

	public GVBasicLogicComposite(Composite parent, int style) {
		super(parent, style);
		loadDefaults();
	}

	public GVBasicLogicComposite(Composite parent, int style, boolean adverbsFirst) {
		super(parent, style, adverbsFirst);
		loadDefaults();
	}

	protected void initGUI(boolean adverbsFirst) {
		RowLayout mainLayout = new RowLayout();
		setLayout(mainLayout);

		// RowLayout places children in creation order, so this flag only decides whether the test
		// combo appears before or after the variable selector.
		if (adverbsFirst) {
			selectTest = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
			variableComposite = new SelectGlobalVariableComposite(this, getStyle(), new String[0],null);
		} else {
			variableComposite = new SelectGlobalVariableComposite(this, getStyle(), new String[0],null);
			selectTest = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
		}
	}

	

	public void loadDefaults() {
		selectTest.setItems(basicOptions);
		if (basicOptions.length > 0) {
			selectTest.setText(basicOptions[0]);
		}
	}

	

	public String getLogicError() {
		// A variable name is the only thing checked; every test in the combo is valid with any
		// variable.
		if (variableComposite.getGlobalVar() == null) {
			return HatsPlugin.getString("GVLOGIC_ERROR_INVALID_GLOBAL_VARIABLE_NAME"); //$NON-NLS-1$
		}
		return null;
	}

	public String getLogicString() {
		if (!logicValid()) {
			return null;
		}
		String[] variableData = new String[2];
		variableData[0] = variableComposite.getGlobalVar();
		variableData[1] = ""; //$NON-NLS-1$
		// An indexed variable gets a leading comma, for example ",3"; otherwise {1} stays empty
		// and the pattern ends as "exists)" or "value)".
		if (variableComposite.isIndexed()) {
			variableData[1] = ("," + variableComposite.getIndex()); //$NON-NLS-1$
		}
		return MessageFormat.format(basicOptionMessages.getProperty(selectTest.getText()), variableData);
	}

	

	/**
	 * Accepts an "exists" test against a boolean with EQUAL or NOTEQUAL and any right value, a
	 * "value" EQUAL boolean true, or a "value" GREATERTHAN integer 0. Every other shape returns
	 * false.
	 */
	public static boolean classHandlesLogic(GVLogic logic) {
		if ("variable".equals(logic.leftType)) { //$NON-NLS-1$
			if ("exists".equals(logic.leftProperty) && "boolean".equals(logic.rightType) && ("EQUAL".equals(logic.relation) || "NOTEQUAL".equals(logic.relation))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				return true;
			} else if ("value".equals(logic.leftProperty)) { //$NON-NLS-1$
				if ("EQUAL".equals(logic.relation) && "boolean".equals(logic.rightType) && "true".equals(logic.rightValue)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					return true;
				} else if ("GREATERTHAN".equals(logic.relation) && "integer".equals(logic.rightType) && "0".equals(logic.rightValue)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					return true;
				}
			}
		}
		return false;
	}

	public boolean canHandleLogic(GVLogic logic) {
		return classHandlesLogic(logic);
	}

	public static boolean classHandlesLogicString(String logicString) {
		// The class prefix is stripped before parsing, and unparseable strings are rejected
		// without checking their shape.
		GVLogic logic = new GVLogic(removeClassPrefix(logicString));
		if (logic.isValid()) {
			return classHandlesLogic(logic);
		}
		return false;
	}

	public void setLogic(GVLogic logic) {
		if (!canHandleLogic(logic)) {
			return;
		}
		// Logic that fails canHandleLogic has already returned, so the selector and combo change
		// only for supported shapes.
		variableComposite.setGlobalVar(logic.leftName);
		variableComposite.setIndex(logic.leftIndex);
		// Select the matching option
		if ("variable".equals(logic.leftType)) { //$NON-NLS-1$
			if ("exists".equals(logic.leftProperty) && "boolean".equals(logic.rightType) && ("EQUAL".equals(logic.relation) || "NOTEQUAL".equals(logic.relation))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				// EQUAL true and NOTEQUAL false both mean the variable exists. Any other pair,
				// such as EQUAL false or NOTEQUAL true, falls through to "does not exist".
				if (("EQUAL".equals(logic.relation) && "true".equals(logic.rightValue)) //$NON-NLS-1$ //$NON-NLS-2$
						|| ("NOTEQUAL".equals(logic.relation) && "false".equals(logic.rightValue))) { //$NON-NLS-1$ //$NON-NLS-2$
					selectTest.setText(OPTION_GV_EXISTS);
				} else {
					selectTest.setText(OPTION_GV_NOT_EXIST);
				}
			} else if ("value".equals(logic.leftProperty)) { //$NON-NLS-1$
				if ("EQUAL".equals(logic.relation) && "boolean".equals(logic.rightType) && "true".equals(logic.rightValue)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					selectTest.setText(OPTION_GV_IS_TRUE);
				} else if ("GREATERTHAN".equals(logic.relation) && "integer".equals(logic.rightType) && "0".equals(logic.rightValue)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					selectTest.setText(OPTION_GV_IS_GREATER_THAN_ZERO);
				}
			}
		}
	}

}
