/*
 * Adapts an HTTP servlet response to the runtime's IResponse. It passes URL encoding, redirects,
 * headers, content type, content length and the output stream straight to the wrapped response.
 * The wrapped response can be swapped later. Equality and hashing follow its identity, so a swap
 * changes both.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.runtime.IResponse;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

/**
 * Serves as a wrapper for the Servlet Response implementation
 * @hide 
 */
public class WebResponse implements IResponse {
	private static final String COPYRIGHT =
	"© Copyright Example Org. 2007, 2013.";

	private static final String CLASSNAME = WebResponse.class.getName();

	private HttpServletResponse httpServletResponse;
		
	/**
	 * @hide
	 */
	public WebResponse(HttpServletResponse theHttpServletResponse) {
		super();
		// Rejecting null at construction lets each method delegate without a check.
		if (null == theHttpServletResponse) {
			throw new IllegalArgumentException();
		}
		this.httpServletResponse = theHttpServletResponse;
	}

	/**
	 * @hide
	 */
	public String encodeURL(String theURL) {
		// Lets the container add the session id to the URL when it tracks the session that way, so
		// links keep the session without cookies.
		return httpServletResponse.encodeURL(theURL);
	}	
	
	/**
	 * @hide
	 */
	public String encodeRedirectURL(String theURL) {
		// Same as encodeURL but for URLs given to sendRedirect, where the container may apply
		// different rules.
		return httpServletResponse.encodeRedirectURL(theURL);
	}
	/**
	 * @hide
	 */
	public void sendRedirect(String theURL) throws IOException {
		// The servlet API throws IllegalStateException if the response is already committed.
		httpServletResponse.sendRedirect(theURL);
	}
	
	/**
	 * @hide
	 */
	public void setDateHeader(String name, long date) {
		httpServletResponse.setDateHeader(name, date);
	}

	/**
	 * @hide
	 */
	public void setHeader(String name, String value) {
		httpServletResponse.setHeader(name, value);
	}
	
	/**
	 * @hide
	 */
	public void addHeader(String name, String value) {
		// Unlike setHeader, adds another value instead of replacing existing values with the same
		// name.
		httpServletResponse.addHeader(name, value);
	}	

	/**
	 * @hide
	 */
	public HttpServletResponse getHttpServletResponse() {
		return httpServletResponse;
	}

	/**
	 * @hide
	 */
	public void setHttpServletResponse(HttpServletResponse theHttpServletResponse) {
		httpServletResponse = theHttpServletResponse;
	}

	public OutputStream getOutputStream() throws IOException  {
		// Per the servlet API, fetching the output stream after the writer on the same response
		// throws IllegalStateException.
		return httpServletResponse.getOutputStream();
	}

	public void setContentLength(int i)  {
		httpServletResponse.setContentLength(i);
	}

	public void setContentType(String mimeType)  {
		httpServletResponse.setContentType(mimeType);
	}
	
	/**
	 * @hide
	 */	
	public int hashCode() {
		return System.identityHashCode(httpServletResponse);
	}
	
	/**
	 * @hide
	 */	
	public boolean equals(Object webResponse) {
		// Equality is by identity of the wrapped response. A non-WebResponse argument is unequal.
		if (!(webResponse instanceof WebResponse))
			return false;
		return (httpServletResponse == ((WebResponse) webResponse).getHttpServletResponse());
	}
}
