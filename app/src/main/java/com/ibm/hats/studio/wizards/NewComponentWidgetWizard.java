/*
 * Abstract base for wizards that create a Java type through a page and then open the resulting
 * file. Subclasses supply page1 and page2 in addPages. page1 must be set, because performFinish
 * and canFinish use it. init derives the project and package from the selected tree node. The
 * forked finish operation asks page1 to create the type and maps its fully qualified name to a
 * project file. It then selects and opens that file and may update a server class-loader policy
 * and show a tip.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.SourceFolderNode;
import com.ibm.hats.studio.wizards.pages.AssociateComponentWidgetPage;
import com.ibm.hats.studio.wizards.pages.NewComponentWidgetPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenFileAction;

public abstract class NewComponentWidgetWizard extends HWizard implements
    INewWizard {

  public static final String Copyright = "\u00A9 Copyright Example Software Inc. 2007, 2013.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewComponentWidgetWizard";

  public static final String imageDescriptor = "images/javawiz.gif";

  /**
   * Assigned by subclasses in addPages. The finish operation and canFinish both dereference it.
   */
  NewComponentWidgetPage page1;

  AssociateComponentWidgetPage page2;

  IWorkbench workbench;

  IProject project;

  String packageName;

  String className;

  IFile newFile = null;

  /**
   * Left null here and assigned by subclasses, for example when they register the new type on
   * finish.
   */
  CWRegistry registry = null;

  public NewComponentWidgetWizard() {

    setDefaultPageImageDescriptor(HatsPlugin
        .createImageDescriptor(imageDescriptor));
    setHelpAvailable(false);
    setNeedsProgressMonitor(true);
  }

  public boolean performFinish() {
    try {
      getContainer().run(true, // fork = true
          true, // cancelable = true
          getPerformFinishOperation());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  private IRunnableWithProgress getPerformFinishOperation() {
    // Read on the UI thread before the fork. The parent's shell gives the tip dialog an owner that
    // survives the wizard dialog.
    Shell shell = getShell().getParent().getShell();
    IRunnableWithProgress op = new IRunnableWithProgress() {
      public void run(IProgressMonitor monitor) {
        monitor.beginTask("", 100);
        String fileName = null;
        try{
          // Type creation gets 90 of the 100 units. If the type is com.acme.MyWidget and the
          // source folder is "src", fileName becomes "src/com/acme/MyWidget.java", relative to the
          // project.
          page1.createType(new SubProgressMonitor(monitor, 90));
          fileName = PathFinder.getSourceFolder(project) + "/" + page1.getCreatedType().getFullyQualifiedName().replace('.', '/') + ".java";
          newFile = project.getFile(fileName);
        }catch (Exception e) {
          e.printStackTrace();
        }
        // Stops when no file was resolved, for instance when createType throws before newFile is
        // assigned.
        if (newFile == null)
          return;
        
        StudioFunctions.selectFile(newFile);
        openFile(newFile);
        // Three project kinds are excluded from the class-loader tip. For all others the policy
        // update's result decides whether the tip is shown.
        boolean showTip = !StudioFunctions.isPluginProject(project) && !StudioFunctions.isPortletProject(project)&& !StudioFunctions.isGeronimoProject(project);
        if(showTip)
        {
          showTip = StudioFunctions.updateWASClassLoaderPolicy(project, monitor, shell);
        }
        monitor.worked(10);
        monitor.done();
        
        if(showTip) {
          // The dialog must open on the UI thread, while this code runs on the forked thread.
          shell.getDisplay().asyncExec(new Runnable(){
            public void run(){
                TipDialog.openTip(shell,"CHANGE_CLP","images/template.gif");
            }
          });
        }
      }
    };
    return op;
  }

  public void addPages() {
    super.addPages();
    // add specific pages in the subclasses
  }

  /**
   * Same derivation as the business-logic wizard: a file node maps to its parent, the folder names
   * up to the source folder form the package, and a chain that ends elsewhere leaves packageName
   * unset. With a null selection the element comes from the project view directly.
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    if (workbench == null)
      this.workbench = HatsPlugin.getPluginWorkbench();
    else
      this.workbench = workbench;

    Object element = null;
    // Check for selection
    if (selection == null) {
      HatsProjectView projView = HatsPlugin.getHatsProjectView();
      element = projView.getSelectedItem();
    } else {
      element = selection.getFirstElement();
    }

    if (element == null)
      return;
    ITreeNode aNode = null;
    if (element instanceof FileNode) {
      aNode = ((FileNode) element).getNodeParent();
    } else if (element instanceof ContainerNode) {
      aNode = (ContainerNode) element;
    }
    if (aNode == null)
      return;
    project = aNode.getProjectNode().getProject();
    // Build the package name
    String temp = "";
    while (aNode instanceof FolderNode) {
      temp = "." + aNode.getName() + temp;
      aNode = (ContainerNode) aNode.getNodeParent();
    }
    if (!(aNode instanceof SourceFolderNode))
      return;
    if (temp.startsWith(".")) {
      temp = temp.substring(1, temp.length());
    }
    packageName = temp;
  }

  /**
   * Runs asynchronously on the default display, so it can be called from the forked operation. It
   * does nothing when there is no active window or page.
   */
  public void openFile(final IFile file) {
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        IWorkbenchWindow dw;
        if (workbench == null)
          dw = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        else
          dw = workbench.getActiveWorkbenchWindow();

        if (dw == null)
          return;
        IWorkbenchPage page = dw.getActivePage();
        if (page == null)
          return;
        ISelection selection = new StructuredSelection(file);
        OpenFileAction ofa = new OpenFileAction(page);
        ofa.selectionChanged((IStructuredSelection) selection);
        ofa.run();
      }
    });
  }

  public IProject getProject() {
    return project;
  }

  public IFile getNewCreatedFile() {
    return newFile;
  }

  public void setProject(IProject project) {
    this.project = project;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public String getClassName() {
    return className;
  }
  
  /**
   * Only page1's completeness decides, and page2 is never consulted. An exception during the check
   * is printed and finishing is then allowed.
   */
  public boolean canFinish() {
    try {
      if (! page1.isPageComplete())
        return false;
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return true;
  }
  

}
