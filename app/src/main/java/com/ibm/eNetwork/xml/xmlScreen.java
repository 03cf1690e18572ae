package com.ibm.eNetwork.xml;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.language.model.dbcs.FieldAttributeEnumeration;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import java.awt.Insets;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * API representation of a host terminal screen.
 */

public class xmlScreen implements Cloneable, Serializable
{
    public static final String copyright =
	"Licensed Materials - Property of Example Corp 5724-B75 AIMCSFM00 5724T07 (C) Copyright Example Corp. 2001, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final boolean USE_NEW_CHECKSUM_ALGORITHM = true;

    protected static boolean debug = Ras.debug;


    private Vector content;
    private Vector interaction;
    private Hashtable descriptors;
    private Hashtable defualtNameTable;
    private Hashtable positionTable;
    private xmlDisplay display;
    private int cursorPos;
    private int intCount = 0;
    private int inputFields = -1; // -1 means field needs to be computed
    private int fieldsChecksum = 0; // 0 means field needs to be computed
    public String namespace = null;
    public String name;
    public ScreenDimension dimensions;
    public Hashtable fields;
    private String resourceURI;
    private String mapset;
    private String map;
    private String codePage ;
    private String tioaprefix;
    private Object bmsDSAtts;

    public char[] DBCSPlane;
    public char[] PSPlane;

    private String textType = "VISUAL";
    private String textOrient = "LTR";
    private boolean symSwap;
    private boolean numSwap;

    public xmlScreen()
    {
        content = new Vector();
        interaction = new Vector();
        descriptors = new Hashtable();
        display = new xmlDisplay();
    }
    
    /**
     * Instance method
     * If this screen does not have a uuid, can not add this descriptor 
     * @param screenDesc   TerminalScreenDesc  screen descriptor
     */
    public void addDescriptor(TerminalScreenDesc screenDesc)
    {  
        screenDesc.setScreen(this);
	String uuid = screenDesc.getUUID();
	if (uuid != null) {
            getDescriptors().put(uuid, screenDesc);
	} else { 
	    System.out.println("Screen " + screenDesc.GetName() +" does not have a uuid, cannot add");
	}
    }
 
 
    public Vector getContent()
    {	
	if (content == null)
	    content = new Vector();
	return content;
    }

    public int getCount()
    {
        return intCount;
    }

    public int getCursorPosition()
    {
        return cursorPos;
    }

    public Hashtable getDescriptors()
    { 
	if(descriptors ==null) 
	    descriptors = new Hashtable();
	return descriptors;    
    }

    public ScreenDimension getDimensions()
    {
        return dimensions;        
    }

    public xmlDisplay getDisplay()
    {
        return display;
    }

    public xmlField getFieldByDefaultName(String name)
    {
        xmlField field = null;
        // Built once from the current content and never rebuilt, so fields added later are not
        // found. Duplicate default names keep the last field.
        if (defualtNameTable == null)
        {
            defualtNameTable = new Hashtable();
            Enumeration e = getContent().elements();
            while (e.hasMoreElements())
            {
                xmlField temp = (xmlField)e.nextElement();
                defualtNameTable.put(temp.getDefaultName(),temp);
            }
        }
        field = (xmlField)defualtNameTable.get(name);
	  
        return field;
    }

    public xmlField getFieldByPosition(int num)
    {
        xmlField field = null;
        // Keys are positions as strings; built once, so later content changes are not reflected.
        if (positionTable == null)
        {
            positionTable = new Hashtable();
            Enumeration e = getContent().elements();
            while (e.hasMoreElements())
            {
                xmlField temp = (xmlField)e.nextElement();
                positionTable.put(String.valueOf(temp.getPosition()), temp);
            }
        }
        field = (xmlField)positionTable.get(String.valueOf(num));

        return field;
    }
    /**
     * If imagine the screen is apiece of paper, getContaingField() returns
     * field named at position "row, col"
     * @param row position row
     * @param col position column
     * @return xmlField the field object
     */
    public xmlField getContainingField(int row, int col)
    {
	if (content == null || content.size() == 0) {
	    return null;
	}
	// Positions are 1-based and row-major: with 80 columns, row 2 col 5 gives (2-1)*80+5 = 85.
	// Throws if dimensions is null.
	int pos = (row-1) * dimensions.columns + col;
	
	int i;
	xmlField f = (xmlField) content.elementAt(0);
	xmlField last = f;
	// Assumes content is sorted by ascending position; the field kept is the last one starting at
	// or before pos. A pos before the first field still yields the first field.
	for (i = 1; i < content.size(); i++)
	{
	    f = (xmlField) content.elementAt(i);
	    if (f.getPosition() > pos)
		break;
	    last = f;
	}
	// The loop ran to the end without finding a later start, so f is the final field and it
	// contains pos.
	if(i == content.size()) { 
	    return f;
	}
	else 
	    return last;
    }

    
    public xmlField getFieldByName(String name)
    {   
        xmlField field = null;
        // The public fields table, once built, is shared with getFields and never rebuilt; fields
        // with equal names overwrite earlier ones.
        if (fields == null)
        {
            fields = new Hashtable();
            Enumeration e = getContent().elements();  // Runtime speedup: Return all fields in screen
            while (e.hasMoreElements())
            {
                xmlField temp = (xmlField)e.nextElement();
                fields.put(temp.getName(),temp);
            }
        }
        field = (xmlField)fields.get(name);  // Runtime speedup: search in hashtable
	  
        return field;
    }

    public Hashtable getFields()
    {
        if (fields == null)
        {
            fields = new Hashtable();
            Enumeration e = getContent().elements();
            while (e.hasMoreElements())
            {
                xmlField field = (xmlField)e.nextElement();
                fields.put(field.getName(), field);
            }
        }
        return fields;
    }
    /**
     * computes number of input fields
     * @return int 
     */
    public int getInputFields()
    {
        // A negative count means "not yet computed"; the result is cached and not refreshed when
        // content changes. Throws if a field lacks a "Protected" value.
        if (inputFields < 0)
        {
            int count = 0;
            Iterator i = content.iterator();
            while (i.hasNext())
            {
                xmlField field = (xmlField)i.next();
                if (field.get("Protected").equals("false"))
                    count++;
            }
            setInputFields(count);
        }
        return inputFields;
    }

    /**
     * return the checksum of using position and length of each field.
     * @return int
     */
    public int getFieldsChecksum()
    {
        // Zero marks "not yet computed", so a screen whose real checksum is zero is recomputed on
        // every call. Cached values are not cleared by setContent or setDimensions.
        if (fieldsChecksum == 0)
        {
            // Hash-style accumulation: each field length is folded in as cs = cs*37 + length, so
            // the result depends on field order as well as sizes. Overflow wraps silently.
            int cs = 17;
            int screenSize = dimensions.columns * dimensions.rows;

  if (debug)
  {
    System.out.println("xmlScreen.getFieldsChecksum-ENTRY");
    System.out.println("xmlScreen.getFieldsChecksum-screenName=" + name);
    System.out.println("xmlScreen.getFieldsChecksum-screenSize=" + screenSize);
    System.out.println("xmlScreen.getFieldsChecksum-numberOfFields=" + content.size());
  }

  // Length is derived from the gap to the next field's start, minus one for the attribute
  // position; e.g. fields at 10 and 25 give a length of 14.
  for (int i=0; i < content.size()-1; i++)
  {
    xmlField current = (xmlField)content.elementAt(i);
    xmlField next = (xmlField)content.elementAt(i+1);
    int nextPos = next.getPosition();
    // Clamping keeps a field that starts past the screen end from producing a length larger than
    // the screen allows.
    nextPos = (nextPos>screenSize) ? screenSize : nextPos; // clamp position to the screen size

    int length = nextPos - current.getPosition() - 1; // field length = nextPos - currentPos - 1

    cs = cs * 37 + length;
    if (debug)
    {
      System.out.println("xmlScreen.getFieldsChecksum-currentField=Field " + i +
          "@position=" + current.getPosition());
      System.out.println("xmlScreen.getFieldsChecksum-nextField=Field " + (i+1) +
          "@position=" + next.getPosition());
      System.out.println("xmlScreen.getFieldsChecksum-nextField=Field " + (i+1) +
          "@position=" + nextPos +
          ", after verifying -> nextPos = (nextPos>screenSize) ? screenSize : nextPos" );
      System.out.println("xmlScreen.getFieldsChecksum-currentField=Field " + i +
          "-origlen=" + current.getLength() +
          ", computedLength(nextPos-pos-1)=" + length );
      System.out.println("xmlScreen.getFieldsChecksum-value= " + cs );
    }
  }
  // the last field runs to the end of the screen
  xmlField last = (xmlField)content.elementAt(content.size()-1);
  int lastPos = last.getPosition();
  lastPos = (lastPos>screenSize) ? screenSize : lastPos; // clamp position to the screen size
  int len = screenSize - lastPos;
  cs = cs * 37 + len;

  if (debug)
  {
    System.out.println("xmlScreen.getFieldsChecksum-lastField=Field " + (content.size()-1) +
        "@position=" + last.getPosition());
    System.out.println("xmlScreen.getFieldsChecksum-lastField=Field " + (content.size()-1) +
        "@position=" + lastPos +
        ", after verifying -> lastPos = (lastPos>screenSize) ? screenSize : lastPos" );
    System.out.println("xmlScreen.getFieldsChecksum-lastField=Field " + (content.size()-1) +
        "-origlen=" + last.getLength() +
        ", computedLength(screenSize-lastPos)=" + len );
    System.out.println("xmlScreen.getFieldsChecksum-final value= " + cs);
    System.out.println("xmlScreen.getFieldsChecksum-csHex= " + Integer.toHexString(cs));
    System.out.println("xmlScreen.getFieldsChecksum-EXIT");
  }
            setFieldsChecksum(cs);
        }
        return fieldsChecksum;
    }

    /**
     * Instance method
     * sets fieldsChecksum to the given  value
     */
    private void setFieldsChecksum(int cs)
    {
        fieldsChecksum = cs;
    }

    public Vector getInteraction()
    {
        return interaction;
    }

    public String getName()
    {
        return name;
    }

    public String getNamespace()
    {
        // Derived on first use and kept; throws if name is null.
        if (namespace == null)
            namespace = name.toLowerCase() + "ns";
        return namespace;
    }

    public String getNamespaceURI()
    {
        return new String("http://terminal." + name.toLowerCase() + ".com/schemas");
    }

    public String getResourceURI()
    {
        return resourceURI;
    }

    public void incrementCount()
    {
        intCount++;
    }

    public void resetDescriptors()
    {
        descriptors = new Hashtable();
    }

    public void setContent(Vector vector)
    {
        content = vector;
    }

    public void setCursorPosition(int cursorPos)
    {
        this.cursorPos = cursorPos;
    }

    public void setDimensions(ScreenDimension newDimensions)
    {
        dimensions = newDimensions;
    }

    /**
     * Instance method
     * sets inputFields to the given fields
     */
    public void setInputFields(int count)
    {
        inputFields = count;
    }

    public void setName(String newName)
    {
        name = newName;
    }

    public void setNamespace(String newNamespace)
    {
        namespace = newNamespace;
    }

    public void setResourceURI(String location)
    {
        resourceURI = location;
    }

    /**
     * Instance method
     * gets the map name for this screen.
     */
    public String  getMap()
    {
        return map;
    }

    /**
     * Instance method
     * gets the Mapset name for this screen.
     */
    public String  getMapset()
    {
        return mapset;
    }

    /**
     * Instance method
     * sets the Map for this screen.
     */
    public void  setMap (String value)
    {
        map=value;
    }

    /**
     * Instance method
     * sets the mapset for this screen.
     */

    public void  setMapset(String value)
    {
        mapset=value;
    }

    /**
     * Instance method
     * return the codepage for this screen.
     */
    public String  getCodePage()
    {
        return codePage;
    }

    /**
     * Instance method
     * sets the codepage for this screen.
     */
    public void  setCodePage(String value)
    {
        codePage=value;
    }

    /**
     * Instance method
     * gets the tioa prefix for this screen.
     */
    public String  getTioaprefix()
    {
        return tioaprefix;
    }

    /**
     * Instance method
     * sets the tioa prefix for this screen.
     */
    public void  setTioaprefix(String value)
    {
        tioaprefix=value;
    }

    public Object getBMSTerminalDSAttributes()
    {
        return bmsDSAtts;
    }

    public void setBMSTerminalDSAttributes(Object bmsTermDSAtts)
    {
	bmsDSAtts = bmsTermDSAtts;
    }

    /**
     * Instance method
     * sets the textType for this screen.
     */
    public void setTextType(String textType)
    {
        this.textType = textType;
    }

    /**
     * Instance method
     * return the textType for this screen.
     */
    public String getTextType()
    {
        return textType;
    }

    /**
     * Instance method
     * sets the text orientation for this screen.
     */
    public void setTextOrientation(String textOrient)
    {
        this.textOrient = textOrient;
    }

    /**
     * Instance method
     * returns the text orientation for this screen.
     */
    public String getTextOrientation()
    {
        return textOrient;
    }

    /**
     * Instance method
     * set symSwap to screen
     */
    public void setSymmetricSwapping(boolean symSwap)
    {
        this.symSwap = symSwap;
    }
    /**
     * Instance method
     * return the symSwap for this screen.
     */
    public boolean getSymmetricSwapping()
    {
        return symSwap;
    }

    /**
     * Instance method
     * set numSwap to screen
     */
    public void setNumericSwapping(boolean numSwap)
    {
        this.numSwap = numSwap;
    }
    /**
     * Instance method
     * return the numSwap for this screen.
     */
    public boolean getNumericSwapping()
    {
        return numSwap;
    }

    /* 
     * get screen's host text, leaving displayed invisble area blank
     * in screen model.
     */
    public char[] getString()
    {
	char screenText[] = new char[dimensions.columns * dimensions.rows];

	Vector fields = getContent();

	Enumeration elements = fields.elements() ;

	xmlDisplay display = getDisplay();

	String foreground = (String)display.get("Foreground") ;
	String foreground1 = (String)display.get("Foreground") ;

	xmlField field;
	while( elements.hasMoreElements() ) {

	    field = (xmlField)elements.nextElement() ;
	    
	    int fieldStart = field.getPosition();
	    boolean isProtect = 
		((String)field.get("Protected")).trim().equalsIgnoreCase("true");
	    // reverse the hidden setting to display setting
	    boolean isDisplay = !Boolean.parseBoolean((String)field.get("Hidden"));

	    // This array is replaced on the next statement; the copied length comes from the text, not
	    // getLength.
	    char[] buffer = new char[field.getLength()] ;

	    String bufferText = (String)field.get("Text") ;
	    
	    buffer = (bufferText != null) ? bufferText.toCharArray() : 
		new char[0] ;

	    // Replace all non-printable characters as space
	    for (int j=0; j<buffer.length; j++) {
		// Control characters below space are shown as blanks.
		if ((buffer[j]) < ' ') {
		    buffer[j]=' ';
		}
		// replace the underline / text char which was hidden by blank
		if (buffer[j] != ' ' && buffer[j] != '_' && !isDisplay) {
		    buffer[j] = ' ';
		}
	    }
	    // Field positions are 1-based, hence the -1; text longer than the remaining screen throws
	    // an index error.
	    System.arraycopy(buffer, 0, screenText, fieldStart-1, buffer.length);
	}
	return screenText;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
      // Equality uses name, namespace, dimensions, fields checksum and per-name field equality,
      // matching the inputs used by hashCode.
      if (this == obj)
        return true;

      boolean rc = false;
      if (obj instanceof xmlScreen) {
        xmlScreen scr = (xmlScreen) obj;

        // Compare screen name
        rc = (((scr.getName() == null) ? (this.getName() == null) : scr
              .getName().equals(this.getName())));

        // Compare namespace
        rc &= (((scr.getNamespace() == null) ? (this.getNamespace() == null)
              : scr.getNamespace().equals(this.getNamespace())));

        // Compare dimensions
        rc &= (((scr.getDimensions() == null) ? (this.getDimensions() == null)
            : scr.getDimensions().equals(this.getDimensions())));

        // Compare fields checksum
        rc &= (scr.getFieldsChecksum() == this.getFieldsChecksum());

        // Compare number of fields
        rc &= (((scr.getFields() == null) ? (this.getFields() == null)
              : (scr.getFields().size() == this.getFields().size())));

          // Compare each field by name, stopping at the first difference
          if (rc) {
            // Stops at the first field that differs; a name missing from this screen gives f2
            // null.
            for (Enumeration e = scr.getFields().keys(); e.hasMoreElements() && rc;) {
                String key = (String) e.nextElement();
                xmlField f1 = (xmlField)scr.getFields().get(key); 
                xmlField f2 = (xmlField)this.getFields().get(key); 
                rc = f1.equals(f2);
            }
          }
      }
      return rc;
    }

    // Cache the hash_code
    private int hashCode = 0;

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
      // Zero means not cached, so a computed hash of zero is recomputed each call. The cache is
      // never cleared when the screen changes.
      int hash = hashCode;
      if (hash != 0)
        return hash;

      // Sum the attributes
      hash += (getName() == null) ? 0 : getName().hashCode();
      hash += (getNamespace() == null) ? 0 : getNamespace().hashCode();
      hash += (getDimensions() == null) ? 0 : getDimensions().hashCode();
      hash += new Integer(getFieldsChecksum()).hashCode();

      // Sum the hashcodes for the fields
      Enumeration e = getFields().elements();
      while (e.hasMoreElements()) {
        xmlField f = (xmlField) e.nextElement();
        hash += f.hashCode();
      }

      hashCode = hash;
      return hash;
    }

    /**
     * return the screen's host text in dbcs which leaves the displayed invisble area blank 
     */
    public char[] getDBCSPlane()
    {
       if (DBCSPlane == null)
	  initDbcsModel();
       return DBCSPlane;

    }

    /**
     * return the screen's model text in DBCS which leaves the displayed invisble area blank 
     * This is useful to locate an unicode dbcs characater position within the dbcs array
     * about a position.
     */
    public char[] getPSPlane()
    {
       if (PSPlane == null)
	 initDbcsModel();
       return PSPlane;

    }
    
    /**
     * initialize DBCS model arrays: DBCSPlane and PSPlane
     */
    public void initDbcsModel( )
    {
      // based on code page, initialize dbcs fields
      if (!DBCSUtil.isDBCSSession(codePage))
	return;

       PSPlane = new char[dimensions.columns * dimensions.rows];
       DBCSPlane = new char[dimensions.columns * dimensions.rows];

       // DBCSPlane is left as zero chars where no field covers it; PSPlane is blank-filled.
       Arrays.fill(PSPlane, ' ');
       
       
       Vector fields = getContent();

       Enumeration elements = fields.elements() ;

       xmlField field;
       while( elements.hasMoreElements() ) {

	  field = (xmlField)elements.nextElement() ;

	  String bufferText = (String)field.get("Text") ;
	  // A missing DBCS array becomes "0;" before decompression.
	  String dbcsArray = (field.getDBCSArray() == null)? "0;":field.getDBCSArray() ;

	    
	  int fieldStart = field.getPosition();
	  Boolean isDisplay = 
	      Boolean.getBoolean((String)field.get("Hidden"));

	  if (Ras.debug) {
	      Ras.trace(769, "xmlScreen", "initDbcsModel", "field text", bufferText);
	      Ras.trace(769, "xmlScreen", "initDbcsModel", "field len", new Integer(field.getLength()));
	      Ras.trace(769, "xmlScreen", "initDbcsModel", "dbcsarray", dbcsArray);
	      Ras.trace(769, "xmlScreen", "initDbcsModel", "field start", new Integer(fieldStart));
	  }


	  // skip initialization of the field if it's not text-filled
	  if (bufferText == null || field.getLength() == 0)
	      continue;

            // Expands the compressed per-position DBCS markers to one entry per field position.
            char[] buffer = DBCSUtil.valueArrayDecompress(dbcsArray, field.getLength());
            
            System.arraycopy(buffer, 0, DBCSPlane, fieldStart-1, buffer.length);
            
            // make a PS version of text, dbcs char in double. Actually
            // the fetched text is already in PS format. However, we need
            // to replace all nonvisible characters with blanks
            char[] psBuffer = new char[field.getLength()] ;
	    
	    int idx = 0;
            for (int j=0; j<bufferText.length(); j++) {
		char c = bufferText.charAt(j);
		// A DBCS character takes two screen positions, so it is written twice to keep PSPlane
		// aligned with DBCSPlane.
		if (DBCSUtil.isDBCSChar(c)) {
		    psBuffer[idx++]= c;
		    if (idx < psBuffer.length)
			psBuffer[idx++]= c;
		} else if (c < ' ') {
		    psBuffer[idx++]=' ';
		} else {
		    psBuffer[idx++]=c;
		}
		// Stops once the index reaches the psBuffer length so that the write does not overrun
		// psBuffer.
		if (idx >= psBuffer.length)
		    break;
	    }
            System.arraycopy(psBuffer, 0, PSPlane, fieldStart-1, buffer.length);

	}

    }

    public String getHostHexCode(int startPos, int len, int codepage, int sessionType)
    {
	CodePage cp = new CodePage(codepage, sessionType);

	StringBuffer hostString = new StringBuffer(); 

	int endPos;
	// Clamps the end to the screen size so the loop stays inside the planes.
	if( (startPos+len) > (dimensions.columns * dimensions.rows) )
	        endPos = (dimensions.columns * dimensions.rows);
	else
	        endPos = (startPos+len);

	StringBuffer sb = new StringBuffer();
        for (int i=startPos; i<endPos; i++) {
	  char c = DBCSPlane[i];
	  char p = PSPlane[i];
	  // Marker values in DBCSPlane become shift-out/shift-in bytes 0E and 0F; DBCS cells emit two
	  // bytes and skip the second, duplicated cell.
	  if ((short)c == (short)0x20) 
	      hostString.append("0e");
	  else if ((short)c == (short)0x10) 
	      hostString.append("0f");		    
	  else if ((char)0xC0 == c || '\u0080' == c) {
	      byte[] ebcdic = cp.uni2db((short)p);
	      hostString.append(Integer.toHexString(0xFF & ebcdic[0]));
	      hostString.append(Integer.toHexString(0xFF & ebcdic[1]));
	      i++;
	  } else {
	      sb.append(p);
	      short ebcbic = cp.uni2sb((short)p);
	      // Single-byte values are written without zero padding, so values below 0x10 yield one
	      // hex digit.
	      hostString.append(Integer.toHexString(ebcbic));
	  }
	}
	return hostString.toString().toUpperCase();
    }


    public boolean isBIDIScreen() {
	// Throws if codePage is null.
	if (getCodePage().equalsIgnoreCase("420") || getCodePage().equalsIgnoreCase("424") || getCodePage().equalsIgnoreCase("803"))
	    return true;
	return false;
    }


//--------------------- DBCS Pure Utilities ------------------
    public xmlField detectGField(Insets insets) {
        return detectGField(insets.top, insets.left, insets.bottom, insets.right);
    }

    public xmlField detectGField(int startRow, int startCol, int endRow, int endCol) {
        if (debug) System.out.println("xmlScreen.detectGField(): " +
                                      "startRow="+startRow+", startCol="+startCol+", "+
                                      "endRow="+endRow  +", endCol="+endCol);

        xmlField gField = null;
        for (int row=startRow; row<=endRow; row++) {
            int col = startCol;
            xmlField newField = null;
            xmlField oldField = null;
            int incCol = 1;
            do {
                // Column 1 is skipped so the scan never starts on the field in the upper-left
                // corner.
                if (col==1) col++;  //Bypass ULC field
                newField = getContainingField(row, col);
                // Throws if no field is found, since newField is dereferenced before its null
                // check.
                if (!newField.equals(oldField)) {
                    if (debug) System.out.println("  ==>"+newField.getName()+", "+
                                                  "pos="+newField.getPosition()+", "+
                                                       "desc="+newField.getValue());
                    if (newField!=null && newField.isDBCSPureField()) {
                        gField = newField;
                        break;
                    }
                    col = dimensions.getCol(newField.getPosition());
                    if (col+newField.getLength()+1 > endCol) break;
                    col += newField.getLength()+1;
                    oldField = newField;
                }
                else {
                    // When the same field is found again, each retry steps one column further past
                    // its end.
                    col = dimensions.getCol(oldField.getPosition()) + oldField.getLength() + ++incCol;
                }
            } while(col <= endCol);
            if (gField != null) return gField;
        }
        return gField;
    }

    public Vector detectOField(Insets insets) {
        return detectOField(insets.top, insets.left, insets.bottom, insets.right);
    }

    public Vector detectOField(int startRow, int startCol, int endRow, int endCol){
        if (debug) System.out.println("xmlScreen.detectOField(): " +
                                      "startRow="+startRow+", startCol="+startCol+", "+
                                      "endRow="+endRow  +", endCol="+endCol);

        Vector fields = new Vector();
        for (int row=startRow; row<=endRow; row++) {
            int col = startCol;
            xmlField newField = null;
            xmlField oldField = null;
            int incCol = 1;
            do {
                if (col==1) col++;  //Bypass ULC field
                newField = getContainingField(row, col);
                // Only fields whose attribute is a DBCS literal are collected.
                if (newField!=null && !newField.equals(oldField)) {
                    if (debug) System.out.println("  ==>"+newField.getName()+", "+
                                "pos="+newField.getPosition()+", "+
                                "desc="+newField.getValue());
                    if (newField.getFieldAttribute().equals(FieldAttributeEnumeration.DBCS_LITERAL.getName()))
                        fields.add(newField);
                    col = dimensions.getCol(newField.getPosition());
                    if (col+newField.getLength()+1 > endCol) break;
                    col += newField.getLength()+1;
                    oldField = newField;
                }
                else {
                    col = dimensions.getCol(oldField.getPosition()) + oldField.getLength() + ++incCol;
                }
            } while(col <= endCol);
        }
        return fields;
    }

    public int ConvertPosToRow(int pos) {
        return ConvertPosToRow( pos, getDimensions().getColumns());
    }
    public int ConvertPosToCol(int pos) {
        return ConvertPosToCol( pos, getDimensions().getColumns());
    }
    public int ConvertPosToRow(int pos, int sizecols) {
        // Positions are 1-based: with 80 columns, pos 81 maps to row 2, col 1.
        int row = ( (pos-1) / sizecols) + 1;
        return row;
    }

    public int ConvertPosToCol(int pos, int sizecols) {
        int col = ((pos-1) % sizecols) + 1;
        return col;
    }
//--------------------- End of DBCS-Pure Utilities ------------------
}
