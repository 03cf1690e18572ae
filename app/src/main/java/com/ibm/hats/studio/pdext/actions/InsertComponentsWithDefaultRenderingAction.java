/*
 * Inserts a default rendering of a screen region the user chooses. It finds the screen capture
 * associated with the edited transformation, or else the project's default capture, loads the
 * screen through HatsResourceCache, and opens the capture selection dialog. The screen and region
 * returned by the dialog go to NewTransformationContentGenerator. Its default rendering markup
 * becomes a StringFactory for a string insertion command. A missing file or screen, or a cancelled
 * dialog, ends the action with null.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.SelectScreenCaptureDialog;
import com.ibm.hats.studio.misc.NewTransformationContentGenerator;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardDialog;

/** 
 * Inserts a default rendering of a selected screen region into a transformation.
 */
public class InsertComponentsWithDefaultRenderingAction extends
        InsertWithPromptAction
{
  public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertComponentsWithDefaultRenderingAction";

  public InsertComponentsWithDefaultRenderingAction()
  {
    super();
  }

  /** 
   * @see InsertWithPromptAction#promptForInputs()
   */
  protected HatsFactory promptForInputs()
  {
    // first make sure current transformation file exists
    IFile transformationFile = PDExtUtil.getCurrentEditingFile();
    if (transformationFile == null)
      return null;

    // This check runs before the capture lookup, so the action stops early when it fails.
    if (!PDExtUtil.checkExistingScreenCaptures(getShell())) {
      return null;
    }

    // then see if we can find the associated scd file or find a default scd
    IFile csFile = StudioFunctions
            .getAssociatedScreenCaptureFile(transformationFile);
    if (csFile == null) {
      // The fallback lets the action work for transformations that have no associated capture.
      csFile = PDExtUtil.getDefaultScreenCapture(transformationFile
              .getProject());
      if (csFile == null)
        return null;
    }

    // load the host screen
    HostScreen hs = null;
    hs = HatsResourceCache.getHostScreen(csFile);

    if (hs == null) {
      return null;
    }

    SelectScreenCaptureDialog dlg = new SelectScreenCaptureDialog(getShell(),
            HatsPlugin.getString("Insert_all_component_title"));
    dlg.setProject(transformationFile.getProject());
    dlg.setHostScreen(hs);
    dlg.setCapturedScreenFile(csFile);
    if (dlg.open() != WizardDialog.OK) {
      return null;
    }
    // The user may switch captures in the dialog, so both the screen and the region are taken from
    // the dialog rather than from csFile.
    hs = dlg.getHostScreen();

    BlockScreenRegion region = dlg.getSelectedRegion();
    IProject project = transformationFile.getProject();
    NewTransformationContentGenerator gen = new NewTransformationContentGenerator(
            project, hs);
    // The region limits which part of the screen the generator renders.
    gen.setRegion(region);
    String output = gen.getDefaultRenderingContent();

    return new StringFactory(output);
  }

  /** 
   * @see InsertWithPromptAction#createInsertCommand(com.ibm.hats.studio.pdext.factories.HatsFactory)
   */
  protected InsertHatsCommand createInsertCommand(HatsFactory hf)
  {
    return new InsertStringCommand((StringFactory) hf);
  }
}
