/*
 * Creates a scratchpad message schema file (.sfmxsd) in a project, adds one named message to it,
 * and can apply bidirectional text settings. The constructor fixes the project and the default
 * file and message names. Callers may override these with the setters and setMSGType, then call
 * build; after that, getFile returns the created file. Build derives a namespace from the message
 * name and places the file under the project's Schema folder, at a path derived from that
 * namespace. It then creates the file, loads its collection, adds the message, applies bidi
 * attributes when bidi is enabled, saves and unloads.
 */
package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageRepImpl;
import com.ibm.etools.sfm.language.model.bidi.utilities.rephelper.BidiPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.model.utils.URINameingServiceUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Button;

public class MessageFileFactory 
{
  public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor Co. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";

  private TreeViewer treeViewer;

  /**
   * Handle of the schema file; null until build assigns it, then returned by getFile.
   */
  private IFile mxsdFile = null;
  private String mrMessageName = null;
  private boolean firstTime;
  private IProject intfProject;
  private boolean browseWorkspace;
  
  private String defaultName = TerminalMessages.getMessage("VARIABLEFILECREATE_DEFAULTFILENAME");
  private String defaultMessageName = TerminalMessages.getMessage("VARIABLEFILECREATE_DEFAULTMESSAGENAME");
  /**
   * Message-type flags from setMSGType; build reads bits 0x10, 0x20, 0x200 and 0x400 only when
   * bidiAttributes has neither the receive nor the reply bit.
   */
  private int msgType;
  
  private Button bidiButton;
  /**
   * Bit flags for bidi settings; build may overwrite them with defaults chosen from msgType.
   */
  private int bidiAttributes;
  
  private String filename;
  
  public MessageFileFactory(IProject p, String defName)
  {
    intfProject = p;
    // A null project sets browseWorkspace; constructFile reads the Schema folder from this
    // project, so build expects it non-null.
    browseWorkspace = intfProject == null;
    if (defName != null) {
      // A non-null defName sets both defaults, so 'Order' gives file 'Order.sfmxsd' and message
      // 'Order'; null keeps the localized defaults.
      defaultName = new StringBuilder(String.valueOf(defName)).append(".").append("sfmxsd").toString();
      defaultMessageName = defName;
    }
    
    setFilename(defaultName);
    setMessageName(defaultMessageName);
  }

  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }
  
  public void setMessageName(String messageName) {
    mrMessageName = messageName;
  }
  public IFile getFile() {
    return mxsdFile;
  }

  public String getMessageName() {
    return mrMessageName;
  }
  
  public void build(IProgressMonitor monitor) {
    
    // The lower-cased message name sits between a fixed prefix and suffix, so 'Order' contributes
    // 'order'. The same URI sets the file's folder path and is written into the new schema.
    String namespaceURI = new StringBuilder("http://new.").append(getMessageName().toLowerCase()).append(".com/schemas").toString();    

    mxsdFile = constructFile(namespaceURI);
    mrMessageName = getMessageName();    
    
    // Both values must be present before anything is written; otherwise build returns without
    // touching the monitor.
    if (mxsdFile != null && mrMessageName != null) {
      // Four work units: create, load, add message, save. If the collection comes back null, only
      // the first two are reported.
      monitor.beginTask(TerminalMessages.getMessage("VARIABLEFILECREATE_PROGRESSMESSAGE", mxsdFile.getFullPath().toString()), 4);
      Scratchpad.createScratchpadMessageFileWithNamespace(mxsdFile, namespaceURI);
      monitor.worked(1);
        
      MRMsgCollection collection = Scratchpad.getScratchpadMessageMsgCollection(mxsdFile);
      monitor.worked(1);
      if (collection != null) {
        Scratchpad.addScratchpadMessage(collection, mrMessageName);
        monitor.worked(1);
        
        if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
        {
        	// notUpdate turns true at the first missing piece (set rep or message), and every
        	// later step is then skipped, so no bidi rep is touched.
        	boolean notUpdate = false;
            
            BidiMessageSetRep bidiSet = null;
            BidiPhysicalRepCreateHelper bidiHelper = null;
            MRMessage mrMessage = null;
            
            // The message set that owns the new file supplies the bidi set rep looked up below.
            MRMessageSet mset = BidiTools.getMessageSet(mxsdFile);
            bidiHelper = new BidiPhysicalRepCreateHelper(collection);
            
            if (bidiHelper == null) { 
              notUpdate = true;
            }
            
            if (!notUpdate) {
              bidiSet = bidiHelper.getBidiMessageSetRep(mset);
              if (bidiSet == null) {
                notUpdate = true;
              }
            }
            
            if (!notUpdate)
            {
              // The message just added is fetched back by name to attach the bidi rep to it.
              mrMessage = Scratchpad.getScratchpadMessageByName(collection,mrMessageName);
              if (mrMessage == null) {
                notUpdate = true;
              }
            }
            
            if (!notUpdate)
            {
              // Gets the existing bidi rep for this message in the set or creates one; the result
              // is cast to the implementation class.
              BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl)bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMessage, BidiMessageRep.class);
              
              // bidiAttributes bits: 2 receive set, 4 reply set, 8 logical text,
              // 0x10 RTL orientation, 0x20 symmetric swapping, 0x40 numeric swapping
              if ((this.bidiAttributes & 2) != 0) {
                // An explicit receive bit wins over the reply bit, and both win over anything
                // derived from msgType.
                bidiMesRep.setSetBidiAttributes(BidiTools.ESET_ATTRS_RECEIVE);
              } else if ((this.bidiAttributes & 4) != 0) {
                bidiMesRep.setSetBidiAttributes(BidiTools.ESET_ATTRS_REPLY);
              } else if ((this.msgType & 0x10) != 0) {
              // Message-type bit 0x10 replaces bidiAttributes with default formatting for index 0,
              // and sets receive attributes only if 0x200 is also set. Bit 0x20 with 0x400 does
              // the same for index 1 and reply.
              this.bidiAttributes = BidiTools.getDefaultFormattingInt(0);
              if ((this.msgType & 0x200) != 0) {
                bidiMesRep.setSetBidiAttributes(SetBidiAttributesEnum.RECEIVE_MESSAGE_ATTRIBUTES_LITERAL);
                }
              } else if ((this.msgType & 0x20) != 0) {
                this.bidiAttributes = BidiTools.getDefaultFormattingInt(1);
                if ((this.msgType & 0x400) != 0) {
                  bidiMesRep.setSetBidiAttributes(SetBidiAttributesEnum.REPLY_MESSAGE_ATTRIBITES_LITERAL);
                }

              } else {
                bidiMesRep.setSetBidiAttributes(BidiTools.ESET_ATTRS_DEFAULT);
            }
              // The four bits below are read after the branch above, so defaults loaded from
              // msgType drive them. Example: 0x2A (2|8|0x20) gives receive attributes, logical
              // text, default orientation, symmetric swapping on and numeric swapping off.
              if ((this.bidiAttributes & 8) != 0) {
                bidiMesRep.setTextType(BidiTools.ETEXT_TYPE_LOGICAL);
              }
              else {
                bidiMesRep.setTextType(BidiTools.ETEXT_TYPE_DEFAULT);
              }

              if ((this.bidiAttributes & 0x10) != 0) {
                bidiMesRep.setTextOrientation(BidiTools.ETEXT_ORIENT_RTL);
              }
              else {
                bidiMesRep.setTextOrientation(BidiTools.ETEXT_ORIENT_DEFAULT);
              }

              if ((this.bidiAttributes & 0x20) != 0) {
                bidiMesRep.setSymmetricSwapping(true);
              }
              else {
                bidiMesRep.setSymmetricSwapping(false);
              }

              if ((this.bidiAttributes & 0x40) != 0) {
                bidiMesRep.setNumericSwapping(true);
              }
              else {
                bidiMesRep.setNumericSwapping(false);
              }
              
            }
        }
        
        // The save runs whenever the collection loaded, whether or not bidi was applied.
        Scratchpad.saveScratchpadMessageFile(mxsdFile, collection);
        monitor.worked(1);
        
        // Unloading comes only after the save, which needs the loaded collection.
        Scratchpad.unloadScratchpadMessageMsgCollection(collection);
      }
    }
  }
  
  // The file lives under the Schema folder, in a path derived from the namespace
  private IFile constructFile (String namespaceURI) {
    IFolder msetFolder = intfProject.getFolder("Schema");

	String fn = getFilename();
	// Adds the extension only when it is missing, so 'Order' becomes 'Order.sfmxsd' and
	// 'Order.sfmxsd' is kept as is.
	if (! fn.endsWith(".sfmxsd")) {
		fn = new StringBuilder(String.valueOf(fn)).append(".").append("sfmxsd").toString();
    }
	IPath xsdPath = URINameingServiceUtil.getPathFromNamespaceURI(namespaceURI);
	
	// Builds a project-relative path: the Schema folder's last segment, the platform separator,
	// then the namespace path with the file name appended.
	return intfProject.getFile(new StringBuilder(String.valueOf(msetFolder.getFullPath().lastSegment())).append(File.separator).append(xsdPath.append(fn)).toString());
	
  }

	/**
	 * Must be called before build to influence the bidi defaults.
	 */
	public void setMSGType(int type) {
		msgType = type;
	}
}
