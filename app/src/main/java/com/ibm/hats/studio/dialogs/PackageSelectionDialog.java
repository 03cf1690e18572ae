/*
 * Lets the user pick a package from a project's source folder or type a new package name. The
 * dialog acts as content provider, label provider, selection listener and open listener for its
 * own single-selection table. fillPackageList sets the source folder's Java element as the table
 * input, getElements lists that folder's named packages, and choosing a row copies the package
 * name into the text field. okPressed stores the field text in packageName, which getPackageName
 * returns. In bidi locales, text is processed with TextProcessor for display and deprocessed when
 * it is read back.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog box allowing the user to select a package from a list of packages
 * or provide a new package name
 */
public class PackageSelectionDialog 
    extends Dialog 
    implements IStructuredContentProvider,
               ILabelProvider, ISelectionChangedListener, IOpenListener {

    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	/**
	 * Table of package fragments; this dialog supplies its rows and labels.
	 */
	protected TableViewer packageList;
	/**
	 * The field's text becomes the result, so a name that is not in the list is accepted as a new
	 * package.
	 */
	protected Text packageField;
	protected IProject project;
	/**
	 * Starts empty. setPackageName can preset it before the dialog opens, and okPressed overwrites
	 * it from the field. In bidi locales it holds the processed form.
	 */
	protected String packageName;
		
	public PackageSelectionDialog(Shell parentShell, IProject proj) {
	    super(parentShell);
	    // Resizable dialog with the standard title bar and border.
	    setShellStyle(SWT.DIALOG_TRIM|SWT.RESIZE);
	    project = proj;
	    packageName = "";
	}

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(HatsPlugin.getString("Package_selection_title"));
    }	

	protected Point getInitialSize() {
		// The dialog opens at a fixed 400 by 400 pixels.
		return new Point(400, 400);
	}
	
    public Control createDialogArea(Composite parent) {
        // A new composite is used instead of super.createDialogArea, so the standard dialog
        // margins are not applied.
        Composite composite = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gridData);
        Label label = new Label(composite, SWT.LEFT);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        label.setText(HatsPlugin.getString("Select_a_package"));
        packageField = new Text(composite,  SWT.SINGLE|SWT.LEFT|SWT.BORDER);
        packageField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Shows a name preset by setPackageName, which must be called before the dialog opens to
        // appear here.
        packageField.setText(packageName);
        packageList = new TableViewer(composite, SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER);
        // Rows are sorted by their label text.
        packageList.setSorter(new ViewerSorter());
        packageList.addOpenListener(this);

        packageList.setContentProvider(this);
        packageList.setLabelProvider(this);
        packageList.addSelectionChangedListener(this);
        Control listControl = packageList.getControl();
        gridData = new GridData(GridData.FILL_BOTH);
        listControl.setLayoutData(gridData);
        // Called only after the content and label providers are set, because setInput uses them to
        // build the rows.
        fillPackageList();
        return composite;
    }
	
    private void fillPackageList()
    {
        // Without a project the table stays empty and the user can only type a name.
        if (project == null)
            return;
        // JavaCore.create gives a package fragment root only when the folder is one; otherwise it
        // gives another element or null, and getElements then returns no rows.
        IJavaElement java =
            JavaCore.create(project.getFolder(PathFinder.getSourceFolder(project)));
        packageList.setInput(java);
        // setInput has already created the rows. In bidi locales each row's text is rewritten with
        // TextProcessor using the path delimiters so dotted names display in the right order.
        if (StudioFunctions.isBidiLocale()) {
            Table table = packageList.getTable();
            TableItem[] items = table.getItems();
            if (null != items)
            {            	
            	for (int i=0; i < items.length; i++)
            	{
            		items[i].setText(TextProcessor.process(items[i].getText(),
                            StudioFunctions.PATH_DELIMITERS));            		
            	}            	
            }
                
        }
    }

    /**Handler for double clicking on an element
    */
    public void open(OpenEvent e)
    {
        // A double-click confirms with the name that selecting the row has just copied into the
        // field.
        okPressed();
    }
    

	/* (non-Javadoc)
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/* (non-Javadoc)
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
	}

	/* (non-Javadoc)
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object parent) {
	    // Only a package fragment root produces rows; any other input, including null, gives an
	    // empty array.
	    Vector v = new Vector();
	    if (parent instanceof IPackageFragmentRoot) {
	        // add the packages into the results
	        try {
	            // The children of a package fragment root are package fragments, which the cast
	            // below relies on.
	            IJavaElement[] packages = ((IPackageFragmentRoot)parent).getChildren();
                for (int ii=0 ; ii<packages.length ; ++ii) {
                	IPackageFragment frag = (IPackageFragment)packages[ii];
                	// The default package is left out, so every row has a name that can be chosen.
                	// A JavaModelException returns whatever was collected before it.
                	if (!frag.isDefaultPackage())
                		v.add(frag);
                }
            } catch (JavaModelException e) {
            }
	    }
		return v.toArray();
	}

	/* (non-Javadoc)
	 * @see IBaseLabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/* (non-Javadoc)
	 * @see IBaseLabelProvider#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/* (non-Javadoc)
	 * @see IBaseLabelProvider#isLabelProperty(Object, String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning true makes the viewer relabel elements on any property change.
		return true;
	}

	/* (non-Javadoc)
	 * @see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		// Every row shows the same package icon.
		return HatsPlugin.getImage("images/package.gif");
	}

	/* (non-Javadoc)
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
	    // The cast holds for rows from getElements, which only returns package fragments.
	    String pkgText = ((IPackageFragment)element).getElementName();
        if (StudioFunctions.isBidiLocale()) {
        	// The name is deprocessed here; selectionChanged processes it again before putting it
        	// in the field.
        	pkgText = TextProcessor.deprocess(pkgText);
        }
		return pkgText;
	}
	
	/* (non-Javadoc)
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
	    // Reacts only to selections in this dialog's own table.
	    if (event.getSource().equals(packageList)) {
		    IStructuredSelection selection = 
		        (IStructuredSelection)event.getSelection();
		    Object selected = selection.getFirstElement();
            if (StudioFunctions.isBidiLocale()) {
            	// In bidi locales the field gets processed text, the same form setPackageName
            	// stores, so getPackageName can deprocess every result the same way.
            	packageField.setText(TextProcessor.process(getText(selected),
                        StudioFunctions.PATH_DELIMITERS));
            } else {
            	packageField.setText(getText(selected));
            }
	    }
	}

	/*
	 * @see okPressed
	 */
	public void okPressed() {
	    // Typed text overrides the table selection, because selecting a row only copies its name
	    // into the field.
	    packageName = packageField.getText();
	    super.okPressed();
	}
	
	/**
	 * Sets the name of the package that will be set as the default
	 * @param name
	 */
	public void setPackageName(String name) {
	    if (StudioFunctions.isBidiLocale()) {
	    	// Stored processed so the field displays it correctly; getPackageName reverses this.
	    	name = TextProcessor.process(name,
                    StudioFunctions.PATH_DELIMITERS);
	    }
	    packageName = name;
	}
	
	/**
	 * @return The name of the package that has been selected.
	 */
	public String getPackageName() {
        if (StudioFunctions.isBidiLocale()) {
        	// Undoes the processing from setPackageName or selectionChanged so callers get the
        	// plain package name.
        	return TextProcessor.deprocess(packageName);
        }
	    return packageName;
	}
}
