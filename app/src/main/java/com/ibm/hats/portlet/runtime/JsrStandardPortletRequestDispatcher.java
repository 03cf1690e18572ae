/*
 * Adapts a PortletRequestDispatcher to the runtime's IRequestDispatcher, with forward and include
 * both ending in the portlet dispatcher's include. Calls unwrap the JSR request and response
 * wrappers and cast them to render types before dispatching.
 */
package com.ibm.hats.portlet.runtime;

import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IRequestDispatcher;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.util.Ras;

import java.io.IOException;

import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class JsrStandardPortletRequestDispatcher implements IRequestDispatcher {
	public static final String Copyright = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASSNAME = JsrStandardPortletRequestDispatcher.class.getName();

	private PortletRequestDispatcher requestDispatcher;

	public JsrStandardPortletRequestDispatcher(
			PortletRequestDispatcher aRequestDispatcher) {
		if (aRequestDispatcher == null)
			throw new IllegalArgumentException();
		requestDispatcher = aRequestDispatcher;
	}

	// A forward is carried out as an include.
	public void forward(IRequest request, IResponse response) throws Exception,
			IOException {
		include(request, response);
	}

	/**
	 * The request must be a JsrStandardPortletRequest wrapping a RenderRequest and the response a
	 * JsrStandardPortletResponse wrapping a RenderResponse, or the casts throw ClassCastException.
	 */
	public void include(IRequest request, IResponse response) throws Exception,
			IOException {
		// Entry and exit are traced only while tracing is on; no exit trace is written if the
		// include throws.
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "include");
		}
		RenderRequest rRequest = (RenderRequest) ((JsrStandardPortletRequest) request)
				.getPortletRequest();
		RenderResponse rResponse = (RenderResponse) ((JsrStandardPortletResponse) response)
				.getPortletResponse();

		requestDispatcher.include(rRequest, rResponse);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "include");
		}
	}
}
