/*
 * Shows a dialog that lists the class names found in a project's source folder and returns the
 * name the user picks or types. The dialog is its own JDT type-name requestor: fillClassList runs
 * a search, and acceptClass adds each class name to the table as a String. It is also the table's
 * label provider and its listener: selecting a row copies the row's name into the text field, and
 * opening a row acts like OK. okPressed stores the field text in className, which getClassName
 * returns. Under a bidi locale, names are shaped with TextProcessor for display and unshaped when
 * read back.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.ITypeNameRequestor;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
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
 * Dialog to allow the user to select a class.
 */
public class ClassSelectionDialog extends Dialog
    implements ISelectionChangedListener, ITypeNameRequestor, ILabelProvider, IOpenListener {

    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /** Class name */
    public static final String CLASS_NAME =
        "com.ibm.hats.studio.dialogs.ClassSelectionDialog"; //$NON-NLS-1$

    protected TableViewer classList;
    protected Text classField;
    protected IProject project;
    protected Vector classes;
    /**
     * Seeds the text field when the dialog area is built, and after OK holds the text the user
     * accepted.
     */
    protected String className;

    /**
     *	Create the dialog with the passed project
     */
    public ClassSelectionDialog(Shell parent, IProject proj) {
        super(parent);
        setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.RESIZE);
        project = proj;
        // Starts empty so the field is blank and getClassName returns an empty name if
        // setClassName was never called and OK was never pressed.
        className = ""; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * Method declared on Window.
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(HatsPlugin.getString("Class_selection_title")); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * Method declared on Window.
     */
    protected Point getInitialSize() {
        return new Point(500, 500);
    }

    /* (non-Javadoc)
     * Method declared on Dialog.
     */
    public Control createDialogArea(Composite parent) {

        Composite composite = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        composite.setLayout(layout);

        GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);

        composite.setLayoutData(gridData);

        Label label = new Label(composite, SWT.LEFT | SWT.WRAP);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        label.setText(HatsPlugin.getString("Select_a_class")); //$NON-NLS-1$

        classField = new Text(composite, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
        classField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        InfopopUtil.setHelp(classField, "com.ibm.hats.doc.hats1435"); //$NON-NLS-1$

        // Guards against setClassName having been given null.
        if (null != className) {
            if (StudioFunctions.isBidiLocale()) {
                // TextProcessor adds direction markers around the path delimiters so a dotted name
                // such as a.b.C keeps its left-to-right order in a right-to-left locale.
                classField.setText(TextProcessor.process(className, StudioFunctions.PATH_DELIMITERS));
            } else {
                classField.setText(className);
            }
        }

        classList = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
                | SWT.BORDER);
        // The default ViewerSorter orders the rows by the label text that getText returns.
        classList.setSorter(new ViewerSorter());
        classList.addOpenListener(this);
        classList.addSelectionChangedListener(this);
        classList.setLabelProvider(this);

        gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);

        Control classControl = classList.getControl();
        classControl.setLayoutData(gridData);
        InfopopUtil.setHelp(classControl, "com.ibm.hats.doc.hats1435"); //$NON-NLS-1$

        // Must run after classList exists, because the immediate search calls acceptClass, which
        // adds rows to the table during this call.
        fillClassList();

        // Row text comes from getText, which removes bidi markers, so each row is shaped again
        // here for display.
        if (StudioFunctions.isBidiLocale()) {
            Table table = classList.getTable();

            TableItem[] items = table.getItems();

            if (null != items) {
                for (int i = 0; i < items.length; i++) {
                    items[i].setText(TextProcessor.process(items[i].getText(),
                                                           StudioFunctions.PATH_DELIMITERS));
                }
            }
        }

        return composite;
    }


    /**
     * Fills the list with the types found in the project's source folder
     */
    private void fillClassList() {
        // Limits the search to the project's source folder, so types from libraries and other
        // folders are not listed.
        IJavaSearchScope scope =
            SearchEngine.createJavaSearchScope(new IJavaElement[] { JavaCore.create(project.getFolder(PathFinder.getSourceFolder(project))) });

        SearchEngine se = new SearchEngine();

        try {
            // Null package and type-name patterns match every type, and FORCE_IMMEDIATE_SEARCH
            // makes the requestor callbacks finish before this call returns.
            se.searchAllTypeNames(null, null, SearchPattern.R_PATTERN_MATCH,
                                  IJavaSearchConstants.TYPE, scope, this,
                                  IJavaSearchConstants.FORCE_IMMEDIATE_SEARCH, null);
        } catch (Exception e) {
            // On a failed search the error is printed to standard output and the list keeps
            // whatever rows were already added.
            System.out.println(e);
        }
    }

    public void okPressed() {
        className = classField.getText();

        if (StudioFunctions.isBidiLocale()) {
            // Removes the markers that were added for display, so the stored name is plain text.
            className = TextProcessor.deprocess(className);
        }

        super.okPressed();
    }

    public String getClassName() {
        if (StudioFunctions.isBidiLocale()) {
            return TextProcessor.deprocess(className);
        } else {
            return className;
        }
    }

    public void open(OpenEvent event) {
        // Opening a row, by double-click or Enter, accepts the field text that selectionChanged
        // has already filled from that row.
        okPressed();
    }

    public void acceptClass(char[] packageName, char[] simpleTypeName, char[][] enclosingTypeNames,
                            String path) {
        // An empty package name means the default package, so the dot prefix is skipped. For
        // example, package a.b and type C give a.b.C, while the default package gives just C.
        // Enclosing type names are ignored, so a nested type appears under its simple name only.
        String pkg = new String(packageName);
        String cls = new String(simpleTypeName);

        if (!pkg.trim().equals("")) {
            cls = pkg + "." + cls; //$NON-NLS-1$
        }

        if (StudioFunctions.isBidiLocale()) {
            cls = TextProcessor.process(cls, StudioFunctions.PATH_DELIMITERS);
        }

        classList.add(cls);
    }

    public void acceptInterface(char[] packageName, char[] simpleTypeName,
                                char[][] enclosingTypeNames, String path) {
    }

    public void selectionChanged(SelectionChangedEvent event) {
        // Only the class table is handled. An empty selection gives a null element, which getText
        // turns into an empty string, so the field is cleared.
        if (event.getSource().equals(classList)) {
            IStructuredSelection selection = (IStructuredSelection) event.getSelection();
            Object element = selection.getFirstElement();

            if (StudioFunctions.isBidiLocale()) {
                classField.setText(TextProcessor.process(getText(element),
                                                         StudioFunctions.PATH_DELIMITERS));
            } else {
                classField.setText(getText(element));
            }
        }
    }

    /*************************************************************
     *******                LABEL PROVIDER                  *******
     *************************************************************/

    public Image getImage(Object element) {
        // Every row gets the same class icon, whatever the element is.
        return HatsPlugin.getImage("images/class.gif");
    }

    public String getText(Object element) {
        if (element == null)
            return "";

        if (StudioFunctions.isBidiLocale()) {
            // Elements are the Strings added by acceptClass, so the cast holds. Markers are
            // removed so that sorting and the text field work on the plain name.
            return TextProcessor.deprocess((String) element);
        } else {
            return (String) element;
        }
    }

    public void dispose() {
    }

    public void addListener(ILabelProviderListener provider) {
    }

    public void removeListener(ILabelProviderListener provider) {
    }

    public boolean isLabelProperty(Object element, String text) {
        // Returning true means a change to any property of an element updates its label.
        return true;
    }

    /************************************************************************
     ****** Accessors
     ************************************************************************/

    /**
     * @param newClassName	New Class name to set
     */
    public void setClassName(String newClassName) {
        // Takes effect only if called before the dialog area is created, because createDialogArea
        // copies className into the field.
        className = newClassName;
    }
}
