// Stand-in for com.ibm.etools.struts.StrutsNature (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts;

public class StrutsNature {
}
