/*
 * Declares the response operations the runtime uses: encoding URLs and redirect URLs, sending
 * redirects, setting date and string headers, setting content length and type, and getting the
 * output stream for the body.
 */
package com.ibm.hats.runtime;

import java.io.IOException;
import java.io.OutputStream;

public interface IResponse {
	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASSNAME = IResponse.class.getName();
	public String encodeURL(String url);
	public String encodeRedirectURL(String url);
	public void sendRedirect(String url) throws IOException;
	public void setDateHeader(String name, long date);
	public void setHeader(String name, String value);
	public void addHeader(String name, String value);
	public OutputStream getOutputStream() throws IOException;
	public void setContentLength(int length);
	public void setContentType(String contentType);
}
