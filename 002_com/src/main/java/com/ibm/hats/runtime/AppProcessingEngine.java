package com.ibm.hats.runtime;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends the browser on to target resources through the servlet engine's request dispatcher.
 * 
 */

public class AppProcessingEngine implements RuntimeConstants, HatsConstants {

	private static final String CLASSNAME = "com.ibm.hats.runtime.AppProcessingEngine";

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This method uses the servlet engine's request dispatcher to forward the browser to the target URL,
	 * or to include the target when running in a portal.
	 */
	public static void forwardBrowserToURL(HttpServletRequest request, HttpServletResponse response, String target)
			throws Exception {
		if (Ras.anyTracing)
			Ras.traceAPIEntry(CLASSNAME, "forwardBrowserToURL",
					"javax.servlet.RequestDispatcher", "forward", target);
		
		RequestDispatcher dispatcher = request.getRequestDispatcher(target);

		if (Ras.perfTracing)
		{
			Ras.tracePerf(CLASSNAME, "forwardBrowserToURL", "forward to template:entry");
		}
		
		try {
			// The "inPortal" attribute chooses include over forward, so the dispatcher output is
			// added to the response in a portal instead of replacing it.
			if (request.getAttribute("inPortal") != null) {
				dispatcher.include(request, response);
			} else {
				dispatcher.forward(request, response);
			}
		} catch (ServletException se) {

			// Log the exception to the ras
			Ras.logMessage(4L, CLASSNAME, "forwardBrowserToURL",
					16,
					"MSG_ERROR_JSP", target);
			
			// The root cause, when present, is printed in full, and its message joins the
			// exception's own message in the console text.
			Throwable rootCause = se.getRootCause();
			String tsr;
			if (rootCause != null) {
				rootCause.printStackTrace();
				tsr = rootCause.getMessage()
					+ rootCause.toString()
					+ se.getMessage()
					+ se.toString();
			} else {
				tsr = se.getMessage() + se.toString();
			}
			System.out.println(tsr);
			
			Ras.logExceptionMessage(CLASSNAME, "forwardBrowserToURL",
					17, se);
			
		} catch (IllegalStateException e) {

			Ras.logMessage(4L, CLASSNAME, "forwardBrowserToURL",
					16,
					"MSG_ERROR_JSP", target);

			Ras.logExceptionMessage(CLASSNAME, "forwardBrowserToURL",
					17, e);
		}

		// Exit tracing runs on success and after a caught ServletException or
		// IllegalStateException; any other exception skips it and propagates.
		if (Ras.anyTracing) {
			Ras.traceAPIExit(CLASSNAME, "forwardBrowserToURL",
					"javax.servlet.RequestDispatcher", "forward");
		}
	}

}
