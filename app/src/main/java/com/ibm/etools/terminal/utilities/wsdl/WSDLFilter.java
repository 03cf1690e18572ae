package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDFilter;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Context filters for the WSDLGenerator, packaged in a separate class.
 * 
 *  
 */
public class WSDLFilter {

	public final static String copyright = "Licensed Materials - Property of Example Corp. 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Trace output is registered under the MXSDFilter class.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
		.register(MXSDFilter.class, "WBIMessageModel");

	/**
	 * Lazily created shared instance; there is no synchronisation, so concurrent first calls may
	 * each create one.
	 */
	private static WSDLFilter wsdlFilter = null;

	/**
	 * Returns the single filter instance for the wsdl serialization
	 * 
	 * @return WSDLFilter
	 */

	public static WSDLFilter getInstance() {
		tc.entry("getInstance", new Object[] { });

		// The public constructor still allows further instances besides this shared one.
		if (wsdlFilter == null)
			wsdlFilter = new WSDLFilter();

		tc.exit("getInstance", wsdlFilter);

		return wsdlFilter;
	}

	// References:Hashmap of sourceReference --> [target]
	Map referenceFilters = new HashMap();

	// Attribute: Hashmap of source --> [attribute]
	Map attributeFilters = new HashMap();

	// Packages: set of package namespace URIs to filter
	Set packageFilters = new HashSet();

	/**
	 * Default constructor
	 */
	public WSDLFilter() {
		tc.entry("WSDLFilter", new Object[] { });

		// Filters references from a MacroScreen to other MacroScreens
		Set targets = new HashSet();
		// MacroScreen maps to a target set containing MacroScreen, so MacroScreen-to-MacroScreen
		// references are dropped; a "*" entry would drop every target.
		targets.add("MacroScreen");
		referenceFilters.put("MacroScreen", targets);

		// Ignore references declared in the Ecore package
		packageFilters.add("http://www.eclipse.org/emf/2002/Ecore");

		tc.exit("WSDLFilter");
	}

	/**
	 * Checks whether a reference from the object of type source to an object of type target must be
	 * filtered
	 * 
	 * @return boolean
	 */
	public boolean filterReference(String source, String target) {
		tc.entry("filterReference", new Object[] { source, target });

		// The value is cast to HashSet, so every entry put into these maps must be a HashSet.
		if ((referenceFilters.containsKey(source))
			&& (((HashSet) referenceFilters.get(source)).contains("*") || ((HashSet) referenceFilters
				.get(source)).contains(target))) {
			tc.exit("filterReference", new Boolean(true));
			return true;
		} else {
			tc.exit("filterReference", new Boolean(false));
			return false;
		}
	}

	/**
	 * Checks whether an object of type source must have the attribute with name attribute
	 * filtered
	 * 
	 * @return boolean
	 */
	public boolean filterAttribute(String source, String attribute) {
		tc.entry("filterAttribute", new Object[] { source, attribute });

		// attributeFilters is never populated here, so this returns false unless entries are added
		// elsewhere.
		if ((attributeFilters.containsKey(source))
			&& (((HashSet) attributeFilters.get(source)).contains("*") || ((HashSet) attributeFilters
				.get(source)).contains(attribute))) {
			tc.exit("filterAttribute", new Boolean(true));
			return true;
		} else {
			tc.exit("filterAttribute", new Boolean(false));
			return false;
		}
	}

	/**
	 * Checks whether the package with this namespace URI should be filtered out
	 * 
	 * @return boolean
	 */
	public boolean filterPackage(String packageNsPrefix) {
		tc.entry("filterPackage", new Object[] { packageNsPrefix });

		// Compares with exact string equality, so a namespace URI must match character for
		// character.
		if (packageFilters.contains(packageNsPrefix)) {
			tc.exit("filterPackage", new Boolean(true));
			return true;
		} else {
			tc.exit("filterPackage", new Boolean(false));
			return false;
		}
	}
}
