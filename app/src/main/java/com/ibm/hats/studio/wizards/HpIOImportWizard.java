/*
 * Imports the IOs from one or more selected .hpi files into a chosen project. performFinish reads
 * the page options and runs migrateHpIOs as a forked, cancelable WorkspaceModifyOperation. Inside
 * it, one IOMigrator per file adds its statuses to the shared migrationReport. When the wizard is
 * disposed without a cancel, dispose shows the success or error summary built from that report.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.HpiFile;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.hpMigration.IOMigrator;
import com.ibm.hats.studio.hpMigration.MigrationStatusReport;
import com.ibm.hats.studio.hpMigration.MigrationUtil;
import com.ibm.hats.studio.misc.OverwriteQuery;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.wizards.pages.HpIOImportPage;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class HpIOImportWizard extends HWizard implements IImportWizard {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.HpIOImportWizard"; //$NON-NLS-1$

	HpIOImportPage page;

	MigrationStatusReport migrationReport;

	/**
	 * Set only by performCancel, and dispose reads it to skip the summary when the user canceled.
	 */
	boolean isCancel;

	IProject project;

	/**
	 * Constructor of the HpIOImportWizard object
	 */
	public HpIOImportWizard() {
		super();
		setWindowTitle(HatsPlugin.getString("HpIo_import_title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor("images/hats_wiz.gif")); //$NON-NLS-1$
		migrationReport = new MigrationStatusReport();
		isCancel = false;
	}

	/**
	 * Method declared on IWorkbenchWizard.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Do nothing
	}

	/**
	 * Method declared on IWizard.
	 */
	public void addPages() {
		page = new HpIOImportPage();
		addPage(page);
		HatsProjectView viewer = HatsPlugin.getHatsProjectView();
		if (viewer != null) {

			Object obj = viewer.getSelectedItem();
			if (obj instanceof ContainerNode) {
				page.setPreSelectedProject(((ContainerNode) obj).getResource()
						.getProject());
			}

		}

	}

	/**
	 * Method declared on IWizard.
	 */
	public boolean needsProgressMonitor() {
		return true;
	}

	/**
	 * Method declared on IWizard.
	 */
	public boolean performFinish() {

		final boolean overwrite = page.isOverwrite();
		final boolean isGenerateIO = page.isGenerateIO();
		final String[] files = page.getSelectedFiles();
		project = page.getProject();

		try {
			// Setting fork to true runs the migration off the UI thread. Any exception from the
			// run is printed, and the wizard still closes because true is returned.
			getContainer().run(true, true, new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) {
					migrateHpIOs(files, overwrite, isGenerateIO, monitor);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Method declared on IWizard.
	 */
	public boolean performCancel() {
		isCancel = true;
		return super.performCancel();
	}

	/**
	 * Handles the migration report when the wizard is disposed.
	 * 
	 */
	public void dispose() {
		// The summary is shown on disposal, after the migration has finished. The wizard shell is
		// hidden first, so only the status dialog is visible, and the auto-generate prompt follows
		// only on success.
		if (!isCancel) {
			getShell().setVisible(false);
			if (migrationReport.isSuccess()) {
				migrationReport.setMessage(HatsPlugin.getString(
						"Success_import_io", project.getName())); //$NON-NLS-1$
			} else {
				migrationReport.setMessage(HatsPlugin.getString(
						"Error_import_io", project.getName())); //$NON-NLS-1$
			}
			MigrationUtil.showMigrationStatus(migrationReport, getShell());
			if (migrationReport.isSuccess()) {
				MigrationUtil.promptAutoGenIO(getShell());
			}
		}
		super.dispose();
	}

	/*
	 * Migrates all of the IOs in the specified IO (.hpi) files.
	 * 
	 * @param files
	 * 
	 * @param overwrite
	 * 
	 * @param isGenerateIO
	 * 
	 * @param monitor
	 */
	private void migrateHpIOs(String[] files, boolean overwrite,
			boolean isGenerateIO, IProgressMonitor monitor) {

		// One unit of work per file. Each migrator receives a one-unit SubProgressMonitor, so
		// three files advance the bar in thirds.
		monitor.beginTask("", files.length); //$NON-NLS-1$

		// The overwrite answer is stored in shared static state, so it is reset here and seeded
		// with the page's overwrite choice before any file is processed.
		OverwriteQuery.reinit();
		OverwriteQuery.setOverwriteAll(overwrite);
		for (int i = 0; i < files.length; i++) {
			// Each file has its own try block, so a failing file is printed and skipped. With
			// three files where the second throws, the first and third are still migrated.
			try {
				HpiFile hpiFile = new HpiFile(new File(files[i]));
				IOMigrator ioMig = new IOMigrator(hpiFile, project, getShell(),
						migrationReport);
				ioMig.setOverwrite(overwrite);
				ioMig.setRegenerateIO(isGenerateIO);
				ioMig.migrate(new SubProgressMonitor(monitor, 1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
