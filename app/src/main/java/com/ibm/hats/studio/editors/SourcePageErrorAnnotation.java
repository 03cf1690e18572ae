/*
 * Marks errors on the editors' source pages as temporary annotations; the constructors pass their
 * arguments straight to Annotation.
 */
package com.ibm.hats.studio.editors;

import org.eclipse.jface.text.source.Annotation;
import org.eclipse.wst.sse.ui.internal.ITemporaryAnnotation;
import org.eclipse.wst.sse.ui.internal.reconcile.ReconcileAnnotationKey;

public class SourcePageErrorAnnotation extends Annotation implements ITemporaryAnnotation {
  
  public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    public SourcePageErrorAnnotation() {
        super();
    }
    
    public SourcePageErrorAnnotation(boolean isPersistent) {
        super(isPersistent);
    }
    
    public SourcePageErrorAnnotation(String type, boolean isPersistent, String text) {
        super(type, isPersistent, text);
    }
    
    /**
     * Builds a new key object on each call from fixed arguments.
     */
    public Object getKey() {
      return new ReconcileAnnotationKey(null, "", 0);
  }

}
