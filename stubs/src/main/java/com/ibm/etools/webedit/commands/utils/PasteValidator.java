// Stand-in for com.ibm.etools.webedit.commands.utils.PasteValidator (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.commands.utils;

public class PasteValidator {
    public static java.lang.Object doValidate(org.w3c.dom.Document a0, org.w3c.dom.DocumentFragment a1) { return null; }
}
