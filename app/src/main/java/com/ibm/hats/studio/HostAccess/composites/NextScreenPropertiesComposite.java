package com.ibm.hats.studio.HostAccess.composites;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * A panel containing two lists and two buttons. One list contains the Next Screens of a
 * screen. The second list contains all possible Next Screens that can be added. The two
 * buttons allow for moving an item from one list to the other. The Screen Name given when
 * the lists are set is selected in the list of Next Screens.
 */

public class NextScreenPropertiesComposite extends Composite implements SelectionListener {
  private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	
  List        availScreenField;
  List        validScreenField;
  Button      add;
  Button      remove;

  /**
   * The Vectors are the model and the List widgets only mirror them; every change goes to the
   * Vectors first and fillLists then redraws both lists.
   */
  Vector      validScreens    = new Vector();
  Vector      availScreens    = new Vector();

/**
 * Constructor
 * @param parent composite which is the parent of this composite
 */
  public NextScreenPropertiesComposite(Composite parent) {
    super(parent, SWT.NONE);

    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.horizontalSpacing = 0;
    layout.verticalSpacing = 0;
    setLayout(layout);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    setLayoutData(gridData);

    createContentArea();
  }
/**
 * create the contents of the composite.
 */
  private void createContentArea() {
    // create a composite area for the labels, lists and buttons
    Composite composite;
    composite = new Composite(this, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    composite.setLayout(layout);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(gridData);

    Label availLabel = new Label(composite, SWT.LEFT);
    availLabel.setText(HatsPlugin.getString("MacroTree_AvailableScreens")); //$NON-NLS-1$
    new Label(composite, SWT.LEFT);
    Label validLabel = new Label(composite, SWT.LEFT);
    validLabel.setText(HatsPlugin.getString("MacroTree_NextScreens")); //$NON-NLS-1$
		
    availScreenField = new List(composite, SWT.BORDER|SWT.MULTI|SWT.V_SCROLL|SWT.H_SCROLL);
    gridData = new GridData();
    gridData.widthHint = 100;
    gridData.heightHint = 60;
    availScreenField.setLayoutData(gridData);

    Composite buttonArea = new Composite(composite, SWT.NONE);
    buttonArea.setLayout(new GridLayout());
    add = new Button(buttonArea, SWT.PUSH);
    add.setText(HatsPlugin.getString("MacroTree_MoveRight")); //$NON-NLS-1$
    add.addSelectionListener(this);
    remove = new Button(buttonArea, SWT.PUSH);
    remove.setText(HatsPlugin.getString("MacroTree_MoveLeft")); //$NON-NLS-1$
    remove.addSelectionListener(this);

    validScreenField = new List(composite, SWT.BORDER|SWT.MULTI|SWT.V_SCROLL|SWT.H_SCROLL);
    gridData = new GridData();
    gridData.widthHint = 100;
    gridData.heightHint = 60;
    validScreenField.setLayoutData(gridData);
  }
/**
 * populates the lists widgets with values from the vectors.
 */
  public void fillLists() {
    // Each element is shown through toString(), so the Vectors may hold any objects. An empty
    // Vector gives an empty list.
    String[] validItems = new String[validScreens.size()];
    for (int i=0; i<validItems.length; i++) {
	    validItems[i] = validScreens.elementAt(i).toString();
    }
    String[] availItems = new String[availScreens.size()];
    for (int i=0; i<availItems.length; i++) {
	    availItems[i] = availScreens.elementAt(i).toString();
    }
    // setItems replaces the whole content, so any selection in either list is lost on every
    // refill.
    validScreenField.setItems(validItems);
    availScreenField.setItems(availItems);
	}

/**
 * this function will use this composite and populate data entry fields.
 * @param currNextScreens [Vector] contains strings of Next Screen Names
 * @param defaultNextScreen [Vector] contains strings of Screen Names which can be added to the Valid list
 * @param sName [String] name of the screen to select in the list of Next Screens
 */
  public void setValid_AvailScreens(Vector currNextScreens, Vector defaultNextScreen, String sName) {
  	// The clones keep moves made here from changing the caller's Vectors. getCurrNextScreens
  	// returns this clone and not the argument.
  	validScreens = (Vector) currNextScreens.clone();
  	availScreens = (Vector) defaultNextScreen.clone();
  	this.fillLists();
  	// The index comes from the caller's Vector. It lines up with the widget only because the clone
  	// has just been copied from it. If sName is missing, indexOf gives -1, and List.select ignores
  	// an out-of-range index, so nothing is selected.
  	int i = currNextScreens.indexOf(sName);
    validScreenField.select(i);
  }

/**
 * return the values in field.
 * @return Next Screen names.
 */
  public Vector getCurrNextScreens() {
    // This returns the live Vector and not a copy, so later moves in the panel still change what
    // the caller holds.
    return validScreens;
  }

	public void widgetDefaultSelected(SelectionEvent e) {
	  ;
	}
	public void widgetSelected(SelectionEvent e) {
	  if (e.widget == this.add) {
	  	// The selection is read once, before the loop. Refilling inside the loop clears the widget
	  	// selection but does not change the array.
	  	String[] sel = availScreenField.getSelection();
	  	for (int i=0; i<sel.length; i++) {
      // Vector.remove(Object) drops only the first equal entry and add does not check for
      // duplicates. A name that appears twice therefore moves one copy at a time.
      validScreens.add(sel[i]);
      availScreens.remove(sel[i]);
      // The lists are refilled after every item rather than once after the loop. The result is the
      // same either way.
      this.fillLists();
	  	}
    } else if (e.widget == this.remove) {
	  	String[] sel = validScreenField.getSelection();
	  	for (int i=0; i<sel.length; i++) {
      availScreens.add(sel[i]);
      validScreens.remove(sel[i]);
      this.fillLists();
	  	}
    }
	}
}
