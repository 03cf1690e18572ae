/*
 * Shows a panel for choosing how a connection gets its LU name or workstation ID:
 * unassigned/automatic, prompt, a specified value, or a session variable. Four pages share one
 * `StackLayout`. `updateSessionType` picks the visible page from the session type and the
 * connection's enhanced and WF flags, and only the radio page edits anything. Radio selections and
 * text edits write the source into the `HodConnSpec` and the ID name into the `HodPoolSpec`, then
 * notify listeners added through `addPropertyChangeListener` with `CONNECTION_EDIT`.
 * `setConnection` must run before any event or `updateSessionType` call, because those handlers
 * dereference `myConnection` without a check. `getConnection` re-syncs the ID name from whichever
 * text field matches the stored source.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is a Composite for the LU or ID information for Advanced Properties.
 *
 */
public class LUOrIDComposite extends Composite implements SelectionListener,
		IPropertyChangeListener, ModifyListener {

	private static final String Copyright = "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	private HodPoolSpec myConnection;
	private IProject project;

	/**
	 * Kept so each page's label width can depend on the type of the grandparent composite.
	 */
	private Composite cparent;

	private Composite layoutComposite;

	private Composite composite3270;
	private Composite composite5250W;
	private Composite  composite3270E_5250;
	private Composite compositeVT;
	private StackLayout stackLayout;

	private Button noneButton;
	private Button promptButton;
	private Button useSpecButton;
	private Button useSessVarButton;

	private Text specValue;
	private Text sessVarValue;

	private Group luOrIDGroup;
	
	private Label vtLabel;
	private Label tn3270Label;
	private Label tn5250WLabel;

	/** PropertyChangeEvent for connectionEdit. Get the new HodConnSpec with this event.*/
	public static final String CONNECTION_EDIT = "ConnectionEdit"; //$NON-NLS-1$

	/**
	 * Receives `CONNECTION_EDIT` events from `firePropertyChangeEvent`. `ListenerList` ignores a
	 * listener that is already registered.
	 */
	private ListenerList propChangeListeners = new ListenerList();


	/**
	 * @param parent
	 */
	public LUOrIDComposite(Composite parent) {
		super(parent, 0);

		cparent = parent;

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		setLayout(layout);
		GridData gd = new GridData();
		setLayoutData(gd);

		layoutComposite = new Composite(this, 0);
		layoutComposite.setBackground(parent.getBackground());
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL);
		layoutComposite.setLayoutData(gridData);

		// Only `stackLayout.topControl` is shown; the four child composites overlap, and
		// `updateSessionType` chooses among them.
		stackLayout = new StackLayout();
		layoutComposite.setLayout(stackLayout);
		
		{
			compositeVT = new Composite(layoutComposite, 0);
			compositeVT.setBackground(parent.getBackground());
			compositeVT.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
					| GridData.GRAB_HORIZONTAL));
			
			GridLayout layoutVT = new GridLayout();
			layoutVT.numColumns = 1;
			layoutVT.marginHeight = 0;
			layoutVT.marginWidth = 0;
			compositeVT.setLayout(layoutVT);		
		
			vtLabel = new Label(compositeVT, SWT.WRAP);
			GridData gridData1 = new GridData();
			// Labels wrap at 300 pixels when this panel sits inside `AdvancedSettingsComposite`,
			// and at 600 pixels anywhere else. The same rule is repeated for each page.
			if( cparent.getParent() instanceof AdvancedSettingsComposite) {
				gridData1.widthHint = 300;	
			} else {
				gridData1.widthHint = 600;
			}
			vtLabel.setLayoutData(gridData1);
			vtLabel.setText(HatsPlugin.getString("Conn_not_available_vt"));
			vtLabel.setBackground(parent.getBackground());
		}

		{			
			composite3270 = new Composite(layoutComposite, 0);
			composite3270.setBackground(parent.getBackground());
			composite3270.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
					| GridData.GRAB_HORIZONTAL));

			GridLayout layout3270 = new GridLayout();
			layout3270.numColumns = 1;
			layout3270.marginHeight = 0;
			layout3270.marginWidth = 0;
			composite3270.setLayout(layout3270);
			
			tn3270Label = new Label(composite3270, SWT.WRAP);
			GridData gridData1 = new GridData();
			if( cparent.getParent() instanceof AdvancedSettingsComposite) {
				gridData1.widthHint = 300;	
			} else {
				gridData1.widthHint = 600;
			}
			tn3270Label.setLayoutData(gridData1);
			tn3270Label.setText(HatsPlugin.getString("Conn_not_available_3270"));
			tn3270Label.setBackground(parent.getBackground());
		}

		{
			composite5250W = new Composite(layoutComposite, 0);
			composite5250W.setBackground(parent.getBackground());
			composite5250W.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
					| GridData.GRAB_HORIZONTAL));

			GridLayout layout5250W = new GridLayout();
			layout5250W.numColumns = 1;
			layout5250W.marginHeight = 0;
			layout5250W.marginWidth = 0;
			composite5250W.setLayout(layout5250W);
			
			tn5250WLabel = new Label(composite5250W, SWT.WRAP);
			GridData gridData1 = new GridData();
			if( cparent.getParent() instanceof AdvancedSettingsComposite) {
				gridData1.widthHint = 300;	
			} else {
				gridData1.widthHint = 600;
			}
			tn5250WLabel.setLayoutData(gridData1);
			tn5250WLabel.setText(HatsPlugin.getString("Conn_not_available_5250W"));
			tn5250WLabel.setBackground(parent.getBackground());
		}

		{		
			composite3270E_5250 = new Composite(layoutComposite, 0);
			composite3270E_5250.setBackground(parent.getBackground());
			composite3270E_5250.setLayoutData(new GridData(GridData.FILL_HORIZONTAL| GridData.GRAB_HORIZONTAL));

			GridLayout layout2 = new GridLayout();
			layout2.numColumns = 1;
			layout2.marginHeight = 0;
			layout2.marginWidth = 0;
			composite3270E_5250.setLayout(layout2);


			luOrIDGroup = new Group(composite3270E_5250, SWT.NONE);
			GridData gd3 = new GridData();
			gd3.horizontalSpan = 1;
			luOrIDGroup.setLayoutData(gd3);
			luOrIDGroup.setBackground(parent.getBackground());
			GridLayout gl1 = new GridLayout();
			// Three columns: the unassigned and prompt radios span all 3 columns, while the
			// specified and session-variable radios span 2 so their text field fills the third.
			gl1.numColumns = 3;
			gl1.makeColumnsEqualWidth = false;
			gl1.horizontalSpacing = 10;
			gl1.verticalSpacing = 10;
			luOrIDGroup.setLayout(gl1);

			luOrIDGroup.setText(HatsPlugin.getString("Conn_3270_LUPool")); //$NON-NLS-1$

			// None button
			noneButton = new Button(luOrIDGroup, SWT.RADIO);
			noneButton.setText(HatsPlugin.getString("Conn_3270_unassigned")); //$NON-NLS-1$
			GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
			gridData2.horizontalSpan = 3;
			noneButton.setLayoutData(gridData2);
			noneButton.setBackground(parent.getBackground());
			noneButton.addSelectionListener(this);
			InfopopUtil.setHelp(noneButton,"com.ibm.hats.doc.hats2304");

			// prompt button
			promptButton = new Button(luOrIDGroup, SWT.RADIO);
			promptButton.setText(HatsPlugin
					.getString("Conn_advanced_promptUser")); //$NON-NLS-1$
			GridData gridData5 = new GridData();
			gridData5.horizontalSpan = 3;
			promptButton.setLayoutData(gridData5);
			promptButton.setBackground(parent.getBackground());
			promptButton.addSelectionListener(this);
			InfopopUtil.setHelp(promptButton,"com.ibm.hats.doc.hats2305");

			// specify button
			useSpecButton = new Button(luOrIDGroup, SWT.RADIO);
			useSpecButton.setText(HatsPlugin
					.getString("Conn_advanced_useSpecified")); //$NON-NLS-1$
			useSpecButton.addSelectionListener(this);
			GridData gridData6 = new GridData();
			gridData6.horizontalSpan = 2;
			useSpecButton.setLayoutData(gridData6);
			useSpecButton.setBackground(parent.getBackground());
			InfopopUtil.setHelp(useSpecButton,"com.ibm.hats.doc.hats2306");

			// Text fields start disabled and are enabled only while their matching radio is
			// selected.
			specValue = createText(luOrIDGroup, "", 125, 1); //$NON-NLS-1$
			specValue.addModifyListener(this);
			InfopopUtil.setHelp(specValue,"com.ibm.hats.doc.hats2306");

			// use Session Variable
			useSessVarButton = new Button(luOrIDGroup, SWT.RADIO);
			useSessVarButton.setText(HatsPlugin
					.getString("Conn_advanced_useSessVar")); //$NON-NLS-1$
			GridData gridData7 = new GridData();
			gridData7.horizontalSpan = 2;
			useSessVarButton.setLayoutData(gridData7);
			useSessVarButton.setBackground(parent.getBackground());
			useSessVarButton.addSelectionListener(this);
			InfopopUtil.setHelp(useSessVarButton, "com.ibm.hats.doc.hats2307");

			sessVarValue = createText(luOrIDGroup, "", 125, 1); //$NON-NLS-1$
			sessVarValue.addModifyListener(this);
			InfopopUtil.setHelp(sessVarValue, "com.ibm.hats.doc.hats2307");
		}
	}

	private Text createText(Composite group, String txt, int width,
			int numCells) {
		Text text = new Text(group, SWT.SINGLE | SWT.H_SCROLL | SWT.BORDER);
		text.setText(txt);
		GridData gridData = new GridData();
		gridData.widthHint = width;
		gridData.horizontalSpan = numCells;
		text.setLayoutData(gridData);
		text.setEnabled(false);
		return text;
	}

	/**
	 * SelectionListeners.
	 */
	public void widgetSelected(SelectionEvent event) {
		// SWT sends a selection event both to the radio being deselected and to the one being
		// selected. The `getSelection` checks let only the newly selected radio change the source,
		// yet both events still store the spec and notify listeners.
		HodConnSpec tmpConn = (HodConnSpec) myConnection.getConnSpec();

		if (event.getSource() == noneButton && noneButton.getSelection()) {
			tmpConn.setIDNameSource("automatic"); //$NON-NLS-1$
			specValue.setEnabled(false);
			sessVarValue.setEnabled(false);
			// Automatic and prompt sources carry no ID name, so it is cleared.
			myConnection.setIDName(""); //$NON-NLS-1$
		}

		else if (event.getSource() == useSpecButton
				&& useSpecButton.getSelection()) {
			tmpConn.setIDNameSource("value"); //$NON-NLS-1$

			sessVarValue.setEnabled(false);
			specValue.setEnabled(true);
			specValue.setFocus();

			// The ID name is seeded from the field's current text; later typing reaches it through
			// `modifyText`.
			myConnection.setIDName(specValue.getText());
		}

		else if (event.getSource() == useSessVarButton
				&& useSessVarButton.getSelection()) {
			tmpConn.setIDNameSource("session"); //$NON-NLS-1$
			sessVarValue.setEnabled(true);
			specValue.setEnabled(false);
			sessVarValue.setFocus();

			myConnection.setIDName(sessVarValue.getText());
		}

		else if (event.getSource() == promptButton
				&& promptButton.getSelection()) {
			tmpConn.setIDNameSource("prompt"); //$NON-NLS-1$
			specValue.setEnabled(false);
			sessVarValue.setEnabled(false);
			myConnection.setIDName(""); //$NON-NLS-1$
		}

		myConnection.setConnSpec(tmpConn);
		// Old and new values are the same object, so listeners cannot diff them and must read the
		// updated connection from the event.
		this.firePropertyChangeEvent(new PropertyChangeEvent(this,
				CONNECTION_EDIT, myConnection, myConnection));
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}

	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array;
		array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}

	public HodPoolSpec getConnection() {
		// Only the field matching the stored source supplies the ID name, and any other source
		// clears it. Text left in an unselected field therefore never reaches the returned
		// connection.
		if (myConnection.isIDNameFromSessionVariable()) {
			myConnection.setIDName(sessVarValue.getText());
		} else if (myConnection.isIDNameFromValue()) {
			myConnection.setIDName(specValue.getText());
		} else {
			myConnection.setIDName(""); //$NON-NLS-1$
		}

		return myConnection;
	}
	
	public void setProject(IProject proj){
		this.project = proj; 
	}

	public void setConnection(HodPoolSpec newConnection) {
		myConnection = newConnection;
		// Setting a connection immediately rebuilds the visible page and the radio states from its
		// session type.
		updateSessionType(myConnection.getSessionType());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Only "sessionType" events are handled. The page is chosen from the event's connection
		// type, but the enhanced and WF flags and the ID settings are still read from
		// `myConnection`.
		if (event.getProperty().equals("sessionType")) { //$NON-NLS-1$
			HodPoolSpec tmpConn = (HodPoolSpec) event.getNewValue();
			updateSessionType(tmpConn.getSessionType());
		}

	}

	public void updateSessionType(String type) {
		// "1" is a 3270 session, "2" a 5250 session
		if (type.equals("1")) { //$NON-NLS-1$
			// Enhanced 3270 shows the radio group labelled as an LU pool; plain 3270 shows only an
			// explanatory label.
			if( myConnection.getEnhanced()) {
			    luOrIDGroup.setText(HatsPlugin.getString("Conn_3270_LUPool")); //$NON-NLS-1$
			    noneButton.setText(HatsPlugin.getString("Conn_3270_unassigned")); //$NON-NLS-1$
			    stackLayout.topControl = composite3270E_5250;
			    setInitialStates(true);
			} else {
				stackLayout.topControl = composite3270;
			}
		} else if (type.equals("2") && !myConnection.getWfEnabled()) { //$NON-NLS-1$
			luOrIDGroup.setText(HatsPlugin
					.getString("Conn_5250_workStationID")); //$NON-NLS-1$
			noneButton.setText(HatsPlugin.getString("Conn_5250_serverAssigned")); //$NON-NLS-1$

		    stackLayout.topControl = composite3270E_5250;
			setInitialStates(true);
		} else if (type.equals("2") && myConnection.getWfEnabled()) { //$NON-NLS-1$
		    stackLayout.topControl = composite5250W;
		} else {
		    stackLayout.topControl = compositeVT;			
		}
		// `layout()` is required for the new top control of the stack to actually appear.
		layoutComposite.layout();
	}

	/**
	 * Clears all four radios, applies the project restrictions, then selects exactly one radio
	 * from the spec's ID name source. Both calls in this class pass true.
	 */
	private void setInitialStates(boolean enableLuidPool) {
		// init
		promptButton.setSelection(false);
		noneButton.setSelection(false);
		useSpecButton.setSelection(false);
		useSessVarButton.setSelection(false);
		luOrIDGroup.setEnabled(enableLuidPool);
		noneButton.setEnabled(enableLuidPool);
		promptButton.setEnabled(enableLuidPool);
		// EJB projects disable prompt and session variable; plugin (RCP) projects disable session
		// variable only.
		boolean isEJB = StudioFunctions.isEjbProject(this.project);
		boolean isRCP = StudioFunctions.isPluginProject(project);
		promptButton.setEnabled(enableLuidPool && !isEJB);
		useSpecButton.setEnabled(enableLuidPool);
		useSessVarButton.setEnabled(enableLuidPool && !isEJB && !isRCP);
		if (enableLuidPool == false) {
			sessVarValue.setEnabled(false);
			specValue.setEnabled(false);
		}
		
		HodConnSpec tmpConn = (HodConnSpec) myConnection.getConnSpec();
		if (tmpConn.isIDNameFromPrompt()) {
			promptButton.setSelection(true);
		} else if (tmpConn.isIDNameFromValue()) {
			useSpecButton.setSelection(true);
			specValue.setText(tmpConn.getIDName());
		} else if (tmpConn.isIDNameFromSessionVariable()) {
			useSessVarButton.setSelection(true);
			sessVarValue.setText(tmpConn.getIDName());
		} else {
			// default to automatic
			tmpConn.setIDNameSource("automatic"); //$NON-NLS-1$
			myConnection.setConnSpec(tmpConn);
			noneButton.setSelection(true);
		}
		// Text field enablement follows the final radio state; for example, a "value" source
		// enables `specValue` and disables `sessVarValue`.
		specValue.setEnabled(useSpecButton.getSelection());
		sessVarValue.setEnabled(useSessVarButton.getSelection());
	}

	
	/* (non-Javadoc)
	 * ModifyListeners
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {

		// SWT also sends a modify event on `setText`, so loading values in `setInitialStates`
		// writes the ID name back and fires `CONNECTION_EDIT` as well.
		if (event.widget == specValue) {
			myConnection.setIDName(specValue.getText());
		}
		
		if (event.widget == sessVarValue) {
			myConnection.setIDName(sessVarValue.getText());
		}
		

		this.firePropertyChangeEvent(new PropertyChangeEvent(this, 
				CONNECTION_EDIT, myConnection, myConnection));
	}
	
	
}
