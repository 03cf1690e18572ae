/*
 * Stand-in for org.eclipse.swt.widgets.beaninfo.IvjBeanInfo of the Eclipse Visual Editor's SWT support
 * (org.eclipse.ve.swt), which no Maven repository serves: the base of the BeanInfo classes the visual
 * editor reads for SWT controls. JDK only.
 */
package org.eclipse.swt.widgets.beaninfo;

import java.beans.SimpleBeanInfo;

public abstract class IvjBeanInfo extends SimpleBeanInfo {

	/** @return the class this is the BeanInfo of */
	public abstract Class<?> getBeanClass();
}
