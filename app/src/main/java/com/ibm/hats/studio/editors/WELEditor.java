/*
 * Edits a credential mapper configuration file, held as a CredMapperSpec, through two form pages
 * (NWSecurityPage and CredentialMapperPage) and an XML source page. createPages builds the pages,
 * then loadWEL parses the file into myWEL, and initWEL hands that one spec to both form pages.
 * Page switches copy content one way at a time: entering the source page serializes myWEL, and
 * leaving it reparses the text into a new spec. For portlet projects, validatePlugins drops plugin
 * entries that match class names chosen by project type. Saving checks plugin parameters, may ask
 * the user whether to continue, and writes myWEL's XML into the document before the inherited
 * save.
 */
package com.ibm.hats.studio.editors;

import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.wel.CmPluginSpec;
import com.ibm.hats.common.wel.CredMapperSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.editors.pages.CredentialMapperPage;
import com.ibm.hats.studio.editors.pages.NWSecurityPage;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Document;

public class WELEditor extends HMultiPageEditor implements IPropertyChangeListener
{

   public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

   public static final String CLASS_NAME = "com.ibm.hats.studio.editors.WELEditor";
   
   private ProjectNode node;

   /**
    * The model that both form pages edit; it is replaced whenever the source text is reparsed, and
    * initWEL must then run so the pages point at the new object.
    */
   private CredMapperSpec myWEL;

   private NWSecurityPage nwSecurityPage;

   private CredentialMapperPage credentialPage;

   /**
    * Page shown before the current switch; it is -1 until the first pageChange, so the first
    * switch into the source page always serializes the model.
    */
   private int prevPage = -1;

   private int nwSecurityPageIndex;

   private int credentialPageIndex;

   private Application application;

   // flag to ignore change events while the editor itself
   // updates the pages or the document
   private boolean bIgnoreChanges = false;

   /**
    * Exceptions other than PartInitException are printed and swallowed, so opening the editor goes
    * on.
    */
   public void init(IEditorSite site, IEditorInput input) throws PartInitException
   {
      try
      {
         super.init(site, input);
      }
      catch (PartInitException e)
      {
         throw e;
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * The pages are built before loadWEL, because loadWEL ends in initWEL, which hands the model to
    * both pages.
    */
   public void createPages()
   {
      IEditorInput input = null;
      IFile file = null;
      IProject project = null;
      input = getEditorInput();
      file = ((IFileEditorInput)input).getFile();
      project = file.getProject();      
      try
      {
         nwSecurityPage = new NWSecurityPage(this, HatsPlugin
               .getString("WEL_NW_Security_Plugin"), "", project);
         
         nwSecurityPageIndex = addPage(nwSecurityPage);
         setPageText(nwSecurityPageIndex, nwSecurityPage.getTitle());
         nwSecurityPage.addPropertyChangeListener(this);
         credentialPage = new CredentialMapperPage(this, HatsPlugin
               .getString("WEL_Credential_Mapper"), "", project);
         credentialPageIndex = addPage(credentialPage);
         setPageText(credentialPageIndex, credentialPage.getTitle());
         credentialPage.addPropertyChangeListener(this);
      }
      catch (Exception e1)
      {
         // A failure while building the form pages is printed, and the source page and the load
         // still follow.
         e1.printStackTrace();
      }
      createSourcePage();
      configurePagesForScrolling();
      loadWEL();
   }

   /**
    * Passes the same spec object to both pages while bIgnoreChanges is set, so filling their
    * controls does not mark the editor dirty.
    */
   public void initWEL()
   {
      bIgnoreChanges = true;
      try
      {
         nwSecurityPage.setWEL(myWEL);
         credentialPage.setWEL(myWEL);
      }
      catch (Exception e)
      {
         e.printStackTrace();         
      }      
      bIgnoreChanges = false;
   }

   public void doSave(IProgressMonitor monitor)
   {
      HatsPlugin.getDefault().getResourceLoader();
      // On the source page the text is parsed into a new spec, validated and written back as the
      // spec's XML, with the listener removed so the rewrite is not taken as an edit; any failure
      // shows an error and cancels the save.
      if (getActivePage() == sourcePageIndex)
      {
         // commit update from editor & validate
         try
         {
            String text = getSourceDocument().get();
            Document tempDoc = ResourceLoader.convertStringToDocument(text);
            myWEL = new CredMapperSpec(tempDoc, null);
            validatePlugins();
            
          //update document contents
            bIgnoreChanges = true;
            text = myWEL.toXMLString();
            IDocument document = getSourceDocument();
            // remove document listener prior to update document
            document.removeDocumentListener(this);
            document.set(text);
            // when done, add the document listerner back
            document.addDocumentListener(this);
            bIgnoreChanges = false;
            
         }
         catch (Exception e)
         {
            e.printStackTrace();
            MessageDialog.openError(getSite().getShell(),
                                    HatsPlugin.getString("SOURCE_ERROR_TITLE"),
                                    HatsPlugin.getString("SOURCE_ERROR_MESSAGE", e.getLocalizedMessage()));
            return;
         }
      }
      else
      {
         // now we need to validate the plugin settings
         boolean continueSave = true;
         // check up on the values each of the selected plugins has...
         Vector pluginsConfigured = new Vector(myWEL.getCmPluginSpecs());
         for (int i = 0; i < pluginsConfigured.size(); i++)
         {
            CmPluginSpec pluginSpec = (CmPluginSpec)pluginsConfigured.elementAt(i);
            Properties parameters = pluginSpec.getParameters();
            String classNameIn = pluginSpec.getPluginClassname();
            CMInterface plugin = null;
            try
            {
               // Any exception in this block, such as a class that cannot be loaded, is printed
               // and only ends the checks for this plugin.
               plugin = (CMInterface)Class.forName(classNameIn).newInstance();
               Enumeration keys = parameters.keys();
               boolean requiredValueMissing = false;
               boolean optionalValueMissing = false;
               boolean askedRequired = false;
               boolean askedOptional = false;
               while (keys.hasMoreElements() && continueSave)
               {
                  // Once both questions have been asked there is nothing more to ask for this
                  // plugin. Example: with empty A (required) and B (optional), reading A asks the
                  // required question; reading B finds requiredValueMissing still set but already
                  // asked, so the optional question follows, and the next pass breaks here.
                  if (askedRequired && askedOptional)
                  {
                     break;
                  }
                  String nextParameter = (String)keys.nextElement();
                  String value = parameters.getProperty(nextParameter);
                  if (value == null || value.equals(""))
                  {
                     Properties p = plugin.getParameterInfo(nextParameter);
                     String required = p.getProperty("cmiRequired");
                     if (required.equals("true"))
                     {
                        requiredValueMissing = true;
                     }
                     else
                     {
                        optionalValueMissing = true;
                     }
                  }
                  // check required values first
                  if (requiredValueMissing && !askedRequired)
                  {
                     continueSave = StudioMsgDlg.question(getSite().getShell(), HatsPlugin
                           .getString("WEL_value_missing_title"), 
                           HatsPlugin.getString("WEL_Required_value_missing", plugin.getName()));
                     askedRequired = true;
                  }
                  else if (optionalValueMissing && !askedOptional)
                  {
                     continueSave = StudioMsgDlg.question(getSite().getShell(), HatsPlugin
                           .getString("WEL_value_missing_title"), HatsPlugin.getString(
                           "WEL_Optional_value_missing", plugin.getName()));
                     askedOptional = true;
                  }
               }
            }
            catch (Exception e1)
            {
               e1.printStackTrace();
            }
            if (!continueSave)
            {
               // cancel out of doSave...
               return;
            }
         }
      }
      try
      {
         // Form-page edits live only in myWEL, so its XML is copied into the document before the
         // inherited save; initWEL then rebinds the pages to the same spec.
         getDocument().set(myWEL.toXMLString());
         initWEL();
         super.doSave(monitor);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   public void doSaveAs()
   {}

   public boolean isSaveAsAllowed()
   {
      return false;
   }

   public void gotoMarker(IMarker marker)
   {
   
   }

   protected void pageChange(int newPageIndex)
   {
      bIgnoreChanges = true;
      // Serialize only when arriving from another page, so a switch that starts on the source page
      // leaves its text untouched.
      if (newPageIndex == sourcePageIndex && prevPage != sourcePageIndex)
      {
         // commit update from custom page
         String text = myWEL.toXMLString();
         IDocument document = getSourceDocument();
         // remove document listener prior to update document
         document.removeDocumentListener(this);
         document.set(text);
         // when done, add the document listerner back
         document.addDocumentListener(this);
      }
      else if (prevPage == sourcePageIndex && newPageIndex != sourcePageIndex)
      {
         // commit update from source page & validate
         try
         {
         	// Leaving the source page: its text is parsed into a new spec that replaces myWEL, and
         	// both form pages are rebound to it.
         	IDocument document = getSourceDocument();
            // remove document listener prior to reading the document
            document.removeDocumentListener(this);
            String text = document.get();
            Document doc = ResourceLoader.convertStringToDocument(text);
            myWEL = new CredMapperSpec(doc, null);
            //update page contents
            initWEL();
         }
          catch (Exception e)
          {
              MessageDialog.openError(getSite().getShell(),
                                      HatsPlugin.getString("SOURCE_ERROR_TITLE"),
                                      HatsPlugin.getString("SOURCE_ERROR_MESSAGE", e.getLocalizedMessage()));

              // On a parse error the listener is restored and the editor returns to the source
              // page; prevPage is not updated, so it still names the source page.
              getSourceDocument().addDocumentListener(this);

              bIgnoreChanges = false;

              setActivePage(sourcePageIndex);
              return;
          }
      }
      bIgnoreChanges = false;
      // Recorded only after a successful switch, so the next call knows which page the content
      // came from.
      prevPage = newPageIndex;
      super.pageChange(newPageIndex);
   }

   public void propertyChange(PropertyChangeEvent e)
    {
        if (bIgnoreChanges)
            return;
        // Any change reported by a form page marks the editor dirty, unless the editor is writing
        // to the pages or the document itself.
        setIsDirty(true);
    }
    
    /**
     * Reads the file's current contents, validates plugins for the project type, mirrors the
     * spec's XML into the document and rebinds the pages; errors are only printed and leave the
     * previous model in place.
     */
    public void loadWEL()
    {

        IEditorInput input = null;
        IFile file = null;

        input = getEditorInput();
        file = ((IFileEditorInput) input).getFile();
        try
        {
           Document doc = ResourceProvider.getDocumentFromStream(file.getContents());
            
            myWEL = new CredMapperSpec(doc, null);
            validatePlugins();
            
            getDocument().set(myWEL.toXMLString());            
            initWEL();            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

   /**
    * After the file's contents are replaced, the model is rebuilt from the new contents.
    */
   public void elementContentReplaced(Object element)
   {
      super.elementContentReplaced(element);
      loadWEL();
   }

   public void elementContentAboutToBeReplaced(Object element)
   {
      // Form edits exist only in myWEL, so when the editor is dirty away from the source page they
      // are written into the document before the inherited handling runs.
      if (isDirty() && getActivePage() != sourcePageIndex)
      {
    	  getDocument().set(myWEL.toXMLString());
      }
      super.elementContentAboutToBeReplaced(element);
   }

   public void elementMoved(Object element, Object target)
   {
      // Same flush of form edits into the document before a move is handled.
      if (isDirty() && getActivePage() != sourcePageIndex)
      {
    	  getDocument().set(myWEL.toXMLString());
      }
      super.elementMoved(element, target);
   }

   /**
    * Picks the class names to check by project type, testing JSR portlets before legacy portlets;
    * for any other project the spec is left unchanged.
    */
   public void validatePlugins()
   {
      IEditorInput input = null;
      IFile file = null;

      input = getEditorInput();
      file = ((IFileEditorInput) input).getFile();
      IProject project = file.getProject();

      String nsPluginName = null;
      String cmPluginName = null;
      if (J2eeUtils.isJsrPortletProject(project))
      {
         nsPluginName = "com.ibm.hats.common.wel.WebSpherePortalNS";
         cmPluginName = "com.ibm.hats.common.wel.CredentialVaultCM";
      }
      else if (J2eeUtils.isLegacyPortletProject(project))
      {
         nsPluginName = "com.ibm.hats.common.wel.StandardPortletNS";
         cmPluginName = "com.ibm.hats.common.wel.StandardPortletCredentialVaultCM";
      }
      else
      {
         // only portlet projects are validated
         return;
      }
      CmPluginSpec nsPlugin = myWEL.getNsPluginSpec();
      List cmPlugins = myWEL.getCmPluginSpecs();
      // An NS spec whose class name equals nsPluginName is reported in an error dialog and cleared
      // from the spec.
      if (nsPlugin != null && nsPlugin.getPluginClassname().equals(nsPluginName))
      {
         MessageDialog.openError(getSite().getShell(), HatsPlugin
               .getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
               "WEL_NS_Plugin_classWrong", nsPluginName));
         myWEL.setNsPluginSpec(null);
      }
      for (int i = 0; i < cmPlugins.size(); i++)
      {
         CmPluginSpec pluginSpec = (CmPluginSpec)cmPlugins.get(i);
         if (pluginSpec.getPluginClassname().equals(cmPluginName))
         {
            // Decrementing i keeps the loop on the element that slid into this slot. Example: for
            // [X, M, M] with M matching, i=1 removes the first M, i drops to 0 and steps back to
            // 1, where it finds the second M.
            cmPlugins.remove(i--);
            MessageDialog.openError(getSite().getShell(), HatsPlugin
                  .getString("SOURCE_ERROR_TITLE"), HatsPlugin.getString(
                  "WEL_CM_Plugin_classWrong", cmPluginName));
         }
      }
      // The filtered list is stored back on the spec.
      myWEL.setCmPluginSpecs(cmPlugins);
   }
}
