/*
 * Describes the ColorRemap bean to builder tools. It adds two method descriptors and one event set
 * to those of its superclass and names two icon images. The Class objects it needs are loaded
 * lazily into static fields through classForName.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;

/**
* BeanInfo class for the ColorRemap bean.  This class gives information about
* properties, methods, and events so that a builder tool (such as the
* BeanBox) can present the information to a user.
*/
public class ColorRemapBeanInfo extends com.ibm.eNetwork.beans.HOD.HODBeanInfo
{

  public ColorRemapBeanInfo()
  {
    super((colorRemapClass == null ? (colorRemapClass=classForName("com.ibm.eNetwork.beans.HOD.ColorRemap")) : colorRemapClass), null);
  }

  /**
   * Puts the propertyChange and mouseEvent descriptors ahead of the superclass ones. If building
   * them throws an Exception, the stack trace is printed and only the superclass list is returned.
   */
  public MethodDescriptor[] getMethodDescriptors()
  {
    try {
      return(
            (MethodDescriptor[]) arrayJoin(new MethodDescriptor[]
        {
            method("propertyChange",
                   env.getMessage("bean","KEY_PROPERTY_CHANGE"),
                   propertyChangeEventClass == null ? (propertyChangeEventClass=classForName("java.beans.PropertyChangeEvent")) : propertyChangeEventClass),
            method("mouseEvent",
                   env.getMessage("bean","KEY_SCR_MOUSE"),
                   screenMouseEventClass == null ? (screenMouseEventClass=classForName("com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent")) : screenMouseEventClass)
                }, super.getMethodDescriptors()));
      }
      catch ( Exception e ){
System.out.println("getMethodDescriptors EXCEPTION: calling super");
e.printStackTrace();
return super.getMethodDescriptors(); }


  }

  /**
   * Adds a colorRemap event set bound to ColorRemapListener's remapColor method. Unlike
   * getMethodDescriptors, any failure is rethrown as an Error rather than falling back to the
   * superclass list.
   */
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    try {
      return(
            (EventSetDescriptor[]) arrayJoin(new EventSetDescriptor[]
        {
             event("colorRemap",
                  (colorRemapListenerClass == null ? (colorRemapListenerClass=classForName("com.ibm.eNetwork.beans.HOD.event.ColorRemapListener")) : colorRemapListenerClass),
                   env.getMessage("bean","KEY_COLOR_EVT"),
                  "remapColor")
                }, super.getEventSetDescriptors()));
    }
    catch ( IntrospectionException e ){
        e.printStackTrace(); throw new Error(e.toString()); }
    catch ( Exception e ){
        e.printStackTrace(); throw new Error(e.toString()); }



  }

  /**
   * Resource names returned for the bean's icons.
   */
  public String getImage16()
  {
    return("color16.gif");
  }

  public String getImage32()
  {
    return("color32.gif");
  }

  static Class  colorRemapClass;
  static Class   propertyChangeEventClass;
  static Class  screenMouseEventClass;
  static Class  colorRemapListenerClass;

  /**
   *  Loads a class by name.
   */
  static Class classForName(String className)
  {
    try
    {
      // A missing class surfaces as NoClassDefFoundError. That is an Error, not an Exception, so
      // it escapes the catch in getMethodDescriptors instead of taking the fallback.
      return(Class.forName(className));
    }
    catch (ClassNotFoundException thisException)
    {
      throw(new NoClassDefFoundError(thisException.getMessage()));
    }
  }


}
