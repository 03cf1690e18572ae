package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.PathFinder;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Migrates transformations and application settings of a version 4 project. Version 4 templates
 * could hold component tags too, so after the version 5 migration the templates that existed in
 * the version 4 project (names relative to the template folder, with their extension) get the
 * same tag migration as the transformations. Templates added by the migration itself are left
 * alone.
 */
public class V4TransformationMigrator extends V5TransformationMigrator {

	public static final String Copyright = "© Copyright Sample Works 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.fixutility.V4TransformationMigrator";

	/** Names of the templates of the version 4 project; null when none were recorded. */
	private Vector existingTemplates;

	public V4TransformationMigrator(HatsProject project) {
		super(project);
	}

	public void setExistingTemplates(Vector existingTemplates) {
		this.existingTemplates = existingTemplates;
	}

	public Vector getExistingTemplates() {
		return existingTemplates;
	}

	public boolean migrate(IProgressMonitor monitor) {
		monitor.beginTask("", 2); //$NON-NLS-1$
		// The base migration runs first, then the templates. Each gets one of the monitor's two
		// units.
		boolean rc = super.migrate(new SubProgressMonitor(monitor, 1));
		// The non-short-circuit |= always runs the template migration. The result is true if
		// either step changed something.
		rc |= migrateTemplates(new SubProgressMonitor(monitor, 1));
		monitor.done();
		return rc;
	}

	/**
	 * Migrates the legacy component tags of the version 4 templates; true when at least one
	 * template was changed.
	 */
	public boolean migrateTemplates(IProgressMonitor monitor) {
		boolean rc = false;
		// Null or empty: the monitor is finished and no change is reported.
		if (existingTemplates == null || existingTemplates.isEmpty()) {
			monitor.done();
			return rc;
		}
		monitor.beginTask("", existingTemplates.size()); //$NON-NLS-1$
		IFolder folder = project.getFolder(PathFinder.getTemplateFolder(project));
		for (int i = 0; i < existingTemplates.size(); i++) {
			// Cancelling stops the remaining templates. Templates already migrated stay migrated,
			// and rc counts them.
			if (monitor.isCanceled()) {
				break;
			}
			// Names may hold backslashes, and workspace paths need '/'. For example, "sub\\a.jsp"
			// becomes "sub/a.jsp".
			IFile file = folder.getFile(((String) existingTemplates.get(i)).replace('\\', '/'));
			// Missing files and templates without legacy items are skipped untouched. The backup
			// is taken before the file is changed.
			if (file.exists() && TransformationMigrator.containsLegacyRenderingItem(file, monitor)) {
				backupTransformation(file);
				rc |= migrateTransformation(file, monitor);
			}
			monitor.worked(1);
		}
		monitor.done();
		return rc;
	}
}
