package com.ibm.sqlassist.common;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.extend.awt.Notebook;

import java.awt.FileDialog;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Handle common functionality.<BR>
 */
public class SQLAssistUtils {

  private static final String copyright = "Licensed Materials -- Property of IBM\n"
                              + "(c) Copyright International Business Machines Corporation, 1998.\n"
                              + "All Rights Reserved.\n"
                              + "US Government Users Restricted Rights -\n"
                              + "Use, duplication or disclosure restricted by\n"
                              + "GSA ADP Schedule Contract with IBM Corp.";


  /**
   * Select a list item. If the item is not given or not found,
   * the first item is selected.
   *
   * @param list  List containing the items.
   * @param item  Name of the item we want to select.
   */
  public static void select(HList list, String item)
  {
    // A null or empty item selects the first entry; an empty list is left with no selection.
    if (item == null || item.equals(""))
    {
      if (list.getItemCount() > 0)
        list.select(0);
      return;
    }

    String[]items = list.getItems();
    for (int i=0; i<items.length; i++)
    {
      // The match is exact and case sensitive, and the first match wins.
      if (items[i].equals(item))
      {
        list.select(i);
        return;
      }
    }

    // item not found: fall back to the first item
    if (list.getItemCount() > 0)
      list.select(0);
  }
  
  /**
   * Check whether a string array contains an element
   *
   * @param   item          Array of elements we want to search.
   * @param   val           Name of the element we want to find for.
   * @return  boolean       "true" if found; "false" otherwise
   */
  public static boolean contains(String[] item, String val)
  {
    // A null or empty value is reported as not present, even if the array holds "".
    if (val == null || val.equals(""))
    {
      return false;
    }
    
    // The item array must not be null, and a null element throws.
    for (int i=0; i<item.length; i++)
    {
      if (item[i].equals(val))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Check whether an int array contains a number
   *
   * @param   item          Array of elements we want to search.
   * @param   val           Name of the element we want to find for.
   * @return  boolean       "true" if found; "false" otherwise
   */
  public static boolean contains(int[] item, int val)
  {
    // The array must not be null.
    for (int i=0; i<item.length; i++)
    {
      if (item[i] == val)
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Check whether an HChoice contains an item.
   *
   * @param   choice   The choice component in which we want to search.
   * @param   val      The value we want to search.
   * @return           true if we find the val in the HChoice; otherwise, return false.
   */
  public static boolean contains(HChoice choice, String val)
   {
    if (val == null || val.equals(""))
    {
      return false;
    }
    
    // The choice items are read by index on every pass of the loop.
    for (int i=0; i<choice.getItemCount(); i++)
    {
      if (choice.getItem(i).equals(val))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Check whether an HList contains an item.
   *
   * @param   list    The list in which we want to search.
   * @param   val     The value we want to search.
   * @return          true if we find the val in the HList; otherwise, return false.
   */
  public static boolean contains(HList list, String val)
  {
    if (val == null || val.equals(""))
    {
      return false;
    }
    
    // A null entry in the list would throw here.
    String[] items = list.getItems();
    
    for (int i=0; i<items.length; i++)
    {
      if (items[i].equals(val))
      {
        return true;
      }
    }    
    return false;
  }
  
  /**
   *  Parse schema.table.column string. If the flag is true, return the schema.table part
   * of the String. Otherwise, return the column part of the string.
   *
   * @param   str             The original string.
   * @param   returnSchemaTable  The return part of the string.
   * @return  Part of the selected schema.table.column string.
   */
  public static String parseSchemaTableColumn(String str, boolean returnSchemaTable)
  {
    // Empty sections are dropped, so "a..b" splits the same as "a.b".
    StringTokenizer tokenizer = new StringTokenizer(str,".");
    Vector tokens = new Vector();

    while (tokenizer.hasMoreTokens())
    {
      tokens.addElement(tokenizer.nextToken());
    }
    String schemaTable = "";
    String column = "";

    // Every token but the last joins the schema.table part; "S.T.C" gives "S.T" and "C".
    for (int i=0; i<tokens.size()-1; i++)
    {
      if (!schemaTable.equals(""))
      {
        schemaTable = schemaTable + ".";
      }
      schemaTable = schemaTable + tokens.elementAt(i);
    }

    // With one token the schema.table part is "" and the column is the whole string; empty input
    // gives "" for both.
    if (tokens.size() > 0)
    {
      column = (String)tokens.elementAt(tokens.size()-1);
    }

    if (returnSchemaTable)
    {
      return schemaTable;
    }
    else
    {
      return column;
    }
  }


/**
 * parse a string. if before is true, parse the string
 * before the . or else parse after the .
 *
 */
 public static String parseString(String curStr, boolean before)
 {
   return parseString(curStr, before, ".");

 }


/**
 * parse a string. if before is true, parse the string
 * before the strToParse or else parse after the strToParse
 *
 */
 public static String parseString(String curStr, boolean before, String strToParse)
 {
    // Returns null when the separator is missing, and only its first occurrence is used.
    if (curStr.indexOf(strToParse) < 0) return null;
    if (before)   return (curStr.substring(0, curStr.indexOf(strToParse)));
    else           return (curStr.substring(curStr.indexOf(strToParse)+strToParse.length()));
 }



  /**
   * Quote each section of a string that contains mixed-case characters.
   * For example, if we have ABC.blah.XYZ.Foo, we return
   * ABC."blah".XYZ."Foo".  Sections that already contain " are left as they are.
   * @param quotedString The dot-separated string to quote.
   */
  public static String quoteString( String quotedString )
  {
    if (quotedString == null) return quotedString;
    String retVal = "";
    StringTokenizer st = new StringTokenizer(quotedString, ".");

    while (st.hasMoreElements())
    {
      String token = st.nextToken();

      // A section is quoted only if it differs from its uppercase form and has no quote mark;
      // "abc" becomes "\"abc\"", while "ABC" and "A1" stay as they are.
      if (!token.equals( token.toUpperCase()) && token.indexOf("\"") < 0) token = "\"" + token + "\"";
      retVal += token;
      if (st.hasMoreElements()) retVal += ".";
    }

    return retVal;
  }




  /**
  * Enable a button
  *
  * @param   button         Button object we want to modify.
  * @param   enabled        True if the button is enabled; false otherwise.
  */
  public static void enableButton(JButton button, boolean enabled)
  {
    // A null button is ignored, so optional buttons can be passed in without a check.
    if (button == null) return;

    button.setEnabled(enabled);
  }


  /**
  * Show particular button
  *
  * @param   button         Button object we want to modify.
  * @param   show           True if the button is visible; false otherwise.
  */
  public static void showButton(JButton button, boolean show)
  {
    // A null button is ignored, as in enableButton.
    if (button == null) return;

    button.setVisible(show);
  }


  /**
  * Move to the specified page in notebook
  *
  * @param   notebook         The notebook object.
  * @param   increment        increment of turning page ...
  *                           0: current
  *                           +1: next page
  *                           -1: one page back ...
  */
  public static void turnToPage(Notebook notebook, int increment)
  {
    // For example, on tab 2 of 4 an increment of +5 is clamped to index 3.
    int current = notebook.getCurrentTab();         // retrieve current index
    current += increment;                           // set index to the requested page

    // keep request within limits.
    if (current < 0)
    {
      current = 0;
    }
    else if (current >= notebook.getTabList().length)
    {
      // An empty tab list gives index -1 here, and the array access below would then throw.
      current = notebook.getTabList().length - 1;
    }

    // The target is a tab object from getTabList, not an index.
    notebook.turnToPage(notebook.getTabList()[current], 1);
  }

  /**
   * Replace a portion of a string with another string.
   *
   * @param  origText smallText will be removed from this string.
   * @param  smallText smallText will be removed from this string.
   * @param  replaceText replaceText will be inserted into the StringBuffer in
   * place of smallText.
   * @return An updated String.
   */
  public static String replaceText(String origText, String smallText,
                                   String replaceText)
  {
    // Each pass searches from just after the last replacement; an empty smallText changes nothing.
    int index    = 0;

    if (smallText.length() == 0)
      return origText;

    // Replace all instances of smallText with replaceText
    while (index >= 0)
    {
      index = origText.indexOf(smallText, index);
      if (index >= 0)
      {
        origText = origText.substring(0, index) + replaceText + origText.substring(index+smallText.length());
        index += replaceText.length();
      }
    }

    return origText;
  }


  /**
   * Replace a portion of a string with another string.
   *
   * @param  origText smallText will be removed from this string.
   * @param  smallText smallText will be removed from this string.
   * @param  replaceText replaceText will be inserted into the StringBuffer in
   * place of smallText.
   * @return An updated String.
   */
  public static String replaceFirstText(String origText, String smallText,
                                        String replaceText)
  {
    // Unlike replaceText, only the first match is replaced, so this always finishes.
    int index    = 0;

    // Replace the first instance of smallText with replaceText
    index = origText.indexOf(smallText);
    if (index >= 0)
      origText = origText.substring(0, index) + replaceText + origText.substring(index+smallText.length());

    return origText;
  }


  /**
  * Utility method to add blank space between components
  * @param amt The amount of spacing to insert
  * @return HCanvas The spacer
  */
  public static HCanvas spacer(int amt) {
    HCanvas can = new HCanvas();
    // Square, so the same spacing works in both layout directions.
    can.setSize(amt,amt);
    return can;
  }




  /**
   * Save data to a file.
   *
   * @param   parent      Parent object of the FILE Dialog.
   * @param   title       The name of this dialog.
   * @param   content     The data we want to save.
   * @param   filter      The file name filter.
   */
   public static void saveToFile(JFrame parent, String title, String content, String filter)
   throws Exception
   {
     HFileDialog newFile;
     // Create a new file for output.
     newFile = new HFileDialog(parent, title, FileDialog.SAVE);

     // Set a file filter.
     newFile.setFile(filter);
     // Starts the dialog in the current working directory.
     newFile.setDirectory(".");
     newFile.show();
     String fname = newFile.getFile();
     String path  = newFile.getDirectory();

     // A null file name means the dialog was cancelled, and nothing is written.
     if (fname == null)
       return;

     // A trailing ".*.*" is cut off, so "out.sql.*.*" becomes "out.sql".
     if (fname.endsWith(".*.*"))
       fname = fname.substring(0, fname.length()-4);

     // The directory is used as a prefix directly, so it is expected to end with a separator.
     if (path != null)
       fname = path + fname;

     saveToFile(fname, content);
   }


  /**
   * Save data to a file.
   *
   * @param   fname       The file name.
   * @param   content     The data we want to save.
   */
   public static void saveToFile(String fname, String content)
   throws Exception
   {
     File file         = new File(fname);
     FileOutputStream  fos  = new FileOutputStream(file);
     DataOutputStream  dos  = new DataOutputStream(fos);


     // The text is written in the platform's default character encoding.
     dos.write(content.getBytes());
     // The streams are not closed if the write throws.
     dos.close();
     fos.close();
   }

   /**
    * Debug only
    */
   public static void print(String[] array)
   {
     print("", array);
   }

   /**
    * Debug only
    */
   public static void print(String msg, String[] array)
   {
     System.out.println(msg);
     if (array != null)
     {
       for (int i=0; i<array.length; i++)
       {
         System.out.println("--> " + i + " = " + array[i]);
       }
     }
     else
     {
       System.out.println("--> array is null");
     }
   }

   /**
    * Debug only.
    */
   public static void print(String[][] values)
   {
     print("", values);
   }

  /**
   * Debug only
   */
  public static void print(String msg, String[][] values)
  {
    System.out.println(msg);
    if (values != null)
    {
      for (int i=0; i<values.length; i++)
      {
        for (int j=0; j<values[i].length; j++)
        {
          System.out.println("--> " + i + "." + j + " = " +  values[i][j]);
        }
      }
    }
    else
      System.out.println("--> array is null");
  }


  /**
   * Convert string array to a string
   */
  public static String arrayToString(String[] array)
  {
    // Each element is wrapped as ";x;", so {"a","b"} gives ";a;;b;", which allows matching ";a;"
    // exactly.
    String text = "";
    if (array != null)
    {
      for (int i=0; i<array.length; i++)
        text += ";" + array[i] + ";";
    }

    return text;
  }


  /**
   * Select/Unselect a schema object
   */
  public static void selectSchemaObject(Vector v, String objName, boolean select)
  {
    int i;

    if (objName == null)
      return;

    // Only the first object with this name is changed; any later duplicates are left alone.
    for (i=0; i<v.size(); i++)
    {
      SchemaObject obj = (SchemaObject)v.elementAt(i);
      if (obj.getName().equals(objName))
      {
        obj.setSelected(select);
        return;
      }
    }
  }



  /**
   * Retrieve words from a sentence based on a pattern
   *
   * @param sentence The sentence from which we retrieve words
   * @param pattern  The word that all returning words contain
   * @param offset   # of words we want to look backwards (if offset < 0)
   *                 or forwards (if offset > 0)
   *
   * @return The returned words
   */
  public static String getWords(String sentence, String pattern, int offset)
  {
    // Word positions count from 1. If no word matches, pos ends on the last word.
    int pos = 0;
    int from, to;

    StringTokenizer st = new StringTokenizer(sentence, " ");
    while (st.hasMoreTokens())
    {
      pos++;
      String nw = st.nextToken();
      if (nw.indexOf(pattern) > -1)
        break;
    }

    // For example, a match at word 4 with offset -2 returns words 2 to 4 and their trailing
    // spaces.
    from = to = pos;
    if (offset < 0)
      from = pos + offset;
    else if (offset > 0)
      to = pos + offset;

    return(getWordsLoop(sentence, from, to));
  }


  /**
   * Loop through words in a sentence
   *
   * @param sentence The sentence from which we loop through words
   * @param from         The starting word
   * @param to           The ending word
   *
   * @return The retrieved words
   */
  private static String getWordsLoop(String sentence, int from, int to)
  {
    StringTokenizer st;
    int pos = 0;
    String words = "";

    // A start below 1 is moved up to 1, so a large negative offset still begins at the first word.
    if (from < 1)
      from = 1;


    st = new StringTokenizer(sentence, " ");
    while (st.hasMoreTokens())
    {
      pos++;
      String nw = st.nextToken();
      if (pos < from)
        continue;
      if (pos > to)
        break;
      // Each word is followed by a space, so the result ends with a trailing space, or is "" if
      // there are none.
      words = words + nw + " ";
    }
    return words;
  }


}
