// Stand-in for org.eclipse.ve.internal.java.codegen.util.AnonymousEventSrcGenerator (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.util;

// (the code of an event invocation: RECEIVER.addXListener(new XListener() { the callbacks, empty stubs of the rest });)
public class AnonymousEventSrcGenerator extends org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator {
    private final org.eclipse.ve.internal.jcm.AbstractEventInvocation invocation;
    private final String receiver;

    public AnonymousEventSrcGenerator(org.eclipse.ve.internal.jcm.AbstractEventInvocation eventInvocation, org.eclipse.ve.internal.jcm.Listener a1, java.lang.String receiverName) {
        invocation = eventInvocation;
        receiver = receiverName;
    }
    public java.lang.String generateEvent() {
        EventInfo i = getInfo();
        if (i == null) return null;
        StringBuilder sb = new StringBuilder(i.fIndent).append(i.fReceiver).append('.').append(i.fSelector).append("(new ")
            .append(i.fAllocatedClass).append("() {").append(i.fSeperator);
        for (String m : i.fMethods)
            sb.append(i.fIndent).append("\tpublic void ").append(m).append('(').append(i.fEventType).append(' ').append(i.fEventArgName)
                .append(") {").append(i.fSeperator).append(i.fIndent).append("\t}").append(i.fSeperator);
        for (String m : i.fMStubs)
            sb.append(i.fIndent).append("\tpublic void ").append(m).append('(').append(i.fEventType).append(' ').append(i.fEventArgName)
                .append(") {}").append(i.fSeperator);
        return sb.append(i.fIndent).append("});").append(i.fSeperator).toString();
    }
    /** What the code is made of, from the invocation's event set and callbacks; null for an invocation of no event. */
    public org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator.EventInfo getInfo() {
        if (!(invocation instanceof org.eclipse.ve.internal.jcm.EventInvocation) || ((org.eclipse.ve.internal.jcm.EventInvocation) invocation).getEvent() == null)
            return null;
        org.eclipse.jem.internal.beaninfo.EventSetDecorator event = ((org.eclipse.ve.internal.jcm.EventInvocation) invocation).getEvent().getEventSetDecorator();
        java.util.List<String> methods = new java.util.ArrayList<>(), stubs = new java.util.ArrayList<>();
        EventInfo i = new EventInfo();
        for (Object c : invocation.getCallbacks()) {
            org.eclipse.jem.java.Method m = (org.eclipse.jem.java.Method) c;
            methods.add(m.getName());
            if (i.fEventType == null && !m.getParameterTypes().isEmpty()) i.fEventType = (String) m.getParameterTypes().get(0);
        }
        for (Object o : event.getListenerMethods())
            if (!methods.contains(((org.eclipse.jem.java.Method) o).getName())) stubs.add(((org.eclipse.jem.java.Method) o).getName());
        i.fAllocatedClass = event.getListenerType().getQualifiedName();
        i.fSelector = event.getAddListenerMethod().getName();
        i.fMethods = methods.toArray(new String[0]);
        i.fMStubs = stubs.toArray(new String[0]);
        i.fReceiver = receiver;
        i.fIndent = fIndent;
        i.fEventArgName = fEventArgName;
        i.fSeperator = "\n";
        return i;
    }
}
