package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 <code>HostPrintTerminalBeanInfo</code> represents properties of this type of Host Print Bean
 that will show up in various design time features, such as a properties browser.
 This class implements the BeanInfo interface from the
 Java&#153; Beans specification, and service methods
 are implemented by this class to provide information
 about this class, including its properties, events,
 bean descriptor, customizations, and images representing
 the bean.
 
 </p>
 

 <p> This class extends HostPrintSessionBeanInfo


 */
public class HostPrintTerminalBeanInfo extends HostPrintSessionBeanInfo {
   /**
    * Delegate that supplies the inherited session properties, methods and events; setClass keeps
    * it pointed at the same bean class as this object.
    */
   HostPrintSessionBeanInfo hostPrintSessionBeanInfo = new HostPrintSessionBeanInfo();

   /**
    * Cached lazily on first construction so the reflective lookup is done once per class loader
    * rather than per instance.
    */
   static Class hostPrintTerminalClass = null;
   static Class hostPrintTerminalCustomizerClass = null;

    /**
    <code>HostPrintTerminalBeanInfo</code> is the main constructor for this class. It is called automatically by the Beans
    Development Kit, and requires no special initialization from a developer point of view.
    */
   public HostPrintTerminalBeanInfo() {
      // The static fields cannot be filled before super() runs, so the lookup is done inline in
      // the argument list; a missing class surfaces as NoClassDefFoundError from classForName.
      super( hostPrintTerminalClass == null ? ( hostPrintTerminalClass = classForName( "com.ibm.eNetwork.beans.HOD.HostPrintTerminal" ) ) : hostPrintTerminalClass,
             hostPrintTerminalCustomizerClass == null ? ( hostPrintTerminalCustomizerClass = classForName( "com.ibm.eNetwork.beans.HOD.HostPrintTerminalCustomizer" ) ) : hostPrintTerminalCustomizerClass );

      // Repeats the bean class so the delegate created in the field initializer, which runs after
      // super(), is also bound to HostPrintTerminal.
      setClass( hostPrintTerminalClass == null ? ( hostPrintTerminalClass = classForName( "com.ibm.eNetwork.beans.HOD.HostPrintTerminal" ) ) : hostPrintTerminalClass );
   }


   static Class onOffEditorClass = null;
   public PropertyDescriptor [] getPropertyDescriptors() 
   {
      PropertyDescriptor ll[];
      try
      {
         // Adds the four terminal-only on/off properties, indexes 45 to 48 of the shared property
         // name table, on top of the session properties.
         PropertyDescriptor pp[] = {
               property(HostPrintSession.HostPrintSessionProperties[45]   , env.getMessage( "hod", "KEY_PRINT_SHOW_PA1")                   , onOffEditorClass == null ? ( onOffEditorClass = classForName( "com.ibm.eNetwork.beans.HOD.editors.OnOffEditor" ) ) : onOffEditorClass	 ),
               property(HostPrintSession.HostPrintSessionProperties[46]   , env.getMessage( "hod", "KEY_PRINT_SHOW_PA2")                   , onOffEditorClass == null ? ( onOffEditorClass = classForName( "com.ibm.eNetwork.beans.HOD.editors.OnOffEditor" ) ) : onOffEditorClass	 ),
               property(HostPrintSession.HostPrintSessionProperties[47]   , env.getMessage( "hod", "KEY_HPRINT_GRAPHICS_VISIBLE")  , onOffEditorClass == null ? ( onOffEditorClass = classForName( "com.ibm.eNetwork.beans.HOD.editors.OnOffEditor" ) ) : onOffEditorClass	 ),   
	       property(HostPrintSession.HostPrintSessionProperties[48]   , env.getMessage( "hod", "KEY_OIA_VISIBLE")                   , onOffEditorClass == null ? ( onOffEditorClass = classForName( "com.ibm.eNetwork.beans.HOD.editors.OnOffEditor" ) ) : onOffEditorClass	 ),
         };
         ll = pp;
      }
      catch (IntrospectionException ie)
      {
         // The message names a different method; on failure the whole descriptor array becomes
         // null, including the inherited session properties.
         System.out.println("getPrinterPropertyDescriptors EXCEPTION");
         ie.printStackTrace();
         return null;
      }
      // Inherited descriptors come first, then the terminal-only ones, so a property browser lists
      // the session properties before these.
      return ((PropertyDescriptor [])HODBeanInfo.arrayJoin( hostPrintSessionBeanInfo.getPropertyDescriptors() , ll));
   }


   
   public MethodDescriptor [] getMethodDescriptors ()
   {
      // Methods and events are exactly those of the delegate; this bean declares none of its own.
      return (hostPrintSessionBeanInfo.getMethodDescriptors());
   }


   
   public EventSetDescriptor [] getEventSetDescriptors () 
   {
      return (hostPrintSessionBeanInfo.getEventSetDescriptors());
   }
   
   /**
    @return    The path name of the 16x16 icon.
   */
   public String getImage16() {
      return "prterminal16.gif";
   }

   /**
    @return    The path name of the 32x32 icon.
   */
   public String getImage32() {
      return "prterminal32.gif";
   }

   /**
    @param     cls   The class for which this class represents BeanInfo. 
   */
   public void setClass(Class cls) {
      // Both this object and the delegate must describe the same class, or the joined descriptors
      // would refer to different beans.
      super.setClass(cls);
      hostPrintSessionBeanInfo.setClass(cls);
   }

   
   
   /**
    * Turns the checked exception into an Error so it can be used inside the constructor's super()
    * argument list and static-style lazy lookups.
    */
   static Class classForName( String name ) {
      try { return Class.forName( name ); }
      catch ( ClassNotFoundException nocl ) { throw new NoClassDefFoundError( nocl.getMessage() ); }
   }
}
