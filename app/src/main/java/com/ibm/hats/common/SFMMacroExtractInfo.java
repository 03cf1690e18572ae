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
 * Host screen macro extract.
 * 
 * <p>
 * Defines all the metadata for an extract of host data from a macro. This
 * consists not only of a HOD MacroActionExtract but metadata telling how to
 * handle this extracted data and/or save it as a variable.
 */
public class SFMMacroExtractInfo implements Cloneable {

	private final static String Copyright = "(C) Copyright Example Vendor 2003.";
	
	private final static String CLASSNAME = 
    	"com.ibm.hats.common.MacroPromptInfo";
	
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
	private Vector columnList;	// SFMColumnExtractInfo objects


	//XML tags and attributes

	private final static String NAME_ATTR = "name";
	private final static String HANDLER_ATTR = "handler";
	private final static String SHOW_HANDLER_ATTR = "showHandler";
	private final static String SAVE_ATTR = "save";
	private final static String VARIABLE_NAME_ATTR = "variableName";
	private final static String INDEXED_ATTR = "indexed";
	private final static String INDEX_ATTR = "index";
	private final static String USE_ALL_INDICES_ATTR = "useAllIndices";
	private final static String SEPARATOR_ATTR = "separator";
	private final static String SHARED_ATTR = "shared";
	private final static String OVERWRITE_ATTR = "overwrite";
	private final static String COLUMN_TAG = "column";
	private final static String TYPE_ATTR = "type";
	private final static String X_ATTR = "x";
	private final static String Y_ATTR = "y";
	private final static String DX_ATTR = "dx";
	private final static String DY_ATTR = "dy";

	/**
	 * Build an empty extract info.
	 */
	public SFMMacroExtractInfo() {
		this.columnList = new Vector();
	}

	/**
	 * Build a SFMMacroExtractInfo from its XML
	 */
	public SFMMacroExtractInfo (Element e) {
		// A null element fails at once with an exception rather than producing an empty extract.
		if (e == null) {
			throw new NullPointerException();
		} else {
			this.setName(e.getAttribute(NAME_ATTR));
			// DOM getAttribute returns "" for a missing attribute. The Boolean(String) constructor
			// is true only for "true", ignoring case, so a missing or other value reads as false.
			this.setHandleWithJSP(e.getAttribute(SHOW_HANDLER_ATTR));
			this.setHandler(e.getAttribute(HANDLER_ATTR));
			this.setSaveAsVariable(e.getAttribute(SAVE_ATTR));
			this.setVariableName(e.getAttribute(VARIABLE_NAME_ATTR));
			this.setVariableIndexed(e.getAttribute(INDEXED_ATTR));
			// A missing or non-numeric index attribute makes the parse fail, and the setter then
			// stores 0.
			this.setVariableIndex(e.getAttribute(INDEX_ATTR));
			this.setUseAllIndices(e.getAttribute(USE_ALL_INDICES_ATTR));
			this.setVariableSeparator(e.getAttribute(SEPARATOR_ATTR));
			this.setOverwriteVariable(e.getAttribute(OVERWRITE_ATTR));
			this.setShared(e.getAttribute(SHARED_ATTR));
			this.columnList = new Vector();
			// getElementsByTagName matches "column" elements at any depth below this element, in
			// document order.
			NodeList l = e.getElementsByTagName(COLUMN_TAG);
			for (int i = 0; i < l.getLength(); i++) {
				Element columnElement = (Element)l.item(i);
				// A column whose x, y, dx or dy does not parse as an integer is skipped. The other
				// columns are still loaded.
				try {
					String name = columnElement.getAttribute(NAME_ATTR);
					String type = columnElement.getAttribute(TYPE_ATTR);
					int x = Integer.parseInt(columnElement.getAttribute(X_ATTR));
					int y = Integer.parseInt(columnElement.getAttribute(Y_ATTR));
					int dx = Integer.parseInt(columnElement.getAttribute(DX_ATTR));
					int dy = Integer.parseInt(columnElement.getAttribute(DY_ATTR));
					columnList.add(new SFMColumnExtractInfo(name, type, x,y,dx,dy));
				} catch (Exception ee) { 
					ee.printStackTrace();
				}
			}

		}
	}

	/**
	 * Build an extract info with a given name.
	 */
	public SFMMacroExtractInfo(String name) {
		this.setName(name);
		this.columnList = new Vector();
	}

	/**
	 * Create an extract info from a HOD extract action.
	 */
	public SFMMacroExtractInfo(MacroActionExtract mav) {
		// Only the name and the rectangle are taken from the HOD action. Every handling and
		// variable setting keeps its Java default, and the column list starts empty.
		this.name = mav.getName();
		this.startRow = mav.getSRow();
		this.startCol = mav.getSCol();
		this.endRow = mav.getERow();
		this.endCol = mav.getECol();
		this.columnList = new Vector();
	}

	/**
	 * Get the name of the extract.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Set the name of the extract.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get whether this value should be handled with a Java Server
	 * Page.
	 */
	public boolean getHandleWithJSP() {
		return this.handleWithJSP;
	}

	/**
	 * Set whether this value should be handled with a Java Server
	 * Page.
	 */
	public void setHandleWithJSP(boolean handleWithJSP) {
		this.handleWithJSP = handleWithJSP;
	}
	
	/**
	 * Set whether this value should be handled with a Java Server
	 * Page.
	 */
	public void setHandleWithJSP(String handleWithJSP) {
		try {
			this.handleWithJSP = new Boolean(handleWithJSP).booleanValue();
		} catch (Exception e) {
			this.handleWithJSP = false;
		}
	}
	
	/**
	 * Get name of JSP used to handle value.
	 */
	public String getHandler() {
		return this.handler;
	}

	/**
	 * Set name of JSP used to handle value.
	 */
	public void setHandler(String handler) {
		this.handler = handler;
	}
	
	/**
	 * Get whether this value should be saved as a variable.
	 */
	public boolean getSaveAsVariable() {
		return this.saveAsVariable;
	}

	/**
	 * Set whether this value should be saved as a variable.
	 */
	public void setSaveAsVariable(boolean saveAsVariable) {
		this.saveAsVariable = saveAsVariable;
	}
	
	/**
	 * Set whether this value should be saved as a variable.
	 */
	public void setSaveAsVariable(String saveAsVariable) {
		try {
			this.saveAsVariable = new Boolean(saveAsVariable).booleanValue();
		} catch (Exception e) {}
	}

	/**
	 * Get name of variable where value should be stored, if
	 * saved as a variable.
	 */
	public String getVariableName() {
		return this.variableName;
	}

	/**
	 * Set name of variable where value should be stored, if
	 * saved as a variable.
	 */
	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}
	
	/**
	 * Get whether the variable should be indexed.
	 */
	public boolean getVariableIndexed() {
		return this.variableIndexed;
	}

	/**
	 * Set whether the variable should be indexed.
	 */
	public void setVariableIndexed(boolean variableIndexed) {
		this.variableIndexed = variableIndexed;
	}
	
	/**
	 * Set whether the variable should be indexed.
	 */
	public void setVariableIndexed(String variableIndexed) {
		try {
			this.variableIndexed = new Boolean(variableIndexed).booleanValue();
		} catch (Exception e) {}
	}
	
	/**
	 * Get the index of the variable.
	 */
	public int getVariableIndex() {
		return this.variableIndex;
	}

	/**
	 * Set the index of the variable.
	 */
	public void setVariableIndex(int variableIndex) {
		this.variableIndex = variableIndex;
	}
	
	/**
	 * Set the index of the variable.
	 */
	public void setVariableIndex(String variableIndex) {
		// An empty or non-numeric string makes the index 0.
		try {
			this.variableIndex = Integer.parseInt(variableIndex);
		} catch (Exception e) {
			this.variableIndex = 0;
		}
	}

	/**
	 * Get separator string for variable.
	 */
	public String getVariableSeparator() {
		return this.variableSeparator;
	}

	/**
	 * Set separator string for variable.
	 */
	public void setVariableSeparator(String variableSeparator) {
		this.variableSeparator = variableSeparator;
	}

	/**
	 * Get whether all indices should be used.
	 */
	public boolean isUseAllIndices() {
		return this.useAllIndices;
	}

	/**
	 * Set whether all indices should be used.
	 */
	public void setUseAllIndices(boolean uai) {
		this.useAllIndices = uai;
	}
	
	/**
	 * Set whether all indices should be used.
	 */
	public void setUseAllIndices(String uai) {
		// new Boolean(null) gives false, so a null or missing value turns the option off.
		this.setUseAllIndices((new Boolean(uai)).booleanValue());
	}
	
	/**
	 * Get whether this variable should overwrite prior definitions.
	 */
	public boolean getOverwriteVariable() {
		return this.overwriteVariable;
	}

	/**
	 * Set whether this variable should overwrite prior definitions.
	 */
	public void setOverwriteVariable(boolean overwriteVariable) {
		this.overwriteVariable = overwriteVariable;
	}
	
	/**
	 * Set whether this variable should overwrite prior definitions.
	 */
	public void setOverwriteVariable(String overwriteVariable) {
		try {
			this.overwriteVariable = new Boolean(overwriteVariable).booleanValue();
		} catch (Exception e) {}
	}

	/**
	 * Get the start row of the extracted field.
	 */
	public int getStartRow() {
		return this.startRow;
	}

	/**
	 * Set the start row of the extracted field.
	 */
	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	/**
	 * Get the start col of the extracted field.
	 */
	public int getStartColumn() {
		return this.startCol;
	}

	/**
	 * Set the start col of the extracted field.
	 */
	public void setStartColumn(int startCol) {
		this.startCol = startCol;
	}

	/**
	 * Get the end row of the extracted field.
	 */
	public int getEndRow() {
		return this.endRow;
	}

	/**
	 * Set the end row of the extracted field.
	 */
	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	/**
	 * Get the end column of the extracted field.
	 */
	public int getEndColumn() {
		return this.endCol;
	}

	/**
	 * Set the end column of the extracted field.
	 */
	public void setEndColumn(int endCol) {
		this.endCol = endCol;
	}

	/**
	 * Set the list of SFMColumnExtractInfo's to a copy of the given list.
	 */
	public void setColumnList(Vector v) {
		// Vector.clone copies the list but not its elements, so the SFMColumnExtractInfo objects
		// are still shared with the caller's list.
		this.columnList = (Vector) v.clone(); 	
	}

	/**
	 * Return the list of SFMColumnExtractInfo's.
	 */
	public Vector getColumnList() {
		// Returns the live list, so adding to or removing from it changes this extract.
		return this.columnList;
	}

	/**
	 * Get whether this variable should be shared.
	 */
	public boolean isShared() {
		return this.isShared;
	}

	/**
	 * Set whether this variable should be shared.
	 */
	public void setShared(String isShared) {
		try {
			this.isShared = new Boolean(isShared).booleanValue();
		} catch (Exception e) {
			this.isShared = false;
		}
	}
	
	/**
	 * Set whether this variable should be shared.
	 */
	public void setShared(boolean isShared) {
	    	this.isShared = isShared;
	}

	/**
	 * Return a string representation of this object.
	 */
	public String toString() {
		// Output example: name "a", rows and columns 1,2 to 3,4, saved indexed with overwrite
		// gives "{ a, (1,2), (3,4) VAR(v[]!) }".
		return "{ "
		    + this.name+ ", ("
		    + this.startRow + "," + this.startCol + "), ("
			+ this.endRow + "," + this.endCol + ")"
			+ (this.saveAsVariable
			   ? (" VAR(" 
			      + this.variableName 
			      + (this.variableIndexed ? "[]" : "")
			      + (this.overwriteVariable ? "!" : "") 
			      + ")")
			   : "")
			+ (this.handleWithJSP
			   ? ("JSP(" 
			      + this.handler + ")")
			   : "")
			+ " }";
	}

	/**
	 * Return an XML string representation of this object.
	 */
	public String toXMLString() {
		return SFMResourceLoader.convertDocumentToString(this.toDocument());
	}

	/**
	 * Return a XML Document representation of this object.
	 */
	public Document toDocument() {
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.newDocument();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		// The start and end rows and columns are not written to the XML, so an object rebuilt from
		// this document has them all 0.
		Element extractEl = doc.createElement("extract");
		extractEl.setAttribute(NAME_ATTR, this.name);
		extractEl.setAttribute(SHOW_HANDLER_ATTR, this.handleWithJSP + "");
		extractEl.setAttribute(HANDLER_ATTR, this.handler);
		extractEl.setAttribute(SAVE_ATTR, this.saveAsVariable + "");
		extractEl.setAttribute(VARIABLE_NAME_ATTR, this.variableName);
		extractEl.setAttribute(INDEXED_ATTR, this.variableIndexed + "");
	        extractEl.setAttribute(INDEX_ATTR, this.variableIndex	+ "");
		// useAllIndices and shared are written only when true. When absent they read back as
		// false, so a round trip through XML keeps their value.
		if (this.isUseAllIndices())
			extractEl.setAttribute("useAllIndices","true");
		extractEl.setAttribute(SEPARATOR_ATTR, this.variableSeparator);
		extractEl.setAttribute(OVERWRITE_ATTR, this.overwriteVariable + "");
		if (this.isShared())
			extractEl.setAttribute(SHARED_ATTR, "true");
		// The extract element is the document root, and every column element becomes its child.
		doc.appendChild(extractEl);
		for (int i = 0; i < this.columnList.size(); i++) {
			SFMColumnExtractInfo columnInfo = (SFMColumnExtractInfo) this.columnList.elementAt(i);
			Element columnEl = doc.createElement("column");
			columnEl.setAttribute(NAME_ATTR, columnInfo.name);
			columnEl.setAttribute(TYPE_ATTR, columnInfo.type);
			columnEl.setAttribute(X_ATTR, String.valueOf(columnInfo.x));
			columnEl.setAttribute(Y_ATTR, String.valueOf(columnInfo.y));
			columnEl.setAttribute(DX_ATTR, String.valueOf(columnInfo.dx));
			columnEl.setAttribute(DY_ATTR, String.valueOf(columnInfo.dy));
			extractEl.appendChild(columnEl);
		}
		return doc;
	}


	/**
	 * Return a clone of this object. 
	 */
	public Object clone() {
		try {
			// The column list is copied so a clone can add or remove columns without touching the
			// original. The column objects themselves stay shared.
			SFMMacroExtractInfo that = (SFMMacroExtractInfo) super.clone();			that.columnList = (Vector) this.columnList.clone();
			return that;
		} catch (Exception e) {
			return SFMMacroExtractInfo.buildDefault();
		}
	}

	/**
	 * Returns the HOD MacroActionExtract associated with this object.
	 */
	public MacroActionExtract getMacroActionExtract() {
		// Only the name and the rectangle are passed to HOD; the handling and variable metadata
		// exist only on this side.
		MacroActionExtract mav = new MacroActionExtract();
		mav.setSRow(this.startRow);
		mav.setSCol(this.startCol);
		mav.setERow(this.endRow);
		mav.setECol(this.endCol);
		mav.setName(this.name);
		return mav;
	}

	/**
	 * Builds a default extract info.
	 */
	public static SFMMacroExtractInfo buildDefault() {
		// By default an extract is shown with default.jsp, is not saved as a variable, and
		// overwrites prior definitions if it is saved later.
		SFMMacroExtractInfo result = new SFMMacroExtractInfo();
		result.setName("");
		result.setHandleWithJSP(true);
		result.setHandler("default.jsp");
		result.setSaveAsVariable(false);
		result.setVariableName("");
		result.setVariableIndexed(false);
		result.setOverwriteVariable(true);
		result.setShared(false);		
		return result;
	}

	/**
	 * Merge HATS and HOD specific attributes into a single
	 * extract. This merges HATS' metadata for handling this
	 * extract with HOD's metadata for handling a host screen
	 * macro.
	 */
	public static SFMMacroExtractInfo mergeHatsAndHODInfo(
        	  SFMMacroExtractInfo hatsInfo,
		  SFMMacroExtractInfo hodInfo) {
		// Going through XML gives a separate copy of the HATS metadata and columns, but the copy
		// loses the coordinates.
		Document hatsDoc = hatsInfo.toDocument();
		SFMMacroExtractInfo result = new SFMMacroExtractInfo(hatsDoc.getDocumentElement());
		result.startRow = hodInfo.startRow;
		result.startCol = hodInfo.startCol;
		result.endRow = hodInfo.endRow;
		result.endCol = hodInfo.endCol;
		return result;
	} 
	
}
