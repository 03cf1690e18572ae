/*
 * Builds a JFace dialog for editing the custom properties of a component or widget (the supplier),
 * with a check box that switches to project defaults. createDialogArea picks the editor composite
 * in one of three ways: a DynamicPropertiesComposite when the supplier names no custom composite
 * class, dedicated subfile or table composites for exactly those two supplier classes, or a
 * reflectively built instance of the named class for anything else. The chosen composite, the
 * properties and the context live in fields shared by the selection listener, okPressed and
 * getInitialSize. okPressed validates through the composite and copies its properties back, and
 * callers then read them through getProperties and getUseProjectDefaults.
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

public class ComponentWidgetSettingsDialog extends Dialog implements SelectionListener {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.ComponentWidgetSettingsDialog";
	/**
	 * Property name of the change event sent to the composite each time the defaults check box is
	 * toggled.
	 */
	public static final String PROPERTY_USE_DEFAULT = "USE_DEFAULT";
	
	protected String title;
	/**
	 * Replaced in createDialogArea for subfile and table when defaults are on and nothing is
	 * stored, and again in okPressed by the composite's values.
	 */
	protected Properties properties;
	/**
	 * Neither settings object is read here; both reach the composite inside the data array set in
	 * createDialogArea.
	 */
	protected Properties componentSettings;
	protected Properties widgetSettings;
	/**
	 * Initial check box state; updated on each toggle and finally read from the button on OK.
	 */
	protected boolean useProjectDefaults;	
	protected ICustomPropertySupplier supplier;
	protected HScrolledComposite contentArea;
	protected BasePropertiesComposite propertiesComposite;
	protected RenderingItem renderingItem;
	/**
	 * Handed to the subfile and table composites; okPressed replaces it with the screen loaded
	 * from a newly chosen captured screen file.
	 */
	protected HostScreen hostScreen;
	/**
	 * Used to resolve the supplier interface and the SWT Composite class while matching
	 * constructors of the custom composite.
	 */
	protected ClassLoader classLoader;
	protected IProject project;
	protected ContextAttributes contextAttributes;
	protected Button useProjectDefaultsButton;
	
	public ComponentWidgetSettingsDialog(Shell parent, String title, ICustomPropertySupplier supplier, Properties properties, boolean useProjectDefaults, Properties componentSettings, Properties widgetSettings, RenderingItem renderingItem, HostScreen hostScreen, ClassLoader classLoader, IProject project, ContextAttributes contextAttributes) {
		super(parent);
		
		this.title = title;
		this.supplier = supplier;
		this.properties = properties;
		this.useProjectDefaults = useProjectDefaults;		
		this.componentSettings = componentSettings;
		this.widgetSettings = widgetSettings;
		this.renderingItem = renderingItem;
		this.hostScreen = hostScreen;
		this.classLoader = classLoader;
		this.project = project;
		this.contextAttributes = contextAttributes;
		
	}
	
	public void configureShell(Shell newShell){
		super.configureShell(newShell);
		newShell.setText(title);		
	}
	public Control createDialogArea(Composite parent){	
		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		GridData data;
		data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		
		useProjectDefaultsButton = new Button(composite, SWT.CHECK);
		useProjectDefaultsButton.setText(HatsPlugin.getString("COMPONENT_SETTING_USE_DEFAULTS"));
		useProjectDefaultsButton.setSelection(useProjectDefaults);
		useProjectDefaultsButton.addSelectionListener(this);
		InfopopUtil.setHelp(useProjectDefaultsButton, "com.ibm.hats.doc.hats1521");
		// For graph widgets the check box is shifted right by a fixed indent, which is smaller on
		// displays narrower than 1280 pixels (a 1024-wide display gets 268); other suppliers keep
		// the default placement.
		if (supplier instanceof GraphWidget) {
			data = new GridData();
			Rectangle screenBoundaries = composite.getDisplay().getBounds();
			if (screenBoundaries.width < 1280) {
				data.horizontalIndent = 268;	
			} else {
				data.horizontalIndent = 418;
			}
			useProjectDefaultsButton.setLayoutData(data);	
		}				
		// Scrolling host; whichever composite is built below becomes its content at its own
		// preferred size.
		contentArea = new HScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL);
		contentArea.setLayout(new GridLayout());
		data = new GridData(GridData.FILL_VERTICAL);
		data.horizontalIndent = 18;
		contentArea.setLayoutData(data);
		try {
			Class valueSupplierClass = null;
			try {
				if (supplier instanceof ICustomPropertySupplier2) {
					valueSupplierClass = Class.forName(((ICustomPropertySupplier2) supplier).getCustomCompositeName());
				} else {
					valueSupplierClass = supplier.getCustomComposite();
				}
			} catch (Exception cnfe) {
				valueSupplierClass = null;
			}
			if(valueSupplierClass==null){
				// The supplier is passed a second time as the context-dependent argument when it
				// implements IContextDependent, and null is passed otherwise.
				propertiesComposite = new DynamicPropertiesComposite(contentArea, supplier, properties, 1,1, (IContextDependent.class.isAssignableFrom(supplier.getClass())) ? (IContextDependent) supplier : null, contextAttributes);
			}
			else{
				Constructor[] constructors = valueSupplierClass.getConstructors();
				// Exact class match, so subclasses of the subfile or table component take the
				// generic constructor path below.
				if ((supplier != null && supplier.getClass().equals(SubfileComponentV6.class))
					|| (supplier != null && supplier.getClass().equals(TableComponent.class))) {
					// With defaults on and no stored properties, the project application's default
					// settings for this supplier class replace the properties, so the editor opens
					// already filled in.
					if (useProjectDefaults && properties.isEmpty()) {
						Application application = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName(), false, false);
						properties = application.getDefaultSettings(supplier.getClass().getName());
					}
				
					// When the context marks inVCTContext as true, that flag goes into the
					// properties, along with the project file mapped to the file currently being
					// edited if the registry has such an entry.
					if (contextAttributes.containsKey("inVCTContext") && ((Boolean) contextAttributes.get("inVCTContext")).booleanValue()) {
						properties.put("inVCTContext", new Boolean(true));
						TransformationCapturedScreenReg reg = HRegistryManager.getTransformationCapturedScreenRegistry(project);					
						if (reg != null && PDExtUtil.getCurrentEditingFile() != null) {
							String location = reg.getCapturedScreen( PDExtUtil.getCurrentEditingFile());															
							if (location != null) {
								IFile scFile = project.getFile(location);
								properties.put("selectedCapturedScreenFile", scFile);
							}
						}	
					}				
				}
				// The subfile component also receives the context attributes before its composite
				// is built.
				if (supplier != null && supplier.getClass().equals(SubfileComponentV6.class)) {
					((Component) supplier).setContextAttributes(contextAttributes);
					propertiesComposite = new SubfileSettingsCompositeV6(contentArea, supplier, properties, hostScreen);
				} else if (supplier != null && supplier.getClass().equals(TableComponent.class)) {
					propertiesComposite = new TableSettingsComposite(contentArea,supplier, properties, hostScreen);	
				} else {
					if (supplier != null && supplier.getClass().equals(CalendarWidget.class)) {
						// Calendar widgets in default rendering drop columnsPerRow before the
						// composite sees the properties.
						boolean inDefaultRendering = contextAttributes != null && contextAttributes.isInDefaultRendering();
						if (inDefaultRendering) {
							properties.remove("columnsPerRow");
						}
					}

					// Takes the first public constructor whose second parameter is the supplier
					// interface as loaded through classLoader, and calls it with contentArea,
					// supplier and properties.
					for(int i=0; i<constructors.length;i++){
						Class[] constructorParams = constructors[i].getParameterTypes();
						if(constructorParams[1].equals(Class.forName("com.ibm.hats.common.ICustomPropertySupplier",true, classLoader))){
							Object[] params = new Object[3];
							params[0] = contentArea;
							params[1] = supplier;
							params[2] = properties;

							// Only code pages 420, 424 and 803 are written into the properties, as
							// a string; 424 becomes "424", and any other code page leaves the
							// properties untouched.
							int codePage = contextAttributes.getCodePage();
							if ((codePage == 420) || (codePage == 424) || (codePage == 803)) {
								properties.setProperty("codepage", "" + codePage);
							}

							propertiesComposite = (BasePropertiesComposite) constructors[i].newInstance(params);
							break;
						}
					}						
				}
				// Fallback when no constructor matched: the SWT-style (Composite parent, int
				// style) constructor is used with style 0, and the properties arrive through the
				// setters below.
				if(propertiesComposite==null){
					Class[] paramTypes = new Class[2];
					paramTypes[0] = Class.forName("org.eclipse.swt.widgets.Composite",true, classLoader);
					paramTypes[1] = int.class;
					Object[] params = new Object[2];
					
					params[0] = contentArea;
					params[1] = new Integer(0);
					Constructor constructor = valueSupplierClass.getConstructor(paramTypes);
					propertiesComposite = (BasePropertiesComposite)constructor.newInstance(params);
				}
			}
			
			// Every path that produced a composite joins here; the composite is configured first
			// and then measured, so the scrolled area shows it at the resulting size.
			data = new GridData(GridData.FILL_BOTH);
			propertiesComposite.setLayoutData(data);
			propertiesComposite.setProject(project);
			propertiesComposite.setProperties(properties);
			propertiesComposite.setData(new Object[]{componentSettings, widgetSettings, renderingItem, hostScreen});
			propertiesComposite.setContextAttributes(contextAttributes);
			
			
			Point pt = propertiesComposite.computeSize(-1,-1);
			propertiesComposite.setSize(pt);
			contentArea.setContent(propertiesComposite);
	
		} catch(Exception e){
			// A failure is only printed, and the dialog still opens, possibly without a composite;
			// okPressed and setEnableState both check for null.
			System.out.println("Exception: "+e);
			e.printStackTrace();
		}			
		// Disables the composite from the start when the check box opens already selected.
		setEnableState();
		return composite;
	}
	
	public Properties getProperties(){
		return this.properties;
	}
	
	public boolean getUseProjectDefaults() {
		return useProjectDefaults;
	}	

	public BasePropertiesComposite getPropertiesComposite() {
		return this.propertiesComposite;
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
	 * Validation messages are joined one per line, and the dialog stays open while any exist. On
	 * success the edited properties replace the field. For subfile and table, a chosen captured
	 * screen is stored in the registry against the file being edited and becomes the new host
	 * screen. Without a composite (its creation failed) the dialog closes with the properties
	 * unchanged.
	 */
	public void okPressed(){
		if (propertiesComposite == null) {
			super.okPressed();
			return;
		}
		// An empty array means every value passed validation.
		String[] msg = propertiesComposite.validateValues();
		if (msg.length > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < msg.length; ++i) {
				sb.append(msg[i]).append("\n");
			}
			MessageDialog.openError(getShell(), "Error", sb.toString());
		} else {
			this.properties = propertiesComposite.getProperties();
			// Each cast below matches the composite class that createDialogArea built for the same
			// supplier class.
			if ((supplier != null && supplier.getClass().equals(SubfileComponentV6.class)) || supplier.getClass().equals(TableComponent.class)) {
				IFile scFile;			
				if (supplier != null && supplier.getClass().equals(SubfileComponentV6.class)) {
					scFile = ((SubfileSettingsCompositeV6) propertiesComposite).getSelectedCapturedScreenFile();
				} else {
					scFile = ((TableSettingsComposite) propertiesComposite).getSelectedCapturedScreenFile();
				}

				if (scFile != null && PDExtUtil.getCurrentEditingFile() != null) {
					TransformationCapturedScreenReg tcsReg = HRegistryManager.getTransformationCapturedScreenRegistry(project);
					if (tcsReg != null) {
						tcsReg.addEntry( PDExtUtil.getCurrentEditingFile(), scFile);
						tcsReg.saveRegistry();
					}
					this.hostScreen = HatsResourceCache.getHostScreen(scFile);
				}
			}			

			// The final defaults choice is read from the button itself.
			this.useProjectDefaults = useProjectDefaultsButton.getSelection();
			setReturnCode(OK);
			close();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	
	public void widgetSelected(SelectionEvent event) {
		// Turning defaults on disables the composite, and the composite, if there is one, is told the
		// new value through a PROPERTY_USE_DEFAULT event with a null old value.
		if (event.getSource() == useProjectDefaultsButton) {
			this.useProjectDefaults = useProjectDefaultsButton.getSelection();
			setEnableState();
			BasePropertiesComposite composite = getPropertiesComposite();
			PropertyChangeEvent pce = new PropertyChangeEvent(event.getSource(),PROPERTY_USE_DEFAULT, null , new Boolean(useProjectDefaults));
			if (composite != null) {
				composite.firePropertyChangeEvent(pce);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event){
		
	}
	
	/**
	 * The composite is enabled exactly when the check box is cleared; nothing happens when no
	 * composite was built.
	 */
	private void setEnableState() {
		if (propertiesComposite != null) {
			propertiesComposite.setEnabled(!useProjectDefaultsButton.getSelection());
		}
	}	
	
	/**
	 * Width is at least 350. Subfile and table editors get a height of at least 670 (preferred
	 * height plus 10). Any other editor gets height plus 10 and width plus 60, each capped at
	 * three quarters of the display; on a display 1080 high, a preferred height of 900 gives 910,
	 * which is capped to 810.
	 */
	public Point getInitialSize(){
		Point p = super.getInitialSize();
		p.x = Math.max(350, p.x);
		
		// Resolves the custom composite class the same way createDialogArea does, with any failure
		// counting as none.
		ICustomPropertySupplier propertySupplier = getSupplier();
		Class valueSupplierClass = null;
		try {
			if (propertySupplier instanceof ICustomPropertySupplier2) {
				valueSupplierClass = Class.forName(((ICustomPropertySupplier2) propertySupplier).getCustomCompositeName());
			} else {
				valueSupplierClass = propertySupplier.getCustomComposite();
			}
		} catch (Exception cnfe) {
			valueSupplierClass = null;
		}
		if (valueSupplierClass != null
			&& (valueSupplierClass.equals(SubfileSettingsCompositeV6.class) 
					|| valueSupplierClass.equals(TableSettingsComposite.class))) {
			p.y = Math.max(670, p.y+10);
		} else {
			p.y = Math.min(p.y+10, (int) (Display.getCurrent().getBounds().height * .75));
			p.x = Math.min(p.x+60, (int) (Display.getCurrent().getBounds().width * .75));
		}
		return p;
	}
}
