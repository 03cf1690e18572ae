// Stand-in for org.eclipse.osgi.baseadaptor.BaseData (old Equinox adaptor API, gone from Equinox 3.18): only the members this tree calls; storage hooks are kept by key
package org.eclipse.osgi.baseadaptor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.osgi.framework.adaptor.BundleData;

public class BaseData implements BundleData {
    private final Map<String, Object> storageHooks = new HashMap<String, Object>();

    public Object getStorageHook(String key) {
        return storageHooks.get(key);
    }

    public void setStorageHook(String key, Object hook) {
        storageHooks.put(key, hook);
    }
}
