package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.pages.MacroExportPage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IExportWizard;

public class MacroExportWizard extends HWizard implements IExportWizard {
   private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

   // Wizard Pages
   protected MacroExportPage exportPage;

   // Public Constructor
   // Constructs a new Macro Export wizard.
   //
   public MacroExportWizard() {
      super();

      // Set the wizard title.
      //
      setWindowTitle(HatsPlugin.getString("MACRO_EXPORT_TITLE"));

      // Set the default wizard image.
      //
      setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));

      setNeedsProgressMonitor(false);
   }

   // This method is called when 'Finish' button is pressed in
   // the wizard. Export the resource and return true to
   // indicate success.
   //
   public boolean performFinish() {
      // Export all the selected macros.
      //
      try {
         // Each selected workspace file is mapped to its target file on disk; an empty map exports
         // nothing and still reports success.
         HashMap resourceMap = getResourceMap();
         IFile[] resources = (IFile[]) resourceMap.keySet().toArray(new IFile[0]);
         int numResources = resources.length;

         // Read once before the loop so every file follows the same overwrite choice; when false,
         // the user is asked file by file.
         boolean forceOverwrite = exportPage.getOverwrite();

         for (int i = 0; i < numResources; i++) {
            IFile currResource = resources[i];
            // Per-file I/O, core and security errors are swallowed so that one failing file does
            // not stop the rest of the export.
            File currExportFile = (File) resourceMap.get(currResource);

            try {
               // A workspace file that no longer exists is skipped silently, with no message.
               if (resources[i].exists()) {
                  // Query user for overwriting if needed (forceOverwrite is false).
                  //
                  if (currExportFile.exists() && (!forceOverwrite)) {
                     if (MessageDialog.openQuestion(getShell(), HatsPlugin.getString("MACRO_EXPORT_OVERWRITE_CONFIRM"),
                           HatsPlugin.getString("MACRO_EXPORT_OVERWRITE_MESSAGE", currExportFile.getName()))) {
                        currExportFile.delete();
                     } else {
                        // Declining the overwrite skips only this file; the remaining files are
                        // still exported.
                        continue;
                     }
                  }

                  // Make sure the parent directory chain is there.
                  //
                  currExportFile.getParentFile().mkdirs();

                  // Copy the macro file
                  //
                  copyMacro(currResource, currExportFile);
               }
            } catch (SecurityException se) {
            } catch (CoreException ce) {
            } catch (IOException ce) {
            }
         }

         // True closes the wizard even if some files were skipped or failed to copy.
         return true;
      } catch (Throwable t) {
         t.printStackTrace(System.out);
         return false;
      }
   }

   // Protected Methods

   // Persist the given resource into the input file object.
   //
   protected void copyMacro(org.eclipse.core.resources.IFile resource, File exportFile) throws SecurityException,
         java.io.IOException, CoreException {
      // The stream from getContents is passed straight to save2File, which writes it to the target
      // file.
      InputStream resourceStream = resource.getContents();

      // export the resource contents to the file system
      //
      StudioFunctions.save2File(exportFile, resourceStream);
   }

   // Get the map of IFile - File objects for all the files selected for
   // export.
   //
   protected HashMap getResourceMap() {
      return exportPage.getResourceMap();
   }

   // Add all the wizard pages here.
   //
   public void addPages() {
      super.addPages();

      // The true flag is passed to the page constructor; the import wizard passes false to the
      // same kind of page.
      exportPage = new MacroExportPage("hats.wizards.macroExport", true);
      exportPage.setTitle(HatsPlugin.getString("MACRO_EXPORT_TITLE"));
      exportPage.setDescription(HatsPlugin.getString("MACRO_EXPORT_SELECT_FILES"));
      addPage(exportPage);
   }

}
