/*
 * Wraps a servlet request dispatcher so runtime code can forward or include through the IRequest
 * and IResponse wrappers. Each call unwraps them to the servlet request and response before
 * delegating. Equality and hashing follow the identity of the wrapped dispatcher.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IRequestDispatcher;
import com.ibm.hats.runtime.IResponse;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;

/**
 * Serves as a wrapper for the Servlet Request Dispatcher implementation 
 * @hide
 */
public class WebRequestDispatcher implements IRequestDispatcher {

	private static final String Copyright =
		"© Copyright Example Org. 2007, 2013.";

	private static final String CLASSNAME =
		"com.ibm.hats.runtime.WebRequestDispatcher";

	private RequestDispatcher requestDispatcher = null;
	
	/**
	 * @hide
	 */
	public WebRequestDispatcher(RequestDispatcher requestDispatcher) {
		// Null comes from a container that cannot resolve a path. Throwing here lets callers of
		// WebContext or WebRequest see that failure at once.
		if (requestDispatcher == null) {
			throw new IllegalArgumentException();
		}

		this.requestDispatcher = requestDispatcher;
	}

	
	/**
	 * @hide
	 */
	public void forward(IRequest request, IResponse response)
		throws ServletException, IOException {
			// The casts require WebRequest and WebResponse, so any other IRequest or IResponse
			// implementation fails with ClassCastException. Per the servlet API, forwarding after
			// the response is committed raises IllegalStateException.
			requestDispatcher.forward(((WebRequest) request).getHttpServletRequest(),
									  ((WebResponse) response).getHttpServletResponse());
	}

	
	/**
	 * @hide
	 */
	public void include(IRequest request, IResponse response)
		throws ServletException, IOException {
			// Same unwrapping as forward, but the target runs inside the current response instead
			// of taking it over.
			requestDispatcher.include(((WebRequest) request).getHttpServletRequest(),
									  ((WebResponse) response).getHttpServletResponse());
	}
	
	/**
	 * @hide
	 */
	public RequestDispatcher getRequestDispatcher() {
		return requestDispatcher;
	}	
	
	/**
	 * @hide
	 */
	public int hashCode() {
		return System.identityHashCode(requestDispatcher);
	}
	
	/**
	 * @hide
	 */
	public boolean equals(Object webRequestDispatcher) {
		// Equality is by identity of the wrapped dispatcher, as is hashCode.
		if (!(webRequestDispatcher instanceof WebRequestDispatcher))
			return false;
		return (requestDispatcher == ((WebRequestDispatcher) webRequestDispatcher).getRequestDispatcher());
	}
}
