// Stand-in for org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifestImpl (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; the manifest read from the stream
package org.eclipse.jst.j2ee.commonarchivecore.internal.helpers;

public class ArchiveManifestImpl extends org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifest {
    public ArchiveManifestImpl(Object in) throws java.io.IOException { read((java.io.InputStream) in); }
}
