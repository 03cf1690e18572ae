/*
 * Builds an editor with two command sections, screen up and screen down, for the ScreenNavigation
 * held in the navigation field. The constructor stores the navigation before building widgets,
 * because building reads its up and down containers to seed each section. Each section is a
 * ScreenCommandContainerComposite that receives this composite and the one shared hot-key
 * validator. When widgetSelected gets an event from either section, it copies that section's
 * commands back into the navigation and fires an edit property change.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.ScreenCommandContainer;
import com.ibm.hats.common.ScreenNavigation;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.HotKeyUniquenessValidator;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Composite for editing the screen up and screen down navigation commands.
 *
 */
public class NavigationComposite extends BasePropertiesComposite implements SelectionListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.NavigationComposite"; //$NON-NLS-1$
	
	public static String EVENT_ADD = "add";
	public static String EVENT_EDIT = "edit";
	public static String EVENT_REMOVE = "remove";
	/**
	 * Model being edited; it must be set before initGUI runs, and widgetSelected updates it in
	 * place.
	 */
	ScreenNavigation navigation;

	/*
	 * Validators
	 */
	protected HotKeyUniquenessValidator hotKeyValidator = new HotKeyUniquenessValidator();
 
	/*
	 * Composites
	 */
	ScreenCommandContainerComposite up;
	/**
	 * Section widgets, assigned in createScreenCommand from the title key; widgetSelected matches
	 * event sources against them by identity.
	 */
	ScreenCommandContainerComposite down;
	
	public NavigationComposite(Composite parent, int style, ScreenNavigation sn){
		super(parent, style);
		setNavigation(sn);
		initGUI(parent);
	}	
	
	public void setNavigation(ScreenNavigation sn){
		navigation = sn;
	}
	
	public ScreenNavigation getNavigation(){
		return navigation;
	}
	
	public void initGUI(Composite parent){

		// The component area is created on parent rather than on this composite, and both take the
		// parent's background.
		setBackground(parent.getBackground());

		//create the component area
		Composite componentArea = new Composite(parent, SWT.NONE);
		componentArea.setBackground(getBackground());
		GridLayout cAreaLayout = new GridLayout(1,false);
		componentArea.setLayout(cAreaLayout);
		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING);
		componentArea.setLayoutData(gridData);

		//screen up command
		createScreenCommand(componentArea, "Navigation_section_up_label",navigation.getScreenUp());

		//screen down command
		createScreenCommand(componentArea, "Navigation_section_down_label",navigation.getScreenDown());
		
	}
	
	/**
	 * Create a screen command container composite.
	 * 
	 * @param area The parent composite.
	 * @param title A resource key which denotes the title of the composite.
	 * @param sc A ScreenCommandContainer that has already been created.
	 */
	public void createScreenCommand(Composite area, String title, ScreenCommandContainer sc){
		
		Composite comp = new Composite(area,SWT.NONE);
		comp.setBackground(getBackground());
		GridLayout lay = new GridLayout();
		GridData grid = new GridData();
		grid.horizontalSpan = 2;
		comp.setLayoutData(grid);
		comp.setLayout(lay);

		Label titleLabel = new Label(comp, SWT.LEFT);
		GridData gridDataTitle = new GridData();
		titleLabel.setLayoutData(gridDataTitle);
		titleLabel.setText(HatsPlugin.getString(title));
		titleLabel.setBackground(getBackground());

		Composite composite = new Composite(comp, SWT.NONE);
		composite.setBackground(getBackground());
		GridLayout layout = new GridLayout();

		layout.numColumns = 2;
		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		composite.setLayout(layout);
		
		// The resource key picks the field: a key containing "up", such as
		// Navigation_section_up_label, fills up, and one containing "down" fills down. The two
		// checks are independent, so a key with neither word creates no section widget, and one
		// with both would assign both.
		if(title.indexOf("up") != -1){
			// Both sections get this composite and the same hotKeyValidator instance.
			up = new ScreenCommandContainerComposite(composite, SWT.NONE, this, sc, hotKeyValidator);
			up.setBackground(getBackground());
		}
		if(title.indexOf("down") != -1){
			down = new ScreenCommandContainerComposite(composite, SWT.NONE, this, sc, hotKeyValidator);
			down.setBackground(getBackground());
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void widgetSelected(SelectionEvent event) {
		
		Control control = (Control)event.getSource();
		// Only events whose source is one of the two section widgets update the model; any other
		// source skips both branches but still fires the change event.
		if (control == up){
			navigation.setScreenUp(up.getCommands());
		}
		if (control == down){
			navigation.setScreenDown(down.getCommands());
		}
		
		// Old and new values are the same object, since the navigation was changed in place.
		firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, navigation, navigation));
	}

}
