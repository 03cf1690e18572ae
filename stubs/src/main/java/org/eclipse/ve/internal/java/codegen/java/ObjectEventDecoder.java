// Stand-in for org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.java;

public class ObjectEventDecoder implements IEventDecoder {
    private org.eclipse.ve.internal.java.codegen.model.BeanPart beanPart;
    private org.eclipse.ve.internal.jcm.AbstractEventInvocation eventInvocation;

    /** The helper that writes (or reads) the code of the event invocation: the allocation style by default. */
    public org.eclipse.ve.internal.java.codegen.java.IEventDecoderHelper createDecoderHelper(org.eclipse.jdt.core.dom.Statement statement) {
        return new AllocationStyleHelper(getBeanPart(), statement, this);
    }
    public org.eclipse.ve.internal.java.codegen.model.BeanPart getBeanPart() { return beanPart; }
    public void setBeanPart(org.eclipse.ve.internal.java.codegen.model.BeanPart beanPart) { this.beanPart = beanPart; }
    public org.eclipse.ve.internal.jcm.AbstractEventInvocation getEventInvocation() { return eventInvocation; }
    public void setEventInvocation(org.eclipse.ve.internal.jcm.AbstractEventInvocation eventInvocation) { this.eventInvocation = eventInvocation; }
}
