package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Properties;
import java.util.Vector;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Property page components for specifying host keypad settings.
 */
public class HostKeypadComposite extends BasePropertiesComposite implements SelectionListener {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.HostKeypadComposite";

	private Button showButton;
	private Button attentionButton;
	private Button clearButton;
	private Button enterButton;
	private Vector fButtons;
	private Button helpButton;
	private Vector paButtons;
	private Button pageUpButton;
	private Button pageDownButton;
	private Button printButton;
	private Button sysReqButton;
	private Button altViewButton;
	private Button resetButton;
	private Button fieldExitButton;
	private Button fieldPlusButton;
	private Button fieldMinusButton;
	private Button selectAllButton;
	private Button deselectAllButton;
	private CustomHostKeyComposite customComposite;
	private Combo styleCombo;

	/**
	 * Construct a page of host keypad settings controls.
	 * Initialize fields and properties.
	 * 
	 * @param parent a Composite control which will be the parent of the new instance (cannot be null)
	 * @param style the style of control to construct
	 */
	public HostKeypadComposite(Composite parent, int style) {
		this(parent, style, true, false);
	}

	/**
	 * Construct a page of host keypad settings controls.
	 * Initialize fields and properties.
	 * 
	 * @param parent a Composite control which will be the parent of the new instance (cannot be null)
	 * @param style the style of control to construct
	 * @param showStyleSettings whether to show style controls
	 * @param isRcpProject whether the style choices are those of a rich client project
	 */
	public HostKeypadComposite(Composite parent, int style, boolean showStyleSettings, boolean isRcpProject) {
		super(parent, style);
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);

		GridLayout layout = new GridLayout();
		// Four equal columns; most checks fill one cell each, so the host keys flow four to a row.
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = true;
		setLayout(layout);

		showButton = createCheck(this, HatsPlugin.getString("Host_keypad_show"), "show");
		showButton.addSelectionListener(this);

		GridData data = new GridData();
		data.horizontalSpan = layout.numColumns;
		showButton.setLayoutData(data);
		InfopopUtil.setHelp(showButton, "com.ibm.hats.doc.hats1311");


		// add buttons here
		Label l = createLabel(this, HatsPlugin.getString("Host_keypad_select_label"));
		data = new GridData();
		// 18 pixels indents the select label under the show check; 36 pixels below marks the first
		// key of each row.
		data.horizontalIndent = 18;
		data.horizontalSpan = layout.numColumns;
		l.setLayoutData(data);

		attentionButton = createCheck(this, HatsPlugin.getString("Host_key_Attention"), "showAttention");
		attentionButton.addSelectionListener(this);
		data = new GridData();
		data.horizontalIndent = 36;
		attentionButton.setLayoutData(data);
		InfopopUtil.setHelp(attentionButton, "com.ibm.hats.doc.hats1312");

		clearButton = createCheck(this, HatsPlugin.getString("Host_key_Clear"), "showClear");
		clearButton.addSelectionListener(this);
		InfopopUtil.setHelp(clearButton, "com.ibm.hats.doc.hats1312");

		enterButton = createCheck(this, HatsPlugin.getString("Host_key_Enter"), "showEnter");
		enterButton.addSelectionListener(this);
		InfopopUtil.setHelp(enterButton, "com.ibm.hats.doc.hats1312");

		paButtons = new Vector(3);
		for (int i = 1; i <= 3; i++) {
			Button b = createCheck(this, "PA"+i, "showPA"+i);
			b.addSelectionListener(this);
			InfopopUtil.setHelp(b, "com.ibm.hats.doc.hats1312");
			paButtons.add(b);
			// PA2 starts a new row after Attention, Clear, Enter and PA1, so it gets the row
			// indent.
			if (i == 2) {
				data = new GridData();
				data.horizontalIndent = 36;
				b.setLayoutData(data);
			}
		}

		pageUpButton = createCheck(this, HatsPlugin.getString("Host_key_Page_up"), "showPageUp");
		pageUpButton.addSelectionListener(this);
		InfopopUtil.setHelp(pageUpButton, "com.ibm.hats.doc.hats1312");
		pageDownButton = createCheck(this, HatsPlugin.getString("Host_key_Page_down"), "showPageDown");
		pageDownButton.addSelectionListener(this);
		InfopopUtil.setHelp(pageDownButton, "com.ibm.hats.doc.hats1312");

		printButton = createCheck(this, HatsPlugin.getString("Host_key_Print"), "showPrint");
		printButton.addSelectionListener(this);
		data = new GridData();
		data.horizontalIndent = 36;
		printButton.setLayoutData(data);
		InfopopUtil.setHelp(printButton, "com.ibm.hats.doc.hats1312");

		sysReqButton = createCheck(this, HatsPlugin.getString("Host_key_System_request"), "showSystemRequest");
		sysReqButton.addSelectionListener(this);
		InfopopUtil.setHelp(sysReqButton, "com.ibm.hats.doc.hats1312");

		altViewButton = createCheck(this, HatsPlugin.getString("Host_key_Alt_view"), "showAltView");
		altViewButton.addSelectionListener(this);
		InfopopUtil.setHelp(altViewButton, "com.ibm.hats.doc.hats1312");

		helpButton = createCheck(this, HatsPlugin.getString("Host_key_Help"), "showHelp");
		helpButton.addSelectionListener(this);
		InfopopUtil.setHelp(helpButton, "com.ibm.hats.doc.hats1312");
		resetButton = createCheck(this, HatsPlugin.getString("Host_key_Reset"), "showReset");
		resetButton.addSelectionListener(this);
		data = new GridData();
		data.horizontalIndent = 36;
		resetButton.setLayoutData(data);
		InfopopUtil.setHelp(resetButton, "com.ibm.hats.doc.hats1312");

		fieldExitButton = createCheck(this, HatsPlugin.getString("Host_key_show_Field_exit"), "showFieldExit");
		fieldExitButton.addSelectionListener(this);
		InfopopUtil.setHelp(fieldExitButton, "com.ibm.hats.doc.hats1312");
		fieldPlusButton = createCheck(this, HatsPlugin.getString("Host_key_show_Field_plus"), "showFieldPlus");
		fieldPlusButton.addSelectionListener(this);
		InfopopUtil.setHelp(fieldPlusButton, "com.ibm.hats.doc.hats1312");
		fieldMinusButton = createCheck(this, HatsPlugin.getString("Host_key_show_Field_minus"), "showFieldMinus");
		fieldMinusButton.addSelectionListener(this);
		InfopopUtil.setHelp(fieldMinusButton, "com.ibm.hats.doc.hats1312");

		fButtons = new Vector(24);
		for (int i = 1; i <= 24; i++) {
			Button b = createCheck(this, "F"+i, "showF"+i);
			b.addSelectionListener(this);
			InfopopUtil.setHelp(b, "com.ibm.hats.doc.hats1312");
			fButtons.add(b);
			// Indents F1, F5, F9, F13, F17 and F21, the first of each four-key row, e.g. i=5 gives
			// (5-1)%4 == 0.
			if ((i-1) % layout.numColumns == 0) {
				data = new GridData();
				data.horizontalIndent = 36;
				b.setLayoutData(data);
			}
		}

		// custom host keys go here
		customComposite = new CustomHostKeyComposite(this, this, SWT.NONE, true, null);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 36;
		data.horizontalSpan = layout.numColumns;

		customComposite.setLayoutData(data);

		// Inner composite with its own four columns holds the style label, style combo and the two
		// select buttons on one row.
		Composite c = new Composite(this, SWT.NONE);
		GridLayout cLayout = new GridLayout();
		cLayout.marginWidth = 0;
		cLayout.numColumns = 4;
		cLayout.makeColumnsEqualWidth = false;
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = layout.numColumns;
		c.setLayout(cLayout);
		c.setLayoutData(data);


		// style combo goes here
		if (showStyleSettings) {
			l = createLabel(c, HatsPlugin.getString("Host_keypad_display_label"));
			data = new GridData();
			data.horizontalIndent = 18;
			l.setLayoutData(data);
			l.setBackground(parent.getBackground());
			
			String[] items = null, codes = null;
			// Rich client projects offer only buttons and links; other projects also offer a
			// dropdown. The codes are the stored values, the items their labels.
			if (isRcpProject) {
				items = new String[] {HatsPlugin.getString("APP_KEYPAD_BUTTONS"), HatsPlugin.getString("APP_KEYPAD_LINKS")};
				codes = new String[] {"buttons", "links"};
			} else {
				items = new String[] {HatsPlugin.getString("Host_keypad_buttons"), HatsPlugin.getString("Host_keypad_links"), HatsPlugin.getString("Host_keypad_dropdown")};
				codes = new String[] {"buttons", "links", "dropdown"};
			}
			
			styleCombo = createCombo(c, "style", items, codes, null, false);
			data = new GridData();
			styleCombo.setLayoutData(data);
			styleCombo.addSelectionListener(this);
			InfopopUtil.setHelp(styleCombo, "com.ibm.hats.doc.hats1313");
		}

		// Select all button goes here
		selectAllButton = new Button(c, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE));
		selectAllButton.setText(HatsPlugin.getString("Host_keypad_select_all_button"));
		selectAllButton.addSelectionListener(this);
		data = new GridData();
		data.horizontalIndent = 20;
		selectAllButton.setLayoutData(data);
		InfopopUtil.setHelp(selectAllButton, "com.ibm.hats.doc.hats1314");

		// deselect all button goes here
		deselectAllButton = new Button(c, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE));
		deselectAllButton.setText(HatsPlugin.getString("Host_keypad_deselect_all_button"));
		deselectAllButton.addSelectionListener(this);
		data = new GridData();
		deselectAllButton.setLayoutData(data);
		InfopopUtil.setHelp(deselectAllButton, "com.ibm.hats.doc.hats1314");
		
		// Called after all children exist so the overridden setBackground reaches every child.
		setBackground(parent.getBackground());
	}

	/** 
	 * Apply properties to controls. 
	 * Use the properties to initialize all controls to the desired values.
	 * Need to override to handle properties for custom key presses.
	 * 
	 * @param newProperties Properties that represent the property values.
	 * 
	 */
	public void setProperties(Properties newProperties) {
		super.setProperties(newProperties);
		// The custom keys and enable states are refreshed after the base class applies the
		// properties, so they reflect the new values.
		customComposite.setProperties();
		setEnableStates();
	}

	/**
	 * Process selection events. 
	 * 
	 * @param event the object with the details of the event that happened
	 */
	public void widgetSelected(SelectionEvent event) {
		Control control = (Control) event.getSource();

		// Controls without a key or value, such as the select buttons, store nothing and fire no
		// event here.
		String key = getKey(control);
		String value = getValue(control);
		if (key != null && value != null) {
			properties.put(key, value);		    	
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, value));
		}

		// Toggling show enables or disables every other control.
		if (control == showButton) {
			setEnableStates();
		}
		else if (control == selectAllButton) {
			setAllCheckValues(true);
		}
		else if (control == deselectAllButton) {
			setAllCheckValues(false);
		}
	}

	/*
	 * @see SelectionListener.widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// empty implementation
	}

	/**
	 * Set the background color. 
	 * Combos and the select buttons keep their own background.
	 * 
	 * @param c new background color
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] children = getChildren();
		for (int i=0; i<children.length; i++) {
			// Combos and the select buttons keep their native background so they still look like
			// input controls.
			if (!((children[i] instanceof Combo) || (children[i] == selectAllButton) || (children[i] == deselectAllButton))) {
				children[i].setBackground(c);
			}
		}
	}

	/**
	 * Set states of all controls.
	 */
	protected void setEnableStates() { 
		boolean value = showButton.getSelection();
		Control[] children = getChildren();
		for (int i=0; i<children.length; i++) {
			// The show check itself always stays enabled so the rest can be turned back on.
			if (children[i] != showButton) {
				// Nested composites are walked first so all their descendants follow the same
				// state.
				if (children[i] instanceof Composite) {
					setEnableStates((Composite)children[i], value);
				}
				children[i].setEnabled(value);
			}
		}
		// When enabled, the custom composite decides its own button states, which may differ from
		// the plain enabled value.
		if (value) {
			customComposite.updateButtons();
		}
	}

	/**
	 * Set states of controls of a composite.
	 * 
	 * @param c Composite control holding controls whose states will be set
	 * @param value whether to enable or disable these controls
	 */
	private void setEnableStates(Composite c, boolean value) {
		Control[] children = c.getChildren();
		for (int i=0; i<children.length; i++) {
			if (children[i] instanceof Composite) {
				setEnableStates((Composite)children[i], value);
			}
			children[i].setEnabled(value);
		}
	}

	/**
	 * Set all controls to same check value.
	 * 
	 * @param newValue the value to set each button to
	 */
	private void setAllCheckValues(boolean newValue) {
		Control[] children = getChildren();
		boolean aValueChanged = false;
		
		for (int i=0; i<children.length; i++) {
			if (children[i] instanceof Button && children[i] != selectAllButton && children[i] != deselectAllButton && children[i] != showButton){
				Button b = (Button)children[i];
				if (!aValueChanged && b.getSelection() != newValue){
					aValueChanged = true;
				}
				b.setSelection(newValue);
			}
		}
		
		customComposite.setAllCheckValues(newValue);
		
		// A single generic "UNKNOWN" event is fired after reloading all properties, and only if
		// some check actually changed; custom key changes alone do not count.
		if (aValueChanged){
			properties = getProperties();
			firePropertyChangeEvent(new PropertyChangeEvent(this, "UNKNOWN", null, null));
		}
	}
}
