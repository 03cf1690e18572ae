package com.ibm.hats.studio.views;

import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.jdt.ui.ProblemsLabelDecorator;

/**
 * Problem label decorator for the HATS tree items
 */
public class ProblemsLabelDecorator4ITreeNode extends ProblemsLabelDecorator {
   public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

   /**
    * Resource nodes are decorated with the problems of their underlying resource
    */
   protected int computeAdornmentFlags(Object obj) {
      // Resource nodes show the problem markers of their underlying resource.
      if (obj instanceof ResourceNode) {
         return super.computeAdornmentFlags(((ResourceNode) obj).getResource());
      }
      return super.computeAdornmentFlags(obj);
   }
}
