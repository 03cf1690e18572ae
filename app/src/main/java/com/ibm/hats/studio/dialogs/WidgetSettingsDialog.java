/*
 * An abstract, resizable widget-settings dialog that adds a live widget preview to
 * ComponentWidgetSettingsDialog. The constructor runs component recognition on the rendering
 * item's region of the host screen and applies any text replacements to the resulting elements.
 * createDialogArea adds the preview column, whose content a subclass builds through the abstract
 * preview methods. It also registers this dialog for property changes and shell resizes. Each
 * property change copies the current or default settings into renderingItem and schedules a
 * delayed updateWidgetPreview. That method sets preview flags in contextAttributes and calls the
 * default- or component-rendering handler. close saves the shell size when the user resized it and
 * cancels any pending preview.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.rcp.transform.SwtTextReplacementFilter;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.transform.ITextReplacementFilter;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for Widget Settings.
 * 
 *  
 */
public abstract class WidgetSettingsDialog extends ComponentWidgetSettingsDialog implements IPropertyChangeListener, ControlListener
{

	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public final static String CLASS_NAME = WidgetSettingsDialog.class.getName();

	protected ComponentElement[] componentElements;
	/**
	 * Chooses which abstract handler updateWidgetPreview calls, and is also put into
	 * contextAttributes as inDefaultRendering.
	 */
	protected boolean wizardInDefaultRendering;

    public static final String PREF_WIDGET_DIALOG_WIDTH = "WIDGET_DIALOG_WIDTH"; //$NON-NLS-1$
    public static final String PREF_WIDGET_DIALOG_HEIGHT = "WIDGET_DIALOG_HEIGHT"; //$NON-NLS-1$
    
    /**
     * Set only by controlResized for the shell itself. It decides whether close writes the width
     * and height preferences.
     */
    protected boolean dialogResized = false;
    
    protected boolean showWidgetPreview = true;
    
	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param title
	 * @param supplier
	 * @param defaultValues
	 * @param projectDefaults
	 * @param componentSettings
	 * @param widgetSettings
	 * @param renderingItem
	 * @param hostScreen
	 * @param classLoader
	 * @param p
	 * @param contextAttributes
	 * @param wizardInDefaultRendering
	 * @param showWidgetPreview
	 */
	public WidgetSettingsDialog(Shell parent, String title, ICustomPropertySupplier supplier, Properties defaultValues,
			boolean projectDefaults, Properties componentSettings, Properties widgetSettings, RenderingItem renderingItem,
			HostScreen hostScreen, ClassLoader classLoader, IProject p, ContextAttributes contextAttributes,
			boolean wizardInDefaultRendering, boolean showWidgetPreview)
	{
		super(parent, title, supplier, defaultValues, projectDefaults, componentSettings, widgetSettings, renderingItem, hostScreen,
				classLoader, p, contextAttributes);
		this.wizardInDefaultRendering = wizardInDefaultRendering;
		this.showWidgetPreview = showWidgetPreview;
		// The recognized elements are what preview and propertyChange work on. When recognition
		// yields null, propertyChange ignores events and updateWidgetPreview skips rendering.
		componentElements = TransformationFunctions.doComponentRecognition(renderingItem.getComponentClassName(),
				classLoader, hostScreen, renderingItem.getRegion(), renderingItem.getComponentSettings(), contextAttributes);

		TextReplacementList trl = new TextReplacementList();

		if (renderingItem != null && renderingItem.getTextReplacementList() != null) {
			trl.addAll(renderingItem.getTextReplacementList());
		}
		if (contextAttributes.getTextReplacements() != null) {
			trl.addAll(contextAttributes.getTextReplacements());
		}
		// Text replacements from the rendering item and then from the context attributes are
		// merged, and they are applied to the elements only when at least one exists.
		if (componentElements != null && trl != null && trl.size() > 0) {
			TextReplacementEngine tre = TextReplacementEngine.newInstance(trl);
			// For plugin projects the SWT text replacement filter is attached before the elements
			// are processed.
			if (StudioFunctions.isPluginProject(p)) {
			    tre.setTextReplacementFilters(new ITextReplacementFilter[] {SwtTextReplacementFilter.getInstance()});
			}
			tre.processComponentElements(componentElements, contextAttributes);
		}

		// Resizable dialog
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.dialogs.ComponentWidgetSettingsDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// Registering here routes every settings edit in the properties composite to
		// propertyChange.
		getPropertiesComposite().addPropertyChangeListener(this);
		
        GridLayout layout = (GridLayout) composite.getLayout();
        // The preview takes a second grid column. Without it the dialog stays single-column.
        if (showWidgetPreview)
          layout.numColumns = 2;
        else
          layout.numColumns = 1;          
        
        layout.makeColumnsEqualWidth = false;

        GridData data = (GridData) getUseProjectDefaultsButton().getLayoutData();
        if (data == null) {
            data = new GridData();
            getUseProjectDefaultsButton().setLayoutData(data);
        }       
        // The project-defaults button spans every column, so it stays on its own row in both the
        // one- and two-column layouts.
        data.horizontalSpan = layout.numColumns;
        
        if (showWidgetPreview){
          createWidgetPreviewArea(composite);
          updateWidgetPreview();      
        }
      
		// track resizing of the dialog   
        getShell().addControlListener(this);
        
		return composite;
	}
		
	/**
	 * Creates the preview area and returns the Composite in which to
	 * place whatever widget is needed in that area.
	 * 
	 * @param parent
	 * @return
	 */
	protected abstract Composite createWidgetPreviewArea(Composite parent);
	
	/**
	 * Clear the preview area.
	 */
	protected abstract void clearWidgetPreviewArea();
	
	/**
	 * Subclasses must implement this.
	 * @param renderingItem
	 * @param contextAttributes
	 */
	protected abstract void handleComponentRenderingPreview(RenderingItem renderingItem, ContextAttributes contextAttributes);
	
	/**
	 * Subclasses must implement this.
	 * @param renderingItem
	 * @param contextAttributes
	 */
	protected abstract void handleDefaultRenderingPreview(RenderingItem renderingItem, ContextAttributes contextAttributes);
	
	/**
	 * Holds the pending preview refresh. Each property change replaces it, and close cancels it.
	 */
	private Timer timer = null;
	
    /**
     * React on the property change.
     * @param event
     */
    public void propertyChange(PropertyChangeEvent event) {
    	if (componentElements != null) {
			// get Hats Default values based on this page
        	if (event.getProperty().equals("USE_DEFAULT") && event.getNewValue().equals(Boolean.TRUE)) {
        		// When USE_DEFAULT turns true, the settings are rebuilt from scratch instead of
        		// being read from the composite.
        		Properties defaultProperties = new Properties();
    			int pageCount = supplier.getPropertyPageCount();
    			if (pageCount > 0) {
    				// easy way for now.  we might want to have a better way to get global default values.
    				for (int i = 0; i < pageCount; i++) {
    					// Supplier pages are numbered from 1, so for pageCount 3 this combines
    					// getDefaultValues(1), (2) and (3) in that order.
    					defaultProperties = CommonFunctions.combineProperties(defaultProperties, supplier.getDefaultValues(i+1));
    				}	
    			}
    			// get properties set in hatsapp.xml and override the hats default settings
    			Application application = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName(), false, false);
    			Properties projectProperties = application.getDefaultSettings(supplier.getClass().getName());
    			// The defaults are combined with the project's stored settings for this supplier
    			// class, loaded through the plugin resource loader.
    			widgetSettings = CommonFunctions.combineProperties(defaultProperties, projectProperties);

    	        int codepage = contextAttributes.getCodePage();
    	        boolean isBIDI = (codepage == 420 || codepage == 424 || codepage == 803);
    	        // On BIDI code pages, whenever the composite currently has a dir or dirWidget
    	        // property, that key is forced to "1" in the rebuilt settings.
    	        if(isBIDI) {
    	          	// if isBIDI - leave dir and dirWidget properties in the form which user prefers
    		       	Properties props = getPropertiesComposite().getProperties();
    	          	if(props.getProperty("dir") != null) {
    	          		widgetSettings.put("dir", "1");    	        		
    	          	}
    	           	if(props.getProperty("dirWidget") != null) {
    	           		widgetSettings.put("dirWidget", "1");
    	           	}
    	        }
        	} else {
        		// For any other property change, the current composite contents become the widget
        		// settings.
        		widgetSettings = getPropertiesComposite().getProperties();
        	}
        	// The preview handlers read their settings from renderingItem, so this must happen
        	// before the refresh is scheduled.
        	renderingItem.setWidgetSettings(widgetSettings);
        	if (showWidgetPreview) {
        		// Cancelling the previous timer debounces the preview. For example, three edits
        		// within 500 ms produce only one updateWidgetPreview, run 500 ms after the last
        		// edit.
        		if (timer != null) {
        			timer.cancel();
        		}
        		timer = new Timer();
        		timer.schedule(new TimerTask() {
				  public void run() {
					// TimerTask runs on the timer's own thread, so the refresh is handed to the
					// SWT display thread, where widgets may be touched.
					Display.getDefault().asyncExec(new Runnable(){
					  public void run() {
                	          updateWidgetPreview();
					  	}
					});
				  }
                }, 500);
        	}             	
       	}
	}
	
	/**
	 * Update the widget preview.  
	 * Gets all the properties as they stand currently and
	 * calculates the preview.
	 */
	protected void updateWidgetPreview() {
		// Text replacements are collected from the rendering item, then from the screen recognize
		// event matching the host screen, then from the project's application.
		com.ibm.hats.common.TextReplacementList allTextReplacements = new com.ibm.hats.common.TextReplacementList();
	
		if (renderingItem != null && renderingItem.getTextReplacementList() != null) {
			allTextReplacements.addAll(renderingItem.getTextReplacementList());
		}
	
		IProject project = getProject();
	
		HScreenRecognizeEvent matchingSRE = PreviewUtilities.getMatchingScreenRecoEvent(project, hostScreen);
	
		if (matchingSRE != null && matchingSRE.getTextReplacements() != null) {
			allTextReplacements.addAll(matchingSRE.getTextReplacements());
		}
	
		Application app = HatsResourceCache.getApplication(project);

		if (app != null && app.getTextReplacementList() != null) {
			allTextReplacements.addAll(app.getTextReplacementList());
		}
	
		try {
			// if there's a component rendering, process it.
			if (componentElements != null) {
				// These flags are written into the shared contextAttributes before every preview
				// render, telling the rendering code that it runs in the wizard preview.
				contextAttributes.put("inDefaultRendering", new Boolean(wizardInDefaultRendering));
				contextAttributes.put("inWizard", new Boolean(true));
				contextAttributes.put("inWidgetPreview",new Boolean(true));
				if (wizardInDefaultRendering) {
					handleDefaultRenderingPreview(renderingItem, contextAttributes);
				} else {
					handleComponentRenderingPreview(renderingItem, contextAttributes);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 
	 *@see org.eclipse.jface.window.Window#getInitialSize()
	 */
	public Point getInitialSize() {
		// The initial size is at least 760 by 350, and the height gets 10 extra pixels. For
		// example, a computed (600, 400) becomes (760, 410).
		Point p = super.getInitialSize();
		p.x = Math.max(760, p.x);
		p.y = Math.max(350, p.y + 10);
        
		HatsPlugin.getDefault().getPreferenceStore().getInt(PREF_WIDGET_DIALOG_WIDTH);
		HatsPlugin.getDefault().getPreferenceStore().getInt(PREF_WIDGET_DIALOG_HEIGHT);
		  
		return p;
	}
    
	@Override
	public void okPressed()
	{
		super.okPressed();
	}
    
    /** Control Listener methods*/
    public void controlMoved(ControlEvent e) {  
    }
    
    public void controlResized(ControlEvent e) {
		// Only resizes of the dialog shell count. Events from other sources leave dialogResized
		// unchanged.
		if (e.getSource() == getShell()) {         
			dialogResized = true;
		}
	}

    public boolean close() {
        // The shell size is written only when the user resized the dialog, so merely opening and
        // closing it leaves the stored preferences as they were.
        if (dialogResized) {
		  HatsPlugin.getDefault().getPreferenceStore().setValue(PREF_WIDGET_DIALOG_WIDTH, getShell().getBounds().width);
		  HatsPlugin.getDefault().getPreferenceStore().setValue(PREF_WIDGET_DIALOG_HEIGHT, getShell().getBounds().height);            
		} 
    	// Cancelling the timer drops a scheduled preview refresh so that it does not run after the
    	// dialog is closed.
    	if (timer != null) {
    		timer.cancel();
    	}
        return super.close();
	}
}
