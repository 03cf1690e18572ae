/*
 * Performs the color migration for a VT session, where one foreground often fans out to many
 * vtb-prefixed keys plus one a-prefixed key. mapMappedColor resolves the background first, then
 * blue, green, cyan, red, magenta, white and yellow through mappedColor. It ORs each color with
 * the background and writes only when that color or a background was stored. mapSchemeColor sets
 * every vtb and a key from fgBK and bgBK, including aBK, which mapMappedColor never writes;
 * mapCancelColor reruns mapMappedColor.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;

import java.awt.Color;
import java.util.Properties;

/**
 * Migrates a VT mappedColor group.
 */
public class ColorRemapMigratorVT extends ColorRemapMigratorImpl {
    public void mapMappedColor(int sessionID, Properties props) {
	// First map all color fields to RGB.

	// Get the background color.  We need it for composition.
	long mappedBg = mappedColor(false, "bgBK", null, props);
	// mappedBg keeps the raw lookup, -1 when bgBK is absent, because both the block conditions and
	// the oOB write at the end test it.
	long bckG = mappedBg;

	// Black is the fallback base, since OR with the -1 sentinel would turn every composed color
	// into -1.
	if (bckG == -1)
	    bckG = 
		ColorRemapModel.toRGB(true, 
				      Color.black.getRed(), 
				      Color.black.getGreen(), 
				      Color.black.getBlue());

        String bbl[] = { "fgBL", "fgLB" };
        long bl  = mappedColor( true,  bbl[0], bbl[1], props );
	// Runs when blue or the background was found; if only the background was, AWT blue is used, so
	// a stored background alone rewrites every color key below.
	if ( bl != -1 || mappedBg != -1) {
	    if (bl == -1)
		bl = ColorRemapModel.toRGB(true, 
					   Color.blue.getRed(), 
					   Color.blue.getGreen(), 
					   Color.blue.getBlue());
	    bl = bl | bckG;
	    props.put("aBL", Long.toString(bl)); 

	    // oSI takes the composed blue, unlike oEI, oII and oAI, which take the bare foreground.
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

	    // All green-derived keys share the same composed value gn.
	    props.put("vtbNU", Long.toString(gn));
	    props.put("vtbRE", Long.toString(gn));
	    props.put("vtbUL", Long.toString(gn));
	    props.put("vtbULRE", Long.toString(gn));
	    props.put("vtbULRE", Long.toString(gn));
	    props.put("aGN", Long.toString(gn));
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

	    props.put("vtbBK", Long.toString(cn));
	    props.put("vtbBKRE", Long.toString(cn));
	    props.put("vtbULBK", Long.toString(cn));
	    props.put("vtbULBKRE", Long.toString(cn));
	    props.put("aTQ", Long.toString(cn));
	}
        String brd[] = { "fgRD", "fgLR" };
        long  rd  = mappedColor( true,  brd[0], brd[1], props );
	if ( rd != -1 || mappedBg != -1) {
	    if (rd == -1)
		rd = ColorRemapModel.toRGB(true, 
					   Color.red.getRed(), 
					   Color.red.getGreen(), 
					   Color.red.getBlue());

	    // rdBg holds the composed value so rd stays bare for oEI below.
	    long rdBg = rd | bckG;

	    props.put("vtbBD", Long.toString(rdBg));
	    props.put("vtbBDRE", Long.toString(rdBg));
	    props.put("vtbBDUL", Long.toString(rdBg));
	    props.put("vtbBDULRE", Long.toString(rdBg));
	    props.put("aRD", Long.toString(rdBg));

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

	    props.put("aPK", Long.toString(mg));
	}
        String bwh[] = { "fgWT", "fgHW" };
        long  wh  = mappedColor( true,  bwh[0], bwh[1], props );
	if ( wh != -1 || mappedBg != -1) {
	    if (wh == -1)
		wh = ColorRemapModel.toRGB(true, 
					   Color.white.getRed(), 
					   Color.white.getGreen(), 
					   Color.white.getBlue());
	    // whBg mirrors rdBg: the composed value goes to the vtb keys and aWT, and the bare value
	    // goes to oII.
	    long whBg = wh | bckG;

	    props.put("vtbBDBK", Long.toString(whBg));
	    props.put("vtbBDBKRE", Long.toString(whBg));
	    props.put("vtbBDULBK", Long.toString(whBg));
	    props.put("vtbBDULBKRE", Long.toString(whBg));
	    props.put("aWT", Long.toString(whBg));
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

	    props.put("aYW", Long.toString(yw | bckG));
	    props.put("oAI", Long.toString(yw));
	}
        // oOB is set only from a stored background, not from the black fallback.
        if (mappedBg != -1) {
	    props.put("oOB", Long.toString(mappedBg));
        }
    }

    public void mapSchemeColor(int sessionID, Properties props) {
        String bbk[] = { "fgBK", "fgBK" };
        long  bk  = mappedColor( true,  bbk[0], bbk[1], props );

        String obk[] = { "bgBK", "bgBK" };
        long  bg  = mappedColor( false,  obk[0], obk[1], props );
        String sbk = Long.toString(bk);
        String sbg = Long.toString(bg);
        // Every key below is written regardless of input; if fgBK or bgBK is missing, its -1 makes
        // gbk "-1", and sbk or sbg also read "-1" for the missing side.
        String gbk = Long.toString(bk | bg);

	props.put("vtbNU", gbk);
	props.put("vtbRE", gbk);
	props.put("vtbBK", gbk);
	props.put("vtbBKRE", gbk);
	props.put("vtbUL", gbk);
	props.put("vtbULRE", gbk);
	props.put("vtbULBK", gbk);
	props.put("vtbULBKRE", gbk);
	props.put("vtbBD", gbk);
	props.put("vtbBDRE", gbk);
	props.put("vtbBDBK", gbk);
	props.put("vtbBDBKRE", gbk);
	props.put("vtbBDUL", gbk);
	props.put("vtbBDULRE", gbk);
	props.put("vtbBDULBK", gbk);
	props.put("vtbBDULBKRE", gbk);
	props.put("aBK", gbk);
	props.put("aBL", gbk);
	props.put("aGN", gbk);
	props.put("aPK", gbk);
	props.put("aRD", gbk);
	props.put("aTQ", gbk);
	props.put("aWT", gbk);
	props.put("aYW", gbk);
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
     * Same lookup order as the other terminal types; a missing value yields
     * -1.
     */
    private long mappedColor(boolean fore, String field, String altField,
			     Properties rcs) {
	String bluFG = (field != null ? (String)rcs.get(field) : null);
	String bluFG2 = (altField != null ? 
			 (String)rcs.get(altField) : null);

	int lastBlu = -1;
	if (bluFG != null)
	    lastBlu = Integer.parseInt(bluFG);
	if (bluFG2 != null && lastBlu == -1)
	    lastBlu = Integer.parseInt(bluFG2);

	// Absent entries return -1 so mapMappedColor's -1 checks see a missing value.
	// Missing colors then compose from the AWT defaults.
	long result = -1;

	if (lastBlu == -1)
	    return result;
	else
	    return intToLongRGB(fore, fromRGB(lastBlu));
    }
}
