// Stand-in for the install/fix utility API (com.ibm.fixutility.install): InstallUtilityAPI, reads
// a product description file (product.xml) for the build level, release, version and the fixes
// applied. It takes the text of the first <buildLevel>/<buildlevel>, <releaseName>/<release>,
// <version> elements, and the name (attribute, or text) of each <fix> element.
package com.ibm.fixutility.install;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class InstallUtilityAPI {
    private final String buildLevel;
    private final String releaseName;
    private final String version;
    private final String[] fixNames;

    public InstallUtilityAPI(String productFile) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setExpandEntityReferences(false);
        try {
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception e) {
            // a parser without the feature loads no external DTD anyway
        }
        DocumentBuilder b = f.newDocumentBuilder();
        Document d = b.parse(new File(productFile));
        buildLevel = text(d, "buildLevel", "buildlevel", "build-level", "build");
        releaseName = text(d, "releaseName", "release", "name");
        version = text(d, "version");
        List<String> fixes = new ArrayList<>();
        NodeList nl = d.getElementsByTagName("fix");
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            String n = e.getAttribute("name");
            if (n == null || n.isEmpty()) n = e.getAttribute("id");
            if (n == null || n.isEmpty()) n = e.getTextContent().trim();
            fixes.add(n);
        }
        fixNames = fixes.toArray(new String[0]);
    }

    private static String text(Document d, String... names) {
        for (String n : names) {
            NodeList nl = d.getElementsByTagName(n);
            if (nl.getLength() > 0) return nl.item(0).getTextContent().trim();
        }
        return "";
    }

    public String getBuildLevel() { return buildLevel; }

    public String getReleaseName() { return releaseName; }

    public String getVersion() { return version; }

    public int getFixCount() { return fixNames.length; }

    public String[] getFixNames() { return fixNames.clone(); }
}
