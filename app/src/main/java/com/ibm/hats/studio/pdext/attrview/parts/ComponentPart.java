package com.ibm.hats.studio.pdext.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.ComponentWidgetSettingsDialog;
import com.ibm.hats.studio.dialogs.TextReplacementDialog;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.WidgetInfo;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.attrview.CustomSettingsContainer;
import com.ibm.hats.studio.pdext.attrview.data.ComponentData;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.widgets.GraphWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.dojo.ADojoWidget;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Attribute-view part bound to a ComponentData; it registers itself as the selection listener of
 * every table, button and checkbox it creates, so all clicks arrive at widgetSelected.
 */
public class ComponentPart extends AVPart {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	
	/** Custom part class name. **/
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.attrview.parts.ComponentPart"; //$NON-NLS-1$

    /**
     * Each row's data holds a ComponentInfo, which getComponentSelection and the settings dialogs
     * read back through the selection index.
     */
    private Table componentTable;
    /**
     * Rows hold the WidgetInfo entries registered for the selected component; the table is rebuilt
     * on every update.
     */
    private Table widgetTable;
    /**
     * Besides opening the component settings dialog, its data slot holds the tag's serialized
     * component settings string, which modifyTextReplacement parses back.
     */
    private Button componentSettingsBtn;
    /**
     * Its data slot holds the tag's serialized text replacement string, which both settings
     * dialogs and the text replacement dialog start from.
     */
    private Button textReplacementBtn;

    /**
     * Its data slot holds the tag's serialized widget settings string, refreshed by update and by
     * a confirmed widget settings dialog.
     */
    private Button widgetSettingsBtn;
    /**
     * The bidi checkboxes exist only on bidi host screens and stay null otherwise; widgetSelected
     * compares event.widget against them, and a null field never matches a real event source.
     */
    private Button widgetOrient;
    private Button textOrient;
    /**
     * Created only when the host screen is also Arabic, so it can be null even on a bidi screen.
     */
    private Button disFldShape;
    /**
     * Maps component class name to its CustomSettingsContainer; entries are added by
     * fillComponentTable and never removed, so edits survive later refills of the table.
     */
    private Properties customComponentSettings; 
    /**
     * Keyed by the name from getWidgetPropertiesClassName rather than the widget class, so the
     * three graph widgets share one container.
     */
    private Properties customWidgetSettings;
    /**
     * May be null; isBidiSession, isArabicSession and the graph helpers return early or false in
     * that case.
     */
    private HostScreen hostScreen; 
    private ClassLoader projectClassLoader;
    private IProject project;
    private Application application;
    /**
     * Records which filter the component table was last filled with, so update refills the table
     * only when the filter flips.
     */
    private boolean showScreenCombinationComponents = false;

    /**
     * Needs an open editing file, since the project is read from it. A failure to load the
     * application is printed and leaves application as it was, and construction carries on.
     */
    public ComponentPart(AVData data,Composite parent) {
        super(data,parent);
         
        // Both maps must exist before createContents runs, because fillComponentTable stores new
        // containers in them.
        customComponentSettings = new Properties();
        customWidgetSettings = new Properties();
        IFile file = PDExtUtil.getCurrentEditingFile();
        this.project = file.getProject();
        // Loader over the project's classes so component, widget and graph classes defined in the
        // project can be loaded and tested; its parent is this class's own loader.
        projectClassLoader = StudioFunctions.createProjectClassLoader(project, getClass().getClassLoader());
		ResourceLoader loader = HatsPlugin.getDefault()
				.getResourceLoader();            
        try {
			this.application = loader.getApplication(project.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
			this.hostScreen = PDExtUtil.getCurrentHostScreen(file);			    	
        // Runs last because the layout depends on hostScreen for the bidi column, and filling the
        // table needs project, application, loader and host screen to build the containers.
        createContents();
    }

    protected void createContents() {
        // A third grid column is reserved for the bidi options group, so on a bidi screen the
        // three groups sit side by side.
        if (isBidiSession()) {
            initializeContainer(3);
        } else {
            initializeContainer(2);
        }
        // The cast relies on initializeContainer having installed a GridLayout on the container.
        GridLayout layout = (GridLayout) getContainer().getLayout();
        layout.horizontalSpacing = 30;
        
        // Create the Component List group        
        Group compGroup = createGroup(getContainer(), HatsPlugin.getString("Component_list_label"), 2); //$NON-NLS-1$
        componentTable = createTable(compGroup, "com.ibm.hats.doc.hats1511"); //$NON-NLS-1$
        // Buttons show only an icon; the localized label becomes tooltip and accessible name.
        componentSettingsBtn = createButton(compGroup, HatsPlugin.getString("Component_settings_label"), //$NON-NLS-1$
                HatsPlugin.getImage("images/componentProperty.gif"), "com.ibm.hats.doc.hats1512"); //$NON-NLS-1$ //$NON-NLS-2$
        textReplacementBtn = createButton(compGroup, HatsPlugin.getString("PROJECT_EDITOR_TEXT_REPLACE_TAB"), //$NON-NLS-1$
                HatsPlugin.getImage("images/textReplace.gif"), "com.ibm.hats.doc.hats1554"); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Create the Widget List group
        Group widgetGroup = createGroup(getContainer(), 
                HatsPlugin.getString("Widget_list_label"), 2); //$NON-NLS-1$
        widgetTable = createTable(widgetGroup, "com.ibm.hats.doc.hats1513"); //$NON-NLS-1$
        widgetSettingsBtn = createButton(widgetGroup, 
                HatsPlugin.getString("Widget_settings_label"), //$NON-NLS-1$
                HatsPlugin.getImage("images/widgetProperty.gif"), "com.ibm.hats.doc.hats1514"); //$NON-NLS-1$ //$NON-NLS-2$
        
        // When it is a bi-di host screen
        if (isBidiSession()){
            Group bidiGroup = createGroup(getContainer(), 
                    HatsPlugin.getString("Bidi_widget_options_label"), 1); //$NON-NLS-1$
            textOrient = createBidiCheckbox(bidiGroup, HatsPlugin.getString("Widget's_text_reversed"), "com.ibm.hats.doc.hats1552"); //$NON-NLS-1$ //$NON-NLS-2$
            widgetOrient = createBidiCheckbox(bidiGroup, HatsPlugin.getString("Widget_oriented_opposite"), "com.ibm.hats.doc.hats1551"); //$NON-NLS-1$ //$NON-NLS-2$
            if (isArabicSession()){
                // disable field shaping.
                disFldShape = createBidiCheckbox(bidiGroup, HatsPlugin.getString("Field_shape_disabled"), "com.ibm.hats.doc.hats1553"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }        	

        // A non-empty component identifier marks a screen combination tag. The initial fill uses
        // the same test as update, so the first update finds the flag already matching and does
        // not refill.
        ComponentData componentData = getComponentData();
        if (componentData != null) {
        	String componentIdentifier = componentData.getComponentIdentifier();
        	if (componentIdentifier != null && componentIdentifier.length() > 0) {
        		showScreenCombinationComponents = true;
        	}
        }

        fillComponentTable(showScreenCombinationComponents);
    }

    /**
     * Paired with removeListeners. The bidi checkboxes are not listed because createBidiCheckbox
     * registers them once at creation.
     */
    protected void addListeners() {
        componentTable.addSelectionListener(this);
        widgetTable.addSelectionListener(this);
        componentSettingsBtn.addSelectionListener(this);
        widgetSettingsBtn.addSelectionListener(this);
        textReplacementBtn.addSelectionListener(this);
    }

    protected void removeListeners() {
        componentTable.removeSelectionListener(this);
        widgetTable.removeSelectionListener(this);
        componentSettingsBtn.removeSelectionListener(this);
        widgetSettingsBtn.removeSelectionListener(this);
        textReplacementBtn.removeSelectionListener(this);
    }

    public String getValue() {
        // Not used
        return null;
    }

    /**
     * Returns the bound data only when it is a ComponentData, and null both when nothing is bound
     * and when it is another AVData type; callers treat null as nothing to show or edit.
     */
    public ComponentData getComponentData() {
        AVData data = getDataComponent();
        if (data == null || !(data instanceof ComponentData)) {
            return null;
        } else {
            return (ComponentData)data;
        }
    }

    /**
     * Pulls the tag's attributes into the controls. Order matters: the component row is selected
     * before the widget table is filled, because fillWidgetTable leaves the table empty when no
     * component row is selected.
     */
    protected void update() {
        ComponentData componentData = getComponentData();
        if (componentData == null) {
            // With no ComponentData the part is reset and none of the controls are touched.
            reset();
            return;
        }

        // Update the component list and widget list        
        String type = componentData.getType();
        String widget = componentData.getWidget();
        String typeSettings = componentData.getTypeSettings();
        String widgetSettings = componentData.getWidgetSettings();
        String textReplacement = componentData.getTextReplacement();

        // Screen combination tags only offer the table-like components
        String componentIdentifier = componentData.getComponentIdentifier();
        boolean screenCombinationTag = false;
        if (componentIdentifier != null && componentIdentifier.length() > 0) {
        	screenCombinationTag = true;
        }
        // Refilling clears and rebuilds the rows, so it happens only when the tag switches between
        // screen combination and ordinary, and the component is reselected right after.
        if (screenCombinationTag != showScreenCombinationComponents) {
        	fillComponentTable(screenCombinationTag);
        }
        showScreenCombinationComponents = screenCombinationTag;

        setComponentSelection(type);
        // Scrolls the table so the selected component is visible in the fixed-height list.
        componentTable.showSelection();

        // The widget list always follows the component type, with Dojo widgets hidden for screen
        // combination tags.
        fillWidgetTable(type, screenCombinationTag);
        setWidgetSelection(widget);

        /** Set the properties for the custom settings holders **/
        if(customComponentSettings.containsKey(type)){
        	// Only types listed in the component table have a container. A tag that stores no
        	// component overrides parses to an empty Properties, which switches the container to
        	// project defaults; any stored key switches it to custom settings.
        	CustomSettingsContainer container = (CustomSettingsContainer)this.customComponentSettings.get(type);
        	container.properties = CommonFunctions.stringToProperties(typeSettings);
            if(container.properties.isEmpty()){
            	container.useProjectDefaults = true;
            }else{
            	container.useProjectDefaults = false;
            }
        }
        Properties tempWidgetSettings = CommonFunctions.stringToProperties(widgetSettings);
        // Graph widgets map to the shared graph container, so the lookup must use the mapped name
        // and not the raw widget class.
        String widgetPropClassName = getWidgetPropertiesClassName(widget); 
        if(customWidgetSettings.containsKey(widgetPropClassName)){
        	CustomSettingsContainer container = (CustomSettingsContainer)this.customWidgetSettings.get(widgetPropClassName);
        	container.properties = tempWidgetSettings;
            if(container.properties.isEmpty()){
            	container.useProjectDefaults = true;
            }else{
            	container.useProjectDefaults = false;
            }
        }
        
        // Record the properties as the data for later reference
        componentSettingsBtn.setData(typeSettings);
        widgetSettingsBtn.setData(widgetSettings);
        textReplacementBtn.setData(textReplacement);
        
        //Enable and disable the appropriate bidi widget options
        if(isBidiSession()){
            // The checkbox states come from the same parsed widget settings, so they reflect the
            // keys stored on the tag.
            setBidiWidgetSelection(tempWidgetSettings);
        }
    }

    /**
     * numColumns sets how many controls sit side by side; the component and widget groups use two,
     * with the table on the left and the buttons stacked on the right.
     */
    protected Group createGroup(Composite parent, String title, int numColumns) {
        // First create a composite to hold the two tables
        Group group = new Group(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        group.setLayout(layout);

        GridData gridData = new GridData();
        // Top alignment keeps groups of different heights lined up at their top edge within the
        // shared row.
        gridData.verticalAlignment = GridData.BEGINNING;
        group.setLayoutData(gridData);

        group.setText(title);
        // The group takes the parent's background so it blends with the property sheet.
        group.setBackground(parent.getBackground());

        return group;
    }

    protected Table createTable(Composite parent, String infopop) {

    	// SWT.SINGLE limits the table to one selected row, which the index-based getters depend
    	// on.
    	Table table = getWidgetFactory().createTable(parent, SWT.SINGLE | SWT.BORDER);

        table.setHeaderVisible(false);
        table.setLinesVisible(false);

        GridData gridData = new GridData(GridData.FILL_VERTICAL);
        gridData.widthHint = 150;
        gridData.heightHint = 125;                
        // Spanning two rows lets a two-column group stack its buttons to the right of the table
        // instead of below it.
        gridData.verticalSpan = 2;
        table.setLayoutData(gridData);

        table.addSelectionListener(this);
        
        InfopopUtil.setHelp(table, infopop);

        return table;
    }

    protected Button createButton(Composite parent, String tooltip, Image image, String infopop) {
    	// Push button with an image and no text; the tooltip doubles as the accessible name so
    	// screen readers still get a label.
    	Button button = getWidgetFactory().createButton(parent, SWT.PUSH);

        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        button.setLayoutData(gridData);
        button.setText(""); //$NON-NLS-1$
        button.setToolTipText(tooltip);
        button.setImage(image);
        button.addSelectionListener(this);
        StudioFunctions.addAccessibleInfo(button.getAccessible(), tooltip);
        InfopopUtil.setHelp(button, infopop);

        return button;
    }
    
    protected Button createBidiCheckbox(Composite parent, String text, String infopop) {
        // Checkboxes start unchecked; setBidiWidgetSelection sets their real state on each update.
        Button checkbox = new Button(parent, SWT.CHECK);
        checkbox.setText(text);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        checkbox.setLayoutData(gridData);
        checkbox.addSelectionListener(this);
        checkbox.setVisible(true);
        checkbox.setSelection(false);

        InfopopUtil.setHelp(checkbox, infopop);

        return checkbox;
    }    

    private void fillComponentTable(boolean screenCombinationTag) {
        // The shell supplies the display needed to create the row images.
        Shell shell = componentTable.getShell();

        // Clearing the rows also drops the selection, so callers must reselect the component
        // afterwards.
        componentTable.removeAll();

        Enumeration enumInfo = HatsResourceCache.getComponentWidgetRegistry(project).getComponents().elements();
        while (enumInfo.hasMoreElements()) {

            ComponentInfo ci = (ComponentInfo)enumInfo.nextElement();

            // Pattern components and components with no associated widget are never listed, since
            // such a component cannot be paired with a widget.
            if (ci.isPatternComponent() || ci.getAssociatedWidgets().size() == 0) continue;
            // With screenCombinationTag false every remaining component is listed; with true only
            // TableComponent, FieldTableComponent, SubfileComponentV6, VisualTableComponent and
            // SelectionListComponent pass.
            if (!screenCombinationTag ||
            	"com.ibm.hats.transform.components.TableComponent".equals(ci.getClassName()) ||
            	"com.ibm.hats.transform.components.FieldTableComponent".equals(ci.getClassName()) ||
            	"com.ibm.hats.transform.components.SubfileComponentV6".equals(ci.getClassName()) ||
            	"com.ibm.hats.transform.components.VisualTableComponent".equals(ci.getClassName()) ||
            	"com.ibm.hats.transform.components.SelectionListComponent".equals(ci.getClassName()))
            {
		        TableItem item = getWidgetFactory().createTableItem(componentTable, SWT.NONE);
		        item.setText(0, ci.getDisplayName());
		        item.setData(ci);
		        if (ci.getImage() != null) {
		            item.setImage(StudioFunctions.getComponentWidgetImage(
		                    shell.getDisplay(), ci.getImage()));
		        }
            	// A container is made only the first time a class appears, so a refill keeps any
            	// settings already edited for that class.
            	if(!customComponentSettings.containsKey(ci.getClassName())){
            		CustomSettingsContainer container = new CustomSettingsContainer(ci.getClassName(), this.project, 
            				this.application, this.projectClassLoader, this.hostScreen);
            		this.customComponentSettings.put(ci.getClassName(), container);
            	}
            }
        }
    }

    private void fillWidgetTable(String componentClassName, boolean screenCombinationTag) {
    	
    	Shell shell = componentTable.getShell();
        // The old selection index is reapplied after the rebuild. Being index-based it may land on
        // a different widget once the component changes, which is why update then selects the
        // widget by class name.
        int currentSelection = widgetTable.getSelectionIndex();
        widgetTable.removeAll();

        // With no component selected the widget table stays empty.
        if (componentTable.getSelectionIndex() == -1)
            return;     

        // Dojo widgets are listed only when the project has the Dojo facet, and never for screen
        // combination tags.
        boolean showDojoWidgets = StudioFunctions.isDojoFacetInstalled(project);
        
        if (screenCombinationTag) {
        	// Don't show Dojo widgets.
        	showDojoWidgets = false;
        }

        Vector widgets = HatsResourceCache.getComponentWidgetRegistry(project).getAssociatedWidgets(componentClassName);
        Enumeration enumWidgets = widgets.elements();
        while (enumWidgets.hasMoreElements()) {

            WidgetInfo wi = (WidgetInfo)enumWidgets.nextElement();
            //If Dojo widgets are not shown then don't add any Dojo widgets to list
            
            if (showDojoWidgets == false) {
	            try {
					// Loads the widget class through the project loader without running its static
					// initializers, only to test its type.
					Class widgetClass = Class.forName(wi.getClassName(), false, this.projectClassLoader);
	                boolean isDojoWidget = ADojoWidget.class.isAssignableFrom(widgetClass);
	                if (isDojoWidget) {
	                	//Skip the Dojo widget
	                	continue;
	                }
                // If we cannot get the class, then we cannot be sure, so assume it's not Dojo, and add it.
				} catch (Exception e) {}              
            }
            
            TableItem item = new TableItem(widgetTable, SWT.NONE);
            item.setText(0, wi.getDisplayName());
            item.setData(wi);
            if (wi.getImage() != null)
                item.setImage(StudioFunctions.getComponentWidgetImage(
                        shell.getDisplay(), wi.getImage()));
            // Containers for widgets are keyed by the mapped name, so the three graph widgets
            // create and share a single container.
            String widgetPropClassName = getWidgetPropertiesClassName(wi.getClassName());
            if(!customWidgetSettings.containsKey(widgetPropClassName)){
        		CustomSettingsContainer container = new CustomSettingsContainer(widgetPropClassName, this.project, 
        				this.application, this.projectClassLoader, this.hostScreen);
        		this.customWidgetSettings.put(this.getWidgetPropertiesClassName(wi.getClassName()), container);
            }            
        }
                
        widgetTable.setSelection(currentSelection);
    }

    /**
     * Linear scan matching ComponentInfo class names. It selects a row only when it is not already
     * selected, and returns false for an empty table or an unmatched class, leaving the current
     * selection in place.
     */
    protected boolean setComponentSelection(String componentClassName) {
        int count = componentTable.getItemCount();
        if (count == 0) return false;
        for (int i = 0; i < count; i++) {
            TableItem ti = componentTable.getItem(i);
            ComponentInfo ci = (ComponentInfo)ti.getData();
            if (componentClassName.equals(ci.getClassName())) {
                int curSel = componentTable.getSelectionIndex();
                if (curSel != i) {
                    componentTable.select(i);
                }            
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan over the widget rows. The bidi orientation checkbox is re-enabled here only when
     * the selection actually moves; modifyComponent and modifyWidget update it when the user
     * clicks.
     */
    protected boolean setWidgetSelection(String widgetClassName) {
        int count = widgetTable.getItemCount();
        if (count == 0) return false;
        for (int i = 0; i < count; i++) {
            TableItem ti = widgetTable.getItem(i);
            WidgetInfo wi = (WidgetInfo)ti.getData();
            if (widgetClassName.equals(wi.getClassName())) {
                int curSel = widgetTable.getSelectionIndex();
                if (curSel != i) {
                    widgetTable.select(i);
                    if (isBidiSession()){
                        widgetOrient.setEnabled(isWidgetSupportOrientationReversed(widgetClassName));
                    }
                }            

                return true;
            }
        }
        return false;
    }

    /**
     * Precondition: a component row is selected, because SWT's getItem rejects index -1.
     */
    public String getComponentSelection() {
        TableItem item = componentTable.getItem(componentTable.getSelectionIndex());
        ComponentInfo ci = (ComponentInfo)item.getData();
        return ci.getClassName();
    }

    /**
     * Precondition: a widget row is selected, because SWT's getItem rejects index -1.
     */
    public String getWidgetSelection() {
        TableItem item = widgetTable.getItem(widgetTable.getSelectionIndex());
        WidgetInfo wi = (WidgetInfo)item.getData();
        return wi.getClassName();
    }
    
    /**
     * 
     * @param widgetClass - the widget class name
     * @return - the name of the classes.properties file with the right rereg class
     * 
     * For rereg, the classes file for subclasses are not derived. In this instance,
     * the file name driving the customizer is the file containing the parent class.
     */
    private String getWidgetPropertiesClassName(String widgetClass){
    	// For example LineGraphWidget and VerticalBarGraphWidget both map to
    	// HorizontalBarGraphWidget, so all three read and write one container; any other name, and
    	// null, comes back unchanged.
    	if((widgetClass!=null)&&(
    			widgetClass.equals("com.ibm.hats.transform.widgets.HorizontalBarGraphWidget")||
    			widgetClass.equals("com.ibm.hats.transform.widgets.LineGraphWidget")||
    			widgetClass.equals("com.ibm.hats.transform.widgets.VerticalBarGraphWidget"))){
    		return "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget";
    	}
    	return widgetClass;
    }

    /**
     * Returns a copy of the container's custom properties, or an empty Properties when it uses
     * project defaults, so callers can change the result without affecting the container. The
     * class needs a container, which holds for any class listed in the component table.
     */
    private Properties getComponentSettings(String componentClass) {
    	Properties settings = new Properties();
    	CustomSettingsContainer container = (CustomSettingsContainer)this.customComponentSettings.get(componentClass);
    	if(!container.useProjectDefaults){
    		settings = (Properties)container.properties.clone();
    	}
    	return settings;
    }
    
    /**
     * Same as getComponentSettings but for widgets, with the class first mapped so graph widgets
     * reach the shared container.
     */
    private Properties getWidgetSettings(String widgetClass) {
    	Properties settings = new Properties();
    	CustomSettingsContainer container = (CustomSettingsContainer)this.customWidgetSettings.get(this.getWidgetPropertiesClassName(widgetClass));
    	if(!container.useProjectDefaults){
    		settings = (Properties)container.properties.clone();
    	}
    	return settings;
    }
    
    /* If project default settings needed to be used then need to calculate graph settings based on componentClass
     *  
     */
    private void calculateGraphSettings(String componentClass){
    	// Recognition needs a host screen, so without one nothing is computed.
    	if(this.hostScreen==null){
    		return;
    	}
    	ComponentData componentData = getComponentData();
        if (componentData == null) {
            return;
        }

        // The tag's start and end row and column bound the block region that recognition runs
        // over.
        int row = componentData.getSRow();
        int col = componentData.getSCol();
        int erow = componentData.getERow();
        int ecol = componentData.getECol();
    	
    	String graphWidgetClass = "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget";
        CustomSettingsContainer graphWidgetContainer = (CustomSettingsContainer) this.customWidgetSettings.get(this.getWidgetPropertiesClassName(graphWidgetClass));
        ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
       
        if(graphWidgetContainer!=null&&graphWidgetContainer.useProjectDefaults){
        	
             Component c = null;
 	
        	if(componentClass.equals("com.ibm.hats.transform.components.FieldTableComponent")||componentClass.equals("com.ibm.hats.transform.components.VisualTableComponent")){
        		c = Component.newInstance(componentClass, this.projectClassLoader, this.hostScreen);
        		BlockScreenRegion bsr = new BlockScreenRegion(row, col, erow, ecol);
        		// The region is normalized against the host screen before recognition reads it.
        		TransformationFunctions.normalizeRegion(bsr, this.hostScreen);

     			// Recognition uses the component's own custom settings, or none when it is on
     			// project defaults.
     			ComponentElement[] cea = c.recognize(bsr, getComponentSettings( componentClass ) );
     			Properties graphProperties = null;
     			String source = (String)graphWidgetContainer.projectProperties.get("extractSource");

     			graphProperties = GraphWidget.buildSettings(cea, graphWidgetContainer.projectProperties);
     			graphWidgetContainer.projectProperties = CommonFunctions.combineProperties(graphWidgetContainer.projectProperties, graphProperties);
     			graphWidgetContainer.properties = CommonFunctions.combineProperties( graphWidgetContainer.properties,graphProperties);
        	}
        }
    }
    
    /**
     * Only widgets assignable to GraphWidget go past the type test. For those it recognizes the
     * item's component on the host screen and constructs the graph widget through its
     * (ComponentElement[], Properties) constructor with the given settings. Any failure, such as a
     * class that cannot be loaded or lacks that constructor, is printed and the method simply
     * returns.
     */
    private void impliedGraphSettingsFilter(RenderingItem item, Properties settings, String widgetClass) {
    	if(this.hostScreen == null){
    		return;
    	}
    	try{
    		Class parentClass  = Class.forName("com.ibm.hats.transform.widgets.GraphWidget");
    		Class graphClass = Class.forName(widgetClass, false, this.projectClassLoader);
			boolean isGraph = parentClass.isAssignableFrom(graphClass);
        
			if(!isGraph){
				return;
			}

			StudioContextAttributeBuilder scBuilder =
				new StudioContextAttributeBuilder(application, hostScreen, project);
			ContextAttributes contextAttributes = scBuilder.buildContextAttributes();
			// A builder that yields null is replaced by empty studio context attributes, so
			// recognition always gets a context.
			if (contextAttributes == null)
				contextAttributes = new StudioContextAttributes();

			ComponentElement[] cea = TransformationFunctions.doComponentRecognition(
	           item.getComponentClassName(), this.getClass().getClassLoader(), hostScreen, item.getRegion(), 
	           item.getComponentSettings(), contextAttributes );
			

			Constructor graphConstructor = graphClass.getConstructor(new Class[]{ComponentElement[].class,java.util.Properties.class});
			GraphWidget widget = (GraphWidget) graphConstructor.newInstance(new Object[] { cea, settings });
			
    	}catch(Exception e){
    		e.printStackTrace();
    	}	
    	return;
    }
    
    /**
     * Dispatches on the identity of the event source, with each control routed to exactly one
     * handler.
     */
    public void widgetSelected(SelectionEvent event) {

        if (event.widget == componentSettingsBtn ) {
            modifyComponentSettings();
        }
        else if (event.widget == widgetSettingsBtn) {
            modifyWidgetSettings();
        }
        else if (event.widget == textReplacementBtn) {
            modifyTextReplacement();
        }
        else if (event.widget == widgetTable) {
            modifyWidget();
        }
        else if (event.widget == componentTable) {
            modifyComponent();
        }
        else if (event.widget == widgetOrient){
            handleWidgetOrientClick();
        }
        else if (event.widget == textOrient){
            handleTextOrientClick();            
        }
        else if (event.widget == disFldShape){
            handleDisFldShapeClick();
        }
    }

    /**
     * Changing the component also switches the widget to the first one registered for it, so the
     * tag never pairs a component with a widget from another component's list; both go out in one
     * attribute change.
     */
    protected void modifyComponent() {
        Properties changedAttrs = new Properties();
        String componentClassName = getComponentSelection();
        changedAttrs.setProperty("type", componentClassName); //$NON-NLS-1$

        // Get the first widget associated with the component
        Vector widgets = HatsResourceCache.getComponentWidgetRegistry(project).getAssociatedWidgets(componentClassName);
        // A component with no registered widgets changes only the type attribute.
        if (widgets.size() > 0) {
            WidgetInfo wi = (WidgetInfo)widgets.get(0);
            changedAttrs.setProperty("widget", wi.getClassName()); //$NON-NLS-1$
            //If bidi session, set widget orientation to use opposite based on widget type
            if (isBidiSession()){
                // The orientation checkbox is enabled according to the newly chosen default
                // widget.
                widgetOrient.setEnabled(isWidgetSupportOrientationReversed(wi.getClassName()));
            }
        }
            
        fireAttributesChange(changedAttrs);
    }

    protected void modifyWidget() {
        
        //If bidi session, set widget orientation to use opposite based on widget type
        if (isBidiSession()){
            // The orientation option is enabled or disabled to match the newly selected widget
            // before the change is sent.
            widgetOrient.setEnabled(isWidgetSupportOrientationReversed(getWidgetSelection()));
        }
        Properties changedAttrs = new Properties();
        changedAttrs.setProperty("widget", getWidgetSelection()); //$NON-NLS-1$
        fireAttributesChange(changedAttrs);

    }

    protected void modifyComponentSettings() {
    	// Both tables must have a selected row, because the widget choice is passed to the dialog
    	// for its preview.
    	TableItem cItem = componentTable.getItem(componentTable.getSelectionIndex());
    	String componentClass = ((ComponentInfo) cItem.getData()).getClassName();
    	String componentName = ((ComponentInfo) cItem.getData()).getDisplayName();
    	TableItem wItem = widgetTable.getItem(widgetTable.getSelectionIndex());
    	String widgetClass = ((WidgetInfo) wItem.getData()).getClassName();
    	 if(componentClass==null){
             return;
         }
    	CustomSettingsContainer container = (CustomSettingsContainer)this.customComponentSettings.get(componentClass);
    	if(container==null){
    		return;
    	}
    	// The application is reloaded before a throwaway container is built, and that container is
    	// used only to refresh projectProperties from the current project state; its other fields
    	// are discarded.
    	ResourceLoader loader = HatsPlugin.getDefault()
			.getResourceLoader();
        try {
			this.application = loader.getApplication(project.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	    CustomSettingsContainer newContainer = new CustomSettingsContainer(componentClass, this.project, 
				this.application, this.projectClassLoader, this.hostScreen);
    	container.projectProperties = newContainer.projectProperties;
    	ComponentData componentData = getComponentData();
        if (componentData == null) {
            return;
        }

        // The dialog opens with project defaults overlaid by the custom overrides; for example
        // defaults a=1, b=2 and overrides b=5 show a=1, b=5.
        Properties p = (Properties) container.projectProperties.clone();
        p.putAll(container.properties);

    	ICustomPropertySupplier supplier = container.supplier;
        Shell shell = getContainer().getShell();
        // A class that supplies no custom properties has nothing to edit, so the user gets a
        // message and no dialog opens.
        if(container.supplier == null){
			MessageDialog.openInformation(shell, 
					HatsPlugin.getString("Component_settings_label"), 
					HatsPlugin.getString("No_component_settings"));
        	return;
        }

        StudioContextAttributeBuilder scBuilder =
			new StudioContextAttributeBuilder(application, hostScreen, project);
		// The cast relies on the builder returning StudioContextAttributes; a null result is
		// replaced by an empty instance.
		StudioContextAttributes contextAttributes = (StudioContextAttributes)scBuilder.buildContextAttributes();
		if (contextAttributes == null)
			contextAttributes = new StudioContextAttributes();

		// These flags tell the dialog it runs from the studio and not during default rendering.
		contextAttributes.put("inDefaultRendering", new Boolean(false));
		contextAttributes.put("inWizard", new Boolean(true));
		if (componentClass != null)
			contextAttributes.put("componentClassName", componentClass);
		if (widgetClass != null)
			contextAttributes.put("widgetClassName", widgetClass);

        // The region, the current text replacements and both settings sets form a RenderingItem,
        // which the dialog can use to preview the tag.
        BlockScreenRegion region = componentData.getScreenRegion();
        String textReplacement = (String) textReplacementBtn.getData();
        TextReplacementList textReplacementList = new TextReplacementList(textReplacement);
		RenderingItem item = 
			new RenderingItem(componentClass, widgetClass, region, 
					getComponentSettings(componentClass), getWidgetSettings(widgetClass), textReplacementList);

		// SubfileComponentV6 and TableComponent additionally get the inVCTContext flag.
		if ((componentClass.equals("com.ibm.hats.transform.components.SubfileComponentV6")) || (componentClass.equals("com.ibm.hats.transform.components.TableComponent"))) {
			contextAttributes.put("inVCTContext", new Boolean(true));
		}
		
		ComponentWidgetSettingsDialog dialog =
			new ComponentWidgetSettingsDialog(shell,
						HatsPlugin.getString("COMPONENT_SETTING_DIALOG") + " - " + componentName, //$NON-NLS-1$ //$NON-NLS-2$
						supplier,
						p,
						container.useProjectDefaults,
						this.customComponentSettings,
						this.customWidgetSettings,
						item,
						this.hostScreen,
						this.projectClassLoader,
						this.project,
						contextAttributes);

			// On OK the container always keeps the dialog's full properties, but the tag stores
			// them only when project defaults are off; otherwise it stores the string form of an
			// empty Properties.
			if (dialog.open() == Window.OK) {
				container.useProjectDefaults = dialog.getUseProjectDefaults();
				container.properties = (Properties) dialog.getProperties().clone();
				Properties cCustomization = new Properties();
				if(!container.useProjectDefaults){
					cCustomization = dialog.getProperties();
                }
                componentSettingsBtn.setData(CommonFunctions.propertiesToString(cCustomization));
                Properties changedAttrs = new Properties();
                changedAttrs.setProperty("componentSettings",
                            (String) componentSettingsBtn.getData()); //$NON-NLS-1$
				fireAttributesChange(changedAttrs);
		} 
    }

    /**
     * Mirrors modifyComponentSettings for the selected widget, with two differences: graph
     * settings may be worked into the start values, and the change is sent only when the result
     * differs from what the dialog opened with.
     */
    protected void modifyWidgetSettings() {
    	TableItem cItem = componentTable.getItem(componentTable.getSelectionIndex());
    	String componentClass = ((ComponentInfo) cItem.getData()).getClassName();
    	TableItem wItem = widgetTable.getItem(widgetTable.getSelectionIndex());
    	String widgetClass = ((WidgetInfo) wItem.getData()).getClassName();
    	String widgetName = ((WidgetInfo) wItem.getData()).getDisplayName();
    	if(widgetClass==null){
            return;
        }
        ResourceLoader loader = HatsPlugin.getDefault()
			.getResourceLoader();
	    try {
			this.application = loader.getApplication(project.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	    String className = getWidgetPropertiesClassName(widgetClass);
    	CustomSettingsContainer container = (CustomSettingsContainer)
    		this.customWidgetSettings.get(className);
    	if(container==null){
    		return;
    	}
    	
        CustomSettingsContainer newContainer = new CustomSettingsContainer(className, this.project, 
			this.application, this.projectClassLoader, this.hostScreen);
        container.projectProperties = newContainer.projectProperties;

        Shell shell = getContainer().getShell();

        Properties p = (Properties) container.projectProperties.clone();
        // Snapshot of the starting values (defaults plus overrides), used after the dialog to
        // decide whether anything changed.
        Properties original = (Properties) container.projectProperties.clone();
        p.putAll(container.properties);
        original.putAll(container.properties);
                    
		ICustomPropertySupplier supplier = container.supplier;
		
        if(container.supplier == null){
			MessageDialog.openInformation(shell, 
					HatsPlugin.getString("Widget_settings_label"), 
					HatsPlugin.getString("No_widget_settings"));
        	return;
        }

		ComponentData componentData = getComponentData();
        if (componentData == null) {
            return;
        }
		
		BlockScreenRegion region = componentData.getScreenRegion();
        String textReplacement = (String) textReplacementBtn.getData();
        TextReplacementList textReplacementList = new TextReplacementList(
                textReplacement);
		RenderingItem item = 
			new RenderingItem(componentClass, widgetClass, region, 
					getComponentSettings(componentClass), getWidgetSettings(widgetClass), textReplacementList);

		// Implied graph settings are worked out only when the widget is on project defaults, since
		// custom graph settings are taken as given.
		if(container.useProjectDefaults){
			impliedGraphSettingsFilter(item, p, widgetClass);
		}
			
		StudioContextAttributeBuilder scBuilder =
			new StudioContextAttributeBuilder(application, hostScreen, project);
		StudioContextAttributes contextAttributes = (StudioContextAttributes)scBuilder.buildContextAttributes();
		if (contextAttributes == null)
			contextAttributes = new StudioContextAttributes();

		contextAttributes.put("inDefaultRendering", new Boolean(false));
		contextAttributes.put("inWizard", new Boolean(true));
		if (componentClass != null)
			contextAttributes.put("componentClassName", componentClass);
		if (widgetClass != null)
			contextAttributes.put("widgetClassName", widgetClass);

		
		ComponentWidgetSettingsDialog dialog =
			new ComponentWidgetSettingsDialog(shell,
						HatsPlugin.getString("COMPONENT_SETTING_DIALOG") + " - " + widgetName,
						supplier,
						p,
						container.useProjectDefaults,
						this.customComponentSettings,
						this.customWidgetSettings,
						item,
						this.hostScreen,
						this.projectClassLoader,
						this.project,
						contextAttributes);

			if (dialog.open() == Window.OK) {
				container.useProjectDefaults = dialog.getUseProjectDefaults();
				container.properties = (Properties) dialog.getProperties().clone();
				Properties wCustomization = new Properties();
				if(!container.useProjectDefaults){
					wCustomization = dialog.getProperties();
                }
                
                // Background image paths are split into folder and file name before the settings
                // are stored.
                wCustomization = graphSettingFilter(wCustomization);

              // The button data is updated even when no change event follows.
              widgetSettingsBtn.setData(CommonFunctions.propertiesToString(wCustomization));
                Properties changedAttrs = new Properties();
				changedAttrs.setProperty("widgetSettings",
	                        (String) widgetSettingsBtn.getData()); //$NON-NLS-1$
				// The change fires only when the stored customization differs from the starting
				// values; for example opening with default a=1 and no overrides, then turning
				// defaults off and accepting a=1, leaves them equal and sends nothing.
				if(!original.equals(wCustomization))
				fireAttributesChange(changedAttrs);
		}
    }
    
    /**
     * Splits backgroundImage into bgroot and file name; with separator '/', 'img/bg/sky.gif'
     * becomes bgroot 'img/bg/' and backgroundImage 'sky.gif'. A bare file name stays as is and
     * gets bgroot set to the project's image folder unless bgroot already holds a value. Mutates
     * and returns the same object, and null passes through.
     */
    private Properties graphSettingFilter(Properties props){
    	
    	if(props!=null){
    		// The default image root is the project folder plus the image folder, ending in a
    		// separator.
    		String bgrootT = StudioFunctions.getProjectFolder(project)+File.separator + PathFinder.getImageFolder(project)+File.separator;
        	// separate out the bgroot from the background image file name     	
        	
    		if(props.getProperty("backgroundImage")!= null && !(props.getProperty("backgroundImage").equals(""))){
	    		String bgimage = props.getProperty("backgroundImage");
	    		int i = bgimage.lastIndexOf(File.separator);
	    		if (i!=-1){
		    		String bgimagepath = bgimage.substring(0, i+1);
		    		String bgimagefile = bgimage.substring(i+1);
		    		//Setting up the image root path specified by user				
					props.put("bgroot", bgimagepath);
					//Setting up the file name of the image
					props.put("backgroundImage", bgimagefile);
	    		}
	    		else if(props.get("bgroot")== null || props.getProperty("bgroot").equals("")){
	    				props.put("bgroot", bgrootT);
	    		}
    		}
    	}
    	return props;
    }
    
    /**
     * Builds preview text by running component recognition over the tag's region and passes it,
     * with the current replacements, to the text replacement dialog; confirming sends the new
     * replacement string as an attribute change.
     */
    private void modifyTextReplacement() {
        ComponentData componentData = getComponentData();
        if (componentData == null)
            return;
        BlockScreenRegion region = componentData.getScreenRegion();
        Shell shell = getContainer().getShell();
        String component = componentData.getType();
        
        /** get component custom settings */
		Properties cCustomization = CommonFunctions.stringToProperties((String) componentSettingsBtn.getData());
		
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		try {
			this.application = loader.getApplication(project.getName());
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}

		Hashtable classSettings = application.getDefaultSettings();
					
		// Set up the context attributes
		StudioContextAttributeBuilder scBuilder =
			new StudioContextAttributeBuilder(application, hostScreen, project);
		ContextAttributes contextAttributes = scBuilder.buildContextAttributes();
		if (contextAttributes == null)
			contextAttributes = new StudioContextAttributes();
		
		// get and augment the default settings
		Properties componentSettings = new Properties();
		try {
			// Settings are layered in order: the component class's own defaults, then the
			// application's default settings for that class, then the tag's overrides.
			componentSettings = StudioFunctions.loadDefaultSettings(component, this.projectClassLoader, this.hostScreen);
			componentSettings = CommonFunctions.combineProperties(componentSettings, (Properties)classSettings.get(component));
			componentSettings = CommonFunctions.combineProperties(componentSettings, cCustomization);
		}
		catch (Exception exception) {
			// Any failure while loading or merging falls back to empty settings, and recognition
			// still runs.
			componentSettings = new Properties();
		}
        
		// Perform component recognition
		ComponentElement[] cea = TransformationFunctions.doComponentRecognition(
				component, this.projectClassLoader, hostScreen, region, componentSettings, contextAttributes );
        StringBuffer buffer = new StringBuffer();
        // Each recognized element adds its preview text followed by a newline; a null result
        // leaves the preview empty.
        if(cea!=null){
	        for (int i = 0; i < cea.length; i++) {
	            buffer.append(cea[i].getPreviewText());
	            buffer.append("\n"); //$NON-NLS-1$
	        }        
        }
        
        // On bidi screens the preview is converted to logical order so it reads as the user will
        // see it.
        if ((hostScreen != null) && (hostScreen.isBidi()) && (buffer != null))
        {
        	buffer = processBIDIText(buffer,hostScreen);
        }
        
        String textReplacement = (String) textReplacementBtn.getData();
        TextReplacementDialog trd = new TextReplacementDialog(shell, project,
                new TextReplacementList(textReplacement), hostScreen != null
                        && hostScreen.isBidi(), buffer.toString());

        if (trd.open() == Window.OK) {
            textReplacement = trd.getTextReplacementList().toSettingsString();
            textReplacementBtn.setData(textReplacement);
            Properties changedAttrs = new Properties();
            changedAttrs.setProperty("textReplacement", (String) textReplacementBtn.getData()); //$NON-NLS-1$
            fireAttributesChange(changedAttrs);
        }
    }

    /**
     * Every edit goes through here: it marks the part modified, stores the changed attributes on
     * the ComponentData and then notifies listeners, so a ComponentData must be bound.
     */
    protected void fireAttributesChange(Properties attrs) {
        setModified(true);
        getComponentData().setChangedAttributes(attrs);
        fireValueChange();
    }

    /**
     * A convenience method used to tell if it is a Bidi session.
     */
    protected boolean isBidiSession(){
        if (hostScreen == null)
			return false;

		return hostScreen.isBidi();
    }
    
    /**
     * A convenience method used to tell if it is a Arabic session.
     */
    protected boolean isArabicSession(){
        if (hostScreen == null)
			return false;

		return hostScreen.isArabic();
    }
    
    /**
     * Decides by substrings of the class name: null gives true; any name containing Graph, Label
     * or Dialog gives false; a name with Link gives false unless it contains ItemSelectionLink;
     * everything else gives true.
     */
    protected boolean isWidgetSupportOrientationReversed(String widgetClassName){
        if(widgetClassName==null){
            return true;
        }else if( (widgetClassName.indexOf("Graph")>-1)   ||
                  (widgetClassName.indexOf("Label")>-1)   ||
                  (widgetClassName.indexOf("Dialog")>-1)     ){
            return false;
        }else if(  (widgetClassName.indexOf("Link")>-1) && ( !(widgetClassName.indexOf("ItemSelectionLink")>-1) )  ){
            //Among Link widgets only ItemSelectionLink widgets support orientation reversed
            return false;
        }else{
            return true;
        }
    }
    
    /**
     * Only the presence of each key counts, not its value, matching the click handlers that put
     * "1" or remove the key.
     */
    protected void setBidiWidgetSelection(Properties widgetSettings){
    	if (widgetSettings.containsKey("dirWidget")) {
    		widgetOrient.setSelection(true);
    	}
    	else {
    		widgetOrient.setSelection(false);
    	}
        if (widgetSettings.containsKey("dirText")) {
        	textOrient.setSelection(true);
        }
        else {
        	textOrient.setSelection(false);
        }
        if(isArabicSession()){
            if (widgetSettings.containsKey("disFldShape")) {
            	disFldShape.setSelection(true);
            }
            else {
            	disFldShape.setSelection(false);
            }        	
        }
    }
    
    protected void handleWidgetOrientClick(){
        // Starts from the widget settings stored on the tag, not the dialog container, toggles one
        // key and sends the whole settings string back.
        Properties widgetSettings = CommonFunctions.stringToProperties(getComponentData().getWidgetSettings());
        if (widgetOrient.getSelection()) {
        	widgetSettings.put("dirWidget", "1");
            modifyWidgetBIDISettings(widgetSettings);
        }
        else {
        	widgetSettings.remove("dirWidget");
            modifyWidgetBIDISettings(widgetSettings);
        }
        int currentSelection = widgetTable.getSelectionIndex();
        TableItem item = widgetTable.getSelection()[0];
        WidgetInfo wi = (WidgetInfo)item.getData();
        String widgetClassName = wi.getClassName();
    }
    
    protected void handleTextOrientClick(){
        // Same pattern as the widget orientation handler, for the dirText key.
        Properties widgetSettings = CommonFunctions.stringToProperties(getComponentData().getWidgetSettings());
        if (textOrient.getSelection()) {
        	widgetSettings.put("dirText", "1");
        	modifyWidgetBIDISettings(widgetSettings);
        }
        else {
        	widgetSettings.remove("dirText");
            modifyWidgetBIDISettings(widgetSettings);
        }
    }    
    
    protected void handleDisFldShapeClick(){
        // Same pattern, for the disFldShape key on Arabic screens.
        Properties widgetSettings = CommonFunctions.stringToProperties(getComponentData().getWidgetSettings());
        if (disFldShape.getSelection()) {
        	widgetSettings.put("disFldShape", "1");
            modifyWidgetBIDISettings(widgetSettings);
        }
        else {
        	widgetSettings.remove("disFldShape");
            modifyWidgetBIDISettings(widgetSettings);
        }
    }
    
    /**
     * Replaces the tag's entire widgetSettings attribute, so callers must pass the complete
     * settings and not just the bidi keys.
     */
    protected void modifyWidgetBIDISettings(Properties widgetBidiSettings){
        Properties changedAttrs = new Properties();
        changedAttrs.setProperty("widgetSettings", CommonFunctions.propertiesToString(widgetBidiSettings));
        fireAttributesChange(changedAttrs);  
    }
	/**
	 * Drops two marker characters, turns a third into a space, then converts visual to logical
	 * order with the screen's bidi services and applies symmetric swapping on right-to-left
	 * screens that have it enabled; any exception returns the original text unchanged.
	 */
	private StringBuffer processBIDIText( StringBuffer bidiText , HostScreen hs){
		char buffer[] = bidiText.toString().toCharArray();
		// Sized to the full input length, though only the first length minus the marker count
		// slots are filled and used.
		char buffer2[] = new char[bidiText.length()];
		String retvalue = null;
		int Markerscount=0;
		for (int i=0;i<buffer.length;i++){
			// Each dropped marker shifts later characters left by one; for example with five
			// characters and a marker at index 1, index 0 stays at 0, indexes 2 to 4 move to 1 to
			// 3, and the string is built from four characters.
			if((buffer[i]==(char)0x202E)|| (buffer[i]==(char) 0x202D))
			{Markerscount++;}
			else if (buffer[i]==(char)0x200B)
			{buffer2[i-Markerscount]=' ';}
			else buffer2[i-Markerscount]=buffer[i];
		}
		try {
			HatsBIDIServices hatsBidi=null;
			if (hs != null) {
				// Reuses the screen's own bidi services when it has them, and builds new ones only
				// when it does not.
				hatsBidi = (HatsBIDIServices)hs.getHsrBidiServices();
				if(hatsBidi==null)
				{
					hatsBidi = new HatsBIDIServices(hs);
				}
			} else {
				hatsBidi = new HatsBIDIServices();
			}
			retvalue = new String(buffer2, 0, buffer.length-Markerscount);
			// The second argument is true exactly when the screen is not right-to-left.
			retvalue = hatsBidi.convertVisualToLogical(retvalue, (hatsBidi.isRTLScreen() == false), true, true);
			StringBuffer temp = new StringBuffer(retvalue);
			if(hatsBidi.isRTLScreen() && hatsBidi.isSymmetricSwap()){
				HTMLWidgetUtilities.doSymSwap(temp);
				}
			retvalue = temp.toString();
		} catch (Exception exc) {
			retvalue = bidiText.toString();
		}
		return new StringBuffer(retvalue);
	}

}
