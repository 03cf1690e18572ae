/*
 * Acts as a bean front end for color remapping: it owns the property set, a color model chosen by
 * session type and a work object, and forwards most operations to that work object. Each
 * constructor runs myInit, which picks the model from the sessionType property and builds the work
 * object reflectively, then calls the work object's own myInit. A later sessionType change swaps
 * in a new model through propertyChange. Colors are stored as properties holding a decimal long,
 * and setRemapColor pushes each stored color into the model.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.intf.ColorRemapIntf;

import java.awt.Color;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.util.Properties;

/**
 *
 * The Bean that will provide the work implementation for ColorRemap.
 */
public class ColorRemap extends HODPanelBean implements ColorRemapIntf
{
  //
  // Fields
  //
  static final long serialVersionUID = 8929267954971959757L;

  private static final String TRACE_NAME = "ColorRemap";

  /**
   * Created reflectively in myInit and left null if that fails, which is why most forwarding
   * methods below return a default when it is null.
   */
  private ColorRemapWorkIntf colorRemapWork = null;

  /**
   * Only read and written through setMigrated and isMigrated within this class.
   */
  private boolean migrated = false;
  /**
   * Last session type seen. propertyChange compares against it so the model is not rebuilt when
   * the type is unchanged.
   */
  private String oldSessionType = null;

  private ColorRemapModel colorRemapModel = null;

  /*
   *  Property names of the remappable colors.
   *  The value of each is a Java 'long':
   *  the upper 4 bytes hold the background color,
   *  the lower 4 bytes hold the foreground color.
   */

  public static final String BASE_NORMAL_UNPROTECTED = "bNU";
  public static final String BASE_INTENSIFIED_UNPROTECTED = "bIU";
  public static final String BASE_NORMAL_PROTECTED = "bNP";
  public static final String BASE_INTENSIFIED_PROTECTED = "bIP";
  public static final String EXT_BG_BLUE = "eBL";
  public static final String EXT_BG_GREEN = "eGN";
  public static final String EXT_BG_PINK = "ePK";
  public static final String EXT_BG_RED = "eRD";
  public static final String EXT_BG_TURQUOISE = "eTQ";
  public static final String EXT_BG_WHITE = "eWT";
  public static final String EXT_BG_YELLOW = "eYW";
  public static final String EXT_BG_DEFAULT_INTENSIFIED = "eDI";
  public static final String EXT_BG_DEFAULT = "eDF";
  public static final String GR_DEFAULT = "gDF";
  public static final String GR_BLUE = "gBL";
  public static final String GR_RED = "gRD";
  public static final String GR_PINK = "gPK";
  public static final String GR_GREEN = "gGR";
  public static final String GR_TURQUOISE = "gTQ";
  public static final String GR_YELLOW = "gYW";
  public static final String GR_WHITE = "gWT";
  public static final String GR_BLACK = "gBK";
  public static final String GR_DARKBLUE = "gDB";
  public static final String GR_ORANGE = "gOG";
  public static final String GR_PURPLE = "gPL";
  public static final String GR_DARKGREEN = "gDG";
  public static final String GR_DARKTURQUOISE = "gDT";
  public static final String GR_MUSTARD = "gMD";
  public static final String GR_GREY = "gGY";
  public static final String GR_BROWN = "gBT";
  public static final String FIELD_GREEN = "fGN";
  public static final String FIELD_WHITE = "fWT";
  public static final String FIELD_RED = "fRD";
  public static final String FIELD_TURQUOISE = "fTQ";
  public static final String FIELD_YELLOW = "fYW";
  public static final String FIELD_PINK = "fPK";
  public static final String FIELD_BLUE = "fBL";

  public static final String BASE_NORMAL = "vtbNU";
  public static final String BASE_BOLD = "vtbBD";
  public static final String BASE_HISTORY_NORMAL = "vtbHisNU";
  public static final String BASE_HISTORY_BOLD = "vtbHisBD";
  public static final String ANSI_BLACK = "aBK";
  public static final String ANSI_BLUE = "aBL";
  public static final String ANSI_GREEN = "aGN";
  public static final String ANSI_PINK = "aPK";
  public static final String ANSI_RED = "aRD";
  public static final String ANSI_TURQUOISE = "aTQ";
  public static final String ANSI_WHITE = "aWT";
  public static final String ANSI_YELLOW = "aYW";

  public static final String OIA_STATUS = "oSI";
  public static final String OIA_INFORMATION = "oII";
  public static final String OIA_ATTENTION = "oAI";
  public static final String OIA_ERROR = "oEI";
  public static final String OIA_BACKGROUND = "oOB";

  public static final String BACKGROUND_COLOR = "sBG";

  //
  // Constructors
  //
  /**
   *  Public constructor for use by a GUI builder.
   */
  public ColorRemap()
  {
    myInit();
    colorRemapWork.myInit();
    if (traceLevel>=2) traceMessage ("ColorRemap(): Constructed.");
  }

  /**
   *  Public constructor for use by a GUI builder.
   */
  public ColorRemap (HFrame f)
  {
    myInit();
    // setFrame forwards to the work object only when it exists, so it must run after myInit has
    // created it.
    setFrame(f);
    colorRemapWork.myInit();
    if (traceLevel>=2) traceMessage ("ColorRemap(Frame f): Constructed.");
  }

  /**
   *  Constructor used by the save/restore service.
   */
  public ColorRemap(Properties props) throws PropertyVetoException
  {
    super(props);
    myInit();
    colorRemapWork.myInit();
    if (traceLevel>=2)
      traceMessage ("ColorRemap(Property) Constructed with properties:"+
                    properties);
  }

  /**
   *
   * @param f Frame - This Bean's parent frame.
   *
   */
  public void setFrame(Frame f)
  {
    if ( colorRemapWork != null)
    colorRemapWork.setFrame(f);
    if (f == null)
    {
      if (traceLevel>=2) traceMessage("ColorRemap: frame is null from setframe");
    }
  }

  /**
   *
   * @param d HDialog - This Bean's parent dialog.
   *
   */
  public void setDialog (HDialog d)
  {
    if ( colorRemapWork != null)
      colorRemapWork.setDialog(d);
    if (d == null)
    {
      if (traceLevel>=2) traceMessage("ColorRemap: dialog is null from setdialog");
    }
  }

  /**
   *  Builds the user interface of the work implementation.
   */
  public void buildPanel()
  {
    if (colorRemapWork != null)
      colorRemapWork.buildPanel();
  }

  protected  void  init()
  {
  }

  protected Properties initDefaults()
  {
    Properties defaults=new Properties();
    return defaults;
  }


/**
 *  Creates the color model for the current session type and
 *  loads the work implementation by reflection.
 */
  private void myInit()
  {
    oldSessionType = properties.getProperty("sessionType");

    colorRemapModel = createColorRemapModel(oldSessionType);
    colorRemapModel.setColorRemapObject(this);
    try
    {
      // params and types must match position by position, because the constructor is looked up as
      // (ColorRemap, Properties, ColorRemapModel) and invoked with these three values.
      Object[] params =
      {
        (Object)this,
        (Object)properties,
        (Object)colorRemapModel
      };

      Class[] types =
      {
        (colorRemapClass == null ? (colorRemapClass=classForName("com.ibm.eNetwork.beans.HOD.ColorRemap")) : colorRemapClass),
        (propertiesClass == null ? (propertiesClass=classForName("java.util.Properties")) : propertiesClass),
        (colorRemapModelClass == null ? (colorRemapModelClass=classForName("com.ibm.eNetwork.beans.HOD.ColorRemapModel")) : colorRemapModelClass)
      };

      // Any failure here, including a missing class or a throwing constructor, is caught by the
      // empty catch and leaves colorRemapWork null.
      Constructor cons=Class.forName("com.ibm.eNetwork.beans.HOD.colormap.ColorRemapWork").getConstructor(types);
      colorRemapWork = (ColorRemapWorkIntf) cons.newInstance(params);
    }
    catch (Exception e) { }

    // Registers the bean on its own property changes so that a new sessionType reaches
    // propertyChange.
    super.addPropertyChangeListener (this);
  }

  /**
   * Class objects shared by all instances, filled lazily through classForName the first time
   * myInit builds the constructor signature.
   */
  static Class  colorRemapClass;
  static Class  propertiesClass;
  static Class  colorRemapModelClass;

  /**
   * Maps the session type string to a model class. null, "1", "4" or "5" give a 3270 model, "2" or
   * "6" a 5250 model, and "3" a VT model; any other value returns null. A new Environment is
   * created on every call.
   */
  public static ColorRemapModel createColorRemapModel(String oldSessionType)
  {
     Environment localEnv = Environment.createEnvironment();

      ColorRemapModel aCRM = null;


    if(oldSessionType == null)
    {
      aCRM = new ColorRemapModel3270(localEnv);
    }
    else if(oldSessionType.equals("1") ||
       oldSessionType.equals("4") ||
       oldSessionType.equals("5"))
    {
      aCRM = new ColorRemapModel3270(localEnv);
    }
    else if(oldSessionType.equals("2") ||
       oldSessionType.equals("6"))
    {
      aCRM = new ColorRemapModel5250(localEnv);
    }
    else if(oldSessionType.equals("3"))
    {
      aCRM = new ColorRemapModelVT(localEnv);
    }

    return aCRM;
  }

  //
  // Methods
  //

  //
  // Implement ColorRemapIntf methods...
  //


  //
  // Public Methods
  //

  /**
   *  Registers a listener for color remap events.
   *
   *  @param l ColorRemapListener - the listener to add
   */
  public void addColorRemapListener (ColorRemapListener l)
  {
    if (colorRemapWork != null)
    {
      colorRemapWork.addColorRemapListener(l);
    }
  }

  public void removeColorRemapListener (ColorRemapListener l)
  {
    if (colorRemapWork != null)
    {
      colorRemapWork.removeColorRemapListener(l);
    }
  }

  /**
   * Reacts only to sessionType. An equal value returns early. Otherwise the stored type and the
   * model field are replaced and the work object is told to switch to the new model, which keeps
   * getColorRemapModel and the work object in step.
   */
  public void propertyChange (PropertyChangeEvent evt)
  {
   if(evt.getPropertyName().equals("sessionType"))
    {
      String newSessionType = (String) evt.getNewValue();

      if (newSessionType.equals(oldSessionType))
        return;

      oldSessionType = newSessionType;

      ColorRemapModel newModel = createColorRemapModel(newSessionType);
      colorRemapModel = newModel;
      colorRemapWork.changeModel(newModel);  
    }
  }

  public ColorRemapModel getColorRemapModel()
  {
    return colorRemapModel;
  }

  public Properties getCurProperties()
  {
   return properties;
  }

  /**
   * When the work object was never created, these forwarders return fixed defaults: false for
   * isModified, 0 for element value and mapped type, and 1 for checkColorConflict. The void
   * forwarders then do nothing.
   */
  public boolean isModified()
  {
    if (colorRemapWork != null)
    {
      return(colorRemapWork.isModified());
      }
    return false;  
  }

  public long getElementValue(int category, short element)
  {
    if (colorRemapWork != null)
    {
      long val = colorRemapWork.getElementValue(category, element);
      return val;
    }
    return 0;
  }
  public long getMappedType()
  {
    if (colorRemapWork != null)
    {
      long val = colorRemapWork.getMappedType();
      return val;
    }
    return 0;
  }
  public void mouseEvent(ScreenMouseEvent ev)
  {
    if (colorRemapWork != null)
    {
      colorRemapWork.mouseEvent(ev);
    }
  }

  public int checkColorConflict()
  {
    if (colorRemapWork != null)
    {
      int ret = colorRemapWork.checkColorConflict();
      return ret;
    }
    return 1; 
  }
  public void accept()
  {
    if (colorRemapWork != null)
    {
      colorRemapWork.accept();
    }
  }
  public void cancel()
  {
    if (colorRemapWork != null)
    {
      colorRemapWork.cancel();
    }
  }
  public void undo()
  {
    if (colorRemapWork != null)
    {
      colorRemapWork.undo();
    }
  }
  public void reset()
  {
    if (colorRemapWork != null)
    {
      colorRemapWork.reset();
    }
  }

////////////////////////////////////////////////////////////////////
//  Overriding interface methods
////////////////////////////////////////////////////////////////////

  public String getTraceName()
  {
    return(TRACE_NAME);
  }

  public void traceMessage (String msg)
  {
    super.traceMessage(msg);
  }

  public int getTraceLevel()
  {
    return(traceLevel);
  }

  public int getIntegerProperty(String propertyName)
  {
    return(super.getIntegerProperty(propertyName));
  }

  public boolean setIntegerProperty(String propertyName, int value) throws PropertyVetoException
  {
    return(super.setIntegerProperty(propertyName, value));
  }

  public Object getEventSrc()
  {
    return(eventSrc);
  }

  /**
   * Stores the long as its decimal string. getLongProperty parses it back with Long.valueOf, which
   * throws NumberFormatException if the stored text is not a decimal long.
   */
  public boolean setLongProperty(String propertyName, long value) throws PropertyVetoException
  {
    return(setProperty(propertyName, String.valueOf(value)));
  }

  public long getLongProperty(String propertyName)
  {
    return(Long.valueOf(getProperty(propertyName)).longValue());
  }
  public void setMigrated(boolean m)
  {
    migrated = m;
  }
  public boolean isMigrated()
  {
    return migrated;
  } 

  /**
   * Replaces the property object outright; myInit passed the earlier object to the work object's
   * constructor.
   */
  public void setCurProperties(Properties prop)
  {
    properties = prop;
  }

  public void clearAllProperties()
  {
    if (properties != null)
    {
      properties.clear();
    }
  }

  public void resetFocus()
  {
    colorRemapWork.resetFocus();
  }

  // Background in the upper 32 bits, foreground in the lower 32 bits
  private static long toFgBgColor(int f, int b)
  {
    // f is at most 0xFFFFFF when it comes from toRGB, so adding it never carries into the
    // background half. Example: fg red 16711680 and bg blue 255 give 255 * 2^32 + 16711680 =
    // 1095233372160.
    long val = ((long) b<<32) + f;
    return val;
  }

  private static int toRGB(Color color)
  {
    // Packs red, green and blue into the low 24 bits and drops alpha, so (255, 0, 0) becomes
    // 16711680.
    int c = (color.getRed()<<16) + (color.getGreen()<<8) + (color.getBlue()<<0);
    return c;
  }

  /**
    * Returns the property value string for the given foreground
    * and background colors.
    **/
  public static String getColorString(Color f, Color b)
  {
    long val = toFgBgColor( toRGB(f), toRGB(b) );
    // The packed value becomes the decimal text stored as a property, for example "1095233372160"
    // for red on blue.
    String colorStr = String.valueOf( val );
    return colorStr;
  }
  /**
   * Pushes one named color into the model. The model maps the property name to a category and an
   * attribute. Only when both are non-negative is a single mapping added and applied with remap;
   * that mapping uses the work object's current element value.
   */
  private  void update(String name)
  {
    ColorRemapModel crm = getColorRemapModel();
    ColorRemapData crd = new ColorRemapData(crm, -1008806316530991104L);
    int[] categories = crm.getCategoryAndAttribute(name);

    if ((categories[0] >= 0) && (categories[1] >= 0))
    {
      crd.addMapping(categories[0], categories[1],
                getElementValue (categories[0], (short) categories[1]));
      crm.remap(crd);
    }
  }

  public void setRemapColor (String name, Color fg, Color bg) throws PropertyVetoException
  {
    setRemapColor(name, toRGB(fg), toRGB(bg));
  }
  private void setRemapColor (String name, int f, int b) throws PropertyVetoException
  {
    // The packed value is stored first and update runs second, so the property already holds the
    // new color when the model is remapped.
    setLongProperty(name, toFgBgColor(f, b));
    update(name);
  }

  /**
   *  Loads a class by name.
   */
  static Class classForName(String className)
  {
    try
    {
      // A ClassNotFoundException is turned into NoClassDefFoundError, an unchecked error, so
      // callers need not handle a checked exception.
      return(Class.forName(className));
    }
    catch (ClassNotFoundException thisException)
    {
      throw(new NoClassDefFoundError(thisException.getMessage()));
    }
  }



} // End of public class ColorRemap extends HODPanelBean
