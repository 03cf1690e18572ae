/*
 * Runs a configured host macro against the session's terminal connection and turns the macro's
 * prompt and extract events into web interactions. execute builds the macro from the action's
 * "macro" property, then alternates between stepping it through HandleMacro and draining its
 * queued events. Extracts saved to global variables, and prompts filled from variables, fixed
 * strings or defaults, are settled on the server; the rest are grouped by the handler JSP named in
 * their definitions. When JSP work remains, one handler page is forwarded and the HandleMacro is
 * saved in the current state, so resumeExecute on a later request can read the posted prompt
 * values and continue. When a run ends without such a pause, the host screen is resynced, a
 * completion key string is sent and the handler is disposed.
 */
package com.ibm.hats.common.actions;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebResponse;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HandleMacro;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroOrganizer;
import com.ibm.hats.common.MacroPrompt;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.VectorHashtable;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.customlogic.HatsCustomListener;
import com.ibm.hats.common.wel.SSOMacro;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class corresponds to an action to play a Host On Demand macro.
 */
public class PlayAction extends HAction {

	private static final String Copyright = "(C) Copyright Acme Holdings 2003.";

	/**
	 * Passed to the trace and log calls as the source class name.
	 */
	private static final String CLASSNAME = "com.ibm.hats.common.actions.PlayAction";

	/**
	 * Type and properties of this action
	 */
	public final static String ACTION_TYPE = "play";

	/**
	 * Name of properties
	 */
	public static final String PROPERTY_MACRO = "macro";
	/**
	 * Names the template page that wraps a handler JSP; when unset, sendToJSP falls back to the
	 * application's template.
	 */
	public static final String PROPERTY_TEMPLATE = "template";

	//*******************************************************************************
	//																		   CONSTRUCTORS
	//*******************************************************************************
	public PlayAction () {
	}

	/**
	 * The properties go to HAction, which backs the getProperty and setProperty calls used by the
	 * accessors below.
	 */
	public PlayAction (Properties props) {
		super(props);
	}

	public String getType () {
		return ACTION_TYPE;
	}

	//*******************************************************************************
	//																	  PROPERTY ACCESSORS
	//*******************************************************************************

	/**
	 * Returns the name of the macro configured in this action.
	 * 
	 * @return The name of the macro.
	 */
	public String getMacroProperty () {
		return getProperty(PROPERTY_MACRO);
	}

    /**
     * Set the name of the macro associated with this action.
     * @param macro The name of the macro.
     */
    public void setMacroProperty(String macro) {
        setProperty (PROPERTY_MACRO, macro);
    }

	/**
	 * Returns the name of the template configured in this action.
	 * 
	 * @return The name of the template.
	 */
	public String getTemplateProperty () {
		return getProperty(PROPERTY_TEMPLATE);
	}
    /**
     * Set the name of the templates associated with this action.
     * @param template The name of the template.
     */
    public void setTemplateProperty(String template) {
        setProperty (PROPERTY_TEMPLATE, template);
    }
	//*******************************************************************************
	//																	OTHER PUBLIC METHODS
	//*******************************************************************************
    public boolean isScreenRequired () {
    	// Reports that this action needs a host screen before it runs.
    	return true;
    }

	/**
	 * Plays the macro for one request. Returns 4 when no macro name is set or no macro file is
	 * found. Returns 3 on host down, macro error, failed forward or any Throwable. Returns 2 when
	 * a handler JSP was forwarded and the run is paused for resumeExecute. Otherwise returns the
	 * final event-handling result.
	 */
	public int execute (Hashtable statusHashtable) {
		final String METHODNAME = "execute";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME, this);
		}
		String macro = getMacroProperty();
		// rc starts at 4, so a null or empty macro name returns 4 without touching the session.
		int rc = 4;
		ApplicationSpecificInfo asi = null;
		try {
			// not able to do anything without a macro configured
			if ((macro != null) && (!macro.equals(""))) {
				// need these for making new HMacro
				HttpServletRequest request = httpRequest(statusHashtable.get("HttpServletRequest"));
				HttpServletResponse response = httpResponse(statusHashtable.get("HttpServletResponse"));
				asi = (ApplicationSpecificInfo) statusHashtable
					.get("ApplicationSpecificInfo");

				Application app = (Application) statusHashtable
					.get("Application");

				// The Session supplies the ECL session used for the WEL correlators and for the
				// final presentation-space resync.
				Session s = (Session) asi.getConnectionHashtable().get("Session");

				ServletContext context = request.getSession(true)
					.getServletContext();
				// check if we're still connected to host
				if (!asi.isCommReady()) {
					Ras.logMessage(4L, CLASSNAME, METHODNAME, 1,
						"MSG_ERROR_HOST_DOWN");
					asi.addMessage(asi
						.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
					// The finally block below still runs on this early return.
					return 3; // error
				}
				// store the HTTP correlator for use in establishing WEL sessions
				HodConnSpec connSpec = (HodConnSpec) asi
				.getConnectionHashtable().get("ConnSpec");
				// The correlators are tied to the ECL session for this run; the finally block
				// removes them on every exit once asi is known, including early returns and
				// exceptions.
				if (connSpec != null && connSpec.isWelEnabled()) {
					SSOMacro.storeCorrelators(s.getECLSession(), request, connSpec);
				}

				String appname = asi.getAppName();
				HMacro hatsmacro = null;
				MacroOrganizer mo = new MacroOrganizer(app, appname);

				try {
					hatsmacro = mo.createHMacro(macro);
					if (hatsmacro == null) {
						// no macro file exists
						String extension = ".hma";
						String macroFilename = macro;
						if (!macro.endsWith(extension)) {
							macroFilename = macro.concat(extension);
						}

						// Example: macro "logon" in application "myapp" is reported as
						// myapp\macros\logon.hma; a name already ending in .hma is not suffixed
						// twice.
						macroFilename =
							appname + "\\" + "macros" + "\\" + macroFilename;

						Ras.logMessage(4L, CLASSNAME, METHODNAME, 2,
							"MSG_FILE_NOT_FOUND", macroFilename);
						asi.addMessage(asi
							.getLocalizedMessage(
								"MSG_FILE_NOT_FOUND",
								macroFilename));
						return 4;
					}
				} catch (Exception err) {
				}

				if (Ras.anyTracing){
					Ras.trace(524288L, CLASSNAME, METHODNAME, hatsmacro.getMacro());
				}
				if (RuntimeFunctions.isDebug()) {
					// In debug mode, shows an informational message naming the application and
					// macro, passing the context's showStudioRuntimeMessages init parameter.
					RuntimeFunctions.showMessage("INFO_PLAYING_MACRO", new String[] {
						asi.getAppName(),
						macro },
					context.getInitParameter("showStudioRuntimeMessages"));
				}
				// The runtime Macro built from hatsmacro and a listener tied to asi are handed to
				// HandleMacro, which steps the macro and queues its prompt and extract events.
				Macro hodmacro = mo.makeMacro(hatsmacro);
				HatsCustomListener hcrl = new HatsCustomListener(asi);
				HandleMacro hm = new HandleMacro(s, hatsmacro, hodmacro, appname, macro, mo, hcrl);
				// rc is set to 1 to enter the loop. State 4 from a step is a macro error, and
				// states 6, 2 and 3 mean events may be queued. Trace: when runFromPlayAction
				// returns 3, handleNewEventQueue still drains the queue once before the loop test
				// sees val == 3, so the last extracts still reach variables or a JSP.
				rc = 1;
				int val = hm.getCurrentState();
				while ((rc == 1) && (val != 3)) {
					val = hm.runFromPlayAction();
					if (val == 4) {
						rc = 3;
						String errors = hm.getErrorString();
						if (Ras.anyTracing) {
							Ras.trace(262144L, CLASSNAME, METHODNAME,
								"errors running macro: " + errors);
						}
						break;
					}
					if ((val == 6) || (val == 2) || (val == 3)) {
						rc = handleNewEventQueue
							(hatsmacro, hm, asi, request, response, statusHashtable);
					}
				}

				// rc 2 means a handler JSP was forwarded and more browser input is needed, so the
				// HandleMacro stays alive in the current state; any other result ends the run
				// here.
				if (rc == 2) {
					// we have outstanding prompts or extracts so we must save the
					// state away to start running later.
					asi.getCurrentState().setMacroState(hm);
				} else {
					// Rebuilds the host screen from the session's presentation space so it matches
					// where the macro left the host, then sends the completion marker before the
					// handler is freed.
					asi.getHostScreen().resetToECLPS(s.getECLSession().GetPS());
					asi.getHostScreen().SendKeys("(!MACRO_COMPLETION!)");
					hm.dispose();
				}
			}
		} catch (Throwable t) {
			// Any Throwable from the steps above becomes rc 3, and the stack trace is added to the
			// user messages when asi was obtained.
			Ras.logExceptionMessage(CLASSNAME, "execute", 3, t);
			if (asi != null) {
				asi.addMessage(asi.getLocalizedMessage(
						"MSG_EXCEPTION", Util.getStackTrace(t)));
			}
			rc = 3;
		} finally {
			// remove correlators from thread in case WEL was used
			if (statusHashtable != null && asi != null) {
				HodConnSpec connSpec = (HodConnSpec) asi
				.getConnectionHashtable().get("ConnSpec");
				if (connSpec != null && connSpec.isWelEnabled()) {
					Session s = (Session) asi.getConnectionHashtable().get("Session");
					SSOMacro.removeCorrelators(s.getECLSession());
				}
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, METHODNAME,
				HAction.getStatusAsString(rc));
		}
		return rc;
	}

	/**
	 * Continues a macro paused by execute or by an earlier resume. It needs the HandleMacro saved
	 * with setMacroState and reads posted prompt values from the current request. Returns 4 when
	 * no macro name is set; other codes follow execute.
	 */
	public int resumeExecute (Hashtable statusHashtable) {
		final String METHODNAME = "resumeExecute";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME, this);
		}
		String macro = getMacroProperty();
		int rc = 4;
		ApplicationSpecificInfo asi = null;
		if (macro != null && !macro.equals("")) {
			try {
				// need these for making new HMacro
				HttpServletRequest request = httpRequest(statusHashtable.get("HttpServletRequest"));
				HttpServletResponse response = httpResponse(statusHashtable.get("HttpServletResponse"));
				asi = (ApplicationSpecificInfo) statusHashtable
					.get("ApplicationSpecificInfo");
				Application app = (Application) statusHashtable
					.get("Application");

				Session s = (Session) asi.getConnectionHashtable().get("Session");

				// check if we're still connected to host
				if (!asi.isCommReady()) {
					Ras.logMessage(4L, CLASSNAME, "execute", 4,
						"MSG_ERROR_HOST_DOWN");
					asi.addMessage(asi
						.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
					return 3; // error
				}

				// get the macrohandler away for this macro
				HandleMacro hm = asi.getCurrentState().getMacroState();
				String appname = asi.getAppName();
				HMacro hatsmacro = null;
				try {
					// The macro definition is reloaded by name so that prompt and extract
					// definitions can be looked up during event handling.
					hatsmacro = app.getResourceLoader()
						.getMacro(appname, macro);
				} 
				catch (Exception err) {
				}

				// Posted values are applied and pending JSP groups handled first. Only rc 1 lets
				// the loop step the macro again; if another JSP was forwarded, rc stays 2 and the
				// handler is saved again.
				rc = handleResumeEventQueue
					(hatsmacro, hm, asi, request, response, statusHashtable);

				int val = hm.getCurrentState();
				while ((rc == 1) && (val != 3)) {
					val = hm.runFromPlayAction();
					if (val == 4) {
						rc = 3;
						String errors = hm.getErrorString();
						if (Ras.anyTracing) {
							Ras.trace(262144L, CLASSNAME, METHODNAME,
								"errors running macro: " + errors);
						}
						break;
					}
					if ((val == 6) || (val == 2) || (val == 3)) {
						rc = handleNewEventQueue
							(hatsmacro, hm, asi, request, response, statusHashtable);
					}
				}

				if (rc == 2) {
					// we have outstanding prompts or extracts so we must save the
					// state away to start running later.
					asi.getCurrentState().setMacroState(hm);
				} else {
					asi.getHostScreen().resetToECLPS(s.getECLSession().GetPS());
					asi.getHostScreen().SendKeys("(!MACRO_COMPLETION!)");
					hm.dispose();
				}
			} catch (Throwable t) {
				Ras.logExceptionMessage(CLASSNAME, "execute", 4, t);
				if (asi != null) {
					asi.addMessage(asi.getLocalizedMessage(
							"MSG_EXCEPTION", Util.getStackTrace(t)));
				}
				rc = 3;
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, METHODNAME,
				HAction.getStatusAsString(rc));
		}
		return rc;
	}
	/**
	 * Drains the events queued since the last step. Returns 1 when no JSP work remains and the
	 * prompts were handed back, 2 when a handler JSP was forwarded and the rest stored in hm, and
	 * 3 when that forward failed.
	 */
	private int handleNewEventQueue (HMacro hatsmacro, HandleMacro hm, ApplicationSpecificInfo asi, HttpServletRequest request, HttpServletResponse response, Hashtable statusHashtable) {
		final String METHODNAME = "handleNewEventQueue";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME, this);
		}	  
		// All queued extract events are collected before the prompts, so handleNonJSPExtracts sees
		// the whole batch.
		Vector extractv = new Vector();
		while (hm.areMoreExtracts()) {
			MacroExtractEvent mee = hm.getCurrentExtracts();
			extractv.addElement(mee);
		}
		if (Ras.anyTracing) {
			Ras.trace(1048576L, CLASSNAME, METHODNAME,
				"extracts to handle: " + extractv.size());
		}
		// handle those extracts that are NOT jsp
		handleNonJSPExtracts(hatsmacro, extractv, asi);        

		Vector promptv = new Vector();
		Vector promptsv = new Vector();
		// Each non-empty MacroPrompts group goes to promptsv, and each of its entries is wrapped
		// as a MacroPrompt holding its index and parent. Example: groups of 2 and 3 prompts give
		// promptsv size 2 and promptv size 5.
		while (hm.areMorePrompts()) {
			MacroPrompts prompts = hm.getCurrentPrompts();
			if (!prompts.isEmpty()) {
				promptsv.addElement(prompts);
				int iPromptCount = prompts.size();
				for (int i = 0; i < iPromptCount; i++) {
					MacroPrompt mp = new MacroPrompt(i, prompts);
					promptv.addElement(mp);
				}
			}
		}  
		if (Ras.anyTracing) {
			Ras.trace(1048576L, CLASSNAME, METHODNAME,
				"prompts to handle: " + promptv.size());
		}
		int rc = 2;
		// handle those prompts that are NOT jsp
		handleNonJSPPrompts(hatsmacro, promptv, promptsv, asi);

		Hashtable jsplist = new Hashtable();
		// the possible jsp handled prompts and extracts are now dispersed to
		// individual hashtables for jsp files
		organizeForJSP(hatsmacro, jsplist, promptv, extractv);

		if (jsplist.isEmpty()) {
			// nothing jsp related to handle so set the prompts to the
			// handlemacro and run
			while (!promptsv.isEmpty()) {
				MacroPrompts mps = (MacroPrompts) promptsv.elementAt(0);
				promptsv.removeElementAt(0);
				hm.setPrompts(mps);
			}
			rc = 1;
		} else {
			// something related to jsp so send the first off
			Enumeration keys = jsplist.keys();
		    String jspfile = (String)keys.nextElement(); 
			Hashtable fileht = (Hashtable)jsplist.remove(jspfile);
			// rc stays 2 when the forward succeeds.
			if (false == sendToJSP(jspfile,fileht,statusHashtable)) {
				rc = 3;
			}
			// store away the remainder
			hm.placeinstorage(promptsv,jsplist);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, METHODNAME, HAction.getStatusAsString(rc));
		}
		return rc;
	}

	/**
	 * Runs the same steps as handleNewEventQueue, but starts from the groups stored by
	 * placeinstorage and first copies the posted form values into them.
	 */
	private int handleResumeEventQueue (HMacro hatsmacro, HandleMacro hm, ApplicationSpecificInfo asi, HttpServletRequest request, HttpServletResponse response, Hashtable statusHashtable) {
		final String METHODNAME = "handleResumeEventQueue";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME, this);
		}
		// get the dispersed prompts and extracts
		Hashtable jsplist = hm.retrievestorageJsp();
		Vector promptsv = hm.retrievestoragePrompts();
		// A request parameter whose name matches a prompt name sets that prompt; prompts without a
		// matching parameter keep their current values.
		for (int q=0; q < promptsv.size(); q++) {
			MacroPrompts prompts = (MacroPrompts)promptsv.elementAt(q);
			for (int i=0; i < prompts.size(); i++) {
				String name = prompts.getPromptName(i);
				String value = request.getParameter(name);
				if (value != null) {
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, METHODNAME,
							" found and set value for prompt " + name);
					}	  
					prompts.setPromptValue(name, value);
				}
			}
		}

		int rc = 2;
		Vector extractv = new Vector();
		while (hm.areMoreExtracts()) {
			MacroExtractEvent mee = hm.getCurrentExtracts();
			extractv.addElement(mee);
		}
		if (Ras.anyTracing) {
			Ras.trace(1048576L, CLASSNAME, METHODNAME,
				"extracts to handle: " + extractv.size());
		}	  
		// handle those extracts that are NOT jsp
		handleNonJSPExtracts(hatsmacro, extractv, asi);

		Vector promptv = new Vector();
		while (hm.areMorePrompts()) {
			MacroPrompts prompts = hm.getCurrentPrompts();
			if (!prompts.isEmpty()) {
				// New groups are appended to the stored promptsv, so answered prompts and newly
				// queued ones are handed back to hm together.
				promptsv.addElement(prompts);
				int iPromptCount = prompts.size();
				for (int i = 0; i < iPromptCount; i++) {
					MacroPrompt mp = new MacroPrompt(i, prompts);
					promptv.addElement(mp);
				}

			}
		}
		if (Ras.anyTracing) {
			Ras.trace(1048576L, CLASSNAME, METHODNAME,
				"prompts to handle: " + promptv.size());
		}	  
		// handle those prompts that are NOT jsp
		handleNonJSPPrompts(hatsmacro, promptv, promptsv, asi);

		// the possible jsp handled prompts and extracts are now dispersed to
		// individual hashtables for jsp files
		organizeForJSP(hatsmacro, jsplist, promptv, extractv);

		if (jsplist.isEmpty()) {
			// nothing jsp related to handle so set the prompts to the
			// handlemacro and run
			while (!promptsv.isEmpty()) {
				MacroPrompts mps = (MacroPrompts) promptsv.elementAt(0);
				promptsv.removeElementAt(0);
				hm.setPrompts(mps);
			}
			rc = 1;
		} else {
			// something related to jsp so send the first off
			Enumeration keys = jsplist.keys();
			String jspfile = (String)keys.nextElement(); 
			Hashtable fileht = (Hashtable)jsplist.remove(jspfile);
			if (false == sendToJSP(jspfile,fileht,statusHashtable)) {
				rc = 3;
			}
			// store away the remainder
			hm.placeinstorage(promptsv,jsplist);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, METHODNAME,
				HAction.getStatusAsString(rc));
		}
		return rc;
	}

	/**
	 * Publishes one handler group as request attributes and forwards the browser; returns the
	 * forward's result, which the callers turn into rc 3 when false.
	 */
	boolean sendToJSP (String jspfile, Hashtable fileht, Hashtable statusHashtable) {
		final String METHODNAME = "sendToJSP";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME, this);
		}
		String template = getTemplateProperty();
		String forwardURL = null;
		boolean rc;
		
		HttpServletRequest request = httpRequest(statusHashtable.get("HttpServletRequest"));
		HttpServletResponse response = httpResponse(statusHashtable.get("HttpServletResponse"));
		ApplicationSpecificInfo asi = (ApplicationSpecificInfo) statusHashtable
				.get("ApplicationSpecificInfo");
		Application app = (Application) statusHashtable
			.get("Application");
		
		// Each entry is removed from fileht as it is moved to the request, so the attributes carry
		// the VectorHashtables built by organizeForJSP.
		if (fileht.containsKey("extract")) {
			request.setAttribute("MacroExtracts", fileht.remove("extract"));
		}
		if (fileht.containsKey("extractEx")) {
			request.setAttribute("MacroExtractsForTable", fileht.remove("extractEx"));
		}
		if (fileht.containsKey("prompt")) {
			request.setAttribute("MacroPrompts", fileht.remove("prompt"));
		}
	    request.setAttribute("SESSIONNUMBER", asi.getSessionNumber());

	    // The action's own template property takes priority, and the application's template is the
	    // fallback.
	    if ((template == null) || (template.equals(""))) {
			if (Ras.anyTracing) {
		    	Ras.trace(1048576L, CLASSNAME, METHODNAME,
		    			"no apply-given template: setting from application");
		    }
		    template = app.getTemplate();
	    }
	    
		// Example: template "main.jsp" and handler "ask.jsp" forward to /templates/main.jsp with
		// the Transformation attribute set to /macroHandlers/ask.jsp; with no template at all,
		// /macroHandlers/ask.jsp is the forward target itself.
		if ((template != null) && (!template.equals(""))) {
			if (Ras.anyTracing) {
		    	Ras.trace(1048576L, CLASSNAME, METHODNAME,
		    			"found given template, setAttrib from macrohandler");
		    }
			request.setAttribute("Transformation","/macroHandlers/" + jspfile);
			forwardURL = "/templates/" + template;
			// Records the template used for this response in asi.
			asi.setLastTemplate(template);
		} else {
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME, METHODNAME,
					"no given template, forwarding to macrohandler"); 
			}
			forwardURL = "/macroHandlers/" + jspfile;
		}

		// check for refresh by applet
		if (request.getParameter("CALLED_BY_APPLET") != null) {
			rc = AppProcessingEngine.forwardBrowserToRefresh(new WebResponse(response));
		} else {
			rc = AppProcessingEngine.forwardToJSP(new WebRequest(request), new WebResponse(response),asi, forwardURL);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, METHODNAME, rc);
		}
		return rc;
	}

	/**
	 * Groups leftover events by the handler file named in their definitions in hatsmacro. Each
	 * file maps to a Hashtable: "extract" maps extract names to events, "extractEx" maps the same
	 * names to their MacroExtractInfo, and "prompt" maps prompt names to MacroPrompt objects.
	 * Example: extracts A and B for x.jsp and prompt P for y.jsp give x.jsp with A and B under
	 * both extract keys, and y.jsp with P under prompt.
	 */
	private void organizeForJSP (HMacro hatsmacro, Hashtable jsporg, Vector promptv, Vector extractv) {
		final String METHODNAME = "organizeForJSP";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME, this);
		}
		if (jsporg == null) {
			jsporg = new Hashtable(promptv.size() + extractv.size());
		}
		if (Ras.anyTracing) {
			Ras.trace(1048576L, CLASSNAME, METHODNAME,
				" number of jsp extracts: " + extractv.size());
		}	  
		for (int i = 0; i < extractv.size(); i++) {
			MacroExtractEvent mee = (MacroExtractEvent) extractv.elementAt(i);
			MacroExtractInfo mei = hatsmacro.getExtractInfo(mee.getExtractName());
			String jspfile = mei.getHandler();
			Hashtable jsp;
			VectorHashtable extract;
			VectorHashtable extractEx;
			// A file already present, from earlier events or from stored groups, has its table
			// extended, and any missing key is created.
			if (jsporg.containsKey(jspfile)) {
				jsp = (Hashtable) jsporg.get(jspfile);
				if (jsp.containsKey("extract")) {
					extract = (VectorHashtable) jsp.get("extract");
					extract.put(mee.getExtractName(), mee);
				}
				else {
					extract = new VectorHashtable();
					extract.put(mee.getExtractName(), mee);
					jsp.put("extract", extract);
				}
				if (jsp.containsKey("extractEx")) {
					extractEx = (VectorHashtable) jsp.get("extractEx");
					extractEx.put(mee.getExtractName(), mei);
				}
				else {				  
					extractEx = new VectorHashtable();
					extractEx.put(mee.getExtractName(), mei);
					jsp.put("extractEx", extractEx);
				}
			} else {
				jsp = new Hashtable();
				extract = new VectorHashtable();
				extract.put(mee.getExtractName(), mee);
				jsp.put("extract", extract);
				extractEx = new VectorHashtable();
				extractEx.put(mee.getExtractName(), mei);
				jsp.put("extractEx", extractEx);
				jsporg.put(jspfile, jsp);
			}
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME, METHODNAME,
					" jsp file: " +  jspfile + "--> added extract " + i + ": " + mee.getExtractName());
			}
		}
		// Both input vectors are emptied, so the callers' vectors hold nothing once grouping is
		// done.
		extractv.removeAllElements();
		if (Ras.anyTracing) {
			Ras.trace(1048576L, CLASSNAME, METHODNAME,
				" number of jsp prompts: " + promptv.size());
		}	  
		for (int i = 0; i < promptv.size(); i++) {
			MacroPrompt mp = (MacroPrompt) promptv.elementAt(i);
			MacroPromptInfo mpi = hatsmacro.getPromptInfo(mp.getName());
			String jspfile = mpi.getHandler();
			Hashtable jsp;
			VectorHashtable prompt;
			if (jsporg.containsKey(jspfile)) {
				jsp = (Hashtable) jsporg.get(jspfile);
				if (jsp.containsKey("prompt")) {
					prompt = (VectorHashtable) jsp.get("prompt");
					prompt.put(mp.getName(), mp);
				}
				else {
					prompt = new VectorHashtable();
					prompt.put(mp.getName(), mp);
					jsp.put("prompt", prompt);
				}
			} else {
				jsp = new Hashtable();
				prompt = new VectorHashtable();
				prompt.put(mp.getName(), mp);
				jsp.put("prompt", prompt);
				jsporg.put(jspfile, jsp);
			}	  
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME, METHODNAME,
					" jsp file: " +  jspfile + "--> added prompt" + i + ": " + mp.getName());
			}	  
		}
		promptv.removeAllElements();
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Settles prompts whose definition says to insert from a global variable, a fixed string or a
	 * user list; prompts with none of these flags stay for a JSP. Each settled prompt is removed
	 * and i steps back so the element shifted into slot i is checked next. Example: promptv [P0,
	 * P1] with P0 from a string removes P0, i goes to -1 then 0, and P1 is examined at index 0.
	 */
	private void handleNonJSPPrompts(
		HMacro hatsmacro,
		Vector promptv,
		Vector promptsv,
		ApplicationSpecificInfo asi) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "handleNonJSPPrompts", this);
		}	  
		for (int i = 0; i < promptv.size(); i++) {
			MacroPrompt mp = (MacroPrompt) promptv.elementAt(i);
			MacroPromptInfo mpi = hatsmacro.getPromptInfo(mp.getName());
			if (mpi.getInsertFromVariable()) {
				handleMacroPromptfromGlobalVariable(mp, mpi, asi, 0);
				mp = (MacroPrompt) promptv.elementAt(i);
				promptv.removeElementAt(i);
				// The value is copied into the group in promptsv equal to the prompt's parent,
				// since those groups are what is handed back to the macro.
				for (int j = 0; j < promptsv.size(); j++) {
					MacroPrompts mps = (MacroPrompts) promptsv.elementAt(j);
					if (mps.equals(mp.getParent())) {
						mps.setPromptValue(mp.getName(), mp.getValue());
						break;
					}
				}
				i--;
			} else if (mpi.getInsertFromString()) {
				handleMacroPromptfromString(mp, mpi.getStringValue());
				mp = (MacroPrompt) promptv.elementAt(i);
				promptv.removeElementAt(i);
				for (int j = 0; j < promptsv.size(); j++) {
					MacroPrompts mps = (MacroPrompts) promptsv.elementAt(j);
					if (mps.equals(mp.getParent())) {
						mps.setPromptValue(mp.getName(), mp.getValue());
						break;
					}
				}		  
				i--;
			} else if (mpi.getInsertFromUserList()) {
				handleMacroPromptfromUserList(mp, mpi);
				mp = (MacroPrompt) promptv.elementAt(i);
				promptv.removeElementAt(i);
				for (int j = 0; j < promptsv.size(); j++) {
					MacroPrompts mps = (MacroPrompts) promptsv.elementAt(j);
					if (mps.equals(mp.getParent())) {
						mps.setPromptValue(mp.getName(), mp.getValue());
						break;
					}
				}		  
				i--;
			}
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "handleNonJSPPrompts");
		}
	}

	/**
	 * Writes extracts flagged to save as a variable into global variables. They are dropped from
	 * extractv unless also flagged for JSP handling, and extracts without the save flag are left
	 * for organizeForJSP. The same remove-and-step-back loop as in handleNonJSPPrompts keeps the
	 * index on the next element.
	 */
	private void handleNonJSPExtracts(
		HMacro hatsmacro,
		Vector extractv,
		ApplicationSpecificInfo asi) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "handleNonJSPExtracts", this);
		}
		for (int i = 0; i < extractv.size(); i++) {
			MacroExtractEvent mee = (MacroExtractEvent) extractv.elementAt(i);
			MacroExtractInfo mei = hatsmacro.getExtractInfo(mee.getExtractName());
			if (mei.getSaveAsVariable()) {
				handleMacroExtracttoGlobalVariable(mee, mei, asi);
				if (!mei.getHandleWithJSP()) {
					extractv.removeElementAt(i);
					i--;
				}
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "handleNonJSPExtracts");
		}
	}

	/**
	 * Stores one extract event's data in a global variable from the shared or local table chosen
	 * by mei.isShared(). A missing variable is created and registered, and the overwrite flag
	 * chooses set over add.
	 */
	private void handleMacroExtracttoGlobalVariable (MacroExtractEvent meEv, MacroExtractInfo mei, ApplicationSpecificInfo asi) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "handleMacroExtracttoGV", mei);
		}
		Hashtable globals = asi.getGlobalVariables(mei.isShared());
		HostScreen hs = asi.getHostScreen();
		String varName = mei.getVariableName();
		IGlobalVariable gv;
		if (!globals.containsKey(varName)) {
			gv = new GlobalVariable(varName);
			globals.put(varName, gv);
		}
		gv = (IGlobalVariable) globals.get(varName);
		if (gv == null) {
			gv = new GlobalVariable(varName);
		}

		// Non-indexed mode joins all strings of the extract into one value; example: data ["AB",
		// "CD"] stores "ABCD". Indexed mode stores the array itself, one element per string.
		if (!mei.getVariableIndexed()) {
			String[] data = meEv.getData();
			StringBuffer buff = new StringBuffer();
			// In bidirectional sessions, each string is swapped and reversed when runtime
			// right-to-left is on. Arabic sessions also expand lam-alef and pass the characters
			// through HandleFEData, all before the strings are joined.
			if (hs.isBIDISession()) {
				for (int i = 0; i < data.length; i++) {
					if (hs.getRuntimertl()) {
						data[i] = hs.HandleGVBIDISwap(data[i],hs.isSymmetricSwapping(),hs.isNumericSwapping());
						StringBuffer mybuffer = new StringBuffer(data[i]);
						mybuffer.reverse();
						data[i] = mybuffer.toString();
					}
					if (hs.isArabicSession()) {
						char [] bufferarray = data[i].toCharArray();
						bufferarray = hs.ExpandLamAlef(bufferarray,bufferarray.length,true);
						hs.HandleFEData(bufferarray);
						data[i] = new String(bufferarray);
					}
				}
			}
			for (int g = 0; g < data.length; g++) {
				buff.append(data[g]);
			}
			if (mei.getOverwriteVariable()) {
				gv.set(buff.toString());
			} else {
				gv.add(buff.toString());
			}
	    } else { // indexed
	      if (hs.isBIDISession()) {
	        String[] data = meEv.getData();
	        for (int i = 0; i < data.length; i++) {
	          if (hs.getRuntimertl()) {
	            data[i] = hs.HandleGVBIDISwap(data[i],hs.isSymmetricSwapping(),hs.isNumericSwapping());
	            StringBuffer mybuffer = new StringBuffer(data[i]);
	            mybuffer.reverse();
	            data[i] = mybuffer.toString();
	          }
	          if (hs.isArabicSession()) {
	            char [] bufferarray = data[i].toCharArray();
	            bufferarray = hs.ExpandLamAlef(bufferarray,bufferarray.length,true);
	            hs.HandleFEData(bufferarray);
	            data[i] = new String(bufferarray);
	          }
	        }
	        if (mei.getOverwriteVariable()) {
	          gv.set(data);
	        } else {
	          gv.add(data);
	        }
	      } else {
	        if (mei.getOverwriteVariable()) {
	          gv.set(meEv.getData());
	        } else {
	          gv.add(meEv.getData());
	        }
	      }
	    }
	    if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "handleMacroExtracttoGV");
		}

	}

	/**
	 * Fills a prompt from a global variable. A missing variable is created with the prompt's
	 * default as its value and registered. A negative index reads the whole variable through
	 * getString(). A non-negative index reads that element only if it exists, otherwise the
	 * default is kept; example: index 2 on a two-value variable leaves the default.
	 */
	private void handleMacroPromptfromGlobalVariable (MacroPrompt prompt, MacroPromptInfo mpi, ApplicationSpecificInfo asi, int i) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "handleMacroPromptFromGlobalVariable", this);
		}
		String varname = mpi.getVariableName();
		int gvindex = mpi.getVariableIndex();
		Hashtable globals = asi.getGlobalVariables(mpi.isShared());

		String defstr = prompt.getDefaultValue();
		IGlobalVariable gv;

		if (globals.containsKey(varname)) {
			gv = (IGlobalVariable) globals.get(varname);
		} else {
			gv = new GlobalVariable(varname);
			if (defstr != null) {
				gv.set(defstr);
			}
			globals.put(varname, gv);
		}
		String gvval = defstr;
		if (gvindex < 0) {
			// get all the values
			gvval = gv.getString();
		} else {
			if (gv.size() > gvindex) {
				gvval = gv.getString(gvindex);
			}
		}
		// An empty or null result falls back to the default, then to the empty string, so the
		// prompt never receives null.
		if ((gvval != null) && !(gvval.equals(""))) {
			prompt.setValue(gvval);
		} else if (defstr != null) {
			prompt.setValue(defstr);
		} else {
			prompt.setValue("");
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "handleMacroPromptfromGlobalVariable");
		}
	}
	/**
	 * Uses the configured string when it is non-empty, otherwise the prompt's default, otherwise
	 * the empty string.
	 */
	private void handleMacroPromptfromString (MacroPrompt prompt, String insertString) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "handleMacroPromptFromString", this);
		}
		if ((insertString != null) && !(insertString.equals(""))) {
			prompt.setValue(insertString);
		} else {
			if (prompt.getDefaultValue() != null) {
				prompt.setValue(prompt.getDefaultValue());
			} else {
				prompt.setValue("");
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "handleMacroPromptfromString");
		}
	}

	/**
	 * Sets the prompt to its default value, or to the empty string when it has none.
	 */
	private void handleMacroPromptfromUserList (MacroPrompt prompt, MacroPromptInfo promptInfo) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "handleMacroPromptFromUserList", this);
		}
		if (prompt.getDefaultValue() != null) {
			prompt.setValue(prompt.getDefaultValue());
		} else {
			prompt.setValue("");
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "handleMacroPromptfromUserList");
		}
	}
}
