// Stand-in for com.ibm.etools.portlet.PortletArtifactEdit (portal tools plug-in, not on Maven Central): the portlet
// deployment descriptor of a web module, WEB-INF/portlet.xml under its root folder (ComponentCore), read when the edit
// is opened: a version 2.0 descriptor into an app20 PortletAppType (its portlets' names, classes, resource bundles and
// supported processing and publishing events; its event definitions with their name or qname and value type), any
// other into a PortletAppModel of app10 portlets (names, classes, resource bundles). An edit opened for write writes
// the app20 event definitions and the portlets' event references back into the file when saveIfNecessary finds them
// changed; the rest of the file is kept as it is. Left out: writing other elements and any change to a 1.0 descriptor,
// and the sharing of one model among the edits open on a module. A module without portlet.xml has no edit (null).
package com.ibm.etools.portlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.PortletAppType;

public class PortletArtifactEdit {
    private final IProject project;
    private final IFile file;
    private final boolean forWrite;
    private final Document doc;
    private final PortletAppModel model;
    /** The element each event definition, portlet and event reference was read from. */
    private final Map<Object, Element> elements = new HashMap<>();
    private final List<Object> read;

    private PortletArtifactEdit(IVirtualComponent component, IFile file, boolean forWrite) {
        this.project = component.getProject();
        this.file = file;
        this.forWrite = forWrite;
        try (InputStream in = file.getContents()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            doc = f.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file.getFullPath() + ": " + e, e);
        }
        Element root = doc.getDocumentElement();
        boolean jsr286 = "2.0".equals(root.getAttribute("version"));
        model = jsr286 ? new PortletAppType() : new PortletAppModel();
        for (Element p : children(root, "portlet")) {
            Object portlet = jsr286 ? portlet20(p) : portlet10(p);
            model.fPortlet.add(portlet);
            elements.put(portlet, p);
        }
        if (jsr286)
            for (Element e : children(root, "event-definition")) {
                EventDefinitionType event = new EventDefinitionType();
                event.setName(text(child(e, "name")));
                event.setQname(qname(child(e, "qname")));
                event.setValueType(text(child(e, "value-type")));
                ((PortletAppType) model).getEventDefinition().add(event);
                elements.put(event, e);
            }
        read = state();
    }

    private static PortletArtifactEdit open(IVirtualComponent component, boolean forWrite) {
        if (component == null) return null;
        IFile file = component.getRootFolder().getUnderlyingFolder().getFile(new Path("WEB-INF/portlet.xml"));
        return file.exists() ? new PortletArtifactEdit(component, file, forWrite) : null;
    }

    public static com.ibm.etools.portlet.PortletArtifactEdit getPortletArtifactEditForRead(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) {
        return open(a0, false);
    }

    public static com.ibm.etools.portlet.PortletArtifactEdit getPortletArtifactEditForWrite(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) {
        return open(a0, true);
    }

    public com.ibm.etools.portlet.PortletAppModel getPortletAppModel() { return model; }

    public org.eclipse.core.resources.IProject getProject() { return project; }

    /** The edit holds no shared model: the file was read when it was opened. */
    public void dispose() { }

    /** Writes the event definitions and the portlets' event references into the file, if the model has changed them. */
    public java.lang.Object saveIfNecessary(org.eclipse.core.runtime.IProgressMonitor a0) {
        if (!forWrite || !(model instanceof PortletAppType) || read.equals(state())) return null;
        PortletAppType app = (PortletAppType) model;
        Element root = doc.getDocumentElement();
        writeElements(root, "event-definition", app.getEventDefinition(),
            "public-render-parameter", "listener", "container-runtime-option");
        for (Object o : app.getPortlet()) {
            com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType) o;
            Element p = elements.get(portlet);
            if (p == null) continue;
            writeElements(p, "supported-processing-event", portlet.getSupportedProcessingEvent(),
                "supported-publishing-event", "supported-public-render-parameter", "container-runtime-option");
            writeElements(p, "supported-publishing-event", portlet.getSupportedPublishingEvent(),
                "supported-public-render-parameter", "container-runtime-option");
        }
        try {
            // (re-indented: the blank text between the elements goes first)
            NodeList blank = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//text()[normalize-space()='']", doc, XPathConstants.NODESET);
            for (int i = 0; i < blank.getLength(); i++) blank.item(i).getParentNode().removeChild(blank.item(i));
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            t.transform(new DOMSource(doc), new StreamResult(out));
            file.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, a0);
        } catch (Exception e) {
            throw new IllegalStateException("cannot write " + file.getFullPath() + ": " + e, e);
        }
        return null;
    }

    /**
     * Makes the parent's elements of the name those of the list: the elements of the objects no longer there go, a
     * definition's value type is updated, an object added gets a new element (with its name), placed after the others of
     * its kind, before the first of the elements that follow them.
     */
    private void writeElements(Element parent, String name, List<?> list, String... following) {
        for (Element e : children(parent, name))
            if (!list.contains(keyOf(e))) parent.removeChild(e);
        for (Object o : list) {
            Element e = elements.get(o);
            if (e == null) {
                e = doc.createElementNS(parent.getNamespaceURI(), name);
                add(e, "name", o instanceof EventDefinitionType ? ((EventDefinitionType) o).getName()
                    : ((EventDefinitionReferenceType) o).getName());
                Node before = null;
                for (Node c = parent.getFirstChild(); c != null && before == null; c = c.getNextSibling())
                    if (java.util.Arrays.asList(following).contains(c.getLocalName())) before = c;
                parent.insertBefore(e, before);
                elements.put(o, e);
            }
            if (o instanceof EventDefinitionType) {
                String type = ((EventDefinitionType) o).getValueType();
                Element v = child(e, "value-type");
                if (v != null) e.removeChild(v);
                if (type != null && !type.isEmpty()) add(e, "value-type", type);
            }
        }
    }

    private Object keyOf(Element e) {
        for (Map.Entry<Object, Element> entry : elements.entrySet())
            if (entry.getValue() == e) return entry.getKey();
        return null;
    }

    /** What saveIfNecessary writes: the event definitions (with their value types) and the portlets' references. */
    private List<Object> state() {
        List<Object> state = new ArrayList<>();
        if (model instanceof PortletAppType) {
            for (Object o : ((PortletAppType) model).getEventDefinition()) {
                state.add(o);
                state.add(((EventDefinitionType) o).getValueType());
            }
            for (Object o : ((PortletAppType) model).getPortlet()) {
                state.add(new ArrayList<Object>(((com.ibm.etools.portal.model.app20.PortletType) o).getSupportedProcessingEvent()));
                state.add(new ArrayList<Object>(((com.ibm.etools.portal.model.app20.PortletType) o).getSupportedPublishingEvent()));
            }
        }
        return state;
    }

    private com.ibm.etools.portal.model.app20.PortletType portlet20(Element p) {
        com.ibm.etools.portal.model.app20.PortletType portlet = new com.ibm.etools.portal.model.app20.PortletType();
        portlet.setPortletName(new com.ibm.etools.portal.model.app20.PortletNameType());
        portlet.getPortletName().setValue(text(child(p, "portlet-name")));
        portlet.setPortletClass(text(child(p, "portlet-class")));
        if (child(p, "resource-bundle") != null) {
            portlet.setResourceBundle(new com.ibm.etools.portal.model.app20.ResourceBundleType());
            portlet.getResourceBundle().setValue(text(child(p, "resource-bundle")));
        }
        readReferences(p, "supported-processing-event", portlet.getSupportedProcessingEvent());
        readReferences(p, "supported-publishing-event", portlet.getSupportedPublishingEvent());
        return portlet;
    }

    private static com.ibm.etools.portal.model.app10.PortletType portlet10(Element p) {
        com.ibm.etools.portal.model.app10.PortletType portlet = new com.ibm.etools.portal.model.app10.PortletType();
        com.ibm.etools.portal.model.app10.PortletNameType name = new com.ibm.etools.portal.model.app10.PortletNameType();
        name.setValue(text(child(p, "portlet-name")));
        portlet.setPortletName(name);
        portlet.setPortletClass(text(child(p, "portlet-class")));
        com.ibm.etools.portal.model.app10.ResourceBundleType bundle = new com.ibm.etools.portal.model.app10.ResourceBundleType();
        bundle.setValue(text(child(p, "resource-bundle")));
        portlet.setResourceBundle(child(p, "resource-bundle") == null ? null : bundle);
        return portlet;
    }

    @SuppressWarnings("unchecked")
    private void readReferences(Element portlet, String name, List references) {
        for (Element e : children(portlet, name)) {
            EventDefinitionReferenceType ref = new EventDefinitionReferenceType();
            ref.setName(text(child(e, "name")));
            ref.setQname(qname(child(e, "qname")));
            references.add(ref);
            elements.put(ref, e);
        }
    }

    /** A qname element (prefix:localPart, the prefix declared on it or above), or null. */
    private static QName qname(Element e) {
        if (e == null) return null;
        String combined = text(e);
        int colon = combined.indexOf(':');
        QName q = new QName();
        q.setValues(e.lookupNamespaceURI(colon < 0 ? null : combined.substring(0, colon)), combined.substring(colon + 1), combined);
        return q;
    }

    private void add(Element parent, String name, String text) {
        Element e = doc.createElementNS(parent.getNamespaceURI(), name);
        e.setTextContent(text);
        parent.appendChild(e);
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element && name.equals(c.getLocalName())) list.add((Element) c);
        return list;
    }

    private static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String text(Element e) { return e == null ? null : e.getTextContent().trim(); }
}
