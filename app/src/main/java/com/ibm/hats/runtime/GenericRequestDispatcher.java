package com.ibm.hats.runtime;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Includes a page (template or transformation JSP) into the response where the servlet's own
 * request dispatcher can't be used, as in a non-JSR portal (see PortletContextWrapper).
 */
public interface GenericRequestDispatcher {

	/**
	 * Includes the page at the given context-relative path.
	 */
	public void include(String path, HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException;
}
