// Stand-in for com.ibm.etools.bms.common.BMSHelper (IDE tooling plug-in, not on Maven Central): walks a parsed BMS
// resource (see importer.BMSParser): its map set names, then for the chosen map set its maps by name and a map's fields
// in screen order; rows and columns are those of the display that holds the map whose fields were asked for last
// (at least 24 by 80, more if the map's LINE/COLUMN and SIZE reach further).
package com.ibm.etools.bms.common;

import com.ibm.etools.bms.BMSFile;
import com.ibm.etools.bms.BMSMap;
import com.ibm.etools.bms.BMSMapset;
import com.ibm.etools.bms.impl.BMSFieldImpl;

public class BMSHelper {
    private String fileName;
    private BMSFile file;
    private BMSMapset mapset;
    private BMSMap map;

    public int getColumns() {
        return map == null ? 80 : Math.max(80, (map.getColumn() == null ? 0 : map.getColumn().getNumber() - 1) + map.getColumns());
    }
    public int getRows() {
        return map == null ? 24 : Math.max(24, (map.getLine() == null ? 0 : map.getLine().getNumber() - 1) + map.getLines());
    }

    /** The fields of map {@code mapName} of the current map set ordered by line, then column; only labelled ones if {@code namedOnly}. */
    public java.util.Vector getFieldsByPosition(java.lang.String mapName, boolean namedOnly) {
        map = (BMSMap) getMapTable().get(mapName);
        java.util.Vector<BMSFieldImpl> fields = new java.util.Vector<BMSFieldImpl>();
        if (map == null) return fields;
        for (BMSFieldImpl f : map.getFields())
            if (!namedOnly || f.getLabel() != null) fields.add(f);
        fields.sort((a, b) -> a.getPosition().getLine() != b.getPosition().getLine()
            ? a.getPosition().getLine() - b.getPosition().getLine() : a.getPosition().getColumn() - b.getPosition().getColumn());
        return fields;
    }

    public java.lang.String[] getMapNames() {
        java.util.List<String> names = new java.util.ArrayList<String>();
        if (mapset != null) for (BMSMap m : mapset.getMaps()) names.add(m.getName());
        return names.toArray(new String[0]);
    }

    public java.util.Hashtable getMapTable() {
        java.util.Hashtable<String, BMSMap> table = new java.util.Hashtable<String, BMSMap>();
        if (mapset != null) for (BMSMap m : mapset.getMaps()) table.put(m.getName(), m);
        return table;
    }

    public java.lang.String[] listMapsetNames() {
        java.util.List<String> names = new java.util.ArrayList<String>();
        if (file != null) for (Object s : file.getBMSMapset()) names.add(((BMSMapset) s).getName());
        return names.toArray(new String[0]);
    }

    public void setFileName(java.lang.String a0) { fileName = a0; }

    public void setMapset(java.lang.String a0) {
        mapset = null;
        map = null;
        if (file != null) for (Object s : file.getBMSMapset()) if (((BMSMapset) s).getName().equals(a0)) mapset = (BMSMapset) s;
    }

    /** Takes the BMS file that {@code a0} holds as the one to walk; answers it. */
    public java.lang.Object visit(org.eclipse.emf.ecore.resource.Resource a0) {
        file = null;
        for (Object o : a0.getContents()) if (o instanceof BMSFile) file = (BMSFile) o;
        return file;
    }
}
