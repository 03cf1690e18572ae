// Stand-in for the portal server's container of legacy portlets (the pre-JSR-168
// org.apache.jetspeed.portlet API, which only a portal server runs; no registry serves one): a
// servlet that hosts one portlet (init parameter portlet-class) in one window of a page. It
// initialises the portlet as a servlet and as a portlet, and answers each request as the portal
// does: an action named by a URI the portlet created (parameter portletAction) goes first to the
// portlet's ActionListener, then the page is drawn: beginPage, doView, endPage.
package portalstub;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.User;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

public class LegacyPortletServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;
    /** The request parameter that carries the action of a portlet URI. */
    public static final String ACTION = "portletAction";
    private transient PortletAdapter portlet;

    @Override public void init(ServletConfig config) throws ServletException {
        super.init(config);
        try {
            portlet = (PortletAdapter) Class.forName(config.getInitParameter("portlet-class"), true,
                    Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ServletException(e);
        }
        portlet.init(config);
        portlet.init(portletConfig(config));
    }

    @Override public void destroy() {
        portlet.destroy(portlet.getPortletConfig());
        portlet.destroy();
    }

    @Override protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        Request request = new Request(req);
        Response response = new Response(resp, req);
        String action = req.getParameter(ACTION);
        if (action != null && portlet instanceof ActionListener) {
            ((ActionListener) portlet).actionPerformed(new ActionEvent() {
                public String getActionString() { return action; }
                public PortletRequest getRequest() { return request; }
            });
        }
        resp.setContentType("text/html");
        if (portlet instanceof PortletPageListener)
            ((PortletPageListener) portlet).beginPage(request, response);
        portlet.doView(request, response);
        if (portlet instanceof PortletPageListener)
            ((PortletPageListener) portlet).endPage(request, response);
    }

    /** The portlet's configuration: the servlet's, with the web application as its portlet context. */
    private static PortletConfig portletConfig(ServletConfig config) {
        ServletContext servletContext = config.getServletContext();
        PortletContext context = (PortletContext) Proxy.newProxyInstance(PortletContext.class.getClassLoader(),
                new Class<?>[] {PortletContext.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getService"))
                        return null; // the portal here offers no services
                    return invoke(servletContext, method, args);
                });
        return (PortletConfig) Proxy.newProxyInstance(PortletConfig.class.getClassLoader(),
                new Class<?>[] {PortletConfig.class}, (proxy, method, args) ->
                        method.getName().equals("getContext") ? context : invoke(config, method, args));
    }

    private static Object invoke(Object target, java.lang.reflect.Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** A request to the portlet: the HTTP request, with no portal user, a normal window and no data. */
    private static final class Request extends HttpServletRequestWrapper implements PortletRequest {
        private static final PortletWindow WINDOW = () -> PortletWindow.State.NORMAL;

        Request(HttpServletRequest request) {
            super(request);
        }

        public User getUser() { return null; }

        public PortletWindow getWindow() { return WINDOW; }

        public PortletData getData() { return null; }

        @Override public PortletSession getSession() {
            HttpSession session = super.getSession();
            return (PortletSession) Proxy.newProxyInstance(PortletSession.class.getClassLoader(),
                    new Class<?>[] {PortletSession.class}, (proxy, method, args) -> invoke(session, method, args));
        }
    }

    /** The portlet's response: URIs back to this page, and names in the window's namespace. */
    private static final class Response extends HttpServletResponseWrapper implements PortletResponse {
        private final String page;

        Response(HttpServletResponse response, HttpServletRequest request) {
            super(response);
            page = request.getContextPath() + request.getServletPath();
        }

        public String encodeNamespace(String name) {
            // The prefix is fixed here, whereas a portal gives each portlet window its own
            // namespace.
            return "PC_1_" + name;
        }

        public PortletURI createURI() {
            Map<String, String> parameters = new LinkedHashMap<>();
            return new PortletURI() {
                public void addAction(String action) { parameters.put(ACTION, action); }

                public void addParameter(String name, String value) { parameters.put(name, value); }

                @Override public String toString() {
                    StringBuilder uri = new StringBuilder(page);
                    char separator = '?';
                    for (Map.Entry<String, String> p : parameters.entrySet()) {
                        uri.append(separator).append(URLEncoder.encode(p.getKey(), StandardCharsets.UTF_8))
                                .append('=').append(URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8));
                        separator = '&';
                    }
                    return encodeURL(uri.toString());
                }
            };
        }
    }
}
