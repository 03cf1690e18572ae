// Stand-in for org.eclipse.jst.j2ee.model.ModelProviderManager (Eclipse WTP Java EE tools, not on Maven Central): the
// deployment descriptor model of a module (under its root folder, ComponentCore), which modify(..) writes back after
// its change has run: a web project's WEB-INF/web.xml read into a Java EE WebApp (the elements modelled are
// display-name, context-param, filter, filter-mapping, servlet, servlet-mapping, welcome-file-list and the taglibs of
// jsp-config), an enterprise application's META-INF/application.xml into an Application (its modules and security roles), an EJB
// module's META-INF/ejb-jar.xml into a J2EE EJBJar (its session beans, whose bindings go to ibm-ejb-jar-bnd.xmi); other
// elements are kept as they are. Projects without such a descriptor have no model (null).
package org.eclipse.jst.j2ee.model;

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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.javaee.application.Application;
import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.core.SecurityRole;
import org.eclipse.jst.javaee.core.UrlPatternType;
import org.eclipse.jst.javaee.jsp.JspConfig;
import org.eclipse.jst.javaee.jsp.TagLib;
import org.eclipse.jst.javaee.web.Filter;
import org.eclipse.jst.javaee.web.FilterMapping;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WelcomeFileList;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Finds the deployment descriptor under a project's component root folder and caches one parsed
 * Descriptor per file, reusing it until the file's modification stamp changes. A Descriptor parses
 * the file once into a DOM document and copies the elements it knows into the model object that
 * getModelObject returns. modify runs the caller's change on that object, has the subclass write
 * its elements back into the DOM, drops whitespace-only text and saves the document indented,
 * keeping its doctype. It then records the new stamp, so the next lookup returns the same provider
 * rather than parsing the file again.
 */
public class ModelProviderManager {
    private static final Map<IFile, Descriptor> MODELS = new HashMap<>();
    private static final List<String> MODELLED = java.util.Arrays.asList("display-name", "context-param", "filter",
        "filter-mapping", "servlet", "servlet-mapping", "welcome-file-list");

    public static IModelProvider getModelProvider(org.eclipse.core.resources.IProject project) {
        if (project == null || !project.isAccessible()) return null;
        org.eclipse.core.resources.IContainer root = ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
        IFile file = root.getFile(new org.eclipse.core.runtime.Path("WEB-INF/web.xml"));
        // This stub picks the descriptor by which file exists, trying web.xml first, then
        // application.xml, then ejb-jar.xml. The WTP ModelProviderManager instead picks the
        // provider from the project's Java EE facet and its version.
        if (!file.exists()) file = root.getFile(new org.eclipse.core.runtime.Path("META-INF/application.xml"));
        if (!file.exists()) file = root.getFile(new org.eclipse.core.runtime.Path("META-INF/ejb-jar.xml"));
        if (!file.exists()) return null;
        synchronized (MODELS) {
            Descriptor model = MODELS.get(file);
            if (model == null || model.stamp != file.getModificationStamp()) {
                try {
                    model = file.getName().equals("web.xml") ? new WebXml(file)
                        : file.getName().equals("ejb-jar.xml") ? new EjbJarXml(file) : new ApplicationXml(file);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot read " + file.getFullPath() + ": " + e, e);
                }
                MODELS.put(file, model);
            }
            return model;
        }
    }

    /** A descriptor file, its document and the model read from it. */
    abstract static class Descriptor implements IModelProvider {
        final IFile file;
        final Document doc;
        long stamp;

        Descriptor(IFile file) throws Exception {
            this.file = file;
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            // (a descriptor of a DTD, such as EJB 1.1's, is read without fetching the DTD)
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            try (InputStream in = file.getContents()) {
                doc = f.newDocumentBuilder().parse(in);
            }
            stamp = file.getModificationStamp();
        }

        /** Runs the change on the model, then writes the model into the file. */
        public Object modify(Runnable change, Object path) {
            // The path argument is ignored in this stub, which always rewrites the whole
            // descriptor file. In WTP the path names which model resource the change applies to.
            change.run();
            try {
                write(doc.getDocumentElement());
                Transformer t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.INDENT, "yes");
                t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
                if (doc.getDoctype() != null && doc.getDoctype().getSystemId() != null) {
                    if (doc.getDoctype().getPublicId() != null) t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doc.getDoctype().getPublicId());
                    t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doc.getDoctype().getSystemId());
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                removeBlankText(doc.getDocumentElement());
                t.transform(new DOMSource(doc), new StreamResult(out));
                file.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, null);
                stamp = file.getModificationStamp();
            } catch (Exception e) {
                throw new IllegalStateException("cannot write " + file.getFullPath() + ": " + e, e);
            }
            return Status.OK_STATUS;
        }

        /** Puts the model's elements into the document's root. */
        abstract void write(Element root);

        Element add(Element parent, String name, String text) {
            Element e = doc.createElementNS(doc.getDocumentElement().getNamespaceURI(), name);
            if (text != null) e.setTextContent(text);
            parent.appendChild(e);
            return e;
        }
    }

    /** An application.xml and the Application (its modules and security roles) read from it. */
    static final class ApplicationXml extends Descriptor {
        final Application application = new Application();
        /** The elements the modules were read from (written back as they are: their other kinds and alt-dd kept). */
        final Map<Object, Element> moduleElements = new HashMap<>();

        ApplicationXml(IFile file) throws Exception {
            super(file);
            for (Element e : children(doc.getDocumentElement(), "module")) {
                org.eclipse.jst.javaee.application.Module m = new org.eclipse.jst.javaee.application.Module();
                m.setEjb(text(child(e, "ejb")));
                Element web = child(e, "web");
                if (web != null) {
                    m.setWeb(new org.eclipse.jst.javaee.application.Web());
                    m.getWeb().setWebUri(text(child(web, "web-uri")));
                    m.getWeb().setContextRoot(text(child(web, "context-root")));
                }
                application.getModules().add(m);
                moduleElements.put(m, e);
            }
            for (Element e : children(doc.getDocumentElement(), "security-role")) {
                SecurityRole role = new SecurityRole();
                role.setRoleName(text(child(e, "role-name")));
                application.getSecurityRoles().add(role);
            }
        }

        public Object getModelObject() { return application; }

        void write(Element root) {
            // the modules, where the descriptor's order puts them: before the security roles and the library directory
            Element before = child(root, "security-role");
            if (before == null) before = child(root, "library-directory");
            for (Element e : children(root, "module")) root.removeChild(e);
            for (Object o : application.getModules()) {
                org.eclipse.jst.javaee.application.Module m = (org.eclipse.jst.javaee.application.Module) o;
                Element e = moduleElements.get(m);
                if (e == null) {
                    e = add(root, "module", null);
                    if (m.getEjb() != null) add(e, "ejb", m.getEjb());
                    else if (m.getWeb() != null) {
                        Element web = add(e, "web", null);
                        add(web, "web-uri", m.getWeb().getWebUri());
                        add(web, "context-root", m.getWeb().getContextRoot());
                    }
                    moduleElements.put(m, e);
                }
                root.insertBefore(e, before);
            }
            Element after = child(root, "library-directory");
            for (Element e : children(root, "security-role")) root.removeChild(e);
            for (Object o : application.getSecurityRoles()) {
                Element role = add(root, "security-role", null);
                add(role, "role-name", ((SecurityRole) o).getRoleName());
                if (after != null) root.insertBefore(role, after);
            }
        }
    }

    /**
     * An EJB module's ejb-jar.xml and the (J2EE) EJBJar of its session beans; writing adds the session beans the change
     * added, with their environment entries, and the beans' bindings (JNDI names) to the module's
     * META-INF/ibm-ejb-jar-bnd.xmi.
     */
    static final class EjbJarXml extends Descriptor {
        final org.eclipse.jst.j2ee.ejb.EJBJar ejbJar = new org.eclipse.jst.j2ee.ejb.EJBJar();
        final int read;

        EjbJarXml(IFile file) throws Exception {
            super(file);
            for (Element beans : children(doc.getDocumentElement(), "enterprise-beans"))
                for (Element e : children(beans, "session")) {
                    org.eclipse.jst.j2ee.ejb.Session session = new org.eclipse.jst.j2ee.ejb.Session();
                    session.setName(text(child(e, "ejb-name")));
                    ejbJar.getEnterpriseBeans().add(session);
                }
            read = ejbJar.getEnterpriseBeans().size();
        }

        public Object getModelObject() { return ejbJar; }

        void write(Element root) {
            Element beans = child(root, "enterprise-beans");
            List<?> all = ejbJar.getEnterpriseBeans();
            if (beans == null && all.size() > read) beans = add(root, "enterprise-beans", null);
            // Only the beans appended after the file was read (from index read onward) are written
            // here; edits to beans that were read from the file are not written back. WTP saves
            // the whole EJB model.
            for (Object o : all.subList(read, all.size())) {
                org.eclipse.jst.j2ee.ejb.Session s = (org.eclipse.jst.j2ee.ejb.Session) o;
                Element e = add(beans, "session", null);
                String id = s.eResource().getID(s);
                if (id != null) e.setAttribute("id", id);
                if (s.getDescription() != null) add(e, "description", s.getDescription());
                if (s.getDisplayName() != null) add(e, "display-name", s.getDisplayName());
                add(e, "ejb-name", s.getName());
                add(e, "home", s.getHomeInterfaceName());
                add(e, "remote", s.getRemoteInterfaceName());
                add(e, "ejb-class", s.getEjbClassName());
                add(e, "session-type", s.getSessionType() == org.eclipse.jst.j2ee.ejb.SessionType.STATEFUL_LITERAL ? "Stateful" : "Stateless");
                add(e, "transaction-type", s.getTransactionType() == org.eclipse.jst.j2ee.ejb.TransactionType.BEAN_LITERAL ? "Bean" : "Container");
                for (Object v : s.getEnvironmentProperties()) {
                    org.eclipse.jst.j2ee.common.EnvEntry env = (org.eclipse.jst.j2ee.common.EnvEntry) v;
                    Element entry = add(e, "env-entry", null);
                    add(entry, "env-entry-name", env.getName());
                    add(entry, "env-entry-type", "java.lang.String");
                    add(entry, "env-entry-value", String.valueOf(env.getValue()));
                }
            }
            writeBindings();
        }

        /** The bindings of the jar's beans, in the application server's binding file beside the descriptor. */
        private void writeBindings() {
            com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding binding =
                com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper.getEJBJarBinding(ejbJar);
            if (binding.getEjbBindings().isEmpty()) return;
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ejbbnd:EJBJarBinding xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:ejbbnd=\"ejbbnd.xmi\""
                + " xmlns:ejb=\"ejb.xmi\" xmi:id=\"EJBJarBinding_1\">\n"
                + "  <ejbJar href=\"META-INF/ejb-jar.xml#" + doc.getDocumentElement().getAttribute("id") + "\"/>\n");
            int n = 0;
            for (Object o : binding.getEjbBindings()) {
                com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding b = (com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding) o;
                org.eclipse.jst.j2ee.ejb.Session s = b.getEnterpriseBean();
                sb.append("  <ejbBindings xmi:id=\"EnterpriseBeanBinding_").append(++n).append("\" jndiName=\"").append(b.getJndiName())
                    .append("\">\n    <enterpriseBean xmi:type=\"ejb:Session\" href=\"META-INF/ejb-jar.xml#")
                    .append(s.eResource().getID(s)).append("\"/>\n  </ejbBindings>\n");
            }
            sb.append("</ejbbnd:EJBJarBinding>\n");
            IFile bnd = file.getParent().getFile(new org.eclipse.core.runtime.Path("ibm-ejb-jar-bnd.xmi"));
            try {
                ByteArrayInputStream in = new ByteArrayInputStream(sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                if (bnd.exists()) bnd.setContents(in, true, true, null);
                else bnd.create(in, true, null);
            } catch (org.eclipse.core.runtime.CoreException e) {
                throw new IllegalStateException("cannot write " + bnd.getFullPath() + ": " + e, e);
            }
        }
    }

    /** A web.xml and the WebApp read from it. */
    static final class WebXml extends Descriptor {
        final WebApp webApp = new WebApp();

        WebXml(IFile file) throws Exception {
            super(file);
            for (Element e : children(doc.getDocumentElement(), null)) {
                switch (e.getLocalName()) {
                    case "display-name": webApp.getDisplayNames().add(displayName(text(e))); break;
                    case "context-param": webApp.getContextParams().add(readParam(e)); break;
                    case "filter": {
                        Filter filter = new Filter();
                        filter.setFilterName(text(child(e, "filter-name")));
                        filter.setFilterClass(text(child(e, "filter-class")));
                        readNames(e, filter.getDisplayNames(), filter.getDescriptions());
                        webApp.getFilters().add(filter);
                        break;
                    }
                    case "filter-mapping": {
                        FilterMapping m = new FilterMapping();
                        m.setFilterName(text(child(e, "filter-name")));
                        for (Element u : children(e, "url-pattern")) m.getUrlPatterns().add(pattern(text(u)));
                        for (Element s : children(e, "servlet-name")) m.getServletNames().add(text(s));
                        webApp.getFilterMappings().add(m);
                        break;
                    }
                    case "servlet": {
                        Servlet s = new Servlet();
                        s.setId(e.hasAttribute("id") ? e.getAttribute("id") : null);
                        s.setServletName(text(child(e, "servlet-name")));
                        s.setServletClass(text(child(e, "servlet-class")));
                        readNames(e, s.getDisplayNames(), s.getDescriptions());
                        for (Element p : children(e, "init-param")) s.getInitParams().add(readParam(p));
                        String load = text(child(e, "load-on-startup"));
                        if (load != null && !load.isEmpty()) s.setLoadOnStartup(Integer.valueOf(load.trim()));
                        webApp.getServlets().add(s);
                        break;
                    }
                    case "servlet-mapping": {
                        ServletMapping m = new ServletMapping();
                        m.setServletName(text(child(e, "servlet-name")));
                        for (Element u : children(e, "url-pattern")) m.getUrlPatterns().add(pattern(text(u)));
                        webApp.getServletMappings().add(m);
                        break;
                    }
                    case "welcome-file-list": {
                        WelcomeFileList l = new WelcomeFileList();
                        for (Element w : children(e, "welcome-file")) l.getWelcomeFiles().add(text(w));
                        webApp.getWelcomeFileLists().add(l);
                        break;
                    }
                    case "jsp-config": {
                        JspConfig c = new JspConfig();
                        for (Element t : children(e, "taglib")) {
                            TagLib tagLib = new TagLib();
                            tagLib.setTaglibUri(text(child(t, "taglib-uri")));
                            tagLib.setTaglibLocation(text(child(t, "taglib-location")));
                            c.getTagLibs().add(tagLib);
                        }
                        webApp.getJspConfigs().add(c);
                        break;
                    }
                    default:
                }
            }
        }

        public Object getModelObject() { return webApp; }

        void write(Element root) {
            List<Element> jspConfigs = new ArrayList<>();
            for (Element e : children(root, null)) {
                if (MODELLED.contains(e.getLocalName())) root.removeChild(e);
                else if (e.getLocalName().equals("jsp-config")) jspConfigs.add(e);
            }
            for (Object o : webApp.getDisplayNames()) add(root, "display-name", ((DisplayName) o).getValue());
            for (Object o : webApp.getContextParams()) writeParam(add(root, "context-param", null), (ParamValue) o);
            for (Object o : webApp.getFilters()) {
                Filter f = (Filter) o;
                Element e = add(root, "filter", null);
                writeNames(e, f.getDescriptions(), f.getDisplayNames());
                add(e, "filter-name", f.getFilterName());
                add(e, "filter-class", f.getFilterClass());
            }
            for (Object o : webApp.getFilterMappings()) {
                FilterMapping m = (FilterMapping) o;
                Element e = add(root, "filter-mapping", null);
                add(e, "filter-name", m.getFilterName());
                for (Object u : m.getUrlPatterns()) add(e, "url-pattern", ((UrlPatternType) u).getValue());
                for (Object s : m.getServletNames()) add(e, "servlet-name", (String) s);
            }
            for (Object o : webApp.getServlets()) {
                Servlet s = (Servlet) o;
                Element e = add(root, "servlet", null);
                if (s.getId() != null && !s.getId().isEmpty()) e.setAttribute("id", s.getId());
                writeNames(e, s.getDescriptions(), s.getDisplayNames());
                add(e, "servlet-name", s.getServletName());
                add(e, "servlet-class", s.getServletClass());
                for (Object p : s.getInitParams()) writeParam(add(e, "init-param", null), (ParamValue) p);
                if (s.getLoadOnStartup() != null) add(e, "load-on-startup", s.getLoadOnStartup().toString());
            }
            for (Object o : webApp.getServletMappings()) {
                ServletMapping m = (ServletMapping) o;
                Element e = add(root, "servlet-mapping", null);
                add(e, "servlet-name", m.getServletName());
                for (Object u : m.getUrlPatterns()) add(e, "url-pattern", ((UrlPatternType) u).getValue());
            }
            for (Object o : webApp.getWelcomeFileLists()) {
                Element e = add(root, "welcome-file-list", null);
                for (Object w : ((WelcomeFileList) o).getWelcomeFiles()) add(e, "welcome-file", (String) w);
            }
            // the taglibs of each jsp-config, in the element it was read from (keeping its other content) or a new one
            for (int i = 0; i < webApp.getJspConfigs().size(); i++) {
                Element e = i < jspConfigs.size() ? jspConfigs.get(i) : add(root, "jsp-config", null);
                for (Element t : children(e, "taglib")) e.removeChild(t);
                Node first = e.getFirstChild();
                for (Object t : ((JspConfig) webApp.getJspConfigs().get(i)).getTagLibs()) {
                    Element taglib = doc.createElementNS(root.getNamespaceURI(), "taglib");
                    e.insertBefore(taglib, first);
                    add(taglib, "taglib-uri", ((TagLib) t).getTaglibUri());
                    add(taglib, "taglib-location", ((TagLib) t).getTaglibLocation());
                }
            }
            for (int i = webApp.getJspConfigs().size(); i < jspConfigs.size(); i++) root.removeChild(jspConfigs.get(i));
        }

        private void writeParam(Element e, ParamValue p) {
            for (Object d : p.getDescriptions()) add(e, "description", ((Description) d).getValue());
            add(e, "param-name", p.getParamName());
            add(e, "param-value", p.getParamValue());
        }

        private void writeNames(Element e, List<?> descriptions, List<?> displayNames) {
            for (Object d : descriptions) add(e, "description", ((Description) d).getValue());
            for (Object d : displayNames) add(e, "display-name", ((DisplayName) d).getValue());
        }
    }

    private static void removeBlankText(Node n) {
        for (Node c = n.getFirstChild(); c != null;) {
            Node next = c.getNextSibling();
            if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().trim().isEmpty()) n.removeChild(c);
            else removeBlankText(c);
            c = next;
        }
    }

    private static ParamValue readParam(Element e) {
        ParamValue p = new ParamValue();
        p.setParamName(text(child(e, "param-name")));
        p.setParamValue(text(child(e, "param-value")));
        for (Element d : children(e, "description")) {
            Description description = new Description();
            description.setValue(text(d));
            p.getDescriptions().add(description);
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    private static void readNames(Element e, List displayNames, List descriptions) {
        for (Element d : children(e, "display-name")) displayNames.add(displayName(text(d)));
        for (Element d : children(e, "description")) {
            Description description = new Description();
            description.setValue(text(d));
            descriptions.add(description);
        }
    }

    private static DisplayName displayName(String value) {
        DisplayName d = new DisplayName();
        d.setValue(value);
        return d;
    }

    private static UrlPatternType pattern(String value) {
        UrlPatternType u = new UrlPatternType();
        u.setValue(value);
        return u;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element && (name == null || name.equals(c.getLocalName()))) list.add((Element) c);
        return list;
    }

    private static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String text(Element e) { return e == null ? null : e.getTextContent().trim(); }
}
