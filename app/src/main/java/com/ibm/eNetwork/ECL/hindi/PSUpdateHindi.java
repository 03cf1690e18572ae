/*
 * Builds a presentation-space update for Hindi text. init fixes the offset range and copies the
 * planes selected by the ui bits into the update arrays. refreshHindiUpdate then gives each
 * position a display column, which init also writes into the ECLPS HindiPlane. Inside that pass,
 * handleAPL may overwrite a position's text entry after its column has been chosen.
 */
package com.ibm.eNetwork.ECL.hindi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;

public class PSUpdateHindi extends ECLPSUpdate
{
	/**
	 * Running display column within the current row; refreshHindiUpdate sets it and resets it to 0
	 * at the start of each row.
	 */
	private int HindiColumn = 0;
    private ECLPS ps;

    /**
     * Overrides TextUpdate at one index only when capability 18 is supported, TextUpdate exists
     * and the low three extfield bits equal 1; HindiUpdate is left unchanged.
     */
    private void handleAPL(char host, char extfield, int currentUpdateRowIndex){

    	if (PkgCapability.hasSupport(18)
    			&& (TextUpdate != null)
    			&& ((extfield & 7) == 1)) {

				switch (sessiontype){
						case 1:
						case 4:
							 // For session types 1 and 4, host characters in these three ranges
							 // show as a blank, and all others are copied as they are.
							 if (((host >= '\u006a') && (host <= '\u006f')) ||
									 ((host >= '\u0079') && (host <= '\u007f')) ||
									 (host == '\u0086')){ 
								 TextUpdate[currentUpdateRowIndex] = ' ';
							 }else{
								 TextUpdate[currentUpdateRowIndex] = host;
							 }
							break;
						case 2:
							// Session type 2 keeps only the high byte of the host character.
							TextUpdate[currentUpdateRowIndex] = (char) (host >> 8);
							break;
						default:
							break;
				}
    		}
	}
    
	private void refreshHindiUpdate(ECLPS ps, int cols, boolean fullScreenUpdate){
		
		char textPlane[] = ps.TextPlane;
		char hostPlane[] = ps.HostPlane;
		char hostCAPlane[] = ps.CharAttrHostPlane;
		char exfieldPlane[] = ps.ExfieldPlane;
		char fieldPlane[] = ps.FieldPlane;
        sessiontype=ps.getSessionType();
		HindiUpdate = new int[this.Length];
        this.HindiColumn = this.begin % cols + 1;
    	int currentUpdateRowIndex = 0;
    	// i walks plane offsets while currentUpdateRowIndex walks the update arrays from 0, so the
    	// two stay aligned over Length entries.
    	for (int i = this.begin; i <= this.end; i++) {
			char saveHost= getCharFromPlane(ps,hostPlane,ps.historyHostPlane,i,false);
			getCharFromPlane(ps,textPlane,ps.historyTextPlane,i,false);
			char saveExtfield= getCharFromPlane(ps,exfieldPlane,ps.historyExfieldPlane,i,false);

			// column numbering restarts at each row
			if ((i % cols) == 0)
			  HindiColumn = 0;
			// A nonzero field plane entry clears color and color attributes at that index and
			// keeps only the low five exfield bits.
			if (fieldPlane[i] != 0) {
				if (ColorUpdate !=null)
					ColorUpdate[currentUpdateRowIndex] = 0;
				if (ColorAttributesUpdate !=null)
					ColorAttributesUpdate[currentUpdateRowIndex] = 0;
				if (ExfieldUpdate !=null)
					ExfieldUpdate[currentUpdateRowIndex] &= 0x1f;
			}
			// TextUpdate is written only when init allocated it (ui bit 1). Without exfield bit 8
			// or nonzero text, the position shows a blank and takes a new column.
			if (((exfieldPlane[i] & 8) != 0) && (textPlane[i] != 0)) {
			  if (TextUpdate != null)
				TextUpdate[currentUpdateRowIndex] = textPlane[i];
				// these character types share the column of the preceding character
				switch (CodePage.getHindiCharType(textPlane[i])) {

				// Types 2, 6, 7, 8 and 9 reuse the current column, and every other type advances
				// it. Example: a row starting with a default-type character and then a type 2
				// character gives columns 1 and 1, and the next default-type character gets 2.
				case 2:
				case 6:
				case 7:
				case 8:
				case 9:
				  HindiUpdate[currentUpdateRowIndex] = HindiColumn; 
				  break;
				default:
				  HindiUpdate[currentUpdateRowIndex] = ++HindiColumn; 
				  break;
				}
			} else {
			  if (TextUpdate != null)
				TextUpdate[currentUpdateRowIndex] = 0x20;
			  HindiUpdate[currentUpdateRowIndex] = ++HindiColumn; 
			}
			
			// Runs after the column is set, so a text override never changes the column.
			handleAPL(saveHost, saveExtfield, currentUpdateRowIndex);
			
			currentUpdateRowIndex++;
		 }
	}
	
    public PSUpdateHindi(short ui, boolean strict,ECLPS ps) {
        super(ui,strict,ps);
    }

    public PSUpdateHindi(int beginOff, int endOff,short ui,ECLPS ps) {
        this(beginOff,endOff,ui,ps,false);
    }

    public PSUpdateHindi(int beginOff, int endOff, short ui, ECLPS ps,boolean strict) {
        super(beginOff,endOff,ui,ps,strict);
    }

    public PSUpdateHindi(short ui,ECLPS ps) {
        super(ui, ps);
    }
    
    /**
     * Delegates with fullScreenUpdate set to false.
     */
    protected void init(short ui, boolean strict,ECLPS ps, boolean reset){
        this.init(ui,strict,ps,reset,false);
    }

    protected void init(short ui, boolean strict,ECLPS ps, boolean reset,boolean fullScreenUpdate) {
        char[] ca = ps.TextPlane;
        char[] cf = ps.ColorPlane;
        char[] cfa = ps.ColorAttributesPlane;
        char[] fb = ps.FieldPlane;
        char[] bmb = ps.ExfieldPlane;
        char[] db = ps.DBCSPlane;
        char[] gm = ps.GridPlane;
        char[] vpb = ps.UpdatePlane;
        int[] hm = ps.HindiPlane;
        
        this.ps = ps;
        cursorRow = ps.GetCursorRow();
        cursorColumn = ps.GetCursorCol();
        cursorLinear = ps.GetCursorPos();

        int cols = ps.GetCols();
        // Strict mode covers the whole screen, from 0 to GetSize()-1.
        if (strict) {
            this.begin = 0;
            this.end = ps.GetSize() - 1;
        } else {
            // widen the range to whole rows
            this.begin = (this.begin / cols) * cols;
            // Example with 80 columns: begin 85 becomes 80, and end 170 becomes 170 + (80 - 10) -
            // 1 = 239, so Length is 160, two full rows.
            this.end += (cols - (this.end % cols)) - 1;
        }
        this.Length = (this.end - this.begin) + 1;

        // The ui bits select the copies: 1 text, 2 color, 0x10 field, 0x200 color attributes, 0x20
        // exfield, 4 DBCS, 8 grid. Arrays that are not selected are not allocated here.
        if (Length > 0) {
            if ((ui & 1) == 1) {
                TextUpdate = new char[Length];
                System.arraycopy(ca, this.begin, TextUpdate, 0, Length);
            }
            if ((ui & 2) == 2) {
                ColorUpdate = new char[Length];
                System.arraycopy(cf, this.begin, ColorUpdate, 0, Length);
            }
            if ((ui & 0x10) == 0x10) {
                FieldUpdate = new char[Length];
                System.arraycopy(fb, this.begin, FieldUpdate, 0, Length);
            }
			if ((ui & 0x200) == 0x200) {
				ColorAttributesUpdate = new char[Length];
				System.arraycopy(cfa, this.begin, ColorAttributesUpdate, 0, Length);
			}
            if ((ui & 0x20) == 0x20) {
                ExfieldUpdate = new char[Length];
                System.arraycopy(bmb, this.begin, ExfieldUpdate, 0, Length);
            }
            // The DBCS and grid planes may be null, and then those copies are skipped even when
            // requested.
            if (((ui & 4) == 4) && (db != null)) {
                DBCSUpdate = new char[Length];
                System.arraycopy(db, this.begin, DBCSUpdate, 0, Length);
            }
            
            if (((ui & 8) == 8) && (gm != null)) {
                GridUpdate = new char[Length];
                System.arraycopy(gm, this.begin, GridUpdate, 0, Length);
            }
        
            // Must come after the copies, because it rewrites entries in TextUpdate, ColorUpdate,
            // ColorAttributesUpdate and ExfieldUpdate.
            refreshHindiUpdate(ps, cols, fullScreenUpdate);    
           
            // Stores the computed columns back into the ECLPS at the same offsets.
            if (hm != null) {
            	  System.arraycopy(HindiUpdate, 0, hm, begin, Length);
            }
    
            
            // set the UpdatePlane bit back to unchanged
            if (reset) {
                for (int i = begin; i <= end; i++) {
                    // Clears only bit 0, the changed flag, and keeps the other UpdatePlane bits.
                    vpb[i] &= 0xfffe;
                }
            }
        }
    }

}
