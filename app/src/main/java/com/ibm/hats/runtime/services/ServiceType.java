package com.ibm.hats.runtime.services;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Typesafe enum; instances are compared with ==, which holds because the constructors are private
 * and every instance is created here.
 */
public final class ServiceType
{
	private static final String COPYRIGHT =
		"\u00A9 Copyright IBM Corp. 2007, 2013.";
	private static final String CLASSNAME = ServiceType.class.getName();

	// Integer representation of the Service
	private static final int I_NOSERVICE = 0;
	/**
	 * Codes are spaced by 10, and getServiceAsText maps them back to text. Keep them unique.
	 */
	private static final int I_APPLICATION = 10;
	private static final int I_CLIENT = 20;
	private static final int I_SESSION = 30;
	private static final int I_RUNTIME = 40;

	// Define ServiceType instances (Typesafe Enumeration (Enum) Pattern)
	public static final ServiceType NOSERVICE = new ServiceType(I_NOSERVICE);
	public static final String S_NOSERVICE = "NOSERVICE";
	
	public static final ServiceType APPLICATION =
		new ServiceType(I_APPLICATION);
		public static final String S_APPLICATION = "APPLICATION";
	
	public static final ServiceType CLIENT = new ServiceType(I_CLIENT);
	public static final String S_CLIENT = "CLIENT";
	
	public static final ServiceType SESSION = new ServiceType(I_SESSION);
	public static final String S_SESSION = "SESSION";
	
	public static final ServiceType RUNTIME = new ServiceType(I_RUNTIME);
	public static final String S_RUNTIME = "RUNTIME";
	
	/**
	 * The order here sets the order of LIST_VALUES.
	 */
	private static final ServiceType[] PRIVATE_VALUES =
		new ServiceType[] {
			NOSERVICE,
			APPLICATION,
			CLIENT,
			SESSION,
			RUNTIME };
	public static final List LIST_VALUES =
		Collections.unmodifiableList(Arrays.asList(PRIVATE_VALUES));
	/**
	 * ServiceType does not override equals or hashCode, so this set relies on identity, which is
	 * sufficient for fixed singletons.
	 */
	public static final Set SET_VALUES =
		Collections.unmodifiableSet(new HashSet(LIST_VALUES));

	// Integer representation of the ServiceType
	private int iService = I_NOSERVICE;

	private ServiceType() {
	}

	/**
	 * Constructor for the different types of Services
	 */
	private ServiceType(int newService) {
		this.iService = newService;

	}

	/**
	 * Get the current Service
	 * @return the integer representation of the current service type
	 */
	public int getCurrentService() {
		return iService;
	}

	public String toString() {
		return(getServiceAsText(iService));
	}
	
	/**
		* Convenience method for converting a NUMERIC service to
		* TEXT service equivalent. This method is useful for logging and tracing
		* purposes.
		*
		* @param service the service to convert to text
		* @return the service's equivalent text
		*/
	public static String getServiceAsText(int service) {

		String textService = null;

		switch(service){

			case I_NOSERVICE :
				textService = S_NOSERVICE;
				break;
			case I_APPLICATION :
				textService = S_APPLICATION;
				break;
			case I_CLIENT :
				textService = S_CLIENT;
				break;
			case I_SESSION :
				textService = S_SESSION;
				break;
			case I_RUNTIME :
				textService = S_RUNTIME;
				break;
			default :
				// An unknown code gives this marker instead of null or an exception.
				textService = "INVALID_SERVICE";
				break;
		}

		return textService;
	}

}
