/*
 * Builds an SWT panel where the user picks a transformation component from a list, edits its
 * settings and text replacements, and sees a text preview of what the component recognizes in a
 * region of the host screen. The list is filled from the project registry and filtered by a base
 * class, by context flags and by each component's own isAllowed check. Each listed class gets a
 * CustomSettingsContainer, stored in componentSettings under its class name, that holds its
 * default, project and edited properties. Selecting a row reselects the component, which
 * instantiates it through the project class loader, calls recognize and shows the preview text.
 * Edits are written back into the shared renderingItem and announced as EVENT_EDIT property change
 * events, while code-page-driven BiDi handling adds an orientation checkbox and reshapes preview
 * text.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.ui.misc.FontManager;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.AdvancedRenderingDialog;
import com.ibm.hats.studio.dialogs.ComponentSettingsDialog;
import com.ibm.hats.studio.dialogs.TextReplacementDialog;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.components.InputComponent;
import com.ibm.hats.transform.components.SubfileComponentV6;
import com.ibm.hats.transform.components.TableComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Composite abstraction for a group of components
 * 
 */

public abstract class AbstractComponentComposite extends BasePropertiesComposite
	implements SelectionListener, ModifyListener, StudioConstants
{
	private static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	/**
	 * The class name.
	 */
	public static final String CLASS_NAME = (AbstractComponentComposite.class).getName();

	/**
	 * Property name of every PropertyChangeEvent fired here; old and new value are both the same
	 * renderingItem object, so listeners must re-read the item rather than compare the two values.
	 */
	public static String EVENT_EDIT = "edit"; //$NON-NLS-1$

	/**
	 * Source of the ComponentInfo entries that fillComponentsTable walks; built for the project in
	 * the constructor.
	 */
	protected CWRegistry                      registry;
	/**
	 * Component classes are loaded only through this loader, built from the project plus this
	 * class's own loader, so component classes defined in the project resolve as well as library
	 * ones.
	 */
	protected ClassLoader                     projectClassLoader;
	
	/**
	 * Context flags fixed at construction; each is copied as a Boolean into the context attributes
	 * handed to components, dialogs and isAllowed checks.
	 */
	protected boolean						  inDefaultRendering;
	protected boolean						  inGlobalRules;
	protected boolean						  inScreenCombination;
	protected boolean						  inInsertComponent;
	protected boolean						  inEditComponent;
	protected boolean						  inCompactRendering;
	
	/**
	 * Single-selection table whose items carry a ComponentInfo as data; its selection index is
	 * what every getSelected... method reads, so it is the one record of the chosen component.
	 */
	protected Table                           componentsTable;
	protected Button                          componentSettingsButton;
	protected Button                          textReplacementButton;
	protected Button                          previewAllButton;
	/**
	 * Matched by identity in widgetSelected; initGUI here does not create it, so its branch runs
	 * only when a subclass assigns a button to it.
	 */
	protected Button                          alternateRenderingButton;

	/**
	 * The widget's data slot holds the ComponentElement array of the last successful recognition,
	 * or null, and isComponentRecognized reads it; the "defaultFont" data key keeps the font
	 * chosen in initGUI.
	 */
	protected StyledText                      componentPreview;

	protected IProject                        project;
	protected Application                     application;
	protected RenderingItem                   renderingItem;
	protected RenderingRule					  renderingRule;
	/**
	 * When non-null, its corners replace the rendering item's region in paintComponentPreview and
	 * getScreenRegion.
	 */
	protected BlockScreenRegion               dynamicRegion = null;
	protected HostScreen                      hs;
	/**
	 * Created by initGUI only when isBiDi is true, so code that touches it first checks isBiDi or
	 * null.
	 */
	protected Button                          componentOrient = null;
	protected Button                          textOrient = null;
	protected Button                          disFldShape = null;
	/**
	 * Both flags are set once in initGUI from the code page of the application's default
	 * connection and never change afterwards.
	 */
	private boolean                           isBiDi = false;
	private boolean                           isArabic = false;
	
	/**
	 * Keys stripped from settings by combineWithBidiProperties; BIDI_DIR is also the entry put
	 * into the rendering item's settings while the orientation checkbox is checked.
	 */
	public static final String BIDI_DIR_TEXT		= "dirText"; //$NON-NLS-1$

	public static final String BIDI_DIR_WIDGET		= "dirWidget"; //$NON-NLS-1$

	public static final String BIDI_DIR				= "dir"; //$NON-NLS-1$

	public static final String BIDI_FLD_SHAPE		= "disFldShape"; //$NON-NLS-1$

	/**
	 * Reset to -1 each time fillComponentsTable rebuilds the list.
	 */
	protected int							  prevComponentSelection = -1;
		
	protected List propertyChangeListeners;
	
	public static final String PROP_COMPONENT_CLASS_NAME = "componentClassName"; //$NON-NLS-1$
	
	public static final String PROP_OTHER = "other"; //$NON-NLS-1$
	
	
	/**
	 * Used as a map from component class name to CustomSettingsContainer, not as string
	 * properties, so only get, put and containsKey work on it; getProperty would return null for
	 * these non-String values.
	 */
	protected Properties componentSettings;
	
	/**
	 * Per-class settings record: defaultProperties from the supplier's pages, projectProperties
	 * from the application, and properties, the merged or user-edited set; useProjectDefaults
	 * chooses which set previews and getComponentSettings use.
	 */
	protected class CustomSettingsContainer
	{
		public Properties properties;
		public Properties defaultProperties;
		public ICustomPropertySupplier supplier;
		public boolean useProjectDefaults;
		public Properties projectProperties;
		
		public CustomSettingsContainer(String className)
		{
			try
			{
				// The class is loaded and initialized through the project loader; Component
				// subclasses are built by Component.newInstance with the current host screen, any
				// other class by its no-argument constructor.
				Class c = Class.forName(className, true, projectClassLoader);
				if (Component.class.isAssignableFrom(c)) {
					supplier = (ICustomPropertySupplier)
					Component.newInstance(className,
							projectClassLoader,
							getHostScreen());
				} else
					supplier = (ICustomPropertySupplier) c.newInstance();

				// Defaults are merged page by page in order 1 to pageCount, e.g. a supplier with
				// two pages contributes getDefaultValues(1) then getDefaultValues(2).
				defaultProperties = new Properties();
				//Get default property settings as dictated by the component
				int pageCount = supplier.getPropertyPageCount();
				
				if (pageCount > 0) {
					for(int i=0; i<pageCount; i++) {
						defaultProperties = CommonFunctions
							.combineProperties(defaultProperties, supplier.getDefaultValues(i+1));
					}
				} else {
					// A null supplier disables the settings button in setEnableStates and makes
					// changeComponentProperties show the "no settings" message instead of a
					// dialog.
					supplier = null; //no settings dialog is needed since nothing is configurable
				}
					
				// A new container starts on project defaults; properties is the component defaults
				// combined with the application's default settings for this class name.
				useProjectDefaults = true;
				projectProperties = application
					.getDefaultSettings(className);
				
				properties = CommonFunctions
					.combineProperties(defaultProperties,
							projectProperties);				
			
			}
			catch(Exception e)
			{
				// On any failure the stack trace is printed and the fields keep whatever was
				// assigned before the throw, e.g. all stay null if the class cannot be loaded.
				e.printStackTrace();
			}
		}
		
		
	}
	
	public AbstractComponentComposite(Composite parent,
			RenderingItem renderingItem,
			IProject project,
			HostScreen hs,
			boolean inDefaultRendering,
			boolean inGlobalRules,
			boolean inScreenCombination,
			boolean inInsertComponent)
	{
		// Same as the full constructor with inEditComponent and inCompactRendering both false.
		this(parent,
			 renderingItem,
			 project,
			 hs,
			 inDefaultRendering,
			 inGlobalRules,
			 inScreenCombination,
			 inInsertComponent,
			 false);
	}

	public AbstractComponentComposite(Composite parent,
			RenderingItem renderingItem,
			IProject project,
			HostScreen hs,
			boolean inDefaultRendering,
			boolean inGlobalRules,
			boolean inScreenCombination,
			boolean inInsertComponent,
			boolean inEditComponent)
	{
		// Same as the full constructor with inCompactRendering false.
		this(parent,
			 renderingItem,
			 project,
			 hs,
			 inDefaultRendering,
			 inGlobalRules,
			 inScreenCombination, 
			 inInsertComponent,
			 inEditComponent,
			 false);
	}
	
	public AbstractComponentComposite(Composite parent,
									  RenderingItem renderingItem,
									  IProject project,
									  HostScreen hs,
              						  boolean inDefaultRendering,
									  boolean inGlobalRules,
									  boolean inScreenCombination,
									  boolean inInsertComponent,
									  boolean inEditComponent,
									  boolean inCompactRendering)
	{           
		// Every field below must be assigned before initGUI at the end, because initGUI fills the
		// table, which reads registry, projectClassLoader, application and componentSettings.
		super(parent, SWT.None);
		this.renderingItem = renderingItem;
		this.project       = project;
		this.hs            = hs;
		if (application == null){
			// Loaded from the resource cache for the project only when not already set.
			application = HatsResourceCache.getApplication(project);
		}
		registry           = new CWRegistry(project);
		projectClassLoader = StudioFunctions.createProjectClassLoader(project, getClass().getClassLoader());
		this.inDefaultRendering = inDefaultRendering;
		this.inGlobalRules = inGlobalRules;
		this.inScreenCombination = inScreenCombination;
		this.inInsertComponent = inInsertComponent;
		this.inEditComponent = inEditComponent;
		this.inCompactRendering = inCompactRendering;
		componentSettings = new Properties();
		propertyChangeListeners = new ArrayList();
		setBackground(parent.getBackground());

		initGUI(this);
	}

	/*
	* (non-Javadoc)
	* 
	* @see org.eclipse.swt.widgets.Control#setVisible(boolean)
	*/
	public void setVisible(boolean visible) {
		// Repaints before showing so the preview reflects any region or host screen change made
		// while hidden.
		if (visible)
			repaintPreviews();
		super.setVisible(visible);
	}


	/**
	 * Lays out three columns, the component list, a column of icon buttons and the preview, plus
	 * an orientation checkbox spanning all three when the connection is BiDi, then activates the
	 * rendering item.
	 */
	public void initGUI(Composite composite)
	{
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);

		layout = new GridLayout();
		GridData gridData;

		// The composite fills and grabs free space in both directions of its parent's grid.
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		composite.setLayoutData(gridData);
		composite.setLayout(layout);
	
		Composite componentArea = new Composite(composite, SWT.None);
		componentArea.setBackground(getBackground());

		GridLayout cAreaLayout = new GridLayout();
		cAreaLayout.marginWidth = 0;
		 
		cAreaLayout.numColumns = 3;
		componentArea.setLayout(cAreaLayout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
				
		componentArea.setLayoutData(gridData);
		
		Composite componentListArea = new Composite(componentArea, SWT.None);
		componentListArea.setBackground(getBackground());

		GridLayout cListLayout = new GridLayout();
		gridData = new GridData(GridData.FILL_VERTICAL);

		componentListArea.setLayoutData(gridData);
		
		componentListArea.setLayout(cListLayout);

		Label label1 = new Label(componentListArea, SWT.LEFT);
		gridData = new GridData();
		label1.setLayoutData(gridData);
		label1.setText(HatsPlugin.getString("Component_list_label"));
		label1.setBackground(getBackground());
		
		componentsTable = new Table(componentListArea, SWT.SINGLE | SWT.BORDER);
		componentsTable.setHeaderVisible(false);
		componentsTable.setLinesVisible(false);
		gridData = new GridData(GridData.FILL_VERTICAL);
		gridData.widthHint = 150;
		gridData.verticalSpan = 2;
		// Table height hint depends on display height: a 768-pixel-high display gets 120, a
		// display of 1024 or more gets 175.
		Rectangle screenBoundaries = getDisplay().getBounds();
		if (screenBoundaries.height < 1024)
			gridData.heightHint = 120;
		else
			gridData.heightHint = 175;
		componentsTable.setLayoutData(gridData);

		componentsTable.addSelectionListener(this);		
		InfopopUtil.setHelp(componentsTable, "com.ibm.hats.doc.hats1511");

		Composite componentButtonArea = new Composite(componentArea, SWT.None);
		componentButtonArea.setBackground(getBackground());
		GridLayout cButtonLayout = new GridLayout();
		gridData = new GridData(GridData.FILL_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING);
		cButtonLayout.marginWidth = 0;
		componentButtonArea.setLayoutData(gridData);

		componentButtonArea.setLayout(cButtonLayout);

		// Empty label in the button column lines the buttons up below the list label row.
		Label l = new Label(componentButtonArea, SWT.HORIZONTAL); 
		l.setLayoutData(new GridData(SWT.HORIZONTAL));
		l.setText("");
		l.setBackground(getBackground());

		componentSettingsButton = new Button(componentButtonArea, SWT.PUSH);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		componentSettingsButton.setLayoutData(gridData);
		componentSettingsButton.setText(""); 
		componentSettingsButton.setToolTipText(HatsPlugin.getString("Component_settings_label"));
		componentSettingsButton.setImage(HatsPlugin.getImage("images/componentProperty.gif"));
		componentSettingsButton.addSelectionListener(this);
		StudioFunctions.addAccessibleInfo(componentSettingsButton.getAccessible(), HatsPlugin.getString("Component_settings_label"));		
		InfopopUtil.setHelp(componentSettingsButton, "com.ibm.hats.doc.hats1512");

		textReplacementButton = new Button(componentButtonArea, SWT.PUSH);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		textReplacementButton.setLayoutData(gridData);
		textReplacementButton.setText(""); 
		textReplacementButton.setToolTipText(HatsPlugin.getString("PROJECT_EDITOR_TEXT_REPLACE_TAB"));
		textReplacementButton.setImage(HatsPlugin.getImage("images/textReplace.gif"));
		textReplacementButton.addSelectionListener(this);
		StudioFunctions.addAccessibleInfo(textReplacementButton.getAccessible(), HatsPlugin.getString("PROJECT_EDITOR_TEXT_REPLACE_TAB"));
		InfopopUtil.setHelp(textReplacementButton, "com.ibm.hats.doc.hats1554"); //$NON-NLS-1$

		Composite componentPreviewArea = new Composite(componentArea, SWT.None);
		componentPreviewArea.setBackground(getBackground());

		GridLayout cPreviewLayout = new GridLayout();
		gridData = new GridData(GridData.FILL_BOTH);
		componentPreviewArea.setLayoutData(gridData);

		componentPreviewArea.setLayout(cPreviewLayout);
		
		Label label2 = new Label(componentPreviewArea, SWT.CENTER);
		label2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label2.setText(HatsPlugin.getString("Component_preview_label"));
		label2.setBackground(getBackground());
		
		// Starts as the label's font data and is replaced only in the Chinese branch below.
		FontData fontData = label2.getFont().getFontData()[0];
		
		componentPreview = new StyledText(componentPreviewArea, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY);

		// The preview font follows the default locale: Japanese and Korean get a named locale font
		// at 10 points, Chinese outside the traditional-Chinese country code gets the JFace text
		// font face at 10 points, every other language the JFace text font unchanged.
		Locale currentLocale= Locale.getDefault();
		String language = currentLocale.getLanguage().toLowerCase();
		String countryCode = Locale.getDefault().getCountry();

		if(language.equals(Locale.JAPANESE.getLanguage())){
			componentPreview.setFont(FontManager.getInstance(componentPreviewArea.getDisplay()).getFont("ＭＳ 明朝", 10, SWT.NONE)); //$NON-NLS-1$
		}else if(language.equals(Locale.KOREAN.getLanguage())){	
			componentPreview.setFont(FontManager.getInstance(componentPreviewArea.getDisplay()).getFont("굴림체", 10, SWT.NORMAL)); //$NON-NLS-1$
		}else if(language.equals(Locale.CHINESE.getLanguage()) && !countryCode.equals(Locale.TRADITIONAL_CHINESE.getCountry()))
			{
				fontData=JFaceResources.getTextFont().getFontData()[0];
				String faceName = fontData.getName();
				componentPreview.setFont(FontManager.getInstance(componentPreviewArea.getDisplay()).getFont(faceName, 10, SWT.NONE));
		}else{
			componentPreview.setFont(JFaceResources.getTextFont());
		}				
		// Kept so displayComponentPreviewText can set this font back each time it shows text.
		componentPreview.setData("defaultFont", componentPreview.getFont()); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 200;		     
		// The default connection's code page is parsed as a base-10 number: 420 sets isBiDi and
		// isArabic, 424 or 803 set only isBiDi, and no connection leaves both false; a non-numeric
		// code page makes parseInt throw out of the constructor.
		String connectionName = application.getDefaultHostConnectionName();
		HodPoolSpec defaultConnection = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader()
				.getConnection(application.getName(), connectionName);
		if (defaultConnection != null) {
			int codePage = Integer.parseInt(defaultConnection.getCodePage(), 10);
			if (codePage == 420) {
				isBiDi = true;
				isArabic = true;
			} else if(codePage == 424 || codePage == 803) {
				isBiDi = true;
			}
		}
		// Preview height hint is 100 when BiDi or when the display is under 1024 pixels high,
		// otherwise 130.
		if (isBiDi || screenBoundaries.height < 1024) {
			gridData.heightHint = 100; 
		} else {
			gridData.heightHint = 130;
		}
		gridData.verticalSpan = 1;
		componentPreview.setLayoutData(gridData);
		InfopopUtil.setHelp(componentPreview, "com.ibm.hats.doc.hats1523");
		
		if (isBiDi) {			
			// Starts unchecked and disabled; selectComponent enables it only for component types
			// whose class name matches its list.
			componentOrient = new Button(componentArea, SWT.CHECK);
			componentOrient.setText(HatsPlugin.getString("Recognize_component_opposite"));
			componentOrient.setSelection(false);
			componentOrient.addSelectionListener(this);
			componentOrient.setVisible(true);
			componentOrient.setEnabled(false);
			gridData = new GridData();
			gridData.horizontalSpan = 3;
			componentOrient.setLayoutData(gridData);
			InfopopUtil.setHelp(componentOrient, "com.ibm.hats.doc.hats1506");
			
			// Keyboard tab order follows the visual order, with the orientation checkbox last when
			// present.
			componentArea.setTabList(new Control[] { componentListArea,
													 componentButtonArea,
													 componentPreviewArea,
													 componentOrient
			});
			
		} else {
			componentArea.setTabList(new Control[] { componentListArea,
					 								 componentButtonArea,
					 								 componentPreviewArea
			});
		}

		composite.setTabList(new Control[] {componentArea});

		// Runs last because it fills the table and selects the rendering item's component, which
		// needs every widget above.
		activateRenderingItem(true);		
	}
	
	/**
	 * Change the subfileComp properties markerReversed, rtlactioncomponentrecogntion,
	 * subfileMarkerByHighIntensity and the undlerying subfileMarkerStartCol/EndCol as per the menus
	 * selected in the BIDI properties
	 * 
	 */
	protected void changeSubfileBidiProperties(Properties prop){

		// Needs componentOrient, which exists whenever isBiDi is true; when checked, marker
		// columns are mirrored across the screen width: with 80 columns, start 2 and end 5 become
		// start 80-5+1=76 and end 80-2+1=79, so the pair stays ordered.
		if (isBiDi)
		{
			prop.put("isBIDI", "1");

			if (componentOrient.getSelection())
			{
				prop.put("dir", "1");
				prop.put("rtlactioncomponentrecognition", "true");
				prop.put("subfileMarkerByHighIntensity", "false");
				int sizeCols = hs.getSizeCols();
				prop.put("markersReversed", "true");
				// Compute startCol for logical location
				prop.put("sizeCols", Integer.toString(sizeCols));
				String scol = prop.getProperty("subfileMarkerStartCol");
				// Compute endCol for logical location
				String ecol = prop.getProperty("subfileMarkerEndCol");
				
				if(scol != null && ecol != null)
				{
					// Integer.valueOf throws NumberFormatException if either stored column is not
					// a number.
					int newSc = sizeCols-Integer.valueOf(ecol).intValue()+1; 
					int newEc = sizeCols-Integer.valueOf(scol).intValue()+1;
					prop.setProperty("subfileMarkerStartCol", Integer.toString(newSc));
					prop.setProperty("subfileMarkerEndCol", Integer.toString(newEc));
				}
			}
			else
			{
				prop.put("rtlactioncomponentrecognition", "false");
				prop.put("markersReversed", "false");
			}
		}
	}
	
	/**
	 * Edits a clone of the container's properties so a cancelled dialog leaves the container
	 * untouched; only OK replaces container.properties and useProjectDefaults and repaints the
	 * preview.
	 */
	protected void changeComponentProperties()
	{
		if (getSelectedComponentClassName() == null)
			return;

		String componentClass = getSelectedComponentClassName();	
		// A container exists for each class in the table, since fillComponentsTable creates one
		// per listed row.
		CustomSettingsContainer container = (CustomSettingsContainer)
			componentSettings.get(componentClass);

		Properties p = container.properties;
		p = (Properties) p.clone();

		ICustomPropertySupplier supplier = container.supplier;
		// Nothing to configure, either no supplier or no properties, so an information message is
		// shown and no dialog opens.
		if (container.supplier == null || container.properties.size() == 0) {
			MessageDialog.openInformation(getShell(),
					HatsPlugin.getString("Component_settings_label"),
					HatsPlugin.getString("No_component_settings"));
			return;
		}

		HostScreen hs = getHostScreen();

		ContextAttributes contextAttributes =
			createContextAttributes(application, hs, project);
		contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
		contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
		contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
		contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
		contextAttributes.put("inWizard", new Boolean(true));
		contextAttributes.put("inWidgetPreview", new Boolean(false));
		
		if ( getSelectedComponentClassName() != null )
		{
			// For subfile and table suppliers with an associated screen, the captured screen file
			// is passed inside the edited properties, so p then holds an IFile value; a name
			// without the extension gets it added, e.g. "logon" becomes "logon.hsc".
			if ((supplier instanceof SubfileComponentV6 || supplier instanceof TableComponent) &&
				renderingItem.getAssociatedScreen()!=null && !renderingItem.getAssociatedScreen().equals( "" ))
			{
				String associatedScreen = renderingItem.getAssociatedScreen();
				if (!associatedScreen.endsWith(".hsc"))
					associatedScreen += ".hsc";

				IFile scFile = project.getFolder(PathFinder.getCapturedScreenFolder()).getFile(associatedScreen);
				if (scFile != null)
					p.put("selectedCapturedScreenFile", scFile);
			}
			contextAttributes.put("componentClassName", getSelectedComponentClassName());
		}
		
		// Temporary item built from the selected class, current region, full settings with project
		// defaults and the text replacement list, given to the dialog; renderingItem itself is not
		// changed here.
		RenderingItem item = new RenderingItem(getSelectedComponentClassName(), "",renderingItem.getRegion(),
												getCompleteComponentSettings(), new Properties(),
												renderingItem.getTextReplacementList());
		
		ComponentSettingsDialog dialog =
			new ComponentSettingsDialog(getShell(),
					HatsPlugin.getString("COMPONENT_SETTING_DIALOG") + " - " + getSelectedComponentName(),
					supplier,
					p,
					container.useProjectDefaults, componentSettings, item, hs,
					projectClassLoader, project, contextAttributes);

		if (dialog.open() == IDialogConstants.OK_ID)
		{
			p = dialog.getProperties();
			// On BiDi connections the markersReversed entry always mirrors the orientation
			// checkbox, "true" or "false".
			if (isBiDi) {
				if (componentOrient != null && componentOrient.getSelection())
					p.put("markersReversed", "true");
				else
					p.put("markersReversed", "false");

			}
			
			container.properties = p;
			container.useProjectDefaults = dialog.getUseProjectDefaults();
			
			paintComponentPreview();	
				
		}
	}

	
	/**
	 * Returns a new instance when the class implements IContextDependent and null otherwise;
	 * loading or construction errors are printed and also give null.
	 */
	public IContextDependent getContextDependent(String className)
	{
		IContextDependent supplier = null;
		
		try 
		{
			if (!IContextDependent.class.isAssignableFrom(Class.forName(className, true, projectClassLoader)))
				return null;
			Class c = Class.forName(className, true, projectClassLoader);
			if (Component.class.isAssignableFrom(c)) {
				supplier = (IContextDependent)
				Component.newInstance(className,
						projectClassLoader,
						getHostScreen());
			} else
				supplier = (IContextDependent) c.newInstance();
			if (supplier != null) {				
				return supplier;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Rebuilds the table rows, but creates a settings container only for classes not yet in
	 * componentSettings, so edited settings survive a refill.
	 */
	protected void fillComponentsTable(Class superClass)
	{
		prevComponentSelection = -1;
		
		componentsTable.removeAll();
		
		HostScreen hostScreen = getHostScreen();

		ContextAttributes contextAttributes =
			createContextAttributes(application, hostScreen, project);
		
		contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
		contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
		contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
		contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
		contextAttributes.put("inWizard", new Boolean(true));
		
		for (Enumeration enumInfo =
			registry.getComponents().elements();
			enumInfo.hasMoreElements(); )
		{			
			ComponentInfo ci = (ComponentInfo) enumInfo.nextElement();
			// In screen combination only the five listed table and list component class names are
			// kept; every other entry is skipped.
			if (inScreenCombination && 
					!("com.ibm.hats.transform.components.TableComponent".equals(ci.getClassName()) ||
							"com.ibm.hats.transform.components.FieldTableComponent".equals(ci.getClassName()) ||
							"com.ibm.hats.transform.components.SubfileComponentV6".equals(ci.getClassName())||
							"com.ibm.hats.transform.components.VisualTableComponent".equals(ci.getClassName())||
							"com.ibm.hats.transform.components.SelectionListComponent".equals(ci.getClassName()))
				)
				continue;
								
			boolean isAssignable = false;
			
			try
			{
				// A load failure is printed and leaves isAssignable false, which skips the entry
				// below.
				isAssignable = superClass.isAssignableFrom(Class.forName(ci.getClassName(), true, projectClassLoader));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			if ( ci.isPatternComponent() || !isAssignable)
				continue;

			IContextDependent dependent = getContextDependent(ci.getClassName());
			// Components that implement IContextDependent and reject the current context
			// attributes are left out; other components are always allowed.
			if ((dependent != null) && !dependent.isAllowed(contextAttributes))
			{				
				continue;				
			}
			
			// Only components with at least one associated widget get a row.
			if (ci.getAssociatedWidgets().size() > 0) {

				TableItem item = new TableItem(componentsTable, 0);
				item.setText(0, ci.getDisplayName());
				item.setData(ci);
				
				if (ci.getImage() != null) {			
					item.setImage(StudioFunctions
						.getComponentWidgetImage(getShell().getDisplay(),
								ci.getImage()));
				}
				
				if (!componentSettings.containsKey(ci.getClassName())) {
					CustomSettingsContainer container = new CustomSettingsContainer(ci.getClassName());
					// In global rules caption extraction is forced off and project defaults are
					// turned off, so previews and saved settings use container.properties
					// including that override.
					if (inGlobalRules) {
						if (container.properties != null) { //no caption extraction in global rules
							container.properties.put("extractCaptions", "false");
						}
						container.useProjectDefaults = false;
					}
					componentSettings.put(ci.getClassName(), container);
				}
			}
		}
	}
	
	protected boolean selectComponent(int index)
	{
		String componentClassName = null;

		// An out-of-range index or a row without data falls through with a null name, which
		// matches no row and leaves nothing selected.
		if (index > -1 && index < componentsTable.getItemCount()) {
			ComponentInfo ci =
				(ComponentInfo) componentsTable.getItem(index).getData();
			if (ci != null)
				componentClassName = ci.getClassName();
		}
		
		return selectComponent(componentClassName);
	}

	protected boolean selectComponent(String componentClassName)
	{
	    return selectComponent(componentClassName, false);
	}
	
	/**
	 * Clears selection and preview first, then selects the row whose class name equals the
	 * argument; returns false when none matches, in which case renderingItem's class name is set
	 * to null at the end.
	 */
	protected boolean selectComponent(String componentClassName, boolean initGui)
	{
		boolean ret = false;
		
		componentsTable.setData(null);
		componentsTable.deselectAll();
		displayComponentPreviewText(null);

		TableItem[] items = componentsTable.getItems();

		for(int i=0; i<items.length; i++)
		{
			ComponentInfo ci = (ComponentInfo) items[i].getData();

			// Every row made by fillComponentsTable carries a ComponentInfo, so ci is not null
			// here.
			if (!ci.getClassName().equals(componentClassName))
				continue;

			ret = true;

			componentsTable.select(i);
			componentsTable.showItem(items[i]);
						
			// Called after select because paintComponentPreview reads the table's selection index.
			paintComponentPreview();
			
			String type = ci.getClassName();
			CustomSettingsContainer container = (CustomSettingsContainer) componentSettings.get(type);

			if (isBiDi) {
				type = getSelectedComponentClassName();
				
				// The checkbox is enabled when the class name contains any of the listed
				// substrings, e.g. SubfileComponentV6 matches "V6"; any other type disables and
				// unchecks it.
				if (type.indexOf("Command") > -1 || type.indexOf("Function") > -1 || type.indexOf("Menu") > -1
						|| type.indexOf("SelectionList") > -1 || type.indexOf("InputWithHints") > -1 
						|| type.indexOf("V6") > -1) {
					componentOrient.setEnabled(true);
				} else {
					componentOrient.setEnabled(false);
					componentOrient.setSelection(false);	
				}
			}
				
			break;
		}
	    
		setEnableStates();
		
		// Keeps the rendering item's class name in step with the table, null when nothing is
		// selected.
		renderingItem.setComponentClassName(getSelectedComponentClassName());

		return ret;
	}
	
	/**
	 * Returns true when the selected component recognizes at least one element in the region; with
	 * no selection or no host screen it clears the preview and returns false.
	 */
	private boolean paintComponentPreview()
	{
		boolean ret = true;
		HostScreen hs = getHostScreen();
		HatsBIDIServices hatsBidi = null;
		if (componentsTable.getSelectionIndex() != -1 && hs != null)
		{
			setCursor(getDisplay().getSystemCursor(org.eclipse.swt.SWT.CURSOR_WAIT));
			
			int row;
			int col;
			int erow;
			int ecol;
	
			// A dynamic region, once set, takes precedence over the rendering item's stored
			// region.
			if (dynamicRegion != null) {
				row = dynamicRegion.startRow;
				col = dynamicRegion.startCol;
				erow = dynamicRegion.endRow;
				ecol = dynamicRegion.endCol;
			} else {
				row = renderingItem.getRegion().startRow;
				col = renderingItem.getRegion().startCol;
				erow = renderingItem.getRegion().endRow;
				ecol = renderingItem.getRegion().endCol;
			}

			String type = getSelectedComponentClassName();
			CustomSettingsContainer container = (CustomSettingsContainer) componentSettings.get(type);

			Properties properties = null; 

			// With project defaults the settings are rebuilt from component and project defaults;
			// otherwise the edited properties are used; both paths work on a clone so BiDi changes
			// below never reach the container.
			if (container.useProjectDefaults) {
				properties = (Properties) container.defaultProperties.clone();
				properties = CommonFunctions.combineProperties(properties, container.projectProperties);
			} else {
				properties = (Properties) container.properties.clone();
			}

			// BiDi keys are stripped, and subfile and table components also get their marker
			// columns mirrored when the orientation box is checked.
			if (isBiDi) {
			    properties = combineWithBidiProperties(properties);
				if(getSelectedComponentClassName() != null && 
					(getSelectedComponentClassName().equalsIgnoreCase("com.ibm.hats.transform.components.SubfileComponentV6") ||
						getSelectedComponentClassName().equals("com.ibm.hats.transform.components.TableComponent")))
					changeSubfileBidiProperties(properties);
			}
			try
			{				
				String output = null;
				componentPreview.setData(null);
				// Loading first makes a missing class throw here, inside the try, before
				// newInstance.
				projectClassLoader.loadClass(type);
				Component c = 
					Component.newInstance(type,
							projectClassLoader,
							hs);
				ContextAttributes contextAttributes =
					createContextAttributes(application, hs, project);
				contextAttributes.put("classLoader", projectClassLoader);
				contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
				contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
				contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
				contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
				// Unlike the table fill and the settings dialog, which always pass true, the
				// preview passes inInsertComponent as inWizard.
				contextAttributes.put("inWizard", new Boolean(inInsertComponent));
				contextAttributes.put("inComponentPreview", new Boolean(true));
				
				BlockScreenRegion bsr = new BlockScreenRegion(row, col, erow, ecol);
				// The region is normalized against the host screen before recognition.
				TransformationFunctions.normalizeRegion(bsr, hs);

				if (isBiDi)
					properties.put("isBIDI", "1");

				
				c.setContextAttributes(contextAttributes);
				ComponentElement[] cea = c.recognize(bsr, properties);
				
				ret = (cea != null) && (cea.length > 0);
				
				if (ret) {
					componentPreview.setData(cea);
					// Each recognized element contributes its preview text followed by a newline.
					StringBuffer temp = new StringBuffer(256);
					for(int i=0; i< cea.length; i++) {
						temp.append(cea[i].getPreviewText());
						temp.append("\n");
					}
					// BiDi screens reuse the screen's BiDi services when present, otherwise build
					// new ones for this screen.
					if (hs !=null && hs.isBidi()){
		            	hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
		        		if (hatsBidi == null){
		        			hatsBidi = new HatsBIDIServices(hs);
		        		}	  			
		        		// Arabic shaping applies only for code page 420 on the systems
		        		// isNewWindows reports; dirText is true only when the context attribute
		        		// "dirText" is the string "1".
		        		if ((hs.GetCodePage() == 420) && (isNewWindows())) {
		          		  	boolean dirText = false;
		          		  	if ((contextAttributes.containsKey("dirText")) && (((String)contextAttributes.get("dirText")).equals("1")))
		          		  	    dirText = true;
		        			temp = new StringBuffer(hatsBidi.shapeLinuxArabicData(temp.toString(), dirText));
		        		}
		        		// Symmetric characters are swapped here when the screen is right-to-left
		        		// and the services do not already swap them.
		        		if (hatsBidi.isRTLScreen() && !hatsBidi.isSymmetricSwap())
		        			HTMLWidgetUtilities.doSymSwap(temp);			
		        		// Prefix every line with a directional override mark
		        		temp.insert(0, hatsBidi.isRTLScreen() ? '\u202E' : '\u202D');
		        		
		        		// Walks backwards so inserting a mark after position n never shifts
		        		// characters not yet visited; every newline is followed by the same
		        		// override mark so each line starts with one.
		        		for (int n = temp.length()-1; n >= 0 ; n--) {
		        			
		        			//replace zero-width space with a blank for Arabic text
		        			if(hs.isArabic() && temp.charAt(n) ==  0x200B){
		        				temp.setCharAt(n, ' ');
		        			}
		        			
		        			if (temp.charAt(n) == '\n')
		        				temp.insert(n+1, hatsBidi.isRTLScreen() ? '\u202E' : '\u202D');
		        			else if ((hatsBidi.isRTLScreen() && hatsBidi.isNumericSwap())) {
		        				// With numeric swap on a right-to-left screen, digits move between
		        				// the two ranges by 0x630, e.g. 0x0663 minus 0x630 gives 0x33, the
		        				// digit '3', and back.
		        				if (temp.charAt(n) >= '\u0660' && temp.charAt(n) <= '\u0669') 
		        					temp.setCharAt(n,(char) (temp.charAt(n) - (char) 0x630)); // U-> L
		        				else if (temp.charAt(n) >= 0x30 && temp.charAt(n) <= 0x39) 
		        					temp.setCharAt(n,(char) (temp.charAt(n) + (char) 0x630)); // L-> U
		        			}			        			
		        		}
						
					}
					output = temp.toString();
				}else {
					componentPreview.setData(null);
				}	
				
				
				// A failed recognition shows the info-coloured message naming the component
				// instead of text.
				if (ret && output != null)
					displayComponentPreviewText(output);
				else
					displayEmptyComponentPreviewMessage();
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Only when recognition data is present, two specific characters in the shown text are
			// replaced by 0x651 and the text is shown again.
			if ((hs != null) && (hs.isBidi())) {
				String componentPreviewText = componentPreview.getData() != null ? componentPreview.getText() : null;
				if (componentPreviewText != null) {
					
					char[] buffer = componentPreviewText.toCharArray();
				    for (int index = 0; index < buffer.length; index++){
				    	if (buffer[index] == (char)0xFE7D || buffer[index] == (char)0xFE7C)
				    		buffer[index] = (char)0x651; 
				    }
				    displayComponentPreviewText(new String(buffer));
				}
			}
			// The busy cursor set at the start is cleared only on this path, after enable states
			// are refreshed.
			setEnableStates();
			setCursor(null);
			return ret;
		}
		else
		{
			// Clearing the data slot makes isComponentRecognized return false.
			displayComponentPreviewText(null);
			componentPreview.setData(null);
			return false;
		}
	}
	
	protected void displayEmptyComponentPreviewMessage()
	{
		// Info colours mark the preview as a message rather than recognized output.
		componentPreview.setBackground(getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		componentPreview.setForeground(getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));

		String msg = HatsPlugin.getString("Selected_component_error");
		int index = msg.indexOf("{0}"); //$NON-NLS-1$
		
		if (index != -1)
		{
			// Needs a selected component; the name replaces "{0}" and is shown bold, e.g. "No {0}
			// found" with name "Table" gives "No Table found" with bold from index 3 for 5
			// characters.
			String componentName = getSelectedComponentInfo().getDisplayName();
			Object[] parms = { componentName };

			msg = msg.substring(0, index) + componentName + msg.substring(index+3) ;
			
			String formattedMsg = MessageFormat.format(msg, parms);
		
			StyleRange sr = new StyleRange(index, componentName.length(), null,
										   componentPreview.getBackground(), SWT.BOLD);
			
			componentPreview.setText(formattedMsg);
			componentPreview.setStyleRange(sr);
		}
		
		// Word wrap is turned on even when the message has no "{0}" and its text is left as
		// before.
		componentPreview.setWordWrap(true);		
	}
	
	protected void displayComponentPreviewText(String text)
	{
		componentPreview.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		componentPreview.setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		
		// Null shows an empty preview; list colours, no wrap and the stored default font undo what
		// the message display changed.
		componentPreview.setText((text != null) ? text : "");
		componentPreview.setWordWrap(false);		
		componentPreview.setFont((Font) componentPreview.getData("defaultFont"));
	}

	/*
	* (non-Javadoc)
	* 
	* @see
	* org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse
	* .swt.events.SelectionEvent)
	*/
	public void widgetDefaultSelected(SelectionEvent event)
	{
		// Double-click or Enter on the table opens the settings dialog and then fires EVENT_EDIT
		// whether the dialog was accepted or cancelled.
		if ( event.getSource() == componentsTable )
		{								
			changeComponentProperties();
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					EVENT_EDIT,
					renderingItem,
					renderingItem));
		}
	}

	/**
	 * @param sr
	 *            The screen region to set.
	 */
	public void refreshScreenRegion(ScreenRegion sr) {

		// A null region or one equal to the current region is ignored; otherwise the item is
		// updated, the preview repainted and EVENT_EDIT fired.
		if (sr == null)
			return;
		if (renderingItem.getRegion().equals(sr))
			return;
				
		renderingItem.setRegion(sr);
		
		repaintPreviews();
		
		firePropertyChangeEvent(new PropertyChangeEvent(this,
				EVENT_EDIT,
				renderingItem,
				renderingItem));
	}

	/*
	* (non-Javadoc)
	* 
	* @see
	* org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt
	* .events.SelectionEvent)
	*/
	public void widgetSelected(SelectionEvent event) {
		HostScreen hs = getHostScreen();
		Widget w = event.widget;

		
		// A different selection removes BIDI_DIR from the item's settings, reselects and fires
		// EVENT_EDIT; choosing the component already in the item fires nothing.
		if ( w == componentsTable ) {
			ComponentInfo ci = getComponentInfo(componentsTable.getSelectionIndex());

			boolean changed = true;
			
			if (renderingItem.getComponentClassName() != null) {
				if ((ci != null) && renderingItem.getComponentClassName().equals(ci.getClassName()))
					changed = false;
			}
			
			renderingItem.setComponentClassName(getSelectedComponentClassName());
			
			if (changed)
			{
				renderingItem.getComponentSettings().remove(BIDI_DIR);
				selectComponent(componentsTable.getSelectionIndex());
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						EVENT_EDIT,
						renderingItem,
						renderingItem));
			}
		} else if (w == componentSettingsButton) {
			// After the dialog, the item's old settings are compared with
			// getComponentSettings(false); the new settings are always stored, but EVENT_EDIT
			// fires only when they differ and the old ones were not null.
			changeComponentProperties();
			boolean changed = false;
			if (renderingItem.getComponentSettings() != null) {
				if (!renderingItem.getComponentSettings().equals(getComponentSettings()))
					changed = true;
			}
			renderingItem.setComponentSettings(getComponentSettings());
			if (changed)
				firePropertyChangeEvent(new PropertyChangeEvent(this,
						EVENT_EDIT,
						renderingItem,
						renderingItem));

			
		} else if ((w == componentOrient) ) {
			// The checkbox state is stored in the item as the BIDI_DIR entry "1" or its absence,
			// then the preview is repainted and EVENT_EDIT fired.
			if (componentOrient.getSelection()) 
				renderingItem.getComponentSettings().put(BIDI_DIR, "1");
			else 
				renderingItem.getComponentSettings().remove(BIDI_DIR);
			paintComponentPreview();
			firePropertyChangeEvent(new PropertyChangeEvent(this,
					EVENT_EDIT,
					renderingItem,
					renderingItem));	
		} else if (w == textReplacementButton)
		{
			// Preview text goes to the dialog only when recognition succeeded; on BiDi screens it
			// is first converted by processBIDIText; an accepted dialog replaces the list without
			// firing an event.
			String componentPreviewText = componentPreview.getData() != null ? componentPreview.getText() : null;
				
			if ((hs != null) && (hs.isBidi()) && componentPreviewText != null)
				componentPreviewText = processBIDIText(componentPreviewText, hs);
			
			TextReplacementDialog trd = new TextReplacementDialog(getShell(), 
																  project, 																  
																  renderingItem.getTextReplacementList(),
																  (hs != null && hs.isBidi()),
																  componentPreviewText);
			if (hs != null && hs.isRTLScreen())
				trd.setScreenDir("rtl");
			else 
				trd.setScreenDir("ltr");
			if (trd.open() == Dialog.OK)
			{
				renderingItem.setTextReplacementList(trd.getTextReplacementList());
			}
		} else if (w == alternateRenderingButton) {
			AdvancedRenderingDialog advancedRenderingDialog = new AdvancedRenderingDialog(getShell(), application);
				
		    advancedRenderingDialog.setBidi(isBiDi);
            Properties p = new Properties();
            String alternate = renderingItem.getAlternate();
           
            // Only the value "DEFAULT" carries a rendering set into the dialog, falling back to
            // the application's default set name when the item has none; any other value shows
            // both fields blank.
            if (alternate!=null && alternate.equals("DEFAULT")){
                p.setProperty("alternate", alternate);
                String defaultSet = renderingItem.getAlternateRenderingSet();
                if (defaultSet == null) {
                	defaultSet = application.getDefaultRenderingSetName();
                }			                         
                p.setProperty("alternateRenderingSet", defaultSet);
            }
            else{
				p.setProperty("alternate", "");
                p.setProperty("alternateRenderingSet", "");
            }
                
            if (isBiDi) {
            	if ("true".equalsIgnoreCase(renderingItem.getBIDIOpposite()))
            		p.setProperty("BIDIOpposite", "true");
            	else			
            		p.setProperty("BIDIOpposite", "false");
            }
	   
            advancedRenderingDialog.setProperties(p);
            
            if (advancedRenderingDialog.open() == Dialog.OK)
            {            	                	
            	// A non-blank chosen set stores "DEFAULT" with that set, a blank one clears both
            	// fields; BiDi connections also store the reversed-recognition choice, and
            	// EVENT_EDIT fires only after OK.
            	String alternateSet = advancedRenderingDialog.getRenderingComposite().getAlternateRenderingSet();
            	if ( alternateSet != null && !alternateSet.equals("")) {
            		renderingItem.setAlternateRenderingSet(alternateSet);              
            		renderingItem.setAlternate("DEFAULT");
            	} else {
            		renderingItem.setAlternate("");
            		renderingItem.setAlternateRenderingSet("");
            	}
            	
            	
            	if (isBiDi) {
            		boolean isReverseRecog = advancedRenderingDialog.getRenderingComposite().isRecognizeReversedComponents();
                    if (isReverseRecog) 
                    	renderingItem.setBIDIOpposite("true");
                    else			
                    	renderingItem.setBIDIOpposite("false");
                 }
                 
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, renderingItem,renderingItem));
            }
		}
	}	
	
	public String getSelectedComponentClassName()
	{
		// Null when no row is selected.
		ComponentInfo ci = getSelectedComponentInfo();
		if (ci != null)
			return ci.getClassName();
		return null;
	}
	
	public ComponentInfo getSelectedComponentInfo()
	{
		if (componentsTable.getSelectionIndex() == -1)
			return null;
		
		// The table is single-selection, so an index other than -1 means exactly one selected
		// item.
		TableItem item = componentsTable.getSelection()[0];
		return (ComponentInfo)item.getData();		
	}

	public String getSelectedComponentName()
	{
		ComponentInfo ci = getSelectedComponentInfo();
		if (ci != null)
			return ci.getDisplayName();
		return null;
	}

	
	protected Properties getCompleteComponentSettings()
	{
		return getComponentSettings(true);
	}
	
	public Properties getComponentSettings()
	{
		return getComponentSettings(false);
	}

	/**
	 * Returns null with no selection. Without project defaults it returns a clone of the edited
	 * properties; with them it starts empty, or from the project properties when
	 * addProjectDefaultSettings is true, plus an rtlactioncomponentrecognition entry for
	 * SubfileComponentV6 on a BiDi screen; BiDi keys are stripped in every case.
	 */
	public Properties getComponentSettings(boolean addProjectDefaultSettings)
	{
		if (componentsTable.getSelectionIndex() == -1)
			return null;
		
		Properties settings = new Properties();
		String componentClass = getSelectedComponentClassName();
		CustomSettingsContainer container = (CustomSettingsContainer)
			componentSettings.get(componentClass);
		if (!container.useProjectDefaults)
			settings = (Properties) container.properties.clone();
		else
		{
			if (addProjectDefaultSettings)
			{
				settings = (Properties) container.projectProperties.clone();
			}
			
			HostScreen hs = getHostScreen();
			if (hs != null && hs.isBidi() && componentOrient != null
					&& componentClass.equalsIgnoreCase("com.ibm.hats.transform.components.SubfileComponentV6")) {
				if (componentOrient.getSelection())
					settings.put("rtlactioncomponentrecognition", "true");
				else
					settings.put("rtlactioncomponentrecognition", "false");
			}
		}
		settings = combineWithBidiProperties(settings);

		return settings;
	}

	/**
	 * Null for an index outside the table, including -1 for no selection.
	 */
	protected ComponentInfo getComponentInfo(int tableIndex)
	{
		if (tableIndex > -1 && tableIndex < componentsTable.getItemCount()) {
			return (ComponentInfo)
			componentsTable.getItem(tableIndex).getData();
		}
		return null;
	}
	
	protected void setEnableStates() {
		try {
			CustomSettingsContainer componentContainer = null;

			if (getSelectedComponentClassName() != null)
				componentContainer = (CustomSettingsContainer)
				componentSettings.get(getSelectedComponentClassName());

			// The settings button is enabled only when the selected class has a container with a
			// non-null supplier.
			componentSettingsButton.setEnabled(componentContainer != null &&
					componentContainer.supplier != null);

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * @param newRenderingItem The renderingItem to set.
	 */
	public void setRenderingItem(RenderingItem newRenderingItem) {
		setRenderingItem(newRenderingItem, false);
	}

	public void setRenderingItem(RenderingItem newRenderingItem, boolean initGui) {
		// A null item is ignored and the current item stays active.
		if (newRenderingItem == null)
			return;

		renderingItem = newRenderingItem;

		activateRenderingItem(initGui);		
	}
	
	public void activateRenderingItem()
	{
	    activateRenderingItem(false);
	}
	
	public void activateRenderingItem(boolean initGui)
	{
		HostScreen hs = getHostScreen();
		
		// The table is filled only while empty, listing InputComponent subclasses when the item
		// names a dynamic region and all Component subclasses otherwise.
		if (componentsTable.getItemCount() == 0) {			
			if (renderingItem.dynamicRegionName != null )
			{
				fillComponentsTable(InputComponent.class);
			}
			else
			{
				fillComponentsTable(Component.class);				
			}
		}

		// Settings saved in the item are merged into its class's container and project defaults
		// are switched off, so stored overrides show in the preview; a class not in the table has
		// no container and is skipped.
		if (renderingItem.getComponentSettings().size() > 0) {
			CustomSettingsContainer container = (CustomSettingsContainer)
			componentSettings.get(renderingItem.getComponentClassName());
		
			if (container != null) {
				Properties p = CommonFunctions.combineProperties(container.properties,
											renderingItem.getComponentSettings());
				container.properties = p;
				container.useProjectDefaults = false;
			}
			
			if (isBiDi) {
				Properties settings = renderingItem.getComponentSettings();
								 
				// A stored BIDI_DIR entry checks the orientation box.
				if (settings.getProperty(BIDI_DIR) != null) {
					componentOrient.setSelection(true);
					if (isArabic && settings.getProperty(BIDI_FLD_SHAPE) != null)
						disFldShape.setSelection(true);
				}
			}
		}
		
		// Selecting last repaints the preview with the merged settings above.
		selectComponent(renderingItem.getComponentClassName(), initGui);
		
	}
	
	public void repaintPreviews() {
		paintComponentPreview();
	}

	public RenderingItem getRenderingItem() {
		return renderingItem;
	}
	
	public TextReplacementList getTextReplacementList()
	{
		return renderingItem.getTextReplacementList();
	}

	public void setHostScreen(HostScreen hsIn){
		hs = hsIn;
	}

	protected HostScreen getHostScreen(){
		return hs;
	}

	protected ScreenRegion getScreenRegion(RenderingItem theItem)
	{
		// An item without a dynamic region name uses its own region; otherwise the resolved
		// dynamicRegion, or failing that a new block region built from this composite's
		// renderingItem coordinates.
		if (theItem.getDynamicRegionName() == null)
			return theItem.getRegion();

		if (dynamicRegion != null)
			return dynamicRegion;

		return new BlockScreenRegion(renderingItem.getRegion().startRow,
									 renderingItem.getRegion().startCol,
									 renderingItem.getRegion().endRow,
									 renderingItem.getRegion().endCol);
	}
	
	/**
	 * Removes the four BiDi keys in place and returns the same object, so callers pass a clone or
	 * a new Properties.
	 */
	protected Properties combineWithBidiProperties(Properties prop) {

	    prop.remove(BIDI_DIR_WIDGET);
	    prop.remove(BIDI_DIR_TEXT);
	    prop.remove(BIDI_DIR);
	    prop.remove(BIDI_FLD_SHAPE);
	    
		return prop;
	}
	
	/**
	 * Strips the directional override marks the preview inserts, turns zero-width spaces into
	 * blanks, converts visual text to logical order and swaps symmetric characters on
	 * right-to-left screens; any exception returns the input unchanged.
	 */
	protected String processBIDIText(String BIDIText, HostScreen hs) {
		char[] buffer = BIDIText.toCharArray();
		char[] buffer2 = new char[BIDIText.length()];
		String retvalue = null;
		int Markerscount = 0;
		for (int i = 0; i < buffer.length; i++) {
                  if (buffer[i] != 0x202E && buffer[i] != 0x202D)
				     if (buffer[i] != (char) 0x200B) //zero-width space becomes a blank
				      buffer2[i - Markerscount] = buffer[i];
				     else
				      buffer2[i - Markerscount] = ' ';   
                  else
                	  Markerscount++;
            
		}
		try {
			HatsBIDIServices hatsBidi = null;
			if (hs != null) {
    				hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
    				if (hatsBidi == null) 
    					hatsBidi = new HatsBIDIServices(hs);
			} else {
				// Without a host screen, default BiDi services are used.
				hatsBidi = new HatsBIDIServices();
			}
			retvalue = new String(buffer2, 0, buffer.length - Markerscount);
			retvalue = hatsBidi.convertVisualToLogical(retvalue, !hatsBidi
					.isRTLScreen(), !hatsBidi.isRTLScreen(), true);
			StringBuffer temp = new StringBuffer(retvalue);
			if (hatsBidi.isRTLScreen())
				HTMLWidgetUtilities.doSymSwap(temp);
			retvalue = temp.toString();
		} catch (Exception e) {
			retvalue = BIDIText;
		}
		return retvalue;
	}
	
	public boolean isComponentRecognized()
	{
		return (componentPreview.getData() != null);
	}
	
	/**
	 * Subclass hook for previewing an item rendered with its component.
	 */
	protected abstract void handleComponentRenderingPreview(RenderingItem item, ContextAttributes contextAttributes);

	protected abstract void handleDefaultRenderingPreview(RenderingItem item, ContextAttributes contextAttributes);
  			

	/**
	 * Called by the table fill, the settings dialog and the preview, each of which then adds its
	 * own flags to the returned attributes.
	 */
	protected abstract ContextAttributes createContextAttributes(Application application, 
			HostScreen hScreen, 
			IProject project);
    public boolean isNewWindows() {
		Properties p = System.getProperties();
		// True when the os.name system property contains either of the two listed names, or when
		// the contextAttributes flags report one of those systems.
		if (p.getProperty("os.name").indexOf("Windows Vista") != -1 ||
				       p.getProperty("os.name").indexOf("Windows Server 2008") != -1 ||
				       contextAttributes.isInVistaOS() ||
				       contextAttributes.isInNewWinOS())
		  return true;	
		else  
		  return false;
    }
	
}
