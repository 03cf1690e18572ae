/*
 * Supplies JavaBeans introspection metadata for the HPubCommon bean: nineteen property
 * descriptors, one event set for request completion, three method descriptors and a bean
 * descriptor. Each descriptor is built against HPubCommon by reflection and given a short
 * description (and, for the event, a display name) from a resource bundle. The constructor loads
 * that bundle for the default locale, so it must exist before any getter runs. The Class objects
 * for HPubCommon and its listener interface are resolved lazily through classForName and cached in
 * static fields shared by all instances. The property, event and method getters print any
 * IntrospectionException and return null, while getBeanDescriptor has no such catch.
 */
package com.ibm.HostPublisher.MelvoVio;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 *<code>HPubCommonBeanInfo</code> extends <code>SimpleBeanInfo</code>.
 */
public class HPubCommonBeanInfo extends SimpleBeanInfo {
	/**
	 * Bundle for the current default locale, loaded once per instance; a missing bundle or key
	 * throws MissingResourceException from the constructor or the getters.
	 */
	ResourceBundle res;
	private static final String Copyright = "© Copyright Sample Works Ltd. 2007, 2011.";

	public HPubCommonBeanInfo () {
		super();
		// The default locale is read once here, so descriptions from this instance stay in that
		// locale even if the default changes later.
		res = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources",Locale.getDefault());
	}
	
	// Beans property descriptor
	public PropertyDescriptor[] getPropertyDescriptors() {
			// Each descriptor is checked by reflection against HPubCommon; if a named getter or
			// setter is missing, IntrospectionException is printed and null is returned, which
			// tells the bean introspector to fall back to automatic analysis for all properties.
			try{
				// A null write method makes the property read-only.
				PropertyDescriptor pdHPubXMLProperties = new PropertyDescriptor("hPubXMLProperties", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubXMLProperties",null);
				// Bundle lookups throw MissingResourceException, which is unchecked and not an
				// IntrospectionException, so a missing key escapes the catch below instead of
				// yielding null.
				String hPubXMLPropDesc = res.getString("hPubXMLPropDesc");
				pdHPubXMLProperties.setShortDescription(hPubXMLPropDesc);
				// The inline null check stores the Class in the static field on first use; every
				// later descriptor, in this method and in other instances, reuses the cached
				// value.
				PropertyDescriptor pdHPubXMLPropertiesWithoutInvoking = new PropertyDescriptor("hPubXMLPropertiesWithoutInvoking", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubXMLPropertiesWithoutInvoking",null);
				// Reuses the description key of hPubXMLProperties, so both properties show the
				// same text.
				String hPubXMLPropDescWithoutInvoking = res.getString("hPubXMLPropDesc");
				pdHPubXMLPropertiesWithoutInvoking.setShortDescription(hPubXMLPropDescWithoutInvoking);
				// Read-only like the two before it, so only getHPubOutputParmSuffix has to exist
				// on HPubCommon.
				PropertyDescriptor pdHPubOutputParmSuffix = new PropertyDescriptor("hPubOutputParmSuffix", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubOutputParmSuffix",null);
				String hPubOutputParmPropDesc = res.getString("hPubOutputParmPropDesc");
				pdHPubOutputParmSuffix.setShortDescription(hPubOutputParmPropDesc);
				
				// A setter name is given, so the descriptor also looks up setHPubStartPoolName and
				// requires its single parameter to match the getter's return type; otherwise
				// IntrospectionException is thrown.
				PropertyDescriptor pdHPubStartPoolName = new PropertyDescriptor("hPubStartPoolName", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubStartPoolName", "setHPubStartPoolName");
				// The bundle key here is hPubStartPoolNameDescPropDesc; renaming the key on either
				// side breaks this lookup.
				String hPubStartPoolPropDesc = res.getString("hPubStartPoolNameDescPropDesc");
				pdHPubStartPoolName.setShortDescription(hPubStartPoolPropDesc);

				PropertyDescriptor pdHPubConnectionOverrides = new PropertyDescriptor("hPubConnectionOverrides", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubConnectionOverrides", "setHPubConnectionOverrides");
				String hPubConnectionOverridesPropDesc = res.getString("hPubConnectionOverridesPropDesc");
				pdHPubConnectionOverrides.setShortDescription(hPubConnectionOverridesPropDesc);

				// Start and end chain names and types follow the same read-write pattern, each
				// with its own bundle key.
				PropertyDescriptor pdHPubStartChainName = new PropertyDescriptor("hPubStartChainName", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubStartChainName", "setHPubStartChainName");
				String hPubStartChainPropDesc = res.getString("hPubStartChainPropDesc");
				pdHPubStartChainName.setShortDescription(hPubStartChainPropDesc);

				PropertyDescriptor pdHPubEndChainName = new PropertyDescriptor("hPubEndChainName", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubEndChainName", "setHPubEndChainName");
				String hPubEndChainPropDesc = res.getString("hPubEndChainPropDesc");
				pdHPubEndChainName.setShortDescription(hPubEndChainPropDesc);
                
				PropertyDescriptor pdHPubStartType = new PropertyDescriptor("hPubStartType", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubStartType", "setHPubStartType");
				String hPubStartTypePropDesc = res.getString("hPubStartTypePropDesc");
				pdHPubStartType.setShortDescription(hPubStartTypePropDesc);
                
				PropertyDescriptor pdHPubEndType = new PropertyDescriptor("hPubEndType", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubEndType", "setHPubEndType");
				String hPubEndTypePropDesc = res.getString("hPubEndTypePropDesc");
				pdHPubEndType.setShortDescription(hPubEndTypePropDesc);
                                                
				// The three error properties, this one, hPubErrorMessage and hPubErrorException,
				// have no write method in their descriptors.
				PropertyDescriptor pdHPubErrorOccurred = new PropertyDescriptor("hPubErrorOccurred", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubErrorOccurred", null);
				String hPubErrorOccurredPropDesc = res.getString("hPubErrorOccurredPropDesc");
				pdHPubErrorOccurred.setShortDescription(hPubErrorOccurredPropDesc);
                
				PropertyDescriptor pdHPubErrorMsg = new PropertyDescriptor("hPubErrorMessage", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubErrorMessage", null);
				String hPubErrorMsgPropDesc = res.getString("hPubErrorMsgPropDesc");
				pdHPubErrorMsg.setShortDescription(hPubErrorMsgPropDesc);

				PropertyDescriptor pdHPubErrorException = new PropertyDescriptor("hPubErrorException", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubErrorException", null);
				String hPubExceptionPropDesc = res.getString("hPubExceptionPropDesc");
				pdHPubErrorException.setShortDescription(hPubExceptionPropDesc);

				PropertyDescriptor pdHPubLinkKey = new PropertyDescriptor("hPubLinkKey", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubLinkKey", "setHPubLinkKey");
				String hPubLinkKeyPropDesc = res.getString("hPubLinkKeyPropDesc");
				pdHPubLinkKey.setShortDescription(hPubLinkKeyPropDesc);
                
				// Bean type and bean name are also read-only, while hPubSaveConnOnError below
				// takes a setter.
				PropertyDescriptor pdHPubBeanType = new PropertyDescriptor("hPubBeanType", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubBeanType", null);
				String hPubBeanTypePropDesc = res.getString("hPubBeanTypePropDesc");
				pdHPubBeanType.setShortDescription(hPubBeanTypePropDesc);

				PropertyDescriptor pdHPubBeanName = new PropertyDescriptor("hPubBeanName", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubBeanName", null);
				String hPubBeanNamePropDesc = res.getString("hPubBeanNamePropDesc");
				pdHPubBeanName.setShortDescription(hPubBeanNamePropDesc);

				PropertyDescriptor  pdHPubSaveConnOnError = new PropertyDescriptor("hPubSaveConnOnError", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubSaveConnOnError", "setHPubSaveConnOnError");
				String hPubSaveConnOnErrorPropDesc = res.getString("hPubSaveConnOnErrorPropDesc");
				pdHPubSaveConnOnError.setShortDescription(hPubSaveConnOnErrorPropDesc);
                
				PropertyDescriptor pdHPubAccessHandle = new PropertyDescriptor("hPubAccessHandle", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubAccessHandle", "setHPubAccessHandle");
				// This and the next two properties carry an empty description and have no resource
				// key.
				pdHPubAccessHandle.setShortDescription("");

				// The property name differs from its accessor names, so it is exposed as
				// styleSheet while calling getHPubStyleSheet and setHPubStyleSheet.
				PropertyDescriptor pdStyleSheet = new PropertyDescriptor("styleSheet", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubStyleSheet", "setHPubStyleSheet");
				pdStyleSheet.setShortDescription("");

				// Read-only, so only getHPubXMLData has to exist.
				PropertyDescriptor pdXMLData = new PropertyDescriptor("xmlData", hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass,"getHPubXMLData", null);
				pdXMLData.setShortDescription("");

				// Return a collection of the information about all the properties
				// in an array
				PropertyDescriptor[] arrayOfPDs = { pdHPubXMLProperties, pdHPubXMLPropertiesWithoutInvoking, pdHPubOutputParmSuffix, pdHPubStartPoolName, pdHPubConnectionOverrides, pdHPubStartChainName, pdHPubEndChainName, pdHPubStartType, pdHPubEndType, pdHPubErrorOccurred, pdHPubErrorMsg, pdHPubErrorException, pdHPubLinkKey, pdHPubBeanType, pdHPubBeanName, pdHPubSaveConnOnError, pdHPubAccessHandle, pdStyleSheet, pdXMLData};
				// All 19 descriptors are built before this array is made, so a single failing
				// getter or setter check loses every property, not just its own.
				return arrayOfPDs;
			}
			catch(IntrospectionException e){
					e.printStackTrace();
					return null;
					}
	}

	// Bean event descriptor
	public EventSetDescriptor[] getEventSetDescriptors() {
			// The four-argument EventSetDescriptor derives the registration methods from the set
			// name, so HPubCommon must expose addRequestCompleteListener and
			// removeRequestCompleteListener taking an HPubReqCompleteListener.
			try{
				// The listener method name must exist on HPubReqCompleteListener or this throws
				// IntrospectionException and null is returned.
				EventSetDescriptor eventHPubReqComplete = new EventSetDescriptor(hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass, "requestComplete",
				hPubReqCompleteListenerClass==null?(hPubReqCompleteListenerClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubReqCompleteListener")):hPubReqCompleteListenerClass, "hPubReqComplete");
				// Unlike the properties, the event gets a display name as well as a short
				// description, both from the bundle.
				String reqCompleteName = res.getString("reqCompleteName");
				eventHPubReqComplete.setDisplayName(reqCompleteName);
				String reqCompleteDesc = res.getString("reqCompleteDesc");
				eventHPubReqComplete.setShortDescription(reqCompleteDesc);
				// Only one event set is described, so requestComplete is the only event exposed
				// through this BeanInfo.
				EventSetDescriptor[] arrayOfESDs = { eventHPubReqComplete };
				return arrayOfESDs;
				}
			catch(IntrospectionException e){
				e.printStackTrace();
				return null;
			}
	}
	
	// returns the first public method of the class with the given name
	Method getMethod(Class c, String mName) throws IntrospectionException {
		// getMethods lists public methods only, inherited ones included, in no fixed order; with
		// overloads of the same name, which one matches first is not defined.
		Method[] methods = c.getMethods();
		for (int i = 0; i < methods.length; i++)
		if (methods[i].getName().equals(mName))
			return methods[i];
		// Reached when no public method has the name, giving for example the message No method
		// "doHPTransaction"; the caller's catch turns this into a null result.
		throw new IntrospectionException("No method \"" + mName + "\"");
	}

	// to provide any customization information for a bean
	public BeanDescriptor getBeanDescriptor(){
		// No try block is needed here: BeanDescriptor(Class) throws no checked exception, and a
		// missing HPubCommon class surfaces as NoClassDefFoundError from classForName.
		BeanDescriptor bd = new BeanDescriptor(hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass);
		// The description key used is JDBCCommonBeanDesc.
		String JDBCCommonBeanDesc = res.getString("JDBCCommonBeanDesc");
		bd.setShortDescription(JDBCCommonBeanDesc);
		return bd;
	}

	// returns the methods supported by Hostpub bean
	public MethodDescriptor[] getMethodDescriptors(){
			try{
				// All three methods must be public on HPubCommon; any missing one makes the whole
				// result null.
				MethodDescriptor md1 = new MethodDescriptor(getMethod(hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass, "processRequest"));
				String procReqDesc = res.getString("procReqDesc");
				md1.setShortDescription(procReqDesc);
				MethodDescriptor md2 = new MethodDescriptor(getMethod(hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass, "doHPTransaction"));
				String doHPTransDesc = res.getString("doHPTransDesc");
				md2.setShortDescription(doHPTransDesc);
				MethodDescriptor md3 = new MethodDescriptor(getMethod(hPubCommonClass==null?(hPubCommonClass = classForName("com.ibm.HostPublisher.MelvoVio.HPubCommon")):hPubCommonClass, "hPubStartPerformed"));
				String hPubStartPerfDesc = res.getString("hPubStartPerfDesc");
				md3.setShortDescription(hPubStartPerfDesc);
				MethodDescriptor[] arrayOfMDs = { md1,md2,md3 };
				return arrayOfMDs;
			}
			catch(IntrospectionException e){
				e.printStackTrace();
				return null;
			}
	}

	// The Class object for HPubCommon
	static Class hPubCommonClass;
	// The Class object for HPubReqCompleteListener
	static Class hPubReqCompleteListenerClass;

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError, with the original
	 * kept as the cause, so callers inside expressions need no try block.
	 */
	static Class classForName(String name) {
	try {
	// Class.forName resolves the name through the class loader of this BeanInfo class and
	// initializes the loaded class.
	return Class.forName(name);
	} catch (ClassNotFoundException ex) {
	// initCause returns Throwable, hence the cast back to NoClassDefFoundError before throwing.
	throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	}
	}
	}
