// Stand-in for org.eclipse.wst.common.componentcore.internal.WorkbenchComponent (Eclipse WTP, not on Maven Central): the
// module (wb-module) of a component file that a StructureEdit reads, with its deploy name.
package org.eclipse.wst.common.componentcore.internal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorkbenchComponent {
    final String xml;
    String name;
    boolean changed;

    WorkbenchComponent(String xml) {
        this.xml = xml;
        Matcher m = Pattern.compile("<wb-module\\s[^>]*deploy-name=\"([^\"]*)\"").matcher(xml);
        name = m.find() ? m.group(1) : null;
    }

    public void setName(String name) {
        changed |= !name.equals(this.name);
        this.name = name;
    }
}
