/*
 * A modal dialog for editing a component's or widget's settings. It shows a "use project defaults"
 * checkbox above a scrolled area that holds a properties composite chosen for the supplier.
 * createDialogArea picks that composite: a dynamic composite when the supplier names no custom
 * class, dedicated subfile or table composites, or a custom class built by reflection. The
 * properties, useProjectDefaults and propertiesComposite fields are shared across these steps.
 * Toggling the checkbox disables the composite and notifies it. okPressed validates the input,
 * then copies the composite's properties back. Read getProperties and getUseProjectDefaults after
 * the dialog closes with OK.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.ICustomPropertySupplier2;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.composites.BasePropertiesComposite;
import com.ibm.hats.studio.composites.DynamicPropertiesComposite;
import com.ibm.hats.studio.composites.SubfileSettingsCompositeV6;
import com.ibm.hats.studio.composites.TableSettingsComposite;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.components.SubfileComponentV6;
import com.ibm.hats.transform.components.TableComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.widgets.CalendarWidget;
import com.ibm.hats.transform.widgets.GraphWidget;

import java.lang.reflect.Constructor;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for editing the settings of a component or widget, optionally
 * using the project defaults.
 */
public class ComponentSettingsDialog extends Dialog implements SelectionListener {

	/**
	 * Constants
	 */
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.ComponentSettingsDialog";
	/**
	 * Property name of the PropertyChangeEvent sent to the composite when the checkbox toggles;
	 * the event's new value is a Boolean.
	 */
	public static final String PROPERTY_USE_DEFAULT = "USE_DEFAULT";

	/**
	 * Members
	 */
	protected String title;	

	/**
	 * Scrolled container whose content is set to the properties composite once that composite has
	 * been sized.
	 */
	protected HScrolledComposite contentArea;
	
	/**
	 * Stays null if an exception ends composite creation; okPressed and setEnableState check for
	 * that.
	 */
	protected BasePropertiesComposite propertiesComposite;
	
	protected ICustomPropertySupplier supplier;
	
	/**
	 * Can be replaced by the application's defaults in createDialogArea and by the composite's
	 * values in okPressed, so callers should read it through getProperties.
	 */
	protected Properties properties;
	
	/**
	 * Initial checkbox state; updated on each toggle and again when OK succeeds.
	 */
	protected boolean useProjectDefaults;

	/**
	 * Passed to the composite as the first element of its data array.
	 */
	protected Properties componentSettings;
	
	protected RenderingItem renderingItem;
	protected HostScreen hostScreen;
	protected ClassLoader classLoader;
	
	protected IProject project;
	
	/**
	 * Read for the VCT flag, the default-rendering flag and the code page while the composite is
	 * chosen.
	 */
	protected ContextAttributes contextAttributes;
	
	protected Button useProjectDefaultsButton;
	
	
	/**
	 * Constructor
	 * 
	 * @param shell
	 * @param title
	 * @param supplier
	 * @param properties
	 * @param useProjectDefaults
	 * @param componentSettings
	 * @param project
	 */
	public ComponentSettingsDialog(
			Shell shell, 
			String title, 
			ICustomPropertySupplier supplier,
			Properties properties, 
			boolean useProjectDefaults, 
			Properties componentSettings,
			RenderingItem renderingItem,
			HostScreen hostScreen,
			ClassLoader classLoader,
			IProject project,ContextAttributes contextAttributes) {
		
		super(shell);
		this.title = title;
		this.supplier = supplier;
		this.properties = properties;
		this.useProjectDefaults = useProjectDefaults;
		this.componentSettings = componentSettings;
		this.renderingItem = renderingItem;
		this.hostScreen = hostScreen;
		this.classLoader = classLoader;
		this.project = project;
		this.contextAttributes=contextAttributes;
	}
			
	
	/**
	 * Override parent's method. 
	 * Config the shell for the dialog.
	 */
	public void configureShell(Shell newShell) {
		
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	/**
	 * Override parent's method. 
	 * Create the dialog area that contains the settings composite.
	 * 
	 * @param parent: parent composite.
	 * @return the allocated composite
	 */
	public Control createDialogArea(Composite parent) {
		
		// Base dialog area
		Composite composite = (Composite) super.createDialogArea(parent);
		
		// Set layout
		GridLayout layout = new GridLayout();
		// A single column stacks the checkbox above the scrolled area.
		layout.numColumns = 1;
		composite.setLayout(layout);
		
		// Layout data
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		composite.setLayoutData(data);
		
		useProjectDefaultsButton = new Button(composite, SWT.CHECK);
		useProjectDefaultsButton.setText(HatsPlugin.getString("COMPONENT_SETTING_USE_DEFAULTS"));
		useProjectDefaultsButton.setSelection(useProjectDefaults);
		// Selections arrive in widgetSelected, which syncs useProjectDefaults and the enable
		// state.
		useProjectDefaultsButton.addSelectionListener(this);
		InfopopUtil.setHelp(useProjectDefaultsButton, "com.ibm.hats.doc.hats1521");
		
		// Graph widgets indent the checkbox by display width: a 1024-px-wide display gives 268,
		// one 1280 px or wider gives 418.
		if (supplier instanceof GraphWidget) {
			data = new GridData();
			Rectangle screenBoundaries = composite.getDisplay().getBounds();
			if (screenBoundaries.width < 1280)
				data.horizontalIndent = 268;
            else 
            	data.horizontalIndent = 418;

            
			useProjectDefaultsButton.setLayoutData(data);
		}
		
		// Contents:  If there is a custom composite defined 
		// for the supplier, use it, otherwise 
		// use the default properties composite
		contentArea = new HScrolledComposite(composite,
				SWT.V_SCROLL | SWT.H_SCROLL);
		contentArea.setLayout(new GridLayout());
		data = new GridData(GridData.FILL_VERTICAL);
		// Indents the settings area 18 px under the checkbox.
		data.horizontalIndent = 18;
		contentArea.setLayoutData(data);
		
		// Any exception below is printed to the console; the dialog still opens, possibly without
		// a composite.
		try {
			
			Class valueSupplierClass = null;
			// Resolves the custom composite class. An ICustomPropertySupplier2 supplies a name
			// loaded with Class.forName; other suppliers return the class directly. Any failure
			// leaves null, which selects the generic composite.
			try {
				if( supplier instanceof ICustomPropertySupplier2)
					valueSupplierClass = Class.forName(((ICustomPropertySupplier2)supplier).getCustomCompositeName());
				else
					valueSupplierClass =  supplier.getCustomComposite();
			}catch (Exception e){
				valueSupplierClass = null;
			}
			if (valueSupplierClass == null) {
				
				// The supplier is passed as context-dependent only if its class implements
				// IContextDependent, otherwise null.
				propertiesComposite = new DynamicPropertiesComposite(contentArea, supplier,
						properties, 1, 1,IContextDependent.class.isAssignableFrom(supplier.getClass())?(IContextDependent)supplier:null,contextAttributes);
			} else {
				// Only public constructors are returned; the loop below searches them.
				Constructor[] constructors = valueSupplierClass.getConstructors();
				// subfile and table composites get the default settings and the captured screen file
				if ((supplier != null && supplier.getClass().equals(SubfileComponentV6.class)) ||
				    (supplier != null &&supplier.getClass().equals(TableComponent.class))){
					
					//get the value of "useProjectDefaults"
					if (useProjectDefaults && properties.isEmpty()) {
						Application hatsApp = 
							(HatsPlugin.getDefault().
										  getResourceLoader().
										  getApplication(project.getName(), false,false));
						properties = hatsApp.getDefaultSettings(supplier.getClass().getName());
					}
					// In the VCT context the properties are flagged. If the registry maps the
					// current editing file to a captured screen, that screen's file is passed as
					// selectedCapturedScreenFile.
					if(contextAttributes.containsKey("inVCTContext") && ((Boolean) contextAttributes.get("inVCTContext")).booleanValue())
					{
						properties.put("inVCTContext", new Boolean(true));
						TransformationCapturedScreenReg tcsRegistry = HRegistryManager.getTransformationCapturedScreenRegistry(project);
						if(tcsRegistry != null && PDExtUtil.getCurrentEditingFile() != null) {
							String cpNodeName = tcsRegistry.getCapturedScreen(PDExtUtil.getCurrentEditingFile());
							if (cpNodeName != null) {
								IFile scFile = project.getFile(cpNodeName);
								properties.put("selectedCapturedScreenFile", scFile);
							}
						}
					}
				}
				
				// if this is a SubfileComponent, use the SubfileSettingsCompositeV6
				if (supplier != null && supplier.getClass().equals(SubfileComponentV6.class)) {
					((Component)supplier).setContextAttributes(contextAttributes);
					propertiesComposite = new SubfileSettingsCompositeV6(contentArea,supplier,properties,hostScreen);
				}//this is TableComponent, use the TableSettingsComposite
				else if  (supplier != null && supplier.getClass().equals(TableComponent.class)) {
					propertiesComposite = new TableSettingsComposite(contentArea,supplier,properties,hostScreen);
				}
				else {
					if (supplier != null && supplier.getClass().equals(CalendarWidget.class)) {
						// In default rendering the calendar drops columnsPerRow, so that setting
						// is not offered in that view.
						boolean isTopView=contextAttributes!=null? contextAttributes.isInDefaultRendering():false;
						if (isTopView) {
							properties.remove("columnsPerRow");
						}
					}
					// what included here are other composites that need to be created with the first two arguments:
					// contentArea(parent composite) and the supplier
					for (int i=0; i<constructors.length; i++) {
						Class paramTypes[] = constructors[i].getParameterTypes();
						if (paramTypes[1].equals(Class.forName("com.ibm.hats.common.ICustomPropertySupplier",true,classLoader))) {
							Object[] params = {contentArea, supplier, properties};
							int cp = contextAttributes.getCodePage();
							if(cp == 420 || cp == 424 || cp == 803)//Here we check if the codepage property has to be set for bidirectional codepages
							{
								// Stored as text, for example code page 424 becomes "424".
								properties.setProperty("codepage", ""+cp);
							}
							propertiesComposite = 
								(BasePropertiesComposite)constructors[i].newInstance(params);
							break;
						}
					}
				}
				
				// No matching constructor was found: build the custom class with a (Composite,
				// int) constructor and SWT.NONE style.
				if (propertiesComposite == null) {
					// If second argument is not ICustomPropertySupplier
					// then try just creating the custom composite with 
					// its parent
					Class paramTypes[] = { 
							Class.forName("org.eclipse.swt.widgets.Composite",true,classLoader),
							Integer.TYPE
					};
					Object[] params = { contentArea, new Integer(SWT.NONE) };
					Constructor constructor = 
						valueSupplierClass.getConstructor(paramTypes);
					propertiesComposite = 
						(BasePropertiesComposite)constructor.newInstance(params);
				}
			}
		
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
					| GridData.VERTICAL_ALIGN_FILL
					| GridData.GRAB_HORIZONTAL
					| GridData.GRAB_VERTICAL);

			// Whichever way the composite was built, it gets the same layout, project, properties,
			// data array (second slot null) and context attributes.
			propertiesComposite.setLayoutData(data);
			propertiesComposite.setProject(project);
			propertiesComposite.setProperties(properties);
			propertiesComposite.setData(new Object[]{componentSettings, null, renderingItem, hostScreen});
			propertiesComposite.setContextAttributes(contextAttributes);
			// set size of HScrolledComposite
			org.eclipse.swt.graphics.Point pt = propertiesComposite.computeSize(-1, -1);
			propertiesComposite.setSize(pt);
			
			contentArea.setContent(propertiesComposite);
		
		} catch (Exception e) {
			System.out.println("Exception: " + e);
			e.printStackTrace();
		}
       
		// Runs after creation, so a checked box starts the composite disabled.
		setEnableState();
		
		// Return
		return composite;
		
	}
	/**
	 * Accessor method to get the default properties
	 * 
	 * @return properties
	 */
	public Properties getProperties() {
		// Returns whatever reference is current, which may be the defaults or the composite's
		// copy.
		return properties;
	}

	public boolean getUseProjectDefaults() {
		return useProjectDefaults;
	}
	
	public BasePropertiesComposite getPropertiesComposite() {
		return propertiesComposite;
	}
	
	public Button getUseProjectDefaultsButton() {
		return useProjectDefaultsButton;
	}
	
	public RenderingItem getRenderingItem() {
		return renderingItem;
	}
	
	public IProject getProject() {
		return project;
	}
	
	public ICustomPropertySupplier getSupplier() {
		return supplier;
	}

	/**
	 * Shows all validation messages, one per line, and keeps the dialog open; only valid input is
	 * copied back and closes the dialog. Without a composite (its creation failed) the dialog closes
	 * with the properties unchanged.
	 */
	public void okPressed() {
		if (propertiesComposite == null) {
			super.okPressed();
			return;
		}
		// see if all fields are correctly filled in
		String[] msg;
		msg = propertiesComposite.validateValues();
		if (msg.length > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i=0; i<msg.length; i++)
				sb.append(msg[i]).append("\n");
			MessageDialog.openError(getShell(), "Error", sb.toString());
		} else {
			// Ok Button
			properties = propertiesComposite.getProperties();
			// For subfile and table suppliers, a chosen captured screen is recorded against the
			// current editing file and the registry is saved. hostScreen is then reloaded from
			// that screen.
			if ((supplier != null && supplier.getClass().equals(SubfileComponentV6.class)) || 
					(supplier.getClass().equals(TableComponent.class))) {
				IFile scFile = null;
				if (supplier != null && supplier.getClass().equals(SubfileComponentV6.class)){
					scFile = ((SubfileSettingsCompositeV6)propertiesComposite).getSelectedCapturedScreenFile();
				}else {
					scFile = ((TableSettingsComposite)propertiesComposite).getSelectedCapturedScreenFile();
				}
				if (scFile != null && PDExtUtil.getCurrentEditingFile() != null) {
					TransformationCapturedScreenReg tcsReg = HRegistryManager.getTransformationCapturedScreenRegistry(project);
					if (tcsReg != null) {
						tcsReg.addEntry(PDExtUtil.getCurrentEditingFile(), scFile);
						tcsReg.saveRegistry();
					}

					hostScreen = HatsResourceCache.getHostScreen(scFile);
				}	
			}
			// Reads the checkbox again so the returned flag matches its final state.
			useProjectDefaults = useProjectDefaultsButton.getSelection();
			// Sets OK and closes directly instead of calling the parent's okPressed.
			setReturnCode(Window.OK);
			close();
		}
	}
	
	/**
	 * Toggling the checkbox enables or disables the composite, if there is one, and notifies it
	 * through a USE_DEFAULT property change carrying the new Boolean value.
	 */
	public void widgetSelected(SelectionEvent event) {
		// Ignores selection events from any other control.
		if (event.getSource() == useProjectDefaultsButton) {
			useProjectDefaults = useProjectDefaultsButton.getSelection();
			setEnableState();
			// fire a property change event so that the composite can know about it
			BasePropertiesComposite composite = getPropertiesComposite();
			if (composite != null)
				composite.firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), PROPERTY_USE_DEFAULT, null, new Boolean(useProjectDefaults)));
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * The composite is enabled only while the checkbox is unchecked.
	 */
	private void setEnableState() {
		if (propertiesComposite!=null)
			propertiesComposite.setEnabled(!useProjectDefaultsButton.getSelection());
	}
	
	/**
	 * Width starts at least 350. Subfile and table composites get a height of at least 670. Other
	 * composites grow 10 px taller and 60 px wider, capped at 75% of the display. Example: a
	 * 400x500 preferred size on a 1280x1024 display gives 460x510.
	 */
	public Point getInitialSize() {
	    Point p = super.getInitialSize();
	    p.x=Math.max(350, p.x);
	    
		// Resolves the custom composite class the same way createDialogArea does, falling back to
		// null on any failure.
		ICustomPropertySupplier supplier=getSupplier();
		Class valueSupplierClass = null;
		try {
			if( supplier instanceof ICustomPropertySupplier2)
				valueSupplierClass = Class.forName(((ICustomPropertySupplier2)supplier).getCustomCompositeName());
			else
				valueSupplierClass =  supplier.getCustomComposite();
		}catch (Exception e){
			valueSupplierClass = null;
		}
		if(valueSupplierClass!=null && (valueSupplierClass.equals(SubfileSettingsCompositeV6.class)  || valueSupplierClass.equals(TableSettingsComposite.class)))
		{
			
		    p.y=Math.max(670, p.y+10);
		 }else
		 {
			 p.y=Math.min(p.y+10, (int)(Display.getCurrent().getBounds().height * 0.75));
			 p.x=Math.min(p.x+60, (int)(Display.getCurrent().getBounds().width * 0.75));
		 }
		
		
		return p;
	  }

}
