/*
 * Extends the base message set rep helper for terminal reps. It reads the terminal rep of an
 * existing message set, and it creates a new message set in a folder with one terminal rep as its
 * default. Creation builds the MRMessageSet through the folder's resource set helper, gives it a
 * first message set ID, sets its version tag and namespaces, attaches the rep and saves the set to
 * messageSet.sfmset. The name constants label reps; IBMTERMINAL is used for lookup and by the
 * one-argument create.
 */
package com.ibm.etools.terminal.model.util.rephelper;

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
  public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Name of the IBM Terminal Wire Format.
   */
  public static final String IBMTERMINAL = "IBMTerminal";
  /**
   * Name of the SFM Interface Wire Format.
   */
  public static final String SFMINTERFACE = "SFMInterface";
  /**
   * Name of the SFM Message Wire Format.
   */
  public static final String SFMMESSAGE = "SFMMessage";
  /**
   * Checked first by getTerminalMSGSetRep; while it is null, the rep is looked up on the message
   * set by name.
   */
  protected TerminalMSGSetRep fMessageSetRep;
  protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

  /**
   * Constructor that takes the message set.
   * @param messageSet mrMessageSet
   */
  public TerminalMSGSetRepHelper(MRMessageSet messageSet) {
    super(messageSet);
  }

  /**
   * Constructor that has no message set.
   */
  public TerminalMSGSetRepHelper() {
    // The cast selects the superclass constructor that takes an MRMessageSet, here with no set.
    super((MRMessageSet)null);
  }
  /**
   * @return the terminal MessageSetRep
   */
  public TerminalMSGSetRep getTerminalMSGSetRep() {
    if (fMessageSetRep != null)
      return fMessageSetRep;
    // Looks up the rep named IBMTerminal. A rep found under that name that is not a
    // TerminalMSGSetRep makes the cast throw ClassCastException.
    return (TerminalMSGSetRep)super.getMRMessageSetRep(IBMTERMINAL);
  }
  /**
   * @return the new terminal MessageSetRep, or null if saving the message set failed
   * @param folder iFolder
   */
  public TerminalMSGSetRep createTerminalMSGSetRep(IFolder folder) {
    // Only a handle for messageSet.sfmset is taken here; the file is written by the save at the
    // end.
    IFile fMSetFile = folder.getFile("messageSet.sfmset");
    ResourceSetHelper resourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
    MRMessageSet mrMessageSet = resourceSet.createMessageSet(folder);
    MRMessageSetID messageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
    Long longTime = new Long(Calendar.getInstance().getTime().getTime());
    // intValue keeps only the low 32 bits of the millisecond clock, so the repository ID can be
    // negative. For example, 4294967301 ms becomes 5.
    Integer time = new Integer(longTime.intValue());

    // The Short is unboxed to the primitive 1, which serves as both the level and the message set
    // ID of this first ID entry.
    short shortOne = new Short("1");
    messageSetID.setLevel(shortOne);
    messageSetID.setMessageSetId(shortOne);
    messageSetID.setRepositoryId(time);

    mrMessageSet.getMRMessageSetID().add(messageSetID);
    // The new ID is both added to the set's ID list and made current, so the current ID is one the
    // set holds.
    mrMessageSet.setCurrentMessageSetId(messageSetID);

    mrMessageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());
    mrMessageSet.setNamespacesEnabled(true);
    new TerminalMSGSetRepHelper(mrMessageSet);

    TerminalMSGSetRep rep = fMSGModelFactory.createTerminalMSGSetRep();
    rep.setName(IBMTERMINAL);
    // The rep is added to the set's rep list and made its default, so a later lookup by the name
    // IBMTerminal finds it.
    mrMessageSet.getMRMessageSetRep().add(rep);
    mrMessageSet.setDefaultRep(rep);

    try {
      ResourceSetHelper resourceSetHelper =
                                            MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(),
                                                                                             1);
      // Any exception from getting the helper or from saving makes the method return null, though
      // the rep stays attached to the in-memory message set.
      resourceSetHelper.saveEMFFile(null, mrMessageSet, fMSetFile, 1000);
    } catch (Exception e) {
      rep = null;
    }

    return rep;
  }

  /**
   * @return the new terminal MessageSetRep, or null if saving the message set failed
   * @param folder iFolder
   * @param wireFormat String   */
  public TerminalMSGSetRep createTerminalMSGSetRep(IFolder folder, String wireFormat) {
    // Same steps as the one-argument method, except the rep is named with the given wire format,
    // such as one of the name constants, instead of IBMTerminal.
    IFile fMSetFile = folder.getFile("messageSet.sfmset");
    ResourceSetHelper resourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
    MRMessageSet mrMessageSet = resourceSet.createMessageSet(folder);
    MRMessageSetID messageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
    Long longTime = new Long(Calendar.getInstance().getTime().getTime());
    Integer time = new Integer(longTime.intValue());

    short shortOne = new Short("1");//$NON-NLS-1$
    messageSetID.setLevel(shortOne);
    messageSetID.setMessageSetId(shortOne);
    messageSetID.setRepositoryId(time);

    mrMessageSet.getMRMessageSetID().add(messageSetID);
    mrMessageSet.setCurrentMessageSetId(messageSetID);

    mrMessageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());
    mrMessageSet.setNamespacesEnabled(true);
    new TerminalMSGSetRepHelper(mrMessageSet);

    TerminalMSGSetRep rep = fMSGModelFactory.createTerminalMSGSetRep();
    rep.setName(wireFormat);
    mrMessageSet.getMRMessageSetRep().add(rep);
    mrMessageSet.setDefaultRep(rep);

    try {
      ResourceSetHelper resourceSetHelper =
                                            MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(),
                                                                                             1);
      resourceSetHelper.saveEMFFile(null, mrMessageSet, fMSetFile, 1000);
    } catch (Exception e) {
      rep = null;
    }

    return rep;
  }
}
