package com.ibm.eNetwork.security.sso;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of the single sign-on client (the status texts of the
 * credential mapper's answers, SSOConstants.messageKeys), read from the
 * resource bundle {@code com.ibm.eNetwork.security.sso.msgs.WELMsgs} in the current
 * locale (English when the locale has no bundle).  A message text may hold
 * {0}, {1}, ... placeholders, filled from the arguments.  An unknown key is
 * returned as it is, followed by its arguments.
 */
public final class WELMsgs
{
  /** Base name of the message bundle. */
  public static final String BUNDLE = "com.ibm.eNetwork.security.sso.msgs.WELMsgs"; //$NON-NLS-1$

  /**
   * Read and written only through the synchronized methods, so a locale change and a bundle load
   * never interleave.
   */
  private static Locale currentLocale = Locale.getDefault();
  private static ResourceBundle bundle;

  private WELMsgs()
  {
  }

  /** Sets the locale of the messages (null: the default locale). */
  public static synchronized void setCurrentLocale(Locale loc)
  {
    currentLocale = (loc == null) ? Locale.getDefault() : loc;
    // Clearing the cached bundle makes the next message load the bundle of the new locale.
    bundle = null;
  }

  /** @return the locale of the messages. */
  public static synchronized Locale getCurrentLocale()
  {
    return currentLocale;
  }

  private static synchronized ResourceBundle getBundle()
  {
    if (bundle == null)
    {
      try
      {
        bundle = ResourceBundle.getBundle(BUNDLE, currentLocale);
      }
      catch (MissingResourceException e)
      {
        try
        {
          bundle = ResourceBundle.getBundle(BUNDLE, Locale.ENGLISH);
        }
        catch (MissingResourceException e2)
        {
          // When even English is missing, bundle stays null, so each call tries the load again and
          // messages come back as key plus arguments.
          bundle = null;
        }
      }
    }
    return bundle;
  }

  /** @return the message text of a key, without arguments. */
  public static String genMsg(String key)
  {
    // The cast selects the array overload; a bare null would be ambiguous with the String one.
    return genMsg(key, (Object[]) null);
  }

  /** @return the message text of a key with one argument. */
  public static String genMsg(String key, String arg)
  {
    return genMsg(key, new Object[] { arg });
  }

  /** @return the message text of a key with its arguments. */
  public static String genMsg(String key, Object[] args)
  {
    String text = null;
    ResourceBundle b = getBundle();
    if (b != null && key != null)
    {
      try
      {
        text = b.getString(key);
      }
      catch (MissingResourceException e)
      {
        text = null;
      }
    }
    if (text == null)
    {
      // A null key prints as "null". For key "X" with arguments {"a", 5} the result is "X a 5".
      StringBuffer sb = new StringBuffer(String.valueOf(key));
      for (int i = 0; args != null && i < args.length; i++)
        sb.append(' ').append(args[i]);
      return sb.toString();
    }
    // Without arguments the text is returned raw, so quotes and braces in it are not treated as
    // MessageFormat syntax.
    if (args == null || args.length == 0)
      return text;
    // MessageFormat treats single quotes as escapes, so a literal apostrophe in a text with
    // arguments must be doubled.
    MessageFormat f = new MessageFormat(text, getCurrentLocale());
    return f.format(args);
  }
}
