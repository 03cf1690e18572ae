/*
 * AST visitor that rewrites, in place, the literal arguments of setter calls whose receiver text
 * matches one of the given render names, taking the new values from a RenderingItem.
 * changeComponentRender stores the names and the item, then walks the whole compilation unit. The
 * visitor keeps descending into child nodes, so nested calls are also checked. The nodes
 * themselves are edited, and nothing is returned but 0.
 */
package com.ibm.hats.studio.rcp.codegen;

import com.ibm.hats.transform.RenderingItem;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.TypeLiteral;

class ChangeComponentRender extends ASTVisitor {
    CompilationUnit compilationUnit = null;

    /**
     * Constructor for ChangeComponentRender.
     */
    public ChangeComponentRender(CompilationUnit compilationUnit) {
        super();
        this.compilationUnit = compilationUnit;
    }
    /**
     * Set on each changeComponentRender call and read by visit during the walk.
     */
    String[] componentRenderNames = null;
    RenderingItem renderingItem = null;

    public int changeComponentRender(
        String[] componentRenderNames,
        RenderingItem renderingItem) {
        this.componentRenderNames = componentRenderNames;
        this.renderingItem = renderingItem;
        compilationUnit.accept(this);
        return 0;
    }

    /**
     * Returns the index of the first non-null name equal to renderName, or -1 when there is none
     * or either input is null. For example, {"r0","r1"} with "r1" gives 1; visit only checks
     * whether the result is non-negative.
     */
    public int namesMatch(String renderName) {
        if (null == renderName || null == componentRenderNames)
            return -1;
        for (int i = 0; i < componentRenderNames.length; i++) {
            String temp = componentRenderNames[i];
            if (temp != null && temp.equals(renderName))
                return i;
        }
        return -1;

    }

    // Rewrites the arguments of setter calls made on a matching component render name
    public boolean visit(MethodInvocation node) {
        if (null == node)
            return super.visit(node);

        Expression expression = node.getExpression();
        if (expression == null)
            return super.visit(node);

        // The receiver's source text is compared, for example "item1" in item1.setRegion(...);
        // calls without a receiver are skipped.
        String renderName = expression.toString();
        int position = namesMatch(renderName);
        if (position < 0)
            return super.visit(node);

        SimpleName methodSimpleName = node.getName();
        List methodArguments = node.arguments();
        String methodName = methodSimpleName.getIdentifier();
        // Expects the first argument to be a method call on a type literal, such as
        // Foo.class.getName(). The literal's type name is replaced with the component class name;
        // any other argument shape makes the casts throw.
        if ("setComponent".equals(methodName)) {
            MethodInvocation i1 = (MethodInvocation) methodArguments.get(0);
            TypeLiteral t = (TypeLiteral) i1.getExpression();
            SimpleType t1 = (SimpleType) t.getType();
            t1.setName(t1.getAST().newName(renderingItem.getComponentClassName()));
        }
        if ("setComponentSettings".equals(methodName)) {
            // Expects a constructor call whose first argument is a string literal; that literal is
            // replaced with the item's settings converted to a string.
            ClassInstanceCreation cic = (ClassInstanceCreation) methodArguments.get(0);
            StringLiteral f = (StringLiteral) cic.arguments().get(0);
            f.setLiteralValue(
                CommonScreenFunctions.propertiesToString(renderingItem.getComponentSettings()));
        }
        if ("setWidget".equals(methodName)) {
            MethodInvocation i1 = (MethodInvocation) methodArguments.get(0);
            TypeLiteral t = (TypeLiteral) i1.getExpression();
            SimpleType t1 = (SimpleType) t.getType();
            t1.setName(t1.getAST().newName(renderingItem.getWidgetClassName()));
        }
        if ("setWidgetSettings".equals(methodName)) {
            ClassInstanceCreation cic = (ClassInstanceCreation) methodArguments.get(0);
            StringLiteral f = (StringLiteral) cic.arguments().get(0);
            f.setLiteralValue(
                CommonScreenFunctions.propertiesToString(renderingItem.getWidgetSettings()));
        }
        if ("setRegion".equals(methodName)) {
            // new HostScreenRegion(2,27,2,42)
            ClassInstanceCreation cic = (ClassInstanceCreation) methodArguments.get(0);
            // The four number literals are set in order to startRow, startCol, endRow and endCol.
            // A region from row 2, column 27 to row 2, column 42 gives tokens "2", "27", "2",
            // "42".
            List arguments = cic.arguments();
            ((NumberLiteral) arguments.get(0)).setToken(
                new StringBuffer().append("").append(renderingItem.getRegion().startRow).toString());
            ((NumberLiteral) arguments.get(1)).setToken(
                new StringBuffer().append("").append(renderingItem.getRegion().startCol).toString());
            ((NumberLiteral) arguments.get(2)).setToken(
                new StringBuffer().append("").append(renderingItem.getRegion().endRow).toString());
            ((NumberLiteral) arguments.get(3)).setToken(
                new StringBuffer().append("").append(renderingItem.getRegion().endCol).toString());
        }
        if ("setTextReplacementList".equals(methodName)) {
            // The string literal becomes the list's settings string, or an empty literal when the
            // item has no replacement list.
            StringLiteral tr = (StringLiteral) methodArguments.get(0);
                tr.setLiteralValue(
                    renderingItem.getTextReplacementList() != null ? renderingItem.getTextReplacementList().toSettingsString() : "");
        }
       
       
        // Returns the base visitor's result so that traversal continues into this call's children.
        return super.visit(node);
    }
}
