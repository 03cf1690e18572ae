/*
 * First page of the update web services wizard: the user picks a HATS web project and a web
 * service class found in that project's webserviceclasses source folder. verifyPageComplete
 * validates both choices, sets the page's completion and error message, and on success stores the
 * project and class name in the wizard, where the bean selection page reads them when shown.
 * Changing the project immediately updates the wizard and refills the class list. The first time
 * the page is shown, the shell is resized from the bean page's preferred size.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.UpdateWebServicesSupportWizard;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UpdateWebServicesSpecifyClassPage extends HWizardPage implements SelectionListener, ModifyListener
{
 private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.UpdateWebServicesSpecifyClassPage";
  
  UpdateWebServicesSupportWizard wizard;
  IFolder destinationFolder;
  IProject preSelectedProj;
  Combo projectField;
  Combo wsClassField;
  Label wsClassLabel;
  
  /**
   * Makes the shell resize and initial focus happen only on the first showing.
   */
  boolean initialized = false ;
  String webServicesClassName = null;
  
  public UpdateWebServicesSpecifyClassPage()
  {
    super("") ;
    setTitle(HatsPlugin.getString("WS_specify_class_page_title"));
    setDescription(HatsPlugin.getString("WS_specify_class_page_desc"));
  }
  
  public void createControl(Composite composite)
  {
    Composite grandComposite = new Composite(composite, SWT.NONE);
    GridLayout compositeLayout = new GridLayout();
    compositeLayout.verticalSpacing = 20;
    grandComposite.setLayout(compositeLayout);
    GridData compositeGridData = new GridData(GridData.FILL_BOTH);
    grandComposite.setLayoutData(compositeGridData);
    
    // Class and Package fields
    createClassPackageFields(grandComposite);
   
    setControl(grandComposite);

    // Must run before initWSClassField, because it assigns the wizard field and the wizard's
    // project that fillClassList reads.
    initProjectField();
    makeAccessible(wsClassField);
    
    // Now we can initialize the classField combo box
    initWSClassField();

    verifyPageComplete();

  }
  
  public void setVisible(boolean visible)
  {
    super.setVisible(visible) ;
    
    if(visible && !initialized)
    {
      wizard = (UpdateWebServicesSupportWizard)getWizard();
      UpdateWebServicesChooseIOsPage ioPage = wizard.getIOPage();
      Point ioPageSize = ioPage.getCompositeSize();
      // Adds a 100 by 200 pixel margin around the bean page's preferred size so both pages fit.
      getShell().setSize(ioPageSize.x+100, ioPageSize.y+200);
      initialized = true ;
      wsClassField.setFocus();
    }
    
  }
 
  protected void verifyPageComplete() 
  {
    // No project chosen: the page is incomplete but no message is shown.
    if (projectField.getSelectionIndex() == -1)
    {
      setPageComplete(false);
      return;
    }
    
    // The class name must consist of characters that would be valid as part of a Java identifier
    String className = wsClassField.getText();
    // An empty class name, for example when the project has no qualifying classes, sets an error
    // and also opens a modal error dialog on each check.
    if (className == null || className.equals(""))
    {
      setErrorMessage(HatsPlugin.getString("WSInfo_missing"));
      setPageComplete(false);
      MessageDialog.openError(this.getShell(), HatsPlugin
          .getString("Update_msg_title"), HatsPlugin
          .getString("WsInfo_msg"));
      return;
    }

    IStatus status;
    status = JavaConventions.validateJavaTypeName(wsClassField.getText());
    int severity = status.getSeverity();
    // Warnings block the page as well as errors, so only names JDT accepts without complaint pass.
    if (severity == IStatus.WARNING || severity == IStatus.ERROR)
    {
      setErrorMessage(status.getMessage(),wsClassField);
      setPageComplete(false);
      return;
    }

    // The wizard is only updated once both choices are valid.
    IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
    wizard.setProject(root.getProject(projectField.getText()));
    webServicesClassName = wsClassField.getText();
    wizard.setWebServicesClassName(webServicesClassName);
    setErrorMessage(null, null);
    setPageComplete(true);
  }
  
  private Label createLabel(Composite parent, String text)
  {
    Label label = new Label(parent, SWT.LEFT);
    label.setLayoutData(new GridData());
    label.setText(text);
    return label;
  }
  
  private Combo createCombo(Composite parent, String text)
  {
    if (text != null)
      createLabel(parent, text);

    // Read-only combos only change by selection, which is why only a selection listener is
    // attached.
    Combo combo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    combo.setLayoutData(gridData);
    combo.addSelectionListener(this);

    // Fills the third column of the three-column grid so the next label starts a new row.
    createLabel(parent, "");
    
    return combo;
  }

  // Create the project and class names fields
  // Set up the infopops here
  
  private void createClassPackageFields(Composite composite)
  {
    // Create the Composite used to hold the class selection fields on the page
    Composite parent = new Composite(composite, SWT.NONE);

    // Position the fields using the grid layout style
    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    layout.verticalSpacing = 20;
    
    parent.setLayout(layout);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    parent.setLayoutData(gridData);

    projectField = createCombo(parent, HatsPlugin.getString("Project_label"));
    InfopopUtil.setHelp(projectField, "com.ibm.hats.doc.hats5001");
    
    // Created separately because createCombo adds no label when its text is null; this label fills
    // the first column of the class row.
    wsClassLabel = createLabel(parent, HatsPlugin.getString("Class_name_label2"));
    wsClassField = createCombo(parent, null);
    InfopopUtil.setHelp(wsClassField, "com.ibm.hats.doc.hats5002");

    WizardDialog dialog = (WizardDialog) getWizard().getContainer() ;
    
    if(dialog instanceof HWizardDialog)
    {
      Button cancelBtn = ((HWizardDialog) dialog).getCancelBtn() ;
      Button finishBtn = ((HWizardDialog) dialog).getFinishBtn() ;
    
      // Setup the tab order
      TabOrderListener tabListener = new TabOrderListener() ;
      
      tabListener.addNode(cancelBtn, projectField, finishBtn) ;

      tabListener.addNode(projectField, wsClassField, cancelBtn) ;
    }
  }
  
  private void initProjectField()
  {
    projectField.removeAll();
    
    Vector v = StudioFunctions.getAllHatsWebProjectNodes();

    Enumeration enumNodes = v.elements();

    while (enumNodes.hasMoreElements()) 
    {
      HatsProjectNode projNode = (HatsProjectNode) enumNodes.nextElement();
      projectField.add(projNode.getName());
    }
    wizard = (UpdateWebServicesSupportWizard)getWizard();
    if (wizard.getProject() == null)
    {
      // On an empty list select(0) leaves nothing selected, so the wizard's project is only set
      // when at least one project exists.
      projectField.select(0);
      if (projectField.getSelectionIndex() != -1)
        wizard.setProject(HatsPlugin.getWorkspace().getRoot().getProject(projectField.getText()));
    }
    else
    {
      projectField.select(projectField.indexOf(wizard.getProject().getName()));
    }
  }
  
  private void initWSClassField()
  {
    wsClassField.removeAll();
    fillClassList();
    webServicesClassName = wizard.getWebServicesClassName();
    // Falls back to the first class when no class was chosen before or the previous one is absent
    // from this project's list.
    if (webServicesClassName == null || wsClassField.indexOf(webServicesClassName) == -1) {
      wsClassField.select(0);
    } else {
      wsClassField.select(wsClassField.indexOf(webServicesClassName));
    }
}
  
  public void widgetDefaultSelected(SelectionEvent event)
  {

  }
  
  public void widgetSelected(SelectionEvent event)
  {
	  // A project change is pushed to the wizard before the class list is rebuilt, since
	  // fillClassList reads the project from the wizard.
	  if ( event.getSource().equals(projectField)) 
	  {
	      IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
	      wizard.setProject(root.getProject(projectField.getText()));
	      initWSClassField();
	  }
    verifyPageComplete();
  }
	 public void checkStateChanged(CheckStateChangedEvent event )
	 {
	   verifyPageComplete();
	 }
  
  public void modifyText(ModifyEvent event) 
  { 
    verifyPageComplete();
  }
  
  public String getWebServicesClassName()
  {
    return webServicesClassName;
  }
  /**
   * Lists .java files in the project's webserviceclasses source folder on disk and keeps those
   * that StudioFunctions.isImplementor reports as implementing WSInfo, each shown without the
   * ".java" suffix, for example "OrderService.java" becomes "OrderService".
   */
  private void fillClassList()
  {
    IProject project = wizard.getProject();
    File folder = new File(StudioFunctions.getProjectFolder(project) + File.separator + 
                            PathFinder.getSourceFolder(project) + File.separator + 
                            "webserviceclasses");
    File[] files = null;
    Vector filteredFiles = new Vector(10);
    String[] okFiles = null ;
    FileFilter filter = new FileFilter("java");
    files = folder.listFiles(filter);
    // listFiles returns null when the folder does not exist; then the class field and its label
    // are disabled.
    if(files != null) {
        // The workspace folder matching the disk folder supplies the IFile that isImplementor
        // inspects for each file.
        IFolder wsFolder = project.getFolder(PathFinder.getSourceFolder(project)+File.separator+"webserviceclasses");
        for (int i=0 ; i<files.length ; i++) {
          IFile fileRes = wsFolder.getFile(files[i].getName());
          if (StudioFunctions.isImplementor(fileRes, "com.ibm.HostPublisher.MelvoVio.WSInfo")) {
            filteredFiles.add(files[i].getName());
          }
        }
        boolean haveFiles = filteredFiles.size() > 0 ;
        if ( haveFiles ) {
              okFiles = new String[filteredFiles.size()] ;
              filteredFiles.toArray(okFiles) ;
              for(int i=0 ; i<okFiles.length ; i++)
              {
                String className = okFiles[i];
                int indexJava = className.indexOf(".java");
                // Cuts at the first ".java" occurrence; a name without it is added unchanged.
                if(indexJava > -1)
                {
                  className = className.substring(0,indexJava);
                }
                wsClassField.add(className);
              } 
        }
        // The class field and its label are disabled when no file qualifies.
        wsClassField.setEnabled(haveFiles) ;
        wsClassLabel.setEnabled(haveFiles) ;
    }
    else
    {
      wsClassField.setEnabled(false);
      wsClassLabel.setEnabled(false);
    }
    
  }
}
