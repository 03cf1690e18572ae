/*
 * Builds an SWT panel where the user picks a component type, then one of the widget types listed
 * for it, edits the settings of each, and sees two previews: recognized component text and a
 * subclass-drawn widget preview. Settings are kept per class name in two maps of
 * CustomSettingsContainer objects. These layer supplier defaults, project defaults and the
 * RenderingItem's own values, and the chosen values are written back into the RenderingItem, with
 * an EVENT_EDIT PropertyChangeEvent fired on changes. Control runs selectComponentWidget,
 * fillWidgetsTable, paintComponentPreview, selectWidget, then paintWidgetPreview. The widget
 * preview depends on the ComponentElement array that component recognition stores as the preview
 * StyledText's data. When the default connection's code page is 420, 424 or 803, extra check boxes
 * appear and their state is merged into every settings set.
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
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.rcp.ui.misc.FontManager;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.AdvancedRenderingDialog;
import com.ibm.hats.studio.dialogs.ComponentWidgetSettingsDialog;
import com.ibm.hats.studio.dialogs.TextReplacementDialog;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.WidgetInfo;
import com.ibm.hats.studio.preview.PreviewUtilities;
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
import com.ibm.hats.transform.widgets.GraphWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.transform.widgets.dojo.ADojoWidget;

import java.io.File;
import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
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

/**
* AbstractComponentWidgetComposite is the base class for the Component / Widget
* properties composite.
* AbstractComponentWidgetComposite can be sub-classed to alter its behavior and
* appearance. The subclasses should implement the following methods:
*   
*   handleDefaultRenderingPreview(RenderingItem renderingItem, ContextAttributes contextAttributes)
*   handleComponentRenderingPreview( RenderingItem renderingItem,
*                                    ContextAttributes contextAttributes)
*   handleWidgetPreviewZoom( RenderingItem renderingItem,
*                            ContextAttributes contextAttributes)
*   createContextAttributes(Application application, HostScreen hostScreen,
*                           IProject project)
*   createWidgetPreviewArea(Composite parent)
*   clearWidgetPreviewArea()
*   showWidgetSettingsDialog(ICustomPropertySupplier supplier, Properties p,
*                            CustomSettingsContainer container,
*                            RenderingItem item,
*                            ContextAttributes contextAttributes)
*
* AbstractComponentWidgetComposite summarizes the renderingItem settings and
* converts them to the necessary Properties objects when requested by the
* creator of this Composite.
*/
@SuppressWarnings({"unchecked", "unused"})
public abstract class AbstractComponentWidgetComposite
  extends BasePropertiesComposite
  implements SelectionListener, ModifyListener, StudioConstants
{
  private static final String Copyright =
    "© Copyright Example Corp. 2007, 2013.";

  public static final String CLASS_NAME =
    AbstractComponentWidgetComposite.class.getName();

  // Property name of every PropertyChangeEvent this composite fires; the old and new values are
  // always the same renderingItem object, so a listener learns only that an edit happened and must
  // read the item to see what changed.
  public static String EVENT_EDIT = "edit";

  // registry containing all component types associated with this composite
  protected CWRegistry registry;
  // ClassLoader used to load ICustomPropertySupplier implementations
  protected ClassLoader projectClassLoader;

  // Context flags fixed by the constructor. Most are copied into each ContextAttributes built
  // here. inDefaultRendering also chooses handleDefaultRenderingPreview over
  // handleComponentRenderingPreview, inInsertComponent decides whether the alternate rendering
  // button is shown, and inTabbedFolder only hides Dojo widgets.
  protected boolean inDefaultRendering;
  protected boolean inGlobalRules;
  protected boolean inScreenCombination;
  protected boolean inInsertComponent;
  protected boolean inEditComponent;
  protected boolean inCompactRendering;
  protected boolean inTabbedFolder;

  // state about what has been selected so far
  protected Table   componentsTable;
  // Both tables are single-selection and each row carries its ComponentInfo or WidgetInfo as item
  // data; every selection getter and the name matching in selectComponentWidget and selectWidget
  // read that data back.
  protected Table   widgetsTable;
  protected Button  componentSettingsButton;
  protected Button  widgetSettingsButton;
  protected Button  widgetPreviewZoomButton;
  protected Button  textReplacementButton;
  protected Button  previewAllButton;
  protected Button  alternateRenderingButton;
  // Besides showing text, its data slot holds the ComponentElement array from the last successful
  // recognition, or null, and its "defaultFont" data key holds the font chosen in initGUI;
  // paintWidgetPreview, setEnableStates, isComponentRecognized and the text replacement handler
  // all test the data slot.
  protected StyledText componentPreview;

  //state that will be modified
  protected IProject            project;
  protected Application         application;

  // The item being edited: selection, settings, region, text replacement and alternate rendering
  // changes are written straight into this object, and setRenderingItem swaps in a different one.
  protected RenderingItem renderingItem;
  /** Contains a copy of the rules being configured */
  protected RenderingRule renderingRule;
  // When non-null, paintComponentPreview and getScreenRegion use this region instead of the
  // rendering item's region; this class only reads it and it starts null.
  protected BlockScreenRegion dynamicRegion = null; //regular regions will be recalculated in place

  // The host screen used for recognition; while it is null both previews stay empty and
  // calculateGraphSettings does nothing. Its isBidi result also decides whether new widget
  // suppliers receive an isBidi setting.
  protected HostScreen          hs;
  
  // Created only when the default connection is BiDi, and disFldShape only when it is also Arabic,
  // so they stay null otherwise; each use is guarded by isBiDi, isArabic or a null test.
  protected Button componentOrient = null;
  protected Button widgetOrient = null;
  protected Button textOrient = null;
  protected Button disFldShape = null;
  // Holds the BiDi check-box state under the keys dir, dirWidget, dirText and disFldShape, each
  // with value 1 when on; combineWithBidiProperties copies exactly these keys into or out of any
  // settings set, so an empty map strips all four.
  protected Properties widgetBidiSettings;
  private boolean isBiDi = false;
  private boolean isArabic = false;
  
  public static final String BIDI_DIR_TEXT = "dirText";
  public static final String BIDI_DIR_WIDGET = "dirWidget";
  public static final String BIDI_DIR = "dir";
  public static final String BIDI_FLD_SHAPE = "disFldShape";
  
  // Reset to -1 each time the matching table is refilled.
  protected int prevComponentSelection = -1;
  protected int prevWidgetSelection = -1;
  protected List      propertyChangeListeners;
  public static final String PROP_COMPONENT_CLASS_NAME =
    "componentClassName";
  public static final String PROP_WIDGET_CLASS_NAME =
    "widgetClassName";
  public static final String PROP_OTHER =
    "other";

  // Maps a component class name to its CustomSettingsContainer. It is filled lazily by
  // fillComponentsTable and is never cleared, so edits made to one component survive switching to
  // another and back.
  protected Properties componentSettings;
  // Same as componentSettings for widgets, but keyed through getWidgetPropertiesClassName, so the
  // three graph widgets share one container stored under the horizontal bar graph class name.
  protected Properties widgetSettings;
  
  // Holds one class's settings in three layers: defaultProperties merged from every supplier
  // property page, projectProperties from the application's defaults for the class, and
  // properties, which starts as both combined and later receives edits. useProjectDefaults decides
  // which layer readers use. When true, they rebuild from defaultProperties and projectProperties.
  // When false, they use properties.
  protected class CustomSettingsContainer {
    public Properties properties;
    public Properties defaultProperties;
    public ICustomPropertySupplier supplier;
    public boolean useProjectDefaults;
    public Properties projectProperties;
    
    public CustomSettingsContainer(String className) {
      try {
        // The class is loaded and initialized through the project class loader, so component and
        // widget classes from the project itself can be offered.
        Class c =
          Class.forName( className, true, projectClassLoader);
        // Components are created against the current host screen; widgets get a null first
        // settings argument and, for a BiDi host screen, a Properties object holding only
        // isBidi=true.
        if (Component.class.isAssignableFrom(c)) {
          supplier =
            Component.newInstance( className, projectClassLoader,
                                   getHostScreen());
        }
        else if (Widget.class.isAssignableFrom(c)) {
          Properties widgetSettings = null;
          // Widgets get isBidi only when a host screen is set and it is BIDI.
          if (hs != null && hs.isBidi()) {
        	  widgetSettings = new Properties();
        	  widgetSettings.put("isBidi","true");
          }
          supplier =
            Widget.newInstance(className, projectClassLoader, null, widgetSettings);
        }
        else {
          // Any other type must have a public no-argument constructor and implement
          // ICustomPropertySupplier, or the cast or construction throws and the catch below
          // applies.
          supplier = (ICustomPropertySupplier) c.newInstance();
        }

        defaultProperties = new Properties();
        // Pages are numbered from 1, so with two pages the defaults of page 1 and then page 2 are
        // combined. A supplier with no pages is set to null, which later disables the component
        // settings button and makes the settings handlers show their no-settings message.
        int pageCount = supplier.getPropertyPageCount();
        if (pageCount > 0) {
          for (int i = 0; i < pageCount; i++) {
            defaultProperties =
              CommonFunctions.combineProperties(
                defaultProperties, supplier.getDefaultValues(i + 1));
          }
        }
        else
          supplier = null;
        // Every new container starts on project defaults; activateRenderingItem, the Global Rules
        // branch of fillComponentsTable and the settings dialogs are what switch it off.
        useProjectDefaults = true;
        projectProperties =
          application.getDefaultSettings(className);
        properties =
          CommonFunctions.combineProperties( defaultProperties, projectProperties);
      }
      catch (Exception e) {
        // If any step throws, the fields assigned after it stay null; for example, a class that
        // fails to load leaves supplier, defaultProperties, projectProperties and properties all
        // null.
        e.printStackTrace();
      }
    }
  }

  /**
  * Constructor for AbstractComponentWidgetComposite
  *
  * @param parent                      The parent Composite in which this
  *                                    Composite will be added
  * @param renderingItem               A RenderingItem containing the rule
  *                                    being configured
  * @param project                     The project in which this Composite will
  *                                    be used
  * @param hs                          A HostScreen to do recognition
  * @param inDefaultRendering          true if this screen is the default
  *                                    rendering
  * @param inGlobalRules               true if this screen is in the Global
  *                                    Rules tab
  * @param inScreenCombination         true if this screen is prompting for
  *                                    screen combination preferences
  * @param inInsertComponent           true if this screen will be used to
  *                                    insert a component
  */
  public AbstractComponentWidgetComposite(
                     Composite parent,
                     RenderingItem renderingItem,
                     IProject project,
                     HostScreen hs,
                     boolean inDefaultRendering,
                     boolean inGlobalRules,
                     boolean inScreenCombination,
                     boolean inInsertComponent)
  {
    // Each shorter constructor passes false for its next missing flag, so all paths end in the
    // eleven-argument constructor.
    this (parent, renderingItem, project, hs, inDefaultRendering, inGlobalRules, inScreenCombination,
        inInsertComponent,false);
  }

  /**
  * Constructor for AbstractComponentWidgetComposite
  *
  * @param parent                      The parent Composite in which this
  *                                    Composite will be added
  * @param renderingItem               A RenderingItem containing the rule
  *                                    being configured
  * @param project                     The project in which this Composite will
  *                                    be used
  * @param hs                          A HostScreen to do recognition
  * @param inDefaultRendering          true if this screen is the default
  *                                    rendering
  * @param inGlobalRules               true if this screen is in the Global
  *                                    Rules tab
  * @param inScreenCombination         true if this screen is prompting for
  *                                    screen combination preferences
  * @param inInsertComponent           true if this screen will be used to
  *                                    insert a component
  * @param inEditComponent             true if this screen will be used to edit a component
  */
  public AbstractComponentWidgetComposite(
                     Composite parent,
                     RenderingItem renderingItem,
                     IProject project,
                     HostScreen hs,
                     boolean inDefaultRendering,
                     boolean inGlobalRules,
                     boolean inScreenCombination,
                     boolean inInsertComponent, 
                     boolean inEditComponent)
  {
    this (parent, renderingItem, project, hs, inDefaultRendering, inGlobalRules, inScreenCombination,
        inInsertComponent, inEditComponent, false);
  }

  /**
  * Constructor for AbstractComponentWidgetComposite
  *
  * @param parent                      The parent Composite in which this
  *                                    Composite will be added
  * @param renderingItem               A RenderingItem containing the rule
  *                                    being configured
  * @param project                     The project in which this Composite will
  *                                    be used
  * @param hs                          A HostScreen to do recognition
  * @param inDefaultRendering          true if this screen is the default
  *                                    rendering
  * @param inGlobalRules               true if this screen is in the Global
  *                                    Rules tab
  * @param inScreenCombination         true if this screen is prompting for
  *                                    screen combination preferences
  * @param inInsertComponent           true if this screen will be used to
  *                                    insert a component
  * @param inEditComponent             true if this screen will be used to edit a component
  * @param inCompactRendering                 true if this screen will appear as part of compact rendering
  */
  public AbstractComponentWidgetComposite(
                     Composite parent,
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
    this (parent, renderingItem, project, hs, inDefaultRendering, inGlobalRules, inScreenCombination,
        inInsertComponent, inEditComponent, inCompactRendering, false);
  }

  /**
  * Constructor for AbstractComponentWidgetComposite
  *
  * @param parent                      The parent Composite in which this
  *                                    Composite will be added
  * @param renderingItem               A RenderingItem containing the rule
  *                                    being configured
  * @param project                     The project in which this Composite will
  *                                    be used
  * @param hs                          A HostScreen to do recognition
  * @param inDefaultRendering          true if this screen is the default
  *                                    rendering
  * @param inGlobalRules               true if this screen is in the Global
  *                                    Rules tab
  * @param inScreenCombination         true if this screen is prompting for
  *                                    screen combination preferences
  * @param inInsertComponent           true if this screen will be used to
  *                                    insert a component
  * @param inEditComponent             true if this screen will be used to edit a component
  * @param inCompactRendering                 true if this screen will appear as part of compact rendering
  * @param inTabbedFolder             true if this screen will appear as part of tabbed folder rendering
  */
  public AbstractComponentWidgetComposite(
                     Composite parent,
                     RenderingItem renderingItem,
                     IProject project,
                     HostScreen hs,
                     boolean inDefaultRendering,
                     boolean inGlobalRules,
                     boolean inScreenCombination,
                     boolean inInsertComponent, 
                     boolean inEditComponent,
                     boolean inCompactRendering,
                     boolean inTabbedFolder)
  {
    // application, registry and projectClassLoader are set before the flags and maps, and the GUI
    // is built last, because initGUI reads the default connection through application and ends by
    // filling the tables through registry and projectClassLoader.
    super(parent, SWT.NONE);
    // store the renderingItem
    this.renderingItem = renderingItem;
    // store the project
    this.project = project;
    // store the host screen
	this.hs = hs;
    // store the application
	if (application == null)
      application =
        HatsResourceCache.getApplication(project);
    // get the component registry for this project
    registry = new CWRegistry(project);
    // get the project classloader
    projectClassLoader =
      StudioFunctions.createProjectClassLoader(
        project, this.getClass().getClassLoader());
    this.inDefaultRendering = inDefaultRendering;
    this.inGlobalRules = inGlobalRules;
    this.inScreenCombination = inScreenCombination;
    this.inInsertComponent = inInsertComponent;
    this.inEditComponent = inEditComponent;
    this.inCompactRendering = inCompactRendering;
    this.inTabbedFolder = inTabbedFolder;
    // These maps and the listener list must exist before initGUI, whose final
    // activateRenderingItem call creates containers in them and may fire selection work that reads
    // them.
    componentSettings = new Properties();
    widgetSettings = new Properties();
    widgetBidiSettings = new Properties();
    propertyChangeListeners = new ArrayList();
    setBackground(parent.getBackground());
    // initGUI runs inside this constructor and calls the abstract createWidgetPreviewArea,
    // clearWidgetPreviewArea and createContextAttributes, so subclass overrides run before the
    // subclass's own field initializers and constructor body.
    initGUI(this);
  }

  /**
   * Call to set the visibility of this composite.
   * When the composite becomes visible, the graph settings are recalculated
   * if the graph widget uses the project defaults, and the previews are
   * repainted.
   * 
   * @param visible True for visible, false for hidden.
   */
  public void setVisible( boolean visible)
  {
    // if the graph widget uses the defaults, calculate them.
    // Only do this if this component will be visible.
    CustomSettingsContainer graphContainer =
      (CustomSettingsContainer) widgetSettings.get(getWidgetPropertiesClassName(
        "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget"));
    // The lookup uses the horizontal bar graph key that all three graph widgets share; it finds
    // nothing until a widget table has listed a graph widget, and graph values are recomputed only
    // while that container is on project defaults.
    if (visible &&
        graphContainer != null &&
        graphContainer.useProjectDefaults) {
      calculateGraphSettings();
    }
    // Recognition and preview drawing happen only when the panel is shown; hiding it just passes
    // through to super.
    if (visible)
      repaintPreviews();
    // Call down to super() so that the visibility is actually set
    super.setVisible( visible);
  }
  
  /**
  * Write the static labels and controls that appears on the composite.
  */
  public void initGUI(Composite composite)
  {
    // create the layout for the component / widget composite
    GridLayout layout = new GridLayout(1, false);
    composite.setLayout(layout);

    //////////////////////////////////////////
    // create a composite to hold the component portion of the dialog

    // initialize layout fields
    layout = new GridLayout();
    GridData gridData = new GridData(GridData.FILL_BOTH);
    // assign them to the component / widget composite
    composite.setLayoutData(gridData);
    composite.setLayout(layout);

    // create the component list area
    Composite componentArea = new Composite(composite, SWT.NONE);
    // The component area is a three-column grid: list, button column, then preview. On BiDi
    // connections the orientation check box spans all three columns in a row below them.
    componentArea.setBackground(getBackground());
    GridLayout cAreaLayout = new GridLayout();
    cAreaLayout.marginWidth = 0;
    cAreaLayout.numColumns = 3;
    componentArea.setLayout(cAreaLayout);
    gridData =
      new GridData(GridData.FILL_HORIZONTAL);
    componentArea.setLayoutData(gridData);

    Composite componentListArea = new Composite(componentArea, SWT.NONE);
    componentListArea.setBackground(getBackground());
    GridLayout cListLayout = new GridLayout();
    gridData =
      new GridData(GridData.FILL_VERTICAL);
    componentListArea.setLayoutData(gridData);
    componentListArea.setLayout(cListLayout);
    Label componentListLabel = new Label(componentListArea, SWT.LEFT);
    gridData = new GridData();
    componentListLabel.setLayoutData(gridData);
    componentListLabel.setText(HatsPlugin.getString("Component_list_label"));
    // Set background to combo the label in with the parent composite
    componentListLabel.setBackground(getBackground());
    componentsTable =
      new Table(componentListArea, SWT.SINGLE | SWT.BORDER);
    componentsTable.setHeaderVisible(false);
    componentsTable.setLinesVisible(false);
    gridData = new GridData(GridData.FILL_VERTICAL);
    gridData.widthHint = 150;
    gridData.verticalSpan = 2;
    
    // The display height sets the list size: below 1024 pixels the component table hint is 120,
    // otherwise 175.
    Rectangle screenBoundaries = getDisplay().getBounds();
    if (screenBoundaries.height < 1024)
      gridData.heightHint = 120;
    else
      gridData.heightHint = 175;
    
    componentsTable.setLayoutData(gridData);
    componentsTable.addSelectionListener(this);
    InfopopUtil.setHelp(componentsTable, "com.ibm.hats.doc.hats1511");

    // create component setting button area
    Composite componentButtonArea = new Composite(componentArea, SWT.NONE);
    componentButtonArea.setBackground(getBackground());
    GridLayout cButtonLayout = new GridLayout();
    gridData =
      new GridData(GridData.FILL_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING);
    cButtonLayout.marginWidth = 0;
    componentButtonArea.setLayoutData(gridData);
    componentButtonArea.setLayout(cButtonLayout);
    // space the button down the area
    Label spacerLabel = new Label(componentButtonArea, SWT.H_SCROLL);
    spacerLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    spacerLabel.setText("");
    spacerLabel.setBackground(getBackground());
    componentSettingsButton = new Button(componentButtonArea, SWT.PUSH);
    gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    componentSettingsButton.setLayoutData(gridData);
    // The buttons show only an image, so the tooltip and accessible name carry the label text.
    componentSettingsButton.setText("");
    componentSettingsButton.setToolTipText(
      HatsPlugin.getString("Component_settings_label"));
    componentSettingsButton.setImage(HatsPlugin.getImage("images/componentProperty.gif"));
    componentSettingsButton.addSelectionListener(this);
    StudioFunctions.addAccessibleInfo( componentSettingsButton.getAccessible(),
      HatsPlugin.getString("Component_settings_label"));
    InfopopUtil.setHelp(
      componentSettingsButton, "com.ibm.hats.doc.hats1512");

    textReplacementButton = new Button(componentButtonArea, SWT.PUSH);
    gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    textReplacementButton.setLayoutData(gridData);
    textReplacementButton.setText("");
    textReplacementButton.setToolTipText(
      HatsPlugin.getString("PROJECT_EDITOR_TEXT_REPLACE_TAB"));
    textReplacementButton.setImage(HatsPlugin.getImage("images/textReplace.gif"));
    textReplacementButton.addSelectionListener(this);
    StudioFunctions.addAccessibleInfo(textReplacementButton.getAccessible(),
      HatsPlugin.getString("PROJECT_EDITOR_TEXT_REPLACE_TAB"));
    InfopopUtil.setHelp(textReplacementButton, "com.ibm.hats.doc.hats1554");
    // add a component preview area
    Composite componentPreviewArea = new Composite(componentArea, SWT.NONE);
    componentPreviewArea.setBackground(getBackground());
    GridLayout cPreviewLayout = new GridLayout();
    gridData = new GridData(GridData.FILL_BOTH);
    componentPreviewArea.setLayoutData(gridData);
    componentPreviewArea.setLayout(cPreviewLayout);
    Label componentPreviewLabel =
      new Label(componentPreviewArea, SWT.CENTER);
    componentPreviewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    componentPreviewLabel.setText(HatsPlugin.getString("Component_preview_label"));
    // Set background to combo the label in with the parent composite
    componentPreviewLabel.setBackground(getBackground());
    FontData fontData = componentPreviewLabel.getFont().getFontData()[0];
    // read-only so the user cannot type into it
    componentPreview = new StyledText(componentPreviewArea,
      SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
    // Japanese and Korean locales get a fixed named font at 10 points. Simplified Chinese, meaning
    // language zh with any country except the one Locale.TRADITIONAL_CHINESE uses, gets the JFace
    // text font's name at 10 points. Every other locale uses the JFace text font unchanged.
    Locale currentLocale = Locale.getDefault();
    String language = currentLocale.getLanguage().toLowerCase();
    String countryCode = Locale.getDefault().getCountry();
    if( language.equals( "ja") )
      componentPreview.setFont(
        FontManager.getInstance( componentPreviewArea.getDisplay()).getFont("ＭＳ 明朝", 10, SWT.NORMAL) );
    else if( language.equals( "ko" ) )
      componentPreview.setFont(
        FontManager.getInstance( componentPreviewArea.getDisplay()).getFont("굴림체", 10, SWT.NORMAL) );
    else if( language.equals( Locale.CHINESE.getLanguage() ) && 
    		!countryCode.equals(Locale.TRADITIONAL_CHINESE.getCountry()) ) { //Simplified Chinese
      FontData fontData1 =
        JFaceResources.getTextFont().getFontData()[0]; //currently hardcode on 10
      componentPreview.setFont(FontManager.getInstance(componentPreviewArea.getDisplay()).
        getFont(fontData1.getName(), 10, SWT.NORMAL));
    } else
      componentPreview.setFont(JFaceResources.getTextFont());
    // Stored so displayComponentPreviewText can put this font back every time it shows text.
    componentPreview.setData("defaultFont", componentPreview.getFont());
    gridData =
      new GridData(GridData.FILL_BOTH);
    // parameters may need to be adjusted for other controls that are present
    gridData.widthHint = 200;
    
    /*
      Turn on BIDI support if the code page of the default host connection
      is 420, 424 or 803 (420 is Arabic) and provide extra space in preview
      to accommodate the BIDI buttons.
    */
    String connectionName = application.getDefaultHostConnectionName();
    HodPoolSpec defaultConnection = (HodPoolSpec) (HatsPlugin.getDefault()
      .getResourceLoader().getConnection(application.getName(),
      connectionName));
    if (defaultConnection != null) {
    	int codePage = Integer.parseInt(defaultConnection.getCodePage(),10);
    	if (codePage == 420) {
    		isBiDi = true;
    		isArabic = true;
    	}
    	else if (codePage == 424 || codePage == 803)
    		isBiDi = true;
    }
       
    // BiDi layouts keep the smaller height even on tall displays to leave room for the check-box
    // rows: the preview hint is 130 only when not BiDi and the display is at least 1024 high,
    // otherwise 100.
    if ( !isBiDi && screenBoundaries.height >=1024 )
      gridData.heightHint = 130;
    else
      gridData.heightHint = 100;

    gridData.verticalSpan = 1;
    componentPreview.setLayoutData(gridData);
    InfopopUtil.setHelp(componentPreview, "com.ibm.hats.doc.hats1523");
    
    //BIDI checkButtons 
    if (isBiDi)
    {
    	// Created unchecked and disabled; selectComponentWidget enables it only for component
    	// classes whose names contain certain substrings.
    	componentOrient = new Button(componentArea, SWT.CHECK);
		componentOrient.setText(HatsPlugin
		.getString("Recognize_component_opposite"));
		componentOrient.setSelection(false);
		componentOrient.addSelectionListener(this);
		componentOrient.setVisible(true);
		componentOrient.setEnabled(false);
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		componentOrient.setLayoutData(gridData);
		InfopopUtil.setHelp(componentOrient,"com.ibm.hats.doc.hats1506");
		// The check box is added to the tab list so keyboard traversal reaches it after the
		// preview area.
		componentArea.setTabList(new Control[] { componentListArea, 
				                         componentButtonArea,
				                         componentPreviewArea,
				                         componentOrient });
    }
    else
    	componentArea.setTabList(new Control[] { componentListArea, 
				                         componentButtonArea,
				                         componentPreviewArea} );

    //////////////////////////////////////////
    // create a composite to hold the widget part of the dialog

    Composite widgetArea = new Composite(composite, SWT.NONE);
    widgetArea.setBackground(getBackground());
    cAreaLayout = new GridLayout();
    cAreaLayout.marginWidth = 0;
    cAreaLayout.numColumns = 3;
    widgetArea.setLayout(cAreaLayout);
    gridData =
      new GridData(GridData.FILL_BOTH);
    widgetArea.setLayoutData(gridData);

    /////////////////////////////
    // create the widget list area

    // layout fields
    Composite widgetListArea = new Composite(widgetArea, SWT.NONE);
    widgetListArea.setBackground(getBackground());
    GridLayout wListLayout = new GridLayout();
    gridData =
      new GridData(GridData.FILL_VERTICAL);
    widgetListArea.setLayoutData(gridData);
    widgetListArea.setLayout(wListLayout);
    Label widgetListLabel = new Label(widgetListArea, SWT.LEFT);
    gridData = new GridData();
    gridData.horizontalSpan = 2;
    widgetListLabel.setLayoutData(gridData);
    widgetListLabel.setText(HatsPlugin.getString("Widget_list_label"));
    // Set background to combo the label in with the parent composite
    widgetListLabel.setBackground(getBackground());
    // the widget table has to be sized relative to the component table to
    // maintain the buttons

    widgetsTable = new Table(widgetListArea, SWT.SINGLE | SWT.BORDER);
    widgetsTable.setHeaderVisible(false);
    widgetsTable.setLinesVisible(false);
    gridData = new GridData(GridData.FILL_VERTICAL);
    gridData.widthHint = 150;

    // Uses the same BiDi and display-height rule as the component preview: 160 only when not BiDi
    // on a display at least 1024 high, otherwise 120.
    if (!isBiDi && screenBoundaries.height >=1024)
      gridData.heightHint = 160;
    else
     gridData.heightHint = 120;
    
    gridData.verticalSpan = 2;
    widgetsTable.setLayoutData(gridData);
    widgetsTable.addSelectionListener(this);
    InfopopUtil.setHelp(widgetsTable, "com.ibm.hats.doc.hats1513");

    // create the button area

    Composite widgetButtonArea = new Composite(widgetArea, SWT.NONE);
    widgetButtonArea.setBackground(getBackground());
    GridLayout wButtonLayout = new GridLayout();
    wButtonLayout.marginWidth = 0;
    gridData =
      new GridData(GridData.FILL_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING);
    widgetButtonArea.setLayoutData(gridData);
    widgetButtonArea.setLayout(wButtonLayout);
    // add spacer label to align with the name
    spacerLabel = new Label(widgetButtonArea, SWT.H_SCROLL);
    spacerLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    spacerLabel.setText("");
    spacerLabel.setBackground(getBackground());
    widgetSettingsButton = new Button(widgetButtonArea, SWT.PUSH);
    gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    widgetSettingsButton.setLayoutData(gridData);
    widgetSettingsButton.setText("");
    widgetSettingsButton.setToolTipText(
      HatsPlugin.getString("Widget_settings_label"));
    widgetSettingsButton.setImage(HatsPlugin.getImage("images/widgetProperty.gif"));
    widgetSettingsButton.addSelectionListener(this);
    StudioFunctions.addAccessibleInfo( widgetSettingsButton.getAccessible(),
      HatsPlugin.getString("Widget_settings_label"));
    InfopopUtil.setHelp(widgetSettingsButton, "com.ibm.hats.doc.hats1514");
    // add widget zoom button
    widgetPreviewZoomButton = new Button(widgetButtonArea, SWT.PUSH);
    gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    widgetPreviewZoomButton.setLayoutData(gridData);
    widgetPreviewZoomButton.setText("");
    widgetPreviewZoomButton.setToolTipText(HatsPlugin.getString("Preview_label"));
    widgetPreviewZoomButton.setImage(HatsPlugin.getImage("images/zoomout.gif"));
    widgetPreviewZoomButton.addSelectionListener(this);
    StudioFunctions.addAccessibleInfo( widgetPreviewZoomButton.getAccessible(),
      HatsPlugin.getString("Preview_label"));
    InfopopUtil.setHelp(widgetPreviewZoomButton, "com.ibm.hats.doc.hats1515");

    alternateRenderingButton = new Button(widgetButtonArea, SWT.PUSH);
    gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    alternateRenderingButton.setLayoutData(gridData);
    alternateRenderingButton.setText("");
    alternateRenderingButton.setToolTipText(
      HatsPlugin.getString("Alternate_Rendering_label"));
    alternateRenderingButton.setImage(HatsPlugin.getImage("images/alternateRendering.gif"));
    alternateRenderingButton.addSelectionListener(this);
    StudioFunctions.addAccessibleInfo( alternateRenderingButton.getAccessible(),
      HatsPlugin.getString("Alternate_Rendering_label"));
    InfopopUtil.setHelp(alternateRenderingButton, "com.ibm.hats.doc.hats3104");
    
    // The alternate rendering button is always created but only shown when inserting a component;
    // setEnableStates still changes its enabled state in either case.
    if( !inInsertComponent )
      alternateRenderingButton.setVisible( false);

    // add a widget preview area
    Composite widgetPreviewAreaContainer =
      new Composite(widgetArea, SWT.NONE);
    widgetPreviewAreaContainer.setBackground(getBackground());
    GridLayout wPreviewLayout = new GridLayout();
    gridData = new GridData(GridData.FILL_BOTH);
    widgetPreviewAreaContainer.setLayoutData(gridData);
    widgetPreviewAreaContainer.setLayout(wPreviewLayout);
    Label widgetPreviewLabel =
      new Label(widgetPreviewAreaContainer, SWT.CENTER);
    widgetPreviewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    widgetPreviewLabel.setText(HatsPlugin.getString("Widget_preview_label"));
    // Set background to combo the label in with the parent composite
    widgetPreviewLabel.setBackground(getBackground());

    // The subclass builds the preview control here; this class only gives it grid data, so the
    // returned control must be a direct child of the container passed in.
    Composite widgetPreviewArea =
      createWidgetPreviewArea(widgetPreviewAreaContainer);
    widgetPreviewArea.setBackground(getBackground());
    gridData =
      new GridData(GridData.FILL_BOTH);
    gridData.grabExcessHorizontalSpace = true;
    gridData.grabExcessVerticalSpace = true;
    gridData.widthHint = 230;
    if ( !isBiDi && screenBoundaries.height >=1024)
      gridData.heightHint = 200;
    else
      gridData.heightHint = 120;
    gridData.verticalSpan = 2;
    widgetPreviewArea.setLayoutData(gridData);

    //BIDI checkButtons 
    if (isBiDi)
    {
    	// The text orientation box spans the list and button columns and the widget orientation
    	// box fills the third column on the same row.
    	textOrient = new Button(widgetArea, SWT.CHECK);
		textOrient.setText(HatsPlugin.getString("Widget's_text_reversed"));
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		textOrient.setLayoutData(gridData);
		textOrient.setSelection(false);
		textOrient.addSelectionListener(this);
		textOrient.setVisible(true);
		InfopopUtil.setHelp(textOrient,
			"com.ibm.hats.doc.hats1552");
		widgetOrient = new Button(widgetArea, SWT.CHECK);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		widgetOrient.setLayoutData(gridData);
		widgetOrient.setText(HatsPlugin.getString("Widget_oriented_opposite"));
		widgetOrient.setSelection(false);
		widgetOrient.addSelectionListener(this);
		widgetOrient.setVisible(true);
	    InfopopUtil.setHelp(widgetOrient,
			"com.ibm.hats.doc.hats1551");
	    // The field shape box exists only for the Arabic code page and sits on its own row,
	    // spanning two columns.
	    if (isArabic) {
		    disFldShape = new Button(widgetArea, SWT.CHECK);
			disFldShape.setText(HatsPlugin.getString("Field_shape_disabled"));
			disFldShape.setSelection(false);
			disFldShape.addSelectionListener(this);
			disFldShape.setVisible(true);
			GridData gridData1 = new GridData();
			gridData1.horizontalSpan = 2;
			gridData1.verticalSpan = 2;
			disFldShape.setLayoutData(gridData1);
			InfopopUtil.setHelp(disFldShape,
				"com.ibm.hats.doc.hats1553");
			widgetArea.setTabList(new Control[] { widgetListArea,
					  widgetButtonArea,
					  widgetPreviewAreaContainer,
					  textOrient,
					  widgetOrient,
					  disFldShape });
	    }
	    else
	    	widgetArea.setTabList(new Control[] { widgetListArea, 
				                         widgetButtonArea,
				                         widgetPreviewAreaContainer,
				                         textOrient,
				                         widgetOrient });
	}
	else
		widgetArea.setTabList(new Control[] { widgetListArea, 
				                         widgetButtonArea,
				                         widgetPreviewAreaContainer});
	
    // Keyboard traversal visits the whole component area before the widget area.
    composite.setTabList(new Control[] { componentArea, widgetArea });

    // Fills the tables and selects the rendering item's component and widget, so the panel opens
    // showing the item's current state.
    activateRenderingItem( true);
  }
  
  /**
   * Changes the bidi properties in alternative rendering selection if the component is a subfile
   * @param prop Properties, the properties to update
   */
  protected void changeSubfileBidiProperties(Properties prop) {
	  
	  // Runs only for BiDi connections, and componentOrient exists whenever isBiDi is true. hs
	  // must be non-null; the only caller, paintComponentPreview, checks it first. The properties
	  // object is edited in place.
	  if (isBiDi) {
		  prop.put("isBIDI", "1");  
	      if (componentOrient.getSelection()) {
		  	prop.put("dir","1");
		  	prop.put("rtlactioncomponentrecognition", "true");
		  	prop.put("subfileMarkerByHighIntensity", "false");
			int sizeCols = hs.getSizeCols();
			prop.put("markersReversed", "true");
			prop.put("sizeCols", Integer.toString(sizeCols));
			String scol = prop.getProperty("subfileMarkerStartCol");
			String ecol = prop.getProperty("subfileMarkerEndCol");
			// Mirroring needs both marker columns; on an 80-column screen, start 2 and end 3
			// become start 80-3+1=78 and end 80-2+1=79, so the marker span keeps its width but is
			// counted from the other edge. If either column is missing, neither is changed.
			if (scol != null && ecol != null) {       
			   int newSc = sizeCols - Integer.valueOf(ecol).intValue()+ 1;
			   int newEc = sizeCols - Integer.valueOf(scol).intValue()+ 1;
			   prop.setProperty("subfileMarkerStartCol", Integer.toString(newSc));
			   prop.setProperty("subfileMarkerEndCol", Integer.toString(newEc));
			}
	      }
	      else{
		    // Unchecking only resets the two flags; it does not restore mirrored marker columns or
		    // remove isBIDI.
		    prop.put("rtlactioncomponentrecognition", "false");
		    prop.put("markersReversed", "false");
	      }
	  }
  }
  
  /**
  * An event handler method that should be called from
  * widgetDefaultSelected(SelectionEvent) when widgetSelected(SelectionEvent) is
  * called with componentSettingsButton as the sender.
  *
  */
  protected void changeComponentProperties()
  {
    // Returns silently when no component row is selected.
    if (getSelectedComponentClassName() == null) // nothing selected
      return;
    String componentClass = getSelectedComponentClassName();
    // A container is expected here because fillComponentsTable creates one for every listed
    // component before it can be selected.
    CustomSettingsContainer container = (CustomSettingsContainer)
      componentSettings.get(componentClass);
    Properties p = container.properties;
    // The dialog edits a clone, so cancelling leaves container.properties exactly as it was.
    p = (Properties) p.clone(); // copy p
    ICustomPropertySupplier supplier = container.supplier;
    if (container.supplier == null || container.properties.size() == 0) {
      MessageDialog.openInformation(
        getShell(), HatsPlugin.getString("Component_settings_label"),
        HatsPlugin.getString("No_component_settings"));
      return;
    }
    HostScreen hs = getHostScreen();

    // These attributes describe the component dialog, so inWidgetPreview is false; the widget
    // dialog path sets it true.
    ContextAttributes contextAttributes =
      createContextAttributes(application, hs, project);
    contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
    contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
    contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
    contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
    contextAttributes.put("inWizard", new Boolean(true));
    contextAttributes.put("inWidgetPreview", new Boolean(false));
    
    if (getSelectedComponentClassName() != null)
    {
    	// Subfile and table suppliers also receive the captured screen file for the item's
    	// associated screen, with .hsc appended when missing; an associated screen named Main is
    	// looked up as Main.hsc in the captured screen folder. The file is put into the clone, so
    	// it is stored only if the dialog accepts.
    	if (((supplier instanceof SubfileComponentV6) || (supplier instanceof TableComponent))
    			&& (renderingItem.getAssociatedScreen() != null) && !renderingItem.getAssociatedScreen().equals("")){
    		String associatedScreen = renderingItem.getAssociatedScreen();
    		if (!associatedScreen.endsWith(".hsc")){
    			associatedScreen += "." + "hsc";
    		}
    		IFile scFile = project.getFolder(PathFinder.getCapturedScreenFolder()).getFile(associatedScreen);
    		if (scFile != null){
    			p.put("selectedCapturedScreenFile",scFile);
    		}
    	}
    	contextAttributes.put("componentClassName", getSelectedComponentClassName());
    }
    if (getSelectedWidgetClassName() != null)
    	contextAttributes.put("widgetClassName", getSelectedWidgetClassName());
    
    // The dialog gets a new RenderingItem built from the current selection with complete settings,
    // not the item being edited, so nothing it does reaches renderingItem directly.
    RenderingItem item =
      new RenderingItem( getSelectedComponentClassName(),
                         getSelectedWidgetClassName(),
                         renderingItem.getRegion(),
                         getCompleteComponentSettings(),
                         getCompleteWidgetSettings(),
                         renderingItem.getTextReplacementList());
    ComponentWidgetSettingsDialog dialog =
      new ComponentWidgetSettingsDialog(
        getShell(), 
        HatsPlugin.getString("COMPONENT_SETTING_DIALOG") +
          " - " + getSelectedComponentName(),
        supplier,
        p,
        container.useProjectDefaults,
        componentSettings,
        widgetSettings,
        item,
        hs,
        projectClassLoader,
        project, 
        contextAttributes);

    if (dialog.open() == Dialog.OK) {
      p = dialog.getProperties();
      // On BiDi connections the accepted set always gets markersReversed, true exactly when the
      // component orientation box is checked.
      if (isBiDi) {
	      if (componentOrient != null && componentOrient.getSelection())
	    	  p.put("markersReversed","true");
	      else 
	          p.put("markersReversed","false");
      }
      container.properties = p;
      container.useProjectDefaults = dialog.getUseProjectDefaults();
      // The component preview is redrawn first because the widget table's enabled state and the
      // widget preview depend on the elements it stores; if recognition now succeeds and no widget
      // is selected, the first widget is selected.
      boolean isRecognized = paintComponentPreview();

      if (isRecognized &&
          widgetsTable.getItemCount() > 0 &&
          widgetsTable.getSelectionIndex() == -1)
          selectWidget(0);

      // Table-type components feed the graph widgets, so the graph defaults are recomputed before
      // the widget preview is drawn.
      if (componentClass != null &&
          (componentClass.equals(
             "com.ibm.hats.transform.components.VisualTableComponent") ||

           componentClass.equals(
             "com.ibm.hats.transform.components.FieldTableComponent") ||
           componentClass.equals(
             "com.ibm.hats.transform.components.TableComponent")))
       calculateGraphSettings();
      paintWidgetPreview();
    }
  }

  /**
  * An event handler method that should be called from
  * widgetDefaultSelected(SelectionEvent) when widgetSelected(SelectionEvent) is
  * called with widgetSettingsButton as the sender.
  */
  protected boolean changeWidgetProperties()
  {
    // Returns false when no widget is selected, which tells the callers not to touch the item's
    // widget settings.
    if (getSelectedWidgetClassName() == null) // nothing selected
      return false;
    // Graph widgets share one container, so the lookup goes through the shared key.
    String widgetClass =
      getWidgetPropertiesClassName( getSelectedWidgetClassName());
    CustomSettingsContainer container = (CustomSettingsContainer)
      widgetSettings.get(widgetClass);
    // The dialog works on a clone; this method itself never writes back into container, it only
    // recomputes graph defaults and repaints when the dialog reports acceptance.
    Properties p = container.properties;
    p = (Properties) p.clone(); // copy p
    ICustomPropertySupplier supplier = container.supplier;
    if (container.supplier == null || container.properties.size() == 0) {
      MessageDialog.openInformation(
        getShell(), HatsPlugin.getString("Widget_settings_label"),
        HatsPlugin.getString("No_widget_settings"));
      return false;
    }

    RenderingItem item =
      new RenderingItem( getSelectedComponentClassName(),
                         getSelectedWidgetClassName(),
                         renderingItem.getRegion(),
                         getCompleteComponentSettings(),
                         getCompleteWidgetSettings(),
                         renderingItem.getTextReplacementList());

    // While the container is on project defaults, the clone is first run through the graph filter
    // with the recognized data of the current region.
    if (container.useProjectDefaults) {
      impliedGraphSettingsFilter(
        item,    // RenderingItem item
        p);      // Properties p
    }
    ContextAttributes contextAttributes =
      createContextAttributes(application, getHostScreen(), project);
    contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
    contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
    contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
    contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
    contextAttributes.put("inWizard", new Boolean(true));
    contextAttributes.put("inWidgetPreview", new Boolean(true));
    
    if (getSelectedComponentClassName() != null)
    	contextAttributes.put("componentClassName", getSelectedComponentClassName());
    if (getSelectedWidgetClassName() != null)
    	contextAttributes.put("widgetClassName", getSelectedWidgetClassName());
    
    // true means the user accepted settings; the callers then read getNonDefaultWidgetSettings and
    // store it in the rendering item.
    boolean showAgain = showWidgetSettingsDialog(supplier, p, container, item, contextAttributes);
    if (showAgain) {
      // Graph defaults are recomputed only when the selected widget is the horizontal bar graph
      // itself and the container is still on project defaults.
      if (container.useProjectDefaults &&
          item.getWidgetClassName().equals(
            "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget"))
       calculateGraphSettings();
      paintWidgetPreview();
      return true;
    }
    return false;
  }

  // Does work only when the selected widget class extends GraphWidget. It recognizes the item's
  // component over the item's region with the item's component settings. It then constructs the
  // selected graph class through its (ComponentElement[], Properties) constructor with those
  // elements and the given settings. Any failure, such as a missing class or constructor, is
  // printed to System.out and the method returns normally.
  protected void impliedGraphSettingsFilter(
    RenderingItem item, 
    Properties settings)
  {
    try {
      Class parentClass = Class.forName("com.ibm.hats.transform.widgets.GraphWidget");
      // The widget class is loaded through the project class loader without initializing it, while
      // GraphWidget itself comes from this class's own loader.
      Class graphClass =
        Class.forName( getSelectedWidgetClassName(), false, projectClassLoader);

      boolean isGraph = parentClass.isAssignableFrom(graphClass);
      if (!isGraph) {
        return;
      }
      HostScreen hostScreen = getHostScreen();
      
      ContextAttributes contextAttributes =
        createContextAttributes(application, hostScreen, project);
      contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
      contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
      contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
      contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
      contextAttributes.put("inWizard", new Boolean(true));
      contextAttributes.put("inWidgetPreview", new Boolean(false));
      
      // Recognition here uses this class's own class loader rather than projectClassLoader, and
      // the context marks it as outside the widget preview.
      ComponentElement[] cea =
        TransformationFunctions.doComponentRecognition(
          item.getComponentClassName(),
          this.getClass().getClassLoader(), 
          hostScreen,
          item.getRegion(),
          item.getComponentSettings(), 
          contextAttributes);
      Constructor graphConstructor =
        graphClass.getConstructor(
        new Class [] { ComponentElement[].class, Properties.class });
      
      GraphWidget widget =
        (GraphWidget) graphConstructor.newInstance(new Object[] { cea, settings });
    }
    catch( Exception e) {
      e.printStackTrace( System.out);
    }		
  }

  // Returns a new instance of the class when it implements IContextDependent, otherwise null. The
  // class is initialized through projectClassLoader, and instances are created the same way as in
  // CustomSettingsContainer. Any exception is printed and yields null, which callers treat as
  // allowed in every context.
  public IContextDependent getContextDependent( String className)
  {
    try {
      if (!IContextDependent.class.isAssignableFrom(
            Class.forName( className, true, projectClassLoader)))
        return null;
      Class c =
        Class.forName( className, true, projectClassLoader);
      IContextDependent supplier;
      if (Component.class.isAssignableFrom(c)) {
        supplier =
          (IContextDependent) Component.newInstance(className, projectClassLoader, getHostScreen());
      }
      else if (Widget.class.isAssignableFrom(c)) {
          Properties widgetSettings = null;
          if (hs.isBidi()) {
        	  widgetSettings = new Properties();
        	  widgetSettings.put("isBidi","true");
          }
          supplier =
            (IContextDependent) Widget.newInstance(className, projectClassLoader, null, widgetSettings);
      }
      else {
        supplier = (IContextDependent) c.newInstance();
      }
      return supplier;
    }
    catch( Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  
  // fill the components table with the specified box type
  protected void fillComponentsTable(Class superClass)
  {
    // Clears the rows and the remembered selection before relisting; any existing selection is
    // lost, so callers reselect afterwards.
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
    
    // A registry component is listed only if it passes every filter: the screen combination
    // whitelist, loading and assignability to superClass, not being a pattern component,
    // permission from its IContextDependent for these attributes, and at least one associated
    // widget.
    for (Enumeration enumInfo = registry.getComponents().elements();
         enumInfo.hasMoreElements(); ) {
      ComponentInfo ci = (ComponentInfo)enumInfo.nextElement();
      // In screen combination only table, subfile and selection list
      // components are offered
      if (inScreenCombination) {
        if (!"com.ibm.hats.transform.components.TableComponent".equals(ci.getClassName()) &&
            !"com.ibm.hats.transform.components.FieldTableComponent".equals(ci.getClassName()) &&
            !"com.ibm.hats.transform.components.SubfileComponentV6".equals(ci.getClassName()) &&
            !"com.ibm.hats.transform.components.VisualTableComponent".equals(ci.getClassName()) &&
            !"com.ibm.hats.transform.components.SelectionListComponent".equals(ci.getClassName()))
          continue;
      }
      // A class that fails to load stays non-assignable and is skipped after its stack trace is
      // printed.
      boolean isAssignable = false;
      try {
        isAssignable =
          superClass.isAssignableFrom( Class.forName( ci.getClassName(), true, projectClassLoader));
      }
      catch( Exception e) {
        e.printStackTrace();
      }

      // Components used for pattern-based rules are not displayed here.
      if (ci.isPatternComponent())
    	  continue;

      if (isAssignable) {
        IContextDependent dependent =
          getContextDependent( ci.getClassName());
        if (dependent != null &&
            !dependent.isAllowed(contextAttributes))
          continue; // do not add this component type
        if (ci.getAssociatedWidgets().size() <= 0)
          continue; // cannot display this component, as it has not associated widgets
        TableItem item = new TableItem(componentsTable, SWT.NONE);
        item.setText(0, ci.getDisplayName());
        item.setData(ci);
        if (ci.getImage() != null)
          item.setImage(StudioFunctions.getComponentWidgetImage(
            getShell().getDisplay(), ci.getImage()));
        // A container is created only for a class not yet in componentSettings, so settings edited
        // earlier survive a refill of the table.
        if (!componentSettings.containsKey(ci.getClassName())) {
          CustomSettingsContainer container =
            new CustomSettingsContainer(ci.getClassName());
          // In Global Rules the new container leaves project defaults at once and gets
          // extractCaptions=false, so readers use properties with that value.
          if (inGlobalRules) {
            if (container.properties != null)
              container.properties.put("extractCaptions", "false");
            container.useProjectDefaults = false;
          }
          componentSettings.put(
            ci.getClassName(), container);
        }
      }
    }
  }

  protected void fillWidgetsTable()
  {
    // Without a selected component the table is left empty, which disables it through
    // setEnableStates and leaves the widget preview cleared.
    prevWidgetSelection = -1;
    widgetsTable.removeAll();
    HostScreen hostScreen = getHostScreen();
    ContextAttributes contextAttributes =
      createContextAttributes(application, hostScreen, project);
    contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
    contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
    contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
    contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
    contextAttributes.put("inWizard", new Boolean(true));
    contextAttributes.put("inWidgetPreview", new Boolean(false));
    
    if (componentsTable.getSelectionIndex() == -1)
      return;
    // Only widgets the registry associates with the selected component are considered.
    Vector widgets =
      registry.getAssociatedWidgets(
        getSelectedComponentClassName());

    // Dojo widgets need the Dojo facet on the project and are never offered in default rendering,
    // global rules, tabbed folder or screen combination.
    boolean showDojoWidgets = StudioFunctions.isDojoFacetInstalled(project);
    
    // Dojo widgets are not offered in default rendering, global rules,
    // tabbed folder or screen combination
    if (inDefaultRendering
      || inGlobalRules
      || inTabbedFolder 
      || inScreenCombination)
    	showDojoWidgets = false;
    
    for (Enumeration enumWidgets = widgets.elements();
         enumWidgets.hasMoreElements(); ) {
      WidgetInfo wi = (WidgetInfo)enumWidgets.nextElement();
      IContextDependent dependent =
        getContextDependent( wi.getClassName());
      if (dependent != null &&
          !dependent.isAllowed(contextAttributes) )
        continue; // do not add this widget type
      
      if (!showDojoWidgets) {
    	 //determine if Dojo widget  
    	 try {
    	   Class widgetClass = Class.forName(wi.getClassName(), false, projectClassLoader);
    	   boolean isDojoWidget = ADojoWidget.class.isAssignableFrom(widgetClass);
    	   if (isDojoWidget) 
    		 continue;
    	 } catch (Exception e) {
    		 // class could not be checked; list the widget anyway
    	 }
      }
      	
      TableItem item = new TableItem(widgetsTable, SWT.NONE);
      item.setText(0, wi.getDisplayName());
      item.setData(wi);
      if (wi.getImage() != null)
        item.setImage(StudioFunctions.getComponentWidgetImage(
          getShell().getDisplay(), wi.getImage()));
      // A container is created once per shared key, so the three graph widgets get one container
      // between them and earlier edits survive.
      if (!widgetSettings.containsKey(
        getWidgetPropertiesClassName( wi.getClassName()))) {
        CustomSettingsContainer container =
          new CustomSettingsContainer(
            getWidgetPropertiesClassName( wi.getClassName()));
        widgetSettings.put(
          getWidgetPropertiesClassName( wi.getClassName()), container);
      }
    }
  }

  // returns false if the component was not selected
  protected boolean selectComponent(int index)
  {
    // An index out of range, including -1, yields a null class name, which matches no row;
    // selectComponentWidget then leaves the table unselected and returns false.
    String componentClassName = null;
    if (index > -1 &&
        index < componentsTable.getItemCount()) {
      ComponentInfo ci = (ComponentInfo)componentsTable.getItem(index).getData();
      if (ci != null)
        componentClassName = ci.getClassName();
    }
    return selectComponent( componentClassName);
  }

  // returns false if the component was not selected
  protected boolean selectComponent(String componentClassName)
  {
    return selectComponentWidget( componentClassName, null);
  }

  protected boolean selectComponentWidget(
    String componentClassName, String widgetClassName)
  {
    return selectComponentWidget( componentClassName, widgetClassName, false);
  }

  // Resets the whole view first: component selection, widget rows, preview text and widget
  // preview. If the named component is found, it fills the widget table and runs recognition. It
  // then selects the requested widget, or the first widget when that name is not listed, or none
  // when recognition failed or the table is empty. Returns whether the component was found.
  protected boolean selectComponentWidget(
    String componentClassName, String widgetClassName, boolean initGui)
  {
    boolean ret = false;
    componentsTable.setData(null);
    componentsTable.deselectAll();
    widgetsTable.removeAll();
    displayComponentPreviewText(null);

    clearWidgetPreviewArea();

    TableItem[] items = componentsTable.getItems();
    for (int i=0;i<items.length;i++) {
      ComponentInfo ci = (ComponentInfo)items[i].getData();
      if (ci.getClassName().equals(componentClassName)) {
        ret = true;
        componentsTable.select(i);
        componentsTable.showItem(items[i]);
        fillWidgetsTable();
        boolean isRecognized = paintComponentPreview();
        if (isRecognized &&
            widgetsTable.getItemCount() > 0) {
          // A null widget name already selects the first row inside selectWidget; the fallback
          // covers a name that is not in the list.
          if (!selectWidget(widgetClassName, initGui)) {
            // widget class not found, choose the first one
            selectWidget(0);
          }
        }
        else {
          selectWidget(-1);
        }
        // Table-type components recompute graph defaults each time they are selected.
        String type = ci.getClassName();
        if (type.equals("com.ibm.hats.transform.components.VisualTableComponent") ||
            type.equals("com.ibm.hats.transform.components.FieldTableComponent") ||
            type.equals("com.ibm.hats.transform.components.TableComponent"))
          calculateGraphSettings();
        
        //determine if we need to activate the bidi on the table/list
        CustomSettingsContainer container = (CustomSettingsContainer)
          componentSettings.get(type);
        // componentOrient is enabled only when the selected class name contains Command, Function,
        // Menu, SelectionList, InputWithHints or V6; for any other component the box is unchecked
        // and its dir state dropped, so no reversed recognition carries over.
        if (isBiDi) 
        {
        	type = getSelectedComponentClassName();
        	if((type.indexOf("Command") > -1) || (type.indexOf("Function") > -1) || (type.indexOf("Menu") > -1) || (type.indexOf("SelectionList") > -1) || (type.indexOf("InputWithHints") > -1) || (type.indexOf("V6") > -1))
        	{
    			componentOrient.setEnabled(true);
    		}
    		else
    		{
      			componentOrient.setEnabled(false);
      			widgetBidiSettings.remove("dir");
      			componentOrient.setSelection(false);
    		}
    		//check for dialog and link widgets and to disable the text,widget orientation button
    		String widgetName = getSelectedWidgetClassName();
			// Widget orientation is disabled for widget names containing Graph, Label or Dialog,
			// or Link but not SelectionLink. Text orientation is disabled for Dialog and for any
			// Link, SelectionLink included.
			if ((widgetName != null) && ((widgetName.indexOf("Graph")> -1) || (widgetName.indexOf("Label")> -1) || ((widgetName.indexOf("Link")> -1 && widgetName.indexOf("SelectionLink")<0)) || widgetName.indexOf("Dialog")> -1))	
			{
				widgetOrient.setEnabled(false);
				widgetOrient.setSelection(false);
			}
      		else widgetOrient.setEnabled(true);
			if(widgetName != null)
				textOrient.setEnabled(widgetName.indexOf("Dialog")==-1);						
			if(widgetName != null)
		    {
				if(widgetName.indexOf("Link")> -1)
					textOrient.setEnabled(false);
		    }
        }
        break;
      }
    }

    // Runs even when no row matched, so the buttons reflect the cleared state and the item's
    // component class becomes null.
    setEnableStates();
    renderingItem.setComponentClassName(getSelectedComponentClassName());
    return ret;
  }

  protected boolean selectWidget(int index)
  {
    String widgetClassName = null;
    if (index > -1 &&
        index < widgetsTable.getItemCount()) {
      WidgetInfo wi = (WidgetInfo)widgetsTable.getItem(index).getData();
      if (wi != null)
        widgetClassName = wi.getClassName();
    }
    return selectWidget( widgetClassName);
  }

  protected boolean selectWidget(String widgetClassName)
  {
    return selectWidget( widgetClassName, false);
  }

  // A null name selects the first row when there is one; otherwise the first row whose class name
  // equals the argument is selected.
  protected boolean selectWidget(String widgetClassName, boolean initGui)
  {
    widgetsTable.deselectAll();
    TableItem[] items = widgetsTable.getItems();
    int itemIndex = -1;
    if (widgetClassName == null &&
        items.length > 0) {
      itemIndex = 0;
    }
    else {
      for( int i = 0; itemIndex == -1 && i < items.length; i++) {
        WidgetInfo wi = (WidgetInfo)items[i].getData();
        if (wi.getClassName().equals(widgetClassName)) {
          itemIndex = i;
        }
      }
    }
    if (itemIndex > -1) {
      widgetsTable.select(itemIndex);
      widgetsTable.showItem(items[itemIndex]);
      // Applies the same widget orientation rule as selectComponentWidget, and also drops the
      // dirWidget state so a disabled box cannot leave that key in later settings.
      if(isBiDi)
      {
    		//graph, label, link and dialog widgets do not use the widget orientation button
			String widgetName = getSelectedWidgetClassName();
			if ((widgetName.indexOf("Graph")> -1) || (widgetName.indexOf("Label")> -1) || ((widgetName.indexOf("Link")> -1 && widgetName.indexOf("SelectionLink")<0)) || widgetName.indexOf("Dialog")> -1)
      		{
      			widgetOrient.setEnabled(false);
      			widgetOrient.setSelection(false);
      			widgetBidiSettings.remove("dirWidget");
      		}
      		else
   	    		widgetOrient.setEnabled(true);
			//test for dialog to disable text orient button for dialog
			textOrient.setEnabled(widgetName.indexOf("Dialog")==-1);			   
      }
    }
    // Runs whether or not a row matched, so an unknown name sets the item's widget class to null
    // and the preview call below clears the widget area.
    renderingItem.setWidgetClassName(getSelectedWidgetClassName());
    paintWidgetPreview();
    setEnableStates();
    return itemIndex > -1;
  }

  protected void paintWidgetPreview()
  {
    // Draws only when a component and a widget are selected, a host screen exists and the last
    // recognition stored elements; otherwise it just clears the widget area.
    HostScreen hs = getHostScreen();
    if (componentsTable.getSelectionIndex() == -1 ||
        widgetsTable.getSelectionIndex() == -1 ||
        hs == null ||
        componentPreview.getData() == null) {
      clearWidgetPreviewArea();
      return;
    }
    setCursor(getDisplay().getSystemCursor(SWT.CURSOR_WAIT));

    // Text replacements are split: the item's own list goes into the preview RenderingItem, while
    // the list of the screen recognize event matching this screen and the application list go into
    // the context attributes. None of them is used when the item does not apply text replacement.
    TextReplacementList rendItemTextReplacements =
      new TextReplacementList();
    if (renderingItem != null &&
        renderingItem.getTextReplacementList() != null &&
        renderingItem.isApplyTextReplacement())
      rendItemTextReplacements.addAll(renderingItem.getTextReplacementList());
    
    TextReplacementList caTextReplacements =
      new TextReplacementList();
    HScreenRecognizeEvent matchingSRE =
      PreviewUtilities.getMatchingScreenRecoEvent(project, hs);
    if (matchingSRE != null &&
        matchingSRE.getTextReplacements() != null &&
        renderingItem.isApplyTextReplacement())
      caTextReplacements.addAll(matchingSRE.getTextReplacements());
    Application app = HatsResourceCache.getApplication(project);
    if (app != null && 
        app.getTextReplacementList() != null &&
        renderingItem.isApplyTextReplacement())
      caTextReplacements.addAll(app.getTextReplacementList());

    getSelectedComponentName();
    String widgetClassName =
      getWidgetPropertiesClassName( getSelectedWidgetClassName());

    CustomSettingsContainer container = (CustomSettingsContainer)
      widgetSettings.get(widgetClassName);
    // The effective widget properties are the edited set, or supplier defaults combined with
    // project defaults when on project defaults, then passed through the background path split and
    // the BiDi merge; all of this works on clones.
    Properties widgetProperties = new Properties();
    if (!container.useProjectDefaults)
      widgetProperties = (Properties) container.properties.clone();
    else {
      widgetProperties = (Properties) container.defaultProperties.clone();
      widgetProperties = CommonFunctions.combineProperties(
        widgetProperties, container.projectProperties);
    }
    widgetProperties = graphSettingFilter( widgetProperties);
    if (isBiDi) {
      widgetProperties = combineWithBidiProperties( widgetProperties);
    }
    // The preview item takes its region from getScreenRegion, so items with a dynamic region name
    // use dynamicRegion or a copy of the item's region.
    RenderingItem item =
      new RenderingItem( getSelectedComponentClassName(),
                         getSelectedWidgetClassName(),
                         getScreenRegion(renderingItem),
                         getCompleteComponentSettings(),
                         getCompleteWidgetSettings(),
                         rendItemTextReplacements);
    item.setApplyTextReplacement( renderingItem.isApplyTextReplacement());
    
    if (container.useProjectDefaults) {
      impliedGraphSettingsFilter(
        item,              // RenderingItem item
        widgetProperties); // Properties p
    }
    // do it
    try {
      // The recognized elements come from the component preview's data slot rather than a new
      // recognition.
      String output = null;
      ComponentElement[] cea =
        (ComponentElement[]) componentPreview.getData();
      if (cea != null) {
        ContextAttributes contextAttributes =
          createContextAttributes(application, hs, project);
        contextAttributes.put("inWidgetPreview", new Boolean(true));
        contextAttributes.put("classLoader", projectClassLoader);
        contextAttributes.put("textReplacements", caTextReplacements);
        contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
        contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
        contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
        contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
        contextAttributes.put("inWizard", new Boolean(true));
        // Only the component rendering path sets applyTextReplacement on the context; the default
        // rendering path passes the context without it.
        if (inDefaultRendering) {
          handleDefaultRenderingPreview(item, contextAttributes);
        }
        else {
          contextAttributes.setApplyTextReplacement(renderingItem.isApplyTextReplacement());
          handleComponentRenderingPreview(item, contextAttributes);
        }
      }
    }		
    catch(Exception ex) {
      // Any failure empties the widget area; only graph widgets also get a warning dialog about
      // their settings, other failures are silent.
      clearWidgetPreviewArea();
      if (widgetClassName.endsWith( "GraphWidget"))
      {
        MessageDialog.openWarning(
          getShell(), HatsPlugin.getString("Widget_settings_label"),
          HatsPlugin.getString("Graph_settings_error"));
      }
    }
    setCursor(null);
  }

  // returns false if the componentClassName is not known or no component info can be recognized
  private boolean paintComponentPreview()
  {
    // Runs the selected component's recognition over the region and shows each element's preview
    // text on its own line, returning whether any element was recognized. The element array is
    // stored as componentPreview's data, which gates the widget table, the widget buttons and the
    // widget preview.
    boolean ret = true;	// successful or not
    HostScreen hs = getHostScreen();

    HatsBIDIServices hatsBidi = null;
    // With no component selected or no host screen, the stored elements are cleared along with the
    // text, so the widget preview also stays empty afterwards.
    if (componentsTable.getSelectionIndex() == -1 ||
        hs == null) {
      displayComponentPreviewText(null);
      componentPreview.setData(null);
      return false;
    }
    setCursor(getDisplay().getSystemCursor(SWT.CURSOR_WAIT));

    // screen region
    int row;
    int col;
    int erow;
    int ecol;
    // Region bounds come from dynamicRegion when it is set, otherwise from the rendering item's
    // region.
    if (dynamicRegion != null) {
      row = dynamicRegion.startRow;
      col = dynamicRegion.startCol;
      erow = dynamicRegion.endRow;
      ecol = dynamicRegion.endCol;
    }
    else {
      row = renderingItem.getRegion().startRow;
      col = renderingItem.getRegion().startCol;
      erow = renderingItem.getRegion().endRow;
      ecol = renderingItem.getRegion().endCol;
    }	  

    // retrieve properties
    String type = getSelectedComponentClassName();
    // Same layering as the widget side: defaults combined with project defaults when on project
    // defaults, else the edited set, always as a clone so the adjustments below do not reach the
    // container.
    CustomSettingsContainer container = (CustomSettingsContainer)
      componentSettings.get(type);
    Properties properties = null;
    if (container.useProjectDefaults) {
      properties = (Properties) container.defaultProperties.clone();
      properties = CommonFunctions.combineProperties(
          properties, container.projectProperties);
    }
    else
      properties = (Properties) container.properties.clone();
    if (isBiDi)
    	//verify if BiDi is active	    	 
    	properties = combineWithBidiProperties(properties);
    //special Cases for the currentClassName 
    if (getSelectedComponentClassName()!=null)
    {
  	    // The subfile class name is compared case-insensitively and the table class exactly; both
  	    // get the mirrored marker settings on BiDi connections.
  	    if(getSelectedComponentClassName().equalsIgnoreCase("com.ibm.hats.transform.components.SubfileComponentV6") ||
	       getSelectedComponentClassName().equals("com.ibm.hats.transform.components.TableComponent")) 
  		    if(isBiDi) { 		
    	    	changeSubfileBidiProperties(properties);
      }
    }
    // do the recognition
    try {
      String output = null;
      // Data is cleared before recognition so a failure leaves no stale elements behind for the
      // widget preview.
      componentPreview.setData(null);
      // Loading the class first makes an unknown type throw into the catch below before anything
      // is created.
      projectClassLoader.loadClass(type);
      Component c =
        Component.newInstance(type, projectClassLoader, hs);

      ContextAttributes contextAttributes =
        createContextAttributes(application, hs, project);
      contextAttributes.put("classLoader", projectClassLoader);
      contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
      contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
      contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
      contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
      // Unlike the other context builders in this class, which always set inWizard true, component
      // recognition sets it from inInsertComponent.
      contextAttributes.put("inWizard", new Boolean(inInsertComponent));
      contextAttributes.put("inComponentPreview", new Boolean(true));

      
      BlockScreenRegion bsr = new BlockScreenRegion(row,col,erow,ecol);
      // The region is normalized against the host screen before recognition.
      TransformationFunctions.normalizeRegion(bsr, hs);
      //update the properties BiDi
      if (isBiDi)
        properties.put("isBIDI", "1"); 
      c.setContextAttributes(contextAttributes);
      
      ComponentElement[] cea = c.recognize(bsr, properties);
      ret = (cea != null && cea.length > 0);
      if( ret ) {
        componentPreview.setData(cea);
        StringBuffer temp = new StringBuffer(256);

        for(int i=0;i<cea.length;i++) {
          temp.append(cea[i].getPreviewText());
          temp.append("\n");
        }
        //Adjust the output text for BIDI
        if (hs != null && hs.isBidi()){
          hatsBidi = (HatsBIDIServices)hs.getHsrBidiServices();
          if (hatsBidi == null)
          hatsBidi = new HatsBIDIServices(hs);
          if (hs.GetCodePage() == 420 && isNewWindows()) {
    		  boolean dirText = false;
    		  if( contextAttributes.containsKey("dirText"))
    	            if (((String)contextAttributes.get("dirText")).equals("1")) 
    	            	dirText = true;
    		  temp = new StringBuffer(hatsBidi.shapeLinuxArabicData(temp.toString(), dirText));
          }
          if (hatsBidi.isRTLScreen() && !hatsBidi.isSymmetricSwap())
            HTMLWidgetUtilities.doSymSwap(temp);
          // prepend a direction override marker matching the screen direction
          temp.insert(0,(hatsBidi.isRTLScreen()?"\u202e":"\u202d"));
          // The walk runs backwards so a marker inserted after a newline is never revisited and
          // the indexes still to be visited do not shift.
          for(int n=temp.length()-1;n>=0;n--){
            // Replace back the zero width space wildcard by a space
            if (hs.isArabic() && temp.charAt(n)=='\u200b')
            	temp.setCharAt(n, ' ');
            // repeat the direction marker at the start of each line
            if (temp.charAt(n)=='\n') {
              temp.insert(n+1, (hatsBidi.isRTLScreen()?"\u202e":"\u202d"));
              continue;
            }
            // Digits are swapped only on RTL screens with numeric swap. Arabic-Indic digits U+0660
            // to U+0669 sit 1584 above ASCII 0 to 9, so '5' (53) becomes U+0665 (1637) and U+0665
            // becomes '5'.
            if (!hatsBidi.isRTLScreen() || !hatsBidi.isNumericSwap()) continue;
            if (temp.charAt(n) >='\u0660' && temp.charAt(n) <='\u0669'){
              // Arabic-Indic digits become European digits
              temp.setCharAt(n, (char)(temp.charAt(n)-1584));
            }
            else if (temp.charAt(n) >='0' && temp.charAt(n) <='9'){
              // European digits become Arabic-Indic digits
              temp.setCharAt(n, (char)(temp.charAt(n)+1584));
            }
          }
        }
        output = temp.toString();
      }
      else {
        componentPreview.setData(null);
      }
      // A recognition that finds nothing shows the informational message instead of empty text.
      if (ret && output != null) {
        displayComponentPreviewText( output);
      }
      else {
        displayEmptyComponentPreviewMessage();
      }
    }		
    catch (Exception e) {
      e.printStackTrace();
    }
    // Replace the isolated shadda presentation forms by the shadda character
    if (hs != null && hs.isBidi()){
      String componentPreviewText = (componentPreview.getData()!=null ? componentPreview.getText() : null);
      if (componentPreviewText != null){
        char[] buffer = componentPreviewText.toCharArray();
        for (int index=0; index<buffer.length; index++)
          if (buffer[index]=='\ufe7d' || buffer[index]=='\ufe7c')
            buffer[index] = '\u0651';
        displayComponentPreviewText(new String(buffer));
      }
    }    
    // Button states follow the new recognition result even when recognition threw.
    setEnableStates();
    setCursor(null);
    return ret;
  }

  protected void displayEmptyComponentPreviewMessage()
  {
    // Informational colors set this message apart from real preview text.
    componentPreview.setBackground(
      getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
    componentPreview.setForeground(
      getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
    String msg = HatsPlugin.getString("Selected_component_error");
    // The {0} placeholder is substituted by hand so its position is known for bolding; for a
    // message "No {0} here" and the name Table, the text becomes "No Table here" with bold
    // covering 5 characters from index 3. When the message has no {0}, the text is not replaced at
    // all; only colors and word wrap change.
    int index = msg.indexOf("{0}");
    if (index != -1) {
      String componentName = getSelectedComponentInfo().getDisplayName();
      Object[] parms = new Object[] { componentName };
      msg = msg.substring(0, index) + componentName +
            msg.substring(index+3);
      String formattedMsg = MessageFormat.format(msg, parms);
      StyleRange sr = new StyleRange(
        index, componentName.length(), null, componentPreview.getBackground(),
        SWT.BOLD);
      componentPreview.setText(formattedMsg);
      componentPreview.setStyleRange(sr);
    }
    componentPreview.setWordWrap(true);
  }

  protected void displayComponentPreviewText(String text)
  {
    // Null shows empty text. The list colors, disabled word wrap and the font saved in initGUI
    // undo everything the empty-component message changed.
    componentPreview.setBackground(
      getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
    componentPreview.setForeground(
      getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
    componentPreview.setText( text != null ? text : "");
    componentPreview.setWordWrap( false);
    componentPreview.setFont( (Font) componentPreview.getData("defaultFont"));
  }

  /**
  * Handles a double-click of one of the following widgets:
  *    componentsTable:  The double click is intended to edit component settings. This
  *                      method calls changeComponentProperties() to prompt the user
  *                      to edit any property settings associated with the component
  *                      type.
  *    widgetsTable:     The double click is intended to edit widget settings for the
  *                      previously-selected component type. This method calls
  *                      changeWidgetProperties() to prompt the user to edit any
  *                      property settings associated with the widget type.
  * 
  * @param event  A SelectionEvent from SWT
  */
  public void widgetDefaultSelected(SelectionEvent event)
  {
    // A component double-click always stores getComponentSettings in the item but fires EVENT_EDIT
    // only when the item's earlier settings were non-null and differ; a widget double-click stores
    // settings only when the dialog was accepted.
    boolean changed = false;
    if (event.getSource() == componentsTable) {
      changeComponentProperties();
      if (renderingItem.getComponentSettings() != null &&
          !renderingItem.getComponentSettings().equals(
            getComponentSettings())) {
        changed = true;
      }
      renderingItem.setComponentSettings( getComponentSettings());
    }
    else
    if (event.getSource() == widgetsTable) {
      if (changeWidgetProperties()) {
        if (renderingItem.getWidgetSettings() != null &&
            !renderingItem.getWidgetSettings().equals(
              getNonDefaultWidgetSettings()))
          changed = true;
        // Only non-default widget settings are stored, so an item still on project defaults keeps
        // just its BiDi keys.
        renderingItem.setWidgetSettings( getNonDefaultWidgetSettings());
      }
    }
    if (changed)
      firePropertyChangeEvent(
        new PropertyChangeEvent(
          this, EVENT_EDIT, renderingItem, renderingItem));
  }

  public void refreshScreenRegion( ScreenRegion sr)
  {
    // A null region or one equal to the current region causes no repaint and no event.
    if (sr == null)
      return;
    if (renderingItem.getRegion().equals(sr))
      return;
    renderingItem.setRegion( sr);
    repaintPreviews();
    firePropertyChangeEvent(
      new PropertyChangeEvent(
        this, EVENT_EDIT, renderingItem, renderingItem));
  }

  public void widgetSelected(SelectionEvent event)
  {
    HostScreen hs = getHostScreen();
    org.eclipse.swt.widgets.Widget w = event.widget;
    if (w == componentsTable) {
      // changed is false only when the clicked row has the item's current component class. The
      // item's class names are updated first in every case. On a change the dir state is removed
      // from the BiDi map and the item's component settings before the component is reselected and
      // the event fires.
      ComponentInfo ci = getComponentInfo( componentsTable.getSelectionIndex());
      boolean changed = true;
      if (renderingItem.getComponentClassName() != null &&
          ci != null &&
          renderingItem.getComponentClassName().equals(ci.getClassName()))
        changed = false;
      renderingItem.setComponentClassName( getSelectedComponentClassName());
      renderingItem.setWidgetClassName( getSelectedWidgetClassName());
      if (changed){
    	widgetBidiSettings.remove("dir");
    	(renderingItem.getComponentSettings()).remove("dir");
        selectComponent( componentsTable.getSelectionIndex());
        firePropertyChangeEvent(
          new PropertyChangeEvent(
            this, EVENT_EDIT, renderingItem, renderingItem));
      }
    }
    else
    if (w == widgetsTable) {
      // Reselecting the same widget does nothing; a different one is selected, previewed and
      // reported.
      WidgetInfo wi = getWidgetInfo( widgetsTable.getSelectionIndex());
      boolean changed = true;
      if (renderingItem.getWidgetClassName() != null &&
          wi != null &&
          renderingItem.getWidgetClassName().equals(wi.getClassName()))
        changed = false;
      if (changed){
        selectWidget( widgetsTable.getSelectionIndex());
        firePropertyChangeEvent(
          new PropertyChangeEvent(
            this, EVENT_EDIT, renderingItem, renderingItem));
      }
    }
    else
    if (w == componentSettingsButton) {
      // Component settings are always written back from the dialog result, but the event fires
      // only when the previous settings were non-null and differ.
      changeComponentProperties();
      boolean changed = false;
      if (renderingItem.getComponentSettings() != null &&
          !renderingItem.getComponentSettings().equals(
            getComponentSettings())) {
        changed = true;
      }
      renderingItem.setComponentSettings( getComponentSettings());
      if (changed){
        firePropertyChangeEvent(
          new PropertyChangeEvent(
            this, EVENT_EDIT, renderingItem, renderingItem));
      }
    }
    else
    if (w == widgetSettingsButton) {
      // Exceptions from the widget dialog are printed and the item is left as it was.
      try {
        boolean ok = changeWidgetProperties();
        if (ok) {
          boolean changed = false;
          if (renderingItem.getWidgetSettings() != null &&
              !renderingItem.getWidgetSettings().equals(
                getNonDefaultWidgetSettings())) {
            changed = true;
          }
          renderingItem.setWidgetSettings( getNonDefaultWidgetSettings());
          if (changed){
            firePropertyChangeEvent(
              new PropertyChangeEvent(
                this, EVENT_EDIT, renderingItem, renderingItem));
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    else
    if (w == widgetPreviewZoomButton) {
      // Unlike paintWidgetPreview, all three text replacement lists go into the RenderingItem
      // passed to the zoom handler whatever isApplyTextReplacement says, and the inline preview is
      // repainted before the zoom handler runs.
      ContextAttributes contextAttributes =
        createContextAttributes(application, hs, project);
      contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
      contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
      contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
      contextAttributes.put("inCompactRendering", new Boolean(inCompactRendering));
      contextAttributes.put("inWizard", new Boolean(true));
      contextAttributes.put("inWidgetPreview", Boolean.TRUE);

      TextReplacementList allTextReplacements =
        new TextReplacementList();
      if (renderingItem != null &&
          renderingItem.getTextReplacementList() != null)
        allTextReplacements.addAll(renderingItem.getTextReplacementList());
      HScreenRecognizeEvent matchingSRE =
        PreviewUtilities.getMatchingScreenRecoEvent(project, hs);
      if (matchingSRE != null &&
          matchingSRE.getTextReplacements() != null)
        allTextReplacements.addAll(matchingSRE.getTextReplacements());
      Application app = HatsResourceCache.getApplication(project);
      if (app != null && app.getTextReplacementList() != null)
        allTextReplacements.addAll(app.getTextReplacementList());

      String widgetClassName =
        getWidgetPropertiesClassName( getSelectedWidgetClassName());
      CustomSettingsContainer container = (CustomSettingsContainer)
        widgetSettings.get(widgetClassName);
      Properties widgetProperties = new Properties();
      if (!container.useProjectDefaults)
        widgetProperties = (Properties) container.properties.clone();
      else {
        widgetProperties = (Properties) container.defaultProperties.clone();
        widgetProperties = CommonFunctions.combineProperties(
          widgetProperties, container.projectProperties);
      }
      widgetProperties = graphSettingFilter( widgetProperties);
      if (isBiDi) {
        widgetProperties = combineWithBidiProperties( widgetProperties);
      }
      RenderingItem ri =
      new RenderingItem(getSelectedComponentClassName(),
                        getSelectedWidgetClassName(),
                        getScreenRegion(renderingItem),
                        getCompleteComponentSettings(),
                        getCompleteWidgetSettings(),
                        allTextReplacements);

      if (container.useProjectDefaults) {
        impliedGraphSettingsFilter(
          ri,                // RenderingItem item
          widgetProperties); // Properties p
      }
      paintWidgetPreview();
      handleWidgetPreviewZoom(ri, contextAttributes);
    }
    else if (w == componentOrient)
    {
    	// The dir key is kept in both the BiDi map and the item's component settings so later
    	// merges and the stored item agree. The widget preview is cleared and repainted only if
    	// recognition with the new orientation succeeds.
    	if(componentOrient.getSelection())
    	{
    		widgetBidiSettings.put("dir", "1");
    		(renderingItem.getComponentSettings()).put("dir", "1");
    	}
  		else
  		{
  			widgetBidiSettings.remove("dir");
  			(renderingItem.getComponentSettings()).remove("dir");
  		}
    	clearWidgetPreviewArea();
    	if (paintComponentPreview())
      	  paintWidgetPreview();      	
  		 firePropertyChangeEvent(
	          new PropertyChangeEvent(
	            this, EVENT_EDIT, renderingItem, renderingItem));
	  	
    }
    else if (w == widgetOrient)
    {
  		// dirWidget is mirrored into the item's widget settings; only the widget preview is
  		// repainted because component recognition does not depend on it.
  		if(widgetOrient.getSelection())
    	{
    		widgetBidiSettings.put("dirWidget", "1");
    		(renderingItem.getWidgetSettings()).put("dirWidget", "1");
    	}
  		else
  		{
  			widgetBidiSettings.remove("dirWidget");
  			(renderingItem.getWidgetSettings()).remove("dirWidget");
  		}
    	getWidgetPropertiesClassName( getSelectedWidgetClassName());
    	paintWidgetPreview();
    	firePropertyChangeEvent(
	          new PropertyChangeEvent(
	            this, EVENT_EDIT, renderingItem, renderingItem));
    }
    else if (w == textOrient)
    {
    	// dirText changes only the widget preview, so the component preview is not redrawn.
    	if(textOrient.getSelection())
    	{
    		widgetBidiSettings.put("dirText", "1");
    		(renderingItem.getWidgetSettings()).put("dirText", "1");
    	}
    	else
    	{
  			widgetBidiSettings.remove("dirText");
  			(renderingItem.getWidgetSettings()).remove("dirText");
  		}
    	paintWidgetPreview();
    	firePropertyChangeEvent(
	          new PropertyChangeEvent(
	            this, EVENT_EDIT, renderingItem, renderingItem));        
    }
    else if (w == disFldShape)
    {
    	// The field shape setting is stored and reported without repainting either preview.
    	if(disFldShape.getSelection())
    	{
    		widgetBidiSettings.put(BIDI_FLD_SHAPE,"1");
    		(renderingItem.getWidgetSettings()).put(BIDI_FLD_SHAPE,"1");
    	}
    	else
    	{
    		widgetBidiSettings.remove(BIDI_FLD_SHAPE);
    		(renderingItem.getWidgetSettings()).remove(BIDI_FLD_SHAPE);
    	}
    	firePropertyChangeEvent(
          new PropertyChangeEvent(
            this, EVENT_EDIT, renderingItem, renderingItem)); 
    }
    else
    if (w == textReplacementButton) {
      // pass the text replacement
      //need to convert the BIDI text to be able to compare with
      String componentPreviewText = (componentPreview.getData()!=null ? componentPreview.getText() : null);
      if ((hs!=null) && (hs.isBidi())&&(componentPreviewText != null))
        componentPreviewText = processBIDIText (componentPreviewText,hs);
      TextReplacementDialog trd =
        new TextReplacementDialog(
        getShell(), project, renderingItem.getTextReplacementList(),
        (hs!=null) && (hs.isBidi()), componentPreviewText);
  	  if (hs!=null && hs.isRTLScreen()) trd.setScreenDir("rtl");
  	  else trd.setScreenDir("ltr");
      // The list is replaced only on OK, but the preview is repainted either way.
      if (trd.open() == Dialog.OK)
        renderingItem.setTextReplacementList( trd.getTextReplacementList());
      paintWidgetPreview();
    }
    else
    if (w == alternateRenderingButton) {
      AdvancedRenderingDialog advancedRenderingDialog;
      advancedRenderingDialog =
        new AdvancedRenderingDialog(
          getShell(), application);

      advancedRenderingDialog.setBidi(isBiDi);
        
      Properties p = new Properties();

      // Only an alternate of DEFAULT pre-fills the dialog with the item's rendering set, falling
      // back to the application's default set name when the item has none; any other value shows
      // empty fields.
      String alternate = renderingItem.getAlternate();
      if (alternate != null && alternate.equals("DEFAULT")) {
        p.setProperty("alternate", alternate);
        String defaultSet = renderingItem.getAlternateRenderingSet();
        if (defaultSet == null)
          defaultSet = application.getDefaultRenderingSetName();
        p.setProperty("alternateRenderingSet",
          defaultSet);
      }
      else {
        p.setProperty("alternate", "");
        p.setProperty("alternateRenderingSet", "");
      }
      if (isBiDi) {
        if ("true".equalsIgnoreCase(renderingItem.getBIDIOpposite()))
          p.setProperty("BIDIOpposite", "true");
        else
          p.setProperty("BIDIOpposite", "false");
      }
      advancedRenderingDialog.setProperties( p);
      if (advancedRenderingDialog.open() == Dialog.OK) {
        String alternateSet =
          advancedRenderingDialog.getRenderingComposite().
            getAlternateRenderingSet();
        // A non-empty set from the dialog makes the alternate DEFAULT; an empty one clears both
        // fields.
        if (alternateSet != null &&
            !alternateSet.equals("")) {
          renderingItem.setAlternateRenderingSet( alternateSet);
          renderingItem.setAlternate("DEFAULT");
        }
        else {
          renderingItem.setAlternate("");
          renderingItem.setAlternateRenderingSet("");
        }
        // BIDIOpposite is stored as the string true or false and is read case-insensitively when
        // the dialog is filled.
        if (isBiDi) {
          boolean isReverseRecog =
            advancedRenderingDialog.getRenderingComposite().
              isRecognizeReversedComponents();
          if (isReverseRecog)
            renderingItem.setBIDIOpposite("true");
          else
            renderingItem.setBIDIOpposite("false");
        }
        firePropertyChangeEvent(
          new PropertyChangeEvent(
            this, EVENT_EDIT, renderingItem, renderingItem));
        paintWidgetPreview();	
      }
    }
  }

  public String getSelectedComponentClassName()
  {
    ComponentInfo ci = getSelectedComponentInfo();
    if (ci != null)
      return ci.getClassName();
    return null;
  }

  public String getSelectedWidgetClassName()
  {    
    WidgetInfo wi = getSelectedWidgetInfo();
    
    if (wi != null)
      return wi.getClassName();
    return null;
  }

  public ComponentInfo getSelectedComponentInfo()
  {
    // The table is single-selection, so the first selected item is the only one; rows always carry
    // ComponentInfo data.
    if (componentsTable.getSelectionIndex() == -1)
      return null;
    TableItem item =
      componentsTable.getSelection()[0];
    return (ComponentInfo)item.getData();
  }

  public WidgetInfo getSelectedWidgetInfo()
  {
    if (widgetsTable.getSelectionIndex() == -1)
      return null;
    TableItem item =
      widgetsTable.getSelection()[0];
    return (WidgetInfo)item.getData();
  }

  public String getSelectedComponentName()
  {
    ComponentInfo ci = getSelectedComponentInfo();
    if (ci != null)
      return ci.getDisplayName();
    return null;
  }

  public String getSelectedWidgetName()
  {
    WidgetInfo wi = getSelectedWidgetInfo();
    if (wi != null)
      return wi.getDisplayName();
    return null;
  }

  protected Properties getCompleteComponentSettings()
  {
    return getComponentSettings( true);
  }

  public Properties getComponentSettings()
  {
    return getComponentSettings( false);
  }

  // Returns null when no component is selected. Off project defaults it clones the edited set. On
  // project defaults it starts from a project defaults clone when addProjectDefaultSettings is
  // true, else an empty set. SubfileComponentV6 on a BiDi screen also gets
  // rtlactioncomponentrecognition from the orientation box.
  public Properties getComponentSettings(boolean addProjectDefaultSettings)
  {
    if (componentsTable.getSelectionIndex() == -1)
      return null;
    Properties settings = new Properties();
    String componentClass = getSelectedComponentClassName();
    CustomSettingsContainer container = (CustomSettingsContainer)
      componentSettings.get(componentClass);
    if (!container.useProjectDefaults) {
      settings = (Properties) container.properties.clone();
    }
    else {
      if( addProjectDefaultSettings )
        settings = (Properties) container.projectProperties.clone();
      
      HostScreen hs = getHostScreen();
      if (hs!=null && hs.isBidi() && componentOrient != null) {
    	   // BIDI solution
      	   if (componentClass.equalsIgnoreCase("com.ibm.hats.transform.components.SubfileComponentV6")) {
    		   if(componentOrient.getSelection())
    		       settings.put("rtlactioncomponentrecognition", "true");
    		   else
    			   settings.put("rtlactioncomponentrecognition", "false");
    	   }
      }
    }
    // Runs in every case; when no BiDi box exists the map stays empty, so this strips dir,
    // dirWidget, dirText and disFldShape from the result.
    settings = combineWithBidiProperties( settings);
    return settings;
  }

  protected Properties getCompleteWidgetSettings()
  {
    return getWidgetSettings( true);
  }
  public Properties getWidgetSettings()
  {
    return getWidgetSettings( false);
  }
  
  // Null without a selected widget. On project defaults only the BiDi keys are returned, so the
  // item stores just explicit choices; otherwise the edited set from getWidgetSettings(false).
  public Properties getNonDefaultWidgetSettings()
  {
    Properties settings = new Properties();
    if (widgetsTable.getSelectionIndex() == -1)
      return null;
    String widgetClass =
      getWidgetPropertiesClassName( getSelectedWidgetClassName());
    CustomSettingsContainer container = (CustomSettingsContainer)
      widgetSettings.get(widgetClass);
    if (container.useProjectDefaults) {
      //return a list of BIDI properties
      settings = combineWithBidiProperties( settings);
      return settings;
    }
    return getWidgetSettings();
  }

  // Null without a selected widget. On project defaults, graph widgets always start from a project
  // defaults clone minus the six layout keys; other widgets get that clone only when
  // addProjectDefaultSettings is true, else an empty set. Either set then goes through
  // impliedGraphSettingsFilter with an item that has no widget settings.
  public Properties getWidgetSettings(boolean addProjectDefaultSettings)
  {
    Properties settings = new Properties();
    if (widgetsTable.getSelectionIndex() == -1)
      return null;
    String widgetClass =
      getWidgetPropertiesClassName( getSelectedWidgetClassName());
    CustomSettingsContainer container = (CustomSettingsContainer)
      widgetSettings.get(widgetClass);
    if (container.useProjectDefaults) {
      Properties p = settings;
      if( addProjectDefaultSettings )
        p = (Properties) container.projectProperties.clone();
      // remove the graph layout settings from the project defaults
      if (widgetClass.equals("com.ibm.hats.transform.widgets.HorizontalBarGraphWidget")) {
        if( !addProjectDefaultSettings )
          p = (Properties) container.projectProperties.clone();
        p.remove("width");
        p.remove("height");
        p.remove("backgroundColor");
        p.remove("backgroundImage");
        p.remove("xAxisTitle");
        p.remove("yAxisTitle");
      }
      settings = p;
      RenderingItem item =
        new RenderingItem( getSelectedComponentClassName(),
                           getSelectedWidgetClassName(),
                           renderingItem.getRegion(),
                           getCompleteComponentSettings(),
                           null,
                           renderingItem.getTextReplacementList());
      impliedGraphSettingsFilter(
        item,     // RenderingItem item
        settings);               // Properties p
    }
    else {
      // Off project defaults the container's own properties object, not a copy, is returned, and
      // both graphSettingFilter and the BiDi merge edit it in place, so callers that change the
      // result change the container.
      Properties p = container.properties;
      p = graphSettingFilter(p);
      settings = p;
    }
    //BIDI
    settings = combineWithBidiProperties( settings);
    return settings;
  }
  
  /* Some fields (like Graph Widget) need that the bg root is isolated in the
     following format:
     
     bgRoot=E:\tmp\images\
     backgroundImage=backgroundImage.gif
     
     instead of:
     bgRoot=
     backgroundImage=E:\tmp\images\backgroundImage.gif
   */
  public Properties graphSettingFilter(Properties props) {
    // Edits and returns the same object. With a slash separator, dir/bg.gif becomes bgroot dir/
    // and backgroundImage bg.gif. A bare bg.gif keeps its name and gets the project image folder,
    // ending in a separator, as bgroot when bgroot is missing or empty. A null or empty
    // backgroundImage leaves props unchanged.
    if (props!=null) {
      // default bgroot is the project image folder
      String bgrootT = StudioFunctions.getProjectFolder(project) + 
                             File.separator + PathFinder.getImageFolder(project) +
                             File.separator;
      if (props.getProperty("backgroundImage")!=null && !props.getProperty("backgroundImage").equals("")) {
        String bgimage = props.getProperty("backgroundImage");
        int i = bgimage.lastIndexOf(File.separator);
        if (i!=-1) {
          String      bgimagepath = bgimage.substring(0,i+1);
          String      bgimagefile = bgimage.substring(i+1);
          props.put("bgroot", bgimagepath);
          props.put("backgroundImage", bgimagefile);
        }
        else if (props.get("bgroot")==null || props.getProperty("bgroot").equals("")) {
          props.put("bgroot", bgrootT);
        }
      }
    }
    return props;
  }

  // Maps the line, vertical bar and horizontal bar graph widgets to the horizontal bar graph name
  // so they share one settings container; any other name, and null, comes back unchanged.
  protected String getWidgetPropertiesClassName(String widgetClass)
  {
    String ret = widgetClass;
    if (widgetClass != null &&
       (widgetClass.equals("com.ibm.hats.transform.widgets.HorizontalBarGraphWidget") ||
        widgetClass.equals("com.ibm.hats.transform.widgets.LineGraphWidget") ||
        widgetClass.equals("com.ibm.hats.transform.widgets.VerticalBarGraphWidget")))
      ret = "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget";
    return ret;
  }

  // Recognizes the same three graph class names that getWidgetPropertiesClassName maps together.
  protected boolean isGraphWidget(String widgetClass)
  {
    boolean ret = false;
    if (widgetClass != null &&
       (widgetClass.equals("com.ibm.hats.transform.widgets.HorizontalBarGraphWidget") ||
        widgetClass.equals("com.ibm.hats.transform.widgets.LineGraphWidget") ||
        widgetClass.equals("com.ibm.hats.transform.widgets.VerticalBarGraphWidget")))
      ret = true;
    return ret;
  }

  // Returns early without a host screen or a selected component. Only while the shared graph
  // container exists and is on project defaults, and a field, visual or plain table component is
  // selected, does it recognize that component over the item's region. It then combines the values
  // GraphWidget.buildSettings derives from the elements into both projectProperties and
  // properties.
  protected void calculateGraphSettings() {
    // the graph table values are determined only for project defaults,
    // using the project properties instead of the original default properties
    
    String graphWidgetClass = "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget";
    CustomSettingsContainer graphWidgetContainer = (CustomSettingsContainer)
      widgetSettings.get(getWidgetPropertiesClassName(graphWidgetClass));
    ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");    
    
    HostScreen hs =  getHostScreen();
    if (hs == null)
      return;
    // The item's own region is used here even when dynamicRegion is set, unlike
    // paintComponentPreview.
    int row = renderingItem.getRegion().startRow;
    int col = renderingItem.getRegion().startCol;
    int erow = renderingItem.getRegion().endRow;
    int ecol = renderingItem.getRegion().endCol;
    
    ComponentInfo ci = getSelectedComponentInfo();
    if (ci == null)
      return;
    if (graphWidgetContainer != null &&
        graphWidgetContainer.useProjectDefaults) {
      //use project defaults
      Component c = null;
      getSelectedComponentClassName();
      if (ci.getClassName().equals("com.ibm.hats.transform.components.FieldTableComponent") ||
          ci.getClassName().equals("com.ibm.hats.transform.components.VisualTableComponent") ||
          ci.getClassName().equals("com.ibm.hats.transform.components.TableComponent")) {
        c = Component.newInstance(ci.getClassName(), projectClassLoader, hs);
        BlockScreenRegion bsr = new BlockScreenRegion(row,col,erow,ecol);
        TransformationFunctions.normalizeRegion(bsr, hs);
        ComponentElement[] cea =
          c.recognize(bsr, getCompleteComponentSettings());
        Properties graphProperties = null;
        String source = 
          (String)graphWidgetContainer.projectProperties.get("extractSource");
        graphProperties = GraphWidget.buildSettings(
          cea, graphWidgetContainer.projectProperties);
        graphWidgetContainer.projectProperties =
          CommonFunctions.combineProperties(
            graphWidgetContainer.projectProperties, graphProperties);
        graphWidgetContainer.properties =
          CommonFunctions.combineProperties(
            graphWidgetContainer.properties, graphProperties);
      }
    }
  }

  protected ComponentInfo getComponentInfo( int tableIndex)
  {
    // Returns null for any index outside the table, including -1, so callers can pass
    // getSelectionIndex directly.
    if (tableIndex > -1 &&
        tableIndex < componentsTable.getItemCount()) {
      return (ComponentInfo) componentsTable.getItem(tableIndex).getData();
    }
    return null;
  }

  protected WidgetInfo getWidgetInfo( int tableIndex)
  {
    if (tableIndex > -1 &&
        tableIndex < widgetsTable.getItemCount()) {
      return (WidgetInfo) widgetsTable.getItem(tableIndex).getData();
    }
    return null;
  }

  protected void setEnableStates()
  {
    // Component settings need a container with a supplier. The widget table needs a component
    // container and stored recognition elements. Widget settings, zoom and alternate rendering
    // need an enabled widget table and a widget container, and widget settings also need a
    // non-empty properties set. Exceptions are printed so callers continue.
    try {
      CustomSettingsContainer componentContainer = null;
      if (getSelectedComponentClassName() != null)
        componentContainer = (CustomSettingsContainer)
          componentSettings.get(getSelectedComponentClassName());
      
      CustomSettingsContainer widgetContainer = null;
      if (getSelectedWidgetClassName() != null)
        widgetContainer = (CustomSettingsContainer)
          widgetSettings.get(getWidgetPropertiesClassName( getSelectedWidgetClassName()));
      
      componentSettingsButton.setEnabled( componentContainer != null &&
                                          componentContainer.supplier != null);
      widgetsTable.setEnabled( componentContainer != null &&
                               componentPreview.getData() != null);
      widgetSettingsButton.setEnabled( widgetsTable.getEnabled() &&
                                       widgetContainer != null &&
                                       widgetContainer.properties.size() > 0);
      widgetPreviewZoomButton.setEnabled( widgetsTable.getEnabled() &&
                                          widgetContainer != null);
      alternateRenderingButton.setEnabled( widgetsTable.getEnabled() &&
                                           widgetContainer != null);
    } catch (Exception ex) {
    	ex.printStackTrace();
    }
  }

  /**
  * This method replaces the current renderingItem with the provided one and
  * refreshes the content of the component and widget settings.
  *
  * Defaults to not refreshing GUI fields based on the renderingItem, to
  * initialize the GUI specifically based on the renderingItem call
  * activateRenderingItem( true).
  *
  * @param  newRenderingItem  The new renderingItem
  */
  public void setRenderingItem(RenderingItem newRenderingItem)
  {
    setRenderingItem( newRenderingItem, false);
  }

  /**
  * This method replaces the current renderingItem with the provided one and
  * refreshes the content of the component and widget settings.
  *
  * @param  newRenderingItem  The new renderingItem
  * @param  initGui           If true, upon setting the rendering item, this
  *                           Composite will refresh any GUI fields based on
  *                           the rendering item.  If false, the Component
  *                           and Widget views will not be updated.
  */
  public void setRenderingItem(RenderingItem newRenderingItem, boolean initGui)
  {
    // A null item is ignored. Otherwise the given object itself becomes the edited item, so later
    // edits in this panel change the caller's instance.
    if (newRenderingItem == null)
      return;
    renderingItem = newRenderingItem;
    activateRenderingItem( initGui);
  }
  
  /**
  * Tells the AbstractComponentWidgetComposite to refresh GUI fields based on the 
  * value in renderingItem
  *
  * Defaults to not refreshing GUI fields based on the renderingItem, to
  * initialize the GUI specifically based on the renderingItem call
  * activateRenderingItem( true).
  *
  */
  public void activateRenderingItem()
  {
    activateRenderingItem( false);
  }

  /**
  * Tells the AbstractComponentWidgetComposite to refresh GUI fields based on the 
  * value in renderingItem
  *
  * @param  initGui           If true, this Composite will refresh any 
  *                           GUI fields based on the rendering item.  If 
  *                           false, the Component and Widget views will 
  *                           not be updated.
  */
  public void activateRenderingItem( boolean initGui)
  {
    // The component table is filled only while empty, listing input components only when the item
    // names a dynamic region. Non-empty item settings are then combined into the matching
    // containers, which leave project defaults, and BiDi boxes are checked from the item's keys.
    // Finally the item's component and widget are selected.
    getHostScreen();
    if (componentsTable.getItemCount() == 0) {
      if (renderingItem.dynamicRegionName != null )
        fillComponentsTable( InputComponent.class);
      else
        fillComponentsTable( Component.class);
    }

    // now pre-populate GUI with initial values
    if (renderingItem.getComponentSettings().size() > 0) {
      CustomSettingsContainer container = (CustomSettingsContainer)
        componentSettings.get(
          renderingItem.getComponentClassName());
      if (container != null) {
        Properties p = CommonFunctions.combineProperties(
          container.properties, renderingItem.getComponentSettings());
        container.properties = p;
        container.useProjectDefaults = false;
      }
      // A dir key checks the component orientation box, and on Arabic connections a disFldShape
      // key in the component settings checks that box without adding it to the BiDi map.
      if (isBiDi) {
          Properties settings=renderingItem.getComponentSettings();
          if (settings.getProperty("dir") != null) {
        	  widgetBidiSettings.put("dir","1");
        	  componentOrient.setSelection(true);
        	  if (isArabic && settings.getProperty(BIDI_FLD_SHAPE) != null) {
        	    disFldShape.setSelection(true);
        	  }
          }
      }
    }

    // Widget settings are combined only when a container already exists under the shared key;
    // otherwise they are left out of the container.
    if (renderingItem.getWidgetSettings().size() > 0) {
      String widgetClassName =
        getWidgetPropertiesClassName(renderingItem.getWidgetClassName());
      if( widgetClassName != null )
      {
    	CustomSettingsContainer container =
          (CustomSettingsContainer)widgetSettings.get(widgetClassName);
      
        if( container != null )
        {
          Properties p = CommonFunctions.combineProperties(
            container.properties, renderingItem.getWidgetSettings());
          container.properties = p;
          container.useProjectDefaults = false;
        }
      }
      // dirWidget, dirText and disFldShape keys in the item's widget settings check their boxes
      // and are recorded in the BiDi map, so later merges keep them.
      if (isBiDi) {
          Properties settings=renderingItem.getWidgetSettings();
          if (settings.getProperty(BIDI_DIR_WIDGET) != null) {
        	  widgetBidiSettings.put(BIDI_DIR_WIDGET,"1");
        	  widgetOrient.setSelection(true);
          }
          if (settings.getProperty(BIDI_DIR_TEXT) != null) {
        	  widgetBidiSettings.put(BIDI_DIR_TEXT,"1");
        	  textOrient.setSelection(true);
          }
          if (isArabic && settings.getProperty(BIDI_FLD_SHAPE) != null) {
        	  widgetBidiSettings.put(BIDI_FLD_SHAPE,"1");
        	  disFldShape.setSelection(true);
          }
      }
    }

    // populate the values
    selectComponentWidget(
      renderingItem.getComponentClassName(), renderingItem.getWidgetClassName(), initGui);
  }

  /**
  * Call to repaint the component and widget previews after properties on
  * this Composite have changed.
  */
  public void repaintPreviews()
  {
    // The component preview goes first because the widget preview reads the elements it stores.
    paintComponentPreview();
    paintWidgetPreview();
  }

  /**
  * Returns the current state of the renderingItem used to configure this
  * AbstractComponentWidgetComposite.
  *
  * @return A RenderingItem containing current settings.
  */
  public RenderingItem getRenderingItem()
  {
    return renderingItem;
  }

  /**
  * Call to get the text replacement information represented in this
  * Composite, taken from the current renderingItem.
  *
  * @return The TextReplacementList of the current renderingItem.
  */
  public TextReplacementList getTextReplacementList()
  {
    return renderingItem.getTextReplacementList();
  }

  public void setHostScreen(HostScreen hsIn)
  {
    hs = hsIn;
  }

  protected HostScreen getHostScreen()
  {
    return hs;
  }

  // Items without a dynamic region name use their own region; otherwise dynamicRegion when set,
  // else a new block region copied from this panel's renderingItem rather than from theItem.
  protected ScreenRegion getScreenRegion( RenderingItem theItem)
  {
    if (theItem.getDynamicRegionName() == null)
      return theItem.getRegion();
    if (dynamicRegion != null)
      return dynamicRegion;
    return new BlockScreenRegion( renderingItem.getRegion().startRow,
                                  renderingItem.getRegion().startCol,
                                  renderingItem.getRegion().endRow,
                                  renderingItem.getRegion().endCol);
  }

  /**
   * add the BIDI properties to combine with the Graph settings
   */
  protected Properties combineWithBidiProperties(Properties prop){
	    // Makes the four BiDi keys of prop follow the map: each present key is set to 1 and each
	    // absent one removed. dirWidget is also removed when the selected widget name contains
	    // Graph, Label or Link, here including SelectionLink. Edits and returns the same object.
	    if (widgetBidiSettings.containsKey(BIDI_DIR_WIDGET)){
		    if (getSelectedWidgetClassName()!=null && 
		    		(   getSelectedWidgetClassName().indexOf("Graph")>-1 ||
				        getSelectedWidgetClassName().indexOf("Label")>-1 ||
				        getSelectedWidgetClassName().indexOf("Link")>-1))
		    	prop.remove(BIDI_DIR_WIDGET);
		    else
		    	prop.put(BIDI_DIR_WIDGET,"1");
	   	}
	    else
	    	prop.remove(BIDI_DIR_WIDGET);
	    if (widgetBidiSettings.containsKey(BIDI_DIR_TEXT))
	       	prop.put(BIDI_DIR_TEXT, "1");
	    else
	    	prop.remove(BIDI_DIR_TEXT);
	    if (widgetBidiSettings.containsKey(BIDI_DIR))
		   	prop.put(BIDI_DIR,"1");
		else
		   	prop.remove(BIDI_DIR);
	    if (widgetBidiSettings.containsKey(BIDI_FLD_SHAPE))
		   	prop.put(BIDI_FLD_SHAPE,"1");
		else
		   	prop.remove(BIDI_FLD_SHAPE);
	    return prop;
  }

  /**
   * removes the direction markers from the preview text and converts it
   * from visual to logical order
   */
  protected String processBIDIText (String BIDIText, HostScreen hs){
  	      
		// Drops every direction override marker and turns zero width spaces into spaces, then
		// converts visual to logical order with the screen's BiDi services or new ones, swapping
		// symmetric characters on RTL screens. For a marker, ab, newline, marker, c, Markerscount
		// reaches 2 and the five kept characters are ab, newline, c. Any exception returns the
		// input unchanged, markers included.
		char [] buffer = BIDIText.toCharArray();
  	    char [] buffer2 = new char[BIDIText.length()];
		String retvalue = null;
		int Markerscount = 0;
	    
		for (int i=0;i<buffer.length;i++){
			
			if(buffer[i]=='\u202e' || buffer[i]=='\u202d')
				Markerscount++;
			else
			  if (buffer[i] == '\u200b') //convert zero width space (no shape wildcard)
				  buffer2[i-Markerscount]= ' '; //to blank space
			  else
			     buffer2[i-Markerscount]=buffer[i];
		}
		
		try{
			HatsBIDIServices hatsBidi = null;		
		  if (hs !=null){
		    hatsBidi = (HatsBIDIServices)hs.getHsrBidiServices();
		  	if(hatsBidi ==null)
		  	 hatsBidi = new HatsBIDIServices(hs);
		  }
		  else
		  	hatsBidi = new HatsBIDIServices();
		  retvalue = new String (buffer2, 0, buffer.length-Markerscount);
		  retvalue = hatsBidi.convertVisualToLogical(retvalue, !hatsBidi.isRTLScreen(), !hatsBidi.isRTLScreen(),true);
		  // Swap symmetric characters if the screen is RTL
		  StringBuffer temp = new StringBuffer(retvalue);
	      if (hatsBidi.isRTLScreen())	HTMLWidgetUtilities.doSymSwap(temp);
	      	retvalue = temp.toString();
		}
	 	catch (Exception e){
	 		  //if a exception occurs
	 		retvalue = BIDIText;
	 	}
	    return retvalue;
  }
  
  // True while componentPreview holds elements from the last recognition.
  public boolean isComponentRecognized() {
	return componentPreview.getData()!=null;
}
  
  /**
  * Preview the widget settings in a popup.
  */
  protected abstract void handleWidgetPreviewZoom(RenderingItem item,
                                                  ContextAttributes contextAttributes);

  /**
  * Preview the component rendering settings.
  */
  protected abstract void handleComponentRenderingPreview(RenderingItem item,
                                                          ContextAttributes contextAttributes);

  /**
  * Preview the default rendering settings.
  */
  protected abstract void handleDefaultRenderingPreview(RenderingItem item,
                                                        ContextAttributes contextAttributes);

  // Called from initGUI during construction; the returned control receives GridData from this
  // class, so it must be a direct child of the parent passed in.
  protected abstract Composite createWidgetPreviewArea( Composite parent);

  // Called whenever the widget preview must be emptied: on reselection, when a preview
  // prerequisite is missing, after a preview failure and when component orientation changes.
  protected abstract void clearWidgetPreviewArea();

  // Returns true when the user accepted the settings; changeWidgetProperties then repaints and its
  // callers store getNonDefaultWidgetSettings in the rendering item.
  protected abstract boolean showWidgetSettingsDialog( ICustomPropertySupplier supplier,
                                                          Properties p,
                                                          CustomSettingsContainer container,
                                                          RenderingItem item,
                                                          ContextAttributes contextAttributes);

  // Called for every recognition, listing and preview; callers put their own flags into the
  // returned object, so a shared instance would carry flags from one call into the next.
  protected abstract ContextAttributes createContextAttributes( Application application,
                                                                HostScreen hostScreen,
                                                                IProject project);

  // utility for OS detection: 
  public boolean isNewWindows()
  {
    // Checks os.name from the system properties for Windows Vista or Windows Server 2008, then
    // asks contextAttributes about Vista and newer Windows; paintComponentPreview uses the result
    // to decide whether Arabic text on code page 420 is reshaped.
    Properties p = System.getProperties();
    if ((p.getProperty("os.name").indexOf("Windows Vista")!= -1) ||
    	(p.getProperty("os.name").indexOf("Windows Server 2008")!= -1) ||
    	(contextAttributes.isInVistaOS()) ||
    	(contextAttributes.isInNewWinOS()))
      return true;
    return false;
  }
}
