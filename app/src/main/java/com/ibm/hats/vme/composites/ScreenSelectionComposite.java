/*
 * Shows a project's screen capture files as selectable thumbnails. The constructor builds a
 * ThumbnailsComposite and then runs LoadScreenThumbnailsRunnable in a progress dialog. That
 * runnable loops over the capture files off the UI thread, but it loads each screen, renders its
 * image and adds its item on the UI thread through syncExec. Rendered images are collected in a
 * list and disposed when the thumbnails composite is disposed, while selection, focus and listener
 * calls pass straight through to it.
 */
package com.ibm.hats.vme.composites;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.HostScreenImageFactory;
import com.ibm.hats.vme.misc.HostScreenPreviewHandler;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.thumbnails.IThumbnailListener;
import com.ibm.hats.vme.thumbnails.ThumbnailItem;
import com.ibm.hats.vme.thumbnails.ThumbnailsComposite;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ScreenSelectionComposite extends Composite {
    private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
    private ThumbnailsComposite thumbnailsComposite;

    public ScreenSelectionComposite(Composite parent, int style, IProject project, String defaultSelection, Shell shell) {
        super(parent, style);
        this.setLayout(new FillLayout());

        thumbnailsComposite = new ThumbnailsComposite(this, SWT.NONE, new HostScreenPreviewHandler(), defaultSelection);
        try {
            ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
            // Runs forked and not cancelable. Any failure, including an interrupt, is only
            // printed, which leaves the composite with whatever thumbnails were added by then.
            dialog.run(true, false, new LoadScreenThumbnailsRunnable(project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addThumbnailListener(IThumbnailListener listener) {
        thumbnailsComposite.addThumbnailListener(listener);
    }

    public void removeThumbnailListener(IThumbnailListener listener) {
        thumbnailsComposite.removeThumbnailListener(listener);
    }

    // //////////////////////////////////////////////////////////////////////
    // load all screens as thumbnails
    // //////////////////////////////////////////////////////////////////////
    private class LoadScreenThumbnailsRunnable implements IRunnableWithProgress {
        /**
         * Filled in the constructor, so the file list is fixed before the dialog starts.
         */
        private IResource[] resources;

        public LoadScreenThumbnailsRunnable(IProject project) {
            resources = VmeUtils.getScreenCaptureFiles(project);
        }

        /**
         * The work total equals the resource count, but only IFile entries report progress. Each
         * file is handled synchronously on the display thread, where the widgets and images must
         * be created. A file whose screen fails to load or render is printed and gets no item.
         */
        public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
            final List images = new ArrayList();
            monitor.beginTask(Messages.getString("loading_message"), resources.length);
            for (int i = 0; i < resources.length; i++) {
                if (resources[i] instanceof IFile) {
                    final IFile file = (IFile) resources[i];
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            monitor.subTask(file.getName());
                            HostScreen hostScreen = null;
                            Image image = null;
                            Image hoverImage = null;
                            try {
                                hostScreen = HatsResourceCache.getHostScreen(file);
                                HostScreenImageFactory f = new HostScreenImageFactory(hostScreen);
                                // Thumbnails are rendered at 320 by 192 pixels, and each image
                                // enters the disposal list as soon as it is created.
                                image = f.create(Display.getDefault(), 320, 192);
                                images.add(image);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (image != null && hostScreen != null) {
                                ThumbnailItem item = new ThumbnailItem();
                                // The ID drops the first segment of the project-relative path and
                                // uses the platform's separator, while the caption also drops the
                                // file extension; for example, folder/sub/login.ext gives the ID
                                // sub/login.ext and the caption sub/login.
                                item.setId(file.getProjectRelativePath().removeFirstSegments(1).toOSString());
                                item.setCaption(file.getProjectRelativePath().removeFileExtension()
                                        .removeFirstSegments(1).toString());
                                item.setImage(image);
                                item.setHoverImage(hoverImage);
                                item.setData(hostScreen);
                                thumbnailsComposite.addItem(item);
                            }
                            monitor.worked(1);
                        }
                    });
                }
                // Registers, on the display thread, a dispose listener on the thumbnails composite
                // that frees each collected image not already disposed.
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                        thumbnailsComposite.addDisposeListener(new DisposeListener() {
                            public void widgetDisposed(DisposeEvent event) {
                                Iterator it = images.iterator();
                                while (it.hasNext()) {
                                    Image image = (Image) it.next();
                                    if (image != null && !image.isDisposed())
                                        image.dispose();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    // //////////////////////////////////////////////////////////////////////
    // utility methods
    // //////////////////////////////////////////////////////////////////////
    public ThumbnailItem getSelectedItem() {
        // Returns whatever the thumbnails composite reports as its selected item.
        return thumbnailsComposite.getSelectedItem();
    }

    @Override
    public boolean setFocus() {
        // Passes focus to the thumbnails composite and returns its result.
        return thumbnailsComposite.setFocus();
    }
}
