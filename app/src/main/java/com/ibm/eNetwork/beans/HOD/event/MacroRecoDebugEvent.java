package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class MacroRecoDebugEvent extends HODEvent {

	private ECLPS   				mCurrPS;						/* The current ps */
	private ECLScreenDesc 			mSD;							/* screen description */
	private MacroScreens   			mAll;							/* all possible screens */
	private MacroScreen    			mCurr;							/* The current screen */
	/**
	 * Package-private; set only through setMatch, false until then.
	 */
	boolean                			mMatch;

	public MacroRecoDebugEvent(ECLScreenReco Source, ECLPS _PS, ECLScreenDesc _SD) {
		super(Source);
		mSD = _SD;
		mCurrPS = _PS;
	}
	
	public MacroRecoDebugEvent(Macro Source, 
					ECLRecoDebugEvent _E, 
					MacroScreens _A, 
					MacroScreen _C) {
		super(Source);
		mSD     = _E.GetDescription();
		mCurrPS = _E.GetPS();
		mAll    = _A;
		mCurr   = _C;
	}

	public void setScreens ( MacroScreens _A ) {
		mAll = _A;
	}
	
	public MacroScreens getScreens ( ) {
		return mAll;
	}
	
	public void setScreen ( MacroScreen _C ) {
		mCurr = _C;
	}
	
	public MacroScreen getScreen ( ) {
		return mCurr;
	}
	
	public int getScreenLineNum ( ) {
		// Throws if no current screen has been set.
		return mCurr.getLineNum();
	}

	public ECLScreenDesc getDescription() {
		return mSD;
	}

    public ECLPS getCurrentPS () {
        return mCurrPS;
    }

	public boolean isMatch() {
		return mMatch;
	}

	public void setMatch( boolean _M) {
		mMatch = _M;
	}



	/**
	 * @param _SD - ECLScreenDescriptor
	 * @return ECLScreenDescriptor
	 */
	public ECLScreenDescriptor getActual ( ECLScreenDescriptor _SD ) throws ECLErr {

		// Builds a descriptor of the same kind as the one given, filled from the current
		// presentation space, so the two can be compared. Kinds not listed give null.
		if ( _SD instanceof ECLSDOIA ) { 
			return new ECLSDOIA ( );
		}
		else if ( _SD instanceof ECLSDCursor ) { 
			int row = mCurrPS.GetCursorRow();	
			int col = mCurrPS.GetCursorCol();
			return new ECLSDCursor ( row, col, false );
		}
		else if ( _SD instanceof ECLSDString ) { 			
			ECLSDString ECLSDs = (ECLSDString) _SD;
			/* 1 = absolute string, 2 = rectangular string */
			if ( ECLSDs.GetStringType() == 1 ) {
				return getAbsString ( ECLSDs );
			}
			else if ( ECLSDs.GetStringType() == 2) {
				return getRectString ( ECLSDs );
			}
			else System.out.println ( "!!!Warning:: String is neither Abs nor Rect");
			return null;
		}
		else if ( _SD instanceof ECLSDAttrib ) { 		
			ECLSDAttrib ECLSDa = (ECLSDAttrib) _SD;
			int row = ECLSDa.GetRow();	
			int col = ECLSDa.GetCol();
			char [] Attr = new char[1];
			// Reads a single position at row, col into a one-element buffer; that value becomes
			// the actual attribute.
			mCurrPS.GetScreen( Attr, 1, row, col, 1, 1) ;
			return new ECLSDAttrib( Attr[0], row, col, 1, false );
		}
		else if ( _SD instanceof ECLSDFields) {
			ECLSDFields ECLSDf = (ECLSDFields)_SD;
	        ECLFieldList fl = mCurrPS.GetFieldList ();
	        int nFields = fl.GetFieldCount () ;
			return new ECLSDFields( nFields,  false ); 
		}
		else if ( _SD instanceof ECLSDInputFields) { 
			ECLSDInputFields ECLSDf = (ECLSDInputFields)_SD;
	        ECLFieldList fl = mCurrPS.GetFieldList ();
	        int nFields = getNumInpFields ( fl ) ;
	        return new ECLSDInputFields ( nFields,  false ); 
		}
		else return null;
	}

    /**
     *  Format an ECLSDString object into a suitable string
     *  for comparison within the Macro recorder debugger.  
     * 
     *  @param  ss      string descriptor
     *  @return String  result
     * 
     */
    public String formatSDString( ECLSDString ss ) { 
        // Only rectangular strings (type 2) get the multi-line layout; every other type uses the
        // descriptor's own format.
        if ( ss.GetStringType() != 2 ) 
            return ss.Format ( 0, true );
        /* Break StRaNgE string into parts */
        StringTokenizer st = new StringTokenizer ( ss.GetString(), "^~^" );
        Vector v = new Vector(0);
        while(st.hasMoreElements()) {
            v.addElement ( st.nextToken() );
        }
        /* Create the string desc info */
        int srow = ss.GetSRow();
        int scol = ss.GetSCol();
        int erow = ss.GetERow();
        int ecol = ss.GetECol();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter ( sw );
        // The value attribute is opened here and closed only after each chunk is printed on its
        // own line.
        String Out = "<string srow=\"" + srow +  "\" scol=\"" + scol + "\" erow=\"" + erow + "\" ecol=\"" + ecol + "\" casesense=\""
        + ss.IsCaseSense() + "\"  optional=\"" + ss.IsOptional() + "\" invertmatch=\"" + ss.IsInvertMatch() + "\" value=\"";	 
        pw.println ( Out );
        int nStrings = v.size();
        for ( int i = 0; i < nStrings; i++ ) {
            String sline = (String)v.elementAt(i);
            pw.println ( sline );
        }
        pw.println ( "\" />" );
        pw.close();
        return sw.toString();
    }

	/**
	 * @param _SDs ECLSDString
	 * @return ECLSDString
     * @exception ECLErr
	 */
	private ECLSDString getAbsString ( ECLSDString _SDs ) throws ECLErr  {

		/* Length of the string */
		int StrLen = _SDs.GetString().length();
		/* Array to put stuff into */
		char [] Str = new char[StrLen];
		/* Row */
		int probe_row = _SDs.GetSRow();
		/* Column */
		int probe_col = _SDs.GetSCol();
	
        // Reads as many characters as the expected string holds, starting at its start position,
        // so the two have equal length.
        mCurrPS.GetString(Str, Str.length, probe_row, probe_col, StrLen);
        String infoString = new String ( Str );
		return new ECLSDString ( infoString, _SDs.GetSRow(), _SDs.GetSCol(), true, false );
	}


	/**
	 * @param _SDs ECLSDString
     * @exception ECLErr
	 * @return ECLSDString
	 */
	private ECLSDString getRectString ( ECLSDString _SDs ) throws ECLErr {
	
		/* Coordinates */
		int srow = _SDs.GetSRow();
		int scol = _SDs.GetSCol();
		int erow = _SDs.GetERow();
		int ecol = _SDs.GetECol();
	    
		/* are any coords less than 0 */
		if (srow < 0 || scol < 0 || erow < 0 || ecol < 0) {
			int sz_r = mCurrPS.GetSizeRows();
			int sz_c = mCurrPS.GetSizeCols();
			// A negative coordinate counts back from the far edge, so -1 is the last row or
			// column: on a 24x80 screen srow -1 becomes 24 and ecol -2 becomes 79.
			if (srow < 0) srow = sz_r + srow + 1;
			if (scol < 0) scol = sz_c + scol + 1;
			if (erow < 0) erow = sz_r + erow + 1;
			if (ecol < 0) ecol = sz_c + ecol + 1;
		}

		/* The number of rows */ 
		int numrows = erow - srow + 1;
		/* Length of the string */
		int StrLen = ecol - scol + 1;
		/* Something to get the data in */
		char [] Str = null;						
		/* String to create/output */
		String Out = null;
		/* Allocate space for the array */
		Str = new char[StrLen+1];
	    /* The String */
        Out = new String("");
		/* Create something to determine chunks */
		String DELIM = "^~^";
		for (int i = 0; i < numrows; i++) {
			int r = srow + i;		    /* Calculate the Row */
			/* Grab the string */
			mCurrPS.GetString(Str, Str.length, r, scol, StrLen);
			/* Add the string to our Out string */	
			Out += new String(Str, 0, Str.length-1) + DELIM;
		}
        // The descriptor keeps the coordinates as given, negatives included, not the resolved ones
        // used for the read.
        return new ECLSDString(Out, _SDs.GetSRow(), _SDs.GetSCol(), _SDs.GetERow(), _SDs.GetECol(), 
                       true, false);
	}

	/**
	 *  Figure out how much space 
	 *  this ECLSDString will total
     *
	 */
	private int computeBufferSize( ECLSDString _S )
	{
		/**
		 * Coordinates
		 */
		int srow =_S.GetSRow(); 
		int scol =_S.GetSCol(); 
		int erow =_S.GetERow(); 
		int ecol =_S.GetECol(); 

		int rows = 0;				/* How many rows does this string span */
		int cols = 0;				/* How many columns does this string span */
		
		// Span is taken as an absolute difference, so reversed corners give the same size: rows
		// 5..2 and 2..5 both span 4.
		if (srow > erow) rows = srow - erow + 1;  else rows = erow - srow + 1;
		if (scol > ecol) cols = scol - ecol + 1;  else cols = ecol - scol + 1;

		return ( rows * cols );		
	}
	
	/**
	* Gets the number of input fields on the screen
	*/
	private int getNumInpFields(ECLFieldList fl) {

	   	int numUnprotect = 0;
	   	ECLField field = fl.GetFirstField(0);
	   	// Stops at the reported count or at the first null field, whichever comes first.
	   	for (int i = 0; i < fl.GetFieldCount() && field != null; i++, field = fl.GetNextField(field, 0)) {
	     	if (!field.IsProtected())
	       		numUnprotect++;
	   	}
	   return numUnprotect;
	}
  
				
				


}
