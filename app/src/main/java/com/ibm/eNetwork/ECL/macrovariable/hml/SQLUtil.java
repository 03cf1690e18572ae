/*
 * Lets macros read a table of strings that is stored on the ECL session. The session is found
 * through macVars, and each accessor reloads the table from the session before reading it. The
 * session's array is therefore the shared state. The constructors that take data copy it and store
 * the copy back on the session. The three-argument form puts column names in row 0, which
 * getDataByName matches against.
 */
package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

public class SQLUtil
{
  public SQLUtil(MacroVariables macVars)
  {
    this.macVars = macVars;
    initSess();
  }
  
  public SQLUtil(MacroVariables macVars, String[][] rsArray)
  {
    this.macVars = macVars;
    initSess();
    // The copy's width comes from row 0, so rsArray needs at least one row, and no row may be
    // longer than row 0.
    resultArray = new String[rsArray.length][rsArray[0].length];
    for (int i = 0; i < rsArray.length; i++)
      for (int j = 0; j < rsArray[i].length; j++)
        resultArray[i][j] = rsArray[i][j];
    eclSess.setSQLResultArray(resultArray);
  }
  
  public SQLUtil(MacroVariables macVars, String[] columnNames, String[][] resultArray)
  {
    this.macVars = macVars;
    initSess();
    // One extra row holds the header. For example, 2 column names and 3 data rows give a 4-by-2
    // table, with data row i copied to row i+1.
    this.resultArray = new String[resultArray.length+1][columnNames.length];
    for (int i = 0; i < columnNames.length; i++)
      this.resultArray[0][i] = columnNames[i];
    for (int i = 0; i < resultArray.length; i++)
      for (int j = 0; j < columnNames.length; j++)
        this.resultArray[i+1][j] = resultArray[i][j];
    eclSess.setSQLResultArray(this.resultArray);
  }
  
  private void initSess()
  {
    if ((eclSess == null) && (macVars != null))
    {
      eclSess = macVars.getECLSession();
    }
    if (eclSess != null)
    {
      // This replaces any local array with the session's current one, so data stored by another
      // SQLUtil is seen on the next access.
      resultArray = eclSess.getSQLResultArray();
    }
  }
  
  public String getDataByIndex(int rows, int cols)
  {
    initSess();
    String retStr = "";
    if (resultArray != null)
    {
      // Indices are zero-based over the whole table, header row included when there is one. A null
      // cell reads as "".
      retStr = resultArray[rows][cols];
      if (retStr == null)
        retStr = "";
    }
    return retStr;
  }

  public String getDataByName(int rows, String colName)
  {
    initSess();
    int i= 0 , j = 0;
    boolean find = false;
    String retStr = "";
    // The first column whose header equals colName, ignoring case, is used. With header
    // {"ID","Name"}, "name" selects column 1. An unknown name returns "".
    for (j = 0; j < resultArray[0].length; j++)
    {
      if (resultArray[0][j].equalsIgnoreCase(colName))
      {
        find = true;
        break;
      }
    }
    if (find == true)
    {
      retStr = resultArray[rows][j];
      if (retStr == null)
        retStr = "";
    }
    return retStr;
  }
  
  public int getRowSize()
  {
    initSess();
    // The count includes the header row when one is present.
    return resultArray.length;
  }
  
  public int getColumnSize()
  {
    initSess();
    return resultArray[0].length;
  }
  
  public String getID()
  {
    return "SQLUtil";
  }
  
  public Object clone()
  {
    // That constructor copies the array and stores the copy on the session, so after cloning the
    // session holds the new copy.
    Object newO = new SQLUtil(macVars, resultArray);
    return newO;
  }
  
  private void showResultArray()
  {
    System.out.println("SQLUtil:  resultArray[][] | "+this.toString()+"\n");
    for (int i = 0; i < resultArray.length; i++)
    {
      for (int j = 0; j < resultArray[0].length; j++)
        System.out.print(resultArray[i][j]+" | ");
      System.out.println("");
    }
  }
  
  
  private String[][] resultArray = null;
  private ECLSession eclSess = null;
  private MacroVariables macVars = null;
  
  static final String copyright = "Copyright IBM Corporation 2004. All rights reserved.\n"
    +"U.S. Government Users Restricted Rights - Use, duplication\n"
    +"or disclosure restricted by GSA ADP Schedule Contract with\n"
    +"IBM Corp.\n\n";

}
