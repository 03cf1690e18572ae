package com.ibm.hats.common.actions;

import com.ibm.hats.common.BusinessLogicInfo;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.Ras;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The ExecuteAction will attempt to invoke a java method from
 * the specified class in the specified base package.
 * 
 */
public class ExecuteAction extends HAction {	
	private static final String CLASSNAME = "com.ibm.hats.common.actions.ExecuteAction";
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

    /**
     * the ExecuteAction type
     */
    public static final String ACTION_TYPE = "execute";
    
	public static final String PROPERTY_PACKAGE="package";
    public static final String PROPERTY_CLASS="class";
	public static final String PROPERTY_METHOD="method";
	public static final String PROPERTY_JAR="jar";
	    
	/**
	 * Constructor for an ExecuteAction
	 * 
	 */
	public ExecuteAction()
	{
		super();
	}
        
    /**
     * Constructor for an ExecuteAction
     * 
     * @param properties properties for this action
     */
	public ExecuteAction(Properties properties) {
		super(properties);
	}

	/**
	 * Executes this action
	 * Returns one of the following status:
	 * HAction.ACTION_NORMAL
	 * HAction.ACTION_REPEAT
	 * HAction.ACTION_RESUME
	 * HAction.ACTION_ERROR
	 * HAction.ACTION_DISCONNECT
	 * @param values the hashtable containing the values used by the action
	 */	
    public int execute(Hashtable values) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "execute", this);
		// Stays 4 when the class or method property is missing, and in that case nothing is
		// invoked.
		int rc = 4;
		      
		String packageName = getPackageProperty();
	    String className = getClassProperty();
	    String method = getMethodProperty();
        if (className != null && method != null) {
			// attempt to invoke the method
	        ApplicationSpecificInfo asi = (ApplicationSpecificInfo)values.get("ApplicationSpecificInfo");
	        BusinessLogicInfo bli = asi.createBusinessLogicInfo();
			HttpServletRequest request = httpRequest(values.get("HttpServletRequest"));
			HttpServletResponse response = httpResponse(values.get("HttpServletResponse"));
			ServletContext context = request.getSession(true).getServletContext();
			
			bli.setRequest(request);
			bli.setResponse(response);
	        // The method is looked up by the runtime class of bli, so the target method's
	        // parameter type must be exactly that class, not a supertype of it.
	        Class[] classParams = { bli.getClass() };
	        Object[] methodParams = { bli };
	        
			String fullClassName = className;
	        // An empty or missing package means the class name is used as a fully qualified name.
	        if (packageName!=null && !packageName.equals("")) {
				fullClassName = packageName+"."+className;
	        }
	        // Notify the user we are about to execute Java code on the server.
	        if (RuntimeFunctions.isDebug()) {
				RuntimeFunctions.showMessage("INFO_EXECUTING", new String[] {asi.getAppName(), fullClassName, method}, context.getInitParameter("showStudioRuntimeMessages"));	        	
	        }
	        try {
	            // Only methods declared on this class are found, not inherited ones.
	            Class targetClass = Class.forName(fullClassName);
	            Method targetMethod = targetClass.getDeclaredMethod(method, classParams);
	            // The receiver is null, so the target method must be static; an instance method
	            // makes invoke throw and the result is rc 3.
	            targetMethod.invoke(null, methodParams);
				rc = 1;
	        } catch(ClassNotFoundException cnfe) {
	            // Every lookup or call failure is printed to standard output and reported as 3;
	            // the other catches below work the same way.
	            System.out.println(cnfe);
				rc = 3;
	        } catch(NoSuchMethodException nsme) {
	            System.out.println(nsme);
				rc = 3;
	        } catch (java.lang.IllegalAccessException iae) {
	            System.out.println(iae);
				rc = 3;
	        } catch (java.lang.IllegalArgumentException iae) {
	            System.out.println(iae);
				rc = 3;
	        } catch (Exception e) {
	            System.out.println(e);
				rc = 3;
	        }
        }
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "execute", rc);
		return rc;
	}
	
    /**
     * get the action type
     * 
     * @return the action type
     */
    public String getType() { return ACTION_TYPE; }
    
    /**
     * Gets the simple or fully qualified class name that is combined with the package property.
     */
    public String getClassProperty()
    {
        return getProperty(PROPERTY_CLASS);
    }

    /**
     * Sets the class name; a null class name makes execute skip the invocation.
     */
    public void setClassProperty(String className)
    {
    	setProperty(PROPERTY_CLASS, className);
    }
    
    /**
     * get the method property
     * 
     * @return the method property
     */
    public String getMethodProperty()
    {
        return getProperty(PROPERTY_METHOD);
    }

    /**
     * set the method property
     * 
     * @param method the method
     */
    public void setMethodProperty(String method)
    {
    	setProperty(PROPERTY_METHOD, method);
    }

    /**
     * get the JAR property
     * 
     * @return the JAR file property
     */
    public String getJarProperty()
    {
        return getProperty(PROPERTY_JAR);
    }

    /**
     * set the JAR property
     * 
     * @param jar the name of the JAR file
     */
    public void setJarProperty(String jar)
    {
    	setProperty(PROPERTY_JAR, jar);
    }

    /**
     * get the package property
     * 
     * @return the package property
     */
    public String getPackageProperty()
    {
        return getProperty(PROPERTY_PACKAGE);
    }

    /**
	 * set the Package property
     * 
     * @param packageName the name of the package to invoke the method from
	 */	
    public void setPackageProperty(String packageName)
    {
    	setProperty(PROPERTY_PACKAGE, packageName);
    }

	/**
	 * Returns whether this action must be executed within
	 * a JavaScreenRecognitionEventActionSet or not
	 * 
	 * @return true if this action must be enclosed into a screen matched event, false otherwise 
	 */	
	public boolean isScreenRequired() {
		// No screen match is needed, because execute does not look at the host screen.
		return false;
	}
}
