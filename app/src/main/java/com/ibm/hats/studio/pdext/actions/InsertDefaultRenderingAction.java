/*
 * Opens the default rendering wizard on the active structured document, placed at the caret of the
 * editor's text widget or at offset 0 if there is none. On OK, the wizard's
 * DefaultRenderingFactory is returned, and createInsertCommand turns it into a default rendering
 * insertion command. A failed capture check or a cancelled wizard returns null and inserts
 * nothing.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertDefaultRenderingCommand;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.factories.DefaultRenderingFactory;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertDefaultRenderingWizard;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;

/** 
 * Inserts a default rendering into a transformation.
 */
public class InsertDefaultRenderingAction extends InsertWithPromptAction
{
  public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertDefaultRenderingAction";

  public InsertDefaultRenderingAction()
  {
    super();
  }

  /** 
   * @see InsertWithPromptAction#promptForInputs()
   */
  protected HatsFactory promptForInputs() {
    if (!PDExtUtil.checkExistingScreenCaptures(getShell())) {
      return null;
    }
    int curPos = 0;
    // The selection point's x, the start of the selection, is used as the insertion cursor;
    // without a widget or selection it stays 0.
    if (domain.getTextWidget() != null) {
      Point point = domain.getTextWidget().getSelection();
      if (point != null) {
        curPos = point.x;
      }
    }
    IDocument doc = domain.getActiveModel().getStructuredDocument();
    InsertDefaultRenderingWizard wizard = new InsertDefaultRenderingWizard();
    wizard.setDocument(doc);
    wizard.setCursorPosition(curPos);
    HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
    if (dialog.open() == WizardDialog.OK) {
      return wizard.getDefaultRenderingFactory();
    } else {
      return null;
    }
  }
  
  /** 
   * @see InsertWithPromptAction#createInsertCommand(com.ibm.hats.studio.pdext.factories.HatsFactory)
   */
  protected InsertHatsCommand createInsertCommand(HatsFactory hf) {
    // The cast expects the factory returned by the wizard's getDefaultRenderingFactory.
    return new InsertDefaultRenderingCommand((DefaultRenderingFactory) hf);
  }
}
