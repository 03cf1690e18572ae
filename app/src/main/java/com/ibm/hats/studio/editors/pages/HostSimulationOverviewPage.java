/*
 * Builds the Overview page of a host simulation editor: a General section with name, description,
 * last-modified time and connection, and a Playback section with a port range, a time-delay mode,
 * random min/max delay fields and a button that opens a playback terminal. The widgets show real
 * values only once setHostSimulator loads an HHostSimulator into them. After that, modifyText and
 * widgetSelected write each edit back into that same object and send a PropertyChangeEvent to
 * every listener registered through addPropertyChangeListener. playbackOnTerminal works from a new
 * HHostSimulator parsed from the editor's file text, not from the page's own object.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HEditorSection;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.misc.NewlineVerifier;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.terminal.TerminalWindow;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.Document;

/**
 * 
 * This class implements the Overview page for the host simulation editor.
 */
public class HostSimulationOverviewPage extends HEditorPage implements ModifyListener, SelectionListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.HostSimulationOverviewPage";

	/**
	 * The order of these three values matters: timeDelayArray lists them so that array index,
	 * combo item index and the integer passed to setTimeDelay all agree (0 none, 1 random, 2
	 * actual).
	 */
	public static final String VALUE_TIME_DELAY_NONE = "none";
	public static final String VALUE_TIME_DELAY_RANDOM = "random";
	public static final String VALUE_TIME_DELAY_ACTUAL = "actual";

	/**
	 * Property names carried by the events that modifyText and widgetSelected fire, so listeners
	 * can tell which field changed.
	 */
	public static final String PROP_DESCRIPTION = "description";
	public static final String PROP_START_PORT = "begin";
	public static final String PROP_END_PORT = "end";
	public static final String PROP_DELAY_TIME = "timeDelay";
	public static final String PROP_DRANDOM_DELAY_MIN = "min";
	public static final String PROP_DRANDOM_DELAY_MAX = "max";

	private HHostSimulator hostsim;

	/**
	 * Maps a combo selection index to the value string sent in a PROP_DELAY_TIME event; for
	 * example, selecting item 1 sends "random".
	 */
	private String[] timeDelayArray = { VALUE_TIME_DELAY_NONE, VALUE_TIME_DELAY_RANDOM, VALUE_TIME_DELAY_ACTUAL };

	// UI supports
	private HEditorSection generalSection, playbackSection; 
	private Label hostsimNameLabel;
	private Text hostsimDescriptionField;
	private Label lastModifyTimeLabel;
	private Label connectionLabel;
	private Label connectionName;

	private Button playbackTerminalButton;

	private Text startPortText, endPortText;
	private Combo timeDelayDropDown;
	private Label minlabel, maxlabel;
	private Text minDelayTimeText, maxDelayTimeText;

	/**
	 * Holds the IPropertyChangeListener instances that firePropertyChangeEvent notifies
	 * synchronously on the UI thread.
	 */
	private ListenerList propChangeListeners = new ListenerList(); 

	public HostSimulationOverviewPage(HMultiPageEditor parentEditor, String title, String description) {
		super(parentEditor, title, description, 2);
		// Both sections are built in the constructor, so every widget field is non-null before
		// setHostSimulator or any listener callback can run.
		createGeneralSection();
		createPlaybackSection();
		setBackground(getParentEditor().getBackground());
	}

	private void createGeneralSection()  {
		generalSection = new HEditorSection(this, 
				HatsPlugin.getString("HOST_SIMULATION_OVERVIEW_GENERAL"), 
				HatsPlugin.getString("HOST_SIMULATION_OVERVIEW_GENERAL_INSTRUCTIONS"));
		Composite contentArea = generalSection.getContentArea();
		GridData myGridData = (GridData)generalSection.getLayoutData();
		// Makes the General section span two rows of the page grid.
		myGridData.verticalSpan = 2;
		generalSection.setLayoutData(myGridData);

		GridLayout layout = new GridLayout();
		// Each row holds a caption label in the first column and its value widget in the second.
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);

		// Host Simulation Name
		createLabel(contentArea, HatsPlugin.getString("HOST_SIMULATION_OVERVIEW_NAME"));
		hostsimNameLabel = createLabel(contentArea,""); //$NON-NLS-1$
		hostsimNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Host Simulation Description
		Label l = createLabel(contentArea,HatsPlugin.getString("HOST_SIMULATION_OVERVIEW_DESCRIPTION")); //$NON-NLS-1$
		l.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		hostsimDescriptionField = new Text(contentArea,SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.WRAP | SWT.FLAT);

		GridData descData = new GridData( GridData.FILL_HORIZONTAL);
		// Gives the multi-line description box a fixed height of about three lines instead of one,
		// so wrapped text stays visible.
		descData.heightHint = 50;
		hostsimDescriptionField.setLayoutData(descData);
		hostsimDescriptionField.addModifyListener(this);
		hostsimDescriptionField.addVerifyListener(new NewlineVerifier());
		InfopopUtil.setHelp(hostsimDescriptionField, "com.ibm.hats.doc.hats4901");

		// Last Modified
		createLabel(contentArea,HatsPlugin.getString("MACRO_OVERVIEW_LAST_MODIFIED")); //$NON-NLS-1$
		lastModifyTimeLabel = createLabel(contentArea,""); //$NON-NLS-1$
		lastModifyTimeLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		
		//connection used
		createLabel(contentArea,HatsPlugin.getString("MACRO_OVERVIEW_CONNECTION")); //$NON-NLS-1$
		connectionLabel = createLabel(contentArea,""); //$NON-NLS-1$		
		connectionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	}

	private void createPlaybackSection()  {
		playbackSection = new HEditorSection(this, 
				HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_SETTINGS"), 
				HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_SETTINGS_INSTRUCTIONS"));
		Composite contentArea = playbackSection.getContentArea();

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);
		
		GridData data = new GridData();
		data.widthHint = 175;
		
		Group group1 = new Group(contentArea, SWT.NONE);
		GridLayout layout1 = new GridLayout();
		// Four columns hold, in order, the range caption, the start port field, the "-" separator
		// and the end port field on one row.
		layout1.numColumns = 4;
		group1.setLayout(layout1);
		group1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group1.setText(HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_PORT_RANGE_INSTRUCTIONS"));
		group1.setBackground(getBackground());
		
		// This span is applied only to the playback terminal button further down.
		GridData layoutData = new GridData();
		layoutData.horizontalSpan = 3;

		Label rangelabel = new Label(group1, SWT.H_SCROLL);
		rangelabel.setText(HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_PORT_RANGE_LABEL"));
		rangelabel.setBackground(getBackground());
		
		// Playback Port Begin
		startPortText = new Text(group1, SWT.SINGLE | SWT.BORDER);
		data = new GridData();
		data.widthHint = 100;
		startPortText.addVerifyListener(new IntegerVerifier(false,false));
		startPortText.setLayoutData(data);
		startPortText.addModifyListener(this);
		startPortText.addVerifyListener(new IntegerVerifier(false,false));
		InfopopUtil.setHelp(startPortText, "com.ibm.hats.doc.hats4902");
		
		Label tolabel = new Label(group1, SWT.H_SCROLL);
		tolabel.setText("-");
		tolabel.setLayoutData(new GridData());
		tolabel.setBackground(getBackground());
		
		// Playback Port End
		endPortText = new Text(group1, SWT.SINGLE | SWT.BORDER);
		data = new GridData();
		data.widthHint = 100;
		endPortText.addVerifyListener(new IntegerVerifier(false,false));
		endPortText.setLayoutData(data);
		endPortText.addModifyListener(this);
		endPortText.addVerifyListener(new IntegerVerifier(false,false));
		InfopopUtil.setHelp(endPortText, "com.ibm.hats.doc.hats4902");

		Group group2 = new Group(contentArea, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		// Each row pairs a caption with its control: the delay mode, then the random minimum, then
		// the random maximum.
		layout2.numColumns = 2;
		group2.setLayout(layout2);
		group2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group2.setText(HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_SETTINGS"));
		group2.setBackground(getBackground());
		
		// Time Delay
		Label timeDelaylabel = new Label(group2, SWT.H_SCROLL);
		timeDelaylabel.setText(HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY"));
		timeDelaylabel.setLayoutData(new GridData());
		timeDelaylabel.setBackground(getBackground());

		timeDelayDropDown = new Combo(group2,SWT.DROP_DOWN | SWT.READ_ONLY);
		timeDelayDropDown.add(HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_NONE"));
		timeDelayDropDown.add(HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_RANDOM"));
		timeDelayDropDown.add(HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_ACTUAL"));
		// Starts on "none" until setHostSimulator selects the stored mode, which is why the
		// min/max widgets below start disabled.
		timeDelayDropDown.select(0);
		data = new GridData();
		data.widthHint=175;
		timeDelayDropDown.setLayoutData(data);
		timeDelayDropDown.addSelectionListener(this);
		InfopopUtil.setHelp(timeDelayDropDown, "com.ibm.hats.doc.hats4903");
		
		// - Random minimum
		minlabel = new Label(group2, SWT.H_SCROLL);
		minlabel.setText(HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_RANDOM_MIN"));
		minlabel.setLayoutData(new GridData());
		minlabel.setBackground(getBackground());
		minlabel.setEnabled(false);

		minDelayTimeText = new Text(group2, SWT.SINGLE | SWT.BORDER);
		data = new GridData();
		data.widthHint = 100;
		minDelayTimeText.setEnabled(false);
		minDelayTimeText.addModifyListener(this);
		minDelayTimeText.addVerifyListener(new IntegerVerifier(false,true));
		minDelayTimeText.setLayoutData(data);
		InfopopUtil.setHelp(minDelayTimeText, "com.ibm.hats.doc.hats4904");
		
		// - Random maximum
		maxlabel = new Label(group2, SWT.H_SCROLL);
		maxlabel.setText(HatsPlugin.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_RANDOM_MAX"));
		maxlabel.setLayoutData(new GridData());
		maxlabel.setBackground(getBackground());
		maxlabel.setEnabled(false);

		maxDelayTimeText = new Text(group2, SWT.SINGLE | SWT.BORDER);
		data = new GridData();
		data.widthHint = 100;
		maxDelayTimeText.setEnabled(false);
		maxDelayTimeText.addModifyListener(this);
		maxDelayTimeText.addVerifyListener(new IntegerVerifier(false,true));
		maxDelayTimeText.setLayoutData(data);
		InfopopUtil.setHelp(maxDelayTimeText, "com.ibm.hats.doc.hats4905");


		// Playback terminal
		playbackTerminalButton = new Button(contentArea, SWT.PUSH | SWT.FLAT);
		playbackTerminalButton.setText(HatsPlugin.getString("HOST_SIMULATION_OVERVIEW_PLAYBACK_TERMINAL_BUTTON"));
		// Reuses the three-column span created before the port group.
		playbackTerminalButton.setLayoutData(layoutData);
		playbackTerminalButton.addSelectionListener(this);
		InfopopUtil.setHelp(playbackTerminalButton, "com.ibm.hats.doc.hats4906");
		createLabel(contentArea,""); //$NON-NLS-1$

	}

	//-----------------------------------------------------------------
	public void modifyText(ModifyEvent event) {
		// Each branch is chosen by event source; the new text is copied into the simulator and
		// then broadcast with an old value that is always "".
		if (event.getSource()==hostsimDescriptionField) {
			getHostSimulator().setDescription(hostsimDescriptionField.getText());
			firePropertyChangeEvent(new PropertyChangeEvent(this,PROP_DESCRIPTION,"",hostsimDescriptionField.getText()));
		}
		if (event.getSource()==startPortText) {
			// Parsing failures are swallowed. For example, clearing the field gives "", new
			// Integer("") throws NumberFormatException, the simulator keeps its previous start
			// port, and the event is still fired with "" as the new value.
			try { getHostSimulator().setStartPort(new Integer(startPortText.getText())); } catch (Exception e) {/* eat bad input */}
			firePropertyChangeEvent(new PropertyChangeEvent(this,PROP_START_PORT,"",startPortText.getText()));
		}
		if (event.getSource()==endPortText) {
			// Same rule as the start port: text that does not parse leaves the stored end port
			// unchanged, but listeners still see the raw text.
			try { getHostSimulator().setEndPort(new Integer(endPortText.getText())); } catch (Exception e) { /* eat bad input */}
			firePropertyChangeEvent(new PropertyChangeEvent(this,PROP_END_PORT,"",endPortText.getText()));
		}
		if (event.getSource()==minDelayTimeText) {
			// The delay text is parsed as an Integer, even though setHostSimulator fills this
			// field from a long value.
			try { getHostSimulator().setMinTimeDelay(new Integer(minDelayTimeText.getText())); } catch (Exception e) { /* eat bad input */}
			firePropertyChangeEvent(new PropertyChangeEvent(this,PROP_DRANDOM_DELAY_MIN,"",minDelayTimeText.getText()));
		}
		if (event.getSource()==maxDelayTimeText) {
			try { getHostSimulator().setMaxTimeDelay(new Integer(maxDelayTimeText.getText())); } catch (Exception e) { /* eat bad input */}
			firePropertyChangeEvent(new PropertyChangeEvent(this,PROP_DRANDOM_DELAY_MAX,"",maxDelayTimeText.getText()));
		}
	}

	public void addPropertyChangeListener( IPropertyChangeListener l )
	{
		propChangeListeners.add( l );
	}

	public void removePropertyChangeListener( IPropertyChangeListener l )
	{
		propChangeListeners.remove( l );
	}

	private void firePropertyChangeEvent( PropertyChangeEvent e )
	{
		// ListenerList.getListeners returns a snapshot array, so a listener that adds or removes
		// listeners during propertyChange does not disturb this loop.
		Object[] array = propChangeListeners.getListeners();
		for( int i = 0; i < array.length; i++ )
		{
			((IPropertyChangeListener)array[i]).propertyChange( e );
		}
	}

	/**
	 * The playback button and the delay combo share this listener and are told apart by event
	 * source.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource()==playbackTerminalButton) {
			playbackOnTerminal();			
		}
		if (event.getSource()==timeDelayDropDown) {
			// the min/max fields only apply to the random delay
			boolean isRanDomDelay = (timeDelayDropDown.getSelectionIndex() == 1);
			
			minlabel.setEnabled(isRanDomDelay);
			maxlabel.setEnabled(isRanDomDelay);
			minDelayTimeText.setEnabled(isRanDomDelay);
			maxDelayTimeText.setEnabled(isRanDomDelay);
			// Stores the raw selection index as the delay mode, relying on the combo items being
			// added in the same order as timeDelayArray.
			getHostSimulator().setTimeDelay(timeDelayDropDown.getSelectionIndex());
			firePropertyChangeEvent(new PropertyChangeEvent(this,PROP_DELAY_TIME,"",timeDelayArray[timeDelayDropDown.getSelectionIndex()]));
		}
	}

	/**
	 * Default selection, such as pressing Enter on the combo, triggers nothing.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	//---------------------------------------
	private void saveHostSimulation() {
		IProgressMonitor prog = new NullProgressMonitor();
		getParentEditor().doSave(prog);
	}
	
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
	}

	public HHostSimulator getHostSimulator() {
		return this.hostsim;
	}

	/**
	 * With null, the field is cleared but the widgets keep whatever they last showed. Every
	 * setText below fires modifyText, which writes the value straight back into hostsim and fires
	 * a property change event, so loading a simulator also notifies listeners.
	 */
	public void setHostSimulator(HHostSimulator newHostsim) {
		hostsim = newHostsim;

		if (hostsim == null)
			return;

		// Name, description and connection are updated only when non-null; otherwise the previous
		// label text stays.
		if (hostsim.getName()!=null) {
			hostsimNameLabel.setText(hostsim.getName());
		}
		
		if(hostsim.getDescription()!=null) {
			hostsimDescriptionField.setText(hostsim.getDescription());
		}
		
		if (hostsim.getAssociatedConnectionName()!=null) {
			connectionLabel.setText(hostsim.getAssociatedConnectionName());
		}
		startPortText.setText(Integer.toString(hostsim.getStartPort()));
		endPortText.setText(Integer.toString(hostsim.getEndPort()));
		// A programmatic select does not send a SWT selection event, so the min/max enablement is
		// recomputed here with the same index-1 rule that widgetSelected uses.
		timeDelayDropDown.select(hostsim.getTimeDelay());
		boolean isRanDomDelay = (timeDelayDropDown.getSelectionIndex() == 1);
		minlabel.setEnabled(isRanDomDelay);
		maxlabel.setEnabled(isRanDomDelay);
		minDelayTimeText.setEnabled(isRanDomDelay);
		maxDelayTimeText.setEnabled(isRanDomDelay);
		// Min and max are filled even when disabled, so switching to random later shows the stored
		// values.
		minDelayTimeText.setText(Long.toString(hostsim.getMinTimeDelay()));
		maxDelayTimeText.setText(Long.toString(hostsim.getMaxTimeDelay()));


  	    //last modified time
        try {
		// Assumes the editor input is file-based. Any failure here, such as a cast or file
		// location problem, is printed and the last-modified label is left unchanged.
		IFileEditorInput input = (IFileEditorInput) getParentEditor().getEditorInput();
		File file = input.getFile().getLocation().toFile();
		DateFormat df = DateFormat.getDateTimeInstance();	
		// In mirrored (right-to-left) mode, a Unicode right-to-left mark is put before each "/" so
		// the date keeps a readable order. For example, each "/" in a date such as 3/14/13 gains a
		// mark before it.
		if (StudioFunctions.isMirroredHATS()) {
			String arDate = df.format(new Date(file.lastModified()));			 
			arDate = arDate.replaceAll("/", "\u200F" + "/");
            lastModifyTimeLabel.setText(arDate);			
		}else{
			lastModifyTimeLabel.setText(df.format(new Date(file.lastModified())));
		}
        } 
		catch (Exception ex) {
			ex.printStackTrace();
		}
		

	}

	
	//--- P R I V A T E ---------------------------------------------------------------
	private void playbackOnTerminal() {
		// Re-parses the editor's file into a local HHostSimulator that shadows the field, so the
		// terminal gets its own object, separate from the one this page edits.
		IFile file = ((IFileEditorInput) getParentEditor().getEditorInput()).getFile();		
		HHostSimulator hostsim = null;
		try {
			String text = StudioFunctions.getContentFromFile(file);
			Document doc = ResourceLoader.convertStringToDocument(text);
			// Text that does not convert to a Document ends playback silently; exceptions are
			// printed and leave hostsim null, which the check below turns into a return.
			if (doc == null)
				return;
			hostsim = new HHostSimulator(doc);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (hostsim == null)
			return;

		IProject project = file.getProject();
		// Playback always uses the project's default connection file, not the connection name
		// shown on the page.
		IFile connectionFile = StudioFunctions.getDefaultConnectionFile(project);

		Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
		/* If terminal window already opened associated with the current editor, then it will be forced to have the focus */
		TerminalSupport support = TerminalSupport.getSupporter(file);
		if (support != null && support.getTerminalWindow() != null) {
			Shell sh = support.getTerminalWindow().getShell();
			Shell termShell = sh;
			sh.setMinimized(false);
			sh.forceActive();
		}
		else {
			// The wait cursor covers the connection lookup and window creation, and is reset on
			// both the failure path and the success path.
			shell.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));

			PoolSpec poolSpec = HatsPlugin.getDefault().getResourceLoader().getConnection(connectionFile.getProject().getName(), CommonFunctions.removeFileExtension(connectionFile.getName()));
			
			/* Unable to handle any other connection pool spec */
			if (!(poolSpec instanceof HodPoolSpec)) {
				shell.setCursor(null);
				StudioMsgDlg.information(shell, HatsPlugin.getString("standardDialogTitle"), HatsPlugin.getString("Open_terminal_failed_1", poolSpec.getPoolName()));
				return;
			}

			// The terminal window is given the workbench shell, the default connection file and
			// the freshly parsed simulator to play back.
			TerminalWindow window = new TerminalWindow(shell, connectionFile, hostsim);
			window.open();
			Shell termShell = window.getShell();   
			shell.setCursor(null);
		}
	}
}
