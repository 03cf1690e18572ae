package com.ibm.hats.runtime;

import java.io.IOException;

/**
 * Defines an object that dispatches requests to the view component. A 
 * RequestDispatcher can be obtained from an IRequest as well as an 
 * IContext.
 */
public interface IRequestDispatcher {
    
	/**
	 * Dispatcher for the view layer, obtained from an IRequest or an IContext.
	 */
	String Copyright = "© Copyright Example Corp. 2007, 2013.";   //$NON-NLS-1$
	String CLASSNAME = IRequestDispatcher.class.getName();
	
    /**
     * Forwards a request from a servlet to another resource on the
     * server.
     * @param request the request that is received (Usually does
     *                not contain any attributes).
     * @param response the response for this servlet.
     */
    
    public void forward(IRequest request, IResponse response) throws Exception, IOException;
    
    /**
     * Includes the response for the current request. It will include
     * the output of the servlet whereas the forward method
     * will not.
     * @param request the request for this servlet.
     * @param response the response for this request (shouldn't be the same one).
     */
    public void include(IRequest request, IResponse response) throws Exception, IOException;
}
