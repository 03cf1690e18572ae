/*
 * Wizard page for choosing the Java class that starts an insert-input or insert-output operation,
 * plus either a form action URI or a choice about transaction calls, depending on the mode.
 * createControl works out the mode from the hosting wizard's class and builds the widgets. It
 * registers this page as the selection and modify listener, so every edit or browse result reruns
 * validatePage, which sets page completion and the error message. The package list must arrive
 * through setAvailPackages before the control is built, because fillClassNameCombo reads it during
 * createControl. Once the page is complete, the wizard reads the results through
 * getFullyQualifiedClassName, getActionUri and need2InsertIOTransactionCalls.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.dialogs.JspFileSelectionDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.wizards.InsertIOInputWizard;
import com.ibm.hats.studio.wizards.InsertIOOutputWizard;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.util.Collections;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.SelectionDialog;

// Page for selecting an IO that could be used to boot strap inserting IO and IO transaction
public class SelectIOPage
    extends HWizardPage
    implements SelectionListener, ModifyListener, StudioConstants
{
    
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    
    public static final String CLASS_NAME = SelectIOPage.class.getName();

   // Page types
   public static final int INSERT_INPUT = 0;  
   public static final int INSERT_OUTPUT = 1;
   /**
    * Stays at INSERT_INPUT until createControl sets it from the wizard's class, so getProject,
    * isJsrPortlet and the accessors rely on createControl having run first.
    */
   int pageType;
   /**
    * Names offered in the class combo; setAvailPackages replaces it with a copy and
    * fillClassNameCombo sorts it in place. resetIOTransactionField enables the transaction
    * checkbox only for text that is not in this list.
    */
   Vector availPackages;

   // Widgets on the wizard page
   Combo className;
   Button browse;
   /**
    * Created only for an input wizard that builds a new form and null otherwise; isAllDataValid
    * uses the null to skip the form action check.
    */
   Text formActionUri;
   /**
    * Created only for an output wizard; need2InsertIOTransactionCalls reads its state.
    */
   Button insertIOTransaction;
   Button browseForJspPage;
   /**
    * Never created for a JSR portlet project, so the action class branch of widgetSelected cannot
    * match there.
    */
   Button browseForActionClass;
   
   /**
    * Shows only model-1 JSP files, rooted at the input wizard's project; it is built together with
    * formActionUri.
    */
   JspFileSelectionDialog jspFileSelectionDlg;
   
   public SelectIOPage() {
      super("");
      setTitle(HatsPlugin.getString("Select_io_page_title"));
      setDescription(HatsPlugin.getString("Select_io_page_desc"));
      
      availPackages = new Vector();
   }

    public void createControl(Composite parent) {
        // The mode must be set first because the later branches, the help ids and isJsrPortlet
        // (through getProject) all read pageType.
        if (getWizard() instanceof InsertIOInputWizard) {
            pageType = INSERT_INPUT;
        } else {
            pageType = INSERT_OUTPUT;
        }

        // General container control for re-definiting layout
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Java class name
        Label classNameLabel = new Label(composite, SWT.LEFT);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        classNameLabel.setLayoutData(gridData);
        classNameLabel.setText(HatsPlugin.getString("Class_name_prompt"));

        className = new Combo(composite, SWT.BORDER);
        // The combo is filled before the modify listener is attached, so the initial select(0)
        // does not run validation against widgets that do not exist yet.
        fillClassNameCombo();
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        className.setLayoutData(gridData);
        className.addModifyListener(this);
        
        if (pageType == INSERT_INPUT) {
           InfopopUtil.setHelp(className, "com.ibm.hats.doc.hats2101");
        } else {
           InfopopUtil.setHelp(className, "com.ibm.hats.doc.hats2201");
        }

        browse = new Button(composite, SWT.PUSH);
        browse.setText(HatsPlugin.getString("Execute_action_browse_button"));
        browse.addSelectionListener(this);
        
        InfopopUtil.setHelp(browse, "com.ibm.hats.doc.hats2101");

        // The form action field exists only for input into a new form; when inserting into an
        // existing form, getActionUri returns an empty string instead.
        if (pageType == INSERT_INPUT && !((InsertIOInputWizard) getWizard()).isInsert2ExistingForm()) {

            
            createSpace(composite);           

           Label formActionLabel = new Label(composite, SWT.LEFT | SWT.WRAP);
           gridData = new GridData();
           // Portlet projects show only the first label text with no fixed height, while other
           // projects add a second sentence and reserve 30 pixels for the wrapped label.
           if (!isJsrPortlet())
              gridData.heightHint = 30;
           gridData.widthHint = 400;
           gridData.horizontalSpan = 2;
           formActionLabel.setLayoutData(gridData);
           if(isJsrPortlet())
              formActionLabel.setText(HatsPlugin.getString("Form_action_label"));
           else
              formActionLabel.setText(HatsPlugin.getString("Form_action_label") + "  "  + HatsPlugin.getString("Form_action_label1"));

           Composite subComp = new Composite(composite, SWT.NONE);
           GridLayout subCompLayout = new GridLayout();
           subCompLayout.marginLeft = 0;
           subCompLayout.marginRight = 0;
           subCompLayout.marginWidth = 0;
           // Portlets need two columns, for the text and the JSP browse button; the third column
           // holds the action class browse button, which is added below only for non-portlet
           // projects.
           if (isJsrPortlet())
              subCompLayout.numColumns = 2;
           else
              subCompLayout.numColumns = 3;
           subComp.setLayout(subCompLayout);

           gridData = new GridData(GridData.FILL_HORIZONTAL);
           gridData.horizontalSpan = 2;
           subComp.setLayoutData(gridData);

           formActionUri = new Text(subComp, SWT.BORDER);
           if (isJsrPortlet())
              gridData = new GridData(GridData.FILL_HORIZONTAL);
           else {
              gridData = new GridData();
              gridData.widthHint = 200;
           }
           formActionUri.setLayoutData(gridData);
           formActionUri.addModifyListener(this);
           
           InfopopUtil.setHelp(formActionUri, "com.ibm.hats.doc.hats2103");
           
           browseForJspPage = new Button(subComp, SWT.PUSH);
           browseForJspPage.setText(HatsPlugin.getString("Browse_jsp"));
           browseForJspPage.addSelectionListener(this);
           
           InfopopUtil.setHelp(browseForJspPage, "com.ibm.hats.doc.hats2103");
           
           if (!isJsrPortlet()) {

           browseForActionClass = new Button(subComp, SWT.PUSH);
           browseForActionClass.setText(HatsPlugin.getString("Browse_action_class"));
           browseForActionClass.addSelectionListener(this);
           
           InfopopUtil.setHelp(browseForActionClass, "com.ibm.hats.doc.hats2103");
           }
           jspFileSelectionDlg = new JspFileSelectionDialog(getShell(), JspFileSelectionDialog.DISPLAY_MODEL1_JSP_ONLY);
           jspFileSelectionDlg.setRoot(new HatsProjectNode(((InsertIOInputWizard) getWizard()).getProject()));

        } else if (pageType == INSERT_OUTPUT) {
            createSpace(composite);

            insertIOTransaction = new Button(composite, SWT.CHECK | SWT.WRAP);
            gridData = new GridData();
            gridData.horizontalSpan = 2;
            insertIOTransaction.setLayoutData(gridData);
            insertIOTransaction.setText(HatsPlugin.getString("Prompt_for_io_transaction"));

            // Sets the checkbox's starting enabled state, because the combo was filled before the
            // checkbox existed.
            resetIOTransactionField();
            
            if(!isJsrPortlet()){
               Label desc = new Label(composite, SWT.LEFT);
               gridData = new GridData();
               gridData.horizontalSpan = 2;
               desc.setLayoutData(gridData);
               desc.setText(HatsPlugin.getString("Prompt_for_io_transaction_desc"));
            }
        }

        validatePage();
        // validatePage may have set an error for the empty or invalid starting values; clearing it
        // opens the page without an error, while the page stays incomplete until the input is
        // valid.
        setErrorMessage(null);
        setControl(composite);
    }
    
    private void createSpace(Composite composite) {
        Label label = new Label(composite, SWT.NONE);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);
    }

    private void fillClassNameCombo() {
        // Sorts the page's own copy in place, so the combo lists names alphabetically.
        Collections.sort(availPackages);
        for (int i = 0; i < availPackages.size(); i++) {
            className.add((String) availPackages.elementAt(i));
        }

        // Preselects the first sorted name as the default class.
        className.select(0);
    }

    private void resetIOTransactionField() {
        if (pageType == INSERT_OUTPUT) {
            String packageName = className.getText();
            // The checkbox is offered only for a name that is not one of the listed packages. For
            // example, with "a.B" in the list, typing "a.B" disables it and typing "a.C" enables
            // it.
            if (availPackages.indexOf(packageName) == -1) {
                insertIOTransaction.setEnabled(true);
            } else {
                insertIOTransaction.setEnabled(false);
            }
        }
    }

    public void setAvailPackages(Vector v) {
        // Keeps a shallow copy, so the later in-place sort does not reorder the caller's vector.
        availPackages = (Vector) v.clone();
    }

    public boolean canFlipToNextPage() {
        // Next is allowed exactly when the last validation marked the page complete.
        return isPageComplete();
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    }

    public void widgetSelected(SelectionEvent event) {
        Widget w = event.widget;
        if (w == browse) {
            String s = selectIOClass();
            if (s != null) {
                className.setText(s);
            }
        } else if (w == browseForJspPage) {
           // Only a confirmed selection (return code 0) fills the field; a cancel leaves it
           // unchanged.
           if (jspFileSelectionDlg.open() == 0) {
              String name=jspFileSelectionDlg.getSelectedFilename();
              String s = new Path(name).toString();
              // Stores the path without its leading slash; for example, "/web/page.jsp" becomes
              // "web/page.jsp".
              if (s.startsWith("/"))
                 s = s.substring(1);
              formActionUri.setText(s);
           }
        } else if (w == browseForActionClass) {
           String s = selectActionClass();
           if (s != null) {
              // Keeps the simple class name and builds project/Name.do; for example,
              // com.x.LogonAction in project P gives "P/LogonAction.do".
              int index = s.lastIndexOf(".");
              if (index != -1)
                 s = s.substring(index+1);
              String actionForward = ((InsertIOInputWizard) getWizard()).getProject().getName() + "/" + s + ".do" ;
              formActionUri.setText(actionForward);
           }
        }
        validatePage();
    }

    public void modifyText(ModifyEvent event) {
        // Both the class combo and the form action field report here; resetIOTransactionField
        // changes nothing in input mode.
        resetIOTransactionField();
        validatePage();
    }

    private String selectIOClass() {
       String s = null;
       ProgressMonitorDialog progressmonitordialog = new ProgressMonitorDialog(getShell());
       IProject project = getProject();
       try
       {
          // The search scope covers the MelvoVio folder under the source folder plus the
          // library folder.
          IJavaElement targetFolder = JavaCore.create(project.getFolder(PathFinder.getSourceFolder(project) 
                                                           + File.separator +  "MelvoVio"));
          IJavaElement javaElement2 = JavaCore.create(project.getFolder(PathFinder.getLibFolder(project)));
          IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { targetFolder,
             javaElement2 });
          SelectionDialog selectiondialog = JavaUI.createTypeDialog(getShell(), progressmonitordialog, scope,
             2, true);
          selectiondialog.setTitle(HatsPlugin.getString("Class_selection_title"));
          selectiondialog.setMessage(HatsPlugin.getString("Select_io_class"));
          if (selectiondialog.open() == 0)
          {
             Object aobj[] = selectiondialog.getResult();
             if (aobj != null && aobj.length > 0)
             {
                IType itype = (IType) aobj[0];
                s = itype.getFullyQualifiedName();
             }
          }
       } catch (JavaModelException javamodelexception)
       {
          // A search failure is printed and the method returns null, which widgetSelected treats
          // the same as a cancel.
          javamodelexception.printStackTrace();
       }
       return s;
    }
    
   private String selectActionClass()
   {
      String s = null;
      ProgressMonitorDialog progressmonitordialog = new ProgressMonitorDialog(getShell());
      IProject project = ((InsertIOInputWizard) getWizard()).getProject();
      try
      {
         // The search covers only the Struts/Actions folder under the project's source folder.
         IJavaElement targetFolder = JavaCore.create(project.getFolder(PathFinder.getSourceFolder(project) + File.separator
                  + "Struts" + File.separator + "Actions"));
         IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[]{ targetFolder });
         SelectionDialog selectiondialog = JavaUI.createTypeDialog(getShell(), progressmonitordialog, scope,
                  2, true);
         selectiondialog.setTitle(HatsPlugin.getString("Class_selection_title"));
         selectiondialog.setMessage(HatsPlugin.getString("Select_action_class"));
         if (selectiondialog.open() == 0)
         {
            Object aobj[] = selectiondialog.getResult();
            if (aobj != null && aobj.length > 0)
            {
               IType itype = (IType) aobj[0];
               s = itype.getFullyQualifiedName();
            }
         }
      } catch (JavaModelException javamodelexception)
      {
         javamodelexception.printStackTrace();
      }
      return s;
   }

   private void validatePage() {
      setPageComplete(isAllDataValid());
   }

   private boolean isAllDataValid() {
      // must have a class name
      if (className.getText().length() == 0) {
         // The checks run in order and the first failure sets the message shown, so a later
         // problem is not reported until the earlier ones pass.
         setErrorMessage(HatsPlugin.getString("Invalid_io_class"));
         return false;
      }

      // ClassName cannot end with BeanInfo, _Access, _Helper or _Properties
      if (className.getText().endsWith("BeanInfo")
               || (className.getText().endsWith("_Properties") && className.getText().indexOf("_Properties") > 0)
               || (className.getText().endsWith("_Access") && className.getText().indexOf("_Access") > 0)
               || (className.getText().endsWith("_Helper") && className.getText().indexOf("_Helper") > 0)) {
         setErrorMessage(HatsPlugin.getString("Not_io"));
         return false;
      }

      // must have a form action when the form action field is shown
      if (formActionUri != null && formActionUri.getText().length() == 0) {
            setErrorMessage(HatsPlugin.getString("Invalid_form_action_uri"));
            return false;
      }

      setErrorMessage(null);
      return true;
   }

    public String getFullyQualifiedClassName() {
        return className.getText();
    }

    public String getActionUri() {
        // This is the same condition under which createControl built formActionUri, so the field
        // is only read when it exists.
        if (pageType == INSERT_INPUT && !((InsertIOInputWizard) getWizard()).isInsert2ExistingForm()) {
            return formActionUri.getText();
        }
        return "";
    }

    public boolean need2InsertIOTransactionCalls() {
        // Input wizards never insert transaction calls; for output, the checkbox state is returned
        // whether or not the checkbox is enabled.
        if (pageType == INSERT_INPUT) {
            return false;
        }
        return insertIOTransaction.getSelection();
    }

    private IProject getProject() {
      IProject project;
      // Casts to the wizard type that matches pageType, so the result is right only after
      // createControl has set the mode.
      if (pageType == INSERT_INPUT) {
         project = ((InsertIOInputWizard) getWizard()).getProject();
      } else {
         project = ((InsertIOOutputWizard) getWizard()).getProject();
      }
      return project;
   }
    
    public boolean isJsrPortlet(){

      // Evaluated on each call; createControl calls it several times while laying out the form
      // action area.
      return J2eeUtils.isJsrPortletProject(getProject());

    }
}
