package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLPS;

import java.awt.Image;
import java.awt.Rectangle;

/**
 * <p><code>ECLPSGraphicsEvent</code> is generated automatically when an
 * event occurs that affects the graphics associated with the ECLPS.</p>
 *
 * <p>It is normally handled by logic in the
 * <A HREF="ECLPSGraphicsListener.html">ECLPSGraphicsListener</A>.</p>
 *
 * @see ECLPS
 */
public class ECLPSGraphicsEvent
{
  /**
   * The GRAPHICS_CURSOR_ON event.
   */
  public static final int GRAPHICS_CURSOR_ON = 1;

  /**
   * The GRAPHICS_CURSOR_OFF event.
   */
  public static final int GRAPHICS_CURSOR_OFF = 2;

  /**
   * The GRAPHICS_ACTIVATED event.
   */
  public static final int GRAPHICS_ACTIVATED = 3;
  
  /**
   * The GRAPHICS_DEACTIVATED event.
   */
  public static final int GRAPHICS_DEACTIVATED = 4;
  
  /**
   * The GRAPHICS_UPDATED event.
   */
  public static final int GRAPHICS_UPDATED = 5;
  
  /**
   * This class does not extend ECLEvent. The source is held as an ECLPS and read through lowercase
   * getSource(), not GetSource().
   */
  private int id;
  private Image image;
  private Rectangle rect;
  private ECLPS source;

  /**
   * Constructs an ECLPSGraphicsEvent with the given source and id.
   * @param ps an instance of ECLPS
   * @param id  One of {GRAPHICS_CURSOR_ON, GRAPHICS_CURSOR_OFF, GRAPHICS_ACTIVATED, GRAPHICS_DEACTIVATED, GRAPHICS_UPDATED}
   */
  public ECLPSGraphicsEvent(ECLPS ps, int id)
  {
    // The id is not checked against the GRAPHICS_* constants, so any int is stored. The image and
    // rect stay null unless a later constructor or a setter supplies them.
    setSource(ps);
    setID(id);
  }

  /**
   * Constructs an ECLPSGraphicsEvent with the given source, id, and image.
   * @param ps an instance of ECLPS
   * @param id One of {GRAPHICS_CURSOR_ON, GRAPHICS_CURSOR_OFF, GRAPHICS_ACTIVATED, GRAPHICS_DEACTIVATED, GRAPHICS_UPDATED}
   * @param image 	Only useful with GRAPHICS_UPDATED.  The updated image.
   */
  public ECLPSGraphicsEvent(ECLPS ps, int id, Image image)
  {
    setSource(ps);
    setID(id);
    // The image is stored for any id, not only GRAPHICS_UPDATED. Readers should check getID()
    // before relying on it.
    setImage(image);
  }

  /**
   * Constructs an ECLPSGraphicsEvent with the given source, id, image, and bounds.
   * @param ps an instance of ECLPS
   * @param id One of {GRAPHICS_CURSOR_ON, GRAPHICS_CURSOR_OFF, GRAPHICS_ACTIVATED, GRAPHICS_DEACTIVATED, GRAPHICS_UPDATED}
   * @param image 	Only useful with GRAPHICS_UPDATED.  The updated image.
   * @param rect Only useful with GRAPHICS_UPDATED.  The bounds of the updated region.
   */
  public ECLPSGraphicsEvent(ECLPS ps, int id, Image image, Rectangle rect)
  {
    setSource(ps);
    setID(id);
    setImage(image);
    setRectangle(rect);
  }

  /**
   * Sets the source of the event as an ECLPS.
   * @param s ECLPS that spawned event
   */
  public void setSource(ECLPS s)
  {
    source = s;
  }

  /**
   * Returns the source of the event as an ECLPS.
   * @return ECLPS object spawning event
   */
  public ECLPS getSource()
  {
    return source;
  }

  /**
   * Sets the ID of the event.
   * @param i One of {GRAPHICS_CURSOR_ON, GRAPHICS_CURSOR_OFF, GRAPHICS_ACTIVATED, GRAPHICS_DEACTIVATED, GRAPHICS_UPDATED}
   */
  public void setID(int i)
  {
    id = i;
  }

  /**
   * Returns the ID of the event.
   * @return One of {GRAPHICS_CURSOR_ON, GRAPHICS_CURSOR_OFF, GRAPHICS_ACTIVATED, GRAPHICS_DEACTIVATED, GRAPHICS_UPDATED}
   */
  public int getID()
  {
    return id;
  }

  /**
   * Sets the updated image.
   * @param i the updated graphics image
   */  
  public void setImage(Image i)
  {
    // The Image reference is kept as passed, and getImage returns that same object.
    image = i;
  }

  /**
   * Returns the updated image.
   * @return the updated graphics image
   */ 
  public Image getImage()
  {
    return image;
  }

  /**
   * Sets the updated bounds.
   * @param r the updated graphics bounds
   */  
  public void setRectangle(Rectangle r)
  {
    // The Rectangle reference is kept as passed, so changing that Rectangle afterwards changes
    // what getRectangle returns.
    rect = r;
  }

  /**
   * Returns the updated bounds.
   * @return the updated graphics bounds
   */ 
  public Rectangle getRectangle()
  {
    return rect;
  }
}
