// Stand-in for org.eclipse.ve.internal.java.codegen.java.AllocationStyleHelper (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.java;

// (an event invocation written as an anonymous listener allocated in the add-listener call)
public class AllocationStyleHelper implements IEventDecoderHelper {
    private final org.eclipse.ve.internal.java.codegen.model.BeanPart bean;

    public AllocationStyleHelper(org.eclipse.ve.internal.java.codegen.model.BeanPart beanPart, org.eclipse.jdt.core.dom.Statement a1, org.eclipse.ve.internal.java.codegen.java.IEventDecoder a2) {
        bean = beanPart;
    }
    /** The generator of the code; {@code args}: the event invocation, its listener (and the event argument's name). */
    protected org.eclipse.ve.internal.java.codegen.util.IEventSrcGenerator getSrcGenerator(Object[] args) {
        return new org.eclipse.ve.internal.java.codegen.util.AnonymousEventSrcGenerator((org.eclipse.ve.internal.jcm.AbstractEventInvocation) args[0],
            (org.eclipse.ve.internal.jcm.Listener) args[1], bean.getSimpleName());
    }
    /** The source of the event invocation. */
    public String generate(Object[] args) { return getSrcGenerator(args).generateEvent(); }
}
