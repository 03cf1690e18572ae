package com.ibm.hats.studio.HostAccess.beangen;

import com.ibm.hats.studio.StudioMsgDlg;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Writes generated source files (Integration Object access beans, web service and RESTful
 * service classes, ...) into the workspace. An existing file is replaced only when the user
 * agrees; the answers "Yes to all" and "No to all" hold for the rest of the planter's files,
 * and the caller can say beforehand that all files are to be overwritten.
 */
public class Planter {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	private Shell shell;
	/**
	 * At most one of these two flags is true. setOverwriteAll(true) clears overwriteNone, and
	 * confirmOverwrite sets only one of them, and only while both are false.
	 */
	private boolean overwriteAll = false;
	private boolean overwriteNone = false;

	public Planter(Shell shell) {
		this.shell = shell;
	}

	/** Whether existing files are overwritten without asking. */
	public void setOverwriteAll(boolean overwriteAll) {
		this.overwriteAll = overwriteAll;
		if (overwriteAll) {
			overwriteNone = false;
		}
	}

	public boolean isOverwriteAll() {
		return overwriteAll;
	}

	/**
	 * Writes the contents to the file of the folder (made if missing). Returns whether the file
	 * was written: false when the user kept an existing file or writing failed. The contents are
	 * closed in every case.
	 *
	 * @param shell the shell of the overwrite question; null for the planter's shell
	 */
	public boolean write2File(InputStream contents, IFolder folder, String fileName, IProgressMonitor monitor, Shell shell) {
		// Replaced so that the rest of the method and the finally block can use the monitor
		// without null checks.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			// Returning inside the try still runs the finally block, so the contents are closed
			// even for bad arguments.
			if (folder == null || fileName == null) {
				return false;
			}
			// Missing parent folders are made first. If any of them cannot be made, nothing is
			// written.
			if (!folder.exists() && !createFolder(folder, folder.getProject())) {
				return false;
			}
			IFile file = folder.getFile(fileName);
			// One unit of work. done() in the finally block ends the task on every path.
			monitor.beginTask(fileName, 1);
			if (file.exists()) {
				if (!confirmOverwrite(file, shell != null ? shell : this.shell)) {
					return false;
				}
				// The flags are force and keep-history: the file is written even when it is out of
				// sync with the disk, and its old contents go to local history.
				file.setContents(contents, true, true, monitor);
			} else {
				// With force set, a file that is on disk but unknown to the workspace is
				// overwritten.
				file.create(contents, true, monitor);
			}
			return true;
		} catch (CoreException e) {
			// A failure is printed only to the console. The caller sees it only as the false
			// result.
			e.printStackTrace();
			return false;
		} finally {
			monitor.done();
			// A failure to close is ignored, so it cannot change the result already chosen.
			try {
				if (contents != null) {
					contents.close();
				}
			} catch (java.io.IOException e) {
			}
		}
	}

	/** Asks, on the display's thread, whether the existing file is to be replaced. */
	private boolean confirmOverwrite(final IFile file, final Shell parent) {
		if (overwriteAll) {
			return true;
		}
		if (overwriteNone) {
			return false;
		}
		// An array, so the anonymous Runnable can hand the answer back through a final local.
		final int[] answer = new int[1];
		// The dialog must run on the display's thread. syncExec blocks until the user answers, so
		// this also works when called from another thread.
		Display display = parent != null && !parent.isDisposed() ? parent.getDisplay() : Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {
				// The shell is checked again on the display's thread, since it may have been
				// disposed in the meantime.
				Shell s = parent != null && !parent.isDisposed() ? parent : Display.getDefault().getActiveShell();
				answer[0] = StudioMsgDlg.queryOverwrite(s, file.getName());
			}
		});
		// "Yes to all" and "No to all" are remembered for every later file this planter writes.
		if (answer[0] == StudioMsgDlg.YES_ALL) {
			overwriteAll = true;
			return true;
		}
		if (answer[0] == StudioMsgDlg.NO_ALL) {
			overwriteNone = true;
			return false;
		}
		// Any answer other than YES keeps the existing file.
		return answer[0] == StudioMsgDlg.YES;
	}

	/**
	 * Makes the folder and the folders above it in the project that are missing. Returns whether
	 * the folder exists afterwards.
	 */
	public static boolean createFolder(IFolder folder, IProject project) {
		if (folder == null) {
			return false;
		}
		if (folder.exists()) {
			return true;
		}
		try {
			IContainer parent = folder.getParent();
			// The recursion stops at the project, which is not an IFolder. If the project is
			// missing, folder.create fails and false is returned.
			if (parent instanceof IFolder && !parent.exists()) {
				if (!createFolder((IFolder) parent, project)) {
					return false;
				}
			}
			folder.create(true, true, new NullProgressMonitor());
			return true;
		} catch (CoreException e) {
			e.printStackTrace();
			// Success is judged by whether the folder exists, so a create that failed because the
			// folder was already there still counts.
			return folder.exists();
		}
	}

	/** The file name of a path (its last segment), separators '/' or '\\'. */
	public static String getFilename(String path) {
		if (path == null) {
			return null;
		}
		// Backslashes become slashes first, so "a\b\c.java" gives "c.java" on any platform.
		IPath p = new Path(path.replace('\\', '/'));
		// A path with no segments, such as "/", is returned unchanged.
		return p.segmentCount() > 0 ? p.lastSegment() : path;
	}

	/** The project file of a path relative to the project. */
	public static IFile getProjectFile(IProject project, String projectRelativePath) {
		IResource r = project.findMember(projectRelativePath);
		// A missing member still yields a file handle for the path. The result is never null, but
		// the file may not exist.
		return r instanceof IFile ? (IFile) r : project.getFile(projectRelativePath);
	}
}
