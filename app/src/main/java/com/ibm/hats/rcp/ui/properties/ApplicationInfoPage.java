/*
 * Shows a read-only property page describing one rich-client application: its name, id, bundle
 * version, the version and build of the core runtime, and the folder its bundle is installed in.
 * createContents builds a two-column grid and fills it row by row, each createLabel call followed
 * by one createReadOnlyText call, so the grid places every caption beside its value. Nothing is
 * edited or stored, so the Defaults and Apply buttons are turned off.
 */
package com.ibm.hats.rcp.ui.properties;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.ui.RcpUiPlugin;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.osgi.framework.Bundle;

public class ApplicationInfoPage extends PropertyPage
{
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

    public ApplicationInfoPage()
    {
        noDefaultAndApplyButton();
    }

    protected Control createContents(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.verticalSpacing = 15;
        c.setLayout(layout);

        // The page works only for elements that are RcpApplication instances; any other element
        // fails this cast.
        RcpApplication app = (RcpApplication) getElement();

        // name
        createLabel(c, RcpUiPlugin.getString("NAME_FIELD")); //$NON-NLS-1$
        createReadOnlyText(c, app.getName());

        // Id
        createLabel(c, RcpUiPlugin.getString("ID_FIELD")); //$NON-NLS-1$
        createReadOnlyText(c, app.getId());

        // The application's id is used as its bundle's symbolic name, and both the version and the
        // location rows read from this bundle.
        Bundle appBundle = Platform.getBundle(app.getId());

        // Version
        createLabel(c, RcpUiPlugin.getString("VERSION_FIELD")); //$NON-NLS-1$
        createReadOnlyText(c, appBundle.getHeaders().get("Bundle-Version")); //$NON-NLS-1$

        Bundle coreRuntimeBundle = Platform.getBundle("com.ibm.hats.core"); //$NON-NLS-1$
        if (coreRuntimeBundle == null) // the rich client's runtime bundle holds the core classes
            coreRuntimeBundle = RcpRuntimePlugin.getDefault().getBundle();

        // Runtime version
        createLabel(c, RcpUiPlugin.getString("RUNTIME_VERSION_FIELD")); //$NON-NLS-1$
        String runtimeVersion = coreRuntimeBundle.getHeaders().get("Bundle-Version") + " (" + RcpUiPlugin.getString("BUILD_ID_FIELD", CommonFunctions.getBuildID()) + ")"; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
        createReadOnlyText(c, runtimeVersion);

        // location
        createLabel(c, RcpUiPlugin.getString("LOCATION_FIELD")); //$NON-NLS-1$
        String path = null;
        try
        {
            // An empty path asks for the bundle's root, and resolving turns it into a local URL
            // whose text starts with "file:".
            URL url = Platform.find(appBundle, new Path("")); //$NON-NLS-1$
            url = Platform.resolve(url);
            String urlStr = url.toExternalForm();
            // Drops the "file:" prefix, and the slash before a drive letter: "file:/C:/app/" gives
            // "C:/app/", "file:/opt/app/" gives "/opt/app/".
            path = urlStr.substring(urlStr.matches("file:/[A-Za-z]:.*") ? 6 : 5, urlStr.length());

            // Only one trailing separator is stripped, so on Windows "C:/app/" ends up as "C:\app"
            // after the separators are replaced below.
            if (path.endsWith("/") || path.endsWith("\\")) { //$NON-NLS-1$ //$NON-NLS-2$
                path = path.substring(0, path.length() - 1);
            }

            path = path.replace('\\', File.separatorChar);
            path = path.replace('/', File.separatorChar);
        }
        catch (Exception ex)
        {
            // Any failure while locating the bundle leaves the location field empty instead of
            // stopping the page.
            ex.printStackTrace();
            path = ""; //$NON-NLS-1$
        }
        createReadOnlyText(c, path);

        return c;
    }

    protected Label createLabel(Composite parent, String text)
    {
        Label l = new Label(parent, SWT.HORIZONTAL);
        l.setText(text);
        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        l.setLayoutData(gridData);
        return l;
    }

    protected Text createReadOnlyText(Composite parent, String text)
    {
        // Matching the parent's background makes the field look like a label while its text can
        // still be selected and copied; the 420-pixel width hint is what lets WRAP break long
        // paths onto several lines.
        Text t = new Text(parent, SWT.READ_ONLY | SWT.WRAP);
        t.setText(text);
        t.setBackground(parent.getBackground());
        GridData data = new GridData();
        data.widthHint = 420;
        t.setLayoutData(data);
        return t;
    }
}
