/*
 * Builds the SWT form for editing one host connection: host name, port, session type, code page,
 * screen size, an optional host simulation trace, and BIDI check boxes and options. setConnection
 * binds a HodPoolSpec and fills and selects every control from it. After that, the selection,
 * modify and key callbacks write each edit straight into that same object and announce it through
 * firePropertyChangeEvent to the registered IPropertyChangeListeners. The session type decides
 * which code pages and screen sizes are offered, and the chosen code page decides which BIDI
 * controls are shown. setConnection must run before the user touches any control, because every
 * handler dereferences myConnection.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.BIDIDisplayOptionsDialog;
import com.ibm.hats.studio.misc.HostNameVerifier;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * One object is the form, its own layout, and the listener for its widgets; the SWT callbacks
 * below tell controls apart by comparing event.getSource() with the fields.
 */
public class BasicSettingsComposite extends Composite implements
		StudioConstants, SelectionListener, ModifyListener, FocusListener, KeyListener {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public final static String CLASS_NAME = BasicSettingsComposite.class
			.getName();

	/**
	 * The connection being edited, shared by reference with the caller. Handlers change it in
	 * place rather than building a new spec, so listeners and the caller see every change at once.
	 */
	public HodPoolSpec myConnection = null;
	
	// Name of the project where this composite is selected
	private IProject project = null;
	
	/**
	 * When true, the form starts without the "choose" placeholder in the session type list,
	 * because includeForcedChoice is set to its negation in the constructor.
	 */
	private boolean extraParms = false;

	/**
	 * Keeps VT entries in the session type list and adds the BIDI display options button. When
	 * false, the session type row spans the button's column instead.
	 */
	private boolean includeVTSessionTypes = false;
	
	/**
	 * Read by setConnection, widgetSelected and selectSessionType. It only changes the list if set
	 * before setConnection runs.
	 */
	private boolean include5250WSessionType = true;
	
	private boolean initialized = false;
	
	private Text hostNameText = null;
	private Text portText = null;
	
	private Combo sessionTypeCombo = null;
	private Combo codePageCombo = null;
	private Combo screenSizeCombo = null;
	
	private Text connectTimeoutSecs = null;
	private Text disconnectTimeoutSecs = null;
	
	/**
	 * Both flags are reset and recomputed on each session type selection. They are then copied
	 * into myConnection through setEnhanced and setWfEnabled.
	 */
	private boolean enhanced = false; // if 3270, is it enhanced?
	private boolean wfEnabled = false; // is it 5250 WF enabled?
	
	private Label sessionImageLabel = null;
	
	private Button enableScrRevNonncustomCheck;
	private Button enableScrRevCustomCheck;
	
	private Button disableFldShapeCheck;
    
	private Button disableNumSwapCheck;
    
	private Button BIDIDisplayOptionButton;

	/**
	 * Both of these are created only when a project is given, so code that touches them must run
	 * only when project is not null.
	 */
	private Button useHostSimulationTrace = null;
	private Combo hostSimulationsCombo = null;
	
	/**
	 * Once setConnection sees a stored session type other than the placeholder, this turns false
	 * and stays false for later calls.
	 */
	private boolean includeForcedChoice = false;
	/**
	 * Becomes true on the first key press in the port field. After that, session type changes no
	 * longer overwrite the port with a default.
	 */
	private boolean userSuppliedPort = false;
	
	/**
	 * Listeners receive every PROP_* and BIDI event this form fires. The event values are often
	 * myConnection itself rather than the changed field.
	 */
	private ListenerList propChangeListeners = new ListenerList();

	// listener property constants
	public static final String PROP_HOST_NAME = "hostName";
	public static final String PROP_PORT = "port";
	public static final String PROP_SESSION_TYPE = "sessionType";
	public static final String PROP_SCREEN_SIZE = "screenSize";
	public static final String PROP_CODE_PAGE = "codePage";
	public static final String PROP_USE_HOST_SIMULATION_TRACE = "useHostSimulationTrace";
	public static final String PROP_HOST_SIMULATION_NAME = "hostSimulationName";
	public static final String ENABLE_SCR_REV = "enableScrRev";
	public static final String DISABLE_FLD_SHP = "disableFldShp";
	public static final String DISABLE_NumSwap_Submit = "disableNumSwapSubmit";
	public static final String CUSTOMIZED = "Customized";
	public static final String NON_CUSTOMIZED = "Non-customized";
	public static final String NOT_SET = ""; // default enableScrRev state
	
	// used to determine if composite is used in a mobile project
	private boolean isMobile = false;

	String Arabic_Descr = CommonFunctions.getCodePageDescriptionFromCodeAndKey("420", "KEY_ARABIC");
	String Hebrew_New = CommonFunctions.getCodePageDescriptionFromCodeAndKey("424", "KEY_HEBREW");
	String Hebrew_Old = CommonFunctions.getCodePageDescriptionFromCodeAndKey("803", "KEY_HEBREW_OLD");


	/**
	 * Constructs a BasicSettingsComposite.
	 */
	public BasicSettingsComposite(Composite parent) {
		// With no project and no extra parameters, the list keeps VT types and the placeholder,
		// and no host simulation controls are built.
		this( parent, null, false, true );
	}
	
	/**
	 * Constructs a BasicSettingsComposite.
	 */
	public BasicSettingsComposite(Composite parent, boolean extra) {
		// The one flag sets both the extra-parameter mode and whether VT types are offered.
		this( parent, null, extra, extra );
	}
	
	/**
	 * Constructs a BasicSettingsComposite.
	 */
	public BasicSettingsComposite(Composite parent, IProject project,
			boolean extra) {
		this( parent, project, extra, true );
		setMobile(J2eeUtils.isHatsMobileProject(project));
	}
	
	/**
	 * Constructs a BasicSettingsComposite.
	 */
	public BasicSettingsComposite(Composite parent, IProject project,
			boolean extra, boolean includeVT) {
		// The grid has three columns. Most rows put a label in the first column and a control
		// spanning the other two.
		super(parent, SWT.NONE);
		this.project = project;
		setMobile(J2eeUtils.isHatsMobileProject(project));
		this.extraParms = extra;
		this.includeVTSessionTypes = includeVT;
		// The placeholder is added only when the form is not in extra-parameter mode, and
		// setConnection may later drop it.
		this.includeForcedChoice = !extraParms;
		try {

			GridLayout layout = new GridLayout();
			layout.numColumns = 3;
			layout.makeColumnsEqualWidth = false;
			layout.horizontalSpacing = 10;
			layout.verticalSpacing = 15;
			setLayout(layout);

			// At this point there are no children yet, so this call only colours the composite
			// itself. The second call at the end of the constructor colours the labels.
			setBackground(parent.getBackground());
			
			// give a warning if a referencing ear project is only for the
			// WAS specific hod interop connector
			try {

				// The advisory row is built only for a project that is not a plugin or portlet
				// project, and only when the interop connector exists. It appears only when at
				// least one referencing EAR holds an interop-only file.
				if (project != null && (!StudioFunctions.isPluginProject(project) && !StudioFunctions.isPortletProject(project)) 
							&& StudioFunctions.isInteropAvailable()) {
					ArrayList earList = (ArrayList)J2eeUtils.getReferencingEarProjectList(project);
					boolean interopEarFound = false;
					// The search stops at the first EAR that qualifies. An empty list leaves the
					// flag false and adds no row.
					for (int j=0; (j < earList.size() && !interopEarFound); j++) {
						IProject earProject = (IProject)earList.get(j);
						if (StudioFunctions.containsInteropOnlyFile(earProject)) {
							interopEarFound = true;
						}
					}
						
					if (interopEarFound) {
						Composite labelComposite = new Composite(this, SWT.NONE);
						labelComposite.setBackground(parent.getBackground()); 
						GridLayout cAreaLayout = new GridLayout();
						cAreaLayout.marginWidth = 0;
						cAreaLayout.numColumns = 2;
						labelComposite.setLayout(cAreaLayout);
						GridData gridDatal = new GridData(GridData.FILL_HORIZONTAL);
						// The warning row spans all three grid columns. It sits above the host
						// name row because it is created first.
						gridDatal.horizontalSpan = 3;
						labelComposite.setLayoutData(gridDatal);
						Label l = new Label(labelComposite, SWT.LEFT);
						l.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(
								ISharedImages.IMG_OBJS_WARN_TSK));
						l.setBackground(parent.getBackground());
						GridData datal = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
						datal.widthHint = 30;
						l.setLayoutData(datal);
						Label info = new Label(labelComposite, SWT.LEFT | SWT.WRAP);
						info.setText(HatsPlugin.getString("CONN_SETTINGS_ADVISORY"));
						info.setBackground(parent.getBackground());
						datal = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
						datal.heightHint = 60;
						datal.widthHint = 500;
						info.setLayoutData(datal);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// hostname
			createLabel(this, HatsPlugin
					.getString("CONN_SETTINGS_HOST_NAME"));
			hostNameText = createText(this, "", 200, 2);
			hostNameText.addFocusListener(this);
			hostNameText.addModifyListener(this);
			// The verifier vets typed characters before modifyText sees the new host name.
			hostNameText.addVerifyListener(new HostNameVerifier());
			InfopopUtil.setHelp(hostNameText, "com.ibm.hats.doc.hats0111");

			// session type
			createLabel(this, HatsPlugin.getString("CONN_SETTINGS_SESSION_TYPE"));
			
			// The session type combo and its 16 by 16 host icon share one nested two-column
			// composite. This keeps them in a single grid cell.
			Composite composite = new Composite(this, SWT.NONE);
			
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.makeColumnsEqualWidth = false;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			GridData cData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			cData.grabExcessVerticalSpace = false;
			// With VT types, the nested composite takes one column and leaves the third for the
			// BIDI display options button. Without them, it spans both.
			if (includeVTSessionTypes) {
				cData.horizontalSpan = 1;
			} else {
				cData.horizontalSpan = 2;
			}
			composite.setLayoutData(cData);
			composite.setLayout(layout);
			composite.setBackground(parent.getBackground()); 

			sessionTypeCombo = createCombo(composite, 150, 1);
			sessionTypeCombo.addSelectionListener(this);
			InfopopUtil.setHelp(sessionTypeCombo, "com.ibm.hats.doc.hats0113");

			sessionImageLabel = new Label(composite, SWT.LEFT);
			GridData data = new GridData();
			data.widthHint = 16;
			data.heightHint = 16;
			sessionImageLabel.setLayoutData(data);
			sessionImageLabel.setBackground(parent.getBackground());
			// The icon starts blank until a session type is known. selectSessionType and
			// widgetSelected later put the 3270, 5250 or VT image here.
			loadUnknownHostImage();
			
			// BIDI display options button
			if (includeVTSessionTypes ) {
			BIDIDisplayOptionButton = new Button (this, SWT.PUSH);		
			BIDIDisplayOptionButton.setText(HatsPlugin
					.getString("CONN_SETTINGS_BIDI_DISPLAY_OPTIONS"));
			BIDIDisplayOptionButton.addSelectionListener(this);
			// The button stays hidden until a VT session type with a VT BIDI code page is in
			// effect. setConnection and setVTBidiSettingsVisibleStates decide this.
			BIDIDisplayOptionButton.setVisible(false);
			InfopopUtil.setHelp(BIDIDisplayOptionButton, "com.ibm.hats.doc.hats2308");
			}
			// port
			createLabel(this, HatsPlugin
					.getString("CONN_SETTINGS_PORT"));
			portText = createText(this, "", 75, 2);
			portText.addFocusListener(this);
			portText.addModifyListener(this);
			// The verifier limits what can be typed into the port field. keyPressed on the same
			// field records that the user chose the port.
			portText.addVerifyListener(new IntegerVerifier(false, true));
			portText.addKeyListener(this);
			InfopopUtil.setHelp(portText, "com.ibm.hats.doc.hats0112");

			// code page
			createLabel(this, HatsPlugin
					.getString("CONN_SETTINGS_CODE_PAGE"));
			codePageCombo = createCombo(this, 450, 2);
			codePageCombo.addSelectionListener(this);
			InfopopUtil.setHelp(codePageCombo, "com.ibm.hats.doc.hats0114");

			// screen size
			createLabel(this, HatsPlugin
					.getString("CONN_SETTINGS_SCREEN_SIZE"));
			screenSizeCombo = createCombo(this, 75, 2);
			screenSizeCombo.addSelectionListener(this);
			InfopopUtil.setHelp(screenSizeCombo, "com.ibm.hats.doc.hats0115");

			if (project != null) {			
				// The check box spans two columns and the simulation combo one, so they share a
				// single grid row.
				useHostSimulationTrace = createCheckBox(this,
						HatsPlugin
								.getString("CONN_SETTINGS_USE_HOST_SIMULATION_TRACE"));
				
				GridData layoutData6 = new GridData();
	    		layoutData6.horizontalSpan = 2;
				useHostSimulationTrace.setLayoutData(layoutData6);
				useHostSimulationTrace.setBackground(parent.getBackground());		
				useHostSimulationTrace.addSelectionListener(this);
				InfopopUtil.setHelp(useHostSimulationTrace, "com.ibm.hats.doc.hats4913");
				
				hostSimulationsCombo = createCombo(this, 200, 1);
				hostSimulationsCombo.addSelectionListener(this);
				// The combo stays disabled until the trace check box is selected;
				// updateSimulationSelectionState keeps the two in step.
				hostSimulationsCombo.setEnabled(false);
				InfopopUtil.setHelp(hostSimulationsCombo, "com.ibm.hats.doc.hats4914");			
			}
			
			// BIDI support
			// enable screen reverse Non-customized
			enableScrRevNonncustomCheck = createCheckBox(this,
					HatsPlugin
							.getString("CONN_SETTINGS_ENABLE_SCREEN_REV_NONCUSTOMIZED"));
			
			enableScrRevNonncustomCheck.setBackground(parent.getBackground());		
			GridData layoutData4 = new GridData();
			layoutData4.horizontalSpan = 3;
			enableScrRevNonncustomCheck.setLayoutData(layoutData4);
			// The BIDI check boxes start hidden and checked. setConnection and
			// setBidiCheckboxVisibleStates show them only for particular code pages and overwrite
			// their state from the connection.
			enableScrRevNonncustomCheck.setVisible(false);
			enableScrRevNonncustomCheck.addSelectionListener(this); 
			enableScrRevNonncustomCheck.setSelection(true);
			InfopopUtil.setHelp(enableScrRevNonncustomCheck,
					"com.ibm.hats.doc.hats0118");

			// enable screen reverse Customized
			enableScrRevCustomCheck = createCheckBox(this,
					HatsPlugin
							.getString("CONN_SETTINGS_ENABLE_SCREEN_REV_CUSTOMIZED"));
			
			enableScrRevCustomCheck.setBackground(parent.getBackground());
			GridData layoutData6 = new GridData();
			layoutData6.horizontalSpan = 3;
			enableScrRevCustomCheck.setLayoutData(layoutData6);
			enableScrRevCustomCheck.setVisible(false);
			enableScrRevCustomCheck.addSelectionListener(this); 
			enableScrRevCustomCheck.setSelection(true);
			InfopopUtil.setHelp(enableScrRevCustomCheck,
					"com.ibm.hats.doc.hats0119");
			
			// disable Pwd field shaping
			disableFldShapeCheck = createCheckBox(this,
					HatsPlugin
							.getString("CONN_SETTINGS_DISABLE_FLIELD_SHAPE"));

			GridData layoutData5 = new GridData();
			layoutData5.horizontalSpan = 3;
			disableFldShapeCheck.setLayoutData(layoutData5);
			disableFldShapeCheck.setBackground(parent.getBackground()); 
			disableFldShapeCheck.setSelection(false);
			disableFldShapeCheck.addSelectionListener(this); 
			// This check box starts hidden and is shown only when the selected code page is 420;
			// see setDisablePwdFldCheckboxVisibleStates.
			disableFldShapeCheck.setVisible(false);
			InfopopUtil.setHelp(disableFldShapeCheck,
					"com.ibm.hats.doc.hats0120");

			GridData layoutData7 = new GridData();
			layoutData7.horizontalSpan = 3;
			disableNumSwapCheck = createCheckBox( this, HatsPlugin.getString( "CONNECTION_DISABLE_NUMSWAP" ) );
			disableNumSwapCheck.setLayoutData(layoutData7);
			disableNumSwapCheck.setBackground(parent.getBackground()); 
			disableNumSwapCheck.setSelection(false);
			disableNumSwapCheck.addSelectionListener(this); 
			// This check box is shown only for code page 420, by setConnection and
			// codePageComboSelected.
			disableNumSwapCheck.setVisible(false);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Now that the labels exist, the overridden setBackground passes the parent colour on to
		// them.
		setBackground(parent.getBackground());
	}

	
	/**
	 * Changes only the field. Controls that depend on the project, such as the host simulation
	 * ones, are decided at construction and are not created or removed here.
	 */
	public void setProject (IProject project) {
		this.project=project;
	}

	/**
	 * Fills the simulation combo from v and selects the connection's saved trace, falling back to
	 * the most recently modified simulation for this connection. It needs myConnection set and a
	 * project given, since it uses both simulation controls.
	 */
	public void updateSimulationList(Vector v) {
		String simulationName = myConnection.getHostSimulationName();
		useHostSimulationTrace.setSelection(myConnection.useHostSimulationTrace());
		hostSimulationsCombo.setEnabled(useHostSimulationTrace.getSelection());
		hostSimulationsCombo.removeAll();
		if ("".equals(simulationName)) {
			simulationName = StudioFunctions.getLastModifiedSimulation(project, myConnection.getName());
		}
		// Items are added in the same order as v, so index i in the combo matches v.get(i). In a
		// BIDI locale the shown text is processed for display, but the match below is done against
		// the raw name.
		for (int i = 0; i < v.size(); i++) {
			if (StudioFunctions.isBidiLocale())
	        {
	            hostSimulationsCombo.add(TextProcessor.process((String) v.get(i), StudioFunctions.PATH_DELIMITERS));
	        }
	        else
	        {
	        	hostSimulationsCombo.add((String) v.get(i));
	        }

			if (simulationName.equals((String) v.get(i))) {
				hostSimulationsCombo.select(i);
			}
		}
		// This branch runs when there is no name, or when the name matched no entry. Then the
		// stored name is cleared, the trace is unchecked with a PROP_HOST_SIMULATION_NAME event,
		// and the first entry is shown.
		if ("".equals(simulationName) || !"".equals(simulationName)
				&& hostSimulationsCombo.getSelectionIndex() == -1) {
			if (hostSimulationsCombo.getSelectionIndex() == -1) {
				myConnection.setHostSimulationName("");
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROP_HOST_SIMULATION_NAME, myConnection,
						myConnection));
				useHostSimulationTrace.setSelection(false);
			}
			hostSimulationsCombo.select(0);
		}
		// The trace can only be turned on when at least one simulation exists. The state is then
		// applied without firing events, because the model was already updated above.
		useHostSimulationTrace.setEnabled(hostSimulationsCombo
				.getItemCount() > 0);
		updateSimulationSelectionState(useHostSimulationTrace.getSelection(), false);
	}

	/**
	 * Public entry point that applies the trace check box state and tells listeners about both the
	 * flag and the name.
	 */
	public void updateSimulationSelectionState() {
		updateSimulationSelectionState(useHostSimulationTrace.getSelection(), true);
	}

	/**
	 * While a simulation trace is in use, the live connection fields are disabled and only the
	 * simulation combo can be edited; turning it off reverses this.
	 */
	private void updateSimulationSelectionState(boolean useSimulation, boolean fireEvent) {
		hostSimulationsCombo.setEnabled(useSimulation);
		hostNameText.setEnabled(!useSimulation);
		portText.setEnabled(!useSimulation);
		sessionTypeCombo.setEnabled(!useSimulation);
		codePageCombo.setEnabled(!useSimulation);
		screenSizeCombo.setEnabled(!useSimulation);
		myConnection.setUseHostSimulationTrace(useHostSimulationTrace
				.getSelection());
		// With no selection the name becomes empty. In a BIDI locale the display text is
		// deprocessed, so the model holds the plain name that was listed.
		String simulationName = hostSimulationsCombo.getSelectionIndex()>=0?hostSimulationsCombo.getItem( hostSimulationsCombo.getSelectionIndex() ):"";
        if (StudioFunctions.isBidiLocale())
        {
        	simulationName = TextProcessor.deprocess(simulationName);           
        }
		myConnection.setHostSimulationName( simulationName);
		if (fireEvent) {
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_USE_HOST_SIMULATION_TRACE, myConnection,
					myConnection));
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_HOST_SIMULATION_NAME, myConnection,
					myConnection));
		}
	}

	/**
	 * Binds myConn and rebuilds every control from it, filling in defaults on the connection when
	 * fields are empty. It also runs again from updateSessionTypes after a reset. The assignment
	 * must come before any setText call, because modifyText writes into myConnection.
	 */
	public void setConnection(HodPoolSpec myConn) {
		
		this.myConnection = myConn;
		
		Vector v = null;
		if (project != null) {
			HatsPlugin.getDefault().getResourceLoader();
			HatsResourceCache.getApplication(project);
			myConnection.getName();
		}
		String sessionType = myConnection.getSessionType();
		// The placeholder entry is kept only while the stored session type is the placeholder text
		// itself.
		if (!sessionType.equals(HatsPlugin.getString("CONN_SETTINGS_CHOOSE"))) {
			includeForcedChoice = false;
		}

		String[] temp = CommonFunctions.getSessionTypeDescriptions();
		if (includeForcedChoice) { // the "choose" placeholder leads the list
			String[] withChoice = new String[temp.length + 1];
			withChoice[0] = HatsPlugin.getString("CONN_SETTINGS_CHOOSE");
			System.arraycopy(temp, 0, withChoice, 1, temp.length);
			temp = withChoice;
		}
		String[] validSessionTypes = temp;
		
		// Filtering copies the kept descriptions into the front of the same array. toArray(T[])
		// sets the slot after the last copied entry to null, and loadCombo stops at the first
		// null, so leftover entries after it are not shown.
		if ((!includeVTSessionTypes) || (!include5250WSessionType)) {
			Vector okTypes = new Vector();

			for (int i = 0; i < temp.length; i++) {
				String sessionDesc = temp[i];
				// VT types are found by the "VT" prefix of their description, and the 5250W type
				// by an exact description match.
				boolean isVT = sessionDesc.startsWith("VT");
				boolean is5250W = sessionDesc.equals("5250W");
				if ((isVT || is5250W)
						&& ((isVT && !includeVTSessionTypes) || (is5250W && !include5250WSessionType))) {
					continue;
				}
				okTypes.add(sessionDesc);
			}
			okTypes.toArray(validSessionTypes);
		}
		sessionTypeCombo.removeAll();
		loadCombo(sessionTypeCombo, validSessionTypes);
		
		myConn.getHodConnSpec();

		myConnection.getHostName();
		if (myConnection.getHostName() != null) {
			// Setting text here fires modifyText, which stores the host name on myConnection and
			// sends PROP_HOST_NAME.
			hostNameText.setText(myConnection.getHostName());
		} else {
			hostNameText.setText("");
		}

		// The port is shown as text with string concatenation. This also fires modifyText, which
		// checks the value and writes it back when it is valid.
		portText.setText(myConnection.getPort()+"");

		// An empty stored session type is replaced with "1" on the connection itself, so the rest
		// of this method and the screen size lookup see a concrete type.
		if (sessionType.equals("")) {
			sessionType = "1";
			myConnection.setSessionType(sessionType);
		}
		
		// With the placeholder chosen, the fields that depend on the session type are disabled.
		// Index 0 is selected because setConnection puts the placeholder at the top of the list.
		if (sessionType.equals(HatsPlugin.getString("CONN_SETTINGS_CHOOSE"))) {
			loadUnknownHostImage();
			portText.setEnabled(false);
			codePageCombo.setEnabled(false);
			screenSizeCombo.setEnabled(false);
			sessionTypeCombo.select(0);
		} else {
			loadCombo(codePageCombo, CommonFunctions
					.getCodePageDescriptions(sessionType));
			// Selecting the session type comes before loadAndSetCodePageCombo and
			// loadAndSetScreenSizeCombo, because both return an empty list when no session type is
			// selected.
			selectSessionType(sessionType);
			
			// codepage
			if (myConnection.getCodePage().equals("")
					|| myConnection.getCodePageKey().equals("")) {
				if (myConnection.getSessionType().equals("3")) {
					myConnection.setCodePage("1100");
					myConnection.setCodePageKey("KEY_DEC_MULT");
				}else {
					myConnection.setCodePage("037");
					myConnection.setCodePageKey("KEY_US");
				}
			}
			
			// The stored code and key are turned into a description, which is then selected by
			// exact text match in the rebuilt combo.
			loadAndSetCodePageCombo(CommonFunctions
					.getCodePageDescriptionFromCodeAndKey(myConnection
							.getCodePage(), myConnection.getCodePageKey()));
			
			// screen size
			if (myConnection.getScreenSize().equals("")) {
				myConnection.setScreenSize("2");
			}
			loadAndSetScreenSizeCombo(CommonFunctions
					.getScreenSizeDescription(myConnection.getScreenSize()));
			
			// The simulation controls exist only when a project was given. With no simulations,
			// both controls are disabled instead of filled.
			if (project != null) {
				// Host Simulation Settings Begin
				myConnection.useHostSimulationTrace();
				// hostSimulationTrace settings
				myConnection.getHostSimulationName();
				v = StudioFunctions.getHostSimulations(project);
				if (v.size() > 0) {
					updateSimulationList(v);
				} else {
					if (useHostSimulationTrace != null)
						useHostSimulationTrace.setEnabled(false);
					if (hostSimulationsCombo != null)
						hostSimulationsCombo.setEnabled(false);
				}
				// Host Simulation Settings End			
			}
		}

		// BIDI settings
		setBidiCheckboxVisibleStates(false);
		setBidiCheckboxEnableStates();
		String enableScreenReverse = myConnection.getEnableScrRev();
		
		// Without a project, both boxes are checked and "Customized" is written and announced.
		// With a project, the stored value picks the boxes: "Non-customized" checks only the
		// first, "Customized" checks both without writing, and anything else clears both and
		// stores NOT_SET with an event.
		if (project == null) {
			setBidiCheckboxSelectionStates(true, true);
		} else if (enableScreenReverse.equals(NON_CUSTOMIZED)) {
			enableScrRevNonncustomCheck.setSelection(true);
			enableScrRevCustomCheck.setSelection(false);
		} else if (enableScreenReverse.equals(CUSTOMIZED)) {
			setBidiCheckboxSelectionStates(true, false);
		} else {
			setBidiCheckboxSelectionStates(false, true);
		}

		// Disable param passwd shaping
		setDisablePwdFldCheckboxVisibleStates();			
		String disableFieldShape = myConnection.getDisableFldShp();
		// Only the exact string "true" checks the box, so any other stored value, including empty,
		// leaves it unchecked.
		if ( disableFieldShape.equals("true")) {
			disableFldShapeCheck.setSelection(true);
		} else {
			disableFldShapeCheck.setSelection(false);
		}

		// Display BIDI button when doing VT session and bidi code page		
		if(BIDIDisplayOptionButton != null && isVTBIDICodePage( myConnection.getCodePage() ) &&  isVTSessionType( myConnection.getSessionType()))
			BIDIDisplayOptionButton.setVisible(true);	

		initialized = true;

		// The Hindi numeric swap box is shown only for code page 420. For other pages it is hidden
		// and unchecked without changing the stored value.
		if (myConnection.getCodePage().equals( "420" )) {
			String status =  myConnection.getDisableNumericSwapForHindiNumbers();
			disableNumSwapCheck.setVisible(true);
			disableNumSwapCheck.setSelection( status.equalsIgnoreCase("true") );
		} else {
			disableNumSwapCheck.setSelection( false );
			disableNumSwapCheck. setVisible( false );
		}
	}

	/**
	 * Sets both screen reverse boxes to isChecked and enables the Customized box only when it is
	 * checked. When isUpdate is true it also writes "Customized" or NOT_SET to the connection and
	 * fires ENABLE_SCR_REV.
	 */
	private void setBidiCheckboxSelectionStates(boolean isChecked,
			boolean isUpdate) {
		enableScrRevCustomCheck.setSelection(isChecked);
		enableScrRevNonncustomCheck.setSelection(isChecked);
		enableScrRevCustomCheck.setEnabled(isChecked);
		if(isUpdate){
			myConnection.setEnableScrRev(isChecked ? CUSTOMIZED : NOT_SET);
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					ENABLE_SCR_REV, myConnection, myConnection));
		}
	}
	
	// Refresh Customized checkbox's status based on Non-customized checkbox selection changes
	private void setBidiCheckboxEnableStates() {
		// The Customized option only makes sense on top of screen reversal, so clearing the
		// Non-customized box also clears and disables it.
		boolean selection = enableScrRevNonncustomCheck.getSelection();
		enableScrRevCustomCheck.setEnabled(selection);
		if(!selection)
			enableScrRevCustomCheck.setSelection(false);		
	}
	
	/**
	 * The screen reverse boxes are shown only for code pages 420, 424 and 803, and nothing changes
	 * when no code page is selected. When setDefaultValue is true, other pages reset the stored
	 * value to NOT_SET, and these pages on a 3270 session default it to "Customized".
	 */
	private void setBidiCheckboxVisibleStates(boolean setDefaultValue) {
		// The combo's data is the normalized session type that loadAndSetCodePageCombo used to
		// build the list, so index lookups resolve against that same list.
		if (codePageCombo.getSelectionIndex() != -1) {
			String codePageValue = CommonFunctions
					.getCodePageFromIndex((String) codePageCombo
							.getData(), codePageCombo
							.getSelectionIndex());
			if (!(codePageValue.equals("420")
					|| codePageValue.equals("424") || codePageValue
					.equals("803"))) {
				enableScrRevNonncustomCheck.setVisible(false);
				enableScrRevCustomCheck.setVisible(false);
				if (setDefaultValue) {
					myConnection.setEnableScrRev(NOT_SET);
					firePropertyChangeEvent(new PropertyChangeEvent(this,
							ENABLE_SCR_REV, myConnection, myConnection));
				}
			} else {
				enableScrRevNonncustomCheck.setVisible(true);
				enableScrRevCustomCheck.setVisible(true);
				if (setDefaultValue && (sessionTypeCombo.getText().indexOf("3270") != -1) ) {
					setBidiCheckboxSelectionStates(true, false);
					myConnection.setEnableScrRev(CUSTOMIZED);
					firePropertyChangeEvent(new PropertyChangeEvent(this,
								ENABLE_SCR_REV, myConnection,
								myConnection));
				}
			}
		}
	}
	
	/**
	 * The field shaping box appears only for code page 420. For any other code page the stored
	 * value is cleared and DISABLE_FLD_SHP fired, so a setting from an earlier page does not
	 * remain.
	 */
	private void setDisablePwdFldCheckboxVisibleStates() {
		if (codePageCombo.getSelectionIndex() != -1) {
			String codePageValue = CommonFunctions
			.getCodePageFromIndex((String) codePageCombo
					.getData(), codePageCombo
					.getSelectionIndex());

			if (codePageValue.equals("420")) {
				disableFldShapeCheck.setVisible(true);
			}else {
				disableFldShapeCheck.setVisible(false);
				myConnection.setDisableFldShp("");
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						DISABLE_FLD_SHP, myConnection,
						myConnection));
			}
		}
	}
	
	/**
	 * Shows the BIDI display options button only for a VT session with a VT BIDI code page.
	 * Whenever both combos have a selection, it also clears the four display options, so options
	 * picked in the dialog are dropped on any later session type or code page change. Callers must
	 * include VT types, or the button is null.
	 */
	private void setVTBidiSettingsVisibleStates() {
        if ((sessionTypeCombo.getSelectionIndex() != -1)
                && (codePageCombo.getSelectionIndex() != -1)) {
            String currentSessionTypeCode = CommonFunctions
                    .getSessionTypeCode(sessionTypeCombo.getText());
            String currentCodePageValue = CommonFunctions
                    .getCodePageFromIndex((String) codePageCombo
                            .getData(), codePageCombo.getSelectionIndex());

            if (isVTSessionType(currentSessionTypeCode)
				&& isVTBIDICodePage(currentCodePageValue) ) {
				BIDIDisplayOptionButton.setVisible(true);
        
            } else {
                BIDIDisplayOptionButton.setVisible(false);
            }
            myConnection.setTextTypeDisp("");
            myConnection.setCursorDir("");
            myConnection.setSmartOrdering("");
            myConnection.setCharAttrs("");
        }
    }

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, 256);
		label.setText(text);
		return label;
	}

	private Text createText(Composite parent, String text, int width,
			int numCells) {
		// A bordered single-line field. horizontalSpan sets how many of the three grid columns it
		// covers, and widthHint gives its preferred width.
		Text textField = new Text(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL);
		textField.setText(text);
		GridData gridData = new GridData();
		gridData.horizontalSpan = numCells;
		gridData.widthHint = width;

		textField.setLayoutData(gridData);

		return textField;
	}
	
	private Combo createCombo(Composite parent, int width, int numCells) {
		return createCombo(parent,null,width,numCells);
	}
	
	/**
	 * Read-only, so users can only pick listed values. A width of -1 leaves the width to the
	 * layout. Loading stops at the first null entry.
	 */
	private Combo createCombo(Composite parent, String[] list, int width,
			int numCells) {
		
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
	
		if (list != null) {
			for (int i = 0; i < list.length && list[i] != null; i++) {
				combo.add(list[i]);
			}
		}
		GridData gridData = new GridData();
		gridData.horizontalSpan = numCells;
		if (width != -1) {
			gridData.widthHint = width;
		}
		combo.setLayoutData(gridData);
		
		return combo;
	}

	/**
	 * Appends without clearing, so callers call removeAll first to avoid duplicates. Stopping at
	 * the first null lets a partly filled array, such as one filtered with toArray, be passed
	 * whole.
	 */
	private void loadCombo(Combo combo, String[] list) {
		if (list != null) {
			for (int i = 0; i < list.length && list[i] != null; i++) {
				combo.add(list[i]);
			}
		}
	}

	/**
	 * Selects the first item whose text equals val exactly, including case. When there is no
	 * match, or val is null, nothing is selected; after removeAll that leaves getSelectionIndex at
	 * -1, which callers test to choose a fallback.
	 */
	private void setComboValue(Combo combo, String val) {
		combo.clearSelection();
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (combo.getItem(i).equals(val)) {
				combo.select(i);
				break;
			}
		}
	}

	/**
	 * Only direct Label children take the colour. Check boxes set their own background, and nested
	 * composites are coloured separately.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] controls = getChildren();
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof Label)
				controls[i].setBackground(c);
		}
	}

	/*
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		// Session type selection maps the chosen code onto the stored form. For example, 128
		// becomes type 1 with enhanced set, 129 becomes type 2 with WF enabled when 5250W is
		// allowed, and 427, 428, 100 and 52 become type 3 with VT terminal type 1 to 4. The code
		// page, screen size and port lists are then rebuilt.
		if (event.getSource() == sessionTypeCombo) {
			if (isValidSessionType()) {
				try {
					String sessionType = CommonFunctions
							.getSessionTypeCode(sessionTypeCombo.getText());
					String oldValue = CommonFunctions
							.getSessionTypeCode(sessionType);
					String VTTerminalType = "1";
					enhanced=false;
					wfEnabled=false;
					if (sessionType.equals("128")) {
						sessionType = "1";
						enhanced=true;
						loadTN3270Image();
						// Choosing a 3270 type checks both screen reverse boxes and stores
						// "Customized". Choosing a 5250 type clears them and stores NOT_SET.
						setBidiCheckboxSelectionStates(true, true);
					} else if (sessionType.equals("1")) {
						enhanced=false;
						loadTN3270Image();
						setBidiCheckboxSelectionStates(true, true);
					} else if (sessionType.equals("2")
							|| (sessionType.equals("129") && !include5250WSessionType)) {
						wfEnabled=false;
						loadTN5250Image();
						setBidiCheckboxSelectionStates(false, true);
					} else if (sessionType.equals("129")) {
						sessionType = "2";
						wfEnabled=true;
						loadTN5250Image();
						setBidiCheckboxSelectionStates(false, true);
					} else if (sessionType.equals("427")) {
						sessionType = "3";
						VTTerminalType = "1";
					} else if (sessionType.equals("428")) {
						sessionType = "3";
						VTTerminalType = "2";
					} else if (sessionType.equals("100")) {
						sessionType = "3";
						VTTerminalType = "3";
					} else if (sessionType.equals("52")) {
						sessionType = "3";
						VTTerminalType = "4";
					}
					
					// Verify that a valid session type change is to be done
					boolean okToChangeSessionType = true; 
					// VT is refused for the application's default connection. An information
					// dialog is shown and the combo goes back to the connection's current type.
					// Any other connection gets print support turned off and the VT icon.
					if (sessionType.equals("3") && (project != null)) {
						HatsPlugin.getDefault().getResourceLoader();
						Application app = HatsResourceCache.getApplication(project);
						if (app != null) {
							String defaultName = app.getDefaultHostConnectionName();
							String testName = myConnection.getName();
							if (testName.equals(defaultName)) {
								MessageDialog.openInformation(getShell(), HatsPlugin
										.getString("CONN_SETTINGS_DEFAULT_ERROR"),
										HatsPlugin
										.getString(
														"CONN_SETTINGS_EXPLAIN_INVALID_SESSION",
														defaultName));
								okToChangeSessionType = false;
								selectSessionType(myConnection.getSessionType());
							} else {
								myConnection.setPrintSupportEnabled(false);
								loadVTImage();
							}
						}
					}

					if (okToChangeSessionType) {
						// The session type is stored before the lists are rebuilt, because
						// loadAndSetScreenSizeCombo asks Session for the sizes of myConnection's
						// session type.
						myConnection.setSessionType(sessionType);
						myConnection.setEnhanced( enhanced );
						myConnection.setWfEnabled( wfEnabled );
						myConnection.getHodConnSpec().setVTTerminalType(VTTerminalType);
						myConnection.setPrintSupportEnabled(false);
						portText.setEnabled(true);

						String prevValue = null;
						if (codePageCombo.getSelectionIndex() != -1) {
							prevValue = codePageCombo.getText();
						}
						loadAndSetCodePageCombo(prevValue);
						
						// If we didn't get a valid selection then use the session type default code page.
						if ((codePageCombo.getSelectionIndex() == -1) && (codePageCombo.getItemCount() > 0)) {
				            String[] defaults = CommonFunctions.getDefaultCodePage(sessionType);
				            String desc = CommonFunctions.getCodePageDescriptionFromCodeAndKey(defaults[0],defaults[1]);
							setComboValue(codePageCombo,desc); 							
							codePageComboSelected();
						}
						prevValue = null;
						if (screenSizeCombo.getSelectionIndex() != -1) {
							prevValue = screenSizeCombo.getText();
				            // The screen size text is deprocessed here because
				            // loadAndSetScreenSizeCombo processes the value again in a BIDI locale
				            // before matching. Processing it twice would stop it matching any
				            // item.
				            if (StudioFunctions.isBidiLocale())
				            {
				                prevValue = TextProcessor.deprocess(prevValue);
				            }
						}
						loadAndSetScreenSizeCombo(prevValue);
						// If we didn't get a valid selection then select the first combo item
						if ((screenSizeCombo.getSelectionIndex() == -1) && (screenSizeCombo.getItemCount() > 0)) {
							screenSizeCombo.select(0);
							screenSizeComboSelected();
						}
						// Unless the user typed a port, switching type resets it: 4004 for 5250
						// with WF enabled, 23 otherwise. setText also fires modifyText, which
						// validates and stores the port.
						if (!userSuppliedPort) {
							if (sessionType.equals("2") && wfEnabled) {
								portText.setText("4004");
							} else {
								portText.setText("23");
							}
							myConnection.setPort( portText.getText() );
							firePropertyChangeEvent(new PropertyChangeEvent(this,PROP_PORT,null, portText
									.getText()));
						}
						
						if (sessionType.equals("2") && wfEnabled) {
							// The WF requirements note is shown until the user ticks the dialog's
							// toggle. The toggle state is saved to the preference store under
							// NO_SHOW_WF_REQUIREMENTS.
							if (!HatsPlugin.getDefault().getPreferenceStore()
									.getBoolean("NO_SHOW_WF_REQUIREMENTS")) {
								MessageDialogWithToggle dialog = new MessageDialogWithToggle(
										null,
										HatsPlugin.getString("CONN_SETTINGS_5250W_CONFIRM_TITLE"),
										HatsPlugin.getImage("images/hats.gif"),
										HatsPlugin.getString("CONN_SETTINGS_5250W_CONFIRM") + "\n\n" + 
										HatsPlugin.getString("CONN_SETTINGS_5250W_DEFAULT_PORT_NOTE", "4004"),
										2,
										new String[] {HatsPlugin.getString("OK_button")},
										0,
										HatsPlugin.getString("NO_SHOW_MESSAGE_AGAIN"),
										false);
								dialog.open();
								HatsPlugin.getDefault().getPreferenceStore()
										.setValue("NO_SHOW_WF_REQUIREMENTS",
												dialog.getToggleState());
							}
						}
		
		
						firePropertyChangeEvent(new PropertyChangeEvent(this,
								PROP_SESSION_TYPE, oldValue, myConnection));
					}
					else {
						selectSessionType(myConnection.getSessionType());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (includeVTSessionTypes) {
					setVTBidiSettingsVisibleStates();					
				}
			} else {
				loadUnknownHostImage();
				portText.setEnabled(false);
				codePageCombo.setEnabled(false);
				screenSizeCombo.setEnabled(false);
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROP_SESSION_TYPE, null, myConnection));
			}
		} else if (event.getSource() == codePageCombo) {
			codePageComboSelected();
            if (includeVTSessionTypes) {
                setVTBidiSettingsVisibleStates();	
            }
		} else if (event.getSource() == screenSizeCombo) {
			screenSizeComboSelected();
		} else if (event.getSource() == enableScrRevNonncustomCheck) {
			// Unchecking Non-customized also clears and disables Customized. The stored value
			// follows the Non-customized box: "Non-customized" when checked, NOT_SET when not.
			setBidiCheckboxEnableStates();
			myConnection
					.setEnableScrRev(enableScrRevNonncustomCheck.getSelection() ? NON_CUSTOMIZED : NOT_SET);
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					ENABLE_SCR_REV, myConnection, myConnection));	
		} else if (event.getSource() == enableScrRevCustomCheck) {
			// With Non-customized on, the Customized box toggles the stored value between
			// "Customized" and "Non-customized".
			myConnection.setEnableScrRev(enableScrRevCustomCheck.getSelection() ? CUSTOMIZED : NON_CUSTOMIZED );
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					ENABLE_SCR_REV, myConnection, myConnection)); 
		} else if (event.getSource() == disableFldShapeCheck) {
			myConnection
			.setDisableFldShp(disableFldShapeCheck.getSelection() ? "true" : "false");  //no translatable
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					DISABLE_FLD_SHP, myConnection, myConnection));		
		} else if (event.getSource() == disableNumSwapCheck) {
			myConnection
				.setDisableNumericSwapForHindiNumbers(disableNumSwapCheck.getSelection() ? "true" : "false"); 
		  firePropertyChangeEvent( new PropertyChangeEvent( this, DISABLE_NumSwap_Submit, myConnection, myConnection) );	
		}
		else if (event.getSource() == BIDIDisplayOptionButton) {
			CommonFunctions
					.getSessionTypeCode(sessionTypeCombo.getText());
			CommonFunctions
					.getCodePageFromIndex((String) codePageCombo
							.getData(), codePageCombo.getSelectionIndex());
			BIDIDisplayOptionsDialog dialog = new BIDIDisplayOptionsDialog(
					getShell(), HatsPlugin
							.getString("CONN_SETTINGS_BIDI_DISPLAY_OPTIONS"),
					myConnection);
			// The four VT display options are copied back only when the dialog ends with OK.
			// Cancelling leaves the connection unchanged, and one "textTypeDisp" event covers all
			// four.
			if (dialog.open() == Dialog.OK) {
				myConnection.setTextTypeDisp(dialog.getTextTypeDisp());
				myConnection.setCursorDir(dialog.getCursorDir());
				myConnection.setSmartOrdering(dialog.getSmartOrdering());
				myConnection.setCharAttrs(dialog.getCharAttrs());
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						"textTypeDisp", myConnection, myConnection));
			}

		} else if (event.getSource() == useHostSimulationTrace) {
			boolean useSimulation = ((Button) event.getSource())
					.getSelection();
			updateSimulationSelectionState(useSimulation, true);
            myConnection.setUseHostSimulationTrace(useHostSimulationTrace
                    .getSelection());
            if (StudioFunctions.isBidiLocale())
            {
                myConnection.setHostSimulationName(TextProcessor
                        .deprocess(hostSimulationsCombo.getItem(hostSimulationsCombo
                                .getSelectionIndex())));
            }
            else
            {
				myConnection
						.setHostSimulationName(hostSimulationsCombo.getItem(hostSimulationsCombo
								.getSelectionIndex()));
            }
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_USE_HOST_SIMULATION_TRACE, myConnection,
					myConnection));
		} else if (event.getSource() == hostSimulationsCombo) {
            if (StudioFunctions.isBidiLocale())
            {
                myConnection.setHostSimulationName(TextProcessor
                        .deprocess(hostSimulationsCombo.getItem(hostSimulationsCombo
                                .getSelectionIndex())));
            }
            else
            {
                myConnection.setHostSimulationName(hostSimulationsCombo.getItem(hostSimulationsCombo
						.getSelectionIndex()));
            }
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					PROP_HOST_SIMULATION_NAME, myConnection,
					myConnection));
		}
	}
	
    /**
     * Handler for a selection in the Code Page combo box.
     */
	private void codePageComboSelected() {
        String oldValue = "null";
        if ((myConnection.getCodePage() != "")
                && (myConnection.getCodePageKey() != ""))
        {
            oldValue = CommonFunctions
                    .getCodePageDescriptionFromCodeAndKey(myConnection
                            .getCodePage(), myConnection
                            .getCodePageKey());
        }
		codePageCombo.getText();
		myConnection
				.setCodePage(CommonFunctions
						.getCodePageFromIndex((String) codePageCombo
								.getData(), codePageCombo
								.getSelectionIndex()));
		myConnection.setCodePageKey(CommonFunctions
				.getCodePageKeyFromIndex((String) codePageCombo
						.getData(), codePageCombo.getSelectionIndex()));
		// The old value is a description string or the text "null", while the new value is the
		// connection object, so listeners should read the connection and not compare the two.
		firePropertyChangeEvent(new PropertyChangeEvent(this,
				PROP_CODE_PAGE, oldValue, myConnection));
		// Running with defaults enabled means changing the code page can rewrite the stored screen
		// reverse and field shaping settings as well.
		setBidiCheckboxVisibleStates(true);
		setDisablePwdFldCheckboxVisibleStates();
		
		if ( (codePageCombo.getSelectionIndex() != -1) && 
			 myConnection.getCodePage().equals( "420" )) 
		{
			disableNumSwapCheck.setVisible(true);
		}
		else
		{
			disableNumSwapCheck.setVisible(false);
		}		
		
	}

    /**
     * Handler for a selection in the screen size combo box.
     */
	private void screenSizeComboSelected() {
        String oldValue = "null";
        if (myConnection.getScreenSize() != "") {
            CommonFunctions.getScreenSizeCode(myConnection
                    .getScreenSize());
        }
		if (StudioFunctions.isBidiLocale())
		{
			myConnection
			.setScreenSize(CommonFunctions
					.getScreenSizeCode(TextProcessor.deprocess(screenSizeCombo
							.getText())));
		}
		else
		{
			myConnection
			.setScreenSize(CommonFunctions
					.getScreenSizeCode(screenSizeCombo
							.getText()));
		}
		firePropertyChangeEvent(new PropertyChangeEvent(this,
				PROP_SCREEN_SIZE, oldValue, myConnection.getScreenSize()));

	}
	
	/**
	 * Clear the Code Page Combo and reload it with values appropriate
	 * to the session type selected.  Then select the code page
	 * corresponding to value.
	 *   
	 * @param value The Code Page value that should be selected.
	 */
	private void loadAndSetCodePageCombo(String value) {
		codePageCombo.removeAll();
		if (sessionTypeCombo.getSelectionIndex() != -1){
			// The combo's session code is normalized before the lookup: 128 maps to 1, 129 to 2,
			// and 428, 100 and 52 to 3. For example, "128" lists the same code pages as "1".
			String sessionType = CommonFunctions.getSessionTypeCode(sessionTypeCombo.getText());
			if (sessionType.equals("128")) {
				sessionType = "1";
			} else if (sessionType.equals("428")
						|| sessionType.equals("100")
						|| sessionType.equals("52")) {
				sessionType = "3";
			}
			if (sessionType.equals("129")) {
				sessionType = "2";
			}
			// Store the session type used to build the list in the combo in case the session type changes
			// so that we know which list is being displayed.
			codePageCombo.setData(sessionType);
			String descs[] = CommonFunctions.getCodePageDescriptions(sessionType);			
			// When a session type has no code pages, the combo is left empty and disabled, so
			// selecting a value below finds nothing.
			if (descs == null || descs.length == 0 ) {
				// There are no codepages available for this sessionType - disable the combo
				codePageCombo.setEnabled(false);
			} else{
				for (int i = 0; i < descs.length; i++) {
					codePageCombo.add(descs[i]);
				}
				codePageCombo.setEnabled(true);
			}
		} 
		// This runs even when no session type is selected. The combo is then empty, so nothing is
		// selected.
		setComboValue(codePageCombo, value);
	}

	/**
	 * Clear the Screen Size Combo and reload it with values appropriate
	 * to the session type selected.  Then select the Screen Size
	 * corresponding to value.
	 *   
	 * @param value The Screen Size that should be selected.
	 */
	private void loadAndSetScreenSizeCombo(String value) {
		screenSizeCombo.removeAll();
		if (sessionTypeCombo.getSelectionIndex() != -1) {
			// Sizes are listed in the order of getScreenSizeCodes, keeping only those Session
			// reports for the connection's session type. This is why the session type must already
			// be stored on myConnection.
			String[] supportedScreenSizes = CommonFunctions.getScreenSizeCodes();
			Vector v = new Vector();	
			Enumeration e = Session.listScreenSizes(myConnection.getSessionType());
			while (e.hasMoreElements()) {
				v.add(e.nextElement());
			}
            if (StudioFunctions.isBidiLocale())
            {
               
                for (int i = 0; i < supportedScreenSizes.length; i++) {
                    if (v.contains(supportedScreenSizes[i])) {
                        screenSizeCombo.add(TextProcessor.process(
                        		CommonFunctions.getScreenSizeDescription(supportedScreenSizes[i]),
                                        "x"));
                    }
                }
            }
            else
            {
                for (int i = 0; i < supportedScreenSizes.length; i++) {
                    if (v.contains(supportedScreenSizes[i])) {
                        screenSizeCombo.add(CommonFunctions.getScreenSizeDescription(supportedScreenSizes[i]));
                    }
                }

            }
		} 
        // BIDI display text is processed with "x" as the delimiter, the same way as the items, so
        // the selected value can match an item exactly.
        if (StudioFunctions.isBidiLocale())
        {
            // For merging "x" within the strings with their correct location.
            value = TextProcessor.process(value, "x");
        }
        setComboValue(screenSizeCombo, value);
		// The combo is enabled even when the list is empty, which undoes the lock set while the
		// placeholder session type was shown.
		screenSizeCombo.setEnabled(true);
	}
	
	private Button createCheckBox(Composite parent, String text) {
		Button b = new Button(parent, SWT.CHECK);
		b.setText(text);
		
		return b;
	}

	/**
	 * All of these validate the text currently shown in the controls, not the values stored on
	 * myConnection.
	 */
	public boolean isValidHostName() {
		return HodPoolSpec.isValidHostName(hostNameText.getText());
	}

	public String getHostName() {
		return hostNameText.getText();
	}

	public boolean isValidPort() {
		return HodPoolSpec.isValidPort(portText.getText());
	}

	public String getPort() {
		return portText.getText();
	}

	/**
	 * Returns false for an empty selection or the "choose" placeholder. widgetSelected uses this
	 * to decide between applying a type and locking the form.
	 */
	public boolean isValidSessionType() {
		String sessionType = sessionTypeCombo.getText();
		if (sessionType == null
				|| sessionType.equals("")
				|| sessionType.equals(HatsPlugin
						.getString("CONN_SETTINGS_CHOOSE"))) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the code for the shown description, such as 128 or 129, before any normalization to
	 * the stored form.
	 */
	public String getSessionType() {
		return CommonFunctions.getSessionTypeCode(sessionTypeCombo.getText());
	}	
	
	public boolean isSessionEnhanced() {
		return enhanced;
	}
	
	public boolean isSessionWfEnabled() {
		return wfEnabled;
	}
	
	public boolean isValidCodePage() {
		return HodPoolSpec.isValidCodePage(codePageCombo.getText());
	}

	/**
	 * Unlike the getters above, the code page and key come from the connection, because the combo
	 * shows only descriptions.
	 */
	public String getCodePage() {
		return myConnection.getCodePage();
	}

	public String getCodePageKey() {
		return myConnection.getCodePageKey();
	}
	
	public boolean isValidScreenSize() {
        // In a BIDI locale the shown text is deprocessed first, so validation and code lookup see
        // the same text as the screen size table.
        if (StudioFunctions.isBidiLocale())
        {
            return HodPoolSpec.isValidScreenSize(TextProcessor.deprocess(
                    screenSizeCombo.getText()));
        }
        else
        {
            return HodPoolSpec.isValidScreenSize(screenSizeCombo.getText());			
        }
	}

	public String getScreenSize() {
        if (StudioFunctions.isBidiLocale())
        {
            return CommonFunctions.getScreenSizeCode(TextProcessor.deprocess(
                    screenSizeCombo.getText()));
        }
        else
        {
			return CommonFunctions.getScreenSizeCode(screenSizeCombo.getText());
        }
	}

	/**
	 * Fires on every edit, including setText calls from setConnection and widgetSelected. The host
	 * name is always stored and announced, while a port is stored only when it is valid.
	 */
	public void modifyText(ModifyEvent event) {
		try {
			if (event.getSource() == hostNameText) {
				myConnection.setHostName(hostNameText.getText());
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROP_HOST_NAME, null, hostNameText.getText()));

			} else if (event.getSource() == portText) {
				// For an invalid port, the dialog is shown only in an editor or when VT types are
				// included. Focus goes back to the field either way, and PROP_PORT is still fired
				// with the raw text so listeners can mark the page invalid.
				if (!isValidPort()) {
					if ( StudioFunctions.isCompositeInEditor( this ) || includeVTSessionTypes )
					{
						MessageDialog.openInformation(this.getShell(),
								HatsPlugin.getString("PORT_INVALID_TITLE"),
								HatsPlugin.getString("PORT_INVALID_MESSAGE"));
					}
					portText.setFocus();
				} else {
					myConnection.setPort( portText.getText() );
				}
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						PROP_PORT, null, portText.getText()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns a stored session type back into the code shown in the combo, using the enhanced, WF
	 * and VT terminal flags on the connection, and sets the matching icon. For example, type "3"
	 * with VT terminal type "2" selects the description for "428".
	 */
	private void selectSessionType(String sessionType) {
		if ("1".equals(sessionType)) {
			loadTN3270Image();
			if (myConnection.getEnhanced()) {
				sessionType = "128";
			}
		} else if ("2".equals(sessionType)) {
			loadTN5250Image();
			if (myConnection.getWfEnabled() && include5250WSessionType) {
				sessionType = "129";
			}
		} else if ("3".equals(sessionType)) {
			loadVTImage();
			String VT = (myConnection.getHodConnSpec().getVTTerminalType());
			int vt = 0;
			// An empty or missing VT terminal type counts as 0 and falls to the default case, so
			// "3" is kept as it is.
			if (VT != null && !VT.equals("")) 
				vt = Integer.parseInt(myConnection.getHodConnSpec().getVTTerminalType());
			switch (vt) {
			case 2:
				sessionType = "428";
				break;
			case 3:
				sessionType = "100";
				break;
			case 4:
				sessionType = "52";
				break;
			default:
				break;
			}
		}
		CommonFunctions.getSessionTypeDescription(sessionType);
		setComboValue(sessionTypeCombo, CommonFunctions
				.getSessionTypeDescription(sessionType));
	}

	public void focusLost(FocusEvent event) {
	}

	/**
	 * Selecting all the host name text on focus lets typing replace the old name.
	 */
	public void focusGained(FocusEvent event) {
		if (event.getSource() == hostNameText) {
			hostNameText.selectAll();
		}
	}
	
	/**
	 * Sends keyboard focus to the host name field, which is the first input on the form.
	 */
	public boolean setFocus() {
		return hostNameText.setFocus();
	}

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}

	/**
	 * Listeners are called in turn on a snapshot of the list. An exception from one is printed and
	 * ends delivery to the rest of the listeners for that event.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		try {
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Events are passed on only when they come from an SSLComposite; events from any other source
	 * are ignored.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() instanceof SSLComposite)
			firePropertyChangeEvent(event);
	}
	
	/**
	 * Rebuilds the session type list, dropping the VT entries when restrictVT is true, and keeps
	 * the current choice if it is still listed. If it is not, the connection is reset to type "1"
	 * with the default code page and key, and setConnection rebuilds the whole form.
	 */
	public void updateSessionTypes(boolean restrictVT) {
		String[] temp = CommonFunctions.getSessionTypeDescriptions();
		String[] validSessionTypes = temp;
		
		if (restrictVT) {
			Vector okTypes = new Vector();

			for (int i = 0; i < temp.length; i++) {
				String sessionDesc = temp[i];
				if (!sessionDesc.startsWith("VT")) {
					okTypes.add(sessionDesc);
				}
			}
			// As in setConnection, the kept entries are copied into the front of the same array,
			// with a null after them that makes loadCombo stop.
			okTypes.toArray(validSessionTypes);
		}
		
		String currentSelection = sessionTypeCombo.getText();
		sessionTypeCombo.removeAll();
		loadCombo(sessionTypeCombo, validSessionTypes);
		setComboValue(sessionTypeCombo, currentSelection);
		// if the original selection was invalid then default it to the first TN value
		if (sessionTypeCombo.getSelectionIndex()==-1) {
			myConnection.setSessionType("1");
			myConnection.setCodePage( "037" );
			myConnection.setCodePageKey( "KEY_US" );
			setConnection(myConnection);
		}
	} 
	
	/**
	 * Returns true only for the five exact code strings 1134, 916, 1349, 1089 and 449. Together
	 * with isVTSessionType, it decides whether the BIDI display options button is shown.
	 */
	public boolean isVTBIDICodePage (String currentCodePageValue){
		if(currentCodePageValue.equals("1134") ||
				currentCodePageValue.equals("916") ||
				currentCodePageValue.equals("1349") ||
				currentCodePageValue.equals("1089") ||
				currentCodePageValue.equals("449") )
			return true;		
		
		return false;
	}
	
	/**
	 * Returns true only for 1089 and 449, which are also part of the isVTBIDICodePage set.
	 */
	public boolean isVTArabicCodePage (String currentCodePageValue){
		if(currentCodePageValue.equals("1089") ||
		   currentCodePageValue.equals("449") )
			return true;

		return false;
	}
	
	/**
	 * Matches both the VT terminal codes shown in the combo and the stored type "3", so either
	 * form can be passed in.
	 */
	public boolean isVTSessionType (String currentSessionTypeCode){
		if(currentSessionTypeCode.equals("427") ||
			currentSessionTypeCode.equals("428") ||
			currentSessionTypeCode.equals("100") ||
			currentSessionTypeCode.equals("52") ||
			currentSessionTypeCode.equals("3")) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Clearing the image leaves the fixed 16 by 16 cell empty, which marks a session type that is
	 * not yet chosen.
	 */
	protected void loadUnknownHostImage() {
		sessionImageLabel.setImage(null);
	}
	
	protected void loadTN3270Image() {
		sessionImageLabel.setImage(HatsPlugin.getImage("images/tn_s390.gif"));
	}
	
	protected void loadTN5250Image() {
		sessionImageLabel.setImage(HatsPlugin.getImage("images/tn_as400.gif"));
	}
	
	protected void loadVTImage() {
		sessionImageLabel.setImage(HatsPlugin.getImage("images/tn_vt.gif"));
	}


	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) 	{
		// Only real key presses set this. setText does not raise key events, so defaults written
		// by the code never count as a port the user supplied.
		if (e.getSource() == portText) {
			userSuppliedPort = true;
		}		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		// Do nothing
	}
	
	public boolean isInclude5250WSessionType() {
		return include5250WSessionType;
	}


	/**
	 * Takes effect on the next setConnection or session type selection. It does not filter a list
	 * that is already loaded.
	 */
	public void setInclude5250WSessionType(boolean include5250WSessionType) {
		this.include5250WSessionType = include5250WSessionType;
	}
	
	public boolean isMobile() {
		return isMobile;
	}

	public void setMobile(boolean isMobile) {
		this.isMobile = isMobile;
	}	

}
