/*
 * Chooses the icon for a visual editor bean. When the bean's widget proxy carries one of four high
 * style bits, it returns a label, text, button or link image loaded from the SWT visual editor
 * plug-in. Otherwise it falls back to the default name-and-attribute provider. The images are
 * static, so all instances share them, and each is rebuilt only when it is missing or disposed.
 */
package com.ibm.hats.jve;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.DefaultLabelProviderWithNameAndAttribute;
import org.eclipse.ve.internal.swt.WidgetProxyAdapter;

public class AbstractKeyCompositeLabelProvider extends DefaultLabelProviderWithNameAndAttribute {

    /**
     * These are the platform URLs of the icons; a MalformedURLException on any of them gives the
     * missing-image placeholder instead.
     */
    private static final String LABEL = "platform:/plugin/org.eclipse.ve.swt/icons/full/clcl16/label_obj.gif"; //$NON-NLS-1$

    private static final String TEXT = "platform:/plugin/org.eclipse.ve.swt/icons/full/clcl16/text_obj.gif"; //$NON-NLS-1$

    private static final String BUTTON = "platform:/plugin/org.eclipse.ve.swt/icons/full/clcl16/button_obj.gif"; //$NON-NLS-1$

    private static final String LINK = "platform:/plugin/org.eclipse.ve.swt/icons/full/clcl16/link_obj.gif"; //$NON-NLS-1$

    /**
     * These fields hold each image once it has been created; later calls reuse the same Image.
     */
    private static Image labelImage;

    private static Image textImage;

    private static Image buttonImage;

    private static Image linkImage;

    public Image getImage(Object element) {
        if (element instanceof IJavaObjectInstance) {
            // The cast expects any bean proxy host of the instance to be a WidgetProxyAdapter; a
            // null host falls through to the default image.
            WidgetProxyAdapter widgetProxyAdapter = (WidgetProxyAdapter) BeanProxyUtilities.getBeanProxyHost((IJavaObjectInstance) element);
            if (widgetProxyAdapter != null) {
                // The high style bits tell which kind of key widget this is
                int style = widgetProxyAdapter.getStyle();
                // The bits are tested in this order, so the first match wins: a style of
                // 0x30000000 has both the label and text bits and gets the label image.
                if ((style & 0x10000000) != 0) {
                    // The image is recreated when disposed, because a disposed Image can no longer
                    // be drawn.
                    if (labelImage == null || labelImage.isDisposed()) {
                        try {
                            labelImage = ImageDescriptor.createFromURL(new URL(LABEL)).createImage();
                        } catch (MalformedURLException mue) {
                            labelImage = ImageDescriptor.getMissingImageDescriptor().createImage();
                        }
                    }
                    return labelImage;

                } else if ((style & 0x20000000) != 0) {
                    if (textImage == null || textImage.isDisposed()) {
                        try {
                            textImage = ImageDescriptor.createFromURL(new URL(TEXT)).createImage();
                        } catch (MalformedURLException mue) {
                            textImage = ImageDescriptor.getMissingImageDescriptor().createImage();
                        }
                    }
                    return textImage;
                } else if ((style & 0x40000000) != 0) {
                    if (buttonImage == null || buttonImage.isDisposed()) {
                        try {
                            buttonImage = ImageDescriptor.createFromURL(new URL(BUTTON)).createImage();
                        } catch (MalformedURLException mue) {
                            buttonImage = ImageDescriptor.getMissingImageDescriptor().createImage();
                        }
                    }
                    return buttonImage;
                } else if ((style & 0x80000000) != 0) {
                    // This branch is reached by any negative style without the three earlier bits,
                    // as 0x80000000 is the int sign bit.
                    if (linkImage == null || linkImage.isDisposed()) {
                        try {
                            linkImage = ImageDescriptor.createFromURL(new URL(LINK)).createImage();
                        } catch (MalformedURLException mue) {
                            linkImage = ImageDescriptor.getMissingImageDescriptor().createImage();
                        }
                    }
                    return linkImage;
                }
            }
        }
        // Non-instances, instances without a widget proxy, and styles with none of the four bits
        // all get the superclass image.
        return super.getImage(element);
    }

}
