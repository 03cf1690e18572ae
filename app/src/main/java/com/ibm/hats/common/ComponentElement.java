/*
 * Holds what is known about one field or control on a host screen: its text and caption,
 * protection and display flags, length, start position, row and column, and its color, underline
 * and input-shape details. Plain setters fill most of the state, while setColorField, setBIDIField
 * and setFieldAttributes read a HostScreenField and derive values from it. The shape queries near
 * the end branch on the raw attribute stored by setFieldAttributes and on the setIs5250 flag, so
 * both have to be set first. The remaining flag queries delegate to an ECLInputFieldAttribute
 * given through setInputFieldAttribute, and each query falls back to a fixed default until its
 * source is supplied.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;

public class ComponentElement
{
	public final static String Copyright = "(C) Copyright Sample Corp. 2003.";
	public final static String CLASSNAME = "com.ibm.hats.common.ComponentElement";

	String      actionInput = "";
	String      functionCommand = "";
	String      captionString = "";
	String      fieldDescription = "";
	/**
	 * New elements start out protected and displayed, with zero length and positions of 1, so code
	 * building an input field has to clear isProtected explicitly.
	 */
	boolean     isProtected = true; // true if field is protected
	boolean     isDisplay = true;
	int         fieldLength = 0;
	int         fieldStartPos = 1;
	int         assignToRow = 1;
	int         assignToCol = 1;
	String		foregroundColorInfo = "";
	String		backgroundColorInfo = "";
	String		underlineInfo = "";
	String		extendedAttributeInfo = "";
	boolean     isRTL = false; // true if field is right-to-left
	boolean		isNumeric = false; // true if field is Numeric
	
	//--LE enhancement  
	private int fieldPlaneInfo = -1; 
	/**
	 * This stays null unless setInputFieldAttribute is called, and each query that delegates to it
	 * then returns false; likewise, a fieldPlaneInfo of -1 means setFieldAttributes has not run.
	 */
	private ECLInputFieldAttribute inputFieldAttribute = null;
	private boolean is5250 = false;

	//-----------------------------------------------------------------------------
	/**
	 * Use this method to obtain string representation of ComponentElement.
	 */
	public String toString() {
		// Builds the text by plain concatenation, so null strings print as "null";
		// extendedAttributeInfo, fieldDescription is included but isNumeric and the attribute
		// fields below are left out of the output.
		return new String("ComponentElement[ " +
			"actionInput=" + actionInput + ", " +
			"functionCommand=" + functionCommand + ", " +
			"captionString=" + captionString + ", " +
			"fieldDescription=" + fieldDescription + ", " +
			"isProtected=" + isProtected + ", " + 
			"isDisplay=" + isDisplay + ", " + 
			"fieldLength=" + fieldLength + ", " + 
			"fieldStartPos=" + fieldStartPos + ", " + 
			"assignToRow=" + assignToRow + ", " + 
			"assignToCol=" + assignToCol + ", " + 
			"foregroundColorInfo=" + foregroundColorInfo + ", " + 
			"backgroundColorInfo=" + backgroundColorInfo + ", " + 
			"underlineInfo=" + underlineInfo + ", " + 
			"isRTL=" + isRTL + "]");
	} 
	
	/**
	 * Re-creates the empty strings the field initializers already set; fieldDescription and
	 * extendedAttributeInfo keep the "" from their declarations.
	 */
	public ComponentElement()
	{
		actionInput = new String("");
		functionCommand = new String("");
		captionString = new String("");
		foregroundColorInfo= new String("");
		backgroundColorInfo= new String("");
		underlineInfo= new String("");
	}

	public String getActionInput() {
		return actionInput;
	}	
	public void setActionInput(String actionInput) {
		this.actionInput=actionInput;
	}	
			
	public void setFunctionCommand(String command) {
		this.functionCommand=command;
	}
	public String getFunctionCommand() {
		return functionCommand;
	}
		
	public void setCaptionString(String s) {
		this.captionString=s;
	}
	public String getCaptionString() {
		return captionString;
	}

	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription=fieldDescription;
	}
	public String getFieldDescription() {
		return fieldDescription;
	}
		
	public void setIsProtected(boolean isProtected) {
		this.isProtected=isProtected;
	}
	public boolean getIsProtected() {
		return isProtected;
	}

	public void setIsDisplay(boolean isDisplay) {
		this.isDisplay=isDisplay;
	}
	public boolean getIsDisplay() {
		return isDisplay;
	}

	public void setFieldLength(int fieldLength) {
		this.fieldLength=fieldLength;
	}
	public int getFieldLength() {
		return fieldLength;
	}

	public void setFieldStartPos(int p) {
		this.fieldStartPos=p;
	}
	public int getFieldStartPos() {
		return fieldStartPos;
	}
		
	public void setAssignToRow(int row) {
		this.assignToRow=row;
	}
	public int getAssignToRow() {
		return assignToRow;
	}

	public void setAssignToCol(int col) {
		this.assignToCol=col;
	}
	public int getAssignToCol() {
		return assignToCol;
	}
	
	public void setFieldForegroundColorInfo(String s) {
		this.foregroundColorInfo=s;
	}
	public String getFieldForegroundColorInfo() {
		return foregroundColorInfo;
	}

	public void setExtendedAttributeInfo (String s) {
		this.extendedAttributeInfo = s;
	}

	public String getExtendedAttributeInfo () {
		return extendedAttributeInfo;
	}

	public void setFieldBackgroundColorInfo(String s) {
		this.backgroundColorInfo=s;
	}
	public String getFieldBackgroundColorInfo() {
		return backgroundColorInfo;
	}
	
	public String getUnderlineInfo () {
		return underlineInfo;
	}
	
	public void setUnderlineInfo (String s) {
		this.underlineInfo = s;
	}
	
	//Only used for BIDI related fields
	public void setIsRTL(boolean dirRTL) {
		this.isRTL = dirRTL;
	}
	public boolean getIsRTL() {
		return isRTL;
	} 

	public void setNumeric(boolean isNumeric) {
		this.isNumeric = isNumeric;
	}
	public boolean getNumeric() {
		return isNumeric;
	} 

	public void setFieldAttributes(HostScreenField field){
		// Stores the raw attribute word without masking; each shape query below picks out the bits
		// it needs.
		this.fieldPlaneInfo = field.GetAttribute();
	}
	
	public void setColorField(HostScreenField field, int fieldlength){
		
		try{
			
			// The buffer has one slot beyond fieldlength, but only the count cells that GetScreen
			// reports are converted, so each color string gets one character per returned cell.
			char[] colorInfoBuffer = new char[fieldlength + 1];
			
			int count = field.GetScreen(colorInfoBuffer, fieldlength, HostScreenField.COLOR_PLANE);
			
			char[] bg = new char[count];
			char[] fg = new char[count];
			
			// low nibble is the foreground color, high nibble the background color
			for (int i = 0; i < count; i++) {
			
				// Each nibble becomes one lowercase hex digit through Integer.toHexString; for
				// example, a cell value of 0x2C gives foreground 'c' and background '2', and the
				// masks drop any bits above the low byte.
				fg[i] = (Integer.toHexString(colorInfoBuffer[i] & 0x0F)).charAt(0);
				bg[i] = (Integer.toHexString((colorInfoBuffer[i] & 0xF0) >> 4)).charAt(0);
			
			}
			setFieldForegroundColorInfo(new String(fg));
			setFieldBackgroundColorInfo(new String(bg));
			
		}catch(Exception e){
			// A failure is only printed, and because the setters run after the loop, the color
			// strings keep whatever values they had before the call.
			System.out.println("exception in color: "+e);
		}
		
	}
	
	public void setBIDIField(HostScreenField field, String codepage, String connType) {
		// codepage and connType have to be non-null, because equals is called on them; any other
		// code page or connection type resets the field to left-to-right.
		boolean isBIDIcp = codepage.equals("420") || codepage.equals("424") || codepage.equals("803");
		boolean is5250ct = connType.equals("5250");
		
		if(isBIDIcp && is5250ct) {
			// Masks bits 1 to 3 of the attribute and requires the value 0x8; for example, 0x0009
			// masks to 0x8 and is right-to-left, while 0x000C masks to 0xC and is not.
			boolean isRTLBIDI = (0x00008 == (field.GetAttribute() & 0x0000E));
			this.setIsRTL(isRTLBIDI);
		}
		else
			this.setIsRTL(false);
		
	}	
	
	//--LE enhancement
	public void setInputFieldAttribute(ECLInputFieldAttribute inputFieldAttribute) {
		this.inputFieldAttribute = inputFieldAttribute;
	}
	/**
	 * This has to be set before the shape queries, because it decides between the 5250 three-bit
	 * code and the single 0x10 bit test.
	 */
	public void setIs5250(boolean b){
		this.is5250 = b;
	}
	public boolean getIs5250(){
		return is5250;
	}
	/**
	 * This and the similar flag queries return false when no ECLInputFieldAttribute was supplied,
	 * and otherwise pass the question straight to it.
	 */
	public boolean isRightFillZero(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isRightAdjustZeroFillField();
	}
	public boolean isRightFillBlank(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isRightAdjustBlankFillField();
	}
	public boolean isAutoEnter(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isAutoEnterField();
	}
	public boolean isFieldExitRequired(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isFieldExitRequiredField();
	}
	public boolean isRequired(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isMandatoryEntryField();
	}
	public boolean isFillRequired(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isMandatoryFillField();
	}
	public boolean isMod10(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isModulus10Field();
	}
	public boolean isMod11(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isModulus11Field();
	}
	public boolean isMonocase(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isMonocaseField();
	}
	public boolean isAlphaOnly() {
		// On 5250 the bits under mask 0x000E form one code, and each 5250 query accepts a single
		// value of it: 0 alphanumeric, 0x2 alpha only, 0x4 numeric shift, 0xA numeric only and 0xE
		// signed numeric; other sessions only tell numeric-only from alphanumeric, through bit
		// 0x10.
		return this.fieldPlaneInfo == -1?false:this.is5250?(this.fieldPlaneInfo & 0x000E) == 0x0002:false;	
	}
	public boolean isNumericOnly() {
		if(this.fieldPlaneInfo == -1){
			return false;
		}
		if(this.is5250){
			// For example, an attribute of 0x001A masks to 0xA, so it is numeric-only on 5250; on
			// other sessions the same value is also numeric-only, because bit 0x10 is set.
			return (this.fieldPlaneInfo & 0x000E) == 0x000A;
		}
		else{
			return (this.fieldPlaneInfo & 0x0010) == 0x0010;
		}
	}
	public boolean isAlphaNumeric() {
		if(this.fieldPlaneInfo == -1){
			// With no attribute read yet, the field counts as alphanumeric, the only shape query
			// whose default is true.
			return true;
		}
		if(this.is5250){
			return (this.fieldPlaneInfo & 0x000e) == 0;
		}
		else{
			return (this.fieldPlaneInfo & 0x0010) == 0;
		}
	}
	public boolean isSignedNumeric(){
		return this.fieldPlaneInfo == -1?false:this.is5250?(this.fieldPlaneInfo & 0x000E) == 0x000E:false;
	}
	
	/* -- LE Enhancement-Other features */
	public boolean isDigitsOnly(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isDigitsOnlyField();
	}
	
	/**
	 * Unlike isNumericShift below, which tests the 5250 code 0x4 in the raw attribute, this asks
	 * the ECLInputFieldAttribute.
	 */
	public boolean isAlphaNumericShift(){
		return this.inputFieldAttribute == null?false:this.inputFieldAttribute.isAlphaShiftField();
	}
	
	public boolean isNumericShift(){
		// Follows the same pattern as isAlphaOnly: -1 or a non-5250 session gives false, and
		// otherwise the code under mask 0x000e has to equal 0x4.
		return this.fieldPlaneInfo == -1?false:this.is5250?(this.fieldPlaneInfo & 0x000e) == 0x0004:false;
	}
}
