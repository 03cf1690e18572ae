package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.BlinkRemap;
import com.ibm.eNetwork.beans.HOD.BlinkRemapData;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.BlinkRemapWorkIntf;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

public class BlinkRemapWork implements ColorBarListener, ItemListener, ActionListener, BlinkRemapWorkIntf
{
  // Dimension constants
  static final short BOARDER_MARGIN = 10;
  static final short TOP_MARGIN     = 2;
  static final short COMP_MARGIN    = 5;
  static final short VIEW_WIDTH     = 354;
  static final short TOTAL_WIDTH    = 374;
  static final short TOTAL_HEIGHT   = 224;
  static final short PREFERRED_WIDTH  = 414;
  static final short PREFERRED_HEIGHT = 262;
  static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

  // Property key for the mapped type
  static final String MAPPED_TYPE = "blinkMappedType";

  /**
   * Mask for the palette-index byte of the foreground half (bits 24-31) of a packed blink colour.
   */
  private final static  long FG_I_MASK =     0xFF000000L;
  /**
   * Mask for the palette-index byte of the background half (bits 56-63) of a packed blink colour.
   */
  private final static  long BG_I_MASK = 0xFF00000000000000L;

  private HLabel txLabel2;

  private HButton fgButton, bgButton;
  private HCheckbox blinkCursor;
  private HRadioButton blinkCB, 
                         blinkOffHostColorCB,
                         blinkOffMappedColorCB;

  private ColorBar fgBar, bgBar;
  private BlinkRGBDialog rgbDlg;
  private ColorChooserDialog ccDlg;

  private ColorStatusLabel statLabel;
  private Frame frame = null;
  Environment     env = null;

  private Properties properties = null;
  private Properties oldProperties = null;
  
  BlinkRemapModel model;

  private int helpContext = 0;
  private boolean helpBtnVis = false;
  private Vector helpListeners;
  
  // Blink states: 0 = blink on, 1 = blink off with host color, 2 = blink off with mapped color
  private int  initialState = 1;
  private long initialColor = -1L;
  
  private int  blinkState = 1;
  private long blinkColor = -1L;
  
  private boolean initialCursorBlinkState = false;
  private boolean   cursorBlinkState = false;

  private final static String TRACE_NAME = "BlinkRemap";

  private BlinkRemap blinkRemap = null;

  private boolean changed = false;

  public BlinkRemapWork(BlinkRemap bc, Properties props, BlinkRemapModel model) throws PropertyVetoException
  {
    blinkRemap = bc;
    properties = props;
    
    oldProperties = (Properties)props.clone();

    this.model = model;
  }

  public void myInit()
  {
    env = Environment.createEnvironment();

    // First we create the components
    createPanelComponents();

    // Last we layout all of the panels
    initializePanel();

    helpListeners = new Vector(0);
    try
    {
      // Make sure the mapped type is initialised
      if (getMappedType() != -1008806316530991104L)
      {
        setMappedType(-1008806316530991104L);
      }
    }
    catch (Exception pve)
    {
      try
      {
        setMappedType(-1008806316530991104L);
      }
      catch( PropertyVetoException e) 
      {
        e.printStackTrace();
      }
    }

    // A missing blinkState is written back as 1 (blink off, host colour), so the properties always
    // carry a value afterwards.
    try
    {
      initialState = blinkRemap.getIntegerProperty("blinkState");
    }
    catch (Exception pve)
    {
       try
      {
        blinkRemap.setIntegerProperty("blinkState", 1);
      }
      catch( PropertyVetoException e) 
      {
        e.printStackTrace();
      }
      initialState = 1;
    }
    blinkState = initialState;

    initialColor = -1L;
    
    
    // The stored colour is only read in state 2. In the other states it stays -1, so a colour left
    // over from state 2 is dropped on the next init.
    if (initialState == 2)
    {
      try
      {
      initialColor = blinkRemap.getLongProperty("blinkColor");
      }
      catch (Exception pve)
      {
        initialColor = -1L;
      }
    }

    blinkColor = initialColor;

    try
    {
      initialCursorBlinkState = blinkRemap.getBooleanProperty("blinkCursor");
    }
    catch (Exception pve)
    {
      // Configure it to false by default
      try
      {
      blinkRemap.setBooleanProperty("blinkCursor", false);
      }
      catch( PropertyVetoException e) 
      {
        e.printStackTrace();
      }
      initialCursorBlinkState = false;
    }

    cursorBlinkState = initialCursorBlinkState;

    // The GUI is synced only after all three values are loaded, because setGUIState writes
    // blinkState and blinkCursor back to the properties.
    setGUIState();
  }

  private Color[] getColors(long color)
  {
    Color colors[] = new Color[2];
    colors[0] = null;
    colors[1] = null;

    // -1 means no mapped colour is set, and it is shown as black on black. A decoding failure
    // leaves null entries in the array.
    if (color == -1L)
    {
      colors[0] = Color.black;
      colors[1] = Color.black;
      return colors;
    }
    try
    {
      int rgbs[] = fromRGB(true, color);
      colors[0] = new Color(rgbs[0], rgbs[1], rgbs[2]);
      rgbs = fromRGB(false, color);
      colors[1] = new Color(rgbs[0], rgbs[1], rgbs[2]);
    }
    catch (Exception e) {
    }
    return colors;
  }

  public void setFrame(Frame frame)
  {
    this.frame = frame;
  }

  private void createPanelComponents()
  {
    Color[] colors = getColors(initialColor);

    txLabel2 = new HLabel(env.getMessage("blkmp","KEY_BLKMAP_CHOOSE_COLOR"));
    
    // First we add all of the components we are going to display
    // to the panel
    
    HCheckboxGroup group = new HCheckboxGroup();

    // All three radio buttons share one group, so exactly one blink state is selected; each is
    // preselected from initialState.
    blinkCB = new HRadioButton(env.getMessage("blkmp","KEY_BLKMAP_ALLOW_BLINK"), initialState==0, group);
    blinkCB.setAccessName(env.getMessage("blkmp","KEY_BLKMAP_TEXT_OPTS").concat(env.getMessage("blkmp","KEY_BLKMAP_ALLOW_BLINK")));
    blinkOffHostColorCB = new HRadioButton(env.getMessage("blkmp","KEY_BLKMAP_ALLOW_HOST_COLOR"),initialState==1, group);
    blinkOffHostColorCB.setAccessName(env.getMessage("blkmp","KEY_BLKMAP_TEXT_OPTS").concat(env.getMessage("blkmp","KEY_BLKMAP_ALLOW_HOST_COLOR")));
    blinkOffMappedColorCB = new HRadioButton(env.getMessage("blkmp","KEY_BLKMAP_ALLOW_MAPPED_COLOR"), initialState==2, group);
    blinkOffMappedColorCB.setAccessName(env.getMessage("blkmp","KEY_BLKMAP_TEXT_OPTS").concat(env.getMessage("blkmp","KEY_BLKMAP_ALLOW_MAPPED_COLOR")));
    
    // Add Accessibility for Checkboxes.
    blinkCursor = new HCheckbox(env.getMessage("blkmp","KEY_BLKMAP_ALLOW_BLINK_CURSOR"), initialCursorBlinkState);
    blinkCursor.setAccessDesc(env.getMessage("blkmp","KEY_BLKMAP_CURSOR_OPTS")+" "+env.getMessage("blkmp","KEY_BLKMAP_ALLOW_BLINK_CURSOR"));

    
    statLabel = new ColorStatusLabel(env.getMessage("blkmp","KEY_BLKMAP_SAMPLE"), colors[0], colors[1]);
    statLabel.setFont(new Font("Dialog", Font.PLAIN, 16));
    fgButton = new HButton(env.getMessage("blkmp","KEY_BLKMAP_FG_COLOR"));
    // The colour buttons start disabled. setGUIState enables them only in state 2.
    fgButton.setEnabled(false);
    fgBar = ColorBar.createInstance(colors[0]);

    bgButton = new HButton(env.getMessage("blkmp","KEY_BLKMAP_BG_COLOR"));
    bgButton.setEnabled(false);
    bgBar = ColorBar.createInstance(colors[1]);

    // Add listeners to everything interesting
    fgButton.addActionListener(this);
    bgButton.addActionListener(this);

    fgBar.addColorBarListener(this);
    bgBar.addColorBarListener(this);

    blinkCB.addItemListener(this);
    blinkOffHostColorCB.addItemListener(this);
    blinkOffMappedColorCB.addItemListener(this);
    blinkCursor.addItemListener(this);
  }

  private void initializePanel()
  {
    // Clear out all of the components from the panel.
    blinkRemap.removeAll();

    // We will add all of our components with this layout manager
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = gbc.NONE;
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    // We will add all of our components with this layout manager
    GridBagConstraints group_gbc = new GridBagConstraints();
    group_gbc.fill = gbc.HORIZONTAL;
    group_gbc.weightx = 1.0;
    group_gbc.anchor = GridBagConstraints.NORTHWEST;


    // This panel will hold all of the components for the remapping window.
    int row = 0;
    LabelPanel panel = new LabelPanel(env.getMessage("blkmp","KEY_BLKMAP_CURSOR_OPTS"));

    // First we add the checkbox for blinking cursor.
    makeComp(panel, blinkCursor, 0, row, 0, new Insets(0, 5, 0, 0), gbc, gbl);

    panel.setLayout(gbl);

    row = 0;
    LabelPanel panel2 = new LabelPanel(env.getMessage("blkmp","KEY_BLKMAP_TEXT_OPTS"));

    GridBagLayout panel2_gbl = new GridBagLayout();
    
    // Then we add all of the radio buttons for various blink states.
    makeComp(panel2, blinkCB, 0, row++, 0, new Insets(0, 5, 0, 0), gbc, panel2_gbl);
    makeComp(panel2, blinkOffHostColorCB,  0, row++, 0, new Insets(1, 5, 0, 0), gbc, panel2_gbl);
    makeComp(panel2, blinkOffMappedColorCB, 0, row++, 0, new Insets(1, 5, 0, 0), gbc, panel2_gbl);

    // Then the components which show and choose the color that blinking will be remapped to.
    makeComp(panel2, txLabel2, 0, row++, 0, new Insets(1, 5, 0, 0), gbc, panel2_gbl);
    makeComp(panel2, statLabel, 0, row++, 0, new Insets(5, 25, 25, 5), gbc, panel2_gbl);
    
    makeComp(panel2, fgButton,  0, row++, GridBagConstraints.RELATIVE, new Insets(1, 5, 0, 0), group_gbc, panel2_gbl);
    makeComp(panel2, bgButton,  0, row++, GridBagConstraints.RELATIVE, new Insets(1, 5, 0, 0), group_gbc, panel2_gbl);

    panel2.setLayout(panel2_gbl);
    
    GridBagLayout blinkremapRemap_gbl = new GridBagLayout();
    GridBagConstraints group1_gbc = new GridBagConstraints();
    group1_gbc.fill = gbc.HORIZONTAL;
    row = 0;
    makeComp(blinkRemap, panel,  0, row++, 1, new Insets(1, 10, 10, 1), group1_gbc, blinkremapRemap_gbl);

    makeComp(blinkRemap, panel2,  0, row++, 1, new Insets(1, 10, 10, 10), group1_gbc, blinkremapRemap_gbl);

    blinkRemap.setLayout(blinkremapRemap_gbl);

    // When the remapping windows is painted we want to set the focus to the
    // first color bar that the users just sets the colors and doesn't
    // have to waste time tabing to the color bar.
    fgBar.requestFocus();
    // Focus is requested on both bars in turn; whichever request is honoured last decides which
    // bar ends up focused.
    bgBar.requestFocus();
  
    // Finally we just wake up the color bars (enable them).
    wakeFg();
    wakeBg();
  
    // We really want to fit the content that we put in, so the size
    // is adjusted so that the contents fit.
    blinkRemap.setSize(blinkRemap.getPreferredSize());
    blinkRemap.validate();

    // Now that the contents are in order and the window built we set the
    // remapping state.
    BlinkRemapData event = new BlinkRemapData(model, -864691128455135232L);
    // Tells the model the panel is built, using the same event type that accept sends.
    model.remap(event);
  }

  // This is the default mething called to reset focus between the differe sessions on this
  // object
  public void resetFocus()
  {
    blinkCursor.requestFocus();
  }

  private void makeComp(HPanel panel, 
                        Component comp,
                        int x, int y, 
                        int width,
                        Insets ins,
                        GridBagConstraints gbc,
                        GridBagLayout gbl)
  {
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.insets = ins;

    // add all the components here
    gbl.setConstraints(comp, gbc);
    panel.add(comp);
  }

  public int getBlinkState()
  {
    return blinkState;
  }

  public long getBlinkColor()
  {
    return blinkColor;
  }

  public boolean getCursorState()
  {
    return cursorBlinkState;
  }

  //**********************************************************************/
  //******** Blink remapping panel input processing                      *******/
  //**********************************************************************/
  //******** When a user tries to switch the state of the blink remapping     
  //******** the following code is called to process that.                    
  //**********************************************************************/
  public void itemStateChanged(ItemEvent ie)
  {

    // Any source other than the three radio buttons is treated as the cursor checkbox.
    Object eventObject = ie.getSource();

    // Either user changed the blink radio button or the check box for cursor
    if (eventObject.equals(blinkCB))
    {
      // State of blink is ON
      blinkState = 0;
    }
    else if (eventObject.equals(blinkOffHostColorCB))
    {
      // State of blink is OFF, use host color.
      blinkState = 1;
    }
    else if (eventObject.equals(blinkOffMappedColorCB))
    {
      // State of blink is OFF, use mapped color.
      blinkState = 2;
    }
    else
    {
      // Cursor got a new state
      cursorBlinkState = blinkCursor.getState();
    }

    // Set color bars, text color, etc. for new blink state and fire off a
    // new remap event to the model
    setGUIState();
    // Sends the full current state. changed is set so that accept and cancel do real work.
    BlinkRemapData event = new BlinkRemapData(model, -1080863910568919040L, blinkState, blinkColor, cursorBlinkState);
    model.remap(event);
    // We have a changed property
    changed = true; 
  }



  //**********************************************************************/
  //******** Helper function for blink panel GUI state                   *******/
  //**********************************************************************/
  //******** There are a number of different operations that need to happen
  //******** when the blink state changes.  All of those happen here and they
  //******** happen no matter what to compensate for the GUI events.              
  //**********************************************************************/
  private void setGUIState()
  {
    // We disable the cursor since it changing is a seperate operation
    blinkCursor.setState(false);
    
    int rgbs[][] = new int[2][3];

    // Act appropiate based on the new state
    switch(blinkState)
    {
      // Blink is now ON
      case 0:
      {
         fgBar.setReadyForInput(false);
         bgBar.setReadyForInput(false);
         fgButton.setEnabled(false);
         bgButton.setEnabled(false);
         blinkCB.setState(true);
         rgbs[0][0] = rgbs[0][1] = rgbs[0][2] = 0;
         rgbs[1][0] = rgbs[1][1] = rgbs[1][2] = 0;
         txLabel2.setEnabled(false);
         txLabel2.setForeground(Color.black);
         break;
      }
      
      // Blink is now Off, use host color
      case 1:
      {
         fgBar.setReadyForInput(false);
         bgBar.setReadyForInput(false);
         fgButton.setEnabled(false);
         bgButton.setEnabled(false);
         blinkOffHostColorCB.setState(true);
         rgbs[0][0] = rgbs[0][1] = rgbs[0][2] = 0;
         rgbs[1][0] = rgbs[1][1] = rgbs[1][2] = 0;
         txLabel2.setEnabled(false);
         txLabel2.setForeground(Color.blue);
         break;
      }

      // Blink is now off, use mapped color
      case 2:
      {
         fgBar.setReadyForInput(true);
         bgBar.setReadyForInput(true);
         fgButton.setEnabled(true);
         bgButton.setEnabled(true);
         blinkOffMappedColorCB.setState(true);
         rgbs[0][0] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getRed();
         rgbs[0][1] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getGreen();
         rgbs[0][2] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getBlue();
         rgbs[1][0] = rgbs[1][1] = rgbs[1][2] = 0;

         // With no mapped colour (-1), the foreground falls back to DEFAULT_BLINK_COLOR and the
         // background to black.
         if (blinkColor != -1L)
         {
            rgbs[0] = fromRGB(true, blinkColor);
            rgbs[1] = fromRGB(false, blinkColor);
         }
         txLabel2.setEnabled(true);
         txLabel2.setForeground(Color.blue);
         break;
      }

      default:
         break;
    }

    // Repaint foreground and background color bars
    if (rgbs != null)
    {
      fgBar.setColor(rgbs[0]);
      bgBar.setColor(rgbs[1]);
      statLabel.repaint(new Color(rgbs[0][0], rgbs[0][1], rgbs[0][2]), new Color(rgbs[1][0], rgbs[1][1], rgbs[1][2]));
      if (bgBar.isVisible()) bgBar.repaint();
      if (fgBar.isVisible()) fgBar.repaint();
    }

    // Write new state into the properties
    try
    {
      // Runs on every state change, so the stored blinkState always follows the GUI. Write
      // failures are ignored.
      blinkRemap.setIntegerProperty("blinkState", blinkState);
    }
    catch (Exception pve) {}

    // Write the current state of the cursor into the properties
    blinkCursor.setState(cursorBlinkState);
    try
    {
      blinkRemap.setBooleanProperty("blinkCursor", cursorBlinkState);
    }
    catch (Exception pve) {}
  }

  private void setColor()
  {
    int rgbs[][];
    int[] bgbarRgbs;
    int[] fgbarRgbs;

    rgbs = new int[2][3];
    fgbarRgbs = fgBar.getRGB();
    // The bar's current palette index is packed with its RGB, so fromRGB prefers the palette entry
    // over the raw RGB values.
    long fg = toRGB(true, fgBar.getCurIndex(), fgbarRgbs[0], fgbarRgbs[1], fgbarRgbs[2]);

    rgbs[0] = fromRGB(true, fg);
    blinkColor = BlinkRemapModel.toRGB(true,rgbs[0][0],rgbs[0][1],rgbs[0][2]);

    bgbarRgbs = bgBar.getRGB();
    long bg = toRGB(false, bgBar.getCurIndex(), bgbarRgbs[0], bgbarRgbs[1], bgbarRgbs[2]);

    rgbs[1] = fromRGB(false, bg);
    // The background half is ORed onto the foreground half already held in blinkColor. The result
    // is one long that carries both colours, each in its own 32 bits.
    blinkColor = BlinkRemapModel.toRGB(false,rgbs[1][0],rgbs[1][1],rgbs[1][2]) | blinkColor;

    try
    {
      setLongProperty("blinkColor", blinkColor);
    }
    catch (Exception pve) {}
    statLabel.repaint(new Color(rgbs[0][0], rgbs[0][1], rgbs[0][2]), new Color(rgbs[1][0], rgbs[1][1], rgbs[1][2]));
    fgBar.repaint();
    bgBar.repaint();
  }
  
    /**
   * This method is called by the ColorBar class
   * when the current RGB value changes
   */
  public void update(Object source)
  {
    // Colour bar changes are acted on only while "blink off, mapped colour" is selected; otherwise
    // the bar values are ignored.
    if (!(source instanceof ColorBar))
      return;

    if (!blinkOffMappedColorCB.getState())
      return;

    try
    {
      setColor();
      BlinkRemapData event = new BlinkRemapData(model, -1080863910568919040L,
                                                2, blinkColor, cursorBlinkState);
      model.remap(event);
      // We have a changed property
      changed = true; 
    }
    catch(Exception e8)
    {
      e8.printStackTrace();
    }
  }

  /**
   * Reverts to the initial state and syncs the color bars and the sample
   * with it. Used when the user presses Cancel.
   */
  void updateAfterCancel()
  {
    // Restores the values captured at init or at the last accept. The colour bars show the stored
    // colour only for state 2 and black otherwise.
    blinkState = initialState;
    blinkColor = initialColor;
    cursorBlinkState = initialCursorBlinkState;
    
    int[][] rgbs = new int[2][3];
    
    if (blinkState == 2)
    {
      rgbs[0] = fromRGB(true, blinkColor);
      rgbs[1] = fromRGB(false, blinkColor);
    }
    else
    {
      rgbs[0][0] = rgbs[0][1] = rgbs[0][2] = 0;
      rgbs[1][0] = rgbs[1][1] = rgbs[1][2] = 0;
    }
    
    // Repaint foreground and background color bars
    fgBar.setColor(rgbs[0]);
    bgBar.setColor(rgbs[1]);
    statLabel.repaint(new Color(rgbs[0][0], rgbs[0][1], rgbs[0][2]), new Color(rgbs[1][0], rgbs[1][1], rgbs[1][2]));
    if (bgBar.isVisible())
      bgBar.repaint();
    if (fgBar.isVisible())
      fgBar.repaint();
  }
  
  //**********************************************************************/
  //******** Listener for button press in the GUI                        *******/
  //**********************************************************************/
  //******** Basic function for a user pressing one of the buttons in 
  //******** GUI.                                                             
  //**********************************************************************/
  public void actionPerformed(ActionEvent ae)
  {
    Object t = ae.getSource();
    // The frame is looked up lazily on the first button press, so the dialog gets a parent even if
    // setFrame was never called.
    if (frame==null)
      frame = getParentFrame(blinkRemap);

    if (t.equals(fgButton) || t.equals(bgButton))
    {
      try
      {
        ccDlg = new ColorChooserDialog(this, frame,
                                     env.getMessage("hod","KEY_COLOR"),
                                     true, ((t.equals(fgButton))?fgBar:bgBar));
        ccDlg.pack();
        AWTUtil.center(ccDlg);
        ccDlg.show();
      }
      catch (Exception e3)
      {
        e3.printStackTrace();
      }
    }
    blinkRemap.requestFocus();
  }

  /**
   * Walks up the parents starting from the component's parent. It returns null if no Frame is
   * found, or if c is null.
   */
  private static Frame getParentFrame(Component c)
  {
    Component comp;
    if (null != c)
    {
      comp = c.getParent();
      do
      {
        if( null == comp)
          break;
        if(comp instanceof Frame)
          return (Frame) comp;
        comp = comp.getParent();
      }while (true);
    }
    return null;
  } 

  static long toRGB(boolean isFg, int index, int red,  int green,  int blue)
  {
    long retVal;
    int shift = (isFg)?0:32;

    // Packs one colour into a 32-bit half of the long: bits 24-31 hold the palette index, 16-23
    // red, 8-15 green, 0-7 blue. The foreground uses the low half (shift 0) and the background the
    // high half (shift 32). For example, foreground index 0 with RGB (255, 128, 0) gives
    // 0x00FF8000. Red, green and blue are expected in the range 0 to 255; a larger value would
    // spill into the neighbouring field, because the fields are added, not masked.
    retVal = (((long)index)<<(24+shift)) +
             (((long)red  )<<(16+shift)) +
             (((long)green)<<( 8+shift)) +
              ((long)blue  <<( shift));

    return retVal;
  }

  /**
   * Pulls the palette index back out of the packed value. FG_I_MASK selects bits 24-31 and
   * BG_I_MASK selects bits 56-63. For the background, the signed shift by 56 can carry the sign
   * bit down when the top bit is set, so the result can be negative in that case.
   */
  static long getIndex(boolean isFg, long color)
  {
    if (isFg)
      return (color&FG_I_MASK)>>24;
    else
      return (color&BG_I_MASK)>>56;
  }

  /**
   * If the stored index names a palette entry of ColorBar, the palette colour wins over the RGB
   * bits stored next to it. Otherwise the RGB bits are decoded by BlinkRemapModel.fromRGB.
   */
  static int[] fromRGB(boolean isFg, long color)
  {
    int index = (int)getIndex(isFg, color);
    if (ColorBar.isValidIndex(index)) {
      return ColorBar.getColor(index);
    }
    else {
      return BlinkRemapModel.fromRGB(isFg, color);
    }

  }

  public void propertyChange(PropertyChangeEvent pce)
  {
  }

  //**********************************************************************/
  //******** Properties settings                                          *******/
  //**********************************************************************/
  //******** If we are going to change our state in any way that isn't the
  //******** natural way of new data from the host then we need to write
  //******** and propery and make sure that we do it correctly.                                                           
  //**********************************************************************/
  //******** Access the oldProperties to get at the starting properties  *******/
  //**********************************************************************/
  Properties getOldProperties()
  {
    return oldProperties;
  }

  public Properties getCurProperties()
  {
    return properties;
  }

  //**********************************************************************/
  //******** Reset the oldProperties                                     *******/
  //**********************************************************************/
  //******** Whenever we set or reset properties in the current properties
  //******** we may need to reset the old properties if we were
  //******** asked to save the changes.  This does that.                    
  //**********************************************************************/
  void resetOldProperties()
  {
    // Takes a snapshot of the current properties as the new baseline for cancel.
    oldProperties = (Properties)properties.clone();
  }

  public long getMappedType()
  {
    return getLongProperty(MAPPED_TYPE);
  }

  void setMappedType(long t) throws PropertyVetoException
  {
    setLongProperty(MAPPED_TYPE,t);
  }

  private void clearAllProperties()
  {
    if (properties != null)
    {
      properties.clear();
      blinkRemap.clearAllProperties();
    }
  }

  private void clearAllOldProperties()
  {
    if (oldProperties != null)
    {
      oldProperties.clear();
    }
  }

  private void setCurProperties(Properties props)
  {
    // The copy is made first and then handed to blinkRemap, so later edits do not touch the
    // oldProps snapshot.
    properties = (Properties)props.clone();
    blinkRemap.setCurProperties(properties);
  }

  //*********************************************************************/
  //*********** Set long property                                 *********/
  //*********************************************************************/
  //*********** Rather than call object functions directly, it is         *********/
  //*********** better to get and set properties.  When properties are    *********/
  //*********** get and set, attribute values are placed in a collection. *********/
  //*********** When the session is persisted, the collection of          *********/
  //*********** attributes is what will get persisted.                    *********/
  protected boolean setLongProperty(String type, long value) throws PropertyVetoException
  {
    return blinkRemap.setLongProperty(type,value);
  }

  //*********************************************************************/
  //*********** Get long property                                 *********/
  //*********************************************************************/
  //*********** Get the long value for the specified type.                *********/
  protected long getLongProperty(String type)
  {
    return blinkRemap.getLongProperty(type);
  }

  private void wakeFg()
  {
    if (!fgBar.isEnabled())
      fgBar.setEnabled(true);
    if (!fgBar.isVisible())
      fgBar.setVisible(true);
  }

  private void wakeBg()
  {
    if (!bgBar.isEnabled())
      bgBar.setEnabled(true);
    if (!bgBar.isVisible())
      bgBar.setVisible(true);
  }

public void accept()
{
  // Without any change since the last accept or cancel, nothing is saved or fired. changed is
  // never reset here, though.
  if (!changed)
    return;

  try
  {
       // Make sure to save the mapped type
    if (getMappedType() != -936748722493063168L)
    {
      setMappedType(-936748722493063168L);
    }
  }
  catch (Exception pve)
    {
       pve.printStackTrace();
    }

  // Sets a new baseline: both the cancel snapshot and the initial values take the current state.
  clearAllOldProperties();
  resetOldProperties();

  // Got new state from the Remap
  initialState = blinkState;
  initialColor = blinkColor;
  initialCursorBlinkState = cursorBlinkState;

  // Fire event to the model
  BlinkRemapData event = new BlinkRemapData(model, -864691128455135232L);
  model.remap(event);
}

public void cancel()
{
  // Nothing to revert without a change.
  if (!changed)
    return;
 
  try
  {
    Properties oldProps = getOldProperties();
    if (oldProps!=null)
    {
      // Revert back to intial properties.
      clearAllProperties();
      // Restores the properties first, then the fields and GUI from the initial values.
      // setGUIState writes blinkState and blinkCursor back into the restored properties.
      setCurProperties(oldProps);

      try
      {
        setMappedType(-936748722493063168L);
      }
      catch(PropertyVetoException e4) { }

      // Show remap action with the newly saved values of initial stated.
      updateAfterCancel();
      setGUIState();
      BlinkRemapData event = new BlinkRemapData(model, 
                                                -936748722493063168L, 
                                                blinkState, 
                                                blinkColor, 
                                                cursorBlinkState);


      // Fire event to model
      model.remap(event);
    }
   }
   catch (Exception pve)
   {
      pve.printStackTrace();
   }

}
    
public void reset()
{
  // Clears everything and goes back to the defaults: blink off with host colour, no mapped colour,
  // and cursor blink off. The change is marked so a later accept or cancel acts on it.
  clearAllProperties();
  clearAllOldProperties();

  // Set the mapped type to its default
  try
  {
    setMappedType(-1152921504606846976L);
  }
  catch(PropertyVetoException e4) { }

  // Set all remap values to default
  blinkState = 1;
  blinkColor = -1L;

  cursorBlinkState = false;

  setGUIState();
  // Fire event to model
  BlinkRemapData event = new BlinkRemapData(model, -1152921504606846976L);
  model.remap(event);

  // We have a changed property
  changed = true; 
}


public String getTraceName()
{
  return TRACE_NAME;
}

/**
 * ColorChooserDialog
 * Accessed from ActionListener - actionPerformed
 */
static class ColorChooserDialog extends HDialog implements ActionListener, WindowListener
{
  private HButton           ok_b            ;
  private HButton           cancel_b        ;
  private HPanel            rgbPanel        ;
  private HPanel  buttonPanel     ;
  ColorBar                  bar             ;
  Color                     initialColor    ;
  Frame                     parentFrame = null;
  
  private final BlinkRemapWork              work            ;


  ColorChooserDialog(BlinkRemapWork work, Frame frame, String title, boolean modal, ColorBar bar)
  {
    super(frame, title, modal);
    this.work = work;
    parentFrame = frame;
    this.bar = bar;
    // Remembered so that Cancel can put the bar back and notify its listeners. OK keeps whatever
    // the chooser has set.
    initialColor = bar.getCurColor();
    // Use the system control color for the background
    setBackground(HSystemColor.control);
    init();
  }


  public void init()
  {

    // Make main dialog layout and panels for components
    setLayout(new BorderLayout());
    rgbPanel = new HPanel();
    buttonPanel = new HPanel();

    // The color chooser on top, the buttons below
    rgbPanel.setLayout(new GridLayout());
    buttonPanel.setLayout(new FlowLayout());

    rgbPanel.add(bar.getColorChooser());

    ok_b        = new HButton(work.env.getMessage("hod","KEY_OK"));
    cancel_b        = new HButton(work.env.getMessage("hod","KEY_CANCEL"));

    buttonPanel.add(ok_b);
    buttonPanel.add(cancel_b);

    add(rgbPanel, BorderLayout.NORTH);
    add(buttonPanel, BorderLayout.SOUTH);

    ok_b.addActionListener(this);
    cancel_b.addActionListener(this);
    this.addWindowListener(this);
  }

  public java.awt.Insets getInsets()
  {
    java.awt.Insets ins = super.getInsets();
    // Keeps the platform top and bottom insets but fixes the left and right insets at 5.
    return new java.awt.Insets(ins.top, 5, ins.bottom, 5);
  }


  public void actionPerformed(ActionEvent ae)
  {

    Object eventObject = ae.getSource();
    if (eventObject.equals(ok_b))
    {
        dispose();
    }
    else if (eventObject.equals(cancel_b))
    {
      // notifyColorBarChange is called after restoring the colour so listeners such as update()
      // push the restored colour back to the model.
      bar.setColor(initialColor);
      bar.notifyColorBarChange();
      dispose();
    }
  }

  public void windowOpened(WindowEvent e) { }
  public void windowClosing(WindowEvent e) { dispose(); }
  public void windowClosed(WindowEvent e) { }
  public void windowIconified(WindowEvent e) { }
  public void windowDeiconified(WindowEvent e) { }
  public void windowActivated(WindowEvent e) { }
  public void windowDeactivated(WindowEvent e) { }

}

static class BlinkRGBDialog extends HDialog implements ActionListener, WindowListener
{
  private HButton           ok_b            ;
  private HButton           cancel_b        ;
  private HLabel            r_l             ;
  private HLabel            g_l             ;
  private HLabel            b_l             ;
  private HTextField        r_f             ;
  private HTextField        g_f             ;
  private HTextField        b_f             ;
  private short             old_r           ;
  private short             old_g           ;
  private short             old_b           ;
  private HPanel            rgbPanel        ;
  private HPanel  buttonPanel     ;
  ColorBar                  bar             ;
  Frame                     parentFrame = null;

  private final BlinkRemapWork              work            ;


  BlinkRGBDialog(BlinkRemapWork work, Frame frame, String title, boolean modal, ColorBar bar)
  {
    super(frame, title, modal);
    this.work = work;
    parentFrame = frame;
    this.bar = bar;
    // Use the system control color for the background
    setBackground(HSystemColor.control);
    init();
  }


  public void init()
  {

    // Make main dialog layout and panels for components
    setLayout(new BorderLayout());
    rgbPanel = new HPanel();
    buttonPanel = new HPanel();

    // Labels in the first row, text fields in the second
    rgbPanel.setLayout(new GridLayout(2, 3, 2, 2));
    buttonPanel.setLayout(new FlowLayout());

    // Names for the three columns of the color panel.
    r_l = new HLabel(work.env.getMessage("blkmp","KEY_BLKMAP_RED"), 2);
    g_l = new HLabel(work.env.getMessage("blkmp","KEY_BLKMAP_GREEN"), 2);
    b_l = new HLabel(work.env.getMessage("blkmp","KEY_BLKMAP_BLUE"), 2);

    int[] rgb = null;

    // RGB values for the three text boxes of the color panel.
    try
    {
      // The fields are seeded from the current colour, then from the initial colour, and fall back
      // to black when both are -1, which means "no mapped colour".
      if (work.blinkColor != -1L)
      {
        rgb = fromRGB(bar.equals(work.fgBar), work.blinkColor);
      }
      else if (work.initialColor != -1L)
      {
        rgb = fromRGB(bar.equals(work.fgBar), work.initialColor);
      }
      else 
      {
        rgb = new int[3];
        rgb[0] = 0;
        rgb[1] = 0;
        rgb[2] = 0;
      }

    }
    catch (Exception pve) 
    {
        rgb = new int[3];
        rgb[0] = 0;
        rgb[1] = 0;
        rgb[2] = 0;
    }

    // These are the starting values. processOK only rewrites blinkColor when at least one field
    // differs from them.
    old_r = (short)rgb[0];
    old_g = (short)rgb[1];
    old_b = (short)rgb[2];

    Integer r = new Integer(old_r);
    r_f = new HTextField(r.toString(), 3);

    Integer g = new Integer(old_g);
    g_f = new HTextField(g.toString(), 3);

    Integer b = new Integer(old_b);
    b_f = new HTextField(b.toString(), 3);

    ok_b        = new HButton(work.env.getMessage("hod","KEY_OK"));
    cancel_b        = new HButton(work.env.getMessage("hod","KEY_CANCEL"));

    rgbPanel.add(r_l);
    rgbPanel.add(g_l);
    rgbPanel.add(b_l);

    rgbPanel.add(r_f);
    rgbPanel.add(g_f);
    rgbPanel.add(b_f);

    buttonPanel.add(ok_b);
    buttonPanel.add(cancel_b);

    add(rgbPanel, BorderLayout.NORTH);
    add(buttonPanel, BorderLayout.SOUTH);

    ok_b.addActionListener(this);
    cancel_b.addActionListener(this);
    r_f.addActionListener(this);
    g_f.addActionListener(this);
    b_f.addActionListener(this);
    this.addWindowListener(this);
  }

  public java.awt.Insets getInsets()
  {
    java.awt.Insets ins = super.getInsets();
    return new java.awt.Insets(ins.top, 5, ins.bottom, 5);
  }


  public void actionPerformed(ActionEvent ae)
  {

    Object eventObject = ae.getSource();
    if (eventObject.equals(ok_b) ||
        eventObject.equals(r_f) ||
        eventObject.equals(g_f) ||
        eventObject.equals(b_f))
    {
        processOK(); 
    }
    else if (eventObject.equals(cancel_b))
    {
      dispose();
    }
  }


  private void processOK()
  {
    short r, g, b;

    // The assignments inside the conditions short-circuit. If r is invalid, g and b are never
    // assigned; they are only read in the else branch, where all three have been set.
    if (((r = isColor(r_f.getText())) < 0) ||
        ((g = isColor(g_f.getText())) < 0) ||
        ((b = isColor(b_f.getText())) < 0))
    {
      HODDialog d1 = new HODDialog(work.env.getMessage("blkmp","KEY_BLKMAP_INPUTFORMAT"), parentFrame);
      d1.setTitle(work.env.getMessage("blkmp","KEY_BLKMAP_ERROR"));
      d1.addButton(new HButton(work.env.getMessage("hod","KEY_OK")));
      d1.pack();
      AWTUtil.center(d1);
      d1.show();
      // Each field is parsed again to find the first invalid one, so focus goes to the leftmost
      // bad entry.
      if (isColor(r_f.getText()) == -1)
        r_f.requestFocus();
      else if (isColor(g_f.getText()) == -1)
        g_f.requestFocus();
      else if (isColor(b_f.getText()) == -1)
        b_f.requestFocus();
    }
    else
    {
      if ((old_r != r) || (old_g != g) || (old_b != b))
      {

        if (bar.equals(work.fgBar))
        {
          // Keeps the current background half and replaces only the foreground half with the typed
          // values. The index is packed as 0, so fromRGB decodes these bits as raw RGB unless
          // ColorBar treats index 0 as a valid palette entry.
          int rgb[] = fromRGB(false, work.blinkColor);
          long bg = toRGB(false, 0, rgb[0], rgb[1], rgb[2]);
          work.blinkColor = bg | toRGB(true, 0, r,g,b);
        }
        else
        {
          // Mirror of the foreground branch: keeps the foreground half and replaces only the
          // background half.
          int rgb[] = fromRGB(true, work.blinkColor);
          long fg = toRGB(true, 0, rgb[0], rgb[1], rgb[2]);
          work.blinkColor = fg | toRGB(false, 0, r,g,b);
        }

        try
        {
          work.setLongProperty("blinkColor", work.blinkColor);
          work.setMappedType(-1080863910568919040L);
          BlinkRemapData event =new BlinkRemapData(work.model, -1080863910568919040L,
                                                                2, work.blinkColor, work.cursorBlinkState); 
          work.model.remap(event);
        }
        catch (Exception pve) {}


      }
      dispose();
    }
  }

  /**
   * Returns the value as a short in the range 0 to 255, or -1 when the text is not an integer or
   * is out of range. Callers rely on a negative value meaning "invalid".
   */
  public short isColor(String txt)
  {
    short retVal = -1;
    int i;
    try
    {
      i = Integer.parseInt(txt);
      if (i<0 || i>255)
        return -1;
    }
    catch (Exception e)
    {
      return -1;
    }
    return ((short)i);
  }

  public void windowOpened(WindowEvent e) { }
  public void windowClosing(WindowEvent e) { dispose(); }
  public void windowClosed(WindowEvent e) { }
  public void windowIconified(WindowEvent e) { }
  public void windowDeiconified(WindowEvent e) { }
  public void windowActivated(WindowEvent e) { }
  public void windowDeactivated(WindowEvent e) { }

}


}
