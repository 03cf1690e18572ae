/*
 * Turns a block screen region model object into a short label. When the instance's allocation is a
 * parse tree that calls the BlockScreenRegion constructor, the label is built from the first four
 * constructor arguments. For example, new BlockScreenRegion(1,1,24,80) gives "Region {1,1,24,80}".
 * Any other instance falls back to its bean proxy's toBeanString.
 * BlockScreenRegionPropertyEditor.getText reuses the static form.
 */
package com.ibm.hats.jve;

import java.util.List;

import org.eclipse.jem.internal.instantiation.PTClassInstanceCreation;
import org.eclipse.jem.internal.instantiation.PTExpression;
import org.eclipse.jem.internal.instantiation.PTNumberLiteral;
import org.eclipse.jem.internal.instantiation.ParseTreeAllocation;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;

public class BlockScreenRegionLabelProvider extends LabelProvider {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008.";
	public static final String CLASSNAME = BlockScreenRegionLabelProvider.class.getName();
	

	
	public BlockScreenRegionLabelProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		// Any element that is not a Java instance, including null, gets an empty label.
		if (element instanceof IJavaInstance) {
			return getText((IJavaInstance)element); 
		}
		return "";
	}
	
	public static String getText(IJavaInstance element) {		
		if(element!=null && element.isParseTreeAllocation()){
			ParseTreeAllocation ptAlloc = (ParseTreeAllocation)element.getAllocation();
			PTExpression exp = ptAlloc.getExpression();
			StringBuffer colorLabelBuffer = new StringBuffer("");
			// The type is compared as a fully qualified name string, so only that exact class
			// takes this path.
			if (exp instanceof PTClassInstanceCreation && 
				((PTClassInstanceCreation)exp).getType().equals("com.ibm.hats.transform.regions.BlockScreenRegion")) {
				colorLabelBuffer.append("Region {");
				// Arguments 0 to 3 are read in order: start row, start column, end row, end
				// column.
				List args = ((PTClassInstanceCreation)exp).getArguments();
				colorLabelBuffer.append(getArgumentString(args.get(0)));
				colorLabelBuffer.append(',');
				colorLabelBuffer.append(getArgumentString(args.get(1)));
				colorLabelBuffer.append(',');				
				colorLabelBuffer.append(getArgumentString(args.get(2)));
				colorLabelBuffer.append(',');
				colorLabelBuffer.append(getArgumentString(args.get(3)));	
				colorLabelBuffer.append('}');
				return colorLabelBuffer.toString();
			}
		}
		// This is reached when the allocation is not a parse tree or builds some other type.
		return BeanProxyUtilities.getBeanProxy(element).toBeanString();	
	}
	/**
	 * A number literal gives its token as written in source. Any other expression falls back to
	 * its toString.
	 */
	private static String getArgumentString(Object arg){
		if (arg instanceof PTNumberLiteral) {
			return ((PTNumberLiteral)arg).getToken();
		}
		return arg.toString();		
	}
}
