/*
 * Base for presentation handlers that share a parent composite, a session service and a resource
 * bundle chosen from the session's locale at construction. Templates and composites are loaded by
 * class name from the bundle whose id is the session's application id. Each is built through its
 * public (Composite, int) constructor, called with SWT.NONE. getTemplate stores the loaded
 * template in a shared field that getCompositeClass and getContextAttributes then use, so a
 * template should be loaded first. The lifecycle hooks default to returning true or doing nothing.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.rcp.transform.context.RcpContextAttributeBuilder;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.presentation.IPresentationHandler;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.context.ContextAttributes;

import java.lang.reflect.Constructor;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import predefined.rcp.templates.Blank;

/**
 * Abstract IPresentationHandler implementation that implements some of the routines
 * that are common to all presentation handlers.
 */
public abstract class AbstractPresentationHandler implements IPresentationHandler
{
    private static final String COPYRIGHT =
        "\u00a9 Copyright IBM Corp. 2007, 2011.";
    private static final String CLASSNAME = AbstractPresentationHandler.class.getName();    

    /**
     * Used when no template name is given or when the named template fails to load.
     */
    public static final String DEFAULT_TEMPLATE = Blank.class.getName();
    
    protected Composite parentComposite;
    protected ISessionService sessionService;
    protected ResourceBundle resourceBundle;
    protected RcpTemplate template;
    
    public AbstractPresentationHandler(Composite parentComposite,
                                       ISessionService sessionService)
    {
        this.parentComposite = parentComposite;
        this.sessionService = sessionService;
        this.resourceBundle = RcpUiPlugin.getDefault().getResourceBundle(sessionService.getLocale());
    }
    
    public RcpTemplate getTemplate(String templateName)
    {
        if (templateName == null || templateName.equals(""))
        {
            templateName = DEFAULT_TEMPLATE;
        }
        try
        {
            // Any Throwable, including a missing bundle or class, falls through to one retry with
            // the default template.
            template = loadTemplate(parentComposite, templateName);
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
            try
            {
                // If the default also fails, null is returned and the template field keeps
                // whatever it held before; the inner catch takes only Exception, so an Error
                // thrown here propagates.
                template = loadTemplate(parentComposite, DEFAULT_TEMPLATE);
            }
            catch (Exception ex2)
            {
                ex2.printStackTrace();
                return null;
            }
        }
        return template;
    }
    
    protected RcpTemplate loadTemplate(Composite parent, String templateName) throws Exception
    {
        Class c = Platform.getBundle(sessionService.getApplicationId()).loadClass(templateName);
        // The class must declare a public constructor taking (Composite, int); the template
        // becomes a child of parent.
        Constructor cons = c.getConstructor(new Class[]
            { Composite.class, int.class });
        return (RcpTemplate) cons.newInstance(new Object[] { parent, new Integer(SWT.NONE) });
    }
    
    public Composite getCompositeClass(String compositeName)
    {
        Composite composite = null;
        
        // A null or empty name yields null without attempting a load.
        if (compositeName==null || compositeName.equals(""))
        {
            return composite;
        }
        
        try
        {
            Class c = Platform.getBundle(sessionService.getApplicationId()).loadClass(compositeName);
            Constructor cons = c.getConstructor(new Class[]
            		{ Composite.class, int.class });
            // The new composite is parented to the current template's content container; any
            // failure, including no template loaded yet, yields null.
            composite = (Composite) cons.newInstance(new Object[] { template.getContentContainer(), new Integer(SWT.NONE) });
        }
        catch (Throwable ex)
        {
            return null;
        }
        
        return composite;
    }
    
    public boolean needsClearPresentation(IPresentable presentable)
    {
        return true;
    }

    public boolean handlePrePresentation(IPresentable presentable)
    {
        return true;
    }

    public boolean handlePostPresentation(IPresentable presentable)
    {
        return true;
    }
    
    public void handleCleanup(IPresentable presentable)
    {
            
    }

    
    /**
     * Build context attributes to be used in the transformation rules specified
     * in the properties transformation.
     * 
     * @return the attributes
     */
    public ContextAttributes getContextAttributes() 
    {
    
        // The builder gets the session service, a null second argument and the current template. A
        // null result is replaced with empty attributes, so callers never receive null.
        RcpContextAttributeBuilder rcpContextBuilder = new RcpContextAttributeBuilder(this.sessionService, null, template);
        RcpContextAttributes attrs = (RcpContextAttributes) rcpContextBuilder.buildContextAttributes();
        if (attrs == null)
        {
            attrs = new RcpContextAttributes();
        }
        
        return attrs;
    }

}
