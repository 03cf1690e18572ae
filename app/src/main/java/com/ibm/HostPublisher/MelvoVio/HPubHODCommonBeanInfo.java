/*
 * Supplies JavaBeans metadata for the HOD common bean by chaining the BeanInfo of HPubHODCommon's
 * superclass and declaring a fixed set of properties, methods and one event set on HPubCommon,
 * each with localized text from the HPub_Resources bundle. Every descriptor method builds a fresh
 * array on each call and reads its strings through the shared res field. When a method hits a
 * failure it catches, it prints the error and returns null, which introspection tools treat as no
 * explicit info for that feature kind.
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

public class HPubHODCommonBeanInfo extends SimpleBeanInfo
{
   private static final String Copyright = "© Copyright Sample Vendor 2007, 2011.";

   /**
    * Loaded per instance for the default locale when this BeanInfo is constructed; if the bundle
    * cannot be found, getBundle throws MissingResourceException and construction fails.
    */
   ResourceBundle res = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale.getDefault());

   /**
    * Returning the superclass's BeanInfo lets tools merge its inherited features with those
    * declared here; a null return means no additional info is offered.
    */
   public BeanInfo[] getAdditionalBeanInfo() {
       try   {
           BeanInfo hPubBi1 = Introspector.getBeanInfo(HPubHODCommon.class.getSuperclass());
           BeanInfo[] arrayOfBIs = {hPubBi1};
           return arrayOfBIs;
       }
       catch (IntrospectionException e)   {
           e.printStackTrace();
           return null;
       }
   }

   /**
    * A descriptor with a null setter name is read-only, so only hPubStartPoolName,
    * hPubConnectionOverrides and hPubLinkKey are writable. Each named accessor must exist on
    * HPubCommon, or the constructor throws IntrospectionException.
    */
   public PropertyDescriptor[] getPropertyDescriptors()
   {
       try  {
           PropertyDescriptor pdHPubXMLProperties = new PropertyDescriptor("hPubXMLProperties",
               HPubCommon.class, "getHPubXMLProperties", null);
           String hPubXMLPropDesc = res.getString("hPubXMLPropDesc");
           pdHPubXMLProperties.setShortDescription(hPubXMLPropDesc);

           PropertyDescriptor pdHPubStartPoolName = new PropertyDescriptor("hPubStartPoolName",
               HPubCommon.class, "getHPubStartPoolName", "setHPubStartPoolName");
           String hPubStartPoolNamePropDesc = res.getString("hPubStartPoolNameDescPropDesc");
           pdHPubStartPoolName.setShortDescription(hPubStartPoolNamePropDesc);

           PropertyDescriptor pdHPubConnectionOverrides = new PropertyDescriptor("hPubConnectionOverrides",
               HPubCommon.class, "getHPubConnectionOverrides", "setHPubConnectionOverrides");
           String hPubConnectionOverridesPropDesc = res.getString("hPubConnectionOverridesPropDesc");
           pdHPubConnectionOverrides.setShortDescription(hPubConnectionOverridesPropDesc);

           PropertyDescriptor pdHPubStartChainName = new PropertyDescriptor("hPubStartChainName",
               HPubCommon.class, "getHPubStartChainName", null);
           String hPubStartChainNamePropDesc = res.getString("hPubStartChainPropDesc");
           pdHPubStartChainName.setShortDescription(hPubStartChainNamePropDesc);

           PropertyDescriptor pdHPubEndChainName = new PropertyDescriptor("hPubEndChainName",
               HPubCommon.class, "getHPubEndChainName", null);
           String hPubEndChainNamePropDesc = res.getString("hPubEndChainPropDesc");
           pdHPubEndChainName.setShortDescription(hPubEndChainNamePropDesc);

           PropertyDescriptor pdHPubStartType = new PropertyDescriptor("hPubStartType",
               HPubCommon.class, "getHPubStartType", null);
           String hPubStartTypePropDesc = res.getString("hPubStartTypePropDesc");
           pdHPubStartType.setShortDescription(hPubStartTypePropDesc);

           PropertyDescriptor pdHPubEndType = new PropertyDescriptor("hPubEndType",
               HPubCommon.class, "getHPubEndType", null);
           String hPubEndTypePropDesc = res.getString("hPubEndTypePropDesc");
           pdHPubEndType.setShortDescription(hPubEndTypePropDesc);

           PropertyDescriptor pdHPubErrorException = new PropertyDescriptor("hPubErrorException",
               HPubCommon.class, "getHPubErrorException", null);
           String hPubExceptionPropDesc = res.getString("hPubExceptionPropDesc");
           pdHPubErrorException.setShortDescription(hPubExceptionPropDesc);

           PropertyDescriptor pdHPubLinkKey = new PropertyDescriptor("hPubLinkKey",
               HPubCommon.class, "getHPubLinkKey", "setHPubLinkKey");
           String hPubLinkKeyPropDesc = res.getString("hPubLinkKeyPropDesc");
           pdHPubLinkKey.setShortDescription(hPubLinkKeyPropDesc);

           PropertyDescriptor[] arrayOfPDs = {pdHPubXMLProperties, pdHPubStartPoolName, pdHPubConnectionOverrides, pdHPubStartChainName, pdHPubEndChainName, pdHPubStartType, pdHPubEndType, pdHPubErrorException, pdHPubLinkKey};
           return arrayOfPDs;
       }
       catch (Exception e)   {
           System.out.println(e);
           return null;
       }
   }

   /**
    * Each descriptor wraps the public method that getMethod finds by name alone, so no parameter
    * types are given.
    */
   public MethodDescriptor[] getMethodDescriptors()
   {
       try   {
           MethodDescriptor md1 = new MethodDescriptor(getMethod(
               HPubCommon.class, "processRequest"));
           String procReqDesc = res.getString("procReqDesc");
           md1.setShortDescription(procReqDesc);

           MethodDescriptor md2 = new MethodDescriptor(getMethod(
               HPubCommon.class, "doHPTransaction"));
           String doHPTransDesc = res.getString("doHPTransDesc");
           md2.setShortDescription(doHPTransDesc);

           MethodDescriptor md3 = new MethodDescriptor(getMethod(
               HPubCommon.class, "hPubStartPerformed"));
           String hPubStartPerfDesc = res.getString("hPubStartPerfDesc");
           md3.setShortDescription(hPubStartPerfDesc);

           MethodDescriptor[] arrayOfMDs = {md1, md2, md3};
           return arrayOfMDs;
       }
       catch (IntrospectionException e)   {
           e.printStackTrace();
           return null;
       }
   }

   /**
    * Scans the public methods, including inherited ones, and returns the first whose name matches;
    * with overloads the choice follows the order getMethods yields, which is unspecified.
    */
   Method getMethod(Class c, String name) throws IntrospectionException
   {
       Method[] meths = c.getMethods();
       for (int i = 0; i < meths.length; i++)
           if (meths[i].getName().equals(name))
               return meths[i];
       throw new IntrospectionException("No method \""+name);
   }

   /**
    * This constructor expects the listener type to declare hPubReqComplete and HPubCommon to have
    * add and remove registration methods named after the listener type; if any are missing it
    * throws IntrospectionException, which leads to a null return.
    */
   public EventSetDescriptor[] getEventSetDescriptors()
   {
       try   {
           EventSetDescriptor eventHPubReqComplete = new EventSetDescriptor(
               HPubCommon.class,
               "requestComplete",
               HPubReqCompleteListener.class,
               "hPubReqComplete");
           String reqCompleteName = res.getString("reqCompleteName");
           // The display name comes from the bundle, so tools show the localized label instead of
           // requestComplete.
           eventHPubReqComplete.setDisplayName(reqCompleteName);
           String reqCompleteDesc = res.getString("reqCompleteDesc");
           eventHPubReqComplete.setShortDescription(reqCompleteDesc);

           EventSetDescriptor[] arrayOfESDs = {eventHPubReqComplete};
           return arrayOfESDs;
       }
       catch (IntrospectionException e)   {
           System.out.println(e);
           return null;
       }
   }
}
