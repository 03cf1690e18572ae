package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditorSupport;

/**
 * Property editor for code page. This is a property editor for selecting
 * a default code page for an emulator type. It is actually a custom editor 
 * with radio buttons and code page choices for each radio button. The selection
 * of the radio button sets the code page property to the selection of the
 * code page, for the radio button. The property value shown on the property
 * sheet is the code page choice. 
 *
 */
public class CodePageEditor extends PropertyEditorSupport
		implements ItemListener, PropertyChangeListener
{
        private Environment env = Environment.createEnvironment();
	private CardLayout layout;
	private HPanel codePagePanel;
	private HPanel editorPanel;
	private HRadioButton cb3270;
	private HRadioButton cb5250;
	private HRadioButton cbvt;
	private HRadioButton cbcics;
	private DataChoice cp3270;
	private DataChoice cp5250;
	private DataChoice cpvt;
        private DataChoice cpcics;
	private String codePage;

    /**
     * Create a property editor for code page options
     */
    public CodePageEditor()
    {
	// Without wsOnly, all four emulator buttons are shown.
	this(false);
    }

    /**
     * Create a property editor for code page options
     *
     * @param wsOnly 
     */
    public CodePageEditor(boolean wsOnly)
    {
        // The 3270 button starts selected, which matches card "1" being shown below; keep the two
        // in step.
        HCheckboxGroup group = new HCheckboxGroup();
        cb3270 = new HRadioButton(env.getMessage("hod","KEY_3270"),true,group);
        cb3270.addItemListener(this);
        cb5250 = new HRadioButton(env.getMessage("hod","KEY_5250"),false,group);
        cb5250.addItemListener(this);
        cbvt   = new HRadioButton(env.getMessage("hod","KEY_VT"),false,group);
        cbvt.addItemListener(this);
        cbcics   = new HRadioButton(env.getMessage("hod","KEY_CICS"),false,group);
        cbcics.addItemListener(this);

	HPanel radioPanel = new HPanel();
	radioPanel.add(cb3270);
	radioPanel.add(cb5250);
	// wsOnly hides the VT and CICS buttons, but their choices and cards are still built.
	if (!wsOnly)
	{
		radioPanel.add(cbvt);
		radioPanel.add(cbcics);

	}
	// wsOnly swaps in different code page lists for the first two choices.
	if (wsOnly)
		cp3270  = new DataChoice("", "", Session.listCodePagesNLS("5"), true, true, false, env);
	else
		cp3270  = new DataChoice("", "", Session.listCodePagesNLS("1"), true, true, false, env);
	
	// Each choice reports its changes here. propertyChange relies on every source being a
	// DataChoice.
	cp3270.addPropertyChangeListener(this);
	
	if (wsOnly)
		cp5250  = new DataChoice("", "", Session.listCodePagesNLS("6"), true, true, false, env);
	else
		cp5250  = new DataChoice("", "", Session.listCodePagesNLS("2"), true, true, false, env);
	
	cp5250.addPropertyChangeListener(this);
        cpvt    = new DataChoice("", "", Session.listCodePagesNLS("3"), true, false, false, env);
        cpvt.addPropertyChangeListener(this);
        cpcics    = new DataChoice("", "", Session.listCodePagesNLS("4"), true, true, false, env);
        cpcics.addPropertyChangeListener(this);

	// Card names "1" to "4" must match the strings passed to layout.show in itemStateChanged.
	layout = new CardLayout();
	codePagePanel = new HPanel(layout);
	codePagePanel.add("1", cp3270.getDataField());
	codePagePanel.add("2", cp5250.getDataField());
	codePagePanel.add("3", cpvt.getDataField());
	codePagePanel.add("4", cpcics.getDataField());
	layout.show(codePagePanel, "1");
	editorPanel = new HPanel(new BorderLayout());
	editorPanel.add("North", radioPanel);
	editorPanel.add("Center", codePagePanel);
    }

  /**
   * Set the value of the property. 
   *  
   * @param Object o The data this PropertyEditor is to associate with
   */
  public void setValue(Object o) {
    // Only codePage is set and no choice is updated, so the custom editor does not show this
    // value. codePage stays null until a set call or a selection.
    codePage = (String) o;
  }
  
  /**
   * @return the value of the property
   */
  public Object getValue() {
    return codePage;
  }

  /** 
   * Set the value of the property from its text.
   */
  public void setAsText(String codePage)
  {
    this.codePage = codePage;
  }

  /**
   * @return the value of the property as a String 
   */
  public String getAsText()
  {
    return codePage;
  }

  /**
   * @return true indicating that the property will be displayed in a properties table row
   */
  public boolean isPaintable()
  {
    return true;
  }

  /** 
   * Paint the value of the property
   * @param Graphics gfx the graphics to draw it with
   * @param Rectangle display the rectangle to draw it in
   */
  public void paintValue(Graphics gfx, Rectangle display)
  {
    gfx.setColor(Color.black);

    gfx.setClip(display.x, display.y, display.width, display.height);

    // Now draw the text, vertically centred in the rectangle

    int vpos = (display.y + display.height / 2) 
	         + (gfx.getFontMetrics().getAscent() / 2);

    gfx.drawString(codePage, display.x + 1, vpos);
  }

  /**
   * Generate the Java text which would initialize the value
   *
   * @return the text representing the Java statement
   */
  public String getJavaInitializationString()
  {
    // Before any value is set this yields "null", since codePage starts null.
    return "\"" + (String) getValue() + "\"";
  }

  /**
   * @return true indicating that this type editor supplies a custom editor
   */
  public boolean supportsCustomEditor()
  {
    return true;
  }

  /**
   * @return the custom editor for this property
   */
  public Component getCustomEditor()
  {
    return editorPanel;
  }

    /**
     * Take the value of the given code page choice and fire a property change
     * @param c the code page choice
     */

    private void firePropertyChange(DataChoice c)
    {
                // Any of the four choices overwrites codePage here, not only the one on the shown
                // card.
                codePage = c.getValue();
                firePropertyChange();
    }

   /**
    * Capture a property change event
    *
    * @param PropertyChangeEvent evt the data change event
    */
    public void propertyChange(PropertyChangeEvent evt)
    {
                // The cast holds because only DataChoice objects register this listener.
                firePropertyChange((DataChoice) evt.getSource());
    }

  /**
   * Capture an item state change event
   * @param e the ItemEvent
   */
  public void itemStateChanged(ItemEvent e)
  {
    // The event's state is not checked. Any event from a button switches to its card and takes
    // that choice's current value as the property.
    Object src = e.getSource();

    if (src == cb3270) {
      layout.show(codePagePanel, "1");
      firePropertyChange(cp3270);
      return;
    }

    if (src == cb5250) {
      layout.show(codePagePanel, "2");
      firePropertyChange(cp5250);
      return;
    }

    if (src == cbvt) {
      layout.show(codePagePanel, "3");
      firePropertyChange(cpvt);
      return;
    }

    if (src == cbcics) {
      layout.show(codePagePanel, "4");
      firePropertyChange(cpcics);
      return;
    }
  }

}
