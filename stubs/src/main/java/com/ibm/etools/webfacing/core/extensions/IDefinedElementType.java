// Stand-in for the WebFacing development tools' extension API (com.ibm.etools.webfacing), into which
// other plug-ins add project types: IDefinedElementType, a kind of WebFacing project (its templates,
// styles, images and the options the tools offer for it).
package com.ibm.etools.webfacing.core.extensions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public interface IDefinedElementType {
    String getProjectType();

    Image getImageForElement(int elementId, String j2eeParam);

    ImageDescriptor getImageDescForElement(int elementId);

    String getStrutsInitParamBeforeNode();

    String getProjectTemplatePath();

    String getStyleTemplatePath();

    boolean useWebSiteStyle();

    boolean allowKeyboardInsertMode();

    boolean allowCompressionFilter();

    boolean allowJ2EELevelChange();

    boolean allowCommandKeysStyleChange();

    boolean allowReportServices();

    Image getIBMStyleImageForElement(int elementId);

    Image getUserStyleImageForElement(int elementId);

    String getRuntimePropFile();
}
