/*
 * Decides whether one screen descriptor of a screen description matches the current presentation
 * space. evaluate unpacks objs as the presentation space, the screen description and a host
 * synonym, picks the descriptor by its 1-based ID, and branches on its concrete type. Cursor,
 * field, input field, string, block and attribute checks read the screen while holding the
 * presentation space's lock. OIA, custom, variable update and condition checks run after the lock
 * is released. Seven of the ten types also need host IDs to agree; trace and macro tracer output
 * never change the result.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDVarUpdate;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

import java.util.Date;
import java.util.Vector;

/**
 *  This class evaluates whether a ECLScreenDescriptor matches a 
 *	an ECLPS in an ECLScreenDesc.
 */
class ScreenEvaluator implements com.ibm.eNetwork.ECL.Evaluator
{

  /**
   * When true, entry, each check's outcome and exit are written through logRASObj.
   */
  private boolean trace; 
  private ECLLogInterface logRASObj; 
  /**
   * Macro trace ID; -1 suppresses every macroTracer message below. Until setID is called it holds
   * 0, which is not -1.
   */
  private int id;
	
  ScreenEvaluator(boolean aTrace, ECLLogInterface logRASObj)
  {
    this.trace = aTrace;
    this.logRASObj = logRASObj;
  }

  /**
   * Sets the macro ID for macro trace
   * @param id IDofMacroTrace;
   */ 
  public void setID(int id)
  { 
    this.id = id;
  }

  /**
   *  This method is called to see if this Descriptor matches the ps and synonym
   *
   */
  public boolean evaluate(com.ibm.eNetwork.ECL.Descriptor aDescriptor,
                          java.lang.Object[] objs)
  {
    int iRet = 0;
    // objs must hold at least three elements in this order; a wrong element type throws
    // ClassCastException.
    ECLPS ps = (ECLPS)objs[0];
    ECLScreenDesc sd = (ECLScreenDesc)objs[1];
    String synonym = (String)objs[2];
    
    // The match flag is cleared before any check, and nothing in this method sets it back to true.
    sd.SetMatch(false);
    
    if (trace)
    {
      logRASObj.traceEntry("ECLScreenReco", "evaluate", ps, sd);
    }


    // Starts true, so a descriptor whose type or host ID fits no branch below counts as a match.
    boolean evalPassed = true;
    Vector sdvec = sd.GetDescriptors();
    
    int descID = aDescriptor.getID();
    
    // Descriptor IDs are 1-based: with 3 descriptors, ID 3 selects index 2 and ID 4 throws here.
    // An ID of 0 or less passes this guard, and elementAt then throws
    // ArrayIndexOutOfBoundsException.
    if (descID > sdvec.size())
      /* catastrophic error */
      throw new RuntimeException("ScreenEvaluator.evaluate: id overflow ("
                                   + aDescriptor.getID() + ">" + sdvec.size());
    
    ECLScreenDescriptor syndesc = (ECLScreenDescriptor)sdvec.elementAt(aDescriptor.getID()-1);
    
    // Holding the presentation space lock keeps cursor, field and text reads in these branches
    // consistent with each other while the screen may be updating.
    synchronized(ps)
    {
      // Screen dimensions are passed to the compare helpers so they can check positions against
      // them.
      int rows = ps.GetSizeRows(); 
      int cols = ps.GetSizeCols();
    
      // Check for hostID and matching hostIDs 
      if (syndesc instanceof ECLSDCursor && 
          ((syndesc.GetHostid().equals("") && 
	    ps.GetParent().GetHostid().equals(synonym)) ||
           (syndesc.GetHostid().equals(ps.GetParent().GetHostid())) ||
           (syndesc.GetHostid().trim().equals("") && 
	    ps.GetParent().GetHostid().equalsIgnoreCase(synonym)) ||
	   (synonym.trim().equals("") && syndesc.GetHostid().trim().equals("")))) 
      {
        // Matching hostIDs
        ECLSDCursor sdc = (ECLSDCursor)syndesc;
        // Reached only if host IDs agree: an empty descriptor host ID with a session host ID equal
        // to the synonym, identical host IDs, or both blank. For cursors alone, a blank descriptor
        // host ID also accepts a case-insensitive synonym match. Both row and column must equal
        // the current cursor position.
        evalPassed = (sdc.GetRow() == ps.GetCursorRow() && 
                      sdc.GetCol() == ps.GetCursorCol());
        if (trace)
          logRASObj.traceMessage("evaluate: ", 
				 "Cursor at" 
				 + String.valueOf(sdc.GetRow()) 
				 + ","
				 + String.valueOf(sdc.GetCol())
				 + (evalPassed ? " Matched" : "  Not Matched"));
      }
      else if (syndesc instanceof ECLSDFields && 
	       ((syndesc.GetHostid().equals("") && 
		 ps.GetParent().GetHostid().equals(synonym)) ||
                (syndesc.GetHostid().equals(ps.GetParent().GetHostid())) ||
	       (synonym.trim().equals("") && syndesc.GetHostid().trim().equals(""))))
      {
	// Matching hostIDs
	ECLSDFields sdfields = (ECLSDFields)syndesc;
	ECLFieldList fieldList = null;

	try
	{
	  // The list is refreshed right after it is fetched, so the count reflects the screen now
	  // shown.
	  fieldList = ps.GetFieldList(319);

	  // always refresh field lists
	  fieldList.Refresh(319);
	}
	catch(ECLErr Error)
	{
	  if (trace)
	    logRASObj.logException("ECLScreenReco", Error);

          // The checked ECLErr is logged when tracing and rethrown as an unchecked exception
          // carrying only its message, so evaluate declares no checked exceptions.
          throw new RuntimeException(Error.getMessage());
	}

	// Passes only on an exact total field count.
	evalPassed = (sdfields.GetNum() == fieldList.GetFieldCount());
	if (trace)
	  logRASObj.traceMessage("evaluate: ",
				 "Field Count " + 
				 (evalPassed ? " Matched" : " Not Matched"));
      }
      else if (syndesc instanceof ECLSDInputFields && 
		((syndesc.GetHostid().equals("") && 
		  ps.GetParent().GetHostid().equals(synonym)) ||
	       (syndesc.GetHostid().equals(ps.GetParent().GetHostid())) ||
	       (synonym.trim().equals("") && syndesc.GetHostid().trim().equals(""))))
      {
	// Matching hostIDs
	Vector inFields = sd.GetSDInputFieldsVec();
	ECLFieldList fieldList = null;

	try
	{
	  fieldList = ps.GetFieldList(16);

	  // always refresh field lists
	  fieldList.Refresh(319);
	}
	catch(ECLErr Error)
	{
	  if (trace)
	    logRASObj.logException("ECLScreenReco", Error);

          throw new RuntimeException(Error.getMessage());
	}

	/* need to count the unprotected fields */
	int nums = 0;

	/* need to go through field list and find unprotected fields */
	ECLField fieldloop = fieldList.GetFirstField(0);
	// The loop stops at the reported field count or at the first null from GetNextField, whichever
	// comes first.
	for(int i=0; i<fieldList.GetFieldCount() && fieldloop != null;
	    ++i, fieldloop = fieldList.GetNextField(fieldloop, 0))
	{
	  // Only unprotected fields are counted: 5 fields with 2 protected give 3, which matches a
	  // descriptor number of 3.
	  if (!fieldloop.IsProtected())
	    ++nums;
	}
	evalPassed = (((ECLSDInputFields)syndesc).GetNum() == nums);

	// only record if a macro is running.
	if(id != -1){
	  if(evalPassed){
	      // Level 1 messages carry a message key and an argument array, here empty.
	      ECLSession.macroTracer.macroTracerMessage(1,id, 
              (new Date()).toString(), 
		    " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATE_SCREENS_MATCHED",
		    new Object[]{});
          }else{
		    ECLSession.macroTracer.macroTracerMessage(1,id, 
              (new Date()).toString(), 
		    " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATE_SCREENS_NOT_MATCHED",
		    new Object[]{});
	  }
	}
	
	if (trace)
	  logRASObj.traceMessage("evaluate: ",
				 "Input Field Count " + 
				 (evalPassed ? "Matched" : "Not Matched"));
      }
      else if (syndesc instanceof ECLSDString && (
						  (syndesc.GetHostid().equals("") && 
		    ps.GetParent().GetHostid().equals(synonym)) ||
						  (syndesc.GetHostid().equals(ps.GetParent().GetHostid())) ||
						(synonym.trim().equals("") && syndesc.GetHostid().trim().equals(""))))
      {
	int screensize = ps.GetSize() + 1;
	
	// Matching hostIDs
	ECLSDString sds = (ECLSDString)syndesc;
      
	// Type 1 compares the string at one exact start position; any other type searches the
	// rectangle from the start to the end row and column, optionally wrapping.
	if (sds.GetStringType() == 1)
	{
    	  evalPassed = ECLScreenReco.compareTextAt(ps, sds.GetString(), 
    						   sds.GetSRow(),
    						   sds.GetSCol(), rows, cols, sds.IsCaseSense());

	  // only record if a macro is running.
	  if(id != -1){
              ECLSession.macroTracer.macroTracerMessage(1,id, 
              (new Date()).toString(), 
		    " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_SCREENS",
		    new Object[]{sds.GetString()});
                    // Level 2 takes free text instead of a key and arguments.
                    ECLSession.macroTracer.macroTracerMessage(2,id, 
                    (new Date()).toString(), " ScreenEvaluator.evaluate"," String: " 
                    + sds.GetString() + " at location: " + sds.GetSRow() + "," 
                    + sds.GetSCol()+ (evalPassed?" Matched":" Not Matched"));	
      	          // Only a match gets a keyed result message here; a failed exact-position string
      	          // produces no keyed not-matched message.
      	          if(evalPassed){
                                     ECLSession.macroTracer.macroTracerMessage(1,id, 
                    (new Date()).toString(), " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_STRING_MATCHED",
				    new Object[]{sds.GetString(),
						 new Integer(sds.GetSRow()),
						 new Integer(sds.GetSCol())});
                                     }
        }	  
          if (trace)
	    logRASObj.traceMessage("evaluate: ",
				   "String " + sds.GetString() +
				   " at position " +
				   String.valueOf(sds.GetSRow()) +
				   ", " +
				   String.valueOf(sds.GetSCol()) +
				   (evalPassed ? " Matched" : " Not Matched"));
	}
	else
	{
	  // Searches the rectangle bounded by the start and end positions, honouring case sensitivity
	  // and wrap.
	  evalPassed = ECLScreenReco.compareTextInRect(ps, sds.GetString(),
						       sds.GetSRow(), sds.GetSCol(), sds.GetERow(),
						       sds.GetECol(), rows, cols, sds.IsCaseSense(),
						       sds.IsWrap());
	if (trace)
	  logRASObj.traceMessage("evaluate: ",
				 "String " + sds.GetString() +
				 " in Rect " +
				 String.valueOf(sds.GetSRow()) +
				 ", " +
				 String.valueOf(sds.GetSCol()) +
				 ", " +
				 String.valueOf(sds.GetERow()) +
				 ", " +
				 String.valueOf(sds.GetECol()) +
				 (evalPassed ? " Matched" : " Not Matched"));
	}
      }
      else if (syndesc instanceof ECLSDBlock && (
						 (syndesc.GetHostid().equals("") && 
		    ps.GetParent().GetHostid().equals(synonym)) ||
						 (syndesc.GetHostid().equals(ps.GetParent().GetHostid())) ||
		    (synonym.trim().equals("") && syndesc.GetHostid().trim().equals(""))))
      {
	int dim = 0;
	int screensize = ps.GetSize() + 1;
	
	ECLSDBlock sdb = (ECLSDBlock)syndesc;
	
	// Type 1 compares line i at row SRow+i, all lines in the same column. With lines "A" and "B"
	// at 5,10, "A" is checked at 5,10 and "B" at 6,10. The loop condition tests evalPassed, so the
	// first failure ends it.
	if (sdb.GetBlockType() == 1)
	{
	  for (int i=0; evalPassed && i < sdb.GetStrings().length; ++i)
	  {
	    if(id != -1){
	      ECLSession.macroTracer.macroTracerMessage(1,id, 
              (new Date()).toString(), 
		    " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_SCREENS",
		    new Object[]{sdb.GetStrings()[i]});
		}
	    evalPassed = ECLScreenReco.compareTextAt(ps,
						     sdb.GetStrings()[i],
						     sdb.GetSRow()+i,
						     sdb.GetSCol(), rows, cols, sdb.IsCaseSense());
	     if(id != -1){
		// These messages report the block's starting row and column, not the row of line i.
		if(evalPassed){
		      ECLSession.macroTracer.macroTracerMessage(1,id, 
              (new Date()).toString(), 
		    " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_STRING_MATCHED",
		    new Object[]{sdb.GetStrings()[i],
				 new Integer(sdb.GetSRow()),
				 new Integer(sdb.GetSCol())});
		}else{
		    ECLSession.macroTracer.macroTracerMessage(1,id, 
              (new Date()).toString(), 
		    " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_STRING_NOT_MATCHED",
		    new Object[]{ sdb.GetStrings()[i],
				 new Integer(sdb.GetSRow()),
				 new Integer(sdb.GetSCol())});
		}
	     }
	    
	  }
	  
	  if (trace)
	    logRASObj.traceMessage("evaluate: ",
				   "BlockString " +
				   sdb.Format(0, true) +
				   " at position " +
				   String.valueOf(sdb.GetSRow()) +
				   ", " +
				   String.valueOf(sdb.GetSCol()) +
				   (evalPassed ? " Matched" : " Not Matched"));
	}
	else
	{
	  // Any other block type looks for the whole block anywhere inside the rectangle.
	  evalPassed = ECLScreenReco.compareBlockInRect(ps, sdb.GetStrings(),
								sdb.GetSRow(), sdb.GetSCol(), sdb.GetERow(),
								sdb.GetECol(), rows, cols, sdb.IsCaseSense());
	if (trace)
	  logRASObj.traceMessage("evaluate: ",
				 "BlockString " +
				 sdb.GetStrings() +
				 " in Rect " +
				 String.valueOf(sdb.GetSRow()) +
				 ", " +
				 String.valueOf(sdb.GetSCol()) +
				 ", " +
				 String.valueOf(sdb.GetERow()) +
				 ", " +
				 String.valueOf(sdb.GetECol()) +
				 (evalPassed ? " Matched" : " Not Matched"));
	}
	
      }
      else if (syndesc instanceof ECLSDAttrib && (
						  (syndesc.GetHostid().equals("") && 
		    ps.GetParent().GetHostid().equals(synonym)) ||
						  (syndesc.GetHostid().equals(ps.GetParent().GetHostid())) ||
						 (synonym.trim().equals("") && syndesc.GetHostid().trim().equals(""))))
      {
	ECLSDAttrib sda = (ECLSDAttrib)syndesc;

	// A position outside the screen fails at once, without reading the screen.
	if (ECLScreenReco.outOfBounds(rows, cols, sda.GetRow(), sda.GetCol()))
	{
	  if(id != -1){
	    ECLSession.macroTracer.macroTracerMessage(1,id, 
              (new Date()).toString(), 
		    " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_STRING_OUT_OF_BOUND",
		    new Object[]{new Integer(sda.GetAttrib()),
				 String.valueOf(sda.GetRow()),
				 String.valueOf(sda.GetCol())});	      
	    }
	  if (trace)
	    logRASObj.traceMessage("evaluate: ",
				   "Match Attribute: " +
				   String.valueOf(sda.GetAttrib()) +
				   " at " +
				   String.valueOf(sda.GetRow())
				   + ", " +
				   String.valueOf(sda.GetCol())
				   + " Out of bounds");
	  evalPassed = false;
	}
	else
	{
	  // One-character buffer: GetScreen copies the single character at that row and column from
	  // the descriptor's plane.
	  char[] attrib = new char[1];
    	  try
	  {
	    ps.GetScreen(attrib, 1, sda.GetRow(), sda.GetCol(), 1, sda.GetPlane());
	  }
	  catch(ECLErr Error)
	  {
	    if (trace)
	      logRASObj.logException("ECLScreenReco", Error);

            throw new RuntimeException(Error.getMessage());
	  }

	  // The character read is compared numerically with the expected attribute value.
	  evalPassed = (attrib[0] == sda.GetAttrib());
	  if (trace)
	    logRASObj.traceMessage("evaluate: ",
				   "Match Attribute: " +
				   String.valueOf(sda.GetAttrib()) +
				   " at " +
				   String.valueOf(sda.GetRow())
				   + ", " +
				   String.valueOf(sda.GetCol())
				   + (evalPassed ? " Matched" : " Not Matched"));
	}
      }
    }
    
    // Entries that don't have a ps.
    if (syndesc instanceof ECLSDOIA && 
	((syndesc.GetHostid().equals("") && 
	  ps.GetParent().GetHostid().equals(synonym)) ||
	 (syndesc.GetHostid().equals(ps.GetParent().GetHostid())) ||
	 (synonym.trim().equals("") && syndesc.GetHostid().trim().equals(""))))
    {
      // Matching hostIDs
      ECLSDOIA sdoia = (ECLSDOIA)syndesc;
      // OIA type 0 always passes; any other type passes only while InputInhibited returns 0.
      evalPassed = true;
      if (sdoia.GetOIAType() != 0)
        evalPassed = (ps.GetParent().GetOIA().InputInhibited() == 0);
      if (trace)
	logRASObj.traceMessage("evaluate: ",
			       "OIA " + 
			       (evalPassed ? " Matched" : "  Not Matched"));
    }
    else if (syndesc instanceof ECLSDCustom)
    {
      ECLSDCustom sdc = (ECLSDCustom)syndesc;
      ECLCustomRecoListener recolis = sdc.GetListener();
      
      evalPassed = true;
      // With no listener the custom descriptor counts as a match; otherwise the listener's DoReco
      // decides, given the descriptor ID, presentation space and screen description.
      if (recolis != null)
        evalPassed = recolis.DoReco(new ECLCustomRecoEvent(sdc.GetID(), ps, sd));
      
      if (trace)
	logRASObj.traceMessage("evaluate: ",
			       "Custom, " + recolis + ", " + sdc.GetID()
			       + (evalPassed ? " Matched" : " Not Matched"));
    }
    else if (syndesc instanceof ECLSDVarUpdate)
    {
      ECLSDVarUpdate sdvu = (ECLSDVarUpdate)syndesc;
      evalPassed = true;
      // A variable update always passes; it only runs Update against the presentation space as a
      // side effect.
      sdvu.Update(ps);
    }
    else if (syndesc instanceof ECLSDCondition)
    {
      ECLSDCondition sdc = (ECLSDCondition)syndesc;
      // The condition evaluates itself without access to the presentation space.
      evalPassed = sdc.Evaluate();
      
      if (trace)
	logRASObj.traceMessage("evaluate: ",
			       "Condition " +
			       (evalPassed ? " Matched" : " Not Matched"));
    }

    
    if (trace)
      logRASObj.traceExit("ECLScreenReco", "evaluate", 
			  (evalPassed ? " Matched Successfully" : " Match not successful"));

    // The result of the last matching branch, or true if no branch applied.
    return evalPassed;
  }
}
