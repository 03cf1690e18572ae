/*
 * Edits graph data-source settings held in a Properties object, using a DynamicPropertiesComposite
 * placed inside a vertically scrolling container. createDialogArea reads extractDataSetLabels to
 * pick the composite's last constructor argument (2 when true, 3 otherwise), then walks
 * dataSource1, dataSource2, and so on, attaching a verifier that limits each field to integers 1
 * to 64. okPressed validates through the composite and either shows every message in one error box
 * or takes the composite's properties and closes. getProperties returns the result to the caller.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.DynamicPropertiesComposite;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.text.MessageFormat;
import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for editing graph properties for data sources
 */
public class GraphDataSetDialog extends Dialog {
    
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    
    /**
     * The property is read with a default of true, so a missing entry behaves like true.
     */
    public static final String PROPERTY_EXTRACT_DATA_SET_LABELS = "extractDataSetLabels"; //$NON-NLS-1$
    
    /**
     * The {0} placeholder is filled with the index, so index 1 gives the key "dataSource1".
     */
    public static final String PROPERTY_DATA_SOURCE_N = "dataSource{0}"; //$NON-NLS-1$
    
    private ICustomPropertySupplier supplier;
    
    private DynamicPropertiesComposite propertiesComposite;
    
    private Properties properties;
    
    public GraphDataSetDialog(Shell shell,ICustomPropertySupplier supplier,Properties properties) {
        super(shell);
        this.supplier = supplier;
        this.properties = properties;
    }

    /**
     * Customize the shell properties.
     * @param newShell The shell to configure.
     */
    public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(HatsPlugin.getString("GRAPH_SETTINGS_DATA_SOURCE_DIALOG")); //$NON-NLS-1$
    }
    
    /**
     * Display the content inside the shell (controls, texts, ...)
     * @param parent The parent composite for the new composite.
     * @return The composite.
     */
    public Control createDialogArea(Composite parent) {

        // Margins are only tightened when the parent uses GridLayout; any other layout is left as
        // it is.
        if (parent.getLayout() instanceof GridLayout) {
            GridLayout parentLayout = (GridLayout)parent.getLayout();
            parentLayout.marginHeight = 5;
            parentLayout.marginWidth = 5;
        }

        HScrolledComposite composite = new HScrolledComposite(parent, SWT.V_SCROLL);
        GridData data = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(data);

        // This flag chooses 2 or 3 for the composite's last argument in the next line.
        boolean extractDataSetLabels = CommonFunctions.getSettingProperty_boolean(properties,PROPERTY_EXTRACT_DATA_SET_LABELS,true);
        propertiesComposite = new DynamicPropertiesComposite(composite, supplier, properties, 2, extractDataSetLabels?2:3);
        propertiesComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        propertiesComposite.setProperties(properties);
        
        // Restrict each numbered data source field to integers from 1 to 64
        String[] num = new String[1];
        int i = 1;
        num[0] = ""+i;
        String key = MessageFormat.format(PROPERTY_DATA_SOURCE_N,num);
        // The first lookup indexes the returned array directly, while later lookups check it for
        // null first.
        Text text = (Text) propertiesComposite.getControl(key)[0];
        // The loop runs while consecutive keys have controls. For example, with dataSource1 to
        // dataSource3 present, three fields get verifiers and the lookup for dataSource4 ends the
        // loop.
        while (text != null) {
            text.addVerifyListener(new IntegerVerifier(1,64));
            i++;
            num[0] = ""+i;
            key = MessageFormat.format(PROPERTY_DATA_SOURCE_N,num);
            Control[] currCtl = propertiesComposite.getControl(key);
            if (currCtl != null) {
                text = (Text) currCtl[0];    
            }
            else {
                text = null;
            }
        }
        
        ((GridLayout)propertiesComposite.getLayout()).marginWidth = 5;
        ((GridData)composite.getLayoutData()).heightHint = Math.min(400,propertiesComposite.computeSize(-1,-1).y);
        // The content is sized to its preferred size so the scrolled container can scroll. The
        // height hint set just above caps the visible area at 400 pixels.
        Point pt = propertiesComposite.computeSize(-1,-1);
        propertiesComposite.setSize(pt);
        composite.setContent(propertiesComposite);
        
        return composite;
    }
    
    /**
     * Before a successful OK this returns the object passed to the constructor; afterwards it
     * returns the one taken from the composite.
     */
    public Properties getProperties() {
        return this.properties;
    }
    
    public void okPressed() {
        String[] msg = propertiesComposite.validateValues();
        
        // Every validation message goes on its own line in a single error box, and the dialog
        // stays open so the user can correct the values.
        if (msg.length > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < msg.length; i++) {
                sb.append(msg[i]).append("\n"); //$NON-NLS-1$
            }
            MessageDialog.openError(
                getShell(),
                HatsPlugin.getString("GRAPH_SETTINGS_DATA_SOURCE_DIALOG"), //$NON-NLS-1$
                sb.toString());
        } else {
            properties = propertiesComposite.getProperties();
            setReturnCode(OK);
            close();
        }
    }
}
