package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlockString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDVarUpdate;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.xml.b2b.hod.B2BNanoParserBase;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A screen description.
 * <p>This is a group of one or more descriptions used for screen recognition.
 */
public class ECLScreenDesc
	extends Object
	implements Serializable
{
	static final String copyright =
			"Licensed Materials - Property of Example Corp" + "\n" +
			"5648-D70" + "\n" +
			"(C)Copyright Example Corp. 1996, 2002. All Rights Reserved" + "\n" +
			"US Government Users Restricted Rights - Use, duplication" + "\n" +
			"or disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
			"Example Corp." + "\n" +
			"\n";

 
  /**
   * Indicates  that a logical expression was successfully set into the screen description. 
   */
  public static final int USELOGIC_SUCCESS = 0;

  /**
   * Indicates that the logical expression being set is improperly formed. 
   */
  public static final int USELOGIC_BADSTRING = 1;

  /**
   * Indicates that the logical expression being set contains IDs "branches" that do not exists within the screen description.
   */
  public static final int USELOGIC_BADID = 2;

	protected String className = this.getClass().getName();

	protected static boolean registered = false;
	protected static boolean trace = false;
	protected static ECLLogInterface logRASObj = null;

  private MacroEvaluableIntf mTransient;

	protected static final int IN_RECT = 1;
	protected static final int EXACT = 2;

  // the next variables are used for recognizing using logical expressions
  
	private Clause clause = null;
  private boolean uselogic = false;
  /** BiDi: the strings of this description are matched against the screen in visual order. */
  private boolean matchVisual = false;
	private int biggestID = -1;
  
  /**
   * Indicates that you do not care what the inhibit status of the connection is.
   */
  public static final int DONTCARE = 0;
  
  /**
   * Indicates that the connection must not be inhibited.
   */
  public static final int NOTINHIBITED = 1;
  
  /**
	 * Used strictly as an optimization.	Without this
	 * variable, we would have to make this search every
	 * time.
  */
  protected boolean useBlockText = false;
  
  /**
	 * Used strictly as an optimization.	Without this
	 * variable, we would have to make this search every
	 * time.
  */
  protected boolean useText = false;
  
  /**
	 * Used strictly as an optimization.	Without this
	 * variable, we would have to make this search every
	 * time.
  */ 
  protected boolean useAttrib = false;
  
  /**
	 * Used strictly as an optimization.	Without this
	 * variable, we would have to make this search every
	 * time.
  */
  protected boolean useCursor = false;
  
  /**
	 * Used strictly as an optimization.	Without this
	 * variable, we would have to make this search every
	 * time.
  */
  protected boolean useOIAInhibitStatus = true;
  
  /**
	 * Used strictly as an optimization.	Without this
	 * variable, we would have to make this search every
	 * time.
  */ 
  protected boolean useNumFields = false;
  
  /**
	 * Used strictly as an optimization.	Without this
	 * variable, we would have to make this search every
	 * time.
  */
  protected boolean useNumInputFields = false;

  /**
	 * Used strictly as an optimization. 
  */
  protected boolean useVarUpdates = false;
  
  /**
	 * Used strictly as an optimization.	Without this
	 * variable, we would have to make this search every
	 * time.
  */
  protected boolean useCustom = false;
  protected boolean useCondition = false;

  /**
	 * Used strictly as an optimization.
  */
  protected boolean useChecksum = false;
  
  /**
	 * Indicates whether the screen description is active or not.  Active screen
	 * descriptions allow recognition.
	 * <p>Use SetActive() to alter value
  */
  protected boolean active = true;
  
  /**
	 * The vector that contains the various types of individual <i>
	 * parts </i> of the screen description. It can contain any combination of the following objects:
   * <ul>
   * <li>ECLSDAttrib </li>
   * <li>ECLSDBlock </li>
   * <li>ECLSDChecksum </li>
   * <li>ECLSDCondition </li>
   * <li>ECLSDCustom </li>
   * <li>ECLSDCursor </li>
   * <li>ECLSDFields </li>
   * <li>ECLSDInputFields </li>
   * <li>ECLSDOIA </li>
   * <li>ECLSDString </li>
   * <li>ECLSDVarUpdate</li>
   * </ul>
	 */
  protected Vector descriptors;		
  
  /**
	 * The name of the screen description.
	 */
  protected String name;
  
  /**
	 * Indicates that the screen description has matched the current
	 * state of the screen. The SetMatch method is used to set and the IsMatch method
	 * is used to retrieve the setting.
	 */
  protected boolean match;

  protected Hashtable mHT;
	
  // Line number reported by the XML parser on an error.
	
	protected int mLC;

	// The next variable is used for XML support.
	
  protected XmlDocParser docParser;

	// The next variables are used for macro variables support.
	
	protected MacroVariables macVars;
  protected Vector chainedVars,
                   smartVars;

  // The next variables are used for macro comments support.
  
	protected MacroComments startComments,
													endComments;

	/**
   * Create a screen description.
   *
	 * <p>The new screen description starts with a NOTINHIBITED OIA descriptor. Use the add methods
	 * of this class to add the actual parts of the screen description.
	 */
	public ECLScreenDesc() 
	{
		super();
		
    init_RAS();
    
		descriptors = new Vector(0);
		macVars = new MacroVariables();

		// Every new description starts with a NOTINHIBITED OIA descriptor for host "". An OIA
		// added later for "" replaces it through AddDescriptor.
		AddOIAInhibitStatus(NOTINHIBITED);
		active = true;

		clause = null;
		uselogic = false;
		biggestID = -1;

		// initialize variables
	
    mTransient = new MacroValueBoolean(false);
    
		if(trace == true)
		{
			logRASObj.traceExit(className, "ECLScreenDesc", toString());
		}		
	}
  
	public void dispose()
  {
  }
	
  /**
   * Create a screen description from text. The text is either XML description markup
   * or a list of line-based statements such as AddString(...).
   *
   * @param text java.lang.String the statements or markup used
   *		to define this screen description.
	 */
	public ECLScreenDesc(String text) 
	{
		super();
		init_RAS();

    active = true;

		// for xml parsing
		
		docParser = new XmlDocParser(this);

		descriptors = new Vector(0);
		macVars = new MacroVariables();

    mTransient = new MacroValueBoolean(false);

		AddOIAInhibitStatus(NOTINHIBITED);

    // The text is treated as line-based statements only when it names one of those statements and
    // does not contain both "<" and ">"; anything else goes to the XML parser. "AddString" also
    // matches "AddStringInRect", so that check covers both forms.
    if((text.indexOf("AddCursorPos") != -1) ||
       (text.indexOf("AddOIAInhibitStatus") != -1) ||
       (text.indexOf("Clear") != -1) ||
       (text.indexOf("AddNumFields") != -1) ||
       (text.indexOf("AddNumInputFields") != -1) ||
       (text.indexOf("AddAttrib") != -1) ||
       (text.indexOf("AddStringInRect") != -1) ||
       (text.indexOf("AddString") != -1))
		{
			if (! ((text.indexOf("<") != -1) && (text.indexOf(">") != -1)))
			{
				parseHOD3(text);
			}
			else
			{
				parseHOD4(text);
			}
		}
		else
    {
			parseHOD4(text);
		}

		if(trace == true)
		{
			logRASObj.traceExit(className, "ECLScreenDesc", toString());
		}
	}

  /**
   * Initialize the trace facility for runtime diagnostics.
   */
	private void init_RAS()
	{

    // logRASObj is static, so each new instance replaces the shared log object.
    logRASObj = ECLTrace.CreateLog("Host Access Class Library",ECLSession.SESSION_TRACE_SD,"scd");
	}

  /**
   * Set runtime tracing options.
   *
   *@param level java.lang.Integer the level of tracing to be performed. 0 disables tracing, 1 or higher enables it.
   * @see #getTraceLevel
	 */
	public static void setTraceLevel(Integer level)						
	{
		// Levels of 1 and up turn tracing on; 0 or a negative level turns it off. A null level
		// throws NullPointerException.
		traceLevel = level.intValue();
		trace = (traceLevel >= 1);
	}

  /**
   * Retrieve the trace setting.
   *
   * @return the trace setting.
   * @see #setTraceLevel
	 */
	public static Integer getTraceLevel()
	{
    return new Integer(traceLevel);
	}

  private static int traceLevel = 0;

  /**
   * Return the screen description in XML format.
   */
	public String toString()
	{
    String			newLine = System.getProperty("line.separator");
    String			indent = "     ";

    StringBuffer  returnSting = new StringBuffer("");
  
  	// When logic is on, the clause text is written as the uselogic attribute, which XmlDocParser
  	// reads back when parsing.
  	if (!uselogic)
      returnSting.append("<description>"+newLine);
  	else
      returnSting.append("<description uselogic=\"" + clause.toString() + "\" >" + newLine);
		
    for(int i = 0; i < descriptors.size(); i++)
		{
      ECLScreenDescriptor newDesc = (ECLScreenDescriptor)(descriptors.elementAt(i));
      
       returnSting.append(indent+newDesc.Format(0, true)+newLine);
		}
    
    returnSting.append("</description>"+newLine);
	
    return new String(returnSting);			
	}

  /**
   * Clear the current screen description.  This method removes every
	 * descriptor of the array for the screen description.  Use this method to clear out any recognition settings before
	 * adding descriptors for a new screen.
   */
	public void Clear()
	{
		descriptors.removeAllElements();
	
		// Variable bindings are dropped along with the descriptors, so descriptors added after
		// Clear() bind to a fresh, empty variable set.
		macVars = new MacroVariables();
		smartVars = null;
		chainedVars = null;
	
		// these are set in constructor, so we better set them here too!
	
		AddOIAInhibitStatus(NOTINHIBITED);

    // the following are nearly redundant! ...
    
		useText = false;
		useAttrib = false;
		useCursor = false;
		useOIAInhibitStatus = true;
		useNumFields = false;
		useNumInputFields = false;
    useChecksum = false;
	}

  /**
   * Return the number of descriptors in the vector for the screen description.
   *
   *@return the number of descriptors in the vector for the screen
   * 		description.
   */
	public int Size()
	{
		return descriptors.size();
	}

  /**
   * Return the descriptor, at the given vector position, in the vector for the screen description.
   *
   *@param index int the position in the vector.
   *@return the descriptor at the specified position in this Vector.
   */
	public ECLScreenDescriptor Get(int index)
	{
		return (ECLScreenDescriptor)descriptors.elementAt(index);
	}

  /**
   * Return the index of the screen description descriptor in the vector.
   *
   *@param descriptor ECLScreenDescriptor the descriptor to be found in
   * 		the vector.
   *@return the index of the descriptor in this Vector (or -1 if it
   * 		doesn't exist).
   */
	public int IndexOf(ECLScreenDescriptor descriptor)
	{
		return descriptors.indexOf(descriptor);
	}

  /**
   * Sets the variables (and their associated values) that can be associated with this screen description.
   *
   *@param variables MacroVariables the list of variables associated
   * 		with this screen description.
   */
	public void setVariables(MacroVariables variables)
  {
    setVariables(variables, null);
  }
  
	/**
   * Sets the variables (and their associated values) that can be associated with this screen description.
   *
   *@param macVars MacroVariables the list of variables associated
   * 		with this screen description.
   *@param chainedVars java.util.Vector
   */
	public void setVariables(MacroVariables macVars, Vector chainedVars)
	{
		this.macVars = macVars;
		this.chainedVars = chainedVars;
	}
  
  /**
   * Any smart variables the parser finds are merged into smartVars, so associateWithMacro can
   * later rebind them.
   */
  private MacroEvaluableIntf createEvaluable(String expression, int tokenKind)
  {
    MacroExpressionParser mep = new MacroExpressionParser(macVars, expression, tokenKind, chainedVars);
    MacroEvaluableIntf mei = mep.createEvaluable();
    updateSmartVars(mep.getSmartVars());
    return mei;
  }
  
  private void updateSmartVars(Vector newSmartVars)
  {
    if (newSmartVars == null)
      return;
    
    if (smartVars == null)
      smartVars = new Vector();
      
    for (int i = 0; i < newSmartVars.size(); i++)
    {
      Object newObj = newSmartVars.elementAt(i);
      // Duplicates are skipped so that each smart variable is rebound only once.
      if (!smartVars.contains(newObj))
        smartVars.addElement(newObj);
    }
  }
  
  public void associateWithMacro(MacroVariables newMacVars)
  {
    // Nothing is done when the same variables are passed again, or when the new set has no user
    // variables, so the current bindings stay in place.
    if (macVars == newMacVars)
      return;
    if (!newMacVars.hasUserVariables())
      return;
    
    // When the current variables are in use, the smart variables already collected are rebound to
    // the new set. Otherwise the transient expression is parsed again against the new variables.
    if (macVars.isUseVars())
    {
      macVars = newMacVars;
      if (smartVars != null)
      {
        for (int i = 0; i < smartVars.size(); i++)
        {
          SmartMacroVariable smv = (SmartMacroVariable)smartVars.elementAt(i);
          smv.associate(macVars);
        }
      }
    }
    else
    {
      macVars = newMacVars;
      associateAttributes();
    }
    
    if (descriptors == null)
      return;
      
    // Every descriptor is rebound as well, so the whole description resolves against one variable
    // set.
    for (int i = 0; i < descriptors.size(); i++)
    {
      ECLScreenDescriptor descriptor = (ECLScreenDescriptor)descriptors.elementAt(i);
      descriptor.associateWithMacro(macVars);
    }
  }
  
  public void associateAttributes()
  {
		// re-parse the transient expression against the current variables
		String val;
		
		// The raw text is read back and parsed again so the expression is bound to the current
		// macVars.
		val = IsTransientRaw();
		SetTransient(val);
	}
  
  /**
   * Indicates whether this screen description consists of at least one block type description.
   *
   *@return <code>true</code> if this screen description contains at
   * least one block type description; otherwise, <code>false</code>.
   *
   */
  public boolean isUseBlockText()
  {
		return useBlockText;
  }
  
  /**
   * Indicates whether this screen description consists of at least one string type description.
   *
   *@return <code>true</code> if this screen description contains at
   * least one string type description; otherwise, <code>false</code>.
   */
  public boolean isUseText()
  {
    return useText;
  }

  /**
   * Indicates whether this screen description consists of at least one attribute type description.
   *
   *@return <code>true</code> if this screen description contains an
   * attribute type; otherwise, <code>false</code>.
   *
   */
	public boolean isUseAttrib()
	{
		return useAttrib;
	}
  
  /**
   * Returns a boolean value indicating whether this screen description 
	 * consists of at least one cursor type description.
   *
   *@return <code>true</code> if this screen description contains at
   * 			least one cursor type description; otherwise, <code>false
   * 			</code>.
   */
	public boolean isUseCursor()
	{
		return useCursor;
	}
  
  /**
   * Indicates whether this screen description consists of at least one OIA type description.
   *
   *@return <code>true</code> if this screen description consists of at
   * least one OIA type description; otherwise, <code>false</code>.
   */
  public boolean isUseOIAInhibitStatus()
  {
  	return useOIAInhibitStatus;
  }
  
  /**
   * Indicates whether this screen description consists of at least one field type description.
   *
   *@return <code>true</code> if this screen description consists of at
   * least one field type description; otherwise, <code>false</code>.
   */
  public boolean isUseNumFields()
  {
    return useNumFields;
  }
  
  /**
   * Indicates whether this screen description consists of at least one input field type description.
   *
   *@return <code>true</code> if this screen description consists of at
   * least one input field type description; otherwise, <code>false</code>.
   */
  public boolean isUseNumInputFields()
  {
    return useNumInputFields;
  }
  
  public boolean isUseVarUpdates()
  {
    return useVarUpdates;
  }

  /**
   * Indicates whether this screen description consists of at least one custom type description.
   *
   *@return <code>true</code> if this screen description consists of at
   * least one custom type description; otherwise, <code>false</code>.
   */
	public boolean isUseCustom()
	{
		return useCustom;
	}

  public boolean isUseCondition()
  {
    return useCondition;
  }
  
  /**
   * Indicates whether this screen description consists of a checksum type description.
   *
   *@return <code>true</code> if this screen description contains a
   * checksum type description; otherwise, <code>false</code>.
   *
   */
  public boolean isUseChecksum()
  {
    return useChecksum;
  }

  /**
   * Add a cursor screen description to the vector for this screen description. This <i> part </i> of the screen description checks the current cursor location.
   *
	 * <p><b>Example</b>
	 * <p>The following example shows how you might add a cursor position of row=2, column=2 to your screen description: <br><br>
   *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddCursorPos(2,2);<br>
	 * <p>
   *
	 * <p>This method assumes the part of the screen description in question is <b> not </b> optional. You can change the optional setting by using the overloaded version of the AddCursorPos method and setting the third parameter to true.
   *@param row int the row of the cursor position
   *@param col int the column of the cursor position
   *@see #AddCursorPos(int, int, boolean)
   */
	public synchronized void AddCursorPos(int row, int col)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddCursorPos", String.valueOf(row) + ", " + String.valueOf(col));

		AddCursorPos(row,col,false);      
    
		if(trace == true)
			logRASObj.traceExit(className, "AddCursorPos", "");
	}

  /**
   * Add a cursor screen description to the vector for this screen description. This <i> part </i> of the screen description checks the current cursor location.
   *
	 * <p><b>Example</b>
	 * <p>The following example shows how you might add a cursor position of row=2, column=2 to your optional screen description: <br><br>
   *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddCursorPos(2,2,true);<br>
	 * <p>
   *@param row int the row of the cursor position
   *@param col int the column of the cursor position
   *@param optional boolean a flag indicating whether or not this is an
   *					   optional description.
   */
	public synchronized void AddCursorPos(int row, int col, boolean optional)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddCursorPos",
				String.valueOf(row) + ", " + String.valueOf(col) + "," + optional);

		AddDescriptor(new ECLSDCursor(row, col, optional));
    
		if(trace == true)
			logRASObj.traceExit(className, "AddCursorPos", "");
	}

  /**
   * Add an attribute (at a plane position) to the vector for this screen description. This <i> part </i> of the screen description looks for the specified attribute at a set plane position.
   *
	 * <p>This method assumes the part of the screen description in question is <b> not </b> optional. You can change the optional setting by using the overloaded version of the AddAttrib method and setting the fifth parameter to true.
   *@param attrib char the attribute to be matched.
   *@param row int the row position of the attribute
   *@param col int the column position of the attribute
   *@param plane int the plane of the attribute
   *@see #AddAttrib(char, int, int, int, boolean)
   */
	public synchronized void AddAttrib(char attrib, int row, int col, int plane)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddAttrib",
				String.valueOf(row) + ", " + String.valueOf(col) + ", " + String.valueOf(plane));

		AddAttrib(attrib, row, col, plane, false);

		if(trace == true)
			logRASObj.traceExit(className, "AddAttrib", "");
	}
  
  /**
   * Add an attribute (at a plane position) to the vector for this screen description. This <i> part </i> of the screen description looks for the specified attribute at a set plane position.
   *
	 * @param attrib char the attribute to be matched.
   *@param row int the row position of the attribute
   *@param col int the column position of the attribute
   *@param plane int the plane of the attribute
   *@param optional boolean a flag indicating whether or not this is an
   *					   optional description.
   */
	public synchronized void AddAttrib(char attrib, int row, int col, int plane, boolean optional)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddAttrib",
				String.valueOf(row) + ", " + String.valueOf(col) + ", " + String.valueOf(plane) + 
				"," + optional);

		useAttrib = true;
		descriptors.addElement(new ECLSDAttrib(attrib,row,col,plane,optional));
		
		if(trace == true)
			logRASObj.traceExit(className, "AddAttrib", "");
	}

  /**
   * Add the number of fields to the vector for this screen description. This <i> part </i> of the screen description checks the number of fields on the screen.
   *
	 * <p><b>Example</b>
	 * <p>The following example shows how you might add a number of fields of equal to 5 to your screen description: <br><br>
   *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddNumFields(5);<br>
	 * <p>
   *
   *@param num int the number of fields.
   *@see #AddNumFields(int, boolean)
	 */
	public synchronized void AddNumFields(int num)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddNumFields", String.valueOf(num));

		AddNumFields(num, false);
		
		if(trace == true)
			logRASObj.traceExit(className, "AddNumFields", "");
	}

  /**
   * Add the number of fields to the vector for this screen description. This <i> part </i> of the screen description checks the number of fields on the screen.
   *
	 * <p>
	 * <p>The following example shows how you might add an optional number of fields of equal to 5: <br><br>
    *
   * &nbsp;&nbsp;&nbsp;&nbsp;AddNumFields(5, true);<br>
   *
   *@param num int the number of fields.
   *@param optional boolean a flag indicating whether or not this is an
	 *                     optional description.
   *@see #AddNumFields(int)
	 */
	public synchronized void AddNumFields(int num, boolean optional)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddNumFields",
				String.valueOf(num) + "," + optional);

		AddDescriptor(new ECLSDFields(num, optional));
		
		if(trace == true)
			logRASObj.traceExit(className, "AddNumFields", "");
	}
  
  public synchronized void AddNumFields(String num, String optional)
  {
		if(trace == true)
			logRASObj.traceEntry(className, "AddNumFields",
				num + "," + optional);
      
    ECLSDFields sdf = new ECLSDFields();
      
    sdf.SetVariables(macVars, chainedVars);
    sdf.SetNum(num);
    sdf.SetOptional(optional);
      
    AddDescriptor(sdf);
    
    if(trace == true)
			logRASObj.traceExit(className, "AddNumFields", "");
  }

	/**
   * Add the number of fields to the vector for this screen description. This <i> part </i> of the screen description checks the number of fields on the screen.
   *
	 * <p><b>Example</b>
	 * <p>The following example shows how you might add a number of fields of equal to 5 to your screen description: <br><br>
   *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddNumFields("5");<br>
	 * <p>
   *
	 *@param num java.lang.String the number of fields.
   *@see #AddNumFields(String, String)
   */
	public synchronized void AddNumFields(String num)
  {
    if(trace == true)
			logRASObj.traceEntry(className, "AddNumFields", num);

		// A string "false" marks the descriptor as required, the same as the boolean overloads.
		AddNumFields(num, new String("false"));
		
		if(trace == true)
			logRASObj.traceExit(className, "AddNumFields", "");
  }

  /**
   * Add the number of input fields to the vector for this screen description. This <i> part </i> of the screen description checks the number of input fields on the screen.
   *
	 * <p><b>Example</b>
	 * <p>The following example shows how you might add a number of input fields equal to 5 to your screen description. Enter: <br><br>
	 *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddNumInputFields(5);<br>
   *
   *@param num int the number of input fields.
   *@see #AddNumInputFields(int, boolean)
   */
	public synchronized void AddNumInputFields(int num)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddNumInputFields", String.valueOf(num));

		AddNumInputFields(num, false);
		
		if(trace == true)
			logRASObj.traceExit(className, "AddNumInputFields", "");
	}

  /**
   * Add the number of input fields to the vector for this screen description. This <i> part </i> of the screen description checks the number of input fields on the screen.
   *
   *@param num int the number of input fields.
   *@param optional boolean a flag indicating whether or not this is an
   *					   optional description.
   *@see #AddNumInputFields(int)
   */
	public synchronized void AddNumInputFields(int num, boolean optional)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddNumInputFields",
				String.valueOf(num) + "," + optional);

			AddDescriptor(new ECLSDInputFields(num, optional));
		
		if(trace == true)
			logRASObj.traceExit(className, "AddNumInputFields", "");
	}

	
  public synchronized void AddNumInputFields(String num, String optional)
  {
		if(trace == true)
			logRASObj.traceEntry(className, "AddNumInputFields",
				num + "," + optional);
      
    ECLSDInputFields sdif = new ECLSDInputFields();
      
    sdif.SetVariables(macVars, chainedVars);
    sdif.SetNum(num);
    sdif.SetOptional(optional);
      
    AddDescriptor(sdif);
      
    if(trace == true)
			logRASObj.traceExit(className, "AddNumInputFields", "");
  }


	/**
   * Add the number of input fields to the vector for this screen description. This <i> part </i> of the screen description checks the number of input fields on the screen.
   *
	 * <p>This method assumes that the part of the screen description is not optional.
	 * <p>
	 * <p>The following example shows how you might add a number of input fields equal to 5 to your screen description. Enter: <br><br>
	 *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddNumInputFields("5");<br>
   *
   *@param num java.lang.String the number of input fields.
   *@see #AddNumInputFields(String, String)
   */
  public synchronized void AddNumInputFields(String num)
  {
    if(trace == true)
			logRASObj.traceEntry(className, "AddNumInputFields", num);

		AddNumInputFields(num, new String("false"));

    if(trace == true)
			logRASObj.traceExit(className, "AddNumInputFields", "");

  }


  /**
   * Add an OIA Inhibit Status screen description to the vector for this screen description. This <i> part </i> of the screen description checks the current OIA inhibit status.
	 * This method assumes that the part of the screen description is <b> not </b> optional.
	   *
   * <p>The following example shows how you might add a DONTCARE inhibited status of 0 (zero) to your screen description. Enter: <br><br>
   *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddOIAInhibitStatus(<code>DONTCARE</code>);<br>
   *
   *@param inhibitStatus int values include ECLScreenDesc.DONTCARE
	 *              and ECLScreenDesc.NOTINHIBITED.
   *@see #AddOIAInhibitStatus(int, boolean)
	 *@see ECLScreenDesc#NOTINHIBITED
   */
	public synchronized void AddOIAInhibitStatus(int inhibitStatus)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddOIAInhibitStatus", String.valueOf(inhibitStatus));

		AddOIAInhibitStatus("", inhibitStatus, false); // default is not optional
		
		if(trace == true)
			logRASObj.traceExit(className, "AddOIAInhibitStatus", "");
	}

  /**
   * Add an OIA Inhibit Status screen description for a host id to the vector for this screen description.
   * <p> This <i> part </i> of the screen description checks the current OIA inhibit status
   * of the given host id session.
	 * This method assumes that the part of the screen description is <b> not </b> optional.
   *
   * <p>The following example shows how you might add a host id of "thisid", DONTCARE inhibited status of 0 (zero) to your screen description. Enter: <br><br>
   *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddOIAInhibitStatus("thisid", <code>DONTCARE</code>);<br>
   *
   *@param hostId java.lang.String the host id whose screen is to be recognized.
   *@param inhibitStatus int values include ECLScreenDesc.DONTCARE
	 *              and ECLScreenDesc.NOTINHIBITED.
   *@see #AddOIAInhibitStatus(String, int, boolean)
	 *@see ECLScreenDesc#NOTINHIBITED
   */
  public synchronized void AddOIAInhibitStatus(String hostId, int inhibitStatus)
  {
    if(trace == true)
      logRASObj.traceEntry(className, "AddOIAInhibitStatus", hostId + "," + String.valueOf(inhibitStatus));
      
    AddOIAInhibitStatus(hostId, inhibitStatus, false); // default is not optional

    if(trace == true) logRASObj.traceExit(className, "AddOIAInhibitStatus", "");
  }

	/**
   * Add an OIA Inhibit Status screen description to the vector for this screen description. This <i> part </i> of the screen description checks the current OIA inhibit status.
   *
   * <p>The following example shows how you might add an optional DONTCARE inhibited status. Enter: <br><br>
   *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddOIAInhibitStatus(<code>DONTCARE</code>, true);<br>
   */
	public synchronized void AddOIAInhibitStatus(int inhibitStatus, boolean optional)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddOIAInhibitStatus",
				String.valueOf(inhibitStatus) + "," + optional);

		AddOIAInhibitStatus("", inhibitStatus, optional);
		
		if(trace == true)
			logRASObj.traceExit(className, "AddOIAInhibitStatus", "");
	}

	/**
   * Add an OIA Inhibit Status screen description to the vector for this screen description. This <i> part </i> of the screen description checks the current OIA inhibit status for the given host id session.
   *
	 * <p>The following example shows how you might add a host id of "thisid", DONTCARE inhibited status of 0 (zero) to your <b> optional </b> screen description. Enter <br><br>
   *
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddOIAInhibitStatus("thisid", <code>DONTCARE</code>, <code>true</code>);<br>
   *
   * @param hostId java.lang.String the host id session with an OIA.
   * @param inhibitStatus int values include ECLScreenDesc.DONTCARE and ECLScreenDesc.NOTINHIBITED.
   * @param optional boolean	a flag indicating whether or not this is an optional
   * 							description.
   *@see #AddOIAInhibitStatus(int)
   */
	public synchronized void AddOIAInhibitStatus(String hostId, int inhibitStatus, boolean optional)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddOIAInhibitStatus",hostId + "," + String.valueOf(inhibitStatus) + "," + optional);
		
		AddDescriptor(new ECLSDOIA(hostId, inhibitStatus, optional));
		
		if(trace == true)
			logRASObj.traceExit(className, "AddOIAInhibitStatus", "");
	}

  public synchronized void AddOIAInhibitStatus(String hostId, String oiatype, String optional)
  {
		if(trace == true)
			logRASObj.traceEntry(className, "AddOIAInhibitStatus",
				hostId + "," + oiatype + "," + optional);
      
    ECLSDOIA sdoia = new ECLSDOIA();
      
    sdoia.SetVariables(macVars, chainedVars);
    sdoia.SetOIAType(oiatype);
    sdoia.SetOptional(optional);
    sdoia.SetHostid(hostId);
    
    AddDescriptor(sdoia);
    
    if(trace == true)
			logRASObj.traceExit(className, "AddOIAInhibitStatus", "");
  }
  
	public synchronized void AddOIAInhibitStatus(String oiatype, String optional)
  {
    if(trace == true)
			logRASObj.traceEntry(className, "AddOIAInhibitStatus",
				oiatype + "," + optional);
        
    AddOIAInhibitStatus(new String(""), oiatype, optional);

		if(trace == true)
			logRASObj.traceExit(className, "AddOIAInhibitStatus", "");
  }
  
  public synchronized void AddOIAInhibitStatus(String oiatype)
  {
    if(trace == true)
			logRASObj.traceEntry(className, "AddOIAInhibitStatus", oiatype);

    AddOIAInhibitStatus(new String(""), oiatype, new String("false"));

    if(trace == true)
			logRASObj.traceExit(className, "AddOIAInhibitStatus", "");
  }
 
  /**
	 * Add a block text screen description to the vector for this
	 * screen description. This <i>part</i> of the screen description looks for a block of text lines
	 * anywhere on the screen, case sensitive.
   *
   *@param textLines java.lang.String[] an array of text lines to be found.
   *@see ECLSDBlock
   *@see #AddBlockInRect(String[], int, int, int, int, boolean)
   *@see #AddBlock(String[], int, int, boolean)
	   */
	public synchronized void AddBlock(String[] textLines)
 {
		StringBuffer buf = new StringBuffer();
		
		for(int i = 0; i < textLines.length; i++)
			buf = buf.append(textLines[i] + "\n");

		if(trace == true)
			logRASObj.traceEntry(className, "AddBlock", new String(buf));

    // Default is for the block to be caseSensitive, and bounded by the whole screen.

      AddBlockInRect(textLines, 1, 1, -1, -1, true);

    if(trace == true)
			logRASObj.traceExit(className, "AddBlock", "");
  }


    /**
   * Add a block text screen description to the vector for this
   * screen description. This <i>part</i> of the screen description looks for a block of text
   * lines beginning in a row/column location.
   *
   *@param textLines java.lang.String[] an array of text lines to be found.
   *@param startRow int	the starting row of the block.
   *@param startCol int	the starting column of the block.
      *@see ECLSDBlock
	   * @see #AddBlock(String[], int, int, boolean)
	 */
	public synchronized void AddBlock(String[] textLines,int startRow,int startCol)
 {
    StringBuffer buf = new StringBuffer();

		for(int i = 0; i < textLines.length; i++)
			buf = buf.append(textLines[i] + "\n");
		
    if(trace == true)
			logRASObj.traceEntry(className, "AddBlock", new String(buf), "" + startRow + "," + startCol);

		AddBlock(textLines, startRow, startCol, true);

		if(trace == true)
			logRASObj.traceExit(className, "AddBlock", "");
  }
 
	/**
   * Add a block text screen description to the vector for this
     * screen description. This <i>part</i> of the screen description looks for a block of text
     * lines beginning in a row/column location <b>in the indicated case</b>.
   *
     * @param textLines java.lang.String[] an array of text lines to be found.
   * @param startRow int	the starting row of the block.
   * @param startCol int	the starting column of the block.
   * @param caseSensitive boolean	a flag indicating whether or not the search is
		   * 						case sensitive.
	 *@see ECLSDBlock
   */
	public synchronized void AddBlock(String[] textLines,int startRow,int startCol,boolean caseSensitive)
 {
		StringBuffer buf = new StringBuffer();

		for(int i = 0; i < textLines.length; i++)
			buf = buf.append(textLines[i] + "\n");
		
    if(trace == true)
			logRASObj.traceEntry(className, "AddBlock", new String(buf),
				startRow + ", " + startCol + ", " + caseSensitive);

		AddBlock(textLines, startRow, startCol, caseSensitive,false);
    
		if(trace == true)
			logRASObj.traceExit(className, "AddBlock", "");
 }
  
	/**
   * Add a block text screen description to the vector for this
     * screen description. This <i>part</i> of the screen description looks for a block of text
     * lines beginning in a row/column location <b>in the indicated case</b>.
   *
     * @param textLines java.lang.String[] an array of text lines to be found.
   * @param startRow int	the starting row of the block.
   * @param startCol int	the starting column of the block.
   * @param caseSensitive boolean	a flag indicating whether or not the search is
   * 						case sensitive.
	   * @param optional boolean	a flag indicating whether or not this is an
		   * 						optional description.
	 *@see ECLSDBlock
   */
	public synchronized void AddBlock(String [] textLines, int startRow, int startCol, boolean caseSensitive, boolean optional)
  {
    StringBuffer buf = new StringBuffer();

		for(int i = 0; i < textLines.length; i++)
			buf = buf.append(textLines[i] + "\n");
    if(trace == true)
			logRASObj.traceEntry(className, "AddBlock", new String(buf),
				startRow + ", " + startCol + ", " + caseSensitive);

    useBlockText = true;
    
		ECLSDBlock sdb = new ECLSDBlock(startRow,
								  		startCol,
										caseSensitive,
										optional);
                                        
		sdb.SetVariables(macVars, chainedVars);
		sdb.SetStrings(textLines);

		descriptors.addElement(sdb);
		
		if(trace == true)
			logRASObj.traceExit(className, "AddString", "");
  }
  
  // The AddBlockInRect methods use 1-based row/columns.

	/**
   * Add a block text screen description to the vector for this screen description.
   *
   * <p>The following is an example that looks for the following block of text in the screen rectangle defined by rows and columns 1/1 to 2/2.  This is a <b>not</b> optional description, and is case sensitive.
   *
   * <p>Example, enter:
	   * <p>
   * String[] blockLines = {"1","2","3"};

     * <p>
	   * &nbsp;&nbsp;&nbsp;&nbsp;
	 * scrDesc.AddBlockInRect(blockLines, 1, 1, 2, 2);<br>

     *@param textLines java.lang.String[] an array of text lines to be found.
   *@param startRow int	the starting row of the rectangle.
   *@param startCol int	the starting column of the rectangle.
   *@param endRow int	the ending row of the rectangle
   *@param endCol int	the ending column of the rectangle
		
   *@see ECLSDBlock
   *@see #AddBlockInRect(String[], int, int, int, int, boolean)
	 */
	public synchronized void AddBlockInRect(String[] textLines,int startRow,int startCol,
											int endRow, int endCol)
 {
		StringBuffer buf = new StringBuffer();

		for(int i = 0; i < textLines.length; i++)
			buf = buf.append(textLines[i] + "\n");

		if(trace == true)
			logRASObj.traceEntry(className, "AddBlockInRect", new String(buf),
				startRow + ", " + startCol + ", " +
				endRow + ", " + endCol);

		// Default is for the block to be caseSensitive.

		AddBlockInRect(textLines, startRow, startCol, endRow, endCol, true);
    
		if(trace == true)
			logRASObj.traceExit(className, "AddBlockInRect", "");
  }


 /**
   * Add a block text screen description to the vector for this screen description.
 
	   * <p>The caseSensitive value selects whether the search for the text is case sensitive. This is a <b>not</b> optional description.
	   *
   * <p>Example, enter:
	   * <p>
   * String[] blockLines = {"1","2","3"};

     * <p>
	   * &nbsp;&nbsp;&nbsp;&nbsp;
   * scrDesc.AddBlockInRect(blockLines, 1, 1, 2, 2, true);<br>

     * @param textLines java.lang.String[] an array of text lines to be found.
   * @param startRow int	the starting row of the rectangle.
   * @param startCol int	the starting column of the rectangle.
   * @param endRow int	the ending row of the rectangle
   * @param endCol int	the ending column of the rectangle
   * @param caseSensitive boolean	a flag indicating whether or not the search is
	   * 						case sensitive.
			*@see ECLSDBlock
   */
	public synchronized void AddBlockInRect(String[] textLines,
											int startRow,
			                                int startCol,
											int endRow,
			                                int endCol,
											boolean caseSensitive)
 {
 		StringBuffer buf = new StringBuffer();

		for(int i = 0; i < textLines.length; i++)
			buf = buf.append(textLines[i] + "\n");

		if(trace == true)
			logRASObj.traceEntry(className, "AddBlockInRect", new String(buf),
				startRow + ", " + startCol + ", " +
				endRow + ", " + endCol + ", " + caseSensitive);

		AddBlockInRect(textLines, startRow, startCol, endRow, endCol,caseSensitive,false);
    
		if(trace == true)
			logRASObj.traceExit(className, "AddBlockInRect", "");
  }
  
	/**
   * Add a block text screen description to the vector for this screen description.
   *
		   * @param textLines java.lang.String[] an array of text lines to be found.
		   * @param startRow int	the starting row of the rectangle.
		   * @param startCol int	the starting column of the rectangle.
		   * @param endRow int	the ending row of the rectangle
		   * @param endCol int	the ending column of the rectangle
		   * @param caseSensitive boolean	a flag indicating whether or not the search is
   * 						case sensitive.
	   * @param optional boolean	a flag indicating whether or not this is an
	   * 						optional description.

	 * @see ECLSDBlock
   */
	public synchronized void AddBlockInRect(String[] textLines,
											int startRow,
			                                int startCol,
											int endRow,
			                                int endCol,
											boolean caseSensitive,
											boolean optional)
 {
		StringBuffer buf = new StringBuffer();

		for(int i = 0; i < textLines.length; i++)
			buf = buf.append(textLines[i] + "\n");

		if(trace == true)
			logRASObj.traceEntry(className, "AddBlockInRect", new String(buf),textLines,
				startRow + ", " + startCol + ", " +
				endRow + ", " + endCol + ", " + caseSensitive);

    useBlockText = true;
    
		ECLSDBlock sdb = new ECLSDBlock(startRow,
								  		startCol,
										endRow,
										endCol,
										caseSensitive,
										optional);

		sdb.SetVariables(macVars, chainedVars);
		sdb.SetStrings(textLines);

		descriptors.addElement(sdb);

		if(trace == true)
				logRASObj.traceExit(className, "AddBlockInRect", "");
  }


  /**
   * Add a text screen description to the vector for this screen
     * description. This <i>part</i> of the screen description looks for a given string anywhere
     * on the screen. Other strings may appear on the screen.
	   * The search is case sensitive.
   *
     * @param text java.lang.String the text to be found.
   *@see ECLSDString
		   * @see #AddString(String, int, int, boolean)
   */
	public synchronized void AddString(String text)
 {
		if(trace == true)
			logRASObj.traceEntry(className, "AddString", text);

		// Default is for the block to be caseSensitive, and bounded by the whole screen.

			AddStringInRect(text, 1, 1, -1, -1, true);

    if(trace == true)
			logRASObj.traceExit(className, "AddString", "");
  }

  /**
   * Add a text screen description to the vector for this screen
     * description. This <i>part</i> of the screen description looks for a given string beginning 
     * in a specified row/column position. The search is case sensitive.
     *
	 * @param text java.lang.String the text to be found.
	 * @param row int	the row where the string is expected
   * to be found.
		   * @param col int	the starting column where the string is
   * expected to be found.
   *@see ECLSDString
		   * @see #AddString(String, int, int, boolean)
   */
	public synchronized void AddString(String text, int row, int col)
 {
		if(trace == true)
			logRASObj.traceEntry(className, "AddString", text,
				String.valueOf(row) + ", " + String.valueOf(col));

		AddString(text, row, col, true);

		if(trace == true)
			logRASObj.traceExit(className, "AddString", "");
  }


  /**
   * Add a text screen description to the vector for this screen
     * description. This <i>part</i> of the screen description looks for a given string beginning 
     * in a specified row/column position.
		   *
   * @param text java.lang.String the text to be found.
	 *	@param row int	the row where the string is expected
   *		to be found.
		   * @param col int	the starting column where the string is
   *			expected to be found.
   * @param caseSensitive boolean	a flag indicating whether or not the search is
		   *                      case sensitive.
   *@see ECLSDString
   */
	public synchronized void AddString(String text, int row, int col, boolean caseSensitive)
 {
		if(trace == true)
			logRASObj.traceEntry(className, "AddString", text,
				String.valueOf(row) + ", " + String.valueOf(col) + ", " +
            String.valueOf(caseSensitive));
			AddString(text, row, col, caseSensitive,false);
		if(trace == true)
			logRASObj.traceExit(className, "AddString", "");
  }

  /**
   * Add a text screen description to the vector for this screen
     * description. This <i>part</i> of the screen description looks for a given string beginning 
     * in a specified row/column position.
   *
   * @param text java.lang.String the text to be found.
	 * @param row int	the row where the string is expected
   * to be found.
		   * @param col int	the starting column where the string is
   * expected to be found.
		   * @param caseSensitive boolean	a flag indicating whether or not the search is
   * 						case sensitive.
	 * @param optional boolean	a flag indicating whether or not this is an
   * 						optional description.
   *@see ECLSDString
   */
	public synchronized void AddString(String text, int row, int col,
									   boolean caseSensitive, boolean optional)
 {
		if(trace == true)
			logRASObj.traceEntry(className, "AddString", text,
				String.valueOf(row) + ", " + String.valueOf(col) + ", " +
            String.valueOf(caseSensitive));

    useText = true;
    ECLSDString sds = new ECLSDString();

		sds.SetVariables(macVars, chainedVars);
		sds.SetString(text);
		sds.SetSRow(row);
		sds.SetSCol(col);
    sds.SetCaseSense(caseSensitive);
    sds.SetOptional(optional);
    // Only this positional form sets string type 1. The rectangle form leaves the type at the
    // ECLSDString default.
    sds.SetStringType(1);
    
		descriptors.addElement(sds);
    
		if(trace == true)
			logRASObj.traceExit(className, "AddString", "");
  }

  // The AddStringInRect methods use 1-based row/columns

  /**
     * Add a text screen description to the vector for this
     * screen description. This <i>part</i> of the screen description looks for a given string
     * within the rectangle given by the begin and end rows and columns. The search is case sensitive.
   *
   * <p>Example: <br><br>
   * &nbsp;&nbsp;&nbsp;&nbsp;
   * scrDesc.AddStringInRect("String", 1, 1, 2, 80);<br>
   *
   *@param text java.lang.String the text to be found.
   *@param startRow int	the starting row of the rectangle.
   *@param startCol int	the starting column of the rectangle.
   *@param endRow int	the ending row of the rectangle.
   *@param endCol int	the ending column of the rectangle.
      *
   *@see ECLSDString
		   * @see #AddStringInRect(String, int, int, int, int, boolean)
   */
	public synchronized void AddStringInRect(String text,int startRow,int startCol,
											 int endRow,int endCol)
  {
		if(trace == true)
			logRASObj.traceEntry(className, "AddStringInRect", text,
				String.valueOf(startRow) + ", " + 
				String.valueOf(startCol) + ", " +
				String.valueOf(endRow) + ", " + 
				String.valueOf(endCol));

		AddStringInRect(text, startRow, startCol, endRow, endCol, true);

		if(trace == true)
			logRASObj.traceExit(className, "AddStringInRect", "");
  }

  /**
     * Add a text screen description to the vector for this
     * screen description. This <i>part</i> of the screen description looks for a given string
     * within the rectangle given by the begin and end rows and columns.
   *
   *@param text java.lang.String the text to be found.
   *@param startRow int	the starting row of the rectangle.
   *@param startCol int	the starting column of the rectangle.
   *@param endRow int	the ending row of the rectangle.
   *@param endCol int	the ending column of the rectangle.
   *@param caseSensitive boolean	a flag indicating whether or not the search is
   * 						case sensitive.
   *@see ECLSDString
   */
	public synchronized void AddStringInRect(String text,int startRow,int startCol,
											 int endRow,int endCol,boolean caseSensitive)
  {
		if(trace == true)
			logRASObj.traceEntry(className, "AddStringInRect", text,
				String.valueOf(startRow) + ", " + 
				String.valueOf(startCol) + ", " +
				String.valueOf(endRow) + ", " + 
				String.valueOf(endCol) + ", " +
				String.valueOf(caseSensitive));

		AddStringInRect(text, startRow, startCol, endRow, endCol, caseSensitive, false);

		if(trace == true)
			logRASObj.traceExit(className, "AddStringInRect", "");
  }

  /**
     * Add a text screen description to the vector for this
     * screen description. This <i>part</i> of the screen description looks for a given string
     * within the rectangle given by the begin and end rows and columns.
   *
   *@param text java.lang.String the text to be found.
   *@param startRow int	the starting row of the rectangle.
   *@param startCol int	the starting column of the rectangle.
   *@param endRow int	the ending row of the rectangle.
   *@param endCol int	the ending column of the rectangle.
   *@param caseSensitive boolean	a flag indicating whether or not the search is
   * 						case sensitive.
   *@param optional boolean	a flag indicating whether or not this is an
   * 						optional description.
   *@see ECLSDString
   */
	public synchronized void AddStringInRect(String text,int startRow,int startCol,
											 int endRow,int endCol,boolean caseSensitive,boolean optional)
  {
		if(trace == true)
			logRASObj.traceEntry(className, "AddStringInRect", text,
				String.valueOf(startRow) + ", " + 
				String.valueOf(startCol) + ", " +
				String.valueOf(endRow) + ", " + 
				String.valueOf(endCol) + ", " +
				String.valueOf(caseSensitive));

    useText = true;
    ECLSDString sds = new ECLSDString();

		// Only macVars is passed here, while the positional form also passes chainedVars.
		sds.SetVariables(macVars);
		sds.SetString(text);
		sds.SetSRow(startRow);
		sds.SetSCol(startCol);
		sds.SetERow(endRow);
		sds.SetECol(endCol);
    sds.SetCaseSense(caseSensitive);
    sds.SetOptional(optional);

		descriptors.addElement(sds);

		if(trace == true)
			logRASObj.traceExit(className, "AddStringInRect", "");
  }


  //-----------------------------------------------------------
	/**
   * Add a CustomReco screen description to the vector for this screen description. This <i> part </i> of the screen description allows a Java application to define its own recognition.
   *
	 * <p>The following example shows how you might add a CustomReco with an id of "myReco". Enter: <br><br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddCustom(myListener, "myReco");<br>
	 * <p>
   *
	 * @param matcher The listener used to match the custom description.
	 * @param id The id of the custom description.
   *@see #AddCustom(ECLCustomRecoListener, String, boolean)
   *@see ECLSDCustom
	   */
	public synchronized void AddCustom(ECLCustomRecoListener matcher, String id)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddCustom", "");

		AddCustom(matcher, id, false);

		if(trace == true)
			logRASObj.traceExit(className, "AddCustom", "");

	}

  /**
   * Add a CustomReco screen description to the vector for this screen description. This <i> part </i> of the screen description allows a Java application to define its own recognition.
   *
	 * <p>The following example shows how you might add an optional CustomReco with an id of "myReco". Enter:<br><br>
   * 
	 * &nbsp;&nbsp;&nbsp;&nbsp;AddCustom(myListener, "myReco", true);<br>
   *
	 * @param matcher The listener used to match the custom description.
	 * @param id The id of the custom description.
	 * @param optional boolean	a flag indicating whether or not this is an
	 * 						optional description.
	 * @see #AddCustom(ECLCustomRecoListener, String)
   *@see ECLSDCustom
   */
	public synchronized void AddCustom(ECLCustomRecoListener matcher, String id, boolean optional)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddCustom", "");

		useCustom = true;
		descriptors.addElement(new ECLSDCustom(matcher, id, optional));

		if(trace == true)
			logRASObj.traceExit(className, "AddCustom", "");
	}

  /**
	 * Replaces the listener of the custom description with the given id.
	 * Nothing happens if there is no such custom description.
   *@param matcher ECLCustomRecoListener the new listener to be associated.
	   * @param id java.lang.String the id of the custom description.
   */
	public synchronized void SetCustomListener(ECLCustomRecoListener matcher, String id)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddCustom", "");

		ECLSDCustom sdc = GetSDCustom(id);
		// An unknown id is silently ignored.
		if(sdc != null)
			sdc.SetListener(matcher);

		if(trace == true)
			logRASObj.traceExit(className, "AddCustom", "");
	}

  /**
   * Add a checksum description to the vector for this screen description. This <i> part </i> of the screen description looks for a checksum value on the host session connected to the
		  *session associated with this object.
	 *@param checkSumValue int 	 specifies the checksum value to look for
   */
  	public synchronized void AddChecksum(int checkSumValue)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddChecksum", String.valueOf(checkSumValue));

		AddChecksum(checkSumValue,false);

		if(trace == true)
			logRASObj.traceExit(className, "AddChecksum", "");

	}

	/**
   * Add a checksum description to the vector for this screen description. This <i> part </i> of the screen description looks for a checksum value on the host session
	 * connected to the session associated with this object.
		   * @param checkSumValue int 	 specifies the checksum value to look for
		   * @param optional boolean	a flag indicating whether or not this is an
   * 							        optional description.
   */
	public synchronized void AddChecksum(int checkSumValue, boolean optional)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "AddChecksum",
				String.valueOf(checkSumValue) + "," + optional);



		AddDescriptor(new ECLSDChecksum(checkSumValue, optional));

		if(trace == true)
			logRASObj.traceExit(className, "AddChecksum", "");
	}

  public synchronized void AddChecksum(String checksum, String optional)
  {
    if(trace == true)
			logRASObj.traceEntry(className, "AddChecksum",
				checksum+","+optional);
        
    ECLSDChecksum sdc = new ECLSDChecksum();

    sdc.SetVariables(macVars, chainedVars);
    sdc.SetValue(checksum);
    sdc.SetOptional(optional);

    AddDescriptor(sdc);

    if(trace == true)
			logRASObj.traceExit(className, "AddChecksum", "");
  }
  
  public synchronized void AddChecksum(String val)
{
		if(trace == true)
			logRASObj.traceEntry(className, "AddChecksum", val);

		AddChecksum(val,new String("false"));

		if(trace == true)
			logRASObj.traceExit(className, "AddChecksum", "");
  }

  /**
   * Generically add a description to the vector for this screen description. This vector contains all of the individual <i> parts </i> of the screen description.
   * An OIA description replaces any existing OIA description for the same host id.
   *@param sd ECLScreenDescriptor the screen description that is to be
   * 		added.
   */
	public synchronized void AddDescriptor(ECLScreenDescriptor sd)
	{
		Object propObject = null;

		if(sd instanceof ECLSDCursor)
			useCursor = true;
		
		if(sd instanceof ECLSDFields)
			useNumFields = true;
		
		if(sd instanceof ECLSDInputFields)
			useNumInputFields = true;
		
		if(sd instanceof ECLSDOIA)
		{
			// Only one OIA descriptor per host id is kept. The constructors and Clear() add a
			// default NOTINHIBITED OIA for host "", so a later OIA call for "" replaces that
			// default instead of adding a second one.
			ECLSDOIA oldSdoia = GetSDOIA(sd.GetHostid());
			
			if(oldSdoia != null)
				RemoveDescriptor(oldSdoia);
      
			useOIAInhibitStatus = true;
		}
    
		if(sd instanceof ECLSDString)
			useText = true;
		
		if(sd instanceof ECLSDAttrib)
			useAttrib = true;

    if(sd instanceof ECLSDCustom)
    {
			useCustom = true;
    }
    
		if(sd instanceof ECLSDBlock)
			useBlockText = true;
		
		if(sd instanceof ECLSDVarUpdate)
      useVarUpdates = true;
      
		if(sd instanceof ECLSDCondition)
      useCondition = true;
      
    if(sd instanceof ECLSDChecksum)        
			useChecksum = true;

      // The descriptor is bound to this description's current macro variables before it is stored.
      // A descriptor built elsewhere therefore resolves its variables the same way as those built
      // here.
      sd.associateWithMacro(macVars);
		
		descriptors.addElement(sd);
	}

	/**
	 * Removes a generically described description from the vector for this screen description.
   *@param sd ECLScreenDescriptor the screen description that is to be
   * 		removed.
   */
	public synchronized void RemoveDescriptor(ECLScreenDescriptor sd)
	{
		Object propObject = null;

		// Each check runs before the element is removed, so a count of exactly 1 means the
		// descriptor being removed is the last of its kind, and the matching use flag is cleared.
		if(sd instanceof ECLSDCursor)
		{
			Vector sdCursorVec = GetSDCursors();
			if((sdCursorVec != null) && (sdCursorVec.size() == 1))
				useCursor = false;
		}
		
		if(sd instanceof ECLSDFields)
		{
			Vector sdFieldsVec = GetSDFieldsVec();
			if((sdFieldsVec != null) && (sdFieldsVec.size() == 1))
				useNumFields = false;
		}
		
		if(sd instanceof ECLSDInputFields)
		{
			Vector sdInputFieldsVec = GetSDInputFieldsVec();
			if((sdInputFieldsVec != null) && (sdInputFieldsVec.size() == 1))
				useNumInputFields = false;
		}

		if(sd instanceof ECLSDOIA)
		{
			Vector oldSdoiaVec = GetSDOIAVec();
			if((oldSdoiaVec != null) && (oldSdoiaVec.size() == 1))
				useOIAInhibitStatus = false;
		}
    
		if(sd instanceof ECLSDString)
		{
			Vector stringVec = GetSDStrings();
			if((stringVec != null) && (stringVec.size() == 1))
				useText = false;
		}
		
		if(sd instanceof ECLSDAttrib)
		{
			Vector attribVec = GetSDAttribs();
			if((attribVec != null) && (attribVec.size() == 1))
				useAttrib = false;
		}
    
		if(sd instanceof ECLSDCustom)
		{
			Vector customVec = GetSDCustom();
			if((customVec != null) && (customVec.size() == 1))
				useCustom = false;
		}
    
		if(sd instanceof ECLSDBlock)
		{
			Vector blockVec = GetSDBlock();
			if((blockVec != null) && (blockVec.size() == 1))
				useBlockText = false;
		}
		
		if(sd instanceof ECLSDVarUpdate)
		{
      Vector vu = GetSDVarUpdates();
      if ((vu != null) && (vu.size() == 1))
        useVarUpdates = false;
		}
		
		if(sd instanceof ECLSDCondition)
		{
      Vector cond = GetSDConditions();
      if ((cond != null) && (cond.size() == 1))
        useCondition = false;
		}
    
		if(sd instanceof ECLSDChecksum)
    {
			Vector cksum = GetSDChecksums();
      if ((cksum != null) && (cksum.size() == 1))
        useChecksum = false;
    }

		descriptors.removeElement(sd);
	}

	/**
   * Get the vector that contains the screen description descriptors.
   *
   *@return the vector of descriptors for this screen description.
   *@see #SetDescriptors(Vector)
	   */
	public synchronized Vector GetDescriptors()
	{
		return descriptors;
	}

	/**
   * Set the vector that contain the screen description descriptors.
   *@param selection java.util.Vector the vector containing the screen description descriptors..
		   * @see #GetDescriptors()
   */
	public synchronized void SetDescriptors(Vector selection)
	{
		// All flags are rebuilt from the new vector. useOIAInhibitStatus starts true, matching the
		// constructor, so the OIA getters keep searching even when the vector has no OIA entry.
		useText = false;
		useBlockText = false;
    useAttrib = false;
		useCursor = false;
    useOIAInhibitStatus = true;
		useNumFields = false;
		useNumInputFields = false;
    useCustom = false;
    useVarUpdates = false;
    useCondition = false;
    useChecksum = false;
		
    for(int i = 0; i < selection.size(); i++)
		{
			ECLScreenDescriptor descriptor = (ECLScreenDescriptor)selection.elementAt(i);
			
			// Each incoming descriptor is rebound to this object's macro variables. The vector
			// itself is adopted, not copied, so later changes the caller makes to it are seen
			// here.
			descriptor.associateWithMacro(macVars);
			
			if(descriptor instanceof ECLSDCursor)
				useCursor = true;
				
			else if(descriptor instanceof ECLSDString)
				useText = true;

      else if(descriptor instanceof ECLSDCustom)
      	useCustom = true;
       
			else if(descriptor instanceof ECLSDAttrib)
				useAttrib = true;
			
			else if(descriptor instanceof ECLSDFields)
				useNumFields = true;

			else if(descriptor instanceof ECLSDInputFields)
				useNumInputFields = true;
			
			else if(descriptor instanceof ECLSDOIA)
        useOIAInhibitStatus = true;
      
			else if(descriptor instanceof ECLSDBlock)
				useBlockText = true;
      
      else if(descriptor instanceof ECLSDVarUpdate)
      	useVarUpdates = true;
			
      else if(descriptor instanceof ECLSDCondition)
      	useCondition = true;
 
      else if(descriptor instanceof ECLSDChecksum)
      	useChecksum = true;

		}

		// The flags are assigned before this line, so a ClassCastException from a non-descriptor
		// element leaves the flags changed while descriptors still holds the old vector.
		descriptors = selection;
	}
  
  
		/**
   * Get the screen description descriptor for cursor position.
   *
   *@return the cursor screen description or null if none exists.
   *@see ECLSDCursor
   *@see #GetSDCursors()
	 */
	public synchronized ECLSDCursor GetSDCursor()
	{
		if(useCursor == true)
		{
			for(int i = 0; i < descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDCursor)
					return (ECLSDCursor)sd;
			}
			
			return null;
		}
		else
			return null;
	}
  
  // The following methods are used to get various parts of the screen description by host id.
   /**
   * Get the screen description descriptor for cursor position of the given host id.
   *
   *@return the cursor screen description or null if none exists.
   *@see ECLSDCursor
   *@see #GetSDCursors()
	 */
  public synchronized ECLSDCursor GetSDCursor (String hostID)
	{
		if (useCursor == true)
    {
			for (int i =0; i < descriptors.size (); i++)
      {
				ECLScreenDescriptor sd =(ECLScreenDescriptor)descriptors.elementAt (i);
				if (sd instanceof ECLSDCursor)
        {
          // Host ids are trimmed before comparison and matched case-sensitively. A descriptor with
          // a null host id would throw here.
          if ((sd.GetHostid ().trim ()).equals (hostID))
					 return (ECLSDCursor)sd;
        }
			}
			return null;
		}
		else
			return null;
	}

  /**
   * Get the screen description descriptor for number of fields.
   *
   *@return the number of field screen description or null if none
   * 		exists.
   *@see ECLSDFields
   *@see #GetSDFieldsVec()
	   */
	public synchronized ECLSDFields GetSDFields()
	{
		if(useNumFields == true)
		{
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDFields)
					return (ECLSDFields)sd;
			}
			return null;
		}
		else
			return null;
	}
  
    public synchronized ECLSDFields GetSDFields (String hostID)
	{
		if (useNumFields == true)
    {
			for (int i =0; i < descriptors.size (); i++)
      {
				ECLScreenDescriptor sd =(ECLScreenDescriptor)descriptors.elementAt (i);
				if (sd instanceof ECLSDFields)
        {
          if ((sd.GetHostid ().trim ()).equals (hostID))
					 return (ECLSDFields)sd;
        }
			}
			return null;
		}
		else
			return null;
	}

	/**
   * Get the screen description descriptor for number of input fields.
   *
   *@return the number of input field screen description or null if
   * none exists.
   *@see ECLSDInputFields
   *@see #GetSDInputFieldsVec()
	 */
  public synchronized ECLSDInputFields GetSDInputFields()
	{
		if(useNumInputFields == true)
		{
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDInputFields)
					return (ECLSDInputFields)sd;
			}
			return null;
		}
		else
			return null;
	}
  public synchronized ECLSDInputFields GetSDInputFields (String hostID)
	{
		if (useNumInputFields == true)
    {
			for (int i =0; i < descriptors.size (); i++)
      {
				ECLScreenDescriptor sd =(ECLScreenDescriptor)descriptors.elementAt (i);
				if (sd instanceof ECLSDInputFields)
        {
          if ((sd.GetHostid ().trim ()).equals (hostID))
					 return (ECLSDInputFields)sd;
        }
			}
			return null;
		}
		else
			return null;
	}

  /**
   * Get the screen description descriptors (Vector) for cursor position.
   *
   *@return the cursor screen description descriptors or null if none
   * 		exist.
   *@see ECLSDCursor
   *@see #GetSDCursor()
	   */
	public synchronized Vector GetSDCursors()
	{
		if(useCursor == true)
		{
			Vector sdCursorVec = new Vector();
			
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDCursor)
					sdCursorVec.addElement(sd);
			}

			return sdCursorVec;
		}
		else
			return null;
	}

  /**
   * Get the screen description descriptors (Vector) for number of fields.
   *
   *@return the number of field screen description descriptors or null
   * 		if none exist.
   *@see ECLSDFields
   *@see #GetSDFields()
	   */
	public synchronized Vector GetSDFieldsVec()
	{
		if(useNumFields == true)
		{
			Vector sdFieldsVec = new Vector();
			
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDFields)
					sdFieldsVec.addElement(sd);
			}
			
			return sdFieldsVec;
		}
		else
			return null;
	}

  /**
   * Get the screen description descriptors (Vector) for number of input fields.
   *
   *@return the number of input field screen description descriptors or
   * null if none exist.
   *@see ECLSDInputFields
   *@see #GetSDInputFields()
	   */
  public synchronized Vector GetSDInputFieldsVec()
	{
		if(useNumInputFields == true)
		{
			Vector sdInputFieldsVec = new Vector();
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDInputFields)
					sdInputFieldsVec.addElement(sd);
			}
			return sdInputFieldsVec;
		}
		else
			return null;
	}
  
	/**
   * Get the screen description descriptor for the OIA.
   *
   *@return the OIA screen description or null if none exists.
   *@see ECLSDOIA
   *@see #GetSDOIAVec()
	   */
	public synchronized ECLSDOIA GetSDOIA()
	{
		if (useOIAInhibitStatus == true)
		{
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDOIA)
					return (ECLSDOIA)sd;
			}
			return null;
		}
		else
			return null;
	}

  public synchronized ECLSDOIA GetSDOIA(String hostID)
	{
		if (useOIAInhibitStatus == true)
		{
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				// Same matching as AddDescriptor uses when replacing an OIA: the stored host id is
				// trimmed and compared exactly.
				if(sd instanceof ECLSDOIA && sd.GetHostid().trim().equals(hostID))
					return (ECLSDOIA)sd;
			}
			return null;
		}
		else
			return null;
	}

  /**
   * Get the screen description descriptors (Vector) for the OIA.
   *
   *@return the OIA screen description descriptors or null if none
   * 		exist.
   *@see ECLSDOIA
   *@see #GetSDOIA()
	   */
	public synchronized Vector GetSDOIAVec()
	{
		if (useOIAInhibitStatus == true)
		{
			Vector sdOIAVec = new Vector();
			
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDOIA)
					sdOIAVec.addElement(sd);
			}
			return sdOIAVec;
		}
		else
			return null;

	}
  
  //------------------------------------------------------------------
  /**
   * Get the screen description descriptors (Vector) for attributes.
   *
   *@return the attribute screen description descriptors or null if
   * none exist.
   *@see ECLSDAttrib
	   */
	public synchronized Vector GetSDAttribs()
	{
		if (useAttrib == true)
		{
			Vector sdAttr = new Vector(0);
			
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDAttrib)
					sdAttr.addElement(sd);
			}

			return sdAttr;
    }
		else
			return null;
	}
  
 	/**
   * Get the screen description descriptors (Vector) for strings.
   *
   *@return the string screen description descriptors or null if none
   * 		exist.
   *@see ECLSDString
	   */
	public synchronized Vector GetSDStrings()
	{
    if (useText == true)
    {
      Vector sdStr = new Vector(0);

      for (int i=0; i<descriptors.size(); i++)
      {
        ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
        if(sd instanceof ECLSDString)
          sdStr.addElement(sd);
        }
      return sdStr;
    }
    else
      return null;
    }

	public synchronized Vector GetSDVarUpdates()
	{
		if (useVarUpdates == true)
		{
			Vector sdVarUpdates = new Vector(0);
			
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDVarUpdate)
					sdVarUpdates.addElement(sd);
			}

			return sdVarUpdates;
    }
		else
			return null;
	}

  public synchronized Vector GetSDConditions()
	{
		if (useCondition == true)
		{
			Vector sdConditions = new Vector(0);
			
			for (int i=0; i<descriptors.size(); i++)
			{
				ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
				if(sd instanceof ECLSDCondition)
					sdConditions.addElement(sd);
			}

			return sdConditions;
    }
		else
			return null;
	}
  
  //------------------------------------------------------------------

 	/**
   * Get the screen description descriptors (Vector) for block text.
   *
   *@return the block text screen description descriptors or null if
   * none exist.
   *@see ECLSDBlock
	   */
	public synchronized Vector GetSDBlock()
	{
    if (useBlockText == true)
    {
      Vector sdBlock = new Vector(0);

      for (int i=0; i<descriptors.size(); i++)
      {
        ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
        if(sd instanceof ECLSDBlock)
          sdBlock.addElement(sd);
        }
      return sdBlock;
    }
    else
      return null;
    }

  /**
   * Return the Enumeration of screen description parts for this screen.
   *
   *@return the Enumeration of screen description parts for this
   * 		screen.
	   */
	public synchronized Enumeration Descriptors()
	{
		return descriptors.elements();
	}

  //---------------------------------------------------------
  /**
   * Return the Vector of Custom screen description parts for this
     * screen.
   *
   *@return the Vector of Custom screen description parts for this
   * 		screen, or null if none exist.
	   */
	public synchronized Vector GetSDCustom()
	{
    if (useCustom == true)
    {
      Vector sdCustom = new Vector(0);

      for (int i=0; i<descriptors.size(); i++)
      {
        ECLScreenDescriptor sd = (ECLScreenDescriptor)descriptors.elementAt(i);
        if(sd instanceof ECLSDCustom)
          sdCustom.addElement(sd);
        }
      return sdCustom;
    }
    else
      return null;
	} 

  /**
   * Return the custom screen description part with the given id for this
     * screen.
   *@param name the id of the custom screen description.
  */
	public synchronized ECLSDCustom GetSDCustom(String name)
	{
		if (useCustom == true)
		{
			ECLSDCustom sd = null;
			Vector customSDs = GetSDCustom();
      
			// The first custom descriptor with a matching id wins. A null name throws
			// NullPointerException once any custom descriptor exists.
			for (int i=0;i < customSDs.size(); i++)
			{
				ECLSDCustom current = (ECLSDCustom)customSDs.elementAt(i);
				
				if (name.equals(current.GetID()))
				{
					sd = current;
					break;
				}
			}
			return sd;
    }
		else
			return null;
	}
  
  /**
   * Return the checksum screen description part for this screen.
   *
   *@return the Checksum screen description
   * or null if none.
   *@see ECLSDChecksum
	   */
	public synchronized ECLSDChecksum GetSDChecksum()
	{
   	if (useChecksum == true)
    {
    	ECLSDChecksum sd = null;

      for (int i=0; i<descriptors.size(); i++)
      {
    		ECLScreenDescriptor desc = (ECLScreenDescriptor)descriptors.elementAt(i);
      	if(desc instanceof ECLSDChecksum)
      	{
        	sd = (ECLSDChecksum)desc;
          break;
        }
      }

      return sd;
    }
    else
      return null;
	}
  
  /**
   * Return the Vector of checksum screen description parts for this screen.
   *
   *@return the Vector of checksum screen description parts for this
   * 		screen.
   *@see ECLSDChecksum
	   */
	public synchronized Vector GetSDChecksums()
	{
  	if (useChecksum == true)
    {
    	Vector sdCksums = new Vector();

      for (int i=0; i<descriptors.size(); i++)
      {
    		ECLScreenDescriptor desc = (ECLScreenDescriptor)descriptors.elementAt(i);
      	if(desc instanceof ECLSDChecksum)
      	{
        	sdCksums.addElement(desc);
        }
      }

      return sdCksums;
    }
    else
      return null;
	}

  /**
   * Set the name of this screen description.
   *@param newname java.lang.String the new name of this screen
   * 		description.
	   */
  	public void SetName(String newname)
	{
		this.name = newname;
	}

  /**
   * Return the name of this screen description.
   *@return the name of this screen description.
	   * @see #SetName(String)
   */
	public String GetName()
	{
		return name;
	}

	/**
   * Set the transient state of the screen description.
	 **/
	public void SetTransient(boolean state)
	{
    mTransient = new MacroValueBoolean(state);
	}

  public void SetTransient(String state)
	{
    mTransient = createEvaluable(state, 3);
	}
  
  /**
   * This method allows a MacroEvaluableIntf (or subtype) to be set directly.
   */
  public void SetTransient(MacroEvaluableIntf mei)
  {
    mTransient = mei;
  }

	/**
   * Check the transient state of the screen description.
   *@return true if the object is transient.
	 **/
	public boolean IsTransient()
	{
    // The result depends on the current macro variable values whenever the transient was set from
    // an expression string.
    return mTransient.toBoolean();
	}

  public String IsTransientRaw()
  {
    return mTransient.toRawString();
  }

  /**
   * Return the match value of this screen description.
   *@return true if this screen matches else false.
	   * @see #SetMatch(boolean)
   */
 	public boolean IsMatch()
	{
		return match;
	}

  /**
   * Set the match value of this screen description.
   *@param isMatch boolean true if this screen matches else false.
	   * @see #IsMatch()
   */
	public void SetMatch(boolean isMatch)
	{
		this.match = isMatch;
	}

  /**
  * Set this screen description to be active for recognition. The vector that contains the screen description descriptions <i> part </i> s are not altered.  This method merely sets a flag to indicate that the object is active for recognition.
   *
   * @param isActive true to set the screen description to be active.
   */
	   public void SetActive(boolean isActive)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "setActive", new Boolean(isActive));

		this.active = isActive;

		if(trace == true)
			logRASObj.traceExit(className, "setActive", "");

	}		

  /**
   * Return the active flag of this screen description.
   *@return true if this screen description is active else false.
	   * @see #SetActive(boolean)
   */
	public boolean IsActive()
	{
		return this.active;
	}

	/**
	 * Converts a String representation of an attribute to a char.
	 * Text after an "x" is read as hexadecimal, anything else as decimal.
   *@param attrib java.lang.String a String representation of an
   * 		attribute
   *@return the char representation of the String attribute.
	 */
	public static char StringToAttrib(String attrib)
	{
		// Text after the first "x" is read as hexadecimal, otherwise the whole string is read as
		// decimal. Example: "0x20" and "32" both give 32. A string that is not a number throws
		// NumberFormatException.
		int j = attrib.indexOf("x");
		char returnVal;
		if (j == -1)
			returnVal = (char)Integer.parseInt(attrib);
		else
			returnVal = (char)Integer.parseInt((attrib.substring(j+1,attrib.length())),16);

		return returnVal;
	}


	/**
	 * Converts a char representation of an attribute to a String.
   *@param attrib char the character representation of an attribute
   *@return the String representation of the char attribute.
	 */
	public static String AttribToString(char attrib)
	{
		// Inverse of StringToAttrib for the hexadecimal form: 32 gives "0x20", which
		// StringToAttrib reads back as 32.
		return "0x" + Integer.toHexString((int)attrib);
	}

	/**
	 * Converts a String representation of a plane type to an integer.
   *@param plane java.lang.String the String representation of the
   * 		plane type.
   *@return the integer representation of the String plane type, or -1 if unknown.
	 */
	public static int StringToPlane(String plane)
	{
		int returnVal = -1;

    // GRID_PLANE is 1<<3, which is 8. Any unknown name gives -1, and PlaneToString maps each value
    // here back to the same name.
    if (plane.equals ("TEXT_PLANE")) returnVal=1;
    else if (plane.equals ("FIELD_PLANE")) returnVal=16;
    else if (plane.equals ("EXFIELD_PLANE")) returnVal=32;
    else if (plane.equals ("COLOR_PLANE")) returnVal=2;
    else if (plane.equals ("DBCS_PLANE")) returnVal=4;
    else if (plane.equals ("GRID_PLANE")) returnVal=1<<3;

		return returnVal;
	}
	/**
	 * Converts an integer plane type to its String representation.
   *@param plane int the integer plane type.
   *@return the String representation of the plane type, or an empty String if unknown.
	 */
	public static String PlaneToString(int plane)
	{
		String returnVal = new String("");

    // Any value not listed gives "", so -1 from StringToPlane round-trips to an empty string.
    if (plane==1) returnVal="TEXT_PLANE";
    else if (plane==16) returnVal="FIELD_PLANE";
    else if (plane==32) returnVal="EXFIELD_PLANE";
    else if (plane==2) returnVal="COLOR_PLANE";
    else if (plane==4) returnVal="DBCS_PLANE";
    else if (plane==1<<3) returnVal="GRID_PLANE";

		return returnVal;
	}
 /**
  * Add a screen description part from a single line-based statement such as AddString(...).
   */
	public synchronized void CallFromString(String text) throws NoSuchElementException, NumberFormatException
	{
		StringTokenizer st = new StringTokenizer(text," (");

    String firstWord = st.nextToken();

    	// Order matters here: "AddStringInRect" must be tested before "AddString", because
    	// indexOf("AddString") also finds "AddStringInRect" and would route a rectangle statement
    	// to the plain string parser.
    	if((firstWord.indexOf("AddCursorPos") != -1))
			callAddCursorPos(st);
		else if((firstWord.indexOf("AddOIAInhibitStatus") != -1))
			callAddOIAInhibitStatus(st);
		else if((firstWord.indexOf("Clear") != -1))
			callClear();
		else if((firstWord.indexOf("AddNumFields") != -1))
			callAddNumFields(st);
		else if((firstWord.indexOf("AddNumInputFields") != -1))
			callAddNumInputFields(st);
		else if((firstWord.indexOf("AddAttrib") != -1))
			callAddAttrib(st);
		else if((firstWord.indexOf("AddStringInRect") != -1))
			callAddStringInRect(st,text);
		else if((firstWord.indexOf("AddString") != -1))
			callAddString(st, text);
		else
	    throw new NoSuchElementException();
	}

  /**
    * Parses the arguments of an AddCursorPos statement and adds the descriptor.
  */

	private void callAddCursorPos(StringTokenizer st) throws NoSuchElementException, NumberFormatException
	{
    int row;
    int col;

		// The first read uses " (," to step past the opening parenthesis. The second uses " ,);"
		// so the trailing ");" is dropped. For "AddCursorPos(2,2);" this gives row 2 and col 2.
		row = Integer.valueOf(getNextParm(st," (,")).intValue();
		col = Integer.valueOf(getNextParm(st," ,);")).intValue();

		AddCursorPos(row,col);
	}

  /**
    * Parses the argument of an AddOIAInhibitStatus statement and adds the descriptor.
  */

	private void callAddOIAInhibitStatus(StringTokenizer st) throws NoSuchElementException, NumberFormatException
	{
		String status = getNextParm(st," ();");

		if(status.indexOf("NOTINHIBITED") != -1)
			AddOIAInhibitStatus(NOTINHIBITED);
		else if(status.equals("DONTCARE"))
			AddOIAInhibitStatus(DONTCARE);
		else
			throw new NoSuchElementException();
	}

	/**
    * Handles a Clear statement.
  */
private void callClear()
	{
		Clear();
	}

	/**
    * Parses the argument of an AddNumFields statement and adds the descriptor.
  */

	private void callAddNumFields(StringTokenizer st) throws NoSuchElementException, NumberFormatException
	{
		int row;

		row = Integer.valueOf(getNextParm(st," ();")).intValue();

		AddNumFields(row);
	}

	/**
    * Parses the argument of an AddNumInputFields statement and adds the descriptor.
  */
	private void callAddNumInputFields(StringTokenizer st) throws NoSuchElementException, NumberFormatException
	{
		int row;

		row = Integer.valueOf(getNextParm(st," ();")).intValue();

		AddNumInputFields(row);
	}

  /**
    * Parses the arguments of an AddAttrib statement and adds the descriptor.
  */

	private void callAddAttrib(StringTokenizer st) throws NoSuchElementException, NumberFormatException
	{
		char attrib;
    int row;
		int col;
		int plane;

		// This call switches the tokenizer to " (,);", and the three one-argument reads below keep
		// using that set. For "AddAttrib(0x20, 2, 5, TEXT_PLANE);" they yield "0x20", "2", "5" and
		// "TEXT_PLANE".
		attrib = ECLScreenDesc.StringToAttrib(getNextParm(st," (,);"));
		row = Integer.valueOf(getNextParm(st)).intValue();
		col = Integer.valueOf(getNextParm(st)).intValue();
		plane = ECLScreenDesc.StringToPlane(getNextParm(st));

		AddAttrib(attrib,row,col,plane);
	}

  /**
    * Parses the arguments of an AddString statement and adds the descriptor.
  */
	private void callAddString(StringTokenizer st, String text) throws NoSuchElementException, NumberFormatException
	{
		String quotedString;
		Integer row;
		Integer col;
		boolean caseSense;

		// get quoted "<whatever>" string

		int iFirstQuote = text.indexOf("\"");
		int iLastQuote = text.lastIndexOf("\"");

		quotedString = text.substring(iFirstQuote + 1, iLastQuote);

		// now get the row, col, and caseSense values

		StringTokenizer st2 = new StringTokenizer(text.substring(iLastQuote+2,text.length()), " ,);");

		// No tokens means search the whole screen. Two tokens mean row and column, with case
		// sensitivity on. Three tokens add an explicit case flag. Any other count throws
		// NoSuchElementException, which parseHOD3 reports and then skips.
		int nTokens = st2.countTokens();
		if(nTokens == 0)
			AddString(quotedString);
		else if(nTokens == 1)
		{
			row = Integer.valueOf(getNextParm(st2));
			col = Integer.valueOf(getNextParm(st2));
			AddString(quotedString,row.intValue(),col.intValue());
		}
		else if(nTokens == 2)
		{
			row = Integer.valueOf(getNextParm(st2));
			col = Integer.valueOf(getNextParm(st2));
			AddString(quotedString,row.intValue(),col.intValue(),true);
		}
		else if(nTokens == 3)
		{
			row = Integer.valueOf(getNextParm(st2));
			col = Integer.valueOf(getNextParm(st2));
			// new Boolean(String) is true only for "true" in any case. Any other word, including a
			// typo, gives false.
			caseSense = new Boolean(getNextParm(st2)).booleanValue();
			AddString(quotedString,row.intValue(),col.intValue(),caseSense);
		}
		else
			throw new NoSuchElementException();
	}

  /**
    * Parses the arguments of an AddStringInRect statement and adds the descriptor.
  */
	private void callAddStringInRect(StringTokenizer st, String text) throws NoSuchElementException, NumberFormatException
	{
    String quotedString;
		Integer startRow;
		Integer startCol;
		Integer endRow;
		Integer endCol;
    boolean caseSense;
    
    // get quoted "<whatever>" string

		int iFirstQuote = text.indexOf("\"");
		int iLastQuote = text.lastIndexOf("\"");
    
    quotedString = text.substring(iFirstQuote + 1, iLastQuote);
    
    // now get the startRow, startCol, endRow,
    // endCol, and caseSense values

		StringTokenizer st2 = new StringTokenizer(text.substring(iLastQuote+2,text.length()), " ,);");

    int nTokens = st2.countTokens();

    // All four coordinates are read before the count is checked, so a statement with fewer than
    // four numbers throws NoSuchElementException here. Five tokens add the case flag; six or more
    // are rejected below.
    startRow = Integer.valueOf(getNextParm(st2));
		startCol = Integer.valueOf(getNextParm(st2));
		endRow = Integer.valueOf(getNextParm(st2));
		endCol = Integer.valueOf(getNextParm(st2));

		if(nTokens == 4)
      AddStringInRect(quotedString,startRow.intValue(),startCol.intValue(),endRow.intValue(),endCol.intValue());
		else if (nTokens == 5)
    {
      caseSense = new Boolean(getNextParm(st2)).booleanValue();
			AddStringInRect(quotedString,startRow.intValue(),startCol.intValue(),endRow.intValue(),endCol.intValue(), caseSense);
		}
		else
			throw new NoSuchElementException();
	}

	/**
  *@param commentsBlock MacroComments
   */
	
  public void SetStartComments(MacroComments commentsBlock)
	{
    startComments = commentsBlock;
  }

  /**
  *@param commentsBlock MacroComments
   */
	
  public void SetEndComments(MacroComments commentsBlock)
	{
    endComments = commentsBlock;
  }

  /**
  *@return boolean
   */
	
  public boolean HasStartComments()
	{
    return startComments != null;
  }

  /**
  *@return boolean
	   */
	
  public boolean HasEndComments()
	{
    return endComments != null;
  }

  /**
  *@param commentsBlock MacroComments
	   */
	
  public void AddEndComments(MacroComments commentsBlock)
	{
    // The first block is stored as it is. Later blocks are appended to it through addComments, so
    // the first object passed in is changed by later calls.
    if (endComments == null)
      endComments = commentsBlock;
		else
		  endComments.addComments (commentsBlock);
  }

  /**
  *@param indent int
  *@param newLine java.lang.String
   */
	
  public String FormatStartComments(int indent, String newLine)
	{
    if (startComments == null)
      return "";

    return startComments.format(indent, newLine);
	}

  /**
  *@param indent int
  *@param newLine java.lang.String
   */
	
  public String FormatEndComments(int indent, String newLine)
	{
    if (endComments == null)
      return "";
   
    return endComments.format(indent, newLine);
  }

	/**
   * Create a copy of this object.
   *
   *@return the object copy
	 */
  public java.lang.Object clone()
	{
		ECLSDString sdString;
		ECLSDBlock sdText;
    ECLSDCursor sdCursor;
    ECLSDAttrib sdAttrib;
     
		ECLSDFields sdNumFields;
 		ECLSDInputFields sdNumInputFields;
 		ECLSDOIA sdoia;
    ECLSDCustom sdc;
    ECLSDVarUpdate sdvu;
    ECLSDCondition sdcond;
		ECLSDChecksum sdck;
    ECLScreenDesc newScreenDesc = base_clone();
    
    // the copy shares the variable settings of the original object
    
    newScreenDesc.mTransient = mTransient;
    newScreenDesc.macVars = macVars;
    newScreenDesc.chainedVars = chainedVars;
    newScreenDesc.smartVars = smartVars;
    
		Vector v = new Vector(0);
		ECLScreenDescriptor sd;
		int size = descriptors.size();
		for(int i=0; i<size; i++)
		{
			sd = (ECLScreenDescriptor)descriptors.elementAt(i);
			// Null entries are dropped, and so is any descriptor not of a listed type, so the copy
			// can hold fewer descriptors than the original.
			if(sd != null)
			{
				if(sd instanceof ECLSDString)
				{
					sdString = (ECLSDString)sd;
					v.addElement(((ECLSDString)sdString.clone()));
				}
				else if(sd instanceof ECLSDBlock)
				{
					sdText = (ECLSDBlock)sd;
					v.addElement(((ECLSDBlock)sdText.clone()));
				}
				else if(sd instanceof ECLSDCursor)
				{
					sdCursor = (ECLSDCursor)sd;
					v.addElement(((ECLSDCursor)sdCursor.clone()));
				}
        else if(sd instanceof ECLSDAttrib)
				{
					sdAttrib = (ECLSDAttrib)sd;
					v.addElement(((ECLSDAttrib)sdAttrib.clone()));
				}
				else if(sd instanceof ECLSDFields)
				{
					sdNumFields = (ECLSDFields)sd;
					v.addElement(((ECLSDFields)sdNumFields.clone()));
				}
				else if(sd instanceof ECLSDInputFields)
				{
					sdNumInputFields = (ECLSDInputFields)sd;
					v.addElement(((ECLSDInputFields)sdNumInputFields.clone()));
				}
				else if(sd instanceof ECLSDOIA)
				{
					sdoia = (ECLSDOIA)sd;
					v.addElement(((ECLSDOIA)sdoia.clone()));
				}
        else if(sd instanceof ECLSDCustom)
        {
          sdc = (ECLSDCustom)sd;
          v.addElement(((ECLSDCustom)sdc.clone()));
        }
				else if(sd instanceof ECLSDVarUpdate)
				{
					sdvu = (ECLSDVarUpdate)sd;
					v.addElement(((ECLSDVarUpdate)sdvu.clone()));
				}
        else if(sd instanceof ECLSDCondition)
        {
          sdcond = (ECLSDCondition)sd;
          v.addElement(((ECLSDCondition)sdcond.clone()));
        }
        else if(sd instanceof ECLSDChecksum)
        {
          sdck = (ECLSDChecksum)sd;
          v.addElement(((ECLSDChecksum)sdck.clone()));
        }
			}
		}
		// SetDescriptors rebuilds the use flags from the cloned vector and replaces the default
		// OIA that base_clone's constructor added.
		newScreenDesc.SetDescriptors(v);
    
    return newScreenDesc;
  }
  
  // At this point, we are doing something very similar to associateWithMacro
  
  public Object mClone(MacroVariables aMacVars, Vector aChainedVars)
  {
    ECLScreenDesc newScreenDesc = base_clone();
    
    newScreenDesc.macVars = aMacVars;
    newScreenDesc.chainedVars = aChainedVars;
    // The copy starts with an empty smartVars list. The transient value is cloned against the new
    // variables, and the original's smart-variable list is passed along.
    newScreenDesc.smartVars = new Vector();
 
    newScreenDesc.mTransient = (MacroEvaluableIntf)mTransient.mClone(aMacVars, aChainedVars, smartVars);
    
		Vector v = new Vector(0);
    ECLScreenDescriptor sd;
		int size = descriptors.size();
		for(int i=0; i<size; i++)
		{
			sd = (ECLScreenDescriptor)descriptors.elementAt(i);
			if(sd != null)
			{
				if(sd instanceof ECLSDString)
				{
					ECLSDString esdString = (ECLSDString)sd;
					v.addElement(((ECLSDString)esdString.mClone(aMacVars, aChainedVars)));
				}
				else if(sd instanceof ECLSDBlock)
				{
					ECLSDBlock sdText = (ECLSDBlock)sd;
					v.addElement(((ECLSDBlock)sdText.mClone(aMacVars, aChainedVars)));
				}
				else if(sd instanceof ECLSDCursor)
				{
					ECLSDCursor esdCursor = (ECLSDCursor)sd;
					v.addElement(((ECLSDCursor)esdCursor.mClone(aMacVars, aChainedVars)));
				}
        else if(sd instanceof ECLSDAttrib)
				{
					ECLSDAttrib esdAttrib = (ECLSDAttrib)sd;
					v.addElement(((ECLSDAttrib)esdAttrib.mClone(aMacVars, aChainedVars)));
				}
				else if(sd instanceof ECLSDFields)
				{
					ECLSDFields esdNumFields = (ECLSDFields)sd;
					v.addElement(((ECLSDFields)esdNumFields.mClone(aMacVars, aChainedVars)));
				}
				else if(sd instanceof ECLSDInputFields)
				{
					ECLSDInputFields esdNumInputFields = (ECLSDInputFields)sd;
					v.addElement(((ECLSDInputFields)esdNumInputFields.mClone(aMacVars, aChainedVars)));
				}
				else if(sd instanceof ECLSDOIA)
				{
          ECLSDOIA esdoia = (ECLSDOIA)sd;
					v.addElement(((ECLSDOIA)esdoia.mClone(aMacVars, aChainedVars)));
				}
        else if(sd instanceof ECLSDCustom)
        {
          ECLSDCustom esdc = (ECLSDCustom)sd;
          v.addElement(((ECLSDCustom)esdc.mClone(aMacVars, aChainedVars)));
        }
				else if(sd instanceof ECLSDVarUpdate)
				{
          ECLSDVarUpdate esdvu = (ECLSDVarUpdate)sd;
					v.addElement(((ECLSDVarUpdate)esdvu.mClone(aMacVars, aChainedVars)));
				}
        else if(sd instanceof ECLSDCondition)
        {
          ECLSDCondition esdcond = (ECLSDCondition)sd;
          v.addElement(((ECLSDCondition)esdcond.mClone(aMacVars, aChainedVars)));
        }
        else if(sd instanceof ECLSDChecksum)
        {
          ECLSDChecksum esdck = (ECLSDChecksum)sd;
          v.addElement(((ECLSDChecksum)esdck.mClone(aMacVars, aChainedVars)));
        }
			}
		}
		newScreenDesc.SetDescriptors(v);
    
    return newScreenDesc;
  }
  
  private ECLScreenDesc base_clone()
  {
    // The no-argument constructor already adds a default OIA. Both callers replace the whole
    // vector afterward through SetDescriptors.
    ECLScreenDesc newScreenDesc = new ECLScreenDesc();
    
    newScreenDesc.className = className;
		newScreenDesc.useText = useText;
		newScreenDesc.useBlockText = useBlockText;
    newScreenDesc.useAttrib = useAttrib;
		newScreenDesc.useCursor = useCursor;
    newScreenDesc.useOIAInhibitStatus = useOIAInhibitStatus;
		newScreenDesc.useNumFields = useNumFields;
		newScreenDesc.useNumInputFields = useNumInputFields;
    newScreenDesc.useCustom = useCustom;
    newScreenDesc.useChecksum = useChecksum;
    
		newScreenDesc.active = active;
    newScreenDesc.match = match;
    newScreenDesc.name = name;
    
		// Variables for HLL/XML support.
    
    newScreenDesc.mLC = mLC;
    // The XML parser object is shared, and it still refers to the original description, so parsing
    // through the copy's docParser fills in the original.
    newScreenDesc.docParser = docParser;
    if (clause != null)
      newScreenDesc.clause = (Clause)clause.clone();
    else
      newScreenDesc.clause = null;
    newScreenDesc.uselogic = uselogic;
    newScreenDesc.biggestID = biggestID;
    newScreenDesc.matchVisual = matchVisual;
    
    if (startComments != null)
      newScreenDesc.startComments = (MacroComments)startComments.clone();
    if (endComments != null)
      newScreenDesc.endComments = (MacroComments)endComments.clone();
    
    // mHT is not carried over; the copy starts with none.
    newScreenDesc.mHT = null;
     
    return newScreenDesc;
  }
  
  protected String getNextParm(StringTokenizer st)
  {
    return st.nextToken().trim();
  }
  
  protected String getNextParm(StringTokenizer st, String delim)
  {
    // StringTokenizer.nextToken(delim) keeps the new delimiter set for every later nextToken()
    // call on the same tokenizer. Callers that pass a delimiter once and then call the
    // one-argument form rely on this.
    return st.nextToken(delim).trim();
  }
  

  // Counts the distinct host ids used by the descriptors; a "don't care" entry
  // is not counted separately when the given host is also present.
  
  protected int getMultiHostidNum(String itsHost)
  {
    // Counts distinct host ids among the descriptors. A descriptor that is not multi-session
    // counts as host "". Example: ids "", "A" and "B" with itsHost "a" give three keys. "" and a
    // case-insensitive match are both present, so the result is 2.
    int retValue = 0;
    boolean hasDontCare = false;
	boolean hasMatch = false;
    
    if (null==descriptors||descriptors.isEmpty())
      return retValue;
   
    Hashtable ht = new Hashtable(descriptors.size());
    String hid = "";
    ECLScreenDescriptor sd = null;
    for (int i = 0; i < descriptors.size(); i++)
    {
      sd = (ECLScreenDescriptor)descriptors.elementAt(i);
      if (sd.IsMultiSessionDescriptor())
      {
        hid = sd.GetHostid();
        if (hid .equals (""))
		  hasDontCare = true;
	    else if (hid .equalsIgnoreCase (itsHost))
		  hasMatch = true;
        
        ht.put(hid, hid);
      }
      else
      {
        hasDontCare = true;
        ht.put("", "");
      }
    }

    retValue = ht.size();  
	// A "don't care" entry and an entry for itsHost refer to the same session, so one of the two
	// is removed from the count.
	if (hasDontCare&&hasMatch)
	  --retValue;
    
    return retValue;
  }
  
  public Hashtable getMultiHostids()
  {
    // The table is sized from descriptors before the null check below, so a null descriptors
    // vector throws here rather than returning an empty table.
    Hashtable ht = new Hashtable(descriptors.size());
    
    if (null == descriptors || descriptors.isEmpty())
      return ht;
    
    String hid = "";
    ECLScreenDescriptor sd = null;
    
    for (int i = 0; i < descriptors.size(); i++)
    {
      sd = (ECLScreenDescriptor)descriptors.elementAt(i);
      if (sd.IsMultiSessionDescriptor())
      {
        hid = sd.GetHostid();
        ht.put(hid, hid);
      }
      else
        ht.put("", "");
    }

    return ht;
  }

  protected void parseHOD3(String hod)
  {
    // Each non-empty line is one statement, split on CR and LF. A failing line only prints its
    // stack trace, so the remaining lines are still applied.
    StringTokenizer st = new StringTokenizer(hod, "\n\r");
    
    while (st.hasMoreTokens())
    {
      try
      {
        CallFromString(st.nextToken());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  protected void parseHOD4(String hod)
  {
  	try
    {
      // Parse errors are printed and swallowed. The description keeps whatever descriptors were
      // added before the failure.
      docParser.parse(hod);        
    }
    catch (Exception e)
    {
     	e.printStackTrace();
    }
  }

	/**
   * Set the logical expression used to combine the descriptors of this screen description.
   * A null expression turns the logical expression off.
	   *
   * @return int USELOGIC_SUCCESS, USELOGIC_BADSTRING or USELOGIC_BADID.
	 */
  public int setUseLogic (String logicexp)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "setUseLogic", logicexp);

		int retcode = USELOGIC_SUCCESS;
		
		// A null expression skips parsing and clears the clause. setClause(null, ...) also sets
		// uselogic false and biggestID to -1.
		if (logicexp == null)	// avoid full parse
		{
			setClause(null, -1);
		}
		else
		{
			try
    	{
				ClauseParser cp = ClauseParser.getClauseParser();
				Clause tempClause[] = new Clause[1];
				int tempInt[] = new int[1];
        cp.setClause(logicexp, tempClause, tempInt);
				int _biggestID = tempInt[0];
				Clause _clause = tempClause[0];
   
        // The clause refers to descriptors by id, and biggestID is the largest id it uses.
        // Example: a clause that uses id 5 on a description with 4 descriptors returns
        // USELOGIC_BADID and leaves the current clause unchanged.
        if (descriptors.size() < _biggestID)
					retcode = USELOGIC_BADID;
				else
					setClause (_clause, _biggestID);
			}
	
			catch (ParseException pe)    // syntactically wrong
			{
				retcode = USELOGIC_BADSTRING;
			}
			catch (TokenMgrError tme)  // lexical syntax is wrong
			{
        retcode = USELOGIC_BADID;
			}
		}
		
		if(trace == true)
			logRASObj.traceExit(className, "setUseLogic", Integer.toString(retcode));

		return retcode;
	}

/**
	 * Set the Clause
	   *
   * @param clause Clause
	   * @param biggestID int
	 */
	public void setClause(Clause clause, int biggestID)
	{
		if(trace == true)
			logRASObj.traceEntry(className, "setClause", String.valueOf(clause));
	
		this.clause = clause;
		// uselogic and biggestID always follow the clause: no clause means logic off and id -1,
		// whatever biggestID was passed in.
		this.uselogic = (clause != null ? true : false);
		this.biggestID = (clause == null ? -1 : biggestID);
	
		if(trace == true)
			logRASObj.traceExit(className, "setClause", "");
	}

/**
	 * Get the Clause
	   *
   * @return Clause
	 */
	public Clause getClause()
	{
		return clause;
	}

/**
	 * Get the Biggest ID
	   *
   * @return int
	 */
	public int getBiggestID()
	{
		return biggestID;
	}

/**
	 * Get the UseLogic value
	   *
   * @return boolean
	 */
	public boolean useLogic ()
	{
		return uselogic;
	}

	/**
	 * BiDi sessions: true when the strings of this description are given in visual order (as
	 * they appear on the screen) rather than in logical order.
	 */
	public boolean isMatchVisual()
	{
		return matchVisual;
	}

	public void setMatchVisual(boolean matchVisual)
	{
		this.matchVisual = matchVisual;
	}

  static class XmlDocParser extends B2BNanoParserBase
  {
    boolean mInBlock;
    Vector blockStrings;
    ECLSDBlock block;
    boolean parsing;
    private final ECLScreenDesc screenDesc;

    XmlDocParser (ECLScreenDesc aSd)
    {
      super();
      screenDesc = aSd;

      mInBlock = false;
      blockStrings = null;
      block = null;
      parsing = false;
    }
    
		/** This exists to override the default behavior, which is abstract.  */
    
		protected void warning(String m)
    {
  	  System.out.println ("#### Warning:  " + m);
    	Thread.dumpStack();
    }

		/** This exists to override the default behavior, which is abstract.  */
    
    protected void error(String m)
    {
      // The parser keeps track of the line number
      // for us.  We'll make ourselves the same.
      screenDesc.mLC = getLineNumber();  
			
			System.out.println ("#### Error:  " + m);
    	Thread.dumpStack();
    }

		/** This exists to override the default behavior, which is abstract.  */
    
		protected void fatalError(String m)
    {
      // The parser keeps track of the line number
      // for us.  We'll make ourselves the same.
      screenDesc.mLC = getLineNumber();  
			
			System.out.println ("#### Fatal Error:  " + m);
    	Thread.dumpStack();
    }

		/** Overrides parse().  Resets the parsing state before parsing; parsing starts at the description element.  */
    
		public void parse(String s)
    {
      parsing = false;
      super.parse(s);	// B2BNanoParserBase.parse
    }

		/** This method is where all the action happens. */
    
		public void startElement(String name, Hashtable attribs)
    {
			if (name.equalsIgnoreCase("description"))
      {
        parsing = true;
      }

      // Store the "uselogic" as a side effect.
      String tempS = (String)attribs.get("uselogic");
    	if (tempS != null)
     	{
				try
    		{
					ClauseParser cp = ClauseParser.getClauseParser();
					Clause tempClause[] = new Clause[1];
					int tempInt[] = new int[1];

          cp.setClause(tempS, tempClause, tempInt);
       
          screenDesc.biggestID = tempInt[0];
    			screenDesc.clause = tempClause[0];
        }
				catch (ParseException pe)    // syntactically wrong
          {
					screenDesc.biggestID = -1;
					screenDesc.clause = null;
				}
				catch (TokenMgrError tme)  // lexical syntax is wrong
          {
					screenDesc.biggestID = -1;
					screenDesc.clause = null;
				}
			}

			// Elements before <description> are ignored, apart from the uselogic side effect
			// above. parse() resets this flag, so each parse must meet its own <description> tag.
			if (!parsing)
      {
        return;
      }

      ECLScreenDescriptor descrip = null;
			
			// Inside a block only "string" children are collected, as block lines. Any other
			// element there is ignored, even a known descriptor name.
			if (mInBlock)
      {
        if (name.equalsIgnoreCase("string"))
        {
          ECLSDBlockString blkStr = new ECLSDBlockString();
          blkStr.Create (attribs);

          blockStrings.addElement(blkStr);
        }
      }
      else if (name.equalsIgnoreCase("attrib"))
      {
        descrip = new ECLSDAttrib();
      }
			else if (name.equalsIgnoreCase("oia"))
	      {
		        descrip = new ECLSDOIA();
	        }
      else if (name.equalsIgnoreCase("string"))
      {
        descrip = new ECLSDString();
      }
      else if (name.equalsIgnoreCase("block"))
      {
        // The block is added to the descriptors right away with no lines. Its strings are filled
        // in when the closing block tag arrives in endElement.
        descrip = block = new ECLSDBlock();
        blockStrings = new Vector ();
        mInBlock = true;
      }
			else if (name.equalsIgnoreCase("customreco"))
      {
        descrip = new ECLSDCustom ();
      }
			else if (name.equalsIgnoreCase("cursor"))
      {
        descrip = new ECLSDCursor();
      }
			else if (name.equalsIgnoreCase("numfields"))
		  {
        descrip = new ECLSDFields();
      }
			else if (name.equalsIgnoreCase("numinputfields"))
		  {
        descrip = new ECLSDInputFields();
      }
			else if (name.equalsIgnoreCase("checksum"))
		  {
        descrip = new ECLSDChecksum();
      }
      
      if (descrip != null)
      {
        descrip.Create (attribs);
        screenDesc.AddDescriptor (descrip);
      }
    }

    protected void endElement(String name)
    {
      // The closing names are compared case-sensitively, while startElement compares opening names
      // ignoring case.
      if (name.equals("block"))
      {
        // The block lines keep the order of their string elements. An empty block gives a
        // zero-length array.
        String stuff[] = new String[blockStrings.size()];

        for (int i=0; i<blockStrings.size(); i++)
        {
          stuff[i] = ((ECLSDBlockString)blockStrings.elementAt(i)).GetString();
        }
        block.SetStrings(stuff);
   
        mInBlock = false;
        block = null;
        blockStrings = null;
      }
			else if (name.equals("description"))
	      {
				// Logic is switched on only when a clause was parsed, its biggest id is positive,
				// and it does not exceed the number of descriptors read. Otherwise all three logic
				// fields are reset together.
				if ((screenDesc.biggestID > 0) && (screenDesc.clause != null) )
		    {
	            if (screenDesc.descriptors.size() < screenDesc.biggestID)
		        {
		            screenDesc.biggestID = -1;
					screenDesc.clause = null;
					screenDesc.uselogic = false;
			
		        }
		        else
		        {
				    screenDesc.uselogic = true;
			    }
	          }
				else
	          {
	            screenDesc.biggestID = -1;
    			screenDesc.clause = null;
    			screenDesc.uselogic = false;
			  }
          
        }
      }
    }
  }
