/*
 * Renders the printable layers of a graphical viewer into an image and places it on the system
 * clipboard. The image is cropped at the smallest x and y of the visible, enabled macro screen
 * figures. After the copy, run waits until clipboard ownership is lost or the monitor is canceled.
 * The static flag done is reset at the start of run, is set by lostOwnership or setDone, and ends
 * that wait.
 */
package com.ibm.hats.vme.misc;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.figures.MacroScreenFigure;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

public class CopyToClipboardRunnable implements IRunnableWithProgress,
		ClipboardOwner {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private GraphicalViewer viewer;

	/**
	 * It is static so setDone can end the wait of any running instance, and volatile so the loop
	 * in run sees writes made on other threads.
	 */
	private static volatile boolean done = false;

	public CopyToClipboardRunnable(GraphicalViewer viewer) {
		this.viewer = viewer;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {

		monitor.beginTask(Messages
				.getString("CopyToClipboardRunnable.task_message"), -1);
		// The flag is reset before the copy so that a value left over from an earlier copy does
		// not end the wait at once.
		done = false;

		LayerManager lm = (LayerManager) viewer.getEditPartRegistry().get(
				LayerManager.ID);
		IFigure f = lm.getLayer(LayerConstants.PRINTABLE_LAYERS);
		// We compute the offset of the image in order to
		// cut empty borders
		Point offset = new Point(-1, -1);
		// -1 marks that no figure has been seen yet; for example, figures at (40,10) and (20,30)
		// give an offset of (20,10).
		Map map = viewer.getVisualPartMap();
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof MacroScreenFigure) {
				MacroScreenFigure figure = (MacroScreenFigure) o;
				if (figure.isVisible() && figure.isEnabled()) {
					if (offset.x == -1
							|| figure.getBounds().x < offset.x) {
						offset.x = figure.getBounds().x;
					}
					if (offset.y == -1
							|| figure.getBounds().y < offset.y) {
						offset.y = figure.getBounds().y;
					}
				}
			}
		}
		// With no matching figure the offset stays at -1, so it is clamped to 0 and the image
		// starts at the layer origin.
		if (offset.x < 0) offset.x = 0;
		if (offset.y < 0) offset.y = 0;

		Image image = VmeUtils.getFigureImage(f, offset.x, offset.y);
		if (image == null) {
			return;
		}
		BufferedImage buffImage = VmeUtils.swtImageToAwtImage(image);
		// The SWT image holds native resources, so it is disposed once converted; only the AWT
		// copy goes to the clipboard.
		image.dispose();
		if (buffImage == null) {
			return;
		}
		VmeUtils.MyImageSelection buffSelection = new VmeUtils.MyImageSelection(buffImage);
		// Passing this as the owner makes AWT call lostOwnership when other contents replace this
		// image.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
				buffSelection, this);

		// There is no listener to be called when the pasted data
		// has been handled, so a variable and a basic polling mechanism
		// are used to wait for it. The cancel in the progress monitor
		// is really to cancel the task.
		while (!monitor.isCanceled() && !done) {
		}
	}

	public void lostOwnership(Clipboard clipboard, Transferable transferable) {
		done = true;
	}

	public static void setDone(boolean b) {
		done = b;
	}
}
