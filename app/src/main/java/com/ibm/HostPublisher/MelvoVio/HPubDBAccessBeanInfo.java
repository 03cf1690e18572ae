/*
 * Describes HPubDBAccess to bean introspection: one bean descriptor, three read-only properties,
 * two methods looked up on HPubCommon, and the introspected BeanInfo of its superclass chained in
 * as additional info. Each short description text is read from a resource bundle. Class references
 * are cached in static fields and filled lazily through loadClass. An IntrospectionException is
 * printed and turned into a null return.
 */
package com.ibm.HostPublisher.MelvoVio;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * BeanInfo class for the base for objects that represent a database connection.
 */
public class HPubDBAccessBeanInfo extends SimpleBeanInfo {
	static  final private String Copyright = "© Copyright Example Vendor 2007, 2011.";

    /**
     * The bundle is resolved once per instance for the JVM default locale; a missing bundle or key
     * throws MissingResourceException, which no method here catches.
     */
    ResourceBundle res = 	ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", 
    	                                             Locale.getDefault());
	
	public HPubDBAccessBeanInfo() { 
	}

	// *************** Super class information ***************
	/**
	 * Cached class references, loaded on first use
	 */
 	static Class hPubDBAccessClass, hPubCommonClass;

	public BeanInfo[] getAdditionalBeanInfo() {
	 try {
		 BeanInfo[] results = new BeanInfo[1];
		 // The lazy check is unsynchronized, so concurrent first calls may each load the class;
		 // Class.forName hands back the same Class object either way.
		 if ( hPubDBAccessClass == null )
			 hPubDBAccessClass = loadClass("com.ibm.HostPublisher.MelvoVio.HPubDBAccess");
		 // Introspecting the superclass (HPubCommon) lets its own properties and methods appear
		 // alongside the ones declared below.
		 BeanInfo tmpBean = Introspector.getBeanInfo(hPubDBAccessClass.getSuperclass());
		 results[0] = tmpBean;
		 return results;
	 }
	 catch(IntrospectionException e) { 
		 e.printStackTrace();
	 }
	 
	 // Reached only when introspection of the superclass failed.
	 return null;
	}

	// *************** Property Descriptor information ***************
	/**
	 * Returns the PropertyDescriptor(s) for HPubDBAccess
	 *
	 * @return PropertyDescriptor[]
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor _hPubWarningOccurred = null;
			PropertyDescriptor _hPubErrorExc = null;
			PropertyDescriptor _hPubWarningExc = null;

			if ( hPubDBAccessClass == null )
				 hPubDBAccessClass = loadClass("com.ibm.HostPublisher.MelvoVio.HPubDBAccess");

			// Passing null as the write method name makes the property read-only; a getter missing
			// from HPubDBAccess raises IntrospectionException and the whole array becomes null.
			_hPubWarningOccurred = new PropertyDescriptor ( "hPubWarningOccurred", hPubDBAccessClass, "getHPubWarningOccurred", null );
			String hPubWarningOccurredPropDesc = res.getString("hPubWarningOccurredPropDesc");
        	_hPubWarningOccurred.setShortDescription(hPubWarningOccurredPropDesc);

			_hPubErrorExc = new PropertyDescriptor ( "hPubSQLErrorException", hPubDBAccessClass, "getHPubSQLErrorException", null );
			String hPubErrorExcPropDesc = res.getString("hPubErrorExcPropDesc");
        	_hPubErrorExc.setShortDescription(hPubErrorExcPropDesc);

			_hPubWarningExc = new PropertyDescriptor ( "hPubSQLWarningException", hPubDBAccessClass, "getHPubSQLWarningException", null );
			String hPubWarningExcWPropDesc = res.getString("hPubWarningExcPropDesc");
        	_hPubWarningExc.setShortDescription(hPubWarningExcWPropDesc);

			// Fixed order: the warning flag, then the SQL error, then the SQL warning.
			PropertyDescriptor [] rv = {_hPubWarningOccurred, _hPubErrorExc, _hPubWarningExc};

			return rv;
			
		} catch (IntrospectionException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the public method named methodName from cls
	 *
	 * @return Method
	 */
 	Method getMethod(Class cls, String methodName) throws IntrospectionException {
    	// Includes inherited public methods and returns the first name match; with overloads,
    	// which one wins depends on the array order from getMethods, which the JDK does not
    	// specify.
    	Method[] methods = cls.getMethods();
 		for (int i=0; i<methods.length; i++) {
       		if ( methods[i].getName().equals(methodName) ) {
				return methods[i];
       		}
    	}
		// Unlike the null-returning lookup in HPubDBAccess, a miss throws here, so
		// getMethodDescriptors ends up returning null.
		throw new IntrospectionException("No method \"" + methodName + "\"");
 	}

	// *************** Bean Descriptor information ***************
	public BeanDescriptor getBeanDescriptor() {
		if ( hPubDBAccessClass == null )
			 hPubDBAccessClass = loadClass("com.ibm.HostPublisher.MelvoVio.HPubDBAccess");

		BeanDescriptor _HCCBD = new BeanDescriptor( hPubDBAccessClass );

		String JDBCDBAccessBeanDesc = res.getString("JDBCDBAccessBeanDesc");
		_HCCBD.setShortDescription(JDBCDBAccessBeanDesc);

		return _HCCBD;
	}

	// *************** Method Descriptor information ***************
	/**
	 * Returns the Method Descriptor(s) for the HPubCommon methods
	 *
	 * @return MethodDescriptor[]
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			MethodDescriptor _doHPTrans = null;
			MethodDescriptor _hPubStartPerformed = null;
			if ( hPubCommonClass == null )
				hPubCommonClass = loadClass("com.ibm.HostPublisher.MelvoVio.HPubCommon");

			// Both methods are looked up on HPubCommon rather than on HPubDBAccess.
			_doHPTrans = new MethodDescriptor (getMethod(hPubCommonClass, "doHPTransaction") );
			String doHPTransDesc = res.getString("doHPTransDesc");
			_doHPTrans.setShortDescription(doHPTransDesc);

			_hPubStartPerformed = new MethodDescriptor (getMethod(hPubCommonClass, "hPubStartPerformed") );
			String hPubStartPerfDesc = res.getString("hPubStartPerfDesc");
			_hPubStartPerformed.setShortDescription(hPubStartPerfDesc);

			MethodDescriptor [] rv = {_doHPTrans, _hPubStartPerformed};

			return rv;

		} catch (IntrospectionException e) {
			e.printStackTrace();
			return null;
		}
	}

	// Loads a class by name; a missing class is reported as NoClassDefFoundError
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Rethrowing as an Error spares callers a checked exception while initCause keeps the
			// original ClassNotFoundException for diagnosis.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
