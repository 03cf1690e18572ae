/*
 * Stand-in for org.eclipse.swt.widgets.beaninfo.SweetHelper of the Eclipse Visual Editor's SWT support
 * (org.eclipse.ve.swt), which no Maven repository serves. The visual editor keeps the SWT style bits a
 * control's constructor accepts in the bean descriptor value "org.eclipse.ve.sweet.stylebits": rows of
 * { property name, initialization name, Boolean, { label, constant expression, Integer bits, ... } }.
 * JDK only.
 */
package org.eclipse.swt.widgets.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SweetHelper {

	public static final String STYLE_BITS_ID = "org.eclipse.ve.sweet.stylebits"; //$NON-NLS-1$

	private SweetHelper() {
	}

	/**
	 * Adds to the descriptor's style bit rows the rows of the bean's superclass that it does not
	 * already have (a row is identified by its property name).
	 */
	public static void mergeSuperclassStyleBits(BeanDescriptor descriptor) {
		Class<?> beanClass = descriptor.getBeanClass();
		if (beanClass == null || beanClass.getSuperclass() == null)
			return;
		Object[][] superRows;
		try {
			BeanInfo superInfo = Introspector.getBeanInfo(beanClass.getSuperclass());
			BeanDescriptor superDescriptor = superInfo.getBeanDescriptor();
			superRows = superDescriptor == null ? null : (Object[][]) superDescriptor.getValue(STYLE_BITS_ID);
		} catch (IntrospectionException e) {
			return;
		} catch (ClassCastException e) {
			return;
		}
		if (superRows == null || superRows.length == 0)
			return;
		Object[][] rows = (Object[][]) descriptor.getValue(STYLE_BITS_ID);
		List<Object[]> merged = new ArrayList<Object[]>();
		if (rows != null)
			merged.addAll(Arrays.asList(rows));
		for (int i = 0; i < superRows.length; i++) {
			boolean present = false;
			for (int j = 0; rows != null && j < rows.length; j++) {
				if (rows[j].length > 0 && superRows[i].length > 0 && rows[j][0].equals(superRows[i][0]))
					present = true;
			}
			if (!present)
				merged.add(superRows[i]);
		}
		descriptor.setValue(STYLE_BITS_ID, merged.toArray(new Object[merged.size()][]));
	}
}
