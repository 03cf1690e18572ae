package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.ICustomPropertySupplier2;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.actions.CompositeAction;
import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.rcp.ui.actions.SetCursorPositionAction;
import com.ibm.hats.rcp.ui.actions.SetFieldValueAction;
import com.ibm.hats.rcp.ui.misc.GenericMenuCreator;
import com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.misc.ToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.views.ToolBarSettings;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.ListItemImageConditional;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.widgets.Widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.PlatformUI;

public class SwtToolbarWidget extends Widget implements SwtRenderer, ICustomPropertySupplier2, IContextDependent {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";

    /* Constants */
    private static final String PATH_IMG_OBJ_ELEMENT = "org.eclipse.ui/icons/full/obj16/elements_obj.gif"; //$NON-NLS-1$
    private static final String CUSTOM_COMPOSITE_CLASS_NAME =
    	"com.ibm.hats.studio.composites.ToolbarWidgetSettingsComposite"; //$NON-NLS-1$
    public static final String PROPERTY_CONTRIBUTE_TO_MAIN = "contributeToMain"; //$NON-NLS-1$
    public static final String PROPERTY_RENDER_ITEMS_TOGETHER = "renderItemsTogether"; //$NON-NLS-1$
    public static final String PROPERTY_SINGLE_ITEM_CAPTION = "singleItemCaption"; //$NON-NLS-1$
    public static final String PROPERTY_SINGLE_ITEM_IMAGE = "singleItemImage"; //$NON-NLS-1$
    public static final String PROPERTY_TOOL_TIP_SOURCE = "toolTipSource"; //$NON-NLS-1$
    public static final String PROPERTY_USE_PROJECT_LEVEL_MAPPINGS = "useProjectLevelMappings"; //$NON-NLS-1$
    public static final String PROPERTY_IMAGE_MAPPINGS = "imageMappings";
    public static final String PROPERTY_PROJECT_IMAGE_MAPPINGS = "projectImageMappings";
    public static final String PROPERTY_DEFAULT_IMAGE = "defaultImage";
    
    public static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_CONTRIBUTE_TO_MAIN, "true");

		/*
		 * Values for caption and tool tip. Accepted values:
		 * TOKEN, DESCRIPTION, BOTH
		 */
		defaults.put("captionType", "DESCRIPTION");
		
		/*
		 * Display mode, used when contributeToMain is false, and the
		 * single item options.
		 */
		defaults.put("displayAs", "TEXT");
		defaults.put(PROPERTY_RENDER_ITEMS_TOGETHER, ""); //$NON-NLS-1$
		defaults.put(PROPERTY_SINGLE_ITEM_CAPTION, "Actions"); //$NON-NLS-1$
		defaults.put(PROPERTY_SINGLE_ITEM_IMAGE, ""); //$NON-NLS-1$
		
		defaults.put(PROPERTY_TOOL_TIP_SOURCE, "BOTH");

		/* Image mappings */
		defaults.put(PROPERTY_USE_PROJECT_LEVEL_MAPPINGS, "true");
		defaults.put(PROPERTY_IMAGE_MAPPINGS, "");
		defaults.put(PROPERTY_DEFAULT_IMAGE, "");
	}
	
    /* Fields and properties */
    private String captionType;
    private String toolTipSource;
    private boolean contributeToMain;
    private boolean renderItemsTogether;
    private List conditionals;
    private List projectLevelConditionals; // conditionals for the project
    private IToolbarDisplayInfo mainToolbarDisplayInfo;
    private IToolbarDisplayInfo configuredToolbarDisplayInfo;
    protected boolean isBIDI; // whether captions and tool tips need bidi conversion
    protected boolean isRtlScreen = false;

    /**
     * Class constructor
     * 
     * @param componentElements Overview of transformable component elements
     * @param settings User configurable properties
     */
    public SwtToolbarWidget(ComponentElement[] componentElements,
            Properties settings) {
        super(componentElements, settings);
    }

    /**
     * Create a Toolbar Widget.
     * 
     * @param parent The parent for the toolbar widget
     * @return An array of controls for the toolbar widget
     */
    public Control[] drawSwt(Composite parent) {
        return drawSwt(parent, 0); // SWT.NONE
    }

    /**
     * Create a Toolbar Widget with a style.
     * 
     * @param parent The parent for the toolbar widget
     * @param style SWT style
     * @return An array of controls for the toolbar widget
     */
    public Control[] drawSwt(Composite parent, int style) {
    		IContributionManager mgr = null;
		ToolBar mainToolBar = null;
		
		// if the widget should be contributed to the main toolbar, try to get it from the context.
		Properties widgetSettings = getSettings();
        
		if (contributeToMain) {
			// Both lookups come from the context; either may be absent, and a null manager falls
			// through to creating a private toolbar below.
			mgr = (IContributionManager)contextAttributes.get("toolbarManager");
			mainToolBar = (ToolBar)contextAttributes.get("mainToolbar");
		}
		
		// if the manager came back null (i.e. not toolbar visible in view, or we're in the Studio
		// widget preview mode).
		boolean inWidgetPreview = 
			contextAttributes instanceof StudioContextAttributes && ((StudioContextAttributes)contextAttributes).isInWidgetPreview();
		Composite toolbarContainer = null;
		
		// A private toolbar is built when no shared manager is available or when previewing the
		// widget, so preview output never lands on the main toolbar. Only in this branch is a
		// control returned to the caller.
		if (mgr == null || inWidgetPreview) {
			// create the toolbar manager
			toolbarContainer = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout(1, false);
			layout.marginHeight = 2;
			layout.marginWidth = 2;
			toolbarContainer.setLayout(layout);
			toolbarContainer.setBackground(toolbarContainer.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			// The flag is stored on the container and on the bar after the system background
			// colour is applied, marking that their background has already been set.
			toolbarContainer.setData("backgroundColorSet", Boolean.TRUE);
			
			ToolBar bar = new ToolBar(toolbarContainer, SWT.FLAT | SWT.WRAP | SWT.HORIZONTAL);
			mgr = new ToolBarManager(bar);
			bar.setBackground(toolbarContainer.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			bar.setData("backgroundColorSet", Boolean.TRUE);
		}
		
		List items = new ArrayList();
        if (componentElements != null) {
            for (int i = 0; i < componentElements.length; i++)
            {
                if (componentElements[i] instanceof SelectionComponentElement)
                {
                    SelectionComponentElement sce
                            = (SelectionComponentElement)componentElements[i];
                    List newItems = createItems(sce);
                    /*** RTL changes begin ***/
                    if (widgetSettings != null && (isRtlScreen ^ widgetSettings.containsKey("dir") ^ widgetSettings.containsKey("dirWidget")) && ! renderItemsTogether)
                    	Collections.reverse(newItems);
                    
                    items.addAll(newItems);
                    /*** RTL changes end ***/
                }
                else if (componentElements[i] instanceof FunctionKeyComponentElement)
                {
                    items.add(createItem((FunctionKeyComponentElement)componentElements[i]));
                    /*** RTL changes begin ***/
                    if (widgetSettings != null && (isRtlScreen ^ widgetSettings.containsKey("dir") ^ widgetSettings.containsKey("dirWidget")) && 
                    		(i == componentElements.length - 1) && ! renderItemsTogether)
                    	Collections.reverse(items);
                    
                    /*** RTL changes end ***/
                }
            }
        }
        
        // if we are displaying everything together, create a single drop-down item holding all the actions
        if (renderItemsTogether) {
        		String singleItemCaption = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SINGLE_ITEM_CAPTION, defaults.getProperty(PROPERTY_SINGLE_ITEM_CAPTION));
        		String singleItemImage = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SINGLE_ITEM_IMAGE, defaults.getProperty(PROPERTY_SINGLE_ITEM_IMAGE));
        		SendCommandAction singleItemAction = null;
        		
        		// if the single item action exists, then get the menu creator, else create it
        		IContributionItem item = mgr.find(singleItemCaption);
        		if (item == null) {
        			singleItemAction = new SendCommandAction(singleItemCaption, null, null);
        			singleItemAction.setId(singleItemCaption);
        			if (shouldShowImage())
            				singleItemAction.setImageDescriptor(SwtTransformationFunctions.createImageDescriptor(parent.getDisplay(), singleItemImage, contextAttributes.getPathInfo().getResourceFolderPath().getAbsolutePath(), contextAttributes.getClassLoader()));
            		singleItemAction.setMenuCreator(new GenericMenuCreator(items));
            		mgr.add(createContributionItem(singleItemAction));
        		}
        		else {
        			// This cast assumes that any item found under that id was created by the
        			// branch above, with a GenericMenuCreator attached.
        			ActionContributionItem action = (ActionContributionItem)item;
        			GenericMenuCreator gmc = (GenericMenuCreator)action.getAction().getMenuCreator();
        			gmc.getActions().addAll(items);
        		}
        }
        else {
        		for (Iterator it = items.iterator(); it.hasNext();) {
        			Object obj = it.next();
        			
        			if (obj instanceof IAction) {
        				mgr.add(createContributionItem((IAction)obj));
        			}
        			else if (obj instanceof IContributionItem) {
        				mgr.add((IContributionItem)obj);
        			}
        		}
        }
        
		// The update is forced so that items added to an already existing shared toolbar become
		// visible.
		mgr.update(true);
		
		return toolbarContainer != null ? new Control[] { toolbarContainer } : new Control[0];
    }

    /**
     * Creates a menu item.
     * 
     * @param fkce The FunctionKeyComponentElement
     * @return An Action
     */
    protected IAction createItem(FunctionKeyComponentElement fkce) {
		ISessionService service = (ISessionService)contextAttributes.get("sessionService");
        String caption = ""; //$NON-NLS-1$
        // Any value other than BOTH or TOKEN, compared without case, falls back to the plain
        // caption. This relies on setSettings having run first; otherwise captionType is null and
        // this line throws.
        if (captionType.equalsIgnoreCase("BOTH")) //$NON-NLS-1$
            caption = fkce.getFullCaption();
        else if (captionType.equalsIgnoreCase("TOKEN")) //$NON-NLS-1$
            caption = fkce.getItem();
        else
            caption = fkce.getCaption();
        
    		caption = caption.trim();
		
		if (isBIDI)
			caption = convertBidi(caption, true);
		
    	String toolTip = ""; //$NON-NLS-1$
    	if (toolTipSource.equalsIgnoreCase("BOTH")) //$NON-NLS-1$
    		toolTip = fkce.getFullCaption();
    	else if (toolTipSource.equalsIgnoreCase("TOKEN")) //$NON-NLS-1$
    		toolTip = fkce.getItem();
    	else
    		toolTip = fkce.getCaption();
    	
		toolTip = toolTip.trim();
		
		if (isBIDI)
			toolTip = convertBidi(toolTip, true);
		
		// The action carries the function key mnemonic and the session service, which may be null
		// if the context supplies no service.
		IAction action = new SendCommandAction(caption, fkce.getMnemonic(), service);
		
        // set the image descriptor.. one of the following conditions should be true:
		//   1. display image together is selected
		//   2. display as image only is selected
		//   3. display as text and images is selected
		if (renderItemsTogether || shouldShowImage())
			action.setImageDescriptor(createImageDescriptor(fkce.getItem(), fkce.getCaption(), fkce.getFullCaption()));
        
        action.setToolTipText(toolTip);
        
        return action;
    }

    /**
     * creates a menu item.
     * 
     * @param lice The ListItemComponentElement
     * @return An Action
     */
    protected IAction createItem(ListItemComponentElement lice) {
		ISessionService sessionService = (ISessionService)contextAttributes.get("sessionService");
        
    		// This local value shadows the captionType field and is read directly from the current
    		// settings, so it can differ from the function key path only if the settings change
    		// without setSettings being called.
    		String captionType = CommonFunctions.getSettingProperty_String(settings, "captionType", SwtToolbarWidget.defaults.getProperty("captionType"));
        String caption = ""; //$NON-NLS-1$
        if (captionType.equalsIgnoreCase("BOTH")) //$NON-NLS-1$
            caption = lice.getFullCaption();
        else if (captionType.equalsIgnoreCase("TOKEN")) //$NON-NLS-1$
            caption = lice.getItem();
        else
            caption = lice.getDescription();
        
        //Trim the caption
        caption = caption.trim();
		
		if (isBIDI)
			caption = convertBidi(caption, true);
        
    		String toolTip = ""; //$NON-NLS-1$
    		if (toolTipSource.equalsIgnoreCase("BOTH")) //$NON-NLS-1$
    			toolTip = lice.getFullCaption();
    		else if (toolTipSource.equalsIgnoreCase("TOKEN")) //$NON-NLS-1$
    			toolTip = lice.getItem();
    		else
    			toolTip = lice.getDescription();
    	
		toolTip = toolTip.trim();
		
		if (isBIDI)
			toolTip = convertBidi(toolTip, true);
		
		// The list item action fills the target input field before sending, rather than sending a
		// bare command.
		IAction action = createCompositeAction(lice.getTarget(), lice, sessionService);
		
        action.setText(caption);
        
        // set the image descriptor.. one of the following conditions should be true:
		//   1. display image together is selected
		//   2. display as image only is selected
		//   3. display as text and images is selected
		if (renderItemsTogether || shouldShowImage()) {
			action.setImageDescriptor(createImageDescriptor(lice.getItem(), lice.getDescription(), lice.getFullCaption()));
		}
        
        action.setToolTipText(toolTip);
        
        return action;
    }

    /**
     * Create a list of items
     * 
     * @param cel The ComponentElementList
     * @return An List
     */
    protected List createItems(ComponentElementList cel) {
        List ret = new ArrayList();
        for (Iterator j = cel.getIterator(); j.hasNext();)
        {
            ListItemComponentElement lice
                    = (ListItemComponentElement)j.next();
            
            // special hack to add a separator to the list of toolbar items
            if (lice.type() == ComponentElement.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement")) { //$NON-NLS-1$
            		Separator separator = new Separator();
            		ret.add(separator);
            } 
            else
            		ret.add(createItem(lice));
        }
        
        return ret;
    }
    
    /**
     * Creates the contribution item for the given action, using the display mode
     * of this widget's toolbar.
     * 
     * @param action The action to contribute
     * @return The ActionContributionItem for the action
     */
    protected IContributionItem createContributionItem(IAction action) {
	    	ActionContributionItem item = new ActionContributionItem(action);
	    	IToolbarDisplayInfo displayInfo = getToolbarDisplayInfo();

	    	// In text-only mode the image is cleared from the action itself, because FORCE_TEXT
	    	// mode alone would still draw an image next to the text. Mode 0 shows only the image
	    	// if one exists.
	    	if (displayInfo.shouldDisplayText()) {
	    		action.setImageDescriptor(null);
	    		item.setMode(ActionContributionItem.MODE_FORCE_TEXT);
	    	}
	    	else if (displayInfo.shouldDisplayBoth()) {
	    		item.setMode(ActionContributionItem.MODE_FORCE_TEXT);
	    	}
	    	else {
	    		item.setMode(0);
	    	}
    	
    		return item;
    }
    
    /**
     * gets the toolbar display info for this widget.  The toolbar info could be for
     * the main toolbar (if the configuration is such) or this widget's configured
     * display information (if this widget should not be contributed to the main toolbar).
     * 
     * @return The IToolbarDisplayInfo for this widget.
     */
    protected IToolbarDisplayInfo getToolbarDisplayInfo() {
	    	// The main toolbar's settings take effect when contributing to it; otherwise the
	    	// widget's own displayAs setting applies. A default ToolbarDisplayInfo is used when
	    	// the chosen one was never set.
	    	IToolbarDisplayInfo t = contributeToMain ? mainToolbarDisplayInfo : configuredToolbarDisplayInfo;
	    	
	    	if (t == null) // just incase
	    		t = new ToolbarDisplayInfo();
	    		
	    	return t;
    }
    
    /**
     * @return True if the captions should be included on the toolbar item.
     */
    protected boolean shouldShowText() {
    	return getToolbarDisplayInfo().shouldDisplayBoth() || getToolbarDisplayInfo().shouldDisplayText();
    }
    
    /**
     * @return True if the image should be included on the toolbar item.
     */
    protected boolean shouldShowImage() {
    	return getToolbarDisplayInfo().shouldDisplayBoth() || getToolbarDisplayInfo().shouldDisplayImage();
    }
    
    /**
     * Create the image descriptor.
     * 
     * @param item The leading token
     * @param description The description
     * @param fullCaption The complete caption string
     * @return An ImageDescriptor
     */
    protected ImageDescriptor createImageDescriptor(String item, String description, String fullCaption) {
		ClassLoader classLoader = contextAttributes.getClassLoader();
		ImageDescriptor ret = null;
		
		// first see if there are any image conditionals for this property
		List temp = conditionals != null ? new ArrayList(conditionals) : null;
		boolean useProjectLevelMappings = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_USE_PROJECT_LEVEL_MAPPINGS, true);
		
		// if 'useProjectLevelMappings' is set, append the project conditionals to the list of conditionals
		if (useProjectLevelMappings && projectLevelConditionals != null)
			temp.addAll(projectLevelConditionals);
	
		ListItemImageConditional match = ListItemImageConditional.findMatch(temp, item, description, fullCaption,
				contextAttributes);
		if (match != null)
			ret = SwtTransformationFunctions.createImageDescriptor(null, match.getImage(), contextAttributes.getPathInfo().getResourceFolderPath().getAbsolutePath(), classLoader);
		
		// if the conditionals didnt return anything, then try to get the default image from the widget setting
		// else get it from the local image.. else get it from the default org.eclipse.ui image
		if (ret == null) {
			String defaultImage = CommonFunctions.getSettingProperty_String(settings, PROPERTY_DEFAULT_IMAGE, SwtToolbarWidget.defaults.getProperty(PROPERTY_DEFAULT_IMAGE));
			// A blank or missing default image falls back to the workbench element icon path. If
			// that path still cannot be resolved, the shared workbench image is used instead.
			if (defaultImage == null || defaultImage.trim().equals("")) defaultImage = PATH_IMG_OBJ_ELEMENT;
			ret = SwtTransformationFunctions.createImageDescriptor(null, defaultImage, contextAttributes.getPathInfo().getResourceFolderPath().getAbsolutePath(), classLoader);
			
			if (ret == null) {
				ret = PlatformUI.getWorkbench().getSharedImages().
					getImageDescriptor("IMG_OBJ_ELEMENTS");
			}
		}
		
		return ret;
    }

    /**
     * creates the composite action
     * 
     * @param targetIce The Targeted InputComponentElement
     * @param lice The list item component element
     * @param sessionService the current session service
     * @return A CompositeAction that sets the cursor, fills the field and sends the command
     */
    protected IAction createCompositeAction(InputComponentElement targetIce, ListItemComponentElement lice,
    		ISessionService sessionService) {
        IAction action = null;
        
    		if (sessionService != null && targetIce != null) {
    			IHostScreenDataAccessService dataAccessService = sessionService.getHostScreenDataAccessService();
    			List actions = new ArrayList(3);
    			// The steps run in this list order. The cursor is placed just past the value that
    			// will be written; for example, a field starting at position 80 with item "12"
    			// puts the cursor at 82.
    			actions.add(new SetCursorPositionAction(dataAccessService, targetIce.getStartPos() + lice.getItem().length()));
    			actions.add(new SetFieldValueAction(dataAccessService, lice.getItem(), targetIce.getStartPos()));
    			actions.add(new SendCommandAction(lice.getMnemonic(), sessionService));
    			action = new CompositeAction(actions);
    		}
    		else {
    			// Without a session service or a target field the composite action holds no steps,
    			// but it is still returned so that callers always receive an action to label.
    			action = new CompositeAction(null);
    		}
        
        return action;
    }

    protected ToolBar createToolBar(Composite parent) {
		return null;
    }

    public Vector getCustomProperties(int iPageNumber,
            Properties properties, ResourceBundle bundle) {
        Vector v = new Vector();
        if (iPageNumber == 1) {

        		/* Toolbar placement and display properties */
			HCustomProperty hcp =
				HCustomProperty.new_Boolean(PROPERTY_CONTRIBUTE_TO_MAIN, bundle
						.getString("CONTRIBUTE_TO_MAIN_TOOLBAR"), false, null, //$NON-NLS-1$
						"com.ibm.hats.doc.hats4729");
			// Type 14 and the parent links below are used by the property editor; setParent ties
			// the child properties to the named parent property.
			hcp.setType(14);
			v.add(hcp);
			hcp =
				HCustomProperty.new_Enumeration("displayAs", bundle
						.getString("DISPLAY_ITEMS_AS"), false, //$NON-NLS-1$
						new String[] { bundle.getString("TOOLBAR_TEXT"), bundle
								.getString("TOOLBAR_IMAGE"), bundle.getString("TOOLBAR_BOTH") }, new String[] { "TEXT", "IMAGE", "BOTH" }, "TEXT", null,
						"com.ibm.hats.doc.hats4730");
			hcp.setParent(PROPERTY_CONTRIBUTE_TO_MAIN);
			v.add(hcp);

			v.add(HCustomProperty.new_Separator());
			
			/* Render items together - if this is selected, then all the individual caption items
			 * will be gathered under a sub-menu
			 */
			hcp = HCustomProperty.new_Boolean(PROPERTY_RENDER_ITEMS_TOGETHER, bundle.getString("RENDER_ITEMS_TOGETHER"), false, null,
					"com.ibm.hats.doc.hats4731");
			v.add(hcp);
			
			hcp = HCustomProperty.new_String(PROPERTY_SINGLE_ITEM_CAPTION, bundle.getString("CAPTION"), false, null, //$NON-NLS-1$
					"", null,
					"com.ibm.hats.doc.hats4732");
			hcp.setParent(PROPERTY_RENDER_ITEMS_TOGETHER);
			v.add(hcp);
			
			hcp = HCustomProperty.new_Image(PROPERTY_SINGLE_ITEM_IMAGE, bundle.getString("IMAGE_FIELD"), null, "com.ibm.hats.doc.hats4733");
			hcp.setParent(PROPERTY_RENDER_ITEMS_TOGETHER);
			v.add(hcp);
			
			v.add(HCustomProperty.new_Separator());
			
			hcp =
				new HCustomProperty("captionType",
					4, bundle
							.getString("CAPTION_TYPE"), true, new String[] { //$NON-NLS-1$
							bundle.getString("CAPTION_SHOW_LEADING_TOKEN"), //$NON-NLS-1$
							bundle.getString("CAPTION_SHOW_DESCRIPTION"), //$NON-NLS-1$
							bundle.getString("CAPTION_SHOW_BOTH") }, //$NON-NLS-1$
					new String[] { "TOKEN", "DESCRIPTION", "BOTH" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					defaults.getProperty("captionType"), null,
					"com.ibm.hats.doc.hats4734");
			v.add(hcp);
			
			hcp =
				new HCustomProperty(PROPERTY_TOOL_TIP_SOURCE,
					4, bundle
							.getString("HOVER_HELP_SOURCE"), true, new String[] { //$NON-NLS-1$
							bundle.getString("CAPTION_SHOW_LEADING_TOKEN"), //$NON-NLS-1$
							bundle.getString("CAPTION_SHOW_DESCRIPTION"), //$NON-NLS-1$
							bundle.getString("CAPTION_SHOW_BOTH") }, //$NON-NLS-1$
					new String[] { "TOKEN", "DESCRIPTION", "BOTH" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					defaults.getProperty("captionType"), null,
					"com.ibm.hats.doc.hats4735");
			v.add(hcp);
			
			v.add(HCustomProperty.new_Separator());
			
        		/* Image Mapping properties */
			
	        /* Where are we going to store the mappings? */
	        hcp = HCustomProperty.new_Boolean(PROPERTY_USE_PROJECT_LEVEL_MAPPINGS, bundle
	        		.getString("USE_PROJECT_LEVEL_MAPPINGS"),
					true, null, "com.ibm.hats.doc.hats4736");
	        v.add(hcp);
	        
        }

        return v;
    }

	public Properties getDefaultValues(int iPageNumber) {
		// A clone is returned so that callers cannot change the shared static defaults.
		return (Properties)defaults.clone();
	}

	public String getCustomCompositeName() {
	    return CUSTOM_COMPOSITE_CLASS_NAME;
    }
	
	public int getPropertyPageCount() {
		return 1;
	}

	public boolean isAllowed(ContextAttributes contextAttributes) {
		return true;
	}

	public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
		// the project level mappings option should only be enable for the studio
		// (otherwise, it's not interactive)
		if (contextAttributes instanceof StudioContextAttributes) {
			StudioContextAttributes attrs = (StudioContextAttributes)contextAttributes;
			// The project-level mappings option is hidden in the Studio outside of wizards; every
			// other property is always allowed.
			if (!attrs.isInWizard() && name.equals(PROPERTY_USE_PROJECT_LEVEL_MAPPINGS)) {
				return false;
			}
		}
		
		return true;
	}

	public void setContextAttributes(ContextAttributes contextAttributes) {
		super.setContextAttributes(contextAttributes);
		
		if (contextAttributes != null) {
			Application app = (Application)contextAttributes.get("application");
			
			if (app != null) {
				// store a copy of the toolbar display info so we dont have to constantly hit the project setting
				mainToolbarDisplayInfo = (IToolbarDisplayInfo)contextAttributes.get("toolbarDisplayInfo");
				if (mainToolbarDisplayInfo == null && app.getDefaultSettings().containsKey(ToolBarSettings.class.getName())) {
					Properties toolbarSettings = app.getDefaultSettings(ToolBarSettings.class.getName());
					mainToolbarDisplayInfo = new ToolbarDisplayInfo(toolbarSettings);
				}
				
				// get the project image mapping settings and create images
				Properties projectLevelWidgetSettings = app.getDefaultSettings(SwtToolbarWidget.class.getName());
				// This relies on getDefaultSettings returning non-null settings for this class
				// name; a missing mapping property yields an empty list.
				projectLevelConditionals = new ArrayList(ListItemImageConditional.createList(projectLevelWidgetSettings.getProperty(PROPERTY_PROJECT_IMAGE_MAPPINGS, "")));
			}
		}
	}

	public void setSettings(Properties newSettings) {
		super.setSettings(newSettings);
		
		if (newSettings != null) {
			// Set caption type, tool tip source, and item render options
			captionType = CommonFunctions.getSettingProperty_String(newSettings, "captionType", defaults.getProperty("captionType"));
			toolTipSource = CommonFunctions.getSettingProperty_String(newSettings, PROPERTY_TOOL_TIP_SOURCE, defaults.getProperty(PROPERTY_TOOL_TIP_SOURCE));
			contributeToMain = CommonFunctions.getSettingProperty_boolean(newSettings, PROPERTY_CONTRIBUTE_TO_MAIN, true);
			// This reads the inherited settings field, not newSettings, relying on
			// super.setSettings having just stored the new value.
			renderItemsTogether = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_RENDER_ITEMS_TOGETHER, false);
			// display types: 1 = text, 2 = image, 3 = both
			int displayType = 1;
			String displayAs = CommonFunctions.getSettingProperty_String(newSettings, "displayAs", defaults.getProperty("displayAs"));
			if ("IMAGE".equals(displayAs))
				displayType = 2;
			else if ("BOTH".equals(displayAs))
				displayType = 3;
			// The displayAs value maps as TEXT or unknown to 1, IMAGE to 2 and BOTH to 3, matching
			// exactly.
			configuredToolbarDisplayInfo = new ToolbarDisplayInfo(displayType, true);
			
			// setup the image conditionals set by the studio
			conditionals = new ArrayList(ListItemImageConditional.createList(newSettings.getProperty(PROPERTY_IMAGE_MAPPINGS, "")));
		}
	}
}
