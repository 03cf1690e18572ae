/*
 * Editor panel for a remove action on global variables. Five radio buttons choose whether to
 * remove one local variable, one shared variable, all local, all shared, or all. Two combos take
 * the variable name for the single-variable modes. The combos are filled from the project's global
 * variables, split by shared flag and sorted. setAction pushes a RemoveAction's type and name into
 * the widgets, and callers read the choice back through getRemoveType, getVarName and isShared.
 * Radio selections flow through widgetSelected into enableFields, which keeps only the combo for
 * the selected mode enabled; getVarName relies on that enabled state.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.GVItem;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.RemoveAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.gv.GVManager;
import com.ibm.hats.studio.wizards.pages.ActionDefinePage;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class RemoveActionComposite
  extends HActionComposite
  implements SelectionListener
{
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.RemoveActionComposite";
    private static final String EMPTY_STRING_CONSTANT = "";
    
    /**
     * Lists non-shared variable names, while sharedNameCombo lists shared ones; both are editable,
     * so a name not in the list can be typed.
     */
    private Combo localNameCombo;
    private Combo sharedNameCombo;
    private Button removeOneLocalButton;
    private Button removeOneSharedButton;
    private Button removeAllLocalButton;
    private Button removeAllSharedButton;
    private Button removeAllButton;

    /**
     * Project whose global variables fill the combos.
     */
    private IProject project;
    
    
    /**
     * Defaults to a scrollable composite style.
     */
    public RemoveActionComposite(Composite parent, IProject project) {
      super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
      this.project = project;
      initGUI();
      // The RemoveAction is created after the widgets and acts as the model until setAction
      // replaces it.
      myAction = new RemoveAction();
    }

    public RemoveActionComposite(Composite parent, int style, IProject project) {
      super(parent, style);
      this.project = project;
      initGUI();
      myAction = new RemoveAction();
    }

    /**
     * Two-column layout: a wrapped instruction label across both columns, the radio buttons on the
     * left and the name combos on the right.
     */
    private void initGUI() {
      // Main layout
      GridLayout mainLayout = new GridLayout();
      mainLayout.marginHeight = 0;
      mainLayout.marginWidth = 0;
      mainLayout.numColumns = 2;
      mainLayout.makeColumnsEqualWidth = false;
      setLayout(mainLayout);

      // Instructions label
      Label instructionLabel = new Label(this, SWT.WRAP);
      instructionLabel.setText(HatsPlugin.getString("Remove_action_text"));
      GridData gridData = new GridData();
      gridData.horizontalSpan = 2;
      // The width hint gives the wrapping label a fixed width; without it a SWT.WRAP label is laid
      // out at its full unwrapped length.
      gridData.widthHint = 400;
      instructionLabel.setLayoutData(gridData);

      // Remove operations buttons composite
      Composite buttonComposite = new Composite(this, SWT.NONE);
      GridData gridDataButtons = new GridData(GridData.FILL_VERTICAL);
      buttonComposite.setLayoutData(gridDataButtons);
      
      GridLayout buttonLayout = new GridLayout();
      buttonLayout.marginHeight = 10;
      buttonLayout.marginWidth = 0;
      buttonLayout.makeColumnsEqualWidth = false;
      buttonLayout.numColumns = 1;
      buttonLayout.horizontalSpacing = 4;
      buttonLayout.verticalSpacing = 12;
      buttonComposite.setLayout(buttonLayout);

      // Buttons
      removeOneLocalButton = new Button(buttonComposite, SWT.RADIO | SWT.LEFT);
      removeOneLocalButton.setText(HatsPlugin
          .getString("Remove_action_one_local"));
      removeOneLocalButton.addSelectionListener(this);
      removeOneLocalButton.setLayoutData(new GridData());
      InfopopUtil.setHelp(removeOneLocalButton, "com.ibm.hats.doc.hats2959");

      removeOneSharedButton = new Button(buttonComposite, SWT.RADIO | SWT.LEFT);
      removeOneSharedButton.setText(HatsPlugin
          .getString("Remove_action_one_shared"));
      removeOneSharedButton.addSelectionListener(this);
      removeOneSharedButton.setLayoutData(new GridData());
      InfopopUtil.setHelp(removeOneSharedButton, "com.ibm.hats.doc.hats2961");

      removeAllLocalButton = new Button(buttonComposite, SWT.RADIO | SWT.LEFT);
      removeAllLocalButton.setText(HatsPlugin
          .getString("Remove_action_all_local"));
      removeAllLocalButton.addSelectionListener(this);
      removeAllLocalButton.setLayoutData(new GridData());
      InfopopUtil.setHelp(removeAllLocalButton, "com.ibm.hats.doc.hats2963");

      removeAllSharedButton = new Button(buttonComposite, SWT.RADIO | SWT.LEFT);
      removeAllSharedButton.setText(HatsPlugin
          .getString("Remove_action_all_shared"));
      removeAllSharedButton.addSelectionListener(this);
      removeAllSharedButton.setLayoutData(new GridData());
      InfopopUtil.setHelp(removeAllSharedButton, "com.ibm.hats.doc.hats2964");

      removeAllButton = new Button(buttonComposite, SWT.RADIO | SWT.LEFT);
      removeAllButton.setText(HatsPlugin
          .getString("Remove_action_all"));
      removeAllButton.addSelectionListener(this);
      removeAllButton.setLayoutData(new GridData());
      InfopopUtil.setHelp(removeAllButton, "com.ibm.hats.doc.hats2965");

      // Name combo boxes composite
      Composite fieldComposite = new Composite(this, SWT.NONE);
      GridData gridDataField = new GridData(GridData.FILL_BOTH);
      fieldComposite.setLayoutData(gridDataField);
      
      GridLayout fieldLayout = new GridLayout();
      fieldLayout.numColumns = 1;
      fieldLayout.horizontalSpacing = 4;
      fieldLayout.verticalSpacing = 7;
      fieldLayout.marginWidth = 0;
      fieldLayout.marginHeight = 7;
      fieldComposite.setLayout(fieldLayout);
      
      // Combo fields
      localNameCombo = new Combo(fieldComposite, SWT.DROP_DOWN | SWT.UP | SWT.LEFT);
      gridData = new GridData();
      gridData.widthHint = 200;
      localNameCombo.setLayoutData(gridData);
      InfopopUtil.setHelp(localNameCombo, "com.ibm.hats.doc.hats2960");
      
      sharedNameCombo = new Combo(fieldComposite, SWT.DROP_DOWN | SWT.UP | SWT.LEFT);
      gridData = new GridData();
      gridData.widthHint = 200;
      sharedNameCombo.setLayoutData(gridData);
      InfopopUtil.setHelp(sharedNameCombo, "com.ibm.hats.doc.hats2962");

      // Finalize UI initialization
      removeOneLocalButton.setSelection(true);
      enableFields();
    }

    /**
     * Rebuilds both combo lists from GVManager in two passes: the first counts local and shared
     * items to size the arrays, the second fills them. Each array is sorted before it is set. For
     * example, items b (local), a (shared) and c (local) give local [b, c] and shared [a].
     */
    public void setVerboseGlobalVariableArrays() {
      // Read the global variables
      List list = GVManager.getManager().getGlobalVariables(project);
      
      int size = list.size();
      
      int localCount = 0;
      int sharedCount = 0;
      for (int i = 0; i < size; i++) {
        if (((GVItem) list.get(i)).isShared())
          sharedCount++;
        else
          localCount++;
      }

      String[] localgvs = new String[localCount];
      String[] sharedgvs = new String[sharedCount];
      int localIndex = 0;
      int sharedIndex = 0;
      for (int i = 0; i < size; i++) {
        String name = ((GVItem) list.get(i)).getName();
        boolean isShared = ((GVItem) list.get(i)).isShared();
        if (isShared) {
          sharedgvs[sharedIndex] = name;
          sharedIndex++;
        } else {
          localgvs[localIndex] = name;
          localIndex++;
        }
      }

      // An empty group clears its combo, so names left from an earlier call don't remain.
      if (localgvs.length > 0) {
        Arrays.sort(localgvs);
        localNameCombo.setItems(localgvs);
      } else
        localNameCombo.removeAll();
      if (sharedgvs.length > 0) {
        Arrays.sort(sharedgvs);
        sharedNameCombo.setItems(sharedgvs);
      } else
        sharedNameCombo.removeAll();

    }

    /**
     * Loads an existing action into the widgets. The type is matched case-insensitively against
     * the five mode strings; a null or unknown type leaves the radio buttons as they were.
     */
    public void setAction(HAction action) {
      myAction = action;
      String type = ((RemoveAction) myAction).getRemoveTypeProperty();
      String name = ((RemoveAction) myAction).getNameProperty();
      // All five radio buttons are set explicitly because setSelection does not clear the other
      // buttons of a radio group.
      if (type != null && type.equalsIgnoreCase("oneLocal")) {
        removeOneLocalButton.setSelection(true);
        removeOneSharedButton.setSelection(false);
        removeAllLocalButton.setSelection(false);
        removeAllSharedButton.setSelection(false);
        removeAllButton.setSelection(false);
        // The name is matched exactly against the combo items. If no item matches, it is written
        // as free text, so a name missing from the current variable list is still shown.
        localNameCombo.clearSelection();
        int count = localNameCombo.getItemCount();
        for (int i=0; i < count; i++) {
          if (localNameCombo.getItem(i).equals(name)) {
            localNameCombo.select(i);
            break;
          }
        }
        if (localNameCombo.getSelectionIndex() == -1) {
          localNameCombo.setText(name);
        }
      } else if (type != null && type.equalsIgnoreCase("oneShared")) {
        removeOneLocalButton.setSelection(false);
        removeOneSharedButton.setSelection(true);
        removeAllLocalButton.setSelection(false);
        removeAllSharedButton.setSelection(false);
        removeAllButton.setSelection(false);
        sharedNameCombo.clearSelection();
        int count = sharedNameCombo.getItemCount();
        for (int i=0; i < count; i++) {
          if (sharedNameCombo.getItem(i).equals(name)) {
            sharedNameCombo.select(i);
            break;
          }
        }
        if (sharedNameCombo.getSelectionIndex() == -1) {
          sharedNameCombo.setText(name);
        }
      } else if (type != null && type.equalsIgnoreCase("allLocal")) {
        removeOneLocalButton.setSelection(false);
        removeOneSharedButton.setSelection(false);
        removeAllLocalButton.setSelection(true);
        removeAllSharedButton.setSelection(false);
        removeAllButton.setSelection(false);
      } else if (type != null && type.equalsIgnoreCase("allShared")) {
        removeOneLocalButton.setSelection(false);
        removeOneSharedButton.setSelection(false);
        removeAllLocalButton.setSelection(false);
        removeAllSharedButton.setSelection(true);
        removeAllButton.setSelection(false);
      } else if (type != null && type.equalsIgnoreCase("all")) {
        removeOneLocalButton.setSelection(false);
        removeOneSharedButton.setSelection(false);
        removeAllLocalButton.setSelection(false);
        removeAllSharedButton.setSelection(false);
        removeAllButton.setSelection(true);
      }
      // Brings combo enablement in line with the mode just loaded.
      enableFields();
    }

    /**
     * Only the two single-variable modes need a name, and a name of only whitespace counts as
     * empty. Sets or clears the page error message as a side effect.
     */
    public boolean isInputValid() {
      if ((removeOneLocalButton.getSelection() && EMPTY_STRING_CONSTANT.equals(localNameCombo
          .getText().trim()))
          || (removeOneSharedButton.getSelection() && EMPTY_STRING_CONSTANT
              .equals(sharedNameCombo.getText().trim()))) {
        setErrorMessage(HatsPlugin.getString("Remove_action_invalid_text"));
        return false;
      } else {
        setErrorMessage(null);
        return true;
      }
    }

    /**
     * Uses combo enablement instead of the radio state, so the result is correct only while
     * enableFields is in sync; in the three remove-all modes both combos are disabled and the
     * result is empty.
     */
    public String getVarName() {
      if (localNameCombo.getEnabled())
        return localNameCombo.getText().trim();
      else if (sharedNameCombo.getEnabled())
        return sharedNameCombo.getText().trim();
      else
        return EMPTY_STRING_CONSTANT;
    }

    public String getRemoveType() {
      // Maps the selected radio button to its mode string, falling back to oneLocal when none is
      // selected.
      if (removeOneLocalButton.getSelection())
        return "oneLocal";
      else if (removeOneSharedButton.getSelection())
        return "oneShared";
      else if (removeAllLocalButton.getSelection())
        return "allLocal";
      else if (removeAllSharedButton.getSelection())
        return "allShared";
      else if (removeAllButton.getSelection())
        return "all";
        // Return default
        else
        return "oneLocal";
    }
    
    /**
     * The all mode counts as shared, as do oneShared and allShared; only oneLocal and allLocal
     * return false.
     */
    public boolean isShared() {
      boolean shared = false;
      if (getRemoveType().equals("oneShared") ||
              getRemoveType().equals("allShared") ||
              getRemoveType().equals("all")) {
        shared = true;
      }
      return shared;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
      // SWT sends selection events to a radio button being deselected as well as to the one being
      // selected, and enableFields reads the current state, so either event leaves the combos
      // correct.
      enableFields();
      // page, when set, must be an ActionDefinePage, which receives the same event after the
      // combos are updated.
      if (page!=null) 
        ((ActionDefinePage)page).widgetSelected(e);
    }

    /**
     * If no radio button is selected, the combos keep their previous enablement.
     */
    private void enableFields() {
      if (removeOneLocalButton.getSelection()) {
        localNameCombo.setEnabled(true);
        sharedNameCombo.setEnabled(false);
      } else if (removeOneSharedButton.getSelection()) {
        sharedNameCombo.setEnabled(true);
        localNameCombo.setEnabled(false);
      } else if (removeAllButton.getSelection() ||
          removeAllLocalButton.getSelection() ||
          removeAllSharedButton.getSelection()) {
        localNameCombo.setEnabled(false);
        sharedNameCombo.setEnabled(false);
      }
    }

    /**
     * The listener goes on both combos, so typing or choosing in either one notifies it.
     */
    public void addModifyListener(ModifyListener listener) {
      localNameCombo.addModifyListener(listener);
      sharedNameCombo.addModifyListener(listener);
    }
    
    public void removeModifyListener(ModifyListener listener) {
      localNameCombo.removeModifyListener(listener);
      sharedNameCombo.removeModifyListener(listener);
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.composites.HActionComposite#setInitialFocus()
     */
    public void setInitialFocus() {
      // Focuses the local combo, the field used by the default mode.
      localNameCombo.setFocus();
    }
    
  }
