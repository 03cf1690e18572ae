/*
 * Renders a VT-style terminal screen on top of ScreenText. It maps pixel positions to cells,
 * honouring double-width rows, and draws double-width and double-height lines by scaling an
 * off-screen image. It also sends characters the raster font rfvt can show to that font.
 * HODDrawChars splits each string into runs with mapUnicodeValuesToVTFontFileIndex, which rewrites
 * supported characters in place to font indexes and reports the length of each same-kind run;
 * supported runs go to rfvt and the rest to the superclass. setCurrentFont rebuilds rfvt when
 * PkgCapability.hasSupport(18) holds, and later drawing reads it. Line attributes sit in the high
 * byte of ps.ExfieldPlane entries, and colours come from nibbles of the attribute.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseEvent;

/**
 * Fields such as rfvt, sx, sy, ps, rasterFont and colorRemapModel are not declared here and are
 * used as inherited; the only state this class adds is bMousePressed.
 */
public class ScreenTextVT extends ScreenText {

	/**
	 * Set by mousePressed and cleared by every mouseReleased; it decides whether a release reaches
	 * the superclass.
	 */
	private boolean bMousePressed = false;

	/**
	 * The constructors only pass their arguments through to ScreenText; bMousePressed needs no
	 * setup beyond its initializer.
	 */
	public ScreenTextVT(Screen screen, Component screenGraphics, int transparent, int useArray)
	{
		super(screen, screenGraphics, transparent, useArray);
	}

	public ScreenTextVT(Screen screen, Component screenGraphics, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel)
	{
		super(screen, screenGraphics, colorRemapModel, blinkRemapModel);
	}

	public ScreenTextVT(Screen screen, Component screenGraphics)
	{
		super(screen, screenGraphics);
	}

	/**
	 * Converts pixel coordinates to a 1-based Point of (column, row). Example with sx = 8 and sy =
	 * 16: x = 40, y = 35 gives row 35/16+1 = 3 and column 40/8+1 = 6. If row 3 is double width the
	 * column is (40/8)/2+1 = 3, because each cell there spans two character widths.
	 */
	protected Point getRowCol(int x, int y) {

		int row = (y / sy) + 1;
		int col;

		// Only column 1 of the row is tested, so a row's line attribute is taken from its first
		// cell.
		if(isLineAttribute(1, row)){
			col = (x / sx)/2 + 1;
		}
		else{
			col = (x / sx) + 1;
		}

		return new Point (col, row);
	}
	
	/**
	 * Draws characters for a row with line attribute type. Type 0x01 doubles width only, 0x02
	 * doubles width and height and shows the top half, and 0x04 does the same but shows the bottom
	 * half; any other type draws at normal size. The text is drawn at normal size into an
	 * off-screen image sized for length + 1 characters from offset, then scaled and clipped to one
	 * cell height at (x, y - ascent).
	 */
	protected void renderLineAttributechars(Graphics g, char[] rasters, int offset, int length, int x, int y, Color fgColor, Color bgColor, boolean invisible, int horizontal_size,int  vertical_size, int sy, boolean useLineAttr, char type) {		
		int 	sizeX=1, sizeY=1;
		boolean horizontalLine=false;
		int xoffset = 0;
		int length1 = length + 1;
		
		// 0x04 sets xoffset and falls through into 0x02, so both get double width and double
		// height.
		switch(type){
			case 0x01:
				horizontalLine=true; sizeX=2; break;
			case 0x04:
				xoffset=1;
			case 0x02:
				horizontalLine=true; sizeX=2; sizeY=2; break;
			default:
				break;
		}

		Font currentFont;
		int w,h;
		int ascent, descent, leading;
		
		// Metrics come from the raster font only when it is enabled and rfvt exists; otherwise
		// they come from the Graphics' current font.
		if (this.rasterFont == true && rfvt != null ){
			currentFont = new Font(this.font_name, this.font_style, this.font_size);
			w = rfvt.getWidth() * length1;
			h = rfvt.getHeight();
			ascent = rfvt.getAscent();
			descent = rfvt.getDescent();
			leading = rfvt.getLeading();
		}
		else{
			FontMetrics fm=g.getFontMetrics();
			w = fm.charsWidth(rasters, offset, length1);
			h=fm.getHeight();
			ascent=fm.getAscent();
			descent=fm.getDescent();
			leading=fm.getLeading();
			currentFont = g.getFont();
		}
		// The background is filled before drawing, so the image is opaque where no glyph pixels
		// land.
		Image offImage = this.createImage(w, h);
		Graphics offGraphics = offImage.getGraphics();
		offGraphics.setFont(currentFont);
		offGraphics.setColor(bgColor);	
		offGraphics.fillRect(0, 0, w, h);				
		offGraphics.setColor(fgColor);	

		// draw into an off-screen image, then scale it to double width/height
		HODDrawChars(offGraphics, rasters, offset, length1,  0, ascent, fgColor, bgColor, invisible, horizontal_size, vertical_size, sy, useLineAttr, false, horizontalLine);

		// horizontalLine is passed as HALFSIZE in the call above. On the raster-font path each
		// character is therefore laid at half pitch, and this 2x horizontal scale brings it back
		// to full pitch.
		Image scaledOffImage = offImage.getScaledInstance(offImage.getWidth(null)*sizeX, offImage.getHeight(null)*sizeY, Image.SCALE_FAST);
		
		// The clip is one unscaled cell high, so only half of a double-height image shows. Example
		// with ascent = 12, h = 16, y = 100: the clip spans 88 to 104. Type 0x02 draws the
		// 32-pixel image from 88, showing its top half; type 0x04 draws from 100 - 28 = 72,
		// showing its bottom half.
		Shape clip = g.getClip();
		g.setClip( x, y-ascent, scaledOffImage.getWidth(null),  h );
		if(xoffset!=0)
			g.drawImage(scaledOffImage, x, y-(ascent+h), null);  
		else 
			g.drawImage(scaledOffImage, x, y-ascent, null);  
		
		// Restores the caller's clip so later drawing on g is not limited to this run.
		g.setClip(clip);
		offGraphics.dispose();		
	}
	
	/**
	 * True when the entry at loc has a non-zero high byte, where line attributes are kept. A loc
	 * at or past ps.Size gives false. Callers must pass loc >= 0, as the other overload checks.
	 */
	protected boolean isLineAttribute(char[] exfield, int loc) {

		if((loc) >= ps.Size)
			return false;
		else {
			if((exfield[loc]) >> 8 != 0)
				return true;
		}
		return false;
	}
	
	/**
	 * Turns a 1-based column and row into an ExfieldPlane index; with 80 columns, row 3 column 1
	 * gives loc 160. A null ps or a negative loc yields false.
	 */
	protected boolean isLineAttribute(int col, int row) {

		boolean isLineAttr = false;
		int loc = ((row - 1) * numberOfColumns) + (col - 1);
		
		if(ps!= null && loc >= 0){
			isLineAttr = isLineAttribute(ps.ExfieldPlane, loc);
		}			
		return isLineAttr;
	}

	/**
	 * Returns the same high byte isLineAttribute tests against zero; loc is not bounds-checked, so
	 * callers keep it below ps.Size.
	 */
	protected char getLineAttribute(char[] exfield, int loc) {
		return (char)(exfield[loc] >> 8);
	}


    /**
     * Cursor visibility is refreshed from ps before the superclass redraws, while holding the tree
     * lock and then this object's lock.
     */
    protected void updateScreen(PSEvent psEvent)
    {
    	synchronized(getTreeLock()) {
    	    synchronized(this) {
    	    	setCursorVisible(ps.getShowCursor());
    	    	super.updateScreen(psEvent);    	    	
    	    }
    	}
    }
	/**
	 * Takes the tree lock first and this object second, the same order as updateScreen, so the two
	 * nest consistently.
	 */
	void setHideUnprotectedURLsMode(boolean bHide)
	{
		synchronized( getTreeLock() )
		{
			synchronized( this )
			{
				noUnProtected = false;
			}
		}
	}

	/**
	 * The press is recorded only after the superclass has handled it.
	 */
	public void mousePressed(MouseEvent evt)
	{
		super.mousePressed(evt);
		bMousePressed = true;
	}

	/**
	 * A release is forwarded only when this component recorded the matching press, and a release
	 * with no recorded press is dropped. The flag is cleared either way.
	 */
	public void mouseReleased(MouseEvent evt)
	{
		if(bMousePressed)
			super.mouseReleased(evt);

		bMousePressed = false;
	}

	/**
	 * Only the low nibble of attr is used. Example: attr 0x25 gives index 5, read from
	 * fgColorMapArray when 5 is in the ANSI range. Indexes outside the range go to the superclass
	 * as the nibble, not as the full attr.
	 */
	protected final Color extractFgColor(char attr)
	{
		char colorIndex = (char) (attr & 0xf);	

		if( isAnsiColorIndex(colorIndex) )
		{
			return colorRemapModel.fgColorMapArray[colorIndex];
		}

		return super.extractFgColor(colorIndex);
	}

	/**
	 * The background index is bits 4 to 7 of attr; attr 0x52 gives index 5, read from
	 * bgColorMapArray when in range. Otherwise, if attr as a whole is outside the range,
	 * bgColorMapArray is indexed by the full attr, so 0x02 reads entry 2. If attr itself is in the
	 * range, the superclass colour for index 0 is returned.
	 */
	protected Color extractBgColor(char attr)
    {
		char colorIndex = (char) ((attr & 0xf0) >> 4);

		if( isAnsiColorIndex(colorIndex) )
		{
			return colorRemapModel.bgColorMapArray[colorIndex];
		}
		
		if(!isAnsiColorIndex(attr))
		{
			return colorRemapModel.bgColorMapArray[attr];						
		}
		
		return super.extractBgColor((char) 0);
    }

    /**
     * The range is inclusive, from 4 up to ColorRemapModelVT.ANSI_COLOR_MAP_STOP_LOCATION; indexes
     * 0 to 3 are never treated as ANSI here.
     */
    private boolean isAnsiColorIndex(char colorIndex)
    {
		return (colorIndex >= 4) && (colorIndex <= ColorRemapModelVT.ANSI_COLOR_MAP_STOP_LOCATION);
    }
    
    /**
     * Sets the current font
     * @param font_name 		the font name
     * @param font_style 		the font style
     * @param font_size 		the point size 
     * @param f					a font
     */
    protected void setCurrentFont(String font_name, int font_style, int font_size, Font f)
    {
    	super.setCurrentFont(font_name, font_style, font_size, f);
	
		// Without this capability rfvt is left as it was before the font change.
		if (PkgCapability.hasSupport(18)) {
			// The index is computed from sx and sy as they stand after super.setCurrentFont
			// returns, and the tables are read at position index*2.
			int index = getRasterFontindex(this.sx, this.sy);
			// The previous raster font is disposed before it is replaced.
			if(rfvt != null)
				rfvt.dispose();
			this.rfvt = RasterFont.createRasterFont("IBMVT", RasterfontWidths[index*2], RasterfontHeights[index*2], this.codePageString, this); 
		}		
    }

	/**
	 * Delegates with HALFSIZE false, so the character pitch stays horizontal_size.
	 */
	public void HODDrawChars(Graphics g, char[] rasters, int offset, int length,
			 int x, int y, Color fgColor, Color bgColor, boolean invisible, int horizontal_size,  int vertical_size, int sy, boolean useLineAttr, boolean dspByUnderline) {
		HODDrawChars(g, rasters, offset, length,
				 x, y, fgColor, bgColor, invisible, horizontal_size, vertical_size, sy, useLineAttr, dspByUnderline, false);
		
	}
	
	/**
	 * With rasterFont on, this draws the string in runs. Each mapping call returns the length of
	 * the next run sharing the support state in bValid, and rewrites supported characters in
	 * rasters itself, so the caller's array is changed. Supported runs go to rfvt with 3D and
	 * hotspot styling, and other runs go to the superclass; x advances by newlen * horizontal_size
	 * per run.
	 */
	public void HODDrawChars(Graphics g, char[] rasters, int offset, int length,
							 int x, int y, Color fgColor, Color bgColor, boolean invisible, int horizontal_size,  int vertical_size, int sy, boolean useLineAttr, boolean dspByUnderline, boolean HALFSIZE) {
		// The one-element arrays let the mapping method hand back two flags. bValid starts false
		// and carries over from one run to the next.
		boolean[] bValid = new boolean[1];
		bValid[0] = false;
		boolean[] bChanged = new boolean[1];
		bChanged[0] = false;
		char[] drawTempChars = rasters;
		boolean rasterDraw = false;
		if (rasterFont == true) {
			// Half pitch suits renderLineAttributechars, which scales its image to double width
			// afterwards. Example: horizontal_size 10 becomes 5, so a 3-character run advances x
			// by 15, which becomes 30 after scaling.
			if (HALFSIZE) {
				horizontal_size = horizontal_size/2;
			}
			// draw in runs: characters of the VT raster font and all others separately
			while (!rasterDraw) {
				int newlen=this.mapUnicodeValuesToVTFontFileIndex(drawTempChars, offset, length, bValid, bChanged);
				// This holds exactly when the run began with bValid true: either the whole rest
				// was supported (valid, unchanged), or a supported run ended at an unsupported
				// character (invalid, changed). Otherwise the run holds characters rfvt does not
				// map.
				if((((bValid[0] == true)&& (bChanged[0] == false))
				|| ((bValid[0] == false)&&(bChanged[0] == true))) && rfvt != null){

					// rasterFontVT is true while this run and its 3D and hotspot passes are drawn,
					// and is reset afterwards.
					rasterFontVT = true;
					this.rfvt.drawChars(drawTempChars, offset, newlen, x, y-sy, bgColor, fgColor, invisible, g);
					if ((this.Style3DRaised) || (this.Style3DLowered)) {
    					try {
    						// A Throwable here ends the whole call, so later runs of this string
    						// are not drawn.
    						process3D(g, drawTempChars, offset, newlen, x, y, fgColor, bgColor, invisible, horizontal_size, vertical_size, sy, useLineAttr, dspByUnderline);
    					}
    					catch (Throwable e) {
    						e.printStackTrace();
    						return;
    					}
					}
					if ((this.styleHotspotRaised) || (this.styleHotspotLowered)) {
    					try {
    						processHotspot(g, drawTempChars, offset, newlen, x, y, fgColor, bgColor, invisible, horizontal_size, vertical_size, sy, useLineAttr, dspByUnderline);
    					}
    					catch (Throwable e) {
    						e.printStackTrace();
    						return;
    					}
    				}
					rasterFontVT = false;
				}
				else{
					// A zero-length run reaches here when the first character differs from the
					// carried state. x and offset do not move, but bValid now holds the new state,
					// so the next pass starts the other kind of run.
					super.HODDrawChars(g, drawTempChars, offset, newlen,
							 x, y, fgColor, bgColor, invisible, horizontal_size, vertical_size, sy, useLineAttr, dspByUnderline);
				}
				x += newlen*horizontal_size;
				offset += newlen;
				length -= newlen;
				// Cleared so the next scan can proceed; bValid is kept as that scan's starting
				// state.
				bChanged[0] = false;
				// The loop ends once every character has been assigned to a run.
				if(length == 0){
					rasterDraw = true;
				}
			}
		}
		else 
			super.HODDrawChars(g, rasters, offset, length,
					 x, y, fgColor, bgColor, invisible, horizontal_size, vertical_size, sy, useLineAttr, dspByUnderline);
	}

	/**
	 * Scans from offset while each character's support state equals the state bValid held on
	 * entry, and rewrites supported characters in temp to font indexes. It returns the count of
	 * such characters. Example with bValid false over A, B and then a listed code point: A and B
	 * stay unchanged, the third flips bValid to true and sets bChanged, and the result is 2.
	 */
	private int mapUnicodeValuesToVTFontFileIndex(char [] temp, int offset, int length1, boolean [] bValid, boolean [] bChanged) {

		// Fixed for the whole scan: every character is compared with the state at entry, not with
		// its neighbour.
		boolean bOldValue = bValid[0];
		int numOfExtra = 0;
		int position;
		// Stored only after a case has set it, so this starting value is never written into temp.
		char availableChar=(char)42;
		
		// If the range runs past the array, nothing is mapped and the full length is returned with
		// the flags untouched. The caller then draws the rest as one run of the carried state.
		if ((offset+length1)>temp.length)
			return length1;

		int i;
		// The scan stops right after the first character whose state differs, because bChanged is
		// then true; by then i is one past that character.
		for (i=offset; ((i<(offset+length1))&&(!bChanged[0])); i++) {
			// Characters available in the IBMVT raster font are mapped to their font index
			// and marked valid; the run ends where validity changes.

			position = (int)temp[i];


			// Each listed code point sets the font index and marks the character supported; the
			// table is fixed.
			switch (position) {
			case 0x0192:
				availableChar = (char) 227;
				bValid[0] =true;
				break;
			case 0x01B3:
				availableChar = (char) 122;
				bValid[0] =true;
				break;
			case 0x0393:
				availableChar = (char) 64;
				bValid[0] =true;
				break;
			case 0x0398:
				availableChar = (char) 66;
				bValid[0] =true;
				break;
			case 0x039A:
				availableChar = (char) 100;
				bValid[0] =true;
				break;
			case 0x039B:
				availableChar = (char) 67;
				bValid[0] =true;
				break;
			case 0x039E:
				availableChar = (char) 74;
				bValid[0] =true;
				break;
			case 0x03A0:
				availableChar = (char) 71;
				bValid[0] =true;
				break;
			case 0x03A3:
				availableChar = (char) 202;
				bValid[0] =true;
				break;
			case 0x03A6:
				availableChar = (char) 63;
				bValid[0] =true;
				break;
			case 0x03A8:
				availableChar = (char) 72;
				bValid[0] =true;
				break;
			case 0x03A9:
				availableChar = (char) 207;
				bValid[0] =true;
				break;
			case 0x03B1:
				availableChar = (char) 194;
				bValid[0] =true;
				break;
			case 0x03B2:
				availableChar = (char) 81;
				bValid[0] =true;
				break;
			case 0x03B3:
				availableChar = (char) 83;
				bValid[0] =true;
				break;
			case 0x03B4:
				availableChar = (char) 208;
				bValid[0] =true;
				break;
			case 0x03B5:
				availableChar = (char) 212;
				bValid[0] =true;
				break;
			case 0x03B6:
				availableChar = (char) 96;
				bValid[0] =true;
				break;
			case 0x03B7:
				availableChar = (char) 84;
				bValid[0] =true;
				break;
			case 0x03B8:
				availableChar = (char) 86;
				bValid[0] =true;
				break;
			case 0x03B9:
				availableChar = (char) 85;
				bValid[0] =true;
				break;
			case 0x03BA:
				availableChar = (char) 87;
				bValid[0] =true;
				break;
			case 0x03BB:
				availableChar = (char) 88;
				bValid[0] =true;
				break;
			case 0x03BD:
				availableChar = (char) 89;
				bValid[0] =true;
				break;
			case 0x03BE:
				availableChar = (char) 94;
				bValid[0] =true;
				break;
			case 0x03C0:
				availableChar = (char) 201;
				bValid[0] =true;
				break;
			case 0x03C1:
				availableChar = (char) 92;
				bValid[0] =true;
				break;
			case 0x03C3:
				availableChar = (char) 203;
				bValid[0] =true;
				break;
			case 0x03C4:
				availableChar = (char) 204;
				bValid[0] =true;
				break;
			case 0x03C5:
				availableChar = (char) 95;
				bValid[0] =true;
				break;
			case 0x03C6:
				availableChar = (char) 101;
				bValid[0] =true;
				break;
			case 0x03C7:
				availableChar = (char) 82;
				bValid[0] =true;
				break;
			case 0x03C8:
				availableChar = (char) 91;
				bValid[0] =true;
				break;
			case 0x03C9:
				availableChar = (char) 93;
				bValid[0] =true;
				break;
			case 0x0424:
				availableChar = (char) 211;
				bValid[0] =true;
				break;
			case 0x0442:
				availableChar = (char) 103;
				bValid[0] =true;
				break;
			case 0x207F:
				availableChar = (char) 102;
				bValid[0] =true;
				break;
			case 0x20A7:
				availableChar = (char) 254;
				bValid[0] =true;
				break;
			case 0x2161:
				availableChar = (char) 70;
				bValid[0] =true;
				break;
			case 0x2191:
				availableChar = (char) 97;
				bValid[0] =true;
				break;
			case 0x2193:
				availableChar = (char) 98;
				bValid[0] =true;
				break;
			case 0x21D2:
				availableChar = (char) 69;
				bValid[0] =true;
				break;
			case 0x21D4:
				availableChar = (char) 68;
				bValid[0] =true;
				break;
			case 0x2202:
				availableChar = (char) 90;
				bValid[0] =true;
				break;
			case 0x2206:
				availableChar = (char) 61;
				bValid[0] =true;
				break;
			case 0x2207:
				availableChar = (char) 62;
				bValid[0] =true;
				break;
			case 0x2215:
				availableChar = (char) 120;
				bValid[0] =true;
				break;
			case 0x2216:
				availableChar = (char) 119;
				bValid[0] =true;
				break;
			case 0x2218:
				availableChar = (char) 222;
				bValid[0] =true;
				break;
			case 0x221A:
				availableChar = (char) 73;
				bValid[0] =true;
				break;
			case 0x221D:
				availableChar = (char) 60;
				bValid[0] =true;
				break;
			case 0x221E:
				availableChar = (char) 210;
				bValid[0] =true;
				break;
			case 0x2227:
				availableChar = (char) 79;
				bValid[0] =true;
				break;
			case 0x2228:
				availableChar = (char) 80;
				bValid[0] =true;
				break;
			case 0x2229:
				availableChar = (char) 77;
				bValid[0] =true;
				break;
			case 0x222A:
				availableChar = (char) 78;
				bValid[0] =true;
				break;
			case 0x222B:
				availableChar = (char) 58;
				bValid[0] =true;
				break;
			case 0x2234:
				availableChar = (char) 59;
				bValid[0] =true;
				break;
			case 0x2243:
				availableChar = (char) 65;
				bValid[0] =true;
				break;
			case 0x2248:
				availableChar = (char) 221;
				bValid[0] =true;
				break;
			case 0x2260:
				availableChar = (char) 105;
				bValid[0] =true;
				break;
			case 0x2261:
				availableChar = (char) 215;
				bValid[0] =true;
				break;
			case 0x2264:
				availableChar = (char) 217;
				bValid[0] =true;
				break;
			case 0x2265:
				availableChar = (char) 216;
				bValid[0] =true;
				break;
			case 0x2282:
				availableChar = (char) 75;
				bValid[0] =true;
				break;
			case 0x2283:
				availableChar = (char) 76;
				bValid[0] =true;
				break;
			case 0x2308:
				availableChar = (char) 46;
				bValid[0] =true;
				break;
			case 0x2309:
				availableChar = (char) 48;
				bValid[0] =true;
				break;
			case 0x230A:
				availableChar = (char) 47;
				bValid[0] =true;
				break;
			case 0x230B:
				availableChar = (char) 49;
				bValid[0] =true;
				break;
			case 0x2320:
				availableChar = (char) 218;
				bValid[0] =true;
				break;
			case 0x2321:
				availableChar = (char) 219;
				bValid[0] =true;
				break;
			case 0x232A:
				availableChar = (char) 57;
				bValid[0] =true;
				break;
			case 0x239B:
				availableChar = (char) 50;
				bValid[0] =true;
				break;
			case 0x239D:
				availableChar = (char) 51;
				bValid[0] =true;
				break;
			case 0x239E:
				availableChar = (char) 52;
				bValid[0] =true;
				break;
			case 0x23A0:
				availableChar = (char) 53;
				bValid[0] =true;
				break;
			case 0x23A8:
				availableChar = (char) 54;
				bValid[0] =true;
				break;
			case 0x23AC:
				availableChar = (char) 55;
				bValid[0] =true;
				break;
			case 0x23AF:
				availableChar = (char) 114;
				bValid[0] =true;
				break;
			case 0x23B2:
				availableChar = (char) 121;
				bValid[0] =true;
				break;
			case 0x23B3:
				availableChar = (char) 56;
				bValid[0] =true;
				break;
			case 0x23BA:
				availableChar = (char) 112;
				bValid[0] =true;
				break;
			case 0x23BB:
				availableChar = (char) 113;
				bValid[0] =true;
				break;
			case 0x23BC:
				availableChar = (char) 115;
				bValid[0] =true;
				break;
			case 0x23BD:
				availableChar = (char) 116;
				bValid[0] =true;
				break;
			case 0x2409:
				availableChar = (char) 108;
				bValid[0] =true;
				break;
			case 0x240A:
				availableChar = (char) 111;
				bValid[0] =true;
				break;
			case 0x240B:
				availableChar = (char) 118;
				bValid[0] =true;
				break;
			case 0x240C:
				availableChar = (char) 109;
				bValid[0] =true;
				break;
			case 0x240D:
				availableChar = (char) 110;
				bValid[0] =true;
				break;
			case 0x2424:
				availableChar = (char) 117;
				bValid[0] =true;
				break;
			case 0x2426:
				availableChar = (char) 104;
				bValid[0] =true;
				break;
			case 0x2500:
				availableChar = (char) 148;
				bValid[0] =true;
				break;
			case 0x2502:
				availableChar = (char) 124;
				bValid[0] =true;
				break;
			case 0x250C:
				availableChar = (char) 182;
				bValid[0] =true;
				break;
			case 0x2510:
				availableChar = (char) 143;
				bValid[0] =true;
				break;
			case 0x2514:
				availableChar = (char) 144;
				bValid[0] =true;
				break;
			case 0x2518:
				availableChar = (char) 180;
				bValid[0] =true;
				break;
			case 0x251C:
				availableChar = (char) 147;
				bValid[0] =true;
				break;
			case 0x2524:
				availableChar = (char) 132;
				bValid[0] =true;
				break;
			case 0x252C:
				availableChar = (char) 146;
				bValid[0] =true;
				break;
			case 0x2534:
				availableChar = (char) 145;
				bValid[0] =true;
				break;
			case 0x253C:
				availableChar = (char) 149;
				bValid[0] =true;
				break;
			case 0x2550:
				availableChar = (char) 157;
				bValid[0] =true;
				break;
			case 0x2551:
				availableChar = (char) 138;
				bValid[0] =true;
				break;
			case 0x2552:
				availableChar = (char) 173;
				bValid[0] =true;
				break;
			case 0x2553:
				availableChar = (char) 174;
				bValid[0] =true;
				break;
			case 0x2554:
				availableChar = (char) 153;
				bValid[0] =true;
				break;
			case 0x2555:
				availableChar = (char) 136;
				bValid[0] =true;
				break;
			case 0x2556:
				availableChar = (char) 135;
				bValid[0] =true;
				break;
			case 0x2557:
				availableChar = (char) 139;
				bValid[0] =true;
				break;
			case 0x2558:
				availableChar = (char) 169;
				bValid[0] =true;
				break;
			case 0x2559:
				availableChar = (char) 168;
				bValid[0] =true;
				break;
			case 0x255A:
				availableChar = (char) 152;
				bValid[0] =true;
				break;
			case 0x255C:
				availableChar = (char) 141;
				bValid[0] =true;
				break;
			case 0x255D:
				availableChar = (char) 140;
				bValid[0] =true;
				break;
			case 0x255E:
				availableChar = (char) 150;
				bValid[0] =true;
				break;
			case 0x255F:
				availableChar = (char) 151;
				bValid[0] =true;
				break;
			case 0x2560:
				availableChar = (char) 156;
				bValid[0] =true;
				break;
			case 0x2561:
				availableChar = (char) 133;
				bValid[0] =true;
				break;
			case 0x2562:
				availableChar = (char) 134;
				bValid[0] =true;
				break;
			case 0x2563:
				availableChar = (char) 137;
				bValid[0] =true;
				break;
			case 0x2564:
				availableChar = (char) 166;
				bValid[0] =true;
				break;
			case 0x2565:
				availableChar = (char) 167;
				bValid[0] =true;
				break;
			case 0x2566:
				availableChar = (char) 155;
				bValid[0] =true;
				break;
			case 0x2567:
				availableChar = (char) 159;
				bValid[0] =true;
				break;
			case 0x2568:
				availableChar = (char) 164;
				bValid[0] =true;
				break;
			case 0x2569:
				availableChar = (char) 154;
				bValid[0] =true;
				break;
			case 0x256A:
				availableChar = (char) 179;
				bValid[0] =true;
				break;
			case 0x256B:
				availableChar = (char) 175;
				bValid[0] =true;
				break;
			case 0x256C:
				availableChar = (char) 158;
				bValid[0] =true;
				break;
			case 0x2580:
				availableChar = (char) 193;
				bValid[0] =true;
				break;
			case 0x2584:
				availableChar = (char) 185;
				bValid[0] =true;
				break;
			case 0x2588:
				availableChar = (char) 184;
				bValid[0] =true;
				break;
			case 0x258C:
				availableChar = (char) 190;
				bValid[0] =true;
				break;
			case 0x2590:
				availableChar = (char) 192;
				bValid[0] =true;
				break;
			case 0x2591:
				availableChar = (char) 128;
				bValid[0] =true;
				break;
			case 0x2592:
				availableChar = (char) 129;
				bValid[0] =true;
				break;
			case 0x2593:
				availableChar = (char) 130;
				bValid[0] =true;
				break;
			case 0x25A0:
				availableChar = (char) 99;
				bValid[0] =true;
				break;
			case 0x2666:
				availableChar = (char) 106;
				bValid[0] =true;
				break;

			// Any other code point is unsupported and stays unchanged in temp.
			default:
				bValid[0] =false;
				break;
			}


			// True as soon as this character's state differs from the state at entry.
			bChanged[0] = bOldValue^bValid[0];
			// Both halves reduce to bOldValue true with no change, so only characters inside a
			// supported run are rewritten. A supported character that ends an unsupported run
			// keeps its value here and is mapped at the start of the next scan.
			if(((bValid[0] == true)&& (bChanged[0] == false))
					|| ((bOldValue==true)&&(bChanged[0] == false))){
				temp[i] = availableChar;
			}
		}
		// i is one past the state-changing character, so i - 1 leaves that character out of the
		// run.
		if(bChanged[0] == true){
			numOfExtra = i-1;
		}
		else numOfExtra = i;
		return (numOfExtra-offset);
	}
}
