package com.ibm.hats.runtime;

/**
 * The WebRuntimeResourceProvider class can provide resources for the current HATS container
 * that is using Web Runtime.
 */
public class WebRuntimeResourceProvider extends RuntimeResourceProvider {

    public static final String CLASSNAME = "com.ibm.hats.runtime.WebRuntimeResourceProvider";
    
    private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";
	
	/**
	 * Construct a WebRuntimeResourceProvider
	 * @param cntx The context information that is associated with the configuration.
	 */
	public WebRuntimeResourceProvider(IContext cntx){
		super(cntx);
	}

	/**
	 * Construct a WebRuntimeResourceProvider
	 * @param objRef The context object
	 */
	
	public WebRuntimeResourceProvider(Object objRef){
		super(objRef);
	}

	/*
	 * Generate a path that is suitable for use with a ServletContext object
	 */
    @Override
    public String getFullPathToResource(String relativePath)
    {
        // Backslashes become forward slashes because ServletContext resource paths use "/" only.
        // Example: "a\\b.hap" becomes "/WEB-INF/profiles/a/b.hap".
        return "/WEB-INF/profiles/"+relativePath.replace('\\', '/');
    }

}
