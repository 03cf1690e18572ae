/*
 * Builds and looks up the terminal representation of a message set. Both create methods make a new
 * message set in a folder and give it an ID record (level 1, set id 1, repository id from the
 * current time). They add a new TerminalMSGSetRep as its default rep and save the set to
 * messageSet.sfmset in that folder. The two differ only in the rep's name: the fixed IBMTerminal
 * or the caller's wire format. Lookup returns the held rep or asks the base helper for the rep
 * named IBMTerminal.
 */
package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.rephelpers.MRBaseMessageSetRepHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

import java.util.Calendar;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

public class TerminalMSGSetRepHelper extends MRBaseMessageSetRepHelper {
  public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Vendor Co. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";

  /**
   * Name given to the rep by the one-argument create method, and the key getTerminalMSGSetRep
   * looks up.
   */
  public static final String IBMTERMINAL = "IBMTerminal";
  public static final String SFMINTERFACE = "SFMInterface";
  public static final String SFMMESSAGE = "SFMMessage";

  /**
   * Factory used for building new objects
   */
  protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

  /**
   * MSG Model MessageSetRep object
   */
  protected TerminalMSGSetRep fMessageSetRep;

  /**
   * Constructor to instantiate helper with MrMessageSet as an argument
   */
  public TerminalMSGSetRepHelper(MRMessageSet messageSet) {
    super(messageSet);
  }

  /**
   * Constructor to instantiate helper without MrMessageSet as argument
   */
  public TerminalMSGSetRepHelper() {
    // No message set is bound to the base helper in this form.
    super(null);
  }

  /**
   * Returns the IBMTerminal set rep of the message set.
   */
  public TerminalMSGSetRep getTerminalMSGSetRep() {
    TerminalMSGSetRep tlMSGSetRep;
    // A rep held in fMessageSetRep takes precedence; otherwise the base helper looks up the rep
    // named IBMTerminal, and the result is cast to the terminal type.
    if (fMessageSetRep != null) return fMessageSetRep;

    tlMSGSetRep = (TerminalMSGSetRep)super.getMRMessageSetRep(IBMTERMINAL);
    return tlMSGSetRep;
  }

  /**
   * Creates a message set in the folder with an IBMTerminal set rep as its default and saves it.
   * Returns null if saving fails.
   */
  public TerminalMSGSetRep createTerminalMSGSetRep(IFolder folder) {
    // Target file handle; the file is written only by the save at the end.
    IFile fMSetFile = folder.getFile("messageSet.sfmset");

    ResourceSetHelper resourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(folder);

    // The folder's resource set helper creates the empty message set model.
    MRMessageSet mrMessageSet = resourceSet.createMessageSet(folder);

    MRMessageSetID messageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
    // Repository id is the current time in milliseconds narrowed to int, so only its low 32 bits
    // remain.
    Long longTime = new Long(Calendar.getInstance().getTime().getTime());
    Integer time = new Integer(longTime.intValue());
    // Both the level and the message set id are 1 for a new set.
    short shortOne = new Short("1").shortValue();
    messageSetID.setLevel(shortOne);
    messageSetID.setMessageSetId(shortOne);
    messageSetID.setRepositoryId(time);
    // The new ID is added to the set's ID list and also made the current one.
    mrMessageSet.getMRMessageSetID().add(messageSetID);
    mrMessageSet.setCurrentMessageSetId(messageSetID);
    // The version tag comes from the message set preferences, and namespaces are switched on.
    mrMessageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());
    mrMessageSet.setNamespacesEnabled(true);

    new TerminalMSGSetRepHelper(mrMessageSet);
    TerminalMSGSetRep tlMSGSetRep = fMSGModelFactory.createTerminalMSGSetRep();

    tlMSGSetRep.setName(IBMTERMINAL);

    // Adding the rep and making it the default means later lookups by its name find it in this
    // set.
    mrMessageSet.getMRMessageSetRep().add(tlMSGSetRep);
    mrMessageSet.setDefaultRep(tlMSGSetRep);
    try {
      // Saving goes through a helper for the set's own resource set. Any exception turns the
      // result into null, even though the set was already built in memory.
      ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(), 1);
      resourceSetHelper.saveEMFFile(null, mrMessageSet, fMSetFile, 1000);
    } catch (Exception exc) {
      tlMSGSetRep = null;
    }
    return tlMSGSetRep;
  }

  /**
   * Creates a message set in the folder with a set rep named after the wire format as its default
   * and saves it. Returns null if saving fails.
   */
  public TerminalMSGSetRep createTerminalMSGSetRep(IFolder folder, String wireFormat) {
    // Same steps as the one-argument form; only the rep's name differs.
    IFile fMSetFile = folder.getFile("messageSet.sfmset");

    ResourceSetHelper resourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
    MRMessageSet mrMessageSet = resourceSet.createMessageSet(folder);

    
    MRMessageSetID messageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
    Long longTime = new Long(Calendar.getInstance().getTime().getTime());
    Integer time = new Integer(longTime.intValue());
    short shortOne = new Short("1").shortValue();
    messageSetID.setLevel(shortOne);
    messageSetID.setMessageSetId(shortOne);
    messageSetID.setRepositoryId(time);
    mrMessageSet.getMRMessageSetID().add(messageSetID);
    mrMessageSet.setCurrentMessageSetId(messageSetID);
    mrMessageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());
    mrMessageSet.setNamespacesEnabled(true);

    new TerminalMSGSetRepHelper(mrMessageSet);
    TerminalMSGSetRep tlMSGSetRep = fMSGModelFactory.createTerminalMSGSetRep();

    // The rep takes the wireFormat name, so passing IBMTerminal matches the one-argument method.
    tlMSGSetRep.setName(wireFormat);

    mrMessageSet.getMRMessageSetRep().add(tlMSGSetRep);
    mrMessageSet.setDefaultRep(tlMSGSetRep);
    
    try {
      ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(), 1);
      // The save writes the whole message set, with its ID and default rep, to messageSet.sfmset.
      resourceSetHelper.saveEMFFile(null, mrMessageSet, fMSetFile, 1000);
    } catch (Exception exc) {
      tlMSGSetRep = null;
    }
    return tlMSGSetRep;
  }

}
