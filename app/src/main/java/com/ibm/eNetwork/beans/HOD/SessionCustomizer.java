/*
 * Builds a bean customizer that lets the user pick a host session type with radio buttons (3270,
 * 5250, VT and, when package capability 4 is present, CICS) and shows the matching
 * DataPanelSession card below them. It works in one of two modes: setObject binds it to a live
 * HostTerminal or Session bean, whose session type drives the selection, while setProperties binds
 * it to a Properties set instead. Picking a radio button in itemStateChanged writes the new type
 * into the bean or the properties, swaps the card and records the old type. setData and
 * getProperties then defer to the panel for the current type only.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;

public class SessionCustomizer extends HODCustomizer implements ItemListener, KeyListener {

    protected Environment	       env = Environment.createEnvironment();

    /**
     * Cards are keyed "3270", "5250", "VT" and "CICS"; every show call uses the same keys, so
     * renaming one means changing it everywhere.
     */
    private CardLayout		       cardLayout = new CardLayout();
    protected HPanel			       dataPanel = new HPanel();
    protected HPanel			       checkboxPanel;
    private HCheckboxGroup	       types = new HCheckboxGroup();
    protected HRadioButton		       cb3270 =
	new HRadioButton(env.nls("KEY_3270"), types, false);
    protected HRadioButton	           cb5250;
    protected HRadioButton		       cbvt;
    /**
     * cbcics and dpcics stay null when PkgCapability.hasSupport(4) is false, and the type "4"
     * branches below call them without a null check.
     */
    protected HRadioButton		       cbcics;
    protected DataPanelSession	  dp3270;
    protected DataPanelSession	       dp5250;
    protected DataPanelSession	       dpvt;
    protected DataPanelSession	       dpcics;
    /**
     * Current type code: "1" is 3270, "2" is 5250, "3" is VT and "4" is CICS, matching the id
     * passed to each DataPanelSession.
     */
    protected String		       sessionType;
    /**
     * Passed as the old value to BeanUtil.invokeSetMethod, and reset to equal sessionType whenever
     * a new object or property set is bound.
     */
    private String			       previousSessionType;
    /**
     * Setter table for the bound object's class, built in setObject; it stays null in properties
     * mode.
     */
    private Hashtable		       setMethods;
    /**
     * When this is null the customizer works on properties instead, so setProperties must have run
     * before any radio button changes.
     */
    protected Object			       object;

    protected Properties		       properties;


    /**
     * cb3270 is created in its field initializer, so the constructor only attaches its key
     * listener.
     */
    public SessionCustomizer() {

	//////////////////////////////////////////////////////////////////
	//		Create the customizer GUI
	//////////////////////////////////////////////////////////////////


	cb3270.addKeyListener(this);

	//---                   Configuration for the 5250 radio button

	cb5250 = new HRadioButton(env.nls("KEY_5250"), types, false);
	cb5250.addKeyListener(this);

	//---                       Configuration for the VT radio button

	cbvt = new HRadioButton(env.nls("KEY_VT"), types, false);
	cbvt.addKeyListener(this);

	// capability 4 enables the CICS session type
	if (PkgCapability.hasSupport(4))
	{
	    cbcics = new HRadioButton(env.nls("KEY_CICS"), types, false);
	    cbcics.addKeyListener(this);
	}

	//---                       Configuration for the 3270 data panel

	dp3270 = new DataPanelSession(env.nls("KEY_3270"), "1", env, null, true);
	dp3270.addKeyListener(this);

	//---                      Configuration for the 5250 data panel

	dp5250 = new DataPanelSession(env.nls("KEY_5250"), "2", env, null, true);
	dp5250.addKeyListener(this);

	//---                        Configuration for the VT data panel

	dpvt = new DataPanelSession(env.nls("KEY_VT"), "3", env, null, true);
	dpvt.addKeyListener(this);

	if (PkgCapability.hasSupport(4))
	{
	    dpcics = new DataPanelSession(env.nls("KEY_CICS"), "4", env, null, true);
	    dpcics.addKeyListener(this);
	}
	
	cb3270.addItemListener(this);
	cb5250.addItemListener(this);
	cbvt.addItemListener(this);
	
	if (PkgCapability.hasSupport(4))
	{
	    cbcics.addItemListener(this);
	}

	checkboxPanel = new HPanel();
	checkboxPanel.add(cb3270);
	checkboxPanel.add(cb5250);
	checkboxPanel.add(cbvt);
	
	if (PkgCapability.hasSupport(4))
	{
	    checkboxPanel.add(cbcics);
	}

	//---	  The user may choose which data panel to display in this GUI

	dataPanel.setLayout(cardLayout);
	dataPanel.add("3270", dp3270);
	dataPanel.add("5250", dp5250);
	dataPanel.add("VT", dpvt);

	if (PkgCapability.hasSupport(4))
	{
	    dataPanel.add("CICS", dpcics);
	}

	setLayout(new BorderLayout(0, 0));
	add("North", checkboxPanel);
	add("Center", dataPanel);
    }


    ////////////////////////////////////////////////////////////////////////////
    /////////////				METHODS				////////////////
    ////////////////////////////////////////////////////////////////////////////


    public void setObject(Object object)
    {
	this.object = object;
	setMethods = BeanUtil.getAllSetMethods(object.getClass());

	// The object is tried as a HostTerminal first; any other type falls through to the Session
	// cast, which throws ClassCastException again if the object is neither.
	try
	{
	    ((HostTerminal)object).addPropertyChangeListener(this);
	    sessionType = ((HostTerminal)object).getSessionType();
	}
	catch (ClassCastException e)
	{
	    ((Session)object).addPropertyChangeListener(this);
	    sessionType = ((Session)object).getSessionType();
	}

	// Both fields start equal, so the first radio change reports the bound type as the old value.
	previousSessionType = sessionType;

	// Only the panel for the bound type gets the object now; the other panels get it later, when
	// their button is picked in itemStateChanged.
	if (sessionType.equals("1"))
	{
	    dp3270.setObject(object);
	    cb3270.setState(true);
	    cardLayout.show(dataPanel, "3270");
	}

	if (sessionType.equals("2"))
	{
	    dp5250.setObject(object);
	    cb5250.setState(true);
	    cardLayout.show(dataPanel, "5250");
	}

	if (sessionType.equals("3"))
	{
	    dpvt.setObject(object);
	    cbvt.setState(true);
	    cardLayout.show(dataPanel, "VT");
	}

	if (sessionType.equals("4"))
	{
	    dpcics.setObject(object);
	    cbcics.setState(true);
	    cardLayout.show(dataPanel, "CICS");
	}

    }


    ////////////////////////////////////////////////////////////////////////////
    /////////////			   KEYLISTENER METHODS			////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     *
     * @param evt Keyboard event for typing a key.
     */
    public void keyTyped(KeyEvent evt){
    }

    /**
     *
     * @param evt Keyboard event for pressing a key.
     */
    public void keyPressed(KeyEvent evt){

	// Enter pressed in any child component is processed again as a new KEY_PRESSED event whose
	// source is this customizer, so Enter handling on the customizer also covers its children.
	if (evt.getKeyCode()==KeyEvent.VK_ENTER){
	    processEvent(new java.awt.event.KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER));
	}
    }

    /**
     *
     * @param evt Keyboard event for releasing a key.
     */
    public void keyReleased(KeyEvent evt){

    }

    ////////////////////////////////////////////////////////////////////////////
    /////////////			  ITEMLISTENER METHODS			////////////////
    ////////////////////////////////////////////////////////////////////////////

    public void itemStateChanged(ItemEvent e)
    {

	// Each branch runs in the same order: update the bean or properties, hand the bean to the new
	// panel, show its card, then move sessionType into previousSessionType. If the setter lookup
	// or call throws, the empty catch blocks below swallow it and the later steps of that branch
	// are skipped.
	try
	{

	    if (e.getSource() == cb3270)
	    {
		if (object != null)
		{
		    // Example: bound as "1", the user picks 5250; the setter is called with "2" and old
		    // value "1", then previousSessionType becomes "1" and sessionType becomes "2".
		    BeanUtil.invokeSetMethod("sessionType",
					"1",
					previousSessionType,
					  object,
					setMethods);
		    dp3270.setObject(object);
		}
		else
		{
		    // Without a bound object this writes to the Properties stored by setProperties; if
		    // that was never called, properties is null here.
		    properties.put("sessionType", "1");
		}

		cardLayout.show(dataPanel, "3270");

		previousSessionType = sessionType;
		sessionType = "1";
	    }

	    if (e.getSource() == cb5250)
	    {
		if (object != null)
		{
		    BeanUtil.invokeSetMethod("sessionType",
					"2",
					previousSessionType,
					  object,
					setMethods);
		    dp5250.setObject(object);
		}
		else
		{
		    properties.put("sessionType", "2");
		}

		cardLayout.show(dataPanel, "5250");

		previousSessionType = sessionType;
		sessionType = "2";
	    }

	    if (e.getSource() == cbvt)
	    {
		if (object != null)
		{
		    BeanUtil.invokeSetMethod("sessionType",
					"3",
					previousSessionType,
					  object,
					setMethods);
		    dpvt.setObject(object);
		}
		else
		{
		    properties.put("sessionType", "3");
		}

		cardLayout.show(dataPanel, "VT");

		previousSessionType = sessionType;
		sessionType = "3";
	    }

	    if (e.getSource() == cbcics)
	    {
		if (object != null)
		{
		    BeanUtil.invokeSetMethod("sessionType",
					"4",
					previousSessionType,
					  object,
					setMethods);
		    dpcics.setObject(object);
		}
		else
		{
		    properties.put("sessionType", "4");
		}
		    
		cardLayout.show(dataPanel, "CICS");

		previousSessionType = sessionType;
		sessionType = "4";
	    }

	}
	catch (NoSuchMethodException exception)
	{
	}
	catch (InvocationTargetException exception)
	{
	}


    }

    /**
     * Forwarded to every data panel, not just the visible one; the CICS panel only exists with
     * capability 4.
     */
    void addScreen()
    {
	dp3270.addScreen();
	dp5250.addScreen();
	dpvt.addScreen();

	if (PkgCapability.hasSupport(4))
	{
	    dpcics.addScreen();
	}
    }

    /**
     * Same fan-out as addScreen: every panel is called, and CICS only with capability 4.
     */
    void addPreferences()
    {
	dp3270.addPreferences();
	dp5250.addPreferences();
	dpvt.addPreferences();

	if (PkgCapability.hasSupport(4))
	{
	    dpcics.addPreferences();
	}
    }

    /**
     * Only the panel for the current type commits its values, and a PropertyVetoException from it
     * reaches the caller. A type outside "1" to "4" commits nothing.
     */
    public void setData()
	throws PropertyVetoException
    {

	if (sessionType.equals("1"))
	{
	    dp3270.setData();
	}

	if (sessionType.equals("2"))
	{
	    dp5250.setData();
	}

	if (sessionType.equals("3"))
	{
	    dpvt.setData();
	}

	if (sessionType.equals("4"))
	{
	    dpcics.setData();
	}

    }

    /**
     * All panels receive the same Properties object; dpcics is skipped when it was never created.
     */
    protected void setProperties(Properties properties)
    {
	dp3270.setProperties(properties);
	dp5250.setProperties(properties);
	dpvt.setProperties(properties);

	if (dpcics != null)
	{
	    dpcics.setProperties(properties);
	}

	this.properties = properties;
	// The set must contain sessionType, because the equals calls below are made on its value.
	sessionType = properties.getProperty("sessionType");
	previousSessionType = sessionType;

	if (sessionType.equals("1"))
	{
	    cb3270.setState(true);
	    cardLayout.show(dataPanel, "3270");
	}

	if (sessionType.equals("2"))
	{
	    cb5250.setState(true);
	    cardLayout.show(dataPanel, "5250");
	}

	if (sessionType.equals("3"))
	{
	    cbvt.setState(true);
	    cardLayout.show(dataPanel, "VT");
	}

	if (sessionType.equals("4"))
	{
	    cbcics.setState(true);
	    cardLayout.show(dataPanel, "CICS");
	}
    }

    protected Properties getProperties()
    {

	// The properties come from the bean when one is bound, otherwise from the set stored by
	// setProperties.
	Properties properties = null;

	if (object != null)
	{
	    if (object instanceof HODPanelBean)
	    {
		properties = ((HODPanelBean)object).getProperties();
	    }
	    else if (object instanceof HODBean)
	    {
		properties = ((HODBean)object).getProperties();
	    }
	}
	else
	{
	    properties = this.properties;
	}

	// Only the panel for the current session type is asked to refresh; sessionType must
	// parse as an integer.
	switch (Integer.parseInt(properties.getProperty("sessionType")))
	{
	case 1:
	  dp3270.getProperties();
	  break;

	case 2:
	  dp5250.getProperties();
	  break;

	case 3:
	  dpvt.getProperties();
	  break;

	case 4:
	  dpcics.getProperties();
	  break;

	default:
	  break;
	}

	// The values returned by the panels' getProperties calls are discarded; the method returns the
	// object fetched above.
	return properties;
    }

    public Dimension getPreferredSize()
    {
	// Adds the top and bottom label insets for both the data-panel font and the checkbox font to
	// the layout height and keeps its width; for example, height 300 with text insets 2+2 and
	// checkbox insets 3+3 gives 310.
	Dimension size = super.getPreferredSize();

	//get the insets for the text font off of the DataPanelSessions
	int fontHeight = dp3270.getFontMetrics(dp3270.getFont()).getHeight();
	Insets textInsets = LabelPanel.getInsets(fontHeight, true, "text");

	//get the insets for the checkbox text off of this
	Font checkboxFont = checkboxPanel.getFont();
	if (checkboxFont == null)
	{
	    // Fallback when the checkbox panel has no font yet, so its font metrics can still be
	    // measured.
	    checkboxFont = new Font("dialog", Font.PLAIN, 9);
	}
	Insets checkboxInsets = LabelPanel.getInsets(
	  checkboxPanel.getFontMetrics(checkboxFont).getHeight(), true, "text");

	// If LabelPanel returns no insets for either font, the layout size is returned unchanged.
	if (textInsets != null && checkboxInsets != null)
	{
	  int height = size.height
	    + textInsets.top + textInsets.bottom
	    + checkboxInsets.top + checkboxInsets.bottom;
	  return new Dimension(size.width, height);
	}
	else
	{
	  return size;
	}
    }

}
