/*
 * Adapts a PortletResponse to the runtime's IResponse interface. Headers map onto response
 * properties and URL encoding delegates to encodeURL, while the output stream, redirect, content
 * length, content type and date header operations all throw UnsupportedOperationException.
 */
package com.ibm.hats.portlet.runtime;

import com.ibm.hats.runtime.IResponse;

import java.io.IOException;
import java.io.OutputStream;

import javax.portlet.PortletResponse;

public class JsrStandardPortletResponse implements IResponse {
	public static final String Copyright = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	private PortletResponse portletResponse;

	public JsrStandardPortletResponse(PortletResponse aPortletResponse) {
		if (aPortletResponse == null)
			throw new NullPointerException();
		portletResponse = aPortletResponse;
	}

	public PortletResponse getPortletResponse() {
		return portletResponse;
	}

	/**
	 * addProperty adds a value alongside any existing ones, unlike setHeader, which replaces them.
	 */
	public void addHeader(String name, String value) {
		portletResponse.addProperty(name, value);
	}

	/**
	 * Redirect URLs are encoded exactly like ordinary URLs.
	 */
	public String encodeRedirectURL(String path) {
		return portletResponse.encodeURL(path);
	}

	public String encodeURL(String path) {
		return portletResponse.encodeURL(path);
	}

	public OutputStream getOutputStream() throws IOException {
		throw new UnsupportedOperationException();
	}

	public void sendRedirect(String path) throws IOException {
		throw new UnsupportedOperationException();
	}

	public void setContentLength(int length) {
		throw new UnsupportedOperationException();
	}

	public void setContentType(String mimeType) {
		throw new UnsupportedOperationException();
	}

	public void setDateHeader(String name, long date) {
		throw new UnsupportedOperationException();
	}

	public void setHeader(String name, String value) {
		portletResponse.setProperty(name, value);
	}
}
