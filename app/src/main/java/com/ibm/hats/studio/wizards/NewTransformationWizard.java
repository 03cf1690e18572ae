/*
 * Creates a screen transformation from a host screen, which comes either from the live terminal or
 * from a saved screen-capture file. performFinish first saves the wizard's choices, then writes a
 * terminal screen to a capture file when needed. It then renders the content of the chosen
 * transformation pattern and runs the web or plugin creation operation. As its last step it may
 * start the screen event wizard with an apply action for the new transformation. The class also
 * acts as the provider of preview attributes and of patterns, so pages and patterns read the same
 * attribute set from the shared controller.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.events.HScreenEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.studio.editors.HostScreenEditor;
import com.ibm.hats.studio.misc.DefaultRenderingPrefilledTransformationPattern;
import com.ibm.hats.studio.misc.DefaultTransformationPatternProvider;
import com.ibm.hats.studio.misc.FieldPrefilledTransformationPattern;
import com.ibm.hats.studio.misc.IPreviewAttributesProvider;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPatternProvider;
import com.ibm.hats.studio.misc.JavaVariableProvider;
import com.ibm.hats.studio.perspective.actions.NewScreenEventActionDelegate;
import com.ibm.hats.studio.perspective.commands.Utils;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.wizards.model.NewScreenEventModel;
import com.ibm.hats.studio.wizards.model.NewTransformationModel;
import com.ibm.hats.studio.wizards.operations.AbstractNewTransformationOperation;
import com.ibm.hats.studio.wizards.operations.NewRcpTransformationOperation;
import com.ibm.hats.studio.wizards.operations.NewWebTransformationOperation;
import com.ibm.hats.studio.wizards.pages.CapturedScreenPage;
import com.ibm.hats.studio.wizards.pages.NewTransformationPage;
import com.ibm.hats.studio.wizards.pages.SelectRenderingOptionPage;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindow;

public class NewTransformationWizard extends AbstractDataModelWizard implements
    IPreviewAttributesProvider, ITransformationPatternProvider {
  public static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";

  private NewTransformationPage page1;
  private CapturedScreenPage page2;
  private SelectRenderingOptionPage page3;

  public NewTransformationWizard() {
    this(null, null);
  }

  public NewTransformationWizard(NewTransformationModel model,
                                 ISelection selection) {
    super(model, selection);

    setWindowTitle(HatsPlugin.getString("Transformation_wizard_title"));
    setDefaultPageImageDescriptor(HatsPlugin
        .createImageDescriptor("images/transformation_wiz.gif"));
  }

  /**
   * The capture file comes from the selected tree node when it is a captured-screen file,
   * otherwise from the active window if it is a host screen editor, and is null otherwise.
   */
  protected IModel getDefaultModel() {
    IFile screenCaptureFile = null;
    ITreeNode node = getSelectedNode();
    if (node instanceof CapturedScreenFileNode) {
      screenCaptureFile = ((CapturedScreenFileNode) node).getFile();
    } else {
      IWorkbenchWindow wbw = HatsPlugin.getPluginWorkbench()
          .getActiveWorkbenchWindow();
      if (wbw instanceof HostScreenEditor) {
        screenCaptureFile = ((IFileEditorInput) ((HostScreenEditor) wbw)
            .getEditorInput()).getFile();
      }
    }
    return new NewTransformationModel(getProject(), screenCaptureFile);
  }

  public void addWizardPages() {
    page1 = new NewTransformationPage();
    addPage(page1);

    page2 = new CapturedScreenPage();
    addPage(page2);

    page3 = new SelectRenderingOptionPage();
    addPage(page3);
  }

  public boolean performFinish() {
    // Settings are saved before creation starts, so they persist even if the operation later
    // fails.
    saveDialogSettings();

    IProject project = (IProject) getController().getData("PROJECT_FIELD");
    IFile destination = HatsPlugin.getWorkspace().getRoot().getFile(
        (IPath) getController().getData("LOCATION_FIELD"));
    IFile screenCapture = null;

    boolean useTerminalScreen = getController().getBooleanData(
        "USE_TERMINAL_SCREEN");

    // A terminal screen is saved to a capture file named after the destination. It is then stored
    // back under SCREEN_CAPTURE so that getAttributes, called next, builds the Java variables from
    // that file.
    if (useTerminalScreen) {
      HostScreen hostScreen = (HostScreen) getController().getData(
          "HOST_SCREEN");

      // Save the hostScreen to a file
      screenCapture = Utils.saveHostScreen2File(hostScreen, destination
          .getName(), project, null);
      getController().setValue("SCREEN_CAPTURE", screenCapture);
    } else {
      screenCapture = (IFile) getController().getData("SCREEN_CAPTURE");
    }

    // The content is rendered here on the UI thread before the operation runs; the operation only
    // receives the finished text.
    String content = ((ITransformationPattern) getController().getData(
        "TRANSFORMATION_PATTERN"))
        .getContent(getAttributes());

    AbstractNewTransformationOperation op;
    if (StudioFunctions.isPluginProject(project)) {
      op = new NewRcpTransformationOperation(destination, content,
          screenCapture);
    } else {
      op = new NewWebTransformationOperation(destination, content,
          screenCapture);
    }

    try {
      getContainer().run(true, true, op);

      // Runs only after the transformation has been created. The wizard shell is hidden while the
      // screen event wizard runs.
      if (page3.isStartScreenRecoWizard()) {
        // Now that the transformation is created, create a screen event.
        getShell().setVisible(false);
        NewScreenEventModel nseModel = new NewScreenEventModel(project,
            screenCapture);
        HScreenEvent event = (HScreenEvent) nseModel.getData("EVENT");
        String transformationName = destination.getName();
        // The action refers to the transformation by name: the file name such as "Menu.jsp" for
        // web projects, and "pkg.Menu" (package plus name without extension) for plugin projects.
        if (StudioFunctions.isHatsPluginProject(project)) {
          String packageName = getController().getStringData("PACKAGE_FIELD");
          transformationName = packageName + "."
              + StudioFunctions.removeFileExtension(destination.getName());
        }
        ApplyAction applyAction = new ApplyAction(null, transformationName);
        event.getActionList().addAction(applyAction);
        nseModel
            .updateData("TRANSFORMATION_PATTERN",
                (ITransformationPattern) getController().getData(
                    "TRANSFORMATION_PATTERN"));
        // The event model is told to use the capture file, since the screen now exists on disk.
        nseModel.updateData("USE_TERMINAL_SCREEN", Boolean.FALSE);

        NewScreenEventActionDelegate nseaDelegate = new NewScreenEventActionDelegate();
        nseaDelegate.run(nseModel);
      }
    } catch (Exception e) {
      // On failure the file is not opened and false keeps the wizard open.
      e.printStackTrace();
      return false;
    }
    openFile((IPath) getController().getData("LOCATION_FIELD"));
    return true;
  }

  /**
   * Stores the rendering option, the inverse of the start-event choice, and the pattern name. Bidi
   * direction flags (1 or 0) are stored only when the host screen is bidi.
   */
  private void saveDialogSettings() {
    IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();

    int renderingOption = getController().getIntData("RENDERING_OPTIONS");
    settings.put("NewTransformationRenderingOption", renderingOption);
    settings.put("DoNotStartScreenRecoWizard",
        !(page3.isStartScreenRecoWizard()));

    ITransformationPattern pattern = (ITransformationPattern) getController()
        .getData("TRANSFORMATION_PATTERN");
    settings.put("DS_PREV_SELECTED_TRANSFORMATION_PATTERN",
        pattern.getName());

    HostScreen hs = getHostScreen();
    if ((hs != null) && (hs.isBidi())) {
      int dirText = (page3.isBIDIReverseText() ? 1 : 0);
      int dirWidget = (page3.isBIDIReverseWidget() ? 1 : 0);
      settings.put("dirText", dirText);
      settings.put("dirWidget", dirWidget);
    }
  }

  /**
   * Builds the attributes a pattern renders with. deployment_options is 0 for plugin projects and
   * 1 for web projects. java_var_provider is added only for plugin projects. componentsAlignment
   * is added only when set. bidi_settings is always present, though possibly empty.
   */
  public Hashtable getAttributes() {
    Hashtable attributes = new Hashtable();

    // deployment_options: 0 for RCP, 1 for web
    IProject project = (IProject) getController().getData("PROJECT_FIELD");
    int deploymentOptions = StudioFunctions.isPluginProject(project) ? 0 : 1;
    attributes.put("deployment_options", new Integer(deploymentOptions));

    // host_screen
    attributes.put("host_screen", getHostScreen());

    // project
    attributes.put("project", project);

    // java_var_provider
    if (deploymentOptions == 0) {
      attributes.put("java_var_provider", buildJavaVariableProvider());
    }

    // componentsAlignment
    String componentsAlignment = getController().getStringData(
        "componentsAlignment");
    if (componentsAlignment != null) {
      attributes.put("componentsAlignment", componentsAlignment);
    }

    // bidi_settings
    attributes.put("bidi_settings", buildBidiSettings());

    return attributes;
  }

  /**
   * The screenCapture variable is set only when a capture name can be derived. The other variables
   * come straight from the page fields.
   */
  private JavaVariableProvider buildJavaVariableProvider() {
    JavaVariableProvider varProvider = new JavaVariableProvider();
    String screenCaptureName = StudioFunctions
        .getScreenCaptureName((IFile) getController().getData(
            "SCREEN_CAPTURE"));
    if (screenCaptureName != null) {
      varProvider.setValue("screenCapture", screenCaptureName);
    }
    varProvider.setValue("classname", getController().getStringData(
        "NAME_FIELD"));
    varProvider.setValue("package", getController().getStringData(
        "PACKAGE_FIELD"));
    varProvider.setValue("classDescription", getController().getStringData(
        "DESCRIPTION_FIELD"));
    return varProvider;
  }

  /**
   * Direction properties are set to "1" only for the two prefilled pattern kinds on a bidi screen.
   * Otherwise they stay unset and the returned Properties is empty.
   */
  private Properties buildBidiSettings() {
    Properties bidiSettings = new Properties();
    ITransformationPattern pattern = (ITransformationPattern) getController()
        .getData("TRANSFORMATION_PATTERN");
    if ((pattern instanceof DefaultRenderingPrefilledTransformationPattern)
        || (pattern instanceof FieldPrefilledTransformationPattern)) {
      HostScreen hs = getHostScreen();
      if ((hs != null) && (hs.isBidi())) {
        if (page3.isBIDIReverseText()) {
          bidiSettings.setProperty("dirText", "1");
        }
        if (page3.isBIDIReverseWidget()) {
          bidiSettings.setProperty("dirWidget", "1");
        }
      }
    }
    return bidiSettings;
  }

  /**
   * Uses the live terminal screen when chosen, otherwise loads the screen of the capture file
   * through the resource cache.
   */
  private HostScreen getHostScreen() {
    boolean useTerminalScreen = getController().getBooleanData(
        "USE_TERMINAL_SCREEN");
    if (useTerminalScreen) {
      return (HostScreen) getController().getData("HOST_SCREEN");
    }
    IFile screenCapture = (IFile) getController().getData("SCREEN_CAPTURE");
    return HatsResourceCache.getHostScreen(screenCapture);
  }

  /**
   * Patterns are listed for the currently selected project.
   */
  public ITransformationPattern[] getTransformationPatterns() {
    IProject project = (IProject) getController().getData("PROJECT_FIELD");
    return new DefaultTransformationPatternProvider(project)
        .getTransformationPatterns();
  }

  protected boolean needHatsProject() {
    return true;
  }

}
