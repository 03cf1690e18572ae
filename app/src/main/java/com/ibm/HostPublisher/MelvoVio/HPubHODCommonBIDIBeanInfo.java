/*
 * Supplies JavaBeans metadata for HPubHODCommonBIDI to builder tools, with descriptions that are
 * localized to the default locale through a shared resource bundle. The superclass's own BeanInfo
 * is passed along as additional info, so inherited features are kept. Fourteen properties are
 * listed: nine are read through HPubCommon accessors and five bidirectional-text settings are read
 * through HPubHODCommonBIDI accessors. Three HPubCommon methods are exposed, and one
 * request-complete event set. On the failures they catch, the descriptor methods print the error
 * and return null, which makes the Introspector fall back to automatic analysis.
 */
package com.ibm.HostPublisher.MelvoVio;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;

public class HPubHODCommonBIDIBeanInfo extends SimpleBeanInfo {

	private final static String Copyright = "\u00A9 Copyright Example Corp. 2007, 2011.";

	/**
	 * Loaded once per BeanInfo instance, before any descriptor method runs, because every
	 * descriptor text is looked up here by key; if the bundle cannot be found, getBundle throws
	 * and construction fails.
	 */
	ResourceBundle res = ResourceBundle.getBundle(
			"com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale
					.getDefault());

	public HPubHODCommonBIDIBeanInfo() {
		super();
	}

	/**
	 * Gives the Introspector the superclass's BeanInfo so that it can merge in inherited
	 * properties, methods and events alongside the ones declared below.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		Class superCls = null;
		BeanInfo[] beanInfoResult = null;
		try {
			// The superclass is taken at run time, so this follows the class hierarchy if it
			// changes; introspecting it may itself pick up a BeanInfo for that class.
			superCls = HPubHODCommonBIDI.class.getSuperclass();
			BeanInfo bic = Introspector.getBeanInfo(superCls);
			beanInfoResult = new BeanInfo[] { bic };
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
			return null;
		}
		return beanInfoResult;
	}

	/**
	 * Each descriptor binds a property name to getter and setter names on a given class, and the
	 * constructor checks that those methods exist. A null setter name makes the property
	 * read-only, as for hPubXMLProperties, the chain names, the start and end types and
	 * hPubErrorException.
	 */
	public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
		try {

			PropertyDescriptor pdHPubXMLProperties = new PropertyDescriptor(
					"hPubXMLProperties", com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "getHPubXMLProperties", null);
			// Resource keys do not always follow the variable name (for example, the start pool
			// key ends in DescPropDesc), so edits must match the bundle's keys exactly.
			String hPubXMLPropDesc = res.getString("hPubXMLPropDesc");
			pdHPubXMLProperties.setShortDescription(hPubXMLPropDesc);

			PropertyDescriptor pdHPubStartPoolName = new PropertyDescriptor(
					"hPubStartPoolName", com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "getHPubStartPoolName", "setHPubStartPoolName");
			String hPubStartPoolNamePropDesc = res
					.getString("hPubStartPoolNameDescPropDesc");
			pdHPubStartPoolName.setShortDescription(hPubStartPoolNamePropDesc);

			PropertyDescriptor pdHPubConnectionOverrides = new PropertyDescriptor(
					"hPubConnectionOverrides", com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "getHPubConnectionOverrides", "setHPubConnectionOverrides");
			String hPubConnectionOverridesPropDesc = res
					.getString("hPubConnectionOverridesPropDesc");
			pdHPubConnectionOverrides
					.setShortDescription(hPubConnectionOverridesPropDesc);

			PropertyDescriptor pdHPubStartChainName = new PropertyDescriptor(
					"hPubStartChainName", com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "getHPubStartChainName", null);
			String hPubStartChainNamePropDesc = res
					.getString("hPubStartChainPropDesc");
			pdHPubStartChainName.setShortDescription(hPubStartChainNamePropDesc);

			PropertyDescriptor pdHPubEndChainName = new PropertyDescriptor(
					"hPubEndChainName", com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "getHPubEndChainName", null);
			String hPubEndChainNamePropDesc = res
					.getString("hPubEndChainPropDesc");
			pdHPubEndChainName.setShortDescription(hPubEndChainNamePropDesc);

			PropertyDescriptor pdHPubStartType = new PropertyDescriptor(
					"hPubStartType", com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "getHPubStartType", null);
			String hPubStartTypePropDesc = res
					.getString("hPubStartTypePropDesc");
			pdHPubStartType.setShortDescription(hPubStartTypePropDesc);

			PropertyDescriptor pdHPubEndType = new PropertyDescriptor(
					"hPubEndType", com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "getHPubEndType", null);
			String hPubEndTypePropDesc = res.getString("hPubEndTypePropDesc");
			pdHPubEndType.setShortDescription(hPubEndTypePropDesc);

			PropertyDescriptor pdHPubErrorException = new PropertyDescriptor(
					"hPubErrorException", com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "getHPubErrorException", null);
			String hPubExceptionPropDesc = res
					.getString("hPubExceptionPropDesc");
			pdHPubErrorException.setShortDescription(hPubExceptionPropDesc);

			PropertyDescriptor pdHPubLinkKey = new PropertyDescriptor(
					"hPubLinkKey", com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "getHPubLinkKey", "setHPubLinkKey");
			String hPubLinkKeyPropDesc = res.getString("hPubLinkKeyPropDesc");
			pdHPubLinkKey
					.setShortDescription(hPubLinkKeyPropDesc);


			// BIDI extensions
			PropertyDescriptor pdPromptReordering = new PropertyDescriptor(
					"hPromptReordering", HPubHODCommonBIDI.class, "getPromptReordering", "setPromptReordering");
			String hPromptReorderingPropDesc = res
					.getString("hPromptReorderingPropDesc");
			pdPromptReordering.setShortDescription(hPromptReorderingPropDesc);

			PropertyDescriptor pdExtractReordering = new PropertyDescriptor(
					"hExtractReordering", HPubHODCommonBIDI.class, "getExtractReordering", "setExtractReordering");
			String hExtractReorderingPropDesc = res
					.getString("hExtractReorderingPropDesc");
			pdExtractReordering.setShortDescription(hExtractReorderingPropDesc);

			PropertyDescriptor pdPromptRTLTextOrientation = new PropertyDescriptor(
					"hPromptRTLTextOrientation", HPubHODCommonBIDI.class, "getPromptRTLTextOrientation",
					"setPromptRTLTextOrientation");
			String hPromptRTLTextOrientationPropDesc = res
					.getString("hPromptRTLTextOrientationPropDesc");
			pdPromptRTLTextOrientation
					.setShortDescription(hPromptRTLTextOrientationPropDesc);

			PropertyDescriptor pdExtractRTLTextOrientation = new PropertyDescriptor(
					"hExtractRTLTextOrientation", HPubHODCommonBIDI.class, "getExtractRTLTextOrientation",
					"setExtractRTLTextOrientation");
			String hExtractRTLTextOrientationPropDesc = res
					.getString("hExtractRTLTextOrientationPropDesc");
			pdExtractRTLTextOrientation
					.setShortDescription(hExtractRTLTextOrientationPropDesc);

			PropertyDescriptor pdPreventBidiRoundTrip = new PropertyDescriptor(
					"hPreventBidiRoundTrip", HPubHODCommonBIDI.class, "getPreventBidiRoundTrip",
					"setPreventBidiRoundTrip");
			String hPreventBidiRoundTripPropDesc = res
					.getString("hPreventBidiRoundTripPropDesc");
			pdPreventBidiRoundTrip
					.setShortDescription(hPreventBidiRoundTripPropDesc);

			// The array order decides the order in which tools list the properties; a descriptor
			// that is built but left out of this array is not exposed.
			PropertyDescriptor[] properties = new PropertyDescriptor[] {
					pdHPubXMLProperties, pdHPubStartPoolName,
					pdHPubConnectionOverrides, pdHPubStartChainName,
					pdHPubEndChainName, pdHPubStartType, pdHPubEndType,
					pdHPubErrorException, pdHPubLinkKey,
					pdPromptReordering, pdExtractReordering,
					pdPromptRTLTextOrientation, pdExtractRTLTextOrientation,
					pdPreventBidiRoundTrip };

			return properties;

		} catch (Exception e) {
			System.out.println(e);
		}
		return null;
	}

	// Describe the public methods exposed by the bean.
	public MethodDescriptor[] getMethodDescriptors() {
		try {

			MethodDescriptor md1 = new MethodDescriptor(getMethod(
					com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "processRequest"));
			String procReqDesc = res.getString("procReqDesc");
			md1.setShortDescription(procReqDesc);

			MethodDescriptor md2 = new MethodDescriptor(getMethod(
					com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "doHPTransaction"));
			String doHPTransDesc = res.getString("doHPTransDesc");
			md2.setShortDescription(doHPTransDesc);

			MethodDescriptor md3 = new MethodDescriptor(getMethod(
					com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "hPubStartPerformed"));
			String hPubStartPerfDesc = res.getString("hPubStartPerfDesc");
			md3.setShortDescription(hPubStartPerfDesc);

			MethodDescriptor[] methods = new MethodDescriptor[] { md1, md2, md3 };

			return methods;
		} catch (IntrospectionException e) {
			e.printStackTrace();
		}
		return null;
	}

	// Returns the first public method with the given name.
	Method getMethod(Class cls, String name) throws IntrospectionException {
		Method[] m = cls.getMethods();

		for (int i = 0; i < m.length; i++)
			if (m[i].getName().equals(name))
				return m[i];

		// Throwing instead of returning null lets the callers' IntrospectionException handlers
		// turn an unknown name into a null descriptor array.
		throw new IntrospectionException("No method \"" + name);
	}

	// Describe which events that we multi-cast.
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// The constructor expects HPubCommon to offer add and remove methods for
			// HPubReqCompleteListener, named by the JavaBeans pattern, and a listener method
			// hPubReqComplete; if any is absent, it throws IntrospectionException.
			EventSetDescriptor reqCompleteEvent = new EventSetDescriptor(
					com.ibm.HostPublisher.MelvoVio.HPubCommon.class, "requestComplete",
					com.ibm.HostPublisher.MelvoVio.HPubReqCompleteListener.class, "hPubReqComplete");

			String reqCompleteName = res.getString("reqCompleteName");
			// The display name replaces the default, which would otherwise be the event set name
			// requestComplete.
			reqCompleteEvent.setDisplayName(reqCompleteName);

			String reqCompleteDesc = res.getString("reqCompleteDesc");
			reqCompleteEvent.setShortDescription(reqCompleteDesc);

			EventSetDescriptor[] events = new EventSetDescriptor[] { reqCompleteEvent };
			return events;
		} catch (IntrospectionException e) {
			System.out.println(e);
			return null;
		}

	}

}
