package com.ibm.hats.runtime;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletContext;

/**
 * Includes pages (templates, transformations) for a portlet of the legacy portal API, through
 * the portlet's context: the runtime finds it on the request under "portletcontextwrapper".
 */
public class PortletContextWrapper implements GenericRequestDispatcher {

	private PortletContext context;

	public PortletContextWrapper(PortletContext context) {
		this.context = context;
	}

	public void include(String path, HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// getRequestDispatcher returns null for an unknown path. Failing here names the path
		// instead of leaving a NullPointerException.
		RequestDispatcher rd = context.getRequestDispatcher(path);
		if (rd == null) {
			throw new ServletException("No page at " + path);
		}
		rd.include(request, response);
	}

	/** The portlet context pages are included through. */
	public PortletContext getContext() {
		return context;
	}
}
