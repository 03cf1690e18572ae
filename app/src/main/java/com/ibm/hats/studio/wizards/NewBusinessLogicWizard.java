/*
 * Generates a new Java class in a workbench project's source folder from a bundled template,
 * placing it in a package derived from the current selection. init reads the project and package
 * from the selected tree node, and the setters let other code override them. performFinish turns
 * the page's two options into four generation flags, then runs a forked, cancelable operation.
 * That operation creates the package folders and the file, fills the file by merging macro objects
 * into the template, selects and opens it, and may update a server class-loader policy and show a
 * tip. newFile records the result once the run completes.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.codegen.CodeGenManager;
import com.ibm.hats.studio.codegen.FileOutput;
import com.ibm.hats.studio.codegen.InputStreamTemplate;
import com.ibm.hats.studio.codegen.MIO;
import com.ibm.hats.studio.codegen.WiggerInput;
import com.ibm.hats.studio.codegen.WiggerMacroObject;
import com.ibm.hats.studio.codegen.WiggerMerger;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.SourceFolderNode;
import com.ibm.hats.studio.wizards.pages.NewBusinessLogicPage;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenFileAction;

public class NewBusinessLogicWizard extends HWizard implements INewWizard {

  public static final String Copyright = "\u00A9 Copyright Example Software Inc. 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewBusinessLogicWizard"; //$NON-NLS-1$

  public static final String IMG_NEWBUSLOGIC_WIZARD = "images/javawiz.gif";

  /**
   * Classpath resource path read through getResourceAsStream in createSkeleton, so the template
   * must ship inside this bundle at exactly this location.
   */
  static final String BL_TEMPLATE = "/com/ibm/hats/studio/codegen/templates/BusinessLogic.tpt"; //$NON-NLS-1$

  NewBusinessLogicPage page;
  IWorkbench workbench;
  IProject project;

  String packageName;
  String className;

  /**
   * Generation flags written only by performFinish from the page's choices and read by
   * createSkeleton to decide which template sections are switched on.
   */
  boolean createGVGetters;
  boolean createGVSetters;
  boolean createPB;
  boolean createCV;
  boolean createGVMethods;
  boolean createPortletMethods;

  /**
   * Stays null until a finish operation runs to completion, and stays null after any early return
   * inside it.
   */
  IFile newFile;

  ISelection selection;

  static final String indent = "    "; //$NON-NLS-1$

  public NewBusinessLogicWizard() {
    // Delegates with a null selection, so getProject's fallback to
    // StudioFunctions.getProjectFromCurrentSelection receives null.
    this(null);
  }

  public NewBusinessLogicWizard(ISelection selection) {
    this.selection = selection;
    setWindowTitle(HatsPlugin.getString("Business_logic_wizard_title")); //$NON-NLS-1$
    setDefaultPageImageDescriptor(HatsPlugin
        .createImageDescriptor(IMG_NEWBUSLOGIC_WIZARD));
    setHelpAvailable(false);
    setNeedsProgressMonitor(true);
    newFile = null;
  }

  /**
   * Flags are copied from the page on the UI thread before the fork, because the background
   * operation must not read widgets. Any exception from the run, including interruption on cancel,
   * is only printed and the wizard still closes.
   */
  public boolean performFinish() {
    createGVMethods = page.isCreateGVMethods();
    createPortletMethods = page.isCreatePortletMethods();

    // One page option drives both getters and setters, and the other drives both CV and PB, so
    // each pair is always equal.
    if (createGVMethods) {
      createGVGetters = true;
      createGVSetters = true;
    } else {
      createGVGetters = false;
      createGVSetters = false;
    }

    if (createPortletMethods) {
      createCV = true;
      createPB = true;
    } else {
      createCV = false;
      createPB = false;
    }

    try {
      // With fork set to true the operation runs off the UI thread, which is why its UI work goes
      // through asyncExec.
      getContainer().run(true, // fork = true
          true, // cancelable = true
          getPerformFinishOperation());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  private IRunnableWithProgress getPerformFinishOperation() {
    // Captured here on the UI thread, since SWT widgets cannot be queried from the forked thread.
    // The parent's shell gives the tip dialog an owner that remains after the wizard dialog
    // closes.
    Shell shell = getShell().getParent().getShell();
    IRunnableWithProgress op = new IRunnableWithProgress() {
      public void run(IProgressMonitor monitor) {
        // The 100 units are split as 30 after the checks and 60 handed to the skeleton
        // sub-monitor; done() then fills the rest.
        monitor.beginTask("", 100);  //$NON-NLS-1$
        if (project == null)
          return;
        if (className.length() == 0)
          return;
        IFolder srcFolder = project.getFolder(PathFinder
            .getSourceFolder(project));
        if (srcFolder == null || !srcFolder.exists())
          return;
        // Turns a package such as "com.acme.util" into "com/acme/util". An empty package makes
        // createPackageFolder return the source folder itself.
        IFolder folder = createPackageFolder(srcFolder, packageName.replace(
            '.', '/'));
        if (folder == null || !folder.exists())
          return;

        IFile file = folder.getFile(className + ".java");//$NON-NLS-1$
        // An existing file of the same name is never overwritten. The run stops silently, although
        // package folders created just above stay in place.
        if (file == null || file.exists())
          return;
        monitor.worked(30);
        createSkeleton(file, new SubProgressMonitor(monitor, 60));
        StudioFunctions.selectFile(file);
        openFile(file);
        // The tip is considered only for projects that match none of the five project kinds
        // checked here. The policy update's return value then decides whether the tip really
        // shows.
        boolean showTip = !StudioFunctions.isPluginProject(project)
            && !StudioFunctions.isPortletProject(project)
            && !StudioFunctions.isGeronimoProject(project) 
                        && !StudioFunctions.isWebLogicProject(project)
            && !StudioFunctions.isLibertyProject(project);
        if (showTip) {
          showTip = StudioFunctions
              .updateWASClassLoaderPolicy(project, monitor, shell);
        }        
        
        monitor.done();
        // Set only after the whole run, so getNewCreatedFile reports a file only when generation,
        // selection and opening were all reached.
        newFile = file;
        
        if (showTip) {
          // The dialog has to be opened on the UI thread, and this code runs on the forked thread.
          shell.getDisplay().asyncExec(new Runnable() {
            public void run() {
              TipDialog.openTip(shell, "CHANGE_CLP", null);
            }
          });
        }
      }
    };
    return op;
  }

  public void addPages() {
    super.addPages();
    page = new NewBusinessLogicPage();
    addPage(page);
  }

  /**
   * A null workbench falls back to the plugin's workbench, which openFile later uses to find the
   * active window.
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    if (workbench == null)
      this.workbench = HatsPlugin.getPluginWorkbench();
    else
      this.workbench = workbench;

    Object element = null;

    // Check for selection

    if (selection == null) {
      // no selection given: use the project view's selection or the first HATS project
      ProjectTreeView projView = HatsPlugin.getHatsProjectView();
      if (projView != null) {
        element = projView.getSelectedItem();
      } else {
        Vector v = StudioFunctions.getAllHProjects();
        if (v != null && v.size() > 0)
          element = ((ProjectNode) v.get(0)).getProject();
      }
    } else {
      element = selection.getFirstElement();
    }

    if (element == null)
      return;

    // A file node is replaced by its parent container, and a container node is used as is. Any
    // other element leaves project and packageName unset.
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
    String temp = "";  //$NON-NLS-1$
    // Climbs folder nodes and prepends each name. For a selection of folder "acme" under "com"
    // under the source folder, temp goes from ".acme" to ".com.acme" and becomes "com.acme" once
    // the leading dot is stripped.
    while (aNode instanceof FolderNode) {
      temp = "." + aNode.getName() + temp;  //$NON-NLS-1$
      aNode = (ContainerNode) aNode.getNodeParent();
    }
    // If the climb ends anywhere but a source folder, the project stays set but packageName is
    // left unchanged. Selecting the source folder itself gives an empty string, which means the
    // default package.
    if (!(aNode instanceof SourceFolderNode))
      return;
    if (temp.startsWith(".")) { //$NON-NLS-1$
      temp = temp.substring(1, temp.length());
    }
    packageName = temp;
  }

  /**
   * Creates each missing segment in order. For "com/acme" it builds "/com" and then "/com/acme"
   * under the parent, and returns the deepest folder. On a CoreException it returns null, and any
   * folders already made are kept.
   */
  protected IFolder createPackageFolder(IFolder parent, String folderName) {
    if (folderName.length() == 0)
      return parent;
    IPath path = new Path(folderName);
    String next = new String(""); //$NON-NLS-1$
    IFolder folder = null;
    for (int i = 0; i < path.segmentCount(); i++) {
      next += ("/" + path.segment(i)); //$NON-NLS-1$
      folder = parent.getFolder(next);
      if (folder != null && !folder.exists()) {
        try {
          // force=false and local=true, so the folder is created on disk and in the workspace
          // without overriding an out-of-sync resource.
          folder.create(false, true, null);
        } catch (CoreException e) {
          e.printStackTrace();
          return null;
        }
      }
    }
    return folder;
  }

  /**
   * Each WiggerMacroObject names a template macro and carries positional parameters, so the order
   * of the addParam calls must match what BusinessLogic.tpt expects. For example, with the GV
   * option on and the portlet option off, %Import gets (true, true, false, false, false), %Global
   * gets (className, true, true), and %Portal is not added.
   */
  protected void createSkeleton(IFile file, IProgressMonitor monitor) {
    // determine the wigger macro objects
    java.util.Vector v = new java.util.Vector();
    // %Package
    WiggerMacroObject wmoPackage = new WiggerMacroObject("%Package"); //$NON-NLS-1$
    // A package that is blank after trimming is treated as the default package: the flag is false
    // and the name is "".
    if (packageName != null && packageName.trim().length() > 0) {
      wmoPackage.addParam(true);
      wmoPackage.addParam(packageName);
    } else {
      wmoPackage.addParam(false);
      wmoPackage.addParam(""); //$NON-NLS-1$
    }
    v.add(wmoPackage);

    // %Import
    WiggerMacroObject wmoImport = new WiggerMacroObject("%Import"); //$NON-NLS-1$
    wmoImport.addParam(createGVSetters);
    wmoImport.addParam(createGVSetters || createGVGetters || createPB);
    wmoImport.addParam(createPB || createCV);
    wmoImport.addParam(createCV);
    wmoImport.addParam(createPB);
    v.add(wmoImport);

    // %Global
    WiggerMacroObject wmoGlobal = new WiggerMacroObject("%Global"); //$NON-NLS-1$
    wmoGlobal.addParam(className);
    wmoGlobal.addParam(createGVSetters);
    wmoGlobal.addParam(createGVGetters || createPB);
    v.add(wmoGlobal);

    // %Portal
    if (createPB || createCV) {
      WiggerMacroObject wmoPortal = new WiggerMacroObject("%Portal"); //$NON-NLS-1$
      wmoPortal.addParam(createCV);
      wmoPortal.addParam(createPB);
      v.add(wmoPortal);
    }

    InputStreamTemplate template = new InputStreamTemplate(this.getClass()
        .getResourceAsStream(BL_TEMPLATE));
    WiggerInput source = new WiggerInput(v);
    FileOutput output = new FileOutput(file);
    CodeGenManager cgMan = new CodeGenManager(getShell());
    // Merges the macro list into the template and writes the result to the target file.
    // CodeGenManager drives this under the given monitor.
    cgMan.setMerger(new WiggerMerger(new MIO(source, template, output, false)));
    cgMan.run(monitor);
  }

  /**
   * Posts to the default display, so the forked finish operation can call this. It quietly does
   * nothing when there is no active window or page.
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

  public String getPackageName() {
    return packageName;
  }

  /**
   * Resolves the project lazily, in this order: the wizard's selected node, then the project
   * view's selected item, and only when that view is absent the stored selection, the active
   * editor's file if it is in a HATS project, and finally the first HATS project. The editor
   * result is returned without being stored in project, so it is looked up again on the next call.
   */
  public IProject getProject() {
    if (project == null) {
      ITreeNode node = getSelectedNode();
      if (node != null) {
        project = node.getProjectNode().getProject();
      } else {
        HatsProjectView viewer = HatsPlugin.getHatsProjectView();
        if (viewer != null) {
          Object element = viewer.getSelectedItem();
          if (element instanceof ITreeNode)
            project = ((ITreeNode) element).getProjectNode().getProject();
        } else {
          project = StudioFunctions
              .getProjectFromCurrentSelection(this.selection);
          if (project != null)
            return project;

          IEditorPart activeEditor = HatsPlugin.getActivePage()
              .getActiveEditor();
          if (activeEditor != null
              && activeEditor.getEditorInput() instanceof IFileEditorInput) {
            IFileEditorInput editorInput = (IFileEditorInput) activeEditor
                .getEditorInput();
            if (StudioFunctions.isHatsProject(editorInput.getFile()
                .getProject()))
              return editorInput.getFile().getProject();
          }

          Vector v = StudioFunctions.getAllHProjects();
          if (v != null && v.size() > 0)
            project = ((ProjectNode) v.get(0)).getProject();
        }
      }
    }
    return project;
  }

  public IFile getNewCreatedFile() {
    return newFile;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setProject(IProject project) {
    this.project = project;
  }

  public void setClassName(String className) {
    this.className = className;
  }

}
