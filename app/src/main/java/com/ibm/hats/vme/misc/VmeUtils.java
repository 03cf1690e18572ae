package com.ibm.hats.vme.misc;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.vme.commands.CreateNextScreenRelationshipCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.properties.ScreenRecoPropertiesPage;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Helpers of the visual macro editor: screen captures of the project, the screen and connection
 * associated with a macro, positions of screens in the macro source, screen recognition updates,
 * and pictures of the design area for the clipboard.
 */
public class VmeUtils {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013."; //$NON-NLS-1$

	/** Extension of screen capture files. */
	public static final String SCREEN_CAPTURE_EXTENSION = "hsc"; //$NON-NLS-1$

	/** Extension of connection files. */
	public static final String CONNECTION_EXTENSION = "hco"; //$NON-NLS-1$

	/** Start of a screen element in the macro source, with its name. */
	private static final Pattern SCREEN_ELEMENT = Pattern.compile("<screen\\s[^>]*?\\bname\\s*=\\s*\"([^\"]*)\""); //$NON-NLS-1$

	private VmeUtils() {
	}

	// ////////////////////////////////////////////////////////////////
	// screen captures
	// ////////////////////////////////////////////////////////////////

	/**
	 * Returns the screen capture files of the project: every .hsc file under the screen capture
	 * folder, subfolders included, in folder order. An empty array when there are none.
	 */
	public static IResource[] getScreenCaptureFiles(IProject project) {
		List files = new ArrayList();
		if (project != null) {
			IFolder folder = project.getFolder(PathFinder.getCapturedScreenFolder());
			collectScreenCaptures(folder, files);
		}
		return (IResource[]) files.toArray(new IResource[files.size()]);
	}

	private static void collectScreenCaptures(IFolder folder, List files) {
		if (folder == null || !folder.exists()) {
			return;
		}
		try {
			IResource[] members = folder.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFolder) {
					collectScreenCaptures((IFolder) members[i], files);
				} else if (members[i] instanceof IFile
						&& SCREEN_CAPTURE_EXTENSION.equalsIgnoreCase(members[i].getFileExtension())) {
					files.add(members[i]);
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the path of a screen capture file relative to the project's screen capture folder
	 * (the form a macro screen keeps as its associated screen), in the platform's form.
	 */
	public static String getPathRelativeToScreenCaptureFolder(IFile file) {
		if (file == null) {
			return null;
		}
		IPath path = file.getProjectRelativePath();
		if (path.segmentCount() > 1 && path.segment(0).equals(PathFinder.getCapturedScreenFolder())) {
			path = path.removeFirstSegments(1);
		}
		return path.toOSString();
	}

	/**
	 * Returns the screen capture file associated with the macro screen, or null when the screen
	 * has no association.
	 */
	public static IFile getAssociatedScreenCaptureFile(MacroScreenModel screenModel, IProject project) {
		if (screenModel == null || project == null) {
			return null;
		}
		String name = screenModel.getAssociatedScreenName();
		if (name == null || name.length() == 0) {
			return null;
		}
		return project.getFolder(PathFinder.getCapturedScreenFolder()).getFile(name.replace('\\', '/'));
	}

	/**
	 * Returns the host screen of the capture associated with the macro screen; null when there is
	 * no association or the capture cannot be read.
	 */
	public static HostScreen getAssociatedHostScreen(MacroScreenModel screenModel, IProject project) {
		try {
			IFile file = getAssociatedScreenCaptureFile(screenModel, project);
			if (file != null && file.exists()) {
				return HatsResourceCache.getHostScreen(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// ////////////////////////////////////////////////////////////////
	// connection and auto connect
	// ////////////////////////////////////////////////////////////////

	/**
	 * Returns the connection file the macro plays against: the macro's default connection, or the
	 * project's default connection when the macro names none.
	 */
	public static IFile getAssociatedConnectionFile(MacroModel macroModel, IProject project) {
		if (project == null) {
			return null;
		}
		String connection = null;
		if (macroModel != null && macroModel.getHatsMacro() != null) {
			connection = macroModel.getHatsMacro().getDefaultConnection();
		}
		try {
			if (connection != null && connection.length() > 0) {
				return StudioFunctions.getConnectionFile(project, connection);
			}
			return StudioFunctions.getDefaultConnectionFile(project);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Whether the editor's terminal connects by itself when the macro is opened. The setting is a
	 * persistent property of the macro file ("true" or "false"); a file without it connects, as
	 * the new macro wizard proposes.
	 */
	public static boolean isAutoConnect(IFile macroFile) {
		if (macroFile == null) {
			return false;
		}
		try {
			String value = macroFile.getPersistentProperty(VmeDesignPage.AUTO_CONNECT_TERMINAL);
			return value == null || Boolean.valueOf(value).booleanValue();
		} catch (CoreException e) {
			return true;
		}
	}

	// ////////////////////////////////////////////////////////////////
	// model helpers
	// ////////////////////////////////////////////////////////////////

	/** The number of screens of the macro that have no stored position. */
	public static int getNumScreensWithAutomaticPosition(MacroModel macroModel) {
		int n = 0;
		List screens = macroModel != null ? macroModel.getScreenModels() : null;
		if (screens != null) {
			for (int i = 0; i < screens.size(); i++) {
				if (((MacroScreenModel) screens.get(i)).isAutomaticPosition()) {
					n++;
				}
			}
		}
		return n;
	}

	/**
	 * Builds the commands that create the referenced next screen relationships. A reference
	 * naming the given screen uses that model, which need not be in the macro yet (its add
	 * command runs first); other names are looked up in the macro. References whose ends cannot
	 * be found, or that already exist, are skipped.
	 */
	public static CompoundCommand createAddScreenRelationshipCommand(ScreenRelationshipReference[] refs,
			MacroModel macroModel, MacroScreenModel screenModel) {
		CompoundCommand cmd = new CompoundCommand();
		if (refs == null) {
			return cmd;
		}
		for (int i = 0; i < refs.length; i++) {
			MacroScreenModel source = findScreen(refs[i].getSourceScreenName(), macroModel, screenModel);
			MacroScreenModel target = findScreen(refs[i].getTargetScreenName(), macroModel, screenModel);
			if (source == null || target == null || source.hasNextScreen(target)) {
				continue;
			}
			CreateNextScreenRelationshipCommand c = new CreateNextScreenRelationshipCommand(source);
			c.setTarget(target);
			cmd.add(c);
		}
		return cmd;
	}

	private static MacroScreenModel findScreen(String name, MacroModel macroModel, MacroScreenModel screenModel) {
		if (name == null) {
			return null;
		}
		if (screenModel != null && name.equals(screenModel.getName())) {
			return screenModel;
		}
		return macroModel != null ? macroModel.getScreenModel(name) : null;
	}

	// ////////////////////////////////////////////////////////////////
	// macro source
	// ////////////////////////////////////////////////////////////////

	/**
	 * Returns the offset in the macro source of the screen element of the given screen, or -1.
	 */
	public static int findScreenWithinSource(MacroScreenModel screenModel, String source) {
		if (screenModel == null || source == null) {
			return -1;
		}
		Matcher m = SCREEN_ELEMENT.matcher(source);
		while (m.find()) {
			if (unescape(m.group(1)).equals(screenModel.getName())) {
				return m.start();
			}
		}
		return -1;
	}

	/**
	 * Returns the name of the screen whose element holds the offset, that is the last screen
	 * element starting at or before it; null when none starts before it.
	 */
	public static String findClosestScreenInSource(String source, int offset) {
		if (source == null) {
			return null;
		}
		String name = null;
		Matcher m = SCREEN_ELEMENT.matcher(source);
		while (m.find() && m.start() <= offset) {
			name = unescape(m.group(1));
		}
		return name;
	}

	private static String unescape(String s) {
		return s.replaceAll("&quot;", "\"").replaceAll("&apos;", "'").replaceAll("&lt;", "<") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				.replaceAll("&gt;", ">").replaceAll("&amp;", "&"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	// ////////////////////////////////////////////////////////////////
	// screen recognition
	// ////////////////////////////////////////////////////////////////

	/**
	 * Converts the texts of the string and block descriptors for a macro that uses variables:
	 * plain text becomes a quoted string expression.
	 */
	public static void convertForVars(ECLScreenDesc screenDesc) {
		if (screenDesc == null) {
			return;
		}
		Vector descriptors = screenDesc.GetDescriptors();
		for (int i = 0; i < descriptors.size(); i++) {
			ECLScreenDescriptor d = (ECLScreenDescriptor) descriptors.elementAt(i);
			if (d instanceof ECLSDString) {
				ECLSDString s = (ECLSDString) d;
				s.SetString(ScreenRecoPropertiesPage.convertForVars(s.GetString()));
				s.SetHostid(ScreenRecoPropertiesPage.convertForVars(s.GetHostid()));
			}
			if (d instanceof ECLSDBlock) {
				ECLSDBlock b = (ECLSDBlock) d;
				String[] text = b.GetStrings();
				for (int j = 0; j < text.length; j++) {
					text[j] = ScreenRecoPropertiesPage.convertForVars(text[j]);
				}
				b.SetStrings(text);
				b.SetHostid(ScreenRecoPropertiesPage.convertForVars(b.GetHostid()));
			}
		}
	}

	/**
	 * Brings the screen recognition criteria that describe a whole screen up to date with a
	 * (new) host screen: the cursor position, the number of fields and the number of input
	 * fields. Criteria the descriptor does not have are not added. For a macro that uses
	 * variables, the texts are converted afterwards.
	 */
	public static void updateScreenDescriptor(HostScreen hostScreen, ECLScreenDesc screenDesc, boolean useVars) {
		if (hostScreen == null || screenDesc == null) {
			return;
		}
		ECLSDCursor cursor = screenDesc.GetSDCursor();
		if (cursor != null) {
			cursor.SetRow(hostScreen.getCursorRow());
			cursor.SetCol(hostScreen.getCursorCol());
		}
		ECLSDFields fields = screenDesc.GetSDFields();
		if (fields != null) {
			fields.SetNum(hostScreen.getTotalFieldCount());
		}
		ECLSDInputFields inputFields = screenDesc.GetSDInputFields();
		if (inputFields != null) {
			inputFields.SetNum(hostScreen.getUnprotectedFieldCount());
		}
		if (useVars) {
			convertForVars(screenDesc);
		}
	}

	// ////////////////////////////////////////////////////////////////
	// images
	// ////////////////////////////////////////////////////////////////

	/**
	 * Paints the figure into a new image, leaving out the area above and left of (x, y) in the
	 * figure's coordinates. The caller disposes the image. Null when the figure has no area. Off the
	 * display's thread the painting is done on it.
	 */
	public static Image getFigureImage(final IFigure figure, final int x, final int y) {
		if (figure == null) {
			return null;
		}
		Display display = Display.getDefault();
		if (display.getThread() != Thread.currentThread()) {
			// Images and graphics contexts belong to the display's thread.
			final Image[] result = new Image[1];
			display.syncExec(new Runnable() {
				public void run() {
					result[0] = getFigureImage(figure, x, y);
				}
			});
			return result[0];
		}
		Rectangle bounds = figure.getBounds();
		int width = bounds.x + bounds.width - x;
		int height = bounds.y + bounds.height - y;
		if (width <= 0 || height <= 0) {
			return null;
		}
		Image image = new Image(Display.getDefault(), width, height);
		GC gc = new GC(image);
		SWTGraphics graphics = new SWTGraphics(gc);
		try {
			graphics.translate(-x, -y);
			figure.paint(graphics);
		} finally {
			graphics.dispose();
			gc.dispose();
		}
		return image;
	}

	/**
	 * Converts an SWT image to an AWT image with the same pixels (transparent pixels are taken as
	 * they are stored).
	 */
	public static BufferedImage swtImageToAwtImage(Image image) {
		if (image == null || image.isDisposed()) {
			return null;
		}
		ImageData data = image.getImageData();
		BufferedImage buff = new BufferedImage(data.width, data.height, BufferedImage.TYPE_INT_RGB);
		PaletteData palette = data.palette;
		for (int y = 0; y < data.height; y++) {
			for (int x = 0; x < data.width; x++) {
				int pixel = data.getPixel(x, y);
				RGB rgb = palette.getRGB(pixel);
				buff.setRGB(x, y, (rgb.red << 16) | (rgb.green << 8) | rgb.blue);
			}
		}
		return buff;
	}

	/**
	 * Clipboard contents that hold one image.
	 */
	public static class MyImageSelection implements Transferable {

		private java.awt.Image image;

		public MyImageSelection(java.awt.Image image) {
			this.image = image;
		}

		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { DataFlavor.imageFlavor };
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return DataFlavor.imageFlavor.equals(flavor);
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			if (!isDataFlavorSupported(flavor)) {
				throw new UnsupportedFlavorException(flavor);
			}
			return image;
		}
	}
}
