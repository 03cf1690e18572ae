/*
 * Performs the same color migration for a 5250 session, writing composed
 * foreground-plus-background values under f-prefixed keys. mapMappedColor handles blue, green,
 * cyan, red, magenta, white and yellow in that order, each block resolving its color through
 * mappedColor and ORing it with the background. mapSchemeColor overwrites all seven f keys and the
 * o keys from fgBK and bgBK, and mapCancelColor reruns mapMappedColor.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;

import java.awt.Color;
import java.util.Properties;

public class ColorRemapMigrator5250 extends ColorRemapMigratorImpl {

    public void mapMappedColor(int sessionID, Properties props) {
	// First map all color fields to RGB.

	// Get the background color.  We need it for composition.
	long mappedBg = mappedColor(false, "bgBK", null, props);
	// bckG is the composition base; mappedBg stays separate because its -1 still has to gate the
	// blocks and the final oOB write.
	long bckG = mappedBg;

	// Black stands in for a missing background, because OR-ing with the -1 sentinel would yield -1
	// for every color.
	if (bckG == -1)
	    bckG = 
		ColorRemapModel.toRGB(true, 
				      Color.black.getRed(), 
				      Color.black.getGreen(), 
				      Color.black.getBlue());

        String bbl[] = { "fgBL", "fgLB" };
        long bl  = mappedColor( true,  bbl[0], bbl[1], props );
	// Writes happen when this color or the background was found, e.g. no fgBL or fgLB but bgBK
	// present stores AWT blue composed with that background.
	if ( bl != -1 || mappedBg != -1) {
	    if (bl == -1)
		bl = ColorRemapModel.toRGB(true, 
					   Color.blue.getRed(), 
					   Color.blue.getGreen(), 
					   Color.blue.getBlue());
	    bl = bl | bckG;
	    props.put("fBL", Long.toString(bl)); 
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

	    props.put("fGN", Long.toString(gn));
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

	    props.put("fTQ", Long.toString(cn));
        }

        String brd[] = { "fgRD", "fgLR" };
        long  rd  = mappedColor( true,  brd[0], brd[1], props );
	if ( rd != -1 || mappedBg != -1) {
	    if (rd == -1)
		rd = ColorRemapModel.toRGB(true, 
					   Color.red.getRed(), 
					   Color.red.getGreen(), 
					   Color.red.getBlue());

	    // fRD gets red composed with the background, while oEI gets red alone; the same split
	    // applies to white and yellow below.
	    props.put("fRD", Long.toString(rd | bckG));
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

	    props.put("fPK", Long.toString(mg));
        }

        String bwh[] = { "fgWT", "fgHW" };
        long  wh  = mappedColor( true,  bwh[0], bwh[1], props );
	if ( wh != -1 || mappedBg != -1) {
	    if (wh == -1)
		wh = ColorRemapModel.toRGB(true, 
					   Color.white.getRed(), 
					   Color.white.getGreen(), 
					   Color.white.getBlue());

	    props.put("fWT", Long.toString(wh | bckG));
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

	    props.put("fYW", Long.toString(yw | bckG));
	    props.put("oAI", Long.toString(yw));
        }
        // oOB receives only a background that was actually stored.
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
        // These keys are always written; a missing fgBK or bgBK makes the OR -1, so the composed
        // keys become "-1".
        String gbk = Long.toString(bk | bg);

	props.put("fGN", gbk);
	props.put("fWT", gbk);
	props.put("fRD", gbk);
	props.put("fTQ", gbk);
	props.put("fYW", gbk);
	props.put("fPK", gbk);
	props.put("fBL", gbk);
	props.put("oSI", sbk);
	props.put("oII", sbk);
	props.put("oAI", sbk);
	props.put("oEI", sbk);
	props.put("oOB", sbg);
    }

    public void mapCancelColor(int sessionID, Properties props) {
	mapMappedColor(sessionID, props);
    }

    private long mappedColor(boolean fore, String field, String altField,
			     Properties rcs) {
	// Same lookup as the 3270 migrator: primary key, then the alternate if the primary is absent
	// or -1, otherwise -1. Non-numeric text throws NumberFormatException.
	String bluFG = (field != null ? (String)rcs.get(field) : null);
	String bluFG2 = (altField != null ? 
			 (String)rcs.get(altField) : null);

	int lastBlu = -1;
	if (bluFG != null)
	    lastBlu = Integer.parseInt(bluFG);
	if (bluFG2 != null && lastBlu == -1)
	    lastBlu = Integer.parseInt(bluFG2);

	long result = -1;

	if (lastBlu == -1)
	    return result;	
	else
	    return intToLongRGB(fore, fromRGB(lastBlu));
    }
}
