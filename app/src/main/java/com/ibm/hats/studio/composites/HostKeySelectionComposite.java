/*
 * Builds an SWT panel of host key choices, one button per key, preselected from a ";"-separated
 * key string, and reads the choice back in the same string form. With allowOneSelectionOnly false
 * the keys are check boxes, with select all and deselect all buttons and a CustomHostKeyComposite
 * whose value goes through the "extraKeys" property. With allowOneSelectionOnly true the keys are
 * radio buttons, plus a custom radio with caption and mnemonic fields that decide whether an
 * attached OK button is enabled. The constructor builds the key grid first, then the mode's custom
 * part, then an optional display-type row, and last applies the initial selection. The
 * selectedKeys, dataReady and okButton fields carry state between the constructor, the listeners
 * and the public getters.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Serves as its own SelectionListener for the select all and deselect all buttons, and is handed
 * to CustomHostKeyComposite as a constructor argument.
 */
public class HostKeySelectionComposite extends Composite implements SelectionListener
{
	
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.HostKeySelectionComposite"; //$NON-NLS-1$
	/**
	 * The same delimiter splits the incoming key string in resetAllSelections and joins the
	 * outgoing one in addToBuffer, so both use one format.
	 */
	public static final String DELIMITER = ";"; //$NON-NLS-1$
	/**
	 * Each HOST_KEY_ constant is the exact token read by resetAllSelections and written by
	 * getSelectedKeys for one key button; changing a value changes both what is recognised and
	 * what is produced.
	 */
	public static final String HOST_KEY_ALTVIEW = "[altview]"; //$NON-NLS-1$
	public static final String HOST_KEY_ATTN = "[attn]"; //$NON-NLS-1$
	public static final String HOST_KEY_CLEAR = "[clear]"; //$NON-NLS-1$
	public static final String HOST_KEY_ENTER = "[enter]"; //$NON-NLS-1$
	public static final String HOST_KEY_HELP = "[help]"; //$NON-NLS-1$
	public static final String HOST_KEY_PA1 = "[pa1]"; //$NON-NLS-1$
	public static final String HOST_KEY_PA2 = "[pa2]"; //$NON-NLS-1$
	public static final String HOST_KEY_PA3 = "[pa3]"; //$NON-NLS-1$
	public static final String HOST_KEY_PAGEUP = "[pageup]";
	public static final String HOST_KEY_PAGEDN = "[pagedn]";
	public static final String HOST_KEY_PRINT = "[printhost]";
	public static final String HOST_KEY_SYSREQ = "[sysreq]"; //$NON-NLS-1$
	public static final String HOST_KEY_RESET = "[reset]"; //$NON-NLS-1$
	public static final String HOST_KEY_FIELD_EXIT = "[fldext]"; //$NON-NLS-1$
	public static final String HOST_KEY_FIELD_PLUS = "[field+]"; //$NON-NLS-1$
	public static final String HOST_KEY_FIELD_MINUS = "[field-]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF1 = "[pf1]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF2 = "[pf2]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF3 = "[pf3]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF4 = "[pf4]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF5 = "[pf5]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF6 = "[pf6]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF7 = "[pf7]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF8 = "[pf8]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF9 = "[pf9]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF10 = "[pf10]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF11 = "[pf11]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF12 = "[pf12]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF13 = "[pf13]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF14 = "[pf14]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF15 = "[pf15]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF16 = "[pf16]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF17 = "[pf17]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF18 = "[pf18]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF19 = "[pf19]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF20 = "[pf20]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF21 = "[pf21]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF22 = "[pf22]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF23 = "[pf23]"; //$NON-NLS-1$
	public static final String HOST_KEY_PF24 = "[pf24]"; //$NON-NLS-1$

	/**
	 * Stays null when the constructor is told not to show the display type row; getDisplayType
	 * checks for that.
	 */
	private Combo displayType;

	/**
	 * Both buttons are created only when several keys may be selected; in single-select mode they
	 * stay null.
	 */
	private Button selectAllButton;
	private Button deselectAllButton;
	
	/**
	 * The 40 standard key buttons: 16 named keys and PF1 to PF24, each created by initHostKeys
	 * with the mode's swtStyle.
	 */
	private Button altViewButton;
	private Button attentionButton;
	private Button clearButton;
	private Button enterButton;
	private Button f1Button;
	private Button f2Button;
	private Button f3Button;
	private Button f4Button;
	private Button f5Button;
	private Button f6Button;
	private Button f7Button;
	private Button f8Button;
	private Button f9Button;
	private Button f10Button;
	private Button f11Button;
	private Button f12Button;
	private Button f13Button;
	private Button f14Button;
	private Button f15Button;
	private Button f16Button;
	private Button f17Button;
	private Button f18Button;
	private Button f19Button;
	private Button f20Button;
	private Button f21Button;
	private Button f22Button;
	private Button f23Button;
	private Button f24Button;
	private Button helpButton;
	private Button pa1Button;
	private Button pa2Button;
	private Button pa3Button;
	private Button pageUpButton;
	private Button pageDownButton;
	private Button printButton;
	private Button sysReqButton;
	private Button resetButton;
	private Button fieldExitButton;
	private Button fieldPlusButton;
	private Button fieldMinusButton;
	
	/**
	 * Created only in single-select mode; it is the radio that switches the caption and mnemonic
	 * fields on.
	 */
	private Button customButton;

	/**
	 * Holds the key string given at construction; initCustomComposite and resetAllSelections read
	 * it, and no shown method updates it afterwards.
	 */
	private String selectedKeys;
	/**
	 * Created only in multi-select mode, so every use is guarded by allowOneSelectionOnly or by a
	 * non-null properties field.
	 */
	private CustomHostKeyComposite customComposite;
	/**
	 * Remains null until setProperties runs in multi-select mode; getProperties relies on that to
	 * return null.
	 */
	private Properties properties;
	/**
	 * Fixed at construction; it decides which custom widgets exist and which fields are null.
	 */
	private boolean allowOneSelectionOnly;
	private int swtStyle;

	/**
	 * Caption and mnemonic inputs for the custom key, both created only in single-select mode.
	 */
	private Text customKeyCaption;
	private Combo customKeyMnemonic;
	/**
	 * Optional; the listeners and setOkButton enable or disable it from dataReady once it has been
	 * attached.
	 */
	private Button okButton;
	/**
	 * True when the current single-select choice is complete enough to confirm; starts false until
	 * a listener or setOkButton sets it.
	 */
	private boolean dataReady;

	/**
	 * Creates a HostKeySelectionComposite.
	 */
	public HostKeySelectionComposite(Composite parent, String selectedKeys) {
		// Shows the display type row and allows several keys.
		this (parent, selectedKeys, true);
	}

	public HostKeySelectionComposite(Composite parent, String selectedKeys, boolean showDisplayType) {
		// Allows several keys; only the four-argument form can request single-select mode.
		this (parent, selectedKeys, showDisplayType, false);
	}

	/**
	 * selectedKeys may be null, in which case no key starts selected.
	 */
	public HostKeySelectionComposite(Composite parent, String selectedKeys, boolean showDisplayType,
			boolean allowOneSelectionOnly) {
		super(parent, SWT.NONE);
		
		this.allowOneSelectionOnly = allowOneSelectionOnly;
		// Radio style in single-select mode lets SWT enforce one choice among the sibling buttons;
		// check style allows any number of keys.
		swtStyle = allowOneSelectionOnly ? SWT.RADIO : SWT.CHECK;
		
		// Stored before any widget is built because initCustomComposite reads this field during
		// construction.
		this.selectedKeys = selectedKeys;
		
		GridLayout layout;
		Composite tempComposite;
		
		// The outer layout has one column, so the key grid, the spacer and the display row stack
		// vertically.
		layout = new GridLayout();
		setLayout(layout);
		setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL |
				GridData.HORIZONTAL_ALIGN_FILL));
			
		// The key grid has four equal columns; the 40 standard keys fill exactly ten rows, so
		// whatever follows starts on a new row.
		tempComposite = new Composite(this, SWT.NONE);
		layout = new GridLayout ();
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.makeColumnsEqualWidth = true;
		layout.numColumns = 4;
		tempComposite.setLayout(layout);
		tempComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL |
				GridData.HORIZONTAL_ALIGN_FILL));
		
		// Stays null in single-select mode and is only used for the multi-select tab list.
		Composite selectComposite = null;

		// Buttons are created in tab order, which is also grid order in four equal columns; the
		// tab lists below repeat this order and must be kept in step with it.
		initHostKeys (tempComposite);
		// Single-select mode gets a caption and mnemonic pair and no select or deselect buttons;
		// multi-select mode gets a CustomHostKeyComposite plus select all and deselect all.
		if (allowOneSelectionOnly) {
			initPluginCustomComposite(tempComposite);
		} else {
			initCustomComposite(tempComposite);
			selectComposite = initSelectAndDeselect(tempComposite);
		}

		if (showDisplayType) {
			// An empty horizontally filling label acts as a spacer between the key grid and the
			// display row.
			insertEmptyHorizontalSpace(this);
			Composite typeComposite = new Composite(this, SWT.NONE);
			typeComposite.setLayout(new GridLayout ());
			typeComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
			// The display row is built last, after the key grid, so it sits below it in the
			// one-column outer layout.
			initButtonComposite(typeComposite);
			
			// In single-select mode the tab list is already set inside initPluginCustomComposite,
			// so it is only set here for multi-select mode.
			if (!allowOneSelectionOnly) {
				// The tab list names the key buttons in the order initHostKeys created them,
				// followed by the custom composite and then the select buttons.
				tempComposite.setTabList(new Control[] { 
					attentionButton, clearButton, enterButton, pa1Button, pa2Button,
					pa3Button, pageUpButton, pageDownButton, printButton, sysReqButton,
					altViewButton, helpButton, resetButton, fieldExitButton,
					fieldPlusButton, fieldMinusButton,
					f1Button, f2Button, f3Button, f4Button, f5Button,
					f6Button, f7Button, f8Button, f9Button, f10Button,
					f11Button, f12Button, f13Button, f14Button, f15Button,
					f16Button, f17Button, f18Button, f19Button, f20Button,
					f21Button, f22Button, f23Button, f24Button,
					customComposite, selectComposite
				});
			}
		}
		
		// The constructor's selectedKeys parameter is blanked here, not the field; the field set
		// earlier still drives resetAllSelections so the passed keys are checked on open.
		selectedKeys = "";
		
		// Must run after initHostKeys and the custom composite setup, since it touches every key
		// button and, in multi-select mode, customComposite.
		resetAllSelections();
	}
	
	/**
	 * Ignored in single-select mode, where customComposite is null and calling it would fail.
	 */
	public void setProperties(Properties properties) {
		if (!allowOneSelectionOnly) {
			this.properties = properties;
			// The stored property's value is passed to the custom composite before setProperties
			// is called on it.
			customComposite.setValue(properties.getProperty("extraKeys")); //$NON-NLS-1$
			customComposite.setProperties();
		}
	}
	
	/**
	 * Returns null until setProperties has stored a set, which only happens in multi-select mode;
	 * otherwise writes the current custom keys back into "extraKeys" before returning the same
	 * object.
	 */
	public Properties getProperties() {
		if (properties!=null) {
			// Refreshes "extraKeys" from the custom composite on each call, so the returned object
			// reflects the current custom keys.
			this.properties.setProperty("extraKeys", customComposite.getValue()); //$NON-NLS-1$
			return properties;
		}
		else return null;
	}

	private void insertEmptyHorizontalSpace(Composite parent){
		// An empty label filling the width, used only to add vertical space.
		Label label = new Label (parent, SWT.NONE);
	    GridData data = new GridData (GridData.FILL_HORIZONTAL);
		label.setLayoutData (data);
	}
	
	private GridData getGridDataForHostKeys() {
		// A new GridData is made for each button because SWT layout data objects must not be
		// shared between controls.
		GridData gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		// Adds five pixels above each key so rows are spaced further apart than the layout's own
		// spacing.
		gridData.verticalIndent = 5;
		return gridData;
	}
	
	private void initHostKeys(Composite tempComposite) {
		// The creation order below fixes each button's cell in the four-column grid, filling rows
		// left to right.
		attentionButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		attentionButton.setText(HatsPlugin.getString("Host_key_Attention"));
		attentionButton.setLayoutData (getGridDataForHostKeys());

		clearButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		clearButton.setText(HatsPlugin.getString("Host_key_Clear"));
		clearButton.setLayoutData (getGridDataForHostKeys());

		enterButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		enterButton.setText(HatsPlugin.getString("Host_key_Enter"));
		enterButton.setLayoutData (getGridDataForHostKeys());

		pa1Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		pa1Button.setText(HatsPlugin.getString("Host_key_PA1"));
		pa1Button.setLayoutData (getGridDataForHostKeys());

		pa2Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		pa2Button.setText(HatsPlugin.getString("Host_key_PA2"));
		pa2Button.setLayoutData (getGridDataForHostKeys());

		pa3Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		pa3Button.setText(HatsPlugin.getString("Host_key_PA3"));
		pa3Button.setLayoutData (getGridDataForHostKeys());

		pageUpButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		pageUpButton.setText(HatsPlugin.getString("Host_key_Page_up"));
		pageUpButton.setLayoutData (getGridDataForHostKeys());

		pageDownButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		pageDownButton.setText(HatsPlugin.getString("Host_key_Page_down"));
		pageDownButton.setLayoutData (getGridDataForHostKeys());

		printButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		printButton.setText(HatsPlugin.getString("Host_key_Print"));
		printButton.setLayoutData (getGridDataForHostKeys());

		sysReqButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		sysReqButton.setText(HatsPlugin.getString("Host_key_System_request"));
		sysReqButton.setLayoutData (getGridDataForHostKeys());

		altViewButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		altViewButton.setText(HatsPlugin.getString("Host_key_Alt_view"));
		altViewButton.setLayoutData (getGridDataForHostKeys());

		helpButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		helpButton.setText(HatsPlugin.getString("Host_key_Help"));
		helpButton.setLayoutData (getGridDataForHostKeys());

		resetButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		resetButton.setText(HatsPlugin.getString("Host_key_Reset"));
		resetButton.setLayoutData (getGridDataForHostKeys());

		fieldExitButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		fieldExitButton.setText(HatsPlugin.getString("Host_key_Field_exit"));
		fieldExitButton.setLayoutData (getGridDataForHostKeys());

		fieldPlusButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		fieldPlusButton.setText(HatsPlugin.getString("Host_key_Field_plus"));
		fieldPlusButton.setLayoutData (getGridDataForHostKeys());

		fieldMinusButton = new Button (tempComposite, swtStyle|SWT.LEFT);
		fieldMinusButton.setText(HatsPlugin.getString("Host_key_Field_minus"));
		fieldMinusButton.setLayoutData (getGridDataForHostKeys());

		f1Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f1Button.setText(HatsPlugin.getString("Host_key_F1"));
		f1Button.setLayoutData (getGridDataForHostKeys());

		f2Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f2Button.setText(HatsPlugin.getString("Host_key_F2"));
		f2Button.setLayoutData (getGridDataForHostKeys());

		f3Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f3Button.setText(HatsPlugin.getString("Host_key_F3"));
		f3Button.setLayoutData (getGridDataForHostKeys());

		f4Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f4Button.setText(HatsPlugin.getString("Host_key_F4"));
		f4Button.setLayoutData (getGridDataForHostKeys());

		f5Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f5Button.setText(HatsPlugin.getString("Host_key_F5"));
		f5Button.setLayoutData (getGridDataForHostKeys());

		f6Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f6Button.setText(HatsPlugin.getString("Host_key_F6"));
		f6Button.setLayoutData (getGridDataForHostKeys());

		f7Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f7Button.setText(HatsPlugin.getString("Host_key_F7"));
		f7Button.setLayoutData (getGridDataForHostKeys());

		f8Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f8Button.setText(HatsPlugin.getString("Host_key_F8"));
		f8Button.setLayoutData (getGridDataForHostKeys());

		f9Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f9Button.setText(HatsPlugin.getString("Host_key_F9"));
		f9Button.setLayoutData (getGridDataForHostKeys());

		f10Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f10Button.setText(HatsPlugin.getString("Host_key_F10"));
		f10Button.setLayoutData (getGridDataForHostKeys());

		f11Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f11Button.setText(HatsPlugin.getString("Host_key_F11"));
		f11Button.setLayoutData(getGridDataForHostKeys());

		f12Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f12Button.setText(HatsPlugin.getString("Host_key_F12"));
		f12Button.setLayoutData(getGridDataForHostKeys());

		f13Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f13Button.setText(HatsPlugin.getString("Host_key_F13"));
		f13Button.setLayoutData (getGridDataForHostKeys());

		f14Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f14Button.setText(HatsPlugin.getString("Host_key_F14"));
		f14Button.setLayoutData (getGridDataForHostKeys());

		f15Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f15Button.setText(HatsPlugin.getString("Host_key_F15"));
		f15Button.setLayoutData (getGridDataForHostKeys());

		f16Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f16Button.setText(HatsPlugin.getString("Host_key_F16"));
		f16Button.setLayoutData (getGridDataForHostKeys());

		f17Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f17Button.setText(HatsPlugin.getString("Host_key_F17"));
		f17Button.setLayoutData (getGridDataForHostKeys());

		f18Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f18Button.setText(HatsPlugin.getString("Host_key_F18"));
		f18Button.setLayoutData (getGridDataForHostKeys());

		f19Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f19Button.setText(HatsPlugin.getString("Host_key_F19"));
		f19Button.setLayoutData (getGridDataForHostKeys());

		f20Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f20Button.setText(HatsPlugin.getString("Host_key_F20"));
		f20Button.setLayoutData (getGridDataForHostKeys());

		f21Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f21Button.setText(HatsPlugin.getString("Host_key_F21"));
		f21Button.setLayoutData (getGridDataForHostKeys());

		f22Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f22Button.setText(HatsPlugin.getString("Host_key_F22"));
		f22Button.setLayoutData (getGridDataForHostKeys());

		f23Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f23Button.setText(HatsPlugin.getString("Host_key_F23"));
		f23Button.setLayoutData (getGridDataForHostKeys());

		f24Button = new Button (tempComposite, swtStyle|SWT.LEFT);
		f24Button.setText(HatsPlugin.getString("Host_key_F24"));
		f24Button.setLayoutData (getGridDataForHostKeys());
		
		// The custom radio is made in this method so it joins the same radio group as the key
		// buttons and appears in parent.getChildren() when listeners are added.
		if (allowOneSelectionOnly) {
			// A 15-pixel indent separates the custom radio from the last row of key buttons.
			GridData gridData = new GridData(SWT.NONE, SWT.BOTTOM, false, false);
			gridData.verticalIndent = 15;

			// swtStyle is SWT.RADIO here, so this button shares the radio group of the 40 key
			// buttons in the same parent.
			customButton = new Button (tempComposite, swtStyle|SWT.LEFT);
			customButton.setText(HatsPlugin.getString("Host_key_custom"));
			customButton.setLayoutData (gridData);
			
			// Fill the rest of the custom button's row
			new Label (tempComposite, SWT.NONE);
			new Label (tempComposite, SWT.NONE);
			new Label (tempComposite, SWT.NONE);
		}
		
		// Every key button gets the same help context id.
		InfopopUtil.setHelp(attentionButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(clearButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(enterButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(pa1Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(pa2Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(pa3Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(pageUpButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(pageDownButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(printButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(sysReqButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(altViewButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(helpButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(resetButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(fieldExitButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(fieldPlusButton, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(fieldMinusButton, "com.ibm.hats.doc.hats1901");
		
		InfopopUtil.setHelp(f1Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f2Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f3Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f4Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f5Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f6Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f7Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f8Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f9Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f10Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f11Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f12Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f13Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f14Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f15Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f16Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f17Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f18Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f19Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f20Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f21Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f22Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f23Button, "com.ibm.hats.doc.hats1901");
		InfopopUtil.setHelp(f24Button, "com.ibm.hats.doc.hats1901");
		if (allowOneSelectionOnly) {
			InfopopUtil.setHelp(f24Button, "com.ibm.hats.doc.hats1901");
		}
	}

	/**
	 * Builds the "display as" row; the combo index is what getDisplayType returns, 0 for buttons
	 * and 1 for links.
	 */
	private void initButtonComposite(Composite parent) {
		Label label1;
		
		Composite tempComposite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData (GridData.FILL_HORIZONTAL);
		tempComposite.setLayoutData(gridData);
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.numColumns = 4;
		tempLayout.horizontalSpacing = 4;
		tempLayout.verticalSpacing = 4;
		tempComposite.setLayout(tempLayout);
		
		// Display As Button or Link selection
		label1 = new Label(tempComposite, SWT.LEFT);
		label1.setText(HatsPlugin.getString("APP_KEYPAD_DISPLAY_AS"));

		// READ_ONLY means only the two added entries can be chosen, so the selection index is 0 or
		// 1.
		displayType = new Combo(tempComposite, SWT.READ_ONLY);
		gridData = new GridData();
		gridData.widthHint = 100;
		displayType.setLayoutData (gridData);
		// Single-select mode uses singular labels and multi-select mode plural ones; the meaning
		// of each index is the same in both.
		if (allowOneSelectionOnly) {
			displayType.add(HatsPlugin.getString("Host_keypad_button"));
			displayType.add(HatsPlugin.getString("Host_keypad_link"));
		} else {
			displayType.add(HatsPlugin.getString("Host_keypad_buttons"));
			displayType.add(HatsPlugin.getString("Host_keypad_links"));
		}
		// The saved choice comes from the plugin's dialog settings under "DISPLAY_AS"; this class
		// only reads it.
		String displayAsStr=HatsPlugin.getDefault().getDialogSettings().get("DISPLAY_AS");
		// Any saved value other than "Link", including none, selects the first entry.
		displayType.select("Link".equals(displayAsStr) ? 1:0);
		InfopopUtil.setHelp(displayType, "com.ibm.hats.doc.hats1905");
	}

	/**
	 * Spans three of the four columns so it sits beside or below the custom composite in the same
	 * grid.
	 */
	public Composite initSelectAndDeselect(Composite parent) {
		// A two-column composite so the two push buttons sit side by side.
		Composite comp = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		comp.setLayout(layout);

		GridData gridData=new GridData(GridData.FILL_HORIZONTAL);
		// Spans three of the key grid's four columns.
		gridData.horizontalSpan=3;
		gridData.horizontalAlignment=64;
		comp.setLayoutData(gridData);

		selectAllButton=new Button(comp,SWT.PUSH|SWT.CENTER);
	    selectAllButton.setText(HatsPlugin.getString("Host_keypad_select_all_button"));
		// Clicks go to widgetSelected, which compares the source against these two buttons.
		selectAllButton.addSelectionListener(this);
		gridData = new GridData();
	    selectAllButton.setLayoutData(gridData);

	    deselectAllButton=new Button(comp,SWT.PUSH|SWT.CENTER);
	    deselectAllButton.setText(HatsPlugin.getString("Host_keypad_deselect_all_button"));
	    deselectAllButton.addSelectionListener(this);
		gridData = new GridData();
		deselectAllButton.setLayoutData(gridData);

		InfopopUtil.setHelp(selectAllButton, "com.ibm.hats.doc.hats1906");
		InfopopUtil.setHelp(deselectAllButton, "com.ibm.hats.doc.hats1906");

		return comp;
	}

	/**
	 * Receives selectedKeys so the custom composite can show the keys that are not standard
	 * buttons.
	 */
	public void initCustomComposite(Composite parent) {
		// Receives this composite and the initial key string from the selectedKeys field, which
		// the constructor set before calling here.
		customComposite = new CustomHostKeyComposite(parent, this, SWT.NONE, false, selectedKeys);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		data.verticalIndent = 5;
		customComposite.setLayoutData(data);
	}

	/**
	 * Builds the caption and mnemonic fields for the custom key and ties the OK button's enabled
	 * state to them.
	 */
	private void initPluginCustomComposite(Composite parent) {
		// Spans three columns and grabs spare space in both directions.
		GridData gridDataComposite = new GridData(SWT.FILL, SWT.BEGINNING, true, true);
		gridDataComposite.horizontalSpan = 3;

		GridData gridDataLabel = new GridData(SWT.NONE, SWT.BEGINNING, false, false);
		gridDataLabel.horizontalIndent = 15;

		GridData gridDataTextInput = new GridData(GridData.FILL_HORIZONTAL);
		gridDataTextInput.widthHint = 250;

		final Composite pluginCustomComposite = new Composite(parent, SWT.NONE);
		// Two columns: a label on the left and its input on the right.
		pluginCustomComposite.setLayout(new GridLayout(2, false));
		pluginCustomComposite.setLayoutData(gridDataComposite);
		
		final Label lblCaption = new Label(pluginCustomComposite, SWT.NONE);
		lblCaption.setText(HatsPlugin.getString("HOST_KEYPAD_CAPTION_COLON"));
		lblCaption.setLayoutData(gridDataLabel);
		
		customKeyCaption = new Text(pluginCustomComposite, SWT.SINGLE | SWT.BORDER);
		customKeyCaption.setLayoutData(gridDataTextInput);

		final Label lblMnemonic = new Label(pluginCustomComposite, SWT.NONE);
		lblMnemonic.setText(HatsPlugin.getString("HOST_KEYPAD_MNEMONIC_COLON"));
		lblMnemonic.setLayoutData(gridDataLabel);
		
		// Not read-only, so a mnemonic can be typed as well as picked from the list filled by
		// CommonFunctions.getCommonHodCommands().
		customKeyMnemonic = new Combo(pluginCustomComposite, SWT.SINGLE | SWT.BORDER);
		customKeyMnemonic.setItems(CommonFunctions.getCommonHodCommands());
		customKeyMnemonic.setLayoutData(gridDataTextInput);
		
		InfopopUtil.setHelp(customKeyCaption, "com.ibm.hats.doc.hats1907");
		InfopopUtil.setHelp(customKeyMnemonic, "com.ibm.hats.doc.hats1908");

		// Every radio in the parent gets the same listener, so picking any key turns the custom
		// fields on or off, and picking a standard key makes the data ready at once.
		for (final Control child : parent.getChildren()) {
			if (child instanceof Button) {
				final Button button = (Button) child;
				// The style test limits the listener to radio buttons.
				if ((button.getStyle() & SWT.RADIO) != 0) {
					button.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							// Only the custom radio enables the four caption and mnemonic widgets;
							// any other key radio disables them.
							boolean enabled = (button == customButton);
							lblCaption.setEnabled(enabled);
							customKeyCaption.setEnabled(enabled);
							lblMnemonic.setEnabled(enabled);
							customKeyMnemonic.setEnabled(enabled);

							// A standard key is always ready; the custom choice is ready only once
							// both caption and mnemonic have text.
							dataReady = !enabled || isCustomKeysReady();
							if (okButton != null) {
								okButton.setEnabled(dataReady);
							}
						}
					});
				}
			}
		}

		customKeyCaption.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// dataReady is only refreshed while an OK button is attached; setOkButton then
				// works the state out afresh from the current selection.
				if (okButton != null) {
					dataReady = isCustomKeysReady();
					okButton.setEnabled(dataReady);
				}
			}
		});
		
		customKeyMnemonic.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (okButton != null) {
					dataReady = isCustomKeysReady();
					okButton.setEnabled(dataReady);
				}
			}
		});
		
		// Sets the single-select tab order: the 40 keys, then the custom radio, then its caption
		// and mnemonic fields.
		parent.setTabList(new Control[] { 
			attentionButton, clearButton, enterButton, pa1Button, pa2Button,
			pa3Button, pageUpButton, pageDownButton, printButton, sysReqButton,
			altViewButton, helpButton, resetButton, fieldExitButton,
			fieldPlusButton, fieldMinusButton,
			f1Button, f2Button, f3Button, f4Button, f5Button,
			f6Button, f7Button, f8Button, f9Button, f10Button,
			f11Button, f12Button, f13Button, f14Button, f15Button,
			f16Button, f17Button, f18Button, f19Button, f20Button,
			f21Button, f22Button, f23Button, f24Button,
			customButton, pluginCustomComposite
		});
	}
	
	/**
	 * Puts the delimiter only between entries, so for "[enter]" then "[pf3]" the result is
	 * "[enter];[pf3]", with no leading or trailing ";".
	 */
	private void addToBuffer(StringBuffer buffer, String s) {
		// Tests whether anything was appended yet; only then is a delimiter added before the next
		// entry.
		if (buffer.toString().length() > 0)
			buffer.append (DELIMITER);
		buffer.append (s);
	}
	
	/**
	 * Sets every standard key button, and in multi-select mode every custom check as well.
	 */
	private void setAllSelection(boolean selected) {
		// In single-select mode this is only called with false, from resetAllSelections, since the
		// select all and deselect all buttons exist only in multi-select mode.
		altViewButton.setSelection(selected);
		attentionButton.setSelection(selected);
		clearButton.setSelection(selected);
		enterButton.setSelection(selected);
		f1Button.setSelection(selected);
		f2Button.setSelection(selected);
		f3Button.setSelection(selected);
		f4Button.setSelection(selected);
		f5Button.setSelection(selected);
		f6Button.setSelection(selected);
		f7Button.setSelection(selected);
		f8Button.setSelection(selected);
		f9Button.setSelection(selected);
		f10Button.setSelection(selected);
		f11Button.setSelection(selected);
		f12Button.setSelection(selected);
		f13Button.setSelection(selected);
		f14Button.setSelection(selected);
		f15Button.setSelection(selected);
		f16Button.setSelection(selected);
		f17Button.setSelection(selected);
		f18Button.setSelection(selected);
		f19Button.setSelection(selected);
		f20Button.setSelection(selected);
		f21Button.setSelection(selected);
		f22Button.setSelection(selected);
		f23Button.setSelection(selected);
		f24Button.setSelection(selected);
		helpButton.setSelection(selected);
		pa1Button.setSelection(selected);
		pa2Button.setSelection(selected);
		pa3Button.setSelection(selected);
		pageUpButton.setSelection(selected);
		pageDownButton.setSelection(selected);
		printButton.setSelection(selected);
		sysReqButton.setSelection(selected);
		resetButton.setSelection(selected);
		fieldExitButton.setSelection(selected);
		fieldPlusButton.setSelection(selected);
		fieldMinusButton.setSelection(selected);
		
		// customComposite is null in single-select mode, hence the guard.
		if (!allowOneSelectionOnly) {
			customComposite.setAllCheckValues(selected);
		}
	}

	/**
	 * Clears all buttons first, so keys not named in selectedKeys end up unselected. Tokens are
	 * split on ";" and matched exactly and case-sensitively against the HOST_KEY_ constants;
	 * tokens that match none are ignored here, and empty tokens cannot occur because
	 * StringTokenizer skips them.
	 */
	private void resetAllSelections() {
		setAllSelection(false);
		// With a null key string the method stops here, leaving every key cleared.
		if (selectedKeys == null) return;
		
		// Tokens are not trimmed: "[enter];;[pf3]; [pa1]" yields "[enter]", "[pf3]" and " [pa1]";
		// the first two select their buttons and the third, with its leading space, matches
		// nothing.
		StringTokenizer strtok = new StringTokenizer(selectedKeys, DELIMITER, false);
		while (strtok.hasMoreTokens()) {
			String s = strtok.nextToken();
			// Each token equals at most one constant, so the order of this chain does not matter
			// and a repeated token just selects the same button again.
			if (s.equals(HOST_KEY_ALTVIEW))
				altViewButton.setSelection(true);
			else if (s.equals(HOST_KEY_ATTN))
				attentionButton.setSelection(true);
			else if (s.equals(HOST_KEY_CLEAR))
				clearButton.setSelection(true);
			else if (s.equals(HOST_KEY_ENTER))
				enterButton.setSelection(true);
			else if (s.equals(HOST_KEY_PF1))
				f1Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF2))
				f2Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF3))
				f3Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF4))
				f4Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF5))
				f5Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF6))
				f6Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF7))
				f7Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF8))
				f8Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF9))
				f9Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF10))
				f10Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF11))
				f11Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF12))
				f12Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF13))
				f13Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF14))
				f14Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF15))
				f15Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF16))
				f16Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF17))
				f17Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF18))
				f18Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF19))
				f19Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF20))
				f20Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF21))
				f21Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF22))
				f22Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF23))
				f23Button.setSelection(true);
			else if (s.equals(HOST_KEY_PF24))
				f24Button.setSelection(true);
			else if (s.equals(HOST_KEY_HELP))
				helpButton.setSelection(true);
			else if (s.equals(HOST_KEY_PA1))
				pa1Button.setSelection(true);
			else if (s.equals(HOST_KEY_PA2))
				pa2Button.setSelection(true);
			else if (s.equals(HOST_KEY_PA3))
				pa3Button.setSelection(true);
			else if (s.equals(HOST_KEY_PAGEUP))
				pageUpButton.setSelection(true);
			else if (s.equals(HOST_KEY_PAGEDN))
				pageDownButton.setSelection(true);
			else if (s.equals(HOST_KEY_PRINT))
				printButton.setSelection(true);
			else if (s.equals(HOST_KEY_SYSREQ))
				sysReqButton.setSelection(true);
			else if (s.equals(HOST_KEY_RESET))
				resetButton.setSelection(true);
			else if (s.equals(HOST_KEY_FIELD_EXIT))
				fieldExitButton.setSelection(true);
			else if (s.equals(HOST_KEY_FIELD_PLUS))
				fieldPlusButton.setSelection(true);
			else if (s.equals(HOST_KEY_FIELD_MINUS))
				fieldMinusButton.setSelection(true);
		}
	}
	
	/**
	 * Gives a ";"-joined list of the selected standard keys in fixed order, whatever order they
	 * were chosen in; returns "" when none are selected. Custom keys are not included and are read
	 * through getCustomKeys.
	 */
	public String getSelectedKeys() {
		StringBuffer sBuffer = new StringBuffer();
		// The order of these checks fixes the output order: alt view, attention, clear, enter, PF1
		// to PF24, help, PA1 to PA3, page up, page down, print, system request, reset, then the
		// three field keys. For example, with help and PF12 selected, the result is
		// "[pf12];[help]" even if the input string listed help first.
		if (altViewButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_ALTVIEW);
		if (attentionButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_ATTN);
		if (clearButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_CLEAR);
		if (enterButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_ENTER);
		if (f1Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF1);
		if (f2Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF2);
		if (f3Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF3);
		if (f4Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF4);
		if (f5Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF5);
		if (f6Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF6);
		if (f7Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF7);
		if (f8Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF8);
		if (f9Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF9);
		if (f10Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF10);
		if (f11Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF11);
		if (f12Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF12);
		if (f13Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF13);
		if (f14Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF14);
		if (f15Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF15);
		if (f16Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF16);
		if (f17Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF17);
		if (f18Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF18);
		if (f19Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF19);
		if (f20Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF20);
		if (f21Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF21);
		if (f22Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF22);
		if (f23Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF23);
		if (f24Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PF24);
		if (helpButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_HELP);
		if (pa1Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PA1);
		if (pa2Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PA2);
		if (pa3Button.getSelection()) addToBuffer (sBuffer, HOST_KEY_PA3);
		if (pageUpButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_PAGEUP);
		if (pageDownButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_PAGEDN);
		if (printButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_PRINT);
		if (sysReqButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_SYSREQ);
		if (resetButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_RESET);
		if (fieldExitButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_FIELD_EXIT);
		if (fieldPlusButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_FIELD_PLUS);
		if (fieldMinusButton.getSelection()) addToBuffer (sBuffer, HOST_KEY_FIELD_MINUS);
		return sBuffer.toString();
	}
	
	/**
	 * Single-select mode always returns one row of caption and mnemonic, even when both are empty;
	 * multi-select mode returns whatever the custom composite maps.
	 */
	public String[][] getCustomKeys() {
		// Reads both fields directly, whether or not the custom radio is selected.
		if (allowOneSelectionOnly) {
			return new String[][] {
					{ customKeyCaption.getText(), customKeyMnemonic.getText() }
			};
		} else {
			// The shape of the returned array is up to CustomHostKeyComposite.getMapping.
			return customComposite.getMapping();
		}
	}
	
	/**
	 * Looks only at the first row: both its caption and its mnemonic must be non-null and
	 * non-empty.
	 */
	private boolean isCustomKeysReady() {
		// Called only from single-select code paths, the radio and modify listeners and
		// setOkButton in that mode, where getCustomKeys returns exactly one row.
		String[][] customKeys = getCustomKeys();
		return (customKeys != null && customKeys.length > 0 && customKeys[0] != null
				&& customKeys[0][0] != null && customKeys[0][0].length() > 0
				&& customKeys[0][1] != null && customKeys[0][1] != null && customKeys[0][1].length() > 0);
	}

	/**
	 * Default selection events, such as pressing Enter on a button, are not acted on.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Only the select all and deselect all buttons trigger a change here; events from the custom
	 * composite do nothing.
	 */
	public void widgetSelected(SelectionEvent event) {
		// The source is matched by identity against the two push buttons.
		Widget source = event.widget;
		if (source == selectAllButton) {
			setAllSelection(true);
		} else if (source == deselectAllButton) {
			setAllSelection(false);
		} else if (source == customComposite) {
		}
	}

	public Button getFirstButton() {
		// Returns the F1 key button, which is seventeenth in grid and tab order; attentionButton
		// is the first.
		return f1Button;
	}
   	
   	/**
   	 * Returns 0, buttons, when the composite was built without the display type row.
   	 */
   	public int getDisplayType() {
   		// The combo has a selection from initButtonComposite, so in practice this returns 0 or 1.
   		if (displayType != null)
   			return displayType.getSelectionIndex();
   		else
   			return 0;
   	}

	/**
	 * Applies the current ready state immediately, so the button is right even when attached after
	 * the user has already made a choice.
	 */
	public void setOkButton(Button okButton) {
		// Stored so the caption, mnemonic and radio listeners can update it later.
		this.okButton = okButton;
		if (allowOneSelectionOnly) {
			// A selected standard radio makes getSelectedKeys non-empty; for example, with PF3
			// chosen it returns "[pf3]", length 5, so OK is enabled. Otherwise OK is enabled only
			// when the custom radio is selected and both of its fields have text.
			dataReady = getSelectedKeys().length() > 0
					|| (customButton.getSelection() && isCustomKeysReady());
		}
		okButton.setEnabled(dataReady);
	}
}
