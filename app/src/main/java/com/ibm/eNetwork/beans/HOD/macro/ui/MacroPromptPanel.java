/*
 * Shows a panel of labeled text fields that a macro fills as prompts, with OK, Cancel and Help
 * buttons below. Each addPrompt call builds a PromptPasswordField, its label and an optional
 * required marker, wraps them in a PromptFieldGUI, appends that to promptFields and rebuilds the
 * field area through resetPrompts. reqFieldNum counts required fields that are still empty: the
 * PromptFieldGUI constructor and its keyReleased raise or lower it, and updateBtnOK enables OK
 * only at zero. The panel's own key listener caps typed length at each field's response length and
 * turns Enter into an OK action. Callers read answers by position through getPromptValue and
 * getPromptName.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;
import java.util.Vector;

public class MacroPromptPanel extends HPanel implements FocusListener,
                                                        KeyListener {
  public static final String HEADER = "Header";
  private String className = this.getClass().getName();

  private Properties properties;
  /**
   * Starts true and turns false after the first focusGained from btnOK moves focus to the first
   * prompt, so that redirect happens only once.
   */
  private boolean
    nowShowing = true;

  /**
   * Stays null with the one-argument constructor; initPanel registers the panel as its own key
   * listener only when this is set.
   */
  private MacroManager owner;
  /**
   * Holds PromptFieldGUI entries in the order they were added; the pos argument of getPromptValue
   * and getPromptName indexes into this order.
   */
  private Vector promptFields;

  private HPanel pnlButtons;
  private HPanel pnlHeader;
  private HLabel lblHeader;
  private NCoDMsgLoader nls;
  public  HButton btnOK, btnCancel, btnHelp;
  private EventButton   eBtnOK, eBtnCancel, eBtnHelp;
  /**
   * Set by keyPressed when the last key pressed was Backspace, so that keyTyped lets that one
   * keystroke through on a full field and then clears the flag.
   */
  private boolean bkSpace = false;
  /**
   * Number of required fields that are currently empty; OK is enabled only when this is zero.
   */
  private int reqFieldNum = 0;
  /**
   * MacroPromptPanel constructor
   *
   * @param nls
   */
  public MacroPromptPanel(NCoDMsgLoader nls)
  {
    super();
    // Must exist before initPanel, because the prompt methods it leads to read its size.
    promptFields = new Vector(0);
    this.nls = nls;
    initPanel();
  }


  /**
   * MacroPromptPanel constructor
   *
   * @param owner
   * @param nls
   */
  public MacroPromptPanel(MacroManager owner, NCoDMsgLoader nls)
  {
    super();
    promptFields = new Vector(0);
    // Assigned before initPanel runs, because initPanel checks owner to decide on the key
    // listener.
    this.owner = owner;
    this.nls = nls;
    initPanel();
  }


  /**
   * MacroPromptPanel init method
   *
   */
  public void init() { }


  /**
   * init
   *
   */
  void initPanel()
  {
    reqFieldNum = 0;
    eBtnOK = new EventButton(this, nls.get("KEY_OK"));
    eBtnHelp = new EventButton(this, nls.get("KEY_HELP"));
    eBtnCancel = new EventButton(this, nls.get("KEY_CANCEL"));

    btnOK = (HButton)eBtnOK;
    btnHelp = (HButton)eBtnHelp;
    btnCancel = (HButton)eBtnCancel;

    btnCancel.setAccessDesc(nls.get("KEY_CANCEL")); // 508
    btnOK.setAccessDesc(nls.get("KEY_OK")); // 508
    btnHelp.setAccessDesc(nls.get("KEY_HELP")); // 508

    // Cancel stays hidden until showCancel(true).
    eBtnCancel.setVisible(false);

    showHelp(false);

    lblHeader = new HLabel("");
    pnlHeader = new HPanel();
    pnlHeader.add(lblHeader);
    // Hidden until setHeader gives it non-empty text.
    lblHeader.setVisible(false);
    pnlButtons = new HPanel();

    pnlButtons.add(btnOK);
    pnlButtons.add(btnCancel);
    if (PkgCapability.hasSupport(105))
    	pnlButtons.add(btnHelp);

    // When the reported major version is 14, OK gets no focus listener, so focusGained never moves
    // focus from OK to the first prompt.
    if (HODJVMProperties.getMajorVersion() != 14)
      btnOK.addFocusListener(this);

    setLayout(new java.awt.BorderLayout());
    add(pnlHeader, java.awt.BorderLayout.NORTH);
    add(pnlButtons, java.awt.BorderLayout.SOUTH);

    this.addFocusListener(this);

    // Without an owner the panel does not listen to its own keys; field keys still reach
    // keyPressed, because resetPrompts registers the panel on each field.
    if (owner != null)
      this.addKeyListener(this);

    // Enter on these buttons is already turned into their action by EventButton.keyPressed; the
    // panel's keyPressed skips EventButton sources so OK is not fired twice.
    eBtnOK.addKeyListener(this);
    eBtnHelp.addKeyListener(this);

  }


  /**
   * resetPrompts
   *
   */
  private void resetPrompts()
  {
    // OK is enabled first, then disabled below if any required field is empty, so the state
    // matches the current contents after each rebuild.
    btnOK.setEnabled(true);

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 0.0;
    gbc.insets = new Insets(4,4,4,4);

    //Contains a label and a text field for the prompt.
    Container pnlFields = new HPanel(gbl);
    pnlFields.removeAll();

    //Container that will contain both pnlFields and pnlRequired
    Container pnlPromptFields = new HPanel(gbl);
    //Contains the labels for the required field icons.
    Container pnlRequired = new HPanel();

    // One grid row per prompt, so each required marker lines up with its field; for example three
    // prompts give a 3 by 1 grid.
    if(promptFields != null && promptFields.size() > 0)
      pnlRequired.setLayout(new GridLayout(promptFields.size(), 1));
    else
      pnlRequired.setLayout(new GridLayout());

    for (int i = 0, count = promptFields.size(); i < count; i++)
    {
      PromptFieldGUI gui = (PromptFieldGUI)promptFields.elementAt(i);

      if( (gui.isRequired()) && (gui.textField.getText().equals(""))){
        btnOK.setEnabled(false);
      }

      // RELATIVE puts the label in the next-to-last cell and REMAINDER ends the row with the text
      // field, giving one row per prompt.
      gbc.gridwidth = GridBagConstraints.RELATIVE;
      gbl.setConstraints(gui.label, gbc);
      pnlFields.add(gui.label);

      if( i == 0 )
        gui.textField.requestFocus();

      gbc.gridwidth = GridBagConstraints.REMAINDER;
      // Widens very narrow fields for display only; the input limit is the field's responseLength,
      // checked in keyTyped.
      if(gui.textField.getColumns() <= 2)
        gui.textField.setColumns(15);


      gbl.setConstraints(gui.textField, gbc);
      pnlFields.add(gui.textField);
      // resetPrompts runs again on every addPrompt call and walks all earlier fields, so removing
      // first keeps the panel registered only once per field.
      gui.textField.removeKeyListener(this);
      gui.textField.addKeyListener(this);   //keylistener added


      //--Required fields
      pnlRequired.add(gui.lblRequired);   //--Required icon
    }

    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbl.setConstraints(pnlFields, gbc);
    pnlPromptFields.add(pnlFields);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(pnlRequired, gbc);
    pnlPromptFields.add(pnlRequired);

    // New panels are built on each call and added at CENTER, where BorderLayout lays out only the
    // most recently added component.
    add(pnlPromptFields, java.awt.BorderLayout.CENTER);

    doLayout();

  }


  /**
   * focusLost
   *
   * @param e
   */
  public void focusLost(FocusEvent e)
  {



  }


  /**
   * focusGained
   *
   * @param e
   */
  public void focusGained(FocusEvent e)
  {
    if (! nowShowing ) return;

    if ( (e.getSource() instanceof HButton)
    && ( (HButton) e.getSource() == btnOK))
    {
      // Expects at least one prompt, since elementAt(0) on an empty Vector throws
      // ArrayIndexOutOfBoundsException.
      PromptFieldGUI gui =
        (PromptFieldGUI)promptFields.elementAt(0);
      if( gui != null )
        gui.textField.requestFocus();

      nowShowing = false;
    }
  }


  /**
   * showCancel
   *
   * @param show
   */
  public void showCancel(boolean show)
  {
    btnCancel.setVisible(show);
  }


  /**
   * setHeader
   *
   * @param header
   */
  public void setHeader(String header)
  {
    lblHeader.setText(header);
    // Empty text hides the label; header must be non-null because length() is called on it.
    if (header.length() == 0)
      lblHeader.setVisible(false);
    else
      lblHeader.setVisible(true);

  }

  /**
   * getHeader
   * returns the header value
   */
  public String getHeader()
  {
    return lblHeader.getText();
  }


  /**
   * getNumPrompts
   *
   */
  public int getNumPrompts()
  {
    return promptFields.size();
  }


  /**
   * getPromptValue
   *
   * @param pos
   */
  public String getPromptValue(int pos)
  {
    // pos counts from zero in add order; an index outside the Vector throws
    // ArrayIndexOutOfBoundsException.
    PromptFieldGUI gui =
      (PromptFieldGUI)promptFields.elementAt(pos);

    return gui.textField.getText();
  }


  /**
   * getPromptName
   *
   * @param pos
   */
  public String getPromptName(int pos)
  {
    PromptFieldGUI gui =
      (PromptFieldGUI)promptFields.elementAt(pos);

    // Returns the prompt text the label was built with in addPrompt.
    return gui.label.getText();
  }


  /**
   * addPrompt
   *
   * @param prompt
   * @param text
   * @param length
   * @param echoChar
   * @param required
   */
  public void addPrompt(       String prompt,
                          final String text,
                          final int length,
                          final char echoChar,
                          boolean required)
  {

    // Dynamically construct the field prompt and textfield.
    PromptPasswordField textField = new PromptPasswordField(this, text, length);
    final   HLabel label = new HLabel(prompt);
    HLabel lblRequired = new HLabel("");

    textField.setEchoChar( echoChar );

    //--Associate label with textfield, for a11y
    label.createAssociation(textField);
    label.setAccessDesc(prompt); // 508
    if (required)
    {
    	// The required symbol text is what marks a field as required: PromptFieldGUI and
    	// isRequired compare the marker label against this same message.
    	lblRequired.setText(nls.get("KEY_MACRO_PROMPT_REQUIRED_SYM"));
    	lblRequired.createAssociation(textField);
    	lblRequired.setAccessDesc(nls.get("KEY_MACRO_PROMPT_REQUIRED_MSG")); // 508
    }
    // The access name joins the current header text and the prompt with no separator, so the
    // header only appears in it if setHeader was called before this prompt was added.
    textField.setAccessName(lblHeader.getText() + prompt); // access name (508)

    //--Save in the array.
    PromptFieldGUI newgui = new PromptFieldGUI(textField, label, lblRequired);
    // The whole field area is rebuilt after each addition, not just the new row.
    promptFields.addElement(newgui);
    resetPrompts();
  }

  /**
   * addPrompt
   *
   * @param prompt
   * @param text
   * @param length
   * @param echoChar
   */
  public void addPrompt(       String prompt,
                          final String text,
                          final int length,
                          final char echoChar)
  {

    // Dynamically construct the field prompt and textfield.
    PromptPasswordField textField = new PromptPasswordField(this, text, length);
    final   HLabel label = new HLabel(prompt);

    textField.setEchoChar( echoChar );

    //--Associate label with textfield, for a11y
    label.createAssociation(textField);
    label.setAccessDesc(prompt); // 508
    textField.setAccessName(lblHeader.getText() + prompt); // access name (508)

    //--Save in the array.
    PromptFieldGUI gui = new PromptFieldGUI(textField, label);
    promptFields.addElement(gui);
    resetPrompts();
  }

  /**
   * addPrompt
   *
   * @param prompt
   * @param text
   * @param length
   * @param required
   */
  public void addPrompt(String prompt, String text, int length, boolean required)
  {

    // Dynamically construct the field prompt and textfield.
    PromptPasswordField textField = new PromptPasswordField(this, text, length);
    final   HLabel label = new HLabel(prompt);
    HLabel lblRequired = new HLabel("");

    //--Associate label with textfield, for a11y
    label.createAssociation(textField);
    label.setAccessDesc(prompt); // 508
    if (required)
    {
    	lblRequired.setText(nls.get("KEY_MACRO_PROMPT_REQUIRED_SYM"));
    	lblRequired.createAssociation(textField);
    	lblRequired.setAccessDesc(nls.get("KEY_MACRO_PROMPT_REQUIRED_MSG")); // 508
    }
    textField.setAccessName(lblHeader.getText() + prompt); // access name (508)
    // An echo character of zero shows the typed text instead of masking it.
    textField.setEchoChar('\0');

    //--Save in the array.
    PromptFieldGUI newgui = new PromptFieldGUI(textField, label, lblRequired);
    promptFields.addElement(newgui);
    resetPrompts();
  }

  /**
   * addPrompt
   *
   * @param prompt
   * @param text
   * @param length
   */
  public void addPrompt(String prompt, String text, int length)
  {

    // Dynamically construct the field prompt and textfield.
    PromptPasswordField textField = new PromptPasswordField(this, text, length);
    final   HLabel label = new HLabel(prompt);

    //--Associate label with textfield, for a11y
    label.createAssociation(textField);
    label.setAccessDesc(prompt); // 508
    textField.setAccessName(lblHeader.getText() + prompt); // access name (508)
    textField.setEchoChar('\0');

    //--Save in the array.
    PromptFieldGUI gui = new PromptFieldGUI(textField, label);
    promptFields.addElement(gui);
    resetPrompts();
  }

  /**
   * addPrompt
   *
   * @param prompt
   * @param text
   * @param echoChar
   */
  public void addPrompt(String prompt, String text, char echoChar) {
    // Uses 80 as the default response length.
    addPrompt(prompt, text, 80, echoChar);
  }


  /**
   * addPrompt
   *
   * @param prompt
   * @param text
   */
  public void addPrompt(String prompt, String text) {
    // Uses a response length of 80 and no masking, through the three-argument overload.
    addPrompt(prompt, text, 80);
  }


  /**
   * showHelp
   *
   * @param show
   */
  public void showHelp(boolean show)
  {
    if (PkgCapability.hasSupport(105))
      btnHelp.setVisible(show);

  }

  /**
   * Called by PromptFieldGUI.keyReleased whenever a required field changes between empty and
   * filled.
   */
  protected void updateBtnOK()
  {
    if(reqFieldNum > 0)
    {
      btnOK.setEnabled(false);
    }
    else
    {
      btnOK.setEnabled(true);
      btnOK.requestFocus();
    }

  }

  /**
   * Text field that carries responseLength, the most characters the panel's keyTyped lets the user
   * enter.
   */
  protected static class PromptPasswordField extends HPasswordField
  {
    private int responseLength;   //--Used to limit the number of chars entered
    private final MacroPromptPanel panel;

    protected PromptPasswordField( final MacroPromptPanel panel,
                                   final String name,
                                   final int responseLength)
    {
      super(name);
      this.panel = panel;
      this.responseLength = responseLength;
    }

    protected void setResponseLength( final int responseLength )
    {
      this.responseLength = responseLength;
    }

    protected int getResponseLength()
    {
      return responseLength;
    }

  }//inner class


  /**
   * Inner class, so it reads nls and updates the enclosing panel's reqFieldNum directly.
   */
  protected class PromptFieldGUI implements KeyListener
  {
    protected PromptPasswordField textField;
    protected HLabel label;
    protected HLabel lblRequired;
    /**
     * For a required field, minReached true means it is counted as empty in reqFieldNum and
     * maxReached true means it is filled and not counted; the two are kept opposite.
     */
    protected boolean minReached = true;
    protected boolean maxReached = false;

    PromptFieldGUI(PromptPasswordField textField, HLabel label)
    {
      this.textField = textField;
      this.label = label;
      lblRequired = new HLabel("");
    }

    PromptFieldGUI(PromptPasswordField textField, HLabel label, HLabel lblRequired)
    {
      this.textField = textField;
      this.label = label;
      this.lblRequired = lblRequired;

      // Only fields whose marker shows the required symbol get this listener, so optional fields
      // never change reqFieldNum.
      if ( (lblRequired != null) && (lblRequired.getText().equals(nls.get("KEY_MACRO_PROMPT_REQUIRED_SYM"))))
      {
        textField.addKeyListener(this);
        // A required field that starts with text is counted as filled, so it does not add to
        // reqFieldNum.
        if( !textField.getText().equals("") )
        {
          maxReached = true;
          minReached = false;
        }
        else
        {
          reqFieldNum++;
          maxReached = false;
          minReached = true;
        }
      }
    }

    protected boolean isRequired()
    {
      boolean isRequired = false;

      if ( (lblRequired != null) && (lblRequired.getText().equals(nls.get("KEY_MACRO_PROMPT_REQUIRED_SYM"))) )
        isRequired = true;

      return isRequired;
    }


    /*
     * keyTyped
     *
     * @param e
     */
    public void keyTyped(KeyEvent e)
    {


    }


    /*
     * keyReleased
     *
     * @param e
     */
    public void keyReleased(KeyEvent e)
    {
      // Counts only transitions. For example, with one empty required field reqFieldNum is 1;
      // typing "a" makes it non-empty with maxReached false, so the count drops to 0 and OK is
      // enabled. Deleting the text raises it back to 1, and further keys in the same state change
      // nothing.
      if( e.getSource() == textField)
      {
        if( (textField.getText().equals("")) && !minReached )
        {
          reqFieldNum++;
          minReached = true;
          maxReached = false;
          updateBtnOK();
        }
        else if( (!textField.getText().equals("")) && !maxReached )
        {
          reqFieldNum--;
          minReached = false;
          maxReached = true;
          updateBtnOK();
        }
        // updateBtnOK may have just moved focus to OK, so focus and the caret are put back at the
        // end of this field to let typing continue.
        textField.requestFocus();
        textField.setCaretPosition(textField.getText().length());
      }

    }


    /*
     * keyPressed
     *
     * @param e
     */
    public void keyPressed(KeyEvent e)
    {

    }


  }

  /*
    * keyTyped
    * Limits input to the response length of the field.  See keyPressed also.
    *
    * @param e
    */
   public void keyTyped(KeyEvent e)
   {
     // Example: with responseLength 5 and five characters already entered, another typed letter is
     // consumed; a Backspace typed right after its keyPressed set bkSpace passes through and
     // clears the flag.
     Component c = e.getComponent();
     if ((c != null) && (c instanceof PromptPasswordField))
     {
       PromptPasswordField textField = (PromptPasswordField)c;
       int length = textField.getResponseLength();
       if ( length <= textField.getText().length() )
       {
         if(!bkSpace)
           e.consume();
         else
           bkSpace = false;
       }
     }

   }


   /*
    * keyReleased
    *
    * @param e
    */
   public void keyReleased(KeyEvent e)
   {

   }


   /*
    * keyPressed
    * Handles input as well as Tab key
    *
    * @param e
    */
   public void keyPressed(KeyEvent e)
   {
       // Enter from a field or the panel fires OK only while OK is enabled, so a required field
       // that is still empty blocks it.
       if (e.getKeyCode() == KeyEvent.VK_ENTER && !(e.getSource() instanceof EventButton))
       {
           if (eBtnOK.isEnabled())
               eBtnOK.processActionEvent(new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
       }


       if (e.getKeyCode() == KeyEvent.VK_TAB)
           ((Component)e.getSource()).transferFocus();

      // Remembers whether the key being pressed is Backspace, for the following keyTyped.
      if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
      {
        bkSpace = true;
       }
      else
        bkSpace = false;



  }




  /**
   * Button that exposes processActionEvent so the panel can fire its action listeners as if the
   * button were clicked.
   */
  public static class EventButton extends HButton implements KeyListener
  {
    private final MacroPromptPanel panel;

    /**
     * Makes processActionEvent callable from the panel.
     *
     * @param e
     */
    public void processActionEvent(ActionEvent e)
    {
      super.processActionEvent(e);
    }

    public EventButton(MacroPromptPanel panel, String label)
    {
      super(label);
      this.panel = panel;
      // Listens to its own keys so that Enter on the focused button fires its action.
      this.addKeyListener(this);
    }

    /*
     * keyTyped
     *
     * @param e
     */
    public void keyTyped(KeyEvent e)
    {

    }


    /*
     * keyReleased
     *
     * @param e
     */
    public void keyReleased(KeyEvent e)
    {

    }


    /*
     * keyPressed
     *
     * @param e
     */
    public void keyPressed(KeyEvent e)
    {
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
        this.processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.getActionCommand()));

    }

  }




}//class
