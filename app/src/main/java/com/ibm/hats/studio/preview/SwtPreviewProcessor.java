/*
 * Previews a compiled SWT class from a project. Each run disposes the composite left by the
 * previous run. It then builds a new one by loading the named class through a project class loader
 * and calling its (Composite, int) constructor, with the active shell as parent. The subclass's
 * execute hook runs only when that yields a non-null composite. The setters change the inputs the
 * next run uses.
 */
package com.ibm.hats.studio.preview;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.StudioFunctions;

import java.lang.reflect.Constructor;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public abstract class SwtPreviewProcessor implements IPreviewProcessor {

	protected IProject project;
	protected HostScreen hostScreen;
	protected String fullyQualifiedClassname;
	protected Composite composite;
	/**
	 * Holds the Composite Class object, shared by all instances and filled lazily on first use in
	 * generateComposite.
	 */
	static Class compositeClass;
	
	public SwtPreviewProcessor(IProject project, String fullyQualifiedClassname, HostScreen hostScreen) {
		this.project = project;
		this.hostScreen = hostScreen;
		this.fullyQualifiedClassname = fullyQualifiedClassname;
	}
		
	/**
	 * @see IPreviewProcessor#run()
	 */
	public void run() throws Exception {
		
		// The old widget is disposed first, so repeated runs do not keep earlier composites alive
		// under the shell.
		if (this.composite != null) {
			this.composite.dispose();
		}
		this.composite = generateComposite();
		// An overriding generateComposite may return null, in which case execute is skipped.
		if (this.composite == null) {
			return;
		}
		execute();
	}
	
	public void setFullyQualifiedClassname(String fullyQualifiedClassname) {
		this.fullyQualifiedClassname = fullyQualifiedClassname;
	}
	
	protected abstract void execute() throws Exception;
	
	/**
	 * Set the hostScreen
	 * @param hostScreen The hostScreen
	 */
	public void setHostScreen(HostScreen hostScreen) {
		this.hostScreen = hostScreen;
	}	

	/**
	 * Set the project
	 * @param project The project
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	
	/**
	 * @see IPreviewProcessor#getComposite
	 */
	public Composite getComposite() {
		return this.composite;
	}
	
	protected Composite generateComposite() throws Exception{
		// The loader is built from the project and this class's own loader, so project classes can
		// be found by name.
		ClassLoader classloader = StudioFunctions.createProjectClassLoader(this.project, this.getClass().getClassLoader());

		Shell activeShell = Display.getDefault().getActiveShell();
		
		Class rcpTransformationClass = classloader.loadClass(this.fullyQualifiedClassname);
		// The target class needs a public (Composite, int) constructor, or getConstructor throws
		// NoSuchMethodException, which run passes on.
		Constructor rcpTransformationConstructor =rcpTransformationClass.getConstructor(new Class[] {
				(SwtPreviewProcessor.compositeClass == null ? (
					SwtPreviewProcessor.compositeClass = 
						SwtPreviewProcessor.classForName("org.eclipse.swt.widgets.Composite")) : 
							SwtPreviewProcessor.compositeClass),int.class});
		
		Composite comp;
		
		// hostScreen must be set. When the runtime is right-to-left, the style argument is
		// SWT.RIGHT_TO_LEFT; otherwise it is 0.
		if (hostScreen.getHsrBidiServices().getRuntimeRtl()) {
			comp =(Composite) rcpTransformationConstructor.newInstance(new Object[] {
					activeShell,
					new Integer(SWT.RIGHT_TO_LEFT)});
		} else {
			comp =(Composite) rcpTransformationConstructor.newInstance(new Object[] {
					activeShell,
					new Integer(0)});
		}
		
		return comp;
	}
	
	// Loads a class by name, reporting a missing class as NoClassDefFoundError
	static Class classForName(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException classnotfoundexception) {
			// The cast is needed because initCause returns Throwable, and the
			// ClassNotFoundException is kept as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}
}
