// Stand-in for com.ibm.etools.webedit.vct.NoCustomAttributeViewException (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.vct;

public class NoCustomAttributeViewException extends java.lang.Exception {
    public NoCustomAttributeViewException() { }
    public NoCustomAttributeViewException(java.lang.String a0) { super(a0); }
}
