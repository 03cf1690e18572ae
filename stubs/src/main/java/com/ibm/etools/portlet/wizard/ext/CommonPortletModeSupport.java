// Stand-in for com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport (portal tools plug-in, not on Maven Central):
// the portlet modes a portlet supports besides view, by MIME type; only the members this tree calls.
package com.ibm.etools.portlet.wizard.ext;

public class CommonPortletModeSupport {
    private final java.util.Map<String, java.util.List<String>> modes = new java.util.LinkedHashMap<>();

    public java.lang.Object addSupportedMode(java.lang.String mimeType, java.lang.String mode) {
        java.util.List<String> list = modes.computeIfAbsent(mimeType, k -> new java.util.ArrayList<>());
        if (!list.contains(mode)) list.add(mode);
        return null;
    }

    /** The modes added for the MIME type (for the stand-in's PortletProjectFactory). */
    public java.util.List<String> getSupportedModes(String mimeType) {
        return modes.getOrDefault(mimeType, java.util.Collections.emptyList());
    }
}
