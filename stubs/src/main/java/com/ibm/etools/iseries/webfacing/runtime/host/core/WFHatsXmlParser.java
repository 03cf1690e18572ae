// Stand-in for the WebFacing runtime (com.ibm.etools.iseries.webfacing), which serves 5250
// applications of an IBM i server as web pages; that runtime and its server are not present here: WFHatsXmlParser, reads wfhats.xml, which ties a WebFacing application to a HATS application
// of the same server (their context roots, and the host and device they share). The file is
// looked up on the class path (wfhats.xml, WEB-INF/wfhats.xml); each value is the text or the
// attribute of the element of its name. Without the file nothing is tied and every value is
// empty.
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.InputStream;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class WFHatsXmlParser {
    private static WFHatsXmlParser instance;

    private final boolean fileExist;
    private boolean wellFormed;
    private Document doc;

    private WFHatsXmlParser() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = WFHatsXmlParser.class.getClassLoader();
        URL url = cl.getResource("wfhats.xml");
        if (url == null) url = cl.getResource("WEB-INF/wfhats.xml");
        fileExist = url != null;
        if (fileExist) {
            try (InputStream in = url.openStream()) {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setExpandEntityReferences(false);
                doc = f.newDocumentBuilder().parse(in);
                wellFormed = true;
            } catch (Exception e) {
                wellFormed = false;
            }
        }
    }

    public static synchronized WFHatsXmlParser getInstance() {
        if (instance == null) instance = new WFHatsXmlParser();
        return instance;
    }

    public boolean isFileExist() { return fileExist; }

    public boolean isFileWellFormed() { return wellFormed; }

    private String value(String name) {
        if (doc == null) return "";
        NodeList nl = doc.getElementsByTagName(name);
        if (nl.getLength() > 0) return nl.item(0).getTextContent().trim();
        NodeList all = doc.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            if (e.hasAttribute(name)) return e.getAttribute(name).trim();
        }
        return "";
    }

    public String getWfhatsAppHatsContextRoot() { return value("hatsContextRoot"); }

    public String getWfhatsAppWfContextRoot() { return value("wfContextRoot"); }

    public String getHostName() { return value("hostName"); }

    public int getHostPort() {
        try {
            return Integer.parseInt(value("hostPort"));
        } catch (NumberFormatException e) {
            return 23;
        }
    }

    public String getDeviceCodePage() { return value("deviceCodePage"); }

    public String getDeviceScreenSize() { return value("deviceScreenSize"); }
}
