/*
 * Lets a user pick a global variable name from an editable drop-down, optionally mark it shared,
 * and give it a non-negative index. The constructors build the widgets through initGUI, then fill
 * the combo through the setGlobalVars overloads, which all end in the String[] version. Callers
 * read the choice back through getGlobalVar, isShared, isIndexed and getIndex. The composite
 * listens to its own widgets. Picking a name resets the index controls and, when a shared map was
 * supplied, sets the shared checkbox from that map. The verify and focus listeners keep the index
 * text parseable.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.HatsPlugin;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SelectGlobalVariableComposite extends ToggleComposite implements SelectionListener, VerifyListener, FocusListener {
  private static final String Copyright = "© Copyright Example Corp. 2007, 2008.";

  private Combo gvListCombo;
  private Button sharedCheck;
  private Button indexedCheck;
  private Text indexedText;
  /**
   * Placeholder shown in the combo when nothing is chosen; variableSelected treats a combo whose
   * trimmed text equals it as no variable.
   */
  public static String UNSET_GLOBAL_VARIABLE = HatsPlugin.getString("(global variable)");

  private String[] globalVars;
  /**
   * Maps a variable name to a Boolean shared flag; names missing from it are treated as not
   * shared.
   */
  private HashMap isSharedVar;
  /**
   * After setGlobalVars, true only when a shared map was given and the shared checkbox exists,
   * which lets combo selection drive the checkbox.
   */
  private boolean sharedVarsInGVList;
  
  public SelectGlobalVariableComposite(Composite parent, int style) {
    // An empty but non-null map means the shared checkbox is created, yet every name reads as not
    // shared.
    this(parent, style, new String[0], new HashMap());
  }
  
  public SelectGlobalVariableComposite(Composite parent, int style, Enumeration globalVars, HashMap isSharedVar) {
    super(parent, style);
    // During construction the flag is true when no map is given, which tells initGUI to leave out
    // the shared checkbox; setGlobalVars then recomputes it as map present and checkbox built.
    sharedVarsInGVList = (isSharedVar == null);
    initGUI(sharedVarsInGVList);
    setGlobalVars(globalVars, isSharedVar);
  }

  public SelectGlobalVariableComposite(Composite parent, int style, String[] globalVars, HashMap isSharedVar) {
    super(parent, style);
    sharedVarsInGVList = (isSharedVar == null);
    initGUI(sharedVarsInGVList);
    setGlobalVars(globalVars, isSharedVar);
  }
  
  public SelectGlobalVariableComposite(Composite parent, int style, List globalVars, HashMap isSharedVar) {
    super(parent, style);
    sharedVarsInGVList = (isSharedVar == null);
    initGUI(sharedVarsInGVList);
    setGlobalVars(globalVars, isSharedVar);
  }

  /**
   * Copies the enumeration into a list, consuming it; every element must be a String or the cast
   * throws ClassCastException.
   */
  public void setGlobalVars(Enumeration globalVars, HashMap isSharedVar) {
    List globalVarList = new ArrayList();
    while (globalVars.hasMoreElements()) {
      globalVarList.add((String)globalVars.nextElement());
    }
    setGlobalVars(globalVarList, isSharedVar);
  }
  
  public void setGlobalVars(List globalVars, HashMap isSharedVar) {
    int numVars = globalVars.size();
    String[] globalVarStrings = new String[numVars];
    for (int i = 0; i < numVars; i++) {
      globalVarStrings[i] = (String)globalVars.get(i);
    }
    setGlobalVars(globalVarStrings, isSharedVar);
  }
  
  public void setGlobalVars(String[] globalVars, HashMap isSharedVar) {
    // A null array leaves the items, the current text and the stored map untouched.
    if (globalVars == null) {
      return; 
    } 
    sharedVarsInGVList = (isSharedVar != null && sharedCheck != null);

    // The current text is kept across the item change even if the new items no longer contain it;
    // blank text falls back to the placeholder.
    String oldComboText = gvListCombo.getText().trim(); 
    gvListCombo.setItems(globalVars);
    
    if (oldComboText.equals("")) {
      gvListCombo.setText(UNSET_GLOBAL_VARIABLE);
    } else {
      gvListCombo.setText(oldComboText);
    }
    
    this.globalVars = globalVars;
    this.isSharedVar = isSharedVar;
  }
  
  public boolean variableSelected() {
    // Blank combo text is not the placeholder, so it counts as selected and getGlobalVar then
    // returns an empty string.
    return !gvListCombo.getText().trim().equals(UNSET_GLOBAL_VARIABLE);
  }
  
  public String getGlobalVar() {
    if (!variableSelected()) {
      return null; 
    } 
    
    return gvListCombo.getText().trim(); 
  }
  
  public void setGlobalVar(String gvName) {
    if (gvName == null) {
      return;
    }
    gvListCombo.setText(gvName);
    
    // Without a shared map and checkbox, only the combo text changes.
    if (!sharedVarsInGVList) {
      return;
    }
    // take care of the shared check box when setting the global variable 
    // name.
    if (isSharedVar == null) {
      sharedCheck.setSelection(false);
      return;
    }
    // Names absent from the map leave the checkbox unchecked; e.g. with a map of {"a"=true}, "a"
    // checks it and "b" clears it.
    Boolean isShared =(Boolean)isSharedVar.get(gvName);
    if (isShared == null) {
      sharedCheck.setSelection(false);
      return;
    }
    sharedCheck.setSelection(isShared.booleanValue());
  }
  
  public void setIndex(int index) {
    // A negative index means not indexed: unchecked, disabled and blank; e.g. 5 checks the box,
    // enables the field and shows "5".
    if (index < 0) {
      indexedCheck.setSelection(false);
      indexedText.setEnabled(false);
      indexedText.setText(""); 
    } else {
      indexedCheck.setSelection(true);
      indexedText.setEnabled(true);
      indexedText.setText("" + index); 
    }
  }
  
  public boolean isShared() {
    return sharedCheck.getSelection();
  }
  
  public boolean isIndexed() {
    return indexedCheck.getSelection();
  }
  
  public int getIndex() {
    // Blank text yields 0, so an indexed field left empty reads as index 0.
    return getIndexFromText(indexedText.getText()).intValue(); 
  }
  
  private void initGUI(boolean sharedVarsInGVList) {
    // Two columns: the combo spans the first row, then the shared checkbox or a filler label sits
    // left and the index controls sit right.
    GridLayout mainLayout = new GridLayout(2, false);
    mainLayout.marginHeight = 0;
    mainLayout.marginWidth = 0;
    this.setLayout(mainLayout);
    
    gvListCombo = new Combo(this, SWT.DROP_DOWN);
    GridData gvListComboData = new GridData();
    gvListComboData.horizontalSpan = 2;
    gvListComboData.widthHint = 150;
    gvListCombo.setLayoutData(gvListComboData);
    
    
    // True here means no shared map was supplied, so only a Label fills the first column.
    if (!sharedVarsInGVList) {
      sharedCheck = new Button(this, SWT.CHECK | SWT.LEFT);
      GridData sharedCheckData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
      sharedCheck.setLayoutData(sharedCheckData);
    } else {
      // no "shared" checkbox here; a label keeps the grid offset.
      new Label(this, SWT.LEFT);
    }
    
    
    Composite indexComposite = new Composite(this, this.getStyle() | SWT.READ_ONLY);
    GridData indexCompositeData = new GridData(GridData.HORIZONTAL_ALIGN_END);
    GridLayout indexCompositeLayout = new GridLayout(2, false);
    indexCompositeLayout.marginHeight = 0;
    indexCompositeLayout.marginWidth = 0;
    indexCompositeLayout.verticalSpacing = 0;
    indexCompositeLayout.horizontalSpacing = 0;
    indexComposite.setLayoutData(indexCompositeData);
    indexComposite.setLayout(indexCompositeLayout);
    
    indexedCheck = new Button(indexComposite, SWT.CHECK | SWT.LEFT);
    indexedText = new Text(indexComposite, SWT.BORDER | SWT.SINGLE);
    GridData indexedTextData = new GridData();
    // The narrow width hint relies on the padding spaces set in setGUIDefaults to size the field.
    indexedTextData.widthHint = 20;
    indexedText.setLayoutData(indexedTextData);
    
    attachListeners();
    setGUIDefaults();
  }
  
  private void attachListeners() {
    // This instance is the listener for every event, and the handlers tell sources apart by
    // comparing event.getSource() with the fields.
    gvListCombo.addSelectionListener(this);
    indexedCheck.addSelectionListener(this);
    indexedText.addVerifyListener(this);
    indexedText.addFocusListener(this);
  }
  
  /**
   * This resets every widget. It also runs from initGUI, so the sharedCheck null case must stay
   * guarded.
   */
  public void setGUIDefaults() {
    gvListCombo.setText(UNSET_GLOBAL_VARIABLE);
    if (sharedCheck != null) {
      sharedCheck.setSelection(false);
      sharedCheck.setText(HatsPlugin.getString("GVSELECT_SHARED"));
    }
    indexedCheck.setSelection(false);
    indexedCheck.setText(HatsPlugin.getString("GVSELECT_INDEX"));
    
    indexedText.setEnabled(false);
    
    // we need some spaces in the text box so it is sized correctly
    indexedText.setText("         ");
  }

  public void widgetSelected(SelectionEvent event) {
    if (event.getSource() == gvListCombo) {
      // Choosing a new name clears and disables the index controls, so an index never carries over
      // from one variable to another.
      String selectedGV = gvListCombo.getText();
      
      indexedText.setText("");
      indexedCheck.setSelection(false);
      indexedText.setEnabled(false);
      
      // only change the settings on the shared checkbox if the component 
      // was created with a list of shared variables.
      if (sharedVarsInGVList) {
        // The lookup uses the untrimmed combo text; a name not in the map unchecks the box.
        Boolean commonSelected = (Boolean)isSharedVar.get(selectedGV);
        if (commonSelected == null) {
          commonSelected = new Boolean(false);
        }
        sharedCheck.setSelection(commonSelected.booleanValue());
      }
      
    } else if (event.getSource() == indexedCheck) {
      boolean indexedSelected = indexedCheck.getSelection();
      // The text field is only editable while the index checkbox is checked.
      indexedText.setEnabled(indexedSelected);
    } 
  }

  public void widgetDefaultSelected(SelectionEvent event) {
    // do nothing
  }

  public void verifyText(VerifyEvent event) {
    if (event.getSource() == indexedText) {
      String originalText = indexedText.getText();
      String newText = "";
      // Builds the text as it would be after the edit by replacing start..end with the inserted
      // text; e.g. "12" with "a" typed at 2 gives "12a" and is refused, while deleting both digits
      // gives "", which parses as 0 and is allowed.
      if (event.start != 0) {
        newText += originalText.substring(0, event.start);
      } 
      newText += event.text; 
      if (event.end != originalText.length()) {
        newText += originalText.substring(event.end, originalText.length());
      } 
      
      event.doit = (getIndexFromText(newText) != null);
    }
  }
  
  public void focusLost(FocusEvent event) {
    if (event.getSource() == indexedText) {
      // Normalizes the field on leaving it: "007" becomes "7", and blank text, including the
      // padding spaces, becomes "0".
      indexedText.setText(getIndexFromText(indexedText.getText()).toString());
    }
  }

  public void focusGained(FocusEvent event) {
    if (event.getSource() == indexedText) {
      String text = indexedText.getText().trim();      
      // Drops the padding spaces from setGUIDefaults so typing starts in an empty field.
      if (text.equals("")) {
        // clear out the indexedText box.
        indexedText.setText(""); 
      }
    }
  }
  
  private Integer getIndexFromText(String text) {
    
    // Blank means 0; negative numbers, non-digits and values outside int range
    // (NumberFormatException) give null, which verifyText uses to refuse an edit.
    if (text.trim().equals("")) {
      return new Integer(0); 
    }
    
    try {
      Integer val = new Integer(text);
      if (val.intValue() < 0) {
        return null; 
      }
      return val;  
    } catch (NumberFormatException e) {
    } 
    return null;
  }

}
