// Stand-in for org.eclipse.osgi.internal.baseadaptor.BaseStorageHook (old Equinox adaptor internals, gone from Equinox 3.18): only the members this tree calls
package org.eclipse.osgi.internal.baseadaptor;

public class BaseStorageHook {
    public static final String KEY = BaseStorageHook.class.getName();

    private String fileName;

    public BaseStorageHook(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
