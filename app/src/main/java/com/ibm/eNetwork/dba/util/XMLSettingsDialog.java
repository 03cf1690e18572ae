/*
 * Modal dialog that lets the user pick an XML output type, DTD or Excel, and for DTD a character
 * encoding from XMLConverter.getJvmEncodings(). The constructor builds the radio buttons, the
 * encoding choice and the OK, Cancel and Help buttons, and preselects them from
 * XMLConverter.XMLType and XMLConverter.encoding. Picking Excel locks the choice on the first
 * encoding; picking DTD unlocks it. Only OK copies the controls into XMLType and encoding through
 * getResults, and callers read those through getXMLType and getEncoding after the dialog closes.
 * Cancel and closing the window keep the preselected values.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EventObject;

import javax.swing.JFrame;

public class XMLSettingsDialog extends HDialog implements
        ItemListener, ActionListener, WindowListener, KeyListener, HelpSource
{
    private HLabel encodingLable;
    private HChoice encodingChoice;
    private HButton okButton;
    private HButton cancelButton;
    private HButton helpButton;

    private HRadioButton xml4ExcelRadioBtn;
    private HRadioButton xml4DtdRadioBtn;
    private HCheckboxGroup xml4matGrp;

    private JFrame parent_;
    private Environment env;

    //-- HelpEvent listeners
    private HelpListener listener_;

    //-- Store variables for settings
    private String encodings[] = XMLConverter.getJvmEncodings();

    /**
     * DTD_TYPE and EXCEL_TYPE are the values XMLType takes in this class.
     */
    public final static int DTD_TYPE = 1;
    public final static int EXCEL_TYPE = 2;
    public final static int EXCEL_DATA_TYPE = 3;

    /**
     * Starts from the converter's current type; the constructor then sets it again through
     * setDTDType or setExcelType.
     */
    private int XMLType = XMLConverter.XMLType;
    /**
     * encodings must hold at least one entry, because encodings[0] is read while the dialog is
     * constructed.
     */
    private String encoding = encodings[0]; // Set the default to the first encoding

    public XMLSettingsDialog( JFrame parent, Environment env)
       {
        super( parent, env.getMessage("dba", "XML_SETTING"), true);

        parent_ = parent;
        this.env = env;
        // The environment becomes the single help listener, so the Help button sends its request
        // there.
        this.addHelpListener( this.env);

        encodingLable = new HLabel( this.env.getMessage( "dba", "ENCODING_LABEL"));
        encodingChoice = new HChoice();
        for (int i = 0; i < encodings.length; i++)
           {
            // Entries are localized texts keyed "ENCODING_" plus the encoding name, added in array
            // order, so a choice index is also an index into encodings.
            encodingChoice.add(this.env.getMessage("dba", "ENCODING_" + encodings[i]));
           }
        encodingChoice.addItemListener( this);

        xml4matGrp = new HCheckboxGroup();

        xml4ExcelRadioBtn = new HRadioButton( this.env.getMessage( "dba", "XML_TYPE_EXCEL"), xml4matGrp, false);
        xml4ExcelRadioBtn.setFocusPainted(false);
        xml4ExcelRadioBtn.addItemListener( this);

        xml4DtdRadioBtn = new HRadioButton( this.env.getMessage( "dba", "XML_TYPE_DTD"), xml4matGrp, false);
        xml4DtdRadioBtn.setFocusPainted(false);
        xml4DtdRadioBtn.addItemListener( this);

        // Blank labels at both ends of the row pad the radio buttons away from the dialog edges.
        Container xmlTypePanel = new HPanel( new GridLayout( 1, 5, 10, 10));
        xmlTypePanel.add( new HLabel());
        xmlTypePanel.add( xml4DtdRadioBtn);
        xmlTypePanel.add( xml4ExcelRadioBtn);
        xmlTypePanel.add( new HLabel());

        // Any saved type other than DTD_TYPE is shown as Excel.
        if( XMLType == DTD_TYPE)
            setDTDType();
        else
            setExcelType();

        Container encodingPanel = new HPanel( new GridLayout( 1, 5, 10, 10));
        encodingPanel.add( new HLabel());
        encodingPanel.add( encodingLable);
        encodingPanel.add( encodingChoice);
        encodingPanel.add( new HLabel());

        //-- The center panel
        Container centerPanel = new HPanel();
        centerPanel.setLayout( new BorderLayout( 5, 5));
        centerPanel.add( "North", encodingPanel);

        //-- We create a panel to hold the OK, Cancel, and Help buttons
        Container panel = new HPanel();
        panel.setLayout( new GridLayout( 1, 5, 10, 10));

        //-- Create the buttons
        okButton = new HButton( this.env.getMessage("dba", "OK"));
        cancelButton = new HButton( this.env.getMessage("dba", "CANCEL"));
        helpButton = new HButton( this.env.getMessage("dba", "HELP"));

        //-- Add them to the panel
        panel.add( new HLabel());
        panel.add( okButton);
        panel.add( cancelButton);
        panel.add( helpButton);
        panel.add( new HLabel());

        Container southPanel = new HPanel();
        southPanel.setLayout( new BorderLayout( 10, 10));
        southPanel.add( "North", new HLabel());
        southPanel.add( "West", new HLabel());
        southPanel.add( "East", new HLabel());
        southPanel.add( "Center", panel);

        // Lay out entire window
        Container container = new HPanel();
        container.setLayout( new BorderLayout());
        container.add( "North", xmlTypePanel);
        container.add( "Center", centerPanel);
        container.add( "South", southPanel);

        add( "North", new HLabel( ""));
        add( "Center", container);
        add( "South", new HLabel( ""));
        add( "East", new HLabel( ""));
        add( "West", new HLabel( ""));

        okButton.addActionListener( this);
        cancelButton.addActionListener( this);
        helpButton.addActionListener( this);

        this.setBackground( SystemColor.control);
        this.setForeground( SystemColor.controlText);
        pack();
        setResizable( true);
        addWindowListener( this);
       }

/* (non-Javadoc)
 * @see java.awt.Window#show()
 */
public void show()
   {
    // Centers the dialog over its parent and clamps negative coordinates to 0. A parent at x 100
    // and 400 wide with a 600-wide dialog gives 100 + (400 - 600) / 2 = 0; a 700-wide dialog gives
    // -50, which is clamped to 0.
    Rectangle parentRect = getParent().getBounds();
    Rectangle thisRect = getBounds();

    int x = parentRect.x + (parentRect.width - thisRect.width) / 2;
    int y = parentRect.y + (parentRect.height - thisRect.height) / 2;

    if (x < 0)
        x = 0;
    if (y < 0)
        y = 0;
    setLocation( x, y);

    super.show();
   }

public void itemStateChanged( ItemEvent ie)
   {
    // Encoding changes are read only when OK is pressed, so nothing happens here.
    if ( ie.getSource() == encodingChoice)
       return;

    else if( ie.getSource() == xml4ExcelRadioBtn)
        {
         // Excel output always uses the first encoding, so the choice is reset and locked.
         encodingChoice.setSelectedIndex( 0);
         encodingChoice.setEnabled( false);
        }

    else if( ie.getSource() == xml4DtdRadioBtn)
        {
         encodingChoice.setEnabled( true);
         // Switching to DTD resets the choice to the first encoding, dropping any earlier pick.
         encodingChoice.setSelectedIndex( 0);
        }
    }

    // handle getting the setting
    private void getResults()
       {
        // Excel forces encodings[0]; DTD takes the entry at the choice's index, which relies on
        // the choice keeping the array order.
        if ( xml4matGrp.getSelectedHRadioButton() == xml4ExcelRadioBtn)
            { //  excel type
             encoding = encodings[0];
             // 2 equals EXCEL_TYPE.
             XMLType = 2; //  EXCEL_TYPE;
            }

         else // dtd type
            {
             encoding = encodings[encodingChoice.getSelectedIndex()];
             XMLType = DTD_TYPE;
            }
       } //  end of getResult()

    // View will call to get selection result
    public String getEncoding()
       {
        return encoding;
       }

    // Handle selection from push buttons
    private void performAction(EventObject evt)
       {
        // Acts only on the three buttons; an event from any other source does nothing.
        if ( evt.getSource() == okButton)
            {
             getResults();
             dispose();
            }

         else if ( evt.getSource() == cancelButton)
            {
             dispose();
            }

         else if ( evt.getSource() == helpButton)
            {
             fireHelpEvent();
            }
       }

    // Grab the action events
    public void actionPerformed( ActionEvent ae)
       {
        performAction( ae);
       }

    // WindowListeners interface methods
    public void windowOpened( WindowEvent we){}
    public void windowClosing( WindowEvent we)
       {
        // Closing the window is handled like Cancel: the dialog goes away without getResults, so
        // the preselected values stay.
        dispose();
       }

    public void windowClosed( WindowEvent we) {}
    public void windowIconified( WindowEvent we) {}
    public void windowDeiconified( WindowEvent we) {}
    public void windowActivated( WindowEvent we) {}
    public void windowDeactivated( WindowEvent we) {}

    // KeyListener interface methods
    public void keyPressed( KeyEvent ke)
       {
        // Enter is handled like a click on whichever button the key event came from.
        if ((ke.getKeyCode() == KeyEvent.VK_ENTER))
            performAction( ke);
       }

    public void keyReleased( KeyEvent event) {}
    public void keyTyped( KeyEvent event) {}

    /* (non-Javadoc)
     * @see com.ibm.eNetwork.HOD.help.HelpSource#addHelpListener(com.ibm.eNetwork.HOD.help.HelpListener)
     */
    public void addHelpListener( HelpListener new_listener)
       {
        // Only one listener is kept; adding another replaces the first.
        listener_ = new_listener;
       }

    /* (non-Javadoc)
     * @see com.ibm.eNetwork.HOD.help.HelpSource#removeHelpListener(com.ibm.eNetwork.HOD.help.HelpListener)
     */
    public void removeHelpListener( HelpListener listener)
       {
        // Removal works only for the listener currently held.
        if ( listener_ == listener)
           {
            listener_ = null;
           }
       }

    /* (non-Javadoc)
     * @see com.ibm.eNetwork.HOD.help.HelpSource#fireHelpEvent()
     */
    public void fireHelpEvent()
       {
        // With no listener, a help request does nothing.
        if ( listener_ != null)
            listener_.helpRequest( new HelpEvent( this, getHelpContext()));
       }

    /* (non-Javadoc)
     * @see com.ibm.eNetwork.HOD.help.HelpSource#getHelpContext()
     */
    public int getHelpContext()
       {
        // Every help request uses context 0.
        return 0;
       } //  end of getHelpContext()

    public int getXMLType()
       {
        return XMLType;
       }

    /**
     * Used at construction when the saved type is not DTD; it also sets XMLType, so getXMLType is
     * correct even if the dialog is cancelled.
     */
    private void setExcelType()
       {
        xml4matGrp.setSelectedCheckbox( xml4ExcelRadioBtn);
        encodingChoice.setSelectedIndex( 0);
        encodingChoice.setEnabled( false);
        XMLType = EXCEL_TYPE;
       }

    private void setDTDType()
       {
        xml4matGrp.setSelectedCheckbox( xml4DtdRadioBtn);
        // Selecting the button resets the choice, so the saved encoding is selected after it.
        for (int i = 0; i < encodings.length; i++)
           {
            // Every match selects its index, so the last equal entry wins; with no match, the
            // choice keeps the selection it already had.
            if (encodings[i].equals( XMLConverter.encoding))
                encodingChoice.setSelectedIndex( i);
           }
        // encoding is set here too, so a cancelled dialog still reports the encoding that was
        // shown.
        encoding = encodings[encodingChoice.getSelectedIndex()];
        encodingChoice.setEnabled( true);
        XMLType = DTD_TYPE;
       }
}
