/*
 * Chains the workbench's label decorator with a problems decorator: each text or image goes
 * through the workbench decorator first and then through the problems decorator. A single shared
 * instance is handed out with a reference count. Each call to instance() must be matched by one
 * dispose(), and the two delegates are disposed only when the last holder lets go.
 */
package com.ibm.hats.studio.views;

import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * Decorate Label Text and Label Image for Different objects in HATS Views
 * 
 */
public class HatsLabelDecorator implements ILabelDecorator {
	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	private ILabelDecorator decoratorManager;
	private ProblemsLabelDecorator4ITreeNode problemsDecorator;

	private static HatsLabelDecorator instance;
	private static int referenceCount = 0;

	/*
	 * Private constructor; use instance() to get the shared instance
	 */
	private HatsLabelDecorator() {
		decoratorManager = PlatformUI.getWorkbench().getDecoratorManager()
				.getLabelDecorator();
		problemsDecorator = new ProblemsLabelDecorator4ITreeNode();
	}

	/**
	 * Each call adds one to the count, even when an existing instance is returned, so every caller
	 * owes exactly one dispose().
	 */
	public static HatsLabelDecorator instance() {
		if (instance == null) {
			instance = new HatsLabelDecorator();
		}
		referenceCount++;
		return instance;
	}

	public Image decorateImage(Image image, Object element) {
		Image temp = decoratorManager.decorateImage(image, element);
		// The problems decorator works on the result of the workbench decorator, so its changes
		// sit on top of the workbench ones.
		temp = problemsDecorator.decorateImage(temp, element);
		return temp;
	}

	public String decorateText(String text, Object element) {
		String temp = decoratorManager.decorateText(text, element);
		temp = problemsDecorator.decorateText(temp, element);
		return temp;
	}

	public void addListener(ILabelProviderListener listener) {
		// The listener is added to both delegates, so it hears label changes from either source.
		decoratorManager.addListener(listener);
		problemsDecorator.addListener(listener);
	}

	public void dispose() {
		referenceCount--;
		// For example, two instance() calls bring the count to 2; the first dispose() drops it to
		// 1 and disposes nothing, and the second drops it to 0 and disposes both delegates.
		if (referenceCount <= 0) {
			decoratorManager.dispose();
			problemsDecorator.dispose();
			referenceCount = 0;
			// Clearing the instance makes the next instance() call build new delegates instead of
			// reusing the disposed ones.
			instance = null;
		}
	}

	public boolean isLabelProperty(Object element, String property) {
		return problemsDecorator.isLabelProperty(element, property)
				|| decoratorManager.isLabelProperty(element, property);
	}

	public void removeListener(ILabelProviderListener listener) {
		decoratorManager.removeListener(listener);
		problemsDecorator.removeListener(listener);
	}

}
