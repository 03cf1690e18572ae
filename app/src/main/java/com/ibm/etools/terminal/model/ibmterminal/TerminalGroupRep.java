package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Terminal Group Rep</b></em>' of the terminal model.
 */
public interface TerminalGroupRep extends TerminalStructureRep {
	/**
	 * These values are boxed and may be null. ScreenDimension.setRows and setColumns keep their
	 * current value when given null.
	 */
	Integer getRows();
	void setRows(Integer newRows);
	Integer getColumns();
	void setColumns(Integer newColumns);
	String getCodePage();
	void setCodePage(String newCodePage);
	String getMapset();
	void setMapset(String newMapset);
	String getMap();
	void setMap(String newMap);
	Integer getPosition();
	void setPosition(Integer newPosition);
}
