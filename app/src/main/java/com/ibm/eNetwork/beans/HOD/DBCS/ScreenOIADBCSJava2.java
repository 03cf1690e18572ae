package com.ibm.eNetwork.beans.HOD.DBCS;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;

import java.awt.Font;
import java.awt.FontMetrics;

// ************************************************************************
//  ABSTRACT
//    ScreenOIA provides visual representations of the operator
//    information area of status indicators normally displayed
//    in the lowest edge of a 3270 terminal screen.
// ************************************************************************
public class ScreenOIADBCSJava2
extends ScreenOIADBCS
{

// ************************************************************************
public ScreenOIADBCSJava2(Screen screen, String bsName, String cpName)
{this(screen, bsName, cpName, null);}
// ************************************************************************
public ScreenOIADBCSJava2(Screen screen, String bsName, String cpName, ColorRemapModel crm)
{super(screen, bsName, cpName, crm);}
        
// ************************************************************************
// Root setFont method should work for SBCS as well as DBCS.
// ************************************************************************
public void setFont(Font f)
{
    // Force a relayout, since cell metrics below may change even when the new font matches the old
    // one.
    resized = true;
    font = f;
    // Drop the cached raster font so it is rebuilt for the new font.
    rf = null;
    FontMetrics fm = getFontMetrics(font);

    if (checkGetModifyHODSctreen())
    {
	// The returned array is read in fixed order: width, height, ascent, descent, leading.
	int[] h = MigrateHODScreen.getModifyHODScreenFonts(font.getSize());
            sx = h[0];
        sy = h[1];
        ascent = h[2];
        descent = h[3];
        leading = h[4];
   }
   else
   {
      // Every character cell gets the width of a 'W'.
      sx = fm.charWidth('W');
      sy = fm.getHeight();
      ascent = fm.getAscent();
      descent = fm.getDescent();
      leading = fm.getLeading();
    }

    // Space below the baseline that each row needs, used when drawing text.
    dy = descent + leading;
    // Called last so the parent sees the cell metrics already set above.
    super.setFont(font);
}

protected boolean checkGetModifyHODSctreen()
{
    return MigrateHODScreen.getModifyHODSctreen();
}
}
