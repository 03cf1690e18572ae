/*
 * Describes the KeyRemap bean to bean introspection tools. Each getter builds descriptors for this
 * bean's own properties, methods and events, with labels looked up through env.getMessage under
 * the "bean" group, and passes them with the superclass's descriptors to arrayJoin. Class objects
 * the descriptors refer to are resolved by name through loadClass and cached in static fields on
 * first use. Property and method failures fall back to the superclass result alone, while event
 * failures are rethrown as an Error.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class KeyRemapBeanInfo
extends HODBeanInfo {
    /**
     * Class caches filled lazily by the ternaries below; a null field means the name has not been
     * resolved yet, and once set each value is reused by every instance.
     */
    static Class keyRemapClass;
    static Class sessionTypeEditorClass;
    static Class stringPropertyEditorClass;
    static Class propertyChangeEventClass;
    static Class keyEventClass;
    static Class actionListenerClass;
    static Class sendKeyListenerClass;

    public KeyRemapBeanInfo() {
        // The bean class reaches the superclass constructor through the same cache-then-load
        // pattern the descriptor getters use.
        super(keyRemapClass != null ? keyRemapClass : (keyRemapClass = KeyRemapBeanInfo.loadClass("com.ibm.eNetwork.beans.HOD.KeyRemap")), null);
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Five properties are added; sessionType and codePage name an editor class, while the
            // other three are declared without one.
            return (PropertyDescriptor[])HODBeanInfo.arrayJoin(new PropertyDescriptor[]{this.property("sessionType", this.env.getMessage("bean", "KEY_SESSION_TYPE"), sessionTypeEditorClass != null ? sessionTypeEditorClass : (sessionTypeEditorClass = KeyRemapBeanInfo.loadClass("com.ibm.eNetwork.beans.HOD.editors.SessionTypeEditor"))), this.property("codePage", this.env.getMessage("bean", "KEY_CODE_PAGE"), stringPropertyEditorClass != null ? stringPropertyEditorClass : (stringPropertyEditorClass = KeyRemapBeanInfo.loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor"))), this.property("autoApply", this.env.getMessage("bean", "KEY_AUTO_APPLY")), this.property("visible", this.env.getMessage("bean", "KEY_VISIBILITY")), this.property("size", this.env.getMessage("bean", "KEY_SIZE"))}, super.getPropertyDescriptors());
        }
        catch (IntrospectionException introspectionException) {
            System.out.println("getPropertyDescriptors EXCEPTION: calling super");
            introspectionException.printStackTrace();
            // Only IntrospectionException reaches here; a NoClassDefFoundError from loadClass is
            // an Error, not an Exception, so it propagates to the caller instead.
            return super.getPropertyDescriptors();
        }
    }

    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // keyPressed, keyReleased and keyTyped share the one keyEventClass cache, so only the
            // first of them triggers a load.
            return (MethodDescriptor[])HODBeanInfo.arrayJoin(new MethodDescriptor[]{this.method("apply", this.env.getMessage("bean", "KEY_APPLY")), this.method("cancel", this.env.getMessage("bean", "KEY_CANCEL")), this.method("reset", this.env.getMessage("bean", "KEY_RESET")), this.method("requestFocus", this.env.getMessage("bean", "KEY_FOCUS")), this.method("propertyChange", this.env.getMessage("bean", "KEY_PROPERTY_CHANGE"), propertyChangeEventClass != null ? propertyChangeEventClass : (propertyChangeEventClass = KeyRemapBeanInfo.loadClass("java.beans.PropertyChangeEvent"))), this.method("keyPressed", this.env.getMessage("bean", "KEY_KEY_PRESSED"), keyEventClass != null ? keyEventClass : (keyEventClass = KeyRemapBeanInfo.loadClass("java.awt.event.KeyEvent"))), this.method("keyReleased", this.env.getMessage("bean", "KEY_KEY_RELEASED"), keyEventClass != null ? keyEventClass : (keyEventClass = KeyRemapBeanInfo.loadClass("java.awt.event.KeyEvent"))), this.method("keyTyped", this.env.getMessage("bean", "KEY_KEY_TYPED"), keyEventClass != null ? keyEventClass : (keyEventClass = KeyRemapBeanInfo.loadClass("java.awt.event.KeyEvent")))}, super.getMethodDescriptors());
        }
        catch (Exception exception) {
            System.out.println("getMethodDescriptors EXCEPTION: calling super");
            exception.printStackTrace();
            return super.getMethodDescriptors();
        }
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            return (EventSetDescriptor[])HODBeanInfo.arrayJoin(new EventSetDescriptor[]{this.event("action", actionListenerClass != null ? actionListenerClass : (actionListenerClass = KeyRemapBeanInfo.loadClass("java.awt.event.ActionListener")), this.env.getMessage("bean", "KEY_ACTION_EVT"), "actionPerformed"), this.event("sendKey", sendKeyListenerClass != null ? sendKeyListenerClass : (sendKeyListenerClass = KeyRemapBeanInfo.loadClass("com.ibm.eNetwork.beans.HOD.event.SendKeyListener")), this.env.getMessage("bean", "KEY_SEND_KEY_EVT"), "sendKeys")}, super.getEventSetDescriptors());
        }
        catch (IntrospectionException introspectionException) {
            introspectionException.printStackTrace();
            // Unlike the other two getters there is no fallback to the superclass events; any
            // failure propagates as an Error.
            throw new Error(introspectionException.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new Error(exception.toString());
        }
    }

    public String getImage16() {
        return "keyrem16.gif";
    }

    public String getImage32() {
        return "keyrem32.gif";
    }

    static Class loadClass(String className) {
        try {
            // A missing class is rethrown as NoClassDefFoundError carrying the original message,
            // which the Exception handlers in the getters do not catch.
            return Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

}
