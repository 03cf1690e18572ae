/*
 * Reads a rendering item's settings out of the Java source text given to the constructor by
 * scanning it for ".set<Name>(<args>);" calls. findRenderingItem asks getSetterValue for each
 * setter it needs, unwraps the StringableProperties and TextReplacementList constructor arguments
 * to their quoted strings, and builds a RenderingItem from the results. A setter missing from the
 * text gives null or empty values.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.transform.RenderingItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HatsJavaParser {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	private String string;
	private Pattern pattern;
	
	public HatsJavaParser(String string){
		this.string = string;
		
		// The escapes stand for '.', '(' and ')'. Group 1 is the lazy text between "set" and the
		// first '('. Group 2 runs greedily to the last ");" on the same line, since '.' does not
		// cross line breaks here.
		this.pattern = Pattern.compile("\\u002eset(.*?)\\u0028(.*)\\u0029;"); //$NON-NLS-1$
	}
	/**
	 * The argument is not read; every value comes from the text stored by the constructor.
	 */
	public RenderingItem findRenderingItem(String string) {

		String componentClassName = getSetterValue("component"); //$NON-NLS-1$

		String widgetClassName = getSetterValue("widget"); //$NON-NLS-1$

		//Clean of the classname code if set properly
		if (componentClassName != null){
			int index = componentClassName.indexOf(".class.getName()"); //$NON-NLS-1$
			if (index != -1){
				componentClassName = componentClassName.substring(0, index);			
			}
			if (widgetClassName != null){
				index = widgetClassName.indexOf(".class.getName()"); //$NON-NLS-1$
				if (index != -1){
					widgetClassName = widgetClassName.substring(0, index);	
				}
			}
		}
		
		String componentSettings = getSetterValue("componentSettings"); //$NON-NLS-1$

		componentSettings = extractStringFromStringableValue(componentSettings);
		
		String widgetSettings = getSetterValue("widgetSettings"); //$NON-NLS-1$

		widgetSettings = extractStringFromStringableValue(widgetSettings);
		
		String alternate = getSetterValue("alternate"); //$NON-NLS-1$

		String alternateRenderingSet = getSetterValue("alternateRenderingSet"); //$NON-NLS-1$

		String BIDIOpposite = getSetterValue("BIDIOpposite"); //$NON-NLS-1$

		String textReplacements = getSetterValue("textReplacementList"); //$NON-NLS-1$

		textReplacements = extractStringFromTextReplacementValue(textReplacements);
		


		//Construct and set the Rendering Item
		RenderingItem item = new RenderingItem(componentClassName, widgetClassName, "", //$NON-NLS-1$
				CommonFunctions.stringToProperties(componentSettings),
				CommonFunctions.stringToProperties(widgetSettings),
				new TextReplacementList(textReplacements));
		item.setAlternate(alternate);
		item.setAlternateRenderingSet(alternateRenderingSet);
		item.setBIDIOpposite(BIDIOpposite);

		return item;
	}
	
	public String getSetterValue(String setterName){
		String value = null;
		try{
			Matcher matcher = pattern.matcher(string);
			// If a setter occurs more than once, the last match wins. Names are compared
			// case-insensitively, so "BIDIOpposite" also matches ".setBidiOpposite(".
			while(matcher.find()){
				if(matcher.groupCount() >= 2){
					String tempSetterName = matcher.group(1);
					if(tempSetterName.toLowerCase().equals(setterName.toLowerCase())){
						value = matcher.group(2);
					}
				}
			}
		}catch(Exception ex){
			
		}
			//Attempt to clean the value if it has double quotes
			if(value != null){
				String temp = value.trim();
				// For example, .setAlternate("x"); yields group 2 "x" with its quotes, and x is
				// returned. An unquoted argument is returned as written.
				if (temp.startsWith("\"") && temp.endsWith("\"")){ //$NON-NLS-1$//$NON-NLS-2$
					value = temp.substring(1, temp.length() - 1);
				}			
			}
		return value;
	}
	
	private String extractStringFromStringableValue(String setterValue){
		String value = ""; //$NON-NLS-1$
		// The greedy ".*" skips to the last '("' and group 1 runs to the last quote, so inner
		// quotes stay in the result.
		Pattern pattern = Pattern.compile("StringableProperties.*\\u0028\"(.*)\""); //$NON-NLS-1$
		try{
			// A null setter value makes matcher throw, which the catch swallows, so the result
			// stays "".
			Matcher matcher = pattern.matcher(setterValue);
			while(matcher.find()){
				if(matcher.groupCount() >= 1){
					value = matcher.group(1);
				}
			}
		}catch(Exception ex){
			
		}
		return value;
	}
	
	private String extractStringFromTextReplacementValue(String setterValue){
		String value = ""; //$NON-NLS-1$
		// Same extraction as above, keyed on the TextReplacementList constructor.
		Pattern pattern = Pattern.compile("TextReplacementList.*\\u0028\"(.*)\""); //$NON-NLS-1$
		try{
			Matcher matcher = pattern.matcher(setterValue);
			while(matcher.find()){
				if(matcher.groupCount() >= 1){
					value = matcher.group(1);
				}
			}
		}catch(Exception ex){
			
		}
		return value;
	}
	


}
