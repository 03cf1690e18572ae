package com.ibm.hats.common;

import java.io.File;
import java.io.FileReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Class that handles documents of type HostScreen
 *
 * @see HostScreen
 * 
 * @ibm-api 
 */

public class HostScreenDocHandler extends CommonFunctions 
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private static final String CLASSNAME = "com.ibm.hats.common.HostScreenDocHandler";
    
    //Tags in structure
    protected static final String DOCTITLE = "xml_app_data";  //$NON-NLS-1$
    
    protected static final String SESSION = "session";  //$NON-NLS-1$
    protected static final String SESSION_ID = "id"; //$NON-NLS-1$
    protected static final String SESSION_CONNTYPE = "type"; //$NON-NLS-1$
    protected static final String SESSION_NAME = "name"; //$NON-NLS-1$
    protected static final String SESSION_SESSIONNAME = "sessionname"; //$NON-NLS-1$
    protected static final String SESSION_DESCRIPTION = "description"; //$NON-NLS-1$
    protected static final String SESSION_HOST_NAME = "host"; //$NON-NLS-1$
    protected static final String SESSION_HOST_PORT = "port"; //$NON-NLS-1$
    protected static final String SESSION_SIZE = "size"; //$NON-NLS-1$
    protected static final String SESSION_CODEPAGE = "codepage"; //$NON-NLS-1$
    protected static final String SESSION_TNENHANCED = "tnenhanced"; //$NON-NLS-1$
    protected static final String SESSION_RECONNECT = "reconnect"; //$NON-NLS-1$
    protected static final String SESSION_NUMBER = "sessionnumber"; //$NON-NLS-1$
    protected static final String SESSION_RTLSCREEN = "isrtlscreen"; //$NON-NLS-1$
    protected static final String SESSION_SCREENVTREVERSE = "isvtscreenreversed"; //$NON-NLS-1$
    protected static final String SESSION_LUNAME = "luname"; //$NON-NLS-1$
    protected static final String SESSION_WORKSTATIONID = "workstationid"; //$NON-NLS-1$
    protected static final String SESSION_SYMSWAPENABLED = "symmetricSwappingEnabled"; //$NON-NLS-1$
    protected static final String SESSION_NUMSWAPENABLED = "numericSwappingEnabled"; //$NON-NLS-1$
    
    
    protected static final String SCREEN = "screen"; //$NON-NLS-1$
    //cursor
    protected static final String SCREEN_CONTENT = "content"; //$NON-NLS-1$
    protected static final String SCREEN_INTERACTION = "interaction"; //$NON-NLS-1$
    protected static final String SCREEN_DISPLAY = "display"; //$NON-NLS-1$
    protected static final String SCREEN_CURSOR = "cursor"; //$NON-NLS-1$
    
    protected static final String FIELD = "field"; //$NON-NLS-1$
    protected static final String FIELD_START_POSITION = "position"; //$NON-NLS-1$
    protected static final String FIELD_LENGTH = "length"; //$NON-NLS-1$
    protected static final String FIELD_PROTECTED = "protected"; //$NON-NLS-1$
    protected static final String FIELD_NUMERIC = "numeric"; //$NON-NLS-1$
    protected static final String FIELD_SELECTABLE = "selectable"; //$NON-NLS-1$
    protected static final String FIELD_HIDDEN = "hidden"; //$NON-NLS-1$
    protected static final String FIELD_RESERVED = "reserved"; //$NON-NLS-1$
    protected static final String FIELD_RESET = "reset"; //$NON-NLS-1$
    protected static final String FIELD_CLEAR = "clear"; //$NON-NLS-1$
    protected static final String FIELD_MODIFIED = "modified"; //$NON-NLS-1$
    protected static final String FIELD_TEXT = "text"; //$NON-NLS-1$
    protected static final String FIELD_HIGHINTENSITY = "highintensity"; //$NON-NLS-1$
    protected static final String FIELD_INDEX = "index"; //$NON-NLS-1$
    protected static final String FIELD_NAME = "name"; //$NON-NLS-1$
    protected static final String FIELD_COLORARRAY = "colorarray"; //$NON-NLS-1$
    protected static final String FIELD_DBCSARRAY = "dbcsarray"; //$NON-NLS-1$
    protected static final String FIELD_EXTARRAY = "extarray"; //$NON-NLS-1$
    protected static final String FIELD_GRIDARRAY = "gridarray"; //$NON-NLS-1$
    protected static final String FIELD_FIELDARRAY = "fieldarray"; //$NON-NLS-1$
    protected static final String FIELD_HOSTARRAY = "hostarray"; //$NON-NLS-1$
    protected static final String FIELD_FOREGROUND = "foreground"; //$NON-NLS-1$
    protected static final String FIELD_BACKGROUND = "background"; //$NON-NLS-1$
    
    protected static final String ACTION = "action"; //$NON-NLS-1$
    protected static final String ACTION_COMMAND = "action"; //$NON-NLS-1$
    protected static final String ACTION_TO_SELECT_COMMAND = "action_to_select"; //$NON-NLS-1$
    protected static final String ACTION_TYPE = "type"; //$NON-NLS-1$
    protected static final String ACTION_CAPTION = "caption"; //$NON-NLS-1$
    
    protected static final String DISPLAY = "display"; //$NON-NLS-1$
    protected static final String DISPLAY_BACKGROUND = "background"; //$NON-NLS-1$
    protected static final String DISPLAY_FOREGROUND = "foreground"; //$NON-NLS-1$
    protected static final String DISPLAY_HIGHLIGHT = "highlight"; //$NON-NLS-1$
    protected static final String DISPLAY_WIDTH = "width"; //$NON-NLS-1$
    protected static final String DISPLAY_DEPTH = "depth"; //$NON-NLS-1$
    protected static final String DISPLAY_SIZE = "size"; //$NON-NLS-1$
    protected static final String DISPLAY_FIELDCOUNT = "fieldcount"; //$NON-NLS-1$
    
    protected static final String PLANE = "plane"; //$NON-NLS-1$
    protected static final String PLANE_START = "start"; //$NON-NLS-1$
    protected static final String PLANE_LENGTH = "length"; //$NON-NLS-1$
    protected static final String PLANE_TYPE = "type"; //$NON-NLS-1$
    protected static final String PLANE_INDEX = "index"; //$NON-NLS-1$
    protected static final String PLANE_ARRAY = "value"; //$NON-NLS-1$
    
    protected static final String PLANE_COLOR = "color"; //$NON-NLS-1$
    protected static final String PLANE_DBCS = "dbcs"; //$NON-NLS-1$
    protected static final String PLANE_EXT = "ext"; //$NON-NLS-1$
    protected static final String PLANE_GRID = "grid"; //$NON-NLS-1$
    protected static final String PLANE_FIELD = "field"; //$NON-NLS-1$
    protected static final String PLANE_HOST = "host"; //$NON-NLS-1$
    protected static final String PLANE_TEXT = "text"; //$NON-NLS-1$
    
    
    /**
     * Constructs a screen object based on XML Node.
     * @param node XML Node to be converted.
     * @param hp HostScreen that is to end up holding the screen variables.
     * @ibm-api 
     */
    public void makeHostScreen(Node node, HostScreen hp) {
         if(node.hasChildNodes()) {
             NodeList nl = node.getChildNodes();
             int size = nl.getLength();
             if (size == 1) {  //deal with top-level body tag
                 Node node1 = nl.item(0);
                 if(node1.hasChildNodes()) {
                     nl = nl.item(0).getChildNodes();
                     size = nl.getLength();
                 }
             }
             
             for(int i=0;i<size;++i) {
                 Node node1 = nl.item(i);
                 if(node1 instanceof Element && node1.getNodeName().equals(HostScreenDocHandler.SESSION)) {
             		traverseSession(node1, hp);
                 	break;
                 }
             }
             for(int i=0;i<size;++i) {
                 Node node1 = nl.item(i);
                 if(node1 instanceof Element && node1.getNodeName().equals(HostScreenDocHandler.SCREEN)) {
                 	traverseScreen(node1, hp);
                     break;
                 }
             }
         }
         hp.claimUpdate(HostScreen.SOURCE_DOCUMENT, HostScreen.UPDATE_ALL);
     }
    
    /**
     * Traverse nodes in the screen
     * @param node Node to be traversed.
     * @param hp HostScreen that is to end up holding the screen variables.
     */
    protected void traverseScreen(Node node, HostScreen hp) {
        NamedNodeMap nodes = node.getAttributes();
        Node node1 = nodes.getNamedItem(HostScreenDocHandler.SCREEN_CURSOR);
        if (node1 != null) {
            int curPos = 0;
            try {
                curPos = Integer.parseInt(getLeafValue(node1));
            } catch (Exception e) {
                curPos = 1;
                e.printStackTrace();
            }
            hp.SetCursorPos(curPos);
        }

 

        if(node.hasChildNodes()) {
            NodeList nl = node.getChildNodes();
            int size = nl.getLength();
            
            
            int i = 0;
            for(i=0;i<size;++i) {
                node1 = nl.item(i);
                if(node1 instanceof Element && node1.getNodeName().equals(HostScreenDocHandler.SCREEN_DISPLAY)) {
                    parseDisplay(node1, hp);
                    break;
                }
            }
            
    
            for(i=0;i<size;++i) {
                node1 = nl.item(i);
    
                if(node1 instanceof Element) {
                    if(node1.getNodeName().equals(HostScreenDocHandler.SCREEN_CONTENT)) {
                        parseContent(node1, hp);
                    }
                    else if(node1.getNodeName().equals(HostScreenDocHandler.SCREEN_INTERACTION)) {
                        parseInteraction(node1, hp);
                    }
                }
            }
        }
    }
    
    /**
     * This static function will allocate and initialize a char array.
     * The resulting array will be filled with the passed short value.
     * 
     * @param size number of elements in the buffer
     * @param val short value of the fill.
     * @return the initialized char array.
     */
    public static char[] initBuffer(int size, short val) 
    {
        char[] buff = new char[size];
        if (val != 0)
        {
           for (int i = 0; i < buff.length; i++) {
                buff[i] = (char) val;
            }
        }
        return buff;
    }

    
    /**
     * parsed the Content node in the screen
     * @param node Node to be parsed
     * @param hp HostScreen to host all the values
     */
    protected void parseContent(Node node, HostScreen hp) {
        if(node.hasChildNodes()) {
            NodeList nl = node.getChildNodes();
            int size = nl.getLength();
            
            int j = 0; 

            //make sure field, host, other planes already exist by entering proper default values
            short init = 0;
            hp.plane[HostScreen.TEXT_PLANE] = initBuffer(hp.GetSize(), (short) 32);
            hp.plane[HostScreen.VISIBLE_TEXT_PLANE] = initBuffer(hp.GetSize(), (short) 32);
            hp.plane[HostScreen.PROTECTED_TEXT_PLANE] = initBuffer(hp.GetSize(), (short) 32);
            hp.plane[HostScreen.FIELD_PLANE] = initBuffer(hp.GetSize(), init);
            hp.plane[HostScreen.EXTFIELD_PLANE] = initBuffer(hp.GetSize(), init);
            hp.plane[HostScreen.COLOR_PLANE] = initBuffer(hp.GetSize(), init);
            hp.plane[HostScreen.DBCS_PLANE] = initBuffer(hp.GetSize(), init);
            hp.plane[HostScreen.GRID_PLANE] = initBuffer(hp.GetSize(), init);
            hp.plane[HostScreen.HOST_PLANE] = initBuffer(hp.GetSize(), init);
            
            int i = 0;
            for(i=0;i<size;++i) {
                Node node1 = nl.item(i);
                if(node1 instanceof Element && node1.getNodeName().equals(HostScreenDocHandler.PLANE)) {
                    parsePlane(node1, hp);                
                }
            }
            
            for(i=0;i<size;++i) {
                Node node1 = nl.item(i);    //parse the fields as they need to be after the planes are set up
                if(node1 instanceof Element && !node1.getNodeName().equals(HostScreenDocHandler.PLANE)) {
                    parseField(node1, hp, j);                
                    j++; 
                }
            }        
        }
    }
    
    /**
     * Parsed a plane from the content
     * @param node node tree to be parsed
     * @param hp HostScreen to hold all the values.
     */
    protected void parsePlane(Node node, HostScreen hp) {
        NamedNodeMap nodes = node.getAttributes();
        String start = "";  //$NON-NLS-1$
        String len = "";  //$NON-NLS-1$
        int startint = 1; 
        int lenint = 0;
        String planetype = "";  //$NON-NLS-1$
        String indexstr = "";  //$NON-NLS-1$
        int index = 0;
        
        Node node1 = nodes.getNamedItem(HostScreenDocHandler.PLANE_START);
        if (node1 != null) {
            start = getLeafValue(node1);
            try {
                startint = Integer.parseInt(start);
            } catch (Exception e) {
                startint = 1;
            }
        }
        
        
        
        if (startint < 1) startint = 0;
        else startint--;
        
        
        node1 = nodes.getNamedItem(HostScreenDocHandler.PLANE_LENGTH);   
        if (node1 != null) {
            len = getLeafValue(node1);
            try {
                lenint = Integer.parseInt(len);
            } catch (Exception e) {
                lenint = 0;
            }
        }
        
        node1 = nodes.getNamedItem(HostScreenDocHandler.PLANE_TYPE);
        if (node1 != null) {
            planetype = getLeafValue(node1);
        }
        index = planestringtoint(planetype);
        if (lenint > hp.plane[index].length) lenint = hp.plane[index].length;
        
        String strplane = "";
        char[] planechar = new char[1];
        node1 = nodes.getNamedItem(HostScreenDocHandler.PLANE_ARRAY);
        if (node1 != null) {
            strplane = getLeafValue(node1);
            if (index != HostScreen.TEXT_PLANE) {
                try {
                    planechar = valueArrayDecompress(strplane, lenint);
                } catch (Exception e) {
                    e.printStackTrace();
                    planechar = strplane.toCharArray();  //data isn't compressed, just copy it
                }
            } else planechar = strplane.toCharArray();

            //get the min of the two lengths so you don't have an array index exception
            int lenint2 = lenint;
            if (lenint2 > planechar.length) lenint2 = planechar.length;
            if (lenint2 > hp.plane[index].length - startint) lenint2 = hp.plane[index].length - startint;
            
            
            if (lenint2 > 0) {
                System.arraycopy(planechar, 0, hp.plane[index], startint, lenint2);
            }
            if (index == HostScreen.FIELD_PLANE) {
                hp.resetFields();
            }
        }
        
    }

    //maps a plane type name to its plane index
    private static int planestringtoint(String planetype) {
        int index = 0;
        if (planetype.equals(HostScreenDocHandler.PLANE_TEXT)) {
            index = HostScreen.TEXT_PLANE;
        } else if (planetype.equals(HostScreenDocHandler.PLANE_FIELD)) {
            index = HostScreen.FIELD_PLANE;
        } else if (planetype.equals(HostScreenDocHandler.PLANE_HOST)) {
            index = HostScreen.HOST_PLANE;
        } else if (planetype.equals(HostScreenDocHandler.PLANE_EXT)) {
            index = HostScreen.EXFIELD_PLANE;
        } else if (planetype.equals(HostScreenDocHandler.PLANE_COLOR)) {
            index = HostScreen.COLOR_PLANE;
        } else if (planetype.equals(HostScreenDocHandler.PLANE_DBCS)) {
            index = HostScreen.DBCS_PLANE;
        } else if (planetype.equals(HostScreenDocHandler.PLANE_GRID)) {
            index = HostScreen.GRID_PLANE;
        }
        
        return index;
    }
        
    /**
     * Parses a field from the content.
     * @param node node tree to be parsed
     * @param hp HostScreen to hold all the values
     * @param i index of the field that is being parsed
     */
    protected void parseField(Node node, HostScreen hp, int i) {
        Hashtable field = new Hashtable();
        
        NamedNodeMap nodes = node.getAttributes();
        
        String fieldstart = "0";  //$NON-NLS-1$
        String fieldlen = "0";  //$NON-NLS-1$
        String foreground = "0";  //$NON-NLS-1$
        String background = "0";  //$NON-NLS-1$
        char[] fieldtext = null;
        
        int fstart = 0;
        int flen = 0;

        Node node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_START_POSITION);
        if (node1 != null) {
            fieldstart = getLeafValue(node1);
            try
            {
                fstart = Integer.parseInt(fieldstart);
            }
            catch (Exception e)
            {
                fstart = 0;
                e.printStackTrace();
            }
        }
 
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_LENGTH);
        if (node1 != null) {
            fieldlen = getLeafValue(node1);
            try
            {
                flen = Integer.parseInt(fieldlen);
            }
            catch (Exception e)
            {
                flen = 0;
                e.printStackTrace();
            }
        }
        int planeSize = hp.plane[HostScreen.TEXT_PLANE].length;
        if (flen > planeSize) flen = planeSize;
        if (flen < 0) flen = 0;

        String indx = "";
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_INDEX);
        if (node1 != null) {
            indx = getLeafValue(node1);
        }
        
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_NAME);
        if (node1 != null) {   //the field's name (BMS map field label), kept by index like fieldlist
            if (i >= hp.fieldname.length) hp.fieldname = java.util.Arrays.copyOf(hp.fieldname, i + 1);
            hp.fieldname[i] = getLeafValue(node1);
        }
        
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_FOREGROUND);
        if (node1 != null) {
            foreground = getLeafValue(node1);
        }
        
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_BACKGROUND); 
        if (node1 != null) {
            background = getLeafValue(node1);
        }

        //A copy of the text in the field
        if(node.hasChildNodes()) {
            NodeList nl = node.getChildNodes();
            int size = nl.getLength();
            
            StringBuffer sb = new StringBuffer();
            int k;
            for(k=0;k<size;++k) {
                node1 = nl.item(k);
                if (node1 instanceof Text) {
                    sb.append(node1.getNodeValue());
                } else if (node1.hasChildNodes()) {
                    sb.append(getLeafValue(node1));
                }
            }
            fieldtext = new String(sb).toCharArray();
        } else //make a blank field
        {
            int y = flen;
            if (flen <= 0) y = 1;
            fieldtext = new char[y];
            for (y = 0; y<fieldtext.length; y++) fieldtext[y] = ' ';
        }
        
        int ln = fieldtext.length;
        if (ln < flen) { 
            //Extend this to the proper length, filling it with spaces
            char[] holder = new char[flen];
            for (int q = 0; q < ln; q++) holder[q] = fieldtext[q];
            for (int q = ln; q < flen; q++) holder[q] = ' ';
            fieldtext = holder;
            ln = flen;
        } else if (ln > flen) {
            char[] holder = new char[flen];
            for (int q = 0; q < flen; q++) holder[q] = fieldtext[q];
            fieldtext = holder;
            ln = flen;
        }
        
        //ok, so we now have what's in each plane that is text
        //what we have to do is make a char array for each plane and all must have
        //the same length as the field we are in
        int fieldstarter = fstart -1;
        if (fieldstarter < 0) fieldstarter = 0;

        //create color array
        String colorarray = "";
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_COLORARRAY);
        if (node1 != null) colorarray = getLeafValue(node1);
        
        //create dbcs array
        String dbcsarray = "";
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_DBCSARRAY);
        if (node1 != null) dbcsarray = getLeafValue(node1);
        
        //create ext array
        String extarray = "";
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_EXTARRAY);
        if (node1 != null) extarray = getLeafValue(node1);
        
        //create grid array
        String gridarray = "";
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_GRIDARRAY);
        if (node1 != null) gridarray = getLeafValue(node1);
        
        //create field array from value
        String fieldarray = "";
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_FIELDARRAY);
        if (node1 != null) fieldarray = getLeafValue(node1);
        
        
        
        //create the actual arrays
        char[] gridchar = valueArrayDecompress(gridarray, ln);
        char[] colorchar = valueArrayDecompress(colorarray, ln);
        char[] extchar = valueArrayDecompress(extarray, ln);
        char[] dbcschar = valueArrayDecompress(dbcsarray, ln);
        char[] fieldchar = valueArrayDecompress(fieldarray, ln);
        char defval = fieldchar.length > 0 ? fieldchar[0] : 0;

        int contype = hp.GetConnType();

        boolean isProt = false;
        boolean isHid = false;
        boolean isHiI = false;
        boolean isMod = false;
        boolean isNum = false;
        boolean isPen = false;
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_PROTECTED);
        if (node1 != null) {
            isProt = (Boolean.valueOf(getLeafValue(node1))).booleanValue();  
        }
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_NUMERIC);
        if (node1 != null) {
            isNum = (Boolean.valueOf(getLeafValue(node1))).booleanValue(); 
        }
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_SELECTABLE);
        if (node1 != null) {
            isPen = (Boolean.valueOf(getLeafValue(node1))).booleanValue();  
        }
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_HIDDEN);
        if (node1 != null) {
            isHid = (Boolean.valueOf(getLeafValue(node1))).booleanValue();  
        }
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_MODIFIED);
        if (node1 != null) {
            isMod = (Boolean.valueOf(getLeafValue(node1))).booleanValue();  
        }
        node1 = nodes.getNamedItem(HostScreenDocHandler.FIELD_HIGHINTENSITY);
        if (node1 != null) {
            isHiI = (Boolean.valueOf(getLeafValue(node1))).booleanValue();  
        }
        
        char fieldchar_singular = createFieldChar(hp.GetConnType(), isProt, isHid, isHiI, isMod, isNum, isPen);

        
        //****** put the text in the proper planes
        if (flen == 0) {
            if (fieldstarter < planeSize)
                hp.plane[HostScreen.FIELD_PLANE][fieldstarter] = fieldchar_singular;
        } else if (fieldstarter >0 && fieldstarter <= planeSize)
            hp.plane[HostScreen.FIELD_PLANE][fieldstarter-1] = fieldchar_singular;

        int j;
        for (j=0; j<ln && j < planeSize - fieldstarter; j++) {
            hp.plane[HostScreen.TEXT_PLANE][fieldstarter + j] = fieldtext[j];
            if (isHid == false) {
                hp.plane[HostScreen.VISIBLE_TEXT_PLANE][fieldstarter + j] = fieldtext[j];
                if (isProt) {
                    hp.plane[HostScreen.PROTECTED_TEXT_PLANE][fieldstarter + j] = fieldtext[j];
                } else hp.plane[HostScreen.PROTECTED_TEXT_PLANE][fieldstarter + j] = ' ';
            } else {
                hp.plane[HostScreen.VISIBLE_TEXT_PLANE][fieldstarter + j] = ' ';
                hp.plane[HostScreen.PROTECTED_TEXT_PLANE][fieldstarter + j] = ' ';
            } 
            hp.plane[HostScreen.FIELD_PLANE][fieldstarter + j] = fieldchar[j];
            hp.plane[HostScreen.EXTFIELD_PLANE][fieldstarter + j] = extchar[j];
            hp.plane[HostScreen.COLOR_PLANE][fieldstarter + j] = colorchar[j];
            hp.plane[HostScreen.DBCS_PLANE][fieldstarter + j] = dbcschar[j];
            hp.plane[HostScreen.GRID_PLANE][fieldstarter + j] = gridchar[j];
        }
        
        //store the field in the field list, resizing if necessary
        
        if (i >= hp.fieldlist.length) {   //grows the field list to hold index i
             int[][] buffer = new int[i+1][];
             for (j=0; j<hp.fieldlist.length; j++) {
                 buffer[j] = new int[3];
                 for (int k=0; k<3; k++) {
                     buffer[j][k] = hp.fieldlist[j][k];
                 }
             }
             for (int l=j; l<i; l++) {
                 buffer[l][0] = 0;
                 buffer[l][1] = 0;
                 buffer[l][2] = 0;
             }
             
             hp.fieldlist = buffer;
        }
        
        //record start, length and attribute of this field
        if (i < hp.fieldlist.length) {
             hp.fieldlist[i] = new int[3];
             hp.fieldlist[i][0] = fstart;
             hp.fieldlist[i][1] = flen;
             hp.fieldlist[i][2] = fieldchar_singular;
        }
 
    }
    
    /**
     * parses a display from the node
     * @param node node to be parsed
     * @param hp HostScreen to hold all the values
     */
    protected void parseDisplay(Node node, HostScreen hp) {
        if(node.hasChildNodes()) {
            NodeList nl = node.getChildNodes();
            int size = nl.getLength();
            
            for(int i=0;i<size;++i) {
                Node node1 = nl.item(i);
                if(node1 instanceof Element) {
                    String val = getLeafValue(node1);
                    if (val != null && !val.equals("")) {
                        int a;
                        if(node1.getNodeName().equals(HostScreenDocHandler.DISPLAY_BACKGROUND)) {
                            try {
                                a = Integer.parseInt(val);
                                hp.setDefaultBackgroundColor(a);
                            } catch (Exception e) {
                            }
                        } else if(node1.getNodeName().equals(HostScreenDocHandler.DISPLAY_FOREGROUND)) {
                            try {
                                a = Integer.parseInt(val);
                                hp.setDefaultForegroundColor(a);
                            } catch (Exception e) {
                            }
                        } else if (node1.getNodeName().equals(HostScreenDocHandler.DISPLAY_HIGHLIGHT)) { //screen highlight
                            
                            try {
                                boolean b = Boolean.valueOf(val).booleanValue();
                                hp.setSupportsHighlighting(b);
                            } catch (Exception e) {
                            }
                        } else if(node1.getNodeName().equals(HostScreenDocHandler.DISPLAY_FIELDCOUNT)) { //fieldcount
                            try {
                                a = Integer.parseInt(val);
                                if (a > hp.GetSize()) a = hp.GetSize();
                                if (hp.fieldlist.length < a) {
                                    hp.fieldlist = new int[a][3];
                                }
                            } catch (Exception e) {
                            }
                        } else if(node1.getNodeName().equals(HostScreenDocHandler.DISPLAY_WIDTH)) {
                            try {
                                a = Integer.parseInt(val);
                                hp.SetSizeCols(a);
                            } catch (Exception e) {
                            }
                        } else if(node1.getNodeName().equals(HostScreenDocHandler.DISPLAY_DEPTH)) { // "depth"
                            try {
                                a = Integer.parseInt(val);
                                hp.SetSizeRows(a);
                            } catch (Exception e) {
                            }
                        }
                        
                    }
                }
            }
        }
    }
    
    /**
     * parses an action from the node
     *
     * @param node node to be parsed
     * @param hp HostScreen used to hold all the information
     */
    protected void parseAction(Node node, HostScreen hp) {
        if(node instanceof Element && (node.getNodeName().equals(HostScreenDocHandler.ACTION) || node.getNodeName().equals(HostScreenDocHandler.ACTION_TO_SELECT_COMMAND))) {
        	NamedNodeMap nodes = node.getAttributes();
        	Node node2 = nodes.getNamedItem(HostScreenDocHandler.ACTION_TYPE);        	
        	if (node2 != null) {
        		hp.keystext.addElement(getLeafValue(node2));
        	}
        	nodes = node.getAttributes();
        	node2 = nodes.getNamedItem(HostScreenDocHandler.ACTION_CAPTION);
        	if (node2 != null) {
        		hp.keystext.addElement(getLeafValue(node2));
        	}
            hp.keystext.addElement(getLeafValue(node));
        }
    }
    
    
    
    /**
     * parses an interaction from the node
     *
     * @param node node to be parsed
     * @param hp HostScreen used to hold all the information
     */
    protected void parseInteraction(Node node, HostScreen hp) {
        if(node.hasChildNodes()) {
            NodeList nl = node.getChildNodes();
            int size = nl.getLength();
            
            for(int i=0;i<size;++i) {
                Node node1 = nl.item(i);
                if(node1 instanceof Element) {
                    parseAction(node1, hp);
                }
            }
        }
    }
    
    /**
     * traverses the session structure starting with the session node
     * @param node node to be traversed
     * @param hp HostScreen that receives the session values
     */
    protected void traverseSession(Node node, HostScreen hp) {
        String str = new String();
        int val = 0;
        try {
             if(node.hasChildNodes()) {
                 NodeList nl = node.getChildNodes();
                 int size = nl.getLength();
                 
                 for(int i=0;i<size;++i) {
                     Node node1 = nl.item(i);
                     if(node1 instanceof Element) {
                         str = getLeafValue(node1);
                         if (str != null && !str.equals("")) {
                             if(node1.getNodeName().equals(HostScreenDocHandler.SESSION_ID)) {
                                 hp.setSessionID(str);

                             } else if(node1.getNodeName().equals(HostScreenDocHandler.SESSION_CONNTYPE)) {
                                 hp.SetConnType( Integer.parseInt(str) );
                             
                             } else if(node1.getNodeName().equals(HostScreenDocHandler.SESSION_DESCRIPTION)) {
                                 hp.setDescription(str);
                             
                             } else if(node1.getNodeName().equals(HostScreenDocHandler.SESSION_HOST_NAME)) {
                                 hp.SetHost(str);
                             
                             } else if(node1.getNodeName().equals(HostScreenDocHandler.SESSION_SIZE)){
                                 hp.setSessionSize(str);

                             } else if(node1.getNodeName().equals(HostScreenDocHandler.SESSION_HOST_PORT)) {
                                 hp.SetPort( Integer.parseInt(str) );
                             
                             } else if(node1.getNodeName().equals(HostScreenDocHandler.SESSION_CODEPAGE)){
                                 hp.SetCodePage(Integer.parseInt(str));
                             
                             } else if(node1.getNodeName().equals(HostScreenDocHandler.SESSION_LUNAME)) {
                                 hp.SetLUName(str);

                             } else if (node1.getNodeName().equals(HostScreenDocHandler.SESSION_WORKSTATIONID)) {
                                 hp.SetWorkstationID(str);

                             } else if (node1.getNodeName().equals(HostScreenDocHandler.SESSION_SCREENVTREVERSE)) {
                                 hp.SetisScreenReversed(Boolean.valueOf(str));     
                                 
                             } else if (node1.getNodeName().equals(HostScreenDocHandler.SESSION_TNENHANCED)) {
                                 hp.SetisTNEnhanced(Boolean.valueOf(str));

                             } else if (node1.getNodeName().equals(HostScreenDocHandler.SESSION_RTLSCREEN)) {
                                 hp.SetisRTLScreen(Boolean.valueOf(str));

                             } else if (node1.getNodeName().equals(HostScreenDocHandler.SESSION_SYMSWAPENABLED)) {
                                 hp.setSymmetricSwap(Boolean.valueOf(str));
                                 
                             } else if (node1.getNodeName().equals(HostScreenDocHandler.SESSION_NUMSWAPENABLED)) {
                                 hp.setNumericSwap(Boolean.valueOf(str));
                                 
                             } else if (node1.getNodeName().equals(HostScreenDocHandler.SESSION_NUMBER)){
                                 hp.setSessionNumber(str);

                             }
                         }
                     }
                 }
             }
        } catch (Exception e) {
            System.err.println("found an error");
            e.printStackTrace();
        }
    }
    
    
    
    protected String getLeafValue(Node leaf) {
    	return ((Text) leaf.getChildNodes().item(0)).getNodeValue();
    }
    
    private static String processSISO(String txt) {
        char[] buffer = txt.toCharArray();
        int size = buffer.length;
        
        for (int i=0; i<size; i++) {
            if (buffer[i] == 0x0e) buffer[i] = ' ';
            if (buffer[i] == 0x0f) buffer[i] = ' ';
        }
        return new String(buffer);
    }
 
    /**
     * Converts a host screen to a document object tree
     *
     * @param needDisplayInfo true if Display Info is to be sent
     * @param modifiedOnly true if the only the modified fields are to be sent.
     * @param needInteractInfo true if Interaction Info is to be sent.
     * @param hp HostScreen that is to be converted to a tree.
     * @return Document object tree containing the host screen.
     * @ibm-api 
     */
    public static Document updateDocument(boolean needDisplayInfo, boolean modifiedOnly, boolean needInteractInfo, HostScreen hp) {
      Document doc = null;
      
      try {
        Element ele = null;     
        Element actionTag = null;
        Element fieldTag = null;
        int i = 0;
        
        DocumentBuilderFactory factory  = DocumentBuilderFactory.newInstance();
        try {
           DocumentBuilder builder = factory.newDocumentBuilder();
           doc = builder.newDocument();
        } catch (ParserConfigurationException pce) {
		   pce.printStackTrace();
        }
        

        HostScreenFieldList hsfl = hp.GetFieldList();
        
        Element root = doc.createElement(HostScreenDocHandler.DOCTITLE);
        doc.appendChild(root);

        Element screenTag = doc.createElement(HostScreenDocHandler.SCREEN);
        root.appendChild(screenTag);
        

        String str = "1";
        if (needInteractInfo) {
            str = new Integer(hp.GetCursorPos()).toString();                //cursor
        }
        if (str != null && !str.equals("")) {
            screenTag.setAttribute(HostScreenDocHandler.SCREEN_CURSOR, str);
        }

 
        if (needInteractInfo) { // screeninfo to stick in
          Element interactionTag = doc.createElement(HostScreenDocHandler.SCREEN_INTERACTION);
          screenTag.appendChild(interactionTag);
         
        
          str="";
          for(int ww=0;ww<hp.keystext.size();ww++) {
              str += (String) hp.keystext.elementAt(ww) + "|";
          }
          if (str != null && !str.equals("")) {
              interactionTag.appendChild(doc.createTextNode(str));
          }
          
        }
        Element sessionTag = doc.createElement(HostScreenDocHandler.SESSION);
        root.appendChild(sessionTag);
        
        str = hp.getDescription();                    //getDescription
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_DESCRIPTION);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = hp.getSessionSize();                    //getSessionSize
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_SIZE);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = "" + hp.GetConnType();                    //conntype          
        if (str != null && !str.equals("")) {
            
            ele = doc.createElement(HostScreenDocHandler.SESSION_CONNTYPE);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = "" + hp.isScreenReversed();                //screen inversion
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_SCREENVTREVERSE);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = "" + hp.isRTLScreen();
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_RTLSCREEN);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        if (hp.isBIDISession()) {
            str = "" + hp.isSymmetricSwapping();
            if (str != null && !str.equals("")) {
                ele = doc.createElement(HostScreenDocHandler.SESSION_SYMSWAPENABLED);
                ele.appendChild(doc.createTextNode(str));
                sessionTag.appendChild(ele);
            }
            str = "" + hp.isNumericSwapping();
            if (str != null && !str.equals("")) {
                ele = doc.createElement(HostScreenDocHandler.SESSION_NUMSWAPENABLED);
                ele.appendChild(doc.createTextNode(str));
                sessionTag.appendChild(ele);
            }
        }
        str = "" + hp.isTNEnhanced();                //tnenhanced
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_TNENHANCED);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = "" + hp.GetPort();                         //port
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_HOST_PORT);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = hp.GetHost();                            //host
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_HOST_NAME);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = hp.GetSessionName();                    //sessionname
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_SESSIONNAME);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = "" + hp.isTNEnhanced();                    //reconnect
        
        str = hp.GetWorkstationID();
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_WORKSTATIONID);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = hp.GetLUName();
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_LUNAME);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
                    
        str = "" + hp.GetCodePage();                    //codepage
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_CODEPAGE);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }

        
        
        str = hp.getName();
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_NAME);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }

        str = hp.getScreenId();
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_ID);
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
        
        str = hp.getSessionNumber();        
        if (str != null && !str.equals("")) {
            ele = doc.createElement(HostScreenDocHandler.SESSION_NUMBER);  //sessionnumber
            ele.appendChild(doc.createTextNode(str));
            sessionTag.appendChild(ele);
        }
                            
        if (needDisplayInfo) {
            Element displayTag = doc.createElement(HostScreenDocHandler.DISPLAY);
            screenTag.appendChild(displayTag);
            // Start getting other info
            Element dTag = doc.createElement(HostScreenDocHandler.DISPLAY_BACKGROUND);
            displayTag.appendChild(dTag);
            str = new Integer(hp.getDefaultBackgroundColor()).toString();          //background
            if (str != null && !str.equals("")) {
                dTag.appendChild(doc.createTextNode(str));
            }
            
            dTag = doc.createElement(HostScreenDocHandler.DISPLAY_FOREGROUND);
            displayTag.appendChild(dTag);
            str = new Integer(hp.getDefaultForegroundColor()).toString();          //foreground
            if (str != null && !str.equals("")) {
                dTag.appendChild(doc.createTextNode(str));
            }
            
            dTag = doc.createElement(HostScreenDocHandler.DISPLAY_HIGHLIGHT);
            displayTag.appendChild(dTag);
            
            str = String.valueOf( hp.supportsHighlighting() );
            if (str != null && !str.equals("")) {
                dTag.appendChild(doc.createTextNode(str));
            }
 
            dTag = doc.createElement(HostScreenDocHandler.DISPLAY_DEPTH);
            displayTag.appendChild(dTag);
            str = new Integer(hp.GetSizeRows()).toString();
            if (str != null && !str.equals("")) {
                dTag.appendChild(doc.createTextNode(str));
            }
 
            dTag = doc.createElement(HostScreenDocHandler.DISPLAY_WIDTH);
            displayTag.appendChild(dTag);
            str = new Integer(hp.GetSizeCols()).toString();
            if (str != null && !str.equals("")) {
                dTag.appendChild(doc.createTextNode(str));
            }
            
            dTag = doc.createElement(HostScreenDocHandler.DISPLAY_FIELDCOUNT);
            displayTag.appendChild(dTag);
            str = new Integer(hsfl.GetFieldCount()).toString();
            if (str != null && !str.equals("")) {
                dTag.appendChild(doc.createTextNode(str));
            }
        }
        Element contentTag = doc.createElement(HostScreenDocHandler.SCREEN_CONTENT);
        screenTag.appendChild(contentTag);
        
      
        //Write each field in a row, until there are no further fields
        String STR_TRUE = "true";
        for (i = 0; i < hsfl.GetFieldCount(); i++) {
          HostScreenField hsf = hsfl.getField(i);        

            if (hsf.isModified() || (modifiedOnly == false))
            {
                fieldTag = doc.createElement(HostScreenDocHandler.FIELD);
                contentTag.appendChild(fieldTag);

                // set the attributes of the field
                fieldTag.setAttribute(HostScreenDocHandler.FIELD_INDEX, String.valueOf(i));

                if (hsf.isProtected())                
                {
                    fieldTag.setAttribute(HostScreenDocHandler.FIELD_PROTECTED, STR_TRUE);   //protected
                }
                
                if (!hsf.isDisplay())                                        
                {
                    fieldTag.setAttribute(HostScreenDocHandler.FIELD_HIDDEN, STR_TRUE);   //hidden          
                }

                if (hsf.isNumeric())
                {                    
                    fieldTag.setAttribute(HostScreenDocHandler.FIELD_NUMERIC, STR_TRUE);   //numeric              
                }

                if (hsf.isModified())                
                {
            	    fieldTag.setAttribute(HostScreenDocHandler.FIELD_MODIFIED, STR_TRUE);   //modified        
                }
                
                if (hsf.isPenDetectable())                
                {
                    fieldTag.setAttribute(HostScreenDocHandler.FIELD_SELECTABLE, STR_TRUE);   //selectable         
                }

                if (hsf.isHighIntensity())                
                {
                    fieldTag.setAttribute(HostScreenDocHandler.FIELD_HIGHINTENSITY, STR_TRUE);   //highintensity
                }
                
                if (hsf.backgroundColor() != 0) {
                    fieldTag.setAttribute(HostScreenDocHandler.FIELD_BACKGROUND, String.valueOf(hsf.backgroundColor()));
                }
                
                if (hsf.foregroundColor() != 0) {
                    fieldTag.setAttribute(HostScreenDocHandler.FIELD_FOREGROUND, String.valueOf(hsf.foregroundColor()));
                }
 
                fieldTag.setAttribute(HostScreenDocHandler.FIELD_COLORARRAY, valueArrayCompress(hsf.getShortArray(HostScreen.COLOR_PLANE)));
                fieldTag.setAttribute(HostScreenDocHandler.FIELD_DBCSARRAY, valueArrayCompress(hsf.getShortArray(HostScreen.DBCS_PLANE)));
                fieldTag.setAttribute(HostScreenDocHandler.FIELD_EXTARRAY, valueArrayCompress(hsf.getShortArray(HostScreen.EXTFIELD_PLANE)));
                fieldTag.setAttribute(HostScreenDocHandler.FIELD_GRIDARRAY, valueArrayCompress(hsf.getShortArray(HostScreen.GRID_PLANE)));
                fieldTag.setAttribute(HostScreenDocHandler.FIELD_FIELDARRAY, valueArrayCompress(hsf.getShortArray(HostScreen.FIELD_PLANE)));
            
                fieldTag.setAttribute(HostScreenDocHandler.FIELD_START_POSITION, String.valueOf(hsf.GetStart()));   //start
                fieldTag.setAttribute(HostScreenDocHandler.FIELD_LENGTH, String.valueOf(hsf.GetLength()));   //length

                String txt = hsf.getText();
                txt = processSISO(txt);
                if (txt != null && !txt.equals("")) {
                    fieldTag.appendChild(doc.createTextNode(txt));
                }
            }
        }
        
        
        
fieldTag = doc.createElement(HostScreenDocHandler.PLANE);
contentTag.appendChild(fieldTag);

fieldTag.setAttribute(HostScreenDocHandler.PLANE_START, "1");   //start
fieldTag.setAttribute(HostScreenDocHandler.PLANE_LENGTH,""+hp.GetSize());   //length
fieldTag.setAttribute(HostScreenDocHandler.PLANE_TYPE, "host");   //type

String planeval = valueArrayCompress(hp.getShortArray(HostScreen.HOST_PLANE));
fieldTag.setAttribute(HostScreenDocHandler.PLANE_ARRAY, planeval);   //value
                  
      } catch (Exception e) {
          System.err.println("creating XML doc failed");
          e.printStackTrace();
      }
               
      return doc;
    }
    
    public static String valueArrayOut(short[] value) {  //converts an array to string array spread by spaces
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<value.length; i++) {
            sb.append(String.valueOf(value[i]) + " ");
        }
        return(sb.toString());
    }   
    
    public static char[] valueArrayIn(String value) {  //converts a string of values spread by spaces to a char array
        StringBuffer chstr = new StringBuffer();
        char val = 0;
        StringTokenizer strtok = new StringTokenizer(value, " ");
        int i=0;
        while (strtok.hasMoreElements()) {
            String str = (String) strtok.nextElement();
            if (str.length() > 0) {
                val = (char) Short.parseShort(str);
                chstr.append(val);
            }
            i++;
        }
        return(chstr.toString().toCharArray());
    }   
    
    public static String valueArrayCompress(short[] value) { //converts an array to a compressed string
        StringBuffer sb = new StringBuffer();
        short prevval = 0;
        int startindex = 0;
        int prevcount = 0;
        for (int i=0; i < value.length; i++) {
            
            if (prevval == value[i]) prevcount++;
            else {
                if (prevcount >= 1) sb.append(String.valueOf(prevval));
                if (prevcount == 1) sb.append(" ");
                else if (prevcount > 1) {
                    sb.append(":");
                    sb.append(prevcount);
                    sb.append(" ");
                }
                startindex = i;
                prevval = value[i];
                prevcount = 1;
            }
        }
        if (prevcount >= 1) 
            sb.append(String.valueOf(prevval));
        if (prevcount == 1) {
            sb.append(" ");
        } else if (prevcount > 1) {
            sb.append("; ");
        }
        return(sb.toString());
    }
    
    public static char[] valueArrayDecompress(String value, int len) { //converts a compressed string back to an array
        
        String chstr = new String();
        char val = 0;
        StringTokenizer strtok = new StringTokenizer(value, " ");
        while (strtok.hasMoreElements()) {
            String str = (String) strtok.nextElement();
            int colon = str.indexOf(":");
            int semicolon = str.indexOf(";");
            if (semicolon !=-1) {
                val = (char) Short.parseShort(str.substring(0,semicolon));
                for (int i=chstr.length(); i<len; i++) 
                    chstr = chstr + val; 
                return chstr.toCharArray();
            } else if (colon !=-1) {
                val = (char) Short.parseShort(str.substring(0, colon));
                int cnt = Integer.parseInt(str.substring(colon+1, str.length()));
                if (cnt > len - chstr.length()) cnt = len - chstr.length();
                for (int i=0; i<cnt; i++)
                    chstr = chstr + val;
            } else {  //if no colon
                val = (char) Short.parseShort(str);
                chstr = chstr + val;
            }
        }
        for (; chstr.length() < len; chstr = chstr + val);
        return(chstr.toCharArray());
    }    
  
    public static char createFieldChar(int contype, boolean isProt, boolean isHid, boolean isHiI, boolean isMod, boolean isNum, boolean isPen) {
        short fieldchar = 0;
        if (contype == 1) {
            fieldchar += 0x80;
            //Bit 1 - 0, Bit 2 - 0 -- Alphanumeric 1
            //Bit 1 - 0, Bit 2 - 1 -- Alphabetic only
            //Bit 1 - 1, Bit 2 - 0 -- Numeric only 
            //Bit 1 - 1, Bit 2 - 1 -- Nondisplay 
            //Bit 3 - 0, Bit 4 - 0 -- Nonselectable
            //Bit 3 - 0, Bit 4 - 1 -- Selectable
            //Bit 3 - 1, Bit 4 - 0 -- Selectable, Intensified
            //Bit 3 - 1, Bit 4 - 1 -- Nondisplay
        
            fieldchar += 0x40;
            if (isProt) fieldchar += 0x20;
            if (isNum) fieldchar += 0x10;
            if (isHid) {
                fieldchar += 0x0C;
            } else if (isHiI) {
                fieldchar += 0x08;
            } else if (isPen) {
                fieldchar += 0x04;
            }
            if (isMod) fieldchar += 0x01;
        } else {    //TN3270 Attrib
            
            short achar = 0;
            achar += 0x80;
            if (!isHid) achar += 0x40;
            if (isProt) achar += 0x20;
            if (isHiI) achar += 0x10;
            
            short bchar = 0;
            if (isMod) bchar += 0x01;
            if (isNum) bchar += 0x06;
            
            short full = achar;
            full += bchar;
            fieldchar = full;
        }
        
        return ((char) fieldchar);
    }
    
    public static boolean isHighIntensity(int conntype, short attrib) {
        if(conntype == 1) {
            if( ((attrib & 12) != 12 )&&
                ((attrib & 12) !=  4 )&& 
                ((attrib & 12) ==  8 )) {
                return true;
            }
        } else{
            if((attrib&16)==16) {
                return true;
            }
        }

        return false;
    }
    
    public static boolean isModified(int conntype, short attrib) {
        return (( attrib & 1)==1 ); 
    }
    
    public static boolean isProtected(int conntype, short attrib) {
        return (( attrib & 32)==32 ); 
    }
    
    public static boolean isNumeric(int conntype, short attrib) {
        if(conntype == 1) {
            if  ( (attrib & 16) == 16 ) {       
                return true;     
            }
        } else {
            if( ((attrib & 14) != 0 )&&
                ((attrib & 14) !=  8 )) {    
                return true;
            }
        }    
        return false;
    }
    
    public static boolean isPenDetectable(int conntype, short attrib) {
        if(conntype == 1) {
            if( ((attrib & 12) == 12 )) {
                return false;                                   // nondisplay
            } else if ( (attrib & 12) ==  4 ) {                 
                return true;     
            } else if ( (attrib & 12) ==  8 ) {           
                return true;                         
            }  
        }
        return false;    
    }
    
    public static boolean isDisplay(int conntype, short attrib) {
        if(conntype == 1) {
            if( ((attrib & 12) == 12 )) {
                return false;                                   // nondisplay
            }  
        }
        else{
            if((attrib&64)==64) {
                return true;            
            }
            return false;
        }
        return true;
    }
    
    public void addBackShifts(char[] buffer) {
        int size = buffer.length;
        if(size > 1) {
           if(buffer[0]==32 && IsDBCSChar(buffer[1])) {
               buffer[0] = 0x0e;
           }
           if(buffer[size-1]==32 && IsDBCSChar(buffer[size-2])) {
               buffer[size-1] = 0x0f;
           }
        }
        for(int i = 1; i < size-1; i++) {
           if(buffer[i]==32) {
              if(!IsDBCSChar(buffer[i-1]) && IsDBCSChar(buffer[i+1])) {
                  buffer[i] = 0x0e;
              }
              else if(IsDBCSChar(buffer[i-1]) && !IsDBCSChar(buffer[i+1])) {
                  buffer[i] = 0x0f;
              }
           } 
        }
    }
    public boolean IsDBCSChar(char charInput)
    {
	   // Initialize a variable with the return argument of the
	   // function, this variable will be set true if a DBCS 
	   // code point is found
	   boolean booleanDBCS = false;

	   // Check to see if the input is the Republic of Korea's
	   // currency sign, since it's within the range below
	   // but not DBCS
	   if( charInput == '\u20A9' )
	   {
	       return booleanDBCS;
	   }
    
	   // Check to see if the input is the Euro symbol, since it's within
	   // the range below but not DBCS
	   if( charInput == '\u20AC' )
	   {
	       return booleanDBCS;
	   }
    
	   for( int i = 0 ; dbrange[i][0] != 0; i++ )
	   {
	       if( (dbrange[i][0] <= charInput) && (dbrange[i][1] >= charInput) )
	       {
		        booleanDBCS = true;
		        break;
	       }
	   }
    
	   if (!booleanDBCS)
	   {
	       // Additional symbols treated as DBCS
	       switch(charInput)
			   {
			       case '\u00A1': booleanDBCS = true; break;
			       case '\u00A4': booleanDBCS = true; break;
			       case '\u00A7': booleanDBCS = true; break;
			       case '\u00A8': booleanDBCS = true; break;  
			       case '\u00AA': booleanDBCS = true; break;
			   }
	   }

    return booleanDBCS;
    }

    private final static char[][] dbrange = 
    {
        {'\u00b0', '\u00ff'},
        {'\u0100', '\u01ff'},
        {'\u02b0', '\u02e9'},
        {'\u0370', '\u04ff'},
        {'\u2000', '\u27be'},
        {'\u3000', '\u33fe'},
        {'\u4e00', '\u9fff'},
        {'\uac00', '\ud7a3'},
        {'\ue000', '\uf8ff'},
        {'\uf900', '\ufaff'},
        {'\ufe30', '\ufe4f'},
        {'\ufe50', '\ufe6f'},
        {'\uff01', '\uff5e'},
        {'\uffe0', '\uffe6'},
        {'\u0000', '\u0000'}
    };

	
	/**
	 * Converts a system file to a host screen
	 * if unsuccessful, the function returns null
	 * @param filename name of input file
	 * @return HostScreen object representing document
	 */
	public static HostScreen createHostScreenFromSystemFile(String filename) {
	    
        try {
            FileReader fr = new FileReader(filename);
            StringWriter sw = new StringWriter();
            int c = -1;
            while( (c = fr.read()) != -1) {
                sw.write(c);
            }
            fr.close();
            String strsrc = sw.toString();
            filename.substring(0, filename.lastIndexOf("."));
            Document doc = ResourceLoader.convertStringToDocument(strsrc);
            HostScreenFile hs = new HostScreenFile(doc);
            hs.fileName = filename;
            return hs;
        } catch (Throwable t) {
            return null;
        }
	}
    
	/**
	 * Converts all usable files in a directory, or the file passed in, to an array
	 * of host screens.
	 * @param filename name of the file to read in
	 * @return array of <code>HostScreen</code> objects.  (Could be null)
	 */
	public static HostScreen[] createHostScreenFromSystemFiles(String filename) {
	    try {
            File f = new File(filename);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                List g = new ArrayList();
                for (int i=0; i<files.length; i++) {
                    if (files[i]!=null && files[i].isFile() && 
                            files[i].getName().length() > 4 && 
                            files[i].getName().substring(files[i].getName().length()-4, files[i].getName().length()).equalsIgnoreCase(".hsc")) {

                            HostScreen h = null;
                            h = createHostScreenFromSystemFile(files[i].toString());
                            g.add(h);
                    }
                }
                
                if (g.size()>0) {
                    HostScreen[] s = new HostScreen[g.size()];
                    for (int i=0; i<g.size(); i++) {
                        s[i] = (HostScreen) g.get(i);
                    }
                    return s;
                } else {
                    return null;
                }
                
            } else if (f.isFile()) {
                HostScreen hs = createHostScreenFromSystemFile(filename);
                return new HostScreen[]{hs};
                
            }
             
        } catch (Throwable t) {
             return null;
        }
	    return null;
	}
    
	public static class HostScreenFile extends HostScreen {
		public String fileName = "";

        
		public HostScreenFile(Document doc) {
			super(doc);
		}
	}
}
