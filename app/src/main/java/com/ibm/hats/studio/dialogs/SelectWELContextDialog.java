/*
 * Shows the names of a caller-supplied list of projects in a single-selection list and, on OK,
 * records the chosen position so the caller can index back into its own list. createDialogArea
 * fills the list in the same order as the supplied list, and okPressed copies the selection index
 * into selectedIndex for getSelectedEarIndex.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog that lets the user choose one EAR project from a list.
 */
public class SelectWELContextDialog extends Dialog
{

    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

    private String title = HatsPlugin.getString("WEL_choose_ear_title"); //$NON-NLS-1$
    private String name;

    /**
     * Elements are cast to IProject when the list is filled, so every element must be an IProject.
     */
    private List earList;
    private org.eclipse.swt.widgets.List earSelectionList;
    public int selectedIndex;
    
    public SelectWELContextDialog(Shell parent, List ears)
    {
        super(parent);
        earList = ears;
    }

    public void configureShell(Shell newShell)
    {
        super.configureShell(newShell);
        newShell.setText(title);
    }
    
    public Control createDialogArea(Composite parent)
    {
        Composite composite = (Composite) super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.makeColumnsEqualWidth = false;
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        GridData gridData = new GridData();
        gridData.heightHint = 150;
        gridData.widthHint = 300;
        composite.setLayout(layout);
        composite.setLayoutData(gridData);
        
        createLabel(composite, HatsPlugin.getString("WEL_choose_ear")); //$NON-NLS-1$
        
        earSelectionList = createList(composite);
        // Names are added in list order, so a position in the widget equals the position of the
        // same project in earList.
        for(int i=0;i<earList.size();i++) {
            IProject earProj = (IProject)earList.get(i);
            earSelectionList.add(earProj.getName());
        }
        // Preselects the first entry, so pressing OK without a click returns 0; with an empty list
        // nothing is selected.
        earSelectionList.select(0);
        
        return composite;
    }

    private Label createLabel(Composite parent, String text)
    {
        Label label = new Label(parent, SWT.LEFT | SWT.WRAP);
        label.setText(text);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.heightHint = 50;
        label.setLayoutData(gridData);
        return label;
    }

    private org.eclipse.swt.widgets.List createList(Composite parent)
    {
        org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        gridData.widthHint = 150;
        gridData.heightHint = 50;
        list.setLayoutData(gridData);
        return list;
    }
    
    public void okPressed()
    {
        // getSelectionIndex returns -1 when nothing is selected, for example when the list was
        // empty; on cancel selectedIndex keeps its default of 0.
        selectedIndex = earSelectionList.getSelectionIndex();
        setReturnCode(OK);
        close();
    }
    
    public int getSelectedEarIndex()
    {
        return selectedIndex;
    }

}
