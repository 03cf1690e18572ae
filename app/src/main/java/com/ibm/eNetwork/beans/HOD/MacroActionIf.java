package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ParseException;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.ConditionalClause;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionTokenMgrError;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * MacroActionIf builds and returns the contents of a macro &lt;if&gt; tag.
 * 
 */
public class MacroActionIf 
extends MacroAction 
{
	private MacroActions ifactions;
	private MacroActions elseactions;
	private ConditionalClause conditional;

	private String conditionalString;

	private MacroComments endIfComments;
	private MacroComments startElseComments;
	private MacroComments endElseComments;

	/**
	 * Default Constructor
	 */
	public MacroActionIf()
	{
		super();
		ifactions = new MacroActions();
		elseactions = new MacroActions();
		try
		{
			// The default condition always evaluates to true; a ParseException is not expected for
			// this literal.
			setCond("true");
		}
		catch (ParseException e)
		{ /* ignore */
		}

		// The parsed condition stays "true" while the stored text is cleared, so format() writes
		// an empty condition.
		conditionalString = new String("");
	}

	/**
	 * Creates a MacroActionIf with the given condition and actions. Note that
	 * the condition is a String in non-evaluable format.
	 * 
	 * @param condition
	 *            - if statement condition.
	 * @param actions
	 *            - actions to perform if condition is true.
	 * @param elseactions
	 *            - actions to perform if condition is false.
	 * @throws MacroException
	 *             if the condition cannot be parsed.
	 */
	public MacroActionIf(String condition, Vector actions, Vector elseactions)
			throws MacroException
	{
		super();

		// setCondition runs before the action lists are built, so an unparseable condition throws
		// before any actions are stored.
		setCondition(condition);

		// The action lists are given macVars directly here, while the setters below call
		// associateWithMacro instead.
		ifactions = new MacroActions(actions);
		ifactions.setVariables(macVars);
		this.elseactions = new MacroActions(elseactions);
		this.elseactions.setVariables(macVars);

	}

	/**
	 * Gets the condition from this if statement.
	 * 
	 * @return the string value of the condition.
	 * 
	 * @see MacroActionIf#setCondition
	 */
	public String getCondition()
	{
		return conditionalString;
	}

	/**
	 * Sets the condition for thes if statement.
	 * 
	 * @param condition
	 *            - condition to input for this if statement.
	 * @throws MacroException
	 *             if the condition cannot be parsed.
	 * @see MacroActionIf#getCondition
	 */
	public void setCondition(String condition) throws MacroException
	{
		try
		{
			// A blank or whitespace-only condition is treated as "true" but kept as an empty
			// string; a null condition throws a NullPointerException.
			if (condition.trim().equals(""))
			{
				setCond("true");
				conditionalString = new String("");
			}
			else
				setCond(condition);
		}
		catch (ParseException e)
		{
			throw new MacroException(
					"MacroActionIf.setCondition() - "
							+ nls
									.get("MACRO_VAR_INVALID_CONDITION"));
		}
	}

	private void setCond(String condition) throws ParseException
	{
		// Parses against the current macVars and chainedVars, so setVariables must be called
		// before this for variables to resolve.
		MacroExpressionParser cParser = new MacroExpressionParser(macVars, condition, -1, chainedVars);
		
		// setClause hands back the parsed clause through this one-element array.
		ConditionalClause cConditionClause[] = new ConditionalClause[1];
		
		cParser.setClause(condition, cConditionClause);
		conditional = cConditionClause[0];
		conditional.setVariables(macVars, chainedVars);
        // The condition's smart variables are registered so that associateWithMacro can point them
        // at new variables later.
        updateSmartVars(conditional.getSmartVars());

		// The text is stored only after a successful parse; if parsing fails, the previous
		// condition and text are kept.
		conditionalString = condition;
	}

	/**
	 * Rather than executing this directly, a call to MacroActionIf.getActions
	 * should be done to get the list of actions to perform. No-op.
	 */
	public void execute()
	{
	}

	/**
	 * Gets the actions bundled by this if statement.
	 * 
	 * @return the actions to perform based on the condition, if true, then
	 *         return getIfActions(), and if false then return getElseActions()
	 * @see MacroActionIf#getIfActions
	 * @see MacroActionIf#getElseActions()
	 * 
	 */
	public Vector getActions()
	{
		// The condition is evaluated on every call, so the branch chosen follows the variable
		// values at that moment.
		if (conditional.evaluate())
			return ifactions.getActions();
		else
			return elseactions.getActions();
	}

	/**
	 *  Sets the actions to perform if this if statement is true
	 *  @param ifActions to perform.
	 */
	public void setIfActions(Vector ifActions)
	{
		ifactions = new MacroActions(ifActions);
		ifactions.associateWithMacro(macVars);
	}

	/**
	 *  Sets the actions to perform if this if statement is false
	 *  @param elseActions to perform.
	 */
	public void setElseActions(Vector elseActions)
	{
		elseactions = new MacroActions(elseActions);
		elseactions.associateWithMacro(macVars);
	}
	
	/**
	 * Gets the actions to perform if the condition is true.
	 * All commments are included in the actions.
	 * @return actions to perform if condition returns true.
	 */
	public MacroActions getIfMacroActions()
	{
		return ifactions;
	}

	/**
	 * Gets the actions to perform if the condition is false.
	 * All commments are included in the actions.
	 * @return actions to perform if condition returns false.
	 */
	public MacroActions getElseMacroActions()
	{
		return elseactions;
	}
	/**
	 * Gets the vector of actions to perform if the condition is true.
	 * @return actions to perform if condition returns true.
	 */
	public Vector getIfActions()
	{
		return ifactions.getActions();
	}

	/**
	 * Gets the vector of actions to perform if the condition is false.
	 * @return actions to perform if condition returns false.
	 */
	public Vector getElseActions()
	{
        return elseactions.getActions();
	}

	/**
	 * Returns a formatted string containing the contents of this if statement.
	 * 
	 * @param tabSize -
	 *            passed on to the formatting of the nested actions and comments.
	 * @param escapeChars -
	 *            passed on to the formatting of the nested actions.
	 * @return string with the contents of this if statement.
	 */
	public String format(int tabSize, boolean escapeChars)
	{
		StringWriter stringWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(stringWriter);

		writer.println("<if condition=\""
				+ MacroAction.escapeChars(conditionalString) + "\" >");

		// Write If Actions
		if (ifactions != null)
		{
			for (int i = 0; i < ifactions.size(); i++)
			{
				MacroAction action = ifactions.get(i);
				if (action.hasComments())
				{
					writer.println(action.formatComments(tabSize,
							"                  "));
				}
				writer.println("                  "
						+ action.format(tabSize, escapeChars));
			}
			MacroComments endComments = ifactions.getEndComments();
			if (endComments != null)
			{
				writer.println(endComments.format(tabSize, "            "));
			}
        }
		if (endIfComments != null)
		{
			writer.println(endIfComments.format(tabSize, "            "));
		}
		
		// The closing tag has no line break; one is added only if an else block follows.
		writer.print("            </if>");		
		
		// Write Else Actions, only if else actions exist
		if (elseactions != null && elseactions.size() > 0)
		{
			writer.println("");
			
			if (startElseComments != null)
			{
				writer.println(startElseComments.format(tabSize, "            "));
			}
			
			writer.println("            <else>");

			for (int i = 0; i < elseactions.size(); i++)
			{
				MacroAction action = elseactions.get(i);
				if (action.hasComments())
				{
					writer.println(action.formatComments(tabSize,
							"                  "));
				}

				writer.println("                  "
						+ action.format(tabSize, escapeChars));
			}
			MacroComments endComments = elseactions.getEndComments();
			if (endComments != null)
			{
				writer.println(endComments.format(tabSize, "            "));
			}
			if (endElseComments != null)
			{
				writer.println(endElseComments.format(tabSize, "            "));
			}

			writer.print("            </else>");
		}
		
		writer.close();
		return stringWriter.toString();
	}

	/*
	 * ######################################################################
	 */
	/*
	 * ##### Begin properties / Parsing related items
	 */
	/*
	 * ######################################################################
	 */

	/**
	 * Sets the attributes for this if statement.
	 * 
	 * @param attr -
	 *            attributes that have been parsed.
	 * @return a parsing event that represents the status of this tag.
	 * @throws MacroException
	 *             if the condition contains malformed variables.
	 */
	public MacroParseEvent setAttributes(Hashtable attr) throws MacroException
	{
		String errorMsg = null;

		String newCondition = (String) attr.get("condition");

		if (newCondition == null)
		{

			// errorMsg is always null at this point; the check only protects against an earlier
			// message being overwritten.
			if (errorMsg == null)
			{
				errorMsg = nls.get("KEY_ERROR")
						+ " -- "
						+ nls.get("KEY_REQ_PARM")
						+ ": <actions> -> <if> -> condition";
			}
			setError(errorMsg);
		}
		else
		{
			// The raw text is stored before parsing, so the text is kept even if setCond fails
			// below.
			conditionalString = new String(newCondition);
			try
			{
				if (newCondition.trim().equals(""))
				{
					setCond("true");
					conditionalString = new String("");
				}
				else
					setCond(newCondition);
			}
			catch (ParseException e)
			{
				errorMsg = nls.get("KEY_ERROR")
						+ " -- "
						+ nls.get("KEY_INVALID_PARM")
						+ ": <actions> -> <if> -> condition -> "
						+ nls
								.get("MACRO_VAR_INVALID_CONDITION");

				setError(errorMsg);
			}
			catch (MacroExpressionTokenMgrError e)
			{
				errorMsg = nls.get("KEY_ERROR")
						+ " -- "
						+ nls.get("KEY_INVALID_PARM")
						+ ": <actions> -> <if> -> condition -> "
						+ nls
								.get("MACRO_VAR_INVALID_CONDITION_TOK");

				setError(errorMsg);
			}
			catch (VariableException e)
			{
				errorMsg = nls.get("KEY_ERROR")
						+ " -- "
						+ nls.get("MACRO_VAR_INVALID_EXPRESSION")
						+ ": <actions> -> <if> -> condition -> "
						+ e.getMessage();

				setError(errorMsg);
			}
		}
		return mPE;
	}

	boolean equals(MacroActionIf action, PrintWriter out)
	{

		boolean result = super.equals(action, out);

		return result;
	}

	/**
	 * Sets end if comments
	 * @param endIfComments - end if comments
	 */
	public void setEndIfComments(MacroComments endIfComments)
	{
		this.endIfComments = endIfComments;
	}

	/**
	 * Adds to the end if comments
	 * @param endIfComments - end if comments
	 */
	public void addEndIfComments(MacroComments endIfComments)
	{
		if (this.endIfComments == null)
		{
			this.endIfComments = endIfComments;
		}
		else
		{
			this.endIfComments.addComments(endIfComments);
		}
	}

	/**
	 * Sets start else comments
	 * @param startElseComments- start else comments
	 */
	public void setStartElseComments(MacroComments startElseComments)
	{
		this.startElseComments = startElseComments;
	}

	/**
	 * Sets end else comments
	 * @param endElseComments- end else comments
	 */
	public void setEndElseComments(MacroComments endElseComments)
	{
		this.endElseComments = endElseComments;
	}

	/**
	 * Adds to end else comments
	 * @param endElseComments - end else comments
	 */
	public void addEndElseComments(MacroComments endElseComments)
	{
		if (this.endElseComments == null)
		{
			this.endElseComments = endElseComments;
		}
		else
		{
			this.endElseComments.addComments(endElseComments);
		}
	}

	/*
	 * ######################################################################
	 */
	/*
	 * ##### End properties / Parsing related items
	 */
	/*
	 * ######################################################################
	 */

	/**
	 * overrides Object.clone().
	 * 
	 * @return copy of this MacroActionIf.
	 */
	public Object clone()
	{
		MacroActionIf action = base_clone();

		action.setVariables(macVars, chainedVars);
		action.smartVars = smartVars;

		// The action lists are cloned separately, but the parsed condition is shared and keeps its
		// original variables.
		action.ifactions = (MacroActions)this.ifactions.clone();

		action.elseactions = (MacroActions)this.elseactions.clone();
		
		// share the parsed condition and its string
		action.conditional = conditional;
		action.conditionalString = conditionalString;

		return action;
	}

	public Object mClone(MacroVariables macVars, Vector chainedVars)
	{

		MacroActionIf action = base_clone();

		// Set Macro Variables and Chained Variables
		action.setVariables(macVars, chainedVars);
		// A fresh smartVars vector so the re-parsed condition registers its smart variables
		// against the new variables.
		action.smartVars = new Vector();

		// Clone If Actions
		action.ifactions = this.ifactions.mClone(macVars, chainedVars);

		// Clone Else Actions
		action.elseactions = this.elseactions.mClone(macVars, chainedVars);
		
		try
		{
			/* Re-parse the condition against the new variables */
			action.setCond(this.conditionalString);

		}
		catch (ParseException e)
		{
			/* ignore for now */
		}

		return action;
	}

	private MacroActionIf base_clone()
	{

		// The default constructor parses "true" against this new action's own variables, which the
		// callers replace afterwards.
		MacroActionIf cloneAction = new MacroActionIf();

		/*
		 * Set line number for the current action being cloned.
		 * This will allow the macro object to track the current
		 * action being executed from this instantiation even if
		 * there were errors
		 */
		cloneAction.setLineNum(this.mLineNum);
		
        /*
         * Copy Macro record listeners to the current action
         */
        cloneAction.setRuntimeListeners(this.mRuntimeListeners);
		
		cloneAction.setECLSession(this.mECLSession);
		cloneAction.setOwner(this.mMacro);
		
		/*
		 * Copy comments if available
		 */
		if (macComments != null)
		{
			cloneAction.setComments((MacroComments)(this.macComments.clone()));
		}
		if (endIfComments != null)
		{
			cloneAction.endIfComments = (MacroComments)(this.endIfComments.clone());
		}
		if (startElseComments != null)
		{
			cloneAction.startElseComments = (MacroComments)(this.startElseComments.clone());
		}
		if (endElseComments != null)
		{
			cloneAction.endElseComments = (MacroComments)(this.endElseComments.clone());
		}
		
		return cloneAction;
	}
	
	/**
	 * associate this "if" action object in the macro
	 */
	public void associateAttributes()
	{
		try
		{
			String cond = this.getCondition();
			// associate condtional
			if (cond == null || cond.trim().equals(""))
				cond = "true";
			
			this.setCond(cond);
		}
		catch (ParseException e)
		{
			System.out.println("MacroActionIf ParseException in Condition: " + e);
		}
	}
	
	/*
	 * Create variables for all strings that have the variables keyword prepended
	 */
	public void convertForVariables()
	{
		if (ifactions != null)
		{
			for (int i = 0; i < ifactions.size(); i++)
			{
				MacroAction action = ifactions.get(i);
				action.convertForVariables();
			}
		}
		if (elseactions != null && elseactions.size() > 0)
		{
			for (int i = 0; i < elseactions.size(); i++)
			{
				MacroAction action = elseactions.get(i);
				action.convertForVariables();
			}
		}
	}
	
	/**
	 * Associate this action with the macro variables; used primarily for
	 * when variables have been added to the macro
	 * 
	 * @param macVars
	 */
	public void associateWithMacro(MacroVariables macVars)
	{

		// Nothing is done when the same variables are passed again or when the new ones have no
		// user variables.
		if (this.macVars != macVars)
		{
			if (macVars.hasUserVariables())
			{
				// The nested actions are re-associated first, before this action's macVars is
				// replaced.
				ifactions.associateWithMacro(macVars);
				elseactions.associateWithMacro(macVars);
				
				// Checks the old variables' use setting: if it is on, the smart variables are
				// re-pointed; if it is off, the condition is parsed again in full.
				if(this.macVars.isUseVars())
		        {
					// set higher level variables (after it has checked the chainedVars which come from its parent)
					this.macVars = macVars;
					
		            // re-associate the smart variable with the outer variables
	                if (smartVars != null)
	                    for (int i = 0; i < smartVars.size(); i++)
	                        ((SmartMacroVariable)smartVars.elementAt(i)).associate(this.macVars);
		        }
		        else
		        {
		            this.macVars = macVars;
		            this.associateAttributes();
		        }
				
			}
		}
		
	}
	
	
}
