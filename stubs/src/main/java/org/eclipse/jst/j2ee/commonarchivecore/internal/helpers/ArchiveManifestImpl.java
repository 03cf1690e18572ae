// Stand-in for org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifestImpl (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.commonarchivecore.internal.helpers;

public class ArchiveManifestImpl extends org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifest {
    public ArchiveManifestImpl(Object a0) { }
}
