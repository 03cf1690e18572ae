// Stand-in for org.eclipse.wst.server.core.ServerCore (Eclipse WTP server tools, not on Maven Central): the servers
// and server runtimes defined in the IDE. As in WTP, the runtimes are kept in the server tools' preferences (instance
// scope of org.eclipse.wst.server.core, key "runtimes": <runtimes><runtime id= name= location= runtime-type-id=
// runtime-type-version=/>...</runtimes>), where Preferences > Server > Runtime environments writes them; no
// servers are defined.
package org.eclipse.wst.server.core;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ServerCore {
    public static final String PLUGIN_ID = "org.eclipse.wst.server.core";

    public static org.eclipse.wst.server.core.IServer[] getServers() { return new org.eclipse.wst.server.core.IServer[0]; }

    /** The server runtimes defined in the workspace's preferences (none when the platform does not run). */
    public static IRuntime[] getRuntimes() {
        List<IRuntime> runtimes = new ArrayList<>();
        String xml = Platform.isRunning() ? Platform.getPreferencesService().getString(PLUGIN_ID, "runtimes", null, null) : null;
        if (xml == null || xml.trim().isEmpty()) return new IRuntime[0];
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getElementsByTagName("runtime");
            for (int i = 0; i < list.getLength(); i++)
                runtimes.add(new Runtime((Element) list.item(i)));
        } catch (Exception e) {
            Platform.getLog(ServerCore.class).error("cannot read the server runtimes", e);
        }
        return runtimes.toArray(new IRuntime[0]);
    }

    /** The runtime of that id, or null. */
    public static IRuntime findRuntime(String id) {
        for (IRuntime r : getRuntimes())
            if (r.getId().equals(id)) return r;
        return null;
    }

    static final class Runtime implements IRuntime {
        private final String id, name, location;
        private final IRuntimeType type;

        Runtime(Element e) {
            id = e.getAttribute("id");
            name = e.getAttribute("name").isEmpty() ? id : e.getAttribute("name");
            location = e.getAttribute("location");
            String typeId = e.getAttribute("runtime-type-id"), version = e.getAttribute("runtime-type-version");
            type = new IRuntimeType() {
                public String getId() { return typeId; }
                public String getName() { return typeId; }
                public String getVersion() { return version.isEmpty() ? null : version; }
            };
        }
        public String getId() { return id; }
        public String getName() { return name; }
        public IPath getLocation() { return location.isEmpty() ? null : new Path(location); }
        public IRuntimeType getRuntimeType() { return type; }
        public boolean equals(Object o) { return o instanceof Runtime && ((Runtime) o).id.equals(id); }
        public int hashCode() { return id.hashCode(); }
        public String toString() { return name; }
    }
}
