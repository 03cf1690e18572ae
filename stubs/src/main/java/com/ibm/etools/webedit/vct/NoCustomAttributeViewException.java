// Stand-in for com.ibm.etools.webedit.vct.NoCustomAttributeViewException (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.vct;

public class NoCustomAttributeViewException extends java.lang.Exception {
    public NoCustomAttributeViewException() { }
    public NoCustomAttributeViewException(java.lang.String a0) { super(a0); }
}
