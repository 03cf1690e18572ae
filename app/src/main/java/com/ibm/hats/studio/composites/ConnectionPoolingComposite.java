/*
 * An SWT panel that edits one PoolSpec in place: a pooling checkbox, idle and busy timeouts,
 * minimum and maximum connection counts, and what to do when the maximum is reached (wait, with an
 * optional wait limit, or create a new connection). setConnection copies the PoolSpec into the
 * widgets and then runs setEnabledStates, which enables fields and fills defaults. The selection,
 * modify and focus-lost handlers write the edits back into that same PoolSpec and notify
 * registered IPropertyChangeListeners. Each event carries the PoolSpec as both old and new value.
 * The handlers dereference the PoolSpec, so setConnection has to run before the user can interact.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * ConnectionPooling widget used to custom configure a PoolSpec object.  
 * The widget's main callback is 'widgetSelected'. 
 */
public class ConnectionPoolingComposite extends Composite implements
		SelectionListener, ModifyListener, FocusListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ConnectionPoolingComposite";

	// Connection pooling UI components

	private Button enablePoolingCheckbox;

	/**
	 * When unchecked, widgetSelected clears maxIdle and stores -1 as the idle time.
	 */
	private Button termMaxIdleCheckbox;

	private Button termMaxBusyCheckbox;

	private Text maxIdle;

	private Text maxBusy;

	private Group limitsGroup;

	private Text minConnects;

	private Text maxConnects;

	private Label minLabel;

	private Label maxLabel;

	private Group maxReachedGroup;

	private Label instructionLabel2;

	private Button waitForAvailBtn;

	private Button createNewBtn;

	private Button limitWaitCheckbox;

	/**
	 * Read by getMaxWaitTime only while limitWaitCheckbox is checked; otherwise the wait time
	 * reports -1.
	 */
	private Text maxWait;

	// Fired property constants
	public static final String PROP_ENABLE_POOLING = "PoolingEnabled";

	public static final String PROP_MIN_CONNECTIONS = "MinimumConnections";

	public static final String PROP_MAX_CONNECTIONS = "MaximumConnections";

	public static final String PROP_MAX_IDLE_TIME = "MaxIdleTime";

	public static final String PROP_MAX_BUSY_TIME = "MaxBusyTime";

	public static final String PROP_MAX_WAIT_TIME = "MaxWaitTime";

	/**
	 * Property name used by most events this composite fires; only modifyText uses the min/max
	 * connection names.
	 */
	public static final String CONNECTION_EDIT = "ConnectionEdit";

	/**
	 * The PoolSpec being edited, shared by every handler and changed directly; it stays null until
	 * setConnection runs.
	 */
	private PoolSpec myConnection;

	/**
	 * Receivers of firePropertyChangeEvent, managed by addPropertyChangeListener and
	 * removePropertyChangeListener.
	 */
	private ListenerList propChangeListeners = new ListenerList();

	/**
	 * Constructs the Layout widget.
	 * 
	 * @param parent
	 *            the parent container
	 */
	public ConnectionPoolingComposite(Composite parent) {
		this(parent, null);
	}

	/**
	 * Constructs the Layout widget.
	 * 
	 * @param parent
	 *            the parent container
	 * @param project
	 *                the Hats project
	 */
	public ConnectionPoolingComposite(Composite parent, IProject project) {
		// Widgets are created in grid order, so the creation sequence fixes where each control
		// lands in the three-column layouts.
		super(parent, SWT.NONE);
		// Any exception during construction is printed and swallowed, which leaves the composite
		// with whatever widgets were built before the failure.
		try {

			GridLayout layout = new GridLayout();
			layout.numColumns = 3;
			layout.horizontalSpacing = 10;
			layout.verticalSpacing = 15;
			this.setLayout(layout);

			GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);

			this.setLayoutData(layoutData);

			enablePoolingCheckbox = new Button(this, SWT.CHECK);
			enablePoolingCheckbox.setText(HatsPlugin
					.getString("Pool_settings_enable"));
			enablePoolingCheckbox.addSelectionListener(this);

			GridData checkboxData = new GridData(SWT.CHECK);
			checkboxData.horizontalSpan = 3;
			enablePoolingCheckbox.setLayoutData(checkboxData);
			enablePoolingCheckbox.setBackground(parent.getBackground());
			InfopopUtil.setHelp(enablePoolingCheckbox, "com.ibm.hats.doc.hats2404");
			
			Group timeoutGroup = new Group(this, SWT.NONE);
			GridData timeoutData = new GridData(GridData.FILL_BOTH);
			timeoutData.horizontalSpan = 3;
			timeoutGroup.setLayoutData(timeoutData);
			timeoutGroup.setBackground(parent.getBackground());

			GridLayout groupLayout1 = new GridLayout();
			groupLayout1.numColumns = 3;
			groupLayout1.horizontalSpacing = 10;
			groupLayout1.verticalSpacing = 10;
			timeoutGroup.setLayout(groupLayout1);
			timeoutGroup.setText(HatsPlugin.getString("Pool_settings_timeout"));

			Label instructionLabel = new Label(timeoutGroup, SWT.WRAP);
			GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalSpan = 3;
			instructionLabel.setText(HatsPlugin
					.getString("Pool_settings_limits_instruction1"));
			instructionLabel.setBackground(parent.getBackground());
			instructionLabel.setLayoutData(gridData);

			termMaxIdleCheckbox = new Button(timeoutGroup, SWT.CHECK);
			termMaxIdleCheckbox.setText(HatsPlugin
					.getString("Pool_settings_maxIdle"));
			termMaxIdleCheckbox.setBackground(parent.getBackground());
			termMaxIdleCheckbox.addSelectionListener(this);
			InfopopUtil.setHelp(termMaxIdleCheckbox, "com.ibm.hats.doc.hats2405");
			
			maxIdle = createText(timeoutGroup, "", 75);
			// Typed idle values are filtered by IntegerVerifier between 1 and Integer.MAX_VALUE;
			// the 60-second floor is enforced separately in focusLost.
			maxIdle.addVerifyListener(new IntegerVerifier(1, Integer.MAX_VALUE));
			maxIdle.addModifyListener(this);
			// Idle, busy and wait get focus listeners because their values reach the PoolSpec in
			// focusLost rather than on every keystroke.
			maxIdle.addFocusListener(this);
			InfopopUtil.setHelp(maxIdle, "com.ibm.hats.doc.hats2405");
			
			Label infoLabel1 = createLabel(timeoutGroup, HatsPlugin
					.getString("Pool_settings_secInfo"));
			infoLabel1.setBackground(parent.getBackground());

			termMaxBusyCheckbox = new Button(timeoutGroup, SWT.CHECK);
			termMaxBusyCheckbox.setText(HatsPlugin
					.getString("Pool_settings_maxBusy"));
			termMaxBusyCheckbox.setBackground(parent.getBackground());
			termMaxBusyCheckbox.addSelectionListener(this);
			InfopopUtil.setHelp(termMaxBusyCheckbox, "com.ibm.hats.doc.hats2406");
			
			maxBusy = createText(timeoutGroup, "", 75);			
			maxBusy.addVerifyListener(new IntegerVerifier(1, Integer.MAX_VALUE));
			maxBusy.addModifyListener(this);
			maxBusy.addFocusListener(this);
			InfopopUtil.setHelp(maxBusy, "com.ibm.hats.doc.hats2406");
			
			Label infoLabel2 = createLabel(timeoutGroup, HatsPlugin
					.getString("Pool_settings_secInfo"));
			infoLabel2.setBackground(parent.getBackground());

			limitsGroup = new Group(this, SWT.NONE);
			GridData limitsData = new GridData(GridData.FILL_BOTH);
			limitsData.horizontalSpan = 3;
			limitsGroup.setLayoutData(limitsData);
			limitsGroup.setBackground(parent.getBackground());

			GridLayout groupLayout2 = new GridLayout();
			groupLayout2.numColumns = 3;
			groupLayout2.horizontalSpacing = 10;
			groupLayout2.verticalSpacing = 10;
			limitsGroup.setLayout(groupLayout2);
			limitsGroup.setText(HatsPlugin.getString("Pool_settings_limits"));

			minLabel = createLabel(limitsGroup, HatsPlugin
					.getString("Pool_settings_retainMin"));
			minLabel.setBackground(parent.getBackground());

			// A span of 2 lets the text fill the remaining two columns after its label in the
			// three-column limits group.
			minConnects = createText(limitsGroup, "", 75, 2);
			// The minimum may be 0, while the maximum below starts at 1, matching the defaults
			// setEnabledStates writes.
			minConnects.addVerifyListener(new IntegerVerifier(0,
					Integer.MAX_VALUE));
			minConnects.addModifyListener(this);
			InfopopUtil.setHelp(minConnects, "com.ibm.hats.doc.hats2408");
			
			maxLabel = createLabel(limitsGroup, HatsPlugin
					.getString("Pool_settings_limitMax"));
			maxLabel.setBackground(parent.getBackground());
			
			maxConnects = createText(limitsGroup, "", 75, 2);			
			maxConnects.addVerifyListener(new IntegerVerifier(1,
					Integer.MAX_VALUE));
			maxConnects.addModifyListener(this);
			InfopopUtil.setHelp(maxConnects, "com.ibm.hats.doc.hats2409");
			
			// Nested inside the limits group, so disabling limitsGroup also covers the overflow
			// choices.
			maxReachedGroup = new Group(limitsGroup, SWT.NONE);
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalSpan = 3;
			maxReachedGroup.setLayoutData(gridData);
			maxReachedGroup.setBackground(parent.getBackground());

			GridLayout groupLayout3 = new GridLayout();
			groupLayout3.numColumns = 2;
			groupLayout3.horizontalSpacing = 10;
			groupLayout3.verticalSpacing = 15;
			maxReachedGroup.setLayout(groupLayout3);
			maxReachedGroup.setText(HatsPlugin
					.getString("Pool_settings_maxReached"));
			
			waitForAvailBtn = new Button(maxReachedGroup, SWT.RADIO);
			waitForAvailBtn.setText(HatsPlugin
					.getString("Pool_settings_waitAvail"));
			
			
			GridData gridDataW = new GridData();
			gridDataW.horizontalSpan = 2;
			waitForAvailBtn.setLayoutData(gridDataW);
			waitForAvailBtn.setBackground(parent.getBackground());
			waitForAvailBtn.addSelectionListener(this);
			InfopopUtil.setHelp(waitForAvailBtn, "com.ibm.hats.doc.hats2410");
			instructionLabel2 = new Label(maxReachedGroup, SWT.WRAP);
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalSpan = 3;
			instructionLabel2.setText(HatsPlugin
					.getString("Pool_settings_limits_instruction2"));
			instructionLabel2.setBackground(parent.getBackground());
			instructionLabel2.setLayoutData(gridData);
			
			limitWaitCheckbox = new Button(maxReachedGroup, SWT.CHECK);
			limitWaitCheckbox.setText(HatsPlugin
					.getString("Pool_settings_limitWait"));
			GridData gridDataL = new GridData();
			// The indent places the wait-limit checkbox visually under the "wait" radio it depends
			// on.
			gridDataL.horizontalIndent = 15;
			limitWaitCheckbox.setLayoutData(gridDataL);
			limitWaitCheckbox.setBackground(parent.getBackground());
			limitWaitCheckbox.addSelectionListener(this);
			InfopopUtil.setHelp(limitWaitCheckbox, "com.ibm.hats.doc.hats2411");
			
			// A span of 1 keeps maxWait on the same row as limitWaitCheckbox in the two-column
			// group.
			maxWait = createText(maxReachedGroup, "", 75, 1);
			maxWait.addVerifyListener(new IntegerVerifier(0, Integer.MAX_VALUE));
			maxWait.addModifyListener(this);
			maxWait.addFocusListener(this);
			InfopopUtil.setHelp(maxWait, "com.ibm.hats.doc.hats2411");
			
			createNewBtn = new Button(maxReachedGroup, SWT.RADIO);
			createNewBtn.setText(HatsPlugin
					.getString("Pool_settings_createNew"));
			createNewBtn.setBackground(parent.getBackground());
			createNewBtn.addSelectionListener(this);
			GridData gridDataC = new GridData();
			gridDataC.horizontalSpan = 2;
			createNewBtn.setLayoutData(gridDataC);
			// Goes through the override below, which recolours only direct Label children; the
			// labels inside groups were coloured explicitly above.
			setBackground(parent.getBackground());
			InfopopUtil.setHelp(createNewBtn, "com.ibm.hats.doc.hats2412");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a label with the H_SCROLL style and the given text; the caller sets layout data and
	 * colour.
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(text);
		return label;
	}

	private Button createCheckBox(Composite parent, String text) {
		Button checkBox = new Button(parent, SWT.CHECK);
		checkBox.setText(text);
		return checkBox;
	}

	/**
	 * Builds a bordered single-line field whose width hint is the given pixel count, for example
	 * 75 for every numeric field here.
	 */
	private Text createText(Composite parent, String text, int width) {
		Text textField = new Text(parent, SWT.BORDER | SWT.H_SCROLL | SWT.SINGLE);
		textField.setText(text);
		GridData gridData = new GridData();
		gridData.widthHint = width;
		textField.setLayoutData(gridData);
		return textField;
	}

	/**
	 * Same as the three-argument form but also sets the horizontal span, so the field can occupy
	 * several grid cells.
	 */
	private Text createText(Composite parent, String text, int width,
			int numCells) {
		Text textField = new Text(parent, SWT.BORDER | SWT.H_SCROLL | SWT.SINGLE);
		textField.setText(text);

		GridData gridData = new GridData();
		gridData.widthHint = width;
		gridData.horizontalSpan = numCells;
		textField.setLayoutData(gridData);
		return textField;
	}

	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] controls = getChildren();
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof Label) {
				controls[i].setBackground(c);
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * The pooling state is read up front because every branch recomputes enablement from it.
	 */
	public void widgetSelected(SelectionEvent event) {

		boolean poolingEnabled = enablePoolingCheckbox.getSelection();
		if (event.getSource() == enablePoolingCheckbox) {
			myConnection.setPoolingEnabled(poolingEnabled);
			setEnabledStates(poolingEnabled);
			
		} else if (event.getSource() == createNewBtn) {
			// Both radio branches store createNewBtn's state, so the flag is correct whichever of
			// the two buttons raised the event.
			myConnection.setOverflowAllowed(createNewBtn.getSelection());
			// Re-running enablement here lets limitWaitCheckbox and maxWait turn on only when the
			// wait radio is selected.
			setEnabledStates(poolingEnabled);
		} else if (event.getSource() == waitForAvailBtn) {
			myConnection.setOverflowAllowed(createNewBtn.getSelection());
			setEnabledStates(poolingEnabled);
		} else if (event.getSource() == termMaxIdleCheckbox) {
			setEnabledStates(poolingEnabled);
			if (termMaxIdleCheckbox.getSelection()) {
				// setEnabledStates has already put "60" into an empty field, so focus lands on a
				// prefilled value.
				maxIdle.setFocus();
			} else {
				// Clearing the text also raises modifyText, and -1 matches what getMaxIdleTime
				// returns for an empty field.
				maxIdle.setText("");
				try {
					myConnection.setMaxIdleTime(-1);
				} catch (Exception e) {
				}
			}
		} else if (event.getSource() == termMaxBusyCheckbox) {
			setEnabledStates(poolingEnabled);
			if (termMaxBusyCheckbox.getSelection()) {
				maxBusy.setFocus();
			} else {
				maxBusy.setText("");
				try {
					myConnection.setMaxBusyTime(-1);
				} catch (Exception e) {
				}
			}
		} else if (event.getSource() == limitWaitCheckbox) {
			setEnabledStates(poolingEnabled);
			if (limitWaitCheckbox.getSelection()) {
				maxWait.setFocus();
			} else {
				maxWait.setText("");
				try {
					// Unchecking the wait limit stores -1, the same value getMaxWaitTime reports
					// while the checkbox is off.
					myConnection.setWaitTimeout(-1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Every selection ends with one CONNECTION_EDIT event, including events from sources that
		// no branch handled.
		firePropertyChangeEvent(new PropertyChangeEvent(this, CONNECTION_EDIT,
				myConnection, myConnection));
	}

	/**
	 * Derives each control's enabled state from the pooling flag and its checkbox. Whenever a
	 * field ends up enabled but empty, the matching default is written to both the text and the
	 * PoolSpec: idle 60, busy 60, min 0, max 1, wait 120.
	 */
	private void setEnabledStates(boolean poolingEnabled){
		try {
			// Enablement/disablement for each field's enablement & value is
			// dependent upon other fields' states
			termMaxIdleCheckbox.setEnabled(poolingEnabled);
			maxIdle.setEnabled(poolingEnabled
					&& termMaxIdleCheckbox.getSelection());
			// Example: checking the idle box on an empty field enables it and writes "60", and
			// setMaxIdleTime(60) keeps the PoolSpec in step.
			if (maxIdle.isEnabled() && maxIdle.getText().trim().equals("")) {
				maxIdle.setText("60");
				myConnection.setMaxIdleTime(60);
			}
			// Unlike idle, the busy field follows only its own checkbox, not the pooling flag.
			maxBusy.setEnabled(termMaxBusyCheckbox.getSelection());
			if (maxBusy.isEnabled() && maxBusy.getText().trim().equals("")) {
				maxBusy.setText("60");
				myConnection.setMaxBusyTime(60);
			}
			limitsGroup.setEnabled(poolingEnabled);
			minLabel.setEnabled(poolingEnabled);
			minConnects.setEnabled(poolingEnabled);
			if (minConnects.isEnabled()
					&& minConnects.getText().trim().equals("")) {
				minConnects.setText("0");
				myConnection.setMinConnections(0);
			}
			maxLabel.setEnabled(poolingEnabled);
			maxConnects.setEnabled(poolingEnabled);
			if (maxConnects.isEnabled()
					&& maxConnects.getText().trim().equals("")) {
				maxConnects.setText("1");
				myConnection.setMaxConnections(1);
			}

			maxReachedGroup.setEnabled(poolingEnabled);
			waitForAvailBtn.setEnabled(poolingEnabled);
			createNewBtn.setEnabled(poolingEnabled);
			// Example: enabling pooling when neither radio is selected selects "wait", stores
			// overflow false and checks the wait limit. maxWait is then enabled and empty, so it
			// gets "120" and setWaitTimeout(120).
			if (poolingEnabled
					&& !(waitForAvailBtn.getSelection() || createNewBtn
							.getSelection())) {
				waitForAvailBtn.setSelection(true);
				myConnection.setOverflowAllowed(false);
				limitWaitCheckbox.setSelection(true);
			}
			limitWaitCheckbox.setEnabled(poolingEnabled
					&& waitForAvailBtn.getSelection());
			// The instruction label greys out together with the wait-limit checkbox it describes.
			instructionLabel2.setEnabled(limitWaitCheckbox.getEnabled());
			maxWait.setEnabled(limitWaitCheckbox.getEnabled()
					&& limitWaitCheckbox.getSelection());
			if (maxWait.isEnabled()
					&& maxWait.getText().trim().equals("")) {
				maxWait.setText("120");
				myConnection.setWaitTimeout(120);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fires on every text change, including setText calls made by this class. Min and max counts
	 * are stored immediately under their own property names. Other fields only announce
	 * CONNECTION_EDIT, because their values are committed in focusLost or the selection handlers.
	 */
	public void modifyText(ModifyEvent event) {
		try {
			if (event.getSource() == maxConnects) {
				myConnection.setMaxConnections(getMaxConnections());
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROP_MAX_CONNECTIONS, myConnection, myConnection));
			} else if (event.getSource() == minConnects) {
				myConnection.setMinConnections(getMinConnections());
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROP_MIN_CONNECTIONS, myConnection, myConnection));
			} else {
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						CONNECTION_EDIT, myConnection, myConnection));
			}
		} catch (Exception e) {
			// Any exception here, such as a failed parse in a getter, is printed and the event is
			// dropped.
			e.printStackTrace();
		}
	}

	/**
	 * Sets the current PoolSpec connection to be configurable by this widget.
	 * 
	 * @param newConnection
	 *            the PoolSpec object to configure
	 */
	public void setConnection(PoolSpec newConnection) {
		// Assigned before any setText, because each setText raises modifyText, which writes into
		// myConnection.
		myConnection = newConnection;
		
		// Busy times of 60 or more are shown with the box checked. Example: 300 gives "300" and a
		// checked box, while -1 only unchecks the box and leaves the text as it was.
		if(myConnection.getMaxBusyTime() > 59){
			maxBusy.setText(String.valueOf(myConnection.getMaxBusyTime()));
			termMaxBusyCheckbox.setSelection(true);
		} else {
			termMaxBusyCheckbox.setSelection(false);
		}

		enablePoolingCheckbox.setSelection(myConnection.isPoolingEnabled());
		// Idle, counts and overflow are loaded only when pooling is on; otherwise those widgets
		// keep their previous contents.
		if(myConnection.isPoolingEnabled()){
			if(myConnection.getMaxIdleTime() > 59){
				maxIdle.setText(String.valueOf(myConnection.getMaxIdleTime()));
				termMaxIdleCheckbox.setSelection(true);
			} else {
				maxIdle.setText("");
				termMaxIdleCheckbox.setSelection(false);
			}
			
			minConnects.setText(String.valueOf(myConnection
					.getMinConnections()));
			maxConnects.setText(String.valueOf(myConnection
					.getMaxConnections()));
			if (myConnection.isOverflowAllowed()) {
				createNewBtn.setSelection(true);
				limitWaitCheckbox.setSelection(false);
				maxWait.setText("");
			} else {
				waitForAvailBtn.setSelection(true);
				// Any timeout of 0 or more is shown with the limit checked; -1 leaves the field
				// empty and the box unchecked.
				if(myConnection.getWaitTimeout() > -1){
					limitWaitCheckbox.setSelection(true);
					maxWait.setText(String.valueOf(myConnection.getWaitTimeout()));
				} else {
					limitWaitCheckbox.setSelection(false);
					maxWait.setText("");
				}
			}
		}
		// This final pass enables the right controls and fills defaults for any enabled field that
		// is still empty.
		setEnabledStates(myConnection.isPoolingEnabled());
	}

	/**
	 * Retrieves Max Idle Time from this widget
	 * 
	 * @return integer parsed from maxIdle text field
	 */
	public int getMaxIdleTime() {
		// An empty field is reported as -1, the value used throughout for an unset idle time.
		if (maxIdle.getText().trim().equals("")) {
			return -1;
		} else
			return Integer.parseInt(maxIdle.getText());
	}

	/**
	 * Retrieves whether Pooling is enabled from this widget
	 * 
	 * @return whether enable pooling checkbox is checked
	 */
	public boolean getPoolingEnabled() {
		return enablePoolingCheckbox.getSelection();
	}

	/**
	 * Retrieves Max Busy Time from this widget
	 * 
	 * @return integer parsed from maxBusy text field
	 */
	public int getMaxBusyTime() {
		if (maxBusy.getText().trim().equals("")) {
			return -1;
		} else
			return Integer.parseInt(maxBusy.getText());
	}

	/**
	 * Retrieves Max Wait Time from this widget
	 * 
	 * @return integer parsed from maxWait text field
	 */
	public int getMaxWaitTime() {
		// An unchecked wait limit reports -1 even if the field still contains text.
		if (!limitWaitCheckbox.getSelection()) {
			return -1;
		}
		if (maxWait.getText().trim().equals("")) {
			return -1;
		} else
			return Integer.parseInt(maxWait.getText());
	}

	/**
	 * Retrieves Max Connections from this widget
	 * 
	 * @return integer parsed from maxConnects text field
	 */
	public int getMaxConnections() {
		// An empty field yields 1, the same default setEnabledStates writes for the maximum.
		if (maxConnects.getText().trim().equals("")) {
			return 1;
		} else
			return Integer.parseInt(maxConnects.getText());
	}

	/**
	 * Retrieves Min Connections from this widget
	 * 
	 * @return integer parsed from minConnects text field
	 */
	public int getMinConnections() {
		// An empty field yields 0, matching the minimum default.
		if (minConnects.getText().trim().equals("")) {
			return 0;
		} else
			return Integer.parseInt(minConnects.getText().trim());
	}

	/**
	 * Commits a field only when its value differs from the PoolSpec, so leaving an unchanged field
	 * fires no event.
	 */
	public void focusLost(FocusEvent event) {
		try {
			if (event.getSource() == maxConnects) {
				int max = getMaxConnections();
				if (max != myConnection.getMaxConnections()) {
					myConnection.setMaxConnections(max);
					int min = getMinConnections();
					if (min > max) {
						MessageDialog
								.openInformation(
										this.getShell(),
										HatsPlugin
												.getString("Pool_settings_error_title"),
										HatsPlugin
												.getString("Pool_settings_error_retainMin"));
						minConnects.setText(String.valueOf(max));
						myConnection.setMinConnections(max);
					}
					firePropertyChangeEvent(new PropertyChangeEvent(this,
							CONNECTION_EDIT, myConnection, myConnection));
				}
			} else if (event.getSource() == minConnects) {
				int min = getMinConnections();
				if (min != myConnection.getMinConnections()) {
					int max = getMaxConnections();
					if (min > max) {
						MessageDialog
								.openInformation(
										this.getShell(),
										HatsPlugin
												.getString("Pool_settings_error_title"),
										HatsPlugin
												.getString("Pool_settings_error_retainMin"));
						minConnects.setText(String.valueOf(max));
					}
					myConnection.setMinConnections(getMinConnections());
					firePropertyChangeEvent(new PropertyChangeEvent(this,
							CONNECTION_EDIT, myConnection, myConnection));
				}
			} else if (event.getSource() == maxWait){
				// The wait value comes through getMaxWaitTime, so an unchecked limit compares and
				// stores -1.
				int wait = getMaxWaitTime();
				if (wait != myConnection.getWaitTimeout()) {
					myConnection.setWaitTimeout(getMaxWaitTime());					
					firePropertyChangeEvent(new PropertyChangeEvent(this,
							CONNECTION_EDIT, myConnection, myConnection));
				}
			}
			if (event.getSource() == maxIdle) {
				int maxI = getMaxIdleTime();
				if (maxI != myConnection.getMaxIdleTime()) {
					// Values from 0 to 59 are rejected with a dialog and replaced by "60".
					// Example: typing 30 shows the message, resets the text, and 60 is stored. An
					// empty field passes through as -1.
					if(maxI > -1 && maxI < 60){
						MessageDialog.openInformation(getShell(),
								HatsPlugin.getString("Pool_settings_error_title"),
								HatsPlugin.getString("Pool_settings_error_maxIdle"));
						maxIdle.setText("60");
					}
					// The field is re-read after a possible reset, so the stored value reflects
					// any correction just made.
					myConnection.setMaxIdleTime(getMaxIdleTime());
					firePropertyChangeEvent(new PropertyChangeEvent(this,
						CONNECTION_EDIT, myConnection, myConnection));
				}
			}
			if (event.getSource() == maxBusy) {
				int maxB = getMaxBusyTime();
				if (maxB != myConnection.getMaxBusyTime()) {
					// Same 60-second floor as idle: values from 0 to 59 become 60, and empty stays
					// -1.
					if(maxB > -1 && maxB < 60){
						MessageDialog.openInformation(this.getShell(),
								HatsPlugin.getString("Pool_settings_error_title"),
								HatsPlugin.getString("Pool_settings_error_maxBusy"));
						maxBusy.setText("60");
					}
					myConnection.setMaxBusyTime(getMaxBusyTime());					
					firePropertyChangeEvent(new PropertyChangeEvent(this,
							CONNECTION_EDIT, myConnection, myConnection));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void focusGained(FocusEvent event) {
	}

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}

	/**
	 * Calls each listener in the array returned by getListeners, in that order, on the calling
	 * thread.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
	}

}
