package hsr.screen;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.BasicRequestScreen;
import com.ibm.hats.common.BasicRequestScreenField;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import hsr.context.attributes.HsrDBCSSettings;
import hsr.context.attributes.HsrEclBidiServices;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * A host screen, stored as separate planes.
 * 
 * A Multiplane Representation of a host screen.
 * Portions can be wiped in each iteration, depending on 
 * what are updated in the screens. 
 * 
 * claimUpdate is called when an update happens, so we know
 * that something has changed.
 */

public class HsrEclScreen extends HsrScreen {
	private static char [] blankPlane = null;
	
	public static int TEXT_PLANE              = 0x0000;
	public static int FIELD_PLANE             = 0x0001;
	public static int EXFIELD_PLANE           = 0x0002;
	public static int COLOR_PLANE             = 0x0003;
	public static int DBCS_PLANE              = 0x0004;
	public static int GRID_PLANE              = 0x0005;
	public static int HOST_PLANE              = 0x0006;
	public static int PS_PLANE                = 0x0007;
	public static int VISIBLE_TEXT_PLANE      = 0x0008; //plane showing text of non-hidden fields and only text.
	public static int PROTECTED_TEXT_PLANE    = 0x0009; //plane showing text of protected fields and only text.	
	
	public static int planeDepth = 10;
	
	public static final int SESSION_TYPE_3270=1;
	public static final int SESSION_TYPE_5250=2;
		
	private static final int SOURCE_DOCUMENT     = 0xC;
	private static final int SOURCE_ECLPS        = 0x0;
	private static final int SOURCE_HOSTSCREEN   = 0x8; 
	private static final int SOURCE_METHOD       = 0x4;
	private static final int SSL_DONT_KNOW = -1;
	private static final int SSL_OFF = 0;
	private static final int SSL_ON = 1;
	private static final int UPDATE_ALL          = 0x0;
	private static final int UPDATE_COMMAND      = 0x2;
	private static final int UPDATE_CURSOR       = 0x3;
	private static final int UPDATE_INFO         = 0x4;
	private static final int UPDATE_TEXT         = 0x1;
			
	private static final String HOD_CONST_24X80  = "2";
	private static final String HOD_CONST_32X80  = "3";
	private static final String HOD_CONST_43X80  = "4";
	private static final String HOD_CONST_24X132 = "5";
	private static final String HOD_CONST_27X132 = "6";
	
	/**
     * When false, request field text gets spaces added back around DBCS runs
     * and the field is cleared before the text is set.
     */
	private boolean processShifts=true;
	public static Hashtable limitingAttribToPlane=null;
	private Hashtable changeht = new Hashtable();
     /**
     * Character Set...
     */
    private int charset = 0;
    /**
     * Codepage
     */
    private int codepage = 37;
    /**
     * Connection Type.  3270 by default.
     */
    private int conntype = 1;
    /**
     * Hostscreen description, if any.
     */
    private String description = "";
    
    private String fieldname[] = new String[1];
    /**
     * hashcode....  never used.
     */
    private int hashcode = 0;
    /**
     * Host hostname.
     */
    private String host = "";
    /**
     * List of fields on the host screen.
     */
    private HsrEclScreenFieldList hostfieldlist;
    /**
     * List of InputFieldAttributes on the host screen.
     */
    private Vector inputFieldAttributes = null;
    /**
	 * Set when the session is a 5250 BiDi session.
	 */
	private boolean isbidi5250=false;
    private boolean isbidirltb = false;
    private boolean isrtlscreen=false;
    /**
     * This flag indicate wether the hsr cursor direction is saved
     * as RTL or LTR.
     */
    private boolean isrtlvtvisualsaved=false;
    /**
     * This flag is used for turning off the shape method.
     */
    private boolean isFieldShapeDisabled=false;
    /**
     * TN5250Enhanced, basically a 5250 variable.  Determines whether or not
     * Enhanced support exists.
     * Not used.
     */
    private boolean istnenhanced = true;
    /**
     * Keystext    Vector of Strings holding the commands sent from request screens.    
     */
    public Vector keystext = new Vector();
    /**
     * Logical Unit name.
     */
    private String luname = "";
    /**
     * Name of the HostScreen.
     */
    private String name = "";
    /**
     * Input inhibited status of the OIA.
     */
    private int oia_bit = 0;
    /**
     * Port connected to the host.
     */
    private int port = 23;
    /**
     * ID of this screen.
     */
    private String screenid = "";
    /**
     * Session ID.
     */
    private String sessionid = "0";
    /**
     * Session name.
     */
    private String sessionname = "";
    /**
     * Session number.
     */
    private String sessionnumber = "0";
   
    
    /**
     * Status of the SSL bit on the host.  Possibly it's unknown, hence the -1 as initial value.
     */
    private int ssl_bit = SSL_DONT_KNOW;
    private boolean supporthighlight = true;
    
    /**
     * Update Source.  Indicates where the last update came from.  
     */
    private int updatesource = UPDATE_ALL;
    /**
     * Flags telling what has been updated on this Host Screen.
     */
    private boolean wasupdated_command = false;
    private boolean wasupdated_cursor = false;
    private boolean wasupdated_info = false;
    private boolean wasupdated_text = false;
    private String workstationid = "";
    /**
     * Hashmap of request screen fields, keyed by field start position.
     */
    private HashMap requestScreenFieldMap = new HashMap();
    private HsrDBCSSettings hsrDBCSobj;
    /**
     * An array containing the starting positions, and lengths, of each field.
     * fieldlist[0][0]   <== starting position of first field.
     */
    public int fieldlist[][] = new int[1][5];
    
    /**
     * The Planes themselves.  This is where everything lives.
     */
    public char plane[][] = new char[HsrEclScreen.planeDepth][screenSize];
    private HttpServletRequest servletRequest=null;

	static {
		if (blankPlane == null) {
			int size = 27 * 132;
			blankPlane = new char[size];
			for (int i = size; i > 0;) {
				blankPlane[--i] = ' ';
			}
		}
		limitingAttribToPlane= new Hashtable();

	 	limitingAttribToPlane.put("0", new Integer(TEXT_PLANE));
	 	limitingAttribToPlane.put("1", new Integer(FIELD_PLANE));
	 	limitingAttribToPlane.put("2", new Integer(EXFIELD_PLANE));
	 	limitingAttribToPlane.put("3", new Integer(COLOR_PLANE));
	 	limitingAttribToPlane.put("4", new Integer(DBCS_PLANE));
	 	limitingAttribToPlane.put("5", new Integer(GRID_PLANE));
	 	limitingAttribToPlane.put("6", new Integer(HOST_PLANE));
	 	limitingAttribToPlane.put("7", new Integer(PS_PLANE));
	 	limitingAttribToPlane.put(HsrScreen.VISIBLE_SHIFTLESS_TEXT,new Integer(PS_PLANE));
	 	limitingAttribToPlane.put("8", new Integer(VISIBLE_TEXT_PLANE));
	 	limitingAttribToPlane.put(HsrScreen.VISIBLE_TEXT_ONLY,new Integer(VISIBLE_TEXT_PLANE));
	 	limitingAttribToPlane.put("9", new Integer(PROTECTED_TEXT_PLANE));
	 	limitingAttribToPlane.put(HsrScreen.PROTECTED_TEXT_ONLY,new Integer(PROTECTED_TEXT_PLANE));
	}
	/**
	 * Constructor, builds the screen from the given presentation space.
	 * @param eclps
	 *
	 */
	public HsrEclScreen(ECLPS eclps) {
		cursorCol = 1;
		cursorPos = 1;
		cursorRow =1;
		screenSize = 1920;
		sizeCols  = 80;
		sizeRows  =24;
		hsrDBCSobj = new HsrDBCSSettings();
		resetToECLPS(eclps );
		hostfieldlist = new HsrEclScreenFieldList(this);
		hsrBidi = new HsrEclBidiServices(this);
}
	
	/**
	 * resize existing planes for new screen size
	 * 
	 * 
	 * @param nrows
	 * 
	 * @param ncols
	 * 
	 * 
	 */
	private synchronized void changeAreaforPlane(int nrows, int ncols)
	{
	    int nsize    = nrows * ncols;
	    int copysize;

	    if (screenSize < nsize)
	        copysize = screenSize;
	    else
	        copysize = nsize;

	    reAdjustFieldList(ncols, nrows);

	    char pstemp[][] = new char[planeDepth ][nsize];

	    for (int i = 0; i < planeDepth; i++) {
	        System.arraycopy(plane[i], 0, pstemp[i], 0, copysize);
	    }

	    

	    for (int j = copysize; j < nsize; j++) {
	        pstemp[TEXT_PLANE   ][j] = ' ';

	        
	        for(int k=1; k < planeDepth; k++) {
	        	pstemp[k][j] = 0;
	        }
	    }
	    

	    plane = pstemp;
	}

	/**
	 * Get the character at a certain position, in a certain plane.
	 * 
	 * @param   cursorPos		Position in the plane.
	 * @param   limitingAttrib	Plane to look at...   unknown values mean "text plane".
	 */	
	public char charAt(int cursorPos, String limitingAttrib) {
		
		int planar = TEXT_PLANE;
		Integer limitInt = (Integer)limitingAttribToPlane.get(limitingAttrib);
		if (limitInt != null)
			planar = limitInt.intValue();
			
		if (cursorPos< 1 || cursorPos > screenSize || planar > planeDepth || planar <0)
			return (char) 0;
		
		return plane[planar][cursorPos-1];		
	}

	/**
	 * This just returns charAt for the TEXT plane.  Implemented as a 
	 * quick shortcut.
	 */
	public char charAt(int cursorPos) {
		return charAt(cursorPos, "");
	}
	
	/**
	 * This method is used to claim that we have been updated, so that
	 * updateECLPS knows what has to be written back.
	 * 
	 * 
	 * @param type       cursor, command, information...  what has changed about the screen.
	 * @param source     document, ECLPS, or Method.   Source is used to determine where the
	 * 					 change originated.
		 */
	public void claimUpdate(int source, int type) {
	    if (type == UPDATE_CURSOR) {
	        wasupdated_cursor = true;
	        updatesource      = source;
	    } else if (type == UPDATE_COMMAND) {
	        wasupdated_command = true;
	        updatesource       = source;
	    }
	     else if (type == UPDATE_TEXT) {
	        wasupdated_text = true;
	        updatesource    = source;
	    }
	     else if (type == UPDATE_ALL) {
	        if (source == SOURCE_METHOD) {
	            wasupdated_cursor = true;
	            wasupdated_text   = true;
	            wasupdated_command = true;
	        } else {
	            wasupdated_cursor = false;
	            wasupdated_text   = false;
	            wasupdated_command = false;
	            wasupdated_info = false;
	        }

	        updatesource = source;
	    }
	}

	/**
	 * Look up the field at a given position.  Return the
	 * fieldnumber.   -1 if out of range, or if not in a field.
	 * 
	 * @param spot
	 */
	public int fieldLookup(int spot) {
		int low, mid, high;
		if (spot < 1 || spot > screenSize)
			return -1;

		low = 0;
		high = fieldlist.length-1;
		while(low <= high) {
			mid = (low+high)/2;
			if (spot < fieldlist[mid][0] )
				high = mid - 1;
			else if (spot < (fieldlist[mid][0]+fieldlist[mid][1]) )
				return mid;
			else
				low = mid + 1;
		}
		return -1;
	}

	/**
	 * To retrieve the field's attribute byte associated with a host
	 * screen position, or -1 if there is no field there.
	 */
	public short fieldShortLookup(int spot)  {
		return shortForField(fieldLookup(spot));
	}

	/**
	 * Get Associated host field object based upon a postion, 
	 * if one exists.
	 * 
	 * @param pos
	 */
	public HsrScreenField getFieldAssociatedWithPos(int pos) {
		HsrScreenField field = getFieldAtPos(pos);
		if (field != null) {
			return field;
		}
		field = getFieldFromAttributeLocation(pos);
		return field;
	}


    /**
     * Get HsrEclScreenField object at the given 
     * position, if one exists.
     * 
     * @param pos  The position
     * 
     * @return  The HsrEclScreenField object at position pos, or
     * 			null if pos is not a field on the screen.
     */
	public HsrScreenField getFieldAtPos(int pos) {
		int fieldnum;
		fieldnum = this.fieldLookup(pos);
		if (fieldnum > -1) {
			return new HsrEclScreenField(this, fieldnum);
		}
		return null;
	}

	/**
	 * get the HsrEclScreenField object at Row, Col.
	 * 
	 * @param row
	 * @param col
	 * 
	 */
	public HsrScreenField getFieldAtPos(int row, int col) {
		return getFieldAtPos(CommonScreenFunctions.convertRowColToPos(row, col, this.getSizeCols()));
	}

	/**
	 * Get the number of fields on the screen.
	 * 
	 * @return 	The number of fields in this screen.
	 */
	public synchronized int getFieldCount() {
		return fieldlist.length;
	}
	/**
	 * Some host field's attribute byte's position does not corresponds to 
	 * ts host field's start position. If the position is not inside a field,
	 * the field that starts at the position or at the next position and
	 * has the same attribute is returned.
	 * @param pos
	 */
	public HsrScreenField getFieldFromAttributeLocation(int pos) {
		int fieldnum = fieldLookup(pos);
		if (fieldnum != -1)
		{
			return null;
		}
		else
		{
		   for (int i = 0; i < this.getFieldCount(); i++) {
               int start     = this.fieldlist[i][0];
               int len       = this.fieldlist[i][1];
               int attr      = this.fieldlist[i][2];
               int posattr   = this.plane[FIELD_PLANE][pos - 1];
               boolean attrmatch = (attr == posattr);
               int diffinpos = start - pos;
        	   
               // case 1: start  == pos 
               // case 2: start-pos = 1;
			  
               if ((diffinpos == 0 || diffinpos == 1) && attrmatch  )  
                  {
                    return new HsrEclScreenField(this,i);
                  }
 
               if (diffinpos > 2)
               	break;

			   
             }
			return null;
		  }	

	}
	/**
	 * Get the raw InputFieldAttributes objects.
	 * 
	 * @return List of InputFieldAttributes objects 
	 */
	public Vector getInputFieldAttributes() {
		return inputFieldAttributes;
	}
	/**
	 * Returns the list of fields.
	 * 
	 * @return 	An HsrEclScreenFieldList object, which can be used
	 * 			to access the list of fields.
	 * 
	 *@see     IScreenFieldList
	 */
	public IScreenFieldList getFieldList() {
		if( hostfieldlist == null )
			hostfieldlist = new HsrEclScreenFieldList(this);
		
		return hostfieldlist;
	}


	
	/**
	 * Returns the 12 byte fingerprint at the given position of the
	 * host plane, or null if it is not valid.
	 */
	public byte[] getScreenFingerprint(int position)
	{
		char[] FPS = new char[12];
		try {
			getScreenText(FPS, FPS.length, position, FPS.length, ""+ HOST_PLANE);
		} catch (Exception e) {}

		byte bFPS[] = new byte[12];
		for (int i=0; i<12; i++)
		{
			bFPS[i] = (byte)FPS[i];
		}

		if (validFingerprint(bFPS))
		{
			return bFPS;
		}
		else
			return null;
	}
    /**
	 * Get a rectangle region from the screen.  Note that the rectangle is
	 * contained in a 1D Variable.  To find out how to get the next row, read the 
	 * code and devise an equation to make is so.
	 * @return int, the remaining buffer length, or a negative value on error
	 */
	public int getScreenRect(char [] buffer, int bufferLength, int startRow,
			int startCol, int endRow, int endCol, String limitingAttribute) {
		int planar = TEXT_PLANE;
		Integer limitInt = (Integer)limitingAttribToPlane.get(limitingAttribute);
		if (limitInt != null)
			planar = limitInt.intValue();
		if (planar >= planeDepth)
			return -1;
		if( startRow > sizeRows || endRow > sizeRows || startRow < 1 || endRow < 1 ||
		    startCol > sizeCols || endCol > sizeCols || startCol < 1 || endCol < 1){
			return -1;
	    }
	    if (startRow > endRow) {
	      int tmp = startRow;
	      startRow = endRow;
	      endRow = tmp;
	    }
	    if (startCol > endCol) {
	      int tmp = startCol;
	      startCol = endCol;
	      endCol = tmp;
	    }
	    int totalarea=(endRow-startRow+1)*(endCol-startCol+1);
	    if (bufferLength<totalarea) {
	        return -2;
	    }
	    if (buffer.length<totalarea) {
	    	return -3;
	    }
	    int k = 0;
	    for (int i = 0; startRow+i <= endRow && k < buffer.length; i++){
	        for (int j = 0; startCol+j <= endCol && k < buffer.length; j++){
	        	if (isDbcsScreen()){
	        		int pos=CommonScreenFunctions.convertRowColToPos(startRow+i, startCol + j, getSizeCols()) - 1;
	        		char c=plane[PS_PLANE][pos];
	        		//DBCS
	        		if(hsrDBCSobj.isDBCSChar(c)){
	        			if(((short)plane[DBCS_PLANE][pos]) != 192)
	        				bufferLength--;
	        			else if(j+startCol+1<=endCol){
	        				buffer[k]=c;
	        				k++;
	        				j++;
	        				bufferLength--;
	        			}
	        			else 
	        				bufferLength--;
	        		}
	        		else{
	        			buffer[k]=c;
	        			k++;
	        		}
	        	}
	        	else{
	        		buffer[k] = plane[planar][CommonScreenFunctions.convertRowColToPos(startRow+i, startCol + j, getSizeCols() )- 1];
	        		k++;
	        	}
	        }
	    }
	    //return buffer length copied if text is not DBCS text
	    return bufferLength;
			
	}	
    /**
	 * Get the text from a screren.  If not character at the last position, 
	 * the buffer has "extra" characters added into it.
	 * returns 0 if out of range or not more characters were obtained.
	 */
	public synchronized int getScreenText(char [] text, int textlength) {
            int x = getScreenText(text, textlength, 1, textlength, "");
       
            return x;
	}

	/**
	 * Get text of the text plane starting at a position.
	 */
	public synchronized int getScreenText(char [] buffer, int bufferLength, int position, int length) {
		return getScreenText(buffer, bufferLength, position, length, "");
	}

	/**
	 * Get text of the text plane starting at a row and column.
	 */
	public synchronized int getScreenText(char [] buffer, int bufferLength, int row, int col, int length) {
		int position = CommonScreenFunctions.convertRowColToPos(row, col, getSizeCols());
		return getScreenText(buffer, bufferLength, position, length, "");
	}

	/**
	 * Get text of the given plane starting at a row and column.
	 */
	public synchronized int getScreenText(char [] buffer, int bufferLength, int row, int col, int length,
			String limitingAttribute) {
		int position = CommonScreenFunctions.convertRowColToPos(row, col, getSizeCols());
		return getScreenText(buffer, bufferLength, position, length, limitingAttribute);
	}

	/**
	 * Get text of the given plane starting at a position.
	 * 
	 * @return the number of characters copied, 0 if out of range.
	 */
	public synchronized int getScreenText(char [] buffer, int bufferLength, int position, int length,
			String limitingAttribute) {
		int planar = TEXT_PLANE;
		Integer limitInt = (Integer)limitingAttribToPlane.get(limitingAttribute);
		if (limitInt != null)
			planar = limitInt.intValue();
		if (planar >= planeDepth || position < 1)
			return 0;
		position--;
		// visible DBCS text is taken from the PS plane without the doubled characters
		if (isDbcsScreen() && limitingAttribute.equals(HsrScreen.VISIBLE_TEXT_ONLY))
			return getString2(buffer, bufferLength, position + 1, length);
		int i;
		for (i = 0; i < length && plane[planar].length > position + i && buffer.length > i; i++) {
			buffer[i] = plane[planar][position + i];
		}
		return i;
	}

	/**
	 * Copy text of the PS plane into the buffer, keeping one character of
	 * each doubled DBCS character. The rest of the buffer is blanked.
	 * 
	 * @return the number of characters copied.
	 */
	public synchronized int getString2(char [] buffer, int bufferLength, int position, int length) {
		char [] tempbuff = new char[buffer.length];
		int len = getScreenText(tempbuff, bufferLength, position, length, String.valueOf(PS_PLANE));
		int copylen = 0;
		for (int i = 0; i < len; i++) {
			if (hsrDBCSobj.isDBCSChar(tempbuff[i])) {
				if (i + 1 < len && tempbuff[i] == tempbuff[i + 1])
					buffer[copylen++] = tempbuff[i++];
			}
			else
				buffer[copylen++] = tempbuff[i];
		}
		for (int i = copylen; i < len; i++)
			buffer[i] = ' ';
		return copylen;
	}

	/**
	 * Get text of the PS plane as a String, keeping one character of
	 * each doubled DBCS character.
	 */
	public String getString2(int pos, int len) {
		char [] temp = new char[len];
		pos--;
		if (pos + len > screenSize || pos < 0 || len <= 0)
			return "";
		int copylen = 0;
		for (int i = 0; i < temp.length; i++) {
			char x = plane[PS_PLANE][pos + i];
			if (hsrDBCSobj.isDBCSChar(x)) {
				if (i + 1 < len && plane[PS_PLANE][pos + i] == plane[PS_PLANE][pos + i + 1]) {
					temp[copylen++] = x;
					i++;
				}
			}
			else
				temp[copylen++] = x;
		}
		char [] outputString = new char[copylen];
		System.arraycopy(temp, 0, outputString, 0, copylen);
		return new String(outputString);
	}

	
	/**
	 * Get Session size, as HOD Constants
	 * geSessionSize    Gets the Host Size, but as a String, which matches that of the
	 * host, HOD Size constants object.
	 */
	 public synchronized String getSessionSize()
	    {
		 
	      if (this.getSizeRows() == 24 && this.getSizeCols() == 80){
	          return HOD_CONST_24X80;
	      }
	      else if (this.getSizeRows() == 32 && this.getSizeCols() == 80){
	          return HOD_CONST_32X80;
	      }
	      else if (this.getSizeRows() == 43 && this.getSizeCols() == 80){
	          return HOD_CONST_43X80;
	      }
	      else if (this.getSizeRows() == 27 && this.getSizeCols() == 132){
	          return HOD_CONST_27X132;          
	      }
	      else if (this.getSizeRows() == 24 && this.getSizeCols() == 132){
	          return HOD_CONST_24X132;
	      }                
	      else{
	          return HOD_CONST_24X80;	    	  
	      }
	    }
	
	public boolean is3270Screen() {
		if (conntype == 1)
			return true;
		return false;
	}


	public boolean is5250Screen() {
		if (conntype == 2)
			return true;
		return false;
	}

	/**
	 * @return Boolean  -  true if the screen is an Arabic codepage
	 */
	public boolean isArabic() {

		if (codepage == 420 || codepage == 1089
				|| codepage == 449)
			return true;
		return false;
	}

	/**
	 * @return Boolean  -  true if the screen is a BiDi codepage
	 *                        
	 */
	public boolean isBidi() {

		if (codepage == 420 || codepage == 424
				|| codepage == 803 || codepage == 1089
				|| codepage == 449 || codepage == 1134
				|| codepage == 916 || codepage == 1349)
			return true;
		return false;
	}
	
	public int getCodePage(){
		return codepage;
	}

	/**
	 * Is this a DBCS screen?
	 */
	
	public boolean isDbcsScreen() {
		if ((codepage == 930) ||
			(codepage == 290) ||
			(codepage == 933) ||
			(codepage == 937) ||
			(codepage == 939) ||
			(codepage == 1364) ||
			(codepage == 1371) ||
			(codepage == 1388) ||
			(codepage == 1390) ||
			(codepage == 1399)) 
			return true;
		return false;
	}

	/**
	 * Is a specific location on the screen in a displayed (non-hidden) field?
	 * 
	 * @param pos  The position we're looking at.
	 * 
	 * @return  True if the field at pos is displayed, False otherwise.
	 */
	public boolean isDisplay(int pos) {
		if (pos > screenSize || pos <1)
			return false;
		
		short val = fieldShortLookup(pos);
		if (conntype == 1) {
			// 3270 
			if ((val & 0x000c)==0xc) // is non-display...
				return false;
			return true;
		} else {
			// 5250...
			if ((val & 0x40) == 0x40)
				return true;
			return false;
		}
	}

	/**
	 * This method determines whether given input position is on a unicode field 
	 * @param pos input position
	 * @return true if given field is unicode otherwitse will return false
	 */
	public boolean isUnicodeField(int pos) {
		int val=fieldLookup(pos);
		if (val < 0)
			return false;
		if (val < fieldlist.length) {
			if (fieldlist[val][3] == 1)
				return true;
			return false;
		} else
			return false;
	}
	/**
	 * Whenever screen size is changed, entire fieldlist needs to be recalculated properly,
	 * changing only row and column of field start in fieldlist is not sufficient.
	 * So following function, reAdjustFieldlist, is needed to be called BEFORE changing screen size
	 * parameter.
	 * reAdjusFieldlist calculates field start in new screen size.
	 * @param ncol
	 *            new col
	 * @param nrow
	 *            new row
	 * 
	 * 
	 */
	private synchronized void reAdjustFieldList(int ncol, int nrow) {
		int c_start, c_start_row, c_start_col;

		for (int i = 0; i < fieldlist.length; i++) {
			c_start = fieldlist[i][0];
			if (c_start > 0) {
				c_start_row = CommonScreenFunctions.convertPosToRow(c_start, this.getSizeCols());
				c_start_col = CommonScreenFunctions.convertPosToCol(c_start, this.getSizeCols());
				c_start = CommonScreenFunctions.convertRowColToPos(c_start_row,c_start_col, ncol);
				fieldlist[i][0] = c_start;
			}
		}
	}
	
	
	/**
	 * resetToECLPS
	 * Reloads the planes, fields and session information from the
	 * given presentation space.
	 * 
	 * @param eclps
	 */
	public void resetToECLPS(ECLPS eclps) {
	       
	    try {
		   	setScreenSize(eclps.GetSize());
		  	codepage = eclps.GetParent().GetCodePage();  	

		    conntype = eclps.GetParent().GetConnType();
	        setCursorCol(eclps.GetCursorCol());
		    setCursorRow(eclps.GetCursorRow());
		    setCursorPos(eclps.GetCursorPos());
		    
		    plane = new char[planeDepth][screenSize];

		    inputFieldAttributes=eclps.GetECLInputFields();
		    System.arraycopy(blankPlane, 0, plane[TEXT_PLANE], 0, plane[TEXT_PLANE].length);
		    System.arraycopy(blankPlane, 0, plane[VISIBLE_TEXT_PLANE], 0, plane[VISIBLE_TEXT_PLANE].length);
		    System.arraycopy(blankPlane, 0, plane[PROTECTED_TEXT_PLANE], 0, plane[PROTECTED_TEXT_PLANE].length);

		    int copied = eclps.GetScreen(plane[PS_PLANE], plane[PS_PLANE].length, 1);
		    if(isDbcsScreen()){
		    	CommonScreenFunctions.replaceShifts(plane[PS_PLANE]);
		    }
		    
		    copied = eclps.GetScreen(plane[FIELD_PLANE], plane[FIELD_PLANE].length, 16);
		    copied = eclps.GetScreen(plane[EXFIELD_PLANE], plane[EXFIELD_PLANE].length, 32);
		    copied = eclps.GetScreen(plane[COLOR_PLANE], plane[COLOR_PLANE].length, 2);
		    copied = eclps.GetScreen(plane[DBCS_PLANE], plane[DBCS_PLANE].length, 4);
		    copied = eclps.GetScreen(plane[GRID_PLANE], plane[GRID_PLANE].length, 8);
		    copied = eclps.GetScreen(plane[HOST_PLANE], plane[HOST_PLANE].length, 128);
		    
		    int scratchBuffLen = screenSize+1;
		    char [] scratchBuffer = new char[ scratchBuffLen];

		    // Text and field codes
		    StringBuffer traceBuffer=null;

			ECLFieldList efl = eclps.GetFieldList();
		    ECLField ef = efl.GetFirstField();
		    int len = efl.GetFieldCount();
		   	fieldlist = new int[len][5];
		   	fieldname = new String[len];
		   	char [] extendedAttr = new char[1];
		   	boolean isUnicodePage = false;
		   	for (int i=0; i<len; i++){
		   	    fieldlist[i][0] = ef.GetStart();
		   	    fieldlist[i][1] = ef.GetLength();
		   	    fieldlist[i][2] = ef.GetAttribute();
		   		   	    
		   	    //Unicode field flags are stored for 5250 sessions only
		   		if(eclps.GetParent().GetConnType()==SESSION_TYPE_5250){
		   		   if(eclps.isUnicodeField(ef.GetStart()-1)){
				   	    fieldlist[i][3]=1; /*indicating field is unicode field*/
				   	    isUnicodePage=true; /*One unicode field is found at least */
				   	}else{
				   	   fieldlist[i][3]=0; /*or else field is mbcs */
				   	}
		   		}
		   	    fieldname[i] = null;
		   	    
		   	    try{
			   	    int flen = ef.GetLength();
			   	    char [] z = new char[flen];
			   	    eclps.GetScreen(z, flen, ef.GetStart()-1, flen, 32);
			   	    fieldlist[i][4] = (int)z[0];
		   	    }catch(Exception e){
		   	    	fieldlist[i][4] = 0;
		   	    }
		   	    fieldname[i] = null;
		   	    
		   	    int count =  ef.GetString(scratchBuffer, scratchBuffLen);
		   		 if(isDbcsScreen())
		   		 	CommonScreenFunctions.replaceShifts(scratchBuffer);
		   	    System.arraycopy(scratchBuffer, 0, plane[TEXT_PLANE], fieldlist[i][0]-1, count);
		   	    if(!ef.isHidden()){
		   	    	System.arraycopy(scratchBuffer, 0, plane[VISIBLE_TEXT_PLANE], fieldlist[i][0]-1, count);
		   	    	if(ef.isProtected())
		   	    		System.arraycopy(scratchBuffer, 0, plane[PROTECTED_TEXT_PLANE], fieldlist[i][0]-1, count);	
		   	    }
		   	    ef = efl.GetNextField(ef);
		   	}
			if (isUnicodePage)
		   		restoreECLPStextPlane();
		   	
		   	// Bidi data
		   	ECLPSBIDIServices psBIDI= eclps.GetPSBIDIServices();
			if (psBIDI != null){
			  	this.isrtlscreen=psBIDI.isRTLScreen();
			  	
			  	Properties prop = eclps.GetParent().getProperties();
				String symSwap = prop.getProperty("symmetricSwapEnabled","true");
				String numSwap = prop.getProperty("numericSwapEnabled","true");
				if (hsrBidi != null){
					//toggle boolean if global bidi setting is false for specific property
					if(symSwap==null)
						hsrBidi.setSymmetricSwap(true);
					else if(symSwap.equals("false"))
						hsrBidi.setSymmetricSwap(false);
					if(numSwap==null)
						hsrBidi.setNumericSwap(true);
					else if(numSwap.equals("false"))
						hsrBidi.setNumericSwap(false);

					//set to false for codepages other than 420
					if(eclps.GetParent().GetCodePage()!=420){
						hsrBidi.setSymmetricSwap(false);
						hsrBidi.setNumericSwap(false);
					}else if (eclps.getSessionType() != SESSION_TYPE_3270) //inhibit numeric swapping if 5250 session
					{
						hsrBidi.setNumericSwap(false);
					}	
					
				}
				if (eclps.GetParent().GetCodePage()== 420 && 
					eclps.getSessionType() == SESSION_TYPE_5250){
				  	this.isbidirltb=((PS5250BIDI)psBIDI).isCHECKRLTB();	
				}
	  			
			  	if(SESSION_TYPE_5250 == eclps.getSessionType())
	  				this.isbidi5250=true;
		  	 
			}
		  	
			Properties prop = eclps.GetParent().getProperties();
			String cursorDir = prop.getProperty("cursorDirection", "CURSOR_LEFTTORIGHT");
			
			if(cursorDir.equals("CURSOR_RIGHTTOLEFT"))
				isrtlvtvisualsaved=true;
			else
				isrtlvtvisualsaved=false;  	
		  	
		    // Connection
		    ECLSession ecls = eclps.GetParent();
		    codepage = ecls.GetCodePage();
		    conntype = ecls.GetConnType();
		    port = ecls.GetPort();
		    host = ecls.GetHost();
		    sessionname = ecls.GetName();
		    description = ecls.GetLabel();
		    istnenhanced = true;
		    workstationid = ecls.GetWorkstationID();
		    luname = ecls.GetDeviceName();
		    // Information
		    ECLOIA oia = ecls.GetOIA();
		    oia_bit = oia.InputInhibited();
		    ssl_bit = ecls.GetEncryptionLevel();

		    // Local data - wipe the slate clean
		    keystext = new Vector();
		    changeht = new Hashtable();

		    charset = 0;
		    supporthighlight = true;
		    name = "";
		    description = "";
		    screenid = "";
		    hashcode = 0;

		    sessionnumber = "0"; 
		    sessionid = "0"; 
	    } catch(Exception e) {
	    	// errors while reading the presentation space are ignored
	    }
	    claimUpdate(SOURCE_ECLPS, UPDATE_ALL);
	}
	
	public void restoreECLPStextPlane(){
		//remove old shifts in ps plane
    	int i;
    	for(i=0;i<plane[PS_PLANE].length;i++){
    		plane[PS_PLANE][i]=' ';
    	}
        int fieldCount=getFieldList().getFieldCount();
    	for (int j = 0; j < fieldCount ; j++){
    		//Note: fieldlist in getFieldList is using 1 based field start
    		//positions, convert to 0 based before array manipulation
    		int fieldStart=fieldlist[j][0]-1;
    		int fieldLength=fieldlist[j][1];
    		i=fieldStart;
    		int k=i;
    		for(;i<=(fieldStart+fieldLength) && (i<screenSize && k<screenSize);i++,k++){
    			char x=plane[TEXT_PLANE][i];
    			if(isDisplay(i+1)){
    				if(hsrDBCSobj.isDBCSChar(x) && isDbcsScreen()){
    					plane[PS_PLANE][k++]=x;
    					plane[PS_PLANE][k]=x;
    				}else
    					plane[PS_PLANE][k]=x;
    			}
    			
    		}
    	}
    	
    	
	}
	/**
	 * Set the column where the cursor sits.
	 * 
	 * @param cursorCol
	 */
	public void setCursorCol(int cursorCol) {
		this.cursorCol = cursorCol;
		cursorPos = CommonScreenFunctions.convertRowColToPos(this.cursorRow, this.cursorCol, this.getSizeCols());
		claimUpdate(SOURCE_METHOD, UPDATE_CURSOR);
	}
	/**
	 * Set the linear position of the cursor.   This is in 
	 * byte format, with position 1 being (1,1).
	 * 
	 * @param cursorPos
	 */
	public void setCursorPos(int cursorPos) {
		this.cursorPos = cursorPos;
		this.cursorRow = CommonScreenFunctions.convertPosToRow(cursorPos, this.getSizeCols());
		this.cursorCol = CommonScreenFunctions.convertPosToCol(cursorPos, this.getSizeCols());
		claimUpdate(SOURCE_METHOD, UPDATE_CURSOR);
	}
	/**
	 * Set the row where the cursor sits.
	 * 
	 * @param cursorRow
	 */
	public void setCursorRow(int cursorRow) {
		this.cursorRow = cursorRow;
		this.cursorPos = CommonScreenFunctions.convertRowColToPos(this.cursorRow, this.cursorCol, this.getSizeCols());		
		claimUpdate(SOURCE_METHOD, UPDATE_CURSOR);
	}

	
	
	public void setInputFieldAttributes(Vector v){
		inputFieldAttributes=v;
	}
	/**
	 * Set the screen size.   This is the total number of
	 * characters in the screen area.  Against Convention,
	 * Rows and Cols are used to get the rest of the details
	 * For the screen size.
	 * 
	 * @param screensize
	 */
	public void setScreenSize(int screensize) {
		// 2560 is 32x80
		if (screensize == 2560) {
			setScreenSize(32, 80);
		}
		else
			// 3440 is 43x80
			if (screensize == 3440) {
				setScreenSize(43, 80);
			}
			// 3564 is 27x132
			else if (screensize == 3564) {
		      	setScreenSize(27, 132);
			}
			// 3168 is 24x132
			else if (screensize == 3168) {
		      	setScreenSize(24, 132);
			} 
			// 1920 is 24x80
			else if (screensize == 1920) {
				setScreenSize(24, 80);
			}
			claimUpdate(SOURCE_METHOD, UPDATE_INFO);
	}

	/**
	 * Set the number of rows and columns on this screen.
	 */
	public synchronized void setScreenSize(int rows, int cols) {

		if (rows == sizeRows && cols == sizeCols)
			return;		

		// Allow for the resize
		if ( ( ( rows == 32 ) || ( rows == 24) ||(rows == 43) )
				&& (cols == 80) ||
				( ( rows == 24 ) || ( rows == 27))
				&&	(cols == 132)
		   )  {
			
			changeAreaforPlane(rows, cols);
			
			sizeRows = rows;
			sizeCols = cols;

			screenSize = sizeRows*sizeCols;
		}
		
		claimUpdate(SOURCE_METHOD, UPDATE_INFO);
	}

	/**
	 * Set the number of columns on this screen.
	 * 
	 * @param cols
	 */
	public void setSizeCols(int cols)
	{
		setScreenSize(sizeRows, cols);
	}
	

	/**
	 * Set the number of rows for this screen.
	 * 
	 * @param rows
	 */
	public void setSizeRows(int rows)
	{
		setScreenSize(rows, sizeCols);
	}

	/**
	 * Return the Byte representation fo the attribute at a specific
	 * position... return -1 for out of range.
	 */
	public short shortForField(int field) {
		if (field >=0 && field < fieldlist.length)
			return (short) fieldlist[field][2];
		return -1;
	}

	protected boolean validFingerprint(byte[] fingerPrint) {
		if(   fingerPrint[0] == 0x27
			&&fingerPrint[1] == 0x40
			&&fingerPrint[2] == 0x20
			&&(fingerPrint[3]==0x00 || fingerPrint[3]==0x40)
			&&(fingerPrint[4]==0x00 || fingerPrint[4]==0x40)
			&&(fingerPrint[5]==0x00 || fingerPrint[5]==0x40)
			&&(fingerPrint[6]==0x00 || fingerPrint[6]==0x40)
			&&(fingerPrint[7]==0x00 || fingerPrint[7]==0x40)
			&&(fingerPrint[8]==0x00 || fingerPrint[8]==0x40)
			&&fingerPrint[9] == 0x27
			&&fingerPrint[10]== 0x40
			&&fingerPrint[11]== 0x20
		)
			return true;
		return false;

	}

	/**
	 * This method replaces text at the specified position on
	 * the "Textplane".
	 * 
	 * @param start  Position to start at.
	 * @param length Number of positions to replace.
	 * @param text   The new text.
	 * 
	 */

	public synchronized void updateTextScreen(int start, int length, String text)
	{

	    int currentstart;
	    String str = "";
	    char c;
	    start --;
	    if( start < 0 )
	    	return;
	    int i;
	    for(	i = start;      i < plane[0].length && (i < (start+length)); 	i++)
	    {
	    	currentstart = i;
	    	for(; i < plane[0].length && (i < (start+length)) && ((plane[FIELD_PLANE][i] & 0x00000020 ) ==0); i++){
	    		plane[TEXT_PLANE  ][i] = text.charAt(i - start);
	    		str = str + text.charAt(i-start);
	    		c = plane[EXFIELD_PLANE][i];
	    		plane[EXFIELD_PLANE][i] =(char) ((int)c & 0x0000FFFF);	
	    	}
	    	 if (str.length() > 0)
	    	 {
	    	 	changeht.put(new Integer(currentstart), str);
	    	 	str = "";
	    	 }

	    }		 

	    claimUpdate(SOURCE_METHOD, UPDATE_TEXT);
	}
	
	/**
	 * This method override the setString in HsrScreen Object to also update PS_PLANE
	 * because the textPlane should reflect the current Screen including any protected field.
	 * This is used to update the screen with the characters at specified position.
	 *
	 * @param	text	Text buffer, which contains characters to be placed in the screen.
	 * @param	pos	position to start at.
	 */	
	public synchronized void SetString(String text, int pos)
    {
    	if(--pos<0)
			return;
    			
		char[] buffer=text.toCharArray();
		for(int i=0;i<buffer.length;i++){
			/*make sure no going over the screen size */
			if(i+pos>=screenSize)
				 break;
			if(this.getFieldAssociatedWithPos(i+pos+1).getFieldAttributes().isProtected())
			  break;
			plane[TEXT_PLANE][i+pos]=buffer[i];
		}
			
		// Should not store Arabic or Unicode characters in the ps plane because 
		// the text plane is already there
	    if(!isBidi()){
	    	String duplicatedString=getDBCSDoubledString(text);
	    	buffer=duplicatedString.toCharArray();
	    	for(int i=0;i<buffer.length;i++){	
	    		/*make sure no going over the screen size */
	    		if(i+pos>=screenSize)
	    			break;
	    		if(this.getFieldAssociatedWithPos(i+pos+1).getFieldAttributes().isProtected())
	    			break;
	    		plane[PS_PLANE][i+pos]=buffer[i];
	    	}	
	    }
	    claimUpdate(SOURCE_METHOD, UPDATE_TEXT);
    }
	/**
	 * Update an ECLPS with the new text on the screen
	 * 
	 * @param ps
	 */
	public void updateECLPS(ECLPS ps) {
	    if (!ECLPSNeedsUpdating())
	    	return;
	    
	    if (! isHostScreenAccessible(ps)){
	    	if (ECLPSNeedsCursorUpdate()){
		    	try
		        {
		        	if (cursorPos>0 && cursorPos <= screenSize && cursorPos<=ps.GetSize())
		        		ps.SetCursorPos(cursorPos);
		        }catch(Exception sce)
		        {
                    sce.printStackTrace();
		        }
	    	}
	    	return;
	    }
	    
	    // fields are only written back when the screens match structure-wise
	    int stat = sameScreen(ps, this);
	    if(stat != 0)
	    {
	    	keystext.addElement("");
	    }
	    else {
		    if (ECLPSNeedsTextUpdate()){
			    try	{
			    	// Cheaper access using get and set String
			    	HsrEclScreenFieldList cFieldList = (HsrEclScreenFieldList) this.getFieldList();
			    	ECLFieldList hFieldList = ps.GetFieldList();
			    	
			    	int textPlane = 1;
			    	int clientTextPlane = TEXT_PLANE;

			    	StringBuffer traceBuffer=new StringBuffer();			    
			    	for (int i=0; i < cFieldList.getFieldCount(); i++){
			    	
			    	    HsrEclScreenField cField = (HsrEclScreenField) cFieldList.getField(i);
			    	    if (!cField.getFieldAttributes().isProtected()){
			    	        
			    	        int cFieldStart = cField.getStart();
			    	        // Just update it
			    	        ECLField hField = hFieldList.FindField(cFieldStart);
			    	        int hFieldLen = hField.GetLength() + 1 ;
			    	        if(!isDbcsScreen()){
			    	        	char [] hostChars = new char[hFieldLen];
			    	        	char [] clientChars = new char[hFieldLen];
			    		        // Check the text for comparison only
			    	        	int hostCount = hField.GetScreen(hostChars, hFieldLen, textPlane);
			                    int clientCount = cField.GetScreen(clientChars, hFieldLen, clientTextPlane);
			                    boolean shapeArabicData = true;
			                    
			                                // If the field is unicode, don't do shaping. 
			                                if(isUnicodeField(cFieldStart))
			                                	shapeArabicData = false;
			                    
			                    if (isArabic()) {
			                    	hostChars = hsrBidi.expandLamAlef( hostChars, hostChars.length,!(hsrBidi.getRuntimeRtl()) );
			        				hsrBidi.handleFEData(hostChars);			        				

			                      	clientChars = hsrBidi.expandLamAlef( clientChars, clientChars.length,!(hsrBidi.getRuntimeRtl()) );
			        				hsrBidi.handleFEData(clientChars);
			        	        			 
			                      									/*If Field Shaping is disabled and field is not displayed don't shape data */
			                    	shapeArabicData = (!shapeArabicData || (this.isFieldShapeDisabled() && !cField.getFieldAttributes().isDisplay())) ? false : true;

			                       		if (getFieldList() != null){
			                       			Vector shapingRegions =getFieldList().getShapingVector();
			                       				if(shapingRegions != null){
			                       					for(int rcount=0; rcount<shapingRegions.size();rcount++){
			                       						Vector tempregion = (Vector)shapingRegions.elementAt(rcount);
			                       						int scol = ((Integer)tempregion.elementAt(0)).intValue();
			                       						int srow = ((Integer)tempregion.elementAt(1)).intValue();
			                       						//check if this is a shaping region.
			                       						if ((scol == cField.getStartCol()) && (srow == cField.getStartRow()) ){
			                       							shapeArabicData = false;
			                       						}
			                       					}
			                       				}
			                       		}
			                    }
			                    
			                    //Disabling Arabic shaping for Linux platform
			                    boolean islinuxRuntime=false;
			                    if(servletRequest!=null){
				                    String userAgent=servletRequest.getHeader("User-Agent");
				                    islinuxRuntime=(userAgent!=null && userAgent.indexOf("Linux")>-1)?true:false;
			                    }
			                    if(islinuxRuntime)
			                    	shapeArabicData = false; 
	        					
			                    if (hostCount == clientCount){
			    	                for (int x=0; x<hostCount; x++){
				    	                    if (hostChars[x] != clientChars[x]){
				    	                        // One of them is different, so call SetString
				    	                    	if(isArabic()){
				    	                    		String toWrite = ArabicDataExchange(cField.getFieldText(), shapeArabicData);
					    	                        ps.SetString(toWrite, cFieldStart);
                                                    traceBuffer.append( " pos=" + cFieldStart + " [" + toWrite + "]" );  
					    	                        break;
				    	                    }
				    	                    else{
				    	                        String toWrite = shortenToRequestLength( cField,cFieldStart );
	
				    	                        ps.SetString( toWrite, cFieldStart);
                                                traceBuffer.append( " pos=" + cFieldStart + " [" + toWrite + "]" );  
					    	                        break;
				    	                    }
	    	                    }
	    	                }
    	            }
    	            else {
    	            	if(isArabic()){
    	            		String toWrite = ArabicDataExchange(cField.getFieldText(), shapeArabicData);
    	                    ps.SetString(toWrite, cFieldStart);
    	                    traceBuffer.append( " pos=" + cFieldStart + " [" + toWrite + "]" );
    	            	}
    	            	else{
	                        String toWrite = shortenToRequestLength( cField,cFieldStart );
	
				    	    ps.SetString( toWrite, cFieldStart);
                            traceBuffer.append( " pos=" + cFieldStart + " [" + toWrite + "]" );  
    	            	}
    	            }
			        } 
			        else { //dbcs screen
			        	// current host char length
			        	char[] hostChars = new char[hFieldLen];
			        	// current client char length
			        	char[] clientChars = new char[hFieldLen];
			        	int hostCount = hField.GetScreen(hostChars, hFieldLen, textPlane);
		                int clientCount = cField.GetScreen2(clientChars, hFieldLen, clientTextPlane);			        	
			        	this.addBackShifts(clientChars);
			        	
    	                if (hostCount == clientCount){
    	                	
			    	        for (int x=0; x<hostCount; x++){
			    	                if (hostChars[x] != clientChars[x]){
			    	                    // One of them is different, so call SetString
			    	                    char [] shortenChars = shortenToRequestLength( cField,cFieldStart ).toCharArray();			    	                    
			    	                    addBackShifts(shortenChars);
			    	                    eraseShifts(shortenChars);
			                            String shrinkedString = new String(shortenChars);
			                            /*
			                            For 5250 DBCS-only or DBCS-pure fields that contain only spaces,
			                            a full-width space is written instead.
	    			                 */
	    		                    if (ps.getSessionType()==SESSION_TYPE_5250 && shortenChars.length >0 && shrinkedString.trim().equals("") && 
	    		                    		(cField.getInputFieldAttributes().isDBCSPureField() ||
	    		                    				cField.getInputFieldAttributes().isDBCSOnlyField() )){
	    		                    	
	    		                    	final String space="\u3000";
	    		                    	shrinkedString = space;
	    		                    }
			    	                   
			    	                hField.SetString("");
			    	                hField.SetString(shrinkedString);
	    	                       
                                    traceBuffer.append( " pos=" + cFieldStart + " [" + shrinkedString + "]" );  
			    	                break;
			    	                }
			    	        	}
    	                }
    	                else{
    	                	char [] shortChars = shortenToRequestLength( cField,cFieldStart ).toCharArray();
    	                   
    	                    addBackShifts(shortChars);
    	                    eraseShifts(shortChars);
		                    String shrinkedString = new String(shortChars);
		                    	
		                    hField.SetString("");
			                hField.SetString(shrinkedString);
		                    traceBuffer.append( " pos=" + cFieldStart + " [" + shrinkedString + "]" );  
		       		
		       		      }
			       }
	     	     }
			    }
			    }
			    catch(ECLErr err){
	                err.printStackTrace();
	                
		    	}catch(Exception e) {
		    	  e.printStackTrace();
		    	}
		   }
		    if (ECLPSNeedsCursorUpdate()){
                try{
                	if (cursorPos>0 && cursorPos <= screenSize)
                		ps.SetCursorPos(cursorPos);
                }catch(Exception sce){
                	sce.printStackTrace();
                }
		    }

	    }
	}

	/**
	 * @return true if the cursor, commands or text were updated by a method
	 * and have to be written to the ecl/ps
	 */
	public boolean ECLPSNeedsUpdating() {
	    if (SOURCE_METHOD == lastUpdateSource() 
	    		&& (wasupdated_cursor || wasupdated_command || wasupdated_text))
	        return true;
	    
	    return false;	    
	}
	
  /**
   * 
   * @return true if text has been updated on the ecl/ps
   */	
		    
  public boolean ECLPSNeedsTextUpdate() {
    if (SOURCE_METHOD == lastUpdateSource() && wasupdated_text)
      return true;
    return false;
	}

     /**
       * @return true is the command keys have been updated on the ecl/ps
       */

  public boolean ECLPSNeedsCommandUpdate() {
    if (SOURCE_METHOD == lastUpdateSource() && wasupdated_command )
      return true;
    return false;
	}
/**
 * @return true if the cursor position has been update on the ecl/ps
 */
 public boolean ECLPSNeedsCursorUpdate() {
    if (SOURCE_METHOD == lastUpdateSource() && wasupdated_cursor)
      return true;
    return false;
	}
	/**
	 * This method returns number indicating where data was last affected
	 * 
	 * @return  0=eclps, 4=method, 8=hostscreen
	 */
	public int lastUpdateSource() {
		return updatesource;
	}
	
	/*
	 * This method detects host screen changes that can prohibit performing
	 * update to a connection: the host screen is not accessible while
	 * input is inhibited.
	 */

	private static boolean isHostScreenAccessible(ECLPS ps) {
		ECLSession s = ps.GetParent();
		ECLOIA oia = s.GetOIA();
		int o = oia.InputInhibited();

		if (o > 0)
			return false;

		return true;

	}
	
	  /**
     * This method checks whether the screen structure matches that on the host and stored
     * in this instance. The screen size, field count, field positions and field sizes  
     * of the two screens are compared.
     * 
     * @param ps 
     * @return 0 if the screen on the host matches the screen stored in
     *         this instance, another value otherwise.
     */
    private static int sameScreen(ECLPS ps, HsrEclScreen hs)
    {
         try{
           int csize = hs.getScreenSize();
           int hsize = ps.GetSize();
           if(csize != hsize){
            return 1;
           }
           else{           
              HsrEclScreenFieldList cFieldList = (HsrEclScreenFieldList) hs.getFieldList();
              ECLFieldList hFieldList = ps.GetFieldList();
              int cfieldcnt = cFieldList.getFieldCount();
              int hfieldcnt = hFieldList.GetFieldCount();
              if(cfieldcnt != hfieldcnt){
            	
               return 2;
              }
              else{              	
                 HsrEclScreenField cField = null;
                 ECLField hField    =null;
                 if(cfieldcnt != 0){
	                 cField = (HsrEclScreenField) cFieldList.getFirstField();
	                 hField    = hFieldList.GetFirstField();
	                 for (int i=0; i < cfieldcnt; i++){
	                   if(cField == null){
	                    return -2;
	                   }
	                   if(hField == null){
                       return -3;
                   	  }
		               int cFieldLen = cField.getLength() + 1;
		
		               int hFieldLen = hField.GetLength() + 1 ;		               
		               if(cFieldLen != hFieldLen)
		                return 4;
		               int cFieldStart = cField.getStart();
		
		               int hFieldStart = hField.GetStart();
		               if (cFieldStart != hFieldStart)
		               {
		                return 5;
		               }
		               cField = (HsrEclScreenField) cFieldList.getNextField(cField);
		               hField    = hFieldList.GetNextField(hField);
	                 }
                 }
                 else{
                  return -1;
                 }
              }
           
           }
         
         }catch(Exception e){
          e.printStackTrace();
          return 8;
         }
   		return 0;       
	}
	
	/**
	 * This method shortens given client field's length to its length specified in the 
	 * request screen field at the same position.
	 * It makes sure not exceeding the space available on host field when updating ECLPS.
	 * 
	 * It is called only when ecl has different content from client in one field 
	 * For ease of processing, all fields are treated as to write.
	 * 
	 * @param cField
	 * @param cFieldStart
	 */
	private String shortenToRequestLength(HsrEclScreenField cField,int cFieldStart){
		String toWrite =null;
		try{	                                   
		// If there is no request screen field at this position,
		// the whole client field text is written.
		BasicRequestScreenField rsf=(BasicRequestScreenField)requestScreenFieldMap.get(new Integer(cFieldStart)); 
		
		if(rsf != null){
	    if(!isDbcsScreen()){
			int length=rsf.getFieldLength();				   
	        toWrite= cField.getFieldString(1, length);
	    }
	    else{
	    	//DBCS characters are counted as two bytes
	    	String txt=getDBCSDoubledString(rsf.getFieldText());
	        toWrite = cField.getFieldString(1, txt.length());
	    }
	   }
	   else
		  toWrite = cField.getFieldText();
		}  catch (Throwable e) {
			e.printStackTrace();
		}
		return toWrite;
	}

	

	
	/**
	 * This method updates the screen from a request screen.
	 * 
	 * @param rs
	 */
	 public synchronized void updateFromRequestScreen(BasicRequestScreen rs,HttpServletRequest req){ 
		this.servletRequest=req;
        Vector v = rs.getFieldList();
        requestScreenFieldMap=new HashMap();        
		for (int i=0; i< v.size(); i++){
		    BasicRequestScreenField rsf = (BasicRequestScreenField)v.elementAt(i);
		    
		   	String rsfText=rsf.getFieldText();            
		   	if(codepage==930 ||codepage==939 ||codepage==290){
		   		rsfText=rsfText.replace('\\', (char)0xA5);
		   	}
		    if(!processShifts){	
		    	 rsfText= addBackUnprotectedSISOSpace(rsfText);
		    	 int fieldLength=getFieldAtPos(rsf.getFieldStartPosition()).getLength();
		    	 //replaceText
		    	 SetString(resetText(fieldLength),rsf.getFieldStartPosition());
		    	 SetString(rsfText,rsf.getFieldStartPosition());
		     }else{	     
		    	//replaceText
		    	SetString(rsfText, rsf.getFieldStartPosition());
		     }
		    requestScreenFieldMap.put(new Integer(rsf.getFieldStartPosition()), rsf);
		  }
        
	  
	  //Set the cursor position from the request screen if it is on the screen
		  
	  if (rs.getCursorPosition() > 0 && rs.getCursorPosition() <= getScreenSize()) {
	  	 this.setCursorPos(rs.getCursorPosition());
	  } 

	  if (rs.getCommand() != null)
	  	 keystext.addElement(rs.getCommand()); 
	 }
	 
	/**
	 * This method prepares Arabic data to be sent to the host.
	 * @param inputString
	 * @param shapeArabicData if true then do shaping toward data else expand only 
	 * @return String Shaped Arabic data
	 */
	public String ArabicDataExchange(String inputString, boolean shapeArabicData)
	{
		HODbidiShape hbs = new HODbidiShape();
		String ret =  new String(inputString);
		char buffer[] = ret.toCharArray();
		boolean currentRuntime = hsrBidi.getRuntimeRtl();
		//explicit orientation setting
		if (hsrBidi.getArabicOrientation()!=null)
			hsrBidi.setRuntimeRtl(hsrBidi.getArabicOrientation().equals("rtl"));

		HODbidiAttribute inAttr, outAttr;
        if (!(hsrBidi.getRuntimeRtl()))
       	 {
       		inAttr  = new HODbidiAttribute(16987135L,16L);
       		outAttr = new HODbidiAttribute(16987135L,0L);
       	 }
        else
       	 {
        		 inAttr  = new HODbidiAttribute(16987135L,16L);
        		 outAttr = new HODbidiAttribute(16987135L,65536L);
       	 }

	  if(shapeArabicData){
			/*Calling compress Lam alef*/  
		  	buffer = hbs.CompressLamAlef(buffer,buffer.length, !(hsrBidi.getRuntimeRtl()));
		  	hbs.shape(inAttr, outAttr, buffer);	
		  }
	  hsrBidi.setRuntimeRtl(currentRuntime);
	  if(hsrBidi.getRuntimeRtl() && !hsrBidi.isSymmetricSwap()){
			for (int i=0;i<buffer.length;i++){
			   /*Turning the buffer for right to left chars ( ) and < > before send it to the host */
	           if((buffer[i])==')')
	         		  buffer[i]='(';
	           else if((buffer[i])=='(')
	           		  buffer[i]=')';
	           else if((buffer[i])=='>')
	           		  buffer[i]='<';
	           else if((buffer[i])=='<')
	           		  buffer[i]='>';
			} 
		  }
		  if (hsrBidi.getRuntimeRtl()&& hsrBidi.isNumericSwap()){
			  for (int i=0;i<buffer.length;i++){
					   /*Swapping between Latin and Arabic-Indic digits before sending it to the host*/ 
				   if ((buffer[i] >= 0x0030) && (buffer[i] <= 0x0039)) {
				          buffer[i] = (char) (buffer[i] + 0x0630);
				   } else if ((buffer[i] >= 0x0660) && (buffer[i] <= 0x0669)) {
		 		   	  	  buffer[i] = (char) (buffer[i] - 0x0630);
				   }
		       }
			 }
		 ret=new String(buffer);
		 return ret;
	}
	
	/**
	 * @return true if field shaping is disabled.
	 * 
	 */
	public boolean isFieldShapeDisabled() {
		return isFieldShapeDisabled;
	}

	/**
	 * @param FieldShapeDisabled the isFieldShapeDisabled to set
	 */
	public void setFieldShapeDisabled(boolean FieldShapeDisabled) {
		isFieldShapeDisabled = FieldShapeDisabled;
	}
	
	/**
     * Replaces single spaces next to DBCS runs with shift-out and
     * shift-in characters.
     * @param buffer
     */

    public void addBackShifts(char[] buffer) {

      int size = buffer.length;
      
      // 1. deal with first string element position and last element position
      if (size > 1) {

        // the string's starting position is a single space the following position is 
        // DBCS char.        
        if ((buffer[0]==' ') && CodePage.IsDBCSChar(buffer[1]))
          buffer[0] = '\u000e';

        // the string's last position is a single space and the space`s preceding position
        // is DBCS char.
        if ((buffer[size - 1]==' ') && CodePage.IsDBCSChar(buffer[size - 2]))
         buffer[size - 1] = '\u000f';
      }

      // 2. deal with the position from 1 to size -1.
      for(int i=1; i < size -1; i++) {
     
        if (buffer[i]==' '){
          /*if (previous buffer (position i-1) is single space and next buffer(i+1) is
            a DBCS char, then assign position i to SHIFT_OUT. Or if previous position(i-1)
            is a DBCS char and next position (i+1) is a single space, then assign position i
            to SHIFT_IN. 
          */
          if (!CodePage.IsDBCSChar(buffer[i-1]) && CodePage.IsDBCSChar(buffer[i +1]))
            buffer[i] = '\u000e';
          else if (CodePage.IsDBCSChar(buffer[i-1]) && !CodePage.IsDBCSChar(buffer[i +1]))    
            buffer[i] = '\u000f';
        }

      }
     
    }
    /**
     * 
     * This function have been used to trucate all shifts both shiftin and shiftout by 
     * returning proper size. placing shifts in proper position is depends upon 
     * function by name "addBackShifts".
     * 	
     * @param buffer
     * @return size
     */
    public int eraseShifts(char[] buffer) {

      int size = buffer.length;
      int i;
      char[] buffer2 = new char[buffer.length];//new buffer created for truncation
      
      /*initializes new buffer*/
      for (int k = 0; k < size; k++) {
    	  buffer2[k] = ' ';
      }

      int recountSize = 0;
      for (i = 0; i < size; i++) {
    	  
        if (buffer[i] != '\u000e' && buffer[i] != '\u000f') {
        	
          buffer2[recountSize] = buffer[i];//truncates SHIFTS and copies in truncated(LHS) side.
          recountSize++;
          //should increase only if not SHIFTOUT/IN present on that position for string trunc. 
        }
      }
                
      //initializes buffer[] original array.
      for (int k = 0; k < size; k++) {
    	  buffer[k] = buffer2[k];
      }

      return recountSize;
    }
    
    
    
    public static String getDBCSDoubledString( String source )
    {
        StringBuffer buffer = new StringBuffer( source.length() * 2 );
        int len = source.length();
        for ( int i = 0; i < len; i++ )
        {
            char focus = source.charAt( i );
            buffer.append(focus);
            if ( com.ibm.eNetwork.HOD.common.CodePage.IsDBCSChar(focus))
            {
                buffer.append(focus);
            }
        }
        return buffer.toString();
    }
 	/**
	 * This function is to add back SO/SI spaces around DBCS runs.        
	 * 
     * @param	inputValue		
     * 
	 * @return the text with the spaces added
	 */
    
    private String addBackUnprotectedSISOSpace(String inputValue){    	
    	   	
    	int size = inputValue.length();
    	StringBuffer sb= new StringBuffer();
    	sb.append(inputValue);
    	
      	if (size>1) {
	    	boolean isCurrentCharDBCS=false;
			boolean isNextCharDBCS=false;
			
	    	for(int i=1;i<size-1;i++){
	    		isCurrentCharDBCS=CodePage.IsDBCSChar(sb.charAt(i));
	    		isNextCharDBCS=(CodePage.IsDBCSChar(sb.charAt(i+1)));
	    		if ((!isCurrentCharDBCS && isNextCharDBCS) ||
	    				(isCurrentCharDBCS && !isNextCharDBCS)){	    			
	    			sb.insert(i+1,' ');
	    			size++;
	    			i++;
	    		}
	    	
	    	}
	    	if(CodePage.IsDBCSChar(sb.charAt(0))){
	    	    if(!CodePage.IsDBCSChar(sb.charAt(1))){
	    	    	sb.insert(1,' ');
			    	size++;
	    	    }
	    		sb.insert(0,' ');
		    	size++;
	    	}else if(!CodePage.IsDBCSChar(sb.charAt(0)) && CodePage.IsDBCSChar(sb.charAt(1))){	    		
	    		sb.insert(1,' ');
		    	size++;
	    	}else if(CodePage.IsDBCSChar(sb.charAt(size-1))){
	    		sb.insert(size,' ');
		    	size++;
	    	}
		   
    	} 
    	return sb.toString();
    
  }
    private String resetText(int length){
    	char[] buffer=new char[length];
    	for(int i=0;i<length;i++)
    		buffer[i]=(char)0;
    	return new String(buffer);
    }
	/**
	 * Sets whether request field text is used as it is or gets
	 * spaces added back around DBCS runs.
	 */
    public void setProcessShifts(boolean processShifts){
    	this.processShifts=processShifts;
    }
   
}
