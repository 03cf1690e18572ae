/*
 * Handles the connect step of a session. Before presentation, if the ConnectPresentable carries
 * prompt items, it shows a PromptDialog with localized captions. On OK it records the entered
 * values, starts the session with them and returns false; otherwise it returns true. With a
 * preference store, the values are stored as prompt defaults, and they are also merged into the
 * connection parameter overrides when the toggle is checked. handlePresentation then places a
 * ConnectComposite in the loaded template.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.actions.StartSessionServiceAction;
import com.ibm.hats.rcp.ui.composites.ConnectComposite;
import com.ibm.hats.rcp.ui.dialogs.PromptDialog;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.rcp.ui.views.TransformationView;
import com.ibm.hats.runtime.ParameterOverride;
import com.ibm.hats.runtime.presentation.ConnectPresentable;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.presentation.PromptItem;
import com.ibm.hats.runtime.services.ISessionService;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Returns a <code>ConnectComposite</code> widget when asked to handle
 * a <code>ConnectPresentable</code>.
 */
public class ConnectHandler extends AbstractPresentationHandler
{
    private static final String copyright =
        "\u00a9 Copyright IBM Corp. 2007, 2011.";
    protected ITransformationView transformationView;
    
    public ConnectHandler(Composite parentComposite, ITransformationView transformationView, ISessionService sessionService)
    {
        super(parentComposite, sessionService);
        this.transformationView = transformationView;
    }

    public boolean canHandle(IPresentable presentable)
    {
        return presentable != null && presentable instanceof ConnectPresentable;
    }
    
    public boolean handlePrePresentation(IPresentable presentable)
    {
        boolean ret = true;
        ConnectPresentable cp = (ConnectPresentable) presentable;
        // A null or empty prompt array skips the dialog entirely and returns true.
        if (cp.getPromptItems() != null && cp.getPromptItems().length > 0)
        {
            IPreferenceStore preferenceStore = RcpUiUtils.getUserPreferenceStore(sessionService.getApplicationId());
            PromptDialog dialog = new PromptDialog(parentComposite.getShell(),
                                                   transformationView.getViewTitle(),
                                                   transformationView.getViewImage(),
                                                   RcpUiUtils.getInternationalizedString(cp.getMessage(), resourceBundle),
                                                   internationalizePromptItems(cp.getPromptItems()), resourceBundle, preferenceStore);
            // create builds the shell so its title can be set before open; open blocks until the
            // dialog closes.
            dialog.create();
            dialog.getShell().setText(((TransformationView)transformationView).getTitle());            
            boolean okPressed = dialog.open() == IDialogConstants.OK_ID;
            if (okPressed)
            {
                Properties values = dialog.getPromptValues();
                // The merge needs a preference store and a checked toggle. Without a store,
                // neither overrides nor defaults are written, but the session still starts.
                if (preferenceStore != null && dialog.getToggleState())
                {
                    ParameterOverride[] overrides = RcpUiUtils.loadConnectionParameterOverrides(preferenceStore);
                    Iterator it = values.keySet().iterator();
                    while (it.hasNext())
                    {
                        String key = (String) it.next();
                        String value = values.getProperty(key);
                        boolean needToAdd = true;
                        // The scan runs from the end, so when several overrides share a name only
                        // the last one is updated and re-enabled.
                        for (int i = overrides.length - 1; i >= 0; i--)
                        {
                            if (overrides[i].getName() != null && overrides[i].getName().equals(key))
                            {
                                overrides[i].setValue(value);
                                overrides[i].setEnabled(true);
                                needToAdd = false;
                                break;
                            }
                        }
                        if (needToAdd)
                        {
                            // An unmatched key grows the array by one. For example, overrides
                            // [host, port] with values for port and userid update port and append
                            // userid as an enabled override.
                            ParameterOverride[] newArray = new ParameterOverride[overrides.length + 1];
                            System.arraycopy(overrides, 0, newArray, 0, overrides.length);
                            newArray[newArray.length - 1] = new ParameterOverride(
                                    key, 
                                    value, 
                                    true);
                            overrides = newArray;
                        }
                    }
                    RcpUiUtils.storeConnectionParameterOverrides(preferenceStore, overrides);
                }
                if (preferenceStore != null)
                {
                    Iterator it = values.keySet().iterator();
                    while (it.hasNext())
                    {
                        String key = (String) it.next();
                        String value = values.getProperty(key);                        
                        // Writes the key that PromptDialog reads next time, for example
                        // prompt[host]_name, so the entered values become the next defaults.
                        preferenceStore.setValue(
                                MessageFormat.format("prompt[{0}]_name",
                                new Object[] { key }), value);
                    }
                }
                // Saves only when something changed; a save failure is printed, and the session
                // start below still goes ahead.
                if (preferenceStore != null && preferenceStore.needsSaving())
                {
                    try
                    {
                        ((PreferenceStore)preferenceStore).save();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                // Starts the session with the entered values; the false result separates this path
                // from the no-prompt and cancel cases, which return true.
                StartSessionServiceAction startAction = new StartSessionServiceAction(null, sessionService, values);
                startAction.run();
                ret = false;
            }
        }
        return ret;
    }

    public Object handlePresentation(IPresentable presentable)
    {
        ConnectPresentable cp = (ConnectPresentable) presentable;
        template = getTemplate(cp.getTemplate());      
        // The composite gets the session service and becomes the template's content.
        Composite connectComposite = new ConnectComposite(template.getContentContainer(), SWT.NONE, sessionService);
        template.setContent(connectComposite);
        return template;
    }
    
    protected PromptItem[] internationalizePromptItems(PromptItem[] pis)
    {
        if (pis != null)
        {
            for (int i = 0; i < pis.length; i++)
            {
                PromptItem pi = pis[i];
                // Captions are replaced in place, so the caller's array is changed and the same
                // array is returned.
                pi.setCaption(RcpUiUtils.getInternationalizedString(pi.getCaption(), resourceBundle));
            }
            return pis;
        }
        return pis;
    }
}
