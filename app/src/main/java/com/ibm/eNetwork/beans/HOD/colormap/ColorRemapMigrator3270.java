/*
 * Turns a 3270 session's stored color entries into composed RGB values and writes them back into
 * the same Properties under other keys. mapMappedColor reads the background and seven foreground
 * colors through mappedColor, ORs each foreground with the background and stores the result under
 * one or more target keys. mapSchemeColor instead fills every target key from the black foreground
 * and background entries alone, and mapCancelColor just reruns mapMappedColor. A -1 from
 * mappedColor marks a missing entry and decides which keys get written.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;

import java.awt.Color;
import java.util.Properties;

/**
 * Migrates a 3270 mappedColor group.
 */
public class ColorRemapMigrator3270 extends ColorRemapMigratorImpl {
     public void mapMappedColor(int sessionID, Properties props) {
        // First map all color fields to RGB.

        // Get the background color.  We need it for composition.
	long mappedBg = mappedColor(false, "bgBK", null, props);
	long bckG = mappedBg;

	// Without a stored background the base falls back to black, since OR-ing with -1 would set
	// every bit and wipe out the foreground: any value OR -1 is -1.
	if (bckG == -1)
	    bckG = 
		ColorRemapModel.toRGB(true, 
				      Color.black.getRed(), 
				      Color.black.getGreen(), 
				      Color.black.getBlue());

        String bbl[] = { "fgBL", "fgLB" };
        long bl  = mappedColor( true,  bbl[0], bbl[1], props );
	// A color block writes only when its own color or the background was found; with neither, its
	// target keys keep their earlier values. A stored background alone forces every block to
	// write, using the AWT default for that color.
	if ( bl != -1 || mappedBg != -1) {
	    if (bl == -1)
		bl = ColorRemapModel.toRGB(true, 
					   Color.blue.getRed(), 
					   Color.blue.getGreen(), 
					   Color.blue.getBlue());

	    bl = bl | bckG;		
	    props.put("eBL", Long.toString(bl)); 
	    // oSI gets the composed value, while oEI, oII and oAI below get the foreground without the
	    // background.
	    props.put("oSI", Long.toString(bl)); 
        }
        String bgn[] = { "fgGN", "fgLG" };
        long  gn  = mappedColor( true,  bgn[0], bgn[1], props );
	if ( gn != -1 || mappedBg != -1) {
	    if (gn == -1)
		gn = ColorRemapModel.toRGB(true, 
					   Color.green.getRed(), 
					   Color.green.getGreen(), 
					   Color.green.getBlue());

	    gn = gn | bckG;		

	    props.put("bNU", Long.toString(gn));
	    props.put("eGN", Long.toString(gn));
	    props.put("eDF", Long.toString(gn));
        }

        String bcn[] = { "fgCN", "fgLC" };
        long  cn  = mappedColor( true,  bcn[0], bcn[1], props );
	if ( cn != -1 || mappedBg != -1) {
	    if (cn == -1)
		cn = ColorRemapModel.toRGB(true, 
					   Color.cyan.getRed(), 
					   Color.cyan.getGreen(), 
					   Color.cyan.getBlue());

	    cn = cn | bckG;		
	    props.put("bNP", Long.toString(cn));
	    props.put("eTQ", Long.toString(cn));
        }
        String brd[] = { "fgRD", "fgLR" };
        long  rd  = mappedColor( true,  brd[0], brd[1], props );
	if ( rd != -1 || mappedBg != -1) {
	    if (rd == -1)
		rd = ColorRemapModel.toRGB(true, 
					   Color.red.getRed(), 
					   Color.red.getGreen(), 
					   Color.red.getBlue());

	    long rdBg = rd | bckG;		
	    props.put("bIU", Long.toString(rdBg));
	    props.put("eRD", Long.toString(rdBg));
	    props.put("oEI", Long.toString(rd));
        }
        String bmg[] = { "fgMG", "fgLM" };
        long  mg  = mappedColor( true,  bmg[0], bmg[1], props );
	if ( mg != -1 || mappedBg != -1) {
	    if (mg == -1)
		mg = ColorRemapModel.toRGB(true, 
					   Color.magenta.getRed(), 
					   Color.magenta.getGreen(), 
					   Color.magenta.getBlue());

	    mg = mg | bckG;		
	    props.put("ePK", Long.toString(mg));
        }
        String bwh[] = { "fgWT", "fgHW" };
        long  wh  = mappedColor( true,  bwh[0], bwh[1], props );
	if ( wh != -1 || mappedBg != -1) {
	    if (wh == -1)
		wh = ColorRemapModel.toRGB(true, 
					   Color.white.getRed(), 
					   Color.white.getGreen(), 
					   Color.white.getBlue());

	    long whBg = wh | bckG;		
	    props.put("bIP", Long.toString(whBg));
	    props.put("eWT", Long.toString(whBg));
	    props.put("eDI", Long.toString(whBg));
	    props.put("oII", Long.toString(wh));
        }
        String byw[] = { "fgYW", "fgYW" };
        long  yw  = mappedColor( true,  byw[0], byw[1], props );
	if ( yw != -1 || mappedBg != -1) {
	    if (yw == -1)
		yw = ColorRemapModel.toRGB(true, 
					   Color.yellow.getRed(), 
					   Color.yellow.getGreen(), 
					   Color.yellow.getBlue());

	    props.put("eYW", Long.toString(yw | bckG));
	    props.put("oAI", Long.toString(yw));
        }
        // oOB is written only from a stored background, never from the black fallback.
        if (mappedBg != -1) {
	    props.put("oOB", Long.toString(mappedBg));
        }


    }

    public void mapSchemeColor(int sessionID, Properties props) {
        String bbk[] = { "fgBK", "fgBK" };
        long  bk  = mappedColor( true,  bbk[0], bbk[1], props );

        String obk[] = { "bgBK", "bgBK" };
        long  bg  = mappedColor( false, obk[0], obk[1], props );
        String sbk = Long.toString(bk);
        String sbg = Long.toString(bg);
        // All keys are written whatever was found: a missing fgBK or bgBK gives -1, which turns
        // the OR into -1, so every composed key then holds "-1".
        String gbk = Long.toString(bk | bg);
        
	props.put("bNU", gbk);
	props.put("bIU", gbk);
	props.put("bNP", gbk);
	props.put("bIP", gbk);
	props.put("eBL", gbk);
	props.put("eGN", gbk);
	props.put("ePK", gbk);
	props.put("eRD", gbk);
	props.put("eTQ", gbk);
	props.put("eWT", gbk);
	props.put("eYW", gbk);
	props.put("eDI", gbk);
	props.put("eDF", gbk);
	props.put("oSI", sbk);
	props.put("oII", sbk);
	props.put("oAI", sbk);
	props.put("oEI", sbk);
	props.put("oOB", sbg);
    }

    public void mapCancelColor(int sessionID, Properties props) {
	mapMappedColor(sessionID, props);
    }

    /**
     * Looks up field, then altField, and converts the first value found; returns -1 when neither
     * supplies one. Text that is not numeric makes Integer.parseInt throw NumberFormatException,
     * which reaches the mapping method.
     */
    private long mappedColor(boolean fore, String field, String altField,
			     Properties rcs) {
	String bluFG = (field != null ? (String)rcs.get(field) : null);
	String bluFG2 = (altField != null ? 
			 (String)rcs.get(altField) : null);

	int lastBlu = -1;
	if (bluFG != null)
	    lastBlu = Integer.parseInt(bluFG);
	// The alternate counts only when the primary is absent or itself holds -1, e.g. fgBL missing
	// and fgLB "5" gives 5.
	if (bluFG2 != null && lastBlu == -1)
	    lastBlu = Integer.parseInt(bluFG2);

	long result = -1;

	if (lastBlu == -1)
	    return result;
	else
	    return intToLongRGB(fore, fromRGB(lastBlu));
    }
}
