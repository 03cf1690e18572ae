/*
 * Provides a wizard page for editing the pattern settings of a global rendering rule against a
 * captured host screen. createControl builds a screen viewer and a StackLayout of property
 * composites, one for each pattern component in the project's registry, keyed by component class
 * name. setVisible puts the composite for the rule's component on top and loads the rule's
 * settings into it, so createControl must run first. Property edits, captured-screen changes and
 * region selections on the screen all lead to checkPattern. It runs the component's recognition
 * over the whole screen, highlights the matches, copies the first match's region into the caller's
 * BlockScreenRegion, and sets page completion. Property and selection changes also write the
 * settings back into the rule.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.ICustomPropertySupplier2;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.BasePropertiesComposite;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;
import com.ibm.hats.studio.composites.DynamicPropertiesComposite;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.components.PatternComponent;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * This is the wizard page to enter a global rule.
 *
 *
 */

public class GlobalRuleSettingsPage extends HWizardPage implements HostScreenListener, SelectionListener, CSFileSelectionListener, IPropertyChangeListener {

	/****************************************************************************/
	/*                 Constants */
	/****************************************************************************/
	public static final String Copyright =
		"\u00A9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME =
		"com.ibm.hats.studio.wizards.pages.GlobalRuleSettingsPage";


	// **********************
	// ** Instance variables
	// **********************

	private RenderingRule renderingRule;
	private Composite settingsComposite;
	private CapturedScreenSelectionComposite csComposite;

	
	private Label matchesFoundLabel;
	/**
	 * Stays true from construction until the end of the first setVisible, so any checkPattern run
	 * before then shows no "no matches" text.
	 */
	private boolean ignoreErrors;
	private IProject project;
	/**
	 * Owned by the caller; checkPattern overwrites its four bounds in place, so the caller sees
	 * the region of the first match.
	 */
	private BlockScreenRegion dynamicRegion;
	/**
	 * Maps a component class name to its BasePropertiesComposite; it is filled in createControl
	 * and read by setVisible and selectionChanged.
	 */
	private Hashtable settingsCompositesMap;
	private StackLayout stackLayout;
	private boolean isbidisession=false;
	
	
	/**
	 * Constructor.
	 * @param renderingRule
	 * @param dynamicRegion
	 * @param project
	 *
	 */
	public GlobalRuleSettingsPage(RenderingRule renderingRule, BlockScreenRegion dynamicRegion, IProject project) {
		this (renderingRule,dynamicRegion,project,false);
	}
	public GlobalRuleSettingsPage(RenderingRule renderingRule, BlockScreenRegion dynamicRegion, IProject project, boolean isBidi)
	{
		super ("");
		setTitle (HatsPlugin.getString("GRSP_TITLE"));
		setDescription (HatsPlugin.getString("GRSP_DESC"));
		this.renderingRule = renderingRule;
		this.project = project;
		this.dynamicRegion = dynamicRegion;
		this.isbidisession =isBidi;
		settingsCompositesMap = new Hashtable();
		ignoreErrors = true;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		// The rule's component class must have been loaded as a pattern component in
		// createControl, or the lookup returns null and the setProperties call below fails.
		BasePropertiesComposite composite = (BasePropertiesComposite) settingsCompositesMap.get(renderingRule.getComponentClassName());

		// Make it top
		stackLayout.topControl = composite;
		composite.setProperties(renderingRule.getComponentSettings());
		// Only the by-position input field component takes a screen region. Its start and end rows
		// and columns come from the settings, each defaulting to 1, and are shown as the screen
		// selection. Every other component has selection cleared and disabled.
		if (renderingRule.getComponentClassName().equals("com.ibm.hats.transform.components.InputFieldByPositionPatternComponent")) {
			csComposite.getHostScreenComposite().setAllowSelection(true);
			Properties settings = getComponentSettings();
			int startRow = CommonScreenFunctions.getSettingProperty_int(settings, "startRow", 1);
			int startCol = CommonScreenFunctions.getSettingProperty_int(settings, "startCol", 1);
			int endRow = CommonScreenFunctions.getSettingProperty_int(settings, "endRow", 1);
			int endCol = CommonScreenFunctions.getSettingProperty_int(settings, "endCol", 1);
			csComposite.setSelection(startRow, startCol, endRow, endCol);
		}
		else {
			csComposite.getHostScreenComposite().clearSelection();
			csComposite.getHostScreenComposite().setAllowSelection(false);
		}
		settingsComposite.layout();
		// This checkPattern runs while ignoreErrors is still true, so a miss on first display
		// leaves the label unchanged; later misses show the message.
		checkPattern();
		ignoreErrors = false;
	}
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
			Composite container = new Composite(parent, SWT.NULL);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 2;
			container.setLayout(gridLayout);

			Composite screenGroup = new Composite (container, SWT.NULL);
			gridLayout = new GridLayout ();
			gridLayout.numColumns = 2;
			screenGroup.setLayout (gridLayout);
			GridData data = new GridData (GridData.FILL_BOTH);
			data.horizontalSpan = 1;
			screenGroup.setLayoutData (data);
			
			csComposite = new CapturedScreenSelectionComposite(screenGroup, false, -1, false, false, true);
			csComposite.addHostScreenListener(this);
    		data = new GridData (GridData.FILL_BOTH);
			data.horizontalSpan = 2;
			csComposite.setLayoutData (data);
			csComposite.overrideHelp(new String []{"", "", "com.ibm.hats.doc.hats2759"});

			Group patternSettingsGroup = new Group (container, SWT.NULL);
			patternSettingsGroup.setText (HatsPlugin.getString ("GRSP_PATTERN_SETTINGS"));

			// Set up gridlayout:  Only have 1 column at the top
			gridLayout = new GridLayout();
			gridLayout.numColumns = 1;
			patternSettingsGroup.setLayout (gridLayout);

			data = new GridData (GridData.VERTICAL_ALIGN_BEGINNING);
			data.horizontalSpan = 1;
			patternSettingsGroup.setLayoutData (data);

			settingsComposite = new Composite (patternSettingsGroup, SWT.NULL);
			stackLayout = new StackLayout();
			settingsComposite.setLayout(stackLayout);

			// For each pattern component, a supplier instance is built by reflection only to find
			// out which property composite to show for it.
			CWRegistry reg = new CWRegistry(project);
			for (Iterator it = reg.getComponents().iterator(); it.hasNext(); )
			{
				   ComponentInfo ci = (ComponentInfo) it.next();
				   if (ci.isPatternComponent())
				   {
				   	BasePropertiesComposite bpc = null;

				  	 // Get an instance of this pattern component through the project class loader
				  	 ClassLoader cl = StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader());
				  	 ICustomPropertySupplier sup = null;

				  	 try {
				  	 	Class c = Class.forName (ci.getClassName(), true, cl);

				  	 	// Construct class
				  	 	Constructor ctor[] = c.getDeclaredConstructors ();

				  	 	// Calls the first declared constructor with null for every parameter. For
				  	 	// example, a constructor with three parameters receives (null, null,
				  	 	// null).
				  	 	int numArgs = ctor[0].getParameterTypes().length;
				  	 	Object args[] = new Object[numArgs];

				  	 	for (int i=0; i < numArgs; i++)
				  	 		args[i] = null;

				  	 	sup =  (ICustomPropertySupplier)
				  	 		ctor[0].newInstance (args);
					 }
					 catch (Exception e) {
				  	 	if (e instanceof InvocationTargetException) {
							Throwable aT =((InvocationTargetException) e)
							.getTargetException();
							aT.printStackTrace();
						}

						e.printStackTrace();
						continue;
					 }

					 Properties prop = null;					
					 // The bidi flag reaches only DynamicPropertiesComposite, through this
					 // Properties object; prop stays null for non-bidi sessions.
					 if (isbidisession){			
						prop = new Properties();				
					    //pass in via property 				
					    prop.put("isBidi", "true");			    		
					 }
					     
					  // Now get the custom composite class from the
				  	 // pattern component
					 Class cls = null;
					 try {
						 if (sup instanceof ICustomPropertySupplier2) {
						 	// The one-argument Class.forName resolves through this class's own
						 	// loader, not the project loader cl.
						 	cls = Class.forName(((ICustomPropertySupplier2)sup).getCustomCompositeName());						 	
						 } else {	
						 cls = sup.getCustomComposite();
						 }
					 }
					 catch (Exception e) {
					 	cls = null;
					 }					 
					
					 // Without a custom composite class, the generic DynamicPropertiesComposite
					 // builds the editor from the supplier. The same fallback is used when
					 // constructing the custom class fails.
					 if ((cls == null))
					 {
					 	bpc = new DynamicPropertiesComposite(settingsComposite, sup, prop, 1);
					 }
					 else  {
						try {
						 	// The custom class must have a public (Composite, int) constructor.
						 	// Its Composite parameter type is resolved through cl so that it
						 	// matches the class cls was loaded against.
						 	Class args[] = {Class.forName("org.eclipse.swt.widgets.Composite", true, cl), int.class};
	
						 	Constructor ctor = 	cls.getConstructor(args);
							 Object objArgs[] = new Object[2];
							 objArgs[0]=settingsComposite;
							 objArgs[1] = new Integer(SWT.NULL);

							bpc = (BasePropertiesComposite) ctor.newInstance(objArgs);
						} catch (Exception e) {
						 	bpc = new DynamicPropertiesComposite(settingsComposite, sup,prop, 1);
						}
					 }
					 bpc.setLayoutData(new GridData(GridData.FILL_BOTH));
					 bpc.addPropertyChangeListener (this);
					 // Entries are keyed by the same class-name string that
					 // renderingRule.getComponentClassName() returns.
					 settingsCompositesMap.put(ci.getClassName(), bpc);
				   }  
			}

			data = new GridData (GridData.FILL_BOTH);
			data.horizontalSpan = 1;
			settingsComposite.setLayoutData (data);

			// spacer labels
			Label spaceLabel = new Label (patternSettingsGroup, SWT.LEFT);
			spaceLabel = new Label (patternSettingsGroup, SWT.LEFT);
			matchesFoundLabel = new Label (patternSettingsGroup, SWT.LEFT);
			matchesFoundLabel.setBackground(this.getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
			matchesFoundLabel.setForeground(this.getShell().getDisplay().getSystemColor(SWT.COLOR_BLACK));
			matchesFoundLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

			container.setTabList (new Control []{screenGroup, patternSettingsGroup});

			updateFromRenderingRule();
			setControl(container);
	}

	private void updateFromRenderingRule() {
		// The captured screen file is the rule's associated screen name plus ".hsc" in the
		// project's captured-screen folder.
		IFolder sourceFolder = project.getFolder(PathFinder.getCapturedScreenFolder());
		IFile screen = sourceFolder.getFile(renderingRule.getAssociatedScreen() + "." +
						  "hsc");
		csComposite.addCSFileSelectionListener(this);
		if (project != null)
			csComposite.updateCapturedScreenList(project);
		// The extension is stripped before selection, so "main.hsc" is selected in the list as
		// "main".
		String csFileName = screen.getName();
		int index = csFileName.lastIndexOf('.');
		if (index != -1)
			csFileName = csFileName.substring(0, index);
		csComposite.setSelectedString(csFileName);
	}

	/**
	 * Creates a label
	 *
	 * @param text
	 * @return Label
	 */
	private Label createLabel(Composite parent, String text) {
    Label label = new Label(parent, SWT.HORIZONTAL);
    label.setText(text);
    return label;
  }


	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
   */
	public void widgetDefaultSelected (SelectionEvent event) {
	}

	public void widgetSelected (SelectionEvent event) {

	}

	/**
	 * Returns null until setVisible has put a BasePropertiesComposite on top of the stack.
	 */
	public Properties getComponentSettings() {
		// Return the settings from the current view
		Properties ret = null;

		if ((stackLayout != null) && (stackLayout.topControl != null) && (stackLayout.topControl instanceof BasePropertiesComposite)) {
			BasePropertiesComposite c = (BasePropertiesComposite) stackLayout.topControl;
			ret =  c.getProperties();
		}

		return ret;
	}

	public void propertyChange (PropertyChangeEvent event) {
		checkPattern();

		// The rule is updated after checkPattern, so the settings stored are the ones just
		// checked.
		renderingRule.setComponentSettings(getComponentSettings());
		if (renderingRule.getComponentClassName().equals("com.ibm.hats.transform.components.InputFieldByPositionPatternComponent")) {
			// The listener is removed while the selection is set from code, so selectionChanged
			// does not run and rewrite the settings from that same selection.
			csComposite.removeHostScreenListener(this);
			Properties settings = getComponentSettings();
			int startRow = CommonScreenFunctions.getSettingProperty_int(settings, "startRow", 1);
			int startCol = CommonScreenFunctions.getSettingProperty_int(settings, "startCol", 1);
			int endRow = CommonScreenFunctions.getSettingProperty_int(settings, "endRow", 1);
			int endCol = CommonScreenFunctions.getSettingProperty_int(settings, "endCol", 1);
			csComposite.setSelection(startRow, startCol, endRow, endCol);
			csComposite.addHostScreenListener(this);
		}
	}

	/**
	 * Method fileChanged.
	 * @param event
	 */
	public void fileChanged(CSFileSelectionEvent event) {
		// The new screen is checked first; the rule then stores the selected file's name without
		// its extension, for example "main.hsc" as "main".
		checkPattern();
		IFile temp = csComposite.getSelectedFile();
		if (temp != null) {
				String csFileName = temp.getName();
				int index = csFileName.lastIndexOf('.');
				if (index != -1)
					csFileName = csFileName.substring(0, index);
				renderingRule.setAssociatedScreen(csFileName);
		}
	}

	private void checkPattern()
	{
		String matchesFound = null;
		// Clears the highlights from the previous check before new matches are added.
		csComposite.getHostScreenComposite().resetPatternMatch();
		HostScreen hostScreen = getHostScreen();
		ConsumableFieldList cfl = new ConsumableFieldList(hostScreen, true, false);
		PatternComponent component = PatternComponent.newInstance(renderingRule.getComponentClassName(),
																						StudioFunctions.createProjectClassLoader(project,this.getClass().getClassLoader()),
																						hostScreen, cfl);
		// Recognition covers the whole screen, from row 1, column 1 to the screen's row and column
		// counts, for example 24 by 80.
		ComponentElement[] elements = component.recognize(new BlockScreenRegion(1, 1, hostScreen.getSizeRows(), hostScreen.getSizeCols()),
																   getComponentSettings());
		// A null result means no match. A non-null result is read as containing at least one
		// PatternMatchComponentElement, and only the first one's dynamic region is copied.
		if (elements != null) {
			BlockScreenRegion searchRegion = (BlockScreenRegion) ((PatternMatchComponentElement)elements[0]).getDynamicRegion();
			dynamicRegion.startCol = searchRegion.startCol;
			dynamicRegion.endCol = searchRegion.endCol;
			dynamicRegion.startRow = searchRegion.startRow;
			dynamicRegion.endRow = searchRegion.endRow;
			//Show the matches in host screen
			for (int i = 0 ; i < elements.length; i++) {
				FieldComponentElement fce = (FieldComponentElement) ((PatternMatchComponentElement)elements[i]).getMatchedElement();
					// Each match is passed with its start position minus one and its length. The
					// last flag is true only for the final element, for example index 2 of three
					// matches.
					csComposite.getHostScreenComposite().addPatternMatch (fce.getStartPos()-1, fce.getLength(), i==elements.length -1);
			}

			setErrorMessage (null, null);

			matchesFound = HatsPlugin.getString("GR_MATCHES_FOUND", "" + elements.length);
		}
		else {
			if (!ignoreErrors)
				matchesFound = HatsPlugin.getString("GR_NO_MATCHES");
		}
		
		if (matchesFound != null) {
			matchesFoundLabel.setText(matchesFound);
			matchesFoundLabel.pack(true);
		}

		// Completion follows the match result alone; canFlipToNextPage returns the same value, so
		// Next is enabled only while a match exists.
		setPageComplete(elements != null);
	}

	public HostScreen getHostScreen() {
		return csComposite.getHostScreenComposite().getHostScreen();
	}

	public boolean canFlipToNextPage() {
    return isPageComplete();
    }

	public void mouseMoved(HostScreenMouseEvent event) {
	}

	public void selectionChanged(HostScreenSelectionEvent event) {
		// Only the by-position input field component reacts to screen selections; all others
		// return at once.
		if (!renderingRule.getComponentClassName().equals("com.ibm.hats.transform.components.InputFieldByPositionPatternComponent"))
			return;

		Properties settings = getComponentSettings();

		// A null event clears the four coordinates to empty strings. Otherwise the selection's
		// bounds are stored as decimal strings, then pushed into the visible composite, re-checked
		// and saved into the rule.
		if (event == null) {
			settings.put("startRow", "");
			settings.put("startCol", "");
			settings.put("endRow", "");
			settings.put("endCol", "");
		}
		else {
			settings.put("startRow", String.valueOf(event.startRow));
			settings.put("startCol", String.valueOf(event.startCol));
			settings.put("endRow", String.valueOf(event.endRow));
			settings.put("endCol", String.valueOf(event.endCol));
		}

		BasePropertiesComposite composite = (BasePropertiesComposite)settingsCompositesMap.get(renderingRule.getComponentClassName());
		composite.setProperties(settings);
		checkPattern();
		renderingRule.setComponentSettings(settings);
	}

	public void selectionCommitted(HostScreenSelectionEvent event) {
	}

}
