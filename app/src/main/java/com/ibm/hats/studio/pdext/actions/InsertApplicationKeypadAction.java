/*
 * Inserts a fixed application keypad tag without prompting: retrieveFactory wraps the tag in a
 * StringFactory, and createInsertCommand turns that factory into a string insertion command.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;

public class InsertApplicationKeypadAction extends InsertNoPromptAction
{
  public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertApplicationKeypadAction";

  public InsertApplicationKeypadAction()
  {
    super();
  }

  protected HatsFactory retrieveFactory()
  {
    return new StringFactory("<HATS:ApplicationKeypad />");
  }

  /**
   * The cast expects the StringFactory produced by retrieveFactory.
   */
  protected InsertHatsCommand createInsertCommand(HatsFactory hf)
  {
    return new InsertStringCommand((StringFactory) hf);
  }

}
