// Stand-in for org.eclipse.jst.j2ee.webapplication.HTTPMethodTypeEnum (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class HTTPMethodTypeEnum {
    public static final org.eclipse.jst.j2ee.webapplication.HTTPMethodTypeEnum DELETE_LITERAL = new HTTPMethodTypeEnum();
    public static final org.eclipse.jst.j2ee.webapplication.HTTPMethodTypeEnum GET_LITERAL = new HTTPMethodTypeEnum();
    public static final org.eclipse.jst.j2ee.webapplication.HTTPMethodTypeEnum POST_LITERAL = new HTTPMethodTypeEnum();
    public static final org.eclipse.jst.j2ee.webapplication.HTTPMethodTypeEnum PUT_LITERAL = new HTTPMethodTypeEnum();
    /**
     * Always null here; the EMF enum returns the literal of that name.
     */
    public static java.lang.Object get(java.lang.String a0) { return null; }
}
