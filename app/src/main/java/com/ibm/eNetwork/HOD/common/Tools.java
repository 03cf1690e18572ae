/*
 * Tests whether an object's class, a superclass or any interface they implement, inherited ones
 * included, has exactly the given fully qualified name; a null object or name yields false.
 */
package com.ibm.eNetwork.HOD.common;

public class Tools {
  public final static boolean isInstanceOf(Object object, String className) {
    if (object == null)
      return false;
    else
      return isInst(object.getClass(), className);
  }

  // private isInstanceOf method
  private final static boolean isInst(Class c, String className) {
    if ((c == null) || (className == null))
      return false;
    if (className.compareTo(c.getName()) == 0)
      return true;
    Class[] interfaces = c.getInterfaces();
    for (int i = 0; i < interfaces.length; i++)
      if (isInst(interfaces[i], className)) return true;
    // Recursion stops when getSuperclass returns null, at Object or for an interface.
    return isInst(c.getSuperclass(), className);
  }
}
