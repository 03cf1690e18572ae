/*
 * Supports Java source generation for key composite beans. Subclasses supply the event source
 * generator through createSrcGenerator, and this helper creates it once and keeps it in step with
 * the current indent filler. It also indents generated code line by line. The filler set by
 * setFiller is state shared by getSrcGenerator, getFiller and insertFiller.
 */
package com.ibm.hats.jve;

import java.util.StringTokenizer;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.AllocationStyleHelper;
import org.eclipse.ve.internal.java.codegen.java.IEventDecoder;
import org.eclipse.ve.internal.java.codegen.model.BeanPart;
import org.eclipse.ve.internal.java.codegen.util.IEventSrcGenerator;

public abstract class AbstractKeyCompositeAllocationStyleHelper extends AllocationStyleHelper {

    protected IEventSrcGenerator fSrcGenerator;

    protected BeanPart fBeanPart;

    protected String fIndentFiller;

    public AbstractKeyCompositeAllocationStyleHelper(BeanPart bean, Statement exp, IEventDecoder owner) {
        super(bean, exp, owner);
        fBeanPart = bean;
    }

    protected abstract IEventSrcGenerator createSrcGenerator(Object[] args);

    protected IEventSrcGenerator getSrcGenerator(Object[] args) {
        // The generator is created on first use only, so the args of later calls reach it only
        // through args[2]. args must not be null, as its length is read.
        if (fSrcGenerator == null)
            fSrcGenerator = createSrcGenerator(args);

        // The indent is applied again on every call, since setFiller may have changed it after
        // creation.
        fSrcGenerator.setIndent(fIndentFiller);
        if (args.length > 2 && args[2] != null) {
            fSrcGenerator.setEventArgName((String) args[2]);
        }
        return fSrcGenerator;
    }

    public String getFiller(String filler) {
        return fIndentFiller;
    }

    public void setFiller(String filler) {
        fIndentFiller = filler;
        if (fSrcGenerator != null)
            fSrcGenerator.setIndent(fIndentFiller);
    }

    /**
     * Prefixes every line of <code>src</code> with the indent filler and makes sure
     * the result ends with a line separator.
     */
    protected String insertFiller(String src, String ls) {
        StringBuffer sb = new StringBuffer();
        // Every character of ls is a delimiter, and blank lines yield no token, so they are
        // dropped. For example, src "a\nb" with ls "\n" and filler "  " gives "  a\n  b\n".
        StringTokenizer tk = new StringTokenizer(src, ls);
        boolean first = true;
        while (tk.hasMoreElements()) {
            if (!first)
                sb.append(ls);
            first = false;
            sb.append(fIndentFiller);
            sb.append(tk.nextToken());
        }
        // An empty src yields just ls.
        if (!sb.toString().endsWith(ls))
            sb.append(ls);
        return sb.toString();

    }

}
