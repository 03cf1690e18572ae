package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.QuickSorter;

import java.beans.PropertyEditorSupport;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Property editor for a pop-up
 * This is a property editor for a pop-up button. The selection obtained by 
 * clicking on the pop-up button sets the property to the selection. Each
 * pop-up choice has a user readable display string, and a corresponding
 * internal value.
 *
 */
public class ComboPropertyEditor extends PropertyEditorSupport
{
    /**
     * NLS display flag
     */
    public final static int NLS_DISPLAY = 0;
	
    /**
     * No NLS display flag
     */
    public final static int NO_NLS_DISPLAY = 1;
	
    /**
     * Value NLS display flag
     */
    public final static int VALUE_NLS_DISPLAY = 2;

    /**
     * texts[i] is the shown label for slot i. values[i] or valuei[i] is its stored value,
     * depending on isValueString.
     */
    private String[] texts  = null;
    private String[] values = null;
    private int[] valuei = null;
    private boolean isValueString = false;
    private Environment env = Environment.createEnvironment();
    private int displayFlag;

    /**
     * Create a property editor for a pop-up. This property editor
     * is for internal values which are ints. Use this constructor
     * for popups with values of type int and a default NLS display
     * 
     * @param tags   the strings to display in the pop-up 
     * @param values the integers that the tags represent
     */
    public ComboPropertyEditor(String[] tags, int[] values, int displayFlag)
    {
        // values must be at least as long as tags; only the first tags.length entries are copied.
        // Any flag other than NLS_DISPLAY shows the tags unchanged.
        this.displayFlag = displayFlag;
        texts = new String[tags.length];
        valuei = new int[values.length];
        for (int i = 0; i < tags.length; i++)
	{
	    if (this.displayFlag == NLS_DISPLAY)
		texts[i] = env.nls(tags[i]);
			
	    else texts[i] = tags[i];
            valuei[i] = values[i];
        }
    }

    /**
     * Create a property editor for a pop-up. This property editor
     * is for internal values which are Strings. Use this constructor
     * for popups with values of type String and the display specified
     * by the displayFlag
     * 
     * @param tags   the strings to display in the pop-up 
     * @param values the strings that the tags represent
     * @param displayFlag the flag indicating how the display for this popup
     * should be generated
     */
    public ComboPropertyEditor(String[] tags, String[] values, int displayFlag)
    {
        isValueString = true;
        this.displayFlag = displayFlag;
        texts  = new String[tags.length];
        this.values = new String[values.length];
        for (int i = 0; i < tags.length; i++) 
	{ 
	    if (displayFlag == NLS_DISPLAY) {
		texts[i] = env.nls(tags[i]);
		this.values[i] = values[i];
	    }

	    else if (displayFlag == NO_NLS_DISPLAY) {
		texts[i] = tags[i];
		this.values[i] = values[i];
            }

	    else {
		// For VALUE_NLS_DISPLAY and any other flag, text and value are the same string: value,
		// space, translated tag. Value "A" with translation "B" gives "A B".
		texts[i] =  new StringBuffer().append(values[i]).append(" ").append(env.nls(tags[i])).toString();
		this.values[i] = new StringBuffer().append(values[i]).append(" ").append(env.nls(tags[i])).toString();
            }
        }
    }

    /**
     * Create a property editor for a pop-up. This property editor
     * is for internal values which are Strings coming from
     * a properties file. Use this constructor
     * for popups with values of type String and the display specified
     * by the displayFlag
     * 
     * @param props   properties that hold the display names and the values
     * @param displayFlag the flag indicating how the display for this popup
     * should be generated
     */
    public ComboPropertyEditor(Properties props, int displayFlag)
    {
        // Keys and values are read in Properties enumeration order, which follows no defined
        // sequence. The ordering from the sort decides which key goes in each slot.
        String[] keys = new String[props.size()];
        String[] values = new String[props.size()];
        int i = 0;
        Enumeration propsKeys = props.keys();
        while (propsKeys.hasMoreElements())
        {
            keys[i] = (String)propsKeys.nextElement();
            values[i] = props.getProperty(keys[i]);
            i++;
        }
        
        QuickSorter qs = new QuickSorter();
        qs.setComparator(new IntegerComparator());
        int[] ordering = qs.sort(values);        

        isValueString = true;
        this.displayFlag = displayFlag;
        this.texts  = new String[keys.length];
        this.values = new String[values.length];
        for (int j = 0; j < keys.length; j++) 
	{ 
	    if (displayFlag == NLS_DISPLAY) {
		// The key for slot j is taken at ordering[j], while the value stays at index j.
		texts[j] = keys[ordering[j]];
		this.values[j] = values[j];
	    }

	    else {
		// Any flag but NLS_DISPLAY builds value, space, untranslated key, and uses that string for
		// both text and value.
		texts[j] =  new StringBuffer().append(values[j]).append(" ").append(keys[ordering[j]]).toString();
		this.values[j] = new StringBuffer().append(values[j]).append(" ").append(keys[ordering[j]]).toString();
            }
        }
    }
    
  /** 
   * Get a suitable textual representation for the property
   *
   * @return textual representation
   */
  public String getAsText()
  { 
    int i;
    // In this mode text and value are the same string, so the value is returned as is.
    if (displayFlag == VALUE_NLS_DISPLAY)
    {
        return (String)getValue();
    }
    else if (isValueString) {
        // Run down the values until we find one that matches
        String value = (String) getValue();
  
        // The current value must be one of the stored values. The loop stops at the first match.
        for(i = 0; i < texts.length && value.compareTo(values[i]) != 0; i++);
    }
    else {
        // Run down the values until we find one that matches
        int value = ((Integer) getValue()).intValue();
  
        for(i = 0; i < texts.length && value != valuei[i]; i++);
    }
    return texts[i];
  }

  /**
   * Generate the Java text which would initialize the value
   *
   * @return the initialization string
   */
  public String getJavaInitializationString()
  {
      // Integer values become a plain decimal literal, so 12 gives 12.
      if (isValueString)
        return "\"" + (String) getValue() + "\"";
      else
        return ((Integer) getValue()).toString();
  }

  /**
   * @return the list of text tags for popuping the combo box
   */
  public String[] getTags()
  {
    return texts;
  }

  /** 
   * setAsText causes an argument to be set from a string
   *
   * @param text - the text to turn into an argument
   *
   * @exception IllegalArgumentException if the text does not match any tag
   */
  public void setAsText(String text) throws IllegalArgumentException
  {
    // This mode stores any text unchecked, since text and value are identical.
    if (displayFlag == VALUE_NLS_DISPLAY)
	setValue(text);
    else {
        // Other modes need an exact, case-sensitive match with a shown label, and the first match
        // wins.
        for(int i = 0; i < texts.length; i++)
           if(text.compareTo(texts[i]) == 0) {
	        if(isValueString)
		    setValue(values[i]);
	        else 
		    setValue(new Integer(valuei[i]));
		    return;
            }
	// No label matched, so the text itself becomes the exception message.
	throw new IllegalArgumentException(text);
    }
  }
}
