// Stand-in for org.eclipse.wst.common.frameworks.datamodel.DataModelFactory (Eclipse WTP frameworks, not on Maven
// Central): makes a property-map data model driven by a provider (or by a provider id string).
package org.eclipse.wst.common.frameworks.datamodel;

import java.util.HashMap;
import java.util.Map;

public class DataModelFactory {

    /**
     * Anything other than an IDataModelProvider, such as a provider id string, gives a model with
     * no provider in this stub; WTP instead looks the id up among registered providers.
     */
    public static IDataModel createDataModel(Object provider) {
        return new MapDataModel(provider instanceof IDataModelProvider ? (IDataModelProvider) provider : null);
    }

    /** Properties in a map; unset properties take the provider's default value. */
    static class MapDataModel implements IDataModel {
        private final Map<String, Object> values = new HashMap<>();
        private final java.util.List<Object> listeners = new java.util.ArrayList<>();
        private final IDataModelProvider provider;

        MapDataModel(IDataModelProvider provider) {
            this.provider = provider;
            if (provider != null) {
                provider.setDataModel(this);
                provider.init();
            }
        }
        public Object getProperty(String name) {
            if (values.containsKey(name)) return values.get(name);
            return provider == null ? null : provider.getDefaultProperty(name);
        }
        public void setProperty(String name, Object value) {
            values.put(name, value);
            if (provider != null) provider.propertySet(name, value);
        }
        public boolean isPropertySet(String name) { return values.containsKey(name); }
        public boolean isProperty(String name) {
            return values.containsKey(name) || (provider != null && provider.getPropertyNames().contains(name));
        }
        public boolean getBooleanProperty(String name) {
            Object v = getProperty(name);
            return v instanceof Boolean ? (Boolean) v : v != null && Boolean.parseBoolean(v.toString());
        }
        public void setBooleanProperty(String name, boolean value) { setProperty(name, Boolean.valueOf(value)); }
        public int getIntProperty(String name) {
            Object v = getProperty(name);
            if (v instanceof Number) return ((Number) v).intValue();
            try { return v == null ? -1 : Integer.parseInt(v.toString()); } catch (NumberFormatException e) { return -1; }
        }
        public void setIntProperty(String name, int value) { setProperty(name, Integer.valueOf(value)); }
        public String getStringProperty(String name) {
            Object v = getProperty(name);
            return v == null ? "" : v.toString();
        }
        public void setStringProperty(String name, String value) { setProperty(name, value); }
        public IDataModelOperation getDefaultOperation() { return provider == null ? null : provider.getDefaultOperation(); }
        /**
         * Listeners are only stored and never notified when a property changes, unlike WTP's data
         * model, which sends them property events.
         */
        public void addListener(Object listener) { listeners.add(listener); }
    }
}
