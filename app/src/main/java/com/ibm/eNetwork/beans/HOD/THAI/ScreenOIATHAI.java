/*
 * Operator information area for Thai sessions that shows a two-character layer indicator, "TH" or
 * blanks, at positions 34 to 35, driven by a single status bit. Every other status change is
 * passed to ScreenOIA.
 */
package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;

// ************************************************************************
//  ABSTRACT
//    ScreenOIA provides visual representations of the operator
//    information area of status indicators normally displayed
//    in the lowest edge of a 3270 terminal screen.
// ************************************************************************
public class ScreenOIATHAI
extends ScreenOIA
{

    // colors of the Thai layer indicator
    private Color fg = ScreenOIA.customBlue;
    private Color bg = Color.black;

// ************************************************************************
public ScreenOIATHAI(Screen screen, String bsName, String cpName)
{this(screen, bsName, cpName, null);}
// ************************************************************************
public ScreenOIATHAI(Screen screen, String bsName, String cpName, ColorRemapModel crm)
{super(screen, bsName, cpName, crm);}

// ************************************************************************
// ************************************************************************
// ************************************************************************
public void init(Screen screen)
{
    super.init(screen);
    // A type of 0 leaves the bit clear, so the indicator starts blank.
    update(0, 0x1000000L, null);
}

public void update(long type, long chg, String name) 
{
    // The AWT tree lock is taken before the object lock on every update, so the lock order stays
    // the same.
    synchronized (this.getTreeLock()) 
    {
	synchronized (this) 
	{
	    // Only a change mask exactly equal to this bit is handled here; for example 0x1000001 goes
	    // to super.update.
	    if (new Long(chg).intValue() == 0x1000000) 
	    {

		//Check ESCD bit only
		if ((type & 0x1000000L) == 0x1000000L)
		    insertString("TH", 34, 35);
		else
		    insertString("  ", 34, 35);

		draw(34, 35, fg, bg);
		
	    } else
		super.update( type, chg, name);
	}
    }
}



}
