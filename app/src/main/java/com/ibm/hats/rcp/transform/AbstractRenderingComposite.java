/*
 * Base composite that renders a host screen, holding the screen, its context attributes, transform
 * info and a screen-capture name as protected state shared with subclasses. At design time,
 * setting a capture name loads the capture from the project's screens folder. It then builds or
 * updates the context attributes with the application, path info, class loader and code page, and
 * calls render. Load failures are not thrown but shown as labels inside the composite. At runtime,
 * a capture change triggers rendering only when auto rendering is on. hasChanged decides what
 * counts as a change and treats null like an empty default.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.DBCSSettings;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.rcp.ui.jve.JveEditingUtil;
import com.ibm.hats.rcp.ui.jve.ResourceCache;
import com.ibm.hats.transform.context.ContextAttributeBuilder;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.beans.Beans;
import java.io.File;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public abstract class AbstractRenderingComposite extends Composite implements IHostScreenRenderable {
    
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";
    
    /**
     * Read through getAutoRender in setScreenCapture; at runtime it is the only thing that lets a
     * capture change trigger render.
     */
    protected boolean autoRender = false;
    /**
     * Pending-render flag. setScreenCapture only ORs changes into it, so it stays set until
     * something else clears it.
     */
    protected boolean needsRendered = false;

    protected ContextAttributes contextAttributes;
    protected HsrScreen hostScreen;
    protected TransformInfo transformInfo;
    protected String screenCapture;
    /**
     * Resolved lazily from the editing environment on the first design-time capture change, then
     * reused.
     */
    protected String projectPath;
    
    public AbstractRenderingComposite(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * Sets whether the host screen is rendered automatically. At design time
     * the host screen is rendered immediately.
     * 
     * @see #render
     */
    public void setAutoRender(boolean newAutoRender) {
        autoRender = newAutoRender;
        if (isDesignTime()) {
            render();
        }
    }

    /**
     * getAutoRender
     * 
     * @return whether the screen is rendered automatically
     */
    public boolean getAutoRender() {
        return autoRender;
    }

    public ContextAttributes getContextAttributes() {
        return contextAttributes;
    }

    public void setContextAttributes(ContextAttributes contextAttributes) {
        this.contextAttributes = contextAttributes;
    }

    public HsrScreen getHostScreen() {
        return hostScreen;
    }

    public void setHostScreen(HsrScreen hostScreen) {
        this.hostScreen = hostScreen;
    }

    public void setTransformInfo(TransformInfo transformInfo) {
        this.transformInfo = transformInfo;
    }

    public TransformInfo getTransformInfo() {
        return transformInfo;
    }

    /**
     * Returns the name of the screen capture to be rendered, within the
     * project under 'screens'.
     */
    public String getScreenCapture() {
        return screenCapture;
    }

    /**
     * Set the screen capture to be rendered, note that this is the name of the
     * captured screen within the project under 'screens'. At design time, or
     * when auto rendering is on, the screen capture will be rendered
     * automatically.
     * 
     * @see #render
     */
    public void setScreenCapture(String newScreenCapture) {
        // Compared before assigning, because the old name is overwritten next. Setting the same
        // name again, or null after an empty string, leaves changed false.
        boolean changed = hasChanged(screenCapture, newScreenCapture);
        screenCapture = newScreenCapture;

        // Loading happens only in a visual designer and only for a real change; at runtime this
        // method leaves hostScreen and contextAttributes as they are.
        if (isDesignTime() && changed) {
            try {
                if(projectPath == null) {
                    projectPath = JveEditingUtil.getProjectPath();
                }
                Application app = ResourceCache.getApplication(projectPath);
                ClassLoader classLoader = this.getClass().getClassLoader();
                
                if (hostScreen == null || changed) {
                    // For a capture named signon, the path is the project path followed by screens
                    // and signon.hsc, joined with the platform separator.
                    hostScreen = ResourceCache.getHostScreen(projectPath + File.separator
                            + "screens" + File.separator + screenCapture + ".hsc");
                }
                // Attributes are built from the screen only once. On later changes the existing
                // object is reused and only the entries set below are refreshed.
                if(contextAttributes == null) {
                    contextAttributes = new ContextAttributeBuilder((HostScreen)hostScreen).buildContextAttributes();
                }
                contextAttributes.put("application", app);
                contextAttributes.setPathInfo(new RcpPathInfo(contextAttributes));
                contextAttributes.setClassLoader(classLoader);
                
    			if (hostScreen != null && hostScreen.isBidi()) {
    				// Obtain the HsrBidiServices object from the current
    				// HsrScreen object
    				HsrBidiServices hs = hostScreen.getHsrBidiServices();
    				// determine if we are dealing with Hebrew or Arabic, and set
    				// the code page accordingly
    				if (hostScreen.isArabic())
    					contextAttributes.setCodePage(420);
    				else
    					contextAttributes.setCodePage(424);
    				// Set the HsrBidiServices object into the ContextAttributes
    				// object
    				if(hs != null) {
    					contextAttributes.setHsrBidiServices(hs);
    				}
    			}
    			
    			// Checked after the bidi block, so for a screen that is both bidi and DBCS, the
    			// screen's own code page overwrites the bidi one. The cast is needed because
    			// GetCodePage is on HostScreen.
    			if (hostScreen != null && hostScreen.isDbcsScreen() && hostScreen instanceof HostScreen) {
    				HostScreen hScr = ((HostScreen) hostScreen);
    				contextAttributes.setCodePage(hScr.GetCodePage());
    				contextAttributes.setDBCSSettings(new DBCSSettings());
    			}
            }
            catch (Exception e) {
                // Any failure becomes labels in the composite rather than an exception; the render
                // step below still follows if the change flag is set.
                createExceptionLabel(e);
            }
        }
        needsRendered = needsRendered || changed;

        // For example, at runtime with autoRender off, a change only sets needsRendered and
        // rendering is deferred.
        if ((getAutoRender() || isDesignTime()) && needsRendered()) {
            render();
        }
    }
	/**
	 * Disposes every child not already disposed, including any error labels added by
	 * createExceptionLabel.
	 */
	protected void clearContents() {
        Control[] children = this.getChildren();
        for (int i = 0; i < children.length; i++) {
            Control child = children[i];
            if(!child.isDisposed()) {
                child.dispose();
                child = null;
            }
        }
    }
    
    protected void createLabel(String text) {
        Label label = new Label(this, SWT.LEFT);
        label.setText(text);
    }
    
    /**
     * Adds one label per non-null message, so a message equal to its localized form shows twice.
     * It then adds one indented label per stack frame in the form class:method (Line=n).
     */
    protected void createExceptionLabel(Exception e) {
        if(e.getMessage() != null) {
            createLabel(e.getMessage());
        }
        if(e.getLocalizedMessage() != null) {
            createLabel(e.getLocalizedMessage());
        }
    
        StackTraceElement[] elements = e.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            createLabel("   " + elements[i].getClassName() + ":" + elements[i].getMethodName() + " (Line=" + elements[i].getLineNumber() + ")");
        }
    
    }
    
    /**
     * Uses the same frame format as createExceptionLabel, for callers that have frames but no
     * exception.
     */
    protected void createStackTraceLabel(StackTraceElement[] elements) {
        for (int i = 0; i < elements.length; i++) {
            createLabel("   " + elements[i].getClassName() + ":" + elements[i].getMethodName() + " (Line=" + elements[i].getLineNumber() + ")");
        }
    
    }

    /**
     * True when running inside a visual bean designer, as reported by java.beans.Beans. It drives
     * the design-time loading and rendering above.
     */
    protected boolean isDesignTime() {
        return Beans.isDesignTime();
    }

    public boolean needsRendered() {
        return needsRendered;
    }

    /**
     * Substituted for null in hasChanged, so that null and an empty Properties compare as equal.
     */
    private static final Properties DEFAULT_PROPERTIES = new Properties();
    private static final ScreenRegion DEFAULT_SCREEN_REGION = new BlockScreenRegion(1, 1, 1, 1);
    
    /**
     * Returns true when exactly one value is null after defaulting, or when equals reports a
     * difference. For example, null versus "" maps both to "" and returns false, and null versus
     * "A" returns true. Two nulls of no recognised type return false.
     */
    protected boolean hasChanged(Object oldValue, Object newValue) {
        if (oldValue instanceof String || newValue instanceof String) {
            oldValue = (oldValue == null) ? "" : oldValue;  
            newValue = (newValue == null) ? "" : newValue;  
        } else if (oldValue instanceof Properties || newValue instanceof Properties) {
            oldValue = (oldValue == null) ? DEFAULT_PROPERTIES : oldValue;  
            newValue = (newValue == null) ? DEFAULT_PROPERTIES : newValue;  
        } else if (oldValue instanceof ScreenRegion || newValue instanceof ScreenRegion) {
            oldValue = (oldValue == null) ? DEFAULT_SCREEN_REGION : oldValue;  
            newValue = (newValue == null) ? DEFAULT_SCREEN_REGION : newValue;  
        }
        
        boolean ret = (newValue != null && oldValue == null) || (oldValue != null && newValue == null) || (newValue != null && oldValue != null && !newValue.equals(oldValue));
        
        return ret;
    }


}
