package com.ibm.hats.runtime.services;

import com.ibm.hats.runtime.IResponse;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A response that goes nowhere: used when a session service drives the runtime itself and reads
 * the result from the session rather than from the response. URLs are returned unencoded,
 * headers and redirects are dropped and the output is discarded.
 */
public class NullResponse implements IResponse {

	public String encodeURL(String url) {
		return url;
	}

	public String encodeRedirectURL(String url) {
		return url;
	}

	public void sendRedirect(String url) throws IOException {
	}

	public void setDateHeader(String name, long date) {
	}

	public void setHeader(String name, String value) {
	}

	public void addHeader(String name, String value) {
	}

	public OutputStream getOutputStream() throws IOException {
		// A fresh sink that discards every byte. A runtime writing its page here finishes
		// normally, and the result is read from the session instead.
		return OutputStream.nullOutputStream();
	}

	public void setContentLength(int length) {
	}

	public void setContentType(String contentType) {
	}
}
