/*
 * Imports macro files chosen on the file system into a workspace folder picked on the import page.
 * Each selected path that exists has its file name validated. Its contents are then streamed into
 * a workspace file with the same base name and an hma extension. That file is created or replaced
 * depending on whether it exists and on the overwrite choice. Failures are handled per file, so
 * one bad file does not stop the rest, and finishing always returns true.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.pages.MacroImportPage;

import java.io.File;
import java.io.FileInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class MacroImportWizard extends HWizard implements IImportWizard {
   private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

   // Wizard Pages
   private MacroImportPage importPage;

   // Public Constructor
   public MacroImportWizard() {
      super();

      // Set the wizard title.
      //
      setWindowTitle(HatsPlugin.getString("MACRO_IMPORT_TITLE"));

      // Set the default wizard image.
      //
      setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));

      setNeedsProgressMonitor(false);
   }

   public boolean performFinish() {

      String[] files = importPage.getFiles();

      // Create resources for all the valid files selected.
      //
      for (int i = 0; i < files.length; i++) {

         // Paths that no longer exist are skipped without a message.
         File source = new File(files[i]);
         if (!source.exists())
            continue;
         try {
            // validate the macro file name
            try {
               // Any exception from validation counts as an invalid name: an error dialog is shown
               // and the file is skipped.
               StringBuffer vBuffer = new StringBuffer(source.getName());
               StudioFunctions.validateMacroFilename(vBuffer);

            } catch (Exception e) {
               String msg = HatsPlugin.getString("MACRO_IMPORT_FAILED", source.getName()) + "\n";
               msg += HatsPlugin.getString("Invalid_macro_file_name");
               MessageDialog.openError(getShell(), HatsPlugin.getString("MACRO_INTERNAL_ERROR"), msg);
               continue;
            }

            FileInputStream fis = new FileInputStream(source);
            IFile dest = importPage.getDestination().getFile(
                  CommonFunctions.removeFileExtension(source.getName()) + "."
                        + "hma");
            // Because of short-circuiting, the confirmation dialog appears only when the target
            // exists and overwrite is not selected. Declining leaves the workspace file unchanged.
            if (!dest.exists() || importPage.getOverwrite()
                  || MessageDialog.openQuestion(getShell(), HatsPlugin.getString("MACRO_IMPORT_OVERWRITE_CONFIRM"),
                        HatsPlugin.getString("MACRO_IMPORT_OVERWRITE_MESSAGE", dest.getName()))) {
               // An existing file is replaced without force while keeping local history; a new
               // file is created with force set.
               if (dest.exists())
                  dest.setContents(fis, false, true, null);
               else
                  dest.create(fis, true, null);
            }
            fis.close();
         }
         catch (Exception e) {
            // Errors reading or writing one file are printed, and the loop moves on to the next
            // file.
            e.printStackTrace();
         }
      }
      return true;
   }

   // Add all the wizard pages here.
   public void addPages() {
      super.addPages();

      importPage = new MacroImportPage("hats.wizards.macroImport", false);
      importPage.setTitle(HatsPlugin.getString("MACRO_IMPORT_TITLE"));
      importPage.setDescription(HatsPlugin.getString("MACRO_IMPORT_SELECT_FILES"));
      addPage(importPage);
   }

   // Implementation of IImportWizard

   /**
    * @param workbench
    *           the current workbench
    * @param selection
    *           IStructuredSelection the current selection (Or null if the selection is not in the workbench).
    */
   public void init(IWorkbench workbench, IStructuredSelection selection) {
   }
}
