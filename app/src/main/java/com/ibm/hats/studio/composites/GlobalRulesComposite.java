package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.AccessibilityHandler;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.perspective.actions.HOpenTerminalAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromHatsProjectAction;
import com.ibm.hats.studio.wizards.NewGlobalRuleWizard;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.util.Util;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class will provide the controls for managing a set of global rules
 */
public class GlobalRulesComposite extends Composite implements SelectionListener, MouseListener, KeyListener, ICheckStateListener {
  public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

  /**
   * FQCN
   */
  public static final String CLASS_NAME = "com.ibm.hats.studio.composites.GlobalRulesComposite";
  
  //All Swt widgets
  private Table table;
  private Button addButton;
  private Button editButton;
  private Button removeButton;
  private Button upButton;
  private Button downButton;
  
  //Button Text
  private String addString = HatsPlugin.getString("TEXT_REPLACE_ADD_BUTTON");
  private static String editString = HatsPlugin.getString("TEXT_REPLACE_EDIT_BUTTON");
  private static String removeString = HatsPlugin.getString("TEXT_REPLACE_REMOVE_BUTTON");
  private static String upString = HatsPlugin.getString("Up_action_button");
  private static String downString = HatsPlugin.getString("Down_action_button");

  //The project containing the global rules set
  private IProject project = null;
  
  //The global rules set
  private RenderingRuleSet set;
  
  //Whether or not global rules set is in a Biditerminal session.  Used to open the appropriate wizard.
  private boolean isbidisession = false;
  
  //List of property change listeners
  private ListenerList propChangeListeners = new ListenerList();
  
  /**
   * Indicates that the set of global rule has changed
   */
  public static final String PROP_GLOBAL_RULES_CHANGE = "globalRulesChange";
  
  /**
   * Keeps track of the associated screen capture in a mainframe source session by default when a global rule is added.
   * 
   */
  private String defaultAssociatedScreenCapture = null;
  
  //Width of table within page.
  private static final int TABLE_WIDTH = 420;
  
  /**
   * Left-to-right embedding mark prefixed to fragments in right-to-left shells
   */
  private static final String LRE = "\u202a";
  
  /**
  * Constructor.  The "set" must be set programmatically.
  * 
  * @param parent The parent of the table this composite creates
  */
  public GlobalRulesComposite(Composite parent, IProject project, boolean isBidi, String defaultAssociatedScreenCapture, String instructions) {
    super(parent, SWT.NONE);
    
    //Set whether or not this global rule set is from a Biditerminal session.
    isbidisession = isBidi;
    
    //Set project
    setProject(project);
    
    //Set the associated screen capture in a mainframe source session by default.
    this.defaultAssociatedScreenCapture = defaultAssociatedScreenCapture;
    
    //Set some GridData
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    setLayout(layout);
    // The constant is the combined GridData style bits, used as given.
    setLayoutData(new GridData(1811));
    
    //Instructional label
    if (instructions != null) {
      Label label = new Label(this, SWT.WRAP | SWT.HORIZONTAL);
      label.setText(instructions);
      GridData data = new GridData();
      data.horizontalSpan = 2;
      //Explicitly set the size so it doesn't get wider than the table below.
      data.widthHint = TABLE_WIDTH;
      label.setLayoutData(data);
    }
    
    //Add the table and, to its right, buttons to add, edit, remove and reorder rules
    createTable(this);
    table.addSelectionListener(this);
    table.addMouseListener(this);
    table.addKeyListener(this);
    Composite buttonContainer = new Composite(this, SWT.NONE);
    GridLayout g = new GridLayout();
    g.numColumns = 1;
    g.verticalSpacing = 5;
    g.marginHeight = 0;
    buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
    buttonContainer.setLayout(g);
    // Buttons are flat when the composite sits inside an editor.
    boolean inEditor = StudioFunctions.isCompositeInEditor(this);
    addButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
    addButton.setText(HatsPlugin.getString("TEXT_REPLACE_ADD_BUTTON"));
    addButton.addSelectionListener(this);
    addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats1317");
    editButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
    editButton.setText(HatsPlugin.getString("TEXT_REPLACE_EDIT_BUTTON"));
    editButton.setEnabled(false);
    editButton.addSelectionListener(this);
    editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats1318");
    removeButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
    removeButton.setText(HatsPlugin.getString("TEXT_REPLACE_REMOVE_BUTTON"));
    removeButton.setEnabled(false);
    removeButton.addSelectionListener(this);
    removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats1319");
    //Strut
    Label l = new Label(buttonContainer, SWT.HORIZONTAL);
    // An empty label adds a gap between the add, edit, remove group and the up, down group.
    l.setText("");
    upButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
    upButton.setText(HatsPlugin.getString("Up_action_button"));
    upButton.setEnabled(false);
    upButton.addSelectionListener(this);
    upButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    InfopopUtil.setHelp(upButton, "com.ibm.hats.doc.hats1320");
    downButton = new Button(buttonContainer, inEditor ? SWT.FLAT : SWT.NONE);
    downButton.setText(HatsPlugin.getString("Down_action_button"));
    downButton.setEnabled(false);
    downButton.addSelectionListener(this);
    downButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    InfopopUtil.setHelp(downButton, "com.ibm.hats.doc.hats1323");
    setButtonStates();
    setBackground(parent.getBackground());
    disableMnemonics();    
  }
  
  /**
   * Handle SelectionEvents
   * @param e SelectionEvent
   */
  public void widgetDefaultSelected(SelectionEvent e) {
    if (e.getSource() == table)
      editPressed();
  }
  
  /**
   * Handle SelectionEvents
   * @param e SelectionEvent
   */
  public void widgetSelected(SelectionEvent e) {
    if (e.getSource() == addButton)
      addPressed();
    else if (e.getSource() == editButton)
      editPressed();
    else if (e.getSource() == removeButton)
      removePressed();
    else if (e.getSource() == table)
      setButtonStates();
    else if (e.getSource() == upButton)
      upPressed();
    else if (e.getSource() == downButton)
      downPressed();
  }
  
  /**
   * Handle MouseEvents
   * @param e MouseEvent
   */
  public void mouseUp(MouseEvent e) {
  }
  
  /**
   * Handle MouseEvents
   * @param e MouseEvent
   */
  public void mouseDown(MouseEvent e) {
  }
  
  /**
   * Handle MouseEvents
   * @param e MouseEvent
   */
  public void mouseDoubleClick(MouseEvent e) {
    if (e.getSource().equals(table)) {
      // A double click on empty table space adds a rule; a double click on a row reaches
      // editPressed through widgetDefaultSelected.
      if (table.getItem(new Point(e.x, e.y)) == null) {
        addPressed();
      }
    }
  }
  
  /**
   * Handle KeyEvents
   * @param e KeyEvent
   */
  public void keyPressed(KeyEvent e) {
    // Delete removes the selected rule only while the remove button is enabled, that is, while a
    // row is selected.
    if (removeButton.isEnabled())
      if (e.character == SWT.DEL)
        removePressed();
  }
  
  /**
   * Handle key released
   * @param e KeyEvent
   */
  public void keyReleased(KeyEvent e) {
    
  }
  
  /**
   * Creates the Table
   * @param parent Composite to place the Table in
   */
  private void createTable(Composite parent) {
    table = new Table(parent, SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER | SWT.CHECK);
    TableLayout layout = new TableLayout();
    table.setLinesVisible(true);
    table.setHeaderVisible(true);
    table.setLayout(layout);
    TableColumn column1 = new TableColumn(table, SWT.NONE);
    column1.setText(HatsPlugin.getString("GRC_COLUMN_NAME"));
    layout.addColumnData(new ColumnWeightData(60, true));
    TableColumn column2 = new TableColumn(table, SWT.NONE);
    column2.setText(HatsPlugin.getString("GRC_COLUMN_DESC"));
    layout.addColumnData(new ColumnWeightData(100, true));
    TableColumn column3 = new TableColumn(table, SWT.NONE);
    column3.setText(HatsPlugin.getString("GRC_COLUMN_FRAG"));
    layout.addColumnData(new ColumnWeightData(100, true));   
    GridData gridData = new GridData(GridData.FILL_VERTICAL);
    gridData.horizontalAlignment = GridData.FILL;
    gridData.heightHint = 260;
    gridData.widthHint = TABLE_WIDTH;
    table.setLayoutData(gridData);
    // The viewer is used only to report check changes; its elements are the RenderingRule objects
    // stored with setData on each row.
    CheckboxTableViewer viewer = new CheckboxTableViewer(table);
    viewer.addCheckStateListener(this);
  }
  
  /**
   * Set the states of the remove, edit, up and down buttons
   */
  private void setButtonStates() {
    // getSelectionIndex returns -1 when nothing is selected, which disables every button but add.
    int index = table.getSelectionIndex();
    removeButton.setEnabled(index > -1);
    editButton.setEnabled(removeButton.getEnabled());
    //disable downButton if selected item is last item in list
    if (index != -1 && index < (table.getItemCount() - 1))
    	downButton.setEnabled(true);
    else
    	downButton.setEnabled(false);
    //disable upButton if selected item is first item in list
    if (index > 0)
    	upButton.setEnabled(true);
    else
    	upButton.setEnabled(false);
  }
  
  /**
   * Set the background color of this composite
   * @param c The color to set to
   */
  public void setBackground(Color c) {
     super.setBackground(c);
     Control controls[] = getChildren();
     for (int i = 0; i < controls.length; i++) {
       // The table keeps its own background; only child composites and labels take the new color.
       if ((controls[i] instanceof Composite || controls[i] instanceof Label) && controls[i] != table)
         controls[i].setBackground(c);
     }
  }  
  
  /**
   * Handle the add button being pressed
   */
  private void addPressed(){
	// Adding or editing needs at least one captured screen; with none, the user is offered to open
	// a terminal instead, and no wizard is shown.
	if (StudioFunctions.getCapturedScreens(project).size() == 0) {
		if (MessageDialog.openQuestion(getShell(), HatsPlugin.getString("No_Screens_Title"), HatsPlugin.getString("GRC_ADD_NO_SCREENS"))) {
			HOpenTerminalAction action = new OpenTerminalFromHatsProjectAction(project);
			action.run();
		}
	} else {
	    try {
	      NewGlobalRuleWizard wizard = new NewGlobalRuleWizard(null,set,project,isbidisession, defaultAssociatedScreenCapture);
	      WizardDialog dialog = new WizardDialog(getShell(), wizard);
	      if (dialog.open() == WizardDialog.OK) {
	        RenderingRule globalRule = wizard.getGlobalRule();
	        // The new row is appended at the end, matching set.add, which also appends.
	        TableItem item = new TableItem(table, SWT.NONE, table.getItemCount());
	        item.setChecked(globalRule.isEnabled());
	        item.setText(0, globalRule.getName());
	        String fragment = globalRule.getTransformationFragment();
	        // In a right-to-left shell the fragment is prefixed with a left-to-right embedding
	        // mark so it is laid out left to right.
	        if ((getShell().getStyle() & SWT.RIGHT_TO_LEFT) != 0)
	            fragment = LRE + fragment;
	        // In a bidi locale, description and fragment are passed through TextProcessor with the
	        // path delimiters so path-like text keeps its order.
	        if (StudioFunctions.isBidiLocale()) {
	          item.setText(1, TextProcessor.process(Util.getDisplayableString(globalRule.getDescription()), StudioFunctions.PATH_DELIMITERS));
	          item.setText(2, TextProcessor.process(fragment, StudioFunctions.PATH_DELIMITERS));
	        }
	        else {
	          item.setText(1, Util.getDisplayableString(globalRule.getDescription()));
	          item.setText(2, fragment);
	        }
	        item.setData(globalRule);        
	        set.add(globalRule);
	        // The event carries no old or new value; listeners must read the set again through
	        // getGlobalRulesSet.
	        firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_GLOBAL_RULES_CHANGE, null, null));
	        setButtonStates();
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	}
  }
  
  /**
   * Handle the edit button being pressed
   */
  private void editPressed(){
	if (StudioFunctions.getCapturedScreens(project).size() == 0) {
		if (MessageDialog.openQuestion(getShell(), HatsPlugin.getString("No_Screens_Title"), HatsPlugin.getString("GRC_EDIT_NO_SCREENS"))) {
			HOpenTerminalAction action = new OpenTerminalFromHatsProjectAction(project);
			action.run();
		}
	} else {
	    int index = table.getSelectionIndex();
	    // The rule is read from the set at the position of the rule stored in the selected row.
	    int setIndex = getSetIndex(index);
	    RenderingRule renderingItem = (RenderingRule) set.get(setIndex);
	    TableItem item = table.getItem(index);
	    // The wizard works on clones of the rule and the set, so cancelling leaves both untouched;
	    // the result is written back only on OK.
	    NewGlobalRuleWizard wizard = new NewGlobalRuleWizard((RenderingRule) renderingItem.clone(), (RenderingRuleSet) set.clone(),project,isbidisession, getDefaultAssociatedScreenCapture());
	    WizardDialog dialog = new WizardDialog(getShell(), wizard);
	    if (dialog.open() == WizardDialog.OK) {
	      RenderingRule globalRule = wizard.getGlobalRule();
	      item.setChecked(globalRule.isEnabled());
	      item.setText(0, globalRule.getName());
	      String fragment = globalRule.getTransformationFragment();
	      if ((getShell().getStyle() & SWT.RIGHT_TO_LEFT) != 0)
	          fragment = LRE + fragment;
	      if (StudioFunctions.isBidiLocale()) {
	    	item.setText(1, TextProcessor.process(Util.getDisplayableString(globalRule.getDescription()), StudioFunctions.PATH_DELIMITERS));
		    item.setText(2, TextProcessor.process(fragment, StudioFunctions.PATH_DELIMITERS));
		  }
		  else {
		    item.setText(1, Util.getDisplayableString(globalRule.getDescription()));
		    item.setText(2, fragment);
		  }
	      item.setData(globalRule);
	      // Replaces the rule at the same position so the rule order in the set is kept.
	      set.set(setIndex,globalRule);
	      firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_GLOBAL_RULES_CHANGE, null, null));
	      setButtonStates();
	    } 
	}
  }

  /**
   * Handle the remove button being pressed
   */
  private void removePressed() {
    int index = table.getSelectionIndex();
    int setIndex = getSetIndex(index);
    // The row is removed before reselecting so the next rule slides into the same index; when the
    // last row is removed there is nothing at that index and the selection is left empty.
    table.remove(index);
    if (index < table.getItemCount()) {
      table.setSelection(index);
    }
    // The matching set entry is removed only after the table row.
    set.remove(setIndex);
    setButtonStates();
    firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_GLOBAL_RULES_CHANGE, null, null));
  }
  
  /**
   * Handle the up button being pressed
   */
  private void upPressed() {
    int index = table.getSelectionIndex();
    // Only reachable when the up button is enabled, which setButtonStates allows only for index >
    // 0, so index-1 is never negative.
    swapItems(index-1, index);
    table.setSelection(index-1);
    setButtonStates();
    firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_GLOBAL_RULES_CHANGE, null, null));
  }
  
  /**
   * Handle the down button being pressed
   */
  private void downPressed() {
    int index = table.getSelectionIndex();
    // Only reachable when the down button is enabled, which needs index < itemCount - 1, so
    // index+1 always names an existing row.
    swapItems(index, index+1);
    table.setSelection(index+1);
    setButtonStates();
    firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_GLOBAL_RULES_CHANGE, null, null));
  }
  
  /**
   * Swap two items in the table and in the set
   * @param first The first index
   * @param second the second index
   */
  private void swapItems(int first, int second) {
    // The rules are swapped in the set first; the check state and data of each row then come from
    // the swapped rules, while the three text columns are swapped as already rendered, so bidi
    // processing and the LRE prefix are not redone.
    int setFirst = getSetIndex(first);
    int setSecond = getSetIndex(second);
    RenderingRule setA = (RenderingRule)set.get(setFirst);
    RenderingRule setB = (RenderingRule)set.get(setSecond);
    set.set(setFirst,setB);
    set.set(setSecond,setA);
    TableItem tableA = table.getItem(first);
    TableItem tableB = table.getItem(second);
    // Row A's texts are saved before they are overwritten with row B's.
    String temp1 = tableA.getText(0);
    String temp2 = tableA.getText(1);
    String temp3 = tableA.getText(2);
    tableA.setChecked(setB.isEnabled());
    tableA.setText(0,tableB.getText(0));
    tableA.setText(1,tableB.getText(1));
    tableA.setText(2,tableB.getText(2));
    tableA.setData(setB);
    tableB.setChecked(setA.isEnabled());
    tableB.setText(0,temp1);
    tableB.setText(1,temp2);
    tableB.setText(2,temp3);
    tableB.setData(setA);
  }
  
  /**
   * Return the set index of the rule shown in a table row
   * @param tableIndex The table row index
   * @return The set index, or -1 if not found
   */
  private int getSetIndex(int tableIndex) {
    Object rule = table.getItem(tableIndex).getData();
    int i = 0;
    for (Iterator it = set.iterator(); it.hasNext(); i++) {
      if (it.next() == rule)
        return i;
    }
    return -1;
  }
  
  /**
   * Add a property change listener
   * @param l The listener to add
   */
  public void addPropertyChangeListener(IPropertyChangeListener l) {
    propChangeListeners.add(l);
  }
  
  /**
   * Remove a property change listener
   * @param l The listener
   */
  public void removePropertyChangeListener(IPropertyChangeListener l) {
    propChangeListeners.remove(l);
  }
  
  /**
   * Fire a PropertyChangeEvent to the listeners
   * @param e The PropertyChangeEvent to fire
   */
  private void firePropertyChangeEvent(final PropertyChangeEvent e) {
    // Listeners are copied to an array first, so a listener may add or remove listeners while the
    // event is being delivered.
    Object[] array = propChangeListeners.getListeners();
    for (int i=0;i<array.length;i++) {
      IPropertyChangeListener listener = (IPropertyChangeListener) array[i];
      listener.propertyChange(e);
    }     
  }
  
  /**
   * Handle the check state changing
   * @param e The check state changed event
   */
  public void checkStateChanged(CheckStateChangedEvent e) {
    boolean checked = e.getChecked();
    // The element is the rule stored in the row's data, so the enabled flag is changed on the rule
    // in the set directly.
    RenderingRule item = (RenderingRule) e.getElement();
    item.setEnabled(checked);
    firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_GLOBAL_RULES_CHANGE, null, null));
  }
  
  /**
   * Set the project associated with this composite
   * @param project The project
   */
  public void setProject(IProject project) {
    this.project = project;
  }
  
  /**
   * Set the global rule set within this composite
   * @param set The set
   */
  public void setGlobalRulesSet(RenderingRuleSet set) {
    this.set = set;
    // Rows are always cleared, even when the new set is null; add, edit, remove and reorder all
    // require a non-null set.
    table.removeAll();
    if (set == null)
      return;
	CWRegistry reg=HatsResourceCache.getComponentWidgetRegistry(project);
    Iterator lister = set.iterator();
    while (lister.hasNext()) {
      RenderingRule globalRule = (RenderingRule) lister.next();
      TableItem item = new TableItem(table, SWT.NONE);
	  // rules whose component is not registered are not shown
	  ComponentInfo ci = reg.getComponentInfo(globalRule.getComponentClassName());
	  if (ci==null)
	  {
		// The item is created before the registry check so it can be dropped again; table rows
		// and set entries may then differ by index, so rows are mapped to set entries through
		// the rule stored in each row.
		table.remove(table.indexOf(item));
		continue;
	  }
      item.setChecked(globalRule.isEnabled());
      item.setText(0, globalRule.getName());
      String fragment = globalRule.getTransformationFragment();
      if ((getShell().getStyle() & SWT.RIGHT_TO_LEFT) != 0)
          fragment = LRE + fragment;
      if (StudioFunctions.isBidiLocale()) {
    	item.setText(1, TextProcessor.process(Util.getDisplayableString(globalRule.getDescription()), StudioFunctions.PATH_DELIMITERS));
    	item.setText(2, TextProcessor.process(fragment, StudioFunctions.PATH_DELIMITERS));
	  }
      else {
        item.setText(1, Util.getDisplayableString(globalRule.getDescription()));
        item.setText(2, fragment);
      }
      item.setData(globalRule);
    }
  }
  
  /**
   * Return the set of global rules within this composite
   * @return The set
   */
  public RenderingRuleSet getGlobalRulesSet() {
    return set;
  }

  /**
   * Return the project associated with this composite
   * @return The project
   */
  public IProject getProject() {
    return project;
  }
  
  /**
   * Disable mnemonics on buttons
   */
  public void disableMnemonics() {
    addButton.setText(AccessibilityHandler.disableMnemonic(addString));
    editButton.setText(AccessibilityHandler.disableMnemonic(editString));
    removeButton.setText(AccessibilityHandler.disableMnemonic(removeString));
    upButton.setText(AccessibilityHandler.disableMnemonic(upString));
    downButton.setText(AccessibilityHandler.disableMnemonic(downString));
  }
  
  /**
   * Set focus to this composite
   */
  public boolean setFocus() {
    // Labels with mnemonics are restored on focus; disableMnemonics strips them while the
    // composite is not focused.
    addButton.setText(addString);
    editButton.setText(editString);
    removeButton.setText(removeString);
    upButton.setText(upString);
    downButton.setText(downString);
    setButtonStates();
    // With no rules, focus goes to the add button, since an empty table offers nothing to select.
    if (table.getItemCount()==0)
      return addButton.setFocus();
    return table.setFocus();
  }

  /**
   * Return the default screen capture selected in a mainframe source session.
   * @return The default selected screen capture.
   */
  public String getDefaultAssociatedScreenCapture() {
    return defaultAssociatedScreenCapture;
  }

  /**
   * Set the default screen capture in a mainframe source session to be shown in the wizard.
   * @param defaultAssociatedScreenCapture The default screen capture to be selected when opening the wizard.
   */
  public void setDefaultAssociatedScreenCapture(String defaultAssociatedScreenCapture) {
    this.defaultAssociatedScreenCapture = defaultAssociatedScreenCapture;
  }
}
