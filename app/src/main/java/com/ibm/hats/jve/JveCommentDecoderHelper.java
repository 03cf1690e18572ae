/*
 * Decoder helper for simple attribute settings that emits the superclass statement with a // @jve
 * marker inserted as a trailing comment after its final semicolon.
 */
package com.ibm.hats.jve;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ve.internal.java.codegen.java.IExpressionDecoder;
import org.eclipse.ve.internal.java.codegen.java.IJavaFeatureMapper;
import org.eclipse.ve.internal.java.codegen.java.SimpleAttributeDecoderHelper;
import org.eclipse.ve.internal.java.codegen.model.BeanPart;
import org.eclipse.ve.internal.java.codegen.util.CodeGenException;

public class JveCommentDecoderHelper extends SimpleAttributeDecoderHelper {
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = JveCommentDecoderHelper.class.getName();
	
	/**
	 * Constructor for JveCommentDecoderHelper.
	 * @param bean
	 * @param exp
	 * @param featureMapper
	 * @param decoder
	 */
	public JveCommentDecoderHelper(BeanPart bean, Statement exp, IJavaFeatureMapper featureMapper, IExpressionDecoder decoder) {
		super(bean, exp, featureMapper, decoder);
	}

	/**
	 * @see org.eclipse.ve.internal.java.codegen.java.SimpleAttributeDecoderHelper#generate(Object[])
	 */
	public String generate(Object[] args) throws CodeGenException {
		String expString = super.generate(args);
		// Insert the @jve comment as a trailing comment
		String stmtPart = expString.substring(0, expString.lastIndexOf(';')+1);
		String jvePart = expString.substring(expString.lastIndexOf(';')+1, expString.length());
		StringBuffer buff = new StringBuffer();
		buff.append(stmtPart).append(" // @jve ").append(jvePart); //$NON-NLS-1$
		return buff.toString();
	}	
}
