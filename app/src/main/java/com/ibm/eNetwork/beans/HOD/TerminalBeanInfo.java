package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo for Terminal that merges session and screen descriptors from embedded BeanInfo objects
 * instead of listing them again.
 */
public class TerminalBeanInfo extends HODBeanInfo
{

    /** embedded <code>ScreenBeanInfo</code> object, to get
       screen property and method descriptors conveniently */
    ScreenBeanInfo screenBeanInfo = new ScreenBeanInfo();

    /** embedded <code>SessionBeanInfo</code> object, to get
       session property and method descriptors conveniently */
    SessionBeanInfo sessionBeanInfo = new SessionBeanInfo();

    /** cached class object for Terminal */
    final static Class terminalClass =
	classForName("com.ibm.eNetwork.beans.HOD.Terminal");

    /** cached class object for TerminalCustomizer */
    final static Class terminalCustomizerClass =
	classForName("com.ibm.eNetwork.beans.HOD.TerminalCustomizer");

    /** cached class object for GUIEvent */
    final static Class guiEventClass =
	classForName("com.ibm.eNetwork.beans.HOD.event.GUIEvent");

    /** cached class object for ColorRemapEvent */
    final static Class colorRemapEventClass =
	classForName("com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent");

    /** cached class object for SendKeyEvent */
    final static Class sendKeyEventClass =
	classForName("com.ibm.eNetwork.beans.HOD.event.SendKeyEvent");


    /**
     * Constructs a <code>TerminalBeanInfo</code>.
     */
    public TerminalBeanInfo() {
        super(terminalClass, terminalCustomizerClass);

        // set class so proper images and text will be used.
        setClass(terminalClass);
    }


    /* -- Support for descriptors -- */

    /**
     * Returns a list of property descriptors for the bean.
     * @return property descriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Session descriptors come first, then screen descriptors, in the joined array.
        return (PropertyDescriptor[])arrayJoin(
                      sessionBeanInfo.getPropertyDescriptors(),
                      screenBeanInfo.getPropertyDescriptors() );
    }


    /**
     * Returns a list of method descriptors for the bean.
     * @return method descriptors
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
        try
        {
            // These screen methods are added by hand; the screen BeanInfo's method list is not
            // joined, only the session one.
            MethodDescriptor[] myMethods = {
                // name, label, event class
                // screen
                method("copyToClipboard", env.getMessage("bean", "KEY_SCR_COPY")),
                method("cutToClipboard", env.getMessage("bean", "KEY_SCR_CUT")),
                method("pasteFromClipboard", env.getMessage("bean", "KEY_SCR_PASTE")),
                method("printScreen",  env.getMessage("bean", "KEY_SCR_PSCREEN")),
                method("requestFocus", env.getMessage("bean", "KEY_FOCUS")),
                method("GUIEvent",     env.getMessage("bean", "KEY_GUIEVENTS"), guiEventClass),
                method("remapColor",   env.getMessage("bean", "KEY_SCR_COLOR_EVT"), 
		       colorRemapEventClass),
                method("sendKeys",     env.getMessage("bean", "KEY_SENDKEYS"), 
		       sendKeyEventClass)
            };

            return (MethodDescriptor[])arrayJoin(
                sessionBeanInfo.getMethodDescriptors(),
                myMethods );
        }
        catch (NoSuchMethodException exc)
        {
            System.out.println("getMethodDescriptors EXCEPTION: calling super");
            exc.printStackTrace();
            // If any named method is missing, the whole list falls back to the superclass
            // descriptors rather than a partial list.
            return super.getMethodDescriptors();
        }
    }

    /**
     * Returns a list of event set descriptors for the bean.
     * @return event set descriptors
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        return (EventSetDescriptor[])arrayJoin(
                      sessionBeanInfo.getEventSetDescriptors(),
                      screenBeanInfo.getEventSetDescriptors() );
    }


    public String getImage16()
    {
        return "term16.gif";
    }

    public String getImage32()
    {
        return "term32.gif";
    }


    //---                        cover all bases
    public void setClass(Class clazz)
    {
        // The embedded BeanInfos get the same class so their images and text match this bean.
        super.setClass(clazz);
        screenBeanInfo.setClass(clazz);
        sessionBeanInfo.setClass(clazz);
    }


    /**
     * A missing class is rethrown as an Error, so it fails while the static fields initialize
     * rather than leaving them null.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
