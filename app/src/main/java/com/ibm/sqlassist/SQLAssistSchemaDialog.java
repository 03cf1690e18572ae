/*
 * A modal dialog for choosing which database schemas are shown. It copies the database's schema
 * list into a working vector, lists the unselected entries under Available and the selected ones
 * under Selected, and moves names between the two lists by flipping each entry's selected flag and
 * rebuilding both lists in refresh. OK hands the working vector back to the database and
 * repopulates the table list. Cancel, Escape (when the panel allows it), the window's close box
 * and OK all end in terminate, which restores the prompt-at-logon flag saved by the constructor
 * and disposes the dialog. refreshButtons recomputes enabled states and the default button after
 * every list change, selection change and key release.
 */
package com.ibm.sqlassist;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.JPanelComponent;
import com.ibm.sqlassist.common.ListComponent;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.SchemaObject;
import com.ibm.sqlassist.common.Utilities;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SQLAssistSchemaDialog extends JDialog implements ListSelectionListener,
        ActionListener, WindowListener, KeyListener, HelpSource
{
    /**
     * Owning panel; supplies the parent frame, the query and its database, the notebook's table
     * settings and the Escape-cancel setting.
     */
    private SQLAssistPanel resource;
    /**
     * Shows the names of working entries whose selected flag is false; refresh rebuilds it from
     * newSchemas.
     */
    private ListComponent availableList = new ListComponent(true);
    /**
     * Shows the names of working entries whose selected flag is true; refresh rebuilds it from
     * newSchemas.
     */
    private ListComponent selectedList = new ListComponent(true);
    private JButton addButton = new JButton();
    private JButton removeButton = new JButton();
    private JButton selectAllButton = new JButton();
    private JButton unselectAllButton = new JButton();
    private JButton okButton, cancelButton, helpButton;
    private JTextField schemaTextField = new JTextField();
    private JButton addSchemaButton = new JButton();
    /**
     * Working copies of the database's SchemaObjects; every add or remove edits these, and the
     * database only receives them when OK is pressed.
     */
    private Vector newSchemas = new Vector();
    /**
     * Database's prompt-at-logon flag as it was when the dialog opened; terminate writes it back
     * on every exit path.
     */
    private boolean oldPromptSchemasAtLogon = false;
    /**
     * Database used by addSchema to decide whether a typed name may be added.
     */
    private DatabaseObject db;
    /**
     * The single help listener; fireHelpEvent does nothing while this is null.
     */
    private HelpListener listener_;
    private static final String copyright = "Licensed Materials -- Property of Acme Widgets Ltd\n"
            + "(c) Copyright Acme Widgets Ltd, 1999.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights -\n"
            + "Use, duplication or disclosure restricted by\n"
            + "GSA ADP Schedule Contract with Acme Widgets Ltd.";

    /**
     * Copies the schemas and saves the flag before calling build, because build calls refresh,
     * which reads newSchemas to fill both lists.
     */
    public SQLAssistSchemaDialog(SQLAssistPanel resource)
    {

        // Modal dialog owned by the panel's frame; the empty title is replaced in build.
        super(resource.getFrame(), "", true);

        // Get all pieces moving
        this.resource = resource;

        // Copy the master list
        this.db = this.resource.getQuery().getDatabase();
        // Each entry is rebuilt as a new SchemaObject with the same name, selected and live
        // values, so moving names between the lists changes only these copies until OK.
        for (int i = 0; i < this.resource.getQuery().getDatabase().getSchemas().size(); i++)
        {
            SchemaObject so = (SchemaObject) this.resource.getQuery().getDatabase().getSchemas()
                    .elementAt(i);
            this.newSchemas.addElement(new SchemaObject(so.getName(), so.getSelected(), so
                    .getLive()));
        }

        // save the old PromptAtLogon flag and set it to false during the SchemaFilter dialog
        this.oldPromptSchemasAtLogon = this.resource.getQuery().getDatabase()
                .getPromptSchemasAtLogon();
        // The flag stays false while the dialog is open; terminate restores the saved value
        // whether the user confirms or cancels.
        this.resource.getQuery().getDatabase().setPromptSchemasAtLogon(false);

        // Display the dialog
        this.build();

    }

    public void actionPerformed(ActionEvent e)
    {
        performAction(e);
    }

    /**
     * Focus is requested only after super.addNotify has made the dialog displayable. The schema
     * text field gets it when it is shown; otherwise the Available list does.
     */
    public void addNotify()
    {
        super.addNotify();
        if (resource.getNotebook().getTables().getDisplaySchemaTextField()) 
        {
            getSchemaTextField().requestFocus();
        }
        else
        {
            getAvailableList().requestFocus();
        }
    }

    /**
     * Matches names case-insensitively. For example, if "SALES" exists but is unselected, typing
     * "sales" just marks SALES selected and adds nothing. A new name is added, selected and with
     * live set to true, only when db.matchSchema accepts it; a rejected name is dropped without a
     * message.
     */
    private void addSchema(String newName)
    {
        // Make sure it is not already in the list
        for (int i = 0; i < this.newSchemas.size(); i++)
        {
            SchemaObject so = (SchemaObject) this.newSchemas.elementAt(i);
            if (so.getName().equalsIgnoreCase(newName))
            {
                so.setSelected(true);
                return;
            }
        }
        // Is it a valid schema name?
        if (this.db.matchSchema(newName))
            this.newSchemas.addElement(new SchemaObject(newName, true, true));
    }


 		 /**
 		  * Builds the layout, then attaches listeners, sizes the dialog and sets the tab order. It
 		  * then fills the lists and, when the query has no schema filter yet, moves every schema
 		  * to Selected.
 		  */
 		 private void build()
  {
 	 getAddButton().setText(">");
 	 getAddSchemaButton().setText(
         SQLAssistStrings.getText(SQLAssistStrings.FilterSchemasAddButton));
 	 getRemoveButton().setText("<");
 	 getSelectAllButton().setText(">>");
 	 getUnselectAllButton().setText("<<");

  // Window initialization
  setTitle(SQLAssistStrings.getText(SQLAssistStrings.FilterSchemasTitle));

  // Available Panel
  JPanel availablePanelTop = new JPanel();
  // The Available list sits inside a scroll pane inside a titled panel, which is wrapped in
  // availablePanelTop so the grid bag lays out the outer panel.
  availablePanelTop.setLayout(new BorderLayout(2,2));
  JPanelComponent availablePanelComp = new JPanelComponent(
          SQLAssistStrings.getText(SQLAssistStrings.FilterSchemasAvailable));
  
  
  JScrollPane jSPane= new javax.swing.JScrollPane(getAvailableList() );
  
  availablePanelComp.add("Center",jSPane );
  availablePanelTop.add("Center", availablePanelComp );
  // Points the title label at the scroll pane; the later call for the Available list replaces this
  // target.
  availablePanelComp.getLabel().setLabelFor(jSPane);

  // Button Panel
  JPanel buttonPanel = new JPanel();
  // Four rows when the schema text field is shown. Otherwise five, with a blank label on top and
  // another to the south, so the arrow buttons sit lower beside the lists.
  if (resource.getNotebook().getTables().getDisplaySchemaTextField())
  	buttonPanel.setLayout(new GridLayout(4,1,10,10));
  else 
  	buttonPanel.setLayout(new GridLayout(5,1,10,10));
  if (!resource.getNotebook().getTables().getDisplaySchemaTextField()) 
  	buttonPanel.add(new JLabel());
  buttonPanel.add(getAddButton());
  buttonPanel.add(getSelectAllButton());
  buttonPanel.add(getRemoveButton());
  buttonPanel.add(getUnselectAllButton());
  
  JPanel buttonPanel1 = new JPanel();
  buttonPanel1.setLayout(new BorderLayout(5,5));
  buttonPanel1.add("Center", buttonPanel);
  buttonPanel1.add("North", new JLabel());
  if (!resource.getNotebook().getTables().getDisplaySchemaTextField()) 
  	buttonPanel1.add("South", new JLabel());
  buttonPanel1.add("East",new JLabel());
  buttonPanel1.add("West",new JLabel());

  // Selected Panel
  JPanelComponent selectedPanelComp = new JPanelComponent(SQLAssistStrings
          .getText(SQLAssistStrings.FilterSchemasSelected), 0);
 
  javax.swing.JScrollPane jSPane2 = new javax.swing.JScrollPane(getSelectedList());
  selectedPanelComp.add("Center", jSPane2 );
  selectedPanelComp.getLabel().setLabelFor(jSPane2);

  // Lists Panel
  JPanel listsPanel = new JPanel();
  // The environment supplies the localized accessible names and descriptions below and also
  // becomes the help listener.
  BaseEnvironment base  = Environment.createEnvironment();
  // Registers the environment as the listener that fireHelpEvent notifies when Help is pressed.
  addHelpListener(base );
  JLabel jl = availablePanelComp.getLabel();
  jl.getAccessibleContext().setAccessibleDescription(
    base.getMessage("dba", "SchemasAvailable_DESC"));
  // This second setLabelFor replaces the scroll pane target set above, so the label now points at
  // the list itself; the Selected label is treated the same way below.
  availablePanelComp.getLabel().setLabelFor(getAvailableList());
  jl =  selectedPanelComp.getLabel();
  jl.getAccessibleContext().setAccessibleDescription(
    base.getMessage("dba", "SchemasSelection_DESC"));
  selectedPanelComp.getLabel().setLabelFor(getSelectedList());
  
  JButton jb = getAddButton();
  jb.getAccessibleContext().setAccessibleName(base.getMessage("dba", "Add_Button"));
  jb.getAccessibleContext().setAccessibleDescription(
    base.getMessage("dba", "Add_Button_DESC"));
  jb =  getAddSchemaButton();
  jb.getAccessibleContext().setAccessibleDescription(
    base.getMessage("dba", "Add_Schema_Button_DESC"));
  jb =  getRemoveButton();
  jb.getAccessibleContext().setAccessibleName(base.getMessage("dba", "Remove_Button"));  
  jb.getAccessibleContext().setAccessibleDescription(
    base.getMessage("dba", "Remove_Button_DESC"));
  jb =  getSelectAllButton();
  jb.getAccessibleContext().setAccessibleName(
    base.getMessage("dba",  "SelectAll_Button"));  
  jb.getAccessibleContext().setAccessibleDescription(
    base.getMessage("dba", "SelectAll_Button_DESC"));
  jb =  getUnselectAllButton();
  jb.getAccessibleContext().setAccessibleName(base.getMessage("dba", "UnselectAll_Button"));
  jb.getAccessibleContext().setAccessibleDescription(
    base.getMessage("dba", "UnselectAll_Button_DESC"));
  // Both list panes get weight 1 and fill BOTH, so they share any extra width and height. The
  // button column between them gets weight 0 and fill NONE and keeps its preferred size.
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagConstraints gbcon = new GridBagConstraints();
  listsPanel.setLayout(gridBagLayout1);
  gbcon.fill = GridBagConstraints.BOTH;
  gbcon.weightx = 1.0;
  gbcon.weighty = 1.0;
    
  // Control the spacing around the components of the dialog
  Insets i = new Insets(2,2,5,2);
  // Insets of 2 on top, left and right and 5 below apply to all three cells, because the same
  // constraints object is reused.
  gbcon.insets = i; 

  // Available pane
  listsPanel.add(availablePanelTop);
  gridBagLayout1.setConstraints(availablePanelTop, gbcon);
    
  // Button Panel
  gbcon.gridwidth = GridBagConstraints.RELATIVE;
  gbcon.weighty = 0.0;
  gbcon.weightx = 0.0;
  gbcon.fill = GridBagConstraints.NONE;
  listsPanel.add(buttonPanel1);
  gridBagLayout1.setConstraints(buttonPanel1, gbcon);
    
  // Selected pane
  gbcon.gridwidth = GridBagConstraints.REMAINDER;
  gbcon.weighty = 1.0;
  gbcon.weightx = 1.0;
  gbcon.fill = GridBagConstraints.BOTH;
  listsPanel.add(selectedPanelComp);
  gridBagLayout1.setConstraints(selectedPanelComp, gbcon);

  // Main Panel
  JPanel mainPanelTop = new JPanel();
  mainPanelTop.setLayout(new BorderLayout(5,5));
  // The prompt row exists only when the tables page asks for the schema text field. Its Add button
  // appears only when a second flag is also set.
  if (resource.getNotebook().getTables().getDisplaySchemaTextField())
  {
        // Add/Prompt Panel
        JPanelComponent promptPanelTop = new JPanelComponent(
                SQLAssistStrings.getText(SQLAssistStrings.FilterSchemasInstructions2));
     	promptPanelTop.add("Center", getSchemaTextField());
        if (resource.getNotebook().getTables().getDisplaySchemaAddButton())
        	promptPanelTop.add("East", getAddSchemaButton());
        mainPanelTop.add("North", promptPanelTop);
        // The key listener lets keyReleased re-enable the Add Schema button as soon as the field
        // holds text, and lets Enter fire the default button.
        getSchemaTextField().addKeyListener(this);
        promptPanelTop.getLabel().setLabelFor(getSchemaTextField());
        jl = promptPanelTop.getLabel();
        jl.getAccessibleContext().setAccessibleDescription(
          base.getMessage("dba", "SchemasPanel_Title"));
  }
  mainPanelTop.add("Center", listsPanel);

  // Button Panel
  JPanel buttonPanelTop = new JPanel();
  // A one-row grid gives OK, Cancel and Help equal widths.
  buttonPanelTop.setLayout(new GridLayout(1,3,10,10));
  okButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonOKButton));
  cancelButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonCancelButton));
  helpButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonHelpButton));

  okButton.getAccessibleContext().setAccessibleDescription(
          SQLAssistStrings.getText(SQLAssistStrings.CommonOKButton));
  cancelButton.getAccessibleContext().setAccessibleDescription(
          SQLAssistStrings.getText(SQLAssistStrings.CommonCancelButton));
  helpButton.getAccessibleContext().setAccessibleDescription(
          SQLAssistStrings.getText(SQLAssistStrings.CommonHelpButton));
  buttonPanelTop.add(okButton);
  buttonPanelTop.add(cancelButton);
  buttonPanelTop.add(helpButton);
 
 
  // Button Panel - right justified, with a spacer above it
  JPanel buttonPanelTop1 = new JPanel();
  buttonPanelTop1.setLayout(new BorderLayout());
  buttonPanelTop1.add("North", Utilities.spacer(10));
     // Placed East in a BorderLayout, the three buttons are pushed to the right edge, with a
     // 10-pixel spacer above them.
     buttonPanelTop1.add("East", buttonPanelTop);

  // Main Panel Top
  JPanel mainPanelTop2 = new JPanel();
  mainPanelTop2.setLayout(new BorderLayout(5,5));
  mainPanelTop2.add("North", new JLabel(SQLAssistStrings.getText(SQLAssistStrings.FilterSchemasInstructions)));
  mainPanelTop2.add("Center", mainPanelTop);
  mainPanelTop2.add("South", buttonPanelTop1);

  // Window Panel
  getContentPane().setLayout(new BorderLayout(10,10));
  getContentPane().add("Center", mainPanelTop2);
  getContentPane().add("North", Utilities.spacer(5));
  getContentPane().add("South", Utilities.spacer(5));
  getContentPane().add("East", Utilities.spacer(5));
  getContentPane().add("West", Utilities.spacer(5));

  // Additions
  availableList.addListSelectionListener(this);
  selectedList.addListSelectionListener(this);
  addButton.addActionListener(this);
  addSchemaButton.addActionListener(this);
  removeButton.addActionListener(this);
  selectAllButton.addActionListener(this);
  unselectAllButton.addActionListener(this);
  // Key listeners give these components Enter-for-default-button, Escape-to-cancel and a button
  // refresh after each key release.
  availableList.addKeyListener(this);
  selectedList.addKeyListener(this);
  addButton.addKeyListener(this);
  addSchemaButton.addKeyListener(this);
  removeButton.addKeyListener(this);
  selectAllButton.addKeyListener(this);
  unselectAllButton.addKeyListener(this);
  okButton.addKeyListener(this);
  cancelButton.addKeyListener(this);

  setResizable(true);
  pack();  
  // Called after pack, so the fixed 525 by 350 size replaces the packed size.
  setSize(525,350);
  setTabOrder();
  okButton.addActionListener(this);
  cancelButton.addActionListener(this);
  helpButton.addActionListener(this);
  addWindowListener(this);
  // The first refresh fills both lists so that processSelect below has rows to highlight.
  refresh();
  // A null or ";" schema means no filter has been chosen. In that case every row in both lists is
  // highlighted, and populateAddList then marks every Available name selected, so all schemas
  // start in the Selected list.
  if (resource.getQuery().getSchema() == null || resource.getQuery().getSchema().equals(";"))
  {
      processSelect(true);
      populateAddList();
  }
  // Rebuilds both lists from the working vector and resets the button states for either branch
  // above.
  refresh();
  
  }

    /**
     * Sets a tab cycle: Available, Add, Select All, Remove, Unselect All, Selected, OK, Cancel,
     * Help. Then it goes to the schema text field (and its Add button when shown) before returning
     * to Available.
     */
    private void setTabOrder() 
    {
        this.availableList.setNextFocusableComponent(this.addButton); // 1 - Available
                                                                      // -> Add
        this.addButton.setNextFocusableComponent(this.selectAllButton); // 2 - Add ->
                                                                        // Add All
        this.selectAllButton.setNextFocusableComponent(this.removeButton); // 3 - Add
                                                                           // All -> Remove
        this.removeButton.setNextFocusableComponent(this.unselectAllButton); // 4 -
                                                                            // Remove ->
                                                                            // Remove
                                                                            // All
        this.unselectAllButton.setNextFocusableComponent(this.selectedList); // 5 -
                                                                            // Remove
                                                                            // All ->
                                                                            // Selected
        this.selectedList.setNextFocusableComponent(this.okButton); // 6 - Selected ->
                                                                    // Ok
        this.okButton.setNextFocusableComponent(this.cancelButton); // 7 - Ok ->
                                                                    // Cancel
        this.cancelButton.setNextFocusableComponent(this.helpButton); // 8 - Cancel ->
                                                                      // Help
        // Which ever component that "Help" goes to depends on whether they want the
        // Schema TextField displayed
        if (resource.getNotebook().getTables().getDisplaySchemaTextField()) 
        {
            this.helpButton.setNextFocusableComponent(this.schemaTextField); // 9 - Help
                                                                             // ->
                                                                             // Schema
            if (resource.getNotebook().getTables().getDisplaySchemaAddButton())
            {
              this.schemaTextField.setNextFocusableComponent(this.addSchemaButton); // 10
                                                                                    // -
                                                                                    // Schema
                                                                                    // ->
                                                                                    // Add
                                                                                    // Schema
              this.addSchemaButton.setNextFocusableComponent(this.availableList); // 11
                                                                                  // -
                                                                                  // Add
                                                                                  // Schema
                                                                                  // ->
                                                                                  // Available
            }
            else
            {
                this.schemaTextField.setNextFocusableComponent(this.availableList); // 10
                                                                                    // -
                                                                                    // Schema
                                                                                    // ->
                                                                                    // Available
            }
        }
        else
        {
            this.helpButton.setNextFocusableComponent(this.availableList); // 9 - Help
                                                                           // ->
                                                                           // Available
        }
    }

    public JButton getAddButton()
    {
        return this.addButton;
    }

    public JButton getAddSchemaButton()
    {
        return this.addSchemaButton;
    }

    public ListComponent getAvailableList()
    {
        return this.availableList;
    }

    public JButton getHelpButton()
    {
        return this.helpButton;
    }

    public JButton getCancelButton()
    {
        return this.cancelButton;
    }

    public JButton getOkButton()
    {
        return this.okButton;
    }

    public JButton getRemoveButton()
    {
        return this.removeButton;
    }

    public JTextField getSchemaTextField()
    {
        return this.schemaTextField;
    }

    public JButton getSelectAllButton()
    {
        return this.selectAllButton;
    }

    public ListComponent getSelectedList()
    {
        return this.selectedList;
    }

    public JButton getUnselectAllButton()
    {
        return this.unselectAllButton;
    }

    /**
     * Enter fires whatever refreshButtons made the default button. Escape cancels only when the
     * owning panel supports Escape for dialogs.
     */
    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            processEnterKey(e);
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            if (this.resource.getSupportEscapeCancelDialog())
                terminate();
        }
    }

    /**
     * Runs after every released key, which keeps the Add Schema button in step with the text
     * field's contents.
     */
    public void keyReleased(KeyEvent e)
    {
        refreshButtons();
    }

    public void keyTyped(KeyEvent e)
    { // Required by KeyListener
    }

    /**
     * The default button is OK while the Selected list has entries and Cancel otherwise, so Enter
     * confirms or cancels accordingly. The event is consumed after the click so it is not
     * processed further. With no default button, Enter falls through untouched.
     */
    public void processEnterKey(KeyEvent e)
    {
        JButton b = this.getRootPane().getDefaultButton();
        if (b != null)
        {
            b.requestFocus();
            b.doClick();
            e.consume();
        } 
    }

    /**
     * Dispatches on the event source by identity through the getters. A button swapped in later
     * through a setter is matched by its new reference.
     */
    private void performAction(AWTEvent e)
    {
        if (e.getSource().equals(getAddButton()))
            populateAddList();
        else if (e.getSource().equals(getAddSchemaButton()))
            processSchemaTextField();
        else if (e.getSource().equals(getRemoveButton()))
            populateRemoveList();
        else if (e.getSource().equals(getSelectAllButton()))
            populateAddAllList();
        else if (e.getSource().equals(getUnselectAllButton()))
            populateRemoveAllList();
        else if (e.getSource().equals(getOkButton()))
            processOkButton();
        else if (e.getSource().equals(getCancelButton()))
            terminate();
        else if (e.getSource().equals(getHelpButton()))
            fireHelpEvent();// Help
        else if (e.getSource().equals(getSchemaTextField()))
            processSchemaTextField();
    }

    /**
     * Marks each highlighted Available name selected in the working vector by name, then refresh
     * moves those names to the Selected list.
     */
    public void populateAddList()
    {
        Object[] oSchemas = getAvailableList().getSelectedValues();
        for (int i = oSchemas.length - 1; i > -1; i--)
        {
            Utilities.selectSchemaObject(newSchemas, (String) oSchemas[i], true);
        }
        refresh();
    }

    /**
     * Copies every name out of the Available model first, because the list is rebuilt once the
     * entries are updated.
     */
    public void populateAddAllList()
    {
        Object[] oSchemas = new Object[getAvailableList().getListModel().getSize()];
        for (int i = 0; i < getAvailableList().getListModel().getSize(); i++)
            oSchemas[i] = getAvailableList().getListModel().elementAt(i);
        for (int i = oSchemas.length - 1; i > -1; i--)
        {
            Utilities.selectSchemaObject(newSchemas, (String) oSchemas[i], true);
        }
        refresh();
    }

    /**
     * Clears the selected flag for each highlighted Selected name, so refresh moves it back to
     * Available.
     */
    private void populateRemoveList()
    {
        Object[] oSchemas = getSelectedList().getSelectedValues();
        for (int i = oSchemas.length - 1; i > -1; i--)
        {
            Utilities.selectSchemaObject(newSchemas, (String) oSchemas[i], false);
        }
        refresh();
    }

    /**
     * Snapshots all Selected names before clearing their flags, because refresh rebuilds the list
     * from the vector.
     */
    public void populateRemoveAllList()
    {
        Object[] oSchemas = new Object[getSelectedList().getListModel().getSize()];
        for (int i = 0; i < getSelectedList().getListModel().getSize(); i++)
            oSchemas[i] = getSelectedList().getListModel().elementAt(i);
        for (int i = oSchemas.length - 1; i > -1; i--)
        {
            Utilities.selectSchemaObject(newSchemas, (String) oSchemas[i], false);
        }
        refresh();
    }

    /**
     * Hides the dialog and hands the working vector to the database. It then refreshes the query's
     * schema, repopulates the tables page and updates the notebook status. terminate finally
     * restores the prompt flag and disposes the dialog.
     */
    private void processOkButton()
    {
        this.setVisible(false);
        this.resource.getQuery().getDatabase().setSchemas(newSchemas);
        this.resource.getQuery().refreshSchema();
        this.resource.getNotebook().getTables().populateTables();
        this.resource.getNotebook().setStatus();
        terminate();
    }

    /**
     * Treats semicolons and whitespace alike as separators. For example, "A;B  C" becomes "A B
     * C", and the tokens A, B and C each go through addSchema. An empty field returns at once and
     * leaves the lists unchanged. Otherwise the field is cleared even if every name was rejected.
     */
    private void processSchemaTextField()
    {
        String textFieldString = this.getSchemaTextField().getText();
        if (textFieldString.equals(""))
            return;
        textFieldString = textFieldString.replace(';', ' ');
        StringTokenizer st = new StringTokenizer(textFieldString);
        while (st.hasMoreTokens())
        {
            String newSchemaName = st.nextToken().trim();
            addSchema(newSchemaName);
        }
        this.getSchemaTextField().setText("");
        refresh();
    }

    /**
     * Highlights or un-highlights every row of one list; the working vector is not changed.
     */
    private void processSelect(ListComponent lc, boolean select)
    {
        if (select)
            lc.selectAll();
        else
            lc.deselectAll();
    }

    /**
     * Applies the same highlight change to both lists, then updates the buttons, since Add and
     * Remove depend on what is highlighted.
     */
    private void processSelect(boolean select)
    {
        processSelect(getAvailableList(), select);
        processSelect(getSelectedList(), select);
        refreshButtons();
    }

    /**
     * Partitions the working vector in its own order. Entries whose selected flag is false go to
     * Available and the rest to Selected, so every entry appears in exactly one list.
     */
    private void refresh()
    {
        getAvailableList().removeAll();
        getSelectedList().removeAll();

        // Populate the Available List with everything NOT marked 'Selected'.
        // Populate the Selected List with everything marked 'Selected'.
        for (int i = 0; i < newSchemas.size(); i++)
        {
            SchemaObject so = (SchemaObject) newSchemas.elementAt(i);
            if (!so.getSelected())
                getAvailableList().getListModel().addElement(so.getName());
            else
                getSelectedList().getListModel().addElement(so.getName());
        }
        refreshButtons();
    }

    /**
     * Add and Remove need at least one highlighted row in their source list. Select All ends up
     * enabled exactly when Available is non-empty, and Unselect All exactly when Selected is
     * non-empty. For example, 3 available and 0 selected gives Select All on and Unselect All off,
     * while 2 and 4 turns both on.
     */
    private void refreshButtons()
    {
        // Set the 'Add' button based on whether there are objects selected in the
        // Available list
        if (getAvailableList().getSelectedIndices().length > 0)
            getAddButton().setEnabled(true);
        else
            getAddButton().setEnabled(false);
        // Set the 'Remove' button based on whether there are objects selected in the
        // Selected list
        if (getSelectedList().getSelectedIndices().length > 0)
            getRemoveButton().setEnabled(true);
        else
            getRemoveButton().setEnabled(false);
        // Set the 'Add All' and 'Remove All' buttons based on whether there are objects
        // in the Available and Selected lists
        if (getAvailableList().getListModel().getSize() > 0
                && getSelectedList().getListModel().getSize() == 0) // Available has
                                                                    // objects
        {
            getSelectAllButton().setEnabled(true);
            getUnselectAllButton().setEnabled(false);
        }
        else
        // No objects in Available
        if (getAvailableList().getListModel().getSize() == 0
                && getSelectedList().getListModel().getSize() > 0) // Selected has
                                                                   // objects
        {
            getSelectAllButton().setEnabled(false);
            getUnselectAllButton().setEnabled(true);
        }
        else
        // No objects in either list
        if (getAvailableList().getListModel().getSize() <= 0
                && getSelectedList().getListModel().getSize() <= 0)
        {
            getSelectAllButton().setEnabled(false);
            getUnselectAllButton().setEnabled(false);
        }
        else
        {
            getSelectAllButton().setEnabled(true);
            getUnselectAllButton().setEnabled(true);
        }
        // SelectedList has entries, Ok is the default. Else, cancel.
        if (getSelectedList().getModel().getSize() > 0)
        {
            getOkButton().setEnabled(true);
            this.getRootPane().setDefaultButton(getOkButton());
        }
        else
        {
            getOkButton().setEnabled(false);
            this.getRootPane().setDefaultButton(getCancelButton());
        }
        // Prompt Field - if it does not have characters, then disable the Add Schema
        // button
        if (getSchemaTextField().getText().equals(""))
            getAddSchemaButton().setEnabled(false);
        else
            getAddSchemaButton().setEnabled(true);
    }

    /**
     * Only swaps the field. build has already placed the earlier button and attached the listeners
     * to it, so the new button is neither shown nor wired unless the caller does so.
     */
    public void setAddButton(JButton newAddButton)
    {
        this.addButton = newAddButton;
    }

    public void setAddSchemaButton(JButton newAddSchemaButton)
    {
        this.addSchemaButton = newAddSchemaButton;
    }

    public void setAvailableList(ListComponent newAvailableList)
    {
        this.availableList = newAvailableList;
    }

    public void setHelpButton(JButton newHelpButton)
    {
        this.helpButton = newHelpButton;
    }

    public void setCancelButton(JButton newCancelButton)
    {
        this.cancelButton = newCancelButton;
    }

    public void setOkButton(JButton newOkButton)
    {
        this.okButton = newOkButton;
    }

    public void setRemoveButton(JButton newRemoveButton)
    {
        this.removeButton = newRemoveButton;
    }

    public void setSchemaTextField(JTextField newSchemaTextField)
    {
        this.schemaTextField = newSchemaTextField;
    }

    public void setSelectAllButton(JButton newSelectAllButton)
    {
        this.selectAllButton = newSelectAllButton;
    }

    public void setSelectedList(ListComponent newSelectedList)
    {
        this.selectedList = newSelectedList;
    }

    public void setUnselectAllButton(JButton newUnselectAllButton)
    {
        this.unselectAllButton = newUnselectAllButton;
    }

    /**
     * Every exit from the dialog (OK, Cancel, Escape and the window's close box) ends here. So the
     * saved prompt-at-logon flag is always written back before the dialog is disposed.
     */
    public void terminate()
    {
        this.setVisible(false);
        // reset the PromptSchemasAtLogon flag
        resource.getQuery().getDatabase().setPromptSchemasAtLogon(this.oldPromptSchemasAtLogon);
        this.dispose(); // Release the window's resources
    }

    /**
     * Highlight changes in either list re-evaluate Add and Remove.
     */
    public void valueChanged(ListSelectionEvent e)
    { // ListSelectionListener
        refreshButtons();
    }

    public void windowActivated(WindowEvent e)
    { // WindowListener reqd by implementing
      // WindowListener.
    }

    public void windowClosed(WindowEvent e)
    { // WindowListener reqd by implementing
      // WindowListener.
    }

    /**
     * Closing the window counts as Cancel: the working vector is discarded and the database keeps
     * its old schemas.
     */
    public void windowClosing(WindowEvent e)
    {
        terminate();
    }

    public void windowDeactivated(WindowEvent e)
    { // WindowListener reqd by implementing
      // WindowListener.
    }

    public void windowDeiconified(WindowEvent e)
    { // WindowListener reqd by implementing
      // WindowListener.
    }

    public void windowIconified(WindowEvent e)
    { // WindowListener reqd by implementing
      // WindowListener.
    }

    public void windowOpened(WindowEvent e)
    { // WindowListener reqd by implementing
      // WindowListener.
    }


	// Required implementation for HelpSource
	public void fireHelpEvent()
	{
		// Sends a help request with this dialog as source, but only when a listener is registered;
		// build registers the environment.
		if(listener_ != null)
		{
			listener_.helpRequest(
					new HelpEvent(this, getHelpContext()));
		}
	}

	/**
	 * Every help request from this dialog carries context 0.
	 */
	public int getHelpContext(){
		return 0;
	}

	/**
	 * Keeps a single listener; a new registration replaces the previous one.
	 */
	public void addHelpListener(HelpListener l){
		listener_= l;
	}

	/**
	 * Clears the listener only when the same object is passed; any other listener leaves the
	 * registration as it is.
	 */
	public void removeHelpListener(HelpListener l){
		if(listener_ == l)
			listener_ = null;
	}
}
