/*
 * Decides whether one recognition descriptor of a screen description matches an XML-backed host
 * screen, as an Evaluator callback. evaluate takes the screen and the screen description from
 * params, resolves the descriptor by its one-based ID, then chooses the check by the descriptor's
 * runtime type: field count, unprotected-field count, a string at a position or in a rectangle, a
 * block of strings, or a condition. The id set by setID gates macro-tracer messages, and the trace
 * flag with the log object gates RAS trace output; neither changes the result.
 */
package com.ibm.etools.terminal.hod;

import com.ibm.eNetwork.ECL.Descriptor;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Evaluator;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class xmlScreenEvaluator2 implements Evaluator {

	/**
	 * When true, evaluate writes entry, per-check and exit messages to logRASObj, which must then
	 * be non-null.
	 */
	private boolean trace;
	private ECLLogInterface logRASObj;
	/**
	 * Tracer id; when it is -1, evaluate sends no macro-tracer messages.
	 */
	private int id;

	xmlScreenEvaluator2(boolean traceOn, ECLLogInterface log) {
		this.trace = traceOn;
		this.logRASObj = log;
	}


	//TRACER
	public void setID(int ECLid){
		this.id=ECLid;
	}

	/**
	 * Expects params[0] to be the xmlScreen and params[1] the ECLScreenDesc; other types fail with
	 * a ClassCastException. Returns true when the selected check passes, and also returns true for
	 * a descriptor type that none of the branches handles.
	 */
	public boolean evaluate(Descriptor descriptor, Object[] params) {
		boolean ret = false;

		xmlScreen screen = (xmlScreen) params[0];
		ECLScreenDesc screenDesc = (ECLScreenDesc) params[1];

    	if (trace) {
	    	logRASObj.traceEntry("ECLScreenReco","evaluate", screen, screenDesc);
    	}

		ECLScreenDescriptor desctor;
		Vector descrtors = screenDesc.GetDescriptors();

		// Descriptor IDs are one-based, so an ID equal to the vector size is still accepted; only
		// larger ones are rejected here.
		if (descriptor.getID() > descrtors.size()) {
		    throw new RuntimeException("ScreenEvaluator.evaluate: id overflow (" + descriptor.getID() + ">" + descrtors.size());
		}

		// An ID of 3, for example, selects element index 2.
		desctor = (ECLScreenDescriptor) descrtors.elementAt(descriptor.getID() - 1);

		// Starts as true so that a descriptor type not handled below counts as a match.
		ret = true;
		// Holds the screen's monitor while its dimensions, fields and text are read; the condition
		// check further down runs after the monitor is released.
		synchronized(screen) {

			ScreenDimension dim = screen.getDimensions();
			int numRows = dim.getRows();
			int numCols = dim.getColumns();
			int blkStrIndex = 0;


			if (desctor instanceof ECLSDFields) {
				ECLSDFields sdf = (ECLSDFields) desctor;
				Hashtable fl = screen.getFields();
				// Compares the expected count with every field on the screen, protected or not.
				ret = (sdf.GetNum() == fl.size());
				if (trace) {
					logRASObj.traceMessage("evaluate: ","Field Count " + (ret ? " Matched" : " Not Matched"));
				}
			}


			else if (desctor instanceof ECLSDInputFields) {
				ECLSDInputFields sdif;
				screenDesc.GetSDInputFieldsVec();
				Hashtable fl = screen.getFields();

				int numIF = 0;

				// Counts a field as input only when its Protected attribute is exactly the string
				// "false". With 10 fields of which 3 have that value, numIF is 3 and only a
				// descriptor number of 3 matches.
				Enumeration enumer = fl.elements();
				while (enumer.hasMoreElements()) {
					xmlField field = (xmlField) enumer.nextElement();
					if (field.get("Protected").equals("false")) {
						numIF++;
					}
				}
				sdif = (ECLSDInputFields) desctor;
				ret = (sdif.GetNum() == numIF);


				//TRACER
				if (this.id!=-1){
					if (ret){
						ECLSession.macroTracer.macroTracerMessage(1, this.id, (new Date()).toString()," ScreenEvaluator.evaluate", "HOD_MACRO_TRACER_EVALUATE_SCREENS_MATCHED",new Object[0]);
					}else{
						ECLSession.macroTracer.macroTracerMessage(1, this.id, (new Date()).toString()," ScreenEvaluator.evaluate", "HOD_MACRO_TRACER_EVALUATE_SCREENS_NOT_MATCHED",new Object[0]);
					}
				}
				//END TRACER

				if (trace) {
					logRASObj.traceMessage("evaluate: ","Input Field Count " + (ret ? "Matched" : "Not Matched"));
				}


			} else if (desctor instanceof ECLSDString) {
				ECLSDString element = (ECLSDString) desctor;

				// String type 1 means the text must start exactly at the start row and column; any
				// other type searches the rectangle from the start position to the end position,
				// optionally wrapping.
				if (element.GetStringType() == 1) {
					ret = NEOECLScreenReco.compareTextAt(screen, element.GetString(), element.GetSRow(),
							element.GetSCol(), numRows, numCols, element.IsCaseSense());

                                        //TRACER
                                        if (this.id!=-1){
						ECLSession.macroTracer.macroTracerMessage(1, this.id, (new Date()).toString()," ScreenEvaluator.evaluate", "HOD_MACRO_TRACER_EVALUATING_SCREENS",new Object[]{element.GetString()});
						ECLSession.macroTracer.macroTracerMessage(2, this.id, (new Date()).toString()," ScreenEvaluator.evaluate", " String: "+element.GetString()+" at location: "+element.GetSRow()+","+element.GetSCol() + (ret ? " Matched" : " Not Matched"));

						if (ret){
							ECLSession.macroTracer.macroTracerMessage(1, this.id, (new Date()).toString()," ScreenEvaluator.evaluate", "HOD_MACRO_TRACER_EVALUATING_STRING_MATCHED",new Object[]{element.GetString(),new Integer(element.GetSRow()),new Integer(element.GetSCol())});
						}
					}
					//END TRACER

				    if (trace) {
				    	logRASObj.traceMessage("evaluate: ","String " + element.GetString() + " at position " +
				    			element.GetSRow() + ", " + element.GetSCol() + (ret ? " Matched" : " Not Matched"));
				    }
				} else {
					ret = NEOECLScreenReco.compareTextInRect(screen, element.GetString(),
							element.GetSRow(), element.GetSCol(), element.GetERow(), element.GetECol(),
							numRows, numCols, element.IsCaseSense(), element.IsWrap());
				    if (trace) {
				    	logRASObj.traceMessage("evaluate: ","String " + element.GetString() + " in Rect " +
				    			element.GetSRow() + ", " + element.GetSCol() + ", " + 
				    			element.GetERow() + ", " + element.GetECol() + (ret ? " Matched" : " Not Matched"));
				    }
				}
			} else if (desctor instanceof ECLSDBlock) {
				ECLSDBlock element = (ECLSDBlock) desctor;
				// Block type 1 compares the strings one per row at a fixed column: with start row
				// 5 and three strings, rows 5, 6 and 7 are checked at the start column.
				if (element.GetBlockType() == 1) {
					// The ret test in the loop condition stops at the first string that does not
					// match, leaving ret false.
					for (blkStrIndex = 0; (ret && blkStrIndex < element.GetStrings().length ); blkStrIndex++) {
					
						if (this.id!=-1){
							ECLSession.macroTracer.macroTracerMessage(1, this.id, (new Date()).toString()," ScreenEvaluator.evaluate", "HOD_MACRO_TRACER_EVALUATING_SCREENS",new Object[]{element.GetStrings()[blkStrIndex]});
						}
					
						ret = NEOECLScreenReco.compareTextAt(screen, element.GetStrings()[blkStrIndex],
								element.GetSRow() + blkStrIndex, element.GetSCol(), numRows, numCols, 
								element.IsCaseSense());
					
						if (this.id!=-1){
							if (ret == true){
								ECLSession.macroTracer.macroTracerMessage(1, this.id, (new Date()).toString()," ScreenEvaluator.evaluate", "HOD_MACRO_TRACER_EVALUATING_STRING_MATCHED",new Object[]{element.GetStrings()[blkStrIndex],new Integer(element.GetSRow()),new Integer(element.GetSCol())});
							}else{
								ECLSession.macroTracer.macroTracerMessage(1, this.id, (new Date()).toString()," ScreenEvaluator.evaluate", "HOD_MACRO_TRACER_EVALUATING_STRING_NOT_MATCHED",new Object[]{element.GetStrings()[blkStrIndex],new Integer(element.GetSRow()),new Integer(element.GetSCol())});
							}
						}
					}

					if (trace) {
						logRASObj.traceMessage("evaluate: ","BlockString " + element.Format(0,true) + " at position " +
								element.GetSRow() + ", " + element.GetSCol() + (ret ? " Matched" : " Not Matched"));
					}

				} else {
					// Other block types pass all the strings to a search within the rectangle.
					ret = NEOECLScreenReco.compareBlockInRect(screen, element.GetStrings(),
							element.GetSRow(), element.GetSCol(), element.GetERow(), element.GetECol(),
							numRows, numCols, element.IsCaseSense());
					if (trace) {
						logRASObj.traceMessage("evaluate: ","BlockString " + element.GetStrings() + " in Rect " +
								element.GetSRow() + ", " + element.GetSCol() + ", " + 
								element.GetERow() + ", " + element.GetECol() + (ret ? " Matched" : " Not Matched"));
					}
				}
			}
		}

		// A condition descriptor ignores the screen and takes its result only from its own
		// Evaluate call.
		if (desctor instanceof ECLSDCondition) {
			ECLSDCondition sdc = (ECLSDCondition) desctor;
			ret = sdc.Evaluate();
			if (trace) {
				logRASObj.traceMessage("evaluate: ","Condition " + (ret ? " Matched" : " Not Matched"));
			}
		}

    	if (trace) {
	    	logRASObj.traceExit("ECLScreenReco","evaluate", (ret ? " Matched Successfully" : " Match not successful"));
    	}

		return ret;
	}
}
