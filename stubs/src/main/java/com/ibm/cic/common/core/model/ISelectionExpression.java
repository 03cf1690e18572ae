// Stand-in for com.ibm.cic.common.core.model.ISelectionExpression (installer agent API, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.cic.common.core.model;

public interface ISelectionExpression {
    org.eclipse.core.runtime.IStatus evaluate(EvaluationContext context);
    public static class EvaluationContext {
    }
}
