/*
 * Lets a figure switch and report a highlighted display state.
 */
package com.ibm.hats.vme.figures;

public interface IHighlightableFigure 
{
  String COPYRIGHT = "© Copyright Example Systems Inc. 2007, 2013."; //$NON-NLS-1$
  
  void setHighlighted(boolean b);
  boolean isHighlighted();
}
