package com.ibm.webrunner.widget.event;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.InputEvent;

/**
 * Listbox event definition.
 */
public class ListboxEvent extends AWTEvent
{
	/**
	 * The value 2000 equals the SELECTED ID in CaptionBarEvent; listeners must check the event
	 * class before the ID.
	 */
	public static final int SELECTED = 2000;
	public static final int DESELECTED = 2001;
	/**
	 * Passed as column when the event cannot be tied to a single column.
	 */
	public static final int UNKNOWN_COLUMN = -1;
	
	private long fTime;
	private int fRow;
	private int fColumn;
	private int fModifiers;
	private int fClickCount;
	/**
	 * Coordinates stay -1 unless the eight-argument constructor supplies them, which marks the
	 * location as unavailable.
	 */
	private int fX = -1;
	private int fY = -1;
	
	/**
	 * Constructor
	 * @param source the originator of the event
	 * @param type the type of event generated
	 * @param row the row where the event was generated
	 * @param column the column where the event was generated or UNKNOWN_COLUMN
	 * @param clicks the number of mouse clicks on this event
	 * @param modifiers the event modifiers
	 */
	public ListboxEvent(Component source, int type, int row, int column, int clicks, int modifiers)
	{
		super(source, type);
		// The timestamp is taken when the event is built, not when the input occurred, so a
		// delayed dispatch shifts it.
		fTime = System.currentTimeMillis();
		fRow = row;
		fColumn = column ;
		fModifiers = modifiers;
		fClickCount = clicks ;
	}
	
	/**
	 * Constructor
	 * @param source the originator of the event
	 * @param type the type of event generated
	 * @param row the row where the event was generated
	 * @param column the column where the event was generated or UNKNOWN_COLUMN
	 * @param clicks the number of mouse clicks on this event
	 * @param modifiers the event modifiers
	 * @param x the x position at which the event occurred
	 * @param y the y position at which the event occurred
	 */
	public ListboxEvent(Component source, int type, int row, int column, int clicks, int modifiers, int x, int y)
	{
		// Delegates first so the time and other fields are set, then overwrites the -1 defaults
		// with the given position.
		this(source, type, row, column, clicks, modifiers);
		fX = x ;
		fY = y ;
	}

	/**
	 * Return the time when this event occurred, in ms since 1970.
	 * @return time when this event occurred, in ms since 1970.
	 */
	public long getTime()
	{
		// Same value as getWhen; both read the time captured in the constructor.
		return getWhen();
	}

	/**
	 * Returns the time stamp when this event occurred.  The time is the number of milliseconds since January 1970,
	 * stored in a long.
	 * @return the timestamp for this event
	 */
	public long getWhen()
	{
		return fTime;
	}


	/**
	 * @return Returns the row where the event originated.
	 */
	public int getRow()
	{
		return fRow;
	}

	/**
	 * @return Returns the column number where the event occurred.
	 */
	public int getColumn()
	{
		return fColumn;
	}

	/**
	 * Returns the modifiers for this event.
	 * Each bit in the integer corresponds to a modifier.
	 * @return the modifiers for this event.  if no meta keys were pressed, the modifier
	 * will be 0.
	 * 
	   1 Shift key. 
	   2 Ctrl key. 
	   4 Meta key. 
	   8 ALT key. 
     *
	 */
	public int getModifiers()
	{
		return fModifiers;
	}

	public boolean isAltDown()
	{
		// Uses the AWT mask constants (Shift 1, Ctrl 2, Meta 4, Alt 8), so a modifier value of 10
		// reports both Ctrl and Alt as down.
		return (fModifiers & InputEvent.ALT_MASK) != 0;
	}

	/**
	 * @return <code>true</code> if the control key is pressed
	 */
	public boolean isControlDown()
	{
		return(fModifiers & InputEvent.CTRL_MASK) != 0;
	}

	/**
	 * @return <code>true</code> if the meta key is pressed
	 */
	public boolean isMetaDown()
	{
		return(fModifiers & InputEvent.META_MASK) != 0;
	}

	/**
	 * @return <code>true</code> if the shift key is pressed
	 */
	public boolean isShiftDown()
	{
		return (fModifiers & InputEvent.SHIFT_MASK) != 0;
	}

	/**
	 * Returns the number of clicks for this event.
	 * A value of 1 indicates a single click, 2 is a double click, etc.
	 *
	 * @return the number of click events for this event.
	 */
	public int getClickCount()
	{
		return fClickCount;
	}
	
	/**
	 * Return the x pixel location of this event.
	 * @return x pixel location of this event.  If the x location is not available, -1.
	 */
	public int getX()
	{
		return fX;
	}

	/**
	 * Return the y pixel location of this event.
	 * @return y pixel location of this event.  If the y location is not available, -1.
	 */
	public int getY()
	{
		return fY;
	}
	
    public String toString() 
	{
        StringBuffer result = new StringBuffer(getClass().getName());
        result.append("[");
        
        result.append("type=");
		
        switch (getID()) {
            case SELECTED:
                result.append("SELECTED");
                break;
            case DESELECTED:
                result.append("DESELECTED");
                break;
            default:
                result.append("unknown");
        }
		
        result.append(",row=" + fRow);
		result.append(",col=" + fColumn);
        result.append(",clicks=" + fClickCount);
		// Unlike CaptionBarEvent, this output always includes time and the x and y coordinates,
		// which show -1 when no location was given, and it never includes the modifiers.
		result.append(",time=" + fTime);
		result.append(",x=" + fX);
		result.append(",y=" + fY);

        result.append("]");

        return result.toString();
    }

}
