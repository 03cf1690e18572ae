/*
 * Keeps one current Color for an AWT component and links it to a Swing color chooser and to a
 * fixed 64-color palette. The palette lives in the static palEntry array, which every constructor
 * refills through setPaletteEntry, so all instances share the same values. getColorChooser builds
 * the chooser once and registers this object on its selection model. stateChanged then copies each
 * new selection into curColor and calls update on every registered ColorBarListener, but only when
 * the color really changed. The static findIndex and getColor methods translate between RGB
 * triples and palette positions.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.colorchooser.DefaultColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorBar extends Component implements ChangeListener
{

     public static final short PAL_ENTRY = 64;
     public static final short MIN_RGB = 0xB4;
     public static final short MAX_RGB = 0xF0;
     /**
      * (0xF0 - 0xB4) / 5 = (240 - 180) / 5 = 12, so the palette loops that step from MIN_RGB to
      * MAX_RGB visit 180, 192, 204, 216, 228 and 240.
      */
     public static final short STEP_RGB = (short) ((MAX_RGB - MIN_RGB) / 5);
     public static final short PAL_WIDTH = 4;
     public static final short BAR_HEIGHT = 12;
     /**
      * 64 entries times PAL_WIDTH 4 gives 256.
      */
     public static final short BAR_WIDTH = PAL_ENTRY * PAL_WIDTH;
     public static final short BAR_Y_OFFSET = 4;
     static final int JAVA2_INDEX = 0xff000000;
     static final int I_MASK = 0xff000000;
     static final int R_MASK = 0x00ff0000;
     static final int G_MASK = 0x0000ff00;
     static final int B_MASK = 0x000000ff;

     private JColorChooser colorChooser;
     /**
      * Starts equal to JAVA2_INDEX, which has the same bits as I_MASK.
      */
     private int curIndex = JAVA2_INDEX;
     public Color curColor;
     public boolean fgBar;

     /**
      * Holds 64 RGB triples back to back, with entry i at slots 3i, 3i+1 and 3i+2, giving 192
      * slots in all; being static, it is shared by all instances and rewritten by each
      * constructor.
      */
     public static short[] palEntry = new short[ PAL_ENTRY * 3 ];

     private boolean hasFocus = false;
     /**
      * Holds ColorBarListener objects; notifyColorBarChange calls them in the order they were
      * added.
      */
     private Vector listeners = new Vector();
     private boolean readyForInput = false;

     static public ColorBar createInstance(Color c)
     {
          return new ColorBar(c);
     }

     public ColorBar()
     {
          setPaletteEntry();
     }

     public ColorBar(Color c)
     {
          setPaletteEntry();
          curColor = c;
     }

     public JColorChooser getColorChooser()
     {
          // The chooser is built and this listener registered only on the first call, so the
          // listener is never added twice. Later calls push curColor back into the chooser. That
          // push sends no notification, because stateChanged then finds the selected color equal
          // to curColor.
          if (colorChooser == null)
          {
               colorChooser = new JColorChooser(curColor);
               (colorChooser.getSelectionModel()).addChangeListener(this);
          }
          else
          {
               colorChooser.setColor(curColor);
          }

          return colorChooser;
     }

     public int getCurIndex()
     {
          return curIndex;
     }

     // Return index for Java 2
     public int getCurIndex(int index)
     {
          // Keeps the top byte and shifts it down. Because >> is arithmetic, 0xff000000 yields -1
          // and 0x05000000 yields 5.
          return ( index & I_MASK ) >> 24;
     }

     // 3 entry array (RGB)
     public int[] getRGB()
     {
          int r, g, b;
          int rgb[] = new int[3];
          // curColor must be non-null here. The alpha byte is dropped: 0xFF336699 gives {51, 102,
          // 153}.
          int rgbColor = curColor.getRGB();

          r = (rgbColor & R_MASK) >> 16;
          g = (rgbColor & G_MASK) >> 8;
          b = (rgbColor & B_MASK);
          rgb[0] = r;
          rgb[1] = g;
          rgb[2] = b;

          return rgb;
     }

     public static int[] getRGB(int color)
     {
          int r, g, b;
          int rgb[] = new int[3];

          // Same masking as the instance getRGB but on a packed int argument; bits above the red
          // byte are ignored.
          r = (color & R_MASK) >> 16;
          g = (color & G_MASK) >> 8;
          b = (color & B_MASK);
          rgb[0] = r;
          rgb[1] = g;
          rgb[2] = b;

          return rgb;
     }

     public void setColor(Color c)
     {
          curColor = c;
     }

     public void setColor(int rgb[])
     {
          curColor = new Color(rgb[0], rgb[1], rgb[2]);
     }

     public void setColor(short index, int rgb[])
     {
          // Builds curColor from rgb exactly as setColor(int[]) does; index plays no part in the
          // result.
          curColor = new Color( rgb[0], rgb[1], rgb[2]);
     }

     public void setFgBar( boolean fg )
     {
          fgBar = fg;
     }

     public boolean isFgBar()
     {
          return fgBar;
     }


     public void setReadyForInput( boolean ready )
     {
          readyForInput = ready;
     }

     public boolean isReadyForInput()
     {
          return readyForInput;
     }


     public void addColorBarListener( ColorBarListener listener )
     {
          listeners.addElement( listener );
     }

     public void removeColorBarListener( ColorBarListener listener )
     {
          listeners.removeElement( listener );
     }

     public void notifyColorBarChange()
     {
          ColorBarListener listener;
          for (int i = 0; i < listeners.size(); i++)
          {
               listener = (ColorBarListener)listeners.elementAt( i );
               listener.update( this );
          }
     }

     public Dimension getPreferredSize()
     {
          // Width 256 + 1 = 257 and height 12 + 2*4 + 2 = 22 pixels.
          return new Dimension(BAR_WIDTH +
                               1, BAR_HEIGHT + BAR_Y_OFFSET*2 + 2);

     }

     protected void myPaint(Graphics g)
     {

     }

     public void update(Graphics g)
     {
          myPaint(g);
     }

     public void DrawColorBar(short height, short width, Graphics g)
     {

     }

     public void DrawBarCursor( short height, short width, Graphics g, Color clr )
     {

     }

     public void stateChanged(ChangeEvent e)
     {
          // A chooser built by getColorChooser uses a DefaultColorSelectionModel, which is what
          // this cast expects.
          DefaultColorSelectionModel model = (DefaultColorSelectionModel)e.getSource();
          Color oldColor = curColor;
          curColor = model.getSelectedColor();
          // A null previous color counts as a change, while an equal color sends no notification,
          // so selecting the same color again stays silent.
          if (oldColor == null || !oldColor.equals(curColor))
          {
               notifyColorBarChange();
          }
     }

     public void focusGained(FocusEvent e)
     {
          hasFocus = true;
     }

     public void focusLost(FocusEvent e)
     {
          hasFocus = false;
     }

     public boolean isFocusTraversable()
     {
          return true;
     }


     private boolean setCursorPos( short h, short w )
     {
          return false;
     }

     public Color getCurColor()
     {
          return curColor;
     }



     /**
      * Method to look through palette which currently the
      * closest color matches given rgb.
      * Algorithm is based on addition of differences of
      * each color element to define best color.
      */

     public static short findIndex( short r, short g, short b )
     {
          // min starts at 800, above the largest possible distance of 3*255 = 765, so the first
          // entry always becomes the first candidate.
          short i, index = 0, min = 800, dist = 0;

          // If any component falls outside 0..255, index 0 is returned without searching.
          if ((r < 0 || r > 255) || (g < 0 || g > 255) || (b < 0 || b > 255))
               return index;

          for ( i = 0; i < PAL_ENTRY; i++ )
          {
               dist =    (short)Math.abs( r - palEntry[3*i] );
               dist += (short)Math.abs( g - palEntry[3*i+1] );
               dist += (short)Math.abs( b - palEntry[3*i+2] );

               // An exact match returns at once. Otherwise only a strictly smaller distance
               // replaces the candidate, so ties keep the lower index. For example, (255,0,0)
               // matches entry 15, which is 0xFF,0x00,0x00, with distance 0.
               if ( dist == 0 )
               {
                    index = i;
                    return index;
               }
               else if ( dist < min )
               {
                    min = dist;
                    index = i;
               }
          }
          // return best index
          return index;
     }


     /**
      * Method to look through palette which currently the
      * closest color matches given rgb.
      * Algorithm is based on addition of differences of
      * each color element to define best color.
      */

     public static short findIndex( int rgb[] )
     {
          // Casting to short leaves the values 0..255 unchanged, so findIndex's range check
          // applies as usual.
          return findIndex( (short)rgb[0],
                            (short)rgb[1],
                            (short)rgb[2] );
     }

     public static int[] getColor( int index )
     {
          int i;
          int colArray[] = new int[3];

          // Index 0 and any index of 64 or more give {0,0,0}; for index 0 this is the same black
          // stored in entry 0. Otherwise slots 3*index to 3*index+2 are copied, so index 15 gives
          // {255,0,0}.
          if ( index >= PAL_ENTRY || index == 0 )
          {
               return colArray;
          }
          else
          {
               for ( i = 0; i < 3; i++ )
               {
                    colArray[i] = palEntry[ index*3 + i ];
               }
               return colArray;
          }
     }

     public static boolean isValidIndex(int index)
     {
          // Returns false only for 0 and for values of 192 (PAL_ENTRY*3, the length of palEntry)
          // or more.
          if ( index >= PAL_ENTRY * 3 || index == 0 )
          {
               return false;
          }
          else
               return true;
     }




     /**
      * Method to initialize the values of default palette
      */

     private void setPaletteEntry()
     {

          // Fills exactly 64 entries, so j ends at 192, the array length. The first 8 are black,
          // 0x60 grey, five greys from 192 to 240 and white. Then come six hue groups of 8: a 0xA0
          // base, six shades from the 180..240 loop and the full-intensity color. The last 8 come
          // from the final loop.
          int j = 0; // palette iterator

          // Black and dark grey
          palEntry[j++] = 0x00;
          palEntry[j++] = 0x00;
          palEntry[j++] = 0x00;

          palEntry[j++] = 0x60;
          palEntry[j++] = 0x60;
          palEntry[j++] = 0x60;

          // Greys
          for (short b = MIN_RGB + STEP_RGB; b <= MAX_RGB; b+=STEP_RGB)
          {
               palEntry[j++] = b;
               palEntry[j++] = b;
               palEntry[j++] = b;
          }

          palEntry[j++] = 0xFF;
          palEntry[j++] = 0xFF;
          palEntry[j++] = 0xFF;

          palEntry[j++] = 0xA0;
          palEntry[j++] = 0x00;
          palEntry[j++] = 0x00;

          // Reds
          for (short r = MIN_RGB; r <= MAX_RGB; r+=STEP_RGB)
          {
               palEntry[j++] = r;
               // Integer division truncates. For r = 180 the entry is (180, 18, 18).
               palEntry[j++] = (short)(r/10);
               palEntry[j++] = (short)(r/10);
          }
          palEntry[j++] = 0xFF;
          palEntry[j++] = 0x00;
          palEntry[j++] = 0x00;

          // Yellows
          palEntry[j++] = 0xA0;
          palEntry[j++] = 0xA0;
          palEntry[j++] = 0x00;

          for (short g = MIN_RGB; g <= MAX_RGB; g+=STEP_RGB)
          {
               palEntry[j++] = g;
               // For g = 180 the entry is (180, 162, 27).
               palEntry[j++] = (short)(g*9/10);
               palEntry[j++] = (short)(g*3/20 );
          }
          palEntry[j++] = 0xFF;
          palEntry[j++] = 0xFF;
          palEntry[j++] = 0x00;

          // Greens
          palEntry[j++] = 0x00;
          palEntry[j++] = 0xA0;
          palEntry[j++] = 0x00;

          for (short o = MIN_RGB; o <= MAX_RGB; o+=STEP_RGB)
          {
               // For o = 180 the entry is (30, 180, 40).
               palEntry[j++] = (short)(o/6);
               palEntry[j++] = o;
               palEntry[j++] = (short)(o*2/9);
          }
          palEntry[j++] = 0x00;
          palEntry[j++] = 0xFF;
          palEntry[j++] = 0x00;

          // Cyans
          palEntry[j++] = 0x00;
          palEntry[j++] = 0xA0;
          palEntry[j++] = 0xA0;

          for(short p = MIN_RGB; p <= MAX_RGB; p+=STEP_RGB)
          {
               // For p = 180 the entry is (66, 180, 180).
               palEntry[j++] = (short)(p*7/19);
               palEntry[j++] = p;
               palEntry[j++] = p;
          }
          palEntry[j++] = 0x00;
          palEntry[j++] = 0xFF;
          palEntry[j++] = 0xFF;

          // Blues
          palEntry[j++] = 0x00;
          palEntry[j++] = 0x00;
          palEntry[j++] = 0xA0;

          for(short d = MIN_RGB; d <= MAX_RGB; d+=STEP_RGB)
          {
               // For d = 180 the entry is (90, 108, 180).
               palEntry[j++] = (short)(d/2);
               palEntry[j++] = (short)(d*3/5);
               palEntry[j++] = d;
          }
          palEntry[j++] = 0x00;
          palEntry[j++] = 0x00;
          palEntry[j++] = 0xFF;

          // Magentas
          palEntry[j++] = 0xA0;
          palEntry[j++] = 0x00;
          palEntry[j++] = 0xA0;

          for(short l = MIN_RGB; l <= MAX_RGB; l+=STEP_RGB)
          {
               palEntry[j++] = l;
               // For l = 180 the entry is (180, 90, 162).
               palEntry[j++] = (short)(l/2);
               palEntry[j++] = (short)(l*9/10);
          }
          palEntry[j++] = 0xFF;
          palEntry[j++] = 0x00;
          palEntry[j++] = 0xFF;

          for (short i = 0; i < 8; i++)
          {
               // Red rises from 150 to 255 in steps of 15 and green from 120 to 162 in steps of 6,
               // while blue stays 0; i = 7 gives (255, 162, 0).
               palEntry[j++] = (short)(150 + 15*i);
               palEntry[j++] = (short)(120 + 6*i);
               palEntry[j++] = 0x00;
          }
     }
}
