/*
 * Prepares function key tokens for right-to-left screens. The constructor fixes whether the screen
 * is right-to-left, and the token getters send their parsed settings values through reorder.
 * Reorder changes the array it is given in place and returns that same array. Each string is
 * converted from visual to logical order when needed, reversed when the direction differs, and for
 * Arabic sessions has its brackets mirrored. The delimiter expansion builds the full list of key
 * names and adds reversed forms when the direction differs.
 */
package com.ibm.hats.transform.components.BIDI;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.FunctionKeyComponent;

import java.util.Properties;
import java.util.Vector;

public class FunctionKeyComponentBIDI extends FunctionKeyComponent {

	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";
	private boolean isrtlscreen = false;

	public FunctionKeyComponentBIDI(HostScreen hostScreen) {
		super(hostScreen);
		isrtlscreen = hostScreen.isRTLScreen() || hostScreen.getRuntimertl();
	}

	public String[] getBeforeLeadingToken(Properties settings) {
		String[] result = TransformationFunctions.getMultipleValues(
				settings.getProperty("reqValueBeforeLeadingToken"));
		return reorder(result, settings);
	}

	public String[] getStartDelimiter(Properties settings) {
		String[] result = TransformationFunctions.getMultipleValues(
				settings.getProperty("startDelimiter"));
		return reorder(result, settings); 
	}   

	/**
	 * A string is converted to logical order at most once, because the scan stops at the first
	 * character at or above U+0500. An all-Latin string such as F3 is never converted.
	 */
	public String[] reorder(String[] result, Properties settings) {    
		for(int i = 0; i < result.length; i++){
			char[] charArray = result[i].toCharArray();

			int j = 0;
			for (; j < charArray.length; j++) {
				if (charArray[j] >= '\u0500') {    
					result[i] = hostScreen.ConvertVisualToLogical(
						result[i], true, true, true);
					break;
				}
			}
			boolean b = settings.containsKey("dir");        
			// Reverses only when exactly one of the two holds: a right-to-left screen without the
			// dir key, or the dir key on a left-to-right screen.
			if(isrtlscreen ^ b){
				StringBuffer temp = new StringBuffer(result[i]); 
				result[i] = temp.reverse().toString();
			}
			// if RTL & Arabic, we need to swap symmetrical characters
			// as well.
			if((hostScreen.isArabicSession()) && (isrtlscreen))    
			{ //symmetrical swapping  
				if(hostScreen.isSymmetricSwapping())
					result[i] = symSwap(result[i]);
			}       	
		}

		return result;    	
	}

	/**
	 * Mirrors each bracket and angle character, so "(F3)" becomes ")F3(".
	 */
	public String symSwap(String sym) {
		char[] tmp1;
		String tmp;

		tmp1 = sym.toCharArray();
		for(int i=0;i<tmp1.length;i++) {

			if(tmp1[i]==')')
				tmp1[i] = '(';        	
			else if (tmp1[i]=='(')
				tmp1[i] = ')';
			else if (tmp1[i]=='>')
				tmp1[i] = '<';
			else if (tmp1[i]=='<')
				tmp1[i] = '>';
		}

		tmp = new String(tmp1);
		return  tmp;
	}

	public String[] expandDelimiters(String[] delims, Properties settings) {
		int i;
		int j;
		Vector v = new Vector();

		for (i = 0; i < delims.length; i++) {
			// A template such as F# expands into F24, F23, down to F1, in that order.
			if (delims[i].indexOf("#") != -1) {
				String preValue = delims[i].substring(0, delims[i].indexOf("#"));
				String postValue = delims[i].substring(delims[i].indexOf("#")+1, delims[i].length());
				for (j = 24; j >= 1; j--) {
					v.add(new StringBuffer().append(preValue).append(j).append(postValue).toString());
				}
			} else {
				v.add(delims[i]);
			}
		}

		String[] fList = {"01", "02", "12", "32", "42"};  
		for(i=0; i< fList.length;i++){
			v.add(new StringBuffer().append(fList[i]).append("F").toString());
			v.add(new StringBuffer().append(fList[i]).append("FP").toString());    
		}

		for (i=1; i<10; i++) {  
			v.add(new StringBuffer().append(i).append("F").toString());
			v.add(new StringBuffer().append(i).append("FP").toString());    
		}   

		// Adds 91F, 81F and so on down to 11F, each also with an FP form.
		for (i=91; i>10; i-=10) {  
			v.add(new StringBuffer().append(i).append("F").toString());
			v.add(new StringBuffer().append(i).append("FP").toString());    
		}

		/** PA keys PA1 to PA3.
		 */
		for (j=1; j<=3; j++) {
			v.add(new StringBuffer().append("PA").append(j).toString());
		}
		String[] result = new String[v.size()];
		// Reverse the delims.
		boolean b = settings.containsKey("dir");
		if (isrtlscreen ^ b){           	
			result = (String[])v.toArray(result);
			// Walking from the end down means that inserting at l leaves lower indices unmoved.
			// Each entry longer than one character gets its reversed form placed just before it,
			// so F1 is preceded by 1F.
			for (int l = result.length-1; l>=0; l--){
				if(result[l].length() > 1){
					StringBuffer str = new StringBuffer(result[l]);
					String revStr = str.reverse().toString();
					v.insertElementAt(String.valueOf(revStr), l);                	
				}
			}
			result = new String[v.size()];
		}
		// ENTER is added after any reversal, so it is never reversed and always comes last.
		v.add("ENTER");
		
		return (String[])v.toArray(result);
	}	
}
