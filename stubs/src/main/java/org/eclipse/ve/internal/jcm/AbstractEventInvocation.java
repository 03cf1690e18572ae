// Stand-in for org.eclipse.ve.internal.jcm.AbstractEventInvocation (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.jcm;

public class AbstractEventInvocation {
    private final java.util.List callbacks = new java.util.ArrayList();

    /** The listener methods ({@link org.eclipse.jem.java.Method}) the bean's code handles. */
    public java.util.List getCallbacks() { return callbacks; }
}
