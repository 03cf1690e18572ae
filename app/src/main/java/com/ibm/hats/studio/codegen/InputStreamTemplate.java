/*
 * Supplies template content as an InputStream, either passed in directly or opened on a file;
 * getInputStream returns that same stream on every call.
 */
package com.ibm.hats.studio.codegen;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class InputStreamTemplate implements ITemplate {

	private static final String Copyright =
		"© Copyright Example Software Co. 2007, 2013.";

        /**
         * Nothing in this class closes the stream, so whoever reads it must close it.
         */
        InputStream is;

        public InputStreamTemplate(InputStream is) {
	        this.is = is;
        }
        
        public InputStreamTemplate(File file) {
        	// If the file cannot be opened, the error is printed and the stream stays null, so
        	// getInputStream returns null.
        	try {
        		is = new FileInputStream(file);
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
        }
        
        public InputStreamTemplate(String filePath) {
        	// Same as the File constructor: an unopenable path leaves the stream null.
        	try {
        		is = new FileInputStream(filePath);
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
        }
                
        public InputStream getInputStream() {
	        return is;
        }
}
