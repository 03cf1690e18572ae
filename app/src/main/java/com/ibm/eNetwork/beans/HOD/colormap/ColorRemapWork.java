package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODVersionBase;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.ColorRemapAttribute;
import com.ibm.eNetwork.beans.HOD.ColorRemapCategory;
import com.ibm.eNetwork.beans.HOD.ColorRemapData;
import com.ibm.eNetwork.beans.HOD.ColorRemapMapping;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel3270;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel5250;
import com.ibm.eNetwork.beans.HOD.ColorRemapModelVT;
import com.ibm.eNetwork.beans.HOD.ColorRemapWorkIntf;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

/**
 * encapsulation class for color remapping
 */
public class ColorRemapWork implements ColorBarListener, ActionListener, ColorRemapWorkIntf {

    private ColorRemap colorRemap;      // current live color remap object
    private Properties properties;      // current live properties

                                        // properties definitions
    static public final String MAPPED_TYPE = "mappedType";

                                        // panel type definitions
    final static int SET_COLOR_FOREGROUND = 0;
    final static int SET_COLOR_BACKGROUND = 1;
    final static int SET_COLOR_ALL = 2;

    /**
     * Foreground colour index is held in bits 24-31, above the 24-bit RGB in bits 0-23; e.g.
     * 0x05FF8000 has index 5.
     */
    private final static long FG_I_MASK = (long)0xff << 24;   // mask to get foreground index
    /**
     * Background colour index is held in bits 56-63, mirroring the foreground layout in the upper
     * 32 bits.
     */
    private final static long BG_I_MASK = (long)0xff << 56;   // mask to get background index


                                        //**************** design stuff below **********************

    final static short BOARDER_MARGIN = 10;
    final static short TOP_MARGIN = 2;
    final static short COMP_MARGIN = 5;
	final static short VIEW_WIDTH = 175;
	final static short TOTAL_WIDTH = 195;
    final static short TOTAL_HEIGHT = 224;
    final static short PREFERRED_WIDTH = 414;
    final static short PREFERRED_HEIGHT = 262;

    final static Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

    private HLabel helpText ;
    private HLabel helpText2 ;

    private Frame  frame  = null;
    private HDialog dialog  = null;

    Environment env = null;

    private Properties oldProperties = null;


    Updates remapUpdates = null;

    ColorRemapModel model = null;
    private boolean bEnterItemStateChanged = true;

    private int helpContext = 0;
    private boolean helpBtnVis = false;
    private java.util.Vector helpListeners;

    private boolean advancedPanelToggle = false;

		// listener for color remap model changes
	private java.util.Vector colorRemapListeners = new java.util.Vector();

    // trace
    private static final String TRACE_NAME = "ColorRemap";

    // migrator converts old version properties to newer versions
    private ColorRemapMigrator migrator = new ColorRemapMigrator();

    private int panelWidth = 0; // zero forces preferred width

    private com.ibm.eNetwork.beans.HOD.colormap.DataPanelColorRemap colorPanel;

    /**
     * Constructor
     */
    public ColorRemapWork(ColorRemap newCR, Properties properties, ColorRemapModel remapModel) {
        super();
        colorRemap = newCR;
        this.properties = properties;
        model = remapModel;
        // Exact class comparison is used, so a subclass of one of these models sets no
        // sessionType.
        if (remapModel.getClass() == ColorRemapModel3270.class)
            properties.put("sessionType", "1");
        else if (remapModel.getClass() == ColorRemapModel5250.class)
            properties.put("sessionType", "2");
        else if (remapModel.getClass() == ColorRemapModelVT.class)
            properties.put("sessionType", "3");

        // Migration runs before the snapshot below, so cancel returns to the migrated properties,
        // not the raw ones.
        if ( migrator.migrate(properties) ) {
            colorRemap.setMigrated(true);
        }

        // Snapshot used by cancel and changeModel; it is independent of later changes to the live
        // properties object.
        oldProperties = (Properties)properties.clone();
    }




    /**
     * buildPanel method comment.
     */
    public void buildPanel() {

				// Uses env, so myInit must have created the environment before this runs.
				String helpStr = new StringBuffer().append(env.getMessage("clrmp","KEY_DIRECTIONS1")).append(" ").append(env.getMessage("clrmp","KEY_DIRECTIONS2")).toString();

		HLabel helpLabel = new HLabel(helpStr);

        Container helpPanel = new HPanel();
		helpPanel.add(helpLabel);

		BorderLayout borderLayout = new BorderLayout();

        // The remap bean itself is the container: help text north, data panel centre.
        colorRemap.setLayout(borderLayout);

		colorRemap.add(helpPanel,BorderLayout.NORTH); // north

        // add data panel
        colorPanel = new com.ibm.eNetwork.beans.HOD.colormap.DataPanelColorRemap(this, model,env);
		colorRemap.add(colorPanel,BorderLayout.CENTER);// center
        colorPanel.setObject(colorRemap);
        colorRemap.validate();

        // The history snapshots current property values, so it must be created after the
        // properties are loaded.
        remapUpdates = new Updates();
        helpListeners = new java.util.Vector(0); // not currently used, but keep anyway

    }



    /**
     * Initiate various components of a color remapping panel.
     * This method is a hook for the panel to be launched from
     * either dialog or be added to a container.
     *
     */
    public void myInit() {
        env = Environment.createEnvironment();

        // The model is filled from stored properties before any panel is built.
        initializeModel();


        // Inside HOD the panel is built elsewhere, so remapUpdates and colorPanel stay null here
        // until buildPanel is called.
        if (!Environment.isHOD())
            buildPanel();

    // A missing or unreadable mapped type is replaced by a fixed marker value.
    try {

		getMappedType();
    }
    catch (Exception e)
    {
        try{
            setMappedType(-1152921504606846976L);
        }
        catch (java.beans.PropertyVetoException  ie)
        {
            ie.printStackTrace();
        }
    }

    } // end of myInit


    public void changeModel(ColorRemapModel newModel) {
        // Switching model discards unaccepted edits by restoring the last accepted properties.
        properties = oldProperties;
        oldProperties = (Properties)properties.clone();
        model = newModel;
        env = Environment.createEnvironment();
        // Listeners registered on the old model are carried over to the new one.
        for (int i=0 ; i<colorRemapListeners.size() ; i++) {
            model.addColorRemapListener((ColorRemapListener)colorRemapListeners.elementAt(i));
        }
        myInit();
    } // end of changeModel()


    /**
     * Loads the stored colors of all attributes into the model.
     */
    private void initializeModel() {
        ColorRemapCategory[] cat = model.getCategories();
        // Attributes whose stored value cannot be read are left out of the initial mapping.
        ColorRemapData colorData = new ColorRemapData(model,-1008806316530991104L);

        for (int i=0; i<cat.length; i++) {
            ColorRemapAttribute[] attr = model.getCategories()[i].getAttributes();
            for (int j=0; j<attr.length; j++) {
                String property = attr[j].getPropertyName();
                try {
                    long value = colorRemap.getLongProperty(property);
                    colorData.addMapping(i,j,value);
                }
                catch (Exception e) {
                }
            }
        }
        model.remap(colorData);


    } // end of initializeModel()

    /**
     * Returns the fg and bg color of a particular attribute.
     * @return color array     colorArray[0] = fg color
     *                          colorArray[1] = bg color
     *                          if colorArray[1] == Color.black then that means
     *                          the bg color is the default color.
     */
    public Color[] getColors(int cat, int attr) {
        // Either entry stays null if its colour cannot be parsed; callers such as getBGColor
        // dereference index 1 without a check.
        Color[] colors = new Color[2];
        colors[0] = null;
        colors[1] = null;

        try {
                long value = 0;
                try {
                    // If the read fails, value stays 0 and the colours are decoded from zero.
                    value = getElementValue(cat,attr);
                }
                catch (Exception e) {
                }
                    try {
                        int[] rgb = fromRGB(true,value);
                        colors[0] = new Color(rgb[0],rgb[1],rgb[2]);
                        rgb = fromRGB(false,value);
                        colors[1] = new Color(rgb[0],rgb[1],rgb[2]);
                    }
                    catch (Exception e) {
                    }

        }
        catch (Exception e) {

        }
        return colors;
    } // end of getColor

    /**
     * Returns the color of the screen background..
     *
     */
    public Color getScreenBgColor() {

         Color screenBgColor = null;
         Color[] colors = new Color[2];
         int[] ca = model.getCategoryAndAttribute("sBG");
         colors = getColors(ca[0], ca[1]);
         screenBgColor = colors[1];  // bg color

         return screenBgColor;
    }

    /**
     * Returns the bg color of an attribute
     *
     */
    public Color getBGColor(int cat, int attr) {
         Color BGColor = null;
         Color[] bgColor = new Color[2];
         bgColor = getColors(cat, attr);
         // a black bg means the attribute shows the screen background
         int[] sbg = model.getCategoryAndAttribute("sBG");
         // Black stands for "no own background" only for attributes that use the screen
         // background.
         if (bgColor[1].equals(Color.black) && usesScreenBgColor(cat,attr)) {
             BGColor = getScreenBgColor();
         }
         else {
             BGColor = bgColor[1];
         }
         return BGColor;
    } // end of getBGColor

    /**
     * False for the out-of-band category, the screen background itself, 3270 category 2, VT
     * category 1 and VT attributes 2 and 3.
     */
    public boolean usesScreenBgColor(int cat, int attr) {
         boolean usesSbg = true;
         int[] oob = model.getCategoryAndAttribute("oOB");
         int[] sbg = model.getCategoryAndAttribute("sBG");

         if ((cat == oob[0]) ||
             ((cat == sbg[0]) && (attr == sbg[1]))) {
              usesSbg = false;
          }
          if ((model instanceof ColorRemapModel3270) && cat == 2 ) {
              usesSbg = false;
          }
          if ((model instanceof ColorRemapModelVT) && cat == 1 ) {
              usesSbg = false;
          }
          if ((model instanceof ColorRemapModelVT) &&
              (attr == 2 ||
               attr == 3)) {
              usesSbg = false;
          }
          return  usesSbg;
     } // end of usesScreenBgColor

    //******************************************************************
	
    public void setFrame(Frame newFrame) {frame=newFrame;}
    public void setDialog(HDialog newDialog) {dialog=newDialog;}



    public void addColorRemapListener(ColorRemapListener listener) {
                // Kept in a separate list as well, so changeModel can re-register the listeners on
                // a new model.
                model.addColorRemapListener(listener);
                colorRemapListeners.addElement(listener);
    }

    public void removeColorRemapListener(ColorRemapListener listener) {
                model.removeColorRemapListener(listener);
                colorRemapListeners.removeElement(listener);
    }


    /** ColorBarListeners interface implementations
     * currently the colorBar is only able to send events to the object specified
     * as it's listener so only one can be current at any time.
     */

    public void update(Object colorBar) {

    // ignore updates that don't come from a ColorBar
    if (!(colorBar instanceof ColorBar))
        return;

    int cat = colorPanel.getCurrentCat();
    int attr = colorPanel.getCurrentAttr();
    // Colour bar changes are ignored until an attribute is selected in the panel.
    if (cat == -1)
        return;

        ColorBar cBar = (ColorBar)colorBar;
    long newColor;
    int fromWhere;
    if (cBar.isFgBar()) {
        int[] rgb = cBar.getRGB();
        newColor = toRGB(true,cBar.getCurIndex(),rgb[0],rgb[1],rgb[2]);
        fromWhere = 0; // foreground
    }
    else {
        int[] rgb = cBar.getRGB();
        newColor = toRGB(false,cBar.getCurIndex(),rgb[0],rgb[1],rgb[2]);
        fromWhere = 1; // background
    }

    try {
        setMappedType(-1080863910568919040L);
        // The property is written before the history check, so a duplicate change still updates it
        // but does not trigger remap.
        long colorMapValue = setAttributeColor(fromWhere, cat, attr, newColor);

        // update the remap history
        if (!remapUpdates.update(fromWhere==0,cat,attr,colorMapValue))
            return;

        ColorRemapData colorData = new ColorRemapData(model,-1080863910568919040L);
        colorData.addMapping(cat,attr,colorMapValue);
        model.remap(colorData);
    }
    catch (Exception e) {
        e.printStackTrace();
    }

   }

    public void actionPerformed(ActionEvent e) {

    }



    /**
     * Returns the nearest parent of type Frame for the given container.
     */
    static private Frame getParentFrame(Component c) {
        // The search starts at the parent, so c itself is never returned.
        if (c!=null) {
            for (Container c2=c.getParent(); c2!=null; c2=c2.getParent())
                if (c2 instanceof Frame)
                    return (Frame)c2;
            return null;
        }
        return null;
    }
        /**
     * Returns the nearest parent of type HDialog for the given container.
     */
    static private HDialog getParentDialog(Component c) {
        if (c!=null) {
            for (Container c2=c.getParent(); c2!=null; c2=c2.getParent())
                if (c2 instanceof HDialog)
                    return (HDialog)c2;
            return null;
        }
        return null;
    }

    /**
     *
     */
    public long setAttributeColor(int type, int cat, int attr, long newColor) throws java.beans.PropertyVetoException{

        return setAttributeColor(type,cat,attr,newColor, true);
    }
    /**
     *
     * @return returns new real value of color
     */
    private long setAttributeColor(int type, int cat, int attr, long newColor, boolean refresh) throws java.beans.PropertyVetoException{

        // An attribute of -1 (nothing selected) falls back to the first attribute of the category.
        if (attr == -1)
            attr = 0;

        int[][] ca = new int[2][3];
        long defaultColor = model.getCategories()[cat].getAttributes()[attr].getDefaultColor();
        // This marker value asks for the attribute's default colours; nothing is written to the
        // properties in this branch.
        if (newColor == -1152921504606846976L) {
            // in this case, show the default fg/bg colors and return the default color

            ca[0] = fromRGB(true,defaultColor);
            ca[1] = fromRGB(false,defaultColor);

            if (refresh) {
            colorPanel.setCurrentCat(cat);
            colorPanel.setCurrentAttr(attr);            colorPanel.setColors(ca[0],ca[1]);
            }

            return defaultColor;
        }

        // in this case, newColor contains a color that is either style type or user defined color
        long oldColor = (long)0;
        try {
            oldColor = getElementValue(cat, attr);
        }
        catch (Exception e) {
            oldColor = model.getCategories()[cat].getAttributes()[attr].getDefaultColor();
        }

        // Lower 32 bits (fg index and RGB) are kept unless the foreground is replaced below.
        long fgColor = oldColor & 0xffffffffL;
        // Upper 32 bits (bg index and RGB) are kept unless the background is replaced below.
        long bgColor = oldColor & 0xffffffff00000000L;

        long colorIndex;
        long rgbValue = 0;

        if (type == SET_COLOR_FOREGROUND || type == SET_COLOR_ALL) {
            colorIndex = getIndex(true,newColor);
            if (ColorBar.isValidIndex((int)colorIndex)) {
                ca[0] = ColorBar.getColor((int)colorIndex);
            }
            else {
                ca[0] = fromRGB(true,newColor);
            }
            // The stored value holds only RGB, with a zero index, even when the colour came from a
            // ColorBar index.
            rgbValue = ColorRemapModel.toRGB(true,ca[0][0],ca[0][1],ca[0][2]);
            // Clearing the kept half lets the new foreground replace the old one in the OR below.
            fgColor = 0;
        }


        if (type == SET_COLOR_BACKGROUND || type == SET_COLOR_ALL) {
            colorIndex = getIndex(false,newColor);
            if (ColorBar.isValidIndex((int)colorIndex)) {
                ca[1] = ColorBar.getColor((int)colorIndex);
            }
            else {
                ca[1] = fromRGB(false,newColor);
            }
            // ORed with any foreground just built, so SET_COLOR_ALL yields both halves in one
            // value.
            rgbValue = ColorRemapModel.toRGB(false,ca[1][0],ca[1][1],ca[1][2]) | rgbValue;
            bgColor = 0;
        }
        ColorRemapAttribute colorRemapAttr = model.getCategories()[cat].getAttributes()[attr];

        // Each half is either the kept old half or the new RGB, since the replaced half was zeroed
        // above.
        long value = fgColor | bgColor | rgbValue;

		colorRemap.setLongProperty(colorRemapAttr.getPropertyName(),value);
		if (refresh) {
            // On a background-only change, the displayed foreground is taken from the kept lower
            // half.
            if (type == SET_COLOR_BACKGROUND) {
		int[] tempArray = fromRGB(true,fgColor);
                ca[0][0] = tempArray[0];
                ca[0][1] = tempArray[1];
                ca[0][2] = tempArray[2];
            }
            else  if (type == SET_COLOR_FOREGROUND) {
                // On a foreground-only change, the displayed background is taken from the kept
                // upper half.
                int[] tempArray = fromRGB(false,bgColor);
                ca[1][0] = tempArray[0];
                ca[1][1] = tempArray[1];
                ca[1][2] = tempArray[2];
            }
            int[] oob = model.getCategoryAndAttribute("oOB");
           // All three components take ca[1][0], so only the red byte decides whether the
           // background counts as black.
           Color bgColor1 = new Color(ca[1][0],ca[1][0],ca[1][0]);
                // A black background is shown as the out-of-band or screen background colour,
                // matching getBGColor and mouseEvent.
                if (bgColor1.getRGB() == Color.black.getRGB())  {
              int[] sbg = model.getCategoryAndAttribute("sBG");
              int[] tempArray;
              if (cat == oob[0]) {
                  tempArray = fromRGB(false, getElementValue(oob[0], oob[1]));
              }
              else {
              tempArray = fromRGB(false, getElementValue(sbg[0], sbg[1]));  // screen background color
              }
              ca[1][0] = tempArray[0];
              ca[1][1] = tempArray[1];
              ca[1][2] = tempArray[2];
            }
		}
        return value;
    }

    public void propertyChange(java.beans.PropertyChangeEvent evt) {

    }

    Properties getOldProperties() {
        return oldProperties;
    }
    public Properties getCurProperties() {
        return properties;
    }

    /**
     * Makes a copy of the current properties the ones to return to on cancel.
     */

    void resetOldProperties() {
    	 oldProperties = (Properties)properties.clone();
    }

    /**
     * Gets a particular element in the color remap model
     *  and returns it's value.
     * @param cat current category
     * @param attr current attribute
     *
     */
    public long getElementValue(int cat, int attr) {

       String property = model.getCategories()[cat].getAttributes()[attr].getPropertyName();
       try {
               // Only a NumberFormatException falls back to the default; other exceptions reach
               // the caller.
               return colorRemap.getLongProperty(property);
       }
       catch (NumberFormatException e) {
        	   return model.getCategories()[cat].getAttributes()[attr].getDefaultColor();
       }
    }



	private String getElementProperty(int attr, short cat) {
        String property = model.getCategories()[cat].getAttributes()[attr].getPropertyName();
        return property;
	}


    void setElementProperty(int attr, short cat,long fgcolor, long bgcolor) throws java.beans.PropertyVetoException{
                // Foreground goes in the low 32 bits and background in the high 32; bgcolor must
                // fit in 32 bits or its top bits are lost in the shift.
                long oldColor = fgcolor + (bgcolor << 32);
                setAttributeColor(ColorRemapWork.SET_COLOR_ALL,cat,attr,oldColor);
        }

    /**
     * return the mapped type if it exists
     */
    public long getMappedType() {

      return colorRemap.getLongProperty(MAPPED_TYPE);
    }


    void setMappedType(long myMappedType) throws java.beans.PropertyVetoException {

        colorRemap.setLongProperty(MAPPED_TYPE,myMappedType);
    }






    /**
     * Clear all properties from the current properties object.
     *
     */
    private void clearAllProperties() {
        if (properties != null) {

            // migration data must persist through the clear
            boolean migratedProperty = migrator.getVersion(properties) == -1 ? false : true;

            properties.clear(); // clear all

            // remove all old properties
            colorRemap.clearAllProperties();

            // change migration version property to new version if necessary
            if (migratedProperty)
                migrator.setVersion(properties);
        }
    } // end of clear all properties


    /**
     * Clear all properties from the old properties object.
     *
     */
    private void clearAllOldProperties() {
        if (oldProperties != null) {

            // migration data must persist through the clear
            boolean migratedProperty = migrator.getVersion(properties) == -1 ? false : true;

            oldProperties.clear(); // clear all

            // change migration version property to new version if necessary
            if (migratedProperty)
                migrator.setVersion(oldProperties);
        }
    } // end of clear all properties


    /**
     * Set properties for the current properties object.
     *
     */
    private void setCurProperties(Properties newPrp) {
        // A clone is installed, so later edits do not change newPrp, which is the old properties
        // snapshot in cancel.
        properties = (Properties)newPrp.clone();
        colorRemap.setCurProperties(properties);
    } // end of setCurProperties



    //******************************************************************


    /*
     * Shows the colors of the attribute under a released mouse button.
     */
    public void mouseEvent(com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent e) {

        // Only a button release selects the attribute under the mouse.
        if (e.getMouseEvent().getID() != MouseEvent.MOUSE_RELEASED) {
            return;
        }

        int i = -1;
        int cat;
        int row = e.getRow();
        int col = e.getCol();
        int atr;

        // Components 3 and 4 choose foreground or background lookup; any other leaves -1 for the
        // model to interpret.
        switch (e.getComponent()) {
            case 3: i = SET_COLOR_FOREGROUND;
                break;
            case 4: i = SET_COLOR_BACKGROUND;
                break;
        }

        ColorRemapMapping map = model.getDataAtScreenPosition(e.getPS(),i,row,col);

        if (map == null) {
            return;
        }
        cat = map.getCategory();
        atr = map.getAttribute();

        long defaultAttributeColor = model.getCategories()[cat].getAttributes()[atr].getDefaultColor();

        int[] fgColorIndex;
        int[] bgColorIndex;
        int[] sbg = model.getCategoryAndAttribute("sBG");

        try {
                long value = getElementValue(cat, atr);
                fgColorIndex = fromRGB(true,value);
        }
        catch (Exception exc) {
                fgColorIndex = fromRGB(true,defaultAttributeColor);
        }

        // Both branches apply the same black-background substitution, one on the stored value and
        // one on the default.
        try {
                long bgValue = getElementValue(cat, atr);
                bgColorIndex = fromRGB(false,bgValue);
                int[] oob = model.getCategoryAndAttribute("oOB");
                Color bgColor = new Color(bgColorIndex[0],bgColorIndex[1],bgColorIndex[2]);
                if (bgColor.getRGB() == Color.black.getRGB())  {
                    if (cat == oob[0]) {
                        bgColorIndex = fromRGB(false, getElementValue(oob[0], oob[1]));
                    }
                    else {
                        bgColorIndex = fromRGB(false, getElementValue(sbg[0], sbg[1]));  // screen background color
                    }
                }

        }
        catch (Exception exc) {
                bgColorIndex = fromRGB(false,defaultAttributeColor);
                int[] oob = model.getCategoryAndAttribute("oOB");
                Color bgColor = new Color(bgColorIndex[0],bgColorIndex[1],bgColorIndex[2]);
                if (bgColor.getRGB() == Color.black.getRGB())  {
                    if (cat == oob[0]) {
                        bgColorIndex = fromRGB(false, getElementValue(oob[0], oob[1]));
                    }
                    else {
                        bgColorIndex = fromRGB(false, getElementValue(sbg[0], sbg[1]));  // screen background color
                    }
                }
        }

        if (colorPanel != null) {
                colorPanel.setCurrentCat(cat);
                colorPanel.setCurrentAttr(atr);

                colorPanel.setColors(fgColorIndex,bgColorIndex);
        }
    }

    /**
     * Returns whether or not changes have been made that need to be accepted
     */
    public boolean isModified() {
        return remapUpdates.hasHistory();
    }

    /**
     *
     */
    public void accept() {
        // Without history nothing was edited, so the stored properties already match the snapshot.
        if (isModified()==false)
                return;

        try {
            if (getMappedType() != -936748722493063168L) {
                setMappedType(-936748722493063168L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The old snapshot is emptied and then replaced with a clone of the current properties.
        clearAllOldProperties();

        resetOldProperties();

        // Latest values become the new initial values, so later cancels go back to this point.
        remapUpdates.accept();

        colorPanel.resetNodeSelection();

        ColorRemapData colorData = new ColorRemapData(model,-864691128455135232L);
        model.remap(colorData);

    }

    /**
     *
     */
    public void undo() {
        try {
                ColorRemapData colorData = new ColorRemapData(model,-1080863910568919040L);

                // False when there is no history; the mapped type then stays unchanged.
                if (!remapUpdates.undo(colorData))
                        return;

                setMappedType(-1080863910568919040L);

                Vector changes = colorData.getMappings();
                ColorRemapMapping tmp;
                ColorRemapMapping last = null;

                for (int i=0;i<changes.size();i++) {
                    tmp = (ColorRemapMapping)changes.elementAt(i);
                    if (i==changes.size()-1)
                        last = tmp;
                    // Every restored mapping is written back so the properties match the model
                    // after the undo.
                    setAttributeColor(ColorRemapWork.SET_COLOR_ALL, tmp.getCategory(),tmp.getAttribute(),tmp.getColor());
                }

                //update highlighting in tree to last changed item
                int cat = last.getCategory();
                int atr = last.getAttribute();
                colorPanel.setNodeSelection(cat,atr);
                model.remap(colorData);
        }
        catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     *
     */
    public void cancel() {
        // Nothing to restore; only the tree selection is cleared.
        if (isModified()==false) {
            colorPanel.resetNodeSelection();
            return;
        }

        try {
            Properties p = getOldProperties();

            if (p != null) {

                // current properties must be reset to old properties first
                // since setAttributeColor changes current properties
                clearAllProperties();
                setCurProperties(p);

                ColorRemapData colorData = new ColorRemapData(model,-936748722493063168L);
                if (!remapUpdates.cancel(colorData))
                    return;

                setMappedType(-936748722493063168L);

                Vector changes = colorData.getMappings();
                ColorRemapMapping tmp;

                // Only the last mapping is written back; the rest come from the restored snapshot.
                for (int i=0;i<changes.size();i++) {
                    tmp = (ColorRemapMapping)changes.elementAt(i);
                    if (i==changes.size()-1) // last in list
                        setAttributeColor(ColorRemapWork.SET_COLOR_ALL, tmp.getCategory(),tmp.getAttribute(),tmp.getColor());
                }

                colorPanel.resetNodeSelection();
                model.remap(colorData);
            }
        }
        catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Writes every default into the properties without refreshing the panel and gathers them for
     * one remap.
     */
    private ColorRemapData resetToDefaultColors () {
        ColorRemapCategory[] cat = model.getCategories();
        ColorRemapData colorData = new ColorRemapData(model,-1080863910568919040L);
        for (int i=0; i<cat.length; i++) {
            ColorRemapAttribute[] attr = model.getCategories()[i].getAttributes();
            for (int j=0; j<attr.length; j++) {
                long value = attr[j].getDefaultColor();
                try {
                    setAttributeColor(ColorRemapWork.SET_COLOR_ALL, i,j, value, false);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                colorData.addMapping(i,j,value);
            }
        }
        return colorData;
    }

    /**
     *
     */
    public void reset() {

        try {
            if (frame == null)
                frame =getParentFrame(colorRemap);
            if (dialog == null)
                dialog = getParentDialog(colorRemap);

            // The user confirms in a dialog first; declining leaves everything unchanged.
            boolean acc = new AcceptDefault(env,frame,dialog).accepted;

            if (!acc)
                return;
            clearAllProperties();

        ColorRemapData colorData = resetToDefaultColors();
        // The snapshot is taken after defaults are written, so a later cancel keeps the defaults.
        resetOldProperties(); // reset old properties so color settings are default when cancelled
        try {
        setMappedType(-1080863910568919040L);
        }
        catch (java.beans.PropertyVetoException  ie)
        {
        }

        int cat = colorPanel.getCurrentCat();
        int attr = colorPanel.getCurrentAttr();

        // With no selection the panel shows the first attribute of the first category.
        if ((cat == -1) || (attr == -1)) {
            cat = (short)(0);
            attr = (short)(0);
        }

        // The default marker only refreshes the panel display; it writes no property.
        setAttributeColor(SET_COLOR_ALL,cat,attr,-1152921504606846976L);

                // Adds a reset marker to the history so undo can step back over the reset.
                remapUpdates.reset();
                model.remap(colorData);
        }
        catch (java.beans.PropertyVetoException  ie) { }

    }



    /**
     * For color remapping 256 color usage is as follows:
     *
     * |----|----|-------|-------|-------|
     *   |      |    r        g       b     fg, red green blue [(0xff000000L) of 0x<index><red><green><blue>]
     *   |      |----|----|-------|-------|
     * i   r    g     b                    bg, red green blue [(0xff00000000000000L) of 0x<index><red><green><blue>0000000000000000L]
     *   |----|----|-------|-------|-------|
     */
    static long toRGB(boolean isFGMask, int i, int r, int g, int b) {
        long rl = r;
        long gl = g;
        long bl = b;
        long il = i;
        int indexRShift;
        int rShift;
        int gShift;
        int bShift;

        if (isFGMask) {
           rShift = 24;
           gShift = 16;
           bShift = 8;
           indexRShift = 0;
        }
        else {
            rShift = 24;
            gShift = 16;
            bShift = 8;
            indexRShift = 32;
        }
        // Builds index, red, green and blue as four bytes of one 32-bit half, shifted up by 32 for
        // background; e.g. fg i=2,r=0x10,g=0x20,b=0x30 gives 0x02102030. Terms are added, not
        // ORed, so values above 0xff carry into the next field.
        return (il << (rShift+indexRShift)) + (rl << (gShift+indexRShift)) + (gl << (bShift+indexRShift)) + (bl << indexRShift);
    }

    /*
     * get fg or bg index from 64 bit rgb color
     */
    static long getIndex(boolean isFgIndex, long color) {
        // The background mask covers the sign bit, so the arithmetic shift gives a negative index
        // when bit 63 is set; e.g. 0xFF00000000000000 gives -1, not 255. ColorBar.isValidIndex
        // decides whether such a value is used.
        return isFgIndex ? ((FG_I_MASK & color) >> 24) : ((BG_I_MASK & color) >> 56);
    }


    /**
     * Parses a 64 bit color value into red, green and blue.
     * A valid color bar index in the value selects the color bar's color.
     *
     * returns r..g..b in a 3 element array
     *
     * @return       red green blue
     * @param        isFgIndex true = fg color, false = bg color
     */
    static int[] fromRGB(boolean isFgIndex, long color) {

        // An index that ColorBar accepts takes priority over the RGB bytes stored in the same
        // half.
        int index = (int)getIndex(isFgIndex,color);
		int[] ca;

        if (ColorBar.isValidIndex(index)) {
		  ca =  ColorBar.getColor(index);
        }
        else {
      	  ca = ColorRemapModel.fromRGB(isFgIndex,color);
        }
        return ca;
    }

    public void resetFocus() {
        if (colorPanel != null)
        colorPanel.resetFocus();
    }

    /**
     * Checks for foreground colors that match the screen background.
     * If a color is found that matches the screen background, the
     * user is warned of the possibility that text may not be able
     * to be seen or read if it contains font colors that match the
     * screen's background colors.
     *
     * @return int 1 if there is no conflict, else the exit code of the warning dialog
     */
    public int checkColorConflict() {
      ColorRemapCategory[] cat = model.getCategories();
      Color[] coloMap = model.getColorMapArray(false);
      Color[] userColors;
      Color black = Color.black;
      int bgColor = black.getRGB();
      int[] tmpColorIndex;
      boolean conflictFound = false;
      Color currentBG;

      int i;
      int j;

      int[] ca = model.getCategoryAndAttribute("sBG");
      int cat1 = ca[0];
      int attr1 = ca[1];

      boolean isVersion8 = false;

      // A version containing "8." shows fixed English text instead of localised messages.
      if (HODVersionBase.getHODVersion().indexOf("8.") >= 0)
         isVersion8 = true;

      String conflictListStr = "\n";
      if (isVersion8)
         conflictListStr +=  "The following foreground colors match the screen background, and this may prevent you from seeing some data on the screen:";
      else
         conflictListStr +=  env.getMessage("clrmp","KEY_CLR_CFLT1");
      conflictListStr +=  "\n\n";

      userColors = model.getColorMapArray(true);
      int oob[] = model.getCategoryAndAttribute("oOB");

      // index of the first attribute of the current category in the color maps
      int[] fontIdx = { 0 };

      for (i = 0; i< cat.length; i++) {

         if (i > 0) {
            // The offset is advanced before the skip test, so skipped categories still move it on.
            fontIdx[0] += cat[i-1].getAttributes().length;
         }
         if ((i == oob[0]) ||
             ((model instanceof ColorRemapModel3270) && (i==2))||
             ((model instanceof ColorRemapModelVT) && (i==1))) {
            continue;
         }
         ColorRemapAttribute[] attr = model.getCategories()[i].getAttributes();
         for (j=0 ; j<attr.length; j++) {

          // the screen background itself is not checked
          if ((i == cat1) && (j == attr1)) {
            continue;
          }

          // check the default background color
          tmpColorIndex = ColorRemapWork.fromRGB(false,attr[j].getDefaultColor());
          currentBG = new Color( tmpColorIndex[0],tmpColorIndex[1],tmpColorIndex[2]);

          boolean usesSBG = true;
          if ((model instanceof ColorRemapModelVT) &&
             (j == 2 ||
               j == 3)) {
            usesSBG = false;
          }

          // Reported only when the default background is black, the attribute uses the screen
          // background, and its colour map entry equals the user map entry.
          if ((currentBG.getRGB() == bgColor) && usesSBG && (coloMap[j + fontIdx[0]].getRGB() == userColors[j + fontIdx[0]].getRGB())){
             // the attribute shows the screen background and its mapping is unchanged
             conflictFound = true;
             if (isVersion8)  {
                conflictListStr += ".   " + cat[i].getName() + ", " +  attr[j].getName();
             } else{
                conflictListStr += env.getMessage("clrmp","KEY_CLR_CFLT2",cat[i].getName() , attr[j].getName());
             }
             conflictListStr += "\n";
          }

        } // end inner for
     }



    // at this point, conflictListStr has a list either display warning
    // if a conflict was found
    if (conflictFound) {
       if (dialog == null)
              dialog = getParentDialog(colorRemap);
       HButton labelAccept;
       HButton labelReturn;
       if (isVersion8) {
          labelAccept = new HButton("Accept");
          labelReturn = new HButton("Return");
       }
       else {
          labelAccept = new HButton(env.getMessage("clrmp","KEY_CLR_ACCEPT"));
          labelReturn = new HButton(env.getMessage("clrmp","KEY_CLR_RETURN"));
       }

       conflictListStr += "\n";
       if (isVersion8) 
          conflictListStr += "Click Accept to continue despite the conflicts or Return to return to the Color Remap window.";
       else
          conflictListStr += env.getMessage("clrmp","KEY_CLR_CFLT3");

       conflictListStr += "\n";
       HODDialog errorDialog = new HODDialog (conflictListStr, dialog);
       errorDialog.addButton(labelAccept, 1);
       errorDialog.addButton(labelReturn, 2);

       if (isVersion8) 
         errorDialog.setTitle ("Warning - Color conflict");
       else
         errorDialog.setTitle (env.getMessage("clrmp","KEY_CLR_CFLT4"));
       errorDialog.pack();
       AWTUtil.center(errorDialog);
       errorDialog.show();
       // 1 is returned both for Accept and when no conflict was found; 2 is Return.
       return errorDialog.getExitCode();
     }
    return 1;
   }





    /**
     * Stores the list of changes and histories. Used
     * for reset to preserve changes in the event of an undo later.
     */
     class Updates {


        UpdateInformation updateInfo = null;
        Vector updateHistory = new Vector();

        Updates() {
            updateInfo = new UpdateInformation();
        }

        boolean hasHistory() {
            return (updateHistory.size()>0);
        }

        boolean update(boolean fg, int cat, int attr, long value) {

            HistoryElement item = new HistoryElement(fg,cat,attr);

            //duplicate check
            if (updateHistory.size()>0 && updateHistory.indexOf(item)!=-1 &&
                updateInfo.getLastValueOfItem(cat,attr)==value)
                return false; // value unchanged

            updateInfo.addUpdateItem(cat,attr,value);
            updateHistory.addElement(item);
            return true;
        }

        /**
         * Takes back the last change made and puts the values to restore into toUpdate.
         *
         */
        boolean undo(ColorRemapData toUpdate) {

            //if any changes have occured
            if (updateHistory.size()==0)
                return false;

            // get last made change
            HistoryElement item = (HistoryElement)updateHistory.lastElement();
            if (item.category != -1) {// if not reset to default, update values

                long lastValue = updateInfo.removeLastValueOfItem(item.category,item.attr);
                // -1 means there are no updates left, so the initial value is restored; a real
                // colour equal to -1 would be taken the same way.
                if (lastValue == -1) {// default case
                    lastValue = updateInfo.getItemInitialValue(item.category,item.attr);
                }
                toUpdate.addMapping(item.category,item.attr,lastValue);
            }
            else { // else if reset to default, undo reset to default
                // Undoing a reset removes the latest value of every attribute, since reset added
                // one to each.
                int size1 = updateInfo.getCategoriesSize();
                for (int cat=0;cat<size1;cat++) {
                        int size2 = updateInfo.getAttributesSize(cat);
                        for (int attr=0;attr<size2;attr++) {
                                long lastValue = updateInfo.removeLastValueOfItem(cat,attr);
                                if (lastValue == -1) // default case
                                    lastValue = updateInfo.getItemInitialValue(cat,attr);
                                toUpdate.addMapping(cat,attr,lastValue);
                        }
                }
            }

            // Removes the last element, which is the change just taken back.
            updateHistory.removeElementAt(updateHistory.size()-1);


            return true;
        }

        /*
         * Puts the initial values of all changed items into toUpdate and clears the history.
         */
        boolean cancel(ColorRemapData toUpdate) {

            // check changes have been made
            if (updateHistory.size()==0)
                return false;


            //get items that have updated
            int size1 = updateInfo.getCategoriesSize();
            for (int cat=0;cat<size1;cat++) {
                    int size2 = updateInfo.getAttributesSize(cat);
                    for (int attr=0;attr<size2;attr++) {
                        // Only attributes with updates are returned to their initial values.
                        if (updateInfo.getLastValueOfItem(cat,attr)!=-1) // not unchanged
                            toUpdate.addMapping(cat,attr,(updateInfo.getItemInitialValue(cat,attr)));
                    }
            }

            updateInfo.removeAll();
            updateHistory.removeAllElements();

            return true;
        }


        /**
         *
         */
        boolean reset() {

            /*
             * if the last change made was a reset,
             * don't process reset
             */
            if (updateHistory.size()==0 ||
                ((HistoryElement)updateHistory.lastElement()).category != -1)
                ;
            else
                return false;

            //get items that have updated, and update them back
            int size1 = updateInfo.getCategoriesSize();
            for (int cat=0;cat<size1;cat++) {
                    int size2 = updateInfo.getAttributesSize(cat);
                    for (int attr=0;attr<size2;attr++) {
                        long defaultValue = updateInfo.getItemDefaultValue(cat,attr);
                        updateInfo.addUpdateItem(cat,attr,defaultValue);
                    }
            }

            updateHistory.addElement(new HistoryElement(true,-1,-1));

            return true;
        }

        /**
         * Accept makes the new changes the initial values
         *
         */
        void accept() {

            // if no changes have been made return
            if (updateHistory.size()==0)
                return;

            //accept changes
            int size1 = updateInfo.getCategoriesSize();
            for (int cat=0;cat<size1;cat++) {
                    int size2 = updateInfo.getAttributesSize(cat);
                    for (int attr=0;attr<size2;attr++) {
                        long lastValue;
                        // Attributes with updates take their latest value as the new initial
                        // value.
                        if ((lastValue = updateInfo.getLastValueOfItem(cat,attr))!=-1)
                            updateInfo.setItemInitialValue(cat,attr,lastValue);
                    }
            }

            updateInfo.removeAll();
            updateHistory.removeAllElements();
        }

        /**
         *
         */
        class HistoryElement {
                boolean fg;
                int category;
                int attr;

                HistoryElement(boolean changed, int cat, int attr) {
                        fg = changed;
                        category = cat;
                        this.attr = attr;
                }

                /**
                 * Equality uses fg, category and attr, which indexOf and removeElement in Updates
                 * depend on; hashCode is not overridden.
                 */
                public boolean equals(Object a) {

                    try {
                            HistoryElement b = (HistoryElement)a;
                            return (b.fg == fg && b.category == category && b.attr == attr);
                    }
                    catch(Exception e) {
                        return false;
                    }
                }
        } // end of HistoryElement class

        /**
         * UpdateInformation class stores the update information for all changes made
         *
         */
        class UpdateInformation {
            Vector[] attrsUpdateInfo;

            UpdateInformation() {
                attrsUpdateInfo = null;
                ColorRemapCategory[] cat = model.getCategories();
                attrsUpdateInfo = new Vector[cat.length];
                for (int i=0; i<cat.length; i++) {
                    ColorRemapAttribute[] attr = cat[i].getAttributes();
                    attrsUpdateInfo[i] = new Vector(attr.length);
                    for (int j=0; j<attr.length; j++) {
                        // Initial values are read from the current properties when the history is
                        // built.
                        long value = getElementValue(i,j);
                        attrsUpdateInfo[i].addElement(new UpdateItem());
                        setItemInitialValue(i,j,value);
                        value = attr[j].getDefaultColor();
                        setItemDefaultValue(i,j,value);
                    }
                }
            }

            int getCategoriesSize() {
                return attrsUpdateInfo.length;
            }

            int getAttributesSize(int cat) {
                return attrsUpdateInfo[cat].size();
            }

            void addUpdateItem(int cat, int attr, long newValue) {
                ((UpdateItem)attrsUpdateInfo[cat].elementAt(attr)).add(newValue);
            }

            void removeUpdateItem(int cat, int attr, long removeValue) {
                ((UpdateItem)attrsUpdateInfo[cat].elementAt(attr)).remove(removeValue);
            }

            boolean isItemUpdated(int cat, int attr) {
                return ((UpdateItem)(attrsUpdateInfo[cat].elementAt(attr))).hasHistory();
            }

            long getItemInitialValue(int cat, int attr) {
                return ((UpdateItem)(attrsUpdateInfo[cat].elementAt(attr))).getInitialValue();
            }

            void setItemInitialValue(int cat, int attr, long value) {
                ((UpdateItem)(attrsUpdateInfo[cat].elementAt(attr))).setInitialValue(value);
            }

            long getItemDefaultValue(int cat, int attr) {
                return ((UpdateItem)(attrsUpdateInfo[cat].elementAt(attr))).getDefaultValue();
            }

            void setItemDefaultValue(int cat, int attr, long value) {
                ((UpdateItem)(attrsUpdateInfo[cat].elementAt(attr))).setDefaultValue(value);
            }

            /**
             * Drops the newest update and returns the one now last, or -1 if none remains.
             */
            long removeLastValueOfItem(int cat, int attr) {
                ((UpdateItem)attrsUpdateInfo[cat].elementAt(attr)).removeLast();
                return ((UpdateItem)attrsUpdateInfo[cat].elementAt(attr)).lastValue();
            }

            long getLastValueOfItem(int cat, int attr) {
                return ((UpdateItem)attrsUpdateInfo[cat].elementAt(attr)).lastValue();
            }


            void removeAll() {
                int size1 = attrsUpdateInfo.length;
                int size2;
                for (int i=0;i<size1;i++) {
                    size2 = attrsUpdateInfo[i].size();
                    for (int j=0;j<size2;j++) {
                        ((UpdateItem)attrsUpdateInfo[i].elementAt(j)).removeAll();
                    }
                }
            }
        }

        /**
         * UpdateItems contain an initial and default value and all updated values
         * of a particular color remap attribute.
         */
        class UpdateItem{

            UpdateItem() {
                initialValue = -1;
                defaultValue = -1;
                updates = new Vector();
            }

            void setInitialValue(long value) {
                initialValue = value;
            }

            long getInitialValue() {
                return initialValue;
            }

            void setDefaultValue(long value) {
                defaultValue = value;
            }

            long getDefaultValue() {
                return defaultValue;
            }

            void add(long value) {
                // Boxed values let removeElement and indexOf match by value through Long.equals.
                Long item = new Long(value);
                updates.addElement(item);
            }

            void remove(long value) {
                updates.removeElement(new Long(value));
            }

            /**
             * -1 signals no updates; callers treat it as the initial value.
             */
            long lastValue() {
                if (updates.size() == 0)
                    return -1;
                return ((Long)updates.lastElement()).longValue();
            }

            void removeLast() {
                int size;
                if ((size = updates.size()) == 0)
                    return;
                updates.removeElementAt(size-1);
            }

            void removeAll() {
                updates.removeAllElements();
            }

            boolean isInHistory(long value) {
                return updates.indexOf(new Long(value))!=-1;
            }

            boolean hasHistory() {
                return (updates.size()>0);
            }

            long initialValue;
            long defaultValue;
            Vector updates;
        } // end of UpdateItem
     } // end of Updates.
}
