/*
 * Builds an editor panel that turns the unprotected input fields of a captured host screen into a
 * batch of prompt actions. The constructor fills a checkable table from the screen's field list
 * and wraps each field in a PromptableInputField. The three radio buttons choose how every
 * generated prompt gets its value at playback, and they drive both the enable states and the text
 * of the fourth table column. Selection is mirrored both ways: picking a row highlights the field
 * on the screen preview, and committing a selection on the preview selects the matching row.
 * getActionModels then builds one prompt action model per checked row from the rows' edited values
 * and the shared checkbox settings.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.composites.SelectArtifactComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;
import com.ibm.hats.vme.model.MacroPromptActionModel;
import com.ibm.hats.vme.model.MacroPromptAllActionModel;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Composite for creating and editing prompt-all actions.
 */

public class MacroActionPromptAllComposite extends AbstractMacroActionComposite implements SelectionListener, HostScreenListener,
        ISelectionChangedListener
{
  /**
   * Not read anywhere else in this class.
   */
  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

  // composite with host screen
  private HostScreenComposite hostScreenComposite;

  // widgets for selecting the type of handler to apply to all prompts
  private Button showHandlerOption;
  /**
   * Picks the handler artifact that getActionModels stores when the show-handler radio is
   * selected; it is enabled only while that radio is on.
   */
  private SelectArtifactComposite selectHandlerComposite;
  private Button setPromptToStringOption;
  private Button setPromptToGlobalVariableOption;

  // table of input fields
  private TableViewer fieldTableViewer;
  /**
   * Its header text is set by updateTableColumns, and its cells show the string value, the global
   * variable name or nothing, depending on the selected radio button.
   */
  private TableColumn stringVariableColumn;

  // check boxes applied to every created prompt action
  private Button clearFieldCheckbox;
  private Button translateCheckbox;
  private Button moveCursorCheckbox;

  /**
   * Starts checked. It is consulted in both branches of FieldTableCellModifier.modify and is
   * enabled only in global-variable mode.
   */
  private Button syncPromptGvNameCheckbox; // checkbox that when selected will keep the prompt name
                                           // and associated global variable name in sync

  public MacroActionPromptAllComposite(Composite parent, MacroActionContextInfo contextInfo)
  {
    super(parent, contextInfo);

    // With a host screen the panel has two columns, the scrollable screen preview on the left and
    // the options and table on the right; without one it has a single column.
    GridLayout layout = new GridLayout((contextInfo.getHostScreen() != null) ? 2 : 1, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    setLayout(layout);

    GridData data = new GridData();
    setLayoutData(data);

    // host screen
    if (getHostScreen() != null)
    {
      HScrolledComposite sc = new HScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
      sc.setLayout(new GridLayout());
      GridData gridData = new GridData(GridData.FILL_BOTH);
      gridData.horizontalAlignment = GridData.BEGINNING;
      gridData.verticalAlignment = GridData.BEGINNING;
      sc.setLayoutData(gridData);
      sc.setBackground(getBackground());

      // create the host screen composite
      hostScreenComposite = new CustomHostScreenComposite(sc, getHostScreen(), true, 8, true, false, true);
      hostScreenComposite.setHostScreen(getHostScreen());
      hostScreenComposite.setSelectionRectangular(false);
      sc.setContent(hostScreenComposite);
      hostScreenComposite.setLayout(new GridLayout());
      gridData = new GridData(GridData.FILL_BOTH);
      gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
      gridData.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
      hostScreenComposite.setLayoutData(gridData);
      hostScreenComposite.addHostScreenListener(this);

      // options and input field table
      Composite c = new Composite(this, SWT.NONE);
      layout = new GridLayout(1, false);
      layout.marginHeight = 0;
      c.setLayout(layout);
      c.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

      // group with prompt handler options. It controls what happens when doing the playback.
      Group g = new Group(c, SWT.NONE);
      g.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      g.setLayout(new GridLayout(2, false));
      g.setText(Messages.getString("MacroActionPromptComposite.handlerGroup"));
      Label label = new Label(g, SWT.NONE);
      label.setText(Messages.getString("MacroActionMultiplePromptsComposite.handlerInstructions"));
      data = new GridData();
      data.horizontalSpan = 2;
      label.setLayoutData(data);

      showHandlerOption = new Button(g, SWT.RADIO);
      showHandlerOption.setText(HatsPlugin.getString("MACRO_INFO_SHOW_HANDLER")); //$NON-NLS-1$
      showHandlerOption.addSelectionListener(this);
      data = new GridData();
      data.horizontalSpan = 2;
      showHandlerOption.setLayoutData(data);
      InfopopUtil.setHelp(showHandlerOption, "com.ibm.hats.doc.hats0531");

      // Lists macro handler artifacts of the current project for the handler choice.
      selectHandlerComposite = new SelectArtifactComposite(g, getProject(),
          new SelectArtifactComposite.WebMacroHandlerProvider(), "com.ibm.hats.rcp.ui.macroHandlers.RcpMacroHandler");
      data = new GridData(GridData.FILL_HORIZONTAL);
      data.horizontalIndent = 18;
      data.horizontalSpan = 2;
      selectHandlerComposite.setLayoutData(data);
      selectHandlerComposite.setLabel(HatsPlugin.getString("MACRO_INFO_HANDLER")); //$NON-NLS-1$
      InfopopUtil.setHelp(selectHandlerComposite, "com.ibm.hats.doc.hats0531");

      setPromptToStringOption = new Button(g, SWT.RADIO);
      setPromptToStringOption.setText(HatsPlugin.getString("MACRO_INFO_SET_PROMPT_TO_STRING")); //$NON-NLS-1$
      setPromptToStringOption.addSelectionListener(this);
      data = new GridData();
      data.horizontalSpan = 2;
      setPromptToStringOption.setLayoutData(data);
      InfopopUtil.setHelp(setPromptToStringOption, "com.ibm.hats.doc.hats0532");

      setPromptToGlobalVariableOption = new Button(g, SWT.RADIO);
      setPromptToGlobalVariableOption.setText(HatsPlugin.getString("MACRO_INFO_SET_PROMPT_TO_VARIABLE")); //$NON-NLS-1$
      setPromptToGlobalVariableOption.addSelectionListener(this);
      data = new GridData();
      data.horizontalSpan = 2;
      setPromptToGlobalVariableOption.setLayoutData(data);
      InfopopUtil.setHelp(setPromptToGlobalVariableOption, "com.ibm.hats.doc.hats0533");

      // checkbox to clear field
      clearFieldCheckbox = new Button(c, SWT.CHECK);
      clearFieldCheckbox.setText(Messages.getString("MacroActionPromptComposite.clearFieldCheckbox"));
      data = new GridData();
      data.horizontalSpan = 2;
      clearFieldCheckbox.setLayoutData(data);
      InfopopUtil.setHelp(clearFieldCheckbox, "com.ibm.hats.doc.hats5437");

      // create the checkbox for translate key
      translateCheckbox = new Button(c, SWT.CHECK);
      translateCheckbox.setText(Messages.getString("MacroActionPromptComposite.translateHostKeys"));
      data = new GridData();
      data.horizontalSpan = 2;
      translateCheckbox.setLayoutData(data);
      translateCheckbox.addSelectionListener(this);
      InfopopUtil.setHelp(translateCheckbox, "com.ibm.hats.doc.hats5440");

      // create the move cursor to end checkbox
      moveCursorCheckbox = new Button(c, SWT.CHECK);
      moveCursorCheckbox.setText(Messages.getString("MacroActionPromptComposite.moveToEnd"));
      data = new GridData();
      data.horizontalSpan = 2;
      data.horizontalIndent = 18;
      moveCursorCheckbox.setLayoutData(data);
      InfopopUtil.setHelp(moveCursorCheckbox, "com.ibm.hats.doc.hats5441");

      // create controls for the input-field table viewer
      label = new Label(c, SWT.NONE);
      // The label created just above gets no text, so it leaves an empty row between the
      // checkboxes and these instructions.
      label = new Label(c, SWT.NONE);
      label.setText(Messages.getString("MacroActionMultiplePromptsComposite.instructions"));

      // SWT.CHECK gives each row a checkbox, and only checked rows become prompt actions.
      fieldTableViewer = new TableViewer(c, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION);
      Table fieldTable = fieldTableViewer.getTable();
      fieldTable.setHeaderVisible(true);
      fieldTable.setLinesVisible(true);
      fieldTableViewer.addSelectionChangedListener(this);
      // The raw table listener routes check toggles to widgetSelected, so checking or unchecking a
      // row revalidates at once.
      fieldTableViewer.getTable().addSelectionListener(this);
      TableColumn nameColumn = new TableColumn(fieldTable, SWT.NONE);
      nameColumn.setWidth(110);
      nameColumn.setText(Messages.getString("MacroActionMultiplePromptsComposite.nameColumn"));
      TableColumn rowColumn = new TableColumn(fieldTable, SWT.NONE);
      rowColumn.setWidth(70);
      rowColumn.setText(Messages.getString("MacroActionMultiplePromptsComposite.rowColumn"));
      TableColumn columnColumn = new TableColumn(fieldTable, SWT.NONE);
      columnColumn.setWidth(70);
      columnColumn.setText(Messages.getString("MacroActionMultiplePromptsComposite.colColumn"));
      stringVariableColumn = new TableColumn(fieldTable, SWT.NONE);
      stringVariableColumn.setWidth(150);

      // set up text editors for the name and string/variable columns
      CellEditor[] cellEditors = new CellEditor[4];
      cellEditors[0] = new TextCellEditor(fieldTable);
      cellEditors[3] = new TextCellEditor(fieldTable);

      // set up the names of the columns
      fieldTableViewer.setColumnProperties(new String[]
      { "name", "row", "column", "string" });
      fieldTableViewer.setCellEditors(cellEditors);
      fieldTableViewer.setCellModifier(new FieldTableCellModifier());
      data = new GridData();
      data.widthHint = 440;
      data.heightHint = 200;
      fieldTable.setLayoutData(data);
      fieldTableViewer.setLabelProvider(new FieldTableLabelProvider());
      fieldTableViewer.setContentProvider(new FieldTableContentProvider());

      // load the table with PromptableInputField objects
      List ret = new ArrayList();
      HostScreen hostScreen = getHostScreen();
      if (hostScreen != null)
      {
        IScreenFieldList fieldList = hostScreen.getFieldList();
        for (int i = 0; i < fieldList.getFieldCount(); i++)
        {
          if (!fieldList.getField(i).isProtected())
          {
            PromptableInputField promptable = new PromptableInputField(fieldList.getField(i));
            ret.add(promptable);
          }
        }
      }
      // The input is an Object[], which FieldTableContentProvider casts back and returns as the
      // element list.
      fieldTableViewer.setInput(ret.toArray(new Object[ret.size()]));

      // all table items are checked by default
      TableItem[] items = fieldTableViewer.getTable().getItems();
      for (int i = 0; i < items.length; i++)
        items[i].setChecked(true);

      // add check box that keeps prompt names and the names of the associated global variables the
      // same - makes it easier to see associations in the table in some cases.
      syncPromptGvNameCheckbox = new Button(c, SWT.CHECK);
      syncPromptGvNameCheckbox.setText(Messages.getString("MacroActionPromptAllComposite.syncPromptAndGV")); //$NON-NLS-1$
      syncPromptGvNameCheckbox.setSelection(true);
      InfopopUtil.setHelp(syncPromptGvNameCheckbox, "com.ibm.hats.doc.hats5442");
    }
  }

  /**
   * Walks the table items in display order and reads each checked row's PromptableInputField
   * through getData. It returns an empty array when nothing is checked, although validate keeps
   * the page incomplete in that case.
   */
  public MacroActionModel[] getActionModels()
  {
    List models = new ArrayList();
    TableItem[] items = fieldTableViewer.getTable().getItems();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i].getChecked())
      {
        // create the MacroActionPrompt class and model
        PromptableInputField promptable = (PromptableInputField) items[i].getData();
        MacroActionPrompt map = (MacroActionPrompt) MacroActionUtils.createMacroAction(MacroActionPrompt.class, contextInfo);
        // When variables are in use the action name goes through formatMacroString, while the
        // MacroPromptInfo below keeps the raw name.
        map.setName(isUseVariables() ? MacroActionUtils.formatMacroString(promptable.name) : promptable.name);
        map.setRow(promptable.field.getStartRow());
        map.setColumn(promptable.field.getStartCol());
        // Fields that are not displayed on screen produce encrypted prompts.
        map.setEncrypted(!promptable.field.isDisplay());
        // The three checkbox settings are shared, so every generated prompt gets the same values.
        map.setClearField(clearFieldCheckbox.getSelection());
        map.setTranslateHostKeys(translateCheckbox.getSelection());
        map.setMoveCursor(moveCursorCheckbox.getSelection());
        MacroPromptActionModel model = (MacroPromptActionModel) MacroModelFactory.getInstance().createMacroActionModel(map);

        // create the MacroPromptInfo class and apply it to the model class
        MacroPromptInfo mpi = new MacroPromptInfo();
        mpi.setName(promptable.name);
        // Only one radio can be on. If none is selected, the prompt info carries just its name and
        // no value source.
        if (showHandlerOption.getSelection())
        {
          mpi.setHandleWithJSP();
          mpi.setHandler(selectHandlerComposite.getSelectedArtifact());
        }
        else if (setPromptToStringOption.getSelection())
        {
          mpi.setInsertFromString();
          mpi.setStringValue(promptable.stringValue);
        }
        else if (setPromptToGlobalVariableOption.getSelection())
        {
          mpi.setInsertFromVariable();
          mpi.setVariableName(promptable.globalVariableValue);
        }
        model.setPromptInfo(mpi);

        // remember the model
        models.add(model);
      }
    }

    return (MacroActionModel[]) models.toArray(new MacroActionModel[models.size()]);
  }

  /**
   * Expects a MacroPromptAllActionModel and throws a ClassCastException for any other model type.
   * It restores only the radio choice and handler from the model; the checkboxes are reset to
   * fixed defaults.
   */
  public void init(MacroActionModel actionModel)
  {
    // set up the selection for the type of prompt actions that will be created
    MacroPromptAllActionModel model = (MacroPromptAllActionModel) actionModel;
    // When the model has no prompt info yet, a default is built so that the branches below always
    // have something to read.
    MacroPromptInfo mpi = (model.getPromptInfo() != null) ? model.getPromptInfo() : MacroPromptInfo.buildDefault();
    if (mpi.getInsertFromString())
      setPromptToStringOption.setSelection(true);
    else if (mpi.getInsertFromVariable())
      setPromptToGlobalVariableOption.setSelection(true);
    else
    {
      showHandlerOption.setSelection(true);
      if (mpi.getHandler() != null)
        selectHandlerComposite.setSelectedArtifact(mpi.getHandler());
    }

    // initialize check-box selections
    clearFieldCheckbox.setSelection(false);
    // Translate starts checked, which makes updateEnableStates disable the move-cursor box until
    // translate is cleared.
    translateCheckbox.setSelection(true);
    moveCursorCheckbox.setSelection(true);

    // reset error/warning messages
    validate(false);

    // update enable states based on the radio button selection
    updateEnableStates();
  }

  /**
   * Marks the page complete only when the table has rows and at least one row is checked. An empty
   * table is reported even when showErrorMessages is false, because no user action can fix it.
   */
  public void validate(boolean showErrorMessages)
  {
    String error = null, warning = null;

    // determine the number of checked items in the table
    int numChecked = calcNumChecked();

    // ensure we have at least one input field
    if (fieldTableViewer.getTable().getItemCount() == 0)
    {
      error = Messages.getString("MacroActionPromptAllComposite.noInputFields");
      // Forcing display here means the user sees why the page cannot finish when the screen has no
      // input fields.
      showErrorMessages = true;
    }
    else if (numChecked == 0)
      // and at least one check box is selected
      error = Messages.getString("MacroActionPromptAllComposite.mustIncludeOneOrMore");

    // When errors are shown and error is null, this clears any earlier message.
    if (showErrorMessages)
      setErrorMessage(error);

    setComplete(error == null);
  }

  /**
   * Counts checkbox states straight from the SWT items, not from the model objects, so it always
   * reflects the latest toggles.
   */
  private int calcNumChecked()
  {
    int ret = 0;
    TableItem[] items = fieldTableViewer.getTable().getItems();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i].getChecked())
        ret++;
    }
    return ret;
  }

  public void widgetDefaultSelected(SelectionEvent event)
  {
  }

  /**
   * Receives events from the radio buttons, the translate checkbox and the table itself, including
   * row check toggles. Each event refreshes the enable states and revalidates with messages shown.
   */
  public void widgetSelected(SelectionEvent event)
  {
    updateEnableStates();

    // if the selection of the radio buttons changed fix up the columns appropriately
    if (event.getSource() == showHandlerOption || event.getSource() == setPromptToStringOption || event.getSource() == setPromptToGlobalVariableOption)
      updateTableColumns();

    // validate
    validate(true);
  }

  public void mouseMoved(HostScreenMouseEvent event)
  {
  }

  public void selectionChanged(HostScreenSelectionEvent event)
  {
  }

  /**
   * Selects the first row whose field bounds contain the start of the preview selection. For
   * example, a field from row 5, column 10 to row 5, column 20 matches a selection starting at row
   * 5, column 12. If no field matches, the table selection is left unchanged.
   */
  public void selectionCommitted(HostScreenSelectionEvent event)
  {
    // find which of the input fields matches the start row and column of the selection in the
    // screen preview.
    int row = event.startRow;
    int col = event.startCol;
    TableItem[] items = fieldTableViewer.getTable().getItems();
    for (int i = 0; i < items.length; i++)
    {
      PromptableInputField promptable = (PromptableInputField) items[i].getData();
      // The test treats the field as a rectangle from its start row and column to its end row and
      // column.
      if (row >= promptable.field.getStartRow() && row <= promptable.field.getEndRow() && col >= promptable.field.getStartCol()
          && col <= promptable.field.getEndCol())
      {
        // The listener is detached so that this programmatic selection does not trigger
        // selectionChanged, which would push the field bounds back onto the preview and replace
        // the user's selection.
        fieldTableViewer.removeSelectionChangedListener(this);
        fieldTableViewer.setSelection(new StructuredSelection(promptable), true);
        fieldTableViewer.addSelectionChangedListener(this);
        break;
      }
    }

  }

  /**
   * Updates the enable states of the composite depending on the state of the radio buttons and
   * check boxes.
   */
  protected void updateEnableStates()
  {
    selectHandlerComposite.setEnabled(showHandlerOption.getSelection());
    // Move-to-end is only editable while host-key translation is off.
    moveCursorCheckbox.setEnabled(!translateCheckbox.getSelection());
    // Name syncing matters only when prompts read global variables, so it is disabled in the other
    // modes.
    syncPromptGvNameCheckbox.setEnabled(setPromptToGlobalVariableOption.getSelection());
  }

  /**
   * Updates the table columns based on the type of prompt string operation that is specified.
   */
  protected void updateTableColumns()
  {
    // In handler mode the header is blank, matching the empty cells returned by the label
    // provider.
    if (showHandlerOption.getSelection())
    {
      stringVariableColumn.setText("");
    }
    else if (setPromptToStringOption.getSelection())
    {
      stringVariableColumn.setText(Messages.getString("MacroActionMultiplePromptsComposite.stringColumn")); //$NON-NLS-1$
    }
    else if (setPromptToGlobalVariableOption.getSelection())
    {
      stringVariableColumn.setText(Messages.getString("MacroActionMultiplePromptsComposite.gvColumn")); //$NON-NLS-1$
    }

    // A full label refresh is needed because isLabelProperty always returns false, so column 3
    // text is recomputed only through refresh.
    fieldTableViewer.refresh(true);
  }

  /**
   * Handles table selection: it highlights the first selected field's full extent on the screen
   * preview and ignores empty or non-structured selections.
   */
  public void selectionChanged(SelectionChangedEvent event)
  {
    if (!(event.getSelection() instanceof IStructuredSelection) || event.getSelection().isEmpty())
      return;

    IStructuredSelection ss = (IStructuredSelection) event.getSelection();
    PromptableInputField promptable = (PromptableInputField) ss.getFirstElement();
    hostScreenComposite.setSelection(promptable.field.getStartRow(), promptable.field.getStartCol(), promptable.field.getEndRow(),
        promptable.field.getEndCol());
  }

  /**
   * Overrides the method in <code>AbstractMacroActionComposite</code> to generate a message
   * indicating how many prompt actions will be created, if more than one.
   */
  public boolean handleConfirmation()
  {
    String message = null;

    int num = calcNumChecked();
    if (num > 1)
    {
      message = Messages.getString("MacroActionMultiplePromptsComposite.createConfirm", new String[]
      { num + "" }) + " " + Messages.getString("MacroActionMultiplePromptsComposite.sure");
    }

    if (message != null)
      return MessageDialog.openQuestion(getShell(), Messages.getString("MacroActionUtils.multiplePromptsActionTitle2"), message);

    return true;
  }

  // inner class that represents an input field on the host screen
  protected class PromptableInputField
  {
    private HsrScreenField field;
    private String name;
    private String stringValue;
    private String globalVariableValue;

    public PromptableInputField(HsrScreenField field)
    {
      this.field = field;
      // The default name combines the field's start position and length; for example, start 165
      // and length 10 give "in_165_10".
      String newName = "in_" + field.getStartPosition() + "_" + field.getLength();
      name = generateUniqueName(newName);
      stringValue = ""; //$NON-NLS-1$
      // The global variable name starts out equal to the prompt name, which keeps the two aligned
      // when syncing is enabled.
      globalVariableValue = name;
    }

    /**
     * Checks only prompts already in the macro model, not other table rows. If "in_165_10" exists
     * it tries "in_165_10_1", then "in_165_10_2", and so on, always suffixing the base name rather
     * than the last candidate.
     */
    private String generateUniqueName(String name)
    {
      String uniqueName = name;
      int duplicate = 1;
      while (contextInfo.getMacroModel().getPromptInfo(uniqueName) != null)
      {
        uniqueName = name + "_" + duplicate;
        duplicate++;
      }
      return uniqueName;
    }
  }

  // custom host screen composite that draws its screen image according to its enabled state
  private static class CustomHostScreenComposite extends HostScreenComposite
  {
    public CustomHostScreenComposite(Composite parent, HostScreen hostScreen, boolean allowSelection, int fontSize, boolean showCopyMenuItems,
        boolean showStartWizardMenuItems, boolean addHiliteToMenu)
    {
      super(parent, hostScreen, allowSelection, fontSize, showCopyMenuItems, showStartWizardMenuItems, addHiliteToMenu);
    }

    /**
     * Passes the negated enabled state as the second argument, so the screen image is drawn
     * according to whether the composite is enabled.
     */
    public void createScreenImage()
    {
      createScreenImage(false, !getEnabled());
    }
  }

  /**
   * Inner class that provides the content of the field table viewer by reacting to the input of
   * PromptableInputField objects.
   */
  protected class FieldTableContentProvider implements IStructuredContentProvider
  {
    /**
     * Relies on the viewer input being the Object[] set in the constructor; any other input type
     * throws a ClassCastException.
     */
    public Object[] getElements(Object inputElement)
    {
      return (Object[]) inputElement;
    }

    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }
  }

  /**
   * Inner class that provides a label provider for the field table viewer.
   */
  protected class FieldTableLabelProvider implements ITableLabelProvider
  {
    public Image getColumnImage(Object element, int columnIndex)
    {
      return null;
    }

    /**
     * Columns 0 to 2 show the name and the field's start row and column. Column 3 depends on the
     * radio mode, and it returns null when no radio is selected or the column index is unknown.
     */
    public String getColumnText(Object element, int columnIndex)
    {
      if (element instanceof PromptableInputField)
      {
        PromptableInputField promptable = (PromptableInputField) element;
        if (columnIndex == 0)
          return promptable.name;
        else if (columnIndex == 1)
          return promptable.field.getStartRow() + ""; //$NON-NLS-1$
        else if (columnIndex == 2)
          return promptable.field.getStartCol() + ""; //$NON-NLS-1$
        else if (columnIndex == 3)
        {
          if (showHandlerOption.getSelection())
            return ""; //$NON-NLS-1$
          if (setPromptToStringOption.getSelection())
            return promptable.stringValue;
          if (setPromptToGlobalVariableOption.getSelection())
            return promptable.globalVariableValue;
        }
      }

      return null;
    }

    public void addListener(ILabelProviderListener listener)
    {
    }

    public void dispose()
    {
    }

    /**
     * Returning false means cell edits never update labels on their own; modify and
     * updateTableColumns call refresh explicitly.
     */
    public boolean isLabelProperty(Object element, String property)
    {
      return false;
    }

    public void removeListener(ILabelProviderListener listener)
    {
    }

  }

  /**
   * Inner class that provides the ability to modify the contents of the input field table.
   */
  protected class FieldTableCellModifier implements ICellModifier
  {
    public boolean canModify(Object element, String property)
    {
      // Only the name and the string/variable columns can be edited, the latter outside handler
      // mode. Row and column come from the screen field.
      return (property != null && (property.equals("name") || (property.equals("string") && !showHandlerOption.getSelection())));
    }

    /**
     * For "string" it returns the value that matches the current radio mode, so the editor opens
     * with the same text the cell shows.
     */
    public Object getValue(Object element, String property)
    {
      if (property != null)
      {
        if (property.equals("name"))
          return ((PromptableInputField) element).name;
        else if (property.equals("string"))
        {
          if (setPromptToStringOption.getSelection())
            return ((PromptableInputField) element).stringValue;
          else if (setPromptToGlobalVariableOption.getSelection())
            return ((PromptableInputField) element).globalVariableValue;
        }
      }

      return null;
    }

    public void modify(Object element, String property, Object newValue)
    {
      String warning = null;
      // The viewer hands modify the TableItem rather than the row object, so the row's data is
      // fetched through getData.
      PromptableInputField promptable = (PromptableInputField) ((TableItem) element).getData();
      if (property.equals("name"))
      {
        promptable.name = (String) newValue;
        // With sync on, renaming a prompt also renames its global variable, even when the table is
        // not in variable mode.
        if (syncPromptGvNameCheckbox.getSelection())
          promptable.globalVariableValue = (String) newValue;
      }
      else if (property.equals("string"))
      {
        if (setPromptToStringOption.getSelection())
          promptable.stringValue = (String) newValue;
        else if (setPromptToGlobalVariableOption.getSelection())
        {
          promptable.globalVariableValue = (String) newValue;
          // The reverse sync applies only in variable mode. In string mode the edited text is a
          // literal value and never touches the name.
          if (syncPromptGvNameCheckbox.getSelection())
            promptable.name = (String) newValue;
        }
      }

      // ensure uniqueness
      if (contextInfo.getMacroModel().getPromptInfo(promptable.name) != null)
      {
        setErrorMessage(null);
        warning = Messages.getString("MacroActionPromptComposite.promptAlreadyExists");
        setWarningMessage(warning);
      }
      fieldTableViewer.refresh(true);
      // Without a clash, validation runs, which also replaces any earlier warning display with the
      // current error state.
      if (warning == null)
        validate(true);
    }
  }

}
