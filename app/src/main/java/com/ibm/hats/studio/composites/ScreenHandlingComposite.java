/*
 * Edits the startup-screen handling and screen timer settings of a HodPoolSpec connection.
 * setConnection must be called first: it stores the connection, shows either the VT notice page or
 * the startup page of a StackLayout, and loads the radio buttons, host key combo and three delay
 * fields from it. After that, user clicks reach widgetSelected and text edits reach modifyText.
 * Each writes straight into the stored connection and then fires a CONNECTION_EDIT event to every
 * registered listener, with the same connection as both old and new value. A sessionType property
 * change from outside reloads everything through setConnection.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.SendKeyAction;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.ui.misc.FontManager;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as its own selection, modify and property-change listener, so each handler tells widgets
 * apart by comparing event.getSource() with the fields.
 */
public class ScreenHandlingComposite extends Composite 
implements SelectionListener, IPropertyChangeListener, ModifyListener { 
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ScreenHandlingComposite"; //$NON-NLS-1$
	/**
	 * Connection being edited; it is null until setConnection runs, and the handlers dereference
	 * it without a check.
	 */
	private HodPoolSpec myConnection;
	private IProject project; 
	private Composite cparent; 
	private StyledText defaultLabel;
	private Group connectStartupGroup;
	private Group screenRecoGroup; 
	private Composite layoutComposite;
	private Composite compositeStartup;
	private Composite compositeVT;
	/**
	 * Owns the two pages in layoutComposite; its topControl picks compositeVT or compositeStartup.
	 */
	private StackLayout stackLayout;
	// connection/Start: elements
	private Text minWaitInitialScreen;
	private Text maxWaitScreenSettle;
	private Text appletDelayInterval;
	private Button waitTimeoutButton;
	private Button showStartupScreenSettlingButton;
	private Button sendStartupHostKeyButton;
	private Combo startupHostKeyCombo;
	
	/**
	 * Property name of every event this composite fires.
	 */
	public static final String CONNECTION_EDIT = "ConnectionEdit"; //$NON-NLS-1$ 
	/**
	 * Filled by addPropertyChangeListener and walked by firePropertyChangeEvent.
	 */
	private ListenerList propChangeListeners = new ListenerList();

	public ScreenHandlingComposite(Composite parent) {
		super(parent, SWT.NONE); 
		cparent = parent;
		GridLayout layout = new GridLayout();
		layout.numColumns = 1; 
		layout.verticalSpacing = 30;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));
		setBackground(parent.getBackground());
		defaultLabel = new StyledText(this, SWT.WRAP | SWT.READ_ONLY);
		defaultLabel.setText(HatsPlugin.getString("CONNECTION_BS_DEFAULT")); //$NON-NLS-1$
		// Takes the first FontData of the composite's font as the base for the bold heading.
		FontData oldFontData = getFont().getFontData()[0];
		String language = Locale.getDefault().getLanguage();
		String countryCode = Locale.getDefault().getCountry();
		// For Chinese locales other than the Taiwan country code, the heading is one point larger,
		// e.g. a 9 pt base becomes a 10 pt bold font; zh_TW keeps the base height.
		if (language.equals(Locale.CHINESE.getLanguage()) &&
				!countryCode.equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
			oldFontData.setHeight(oldFontData.getHeight() + 1);
		}

		Font boldFont = FontManager.getInstance(getDisplay()).getFont(oldFontData.getName(), oldFontData.getHeight(), SWT.BOLD);
		defaultLabel.setFont(boldFont);
		defaultLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		defaultLabel.setBackground(getBackground());
		
		// Holds both pages stacked; only the StackLayout topControl is visible, and setConnection
		// chooses it.
		layoutComposite = new Composite(this, SWT.NONE); 
		layoutComposite.setBackground(getBackground());
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL); 
		layoutComposite.setLayoutData(layoutData);
		stackLayout = new StackLayout(); 
		layoutComposite.setLayout(stackLayout);
		// VT: view
		compositeVT = new Composite(layoutComposite, SWT.NONE); 
		compositeVT.setBackground(getBackground());
		compositeVT.setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); 
		layout = new GridLayout(); 
		layout.numColumns = 1; 
		layout.marginHeight = 0; 
		layout.marginWidth = 0; 
		compositeVT.setLayout(layout); 
		// The VT page holds just this notice, because setConnection shows it for VT sessions
		// instead of the startup controls.
		createLabel(compositeVT, HatsPlugin.getString("CONNECTION_BS_NO_VT")); //$NON-NLS-1$
		// Startup Screen: view
		compositeStartup = new Composite(layoutComposite, SWT.NONE); 
		compositeStartup.setBackground(getBackground());
		compositeStartup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); 
		layout = new GridLayout(); 
		layout.numColumns = 1; 
		layout.marginHeight = 0; 
		layout.marginWidth = 0; 
		layout.verticalSpacing = 10; 
		compositeStartup.setLayout(layout);
		// Three-column grid: the first two radio buttons span all three columns, while the host
		// key radio takes one column and its combo the other two.
		connectStartupGroup = new Group(compositeStartup, SWT.NONE);
		GridData groupData = new GridData(GridData.FILL_BOTH); 
		connectStartupGroup.setLayoutData(groupData);
		connectStartupGroup.setBackground(parent.getBackground());
		GridLayout groupLayout = new GridLayout(); 
		groupLayout.numColumns = 3; 
		groupLayout.makeColumnsEqualWidth = false; 
		groupLayout.horizontalSpacing = 10; 
		groupLayout.verticalSpacing = 10; 
		connectStartupGroup.setLayout(groupLayout);
		connectStartupGroup.setText(HatsPlugin.getString("CONNECTION_BS_STARTUP")); //$NON-NLS-1$		
		// The three radios share connectStartupGroup, so SWT unchecks the others when the user
		// picks one; each reports to widgetSelected.
		waitTimeoutButton = new Button(connectStartupGroup, SWT.RADIO); 
		waitTimeoutButton.setText(HatsPlugin.getString("CONNECTION_BS_TIMEOUT")); //$NON-NLS-1$
		GridData gridDataN = new GridData(GridData.FILL_HORIZONTAL); 
		gridDataN.horizontalSpan = 3;
		waitTimeoutButton.setLayoutData(gridDataN);
		waitTimeoutButton.setBackground(parent.getBackground());
		waitTimeoutButton.addSelectionListener(this);
		InfopopUtil.setHelp(waitTimeoutButton, "com.ibm.hats.doc.hats2445"); //$NON-NLS-1$
		showStartupScreenSettlingButton = new Button(connectStartupGroup, SWT.RADIO); 
		showStartupScreenSettlingButton.setText(HatsPlugin.getString("CONNECTION_BS_SHOW")); //$NON-NLS-1$
		GridData gridDataP = new GridData(); 
		gridDataP.horizontalSpan = 3;
		showStartupScreenSettlingButton.setLayoutData(gridDataP);
		showStartupScreenSettlingButton.setBackground(parent.getBackground());
		showStartupScreenSettlingButton.addSelectionListener(this);
		InfopopUtil.setHelp(showStartupScreenSettlingButton, "com.ibm.hats.doc.hats2446"); //$NON-NLS-1$
		sendStartupHostKeyButton = new Button(connectStartupGroup, SWT.RADIO); 
		// Width is sized to fit the longer of the two labels
		sendStartupHostKeyButton.setText(HatsPlugin.getString("CONNECTION_BS_WAIT_ONCE")); //$NON-NLS-1$
		int tempSize = sendStartupHostKeyButton.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		sendStartupHostKeyButton.setText(HatsPlugin.getString("CONNECTION_BS_SEND_HOSTKEY")); //$NON-NLS-1$
		sendStartupHostKeyButton.addSelectionListener(this);
		GridData gridDataS = new GridData(); 
		gridDataS.horizontalSpan = 1;
		// Example: if the WAIT_ONCE text measures 180 pixels and the SEND_HOSTKEY text 140, the
		// hint is 180, so the button keeps room for either text.
		tempSize = Math.max(sendStartupHostKeyButton.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, tempSize);
		gridDataS.widthHint =  tempSize;
		sendStartupHostKeyButton.setLayoutData(gridDataS);
		sendStartupHostKeyButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(sendStartupHostKeyButton, "com.ibm.hats.doc.hats2447"); //$NON-NLS-1$
		// The combo lists every mnemonic from SendKeyAction, sorted; the empty Vector created here
		// is replaced at once.
		Vector validKeys = new Vector();
		validKeys = SendKeyAction.getAllMneumonics();
		validKeys = StudioFunctions.sortStringVector(validKeys);
		// Width hint of 125 pixels, spanning the two columns beside the host key radio.
		startupHostKeyCombo = createCombo(connectStartupGroup, validKeys, 125, 2); 
		startupHostKeyCombo.addSelectionListener(this);
		InfopopUtil.setHelp(startupHostKeyCombo, "com.ibm.hats.doc.hats2447"); //$NON-NLS-1$
		
		// Each of the three rows is a label, a 75-pixel number field and a milliseconds label,
		// matching the three columns.
		Group settlingGroup = new Group(compositeStartup, SWT.NONE);
		GridData settlingData = new GridData(GridData.FILL_BOTH); 
		settlingGroup.setLayoutData(settlingData);
		settlingGroup.setBackground(parent.getBackground());
		GridLayout groupLayout2 = new GridLayout(); 
		groupLayout2.numColumns = 3;
		settlingGroup.setLayout(groupLayout2);
		settlingGroup.setText(HatsPlugin.getString("CONNECTION_SCREEN_TIMERS"));		
		Label initialLabel = new Label(settlingGroup, SWT.HORIZONTAL);
		initialLabel.setText(HatsPlugin.getString("CONNECTION_MIN_WAIT_INITIAL_SCREEN")); //$NON-NLS-1$
		initialLabel.setBackground(parent.getBackground());
		minWaitInitialScreen = createText(settlingGroup,"",75, 1); //$NON-NLS-1$
		minWaitInitialScreen.addVerifyListener(new IntegerVerifier( 1, Integer.MAX_VALUE ));
		// Each edit reaches modifyText, which copies the value into the connection.
		minWaitInitialScreen.addModifyListener(this);
		InfopopUtil.setHelp(minWaitInitialScreen, "com.ibm.hats.doc.hats2448"); //$NON-NLS-1$
		Label msLabel = new Label(settlingGroup, SWT.HORIZONTAL);
		msLabel.setText(HatsPlugin.getString("CONNECTION_MILLISECONDS")); //$NON-NLS-1$
		msLabel.setBackground(parent.getBackground());
		Label screenSettlingLabel = new Label(settlingGroup, SWT.HORIZONTAL);
		screenSettlingLabel.setText(HatsPlugin.getString("CONNECTION_MAX_WAIT_SCREEN_SETTLING")); //$NON-NLS-1$
		screenSettlingLabel.setBackground(parent.getBackground());
		maxWaitScreenSettle = createText(settlingGroup,"",75,1); //$NON-NLS-1$
		maxWaitScreenSettle.addVerifyListener(new IntegerVerifier( 1, Integer.MAX_VALUE ));
		maxWaitScreenSettle.addModifyListener(this);
		InfopopUtil.setHelp(maxWaitScreenSettle, "com.ibm.hats.doc.hats2449"); //$NON-NLS-1$
		Label msLabel2 = new Label(settlingGroup, SWT.HORIZONTAL);
		msLabel2.setText(HatsPlugin.getString("CONNECTION_MILLISECONDS")); //$NON-NLS-1$
		msLabel2.setBackground(parent.getBackground());
		Label appletDelayLabel = new Label(settlingGroup, SWT.HORIZONTAL | SWT.WRAP);
		appletDelayLabel.setText(HatsPlugin.getString("CONNECTION_MAX_WAIT_APPLET_ASYNCH")); //$NON-NLS-1$
		appletDelayLabel.setBackground(parent.getBackground());
		GridData appletData = new GridData();
		// A fixed height of 40 pixels lets this wrapping label take more than one line.
		appletData.heightHint = 40;
		appletDelayLabel.setLayoutData(appletData);
		appletDelayInterval = createText(settlingGroup,"",75,1); //$NON-NLS-1$
		appletDelayInterval.addVerifyListener(new IntegerVerifier( 1, Integer.MAX_VALUE ));
		appletDelayInterval.addModifyListener(this);
		InfopopUtil.setHelp(appletDelayInterval, "com.ibm.hats.doc.hats2450"); //$NON-NLS-1$
		Label msLabel3 = new Label(settlingGroup, SWT.HORIZONTAL);
		msLabel3.setText(HatsPlugin.getString("CONNECTION_MILLISECONDS")); //$NON-NLS-1$
		// Top-aligned like the text fields, since the wrapped label in this row can be taller than
		// the others.
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		msLabel3.setLayoutData(gridData);
		msLabel3.setBackground(parent.getBackground());
		
	}
	
	/**
	 * Builds a single-line bordered field with the given width hint and column span, aligned to
	 * the top of its cell.
	 */
	private Text createText(Composite parent, String text, int width, int numCells) {
		Text textField = new Text(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL);
		textField.setText(text);
		GridData gridData = new GridData (GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.widthHint = width;
		gridData.horizontalSpan = numCells;
		textField.setLayoutData(gridData);
		return textField;
	}
	
	/**
	 * This method is called whenever we select any of the three radio buttons on the startup
	 * sequence panel or the host key combo. The main stuff we're doing is setting variable
	 * values in the connection object given, based on which radio button is selected.
	 */
	public void widgetSelected(SelectionEvent event) {
		// Runs for every event, so the combo is usable only while the host key radio is checked.
		startupHostKeyCombo.setEnabled(sendStartupHostKeyButton.getSelection());
		// A radio change fires for both the newly checked and the newly unchecked button; the
		// getSelection checks make only the checked one write its mode.
		if ((event.getSource() == waitTimeoutButton) &&
				waitTimeoutButton.getSelection()) {
			myConnection.setBlankScreen("timeout"); //$NON-NLS-1$
		}
		else if ((event.getSource() == showStartupScreenSettlingButton) &&
				showStartupScreenSettlingButton.getSelection()) {
			myConnection.setBlankScreen("normal"); //$NON-NLS-1$
		}
		else if ((event.getSource() == sendStartupHostKeyButton) &&
				sendStartupHostKeyButton.getSelection()) {
			myConnection.setBlankScreen("sendkeys"); //$NON-NLS-1$
			// No key chosen yet, so default to SYSREQ
			if (startupHostKeyCombo.getSelectionIndex() == -1) {
				startupHostKeyCombo.setText("SYSREQ"); //$NON-NLS-1$
			}
			// Stored in bracketed lower case: combo text SYSREQ is saved as [sysreq].
			myConnection.setBlankScreenKey('[' + startupHostKeyCombo.getText().trim().toLowerCase() + ']');
		} 
		else if (event.getSource() == startupHostKeyCombo) {
			myConnection.setBlankScreenKey('[' + startupHostKeyCombo.getText().trim().toLowerCase() + ']');
		}
		// Whenever another mode is active, including on the unchecking event of the host key
		// radio, the stored key is cleared.
		if (!sendStartupHostKeyButton.getSelection()) {
			myConnection.setBlankScreenKey("");
		}
		// tell the world that the conn has changed
		firePropertyChangeEvent(new PropertyChangeEvent(this, CONNECTION_EDIT, myConnection, myConnection));
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {}
	
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}
	
	/**
	 * Calls each listener in turn on the calling thread; an exception thrown by one stops the
	 * rest.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = propChangeListeners.getListeners();
		for (int i=0; i < array.length; i++) {
			((IPropertyChangeListener)array[i]).propertyChange(e);
		}
	}
	
	/**
	 * Return the HodPoolSpec associated with the connection being
	 * edited by this composite.
	 * @return the HodPoolSpec associated with the connection being edited by this composite.
	 */
	public HodPoolSpec getConnection() {
		// Null until setConnection is called.
		return myConnection;
	}
	
	/**
	 * Returns the current value for the "delay start" field. Should be a
	 * number of milliseconds. If the field is empty, 1 is returned.
	 * @return the value in the "delay start" field
	 */
	public long getDelayStart() {
		// Blank text gives 1; otherwise the untrimmed text is parsed, and a NumberFormatException
		// from text that is not a whole number reaches the caller.
		if (minWaitInitialScreen.getText().trim().equals("")) {
			return 1;
		}
		else return Long.parseLong(minWaitInitialScreen.getText());
	}
	
	/**
	 * Returns the current value for the "delay interval" field. Should be a
	 * number of milliseconds. If the field is empty, 1 is returned.
	 * @return the value in the "delay interval" field
	 */
	public long getDelayInterval() {
		// Same rule as getDelayStart: blank text gives 1, else the untrimmed text is parsed.
		if (maxWaitScreenSettle.getText().trim().equals("")) {
			return 1;
		}
		else return Long.parseLong(maxWaitScreenSettle.getText());
	}
	
	/**
	 * Returns the current value for the "applet delay interval" field. Should be a
	 * number of milliseconds. If the field is empty, 1 is returned.
	 * @return the value in the "applet delay interval" field
	 */
	public long getAppletDelayInterval() {
		// Same rule as getDelayStart, applied to the applet delay field.
		if (appletDelayInterval.getText().trim().equals("")) {
			return 1;
		}
		else return Long.parseLong(appletDelayInterval.getText());
	}

	/**
	 * Sets the current Eclipse project.
	 * @param proj the current project in Eclipse
	 */
	public void setProject(IProject proj) {
		project = proj;
	}
	
	/**
	 * Loads a connection into the page and may also write defaults back into it, firing
	 * CONNECTION_EDIT for each default it applies.
	 */
	public void setConnection(HodPoolSpec newConnection) {
		myConnection = newConnection;
		// session type "3" is VT, which has no startup screen handling
		boolean isVT = "3".equals(myConnection.getSessionType());
		if (isVT) {
			stackLayout.topControl = compositeVT;
		}
		else {
			stackLayout.topControl = compositeStartup;
		}
		// SWT does not uncheck sibling radios when setSelection is called in code, so all three
		// are cleared before the one matching the stored mode is checked.
		waitTimeoutButton.setSelection(false);
		showStartupScreenSettlingButton.setSelection(false);
		sendStartupHostKeyButton.setSelection(false);
		startupHostKeyCombo.setEnabled(false);
		// Relayout so the StackLayout shows the topControl chosen above.
		layoutComposite.layout();
		String blankScreenSetting = myConnection.getBlankScreen(); 
		// A missing mode defaults to timeout, which is written into the connection and announced
		// to listeners.
		if (blankScreenSetting == null || blankScreenSetting.equals("")) {
			blankScreenSetting = "timeout";
			myConnection.setBlankScreen("timeout"); //$NON-NLS-1$
			firePropertyChangeEvent(new PropertyChangeEvent(this, CONNECTION_EDIT, myConnection, myConnection));
		}
		// A value other than the three known modes leaves every radio unchecked.
		if (blankScreenSetting.equals("timeout"))  //$NON-NLS-1$
			waitTimeoutButton.setSelection(true);
		else if (blankScreenSetting.equals("sendkeys")) //$NON-NLS-1$
			sendStartupHostKeyButton.setSelection(true);
		else if (blankScreenSetting.equals("normal"))  //$NON-NLS-1$
			showStartupScreenSettlingButton.setSelection(true);
	
		// Only the sendkeys mode keeps a key; any other mode clears it.
		if (!blankScreenSetting.equals("sendkeys")) { //$NON-NLS-1$
			myConnection.setBlankScreenKey("");
		}
		else {
			String key = myConnection.getBlankScreenKey();
			if (key == null) key = "";  //$NON-NLS-1$
			key = key.trim();
			// Strips one leading and one trailing bracket, e.g. [sysreq] becomes sysreq, so it can
			// be matched against the combo entries.
			if (key.startsWith("[")) key = key.substring(1);  //$NON-NLS-1$
			if (key.endsWith("]")) key = key.substring(0, key.length() -1);  //$NON-NLS-1$
			// An empty key becomes [sysreq] in the connection.
			if (key.equals("")) {  //$NON-NLS-1$
				key = "sysreq";  //$NON-NLS-1$
				myConnection.setBlankScreenKey("[sysreq]");  //$NON-NLS-1$
				firePropertyChangeEvent(new PropertyChangeEvent(this, CONNECTION_EDIT, myConnection, myConnection));
			}
			
			// Combo entries are upper case, so the lookup uses the upper-cased key.
			int index = startupHostKeyCombo.indexOf(key.toUpperCase());
			if (index != -1) {
				startupHostKeyCombo.select(index);
			}
			else {	// not valid...something not in the list
				// A key the combo does not list is replaced by SYSREQ, both in the connection and
				// in the combo.
				myConnection.setBlankScreenKey("[sysreq]"); //$NON-NLS-1$
				startupHostKeyCombo.setText("SYSREQ");  //$NON-NLS-1$
				// tell the world that the conn has changed
				firePropertyChangeEvent(new PropertyChangeEvent(this, CONNECTION_EDIT, myConnection, myConnection));
			}
		}

		// The combo is enabled only when the host key radio ended up checked.
		startupHostKeyCombo.setEnabled(sendStartupHostKeyButton.getSelection());
		// setText fires modifyText for each field, which writes the value back into the connection
		// and fires CONNECTION_EDIT, so loading produces those events too.
		minWaitInitialScreen.setText(String.valueOf(myConnection.getDelayStart()));
		maxWaitScreenSettle.setText(String.valueOf(myConnection.getDelayInterval()));
		appletDelayInterval.setText(String.valueOf(myConnection.getHodConnSpec().getAppletDelayInterval()));
	}
	
	/**
	 * Reacts only to sessionType events, whose new value must be a HodPoolSpec; reloading switches
	 * between the VT and startup pages to match the new type.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getProperty().equals("sessionType")) { //$NON-NLS-1$
			HodPoolSpec conn = (HodPoolSpec)e.getNewValue();
			setConnection(conn);
		}
	}
	
	private void setInitialStates(boolean flag) {}
	
	/**
	 * Utility method called when any of the text fields on the page are modified. Basically, 
	 * this keeps the values in the various text fields updated with the connection object. 
	 */
	public void modifyText(ModifyEvent event) {
		// Any exception from parsing or from the connection setters is printed and swallowed, and
		// the event below still fires.
		try {
			if (event.getSource() == minWaitInitialScreen) {	// Initial wait
				myConnection.setDelayStart(getDelayStart());
			}
			else if (event.getSource() == maxWaitScreenSettle) { // settlement wait
				myConnection.setDelayInterval(getDelayInterval());
			}
			else if (event.getSource() == appletDelayInterval) { 
				myConnection.getHodConnSpec().setAppletDelayInterval(getAppletDelayInterval());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// tell the world that the conn has changed
		firePropertyChangeEvent(new PropertyChangeEvent(this, CONNECTION_EDIT, myConnection, myConnection));
	}
	
	/**
	 * Adds list entries in upper case, stopping at the first null; each non-null entry must be a
	 * String. A width of -1 leaves the combo at its natural width.
	 */
	private Combo createCombo(Composite parent, Vector list, int width, int numCells) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Entries are added in upper case, stopping at the first null entry.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.elementAt(i)==null)
					break;
				String element = (String) list.elementAt(i);
				combo.add(element.toUpperCase());
			}
		}
		GridData gridData = new GridData();
        gridData.horizontalSpan = numCells;
		if(width != -1)
		{
			gridData.widthHint = width;
		}
		combo.setLayoutData(gridData);
		return combo;
	}
	
	/**
	 * Plain label that copies its parent's background.
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.HORIZONTAL);
        label.setText(text);
        label.setBackground(parent.getBackground());
        return label;
    }

}
