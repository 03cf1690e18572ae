package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioConstants;

import java.util.ArrayList;

/**
 * The JAXRS Model class represents the content that will be reflected
 * in the Java REST class. The actual values here are essentially
 * Java constructs and will be replaced during REST class generation.
 * 
 */
public class JAXRSModel  
implements StudioConstants 
{

	// Specific printed ouput code values
	private static final String CODE_ANNOTATION = "@";
	private static final String CODE_SPACE = " ";
	private static final String CODE_CRLF = "\r";
	private static final String CODE_DOUBLE_QUOTE = "\"";
	private static final String CODE_LEFT_BRACKET = "(";
	private static final String CODE_RIGHT_BRACKET = ")";
	private static final String CODE_PUBLIC_METHOD = "public";

	// Annotation types
	public static final String ANNOTATION_HTTP_METHOD_GET = "GET";
	public static final String ANNOTATION_HTTP_METHOD_POST = "POST";
	public static final String ANNOTATION_HTTP_METHOD_PUT = "PUT";
	public static final String ANNOTATION_HTTP_METHOD_DELETE = "DELETE";
	public static final String ANNOTATION_PATH = "Path";
	public static final String ANNOTATION_SCOPE = "Scope";
	public static final String ANNOTATION_WORKSPACE = "Workspace";
	public static final String ANNOTATION_WORKSPACE_WORKSPACE_TITLE = "workspaceTitle";
	public static final String ANNOTATION_WORKSPACE_COLLECTION_TITLE = "collectionTitle";

	// Scope annotation
	private String scope = "Scope.ScopeType.SINGLETON";
	
	// Workspace title
	private String workspaceTitle = "HATS RESTful Services";
	
	// Collection title
	private String collectionTitle = "";
	
	// Class name
	private String resourceName;
	
	// URI suffix
	private String uriSuffix;
	
	// Package of the resource class
	private String packageName;
	public String getPackageName() { return packageName; }
	public void setPackageName(String packageName) { this.packageName = packageName; }
	
	// List of methods
	private ArrayList methods = new ArrayList();
	
	/**
	 * Returns the @Scope annotation
	 * @return
	 */
	public String getScopeAnnotation() {
		// The scope string goes in unquoted, so it must be a valid Java expression such as
		// Scope.ScopeType.SINGLETON.
		return(CODE_ANNOTATION + ANNOTATION_SCOPE + CODE_LEFT_BRACKET + getScope() + CODE_RIGHT_BRACKET);
	}
	
	/**
	 * Returns the @Workspace annotation
	 * @return
	 */
	public String getWorkspaceAnnotation() {
		
		// Titles are put between quotes without escaping, so a title containing a double quote
		// breaks the generated source.
		return(CODE_ANNOTATION + ANNOTATION_WORKSPACE + CODE_LEFT_BRACKET 
				+ ANNOTATION_WORKSPACE_WORKSPACE_TITLE + "=" + CODE_DOUBLE_QUOTE + workspaceTitle + CODE_DOUBLE_QUOTE + ", " 
				+ ANNOTATION_WORKSPACE_COLLECTION_TITLE + "=" + CODE_DOUBLE_QUOTE + collectionTitle + CODE_DOUBLE_QUOTE + CODE_RIGHT_BRACKET);
	}

	public String getScope() {
		return scope;
	}
	
	public void setScope(String scope) {
		this.scope = scope;
	}
	
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		
		this.resourceName = resourceName;
		
		// Set the collectionTitle by default (user can always change these values)
		collectionTitle = resourceName;
		
	}

	public String getURISuffix() {
		return uriSuffix;
	}
	
	public void setURISuffix(String uriSuffix) {
		this.uriSuffix = uriSuffix;
	}
	
	public ArrayList getMethods() {
		return methods;
	}

	public void setMethods(ArrayList methods) {
		// Keeps the caller's list object rather than copying it.
		this.methods = methods;
	}
	
	public void addMethod(JAXRSMethod method) {
		methods.add(method);
	}
	
	public String getWorkspaceTitle() {
		return workspaceTitle;
	}

	public void setWorkspaceTitle(String workspaceTitle) {
		this.workspaceTitle = workspaceTitle;
	}

	public String getCollectionTitle() {
		return collectionTitle;
	}

	public void setCollectionTitle(String collectionTitle) {
		this.collectionTitle = collectionTitle;
	}

}
