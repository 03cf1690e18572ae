/*
 * Holds the HTML align values for table cells, left for text and right for numbers by default, and
 * renders each as an attribute fragment such as " align=right".
 */
package com.ibm.eNetwork.dba.util;

public class HTMLCellTextTag extends HTMLTextTag {
   private String textAlignment_ = "left";
   private String numericAlignment_ = "right";

   public String getNumericAlignment() { return numericAlignment_; }
   public void setNumericAlignment(String align) { 
      numericAlignment_ = align; 
   }
   public String getTextAlignment() { return textAlignment_; }
   public void setTextAlignment(String align) { 
      textAlignment_ = align; 
   }

   /**
    * A null alignment yields an empty string, so the cell gets no align attribute.
    */
   public String getTextAlignmentTag() {
      if (textAlignment_!=null) {
         return " align=" + textAlignment_;
      } else {
         return "";
      }
   }
   public String getNumericAlignmentTag() {
      if (numericAlignment_!=null) {
         return " align=" + numericAlignment_;
      } else {
         return "";
      }
   }
}
