package com.ibm.hats.studio.rcp.codegen;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.SimpleName;

/*******************************************************************************
 * Finds the names of the components in a compilation unit on which a given
 * bean property is set to a given value.
 *  
 */
class FindComponentRenderName extends ASTVisitor {

	String searchforproperty = null;

	String searchforvalue = null;

	CompilationUnit compilationUnit = null;

	public FindComponentRenderName(CompilationUnit compilationUnit) {
		this.compilationUnit = compilationUnit;
	}

	ArrayList componentRenders = null;

	public final static String GET = "get"; //$NON-NLS-1$

	public final static String SET = "set"; //$NON-NLS-1$

	/**
	 * Collects the names of the components whose setter for the property is
	 * called with the value.
	 * 
	 * 
	 * @param property
	 * @param value
	 * @return
	 */
	public ArrayList getComponentRenderingsBySetting(String property,
			String value) {

		// If any argument is null, nothing is searched and the list from the previous call is
		// returned, or null if there was none.
		if (null != compilationUnit && null != property && null != value) {
			componentRenders = new ArrayList();
			searchforproperty = property;
			searchforvalue = value;

			compilationUnit.accept(this);

			// The search keys are cleared after the walk so that visits outside a search record
			// nothing.
			searchforproperty = null;
			searchforvalue = null;
		}

		return componentRenders;
	}

	/**
	 * Did the current method match the property we were searching for id 
	 * 
	 * @param methodName
	 * @param propertyName
	 * @param attr
	 * @return
	 */
	public final static boolean equivalentBeanMethodName(String methodName,
			String propertyName, String attr) {

		if (null != attr) {
			// With attr null, any name is compared with its first three characters cut off,
			// whatever they are.
			if (!methodName.startsWith(attr)) {
				return false;
			}
		}

		// Drops the three-character prefix and lowercases the next letter, so "setVisible" matches
		// property "visible". A name shorter than four characters matches nothing.
		if (methodName.length() < 4) {
			return false;
		}
		String methodNameTemp = new StringBuffer().append(
				Character.toLowerCase(methodName.charAt(3))).append(
				methodName.substring(4)).toString();

		return methodNameTemp.equals(propertyName);

	}

	/**
	 * Did the current method's parameter list match the parameter list we were
	 * searching for.
	 * 
	 * @param methodArguments
	 * @param propertyValue
	 * @return
	 */
	public final static boolean equivalentParameter(List methodArguments,
			String propertyValue) {

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < methodArguments.size(); i++) {
			// The argument source texts are joined with no separator, so only commas inside an
			// argument's own text split tokens.
			sb.append(methodArguments.get(i).toString());
		}
		StringTokenizer stMethod = new StringTokenizer(sb.toString(), ",");
		StringTokenizer stValue = new StringTokenizer(propertyValue, ",");

		if (stMethod.countTokens() != stValue.countTokens()) {
			return false;
		}

		while (stMethod.hasMoreTokens()) {
			String paramMethod = stMethod.nextToken();
			String paramValue = stValue.nextToken();

			// Values match when either text contains the other, for example "true" against
			// "Boolean.TRUE" only if one is a substring of the other; case counts.
			if (paramValue.indexOf(paramMethod) == -1
					&& paramMethod.indexOf(paramValue) == -1) {
				return false;
			}

		}

		return true;

	}

	/**
	 * Is this a method invocation that is of importance?
	 * 
	 * It matters when it is a setter for the searched property called with
	 * the searched value; the receiver's name is then recorded once.
	 * 
	 * 
	 */
	public boolean visit(MethodInvocation methodInvocation) {
		if (null != methodInvocation && null != searchforproperty
				&& null != searchforvalue) {

			Expression expression = methodInvocation.getExpression();
			SimpleName methodSimpleName = methodInvocation.getName();
			List methodArguments = methodInvocation.arguments();

			String methodName = methodSimpleName.getIdentifier();

			boolean searchedForMethod = equivalentBeanMethodName(methodName,
					searchforproperty, SET);
			boolean searchedForArguments = equivalentParameter(methodArguments,
					searchforvalue);

			if (searchedForMethod && searchedForArguments && null != expression) {
				// Each receiver is recorded only once, compared by its source text.
				for (int i = 0; i < componentRenders.size(); i++) {
					String renderTemp = (String) componentRenders.get(i);
					if (renderTemp.equals(expression.toString())) {
						return super.visit(methodInvocation);
					}
				}
				// A setter called without a receiver has a null expression and is not recorded.
				componentRenders.add(expression.toString());
			}

		}
		return super.visit(methodInvocation);
	}
}
