// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: WFClient, the state of one browser client of an application: its host connection, the
// step it is at, the page being built and the screen-rendering object.
package com.ibm.as400ad.webfacing.runtime.controller;

import com.ibm.as400ad.webfacing.util.ITraceLogger;
import com.ibm.as400ad.webfacing.util.TraceLogger;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFConnection;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class WFClient implements Serializable {
    private static final long serialVersionUID = 1L;

    /** What the runtime reads of a page container. */
    public interface HtmlOutput {
        byte getOpcode();
    }

    private final String uniqueId;
    private final transient WFConnection connection;
    private final transient ITraceLogger traceLogger = new TraceLogger();
    private String urlEncoding = "";
    private int pageID;
    private int state;
    private long lastTime;
    private String forward;
    private transient Object htmlOutputContainer;
    private transient Object screenRenderingInteraction;

    public WFClient(String uniqueId, WFConnection connection) {
        this.uniqueId = uniqueId;
        this.connection = connection;
    }

    public String getUniqueId() { return uniqueId; }
    public WFConnection getConnection() { return connection; }
    public ITraceLogger getTraceLogger() { return traceLogger; }
    public String getUrlEncoding() { return urlEncoding; }
    public void setUrlEncoding(String urlEncoding) { this.urlEncoding = urlEncoding; }
    public int getPageID() { return pageID; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }

    /** Back to the state, ready for the next page. */
    public void resetState(int state) {
        this.state = state;
        this.forward = null;
    }

    public long getLastTime() { return lastTime; }
    public void setLastTime(long lastTime) { this.lastTime = lastTime; }
    public String getForward() { return forward; }
    public void setForward(String forward) { this.forward = forward; }
    public Object getScreenRenderingInteraction() { return screenRenderingInteraction; }
    public void setScreenRenderingInteraction(Object o) { this.screenRenderingInteraction = o; }

    public void setHtmlOutputContainer(Object container) {
        this.htmlOutputContainer = container;
        if (container != null) pageID++;
    }

    /** The page container, seen through HtmlOutput (its methods of the same names answer). */
    public HtmlOutput getHtmlOutputContainer() {
        final Object c = htmlOutputContainer;
        if (c == null || c instanceof HtmlOutput) return (HtmlOutput) c;
        return (HtmlOutput) Proxy.newProxyInstance(HtmlOutput.class.getClassLoader(), new Class<?>[] {HtmlOutput.class},
            (proxy, m, args) -> {
                Method target = c.getClass().getMethod(m.getName(), m.getParameterTypes());
                return target.invoke(c, args);
            });
    }
}
