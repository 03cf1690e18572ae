package com.ibm.eNetwork.beans.HOD;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.util.Properties;

/**
 * The blink remap bean: the panel on which the user chooses how blinking host text shows
 * (blinking, not blinking in the host colour, or not blinking in a colour of its own) and
 * whether the cursor blinks. The settings are the bean's properties blinkState (0, 1 or 2),
 * blinkColor (a long: foreground in the low, background in the high bits), blinkCursor and
 * mappedType; the panel itself (com.ibm.eNetwork.beans.HOD.colormap.BlinkRemapWork) is loaded
 * by name and works on the BlinkRemapModel the screen draws with.
 */
public class BlinkRemap extends HODPanelBean {

  static final long serialVersionUID = 3384108523460171262L;

  private static final String TRACE_NAME = "BlinkRemap";

  public static final String BLINK_STATE = "blinkState";
  public static final String BLINK_COLOR = "blinkColor";
  public static final String BLINK_CURSOR = "blinkCursor";
  public static final String MAPPED_TYPE = "mappedType";

  /**
   * Not serialized with the bean. Every method below checks blinkRemapWork for null.
   */
  private transient BlinkRemapModel blinkRemapModel;
  private transient BlinkRemapWorkIntf blinkRemapWork;

  /** A blink remap panel over a model of its own. */
  public BlinkRemap() {
    // A model of its own is not seen by a screen unless it is handed on through
    // getBlinkRemapModel.
    this(new BlinkRemapModel());
  }

  /** A blink remap panel over the model the screen draws with. */
  public BlinkRemap(BlinkRemapModel model) {
    super();
    myInit(model);
  }

  /** Constructor used by the save/restore service. */
  public BlinkRemap(Properties props) throws PropertyVetoException {
    // myInit hands the bean's properties to the panel, so it must run after the super constructor.
    super(props);
    myInit(new BlinkRemapModel());
  }

  protected void init() {
  }

  protected Properties initDefaults() {
    return new Properties();
  }

  /** Loads the panel by name; when that fails the bean has no panel. */
  private void myInit(BlinkRemapModel model) {
    blinkRemapModel = model;
    try {
      // The constructor must take exactly (BlinkRemap, Properties, BlinkRemapModel). Any failure
      // is only logged, and the getters then give their defaults.
      Constructor cons = Class.forName("com.ibm.eNetwork.beans.HOD.colormap.BlinkRemapWork")
          .getConstructor(new Class[] { BlinkRemap.class, Properties.class, BlinkRemapModel.class });
      // The panel gets this Properties object itself. After setCurProperties the bean holds
      // whatever object was passed there.
      blinkRemapWork = (BlinkRemapWorkIntf) cons.newInstance(new Object[] { this, properties, model });
      // If this throws, blinkRemapWork still holds the panel created above.
      blinkRemapWork.myInit();
    } catch (Exception e) {
      logException("BlinkRemap::myInit", e);
    }
  }

  public BlinkRemapModel getBlinkRemapModel() {
    return blinkRemapModel;
  }

  public void setFrame(Frame f) {
    if (blinkRemapWork != null)
      blinkRemapWork.setFrame(f);
  }

  public void propertyChange(PropertyChangeEvent evt) {
    if (blinkRemapWork != null)
      blinkRemapWork.propertyChange(evt);
  }

  public int getBlinkState() {
    // Without a panel the defaults are NO_BLINK, colour -1, no cursor blink and mapped type 0.
    return (blinkRemapWork != null) ? blinkRemapWork.getBlinkState() : BlinkRemapModel.NO_BLINK;
  }

  public long getBlinkColor() {
    return (blinkRemapWork != null) ? blinkRemapWork.getBlinkColor() : -1L;
  }

  public boolean getCursorState() {
    return (blinkRemapWork != null) && blinkRemapWork.getCursorState();
  }

  public long getMappedType() {
    return (blinkRemapWork != null) ? blinkRemapWork.getMappedType() : 0;
  }

  public void accept() {
    if (blinkRemapWork != null)
      blinkRemapWork.accept();
  }

  public void cancel() {
    if (blinkRemapWork != null)
      blinkRemapWork.cancel();
  }

  public void reset() {
    if (blinkRemapWork != null)
      blinkRemapWork.reset();
  }

  public void resetFocus() {
    if (blinkRemapWork != null)
      blinkRemapWork.resetFocus();
  }

  //** The panel reads and writes the settings through these ***************

  public Properties getCurProperties() {
    return properties;
  }

  /** The panel's settings become the bean's. */
  public void setCurProperties(Properties prop) {
    // The object is kept as given, not copied, so later changes through prop show in the bean.
    properties = prop;
  }

  public void clearAllProperties() {
    // Clears the shared object, so anyone holding the same Properties sees it empty.
    if (properties != null)
      properties.clear();
  }

  public int getIntegerProperty(String propertyName) {
    return super.getIntegerProperty(propertyName);
  }

  public boolean setIntegerProperty(String propertyName, int value) throws PropertyVetoException {
    return super.setIntegerProperty(propertyName, value);
  }

  public boolean getBooleanProperty(String propertyName) {
    return super.getBooleanProperty(propertyName);
  }

  public boolean setBooleanProperty(String propertyName, boolean value) throws PropertyVetoException {
    return super.setBooleanProperty(propertyName, value);
  }

  /** @exception NumberFormatException when the property is missing or not a long */
  public long getLongProperty(String propertyName) {
    return Long.valueOf(getProperty(propertyName)).longValue();
  }

  public boolean setLongProperty(String propertyName, long value) throws PropertyVetoException {
    return setProperty(propertyName, String.valueOf(value));
  }

  public String getTraceName() {
    return TRACE_NAME;
  }
}
