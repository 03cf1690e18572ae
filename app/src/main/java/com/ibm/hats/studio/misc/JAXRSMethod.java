/*
 * Models one JAX-RS resource method and renders it as Java source text. Callers set the HTTP
 * method, base URI and suffix, media types, return type, name and parameters, then call toString.
 * It emits the HTTP-method annotation, optional @Path, @Consumes and @Produces lines and any extra
 * annotations, followed by the public signature. Media types are parsed from comma-separated
 * strings, and the blank or non-blank joins from getConsumes and getProduces decide whether those
 * annotations are written. Parameters are MethodParameter objects kept in an ordered list, and
 * each renders its own annotations.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioConstants;

import java.util.ArrayList;
import java.util.Iterator;

public class JAXRSMethod implements StudioConstants {
	
	private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 
	
	/**
	 * The defaults are not put into the consumes or produces lists, which start empty;
	 * getDefaultConsumes and getDefaultProduces only join them as "application/xml,
	 * application/json".
	 */
	public static final String[] DEFAULT_CONSUMES = 
		new String[] {"application/xml", "application/json"};
	public static final String[] DEFAULT_PRODUCES = 
		new String[] {"application/xml", "application/json"};	
	public static final String DEFAULT_METHOD_PARAM_TYPE = "java.lang.String";
	
	protected static final String CODE_ANNOTATION = "@"; //$NON-NLS-1$ 	
	protected static final String CODE_SPACE = " "; //$NON-NLS-1$ 	
	/**
	 * A single carriage return; toString ends each annotation line with it.
	 */
	protected static final String CODE_CRLF = "\r"; //$NON-NLS-1$
	protected static final String CODE_DOUBLE_QUOTE = "\""; //$NON-NLS-1$
	protected static final String CODE_LEFT_BRACKET = "("; //$NON-NLS-1$
	protected static final String CODE_RIGHT_BRACKET = ")"; //$NON-NLS-1$
	protected static final String CODE_PUBLIC_METHOD = "public"; //$NON-NLS-1$
	
	public static final String ANNOTATION_PATH = "Path"; //$NON-NLS-1$ 	
	public static final String ANNOTATION_PRODUCES = "Produces"; //$NON-NLS-1$	
	public static final String ANNOTATION_CONSUMES = "Consumes"; //$NON-NLS-1$ 	
	
	public static final String METHOD_PARAM_TYPE_ENTITY = "Entity"; //$NON-NLS-1$ 	
	public static final String METHOD_PARAM_TYPE_PATH = "PathParam"; //$NON-NLS-1$ 	
	public static final String METHOD_PARAM_TYPE_FORM = "FormParam"; //$NON-NLS-1$ 	
	public static final String METHOD_PARAM_TYPE_QUERY = "QueryParam"; //$NON-NLS-1$ 	
	public static final String METHOD_PARAM_TYPE_HEADER = "HeaderParam"; //$NON-NLS-1$ 
	public static final String METHOD_PARAM_TYPE_MATRIX = "MatrixParam"; //$NON-NLS-1$ 
	public static final String METHOD_PARAM_TYPE_COOKIE = "CookieParam"; //$NON-NLS-1$ 
	public static final String METHOD_PARAM_TYPE_CONTEXT = "Context"; //$NON-NLS-1$ 
	
	public static final String ANNOTATION_DEFAULT_VALUE = "DefaultValue"; //$NON-NLS-1$
	
	/**
	 * httpMethod and uri have no default and stay null unless set or passed to the two-argument
	 * constructor; the other strings start empty.
	 */
	private String httpMethod;
	private String uri;
	private String uriSuffix = ""; //$NON-NLS-1$
	private String name = ""; //$NON-NLS-1$
	private String returnType = ""; //$NON-NLS-1$
	private ArrayList consumes = new ArrayList();
	private ArrayList produces = new ArrayList();
	private ArrayList methodParameters = new ArrayList();
	
	/**
	 * Only stored and returned; nothing in this class reads it.
	 */
	private boolean isCustomMethod = false;
	
	public JAXRSMethod() {
	}
	
	public JAXRSMethod(String httpMethod, String uri) {
		this.httpMethod = httpMethod;
		this.uri = uri;
	}
	
	public static String getDefaultConsumes() {
		String defaultConsumes = ""; //$NON-NLS-1$
		// Puts ", " between entries and nothing after the last one.
		for (int i=0;i<JAXRSMethod.DEFAULT_CONSUMES.length;i++) {
			defaultConsumes += JAXRSMethod.DEFAULT_CONSUMES[i] + 
				(i == JAXRSMethod.DEFAULT_CONSUMES.length - 1 ? "" : ", ");//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return defaultConsumes;
	}
	
	public static String getDefaultProduces() {
		String defaultProduces = ""; //$NON-NLS-1$
		for (int i=0;i<JAXRSMethod.DEFAULT_PRODUCES.length;i++) {
			defaultProduces += JAXRSMethod.DEFAULT_PRODUCES[i] + 
				(i == JAXRSMethod.DEFAULT_PRODUCES.length - 1 ? "" : ", ");//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return defaultProduces;
	}
	
	public String getHttpMethod() {
		return httpMethod;
	}
	
	public String getURI() {
		return uri;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}
	
	public String getURISuffix() {
		return uriSuffix;
	}

	public void setURISuffix(String uriSuffix) {
		this.uriSuffix = uriSuffix;
	}
	
	/**
	 * Adds a slash only when uri does not already end in one, so uri "/api" with suffix "items"
	 * and uri "/api/" with the same suffix both give "/api/items". uri must be non-empty, because
	 * its last character is read.
	 */
	public String getFullURISuffix() {
		return uri + (uri.toCharArray()[uri.length()-1] == '/' ? "" : "/") + uriSuffix;	//$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public boolean isCustomMethod() {
		return isCustomMethod;
	}

	public void setIsCustomMethod(boolean isCustomMethod) {
		this.isCustomMethod = isCustomMethod;
	}
	
	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
	
	public void setConsumes(String consumes) {
		consumes = consumes.replaceAll(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
		String[] consumesArray = consumes.split(","); //$NON-NLS-1$
		setConsumes(consumesArray);
	}
	
	/**
	 * Replaces the list instead of appending to it; entries keep array order, and duplicates are
	 * kept.
	 */
	public void setConsumes(String[] consumesArray) {
		consumes.clear();
		for (int i=0;i<consumesArray.length;i++) {
			consumes.add(consumesArray[i]);
		}
	}

	/**
	 * Same parsing as setConsumes(String), applied to the produces list.
	 */
	public void setProduces(String produces) {
		produces = produces.replaceAll(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
		String[] producesArray = produces.split(","); //$NON-NLS-1$
		setProduces(producesArray);
	}
	
	public void setProduces(String[] producesArray) {
		produces.clear();
		for (int i=0;i<producesArray.length;i++) {
			produces.add(producesArray[i]);
		}
	}
	
	public String getMethodPathAnnotation() {
		return CODE_ANNOTATION + ANNOTATION_PATH + CODE_LEFT_BRACKET + CODE_DOUBLE_QUOTE + getURISuffix() + CODE_DOUBLE_QUOTE + CODE_RIGHT_BRACKET;
	}
	
	public String getProducesAnnotation() {
		String producesStr = "{"; //$NON-NLS-1$
		Iterator i = produces.iterator();
		while (i.hasNext()) {
			String curr = (String) i.next();
			producesStr += "\"" + curr + "\"" + ((i.hasNext()) ? ", " : "}"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "@" + ANNOTATION_PRODUCES + "(" + producesStr + ")";		 //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getProduces() {
		String producesStr = ""; //$NON-NLS-1$
		Iterator i = produces.iterator();
		while (i.hasNext()) {
			String curr = (String) i.next();
			producesStr += curr + ((i.hasNext()) ? ", " : ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return producesStr;
	}
	
	/**
	 * Mirrors getProducesAnnotation for the consumes list.
	 */
	public String getConsumesAnnotation() {
		String consumesStr = "{"; //$NON-NLS-1$
		Iterator i = consumes.iterator();
		while (i.hasNext()) {
			String curr = (String) i.next();
			consumesStr += "\"" + curr + "\"" + ((i.hasNext()) ? ", " : "}"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "@" + ANNOTATION_CONSUMES + "(" + consumesStr + ")";		 //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getConsumes() {
		String consumesStr = ""; //$NON-NLS-1$
		Iterator i = consumes.iterator();
		while (i.hasNext()) {
			String curr = (String) i.next();
			consumesStr += curr +((i.hasNext()) ? ", " : ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return consumesStr;
	}
	
	/**
	 * Returns the list itself, so changes made through it show up in toString; setMethodParameters
	 * likewise stores the given list.
	 */
	public ArrayList getMethodParameters() {
		return methodParameters;
	}

	public void setMethodParameters(ArrayList methodParameters) {
		this.methodParameters = methodParameters;
	}
	
	public void addMethodParameter(JAXRSMethod.MethodParameter methodParameter) {
		methodParameters.add(methodParameter);
	}
	
	public void addMethodParameter(String parameterType, String parameterName, String defaultValue, String type, String name) {
		addMethodParameter(new MethodParameter(parameterType, parameterName, defaultValue, type, name));
	}
	
	/**
	 * ArrayList.set throws IndexOutOfBoundsException when location is outside 0 to size-1.
	 */
	public void setMethodParameterAt(int location, JAXRSMethod.MethodParameter methodParameter) {
		methodParameters.set(location,methodParameter);
	}
	
	/**
	 * Returns no extra annotations, so toString adds nothing here unless a subclass overrides
	 * this. Any returned text is appended with no separator, directly before "public".
	 */
	public String getExtendMethodAnnotations() {
		return ""; //$NON-NLS-1$
	}
	
	public String toString() {
		return toString(true);
	}
	
	public String toString(boolean includeExtendAnnotation) {
		String extendAnnotation;
		StringBuffer method = new StringBuffer();
		method.append(CODE_ANNOTATION).append(getHttpMethod()).append(CODE_CRLF);
		
		if (!getURISuffix().trim().equals("")) { //$NON-NLS-1$
			method.append(getMethodPathAnnotation()).append(CODE_CRLF);
		}
		
		if (!getConsumes().trim().equals("")) { //$NON-NLS-1$
			method.append(getConsumesAnnotation()).append(CODE_CRLF);
		}
		
		if (!getProduces().trim().equals("")) { //$NON-NLS-1$
			method.append(getProducesAnnotation()).append(CODE_CRLF);
		}		
		
		if (includeExtendAnnotation) {
			extendAnnotation = getExtendMethodAnnotations();
			if (!extendAnnotation.trim().equals("")) { //$NON-NLS-1$
				method.append(extendAnnotation);
			}
		}
		
		method.append(CODE_PUBLIC_METHOD).append(CODE_SPACE);
		method.append(getReturnType()).append(CODE_SPACE);
		method.append(getName()).append(CODE_LEFT_BRACKET);
		
		// Parameters are written in list order, separated by ", ".
		Iterator i = methodParameters.iterator();
		while (i.hasNext()) {
			JAXRSMethod.MethodParameter methodParameter = (JAXRSMethod.MethodParameter)i.next();
			method.append(methodParameter.toString());
			if (i.hasNext()) {
				method.append(", "); //$NON-NLS-1$
			}
		}
		method.append(CODE_RIGHT_BRACKET);
		
		return method.toString();
	}
	
	/**
	 * A non-static inner class, so each instance needs an enclosing JAXRSMethod;
	 * newMethodParameterInstances creates one for outside callers.
	 */
	public class MethodParameter {
		private String parameterType;
		private String parameterName;
		private String defaultValue;
		private String type;
		private String name;
		
		public MethodParameter(String parameterType, String parameterName,
				String defaultValue, String type, String name) {
			super();
			this.parameterType = parameterType;
			this.parameterName = parameterName;
			this.defaultValue = defaultValue;
			this.type = type;
			this.name = name;
		}

		public String getParameterType() {
			return parameterType;
		}
		public void setParameterType(String parameterType) {
			this.parameterType = parameterType;
		}
		public String getParameterName() {
			return parameterName;
		}
		public void setParameterName(String parameterName) {
			this.parameterName = parameterName;
		}
		public String getDefaultValue() {
			return defaultValue;
		}
		public void setDefaultValue(String defaultValue) {
			this.defaultValue = defaultValue;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
		public String toString() {
			String methodParameter = ""; //$NON-NLS-1$
			if ((parameterType.equals(METHOD_PARAM_TYPE_QUERY) ||
				parameterType.equals(METHOD_PARAM_TYPE_MATRIX) ||				
				parameterType.equals(METHOD_PARAM_TYPE_PATH) ||
				parameterType.equals(METHOD_PARAM_TYPE_COOKIE) ||
				parameterType.equals(METHOD_PARAM_TYPE_FORM) ||
				parameterType.equals(METHOD_PARAM_TYPE_HEADER))) {
				methodParameter += CODE_ANNOTATION + ANNOTATION_DEFAULT_VALUE + CODE_LEFT_BRACKET + CODE_DOUBLE_QUOTE +
					getDefaultValue() + CODE_DOUBLE_QUOTE + CODE_RIGHT_BRACKET + CODE_SPACE;
			}
			
			if (parameterType.equals(METHOD_PARAM_TYPE_CONTEXT)) {
				methodParameter += CODE_ANNOTATION + parameterType + CODE_SPACE;
			}
			
			if (parameterType.equals(METHOD_PARAM_TYPE_PATH) || parameterType.equals(METHOD_PARAM_TYPE_QUERY) ||
				parameterType.equals(METHOD_PARAM_TYPE_FORM) || parameterType.equals(METHOD_PARAM_TYPE_HEADER) ||
				parameterType.equals(METHOD_PARAM_TYPE_MATRIX) || parameterType.equals(METHOD_PARAM_TYPE_COOKIE)) {
				methodParameter += CODE_ANNOTATION + parameterType + CODE_LEFT_BRACKET + CODE_DOUBLE_QUOTE +
					getParameterName() + CODE_DOUBLE_QUOTE + CODE_RIGHT_BRACKET + CODE_SPACE;
			}
			
			methodParameter += getType() + CODE_SPACE + getName();
			
			return methodParameter;
		}
		
	}
	
	/**
	 * Binds the new parameter to this JAXRSMethod but does not add it to the list.
	 */
	public MethodParameter newMethodParameterInstances(String parameterType, String parameterName,
			String defaultValue, String type, String name) {
		return new MethodParameter(parameterType, parameterName, defaultValue, type, name);
	}
		
}
