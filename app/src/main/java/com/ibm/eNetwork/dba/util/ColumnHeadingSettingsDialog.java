/*
 * Builds a modal dialog for formatting column heading text and returns the user's choices as an
 * HTMLTextTag. The choices are horizontal alignment, vertical alignment, a relative text size from
 * -7 to +7, and bold, italic, underline and fixed styles. The constructor lays out all controls
 * with the defaults center, middle and size 0. A caller may preload values with setTextTag before
 * showing the dialog and reads getTextTag after it closes. OK, clicked or pressed with Enter,
 * replaces textTag with a new tag built by getResults and disposes; Cancel and the window close
 * box dispose without touching textTag. Help sends a HelpEvent with context 0 to the single
 * registered listener, which starts as the Environment.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.extend.awt.GroupBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EventObject;

import javax.swing.JFrame;

   /**
    * 
    * This class is a Dialog used for column heading table tag formatting.
    * 
    */

public class ColumnHeadingSettingsDialog extends HDialog implements ActionListener,
                                                             WindowListener, 
                                                             KeyListener,
                                                             HelpSource
{
    private GroupBox    hAlignGroupBox;
    private HLabel      hAlignLabel;
    private HRadioButton alignLeftCheckbox;
    private HRadioButton alignCenterCheckbox;
    private HRadioButton alignRightCheckbox;
    /**
     * Makes the three horizontal radio buttons mutually exclusive; getResults reads the choice
     * back through this group, not from the buttons.
     */
    private HCheckboxGroup hAlignGroup;
    
    private GroupBox    vAlignGroupBox;
    private HLabel      vAlignLabel;
    private HRadioButton alignTopCheckbox;
    private HRadioButton alignBottomCheckbox;
    private HRadioButton alignMiddleCheckbox;
    
    private GroupBox    sizeGroupBox;
    private HLabel      sizeLabel;
    private HChoice     sizeChoice;
    
    private GroupBox    styleGroupBox;
    private HLabel      styleLabel;
    private HCheckbox   boldCheckbox;
    private HCheckbox   italicCheckbox;
    private HCheckbox   underlineCheckbox;
    private HCheckbox   fixedCheckbox;
    
    /**
     * Same role as hAlignGroup, for the top, middle and bottom buttons.
     */
    private HCheckboxGroup vAlignGroup;
    
    private HButton     okButton;
    private HButton     cancelButton;
    private HButton     helpButton;

    /**
     * Supplies every localized string from the "dba" message set, and is also registered as the
     * help listener.
     */
    private Environment env = null;
    //Help...
    private HelpListener listener_;
    
    /**
     * Result handed back by getTextTag: null after construction, then whatever setTextTag stored,
     * then replaced by a new tag each time OK is pressed.
     */
    private HTMLTextTag textTag;
    
    /**
     * Builds and packs the whole dialog. Values are not loaded from a tag here, so call setTextTag
     * afterwards to show existing settings.
     */
    public ColumnHeadingSettingsDialog(JFrame parent, Environment env)
    {
        // The final true makes the dialog modal, so showing it blocks the caller until dispose is
        // called by OK, Cancel or the close box.
        super(parent, env.getMessage("dba", "COLUMN_HEADING_SETTING"), true); // $NON-NLS-I$

        this.env = env;
        // Registers the Environment as the only help listener; a later addHelpListener call
        // replaces it.
        addHelpListener(this.env);
        
        hAlignGroupBox = new GroupBox();
        hAlignGroupBox.setLayout(new BorderLayout(10, 10));

        hAlignLabel = new HLabel(this.env.getMessage("dba", "HORIZONTAL_ALIGNMENT")); // $NON-NLS-$

        alignLeftCheckbox = new HRadioButton(this.env.getMessage("dba", "LEFT")); // $NON-NLS-I$
        // The accessible description joins the option label to the group label, so each button can
        // be told apart from same-named options in other groups.
        alignLeftCheckbox.setAccessDesc(this.env.getMessage("dba", "LEFT") +
                                        this.env.getMessage("dba", "HORIZONTAL_ALIGNMENT"));
        alignCenterCheckbox = new HRadioButton(this.env.getMessage("dba", "CENTER")); // $NON-NLS-I$
        alignCenterCheckbox.setAccessDesc(this.env.getMessage("dba", "CENTER") +
                                          this.env.getMessage("dba", "HORIZONTAL_ALIGNMENT"));
        alignRightCheckbox = new HRadioButton(this.env.getMessage("dba", "RIGHT")); // $NON-NLS-I$
        alignRightCheckbox.setAccessDesc(this.env.getMessage("dba", "RIGHT") +
                                         this.env.getMessage("dba", "HORIZONTAL_ALIGNMENT"));
        hAlignGroup = new HCheckboxGroup();
        alignLeftCheckbox.setCheckboxGroup(hAlignGroup);
        alignCenterCheckbox.setCheckboxGroup(hAlignGroup);
        alignRightCheckbox.setCheckboxGroup(hAlignGroup);
        // Center is the default horizontal alignment, matching what setTextTag falls back to when
        // a tag has no horizontal alignment.
        hAlignGroup.setSelectedCheckbox(alignCenterCheckbox);
        
        // Each button gets its own left-aligned flow panel so the equal-width grid cells below do
        // not stretch the button.
        HPanel hAlignLeftPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        hAlignLeftPanel.add(alignLeftCheckbox);
        HPanel hAlignCenterPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        hAlignCenterPanel.add(alignCenterCheckbox);
        HPanel hAlignRightPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        hAlignRightPanel.add(alignRightCheckbox);

        HPanel hAlignPanel = new HPanel();
        hAlignPanel.setLayout(new GridLayout(1, 3, 5, 5));
        hAlignPanel.add(hAlignLeftPanel);
        hAlignPanel.add(hAlignCenterPanel);
        hAlignPanel.add(hAlignRightPanel);

        hAlignGroupBox.add(BorderLayout.WEST, hAlignLabel);
        hAlignGroupBox.add(BorderLayout.CENTER, hAlignPanel);
        
        vAlignGroupBox = new GroupBox();
        vAlignGroupBox.setLayout(new BorderLayout(10, 10));
        
        vAlignLabel = new HLabel(this.env.getMessage("dba", "VERTICAL_ALIGNMENT")); // $NON-NLS-I$
        
        alignTopCheckbox = new HRadioButton(this.env.getMessage("dba", "TOP")); // $NON-NLS-I$
        alignMiddleCheckbox = new HRadioButton(this.env.getMessage("dba", "MIDDLE")); // $NON-NLS-I$
        alignBottomCheckbox = new HRadioButton(this.env.getMessage("dba", "BOTTOM")); // $NON-NLS-I$
        alignTopCheckbox.setAccessDesc(this.env.getMessage("dba", "TOP") +
                                       this.env.getMessage("dba", "VERTICAL_ALIGNMENT"));
        alignMiddleCheckbox.setAccessDesc(this.env.getMessage("dba", "MIDDLE") +
                                          this.env.getMessage("dba", "VERTICAL_ALIGNMENT"));
        alignBottomCheckbox.setAccessDesc(this.env.getMessage("dba", "BOTTOM") +
                                          this.env.getMessage("dba", "VERTICAL_ALIGNMENT"));
        vAlignGroup = new HCheckboxGroup();
        alignTopCheckbox.setCheckboxGroup(vAlignGroup);
        alignMiddleCheckbox.setCheckboxGroup(vAlignGroup);
        alignBottomCheckbox.setCheckboxGroup(vAlignGroup);
        // Middle is the default vertical alignment, matching setTextTag's fallback for a tag with
        // no vertical alignment.
        vAlignGroup.setSelectedCheckbox(alignMiddleCheckbox);
        
        HPanel vAlignTopPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        vAlignTopPanel.add(alignTopCheckbox);
        HPanel vAlignMiddlePanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        vAlignMiddlePanel.add(alignMiddleCheckbox);
        HPanel vAlignBottomPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        vAlignBottomPanel.add(alignBottomCheckbox);

        HPanel vAlignPanel = new HPanel();
        vAlignPanel.setLayout(new GridLayout(1, 3, 5, 5));
        vAlignPanel.add(vAlignTopPanel);
        vAlignPanel.add(vAlignMiddlePanel);
        vAlignPanel.add(vAlignBottomPanel);

        vAlignGroupBox.add(BorderLayout.WEST, vAlignLabel);
        vAlignGroupBox.add(BorderLayout.CENTER, vAlignPanel);
        
        sizeGroupBox = new GroupBox();
        sizeGroupBox.setLayout(new FlowLayout(10));

        sizeLabel = new HLabel(this.env.getMessage("dba", "TEXT_SIZE")); // $NON-NLS-I$
        sizeLabel.setAccessDesc(this.env.getMessage("dba", "COLUMN_TEXT_SIZE"));
        sizeChoice = new HChoice();
        sizeLabel.createAssociation(sizeChoice);

        // Items are added in order "-7" to "0", then "+1" to "+7": 15 entries where index = size +
        // 7. getResults depends on this order, for example "+3" sits at index 10.
        for(int i=-7;i<=0;i++)
        	sizeChoice.add(Integer.toString(i));

        // The "+" prefix must match the string setTextTag builds for positive sizes, or its select
        // call would not find the item.
        for(int i=1;i<8;i++)
        	sizeChoice.add("+" + Integer.toString(i)); // $NON-NLS-I$

        // Selects "0", index 7, as the default size.
        sizeChoice.select(Integer.toString(0));
        sizeGroupBox.add(sizeLabel);
        sizeGroupBox.add(sizeChoice);
        
        styleGroupBox = new GroupBox();
        styleGroupBox.setLayout(new BorderLayout(10, 10));
        
        styleLabel = new HLabel(this.env.getMessage("dba", "TEXT_STYLE")); // $NON-NLS-I$
        
        boldCheckbox = new HCheckbox(this.env.getMessage("dba", "BOLD")); // $NON-NLS-I$
        italicCheckbox = new HCheckbox(this.env.getMessage("dba", "ITALIC")); // $NON-NLS-I$
        underlineCheckbox = new HCheckbox(this.env.getMessage("dba", "UNDERLINE")); // $NON-NLS-I$
        fixedCheckbox = new HCheckbox(this.env.getMessage("dba", "FIXED")); // $NON-NLS-I$
        
        boldCheckbox.setAccessDesc(this.env.getMessage("dba", "BOLD") +
                                   this.env.getMessage("dba", "TEXT_STYLE"));
        italicCheckbox.setAccessDesc(this.env.getMessage("dba", "ITALIC") +
                                     this.env.getMessage("dba", "TEXT_STYLE"));
        underlineCheckbox.setAccessDesc(this.env.getMessage("dba", "UNDERLINE") +
                                        this.env.getMessage("dba", "TEXT_STYLE"));
        fixedCheckbox.setAccessDesc(this.env.getMessage("dba", "FIXED") +
                                    this.env.getMessage("dba", "TEXT_STYLE"));
        
        HPanel boldPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        boldPanel.add(boldCheckbox);
        HPanel italicPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        italicPanel.add(italicCheckbox);
        HPanel underlinePanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        underlinePanel.add(underlineCheckbox);
        HPanel fixedPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 15));
        fixedPanel.add(fixedCheckbox);

        HPanel stylePanel = new HPanel();
        stylePanel.setLayout(new GridLayout(1, 4, 5, 5));
        stylePanel.add(boldPanel);
        stylePanel.add(italicPanel);
        stylePanel.add(underlinePanel);
        stylePanel.add(fixedPanel);

        styleGroupBox.add(BorderLayout.WEST, styleLabel);
        styleGroupBox.add(BorderLayout.CENTER, stylePanel);
        
        HPanel contentPanel = new HPanel();
       	// Stacks the four groups in one column of equal-height rows.
       	contentPanel.setLayout(new GridLayout(4, 1, 10, 10));
       	contentPanel.add(hAlignGroupBox);
       	contentPanel.add(vAlignGroupBox);
       	contentPanel.add(sizeGroupBox);
       	contentPanel.add(styleGroupBox);
       	
       	this.setLayout(new BorderLayout());
       	// Empty labels on the north, east and west act only as margins around the content.
       	this.add(BorderLayout.NORTH, new HLabel(""));
       	this.add(BorderLayout.CENTER, contentPanel);
       	this.add(BorderLayout.EAST, new HLabel(""));
       	this.add(BorderLayout.WEST, new HLabel(""));
       	
       	HPanel buttonPanelCenter = new HPanel();
       	// Five columns: a blank label on each side keeps OK, Cancel and Help in the middle three
       	// cells.
       	buttonPanelCenter.setLayout(new GridLayout(1, 5, 10, 10));
        
        okButton = new HButton(this.env.getMessage("dba", "OK")); // $NON-NLS-I$
        cancelButton = new HButton(this.env.getMessage("dba", "CANCEL")); // $NON-NLS-I$
        helpButton = new HButton(this.env.getMessage("dba", "HELP")); // $NON-NLS-I$

        buttonPanelCenter.add(new HLabel()); //$NON-NLS-$

        buttonPanelCenter.add(okButton);
        buttonPanelCenter.add(cancelButton);
        buttonPanelCenter.add(helpButton);

        buttonPanelCenter.add(new HLabel()); //$NON-NLS-$
        
        HPanel buttonPanelFrame = new HPanel();
        buttonPanelFrame.setLayout(new BorderLayout(10, 10));
        buttonPanelFrame.add(BorderLayout.WEST, new HLabel()); //$NON-NLS-$
        buttonPanelFrame.add(BorderLayout.EAST, new HLabel()); //$NON-NLS-$
        buttonPanelFrame.add(BorderLayout.CENTER, buttonPanelCenter);

        HPanel bottomPanel = new HPanel();
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(BorderLayout.NORTH, new HLabel("")); // $NON-NLS-$
        bottomPanel.add(BorderLayout.CENTER, buttonPanelFrame);
        bottomPanel.add(BorderLayout.SOUTH, new HLabel("")); // $NON-NLS-$
        this.add(BorderLayout.SOUTH, bottomPanel);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        // Key listeners let Enter on the focused button run the same action as clicking it; see
        // keyPressed.
        okButton.addKeyListener(this);
        cancelButton.addKeyListener(this);
        helpButton.addKeyListener(this);

        this.setBackground(HSystemColor.control);
        this.setForeground(HSystemColor.controlText);
        // pack sizes the dialog to its contents before resizing is turned off, so the fixed size
        // is the packed size.
        this.pack();
        this.setResizable(false);
        textTag = null;
		
		// Needed so the close box disposes the dialog; windowClosing does this.
		addWindowListener(this);
    }

    /**
     * Builds a new tag from the current state of the controls without changing textTag. A
     * horizontal selection that is neither left nor center is written as "right", and a vertical
     * one that is neither top nor middle as "bottom". The size is the selected index minus 7:
     * index 10 ("+3") gives 3, and index 0 gives -7.
     */
    private HTMLTextTag getResults()
    {
        HTMLTextTag result = new HTMLTextTag();
        HRadioButton selected = hAlignGroup.getSelectedHRadioButton();
        
        if(selected == alignLeftCheckbox)
            result.setHorizontalAlignment("left"); // $NON-NLS-I$
        else if(selected == alignCenterCheckbox)
            result.setHorizontalAlignment("center"); // $NON-NLS-I$
        else
            result.setHorizontalAlignment("right"); // $NON-NLS-I$

        selected = vAlignGroup.getSelectedHRadioButton();

        if(selected == alignTopCheckbox)
            result.setVerticalAlignment("top"); // $NON-NLS-I$
        else if(selected == alignMiddleCheckbox)
            result.setVerticalAlignment("middle"); // $NON-NLS-I$
        else
            result.setVerticalAlignment("bottom"); // $NON-NLS-I$

        // Index 0 of the size choice holds "-7"
        result.setSize(sizeChoice.getSelectedIndex() - 7);

        result.setBold(boldCheckbox.getState());
        result.setItalic(italicCheckbox.getState());
        result.setUnderscore(underlineCheckbox.getState());
        result.setFixed(fixedCheckbox.getState());

        return result;
    }
    
    /**
     * Shared by button clicks and the Enter key. The button is found by comparing the event source
     * by identity, and events from any other source do nothing.
     */
    private void performAction(EventObject event)
    {
	    if (event.getSource() == okButton)
        {
            // textTag must be set before dispose, because dispose ends the modal wait and the
            // caller may then call getTextTag straight away.
            textTag = getResults();
    		dispose();
        }
        else if (event.getSource() == cancelButton)
        {
            // Cancel leaves textTag as it was, so getTextTag returns the tag given to setTextTag,
            // or null if none was given.
            this.dispose();
        }
        else if (event.getSource() == helpButton)
        {
            // Help keeps the dialog open.
            fireHelpEvent();
        }
    }   

    public void actionPerformed(ActionEvent event)
    {
        performAction(event);
    }

    /**
     * Stores the tag as the result that Cancel or close will return, then copies its values into
     * the controls. A null tag is stored but the controls keep their current values. Alignment
     * strings are matched ignoring case. A null alignment resets to center or middle, while an
     * unrecognised string leaves the current radio selection unchanged.
     */
    public void setTextTag(HTMLTextTag tag)
    {
        textTag = tag;
        if(tag != null)
        {
            String align = tag.getHorizontalAlignment();
            if(align != null)
            {
                if(align.equalsIgnoreCase("left")) // $NON-NLS-I$
                    alignLeftCheckbox.setState(true);
                else if(align.equalsIgnoreCase("center")) // $NON-NLS-I$
                    alignCenterCheckbox.setState(true);
                else if(align.equalsIgnoreCase("right")) // $NON-NLS-I$
                    alignRightCheckbox.setState(true);
            }
            else
                alignCenterCheckbox.setState(true);

            align = tag.getVerticalAlignment();

            if(align != null)
            {
                if(align.equalsIgnoreCase("top")) // $NON-NLS-I$
                    alignTopCheckbox.setState(true);
                else if(align.equalsIgnoreCase("middle")) // $NON-NLS-I$
                    alignMiddleCheckbox.setState(true);
                else if(align.equalsIgnoreCase("bottom")) // $NON-NLS-I$
                    alignBottomCheckbox.setState(true);
            }
            else
                alignMiddleCheckbox.setState(true);

            // The size is turned back into a list label: 2 becomes "+2", 0 becomes "0", and -3
            // becomes "-3". Only positive values get "+", to match the items added in the
            // constructor.
            int size = tag.getSize();
            String sizeStr;

            if(size > 0)
                sizeStr = "+" + Integer.toString(tag.getSize()); // $NON-NLS-I$
            else
                sizeStr = Integer.toString(tag.getSize());

            sizeChoice.select(sizeStr);

            boldCheckbox.setState(tag.isBold());
            italicCheckbox.setState(tag.isItalic());
            underlineCheckbox.setState(tag.isUnderscore());
            fixedCheckbox.setState(tag.isFixed());
        }
    }
    
    /**
     * Read after the modal dialog returns: a new tag if OK was pressed, otherwise the tag passed
     * to setTextTag, or null.
     */
    public HTMLTextTag getTextTag()
    {
        return textTag;
    }
    
    public void windowOpened(WindowEvent e)
    {
    }
    
    /**
     * Closing the window behaves like Cancel: the dialog is disposed and textTag is left
     * unchanged.
     */
    public void windowClosing(WindowEvent e)
    {
    	dispose();
    }
    
    public void windowClosed(WindowEvent e)
    {
    }
    
    public void windowIconified(WindowEvent e)
    {
    }
    
    public void windowDeiconified(WindowEvent e)
    {
    }
    
    public void windowActivated(WindowEvent e)
    {
    }
    
    public void windowDeactivated(WindowEvent e)
    {
    }

    /**
     * Only Enter is handled. The event source is the button that has focus, so performAction
     * chooses OK, Cancel or Help the same way a click does.
     */
    public void keyPressed(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        if(keyCode ==KeyEvent.VK_ENTER)
            performAction(event);
    }

    public void keyReleased(KeyEvent event)
    {
    }

    public void keyTyped(KeyEvent event)
    {
    }

    // Implement HelpSource interface methods

    /**
    * Return the help source context.
    */
    public int getHelpContext()
    {
        // This is the default context it is always 0.
        return 0;
    }

    /**
    * Sets the listener to be fired when this Source
    * requests help.
    * Currently, only one listener per Source is allowed.
    * Subsequent addHelpListeners will override the previous ones!
    * @param l The listener interested in help events from this Source.
    */
    public void addHelpListener(HelpListener l)
    {
        /* Currently, we support only one HelpListener per Source */
        listener_ = l;
    }

    /**
    * Removes the listener.
    * @param l The listener to be removed.
    */
    public void removeHelpListener(HelpListener l)         
    {
        // Clears the listener only when the same instance is passed, so removing some other
        // listener leaves the current one in place.
        if(listener_ == l)
            listener_ = null;
    }

    /**
    * For classes that implement this interface, 
    * call this when you want to fire the event to
    * the help listener.
    */
    public void fireHelpEvent ()
    {
        // With no listener registered, the Help button does nothing.
        if (listener_ != null)
        {
            listener_.helpRequest (new HelpEvent(this, getHelpContext()));  // Get the Help Context == 0
        }
    }
}
