/*
 * Holds a public caption and value pair, both starting as empty strings, and counts two pairs as
 * equal when both fields match exactly.
 */
package com.ibm.hats.studio.misc;

public class CaptionValueObject{
	private static final String Copyright = "© Copyright Example Company 2007, 2008.";
	
	public String caption = "";
	public String value = "";
	
	public boolean equals(Object obj) {
		if (obj instanceof CaptionValueObject) {
			CaptionValueObject data = (CaptionValueObject)obj;
			// This line calls equals on this object's fields directly, so caption and value must
			// be non-null before any comparison.
			if (caption.equals(data.caption) && value.equals(data.value)) {
				return true;
			}
		}
		
		return false;
	}
}
