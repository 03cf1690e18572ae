/*
 * Response wrapper that captures text written through getWriter in memory instead of sending it to
 * the client. A filter can then read it with toCharArray or toString once the chain returns.
 * getOutputStream is not overridden, so bytes written that way still go to the real response.
 */
package com.ibm.hats.runtime.filters;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Class CharArrayHTTPResponseWrapper
 * 
 */
    public class CharArrayHTTPResponseWrapper extends HttpServletResponseWrapper {

    	private CharArrayWriter charWriter;
    	private PrintWriter printWriter;

        public CharArrayHTTPResponseWrapper(HttpServletResponse res) {
            super(res);
            this.charWriter = new CharArrayWriter();
            this.printWriter = new PrintWriter(charWriter);
        }

        public PrintWriter getWriter() {
        	return printWriter;
        }

        public char[] toCharArray() {
        	// Returns a copy of the chars captured so far.
        	return charWriter.toCharArray();
        }
        
        public String toString(){
        	return charWriter.toString();
        }

}
