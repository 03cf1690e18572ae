/*
 * Declares bidirectional text services for a screen. They convert strings between logical and
 * visual order with symmetric and numeric swap options, process screen character data, and get or
 * set the orientation and swap flags.
 */
package com.ibm.hsr.screen;

public interface HsrBidiServices {
	/**
	 * Each conversion comes as a pair; the four-argument form adds only the suppressShaping flag.
	 */
	public String convertLogicalToVisual(String logical, boolean symSwap, boolean numSwap);
	public String convertLogicalToVisual(String logical, boolean symSwap, boolean numSwap, boolean suppressShaping);
	public String convertVisualToLogical(String logical, boolean symSwap, boolean numSwap);
	public String convertVisualToLogical(String logical, boolean symSwap, boolean numSwap, boolean suppressShaping);
	public char[] expandLamAlef(char[] ebcdicData, int length, boolean suppressShaping);
	public String getArabicOrientation();
	public char getBidiTailAttribute();
	public boolean getRuntimeRtl();
	public void handleFEData(char[] ebcdicData);
	public boolean isNumericSwap();
	public boolean isRTLScreen();
	public boolean isSymmetricSwap();
	public String removeTail(String displayEbcdicRow);
	public void setArabicOrientation(String arabicOrientation);
	public void setNumericSwap(boolean numericSwapAttribute);
	public void setRuntimeRtl(boolean runtimeRtlAttribute);
	public void setSymmetricSwap(boolean symmetricSwapAttribute);
}
