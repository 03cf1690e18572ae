package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.EventObject;

public class ScreenMouseEvent extends EventObject {
	
    private int type = -1;
    private ECLPS ps = null;
	private int comp = TEXT;
	private MouseEvent mouseEvt = null;
    
    public static final short MOUSE_EVENT = 1;
    public static final short MOTION_EVENT = 2;
	public static final short TEXT = 3;
	public static final short OIA = 4;
	public static final short BORDER = 5;

    public ScreenMouseEvent(Object Source, ECLPS p, int type, int component, MouseEvent me) {
		super(Source);
		ps = p;
		this.type = type;
		comp = component;
		mouseEvt = me;
    }
    
    public ECLPS getPS() {
    	return ps;
    }
	
	public int getType() {
		return type;
	}

	public int getComponent() {
		return comp;
	}
    
    /**
     * returns the MouseEvents absolute position
     * Absolute posn is the x,y of the MouseEvent plus the x,y of the component where the event happened
     */
    public java.awt.Point translatePoint() {
	Component com = mouseEvt.getComponent();			
	java.awt.Point p = null;
	// Border coordinates are used as they stand; every other area is offset by the originating
	// component's location in its parent.
	if (comp == BORDER) p = new java.awt.Point(getX(),getY());
	else	p = new java.awt.Point(getX() + com.getLocation().x , getY() + com.getLocation().y);
	return p;
    };

    /**
     * returns the X of the MouseEvent
     */
    public int getX() {
	return mouseEvt.getX();
	};

    /**
     * returns the Y of the MouseEvent
     */
    public int getY() {
	return mouseEvt.getY();
	};
	
	/**
	 * returns the row,col of the cursor
	 */
	public java.awt.Point getRowCol() {
		// The OIA lookup passes y as 0, so only the column counts there; any area other than text
		// or OIA returns the raw pixel point instead of a row and column.
		if (comp == TEXT) {
			if (source instanceof Terminal) 
	    		return ((Terminal)source).getRowCol(mouseEvt.getX(), mouseEvt.getY());
	    	else return ((Screen)source).getRowCol(mouseEvt.getX(), mouseEvt.getY());			
		}
		else if (comp == OIA) {
			if (source instanceof Terminal) 
				return ((Terminal)source).getRowCol(mouseEvt.getX(), 0);
			else return ((Screen)source).getRowCol(mouseEvt.getX(), 0);			
		}
		else return new java.awt.Point(getX(), getY());
	}
	
	/**
	 * returns the row of the cursor
	 */
	public int getRow() {
		return getRowCol().y;
	}
	
	/**
	 * returns the col of the cursor
	 */
	public int getCol() {
		// The column is the x of the point and the row its y.
		return getRowCol().x;
	}
	
	/**
	 * returns the MouseEvent
	 */
	public MouseEvent getMouseEvent() {
		return mouseEvt;
	}
			
    /**
     * returns the number of mouse clicks
     */
    	
    public int getClickCount() {
	return mouseEvt.getClickCount();
	};
    
}
