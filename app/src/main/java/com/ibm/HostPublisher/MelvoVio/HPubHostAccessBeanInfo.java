/*
 * Provides BeanInfo for HPubHostAccess by chaining the introspected info of its superclass and
 * declaring the two read-write string properties the abstract class requires, each with a short
 * description from the HPub_Resources bundle for the default locale. Because it is abstract, it is
 * used only through a subclass. Each method prints any failure it catches and returns null.
 */
package com.ibm.HostPublisher.MelvoVio;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Locale;
import java.util.ResourceBundle;

abstract public class HPubHostAccessBeanInfo extends SimpleBeanInfo
{
   private static final String Copyright = "© Copyright Sample Vendor 2007, 2011.";

   ResourceBundle res = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale.getDefault());

   public BeanInfo[] getAdditionalBeanInfo() {
       try   {
           BeanInfo hPubBi1 = Introspector.getBeanInfo(HPubHostAccess.class.getSuperclass());
           BeanInfo[] arrayOfBIs = {hPubBi1};
           return arrayOfBIs;
       }
       catch (IntrospectionException e)   {
           e.printStackTrace();
           return null;
       }
   }

   /**
    * Accessor names are resolved against HPubHostAccess, whose abstract getters and setters
    * satisfy the lookup. If a resource key or accessor is missing, the exception is caught below
    * and the whole array becomes null.
    */
   public PropertyDescriptor[] getPropertyDescriptors()
   {
       try  {
           PropertyDescriptor pdHPubScreenState = new PropertyDescriptor("hPubScreenState",
               HPubHostAccess.class, "getHPubScreenState", "setHPubScreenState");
           String hPubScreenStatePropDesc = res.getString("hPubScreenStatePropDesc");
           pdHPubScreenState.setShortDescription(hPubScreenStatePropDesc);

           PropertyDescriptor pdHPubMacroMessage = new PropertyDescriptor("hPubMacroMessage",
               HPubHostAccess.class, "getHPubMacroMessage", "setHPubMacroMessage");
           String hPubMacroMessagePropDesc = res.getString("hPubMacroMessagePropDesc");
           pdHPubMacroMessage.setShortDescription(hPubMacroMessagePropDesc);

           PropertyDescriptor[] arrayOfPDs = {pdHPubScreenState, pdHPubMacroMessage};
           return arrayOfPDs;
       }
       catch (Exception e)   {
           System.out.println(e);
           return null;
       }
   }
}
