package com.ibm.hats.studio.hpMigration;

/**
 * Names shared by the migrators of Host Publisher applications (EAR, JSP, EJB, Integration
 * Object and macro migration).
 */
public interface MigrationConstants {

	/** The default error page of a Host Publisher web module. */
	public static final String DEFAULT_ERROR_PAGE = "DefaultErrorPage.jsp"; //$NON-NLS-1$

	/** Project folder that receives the classes imported from the Host Publisher application. */
	public static final String IMPORTED_CLASSES_FOLDER = "imported_classes"; //$NON-NLS-1$

	/** Prefix of the EJB references made for migrated EJB projects. */
	public static final String EJB_REFERENCE_PREFIX = "ejb/"; //$NON-NLS-1$

	/** Encoding in which migrated JSP files are written. */
	public static final String JSP_ENCODING = "UTF8"; //$NON-NLS-1$

	/** Extension of archives copied into the migrated project. */
	public static final String JAR_EXTENSION = ".jar"; //$NON-NLS-1$
}
