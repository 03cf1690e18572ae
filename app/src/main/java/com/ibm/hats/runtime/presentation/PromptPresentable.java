package com.ibm.hats.runtime.presentation;

/**
 * This class holds all the information for a prompting Hats event. This will
 * get used as the page context for the related template when the event is
 * recieved.
 */
public class PromptPresentable implements IPresentable

{
  private static final String COPYRIGHT =
    "© Copyright Sample Software Ltd. 2007.";

  private static final String CLASSNAME = PromptPresentable.class.getName();

  //--------------------------------------------------------------------------

  // The file name of the Prompting template to display
  protected String template = null;

  // A list of prompts to display
  protected PromptItem[] promptItems;

  //  The message to show in the prompt area
  protected String message;

  //--------------------------------------------------------------------------

  /**
   * Creates a presentable for the given template only.
   */
  public PromptPresentable(String template)
  {
    // Prompt items and message stay null with this constructor and must be set before display.
    this.template = template;
  }

  /**
   * Creates a presentable with the given template, prompt items and message.
   */
  public PromptPresentable(String template, PromptItem[] promptItems, String message)
  {
    this.template = template;
    // The array is stored by reference, so changes to its elements by the caller show through
    // getPromptItems.
    this.promptItems = promptItems;
    this.message = message;
  }

  //--------------------------------------------------------------------------

  /**
   * Returns a list of prompt items.
   */
  public PromptItem[] getPromptItems()
  {
    // May return null when the template-only constructor was used and no items were set.
    return promptItems;
  }

  /**
   * Sets a list of prompt items.
   */
  public void setPromptItems(PromptItem[] promptItems)
  {
    this.promptItems = promptItems;
  }

  //--------------------------------------------------------------------------

  /**
   * Returns the file name of template to display.
   */
  public String getTemplate()
  {
    return template;
  }

  /**
   * Sets the file name of template to display.
   * @param template The file name of template to display.
   */
  public void setTemplate(String template)
  {
    this.template = template;
  }

  //--------------------------------------------------------------------------

  /**
   * Returns the message to show in the prompt area.
   */
  public String getMessage()
  {
    return message;
  }

  /**
   * Sets the message to show in the prompt area.
   * @param message The message to show in the prompt area.
   */
  public void setMessage(String message)
  {
    this.message = message;
  }
}
