/*
 * Describes the KeyPad bean to builder tools by supplying its properties, methods, event sets and
 * icon names. Each getter builds its own descriptor array and joins it with the superclass's
 * through arrayJoin. Editor, listener and event classes are loaded by name on first use and cached
 * in static fields. The getters differ in how they handle failure.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class KeyPadBeanInfo extends HODBeanInfo {

     /**
      * Each field stays null until a getter first needs that class, then holds the loaded Class so
      * later calls skip the lookup.
      */
     static Class keyPadClass;
     static Class sessionTypeEditorClass;
     static Class stringPropertyEditorClass;
     static Class keyPadShapeEditorClass;
     static Class propertyChangeEventClass;
     static Class sendKeyListenerClass;
     static Class focusListenerClass;

    public KeyPadBeanInfo() {
      // The bean class is loaded and cached before it is passed to the HODBeanInfo constructor
      // with a null second argument.
      super(( keyPadClass == null
	      ? (keyPadClass = classForName("com.ibm.eNetwork.beans.HOD.KeyPad"))
	      : keyPadClass), null);
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
	try {
	    // Labels come from env.getMessage with the "bean" group and a key; three properties also
	    // name a property editor class, the rest use the two-argument form.
	    PropertyDescriptor rv[] = {
		property("sessionType",  env.getMessage("bean","KEY_SESSION_TYPE"),
		     (sessionTypeEditorClass == null
		     ? (sessionTypeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.SessionTypeEditor"))
		     : sessionTypeEditorClass)
		 ),
		 property("codePage", env.getMessage("bean","KEY_CODE_PAGE"),
		    (stringPropertyEditorClass == null     
		    ? (stringPropertyEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))
		    : stringPropertyEditorClass)
		 ),
		 property(
		     "radioButtonsVisible",  env.getMessage("bean","KEY_KEYPAD_RADIO")
		 ),
		 property("shape",  env.getMessage("bean","KEY_KEYPAD_LAYOUT"),
		    (keyPadShapeEditorClass == null
		     ? (keyPadShapeEditorClass = classForName("com.ibm.eNetwork.beans.HOD.editors.KeyPadShapeEditor"))
		     : keyPadShapeEditorClass)
		 ),
		 property("pad",env.getMessage("bean","KEY_KEYPAD_PAD")
		 ),
		property("background",   env.getMessage("bean","KEY_BACKGROUND")     	
		),
		property("foreground",   env.getMessage("bean","KEY_FOREGROUND")    	
		),
		property("font",   env.getMessage("bean","KEY_FONT")
		),
		property("fontSize",   env.getMessage("bean","KEY_KEYPAD_FONT_SIZE")
		),
	    };
	    // If building any descriptor throws IntrospectionException, only the inherited descriptors
	    // are returned, so all nine entries here are dropped together.
	    return (PropertyDescriptor[]) arrayJoin(rv,
		super.getPropertyDescriptors());
	} catch (IntrospectionException e) {
	    return super.getPropertyDescriptors();
	}
    }

    public MethodDescriptor[] getMethodDescriptors() {

	// Unlike the property getter, this catches any Exception, prints it, then falls back to the
	// inherited methods.
	try {

	    MethodDescriptor rv[] = {
		method("propertyChange",  

		     env.getMessage("bean","KEY_PROPERTY_CHANGE"),
		       (propertyChangeEventClass ==  null
		      ? (propertyChangeEventClass = classForName("java.beans.PropertyChangeEvent"))
		      : propertyChangeEventClass)
		       ),
	    };
	    return (MethodDescriptor[]) arrayJoin(rv,
		super.getMethodDescriptors());
	} catch (Exception e) {
	    System.out.println("getMethodDescriptors EXCEPTION: calling super");
	    e.printStackTrace();
	    return super.getMethodDescriptors();
	}
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
	// Listener method names passed to the focusEvent set, matching the two methods of
	// FocusListener.
	String[] fEvents = { "focusGained", "focusLost" };

	try {
	    EventSetDescriptor rv[] = {
	    	event("sendKey",
                    (sendKeyListenerClass == null
		       ? (sendKeyListenerClass = classForName("com.ibm.eNetwork.beans.HOD.event.SendKeyListener"))
		       : sendKeyListenerClass),
		       env.getMessage("bean","KEY_SEND_KEY_EVT"),
		       "sendKeys"),
	    	event("focusEvent",
		       (focusListenerClass == null
		       ? (focusListenerClass = classForName("java.awt.event.FocusListener"))
		       : focusListenerClass),
		       fEvents, "addFocusListener", "removeFocusListener",   env.getMessage("bean","KEY_FOCUS_EVT"))
	    };

	    // The arrayJoin result is cast back to EventSetDescriptor[] before returning.
	    return (EventSetDescriptor[]) arrayJoin(rv,super.getEventSetDescriptors());
	} catch (IntrospectionException e) {
	    e.printStackTrace();
	    throw new Error(e.toString());
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new Error(e.toString());
	}
    }

    /**
     * Only file names are returned; loading the images is left to the caller.
     */
    public String getImage16() {
	return "keypad16.gif";
    }

    public String getImage32() {
	return "keypad32.gif";
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError
    static Class classForName(String s){
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	    // NoClassDefFoundError is an Error, so none of the three getters' catch blocks stop it.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
