/*
 * Builds an SWT editor page that summarizes a single event. The constructor creates sections
 * according to the event's runtime type: general details, enabled actions, start-screen
 * recognition, navigation, end-screen recognition and component. Each section is filled by a
 * matching reload method. Labels are created once and later refreshed by setEvent, so creation
 * must run before any reload. Two maps keyed by action type link the indicator rows to
 * reloadHActionList. Edits to the description, and picks in the captured-screen selector, are
 * written back into the event and announced to registered property-change listeners.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ScreenNavigation;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HScreenCombinationEvent;
import com.ibm.hats.common.events.HScreenEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.common.events.UnmatchedScreenEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HEditorSection;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.NewlineVerifier;
import com.ibm.hats.studio.views.nodes.ProjectNode;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorInput;

/**
 * An overview page for an event.
 * 
 */
public class EventOverviewPage extends HEditorPage implements CSFileSelectionListener, SelectionListener,
        ModifyListener {
    public static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.EventOverviewPage";

    /**
     * Pixel height hint for the description box; it is used together with TEXT_WIDTH_HINT in
     * createGeneralSection.
     */
    private static final int TEXT_HEIGHT_HINT = 50;
    
    private static final int TEXT_WIDTH_HINT = 175;
    
    /**
     * Maximum number of characters of action detail shown before reloadHActionList cuts the text
     * and appends an ellipsis.
     */
    private static final int ACTION_INFO_LENGTH = 30;
    
    /**
     * Pixel size hints passed to the captured-screen preview, which exists only for screen-based
     * events.
     */
    private static final int TERMINAL_HEIGHT_HINT = 145;
    
    private static final int TERMINAL_WIDTH_HINT = 270;

	/**
	 * Property name sent to listeners when the description changes; both the old and the new value
	 * of the event are the edited event itself.
	 */
	public static String EVENT_EDIT = "edit";

	/**
	 * Property name sent when the associated captured screen changes; the old value is the event
	 * and the new value is the host screen carried by the selection event.
	 */
	public static String EVENT_ASSOCIATED_SCREEN = "associated screen";

    // Sections
	private HEditorSection generalSection;

	/**
	 * Every section field is assigned only when the event type calls for that section, so some of
	 * them stay null for the life of the page.
	 */
	private HEditorSection actionsSection;

	/**
	 * Created only for HScreenRecognizeEvent events.
	 */
	private HEditorSection recoSection;
	
    /**
     * Created only for ScreenCombinationEvent events, as are componentSection and
     * navigationSection.
     */
    private HEditorSection endRecoSection;
    
    private HEditorSection componentSection;

    private HEditorSection navigationSection;

	// Model objects

	private HEvent myEvent;

	/**
	 * Supplies the project used to list captured screens and to build the component registry.
	 */
	private ProjectNode myNode;

    // Global controls

    private Label eventNameLabel;

    /**
     * Typing here goes to modifyText, which copies the text into myEvent.
     */
    private Text descriptionField;
    
    // HashMaps for accessing controls in the HActionList section
    
    private HashMap actionLabelMap = new HashMap();
    
    /**
     * Both maps are keyed by an action type string such as apply or sendkey. createActionIndicator
     * fills them and reloadHActionList reads them; an action whose type has no key gets no row.
     */
    private HashMap xtraInfoLabelMap = new HashMap();
    
	// Labels for the ECLSD sections
	
	private Label curPosLabel;
	
	/**
	 * These four labels stay null when the event had no screen description at construction;
	 * setEvent tests curPosLabel before reloading them.
	 */
	private Label numFieldsLabel;
	
	private Label numInputsLabel;
	
	private Label textLabel;
	
	private Label endCurPosLabel;
	
	/**
	 * The end-screen labels follow the same rule; setEvent tests endCurPosLabel before reloading
	 * them.
	 */
	private Label endNumFieldsLabel;
	
	private Label endNumInputsLabel;
	
	private Label endTextLabel;

	// Labels for the Navigation section
	
	private Label navigationUpLabel;
    
	private Label navigationDownLabel;

	private Label navigationLeftLabel;
	
	private Label navigationRightLabel;

	/**
	 * Filled by reloadCombinationSection with the component display name and the rendering type.
	 */
	private Label componentLabel;

	private Label dynamicCombinationLabel;

	// Last Modified date/time for this event
	
	private Label lastModifyTimeLabel;

	// Terminal screen composite
	
	private CapturedScreenSelectionComposite screenComposite;

	/**
	 * Created on the first addPropertyChangeListener call, so it is null while nobody listens;
	 * firePropertyChangeEvent checks for that.
	 */
	private ListenerList listeners;

    /**
     * Constructor
     * 
     * @param parentEditor parent editor
     * @param title title of page
     * @param description description of page
     * @param newEvent the event
     * @param newNode the project node
     */
    public EventOverviewPage(HMultiPageEditor parentEditor, String title, String description, HEvent newEvent,
            ProjectNode newNode) {
        super(parentEditor, title, description, 2);

		// Update the model
		myEvent = newEvent;
		// Both fields must be set before the section builders run, because each builder reads
		// myEvent and some read myNode.
		myNode = newNode;

		// create general section
		createGeneralSection();

		// create actions section
		createActionsSection();
		
        // create screen recognize area
		if (myEvent instanceof HScreenRecognizeEvent) {
			// Passes the start screen description, which may be null; createRecoSection then
			// builds the section without any rows.
			createRecoSection(((HScreenRecognizeEvent) myEvent)
					.getScreenDescription());
		}
		
		// A combination event gets three extra sections, and each is filled at once by its own
		// reload call inside its builder.
		if (myEvent instanceof ScreenCombinationEvent) {		
		    
		    // Create navigation section if it is a ScreenCombinationEvent
            createNavigationSection((ScreenCombinationEvent) myEvent);
    
		    // create end screen recognize area
            createEndRecoSection(((ScreenCombinationEvent) myEvent)
                    .getEndScreenDescription());
            createComponentSection((ScreenCombinationEvent)myEvent);
         
		}
		// Runs after every section exists, so the overridden setBackground can pass the colour to
		// each HEditorSection child.
		setBackground(getParentEditor().getBackground());
	}

	/**
	 * Creates the "General" area which is always shown
	 */
	private void createGeneralSection() {

		generalSection = new HEditorSection(this, HatsPlugin
				.getString("General_section_title"), HatsPlugin
				.getString("General_section_text"));

		// The cast relies on the section carrying GridData as its layout data; the general section
		// then spans two rows of the page grid.
		Composite contentArea = generalSection.getContentArea();
		(((GridData) generalSection.getLayoutData())).verticalSpan = 2;

        // 2-column layout 
		GridLayout layout = new GridLayout();
		// Two columns pair each caption with its value, so controls must be created in caption and
		// value order.
		layout.numColumns = 2;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);
		
		// Event Name
		Label nameLabel = new Label(contentArea, SWT.LEFT);
		nameLabel.setText(HatsPlugin.getString("Event_name"));
		nameLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

        eventNameLabel = new Label(contentArea, SWT.LEFT);
        // In bidirectional locales the name goes through TextProcessor with the path delimiters,
        // so its segments keep their display order.
        if (StudioFunctions.isBidiLocale()) {
            eventNameLabel.setText(TextProcessor.process(myEvent.getName(), StudioFunctions.PATH_DELIMITERS));
        } else {
            eventNameLabel.setText(myEvent.getName());
        }
		eventNameLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		// Event Description
		Label descriptionLabel = new Label(contentArea, SWT.LEFT);
		descriptionLabel.setText(HatsPlugin.getString("Event_description"));
		descriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_BEGINNING));

		descriptionField = new Text(contentArea, SWT.BORDER | SWT.MULTI
				| SWT.WRAP | SWT.V_SCROLL | SWT.FLAT);
		if (StudioFunctions.isBidiLocale()) {
			descriptionField.setText(TextProcessor.process(myEvent.getDescription(), StudioFunctions.PATH_DELIMITERS));
		} else {
		    descriptionField.setText(myEvent.getDescription());
        }
		descriptionField.addVerifyListener(new NewlineVerifier());

		// Label for last modified date
		createLabel(contentArea, HatsPlugin
				.getString("PROJECT_OVERVIEW_LAST_MODIFIED")); //$NON-NLS-1$

		// Last modified date
		lastModifyTimeLabel = createLabel(contentArea, ""); //$NON-NLS-1$
		
		// Grid position follows creation order, not the time layout data is set. The field
		// therefore stays the second cell of the description row even though the last-modified
		// labels were created before this call.
		GridData descData = new GridData(GridData.FILL_HORIZONTAL);
		descData.heightHint = TEXT_HEIGHT_HINT;
		descData.widthHint = TEXT_WIDTH_HINT;
		descriptionField.setLayoutData(descData);
		// The page itself is the listener, so each change to the text reaches modifyText and is
		// sent to listeners as EVENT_EDIT.
		descriptionField.addModifyListener(this);
		InfopopUtil.setHelp(descriptionField, "com.ibm.hats.doc.hats0202");
		
		// Only these two event kinds get the captured-screen picker. screenComposite stays null
		// for every other kind, and later methods check for that.
		if ((myEvent instanceof HScreenRecognizeEvent) || (myEvent instanceof UnmatchedScreenEvent)) {
			screenComposite = new CapturedScreenSelectionComposite(contentArea, false, 4, false);
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
			// Spans both columns and grabs spare space, so the preview fills the width under the
			// rows above.
			gridData.horizontalSpan = 2;
			gridData.grabExcessHorizontalSpace = true;
			gridData.grabExcessVerticalSpace = true;
			screenComposite.setLayoutData(gridData);
			// The list is loaded from the project and the thumbnail cleared before the listener is
			// attached and before the stored selection is applied.
			screenComposite.updateCapturedScreenList(myNode.getProject());
			screenComposite.clearThumbnail();
			screenComposite.addCSFileSelectionListener(this);
			// The cast needs both types tested above to be HScreenEvent subtypes. Only the first
			// associated screen, when there is one, becomes the selection.
			Vector associatedScreens = ((HScreenEvent) myEvent)
					.getAssociatedScreens();
    		if (associatedScreens != null && !associatedScreens.isEmpty()) {
				screenComposite.setSelectedString((String)associatedScreens.elementAt(0));
			}
			screenComposite.setTerminalHeightHint(TERMINAL_HEIGHT_HINT);
			screenComposite.setTerminalWidthHint(TERMINAL_WIDTH_HINT);
			// The first two help slots are left empty; only the third gets a help id.
			String[] fields = new String[] { "", "", "com.ibm.hats.doc.hats1402" };	//$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
			screenComposite.overrideHelp(fields);
		}		
	}
	
	/**
	 * creates the Actions section which shows which actions are enabled, or not
	 */
	private void createActionsSection() {
	    if( myEvent instanceof HScreenCombinationEvent)
        {
	        actionsSection = new HEditorSection(this, HatsPlugin
                    .getString("Actions_section_title"), HatsPlugin
                    .getString("Actions_section_text"), 5);
        }
        else{
    		actionsSection = new HEditorSection(this, HatsPlugin
    				.getString("Actions_section_title"), HatsPlugin
    				.getString("Actions_section_text"), 2);
        }

		Composite contentArea = actionsSection.getContentArea();
		
        // 3-column layout 
		GridLayout layout = new GridLayout();
		// Three columns per action row: caption, Yes/No status, and extra detail.
		layout.numColumns = 3;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
        layout.makeColumnsEqualWidth = false;
		contentArea.setLayout(layout);
		
		// grab actionList
		HActionList actions = myEvent.getActionList();
		// With no action list no indicator rows are registered. The maps stay empty, so later
		// reloads have nothing to reset and skip every action.
		if (actions == null){
			return;
		}
		
		// add indicator for each possible action
		createActionIndicator(contentArea, "apply", 
				HatsPlugin.getString("Perform_apply_act_label"));
		// Each call adds one row in this fixed order and registers its labels under the given key.
		// An action shows in a row only when its getType value equals that key exactly.
		createActionIndicator(contentArea, "execute", 
				HatsPlugin.getString("Perform_execute_act_label"));
		createActionIndicator(contentArea, "extract", 
				HatsPlugin.getString("Perform_extract_act_label"));
		createActionIndicator(contentArea, "insert", 
				HatsPlugin.getString("Perform_insert_act_label"));
		createActionIndicator(contentArea, "set", 
				HatsPlugin.getString("Perform_set_act_label"));
		createActionIndicator(contentArea, "remove", 
				HatsPlugin.getString("Perform_remove_act_label"));
		createActionIndicator(contentArea, "show", 
				HatsPlugin.getString("Perform_show_act_label"));
		createActionIndicator(contentArea, "forwardtoURL", 
				HatsPlugin.getString("Perform_forward_act_label"));
        createActionIndicator(contentArea, "play", 
                HatsPlugin.getString("Perform_play_act_label"));
        createActionIndicator(contentArea, "perform", 
                HatsPlugin.getString("Perform_perform_act_label"));
        createActionIndicator(contentArea, "sendkey", 
                HatsPlugin.getString("Perform_sendkey_act_label"));
        createActionIndicator(contentArea, "disconnect", 
                HatsPlugin.getString("Perform_disconnect_act_label"));
        createActionIndicator(contentArea, "pause", 
                HatsPlugin.getString("Perform_pause_act_label"));
		
		// set up display info
		reloadHActionList(actions);
	}
	
	/**
	 * Creates the screen combination area which shows information about the component.
	 */
	private void createComponentSection(ScreenCombinationEvent sce) {
	    // The component section uses two equal-width columns: caption and value.
	    componentSection = new HEditorSection(this, HatsPlugin.getString("Component_section_title"), 
	            HatsPlugin.getString("Component_section_text"), 2);
	    
	    //create layout
	    Composite contentArea = componentSection.getContentArea();
	    GridLayout layout = new GridLayout();
		layout.numColumns = 2;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
        layout.makeColumnsEqualWidth = true;
		contentArea.setLayout(layout);

		//component
		createLabel(contentArea, HatsPlugin.getString("Component_section_component_label"));
		componentLabel = new Label(contentArea, SWT.H_SCROLL);
 
	    //dynamic or normal
		createLabel(contentArea, HatsPlugin.getString("Component_section_rendering_method_label"));
		dynamicCombinationLabel = new Label(contentArea, SWT.H_SCROLL);

		// Fills the two labels straight away; this needs myNode for the component registry lookup.
		reloadCombinationSection(sce);
	}

	/**
	 * Creates the navigation area which shows whether up and down
	 * screens are defined for the screen combination
	 */
	private void createNavigationSection(ScreenCombinationEvent sce) {
	    
	    // The navigation section uses two equal-width columns, with rows for the up and down
	    // screens.
	    navigationSection = new HEditorSection(this,
                HatsPlugin.getString("Navigation_section_title"), HatsPlugin
                        .getString("Navigation_section_text"), 3);
	    
		//create layout
	    Composite contentArea = navigationSection.getContentArea();
	    GridLayout layout = new GridLayout();
		layout.numColumns = 2;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
        layout.makeColumnsEqualWidth = true;
		contentArea.setLayout(layout);

		//up portal
		createLabel(contentArea, HatsPlugin.getString("Navigation_section_up_label"));
		navigationUpLabel = new Label(contentArea, SWT.H_SCROLL);

		//down portal
		createLabel(contentArea, HatsPlugin.getString("Navigation_section_down_label"));
		navigationDownLabel = new Label(contentArea, SWT.H_SCROLL);

		// Reads the navigation object of the combination event to set the Yes/No state of both
		// rows.
		reloadNavigationSection(sce.getNavigation());
    }

	/**
	 * Creates the "Recognize Screen" area which is only shown for HScreenRecognize events
	 */
	private void createRecoSection(ECLScreenDesc screenDesc) {
		recoSection = new HEditorSection(this, HatsPlugin
				.getString("Reco_section_title"), HatsPlugin
				.getString("Reco_section_text"), 1);

		Composite contentArea = recoSection.getContentArea();
        // 2-column layout 
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
        layout.makeColumnsEqualWidth = true;
		contentArea.setLayout(layout);
		
		// Without a screen description the section keeps its title but has no rows, and the four
		// labels stay null.
		if (screenDesc == null) {return;}
		
		createLabel(contentArea, HatsPlugin.getString("Use_cur_pos_reco_label"));
		curPosLabel = new Label(contentArea, SWT.H_SCROLL);
		// Each criterion starts at No plus padding until reloadECLSD sets its real state.
		curPosLabel.setText(HatsPlugin.getString("No_label") + "  ");
		
		createLabel(contentArea, HatsPlugin.getString("Use_num_fields_reco_label"));
		numFieldsLabel = new Label(contentArea, SWT.H_SCROLL);
		numFieldsLabel.setText(HatsPlugin.getString("No_label") + "  ");
		
		createLabel(contentArea, HatsPlugin.getString("Use_num_inputs_reco_label"));
		numInputsLabel = new Label(contentArea, SWT.H_SCROLL);
		numInputsLabel.setText(HatsPlugin.getString("No_label") + "  ");
		
		createLabel(contentArea, HatsPlugin.getString("Use_text_reco_label"));
		textLabel = new Label(contentArea, SWT.H_SCROLL);
		textLabel.setText(HatsPlugin.getString("No_label") + "  ");
		
		// Runs only after all four labels exist, because reloadECLSD writes to each of them.
		reloadECLSD(screenDesc);
	}
    
    /**
     * Creates the "At the End" area which is only shown for ScreenCombination events
     */  
    private void createEndRecoSection(ECLScreenDesc screenDesc) {

        endRecoSection = new HEditorSection(this, HatsPlugin
                .getString("End_reco_section_title"), HatsPlugin
                .getString("End_reco_section_text"), 4);

        Composite contentArea = endRecoSection.getContentArea();
        
        // 2-column layout
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
        layout.makeColumnsEqualWidth = true;
        contentArea.setLayout(layout);

        // Same early exit as the start-screen section: no rows, and the end labels stay null.
        if (screenDesc == null) { return; }

        createLabel(contentArea, HatsPlugin.getString("Use_cur_pos_reco_label"));
        endCurPosLabel = new Label(contentArea, SWT.H_SCROLL);
        endCurPosLabel.setText(HatsPlugin.getString("No_label") + "  ");

        createLabel(contentArea, HatsPlugin.getString("Use_num_fields_reco_label"));
        endNumFieldsLabel = new Label(contentArea, SWT.H_SCROLL);
        endNumFieldsLabel.setText(HatsPlugin.getString("No_label") + "  ");

        createLabel(contentArea, HatsPlugin.getString("Use_num_inputs_reco_label"));
        endNumInputsLabel = new Label(contentArea, SWT.H_SCROLL);
        endNumInputsLabel.setText(HatsPlugin.getString("No_label") + "  ");

        createLabel(contentArea, HatsPlugin.getString("Use_text_reco_label"));
        endTextLabel = new Label(contentArea, SWT.H_SCROLL);
        endTextLabel.setText(HatsPlugin.getString("No_label") + "  ");

        // Fills the four end-screen labels created above.
        reloadEndECLSD(screenDesc);
    }

	/**
	 * Set the actions that this event would perform.
	 */
	public void reloadHActionList(HActionList actions){
	    
	    // clear out existing actions
	    Iterator keys = actionLabelMap.keySet().iterator();
	    // First reset pass: every status row returns to No, so an action that is gone or disabled
	    // since the last load no longer shows Yes.
	    while(keys.hasNext()){
	        Label label = (Label) actionLabelMap.get(keys.next());
	        label.setText(HatsPlugin.getString("No_label") + "  ");
	    }
	    // clear out xtra info
	    Iterator xtraKeys = xtraInfoLabelMap.keySet().iterator();
	    // Second reset pass: each detail cell is blanked to a single space before the new actions
	    // are applied.
	    while(xtraKeys.hasNext()){
	        Label xtraLabel = (Label) xtraInfoLabelMap.get(xtraKeys.next());
	        xtraLabel.setText(" ");
	    }

	    // set up appropriate label info
	    for( int i=0; actions != null && i< actions.size(); i++){
	        // The loop condition also stops at once when actions is null, which setEvent can pass
	        // on.
	        HAction thisAction = (HAction) actions.elementAt(i);
	        // default the enabled property to true when it is not set
			String enabledProperty = thisAction.getProperty("enabled", "true");
			// Writing the default back changes the action itself, so an action that lacked the
			// property now carries enabled set to true.
			thisAction.setProperty("enabled", enabledProperty);
	        
	        // A disabled action leaves its row at No and its detail blank.
	        boolean enabled = thisAction.getPropertyAsBoolean("enabled");

	        String type = thisAction.getType();
	        
	        // grab the right status label
	        Label actionLabel = (Label) actionLabelMap.get(type);
	        // grab the right xtra info label
	        Label xtraInfoLabel = (Label) xtraInfoLabelMap.get(type);

	        // set up the correct information
	        if (enabled) {
	            // Types without a registered row give null labels and are skipped. When two
	            // actions share a type they write the same row, so the later action's detail wins.
	            if( actionLabel != null)
	                actionLabel.setText(HatsPlugin.getString("Yes_label"));
	            if( xtraInfoLabel != null){
	                // The detail property depends on the type. Any type not matched below, for
	                // example disconnect, keeps this empty string.
	                String info = ""; //$NON-NLS-1$
		            if (type.equals("apply")) {
		                // For apply the detail is the transformation property; execute shows
		                // class, and extract or set show name.
		                info = thisAction.getProperty("transformation"); //$NON-NLS-1$
		            }
		            else if( type.equals("execute")){
		                info = thisAction.getProperty("class"); //$NON-NLS-1$
		            }
		            else if( type.equals("extract") ||
		                     type.equals("set") ){
		                info = thisAction.getProperty("name"); //$NON-NLS-1$
		            }
		            else if( type.equals("remove")){
		                // set up the default text
		                String sharedText = " " + HatsPlugin.getString("Remove_action_shared_text");
		                
		                // add shared text to the name if appropriate
		                // if we have an "all" or "allShared" or "allLocal" removeType, then we
		                //      show the description, otherwise we show the name.
		                if( thisAction.getProperty("removeType").equalsIgnoreCase("allLocal")){ //$NON-NLS-1$
		                    // For remove, the values allLocal, allShared and all are compared
		                    // without regard to case, and each shows a fixed description instead
		                    // of a name.
		                    info = HatsPlugin.getString("Remove_action_all_local_desc"); //$NON-NLS-1$
		                }
		                else if( thisAction.getProperty("removeType").equalsIgnoreCase("allShared")){ //$NON-NLS-1$
		                    info = HatsPlugin.getString("Remove_action_all_shared_desc"); //$NON-NLS-1$
		                }
		                else if( thisAction.getProperty("removeType").equalsIgnoreCase("all")){ //$NON-NLS-1$
		                    info = HatsPlugin.getString("Remove_action_all_desc"); //$NON-NLS-1$
		                }
		                else{
		                    // Any other removeType shows the action name. oneShared adds a space
		                    // and the shared text, so a name cart becomes cart followed by that
		                    // text.
		                    info = thisAction.getProperty("name");
			                if( thisAction.getProperty("removeType").equalsIgnoreCase("oneShared") ){ //$NON-NLS-1$
			                    info = info.concat(sharedText);
			                }
		                }
		            }
		            else if (type.equals("insert")) {
		                // For insert, a source of string wraps the value in double quotes to mark
		                // a literal. Example: the value abc is shown as "abc". Other sources show
		                // the value bare.
		                info = thisAction.getProperty("value"); //$NON-NLS-1$
		                String source = thisAction.getProperty("source"); //$NON-NLS-1$
		                if (source.equals("string"))
		                {
		                	info = "\"" + info + "\"";
		                }
		            }
		            else if (type.equals("show") ||
		                     type.equals("forwardtoURL")){ 
		                
		            	// The url property is preferred; page is read only when url is absent.
		            	info = thisAction.getProperty("url"); //$NON-NLS-1$
		            	
		            	if( info == null )
		            		info = thisAction.getProperty("page"); //$NON-NLS-1$	                
		            }
                    else if (type.equals("play") ||
                             type.equals("perform")){ 
                        // play and perform both show the macro property; sendkey shows key and
                        // pause shows time.
                        info = thisAction.getProperty("macro"); //$NON-NLS-1$                      
                    }
                    else if (type.equals("sendkey")){
                        info = thisAction.getProperty("key"); //$NON-NLS-1$
                    }
                    else if (type.equals("pause")){
                        info = thisAction.getProperty("time"); //$NON-NLS-1$
                    }	                
		            
		            // The full detail is shown first, with bidi processing when the locale needs
		            // it.
		            if (StudioFunctions.isBidiLocale()) {
		                xtraInfoLabel.setText(TextProcessor.process(info, StudioFunctions.PATH_DELIMITERS));
		            } else {
		    		xtraInfoLabel.setText(info);
		            }
		    		
		    		// Text longer than ACTION_INFO_LENGTH replaces the full text. Example: 40
		    		// characters keep the first 30 and add ..., giving 33. A quoted insert value
		    		// loses its closing quote in the cut, so one is added back, giving 34.
		    		int stringLength = info.length();
		    		if(stringLength >ACTION_INFO_LENGTH ){
		    		    info = info.substring(0, ACTION_INFO_LENGTH);
		    		    info = info + "...";
			            if( info.startsWith("\"")){
			            	info = info + "\"";
			            }
			            if (StudioFunctions.isBidiLocale()) {
			                xtraInfoLabel.setText(TextProcessor.process(info, StudioFunctions.PATH_DELIMITERS));
			            } else {
			                xtraInfoLabel.setText(info);
					}
		    		}
	            }
	        }
		}
		
		// layout the display
		actionsSection.getContentArea().layout();
	}
	
    /**
     * Set the component information.
     */
    public void reloadCombinationSection(ScreenCombinationEvent sce) {
        
        //name
        Composite container = null;
        // The display name comes from a CWRegistry built on the project and is looked up by the
        // component class name of the combination item.
        if(sce.getCombinationItem() != null){
            CWRegistry registry = new CWRegistry(myNode.getProject());
            String name = registry.getComponentInfo(sce.getCombinationItem().getComponentClassName()).getDisplayName();
            componentLabel.setText(name);
            // container remembers whichever label was updated. Both labels share one parent, so a
            // single layout call resizes the row for either change.
            container = componentLabel.getParent();
        }
        if(sce.getCombinationType() != null){
	        String type;
	        // Only the exact string dynamic maps to Dynamic; any other non-null type shows Normal.
	        if("dynamic".equals(sce.getCombinationType())){
	            type = HatsPlugin.getString("Dynamic");
	        } else {
	            type = HatsPlugin.getString("Normal");
	        }
	        dynamicCombinationLabel.setText(type);
	        container = dynamicCombinationLabel.getParent();
        }
        // Skipped when neither value was present; both labels then keep their earlier text.
        if(container != null)
            container.layout();    
    }
    
    /**
     * Set the portal information.
     */
    public void reloadNavigationSection(ScreenNavigation nav) {
        
        //up
        if (nav.getScreenUp() != null) {
            // A non-null up screen shows Yes, and a missing one shows No with padding; the down
            // row follows the same rule.
            navigationUpLabel.setText(HatsPlugin.getString("Yes_label"));
        } else {
            navigationUpLabel.setText(HatsPlugin.getString("No_label")
                    + "  ");
        }

        //down
        if (nav.getScreenDown() != null) {
            navigationDownLabel.setText(HatsPlugin.getString("Yes_label"));
        } else {
            navigationDownLabel.setText(HatsPlugin.getString("No_label")
                    + "  ");
        }
    }
	
    /**
     * Set the ECLScreenDescriptor items.
     * @param screenDesc
     */
    public void reloadECLSD(ECLScreenDesc screenDesc) {
        
        // Each criterion shows Yes when its descriptor getter returns a non-null object. Text
        // counts as present when either the block list or the string list is non-empty.
        ECLScreenDescriptor descriptor = null;

        // current position
        descriptor = screenDesc.GetSDCursor();
		if (descriptor != null) {
			curPosLabel.setText(HatsPlugin.getString("Yes_label"));
		} else {
			curPosLabel.setText(HatsPlugin.getString("No_label")
					+ "  ");
		}

        // fields
        descriptor = null;
        descriptor = screenDesc.GetSDFields();
		if (descriptor != null) {
			numFieldsLabel.setText(HatsPlugin.getString("Yes_label"));
		} else {
			numFieldsLabel.setText(HatsPlugin.getString("No_label")
					+ "  ");
		}

        // input fields
        descriptor = null;
        descriptor = screenDesc.GetSDInputFields();
		if (descriptor != null) {
			numInputsLabel.setText(HatsPlugin.getString("Yes_label"));
		} else {
			numInputsLabel.setText(HatsPlugin.getString("No_label")
					+ "  ");
		}

        // strings
        Vector blocks = screenDesc.GetSDBlock();
        Vector strings = screenDesc.GetSDStrings();
		// Example: an empty block list combined with a one-entry string list still gives Yes; both
		// lists null or empty give No.
		if (((blocks != null) && !blocks.isEmpty())
				|| ((strings != null) && !strings.isEmpty())) {
			textLabel.setText(HatsPlugin.getString("Yes_label"));
		} else {
			textLabel.setText(HatsPlugin.getString("No_label")
					+ "  ");
		}
		
		return;
    }
    
    /**
     * Set the ECLScreenDescriptor items of the end screen.
     * @param screenDesc
     */
    public void reloadEndECLSD(ECLScreenDesc screenDesc) {
        
        // Applies the same rules as reloadECLSD, but writes to the end-screen labels.
        ECLScreenDescriptor descriptor = null;

        // current position
        descriptor = screenDesc.GetSDCursor();
        if (descriptor != null) {
            endCurPosLabel.setText(HatsPlugin
                    .getString("Yes_label"));
        } else {
            endCurPosLabel.setText(HatsPlugin
                    .getString("No_label")
                    + "  ");
        }

        // fields
        descriptor = null;
        descriptor = screenDesc.GetSDFields();
        if (descriptor != null) {
            endNumFieldsLabel.setText(HatsPlugin
                    .getString("Yes_label"));
        } else {
            endNumFieldsLabel.setText(HatsPlugin
                    .getString("No_label")
                    + "  ");
        }

        // input fields
        descriptor = null;
        descriptor = screenDesc.GetSDInputFields();
        if (descriptor != null) {
            endNumInputsLabel.setText(HatsPlugin
                    .getString("Yes_label"));
        } else {
            endNumInputsLabel.setText(HatsPlugin
                    .getString("No_label")
                    + "  ");
        }

        // strings
        Vector blocks = screenDesc.GetSDBlock();
        Vector strings = screenDesc.GetSDStrings();
        if (((blocks != null) && !blocks.isEmpty())
                || ((strings != null) && !strings.isEmpty())) {
            endTextLabel.setText(HatsPlugin
                    .getString("Yes_label"));
        } else {
            endTextLabel.setText(HatsPlugin
                    .getString("No_label")
                    + "  ");
        }

        return;
    }
	
	/**
	 * @see HEditorPage#setBackground
	 */
	@Override
	public void setBackground(Color color) {
		// The super call colours the page. Then only direct children that are HEditorSection
		// instances get the same colour; other children keep theirs.
		super.setBackground(color);

		// Set the same bg on all of our HSections.
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof HEditorSection) {
				children[i].setBackground(color);
			}
		}
	}

	public String getSelectedHostCaptureString() {
		// Returns null when the page has no picker, which is the case for events that are neither
		// screen-recognize nor unmatched-screen events.
		if ((screenComposite != null) && (myEvent instanceof HScreenEvent)) {
			return screenComposite.getSelectedString();
		}
		
		return null;
	}

	public void changeSelectedScreen(String screenString) {
		if ((screenComposite != null) && (myEvent instanceof HScreenEvent)) {
			// Does nothing when there is no picker, so callers need not check the event type
			// first.
			screenComposite.setSelectedString(screenString);
		}
	}
	
	public void setEvent(HEvent event) {
		// Swaps the model and refreshes the existing controls in place without rebuilding them. It
		// therefore relies on the sections created for the event type the page was built with.
		myEvent = event;
        if (StudioFunctions.isBidiLocale()) {
	    eventNameLabel.setText(TextProcessor.process(myEvent.getName(), StudioFunctions.PATH_DELIMITERS));
	    descriptionField.setText(TextProcessor.process(myEvent.getDescription(), StudioFunctions.PATH_DELIMITERS));
	} else {
		eventNameLabel.setText(myEvent.getName());
		// An SWT setText on the Text sends a modify event, so modifyText copies the description
		// back into the new event and notifies listeners with EVENT_EDIT.
		descriptionField.setText(myEvent.getDescription());
        }
		// The captured-screen list is reloaded from the project and the thumbnail cleared. Then
		// the first associated screen of the new event is selected when there is one.
		if ((screenComposite != null) && (myEvent instanceof HScreenEvent)) {
			screenComposite.updateCapturedScreenList(myNode.getProject());
			screenComposite.clearThumbnail();
			Vector associatedScreens = ((HScreenEvent) myEvent)
					.getAssociatedScreens();
			if (associatedScreens != null && !associatedScreens.isEmpty()) {
				screenComposite.setSelectedString((String)associatedScreens.elementAt(0));
			}
		}

        // Both reset passes in reloadHActionList run before the new actions are applied, so rows
        // from the old event do not carry over.
        reloadHActionList(myEvent.getActionList());
		// The curPosLabel check skips the reload when the start-screen rows were never built.
		if ((myEvent instanceof HScreenRecognizeEvent) && (curPosLabel != null)
				&& (((HScreenRecognizeEvent)myEvent).getScreenDescription() != null)) {
			reloadECLSD(((HScreenRecognizeEvent)myEvent).getScreenDescription());
		}
		if (myEvent instanceof ScreenCombinationEvent) {
		    // The end-screen reload is guarded the same way. Navigation and component reloads are
		    // not guarded, because their labels always exist for combination events.
		    if ((endCurPosLabel != null) && (((ScreenCombinationEvent)myEvent).getEndScreenDescription() != null))
		        reloadEndECLSD(((ScreenCombinationEvent)myEvent).getEndScreenDescription());
		    reloadNavigationSection(((ScreenCombinationEvent)myEvent).getNavigation());
		    reloadCombinationSection((ScreenCombinationEvent)myEvent);
		}
		
		try {
			// The editor input is cast to a file input. Any failure here, including a non-file
			// input, is printed, and the date label keeps its previous text.
			IFileEditorInput input = (IFileEditorInput)this.getParentEditor().getEditorInput();
			File file = input.getFile().getLocation().toFile();
			DateFormat dateFormat = DateFormat.getDateTimeInstance();
			// Only slashes are marked; other date or time separators are left unchanged.
			if(StudioFunctions.isMirroredHATS()){
				// insert a right-to-left mark before each date separator
				String arDate = dateFormat.format(new Date(file.lastModified()));
				arDate = arDate.replaceAll("/", "\u200f/");
				lastModifyTimeLabel.setText(arDate);
			}else{
				lastModifyTimeLabel.setText(dateFormat.format(new Date(file.lastModified())));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Helper method used to grab the selected host screen
	 * 
	 * @return the host screen the user selected (may be <code>null</code>)
	 */
	public HostScreen getSelectedHostScreen() {
		// Without a picker there is no host screen to return.
		if (screenComposite != null) {
			return screenComposite.getSelectedHostScreen();
		}

		return null;
	}

    public void addPropertyChangeListener(IPropertyChangeListener listener) {
    	if (listeners == null) {
    		// Created on the first registration; adding the same listener again is handled by
    		// ListenerList itself.
    		listeners = new ListenerList();
    	}
    	listeners.add(listener);
    }
    
    private void firePropertyChangeEvent(PropertyChangeEvent event) {
    	if (listeners != null) {
    		// getListeners returns an array snapshot, so a listener added during delivery is not
    		// called in this round.
    		Object[] array = listeners.getListeners();
    		for (int i = 0; i < array.length; i++) {
    			((IPropertyChangeListener)array[i]).propertyChange(event);
    		}
    	}
    }
    
	/*
	 * If the associated screen is change notify the associated screen page
	 */
	public void fileChanged(CSFileSelectionEvent event) {
		// The chosen screen replaces the whole associated list with a one-element Vector.
		// Listeners then get EVENT_ASSOCIATED_SCREEN with the host screen from the selection event
		// as the new value. No selection means no change and no notification.
		if (myEvent != null) {
			if ((screenComposite != null)&& screenComposite.getSelectedString() != null && ((myEvent instanceof UnmatchedScreenEvent) || (myEvent instanceof HScreenRecognizeEvent))) {
		    	Vector vTemp = new Vector();
    	    	vTemp.add(screenComposite.getSelectedString());
    	    	((HScreenEvent)myEvent).setAssociatedScreens(vTemp);
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ASSOCIATED_SCREEN, myEvent, event.hostScreen));
			}
		}
	}

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // The source check ignores other widgets. Text set programmatically by setEvent also
        // arrives here and is handled like typing.
        if ((e.getSource() == descriptionField) && (myEvent != null)) {
        	myEvent.setDescription(descriptionField.getText());
			firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, myEvent, myEvent));
        }
    }

    /**
     * Adds three cells to the three-column grid: caption, status and detail. Callers must invoke
     * it in the display order they want.
     */
    private void createActionIndicator(Composite contentArea, String actionType, String description){
    	    	
    	// add label with description
    	createLabel(contentArea, description);
    	
    	// add status label
    	Label statusLabel = new Label(contentArea, SWT.H_SCROLL);
    	// The status starts at No plus padding, matching the value that the reset pass in
    	// reloadHActionList writes.
    	statusLabel.setText(HatsPlugin.getString("No_label") + "  ");
    	
    	// add label for extra information
    	Label xtraLabel = new Label(contentArea, SWT.H_SCROLL);
    	xtraLabel.setText(" "); //$NON-NLS-1$
    	
    	// put both labels into the Table Maps
    	actionLabelMap.put(actionType,statusLabel);
    	// Reusing an actionType key would replace the earlier labels in both maps and leave the
    	// first row unreachable.
    	xtraInfoLabelMap.put(actionType,xtraLabel);
    }
}
