package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data Model Provider for {@link MigrateWebXmlDataModelOperation}
 * <p>
 * The MigrateWebXmlDataModelProvider provides the following unique property IDs:
 * <ul>
 * <li>IMigrateWebXmlDataModelProperties.version</li>
 * </ul>
 * 
 */
public class MigrateWebXmlDataModelProvider extends SimpleDataModelProvider {

	private final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$        

	/**
	 * Extends the inherited property set with version, so the operation can read it from the
	 * model.
	 */
	public Set getPropertyNames() {
		Set properties = super.getPropertyNames();
		properties.add(IMigrateWebXmlDataModelProperties.version);
		return properties;
	}

	public Object getDefaultProperty(String propertyName) {
		if (propertyName.equals(IMigrateWebXmlDataModelProperties.version))
			return new String("current"); //$NON-NLS-1$
		return super.getDefaultProperty(propertyName);
	}

	public IDataModelOperation getDefaultOperation() {
		return new MigrateWebXmlDataModelOperation(getDataModel());
	}

}
