// Stand-in for com.ibm.etools.struts.StrutsBuilder (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts;

public class StrutsBuilder {
}
