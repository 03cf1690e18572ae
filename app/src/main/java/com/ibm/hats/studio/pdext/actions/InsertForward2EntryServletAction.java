/*
 * Inserts a forward to the entry servlet without prompting: retrieveFactory creates a
 * Forward2EntryServletFactory, and createInsertCommand wraps it in the matching insertion command.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.commands.InsertForward2EntryServletCommand;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.factories.Forward2EntryServletFactory;
import com.ibm.hats.studio.pdext.factories.HatsFactory;

public class InsertForward2EntryServletAction extends InsertNoPromptAction
{
  public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertForward2EntryServletAction";

  public InsertForward2EntryServletAction()
  {
    super();
  }

  protected HatsFactory retrieveFactory()
  {
    return new Forward2EntryServletFactory();
  }

  protected InsertHatsCommand createInsertCommand(HatsFactory hf)
  {
    // The cast expects the factory created by retrieveFactory.
    return new InsertForward2EntryServletCommand(
            (Forward2EntryServletFactory) hf);
  }

}
