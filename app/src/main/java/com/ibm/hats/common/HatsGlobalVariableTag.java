/*
 * Writes a name/value pair into the page twice, once as a script variable assignment and once as a
 * hidden form input. The value is escaped for a script string, and both name and value are escaped
 * for HTML attributes. The tag never evaluates its body.
 */
package com.ibm.hats.common;

import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.jsp.tagext.Tag;

/**
 * Generates Global Variables. 
 */
public class HatsGlobalVariableTag extends HatsBaseTag
{
  private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
  private static final String SCRIPT_TAG = "<SCRIPT>var {0} = \"{1}\";</SCRIPT>\n";
  private static final String INPUT_TAG = "<INPUT TYPE=\"HIDDEN\" NAME=\"{0}\" VALUE=\"{1}\"/>\n";
  private String name;
  private String value;

  public int doStartTag()
  {
    //write the variable as a script variable and as a hidden input field
    String[] scriptVars = new String[]{name,escapeScript(value)};
    // The name goes into the script form unescaped, so it must already be a valid script
    // identifier.
    String[] inputVars = new String[]{escapeHtml(name),escapeHtml(value)};
    try
    {
      ((Writer)pageContext.getOut()).write(
        MessageFormat.format(SCRIPT_TAG,scriptVars)+
        MessageFormat.format(INPUT_TAG,inputVars)
      );
    }
    catch(Exception e)
    {
      // A write failure is printed and ignored, and the tag still returns SKIP_BODY.
      e.printStackTrace();
    }
    return Tag.SKIP_BODY;
  }
  private static String escapeScript(String s)
  {
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '\\': sb.append("\\\\"); break;
        case '"': sb.append("\\\""); break;
        case '\'': sb.append("\\'"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default:
          if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029')
          {
            String hex = Integer.toHexString(c);
            sb.append("\\u");
            for (int j = hex.length(); j < 4; j++) sb.append('0');
            sb.append(hex);
          }
          else
          {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }
  /**
   * Replaces the five characters special in HTML attributes with entities, e.g. a"b becomes
   * a&quot;b; null input returns null.
   */
  private static String escapeHtml(String s)
  {
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  public void setName(String n)
  {
    name = n;
  }
  public String getName()
  {
    return name;
  }
  public void setValue(String val)
  {
    value = val;
  }
  public String getValue()
  {
    return value;
  }
}
