// Stand-in for org.eclipse.osgi.framework.adaptor.BundleData (old Equinox adaptor API, gone from Equinox 3.18): only the members this tree uses
package org.eclipse.osgi.framework.adaptor;

public interface BundleData {
}
