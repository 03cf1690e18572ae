/*
 * Provides an attribute-view panel that shows which component a render item uses and lets the user
 * edit that component's settings and its text replacement rules. The constructor resolves the
 * editing file's project, a project class loader, the HATS application and the current host
 * screen, and only then builds the widgets, because the widget code reads those fields. update
 * pulls the type, settings string and text replacement string from the attached RenderData. It
 * keeps the two strings as the data of the two push buttons and keeps one CustomSettingsContainer
 * per component class in customComponentSettings. When either dialog closes with OK, the new
 * string goes back to the RenderData as a changed attribute through fireAttributesChange.
 */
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
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.ComponentSettingsDialog;
import com.ibm.hats.studio.dialogs.TextReplacementDialog;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.attrview.CustomSettingsContainer;
import com.ibm.hats.studio.pdext.attrview.data.RenderData;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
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

public class RenderPart extends AVPart {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.attrview.parts.RenderPart"; //$NON-NLS-1$

	/**
	 * Holds at most one row, rebuilt by oneItemComponentTable for the current compInfo.
	 */
	private Table componentTable;
	private ComponentInfo compInfo;
	/**
	 * Its widget data holds the current component settings string, which update sets and
	 * modifyTextReplacement reads; textReplacementBtn plays the same role for the text replacement
	 * string.
	 */
	private Button componentSettingsBtn;
	private Button textReplacementBtn;
	/**
	 * textOrient is created only in bidi sessions and disFldShape only in Arabic sessions, so
	 * either may be null.
	 */
	private Button textOrient;
	private Button disFldShape;
	
	// custom component settings maintained for each component in-memory; this is a map
	// from component class name (string) to a CustomSettingsContainer object; the
	// container object is created once and then modified in place if the custom
    // settings for the component are changed (i.e. if the user manipulates the
	// component settings dialog). 
	private Properties customComponentSettings = new Properties();
	/**
	 * May be null when no host screen is found for the editing file; isBidiSession and
	 * isArabicSession return false in that case.
	 */
	private HostScreen hostScreen;
	private ClassLoader projectClassLoader;
	private IProject project;
	private Application application;
	
	public RenderPart(AVData data, Composite parent) {
		super(data, parent);
		IFile currentEditingFile = PDExtUtil.getCurrentEditingFile();

		project = currentEditingFile.getProject();
		projectClassLoader = StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader());

		// If the application cannot be loaded, the trace is printed and application stays null;
		// construction continues regardless.
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		try {
			application = loader.getApplication(project.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hostScreen = PDExtUtil.getCurrentHostScreen(currentEditingFile);

		// Must run last, because createContents and oneItemComponentTable read project,
		// application, projectClassLoader and hostScreen.
		createContents();
	}

	protected void createContents() {
		int numColumns;
		if (isBidiSession()) {
			numColumns = 3;
		} else {
			numColumns = 2;
		}

		// After this, the layout is set to two columns so the component group and the optional
		// bidi group sit side by side, with 30 pixels between them.
		initializeContainer(numColumns);

		GridLayout layout = (GridLayout) getContainer().getLayout();
		layout.horizontalSpacing = 30;
		layout.numColumns = 2;

		// create component list box group && button
		Group compGroup = createGroup(getContainer(), HatsPlugin.getString("Component_list_label"), 3);
		componentTable = createTable(compGroup, "com.ibm.hats.doc.hats1511");
		componentSettingsBtn = createButton(compGroup, HatsPlugin.getString("Component_settings_label"), HatsPlugin
				.getImage("images/componentProperty.gif"), "com.ibm.hats.doc.hats1512");
		textReplacementBtn = createButton(compGroup, HatsPlugin.getString("PROJECT_EDITOR_TEXT_REPLACE_TAB"), HatsPlugin
				.getImage("images/textReplace.gif"), "com.ibm.hats.doc.hats1554");
		
		// compInfo is still null when this is first called, so the table starts empty until update
		// resolves a component.
		oneItemComponentTable();

		// create the bidi options group for a bidi session
		if (isBidiSession()) {
			Group bidiGroup = createGroup(getContainer(), HatsPlugin.getString("Bidi_widget_options_label"), 1);
			textOrient = createBidiCheckbox(bidiGroup, HatsPlugin.getString("Widget's_text_reversed"),
					"com.ibm.hats.doc.hats1552");

			// The field-shape option applies only to Arabic hosts, so it is added inside the bidi
			// group only in that case.
			if (isArabicSession()) {
				disFldShape = createBidiCheckbox(bidiGroup, HatsPlugin.getString("Field_shape_disabled"),
						"com.ibm.hats.doc.hats1553");
			}
		}
	}

	protected void addListeners() {
		componentTable.addSelectionListener(this);
		componentSettingsBtn.addSelectionListener(this);
		textReplacementBtn.addSelectionListener(this);
	}

	protected void removeListeners() {
		componentTable.removeSelectionListener(this);
		componentSettingsBtn.removeSelectionListener(this);
		textReplacementBtn.removeSelectionListener(this);
	}
	
	/**
	 * This part carries no single string value; edits reach the model as changed attributes set on
	 * the RenderData.
	 */
	public String getValue() {
		return null;
	}

	/**
	 * Returns null both when no data is attached and when the data is some other AVData type, and
	 * callers treat either as "nothing to show".
	 */
	public RenderData getRenderData() {
		AVData data = getDataComponent();
		if (data != null && data instanceof RenderData) {
			return (RenderData) data;
		}
		return null;
	}

	/**
	 * Refreshes the panel from the RenderData. If there is no data, it resets the panel. Otherwise
	 * it resolves the component, rebuilds the table and syncs the cached container with the stored
	 * settings string.
	 */
	protected void update() {
		RenderData renderData = getRenderData();

		if (renderData == null) {
			reset();
			return;
		}

		String type = renderData.getType();
		String typeSettings = renderData.getTypeSettings();
		String textReplacement = renderData.getTextReplacement();
		
		// update the component table
		setComponentInfo(type);
		// setComponentInfo has already created a container for a known type, so this call only
		// redraws the row.
		oneItemComponentTable();
		
		// The stored string overrides whatever the in-memory container held. For a type the
		// registry does not know, no container exists and this step is skipped.
		if (customComponentSettings.containsKey(type)) {
			CustomSettingsContainer container = (CustomSettingsContainer)customComponentSettings.get(type);
			container.properties = CommonFunctions.stringToProperties(typeSettings);
			// An empty settings string means no customization, so project defaults are used; for
			// example, the string for {a=1} gives useProjectDefaults false.
			if (container.properties.isEmpty()) {
				container.useProjectDefaults = true;
			} else {
				container.useProjectDefaults = false;
			}
		}
		
		// The button data acts as the working copy that the dialogs read and replace.
		componentSettingsBtn.setData(typeSettings);
		textReplacementBtn.setData(textReplacement);
	}

	protected Group createGroup(Composite parent, String title, int numColumns) {
		Group group = new Group(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		group.setLayout(layout);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		group.setLayoutData(gridData);
		group.setText(title);
		group.setBackground(parent.getBackground());
		return group;
	}

	/**
	 * Single selection, no header or grid lines. The grid data gives a narrow, short box that
	 * spans two rows of the group.
	 */
	protected Table createTable(Composite parent, String infopop) {
		Table table = getWidgetFactory().createTable(parent,
				SWT.SINGLE | SWT.BORDER);
		table.setHeaderVisible(false);
		table.setLinesVisible(false);
		GridData gridData = new GridData(GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.widthHint = 150;
		gridData.heightHint = 25;
		gridData.verticalSpan = 2;
		table.setLayoutData(gridData);
		table.addSelectionListener(this);
		InfopopUtil.setHelp(table, infopop);
		return table;
	}

	protected Button createButton(Composite parent, String tooltip, Image image,
			String infopop) {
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

	protected Button createBidiCheckbox(Composite parent, String text,
			String infopop) {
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

	/**
	 * Clears the table and, if a component is resolved, adds one row with its display name,
	 * optional icon and the ComponentInfo as row data. It also makes sure a settings container
	 * exists for that class.
	 */
	private void oneItemComponentTable() {
		Shell shell = componentTable.getShell();

		componentTable.removeAll();
		
		if (compInfo != null) {
			TableItem item = getWidgetFactory().createTableItem(componentTable, SWT.NONE);

			item.setText(0, compInfo.getDisplayName());
			item.setData(compInfo);

			if (compInfo.getImage() != null) {
				item.setImage(StudioFunctions.getComponentWidgetImage(shell.getDisplay(),
						compInfo.getImage()));
			}

			if (!customComponentSettings.containsKey(compInfo.getClassName())) {
				CustomSettingsContainer container = new CustomSettingsContainer(compInfo.getClassName(), 
						project, application, projectClassLoader, hostScreen);
				customComponentSettings.put(compInfo.getClassName(), container);
			}
		}
	}
	
	/**
	 * If the registry has no entry for the class name, compInfo keeps its previous value and no
	 * container is created.
	 */
	private void setComponentInfo(String componentClassName) {
		CWRegistry cwr = HatsResourceCache.getComponentWidgetRegistry(project);
		ComponentInfo ci = cwr.getComponentInfo(componentClassName);
		if (ci != null) {
			compInfo = ci;
			if (!customComponentSettings.containsKey(ci.getClassName())) {
				CustomSettingsContainer container = new CustomSettingsContainer(ci.getClassName(), 
						project, application, projectClassLoader, hostScreen);
				customComponentSettings.put(ci.getClassName(), container);
			}
		}
	}
	
	/**
	 * Returns an empty Properties when the component uses project defaults, otherwise a copy of
	 * its custom properties. A container for componentClass must already be registered.
	 */
	private Properties getComponentSettings(String componentClass) {
		Properties settings = new Properties();
		CustomSettingsContainer container = (CustomSettingsContainer)customComponentSettings.get(componentClass);
		if (!container.useProjectDefaults) {
			settings = (Properties)container.properties.clone();
		}

		return settings;
	}

	/**
	 * Respond to button selection
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.widget == componentSettingsBtn) {
			modifyComponentSettings();
		} else if (event.widget == textReplacementBtn) {
			modifyTextReplacement();
		}
	}

	/**
	 * Opens the component settings dialog for the current component and, on OK, stores the result
	 * in the container and in the button data.
	 */
	protected void modifyComponentSettings() {
		// compInfo is only set once update has resolved a known component; until then there is
		// nothing to edit.
		if (compInfo == null)
			return;
		String componentClass = compInfo.getClassName();
		String componentName = compInfo.getDisplayName();
		if (componentClass == null)
			return;

		CustomSettingsContainer container = (CustomSettingsContainer)customComponentSettings.get(componentClass);
		if (container == null) { 
			return;
		}

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		// The application is reloaded each time so that the dialog sees the project's current
		// settings.
		try {
			application = loader.getApplication(project.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// get project settings for component
		CustomSettingsContainer newContainer = new CustomSettingsContainer(componentClass, 
				project, application, projectClassLoader, hostScreen);
		// A fresh container is built only to take up-to-date project properties; the cached
		// container keeps its own custom properties and flag.
		container.projectProperties = newContainer.projectProperties;

		RenderData componentData = getRenderData();

		// bail out if there is no render data
		if (componentData == null) {
			return;
		}

		// Custom values override project values because they are put last; for example, project
		// {a=1, b=2} with custom {b=3} gives {a=1, b=3}.
		Properties p = (Properties)container.projectProperties.clone();
		p.putAll(container.properties);
		ICustomPropertySupplier supplier = container.supplier;

		Shell shell = getContainer().getShell();

		// Components without a property supplier have nothing to edit, so an information message
		// is shown instead of the dialog.
		if (container.supplier == null) {
			MessageDialog.openInformation(shell, HatsPlugin
					.getString("Component_settings_label"), HatsPlugin
					.getString("No_component_settings"));
			return;
		}

		StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(application, hostScreen, project);
		StudioContextAttributes contextAttributes = (StudioContextAttributes) scBuilder.buildContextAttributes();
		// if contextAttributes is null, we will continue to rendering with empty context attributes.
		if(contextAttributes == null) {
			contextAttributes = new StudioContextAttributes();
		}

		// These flags tell the rendering run that it is inside a studio wizard rather than in
		// default rendering.
		contextAttributes.put("inDefaultRendering", new Boolean(false)); //$NON-NLS-1$
		contextAttributes.put("inWizard", new Boolean(true)); //$NON-NLS-1$
		if (componentClass != null) {
			contextAttributes.put("componentClassName", componentClass); //$NON-NLS-1$
		}

		BlockScreenRegion region = componentData.getScreenRegion();

		String textReplacement = (String) textReplacementBtn.getData();		
		TextReplacementList textReplacementList = new TextReplacementList(textReplacement);
		// The rendering item gets the effective custom settings (empty when using defaults) and
		// the current text replacement string from the button data.
		RenderingItem item = new RenderingItem(componentClass, "", region, 
				getComponentSettings(componentClass), new Properties(), textReplacementList); //$NON-NLS-1$ 

		// Only these two component classes also get the inVCTContext flag.
		if (componentClass.equals("com.ibm.hats.transform.components.SubfileComponentV6") //$NON-NLS-1$
				|| componentClass.equals("com.ibm.hats.transform.components.TableComponent")) { //$NON-NLS-1$
			contextAttributes.put("inVCTContext", new Boolean(true)); //$NON-NLS-1$
		}

		ComponentSettingsDialog dialog = new ComponentSettingsDialog(shell, HatsPlugin
				.getString("COMPONENT_SETTING_DIALOG") + " - " + componentName, supplier, p, container.useProjectDefaults, customComponentSettings, item, hostScreen, projectClassLoader, project, contextAttributes);
		if (dialog.open() == Dialog.OK) {
			container.useProjectDefaults = dialog.getUseProjectDefaults();
			container.properties = (Properties)dialog.getProperties().clone();
			Properties cCustomization = new Properties();
			// When project defaults are chosen, an empty settings string is written, which update
			// later reads back as "use defaults".
			if (!container.useProjectDefaults) {
				cCustomization = dialog.getProperties();
			}
			componentSettingsBtn.setData(CommonFunctions.propertiesToString(cCustomization));
			Properties changedAttrs = new Properties();
			changedAttrs.setProperty("componentSettings", (String) componentSettingsBtn.getData()); //$NON-NLS-1$
			fireAttributesChange(changedAttrs);
		}
	}

	/**
	 * Builds sample text by running component recognition on the item's screen region, then opens
	 * the text replacement dialog with that sample and the current rules. On OK it stores and
	 * fires the new rules.
	 */
	private void modifyTextReplacement() {
		RenderData renderData = getRenderData();
		if (renderData == null)
			return;

		BlockScreenRegion region = renderData.getScreenRegion();
		Shell shell = getContainer().getShell();
		String component = renderData.getType();
		Properties cCustomization = CommonFunctions
		.stringToProperties((String) componentSettingsBtn.getData());
		
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		try {
			application = loader.getApplication(project.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Application-level default settings, keyed by component class name.
		Hashtable classSettings = application.getDefaultSettings();
		StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(application, hostScreen, project);
		ContextAttributes contextAttributes = scBuilder.buildContextAttributes();
		// if contextAttributes is null, we will continue to rendering with empty context attributes.
		if(contextAttributes == null) {
			contextAttributes = new StudioContextAttributes();
		}

		Properties componentSettings = new Properties();
		try {
			// Settings are combined in three layers, in this order: the component's own defaults,
			// the application's settings for that class, then this item's customizations from the
			// button data.
			componentSettings = StudioFunctions.loadDefaultSettings(component, projectClassLoader, hostScreen);
			componentSettings = CommonFunctions.combineProperties(componentSettings,
					(Properties)classSettings.get(component));
			componentSettings = CommonFunctions.combineProperties(componentSettings,
					cCustomization);
		} catch (Exception e) {
			// fall back to empty settings
			componentSettings = new Properties();
		}
		// Recognition uses the same class loader, host screen and region as rendering, so the
		// preview matches what the component would find.
		ComponentElement[] cea = TransformationFunctions.doComponentRecognition(component,
				projectClassLoader, hostScreen, region, componentSettings, contextAttributes);
		StringBuffer buffer = new StringBuffer();
		// Each recognized element adds its preview text plus a newline. If recognition returns
		// null, the sample text is empty.
		if (cea != null) {
			for (int i = 0; i < cea.length; i++) {
				buffer.append(cea[i].getPreviewText());
				buffer.append("\n");
			}
		}
		// Bidi screens need the preview text converted before it is shown, so it matches the
		// dialog's bidi mode.
		if (hostScreen!=null){
			if (hostScreen.isBidi() && buffer != null) {
				buffer = processBIDIText(buffer,hostScreen);
			}
		}
        String textReplacement = (String)textReplacementBtn.getData();
        // Enable BIDI support for Text Replacement Dialog.
		TextReplacementDialog trd = new TextReplacementDialog(shell, project,
			new TextReplacementList(textReplacement), (hostScreen!=null&&hostScreen.isBidi())?true:false, buffer.toString());
		// The new rules are serialized back to a settings string before being stored as the button
		// data and fired.
		if (trd.open() == Dialog.OK) {
			textReplacement = trd.getTextReplacementList().toSettingsString();
			textReplacementBtn.setData(textReplacement);
			Properties changedAttrs = new Properties();
			changedAttrs.setProperty("textReplacement", (String) textReplacementBtn.getData()); //$NON-NLS-1$
			fireAttributesChange(changedAttrs);
		}
	}

	/**
	 * The changed attributes are attached to the RenderData before the value change is fired, so
	 * listeners can read them when notified.
	 */
	protected void fireAttributesChange(Properties attrs) {
		setModified(true);
		getRenderData().setChangedAttributes(attrs);
		fireValueChange();
	}

	protected boolean isBidiSession() {
		if (hostScreen == null) {
			return false;
		}
		return hostScreen.isBidi();
	}

	protected boolean isArabicSession() {
		if (hostScreen == null) {
			return false;
		}
		return hostScreen.isArabic();
	}
	/**
	 * Removes the two direction-override markers and turns zero-width spaces into plain spaces. It
	 * then converts the text from visual to logical order and applies symmetric swapping for
	 * right-to-left screens when that option is on.
	 */
	private StringBuffer processBIDIText(StringBuffer BIDIText,HostScreen hs) {
		char[] buffer=BIDIText.toString().toCharArray();
		char[] buffer2=new char[BIDIText.length()];
		String retvalue = null;
		int Markerscount=0;
		// Strip direction markers to create Hats intermediate rep
		for (int i=0;i<buffer.length;i++){
			// Each marker removed shifts later characters one slot left; for example, "a", marker,
			// "b" becomes "ab" with Markerscount 1.
			if (buffer[i] == (char)0x202e || buffer[i] == (char)0x202d)
				Markerscount++;
			else if (buffer[i]==(char)0x200b)
				buffer2[i-Markerscount]=' ';
			else
				buffer2[i-Markerscount]=buffer[i];
		}
		try {
			HatsBIDIServices hatsBidi = null;
			if(hs!=null){
				// The host screen's own bidi services are reused when present, so its settings
				// apply; otherwise new services are built from the screen.
				hatsBidi=(HatsBIDIServices)hs.getHsrBidiServices();
				if (hatsBidi==null){
					hatsBidi = new HatsBIDIServices(hs);
				}
			}else{
				hatsBidi = new HatsBIDIServices();
			}
            // Create BIDI Field Intermediate Representation
			retvalue = new String (buffer2,0,buffer.length-Markerscount);
			// The second argument is true for left-to-right screens, which sets the direction used
			// in the conversion.
			retvalue = hatsBidi.convertVisualToLogical(retvalue,
            		!hatsBidi.isRTLScreen(), true, true);
			StringBuffer temp = new StringBuffer(retvalue);
            // If symmetric swap is enabled, do any necessary
            // symmetric swapping
			if((hatsBidi.isRTLScreen()) && hatsBidi.isSymmetricSwap())
            	HTMLWidgetUtilities.doSymSwap(temp);
      		retvalue = temp.toString();
        }
        catch(Exception e){
			// If conversion fails, the original text is returned unchanged, markers included.
			retvalue = BIDIText.toString();
        }
		return new StringBuffer(retvalue);
	}
}
