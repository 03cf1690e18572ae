// Stand-in for org.eclipse.osgi.framework.internal.core.BundleHost (old Equinox framework internals, gone from Equinox 3.18): only the members this tree calls
package org.eclipse.osgi.framework.internal.core;

import org.eclipse.osgi.framework.adaptor.BundleData;
import org.osgi.framework.Bundle;

public abstract class BundleHost implements Bundle {
    protected BundleData bundledata;

    protected BundleHost(BundleData bundledata) {
        this.bundledata = bundledata;
    }

    public BundleData getBundleData() {
        return bundledata;
    }
}
