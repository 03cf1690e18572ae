// Stand-in for com.ibm.cic.common.core.model.ISelectionExpression (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.cic.common.core.model;

public interface ISelectionExpression {
    public static class EvaluationContext {
    }
}
