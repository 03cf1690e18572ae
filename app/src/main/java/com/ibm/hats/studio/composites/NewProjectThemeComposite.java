/*
 * Builds an SWT panel with four radio buttons for project themes, a checkbox table of attributes
 * and a read-only description pane, all backed by a shared ProjectThemeDataModel. The constructor
 * creates the widgets, then updateComposite fills the table and checks the current theme's
 * attributes. Choosing a radio button sets the model's current theme and re-checks the table.
 * Toggling a checkbox turns a predefined theme into the custom theme, or turns the custom theme
 * back into a predefined one when its attribute set matches one. Both paths end in
 * fireDialogProperty, which marks a hosting ProjectThemeDialog dirty and notifies registered
 * listeners.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.ProjectThemeConstants;
import com.ibm.hats.studio.dialogs.ProjectThemeDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.model.ProjectThemeDataModel;
import com.ibm.hats.studio.wizards.model.ProjectThemeDataModel.AttributeModel;
import com.ibm.hats.studio.wizards.model.ProjectThemeDataModel.ThemeModel;
import com.ibm.hats.studio.wizards.pages.NewProjectThemePage;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * The class is its own listener for the radio buttons and for the table viewer's check and
 * selection events; createComposite registers it with each widget.
 */
public class NewProjectThemeComposite extends Composite implements SelectionListener, ProjectThemeConstants, ICheckStateListener, ISelectionChangedListener{
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.composites.NewProjectThemeComposite";
	private final static boolean DEBUG = false;
	/* The page or dialog */
	private Object topContainer;
	/**
	 * To store all the theme settings, shared by the wizard and theme manager dialog
	 */
	private ProjectThemeDataModel themeSettings;
	/**
	 * To store all the theme buttons, access instance by name.
	 * --
	 * Key: theme name
	 * Value: theme button instance
	 */
	private Hashtable themesCollection;
	/**
	 * To store all the attributes item instance, access instance by name
	 * --
	 * Key: attribute name
	 * Value: attribute item instance
	 */
	private Hashtable attrsCollection;
	
	/**
	 * Holds one TableItem per attribute, and each item's data is its AttributeModel;
	 * updateComposite rebuilds the items on every call.
	 */
	private Table attributesTable;
	/* attribute description information */
	private Text descText;
	
	private Group themeGroup;
	
	private Composite attributesComposite;
	
	private Button standardButton;
	private Button terminalButton;
	private Button modernButton;
	private Button customButton;
	/* The composite minimum width */
	private int compositeWidth = 600;
	
	/**
	 * Receives the IS_DIRTY property events sent by fireDialogProperty.
	 */
	private ListenerList propChangeListeners = new ListenerList();
	
	/**
	 * createComposite must run before updateComposite, because the update reads the buttons, the
	 * table and the description text that createComposite makes; parent also supplies the
	 * background colour for the inner composites.
	 */
	public NewProjectThemeComposite(Composite parent, Object topContainer, ProjectThemeDataModel settings){
		super(parent,SWT.NONE);
		this.topContainer = topContainer;
		this.themeSettings = settings;
		this.attrsCollection = new Hashtable();
		this.themesCollection = new Hashtable();
		
		createComposite(parent);
		
		updateComposite();		
	}
	
	/*
	 ***********************************
	 *           UI Creating           *
	 ***********************************
	 */	
	private void createComposite(Composite parent){
		// main composite object
		GridData gdNpc = new GridData(GridData.FILL_BOTH);
		// The table column weight and the description width hint are both half of this width, 300
		// each.
		gdNpc.widthHint = compositeWidth;
		
		GridLayout npl = new GridLayout();
		npl.numColumns = 1;
		npl.makeColumnsEqualWidth = false;
		npl.horizontalSpacing = 10;
		npl.verticalSpacing = 15;
		
		setLayout(npl);
		setLayoutData(gdNpc);
		
		// Theme GroupBox
		GridLayout npgl = new GridLayout();
		npgl.numColumns = 1;
		
		themeGroup = new Group(this, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		themeGroup.setLayoutData(gd);
		themeGroup.setBackground(parent.getBackground());
		themeGroup.setLayout(npgl);
		themeGroup.setText(HatsPlugin.getString("PROJECT_THEME_GROUP"));	
		
		// standard theme button
		ThemeModel stradardTheme = themeSettings.getThemeModel("STANDARD_THEME");
		// Each button stores its ThemeModel as widget data; widgetSelected reads it back to learn
		// which theme was chosen.
		standardButton = new Button(themeGroup, SWT.RADIO);
		GridData gdS = new GridData(GridData.FILL_HORIZONTAL);
		standardButton.setLayoutData(gdS);
		standardButton.setText(HatsPlugin.getString(stradardTheme.getNls()));
		standardButton.setData(stradardTheme);
		standardButton.addSelectionListener(this);
		InfopopUtil.setHelp(standardButton, stradardTheme.getInfpop());
		
		// modern theme button
		ThemeModel modernTheme = themeSettings.getThemeModel("MODERN_THEME");
		modernButton = new Button(themeGroup, SWT.RADIO);
		GridData gdS2 = new GridData(GridData.FILL_HORIZONTAL);
		modernButton.setLayoutData(gdS2);
		modernButton.setText(HatsPlugin.getString(modernTheme.getNls()));
		modernButton.setData(modernTheme);
		modernButton.addSelectionListener(this);
		InfopopUtil.setHelp(modernButton, modernTheme.getInfpop());
		
		// terminal theme button
		ThemeModel terminalTheme = themeSettings.getThemeModel("TERMINAL_THEME");
		terminalButton = new Button(themeGroup, SWT.RADIO);
		GridData gdT = new GridData(GridData.FILL_HORIZONTAL);
		terminalButton.setLayoutData(gdT);
		terminalButton.setText(HatsPlugin.getString(terminalTheme.getNls()));
		terminalButton.setData(terminalTheme);
		terminalButton.addSelectionListener(this);
		InfopopUtil.setHelp(terminalButton, terminalTheme.getInfpop());

		// custom theme button
		ThemeModel customTheme = themeSettings.getThemeModel("CUSTOM_THEME");
		customButton = new Button(themeGroup, SWT.RADIO);
		GridData gdC = new GridData(GridData.FILL_HORIZONTAL);
		customButton.setLayoutData(gdC);
		customButton.setText(HatsPlugin.getString(customTheme.getNls()));
		customButton.setData(customTheme);
		customButton.addSelectionListener(this);
		InfopopUtil.setHelp(customButton, customTheme.getInfpop());
		
		// stash the themes button into the collection
		themesCollection.put("STANDARD_THEME", standardButton);
		themesCollection.put("MODERN_THEME", modernButton);
		themesCollection.put("TERMINAL_THEME", terminalButton);
		themesCollection.put("CUSTOM_THEME", customButton);

		// attributes composite
		GridLayout cgl = new GridLayout();
		// Two equal columns: the attribute table on the left and the description on the right.
		cgl.numColumns = 2;
		cgl.makeColumnsEqualWidth = true;
		
		attributesComposite = new Composite(this, SWT.NONE);
		attributesComposite.setLayout(cgl);
		attributesComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		attributesComposite.setBackground(parent.getBackground());
		
		GridLayout ngl = new GridLayout();
		Composite ca1 = new Composite(attributesComposite, SWT.NONE);
		ca1.setLayout(ngl);
		ca1.setLayoutData(new GridData(GridData.FILL_BOTH));
		ca1.setBackground(parent.getBackground());

		GridLayout ngd = new GridLayout();
		Composite ca2 = new Composite(attributesComposite, SWT.NONE);
		ca2.setLayout(ngd);
		ca2.setLayoutData(new GridData(GridData.FILL_BOTH));
		ca2.setBackground(parent.getBackground());
		
		// attribute table label
		Label ctl = new Label(ca1 ,SWT.NONE);
		ctl.setText(HatsPlugin.getString("PROJECT_THEME_ATTRIBUTES"));

		// attribute description label
		Label descl = new Label(ca2 ,SWT.NONE);
		descl.setText(HatsPlugin.getString("PROJECT_THEME_DESCRIPTIONS"));
		
		/* attributes table */
		TableLayout cgll = new TableLayout();
		// The table has a single resizable column, so this weight gives that column the table's
		// full width.
		cgll.addColumnData(new ColumnWeightData(compositeWidth/2, true));
		
		// SWT.CHECK puts a checkbox on every row; these checkboxes are what checkStateChanged
		// reacts to.
		this.attributesTable = new Table(ca1, SWT.BORDER|SWT.V_SCROLL|SWT.FULL_SELECTION|SWT.CHECK);
		this.attributesTable.setLayoutData(new GridData(GridData.FILL_BOTH));
		this.attributesTable.setLayout(cgll);
		
		// The viewer has no content provider; updateComposite creates the items by hand, and the
		// check and selection events carry each item's AttributeModel data.
		CheckboxTableViewer cbtv = new CheckboxTableViewer(this.attributesTable);
		cbtv.addCheckStateListener(this);
		cbtv.addSelectionChangedListener(this);
		
		/* attribute description text */
		GridData ngll = new GridData(GridData.FILL_BOTH);
		ngll.widthHint=compositeWidth / 2;
		descText = new Text(ca2, SWT.BORDER|SWT.WRAP);
		descText.setLayoutData(ngll);
		descText.setEditable(false);
		
		/* only the attribute table composite takes part in tab traversal */
		attributesComposite.setTabList(new Control[]{ca1});
	}
	
	/*
	 ***********************************
	 *           UI Updating           *
	 ***********************************
	 */
	/**
	 * Update the entire widget control
	 */
	public void updateComposite(){
		// Resets the modern button label from getModernNls, which can differ from the label
		// createComposite set from the theme model.
		this.modernButton.setText(HatsPlugin.getString(this.themeSettings.getModernNls())); 
		// get all the attributes
		TreeMap attributes = this.themeSettings.getEntireAttributes();
		// Keys of a TreeMap iterate in sorted order, so table rows follow the sorted attribute
		// keys.
		Set attrSet = attributes.keySet();
		// clear table information
		this.attributesTable.removeAll();
		// clear attrs collection
		this.attrsCollection.clear(); 
		Iterator iter = attrSet.iterator();
		while(iter.hasNext()){
			String key = (String)iter.next();
			AttributeModel attr = (AttributeModel)attributes.get(key);
			// add all the information into the table.
			TableItem item = new TableItem(attributesTable, SWT.CHECK);
			item.setData(attr);
			item.setText(HatsPlugin.getString(attr.getNls()));
			// The index is keyed by attr.getName(), not by the TreeMap key, because
			// updateAttributes and checkStateChanged look items up by model name.
			this.attrsCollection.put(attr.getName(), item);
		}
		
		// set help information
		InfopopUtil.setHelp(this.attributesTable, "com.ibm.hats.doc.hats0152");
		
		/* select the first attribute and show its description */
		attributesTable.setSelection(0);
		// Assumes at least one attribute exists; on an empty table getItem(0) throws.
		AttributeModel attrModel = (AttributeModel)attributesTable.getItem(0).getData();
		this.descText.setText(HatsPlugin.getString(attrModel.getDesc()));
		
		/* select the button of the current theme */
		ThemeModel themeModel = themeSettings.getThemeModel(themeSettings.getCurrentTheme()); 
		// The current theme name must have a button in themesCollection, or the cast result is
		// null and setSelection fails.
		Button themeButton = (Button)themesCollection.get(themeModel.getName());
		themeButton.setSelection(true);
		
		/* check the attributes enabled by the current theme */
		updateAttributes(themeModel);
		
		// Focus moves to the theme group only when the panel sits in the wizard page.
		if(this.topContainer instanceof NewProjectThemePage){
			this.themeGroup.setFocus();
		}
		/* only for debug */
		debugInfo();
	}
	
	/**
	 * check the table items of the attributes enabled by the theme
	 * @param theme
	 */
	private void updateAttributes(ThemeModel theme){
		/* uncheck all attributes */
		int size = this.attributesTable.getItemCount();
		// Clearing every row first keeps checks from a previously shown theme from lingering.
		for(int i=0; i<size; i++){
			TableItem item = this.attributesTable.getItem(i);
			item.setChecked(false);
		}
		
		TreeMap enabledAttributes = theme.getEnabledAttributes();
		Set set = enabledAttributes.keySet();
		Iterator iter = set.iterator();
		while(iter.hasNext()){
			String key = (String)iter.next();
			AttributeModel model = (AttributeModel)enabledAttributes.get(key);
			TableItem item = (TableItem)this.attrsCollection.get(model.getName());
			// An enabled attribute with no table row is skipped rather than failing.
			if(item!=null){
				item.setChecked(true);
			}
		}
	}
	
	/**
	 * When the custom theme is current and its alias differs from the default name, shows the
	 * alias and widens the button to 90% of the table width (a 300-pixel table gives 270);
	 * otherwise it restores the translated custom label.
	 */
	private void updateCustomButtonAliasName(){
		if(themeSettings.getCurrentTheme().equals("CUSTOM_THEME") && !themeSettings.getCustomAliasName().equals("CUSTOM_THEME")){
			String themeTxt = themeSettings.getCustomAliasString(); 
			customButton.setSize((int)(this.attributesTable.getSize().x * 0.9 ), customButton.getSize().y);
			customButton.setText(themeTxt); 			
		}else{
			ThemeModel themeModel = themeSettings.getThemeModel("CUSTOM_THEME");
			customButton.setText(HatsPlugin.getString(themeModel.getNls()));			
		}
	}
	
	/* Widget Selection listener */
	public void widgetSelected(SelectionEvent e) {
		// Only buttons carry a ThemeModel, so other sources skip the theme update but still reach
		// fireDialogProperty.
		if(e.getSource() instanceof Button){
			Button btn = (Button)e.getSource();
			ThemeModel themeModel = (ThemeModel)btn.getData();
			// update current theme			
			this.themeSettings.setCurrentTheme(themeModel.getName());
			// check the attributes enabled by the selected theme
			this.updateAttributes(themeModel);
		}
		// update the dialog attribute for the title.
		fireDialogProperty();

		/* only for debug */
		debugInfo();
	}

	/**
	 * Default selection is ignored; radio buttons are handled in widgetSelected.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/*
	 ***********************************
	 *        Getter and Setter        *
	 ***********************************
	 */
	public Object getTopContainer() {
		return topContainer;
	}

	public void setTopContainer(Object topContainer) {
		this.topContainer = topContainer;
	}
	
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		this.propChangeListeners.add(l);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener l) {
		this.propChangeListeners.remove(l);
	}
	
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		// The listener list returns an array snapshot, so a listener may remove itself during
		// notification without disturbing the loop.
		Object[] array = this.propChangeListeners.getListeners();
		for(int i=0; i<array.length; i++){
			((IPropertyChangeListener)array[i]).propertyChange(e);
		}
	}
	
	/* marks the dialog title as dirty and notifies the listeners */
	private void fireDialogProperty(){
		// In the wizard page nothing happens; only the dialog gets a title prefix and an event.
		if(topContainer instanceof ProjectThemeDialog){
			ProjectThemeDialog dialog = (ProjectThemeDialog)topContainer;
			// When the dialog already reports dirty, the prefix and the event are skipped, so the
			// title does not collect repeated "* " marks.
			if(!dialog.isDirty()){
				String txt = dialog.getShell().getText();
				dialog.getShell().setText("* "+txt);
				firePropertyChangeEvent(new PropertyChangeEvent(this, "IS_DIRTY", null, null));
			}
		}
	}
	
	/**
	 * ICheckStateListener
	 */
	public void checkStateChanged(CheckStateChangedEvent e) {
		// The element is the AttributeModel stored as the toggled item's data.
		AttributeModel attrModel = (AttributeModel)e.getElement();
		TableItem selectedItem = (TableItem)this.attrsCollection.get(attrModel.getName());
		
		if(!themeSettings.getCurrentTheme().equals("CUSTOM_THEME")){
			// only ask user when current theme is not custom
			IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
			// A missing setting (null) counts as "true", so the confirmation appears until the
			// user turns it off.
			String remind = settings.get("IS_REMIND");
			if(remind == null || "true".equals(remind)){
				MessageDialogWithToggle dialog = new MessageDialogWithToggle(this.getShell(), 
					HatsPlugin.getString("PROJECT_THEME_TITLE"), null, 
					HatsPlugin.getString("SWITCH_THEME_MSG"),
					MessageDialog.INFORMATION, 
					new String[]{HatsPlugin.getString("CONTINUE_LABEL"), HatsPlugin.getString("Cancel_button")}, 
					0,
					HatsPlugin.getString("CLOSE_SWITCH_MSG"), 
					false);
				
				// Any result other than the Continue button, including closing the dialog,
				// restores the checkbox and leaves the model unchanged.
				if(dialog.open()%256 != 0){
					selectedItem.setChecked(!e.getChecked());
					return;
				}else{
					selectedItem.setChecked(e.getChecked());
					// put with a boolean stores "true" or "false", which matches the string test
					// above; ticking the toggle stores "false" and later toggles skip the dialog.
					settings.put("IS_REMIND", !dialog.getToggleState());
				}
			}
			// copy the attributes of the current theme
			TreeMap attrModels = (TreeMap)themeSettings.getCurrentThemeModel().getEnabledAttributes().clone();
			
			// the custom theme starts with the attributes of the previous theme
			themeSettings.setCurrentTheme("CUSTOM_THEME");
			// TreeMap.clone is shallow: the AttributeModel objects are shared, but the map is
			// separate, so adding or removing custom attributes leaves the predefined theme's map
			// intact.
			themeSettings.getCurrentThemeModel().setEnabledAttributes(attrModels);
			
			// toggle it here
			if(e.getChecked()){
				// The user's toggle is applied after the copy; for example, if the old theme
				// enabled A and B, unchecking B leaves the custom theme with A.
				themeSettings.addCustomThemeAttribute(attrModel);
			}else{
				themeSettings.removeCustomThemeAttribute(attrModel);
			}
			
			TreeMap themes = themeSettings.getEntireThemes();
			Iterator iter = themes.keySet().iterator();
			while(iter.hasNext()){
				String key = (String)iter.next();
				Button btn = (Button)this.themesCollection.get(key);
				// Each radio is set explicitly because a programmatic setSelection on one SWT
				// radio does not clear its siblings; every theme key in the model needs a button.
				btn.setSelection("CUSTOM_THEME".equals(key));
			}
		}else{
			// can be only current theme is already Custom.
			if(e.getChecked()){
				themeSettings.addCustomThemeAttribute(attrModel);
			}else{
				themeSettings.removeCustomThemeAttribute(attrModel);
			}

			// Any result other than "CUSTOM_THEME" means the edited custom set now matches a
			// predefined theme.
			String matchTheme = themeSettings.findAppliedTheme();
			if(!"CUSTOM_THEME".equals(matchTheme)){
				// if we find we run into one of the predefined themes,
				// we shall back off the operation
				if (!e.getChecked()) {
					// Reverts the toggle on the custom model so it keeps its earlier set; for
					// example, with custom {A} and standard {A,B}, checking B makes standard
					// current while custom stays {A}, and the table's checks already show A and B.
					themeSettings.addCustomThemeAttribute(attrModel);
				}else{
					themeSettings.removeCustomThemeAttribute(attrModel);
				}
				
				// which means it matches one of the inside theme.
				themeSettings.setCurrentTheme(matchTheme);
				TreeMap themes = themeSettings.getEntireThemes();
				Iterator iter = themes.keySet().iterator();
				while(iter.hasNext()){
					String key = (String)iter.next();
					Button btn = (Button)this.themesCollection.get(key);
					// Moves the radio selection to the matched theme, clearing the others
					// explicitly.
					btn.setSelection(matchTheme.equals(key));
				}	
			}
		}
		
		/* update the dialog attribute for the title */
		fireDialogProperty();
		
		/* only for debug */
		debugInfo();
	}

	public void selectionChanged(SelectionChangedEvent e) {
		// Assumes a non-empty selection; getFirstElement on an empty selection gives null and
		// getDesc would fail.
		AttributeModel attrModel = (AttributeModel)((StructuredSelection)e.getSelection()).getFirstElement();
		this.descText.setText(HatsPlugin.getString(attrModel.getDesc()));
	}
	
	/**
	 * Called after every update and theme change; the method body is empty, so these calls have no
	 * effect.
	 */
	private void debugInfo(){
	} 
}
