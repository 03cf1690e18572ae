package com.ibm.etools.host.connect.wizards;

import com.ibm.etools.host.connect.HostConnectConstants;
import com.ibm.etools.host.connect.HostConnectUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The "New" wizard of host connection files: its page takes the container, the file name and the
 * host connection properties; Finish writes them to the new ".hce" file and opens it in the Host
 * Connect editor.
 */
public class HostConnectNewWizard extends Wizard implements INewWizard {
	private HostConnectNewWizardPage page;
	private ISelection selection;

	public HostConnectNewWizard() {
		super();
		// performFinish runs its work with a progress monitor, which needs this.
		setNeedsProgressMonitor(true);
	}

	/**
	 * Adds the page to the wizard.
	 */
	public void addPages() {
		// The workbench calls init before addPages, so the page gets the selection.
		page = new HostConnectNewWizardPage(selection);
		addPage(page);
	}

	/**
	 * Called when Finish is pressed: creates the file with the values of the page, in a
	 * runnable of the wizard's container.
	 */
	public boolean performFinish() {
		final String containerName = page.getContainerName();
		// Page values are read here on the UI thread because the runnable runs forked and must not
		// touch the page.
		String name = page.getFileName();
		// the page also accepts a name without the extension
		final String fileName = name.indexOf('.') == -1 ? name + ".hce" : name; //$NON-NLS-1$
		final String hostName = page.getHostName();
		final String hostPort = page.getHostPort();
		final String screenSize = page.getScreenSize();
		// the page keeps a code page only once one is chosen; until then its combo shows the first
		// code page of the session type, which for the initial 3270 session is code page 037
		final String codePage = page.getCodePage() == null ? HostConnectConstants.defaultCodePageDescription : page.getCodePage();
		final String sessionType = page.getSessionType();
		final String sessionName = page.getSessionName();
		final String connectionTimeout = page.getConnectionTimeout();
		final String macroName = page.getMacroName();
		final String autoPlayMacro = page.getAutoPlayMacro();
		IRunnableWithProgress op = monitor -> {
			try {
				// containerName is a workspace path such as "/proj/folder".
				IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(containerName));
				IFile file = ((IContainer) resource).getFile(new Path(fileName));
				// The four empty strings fill parameters this page does not ask for.
				HostConnectUtil.saveHostConnectionProperties(file, hostName, hostPort, screenSize, codePage, sessionType,
						"", "", "", "", sessionName, connectionTimeout, macroName, autoPlayMacro, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				HostConnectUtil.openHostConnectFile(file);
			} catch (CoreException | IOException e) {
				// Checked exceptions are wrapped, so run rethrows them as
				// InvocationTargetException.
				throw new InvocationTargetException(e);
			} finally {
				// monitor.done runs in finally, so it runs on failure too.
				monitor.done();
			}
		};
		try {
			// run(true, false) works in a separate thread with no Cancel button.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// The error dialog shows the cause's message under the page title.
			MessageDialog.openError(getShell(), page.getTitle(), e.getTargetException().getMessage());
			return false;
		}
		// Returning true closes the wizard, while false keeps it open with the values entered.
		return true;
	}

	/**
	 * Keeps the selection, from which the page proposes the container.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}
}
