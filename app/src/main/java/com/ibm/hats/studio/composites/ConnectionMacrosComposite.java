/*
 * Builds and runs a settings panel for a connection's logon and logoff macros and for how the
 * check-in screen is recognised when connection pooling is on. setConnection fills the combos from
 * the project's macros and captured screens and selects what the connection's HodLogonSpec holds.
 * widgetSelected and propertyChange write each user choice back into that same spec and then
 * notify registered listeners with a CONNECTION_EDIT event. enableCheckinButtons is the shared
 * routine that recomputes which check-in radios and combos are enabled and selected after every
 * change. setConnection must run before any handler fires, because the handlers use the cached
 * connection and spec.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodLogonSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Document;

/**
 * Serves as the selection listener for its own buttons and combos, and as the property change
 * listener for the nested criteria composite and any pooling source; the focus callbacks do
 * nothing.
 */
public class ConnectionMacrosComposite extends Composite
implements SelectionListener, FocusListener, IPropertyChangeListener, CommonConstants {

	public static final String Copyright = "© Copyright IBM Corp. 2007," + " 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ConnectionMacrosComposite";

	/**
	 * Holds the three check-in radio choices; enableCheckinButtons enables it only while pooling
	 * is on.
	 */
	private Group checkinGroup;
	private Combo logonCombo;
	private Combo screenNameCombo;
	private Combo logoffCombo;
	private Combo screenCaptureCombo;

	private Button useFirstBtn;
	private Button useSpecificBtn;
	private Button useDiffScreenRecBtn;
	private Button refreshHSCBtn;
	private Button refreshHMABtn;

	private Group screenRecGroup;
	private Label screenRecoLabel;
	private ScreenRecoCriteriaComposite recoComposite;

	/**
	 * Host screen parsed from the selected capture file in initRecoComposite.
	 */
	private HostScreen hostScreen;
	/**
	 * Recognition descriptor pushed into recoComposite; it is replaced on connection load, on
	 * capture change, in enableCheckinButtons and when criteria events arrive.
	 */
	private ECLScreenDesc screenDesc = new ECLScreenDesc();
	/**
	 * Embedded descriptor saved when the user unchecks the different-screen radio, so that
	 * checking it again restores the criteria; while non-empty, enableCheckinButtons keeps that
	 * radio enabled.
	 */
	private String lastEmbeddedScreen = "";

	/**
	 * Property name of every event this composite fires; old and new values are both the
	 * connection object, so listeners learn only that something changed.
	 */
	public static final String CONNECTION_EDIT = "ConnectionEdit";

	private ListenerList propChangeListeners = new ListenerList();
	private IProject project; 

	/**
	 * Connection being edited; set by setConnection and read by every handler.
	 */
	private HodPoolSpec myConnection;
	/**
	 * Cached logon spec of myConnection; all handlers mutate it directly.
	 */
	private HodLogonSpec myLogonSpec;

	/**
	 * Leaves project null; setProject must supply one before setConnection, because the macro and
	 * capture lookups read it.
	 */
	public ConnectionMacrosComposite(Composite parent) {
		this(parent, null);

	}
	/**
	 * Lays out three equal columns: logon combo, logoff combo and a refresh button in the first
	 * row, then the check-in group below. Any exception while building is printed and the partly
	 * built composite is kept. Inside an editor the push buttons are created flat.
	 */
	public ConnectionMacrosComposite(Composite parent, IProject currentProject) {
		super(parent, SWT.NONE);

		project= currentProject;

		boolean inEditor = StudioFunctions.isCompositeInEditor(this);
		try {
			GridLayout layout = new GridLayout();
			layout.numColumns = 3;
			layout.makeColumnsEqualWidth = true;
			layout.horizontalSpacing = 20;
			layout.verticalSpacing = 15;
			setLayout(layout);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			setLayoutData(data);

			Composite compLogon = new Composite(this, SWT.NONE);
			GridLayout gridLogonLayout = new GridLayout();
			gridLogonLayout.numColumns = 1;
			compLogon.setLayout(gridLogonLayout);
			compLogon.setBackground(parent.getBackground());
			Label infoLabel = createLabel(compLogon, HatsPlugin.getString("Macro_logon")); //$NON-NLS-1$
			infoLabel.setBackground(parent.getBackground());
			// Only the none entry exists until setConnection rebuilds the list.
			String list[] = { 
					HatsPlugin.getString("Macro_none") //$NON-NLS-1$
			};
			logonCombo = createCombo(compLogon, list, -1, 1);
			GridData logonData2 = new GridData(GridData.FILL_HORIZONTAL);
			logonCombo.setLayoutData(logonData2);
			logonCombo.addSelectionListener(this);
			InfopopUtil.setHelp(logonCombo, "com.ibm.hats.doc.hats2413"); //$NON-NLS-1$

			GridData logonData = new GridData(GridData.FILL_HORIZONTAL);
			compLogon.setLayoutData(logonData);

			Composite compLogoff = new Composite(this, SWT.NONE);
			GridLayout gridLogoffLayout = new GridLayout();
			gridLogoffLayout.numColumns = 1;
			compLogoff.setLayout(gridLogoffLayout);
			compLogoff.setBackground(parent.getBackground());
			Label infoLabel3 = createLabel(compLogoff, HatsPlugin.getString("Macro_logoff")); //$NON-NLS-1$
			infoLabel3.setBackground(parent.getBackground());
			String list2[] = { 
					HatsPlugin.getString("Macro_none") //$NON-NLS-1$
			};
			logoffCombo = createCombo(compLogoff, list2, -1, 1);
			GridData logoffData2 = new GridData(GridData.FILL_HORIZONTAL);
			logoffCombo.setLayoutData(logoffData2);
			logoffCombo.addSelectionListener(this);
			InfopopUtil.setHelp(logoffCombo, "com.ibm.hats.doc.hats2414"); //$NON-NLS-1$

			GridData logoffData = new GridData(GridData.FILL_HORIZONTAL);
			compLogoff.setLayoutData(logoffData);

			Composite compRefresh = new Composite(this, SWT.NONE);
			GridLayout gridRefreshLayout = new GridLayout();
			gridRefreshLayout.numColumns = 1;
			compRefresh.setLayout(gridRefreshLayout);
			compRefresh.setBackground(parent.getBackground());
			// An empty label takes the row a caption uses in the neighbouring columns, so the
			// button lines up with the combos.
			createLabel(compRefresh, ""); //$NON-NLS-1$
			refreshHMABtn = new Button(compRefresh, SWT.PUSH | SWT.CENTER | (inEditor ? SWT.FLAT : 0));
			refreshHMABtn.setText(HatsPlugin.getString("Macro_refreshList")); //$NON-NLS-1$
			refreshHMABtn.addSelectionListener(this);
			refreshHMABtn.setLayoutData(new GridData());
			InfopopUtil.setHelp(refreshHMABtn, "com.ibm.hats.doc.hats2444"); //$NON-NLS-1$

			checkinGroup = new Group(this, SWT.NONE);
			GridData checkinData = new GridData(GridData.FILL_BOTH);
			checkinData.horizontalSpan = 7;
			checkinGroup.setLayoutData(checkinData);
			checkinGroup.setBackground(parent.getBackground());
			GridLayout groupLayout1 = new GridLayout();
			groupLayout1.numColumns = 3;
			groupLayout1.horizontalSpacing = 30;
			groupLayout1.verticalSpacing = 10;
			checkinGroup.setLayout(groupLayout1);
			checkinGroup.setText(HatsPlugin.getString("Macro_checkin")); //$NON-NLS-1$

			useFirstBtn = new Button(checkinGroup, SWT.RADIO);
			useFirstBtn.setText(HatsPlugin.getString("Macro_useFirst")); //$NON-NLS-1$
			InfopopUtil.setHelp(useFirstBtn, "com.ibm.hats.doc.hats2415"); //$NON-NLS-1$
			GridData gridDataR1 = new GridData();
			gridDataR1.horizontalSpan = 3;
			gridDataR1.horizontalIndent = 10;
			useFirstBtn.setLayoutData(gridDataR1);
			useFirstBtn.setBackground(parent.getBackground());
			useFirstBtn.addSelectionListener(this);

			useSpecificBtn = new Button(checkinGroup, SWT.RADIO);

			useSpecificBtn.setText(HatsPlugin.getString("Macro_useSpecific")); //$NON-NLS-1$
			InfopopUtil.setHelp(useSpecificBtn, "com.ibm.hats.doc.hats2416"); //$NON-NLS-1$
			GridData gridDataR2 = new GridData();
			gridDataR2.horizontalIndent = 10;
			useSpecificBtn.setLayoutData(gridDataR2);
			useSpecificBtn.setBackground(parent.getBackground());
			useSpecificBtn.addSelectionListener(this);
			// Spans two cells so the radio plus combo fill the group's three columns.
			screenNameCombo = createCombo(checkinGroup, 100, 2);
			screenNameCombo.addSelectionListener(this);

			useDiffScreenRecBtn = new Button(checkinGroup, SWT.RADIO);
			useDiffScreenRecBtn.setText(HatsPlugin.getString("Macro_useDiff")); //$NON-NLS-1$
			InfopopUtil.setHelp(useDiffScreenRecBtn, "com.ibm.hats.doc.hats2417"); //$NON-NLS-1$
			GridData gridDataR3 = new GridData();
			gridDataR3.horizontalIndent = 10;
			useDiffScreenRecBtn.setLayoutData(gridDataR3);
			useDiffScreenRecBtn.setBackground(parent.getBackground());
			useDiffScreenRecBtn.addSelectionListener(this);
			// One cell here and one for the refresh button, so the radio, combo and button fill
			// the row.
			screenCaptureCombo = createCombo(checkinGroup, 100, 1);
			screenCaptureCombo.addSelectionListener(this);
			InfopopUtil.setHelp(screenCaptureCombo, "com.ibm.hats.doc.hats2417"); //$NON-NLS-1$
			refreshHSCBtn = new Button(checkinGroup, SWT.PUSH | SWT.CENTER | (inEditor ? SWT.FLAT : 0));
			refreshHSCBtn.setText(HatsPlugin.getString("Macro_refreshList2")); //$NON-NLS-1$
			refreshHSCBtn.addSelectionListener(this);
			refreshHSCBtn.setLayoutData(new GridData());
			InfopopUtil.setHelp(refreshHSCBtn, "com.ibm.hats.doc.hats2444"); //$NON-NLS-1$

			screenRecoLabel = new Label(checkinGroup, SWT.WRAP);
			GridData gridData = new GridData();
			gridData.horizontalSpan = 3;
			gridData.horizontalIndent = 30;
			// A fixed width hint lets the SWT.WRAP label wrap instead of widening the group.
			gridData.widthHint = 600;

			screenRecoLabel.setText(HatsPlugin.getString("Macro_screen_reco")); //$NON-NLS-1$
			screenRecoLabel.setBackground(parent.getBackground());
			screenRecoLabel.setLayoutData(gridData);

			screenRecGroup = new Group(checkinGroup, SWT.NONE);
			GridData gridDataSR = new GridData(GridData.FILL_VERTICAL);
			gridDataSR.horizontalSpan = 3;
			gridDataSR.horizontalIndent = 30;
			screenRecGroup.setLayoutData(gridDataSR);
			screenRecGroup.setBackground(parent.getBackground());
			GridLayout groupLayout2 = new GridLayout();
			groupLayout2.numColumns = 3;
			groupLayout2.horizontalSpacing = 10;
			groupLayout2.verticalSpacing = 10;
			screenRecGroup.setLayout(groupLayout2);
			screenRecGroup.setText(HatsPlugin.getString("Macro_checkin_screenRec")); //$NON-NLS-1$

			// This composite registers itself so that the add, edit and remove events reach
			// propertyChange.
			recoComposite = new ScreenRecoCriteriaComposite(screenRecGroup, SWT.NONE, project, false);
			GridData screenRecData = new GridData(GridData.FILL_BOTH);
			screenRecData.horizontalSpan = 3;
			recoComposite.setLayoutData(screenRecData);
			recoComposite.addPropertyChangeListener(this);

			// Called after all children exist, so the setBackground override also recolours the
			// direct child labels.
			setBackground(parent.getBackground());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Overload for a combo that starts empty.
	 */
	private Combo createCombo(Composite parent, int width, int numCells) {
		return createCombo(parent, null, width, numCells);
	}

	/**
	 * A width of -1 means no width hint, so the combo sizes to its content; numCells becomes the
	 * horizontal span. READ_ONLY restricts choices to the listed items.
	 */
	private Combo createCombo(Composite parent, String[] list, int width, int numCells) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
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
	 * Selects the first item equal to val, processing val in a bidi locale the same way
	 * setConnection processed the items. If nothing matches, the selection stays cleared.
	 */
	private void setComboValue(Combo combo, String val) {
		combo.clearSelection();
		if (StudioFunctions.isBidiLocale()) {
			val = TextProcessor.process(val, StudioFunctions.PATH_DELIMITERS);
		}
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (combo.getItem(i).equals(val)) {
				combo.select(i);
				break;
			}
		}
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(text);
		return label;
	}

	/**
	 * Recolours only direct children that are Labels; labels inside nested composites get their
	 * colour in the constructor.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] controls = getChildren();
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof Label) {
				controls[i].setBackground(c);
			}
		}
	}

	/**
	 * Rebuilds every list and radio state from the connection. Logon and logoff combos get none
	 * plus the project macros associated with this connection; the capture combo gets every
	 * captured screen. The check-in radio comes from the spec's origin value, and a final
	 * enableCheckinButtons pass adjusts it. For example, if the spec names logon macro "signon"
	 * but that macro is not associated with this connection, indexOf returns -1, so none is
	 * selected and the screen name combo is emptied.
	 */
	public void setConnection(HodPoolSpec myConn) {
		myConnection = myConn;
		myLogonSpec = myConnection.getHodLogonSpec();
		logonCombo.removeAll();
		logoffCombo.removeAll();
		// All macros in the project; the next call narrows this down.
		Vector list = StudioFunctions.getMacros(project);
		logonCombo.add(HatsPlugin.getString("Macro_none")); //$NON-NLS-1$
		logoffCombo.add(HatsPlugin.getString("Macro_none")); //$NON-NLS-1$

		list = findMacrosForThisConnection(list);

		if (list != null && list.size() > 0) {
			// In a bidi locale the items are stored processed with path delimiters, so the later
			// indexOf lookups and setComboValue process the spec's names the same way to match.
			if (StudioFunctions.isBidiLocale()) {
				for (int i = 0; i < list.size(); i++) {
					logonCombo.add(TextProcessor.process((String) list.elementAt(i),
							StudioFunctions.PATH_DELIMITERS) );
					logoffCombo.add(TextProcessor.process((String) list.elementAt(i),
							StudioFunctions.PATH_DELIMITERS) );
				}
			} else {
				for (int i = 0; i < list.size(); i++) {
					logonCombo.add((String) list.elementAt(i));
					logoffCombo.add((String) list.elementAt(i));
				}
			}
		}
		String logonMacro = myLogonSpec.getLogonMacroFileName(); 
		boolean logonSelected = false;
		int logonMacroIndex = -1;
		if (null != logonMacro) {
			if (StudioFunctions.isBidiLocale()) {
				logonMacroIndex = logonCombo.indexOf(TextProcessor.process(logonMacro,
						StudioFunctions.PATH_DELIMITERS));
			} else {
				logonMacroIndex = logonCombo.indexOf(logonMacro);
			}
		}
		// A selected logon macro fills screenNameCombo with that macro's screen names, and the
		// first one is selected.
		if (logonMacro != null && logonMacroIndex != -1) {
			setComboValue(logonCombo, logonMacro);
			logonSelected = true;
			loadMacroScreens(logonMacro);
			screenNameCombo.select(0);
		} else {
			setComboValue(logonCombo, HatsPlugin.getString("Macro_none")); //$NON-NLS-1$
			logonSelected = false;
			screenNameCombo.removeAll();
		}

		// Look at the logoff macro, too
		String logoffMacro = myLogonSpec.getLogoffMacroFileName(); 
		// The logoff macro gets the same lookup, but it has no screen list.
		int logoffMacroIndex = -1;
		if (null != logoffMacro) {
			if (StudioFunctions.isBidiLocale()) {
				logoffMacroIndex = logoffCombo.indexOf(TextProcessor.process(logoffMacro,
						StudioFunctions.PATH_DELIMITERS));
			} else {
				logoffMacroIndex = logoffCombo.indexOf(logoffMacro);
			}
		}
		if (logoffMacro != null && logoffMacroIndex != -1) {
			setComboValue(logoffCombo, logoffMacro);
		} else {
			setComboValue(logoffCombo, HatsPlugin.getString("Macro_none")); //$NON-NLS-1$
		}

		screenCaptureCombo.removeAll();
		// Each name loses its .hsc suffix, and backslashes become slashes, so initRecoComposite
		// can join it to the capture folder with "/".
		Vector v = StudioFunctions.getCapturedScreens(project, true);
		if (v != null) {
			Enumeration enumScreen = v.elements();
			while (enumScreen.hasMoreElements()) {
				String next = (String) enumScreen.nextElement();
				// strip the ".hsc" extension
				if (next.endsWith(".hsc")) { //$NON-NLS-1$
					// Removes the three extension letters plus the dot, e.g. "a\b.hsc" becomes
					// "a\b" and then "a/b".
					next = next.substring(0,next.length()-"hsc".length()-1); //$NON-NLS-1$
				}
				next = next.replace('\\', '/');
				screenCaptureCombo.add(next);
			}
		}


		// Clears all three radios so only the one chosen from the spec ends up selected.
		clearCheckinButtons();
		int originCheckin = myLogonSpec.originOfCheckinScreen();

		if (originCheckin == 0) { //CHECKIN_FROM_FIRST_SCREEN
			useFirstBtn.setSelection(true);
		} else if (originCheckin == 2){ //CHECKIN_FROM_PROJMACRO
			String checkinFile = myLogonSpec.getCheckinScreenDescFileName();

			// The specific screen is used only if it is still one of the logon macro's screens;
			// otherwise the first-screen radio is selected.
			if (checkinFile != null && screenNameCombo.indexOf(checkinFile) != -1) {
				useSpecificBtn.setSelection(true);
				setComboValue(screenNameCombo, checkinFile);
			} else {
				useFirstBtn.setSelection(true);
			}
		} else { //CHECKIN_FROM_RECOGNIZER
			// Reached for every origin value other than 0 and 2.
			String description = myLogonSpec.getEmbeddedCheckinScreenDesc();
			if (description != null) {
				screenDesc = new ECLScreenDesc(description);
			} else {
				screenDesc = new ECLScreenDesc();
			}
			useDiffScreenRecBtn.setSelection(true);
			String assocScreenCapture = myLogonSpec.getRelatedScreenCaptureName();
			// With captures available but no stored capture name, nothing is selected, so
			// initRecoComposite falls back to reloadGUI(true).
			if (screenCaptureCombo.getItemCount() > 0) {
				if (assocScreenCapture != null) {
					int foundIndex = screenCaptureCombo.indexOf(assocScreenCapture);
					if (foundIndex > -1) {
						screenCaptureCombo.select(foundIndex);
					} else {
						screenCaptureCombo.select(0);
					}
				}
			} else {
				screenCaptureCombo.setEnabled(false);
			}
			initRecoComposite();
		}
		// May change the radio just chosen, e.g. the first-screen radio is deselected when no
		// logon macro is set.
		enableCheckinButtons(myConnection.isPoolingEnabled(), logonSelected);
	}

	public HodPoolSpec getConnection() {
		return myConnection;
	}
	/**
	 * Reads the spec from the connection again rather than returning the cached field.
	 */
	public HodLogonSpec getLogonSpec() {
		return myConnection.getHodLogonSpec();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Dispatches on the event source, writes the change into the logon spec and then fires
	 * CONNECTION_EDIT. The HSC refresh returns early without an event because it only rebuilds a
	 * list. Radio buttons also receive an event when they lose selection, which is why some
	 * branches have an else that clears spec fields.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == useSpecificBtn) {
			if (useSpecificBtn.getSelection()) {
				// A specific macro screen and an associated capture are exclusive, so the capture
				// name is cleared.
				myLogonSpec.setRelatedScreenCaptureName("");
				screenNameCombo.setEnabled(useSpecificBtn.getSelection());
				// Makes sure a screen name exists before it is stored in the spec.
				if (screenNameCombo.isEnabled() && screenNameCombo.getSelectionIndex() == -1) {
					screenNameCombo.select(0);
				}
				String screenName = screenNameCombo.getText();
				myLogonSpec.setCheckinScreenDescFileName(screenName);
				// Treats the logon as selected when the spec's logon file name is non-empty; the
				// logon handler stores "" for none.
				enableCheckinButtons(myConnection.isPoolingEnabled(), !(myConnection
						.getHodLogonSpec().getLogonMacroFileName()).equals(""));
			} else {
				//If unchecked, need to clear related fields.
				myLogonSpec.setCheckinScreenDescFileName("");
			}
		} else if (event.getSource() == screenNameCombo) {
			String screenName = screenNameCombo.getText();
			myLogonSpec.setCheckinScreenDescFileName(screenName);
		} else if (event.getSource() == useDiffScreenRecBtn) {
			if (useDiffScreenRecBtn.getSelection()) {
				// Chooses recognition, so the macro screen name is cleared and the shown capture
				// becomes the associated one.
				myLogonSpec.setCheckinScreenDescFileName("");
				if (screenCaptureCombo.isEnabled() && screenCaptureCombo.getSelectionIndex() == -1 && screenCaptureCombo.getItemCount() > 0) {
					screenCaptureCombo.select(0);
				}
				String assocHSC = screenCaptureCombo.getText();
				myLogonSpec.setRelatedScreenCaptureName(assocHSC);
				// Restores the descriptor that was saved when this radio was last unchecked, but
				// only if the spec currently has none.
				if ((myLogonSpec.getEmbeddedCheckinScreenDesc() == null
						|| myLogonSpec.getEmbeddedCheckinScreenDesc().equals(""))
						&& (lastEmbeddedScreen != null && lastEmbeddedScreen != "")) {
					myLogonSpec.setEmbeddedCheckinScreenDesc(lastEmbeddedScreen);
				}

				enableCheckinButtons(myConnection.isPoolingEnabled(), 
						!(myConnection.getHodLogonSpec().getLogonMacroFileName()).equals(""));
			} else {
				// On uncheck, the current embedded descriptor is saved in lastEmbeddedScreen
				// before the spec's copy is blanked, so checking the radio again can restore it.
				screenDesc = new ECLScreenDesc();
				recoComposite.setScreenDescriptor(screenDesc);
				myLogonSpec.setRelatedScreenCaptureName("");
				lastEmbeddedScreen = myLogonSpec.getEmbeddedCheckinScreenDesc();
				myLogonSpec.setEmbeddedCheckinScreenDesc("");
				recoComposite.reloadGUI(true);
			}
		} else if (event.getSource() == useFirstBtn) {
			if (useFirstBtn.getSelection()) {
				myLogonSpec.setCheckinScreenDescFileName("");
				myLogonSpec.setRelatedScreenCaptureName("");

				enableCheckinButtons(myConnection.isPoolingEnabled(), 
						!(myConnection.getHodLogonSpec().getLogonMacroFileName()).equals(""));
			}
		} else if (event.getSource() == logonCombo) {
			// In a bidi locale the combo text is deprocessed back to the plain macro name, and
			// none maps to "".
			String selection = logonCombo.getText();

			if (StudioFunctions.isBidiLocale()) {
				selection = TextProcessor.deprocess(selection);
			}

			boolean logonSelected = !selection.equals(HatsPlugin.getString("Macro_none")); //$NON-NLS-1$
			if (!logonSelected) {
				selection = ""; //$NON-NLS-1$
			} else {
				// Check here for no prompts/extracts.
				ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
				// If loading fails, the blank HMacro created here is scanned instead.
				HMacro tempMacro = new HMacro();
				try {
					tempMacro = loader.getMacro(project.getName(), selection);
				} catch (Exception e) {
					// do nothing!
				}

				Vector prompts = HMacro.scanMacroForPrompts(tempMacro.toXMLString());
				Vector extracts = HMacro.scanMacroForExtracts(tempMacro.toXMLString());
				boolean hasPrompts = (prompts.size() > 0);
				boolean hasExtracts = (extracts.size() > 0);

				boolean pooling = myConnection.isPoolingEnabled();

				// The extracts warning appears only with pooling, while the prompts warning always
				// appears; both may show one after the other.
				if (pooling && hasExtracts) {
					MessageDialog errorDialog = new MessageDialog(
							this.getShell(),
							HatsPlugin.getString("ECLSD_CompareRegToVal_warning_title"), //$NON-NLS-1$
							null,
							HatsPlugin.getString("Connection_Logon_Has_Extracts_Warning"), //$NON-NLS-1$
							MessageDialog.WARNING,
							new String[] {
								HatsPlugin.getString("OK_button") //$NON-NLS-1$
							},
							0);
					errorDialog.open();
				}
				if (hasPrompts) {
					MessageDialog errorDialog = new MessageDialog(
							this.getShell(),
							HatsPlugin.getString("ECLSD_CompareRegToVal_warning_title"), //$NON-NLS-1$
							null,
							HatsPlugin.getString("Connection_Logon_Has_Prompts_Warning"), //$NON-NLS-1$
							MessageDialog.WARNING,
							new String[] {
								HatsPlugin.getString("OK_button") //$NON-NLS-1$
							},
							0);
					errorDialog.open();
				}
				loadMacroScreens(selection); // fill the check-in screen combo with the logon macro's screens
			}
			// A new logon macro makes the old check-in screen name and capture meaningless, so
			// both are cleared.
			myLogonSpec.setLogonMacroFileName(selection); 
			myLogonSpec.setCheckinScreenDescFileName("");
			myLogonSpec.setRelatedScreenCaptureName("");
			enableCheckinButtons(myConnection.isPoolingEnabled(), logonSelected);
			// If enableCheckinButtons left no radio selected but the first-screen radio is usable,
			// it becomes the default.
			if (!useFirstBtn.getSelection() && !useSpecificBtn.getSelection()
					&& !useDiffScreenRecBtn.getSelection() && useFirstBtn.isEnabled()) {
				useFirstBtn.setSelection(true);

			}
		} else if (event.getSource() == logoffCombo) {
			String selection = logoffCombo.getText();

			if (StudioFunctions.isBidiLocale()) {
				selection = TextProcessor.deprocess(selection);
			}

			boolean logoffSelected = !selection.equals(HatsPlugin.getString("Macro_none")); //$NON-NLS-1$
			if (!logoffSelected) {
				selection = ""; //$NON-NLS-1$
			}
			// The logoff choice is only stored and affects no other control.
			myLogonSpec.setLogoffMacroFileName(selection);

		} else if (event.getSource() == screenCaptureCombo){
			// A new capture starts an empty descriptor and reloads recoComposite from that
			// capture's file.
			String assocHSC = screenCaptureCombo.getText();
			myLogonSpec.setRelatedScreenCaptureName(assocHSC);
			screenDesc = new ECLScreenDesc();
			initRecoComposite();
		} else if (event.getSource() == refreshHSCBtn) {
			refreshHSCList();
			return;
		} else if (event.getSource() == refreshHMABtn){
			// Re-reads macros and captures from the project and reapplies the current spec.
			setConnection(myConnection);
		}

		firePropertyChangeEvent(new PropertyChangeEvent(this, CONNECTION_EDIT,
				myConnection, myConnection));
	}
	/**
	 * Reloads the capture list and keeps the spec's current capture selected if it is still
	 * listed, otherwise selects the first entry. The combo is enabled only while the
	 * different-screen radio is selected. Unlike setConnection, it calls getCapturedScreens with
	 * only the project.
	 */
	private void refreshHSCList() {
		String currHSC = myLogonSpec.getRelatedScreenCaptureName();
		screenCaptureCombo.removeAll();
		Vector v = StudioFunctions.getCapturedScreens(project);
		if (v != null) {
			Enumeration enumScreen = v.elements();
			while (enumScreen.hasMoreElements()) {
				String next = (String) enumScreen.nextElement();
				// strip the ".hsc" extension
				if (next.endsWith(".hsc")) { //$NON-NLS-1$
					next = next.substring(0,next.length()-"hsc".length()-1); //$NON-NLS-1$
				}
				next = next.replace('\\', '/');
				screenCaptureCombo.add(next);
			}
		}
		if (screenCaptureCombo.getItemCount() > 0) {
			screenCaptureCombo.setEnabled(useDiffScreenRecBtn.getSelection());
			if (currHSC != null && currHSC != "") {
				int foundIndex = screenCaptureCombo.indexOf(currHSC);
				if (foundIndex > -1) {
					screenCaptureCombo.select(foundIndex);
				} else {
					screenCaptureCombo.select(0);
				}
			} else {
				screenCaptureCombo.select(0);
			}
		}
	}
	/**
	 * Pushes screenDesc into recoComposite, then loads the selected capture, e.g. item "a/b" is
	 * read from the capture folder as "a/b." plus the default capture extension. The parsed
	 * HostScreen fills the criteria GUI. Read or parse failures are printed. With no selection,
	 * the GUI is only reloaded.
	 */
	private void initRecoComposite() {
		recoComposite.setScreenDescriptor(screenDesc);

		int idx = screenCaptureCombo.getSelectionIndex();
		if (idx != -1) {
			String str = screenCaptureCombo.getItem(idx);
			try {
				String fileName = str + "." + CapturedScreenFileNode.getDefaultFileExtension(); //$NON-NLS-1$
				String filePath = PathFinder.getCapturedScreenFolder() + "/" + fileName;
				IFile inputFile = project.getFile(filePath);
				Document doc = ResourceProvider.getDocumentFromStream(inputFile.getContents());
				hostScreen = new HostScreen(doc);
				if (hostScreen != null) {
					recoComposite.setScreenDescriptor(screenDesc);
					recoComposite.setGUIFromHostScreen(hostScreen);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			recoComposite.reloadGUI(true);
		}
	}

	/**
	 * Recomputes check-in control states. With pooling off, every check-in control is disabled and
	 * the radios cleared. With pooling on, the first-screen radio needs a logon macro, the
	 * specific radio also needs macro screens, and a non-empty embedded descriptor forces the
	 * different-screen radio. Otherwise that radio is selected exactly when no logon macro is set.
	 * For example, pooling on, logon none, no stored or saved descriptor: only the
	 * different-screen radio is enabled, and it is selected.
	 */
	private void enableCheckinButtons(boolean pooling, boolean logonSelected) {
		checkinGroup.setEnabled(pooling);

		if (pooling) {
			useFirstBtn.setEnabled(logonSelected);
			if (!useFirstBtn.isEnabled()) {
				useFirstBtn.setSelection(false);
			}
			useSpecificBtn.setEnabled(logonSelected && (screenNameCombo.getItemCount() > 0));
			if (!useSpecificBtn.isEnabled()) {
				useSpecificBtn.setSelection(false);
			}
			String embeddedDesc = myLogonSpec.getEmbeddedCheckinScreenDesc();

			// Stays null if the embedded descriptor cannot be parsed, and recoComposite then
			// receives null further down.
			screenDesc = null;
			if (embeddedDesc != null && !embeddedDesc.equals("")) {
				useDiffScreenRecBtn.setEnabled(true);
				clearCheckinButtons();
				useDiffScreenRecBtn.setSelection(true);
				try {
					screenDesc = new ECLScreenDesc(embeddedDesc);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				screenDesc = new ECLScreenDesc();
				
				// A saved descriptor keeps this radio usable even when a logon macro is selected.
				boolean prevScreen = lastEmbeddedScreen != null && lastEmbeddedScreen != "";
				if (prevScreen) {
					useDiffScreenRecBtn.setEnabled(true);
				} else {
					useDiffScreenRecBtn.setEnabled(!logonSelected);
				}
				useDiffScreenRecBtn.setSelection(!logonSelected);
			}
			screenNameCombo.setEnabled(logonSelected && useSpecificBtn.getSelection());
			// When recognition is active and no capture is chosen, the first capture is selected,
			// stored in the spec and loaded into the criteria GUI.
			if (useDiffScreenRecBtn.getSelection() && screenCaptureCombo.getItemCount() > 0) {
				screenCaptureCombo.setEnabled(true);
				if(screenCaptureCombo.getSelectionIndex() == -1) {
					screenCaptureCombo.select(0);
					myLogonSpec.setRelatedScreenCaptureName(screenCaptureCombo.getText());
					initRecoComposite();
				}
			} else {
				screenCaptureCombo.setEnabled(false);
			}
			// Recomputes the combo's enabled state regardless of the branch above.
			screenCaptureCombo.setEnabled(useDiffScreenRecBtn.getSelection() && (screenCaptureCombo.getItemCount() > 0));
			refreshHSCBtn.setEnabled(useDiffScreenRecBtn.getSelection());
			if (!useDiffScreenRecBtn.getSelection()) {
				recoComposite.reloadGUI(false);
			} else {
				recoComposite.setScreenDescriptor(screenDesc);
			}
		} else {
			clearCheckinButtons();
			useFirstBtn.setEnabled(false);
			useSpecificBtn.setEnabled(false);
			screenNameCombo.setEnabled(false);
			screenCaptureCombo.setEnabled(false);
			refreshHSCBtn.setEnabled(false);
			useDiffScreenRecBtn.setEnabled(false);
			recoComposite.setScreenDescriptor(null);
			recoComposite.reloadGUI(false);
		}

		// The recognition criteria are editable only with pooling on and the different-screen
		// radio selected.
		screenRecGroup.setEnabled(pooling && useDiffScreenRecBtn.getSelection());

	}

	public void clearCheckinButtons() {
		useFirstBtn.setSelection(false);
		useSpecificBtn.setSelection(false);
		useDiffScreenRecBtn.setSelection(false);
	}

	/**
	 * Reads the logon macro file "<name>.hma" from the project's macro folder and adds each parsed
	 * macro screen name in order, selecting the first. If the file is missing, the combo stays
	 * empty; other failures are printed and may leave it partly filled.
	 */
	public void loadMacroScreens(String selectedLogon) {
		try {
			screenNameCombo.removeAll();
			IFile resource = project.getFolder(PathFinder.getMacroFolder(project))
			.getFile(selectedLogon + "." + "hma");   //$NON-NLS-1$ //$NON-NLS-2$
			if (!resource.exists()) {
				System.out.println("could not find macro file");
				return;
			}
			String text = StudioFunctions.getContentFromFile(resource);
			Document tempDoc = ResourceLoader.convertStringToDocument(text);
			HMacro hatsMacro = new HMacro(tempDoc);
			Macro hodMacro = hatsMacro.getHODMacro();
			MacroScreens macScreens = hodMacro.getParsedMacro(); 
			Enumeration screens = macScreens.screens();
			while(screens.hasMoreElements()){
				MacroScreen aScreen = (MacroScreen) screens.nextElement();
				screenNameCombo.add(aScreen.getName());
			}
			screenNameCombo.select(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void focusLost(FocusEvent event) {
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
	 * Delivers the event to each listener registered when the dispatch starts.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}

	/**
	 * Handles two kinds of event. "PoolingEnabled" carries a String, and only "true" turns pooling
	 * on; it updates the connection and recomputes the controls without firing an event. Add, edit
	 * and remove events come from recoComposite with the new ECLScreenDesc as the value.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getProperty().equals(
		"PoolingEnabled")) { 
			String enabled = (String) e.getNewValue();
			boolean pooling = enabled.equals("true");
			String selection = logonCombo.getText();

			if (StudioFunctions.isBidiLocale()) {
				selection = TextProcessor.deprocess(selection);
			}

			boolean logonSelected = !selection.equals(HatsPlugin.getString("Macro_none")); //$NON-NLS-1$
			myConnection.setPoolingEnabled(pooling);
			enableCheckinButtons(pooling, logonSelected);
		} else if (e.getProperty() == "add" || e.getProperty() == "edit" //$NON-NLS-1$ //$NON-NLS-2$
				|| e.getProperty() == "remove") { //$NON-NLS-1$
			boolean criteriaSet = recoComposite.isScreenDefined();
			screenDesc = (ECLScreenDesc) e.getNewValue();
			// The descriptor text is stored only when recoComposite reports that criteria are
			// defined; otherwise the spec gets "".
			if (criteriaSet) {
				myLogonSpec.setEmbeddedCheckinScreenDesc(screenDesc.toString());
			} else {
				myLogonSpec.setEmbeddedCheckinScreenDesc("");
			}
			firePropertyChangeEvent(new PropertyChangeEvent(this, CONNECTION_EDIT, myConnection,
					myConnection) );
		}
	}

	/**
	 * Keeps the names of macros whose associated connections include this connection's name,
	 * ignoring case, so "Main" matches "main". A macro that fails to load is skipped. The input
	 * order is kept, and the found flag adds each name at most once per input entry.
	 */
	private Vector findMacrosForThisConnection(Vector v) {

		Vector returnVector = new Vector();
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Enumeration enumMacros = v.elements();
		while (enumMacros.hasMoreElements()){
			String sName = (String) enumMacros.nextElement();
			HMacro tempMacro = null;
			try {
				tempMacro = loader.getMacro(project.getName(), sName) ;
				if(null != tempMacro){
					Enumeration associatedConnections = tempMacro.getAssociatedConnections().elements();
					boolean found = false;
					while(associatedConnections.hasMoreElements() && !found){
						String connectionName = (String) associatedConnections.nextElement();
						if(connectionName.equalsIgnoreCase(myConnection.getName())){
							returnVector.addElement(sName);
							found = true;
						}
					}
				}
			}catch(Exception e) {
				// ignore
			}
		}
		return returnVector;
	}
	/**
	 * Only replaces the project; the lists are rebuilt on the next setConnection call.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	public IProject getProject() {
		return project;
	}
}
