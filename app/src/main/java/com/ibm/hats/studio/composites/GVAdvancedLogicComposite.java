/*
 * Builds an SWT editor for one comparison between a global variable and a second operand. The left
 * side is a variable plus a property, then comes a relation operator, and the right side is either
 * another variable with a property or a constant string, integer or boolean. Localized labels
 * shown in the combos and radio buttons are mapped to fixed keywords, which getLogicString joins
 * into a logic string. setLogic goes the other way and loads a parsed GVLogic back into the
 * widgets. Selection and verify listeners keep the three combos and the four right-side radio
 * buttons consistent with each other after every change.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.SelectGlobalVariableComposite;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as its own selection, verify and focus listener, so each handler below must tell widgets
 * apart by comparing the event source.
 */
@SuppressWarnings("unchecked")
public class GVAdvancedLogicComposite extends GlobalVariableLogicComposite implements SelectionListener, VerifyListener, FocusListener {

	private static final String Copyright = "\u00a9 Copyright Sample Vendor Ltd. 2007, 2013.";

	// -- Strings
	// ------------------------------------------------------------------------
	// String Groups
	private final String[] BOOLEAN_OPTIONS = new String[] { HatsPlugin.getString("GVLOGIC_ADVANCED_VALUE_TRUE"), //$NON-NLS-1$
			HatsPlugin.getString("GVLOGIC_ADVANCED_VALUE_FALSE") }; //$NON-NLS-1$

	// Types
	private final String OPTION_TYPE_INTEGER = HatsPlugin.getString("GVLOGIC_OPTION_TYPE_INTEGER"); //$NON-NLS-1$
	/**
	 * Each label comes from HatsPlugin.getString and is used both as visible text and as a key
	 * when comparing combo and button text, so every comparison in this class is against the
	 * localized string.
	 */
	private final String OPTION_TYPE_BOOLEAN = HatsPlugin.getString("GVLOGIC_OPTION_TYPE_BOOLEAN"); //$NON-NLS-1$
	private final String OPTION_TYPE_STRING = HatsPlugin.getString("GVLOGIC_OPTION_TYPE_STRING"); //$NON-NLS-1$
	private final String OPTION_TYPE_VARIABLE = HatsPlugin.getString("GVLOGIC_OPTION_TYPE_VARIABLE"); //$NON-NLS-1$

	// Properties
	private final String OPTION_PROPERTY_VALUE = HatsPlugin.getString("GVLOGIC_OPTION_PROPERTY_VALUE"); //$NON-NLS-1$
	/**
	 * The exists and object properties are the extended properties, offered only when extended
	 * properties are allowed.
	 */
	private final String OPTION_PROPERTY_EXISTS = HatsPlugin.getString("GVLOGIC_OPTION_PROPERTY_EXISTS"); //$NON-NLS-1$
	private final String OPTION_PROPERTY_LENGTH = HatsPlugin.getString("GVLOGIC_OPTION_PROPERTY_LENGTH"); //$NON-NLS-1$
	private final String OPTION_PROPERTY_OBJECT = HatsPlugin.getString("GVLOGIC_OPTION_PROPERTY_OBJECT"); //$NON-NLS-1$

	// Relationships
	private final String OPTION_RELATION_EQUAL = HatsPlugin.getString("GVLOGIC_OPTION_RELATION_EQUAL"); //$NON-NLS-1$
	private final String OPTION_RELATION_NOTEQUAL = HatsPlugin.getString("GVLOGIC_OPTION_RELATION_NOTEQUAL"); //$NON-NLS-1$
	private final String OPTION_RELATION_GREATERTHAN = HatsPlugin.getString("GVLOGIC_OPTION_RELATION_GREATERTHAN"); //$NON-NLS-1$
	private final String OPTION_RELATION_LESSTHAN = HatsPlugin.getString("GVLOGIC_OPTION_RELATION_LESSTHAN"); //$NON-NLS-1$
	private final String OPTION_RELATION_GREATERTHANOREQUAL = HatsPlugin.getString("GVLOGIC_OPTION_RELATION_GREATERTHANOREQUAL"); //$NON-NLS-1$
	private final String OPTION_RELATION_LESSTHANOREQUAL = HatsPlugin.getString("GVLOGIC_OPTION_RELATION_LESSTHANOREQUAL"); //$NON-NLS-1$

	// Strings<-->Logic mapping
	private final HashMap optionPropertyMap = new HashMap();
	/**
	 * These maps turn displayed labels into the keywords written into the logic string, and
	 * reverseGet reads them backwards; each label must be distinct, or a later put overwrites an
	 * earlier keyword.
	 */
	private final HashMap optionTypeMap;
	private final HashMap optionRelationMap;

	// -- Components
	// ---------------------------------------------------------------
	private SelectGlobalVariableComposite leftVariableComposite;

	/**
	 * Holds the four right-side radio buttons, each followed by its own input widget in a
	 * two-column grid.
	 */
	private Composite rightTypeComposite;
	private Composite leftTypeComposite;

	/**
	 * Both property combos share the same item list from loadDefaults.
	 */
	private Combo leftPropertyCombo;
	private Combo rightPropertyCombo;

	/**
	 * Its items are always the six relation labels; the handlers below only change which one is
	 * shown.
	 */
	private Combo relationCombo;

	// right side variable select
	private SelectGlobalVariableComposite rightVariableComposite;
	/**
	 * Exactly one of the four right-side radio buttons is meant to be selected, and
	 * setRightTypeToggles restores that after the enabled set changes.
	 */
	private Button rightVariableButton;

	// right side string select
	private Text rightStringText;
	private Button rightStringButton;

	// right side integer select
	private Text rightIntegerText;
	private Button rightIntegerButton;

	// right side boolean select
	private Combo rightBooleanCombo;
	private Button rightBooleanButton;

	// Group
	private Composite leftComposite;
	/**
	 * Both side containers are Group widgets created in initGUI.
	 */
	private Composite rightComposite;

	// booleans
	private boolean allowExtendedProperties;

	// -- Constructors
	// --------------------------------------------------------------------------
	public GVAdvancedLogicComposite(Composite parent, int style) {

		// Defaults to adjectives first, with the extended properties exists and object offered.
		this(parent, style, true, true);
	}

	/**
	 * The combos must already exist when this body runs, because loadDefaults fills them here.
	 */
	public GVAdvancedLogicComposite(Composite parent, int style, boolean adjectivesFirst, boolean allowExtendedProperties) {
		// adjectivesFirst is handed to the superclass and reaches initGUI, where it decides widget
		// order and alignment.
		super(parent, style, adjectivesFirst);

		// Set Strings<-->Logic mapping
		optionPropertyMap.put(OPTION_PROPERTY_EXISTS, "exists"); //$NON-NLS-1$
		// The property map is declared with its initializer, while the type and relation maps are
		// created below; all three are filled before loadDefaults runs.
		optionPropertyMap.put(OPTION_PROPERTY_VALUE, "value"); //$NON-NLS-1$
		optionPropertyMap.put(OPTION_PROPERTY_LENGTH, "length"); //$NON-NLS-1$
		optionPropertyMap.put(OPTION_PROPERTY_OBJECT, "object"); //$NON-NLS-1$

		optionTypeMap = new HashMap();
		optionTypeMap.put(OPTION_TYPE_VARIABLE, "variable"); //$NON-NLS-1$
		optionTypeMap.put(OPTION_TYPE_STRING, "string"); //$NON-NLS-1$
		optionTypeMap.put(OPTION_TYPE_INTEGER, "integer"); //$NON-NLS-1$
		optionTypeMap.put(OPTION_TYPE_BOOLEAN, "boolean"); //$NON-NLS-1$

		optionRelationMap = new HashMap();
		optionRelationMap.put(OPTION_RELATION_EQUAL, "EQUAL"); //$NON-NLS-1$
		optionRelationMap.put(OPTION_RELATION_NOTEQUAL, "NOTEQUAL"); //$NON-NLS-1$
		optionRelationMap.put(OPTION_RELATION_GREATERTHAN, "GREATERTHAN"); //$NON-NLS-1$
		optionRelationMap.put(OPTION_RELATION_LESSTHAN, "LESSTHAN"); //$NON-NLS-1$
		optionRelationMap.put(OPTION_RELATION_GREATERTHANOREQUAL, "GREATERTHANOREQUAL"); //$NON-NLS-1$
		optionRelationMap.put(OPTION_RELATION_LESSTHANOREQUAL, "LESSTHANOREQUAL"); //$NON-NLS-1$

		// Fills combos and radio labels, and enables the right-side types that fit the default
		// property.
		loadDefaults(allowExtendedProperties);

		// Stored only after loadDefaults, which takes the flag as a parameter and does not read
		// this field.
		this.allowExtendedProperties = allowExtendedProperties;
	}

	// -- GUI Methods
	// ------------------------------------------------------------------
	@Override
	protected void initGUI(boolean adjectivesFirst) {
		// general layout
		GridLayout mainLayout = new GridLayout(1, true);
		// verticalSpacing is set again below, so the rows end up 10 pixels apart.
		mainLayout.verticalSpacing = 5;
		mainLayout.marginHeight = 2;
		mainLayout.marginWidth = 2;
		mainLayout.verticalSpacing = 10;
		mainLayout.makeColumnsEqualWidth = true;
		// A single column stacks the left group, the relation combo and the right group from top
		// to bottom.
		setLayout(mainLayout);

		// Empty label that takes a row of the right group, between the property combo and the type
		// radios.
		Label spacerRight;

		// GridLayout places children in creation order, so creation order alone decides whether
		// the property combo comes before or after the variable and type widgets.
		if (adjectivesFirst) {
			// Adjectives-first order: the property combo is created before the variable selector
			// on the left, and before the spacer and type radios on the right.
			leftComposite = new Group(this, getStyle());
			leftPropertyCombo = new Combo(leftComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
			leftVariableComposite = new SelectGlobalVariableComposite(leftComposite, getStyle(), new String[] {}, null);

			relationCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);

			rightComposite = new Group(this, getStyle());
			rightPropertyCombo = new Combo(rightComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
			// The spacer is created between the property combo and the type composite in both
			// orders, so it always separates them.
			spacerRight = new Label(rightComposite, SWT.LEFT);
			rightTypeComposite = new Composite(rightComposite, getStyle());
		} else {
			// 1
			leftComposite = new Group(this, getStyle());
			// Variable-first order reverses both sides, with the property combo trailing the
			// selector or the type radios.
			leftVariableComposite = new SelectGlobalVariableComposite(leftComposite, getStyle(), new String[] {}, null);
			leftPropertyCombo = new Combo(leftComposite, SWT.DROP_DOWN | SWT.READ_ONLY);

			// 2
			relationCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);

			// 3
			rightComposite = new Group(this, getStyle());
			// Here the type radios come first and the property combo ends up last in the right
			// group.
			rightTypeComposite = new Composite(rightComposite, getStyle());
			spacerRight = new Label(rightComposite, SWT.LEFT);
			rightPropertyCombo = new Combo(rightComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		}

		// Set layout for components

		// 3 - Right side
		spacerRight.setData(new GridData());
		// Blank text keeps the label purely as vertical spacing.
		spacerRight.setText(""); //$NON-NLS-1$

		// Group layouts
		leftComposite.setData(new GridData());
		// Two columns put the left selector and the property combo side by side, whereas the right
		// group below stacks its children in one column.
		leftComposite.setLayout(new GridLayout(2, false));
		// Centered horizontally in the single main column.
		rightComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		// One column, so the property combo, spacer and type composite sit on separate rows.
		rightComposite.setLayout(new GridLayout(1, false));

		// 2 - Relationship
		GridData relationComboData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_END);
		// Centered, and aligned to the bottom of its row.
		relationCombo.setLayoutData(relationComboData);

		// 1 - Left side
		GridData leftVariableCompositeData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		leftVariableComposite.setLayoutData(leftVariableCompositeData);

		GridData leftPropertyComboData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		// A fixed width hint of 100 pixels is used here and for the right property combo, so the
		// two combos match.
		leftPropertyComboData.widthHint = 100;
		leftPropertyCombo.setLayoutData(leftPropertyComboData);

		// Right side layout
		GridData rightPropertyComboData = new GridData();
		GridData rightTypeCompositeData = new GridData();

		// If adjectivesFirst is true, indent the type composite,
		// otherwise align the property combo to the end
		int indent = 18;
		// Adjectives first: the radios sit under the property combo, indented 18 pixels; otherwise
		// the property combo sits under the radios, pushed to the right edge.
		if (adjectivesFirst) {
			rightTypeCompositeData.horizontalIndent = indent;
		} else {
			rightPropertyComboData.horizontalAlignment = GridData.END;
		}
		// Applied in both orders, so only alignment and indent differ between layouts.
		rightPropertyComboData.widthHint = 100;
		rightPropertyCombo.setLayoutData(rightPropertyComboData);
		rightTypeComposite.setLayoutData(rightTypeCompositeData);

		// Right type creation
		GridLayout rightTypeCompositeLayout = new GridLayout(2, false);
		// No vertical margin, so the radio rows line up closely with the rest of the group.
		rightTypeCompositeLayout.marginHeight = 0;
		rightTypeComposite.setLayout(rightTypeCompositeLayout);

		// Each radio is created directly before its input widget so that the two-column grid pairs
		// them on one row; reordering these creations would mispair labels and inputs.
		rightVariableButton = new Button(rightTypeComposite, SWT.LEFT | SWT.RADIO);
		GridData rightVariableButtonData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		rightVariableButton.setLayoutData(rightVariableButtonData);
		// Right-side variable selector, enabled only while the variable radio is selected.
		rightVariableComposite = new SelectGlobalVariableComposite(rightTypeComposite, rightTypeComposite.getStyle(), new String[] {}, null);

		// String constant row; its text is taken as typed, without checks.
		rightStringButton = new Button(rightTypeComposite, SWT.LEFT | SWT.RADIO);
		rightStringText = new Text(rightTypeComposite, SWT.BORDER | SWT.LEFT_TO_RIGHT);
		GridData rightStringTextData = new GridData();
		// Width hint of 163 pixels for free text, wider than the 60-pixel integer field below.
		rightStringTextData.widthHint = 163;
		rightStringText.setLayoutData(rightStringTextData);

		// Integer constant row; verifyText and focusLost guard this field.
		rightIntegerButton = new Button(rightTypeComposite, SWT.LEFT | SWT.RADIO);
		rightIntegerText = new Text(rightTypeComposite, SWT.BORDER | SWT.LEFT_TO_RIGHT);
		GridData rightIntegerTextData = new GridData();
		rightIntegerTextData.widthHint = 60;
		rightIntegerText.setLayoutData(rightIntegerTextData);

		// Boolean constant row; its read-only combo gets the true and false labels in
		// loadDefaults.
		rightBooleanButton = new Button(rightTypeComposite, SWT.LEFT | SWT.RADIO);
		rightBooleanCombo = new Combo(rightTypeComposite, SWT.DROP_DOWN | SWT.READ_ONLY);

		// Listeners are attached only after every widget exists, since the handlers read all of
		// them.
		addListeners();

	}

	/**
	 * The four radios and three combos go to widgetSelected; the integer text field alone also
	 * gets verify and focus handling.
	 */
	private void addListeners() {
		rightPropertyCombo.addSelectionListener(this);
		leftPropertyCombo.addSelectionListener(this);
		relationCombo.addSelectionListener(this);
		rightVariableButton.addSelectionListener(this);
		rightStringButton.addSelectionListener(this);
		rightBooleanButton.addSelectionListener(this);
		rightIntegerButton.addSelectionListener(this);
		// Verify filtering runs before each edit of the integer field is applied.
		rightIntegerText.addVerifyListener(this);
		rightIntegerText.addFocusListener(this);
	}

	/**
	 * Resets the property and relation combos to their first items and relabels the radios. Only
	 * the boolean combo keeps a non-empty earlier choice.
	 */
	public void loadDefaults(boolean allowExtendedProperties) {
		// Combo options

		String[] propertyOptions;
		// Extended mode adds exists and object to value and length, giving four options instead of
		// two.
		if (allowExtendedProperties) {
			propertyOptions = new String[] { OPTION_PROPERTY_VALUE, OPTION_PROPERTY_LENGTH, OPTION_PROPERTY_EXISTS, OPTION_PROPERTY_OBJECT };
		} else {
			propertyOptions = new String[] { OPTION_PROPERTY_VALUE, OPTION_PROPERTY_LENGTH };
		}

		// Set property options
		leftPropertyCombo.setItems(propertyOptions);
		// value is first in both lists, so the left side always starts at value.
		leftPropertyCombo.setText(propertyOptions[0]);

		// Set relationship operations
		String[] relationOptions = new String[] { OPTION_RELATION_EQUAL, OPTION_RELATION_NOTEQUAL, OPTION_RELATION_GREATERTHAN, OPTION_RELATION_LESSTHAN, OPTION_RELATION_GREATERTHANOREQUAL,

		OPTION_RELATION_LESSTHANOREQUAL };

		// EQUAL is first, so this makes equality the default relation.
		relationCombo.setItems(relationOptions);
		relationCombo.setText(relationOptions[0]);

		// right side property options
		rightPropertyCombo.setItems(propertyOptions);
		// Left and right share one list, so value is the default on both sides.
		rightPropertyCombo.setText(propertyOptions[0]);

		// setup right side buttons
		rightVariableButton.setSelection(true);
		// Selecting the variable radio without clearing the others is enough, because
		// setRightTypeToggles at the end deselects any other radio once variable is selected.
		rightVariableButton.setText(OPTION_TYPE_VARIABLE);
		rightStringButton.setText(OPTION_TYPE_STRING);
		rightBooleanButton.setText(OPTION_TYPE_BOOLEAN);
		rightIntegerButton.setText(OPTION_TYPE_INTEGER);

		// Trimmed text is checked against empty, so a preceding clearFields, which sets the first
		// boolean label, is kept after the reload.
		String oldBoolean = rightBooleanCombo.getText().trim();
		rightBooleanCombo.setItems(BOOLEAN_OPTIONS);
		// Empty text means no earlier choice, so the true label at index 0 is used; a setLogic
		// that goes through clearFields always reaches the else branch.
		if (oldBoolean.equals("")) {//$NON-NLS-1$
			rightBooleanCombo.setText(BOOLEAN_OPTIONS[0]);
		} else {
			rightBooleanCombo.setText(oldBoolean);
		}

		// The right property was just reset to value, so this enables all four types for the
		// default state.
		setRightTypeToggles(getTypeOptions(rightPropertyCombo.getText()));

	}

	/**
	 * Equality relations keep the per-property types, while ordering relations on value drop
	 * string and boolean.
	 */
	private String[] getTypeOptions(String property, String relation) {
		if (relation.equals(OPTION_RELATION_EQUAL)) {
			return getTypeOptions(property);
		} else if (relation.equals(OPTION_RELATION_NOTEQUAL)) {
			return getTypeOptions(property);
		} else if (property.equals(OPTION_PROPERTY_VALUE)) {
			// Ordering a value makes sense only against another variable or an integer; for
			// example value with GREATERTHAN gives variable and integer.
			return new String[] { OPTION_TYPE_VARIABLE, OPTION_TYPE_INTEGER };
		} else {
			return getTypeOptions(property);
		}
	}

	/**
	 * Returns the right-side types that fit both properties under the relation, or null when an
	 * equality relation has a left property outside the four known labels.
	 */
	private String[] getSharedTypeOptions(String propertyA, String propertyB, String relation) {
		if (relation.equals(OPTION_RELATION_EQUAL) || relation.equals(OPTION_RELATION_NOTEQUAL)) {
			// For example, exists on the left and value on the right under EQUAL gives variable
			// and boolean, because an existence test compares against true or false.
			if (propertyA.equals(OPTION_PROPERTY_EXISTS)) {
				if (propertyB.equals(OPTION_PROPERTY_VALUE)) {
					return new String[] { OPTION_TYPE_VARIABLE, OPTION_TYPE_BOOLEAN };
				} else {
					return getTypeOptions(propertyB);
				}
			} else if (propertyA.equals(OPTION_PROPERTY_VALUE)) {
				return getTypeOptions(propertyB);
			} else if (propertyA.equals(OPTION_PROPERTY_LENGTH)) {
				// length compared with a value accepts a variable or an integer, since a length is
				// a number.
				if (propertyB.equals(OPTION_PROPERTY_VALUE)) {
					return new String[] { OPTION_TYPE_VARIABLE, OPTION_TYPE_INTEGER };
				} else {
					return getTypeOptions(propertyB);
				}
			} else if (propertyA.equals(OPTION_PROPERTY_OBJECT)) {
				return getTypeOptions(propertyB);
			}
		} else {
			// For ordering relations only the right property and the relation decide the types.
			return getTypeOptions(propertyB, relation);
		}
		// Only reached on the equality path when the left property matches no known label.
		return null;
	}

	/**
	 * Lists the properties that can be compared with a right-side type: constants allow only
	 * value, while a variable allows all four; unknown types give null.
	 */
	private String[] getPropertyOptions(String type) {
		if (type.equals(OPTION_TYPE_INTEGER)) {
			// Only value is allowed when comparing to an integer
			return new String[] { OPTION_PROPERTY_VALUE };
		} else if (type.equals(OPTION_TYPE_BOOLEAN)) {
			return new String[] { OPTION_PROPERTY_VALUE };
		} else if (type.equals(OPTION_TYPE_STRING)) {
			return new String[] { OPTION_PROPERTY_VALUE };
		} else if (type.equals(OPTION_TYPE_VARIABLE)) {
			return new String[] { OPTION_PROPERTY_VALUE, OPTION_PROPERTY_LENGTH, OPTION_PROPERTY_EXISTS, OPTION_PROPERTY_OBJECT };
		}
		return null;
	}

	/**
	 * value accepts every right-side type, while object, exists and length accept only another
	 * variable. Unknown labels give null. Every list returned includes the variable type.
	 */
	private String[] getTypeOptions(String property) {
		if (property.equals(OPTION_PROPERTY_VALUE)) {
			return new String[] { OPTION_TYPE_VARIABLE, OPTION_TYPE_STRING, OPTION_TYPE_INTEGER, OPTION_TYPE_BOOLEAN };
		} else if (property.equals(OPTION_PROPERTY_OBJECT)) {
			return new String[] { OPTION_TYPE_VARIABLE };
		} else if (property.equals(OPTION_PROPERTY_EXISTS)) {
			return new String[] { OPTION_TYPE_VARIABLE };
		} else if (property.equals(OPTION_PROPERTY_LENGTH)) {
			return new String[] { OPTION_TYPE_VARIABLE };
		}
		// Reached only for a property label that none of the four branches match.
		return null;
	}

	/**
	 * Lists the properties usable with a relation: equality allows all four, ordering allows only
	 * value and length.
	 */
	private String[] getRelationPropertyOptions(String relation) {
		if (relation.equals(OPTION_RELATION_EQUAL)) {
			return new String[] { OPTION_PROPERTY_VALUE, OPTION_PROPERTY_LENGTH, OPTION_PROPERTY_EXISTS, OPTION_PROPERTY_OBJECT };
		} else if (relation.equals(OPTION_RELATION_NOTEQUAL)) {
			// NOTEQUAL shares EQUAL's property list.
			return getRelationPropertyOptions(OPTION_RELATION_EQUAL);
		} else if (relation.equals(OPTION_RELATION_GREATERTHAN)) {
			return new String[] { OPTION_PROPERTY_VALUE, OPTION_PROPERTY_LENGTH };
		} else {
			// Every relation other than the three named above falls back to GREATERTHAN's list, so
			// LESSTHAN and both or-equal forms also give value and length.
			return getRelationPropertyOptions(OPTION_RELATION_GREATERTHAN);
		}
	}

	/**
	 * Lists the properties the other side may use, given the right-side type and one side's
	 * property; a string or variable type with an unmatched property gives null.
	 */
	private String[] getPropertyOptions(String type, String property) {
		if (type.equals(OPTION_TYPE_INTEGER)) {
			// Propertys length and value are allowed when comparing to an
			// integer
			return new String[] { OPTION_PROPERTY_VALUE, OPTION_PROPERTY_LENGTH };
		} else if (type.equals(OPTION_TYPE_BOOLEAN)) {
			// Both value and exists can be compared to booleans
			return new String[] { OPTION_PROPERTY_VALUE, OPTION_PROPERTY_EXISTS };
		} else if (type.equals(OPTION_TYPE_STRING)) {
			if (property.equals(OPTION_PROPERTY_VALUE)) {
				// Only value is allowed when comparing to a string value
				return new String[] { OPTION_PROPERTY_VALUE };
			} else if (property.equals(OPTION_PROPERTY_LENGTH)) {
				// A length compared through a string is treated like an integer comparison; the
				// nested calls pass a null property, which the integer and boolean branches never
				// read.
				return getPropertyOptions(OPTION_TYPE_INTEGER, null);
			}
		} else if (type.equals(OPTION_TYPE_VARIABLE)) {
			if (property.equals(OPTION_PROPERTY_VALUE)) {
				return new String[] { OPTION_PROPERTY_VALUE, OPTION_PROPERTY_LENGTH, OPTION_PROPERTY_EXISTS };
			} else if (property.equals(OPTION_PROPERTY_LENGTH)) {
				// A length on one side allows value or length on the other.
				return getPropertyOptions(OPTION_TYPE_INTEGER, null);
			} else if (property.equals(OPTION_PROPERTY_EXISTS)) {
				return getPropertyOptions(OPTION_TYPE_BOOLEAN, null);
			} else if (property.equals(OPTION_PROPERTY_OBJECT)) {
				return new String[] { OPTION_PROPERTY_OBJECT };
			}
		}
		// Reached when a string type has a property other than value or length, or when no type
		// matches.
		return null;
	}

	/**
	 * Lists the relations allowed for a type and property: integers and numeric properties allow
	 * all six, while boolean, exists and object allow only EQUAL and NOTEQUAL.
	 */
	private String[] getRelationOptions(String type, String property) {
		if (type.equals(OPTION_TYPE_INTEGER)) {
			// All operations are allowed when comparing to an integer
			return new String[] { OPTION_RELATION_EQUAL, OPTION_RELATION_NOTEQUAL, OPTION_RELATION_GREATERTHAN,

			OPTION_RELATION_GREATERTHANOREQUAL, OPTION_RELATION_LESSTHAN, OPTION_RELATION_LESSTHANOREQUAL

			};
		} else if (type.equals(OPTION_TYPE_BOOLEAN)) {
			// Only equality tests are offered for booleans, and string values reuse this list.
			return new String[] { OPTION_RELATION_EQUAL, OPTION_RELATION_NOTEQUAL

			};
		} else if (type.equals(OPTION_TYPE_STRING)) {
			if (property.equals(OPTION_PROPERTY_VALUE)) {
				// Equality comparison is valid here
				return getRelationOptions(OPTION_TYPE_BOOLEAN, null);
			} else if (property.equals(OPTION_PROPERTY_LENGTH)) {
				return getRelationOptions(OPTION_TYPE_INTEGER, null);
			}
		} else if (type.equals(OPTION_TYPE_VARIABLE)) {
			if (property.equals(OPTION_PROPERTY_VALUE)) {
				// A variable's value is treated like an integer, so all six relations stay
				// available.
				return getRelationOptions(OPTION_TYPE_INTEGER, null);
			} else if (property.equals(OPTION_PROPERTY_LENGTH)) {
				return getRelationOptions(OPTION_TYPE_INTEGER, null);
			} else if (property.equals(OPTION_PROPERTY_EXISTS)) {
				return getRelationOptions(OPTION_TYPE_BOOLEAN, null);
			} else if (property.equals(OPTION_PROPERTY_OBJECT)) {
				return getRelationOptions(OPTION_TYPE_BOOLEAN, null);
			}
		}
		// Reached for unmatched string or variable properties and unknown types; validateComboText
		// needs a non-null list.
		return null;
	}

	/**
	 * Each combo change revalidates the other two combos and then recomputes the enabled
	 * right-side types. Radio changes only toggle which input is enabled.
	 */
	public void widgetSelected(SelectionEvent event) {
		// For example, choosing exists on the left limits relations to EQUAL and NOTEQUAL (a
		// GREATERTHAN resets to EQUAL), limits the right property to value or exists, and with
		// value on the right enables only the variable and boolean radios.
		if (event.getSource() == leftPropertyCombo) {
			validateComboText(relationCombo, relationCombo.getText(), getRelationOptions(OPTION_TYPE_VARIABLE, leftPropertyCombo.getText()));
			validateComboText(rightPropertyCombo, rightPropertyCombo.getText(), getPropertyOptions(OPTION_TYPE_VARIABLE, leftPropertyCombo.getText()));
			setRightTypeToggles(getSharedTypeOptions(leftPropertyCombo.getText(), rightPropertyCombo.getText(), relationCombo.getText()));
		}
		// Mirrors the left-property case, with the roles of the two property combos swapped.
		if (event.getSource() == rightPropertyCombo) {
			validateComboText(relationCombo, relationCombo.getText(), getRelationOptions(OPTION_TYPE_VARIABLE, rightPropertyCombo.getText()));
			validateComboText(leftPropertyCombo, leftPropertyCombo.getText(), getPropertyOptions(OPTION_TYPE_VARIABLE, rightPropertyCombo.getText()));
			setRightTypeToggles(getSharedTypeOptions(leftPropertyCombo.getText(), rightPropertyCombo.getText(), relationCombo.getText()));
		}
		// Both property combos are checked against the relation's property list; for example,
		// choosing LESSTHAN while a side shows exists resets that side to value.
		if (event.getSource() == relationCombo) {
			validateComboText(leftPropertyCombo, leftPropertyCombo.getText(), getRelationPropertyOptions(relationCombo.getText()));
			validateComboText(rightPropertyCombo, rightPropertyCombo.getText(), getRelationPropertyOptions(relationCombo.getText()));
			setRightTypeToggles(getSharedTypeOptions(leftPropertyCombo.getText(), rightPropertyCombo.getText(), relationCombo.getText()));
		}

		// With SWT radio buttons both the newly selected and the deselected button fire, so this
		// runs once or twice per click, with the same result each time.
		if (event.getSource() == rightVariableButton || event.getSource() == rightStringButton || event.getSource() == rightIntegerButton || event.getSource() == rightBooleanButton) {
			setRightTypeFields();
		}
	}

	/**
	 * Only widgetSelected has work to do here.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Checks the text the field would have after the edit, not just the typed characters, and
	 * cancels the edit if it would not parse.
	 */
	public void verifyText(VerifyEvent event) {
		// validate the input into a text field
		if (event.getSource() == rightIntegerText) {
			// The pending text is rebuilt as old[0, start) + inserted text + old[end, length).
			String newText = ""; //$NON-NLS-1$
			String oldText = rightIntegerText.getText();

			// Add the old string before the start of the new string
			if ((event.start) != 0) {
				// For example, old text "12" with "a" typed at start 2 and end 2 gives "12a",
				// which fails to parse, so the edit is cancelled.
				newText = newText + oldText.substring(0, event.start);
			}

			// A deletion has empty event text, so only the kept ends of the old text remain.
			newText = newText + event.text;

			// Add the old text after the end of the new string
			if ((event.end) != oldText.length()) {
				// Skipped when the edit reaches the end of the old text, since the remaining
				// substring would be empty.
				newText = newText + oldText.substring(event.end, oldText.length());
			}

			// Allow numbers, a lone minus sign or empty string
			event.doit = ((newText.equals("-")) || (newText.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
					|| (null != getInteger(newText)));
		}
	}

	public void focusGained(FocusEvent event) {
	}

	/**
	 * Rewrites the integer field in its canonical form when it loses focus, for example "007"
	 * becomes "7"; a lone "-" or an empty field does not parse and is left unchanged.
	 */
	public void focusLost(FocusEvent event) {
		// format field with valid input
		if (event.getSource() == rightIntegerText) {
			Integer textInt = getInteger(rightIntegerText.getText());
			if (textInt != null) {
				// toString drops leading zeros, so the shown text matches the parsed value.
				rightIntegerText.setText(textInt.toString());
			}
		}
	}

	/**
	 * Returns null instead of throwing when the text is not a valid int, including out-of-range
	 * numbers such as "99999999999", so callers test for null.
	 */
	public Integer getInteger(String intString) {
		try {
			return new Integer(intString);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Enables only the input beside the selected radio and disables the other three.
	 */
	private void setRightTypeFields() {
		rightVariableComposite.setEnabled(rightVariableButton.getSelection());
		rightStringText.setEnabled(rightStringButton.getSelection());
		rightIntegerText.setEnabled(rightIntegerButton.getSelection());
		rightBooleanCombo.setEnabled(rightBooleanButton.getSelection());
	}

	/**
	 * Enables each radio only when its type is in the list. If the selected radio was just
	 * disabled, selection falls back to variable, and the inputs are then re-enabled to match.
	 */
	private void setRightTypeToggles(String[] types) {
		int numTypes = types.length;
		Vector typeVector = new Vector();

		for (int i = 0; i < numTypes; i++) {
			typeVector.add(types[i]);
		}

		// Every list built by the type helpers in this class includes the variable type, so the
		// fallback radio is enabled whenever the list comes from them.
		rightVariableButton.setEnabled(typeVector.contains(OPTION_TYPE_VARIABLE));
		rightStringButton.setEnabled(typeVector.contains(OPTION_TYPE_STRING));
		rightIntegerButton.setEnabled(typeVector.contains(OPTION_TYPE_INTEGER));
		rightBooleanButton.setEnabled(typeVector.contains(OPTION_TYPE_BOOLEAN));

		// For example, with string selected and a list of variable and boolean, string becomes
		// disabled while selected, so variable becomes selected.
		rightVariableButton.setSelection((rightVariableButton.getSelection() || (rightStringButton.getSelection() && !(rightStringButton.getEnabled())) || (rightIntegerButton.getSelection() && !rightIntegerButton
				.getEnabled())) || (rightBooleanButton.getSelection() && !rightBooleanButton.getEnabled()));
		// Once variable is selected, the other three are cleared, leaving exactly one radio
		// selected.
		rightStringButton.setSelection(rightStringButton.getSelection() && !rightVariableButton.getSelection());
		rightIntegerButton.setSelection(rightIntegerButton.getSelection() && !rightVariableButton.getSelection());
		rightBooleanButton.setSelection(rightBooleanButton.getSelection() && !rightVariableButton.getSelection());

		setRightTypeFields();
	}

	/**
	 * Picks the first enabled type in the order variable, string, integer, boolean, based on
	 * enabled state rather than selection; returns null when all four are disabled.
	 */
	private String getRightType() {
		if (rightVariableButton.getEnabled()) {
			return OPTION_TYPE_VARIABLE;
		} else if (rightStringButton.getEnabled()) {
			return OPTION_TYPE_STRING;
		} else if (rightIntegerButton.getEnabled()) {
			return OPTION_TYPE_INTEGER;
		} else if (rightBooleanButton.getEnabled()) {
			return OPTION_TYPE_BOOLEAN;
		} else {
			return null;
		}
	}

	/**
	 * Checks the combo text against the combo's own item list.
	 */
	private void validateComboText(Combo combo, String option) {
		validateComboText(combo, option, combo.getItems());
	}

	// Makes sure that the combo text matches something in the list of valid
	// options
	private void validateComboText(Combo combo, String option, String[] options) {
		// check and see if text is in option array
		int numItems = options.length;
		// options must be non-null and non-empty, since the fallback reads options[0]; for
		// example, text GREATERTHAN checked against EQUAL and NOTEQUAL becomes EQUAL.
		boolean useOption = false;
		for (int i = 0; i < numItems; i++) {
			if (options[i].equals(option)) {
				useOption = true;
			}
		}

		// Only the shown text changes here, never the item list.
		if (useOption) {
			combo.setText(option);
		} else {
			// Default to first text choice
			combo.setText(options[0]);
		}
	}

	// -- Accessors
	// ------------------------------------------------------------------
	public void setExtendedProperties(boolean allowExtendedProperties) {
		// Switching modes rebuilds the combos through loadDefaults, so the current property,
		// relation and radio choices go back to their defaults.
		this.allowExtendedProperties = allowExtendedProperties;
		// The field is set first, although loadDefaults reads only its parameter.
		loadDefaults(allowExtendedProperties);
	}

	/**
	 * Reports the mode last set by the constructor, setExtendedProperties or setLogic.
	 */
	public boolean extendedPropertiesAllowed() {
		return allowExtendedProperties;
	}

	// -- Methods
	// ----------------------------------------------------------------------
	@Override
	public String getLogicError() {
		// Checks in order and returns the first error message, or null when no check fails; the
		// left variable must always be chosen.
		if (leftVariableComposite.getGlobalVar() == null) {
			return HatsPlugin.getString("GVLOGIC_ERROR_INVALID_GLOBAL_VARIABLE_NAME");
		}

		// A string or boolean constant needs no check here; a variable operand must name a global
		// variable.
		if (rightVariableButton.getSelection()) {
			if (rightVariableComposite.getGlobalVar() == null) {
				return HatsPlugin.getString("GVLOGIC_ERROR_INVALID_GLOBAL_VARIABLE_NAME");
			}
		} else if (rightIntegerButton.getSelection()) {
			// An empty field or a lone "-" passes verifyText but fails here, since neither parses.
			if (null == getInteger(rightIntegerText.getText())) {
				return HatsPlugin.getString("GVLOGIC_ERROR_INTEGER_VALUE_UNSET");
			}
		}

		// A null result means no problem was found.
		return null;
	}

	@Override
	public String getLogicString() {
		// Returns null instead of a partial string when the logic is not valid.
		if (!(logicValid())) {
			return null;
		}

		String logicString = ""; //$NON-NLS-1$
		// Labels become keywords through the maps; a label missing from a map gives null.
		String leftProperty = (String) optionPropertyMap.get(leftPropertyCombo.getText());
		String rightProperty = (String) optionPropertyMap.get(rightPropertyCombo.getText());
		String relation = (String) optionRelationMap.get(relationCombo.getText());

		// build left
		logicString += makeVariableRecoString(leftVariableComposite, leftProperty);

		// build relation
		logicString += relation;

		// build right
		if (rightVariableButton.getSelection()) {
			// The right property keyword is used only for a variable operand; constants ignore the
			// right property combo.
			logicString += makeVariableRecoString(rightVariableComposite, rightProperty);
		} else if (rightStringButton.getSelection()) {
			logicString += makeStringRecoString(rightStringText.getText());
		} else if (rightIntegerButton.getSelection()) {
			// getInteger returns null for text that does not parse, so this line needs the integer
			// field to hold a valid int.
			logicString += makeIntegerRecoString(getInteger(rightIntegerText.getText()).intValue());
		} else if (rightBooleanButton.getSelection()) {
			// true only when the combo shows the first boolean label; any other text counts as
			// false.
			logicString += makeBooleanRecoString(rightBooleanCombo.getText().equals(BOOLEAN_OPTIONS[0]));
		}

		// The result is the left variable part, then the relation keyword, then the right operand
		// part, joined with nothing between them.
		return logicString;
	}

	/**
	 * Decides using the static check alone, not the widget state.
	 */
	@Override
	public boolean canHandleLogic(GVLogic logic) {
		return classHandlesLogic(logic);
	}

	public static boolean classHandlesLogic(GVLogic logic) {
		// Looking for a variable on the left
		if ("variable".equals(logic.leftType)) { //$NON-NLS-1$
			// Only a variable on the left can be shown here; any other left type returns false.
			return true;
		}
		return false;
	}

	/**
	 * True only when the text, after its class prefix is removed, parses to a valid GVLogic that
	 * has a variable on the left.
	 */
	public static boolean classHandlesLogicString(String logicString) {
		// The prefix is removed first because GVLogic parses the text without it.
		GVLogic logic = new GVLogic(removeClassPrefix(logicString));
		return (logic.isValid() && classHandlesLogic(logic));
	}

	/**
	 * Loads a parsed comparison into the widgets. Logic this class cannot handle leaves them
	 * unchanged. After loading, the combos are revalidated and the right-side radios recomputed,
	 * so inconsistent input is coerced to allowed choices.
	 */
	@Override
	public void setLogic(GVLogic logic) {
		// Returns silently instead of reporting an error.
		if (!(canHandleLogic(logic)))
			return;

		// Start from a fresh state
		clearFields();

		/**
		 * If any of these special properties are used, we have to enable all
		 * the extended comparison types.
		 **/
		if ("exists".equals(logic.leftProperty) || "exists".equals(logic.rightProperty) //$NON-NLS-1$ //$NON-NLS-2$
				|| "object".equals(logic.leftProperty) || "object".equals(logic.rightProperty)) { //$NON-NLS-1$ //$NON-NLS-2$
			// Extended mode is needed to show exists or object, since only the extended list
			// contains their labels.
			this.loadDefaults(true);
			this.allowExtendedProperties = true;
		} else {
			this.loadDefaults(false);
			this.allowExtendedProperties = false;
		}

		// Update the left side
		leftPropertyCombo.setText(reverseGet(optionPropertyMap, logic.leftProperty));
		// The left index goes with the left variable; the right side does the same for a variable
		// operand.
		leftVariableComposite.setGlobalVar(logic.leftName);
		leftVariableComposite.setIndex(logic.leftIndex);

		// Set the relation operator
		relationCombo.setText(reverseGet(optionRelationMap, logic.relation));

		// Update the right side
		if ("variable".equals(logic.rightType)) { //$NON-NLS-1$
			// Variable comparison mode
			rightPropertyCombo.setText(reverseGet(optionPropertyMap, logic.rightProperty));
			// The variable radio is selected here, and setRightTypeToggles below clears any other
			// selected radio.
			rightVariableButton.setSelection(true);
			rightVariableComposite.setGlobalVar(logic.rightName);
			rightVariableComposite.setIndex(logic.rightIndex);
		} else {
			// Constant comparison mode
			// Only valid property here
			rightPropertyCombo.setText(reverseGet(optionPropertyMap, "value")); //$NON-NLS-1$
			// A constant forces the right property to value, and exactly one constant radio is
			// chosen by the right type keyword.
			rightVariableButton.setSelection(false);
			// An unknown right type leaves no radio selected until setRightTypeToggles runs below.
			rightStringButton.setSelection("string".equals(logic.rightType)); //$NON-NLS-1$
			rightIntegerButton.setSelection("integer".equals(logic.rightType)); //$NON-NLS-1$
			rightBooleanButton.setSelection("boolean".equals(logic.rightType)); //$NON-NLS-1$

			// Each constant goes into its own input; the integer text is set without parsing.
			if (rightStringButton.getSelection()) {
				rightStringText.setText(logic.rightValue);
			}
			if (rightIntegerButton.getSelection()) {
				rightIntegerText.setText(logic.rightValue);
			}
			if (rightBooleanButton.getSelection()) {
				// Only the exact keyword "true" maps to the true label; any other value shows
				// false.
				if ("true".equals(logic.rightValue)) { //$NON-NLS-1$
					rightBooleanCombo.setText(BOOLEAN_OPTIONS[0]);
				} else {
					rightBooleanCombo.setText(BOOLEAN_OPTIONS[1]);
				}
			}
		}

		// Validate Combo Text
		validateComboText(rightPropertyCombo, rightPropertyCombo.getText(), getPropertyOptions(OPTION_TYPE_VARIABLE, leftPropertyCombo.getText()));
		// Order matters: the right property is checked against the left, the relation against the
		// result, then the left property against the right.
		validateComboText(relationCombo, relationCombo.getText(), getRelationOptions(OPTION_TYPE_VARIABLE, rightPropertyCombo.getText()));
		// The order follows widgetSelected's handling of a right-property change.
		validateComboText(leftPropertyCombo, leftPropertyCombo.getText(), getPropertyOptions(OPTION_TYPE_VARIABLE, rightPropertyCombo.getText()));

		// Update the right type toggle buttons

		setRightTypeToggles(getSharedTypeOptions(leftPropertyCombo.getText(), rightPropertyCombo.getText(), relationCombo.getText()));
	}

	/**
	 * Clear fields
	 */
	private void clearFields() {
		// Empty text resets both property combos before loadDefaults and the setters in setLogic
		// fill them again.
		leftPropertyCombo.setText("");
		leftVariableComposite.setGlobalVar(SelectGlobalVariableComposite.UNSET_GLOBAL_VARIABLE);
		rightPropertyCombo.setText("");
		rightVariableComposite.setGlobalVar(SelectGlobalVariableComposite.UNSET_GLOBAL_VARIABLE);
		rightStringText.setText("");
		rightIntegerText.setText("");
		// Needs the boolean items already set; the constructor's loadDefaults guarantees that.
		rightBooleanCombo.setText(rightBooleanCombo.getItems()[0]);
	}

	/**
	 * Get the key when value is known. Returns null if key is not found
	 */
	private String reverseGet(Map map, String value) {
		// Returns null quickly when no key maps to the value, for example an unknown relation
		// keyword.
		if (!(map.containsValue(value)))
			return null;

		// Linear scan over the keys; with distinct labels at most one key matches.
		Iterator keys = map.keySet().iterator();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			// Map values are cast to String, so every value must be a String.
			if (((String) map.get(key)).equals(value))
				return key;
		}
		// Reached only if the value check above passed but no key matched during the scan.
		return null;
	}
}
