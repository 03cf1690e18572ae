/*
 * Connects a 3179G host graphics presentation space to a terminal drawing pipeline. It tracks the
 * actual and default character cell sizes and converts between buffer addresses, rows/columns and
 * pixels. Graphics orders go through a Decoder that draws into a GraphicsPlane. setCharacterSize
 * must run first, because it creates the plane, decoder, bounds and symbol manager; until then
 * processGraphicsOrder returns at once. Results reach one registered listener as events that carry
 * the plane image and the changed region, and that region starts over after each update.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ObjectCtrlIntf;
import com.ibm.eNetwork.ECL.PS3179GBase;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsEvent;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;
import java.util.Vector;

public class PS3179G
extends PS3179GBase
implements TerminalInterface, ECLPSGraphicsServices
{

	/**
	 * Scaling between the actual cell size (sx, sy) and the default cell size (defsx, defsy);
	 * setCharacterSize and getQueryCharacterSize rebuild it.
	 */
	private Transform tm;
	private Component cmp;
	/**
	 * Supplies the font, image observer, text colors and the lock used while decoding; set through
	 * setVisualComponent.
	 */
	private Component screentext = null;
	private Color cl;
	/**
	 * Region changed since the last updateImage; each update replaces it with an empty Bounds.
	 */
	private Bounds bn;
	private Color colorArray[];
	/**
	 * Graphics colors indexed 0 to 16; setGraphicColor overwrites them.
	 */
	private Color graphicsColor[];
	private ProgramSymbolManager psm;
	private ECLPSGraphicsListener graphicslistener;
	private Decoder decoder;
	private Font font;
	private int screenWidth;
	private int screenHeight;
	/**
	 * sx/sy hold the actual pixel cell size; defsx/defsy hold the default cell that graphics
	 * coordinates are scaled from, where 0 means not yet chosen.
	 */
	private int sx;
	private int defsx;
	private int sy;
	private int defsy;
	private int GraphicsCursorShape;
	/**
	 * Orders kept so setGraphicColor can replay them in new colors.
	 */
	private Vector graphicOrders;
	private GraphicsPlane gp;
	/**
	 * True while the plane holds drawn graphics; clearGraphics resets it.
	 */
	private boolean bHasGraphicsflag;
	private boolean bGraphicsCursor;
	/**
	 * Set for cell-size setting 0; getQueryCharacterSize then adopts the actual cell as the
	 * default.
	 */
	private boolean automaticCellSize;
	private boolean bLatin1;
	/**
	 * While true, processGraphicsOrder records nothing; it starts true, so recording begins only
	 * after the first setGraphicColor finishes.
	 */
	private boolean processingGraphicsForColorRemap;
	private boolean debug;

	public PS3179G(ECLSession es)
	{
		super(es);
		debug = false;
		bHasGraphicsflag = false;
		bGraphicsCursor = false;
		graphicOrders = new Vector();
		processingGraphicsForColorRemap = true;
		bLatin1 = ps.codepage.IsLatin1();
		setupColors();
		graphicslistener = null;
		decoder = null;
		// Settings 1 to 5 fix the default cell, e.g. 2 gives 9x16. Any other value leaves the
		// defaults at 0 and automaticCellSize false, so setCharacterSize later falls back to 9x16.
		switch(getGraphicsCellSize())
        {
        case 0: // '\0'
        	defsx = 0;
        	defsy = 0;
	    	automaticCellSize = true;
            break;
            
        case 1: // '\001'
        	defsx = 9;
        	defsy = 12;
	    	automaticCellSize = false;
            break;
            
        case 2: // '\002'
        	defsx = 9;
        	defsy = 16;
	    	automaticCellSize = false;
            break;
            
        case 3: // '\003'
        	defsx = 9;
        	defsy = 21;
	    	automaticCellSize = false;
            break;
            
        case 4: // '\004'
        	defsx = 13;
        	defsy = 22;
	    	automaticCellSize = false;
            break;
            
        case 5: // '\005'
        	defsx = 13;
        	defsy = 29;
	    	automaticCellSize = false;
            break;
        default:
        	break;
        }
	}

	/**
	 * Extent is the cell size times the grid size, e.g. 9 px times 80 columns gives 720. The first
	 * call builds the plane, decoder, bounds and symbol manager; later calls only resize the
	 * decoder.
	 */
	public void setCharacterSize(int x, int y)
	{
		screenWidth = x * ps.GetSizeCols();
		screenHeight = y * ps.GetSizeRows();
		sx = x;
		sy = y;
		// A zero default becomes 9x16, so the Transform never gets a zero default cell.
		if(defsx==0 || defsy==0)
		{
			defsx = 9;
			defsy = 16;
		}
		tm = new Transform(sx, sy, defsx, defsy);
		if(decoder == null)
		{
		    gp = new GraphicsPlane(this);
			decoder = new Decoder(this, 16, false);
			bn = new Bounds();
			psm = new ProgramSymbolManager(this);
		} else
		{
			decoder.resize();
		}
		// Existing graphics are marked dirty over the whole screen and sent out at the new size.
		if(bHasGraphicsflag)
		{
			bn.set(0, 0, screenWidth, screenHeight);
			updateImage();
		}
    	if(debug)
    		System.out.println("setCharacterSize width=" + screenWidth + " hieght=" + screenHeight + " sx=" + sx + " sy=" + sy + " defsx=" + defsx + " defsy=" + defsy);
	}

	/**
	 * Returns {defsx, defsy}. In automatic mode the defaults first take the actual cell. Example:
	 * setCharacterSize(10, 20) set the defaults to 9x16, then this call changes them to 10x20,
	 * which triggers a decoder resize and a full-screen update.
	 */
	public int[] getQueryCharacterSize()
	{
		int defx = defsx;
		int defy = defsy;
		if(automaticCellSize)
		{
			defsx = sx;
			defsy = sy;
		}
		tm = new Transform(sx, sy, defsx, defsy);
		if(defx != defsx || defy != defsy)
		{
			if(decoder != null)
		        decoder.resize(true);
			if(bHasGraphicsflag)
			{
				bn.set(0, 0, screenWidth, screenHeight);
				updateImage();
			}
		}
		if(debug)
			System.out.println("getQueryCharacterSize width=" + screenWidth + " height=" + screenHeight + " sx=" + sx + " sy=" + sy + " defsx=" + defsx + " defsy=" + defsy);
		int retInt[] = new int[2];
		retInt[0] = defsx;
		retInt[1] = defsy;
		return retInt;
	}

	public void setupColors()
	{
		// Replaces the table with a fresh one; entries 0 and 4 hold the same green.
		graphicsColor = new Color[17];
		graphicsColor[0] = new Color(0, 255, 0);
		graphicsColor[1] = new Color(120, 144, 240);
		graphicsColor[2] = new Color(255, 0, 0);
		graphicsColor[3] = new Color(255, 0, 255);
		graphicsColor[4] = new Color(0, 255, 0);
		graphicsColor[5] = new Color(0, 255, 255);
		graphicsColor[6] = new Color(255, 255, 0);
		graphicsColor[7] = new Color(255, 255, 255);
		graphicsColor[8] = new Color(0, 0, 0);
		graphicsColor[9] = new Color(0, 0, 128);
		graphicsColor[10] = new Color(128, 0, 0);
		graphicsColor[11] = new Color(128, 0, 128);
		graphicsColor[12] = new Color(0, 128, 0);
		graphicsColor[13] = new Color(0, 128, 128);
		graphicsColor[14] = new Color(215, 151, 0);
		graphicsColor[15] = new Color(192, 192, 192);
		graphicsColor[16] = new Color(73, 36, 0);
	}

	public void processGraphicsOrder(ObjectCtrlIntf orderint)
	{
		if(gp == null)
			return;
		if(debug)
			System.out.println("processGraphicsOrder length=" + orderint.getDataLength());
		// Value before decoding, so the order that first turns graphics on can be detected.
		boolean graphics = bHasGraphicsflag;
		try
		{
			synchronized(screentext)
			{
    		    // Exceptions from decoding are printed and swallowed, so the listener and
    		    // recording steps below still run.
    		    decoder.decode((ObjectControl)orderint);
			}
		}
		catch(Exception e)
		{
			System.out.println("Fatal error in Decoder: " + e.getMessage());
	        e.printStackTrace();
		}
		if(bHasGraphicsflag == true)
		{
    		// Sent once, when graphics first appear: event type 3 carries the plane image.
    		if(graphics == false && graphicslistener != null)
    		{
    			Image img = gp.getImage();
    			ECLPSGraphicsEvent Gevent = new ECLPSGraphicsEvent(ps, 3, img);
    			graphicslistener.graphicsEvent(Gevent);
    		}
			// Flag bit 0x40 asks for an immediate repaint; without it the changed bounds keep
			// growing until a later update.
			if((orderint.getFlags() & 0x40) == 64)
				updateImage();
		}
		if(!processingGraphicsForColorRemap)
			graphicOrders.addElement(orderint);
	}

	/**
	 * Reports event type 5 with the image and the dirty rectangle, then resets the bounds so the
	 * next report covers only new drawing. It is synchronized with getUpdateBounds.
	 */
	public synchronized void updateImage()
	{
		 ECLPSGraphicsEvent ge = new ECLPSGraphicsEvent(ps,5,gp.getImage(),bn.toRectangle());
		 this.bn = new Bounds();
		 if(graphicslistener != null)
		 {
			 graphicslistener.graphicsUpdated(ge);
		 }
	}

	public boolean isGraphicsCursorOn()
	{
		return bGraphicsCursor;
	}

	public char[] getInboundData(short aidkey)
	{
		if(debug)
			System.out.println("getInboundData aidkey=" + aidkey);
		// The cursor row and column are 1-based, so they are reduced by one before converting to
		// pixels; row 1, column 1 maps to (0,0).
		return Input.getInput(new Point(columnToX(ps.GetCursorCol() - 1), rowToY(ps.GetCursorRow() - 1)), decoder.getMaxXY(), getTransform(), (char)aidkey, false, false, false);
	}

	/**
	 * Any conversion failure yields row 0; addressToColumn does the same for columns.
	 */
	public int addressToRow(int address)
	{
		int retInt = 0;
		try
		{
        	retInt = ps.ConvertPosToRow(address);
		}
		catch(Exception e) { }
		if(debug)
			System.out.println("addressToRow pos=" + address + " row=" + retInt);
		return retInt;
	}

	public int addressToColumn(int address)
	{
		int retInt = 0;
		try
		{
        	retInt = ps.ConvertPosToCol(address);
		}
		catch(Exception e) { }
		if(debug)
			System.out.println("addressToColumn pos=" + address + " col=" + retInt);
		return retInt;
	}

	/**
	 * Example: column 10 with 9-pixel cells gives 90.
	 */
	public int columnToX(int column)
	{
		int pixel_x = column * sx;
		if(debug)
			System.out.println("columnToX col=" + column + " pixel_x=" + pixel_x);
		return column * sx;
	}

	public int rowToY(int row)
	{
		int pixel_y = row * sy;
		if(debug)
			System.out.println("rowToY row=" + row + " pixel_y=" + pixel_y);
		return row * sy;
	}

	/**
	 * Integer division truncates, e.g. pixel 95 with sx 9 gives column 10. It needs
	 * setCharacterSize to have set sx; with sx still 0 the division throws ArithmeticException.
	 */
	public int xToColumn(int pixel_x)
	{
		int retInt = pixel_x / sx;
		if(debug)
			System.out.println("xToColumn col=" + retInt + " pixel_x=" + pixel_x);
		return retInt;
	}

	public int yToRow(int pixel_y)
	{
		int retInt = pixel_y / sy;
		if(debug)
			System.out.println("yToRow row=" + retInt + " pixel_y=" + pixel_y);
		return retInt;
	}

	/**
	 * Size in cells (columns, rows); getScreenExtent gives the same screen in pixels.
	 */
	public Dimension getScreenSize()
	{
        Dimension dim = new Dimension(ps.GetSizeCols(), ps.GetSizeRows());
        if(debug)
			System.out.println("getScreenSize row=" + ps.GetSizeRows() + " col=" + ps.GetSizeCols());
        return dim;
	}

	public Dimension getScreenExtent()
	{
		Dimension dim =  new Dimension(screenWidth, screenHeight);
        if(debug)
			System.out.println("getScreenExtent width=" + screenWidth + " Height=" + screenHeight);
        return dim;
	}

	public Dimension getDefaultCharSize()
	{
		Dimension dim = new Dimension(defsx, defsy);
        if(debug)
			System.out.println("getDefaultCharSize Sx=" + defsx + " sy=" + defsy);
        return dim;
	}

	public Dimension getCharSize()
	{
		Dimension dim = new Dimension(sx, sy);
        if(debug)
			System.out.println("getCharSize Sx=" + sx + " sy=" + sy);
        return dim;
	}

	/**
	 * Stores the state, applies the current shape, then notifies with event type 1 for on or 2 for
	 * off.
	 */
	public void setGCursor(boolean onOff)
	{
		if(debug)
			System.out.println("setGCursor " + onOff);
		bGraphicsCursor = onOff;
		setGraphicsCursor(onOff, GraphicsCursorShape);
        ECLPSGraphicsEvent Gevent = new ECLPSGraphicsEvent(ps, onOff ? 1 : 2);
        if(graphicslistener != null)
			graphicslistener.graphicsEvent(Gevent);
	}

	public void setGCursorShape(int shape)
	{
		if(debug)
			System.out.println("setGCursorShape " + shape);
		GraphicsCursorShape = shape;
	}

	/**
	 * The replay list is emptied only while recording is active. The listener event (type 4) and
	 * clearing the plane happen only when graphics are present, and the flag stays set if no plane
	 * exists yet.
	 */
	public void clearGraphics()
	{
		if(debug)
			System.out.println("clearGraphics");
		if(!processingGraphicsForColorRemap)
			graphicOrders.removeAllElements();
		if(bHasGraphicsflag == true)
		{
			if(graphicslistener != null)
			{
				ECLPSGraphicsEvent geg = new ECLPSGraphicsEvent(ps,4);
				graphicslistener.graphicsEvent(geg);
			}
			if(gp != null)
			{
				gp.clear();
				bHasGraphicsflag = false;
			}
		}
	}

    public Transform getTransform() 
    {
       if(debug)
			System.out.println("getTransform");
    	return tm; }

    public ImageObserver getImageObserver()
    {
		if(debug)
			System.out.println("getImageObserver");
        return screentext;
    }

    public Component getVisualComponent()
    {
        if(debug)
			System.out.println("getVisualComponent");
        return screentext;
    }

    public ProgramSymbolManager getProgramSymbolManager()
    {
        return psm;
    }

    /**
     * Reads the foreground color array from the ScreenText bean by reflection. On any failure,
     * such as a different component class or a bad index, it falls back to the graphics color with
     * the same index.
     */
    public Color getTextColor(int num)
    {
    	try
    	{		
    		Class scrntextclass = Class.forName("com.ibm.eNetwork.beans.HOD.ScreenText");
			java.lang.reflect.Method mth = scrntextclass.getMethod("getFgColorArray", null);
			colorArray = (Color[])mth.invoke(screentext, null);
        	return colorArray[num];
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		// fall back to graphics colors
    	    return graphicsColor[num];
    	}
    }

    public Color getGraphicsColor(int num)
    {
        return graphicsColor[num];
    }

    /**
     * Clearing must come before the assignment, because clearGraphics acts only while the flag is
     * still true.
     */
    public void setHasGraphics(boolean flag)
    {
		if(debug)
			System.out.println("setHasGraphics " + flag);
    	if(flag == false)
    		clearGraphics();
    	bHasGraphicsflag = flag;
    }

    public GraphicsPlane getGraphicsPlane()
    {
		if(debug)
			System.out.println("getHasGraphicsPlane");
    	return gp;
    }

    /**
     * Synchronized with updateImage, so a caller never sees the bounds while updateImage replaces
     * them.
     */
    public Bounds getUpdateBounds()
    {
		if(debug)
			System.out.println("getUpdateBounds ");
        synchronized(this)
        {
            return bn;
        }
    }

    /**
     * Only logs; no state is stored, so wasLastOSDGotten always answers false.
     */
    public void setLastOSDGotten(boolean flag)
    {
		if(debug)
			System.out.println("setLastOSDGotten " + flag);
    }

    public boolean wasLastOSDGotten()
    {
		if(debug)
			System.out.println("wasLastOSDGotten ");
        return false;
    }

    public boolean isExtendedGraphicsMode()
    {
		if(debug)
			System.out.println("isExtendedGraphicsMode ");
        return false;
    }

    public void setExtendedGraphicsMode(boolean flag)
    {
		if(debug)
			System.out.println("setExtendedGraphicsMode " + flag);
    }

    /**
     * Keeps the color for getLastColorLoaded; the flag is only logged.
     */
    public void setLastColorLoaded(boolean flag, Color cl)
    {
		if(debug)
			System.out.println("setLastColorLoaded " + flag + " color=" + cl);
        this.cl = cl;
    }

    public Color getLastColorLoaded()
    {
		if(debug)
			System.out.println("getLastColorLoaded ");
        return cl;
    }

    /**
     * setReturnPoints through setBlockInput only log their argument and keep no state.
     */
    public void setReturnPoints(boolean flag)
    {
		if(debug)
			System.out.println("setReturnPoints " + flag);
    }

    public void setMousePosition(Point point)
    {
		if(debug)
			System.out.println("setMousePosition " + point);
    }

    public void setRubberBandMode(boolean flag)
    {
		if(debug)
			System.out.println("setRubberBandMode " + flag);
    }

    public void setMoveStretch(MoveStretch ms)
    {
		if(debug)
			System.out.println("setMoveStretch " + ms);
    }

    public void setBlockInput(boolean b)
    {
		if(debug)
			System.out.println("setBlockInput " + b);
    }

    /**
     * True only on Latin-1 code pages when the actual cell differs from the default, e.g. 10x20
     * against 9x16.
     */
    public boolean isScalingGraphics()
    {
    	if(bLatin1)
    	{
    		if((defsx == sx) && (defsy == sy))
    	   		return false;
    	   	else
    		 	return true;
    	}
    	else
    		return false;
    }

    /**
     * Draws one glyph per step at startpos.x + i*sx with the component's font. Non-DBCS sessions
     * are forced to single-byte (lang 1).
     */
    public void drawChars(Graphics g, char str[], int offset, int length, Point startpos, int attr, int lang)
    {
		char outStr[];
		if(debug)
			System.out.println("drawChars offset=" + offset + " length=" + length + " pos=(" + startpos.x + "," + startpos.y + ") lang=" + lang);
        font = screentext.getFont();
        g.setFont(font);
        if(!ps.getCodePage().IsDBCSsession())
    	    lang = 1;
        if(lang == 1)
        {
        	outStr = new char[2];
            for(int i = 0; i < length; i++)
            {
                try
                {
                	// A failed single-byte conversion is drawn as a space.
                	outStr[0] = (char)ps.codepage.sb2uni((short)str[offset + i]);
                }
                catch(Exception e)
                {
                	outStr[0] = ' ';
                }
                g.drawChars(outStr, 0, 1, startpos.x + i * sx , startpos.y);
            }
        } else
        {
        	outStr = new char[2];
            byte dbc[] = new byte[2];
            // lang is the step, so in double-byte mode two bytes form one glyph; a glyph at index
            // i still sits at i*sx, which spans two cells.
            for(int i = 0; i < length; i += lang)
            {
                try
                {
                	dbc[0] = (byte)str[offset + i];
                	dbc[1] = (byte)str[offset + 1 + i];
                	outStr[0] = (char)ps.codepage.db2uni(dbc);
                }
                catch(Exception e)
                {
                	// A failed double-byte conversion becomes the ideographic space U+3000.
                	outStr[0] = '\u3000';
                }
                g.drawChars(outStr, 0, 1, startpos.x + i * sx, startpos.y);
            }
        }	
    }

    /**
     * Output has offset+length slots, and slots before offset stay '\0'. In double-byte mode the
     * converted character fills both cells of each pair, so the result stays column-aligned with
     * the input.
     */
    public char[] convertToUnicode(char s[], int offset, int length, int lang)
    {
        char outStr[];
        if(!ps.getCodePage().IsDBCSsession())
        	lang = 1;
        if(lang == 1)
        {
            outStr = new char[offset + length];
            for(int i = 0; i < length; i++)
                try
                {
                	outStr[offset + i] = (char)ps.codepage.sb2uni((short)s[offset + i]);
                }
                catch(Exception e)
                {
                	outStr[offset + i] = ' ';
                }

        } else
	        { 	
	        	outStr = new char[offset + length];
	            byte dbc[] = new byte[2];
	            for(int i = 0; i < length; i += lang)
	            {
	                try
	                {
	                	dbc[0] = (byte)s[offset + i];
	                	dbc[1] = (byte)s[offset + i+1];
	                	outStr[offset + i] = (char)ps.codepage.db2uni(dbc);
	                	outStr[offset + i + 1] = outStr[offset + i];
	                }
	                catch(Exception e)
	                {
	                	outStr[offset + i] = '\u3000';
	                	outStr[offset + i + 1] = outStr[offset + i];
	                }
	            }
	        }
        return outStr;
    }


    /**
     * Only logs; no repaint is done here.
     */
    public void refresh(int cx, int cy, int w, int h)
    {
		if(debug)
			System.out.println("refresh x=" + cx + " y=" + cy + " width=" + w + " height=" + h);
    }

    public void setVisualComponent(Component cmp)
    {
        screentext = cmp;
		if(debug)
			System.out.println("setVisualComponent " + screentext);
    }

    public void setGraphicColor(Color c[])
    {
        setGraphicColor(c, false);
    }

    /**
     * Copies the first 17 entries, so c must have at least 17. Recorded orders are then replayed
     * with recording off, so the replay does not add them again; recording is switched on
     * afterwards.
     */
    public void setGraphicColor(Color c[], boolean flag)
    {
    	for (int i = 0; i < 17; i++)
    	{
    		graphicsColor[i] = c[i];
    	}
       	processingGraphicsForColorRemap = true;
    	for (int i=0; i < graphicOrders.size(); i++)
		{
    		processGraphicsOrder((ObjectCtrlIntf)graphicOrders.elementAt(i));
		}
    	processingGraphicsForColorRemap = false;
    }

    public void mousePressed(int mx, int my, int mmod)
    {
		if(debug)
			System.out.println("mousePressed Windows coordinate x=" + mx + " y=" + my + " modifier=" + mmod);
    	// Clicks are ignored while the keyboard is locked or the graphics cursor is off.
    	if(ps.isKeyboardLocked())
    		return;
    	if(bGraphicsCursor)
    	{
    		Point pt = new Point(mx, my);
    		Point bb = decoder.getMaxXY();
    		int aidcode = 1;
    		// Modifier 16 gives aid 1, modifiers 4 or 8 give aid 2, and any other value keeps aid
    		// 1.
    		switch(mmod)
    		{
    			default:
    				break;

    			case 16: // '\020'
    				aidcode = 1;
    				break;

    			case 4: // '\004'
    			case 8: // '\b'
    				aidcode = 2;
    				break;
    		}
    		char inData[] = Input.getInput(pt, bb, getTransform(), (char)aidcode, true, false, false);
    		mousePressed(inData);
    	}
    }

	/**
	 * Only one listener is kept; adding another replaces it.
	 */
	public void addGraphicsListener(ECLPSGraphicsListener listener)
	{
		graphicslistener = listener;
	}

	/**
	 * Clears the listener whatever argument is passed.
	 */
	public void removeGraphicsListener(ECLPSGraphicsListener listener)
	{
		graphicslistener=null;
	}
}
