/*
 * Declares how a component reports its property page count, custom properties, editing composite
 * class and default values per page.
 */
package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public interface ICustomPropertySupplier {

	public abstract int getPropertyPageCount();

	public abstract Vector getCustomProperties(int pageNumber, Properties props, ResourceBundle referringBundle);

	public abstract Class getCustomComposite();
	
	public abstract Properties getDefaultValues(int pageNumber);

}
