// Stand-in for org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.util;

public abstract class AbstractEventSrcGenerator implements org.eclipse.ve.internal.java.codegen.util.IEventSrcGenerator {
    protected String fIndent = "";
    protected String fEventArgName = "e";

    public void setIndent(String indent) { fIndent = indent == null ? "" : indent; }
    public void setEventArgName(String name) { fEventArgName = name; }

    public static class EventInfo {
        public java.lang.String fAllocatedClass;
        public java.lang.String fEventArgName;
        public java.lang.String fEventType;
        public java.lang.String fIndent;
        public java.lang.String[] fMStubs;
        public java.lang.String[] fMethods;
        public java.lang.String fReceiver;
        public java.lang.String fSelector;
        public java.lang.String fSeperator;
    }
}
