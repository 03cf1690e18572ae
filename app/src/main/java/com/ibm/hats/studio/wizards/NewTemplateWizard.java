/*
 * Creates a new template in a project: a JSP page for a web project, or a Java class for a plugin
 * project. performFinish runs the creation operation in the wizard container with a progress
 * monitor. That operation checks the project type and calls createRcpTemplate or
 * createWebTemplate, then may make the new template the application's default. Every input is read
 * from the shared controller under string keys filled by the two wizard pages, the main one being
 * TEMPLATE_SOURCE_OPTION (0 empty, 1 existing, 2 external). Once the operation returns, the wizard
 * opens the created file and, for external imports, shows a tip.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.misc.HTMLParsingUtility;
import com.ibm.hats.studio.misc.JavaContentGenerator;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.misc.JavaVariableProvider;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.studio.portlet.TemplateConversionOperation;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.wizards.model.NewTemplateModel;
import com.ibm.hats.studio.wizards.pages.NewTemplatePage;
import com.ibm.hats.studio.wizards.pages.NewTemplateSourcePage;
import com.ibm.hats.util.HatsLocale;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.TextProcessor;

public class NewTemplateWizard extends AbstractDataModelWizard {

  public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewTemplateWizard";

  public static final String IMG_NEWTEMPLATE_WIZARD = "images/newtemplate_wiz.gif";

  private NewTemplatePage newTemplatePage;
  private NewTemplateSourcePage newTemplateSourcePage;

  public NewTemplateWizard() {
    this(null, null);
  }

  public NewTemplateWizard(NewTemplateModel model, ISelection selection) {
    super(model, selection);

    setWindowTitle(HatsPlugin.getString("Template_wizard_title"));
    setDefaultPageImageDescriptor(HatsPlugin
        .createImageDescriptor(IMG_NEWTEMPLATE_WIZARD));
    // Needed because the finish operation reports progress through beginTask, subTask and worked
    // on the monitor the container passes in.
    setNeedsProgressMonitor(true);
  }

  /**
   * The default model is built for the wizard's current project.
   */
  protected IModel getDefaultModel() {
    return new NewTemplateModel(getProject());
  }

  public boolean performFinish() {
    try {
      // The operation is forked and cancelable, and this call blocks until it ends. Anything it
      // throws arrives here as an InvocationTargetException, or as an InterruptedException on
      // cancel.
      getContainer().run(true, true, getPerformFinishOperation());

      // Reached only after the operation succeeded, so the file at the chosen location exists and
      // can be opened in an editor.
      openFile((IPath) getController().getData("LOCATION_FIELD"));

      // Option 2 is the external import, the only case that shows the import tip.
      if (getController().getIntData("TEMPLATE_SOURCE_OPTION") == 2) {
        openImportTemplateTip();
      }

      return true;
    } catch (Exception e) { // InvocationTargetException or
      // InterruptedException
      Throwable cause = (e instanceof InvocationTargetException)
          ? ((InvocationTargetException) e).getTargetException() : e;
      // The wrapped target exception is unwrapped first so the message shows the real cause.
      // Returning false keeps the wizard open.
      StudioMsgDlg.error(getShell(), HatsPlugin.getString(
          "TEMPLATE_ERROR_NOT_CREATED", cause.getLocalizedMessage()));
      return false;
    }
  }

  private IRunnableWithProgress getPerformFinishOperation() {
    IRunnableWithProgress op = new IRunnableWithProgress() {
      public void run(IProgressMonitor monitor)
          throws InvocationTargetException, InterruptedException {

        // Progress is measured against 100 units; the web branch reports its steps through worked.
        monitor.beginTask("", 100);
        IProject project = (IProject) getController().getData(
            "PROJECT_FIELD");
        // A plugin project takes the Java class path; any other project takes the JSP path.
        boolean isRcpProject = StudioFunctions.isHatsPluginProject(project);

        try {
          if (isRcpProject) {
            createRcpTemplate(monitor);
          } else {
            createWebTemplate(monitor);
          }
        } catch (Exception e) {
          e.printStackTrace();
          // Wrapping lets the container's run method pass the failure back to performFinish, which
          // shows it to the user.
          throw new InvocationTargetException(e);
        }
        // Default template names differ by project kind. With package "a.b" and name "Main", a
        // plugin project gets "a.b.Main", while a web project gets "Main.jsp".
        if (getController().getBooleanData("SET_DEFAULT_TEMPLATE")) {
          ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
          Application app = loader
              .getApplication(project.getName(), false, false);

          if (app != null) {
            String oldTemplateName = app.getTemplate();
            String newDefaultName = getController().getStringData(
                "NAME_FIELD");
            if (isRcpProject) {
              newDefaultName = getController().getStringData(
                  "PACKAGE_FIELD")
                  + "." + newDefaultName;
            } else {
              newDefaultName = newDefaultName + ".jsp";
            }

            // The application is written back only when the default actually changes.
            if (!oldTemplateName.equals(newDefaultName)) {
              app.setTemplate(newDefaultName);
              loader.putApplication(project.getName(), app);
            }
          }
        }
        monitor.done();
      }
    };
    return op;
  }

  public void addWizardPages() {
    newTemplatePage = new NewTemplatePage();
    addPage(newTemplatePage);

    newTemplateSourcePage = new NewTemplateSourcePage();
    addPage(newTemplateSourcePage);
  }

  // Adjusts "../common" links by the folder depth below the template folder
  private void remapLinks(IFile file) {
    IContainer destination = file.getParent();
    IPath path = destination.getProjectRelativePath();
    IPath templates = file.getProject().getFolder(
        PathFinder.getTemplateFolder(file.getProject())).getProjectRelativePath();
    int counter = 0;
    // already in the correct position
    if (path.equals(templates)) {
      return;
    }

    // Counts how many folder levels the file's folder lies below the template folder. For a file
    // in templates/a/b the counter ends at 2, so the prefix built below is "../../../common".
    while (!path.equals(templates)) {
      counter++;
      path = path.removeLastSegments(1);
    }

    String base = "../common";
    for (int i = 0; i < counter; i++) {
      base = "../" + base;
    }

    // The file's "../common" links are rewritten with the deeper prefix so they still reach the
    // common folder from the new depth.
    StudioFunctions.replaceStringInFile(file, "../common", base);

  }

  private String validateURL(String url) {
    StringBuffer buffer = new StringBuffer(url);
    if (url.indexOf(":") == 1) {
      return buffer.insert(0, "file:///").toString();
    }
    String urlLowerCase = url.toLowerCase();
    if (urlLowerCase.startsWith("http://")
        || urlLowerCase.startsWith("https://")
        || urlLowerCase.startsWith("ftp://"))
      return url;

    return buffer.insert(0, "http://").toString();

  }

  private void saveTemplate(IFile destinationFile, File sourceFile,
                            IProgressMonitor monitor) throws Exception {
    // Copies the source file's bytes into a new workspace file. IFile.create fails if the resource
    // already exists, because force is false.
    FileInputStream fis = new FileInputStream(sourceFile);
    destinationFile.create(fis, false, monitor);
    fis.close();
  }

  private void openImportTemplateTip() {
    // asyncExec runs the tip on the UI thread later, after performFinish has returned. The tip has
    // no parent shell.
    getShell().getDisplay().asyncExec(new Runnable() {
      public void run() {
        TipDialog.openTip(null, "IMPORT_TEMPLATE", "images/template.gif");
      }
    });

  }

  private void createWebTemplate(IProgressMonitor monitor) throws Exception {
    // The default locale is mapped to a locale with full predefined content, and that locale picks
    // the folder of predefined templates.
    String fullySupportedLocale = HatsLocale.getInstance()
        .getFullySupportedLocale(Locale.getDefault()).toString();

    IProject project = (IProject) getController().getData("PROJECT_FIELD");
    getController().getIntData("TEMPLATE_SOURCE_OPTION");

    IPath location = (IPath) getController().getData("LOCATION_FIELD");
    IFile destinationFile = HatsPlugin.getWorkspace().getRoot().getFile(
        location);

    int templateSourceOption = getController().getIntData(
        "TEMPLATE_SOURCE_OPTION");
    // Copies the locale's blank new.jsp, falling back to the "en" copy when the locale has none.
    if (templateSourceOption == 0) { // empty source type
      monitor.subTask(HatsPlugin.getString("Saving_template_file_task"));
      File sourceFile = new File(HatsPlugin.getInstallLocalDir()
          + File.separator + "predefined" + File.separator + "templates"
          + File.separator + fullySupportedLocale + File.separator + "new.jsp");

      if (!sourceFile.exists()) {
        sourceFile = new File(HatsPlugin.getInstallLocalDir() + File.separator
            + "predefined" + File.separator + "templates" + File.separator
            + "en" + File.separator + "new.jsp");
      }

      saveTemplate(destinationFile, sourceFile, monitor);

      monitor.subTask(HatsPlugin.getString("Remapping_links_task"));
      remapLinks(destinationFile);
      monitor.worked(80);
    } else if (templateSourceOption == 1) { // existing source type
      monitor.subTask(HatsPlugin.getString("Saving_template_file_task"));
      File sourceFile;
      // In bidi locales the displayed template name may carry directional markers; deprocess
      // strips them so the name matches the file on disk.
      if (StudioFunctions.isBidiLocale()) {
        String filename = getController().getStringData("PROJECT_TEMPLATE");
        filename = TextProcessor.deprocess(filename);
        sourceFile = new File(PathFinder
            .getPredefinedWebTemplateFolder(fullySupportedLocale)
            + File.separator + filename);
      } else {
        sourceFile = new File(PathFinder
            .getPredefinedWebTemplateFolder(fullySupportedLocale)
            + File.separator
            + getController().getStringData("PROJECT_TEMPLATE"));
      }
      saveTemplate(destinationFile, sourceFile, monitor);

      monitor.worked(60);
      monitor.subTask(HatsPlugin.getString("Remapping_links_task"));
      remapLinks(destinationFile);
      monitor.worked(80);
    } else if (templateSourceOption == 2) { // external template type

      IContainer parentFolder = destinationFile.getParent();

      monitor.subTask(HatsPlugin.getString("Importing_template_task"));

      String urlStr = validateURL(getController().getStringData(
          "EXTERNAL_TEMPLATE"));
      // The page is imported straight into the project's folder on disk, outside the workspace
      // API. The refreshes below let the workspace see the new files, and the common folder is
      // refreshed to full depth.
      HTMLParsingUtility.importPage(urlStr, getController().getStringData(
          "NAME_FIELD"), project.getLocation().toOSString(),
          true);
      parentFolder.refreshLocal(IResource.DEPTH_ONE, monitor);
      parentFolder.getProject().getFolder(PathFinder.getCommonFolder())
          .refreshLocal(IResource.DEPTH_INFINITE, monitor);
    }
    // Portlet projects also get the new JSP converted for their portlet type, whichever source
    // option was used.
    if (StudioFunctions.isPortletProject(project)) {
      monitor.subTask(HatsPlugin.getString("Portletizing_jsp", destinationFile
          .getName()));
      String portletType = PortletUtil.getPortletType(project);
      TemplateConversionOperation templateConv = new TemplateConversionOperation(
          destinationFile, portletType, true);
      templateConv.run(monitor);
    }

  }

  private void createRcpTemplate(IProgressMonitor monitor) throws Exception {
    int templateSourceOption = getController().getIntData(
        "TEMPLATE_SOURCE_OPTION");
    IFile destinationFile = null;
    // Generates a Java class from the predefined new.jav text. The class name, package and
    // description from the pages are filled into its variables. If that template file is absent,
    // the method returns without creating anything.
    if (templateSourceOption == 0) { // empty
      // source
      // type
      File templateFile = new File(HatsPlugin.getInstallLocalDir()
          + File.separator + "predefined" + File.separator + "templates"
          + File.separator + "rcp" + File.separator + "new.jav");

      if (!templateFile.exists()) {
        return;
      }
      JavaVariableProvider varProvider = new JavaVariableProvider();
      varProvider.setValue("classname", getController().getStringData(
          "NAME_FIELD"));
      varProvider.setValue("package", getController().getStringData(
          "PACKAGE_FIELD"));
      varProvider.setValue("classDescription", getController().getStringData(
          "DESCRIPTION_FIELD"));

      IPath location = (IPath) getController().getData("LOCATION_FIELD");
      destinationFile = HatsPlugin.getWorkspace().getRoot().getFile(location);

      JavaContentGenerator gen = new JavaContentGenerator(varProvider);
      gen.saveToFile(templateFile, destinationFile, monitor);

    } else if (templateSourceOption == 1) { // existing
      // source
      // type
      IProject project = (IProject) getController().getData("PROJECT_FIELD");
      String projectTemplate = getController().getStringData(
          "PROJECT_TEMPLATE");
      // A dotted class name maps to a path under the source folder: "x.y.Foo" becomes
      // "x/y/Foo.java".
      IFile templateFile = project.getFolder(
          PathFinder.getSourceFolder(project)).getFile(
          projectTemplate.replace('.', '/') + ".java");

      if (!templateFile.exists()) {
        return;
      }

      // The package folder for the destination must exist before the copy. If it can't be created,
      // the method stops without a file.
      if (!JavaUtils.createFolder(project, getController().getStringData(
          "PACKAGE_FIELD"), monitor)) {
        return;
      }
      IPath location = (IPath) getController().getData("LOCATION_FIELD");
      destinationFile = HatsPlugin.getWorkspace().getRoot().getFile(location);
      ICompilationUnit destinationICU = (ICompilationUnit) JavaCore
          .create(destinationFile);
      ICompilationUnit templateICU = (ICompilationUnit) JavaCore
          .create(templateFile);
      // Copies the existing compilation unit into the destination's package under the
      // destination's name. With force set to true, an existing file there is replaced.
      templateICU.copy(destinationICU.getParent(), destinationICU,
          destinationICU.getElementName(), true, monitor);

    }
    // Reached after options 0 and 1 succeed; early returns skip it.
    RcpUtils.setJVEFileProperties(destinationFile);
  }

  protected boolean needHatsProject() {
    return true;
  }

}
