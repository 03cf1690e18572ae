package com.ibm.hats.common;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Metadata for a macro extract
 */
public class MacroExtractInfo implements Cloneable
{
  private final static String Copyright = "(C) Copyright Example Corp. 2003.";

  @SuppressWarnings("unused")
  private final static String CLASSNAME = "com.ibm.hats.common.MacroPromptInfo";

  private String name;
  private boolean handleWithJSP;
  private boolean saveAsVariable;

  private String handler;
  private String variableName;
  private boolean variableIndexed;
  private boolean isShared = false;
  private boolean overwriteVariable;
  private boolean useAllIndices;

  private int startRow;
  private int startCol;
  private int endRow;
  private int endCol;

  private int variableIndex;
  private String variableSeparator;

  private Vector columnList;

  private static final String NAME_ATTR = "name";
  private static final String HANDLER_ATTR = "handler";
  private static final String SHOW_HANDLER_ATTR = "showHandler";
  private static final String SAVE_ATTR = "save";
  private static final String VARIABLE_NAME_ATTR = "variableName";
  private static final String INDEXED_ATTR = "indexed";
  private static final String INDEX_ATTR = "index";
  private static final String USE_ALL_INDICES_ATTR = "useAllIndices";
  private static final String SEPARATOR_ATTR = "separator";
  private static final String SHARED_ATTR = "shared";
  private static final String OVERWRITE_ATTR = "overwrite";

  /**
   * Tag and attribute names of each column child. x, y, dx and dy must hold integers to be read
   * back.
   */
  private static final String COLUMN_TAG = "column";
  private static final String TYPE_ATTR = "type";
  private static final String X_ATTR = "x";
  private static final String Y_ATTR = "y";
  private static final String DX_ATTR = "dx";
  private static final String DY_ATTR = "dy";

  /**
   * Creates a new, empty MacroExtractInfo object.
   */
  public MacroExtractInfo()
  {
    columnList = new Vector();
  }

  /**
   * Restores an object from an XML configuration.
   */
  public MacroExtractInfo(Element e)
  {
    // A null element is rejected here, before any attribute is read.
    if(e==null)
    {
      throw new NullPointerException();
    }

    // Each string setter turns the attribute text into its field. A boolean becomes true only for
    // "true" in any letter case, and an index that does not parse becomes 0.
    setName(e.getAttribute(NAME_ATTR));
    setHandleWithJSP(e.getAttribute(SHOW_HANDLER_ATTR));
    setHandler(e.getAttribute(HANDLER_ATTR));
    setSaveAsVariable(e.getAttribute(SAVE_ATTR));
    setVariableName(e.getAttribute(VARIABLE_NAME_ATTR));
    setVariableIndexed(e.getAttribute(INDEXED_ATTR));
    setVariableIndex(e.getAttribute(INDEX_ATTR));
    setUseAllIndices(e.getAttribute(USE_ALL_INDICES_ATTR));
    setVariableSeparator(e.getAttribute(SEPARATOR_ATTR));
    setOverwriteVariable(e.getAttribute(OVERWRITE_ATTR));
    setShared(e.getAttribute(SHARED_ATTR));
    
    columnList = new Vector();
    // getElementsByTagName finds column elements at any depth below e, in document order, and each
    // one that parses becomes one ColumnExtractInfo.
    NodeList list = e.getElementsByTagName(COLUMN_TAG);
    for(int i=0 ; i< list.getLength() ; i++)
    {
      Element child = (Element)list.item(i);
      // A column whose x, y, dx or dy is not an integer is skipped after its stack trace is
      // printed, and the remaining columns are still read; for example, x="3" y="a" drops only
      // that column.
      try
      {
        String name = child.getAttribute(NAME_ATTR);
        String type = child.getAttribute(TYPE_ATTR);
        int x = Integer.parseInt(child.getAttribute(X_ATTR));
        int y = Integer.parseInt(child.getAttribute(Y_ATTR));
        int dx = Integer.parseInt(child.getAttribute(DX_ATTR));
        int dy = Integer.parseInt(child.getAttribute(DY_ATTR));
        columnList.add(new ColumnExtractInfo(name, type, x, y, dx, dy));
      }
      catch(Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }

  /**
   * Creates a new MacroExtractInfo object with the specified name.
   */
  public MacroExtractInfo(String name)
  {
    setName(name);
    columnList = new Vector();
  }

  /**
   * Copies only the name and the rectangle from the extract action. Every other setting keeps its
   * field default (false, 0 or null), and the column list starts empty.
   */
  public MacroExtractInfo(MacroActionExtract prompt)
  {
    name = prompt.getName();
    startRow = prompt.getSRow();
    startCol = prompt.getSCol();
    endRow = prompt.getERow();
    endCol = prompt.getECol();
    
    columnList = new Vector();
  }

  /**
   * Accessor functions for the Name property
   */
  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    name = newName;
  }

  /**
   * Accessor functions for the HandleWithJSP property
   */
  public boolean getHandleWithJSP()
  {
    return handleWithJSP;
  }

  public void setHandleWithJSP(boolean newHandleWithJSP)
  {
    handleWithJSP = newHandleWithJSP;
  }

  /**
   * new Boolean(String) gives true only when the text equals "true" with case ignored, so null or
   * "yes" gives false.
   */
  public void setHandleWithJSP(String newHandleWithJSP)
  {
    try
    {
      handleWithJSP = new Boolean(newHandleWithJSP).booleanValue();
    }
    catch(Exception e)
    {
      handleWithJSP = false;
    }
  }

  /**
   * Accessor functions for the Handler property
   */
  public String getHandler()
  {
    return handler;
  }

  public void setHandler(String newHandler)
  {
    this.handler = newHandler;
  }

  /**
   * Accessor functions for the SaveAsVariable property
   */
  public boolean getSaveAsVariable()
  {
    return saveAsVariable;
  }

  public void setSaveAsVariable(boolean newSaveAsVariable)
  {
    saveAsVariable = newSaveAsVariable;
  }

  /**
   * A value other than "true" (case ignored) sets the field to false. It does not keep the earlier
   * value.
   */
  public void setSaveAsVariable(String newSaveAsVariable)
  {
    try
    {
      saveAsVariable = new Boolean(newSaveAsVariable).booleanValue();
    }
    catch(Exception e)
    {
      // do nothing - default is false
    }
  }

  /**
   * Accessor functions for the VariableName property
   */
  public String getVariableName()
  {
    return variableName;
  }

  public void setVariableName(String newVariableName)
  {
    this.variableName = newVariableName;
  }

  /**
   * Accessor functions for the VariableIndexed property
   */
  public boolean getVariableIndexed()
  {
    return variableIndexed;
  }

  public void setVariableIndexed(boolean newVariableIndexed)
  {
    variableIndexed = newVariableIndexed;
  }

  public void setVariableIndexed(String newVariableIndexed)
  {
    try
    {
      variableIndexed = new Boolean(newVariableIndexed).booleanValue();
    }
    catch(Exception e)
    {
      // do nothing - default is false
    }
  }

  /**
   * Accessor functions for the VariableIndex property
   */
  public int getVariableIndex()
  {
    return variableIndex;
  }

  public void setVariableIndex(int newVariableIndex)
  {
    variableIndex = newVariableIndex;
  }

  /**
   * Text that Integer.parseInt rejects, including null, sets the index to 0 instead of keeping the
   * previous value.
   */
  public void setVariableIndex(String newVariableIndex)
  {
    try
    {
      variableIndex = Integer.parseInt(newVariableIndex);
    }
    catch(Exception e)
    {
      variableIndex = 0; // default to 0
    }
  }

  public String getVariableSeparator()
  {
    return variableSeparator;
  }

  public void setVariableSeparator(String separator)
  {
    this.variableSeparator = separator;
  }

  public boolean isUseAllIndices()
  {
    return useAllIndices;
  }

  public void setUseAllIndices(boolean useAllIndices)
  {
    this.useAllIndices = useAllIndices;
  }

  /**
   * The text maps to true only when it equals "true" with case ignored. Any other value, or null,
   * gives false.
   */
  public void setUseAllIndices(String useAllIndices) {
    setUseAllIndices(new Boolean(useAllIndices).booleanValue());
  }
  /**
   * Accessor functions for the OverwriteVariable property
   */
  public boolean getOverwriteVariable()
  {
    return overwriteVariable;
  }

  public void setOverwriteVariable(boolean newOverwriteVariable)
  {
    overwriteVariable = newOverwriteVariable;
  }

  public void setOverwriteVariable(String newOverwriteVariable)
  {
    try
    {
      overwriteVariable = new Boolean(newOverwriteVariable).booleanValue();
    }
    catch(Exception e)
    {
      // do nothing - default is false
    }
  }

  /**
   * Accessor functions for the startRow property
   */
  public int getStartRow()
  {
    return this.startRow;
  }

  public void setStartRow(int newStartRow)
  {
    startRow = newStartRow;
  }

  /**
   * Accessor functions for the startCol property
   */
  public int getStartColumn()
  {
    return this.startCol;
  }

  public void setStartColumn(int newStartCol)
  {
    startCol = newStartCol;
  }

  /**
   * Accessor functions for the endRow property
   */
  public int getEndRow()
  {
    return this.endRow;
  }

  public void setEndRow(int newEndRow)
  {
    endRow = newEndRow;
  }

  /**
   * Accessor functions for the endCol property
   */
  public int getEndColumn()
  {
    return this.endCol;
  }

  public void setEndColumn(int newEndCol)
  {
    endCol = newEndCol;
  }

  /**
   * Accessor functions for the column list property
   */
  public void setColumnList(Vector v)
  {
    columnList = (Vector)v.clone();
  }

  public Vector getColumnList()
  {
    return columnList;
  }

  public boolean isShared()
  {
    return this.isShared;
  }

  public void setShared(String value)
  {
    try
    {
      isShared =  new Boolean(value).booleanValue();
    }
    catch(Exception ex)
    {
      // ignore
      isShared = false;
    }
  }

  public void setShared(boolean value)
  {
    this.isShared = value;
  }
  
  
  /**
   * Returns a string representation of this object; useful for debugging
   */
  public String toString()
  {
    // Example: name X, rectangle (1,2)-(3,4), saved to indexed variable v with overwrite on and no
    // JSP gives "{ X, (1,2), (3,4) VAR(v[]!) }".
    return "{ " + this.name + ", (" + this.startRow + "," + this.startCol + "), (" + this.endRow + "," + this.endCol + ")" + (saveAsVariable?(" VAR(" + variableName + (variableIndexed ? "[]" : "") + (overwriteVariable ? "!" : "") + ")") : "") + ((handleWithJSP) ? ("JSP(" + handler + ")") : "") + " }";
  }

  /**
   * Returns the extract metadata as an XML string
   */
  public String toXMLString()
  {
    return ResourceLoader.convertDocumentToString(toDocument());
  }

  /**
   * Builds a new DOM document. Its root "extract" element holds the settings as attributes, with
   * one "column" child per columnList entry, in list order.
   */
  public Document toDocument()
  {
    Document doc = null;
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try
    {
      DocumentBuilder builder = factory.newDocumentBuilder();
      doc = builder.newDocument();
    }
    catch(ParserConfigurationException pce)
    {
      pce.printStackTrace();
    }

    Element e = doc.createElement("extract");
    e.setAttribute(NAME_ATTR,name);
    // Booleans and the index are written as text such as "true" or "7", which the matching string
    // setters parse back.
    e.setAttribute(SHOW_HANDLER_ATTR,handleWithJSP+"");
    e.setAttribute(HANDLER_ATTR,handler);
    e.setAttribute(SAVE_ATTR,saveAsVariable+"");
    e.setAttribute(VARIABLE_NAME_ATTR,variableName);
    e.setAttribute(INDEXED_ATTR,variableIndexed+"");
    e.setAttribute(INDEX_ATTR,variableIndex+"");
    // useAllIndices and shared are written only when true. A missing attribute reads back as
    // false, so the round trip keeps both values.
    if(this.isUseAllIndices()) 
    {
      e.setAttribute(USE_ALL_INDICES_ATTR,"true");
    }
    e.setAttribute(SEPARATOR_ATTR,variableSeparator);
    e.setAttribute(OVERWRITE_ATTR,overwriteVariable+"");
    if(this.isShared()) 
    {
      e.setAttribute(SHARED_ATTR,"true");
    }
    doc.appendChild(e);

    // Add column info
    for(int i=0 ; i < columnList.size() ; i++)
    {
      ColumnExtractInfo ceInfo = (ColumnExtractInfo)columnList.elementAt(i);
      Element child = doc.createElement(COLUMN_TAG);
      child.setAttribute(NAME_ATTR,ceInfo.name);
      child.setAttribute(TYPE_ATTR,ceInfo.type);
      child.setAttribute(X_ATTR,String.valueOf(ceInfo.x));
      child.setAttribute(Y_ATTR,String.valueOf(ceInfo.y));
      child.setAttribute(DX_ATTR,String.valueOf(ceInfo.dx));
      child.setAttribute(DY_ATTR,String.valueOf(ceInfo.dy));
      e.appendChild(child);
    }
    
    return doc;
  }

  /**
   * Returns a copy of this object with its own copy of the column list.
   */
  public Object clone()
  {
    try
    {
      // super.clone copies every field. The column list is then copied so that the clone can add
      // or remove columns without changing this object, while the ColumnExtractInfo elements stay
      // shared.
      MacroExtractInfo clone = (MacroExtractInfo)super.clone();
      clone.columnList = (Vector)columnList.clone();
      return clone;
    }
    catch(Exception e)
    {
      // If cloning fails, a preset default is returned in place of a copy of this object's
      // settings.
      return buildDefault(); // back-up measure
    }
  }

  /**
   * Reverse of the MacroActionExtract constructor: only the name and the rectangle are passed on.
   */
  public MacroActionExtract getMacroActionExtract() {
    MacroActionExtract action = new MacroActionExtract();
    action.setSRow(this.startRow);
    action.setSCol(this.startCol);
    action.setERow(this.endRow);
    action.setECol(this.endCol);
    action.setName(this.name);
    return action;
  }
  
  public static MacroExtractInfo buildDefault()
  {
    // The default sends the extract to default.jsp with overwrite on and saving to a variable off.
    // The rectangle and index stay 0, the separator stays null and the column list is empty.
    MacroExtractInfo info = new MacroExtractInfo();
    info.setName("");
    info.setHandleWithJSP(true);
    info.setHandler("default.jsp");
    info.setSaveAsVariable(false);
    info.setVariableName("");
    info.setVariableIndexed(false);
    info.setOverwriteVariable(true);
    info.setShared(false);
    return info;
  }

  public static MacroExtractInfo mergeHatsAndHODInfo(MacroExtractInfo hats, MacroExtractInfo hod)
  {
    // Copies hats by writing it to XML and reading it back. This gives a separate object with its
    // own column list but a rectangle of 0, so the rectangle is then taken from hod.
    Document doc = hats.toDocument();
    MacroExtractInfo info = new MacroExtractInfo(doc.getDocumentElement());
    // Take the extract block coordinates from hod
    info.startRow = hod.startRow;
    info.startCol = hod.startCol;
    info.endRow = hod.endRow;
    info.endCol = hod.endCol;  
    return info;
  }

}
