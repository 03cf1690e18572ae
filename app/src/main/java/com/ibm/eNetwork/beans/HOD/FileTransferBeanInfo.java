/*
 * Builds the JavaBeans metadata for the file-transfer bean on top of HODBeanInfo: the bean and
 * customizer classes, its property, method and event-set descriptors, and its icon file names.
 * Each descriptor method puts this bean's own entries in one array and passes it with the
 * inherited array to HODBeanInfo.arrayJoin. Classes named as strings are loaded through
 * classForName and kept in static fields, so every instance and every later call reuses the first
 * load. The property and method lists fall back to the inherited descriptors on failure, while the
 * event-set list turns any exception into an Error.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Supplies bean introspection data for the class loaded as FileTransfer, with
 * FileTransferCustomizer as its customizer. Its descriptor arrays extend the ones HODBeanInfo
 * already provides.
 */
public class FileTransferBeanInfo extends HODBeanInfo {

   /**
    * Lazily filled cache of loaded classes. Each field starts null, and the ternary at each use
    * loads the class by name only while the field is still null. Because the fields are static, a
    * class loaded by one instance or call is reused by all later ones.
    */
   static Class fileTransferClass = null;
   static Class fileTransferCustomizerClass = null;
   static Class ftCodePageEditorClass = null;
   static Class stringPropertyEditorClass = null;
   static Class hostTypeEditorClass = null;
   static Class integerPropertyEditorClass = null;
   static Class textOrientationEditorClass = null;
   static Class ftTextTypeEditorClass = null;
   static Class ftLamAlefExpanClass = null;
   static Class ftLamAlefCompClass = null;
   static Class ftSymSwapClass = null;
   static Class ftNumeralsClass = null;
   static Class ftRoundTripClass = null;
   static Class yesNoEditorClass = null;
   static Class modeEditorClass = null;
   static Class propertyChangeEventClass = null;
   static Class commEventClass = null;
   static Class focusListenerClass = null;

   // Constructor
   public FileTransferBeanInfo() {
	// Hands the bean class and the customizer class to HODBeanInfo, loading each by name only on
	// first construction. A missing class surfaces here as NoClassDefFoundError from classForName
	// rather than as a checked exception.
	super((fileTransferClass != null) ? fileTransferClass :
			(fileTransferClass = classForName("com.ibm.eNetwork.beans.HOD.FileTransfer")),
		  (fileTransferCustomizerClass != null) ? fileTransferCustomizerClass :
		  		(fileTransferCustomizerClass = classForName("com.ibm.eNetwork.beans.HOD.FileTransferCustomizer"))
	     );
   }


   /**
    * Several properties share one editor class. In a single call, "timeoutValue" loads
    * IntegerPropertyEditor into integerPropertyEditorClass, and "pause" and
    * "OS400ProxyServerDstPort" then find the field non-null and reuse it. The string editor is
    * shared the same way across the put/get text and binary properties of each host type.
    */
   @Override
public PropertyDescriptor[] getPropertyDescriptors() {

      // Get the descriptors from HODBeanInfo, and append our own to it
      try {
         // Each property entry gets its display text from env.getMessage under the "bean" group,
         // plus an editor class. The array of this class's descriptors is passed first and super's
         // descriptors second. The cast assumes arrayJoin returns an array whose runtime type is
         // PropertyDescriptor[].
         return (PropertyDescriptor[]) HODBeanInfo.arrayJoin( new PropertyDescriptor[] {
            property("codePage", env.getMessage("bean", "KEY_CodePage"),
            (ftCodePageEditorClass != null) ? ftCodePageEditorClass : (ftCodePageEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTCodePageEditor"))
            ),
      property("PCCodePage", env.getMessage("bean", "KEY_PCCodePage"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("hostType", env.getMessage("bean", "KEY_HostType"),
            (hostTypeEditorClass != null) ? hostTypeEditorClass : (hostTypeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.HostTypeEditor"))
            ),
      property("timeoutValue", env.getMessage("bean", "KEY_TimeoutValue"),
            (integerPropertyEditorClass != null) ? integerPropertyEditorClass : (integerPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor"))
            ),
      property("pause", env.getMessage("bean", "KEY_pause"),
            (integerPropertyEditorClass != null) ? integerPropertyEditorClass : (integerPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor"))
            ),
      property("hostFileOrientation", env.getMessage("bean", "KEY_HostFileOrientation"),
            (textOrientationEditorClass != null) ? textOrientationEditorClass : (textOrientationEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.TextOrientationEditor"))
            ),
      property("PCFileOrientation", env.getMessage("bean", "KEY_PCFileOrientation"),
            (textOrientationEditorClass != null) ? textOrientationEditorClass : (textOrientationEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.TextOrientationEditor"))
            ),
      property("PCFileType", env.getMessage("bean", "KEY_PCFileType"),
      (ftTextTypeEditorClass != null) ? ftTextTypeEditorClass : (ftTextTypeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTTextTypeEditor"))
            ),
      property("Lam_AlefExpansion", env.getMessage("bean", "KEY_LamAlefExpansion"),
      (ftLamAlefExpanClass != null) ? ftLamAlefExpanClass : (ftLamAlefExpanClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTLamAlefExpan"))
            ),
      property("Lam_AlefCompression", env.getMessage("bean", "KEY_LamAlefCompression"),
      (ftLamAlefCompClass != null) ? ftLamAlefCompClass : (ftLamAlefCompClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTLamAlefComp"))
            ),
      property("Sym_Swap", env.getMessage("bean", "KEY_SymSwap"),
      (ftSymSwapClass != null) ? ftSymSwapClass : (ftSymSwapClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTSymSwap"))
            ),
      property("Numerals", env.getMessage("bean", "KEY_Numerals"),
      (ftNumeralsClass != null) ? ftNumeralsClass : (ftNumeralsClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTNumerals"))
            ),
      property("Round_Trip", env.getMessage("bean", "KEY_RoundTrip"),
      (ftRoundTripClass != null) ? ftRoundTripClass : (ftRoundTripClass = classForName("com.ibm.eNetwork.beans.HOD.editors.FTRoundTrip"))
            ),
      property("buttonTextVisible", env.getMessage("bean", "KEY_ButtonTextVisible"),
            (yesNoEditorClass != null) ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))
            ),

      property("MVSPutText", env.getMessage("bean", "KEY_MVSPutText"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("MVSPutBinary", env.getMessage("bean", "KEY_MVSPutBinary"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("MVSGetText", env.getMessage("bean", "KEY_MVSGetText"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("MVSGetBinary", env.getMessage("bean", "KEY_MVSGetBinary"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("MVSDefaultMode", env.getMessage("bean", "KEY_MVSDefaultMode"),
            (modeEditorClass != null) ? modeEditorClass : (modeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.ModeEditor"))
            ),
      property("MVSClear", env.getMessage("bean", "KEY_MVSClear"),
            (yesNoEditorClass != null) ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))
            ),

      property("VMPutText", env.getMessage("bean", "KEY_VMPutText"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("VMPutBinary", env.getMessage("bean", "KEY_VMPutBinary"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("VMGetText", env.getMessage("bean", "KEY_VMGetText"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("VMGetBinary", env.getMessage("bean", "KEY_VMGetBinary"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("VMDefaultMode", env.getMessage("bean", "KEY_VMDefaultMode"),
            (modeEditorClass != null) ? modeEditorClass : (modeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.ModeEditor"))
            ),
      property("VMClear", env.getMessage("bean", "KEY_VMClear"),
            (yesNoEditorClass != null) ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))
            ),

      property("CICSPutText", env.getMessage("bean", "KEY_CICSPutText"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("CICSPutBinary", env.getMessage("bean", "KEY_CICSPutBinary"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("CICSGetText", env.getMessage("bean", "KEY_CICSGetText"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("CICSGetBinary", env.getMessage("bean", "KEY_CICSGetBinary"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("CICSDefaultMode", env.getMessage("bean", "KEY_CICSDefaultMode"),
            (modeEditorClass != null) ? modeEditorClass : (modeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.ModeEditor"))
            ),
      property("CICSClear", env.getMessage("bean", "KEY_CICSClear"),
            (yesNoEditorClass != null) ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))
            ),

      property("OS400PutText", env.getMessage("bean", "KEY_OS400PutText"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("OS400PutBinary", env.getMessage("bean", "KEY_OS400PutBinary"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("OS400GetText", env.getMessage("bean", "KEY_OS400GetText"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("OS400GetBinary", env.getMessage("bean", "KEY_OS400GetBinary"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("OS400DefaultMode", env.getMessage("bean", "KEY_OS400DefaultMode"),
            (modeEditorClass != null) ? modeEditorClass : (modeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.ModeEditor"))
            ),
      property("OS400XferUserID", env.getMessage("bean", "KEY_OS400XferUserID"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("OS400XferDstAddr", env.getMessage("bean", "KEY_OS400XferDstAddr"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("OS400ProxyServerEnabled", env.getMessage("bean", "KEY_OS400ProxyServerEnabled"),
            (yesNoEditorClass != null) ? yesNoEditorClass : (yesNoEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.YesNoEditor"))
            ),
      property("OS400ProxyServerDstAddr", env.getMessage("bean", "KEY_OS400ProxyServerDstAddr"),
            (stringPropertyEditorClass != null) ? stringPropertyEditorClass : (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
            ),
      property("OS400ProxyServerDstPort", env.getMessage("bean", "KEY_OS400ProxyServerDstPort"),
            (integerPropertyEditorClass != null) ? integerPropertyEditorClass : (integerPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor"))
            )
         },

         super.getPropertyDescriptors() );
      }

      catch (IntrospectionException e) {
        // Reached when any one property(...) call throws IntrospectionException. The whole new
        // array is then discarded, so none of the file-transfer properties appear and only the
        // inherited descriptors are returned. A NoClassDefFoundError from classForName is an
        // Error, is not caught here, and propagates to the caller.
        System.out.println("getPropertyDescriptors EXCEPTION: calling super");
        e.printStackTrace();
        return super.getPropertyDescriptors();
      }

   }

   /**
    * Adds two method entries, "propertyChange" and "CommEvent". Each takes display text from the
    * "bean" messages and a class loaded by name, PropertyChangeEvent or CommEvent, which is cached
    * in a static field after the first load.
    */
   @Override
public MethodDescriptor[] getMethodDescriptors()
   {
      try {
        // As with properties, this class's descriptors go first and the inherited method
        // descriptors second into arrayJoin.
        return (MethodDescriptor[]) HODBeanInfo.arrayJoin( new MethodDescriptor[] {

         method("propertyChange", env.getMessage("bean", "KEY_PROPERTY_CHANGE"),
                (propertyChangeEventClass != null) ? propertyChangeEventClass : (propertyChangeEventClass = classForName("java.beans.PropertyChangeEvent"))
         ),
         method("CommEvent",  env.getMessage("bean", "KEY_COMMEVENT"),
                (commEventClass != null) ? commEventClass : (commEventClass = classForName("com.ibm.eNetwork.beans.HOD.event.CommEvent"))
         )

        }, super.getMethodDescriptors() );
      }
      catch (Exception e) {
        // Any Exception, checked or unchecked, drops both new entries and returns only the
        // inherited method descriptors. Errors such as NoClassDefFoundError from classForName are
        // not Exceptions and still propagate.
        System.out.println("getMethodDescriptors EXCEPTION: calling super");
        e.printStackTrace();
        return super.getMethodDescriptors();
      }
   } // getMethodDescriptors

   /**
    * Declares a single "focusEvent" set based on java.awt.event.FocusListener, joined with the
    * inherited event sets. Unlike the property and method lists, a failure here has no fallback to
    * super.
    */
   @Override
public EventSetDescriptor[] getEventSetDescriptors() {
    // These are the two listener methods of FocusListener, passed to event(...) as the methods
    // this event set delivers.
    String[] eventNames = {"focusGained",
                           "focusLost"  };

    // The event(...) call also receives the names of the add and remove listener methods as plain
    // strings, so renaming those methods on the bean means updating these strings.
    try  {
      return (EventSetDescriptor[])
          HODBeanInfo.arrayJoin(new EventSetDescriptor[] {
            event("focusEvent", (focusListenerClass != null) ? focusListenerClass : (focusListenerClass = classForName("java.awt.event.FocusListener")), eventNames,
                  "addFocusListener",
                  "removeFocusListener",
                  env.getMessage("bean", "KEY_FOCUS_EVT")
            ),

        }, super.getEventSetDescriptors() );
    }

    catch (IntrospectionException e) {
      // Prints the stack trace, then rethrows as an unchecked Error carrying only the exception's
      // toString text. The caller gets no event-set array at all, not even the inherited one.
      e.printStackTrace();
      throw new Error(e.toString());
    }
    catch (Exception e) {
      // Handles any other Exception the same way as the IntrospectionException case, including
      // unchecked ones thrown by arrayJoin or the cast.
      e.printStackTrace();
      throw new Error(e.toString());
    }
  }  // getEventSetDescriptors

   /**
    * Returns only the file name of the 16-pixel icon; turning it into an image happens outside
    * this method.
    */
   @Override
public String getImage16() { return "filex16.gif"; }

   /**
    * File name of the 32-pixel icon, the companion to getImage16.
    */
   @Override
public String getImage32() { return "filex32.gif"; }

   /**
    * Loads a class by its fully qualified name with Class.forName. This lets the lazy-cache
    * expressions above use it inline without a try block for the checked exception.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      }
      catch (ClassNotFoundException exc) {
         // Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping only its
         // message. Because this is an Error, the catch blocks for IntrospectionException and
         // Exception in the descriptor methods never intercept it. A misspelled or absent class
         // name therefore escapes to whoever requested the descriptors.
         throw new NoClassDefFoundError(exc.getMessage());
      }
   }

}
