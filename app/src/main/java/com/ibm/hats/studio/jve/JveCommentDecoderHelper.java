/*
 * Lets the inherited attribute helper build a statement, then tags that statement with a marker
 * comment.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.IExpressionDecoder;
import org.eclipse.ve.internal.java.codegen.java.IJavaFeatureMapper;
import org.eclipse.ve.internal.java.codegen.java.SimpleAttributeDecoderHelper;
import org.eclipse.ve.internal.java.codegen.model.BeanPart;
import org.eclipse.ve.internal.java.codegen.util.CodeGenException;

/**
 * Decoder helper that appends a " // @jve " marker comment after the
 * last ';' of the generated statement.
 */
public class JveCommentDecoderHelper extends SimpleAttributeDecoderHelper {

	public JveCommentDecoderHelper(BeanPart part, Statement expression, IJavaFeatureMapper fm, IExpressionDecoder dec) {
		super(part, expression, fm, dec);		
	}	
	
	public String generate(Object[] args) throws CodeGenException {
		String statement = super.generate(args);
		// lastIndexOf gives -1 when there is no ';', so idx becomes 0 and the marker goes in
		// front. For "a.setX(1);\n", idx is 10 and the result is "a.setX(1); // @jve \n".
		int idx = statement.lastIndexOf(';') + 1;
		return statement.substring(0, idx) + " // @jve " + statement.substring(idx, statement.length()); //$NON-NLS-1$
	}
}
