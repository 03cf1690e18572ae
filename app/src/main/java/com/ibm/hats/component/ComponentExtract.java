package com.ibm.hats.component;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.ICustomPropertySupplier;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This abstract class represents code that is used to extract the data when
 * using a ComponentWidget.
 * 
 */

public abstract class ComponentExtract implements Serializable, ICustomPropertySupplier
{
   public static final String Copyright = "(C) Copyright Example Corp. 2003.";

   public static final String CLASSNAME = "com.ibm.hats.component.ComponentExtract";

   protected HostScreen hostScreen;
   protected HostScreenFieldList fieldList;
   protected int numRows, numCols;
   protected int cursorRow, cursorCol;
   protected int startRow, startCol, endRow, endCol;
   protected String label;
   protected Properties settings = new Properties();
   protected ComponentElementPool hostComponentData;

   private Vector /* <HCustomProperty> */ customProperties;
   private boolean bComponentOrient = false;
   // Default buffer size
   protected final int DEFAULT_STRING_BUFFER_SIZE = 1024;

   protected Hashtable /* <String,String> */ globalVariables;

   // If the value of PW fields should be protected from access through
   // the ACIH/Macro models and extracted fields.
   protected boolean pwProtect = false;

   public ComponentExtract setDisplayPW(boolean nopwProt)
   {
      pwProtect = !nopwProt;
      return this;
   }

   /**
    * Convert all characters of the result to the hidden characters.
    * 
    * @param val
    *           The input string.
    * @param charsub
    *           The character substitution.
    * @param convert
    *           Whether or not the string should be converted to hidden
    *           characters.
    * @return A string containing only hidden characters
    */

   public static String convertToHidden(String val, String charsub,
         boolean convert)
   {
      if(!convert) return val;

      StringBuffer a = new StringBuffer(val.length());
      for(int i = 0; i < val.length(); i++)
      {
         a.append(charsub);
      }
      return a.toString();

   }

   public static String convertToHidden(String val, boolean convert)
   {
      return convertToHidden(val, "*", convert);
   }

   /**
    * Generates the ComponentElementPool containing the necessary details about
    * each component. This abstract class assumes that each screen is mapped
    * individually.
    * 
    * @param screen
    *           The preprocessed host screen
    * @param x1
    *           Top row startpoint for mapping
    * @param y1
    *           Leftmost column startpoint for mapping
    * @param x2
    *           Bottom row startpoint for mapping
    * @param y2
    *           Rightmost column startpoint for mapping
    * @param label
    *           The name of the mapped components
    * @param properties
    *           Value Variables for component
    * @return The extracted ComponentElementPool which contains all necessary
    *         data
    */

   public abstract ComponentElementPool recognize(HostScreen screen, int x1,
         int y1, int x2, int y2, String label, Properties properties);

   /**
    * Sets the host screen and the class variables necessary.
    * 
    * @param newHostScreen
    *           The preprocessed host screen
    */
   public void setHostScreen(HostScreen newHostScreen)
   {
      if(newHostScreen != null)
      {
         hostScreen = newHostScreen;
         try
         {
            fieldList = hostScreen.GetFieldList();
         }
         catch(Exception e)
         {
            System.out.println("Error in presentation space.");
         }
         numRows = hostScreen.getSizeRows();
         numCols = hostScreen.getSizeCols();
         cursorRow = hostScreen.getCursorRow();
         cursorCol = hostScreen.getCursorCol();
      }
   }

   /**
    * Gets the previous field in the field list by traversing the list from
    * its first field.
    * 
    * @param argField
    *           The constant field to find its previous field
    * @return The field previous to argField
    */

   protected HostScreenField getPreviousField(HostScreenField argField)
   {
      HostScreenField currField = fieldList.GetFirstField();
      HostScreenField prevField = null;
      while(currField != null && currField != argField)
      {
         prevField = currField;
         currField = fieldList.GetNextField(currField);
      }
      return prevField;
   }

   /**
    * Gets the text associated with a field.
    * 
    * @param field
    *           The field to retrieve the text for
    * @return The text of a field
    */

   protected String getText(HostScreenField field)
   {
      char[] buffer = new char[numRows * numCols];
      String text = null;
      try
      {
         int len = field.GetString(buffer, buffer.length);
         processShifts(buffer);
         text = new StringBuffer(new String(buffer, 0, len)).toString();
      }
      catch(Exception e)
      {
         System.out.println("Error retrieving field text.");
      }
      return text;
   }

   /**
    * Sets the Orientation of the widget
    * 
    * @param value
    *           True if component is right to left orientation
    */
   public void setComponentOrientation(boolean value)
   {
      bComponentOrient = value;
   }

   /**
    * Returns the Orientation of the widget
    * 
    * @return True if the widget is right to left orientation
    */
   public boolean getComponentOrientation()
   {
      return bComponentOrient;
   }

   /**
    * This sets the starting position of the row.
    */
   public void setStartRow(int srow)
   {
      startRow = srow;
   }

   public int getStartRow()
   {
      return startRow;
   }

   /**
    * This sets the starting position of the column.
    */
   public void setStartCol(int scol)
   {
      startCol = scol;
   }

   public int getStartCol()
   {
      return startCol;
   }

   /**
    * This sets the end position of the row.
    */
   public void setEndRow(int erow)
   {
      endRow = erow;
   }

   public int getEndRow()
   {
      return endRow;
   }

   /**
    * This sets the end position of the column.
    */
   public void setEndCol(int ecol)
   {
      endCol = ecol;
   }

   public int getEndCol()
   {
      return endCol;
   }

   /**
    * This is the name of the widget;
    */
   public String getLabel()
   {
      return label;
   }

   /**
    * The host screen that is preprocessed for the recognition. This value may
    * contain null data
    * 
    * @return The HostScreen; may contain null data
    */

   public HostScreen getHostScreen()
   {
      return hostScreen;
   }

   /**
    * Returns an empty string if the string consists only of underscores,
    * otherwise the string unchanged.
    * 
    */
   protected String removeBlankLine(String s) 
	{
        if (null == s)
            return "";
  
		int i = s.length(); 
		if (i == 0)
			return s;
		char[] stringChars = new char[i];
		s.getChars(0, i, stringChars, 0);
		while (i > 0)
		{
			i--;
			if (stringChars[i] != '_')
				return s;
		}	
		return "";
	
    } 

   /**
    * This escapes the characters that XML does not accept
    * 
    * @param s
    *           The input string
    * @return The XML-escaped string
    */
   protected String xmlEscape(String s)
   {
      StringBuffer buffer = new StringBuffer();
      for(int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         switch(c)
         {
            case '>':
               buffer.append("&gt;");
               break;

            case '<':
               buffer.append("&lt;");
               break;

            case '&':
               buffer.append("&amp;");
               break;

            case '"':
               buffer.append("&quot;");
               break;

            default:
               buffer.append(c);
         }
      }
      return buffer.toString();
   }

   /**
    * This replaces control characters found in host session text with
    * printable characters.
    * 
    * @param buffer
    *           The input character buffer containing information
    */
   public void processShifts(char buffer[])
   {
      int size = buffer.length;
      for(int i = 0; i < size; i++)
      {
         if((buffer[i] == '\u000e') || (buffer[i] == '\u000f'))
         {
            // shift out / shift in
            buffer[i] = ' ';
         }
         else if((int)buffer[i] == 0x001c)
         {
            // 0x1C control character
            buffer[i] = '*';
         }
         else if((int)buffer[i] == 0x001e)
         {
            // 0x1E control character
            buffer[i] = ';';
         }
      }
   }

   /**
    * Gets the output from the recognized text areas in raw text format.
    * 
    * @return A string containing the text; some newlines may exist
    * @see ComponentElementPool
    */

   public String getOutputString()
   {
      return null;
   }

   /**
    * Gets the output from the recognized text areas in XML fragments. These
    * fragments may already be escaped.
    * 
    * @see ComponentElementPool
    * @return A string containing the ELs in XML
    */

   public String getOutputXML(String sname)
   {
      return null;
   }

   /**
    * Returns the number of properties pages for this component.
    */
   public int getPropertyPageCount()
   {
      return -1;
   }

   /**
    * Returns a collection of configuration properties.
    */
   public Vector getCustomProperties(int iPageNumber, Properties properties,
         ResourceBundle defaultBundle)
   {
      return null;
   }

   /**
    * Returns a Class for a customized composite component, or null if the
    * properties from getCustomProperties() are used.
    */

   public Class getCustomComposite()
   {
      return null;
   }

   /**
    * Returns the default values as a Properties collection. Default impl. calls
    * getCustomProperties().
    */
   public Properties getDefaultValues(int iPageNumber)
   {
      Properties p = new Properties();

      ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
      Vector v = getCustomProperties(iPageNumber, p, bundle);
      if(v != null)
      {
         for(int i = 0; i < v.size(); i++)
         {
            HCustomProperty hcm = (HCustomProperty)v.get(i);
            if(hcm != null && hcm.getDefaultValue() != null)
            {
               p.put(hcm.getName(), hcm.getDefaultValue());
            }
         }
         return p;
      }
      else
      {
         return p;
      }
   }

   public void setGlobalVariables(Hashtable newGlobalVariables)
   {
      globalVariables = newGlobalVariables;
   }
}
