/*
 * Builds EMF-backed SDO data graphs that describe host screens as one Form holding Screens, each
 * holding Fields, and writes edited values back to a presentation space. The three model classes
 * are built once by the singleton's constructor and shared by every graph. A TransformInfo with
 * combined screens takes the aggregate path: fields are rebuilt from transformation component
 * elements per screen index and overlapping ones are merged, while the last index comes from the
 * live host screen. Otherwise each HostScreen becomes one Screen whose Fields come from its
 * unprotected fields and, optionally, ENPTUI selection fields. Change logging starts as a graph is
 * returned, and submit ends it, so call get, let the graph be edited, then call submit.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.ScreenAggregate;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.common.UniqueScreenIdentifier;
import com.ibm.hats.core.sdo.SDOConstants;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElementV6;
import com.ibm.hats.transform.elements.SubfileDataComponentElementV6;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hsr.screen.HsrScreenField;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.EDataObject;
import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;
import org.eclipse.emf.ecore.sdo.util.SDOUtil;

/**
 * Keeps no per-instance state: the model classes and the ENPTUI switch are static, so every
 * instance builds graphs with the same schema and settings.
 */
public class HostScreenDMS
    implements SDOConstants {

	private static final String COPYRIGHT =
    "\u00A9 Copyright Sample Vendor 2007, 2010.";
		
	/**
	 * Dynamic model classes created by initialize; every SDOUtil.create call here depends on them
	 * being set before any get runs.
	 */
	protected static EClass formClass;
	protected static EClass screenClass;
	protected static EClass fieldClass;

	/**
	 * Set from initialize's return value so the schema is built at most once, even if more
	 * instances were constructed.
	 */
	protected static boolean isInitialize = false;
	
	/**
	 * When true, modifyScreenDataObject splits host fields into normal and ENPTUI lists and emits
	 * selection fields as well; being static, a change affects every graph built afterwards.
	 */
	protected static boolean isEnableEnptui = false;
	
	// singleton
	public static HostScreenDMS INSTANCE = new HostScreenDMS();
	
	/**
	 * Private, so construction happens only through the static INSTANCE, which triggers the
	 * one-time schema build.
	 */
	private HostScreenDMS() {
		if (!isInitialize) {
			isInitialize = initialize();
		}
	}
	
	/**
	 * Each host screen i becomes Screen "screen_i" with screen index -1, so its field ids take
	 * their suffix from the host screen's own id when it has one. An empty array yields a Form
	 * with numberOfScreens 0 whose defaultScreenName is still "screen_0".
	 */
	public DataGraph get(HostScreen[] hostScreens) {
		EDataObject form = SDOUtil.create(formClass);
		form.setInt("numberOfScreens", hostScreens.length);
		form.setString("defaultScreenName", generateScreenId(0));
		form.setString("Id", "mainForm");
		
		for (int i=0; i<hostScreens.length; i++) {
			((List)form.get("screens")).add(createScreenDataObject(hostScreens[i], generateScreenId(i), -1));
		}
		
		EDataGraph dataGraph = SDOFactory.eINSTANCE.createEDataGraph();
		dataGraph.setERootObject(form);
		// Logging starts only after the graph is fully built, so building is not recorded and
		// submit later sees only edits made by the caller.
		dataGraph.getChangeSummary().beginLogging();
		return dataGraph;
	}
	
	/**
	 * Only values of the combined-screens map that are ScreenAggregate instances are used, in the
	 * map's key iteration order; when there are none, the single current host screen is rendered
	 * through the array path.
	 */
	public DataGraph get(TransformInfo transformInfo) {
		HostScreen hs = transformInfo.getHostScreen();
		Map m = transformInfo.getCombinedScreens();
		if (m!=null&&!m.isEmpty()) {
			ArrayList al = new ArrayList();
			Set s = m.keySet();
			Object key;
			Object val;
			for(Iterator it=s.iterator();it.hasNext();){
				key = it.next();
				if(m.containsKey(key)){
					val = m.get(key);
					if (val != null && val instanceof ScreenAggregate) {
						al.add(val);
					}
				}
			}
			if (al.size()>0) {
				ScreenAggregate[] sa = new ScreenAggregate[al.size()];
				sa = (ScreenAggregate[])al.toArray(sa);
				return get(sa, hs);
			}
		}
		return get(new HostScreen[]{hs});
	}
	
	/**
	 * The first aggregate is the reference: its size sets the number of screens and its per-index
	 * identifiers name them. Example: a reference of size 3 gives numberOfScreens 3 and default
	 * "screen_2"; indexes 0 and 1 are built from reverse-engineered fields, index 2 from the live
	 * host screen hs.
	 */
	public DataGraph get(ScreenAggregate[] sa, HostScreen hs) {
		if (sa==null) {
			return get(new HostScreen[]{hs});
		}
		ScreenAggregate reference = sa[0];
		if (reference==null) {
			return get(new HostScreen[]{hs});
		}
		
		int screen_count = reference.size();
		EDataObject form = SDOUtil.create(formClass);
		form.setInt("numberOfScreens", screen_count);
		form.setString("Id", "mainForm");
		int default_screen_number = screen_count - 1;
		String default_screen_name = generateScreenId(default_screen_number);
		form.setString("defaultScreenName", default_screen_name);

		// reverseEngineer field-list for each screen-index
		List[] list = new ArrayList[screen_count];
		for (int a=0; a<sa.length; a++) {
			if (sa[a]!=null) {
				for (int i=0; i<sa[a].size(); i++) {
					if (list[i]==null) {
						list[i] = new ArrayList();
					}
					UniqueScreenIdentifier usi = sa[a].getScreen(i);
					if (usi!=null) {
						reverseEngineerFieldsFromComponentElements(list[i], usi);
					}
				}
			}
		}

		// consolidate overlapping or contiguous fields
		for (int screenId=0; screenId<list.length; screenId++) {
			if (list[screenId]!=null) {
				consolidateFields(list[screenId], screenId);
				if (list[screenId]!=null) {
					UniqueScreenIdentifier usi = reference.getScreen(screenId);
					if (usi!=null) {
						EDataObject screen_edo = null;
						// For the default (last) index the reverse-engineered list is not used.
						// The first call fills fields from hs with ids ending in the screen index;
						// the second call appends the same host fields again with ids lacking that
						// suffix, and numberOfFields counts both sets.
						if (screenId==default_screen_number) {
							screen_edo = createScreenDataObject(hs, default_screen_name, screenId);
							modifyScreenDataObject(screen_edo, hs, -1);
						} else {
							// Earlier indexes take their Id from the identifier's screen id and
							// their cursor and caret from its initial cursor position.
							screen_edo = createScreenDataObject(list[screenId], usi);
						}
						if (screen_edo!=null) {
							((List)form.get("screens")).add(screen_edo);
						}
					}
				}
			}
		}
						
		EDataGraph dataGraph = SDOFactory.eINSTANCE.createEDataGraph();
		dataGraph.setERootObject(form);
		dataGraph.getChangeSummary().beginLogging();
		return dataGraph;
	}

	/**
	 * Only Field and Screen objects are written back: a Field's value is placed at its
	 * fieldPosition and a Screen's CURSORPOSITION moves the cursor; CARETPOS and Form changes are
	 * not sent. An exception is printed and ends the loop, so later changes in the list are not
	 * applied.
	 */
	public void submit(DataGraph dataGraph, ECLPS ps) {
		// right now we're capturing all DataObject's marked as changed for this DataGraph
		// and inserting into the host screen
		ChangeSummary changeSummary = dataGraph.getChangeSummary();
		// Logging is stopped before reading, so the set of changed objects is fixed while they are
		// written to the presentation space.
		changeSummary.endLogging();  
		 
		try {
			// The modified data object
			List changes = changeSummary.getChangedDataObjects(); 
			Iterator iterator = changes.iterator();  
			while (iterator.hasNext())  
			{  
			// Determine their submitted values.  
			    DataObject changedObject = (DataObject)iterator.next();
			    // Type names are the EClass names given in initialize, "Field" and "Screen".
			    String typeName = changedObject.getType().getName();
			    // If the changed object is a Field
			    if (typeName.equals("Field"))
			    {
			    	ps.SetText(changedObject.getString("fieldValue"),changedObject.getInt("fieldPosition"));
			    }
			    // If the changed object is the Screen, update cursor position
			    else if ((changedObject.getType().getName()).equals("Screen"))
			    {
			    	int cursorPos = changedObject.getInt("CURSORPOSITION");
			    	ps.SetCursorPos(cursorPos);
			    }
			} 
		} catch(Exception e) {
			e.printStackTrace();
		}
	} 
	
	/**
	 * A screen index of -1 means "take it from the host screen": a non-empty id is parsed with
	 * Integer.parseInt, which throws NumberFormatException for non-numeric text; a null or empty
	 * id leaves -1, so field ids get no suffix.
	 */
	private EDataObject createScreenDataObject(HostScreen hostScreen, String screenId, int screenid) {
		EDataObject screenDataObject = SDOUtil.create(screenClass);
		screenDataObject.setString("Id", screenId);
		screenDataObject.setInt("numberOfFields", 0);
		if (screenid==-1 && null!=hostScreen.getScreenId() && !hostScreen.getScreenId().equals("")) {
			screenid = Integer.parseInt(hostScreen.getScreenId());
		}
		return modifyScreenDataObject(screenDataObject, hostScreen, screenid);
	}
	
	/**
	 * Adds to the current numberOfFields instead of replacing it, which lets a second call append
	 * onto an already filled screen. Cursor and caret are both set from the host cursor position.
	 */
	private EDataObject modifyScreenDataObject(EDataObject screenDataObject, HostScreen hostScreen, int screenid) {
		screenDataObject.setInt("CURSORPOSITION", hostScreen.GetCursorPos());
		screenDataObject.setInt("CARETPOS", hostScreen.GetCursorPos());
		
		HostScreenFieldList list = hostScreen.getFieldList();
		int count = screenDataObject.getInt("numberOfFields");
		
		// In this branch all normal fields are emitted before all ENPTUI fields, whatever their
		// order on the screen.
		if (isEnableEnptui) {
			Vector normalFields = new Vector(list.getFieldCount());
			Vector enptuiFields = new Vector(list.GetFieldCount());
			
			for (int i=0; i<list.GetFieldCount(); i++) {
				HostScreenField field = list.getField(i);
				if (field!=null) {
					boolean isENPTUIfield = false;
					ECLInputFieldAttribute fld = field.getInputFieldAttributes();
					if (null != fld && fld.isENPTUIField()) {
						isENPTUIfield = true;
					}
					
					if (isENPTUIfield) {
						enptuiFields.add(field);
					}else {
						normalFields.add(field);
					}
				}
			}
			count += generateFieldDataObjects(screenDataObject, normalFields, hostScreen, screenid);
			count += generateEnptuiFieldDataObjects(screenDataObject, enptuiFields, hostScreen, screenid);
		
		} else {
			// Without ENPTUI handling every non-null host field is passed on;
			// generateFieldDataObjects then decides which ones become Fields.
			int listSize = list.getFieldCount();
			Vector allFields = new Vector(listSize);
			for (int i=0; i<listSize; i++) {
				HostScreenField field = list.getField(i);
				if (field!=null) {
					allFields.add(field);
				}
			}
			
			count += generateFieldDataObjects(screenDataObject, allFields, hostScreen, screenid);
		}
		
		screenDataObject.setInt("numberOfFields", count);
		return screenDataObject;		
	}
	
	/**
	 * Builds the Form, Screen and Field classes whose attribute names are the same strings used by
	 * every get and set call in this class, so a rename must change both places. Screens own their
	 * fields and Forms own their screens through containment references.
	 */
	private boolean initialize() {
		EcoreFactory ecoreFactory = EcoreFactory.eINSTANCE;
		EcorePackage ecorePackage = EcorePackage.eINSTANCE;
		EAttribute attribute;
		EReference reference;
	
		//create a class for Field
		fieldClass = ecoreFactory.createEClass();
		fieldClass.setName("Field");
	
		//create an attribute
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("Id");
		attribute.setEType(ecorePackage.getEString());
		fieldClass.getEStructuralFeatures().add(attribute);
	
		//create an attribute
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("fieldValue");
		attribute.setEType(ecorePackage.getEString());
		fieldClass.getEStructuralFeatures().add(attribute);
		//create an attribute
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("fieldPosition");
		attribute.setEType(ecorePackage.getEInt());
		fieldClass.getEStructuralFeatures().add(attribute);
		
		//create an attribute
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("fieldLength");
		attribute.setEType(ecorePackage.getEInt());
		fieldClass.getEStructuralFeatures().add(attribute);
	
		//create a class for Screen
		screenClass = ecoreFactory.createEClass();
		screenClass.setName("Screen");
		
		//create an attribute
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("Id");
		attribute.setEType(ecorePackage.getEString());
		screenClass.getEStructuralFeatures().add(attribute);
			
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("CURSORPOSITION");
		attribute.setEType(ecorePackage.getEInt());
		screenClass.getEStructuralFeatures().add(attribute);
		
		//Add the caret position as a screen type SDO
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("CARETPOS");
		attribute.setEType(ecorePackage.getEInt());
		screenClass.getEStructuralFeatures().add(attribute);		
		
		reference = ecoreFactory.createEReference();
		reference.setName("fields");
		reference.setEType(fieldClass);
		// An upper bound of -1 makes the reference many-valued, so get("fields") returns a list
		// that callers cast to List and add to.
		reference.setUpperBound(-1);
		// Containment means a Field added to a Screen's list is owned by that Screen; adding it to
		// another containment list moves it there.
		reference.setContainment(true);
		screenClass.getEStructuralFeatures().add(reference);
	
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("numberOfFields");
		attribute.setEType(ecorePackage.getEInt());
		screenClass.getEStructuralFeatures().add(attribute);
	
		//create a class for Form
		formClass = ecoreFactory.createEClass();
		formClass.setName("Form");
		
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("numberOfScreens");
		attribute.setEType(ecorePackage.getEInt());
		formClass.getEStructuralFeatures().add(attribute);
		
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("defaultScreenName");
		attribute.setEType(ecorePackage.getEString());
		formClass.getEStructuralFeatures().add(attribute);
		
		attribute = ecoreFactory.createEAttribute();
		attribute.setName("Id");
		attribute.setEType(ecorePackage.getEString());
		formClass.getEStructuralFeatures().add(attribute);
		
		reference = ecoreFactory.createEReference();
		reference.setName("screens");
		reference.setEType(screenClass);
		reference.setUpperBound(-1);
		reference.setContainment(true);
		formClass.getEStructuralFeatures().add(reference);
		
		EPackage formPackage = ecoreFactory.createEPackage();
		formPackage.setName("page");
		formPackage.setNsPrefix("page");
		formPackage.setNsURI("http://com.ibm.hats.rcp");
			
		formPackage.getEClassifiers().add(formClass);
		formPackage.getEClassifiers().add(screenClass);
		formPackage.getEClassifiers().add(fieldClass);
	
		// The dynamic EDataObject factory makes SDOUtil.create return objects that support the SDO
		// getString and setInt accessors used throughout.
		formPackage.setEFactoryInstance(new DynamicEDataObjectImpl.FactoryImpl());
		
		return true;
	}
	
	/**
	 * Only ENPTUI selection fields yield objects; other ENPTUI fields add nothing. A field is
	 * skipped when its start or end equals that of the last handled field, so repeated entries for
	 * one input field are handled once. Example: after 100..120, a field 100..130 is skipped
	 * because the start matches. Returns how many Fields were appended.
	 */
	private int generateEnptuiFieldDataObjects(EDataObject screenDataObject, Vector fieldList, HostScreen hs, int screenid) {
	
		int count =0;
		if ((null != fieldList) && (null != screenDataObject)) {
			int fieldListSize  = fieldList.size();
			int lastEnptuiStartPos = -1;
			int lastEnptuiEndPos = -1;
			
			for (int i=0; i<fieldListSize; i++) {
				HostScreenField field = (HostScreenField) fieldList.get(i);
				if (field != null) {
					ECLInputFieldAttribute fld = field.getInputFieldAttributes();
					if (null != fld) {
						int currentEnptuiStartPos = fld.getStartPos();
						int currentEnptuiEndPos = fld.getEndPos();
						if ((currentEnptuiStartPos != lastEnptuiStartPos) && (currentEnptuiEndPos != lastEnptuiEndPos)) {
							lastEnptuiStartPos = currentEnptuiStartPos;
							lastEnptuiEndPos = currentEnptuiEndPos;
						
							// Collected per field and appended only at the end of the try, so an
							// exception drops that field's objects, is swallowed, and the loop
							// goes on with the next field.
							Vector results = new Vector(fieldListSize);
						    try {
						    	if (fld.isENPTUISelectionField()) {
									boolean bMultiple = false;
									// Type codes 18, 34 and 50 select the multiple-choice
									// handling; every other code is treated as single choice.
									switch (fld.getENPTUISelectionFieldType()) {
									case 18:
										bMultiple = true;
										break;
										
									case 34:
										bMultiple = true;
										break;
									case 50:
										bMultiple = true;
										break;
									}

									// Extract details about the selector.
									Vector cp = fld.getENPTUIChoiceTextPositions();
									Vector ct = fld.getENPTUIChoiceTexts();
									Vector cl = fld.getENPTUIChoiceTextSizes();
									short[] sel = new short[256];
									sel = fld.getENPTUISelections();

									// Set the choices to true or false depending on which
									// choice was selected by the user. For each choice add
									// the selected value to the list of values.
									Vector cs = new Vector();

									// If it is single select, find out which one is selected and pass
									// value accordingly.
									if(!bMultiple) {
										// The first two selection entries form one number (high
										// times 256 plus low), and after subtracting 31 it is the
										// 1-based selected choice. Example: {0, 33} gives 2, so
										// only choice j=1 gets a value, its position plus one as
										// text; every other choice gets "".
										int select = sel[0] * 256 + sel[1];
										select -= 31;
										for (int j=0; j<ct.size(); j++) {
											boolean bSelected = j == select - 1;
											cs.add(j, bSelected ?
													String.valueOf(((Integer) cp.elementAt(j)).intValue() + 1) : "");
										}
									}
							
									// If it is multisselect, check the selection list to find out selections one by one and pass
									// value accordingly.
									else {
										for (int j=0; j<ct.size(); j++) {
											// In multiple mode each choice j is marked "Y" when
											// its own selection entry equals 241 and "N"
											// otherwise.
											boolean bSelected = sel[j] == 241;
											cs.add(j, bSelected ? "Y" : "N");
										}

									}
                                    
									// One Field per choice, one past the choice position with
									// length size plus one. Example: a choice at position 200 with
									// size 5 becomes Field in5E_201_6 with the screen suffix when
									// screenid is not negative, valued "Y" or "N".
									if (bMultiple) {
										for (int j=0; j<cp.size(); j++) {
											int jLen = 1
													+ ((Integer) cl.elementAt(j)).intValue();
											String jEnabled = cs !=
												null ? (String)cs.elementAt(j) : "N";
											int jPos = ((Integer) cp.elementAt(j)).intValue()
													+ 1;
											String text = (String) ct.elementAt(j);
											if (field.getHostScreen().isDbcsScreen()) {
												text = field.getHostScreen().getString(jPos,
														fld.getENPTUITextSize());
											}
                                            
											EDataObject fieldDataObject = SDOUtil.create(fieldClass);
											fieldDataObject.setString("Id", generateENPTUIFieldId(jPos, jLen, screenid));
											fieldDataObject.setInt("fieldPosition", jPos);
											fieldDataObject.setInt("fieldLength", jLen);
											fieldDataObject.setString("fieldValue", String.valueOf(jEnabled));
											results.add(fieldDataObject);
										}
									}else {
										   // Single choice yields one Field over the whole input
										   // field: start 99 and end 109 give position 100 and
										   // length 10. Its value is the first non-empty entry of
										   // cs, the selected choice's position text, or "" when
										   // nothing is selected.
										   int jPos = 1 + fld.getStartPos();
										   int jEnd = 1 + fld.getEndPos();
										   int jLen = jEnd - jPos;
										   String jData = "";
										   
										   String selectionVal = null;
										   Enumeration selections = cs.elements();
										   
										   boolean looping = null != cs && cs.size() > 0;
										   
										   while (looping && selections.hasMoreElements()) {
											   selectionVal = (String)selections.nextElement();
											   if ((null != selectionVal) && !selectionVal.equals("")) {
												   jData = selectionVal;
												   looping = false;
											   }
										   }
										   
										   EDataObject fieldDataObject = SDOUtil.create(fieldClass);
										   fieldDataObject.setString("Id", generateENPTUIFieldId(jPos, jLen, screenid));
										   fieldDataObject.setInt("fieldPosition", jPos);
										   fieldDataObject.setInt("fieldLength", jLen);
										   fieldDataObject.setString("fieldValue", String.valueOf(jData));
										   results.add(fieldDataObject);
									}
									
									if (null != results) {
										((List)screenDataObject.get("fields")).addAll(results);
										count+=results.size();
									}
						    	}
						    	
						    } catch (Exception e) {
							}
						}
					}
				}
			}
			return count;
		}
		return count;
	}

	/**
	 * Keeps unprotected fields plus 3270 fields that are pen-detectable even when protected; all
	 * others are dropped. Ids carry the screen suffix only when screenid is not negative. Returns
	 * how many Fields were appended to the screen.
	 */
	private int generateFieldDataObjects(EDataObject screenDataObject, Vector fieldList, HostScreen hs, int screenid) {
		int count=0;
		if (null!=fieldList && null!=screenDataObject) {
			for (int i=0; i<fieldList.size(); i++) {
				HostScreenField field = (HostScreenField) fieldList.get(i);
				//Unprotected fields and pen detectable 3270 fields are returned
				if(field != null)
				{
					if(!field.getFieldAttributes().isProtected()
							|| (field.is3270() && field.isPenDetectable()))
					{
						String fieldText = field.getText();
						int fieldLength = field.getLength();
						// a protected 3270 field starting with '>' or '?' is reduced to that first character
						if(field.is3270() && field.isProtected() && field.getText() != null
								&& field.getText().trim().length() > 0
								&& ((field.getText().charAt(0) == '>') || (field.getText().charAt(0) == '?')) )
						{
							// Example: a protected pen-detectable 3270 field with text "?abc"
							// becomes value "?" and length 1, keeping its start position.
							fieldText = field.getText().charAt(0) + "";
							fieldLength = 1;
						}
						((List)screenDataObject.get("fields")).add(createFieldDataObject(fieldText,field.getStart(),
								fieldLength, screenid));
						count++;
					}
				}
			}
			return count;
		}
		return count;
	}
	
	public static String generateENPTUIFieldId(int position, int length) {
		return generateENPTUIFieldId(position, length, -1);
	}
	
	/**
	 * Gives "in5E_position_length", plus "_screenId" only when screenId is 0 or more; any negative
	 * id drops the suffix.
	 */
	public static String generateENPTUIFieldId(int position, int length, int screenId) {
		if (screenId>-1) {
			return new StringBuffer().append("in5E_").append(position).append("_").append(length).append("_").append(screenId).toString();
		}

		return new StringBuffer().append("in5E_").append(position).append("_").append(length).toString();
	}
	
	public static String generateFieldId(int position, int length) {
		return generateFieldId(position, length, -1);
	}
	
	/**
	 * Example: (81, 10, 2) gives "in_81_10_2", and (81, 10, -1) gives "in_81_10".
	 * consolidateFields relies on this format when it renames merged fields.
	 */
	public static String generateFieldId(int position, int length, int screenId) {
		if (screenId>-1) {
			return new StringBuffer().append("in").append("_").append(position).append("_").append(length).append("_").append(screenId).toString();
		}
		
		return new StringBuffer().append("in").append("_").append(position).append("_").append(length).toString();
	}
	
	/**
	 * Both -1 and 0 give "screen_0"; any other value is appended as is, so -2 gives "screen_-2".
	 */
	public static String generateScreenId(int screenId) {
		if (screenId==-1) {
			return new StringBuffer().append("screen_").append(0).toString();
		}
		
		return new StringBuffer().append("screen_").append(screenId).toString();
	}

	/**
	 * The reverse-engineered Fields are placed directly into the new Screen through its
	 * containment list; null entries are skipped and not counted.
	 */
	private EDataObject createScreenDataObject(List list, UniqueScreenIdentifier usi) {
		EDataObject screenDataObject = SDOUtil.create(screenClass);
		
		screenDataObject.setString("Id", generateScreenId(usi.getScreenId()));
		screenDataObject.setInt("CURSORPOSITION", usi.getInitialCursorPosition());
		screenDataObject.setInt("CARETPOS", usi.getInitialCursorPosition());

		int count = 0;
		for (int i=0; i<list.size(); i++) {
			EDataObject field = (EDataObject)list.get(i);
			if (field!=null) {
				((List)screenDataObject.get("fields")).add(field);
				count++;
			}
		}
		screenDataObject.setInt("numberOfFields", count);
		return screenDataObject;
	}

	/**
	 * Compares every live pair (i, j) in place. A field with the same start and end as field i is
	 * blanked; an overlapping one is merged into field i and blanked, and j restarts at 0 because
	 * field i's span has grown. Blanked entries have Id "" and are skipped, then removed at the
	 * end.
	 */
	private void consolidateFields(List list, int screenId) {
		EDataObject hsfi;
		EDataObject hsfj;
		String hsfiname;
		String hsfjname;
		int hsfistart;
		int hsfilen;
		int hsfiend;
		int hsfjstart;
		int hsfjlen;
		int hsfjend;
		String hsfiString;
		String hsfjString;
		for (int i=0; i<list.size(); i++) {
			hsfi = (EDataObject)list.get(i);
			hsfiname = hsfi.getString("Id");
			if (hsfiname==null||"".equals(hsfiname)) {
				continue;
			}
			hsfistart = hsfi.getInt("fieldPosition");
			hsfilen = hsfi.getInt("fieldLength");
			// End is the last covered position, start plus length minus one, or the start itself
			// when the length is 0.
			hsfiend = hsfistart+hsfilen-(hsfilen>0?1:0);
			for (int j=0; j<list.size(); j++) {
				if (j!=i) {
					hsfj = (EDataObject)list.get(j);
					hsfjname = hsfj.getString("Id");
					if (hsfjname==null||"".equals(hsfjname)) {
						continue;
					}
					hsfjstart = hsfj.getInt("fieldPosition");
					hsfjlen = hsfj.getInt("fieldLength");
					hsfjend = hsfjstart+hsfjlen-(hsfjlen>0?1:0);
					if (hsfjstart==hsfistart&&hsfjend==hsfiend) {
						hsfj.setString("Id", "");
					}
					else if ((hsfistart>=hsfjstart && hsfistart<=hsfjend)||
							(hsfiend<=hsfjend && hsfiend>=hsfjstart)){
						int newstart = hsfjstart<hsfistart?hsfjstart:hsfistart;
						int newend = hsfjend>hsfiend?hsfjend:hsfiend;
						int newlength = newend-newstart+1; 

						hsfiString = hsfi.getString("fieldValue");
						hsfjString = hsfj.getString("fieldValue");
						String newString = null;
						// With equal starts the value of the longer field wins, and on equal
						// lengths the value of field j.
						if (hsfjstart==hsfistart) {
							newString = hsfilen>hsfjlen?hsfiString:hsfjString;
						} else if(newstart==hsfjstart) {
							int lenfromfirst = hsfistart - hsfjstart;
							newString = consolidateRightTrimmedString(hsfjString, hsfiString, lenfromfirst);
						} else if(newstart==hsfistart) {
							// Example: i at 10 and j at 12 gives offset 2, so the merged value is
							// the first two characters of i's value, padded to two, followed by
							// j's value.
							int lenfromfirst = hsfjstart - hsfistart;
							newString = consolidateRightTrimmedString(hsfiString, hsfjString, lenfromfirst);
						}
						String fieldId = generateFieldId(newstart, newlength, screenId);
						hsfi.setString("Id", fieldId);
						hsfi.setString("fieldValue",TransformationFunctions.rightTrimString(newString));
						hsfi.setInt("fieldPosition", newstart);
						hsfi.setInt("fieldLength", newlength);
						hsfj.setString("Id", "");
						// rescan the list against the merged field
						j = -1;
					}
				}
			}
		}
		// Restarting at -1 after each removal keeps the index valid while the list shrinks;
		// entries whose Id is null are not removed.
		for (int i=0; i<list.size(); i++) {
			hsfi = (EDataObject)list.get(i);
			hsfiname = hsfi.getString("Id");
			if (hsfiname!=null&&"".equals(hsfiname)) {
				list.remove(hsfi);
				i = -1;
			}
		}
	}
	
	/**
	 * Emits a Field when the extended attributes are present and not protected, or otherwise when
	 * the element itself is not protected; returns null in every other case. Ids take their suffix
	 * from the element's own screen id.
	 */
	private EDataObject reverseEngineerFieldsFromComponentElements(FieldComponentElement fce) {
		if (fce!=null) {
			if (fce.getExtendedAttributes()!=null&&!fce.getExtendedAttributes().isProtected()) {
				EDataObject fake = createFieldDataObject(fce.getText(), fce.getStartPos(), fce.getLength(),
						fce.getScreenId());
				return fake;
			}
			else if (!fce.isProtected()) {
				EDataObject fake = createFieldDataObject(fce.getText(), fce.getStartPos(), fce.getLength(),
						fce.getScreenId());
				return fake;
			}
		}
		return null;
	}
	
	/**
	 * Walks an element tree and appends one Field per editable leaf to list. The first matching
	 * instanceof branch wins, so an element matching several types is handled only by the earliest
	 * one.
	 */
	private void reverseEngineerFieldsFromComponentElements(List list, ComponentElement ce) {
		if (ce instanceof InputComponentElement) {
			InputComponentElement ice = (InputComponentElement)ce;
			// Hints are collected before the input field itself, so they come first in the list.
			ComponentElementList cel = ice.getHints();
			if (cel!=null) {
				reverseEngineerFieldsFromComponentElements(list, cel);
			}
			EDataObject hsf = reverseEngineerFieldsFromComponentElements(ice);
			if (hsf!=null) {
				list.add(hsf);
			}
		} else if (ce instanceof FieldComponentElement) {
			FieldComponentElement fce = (FieldComponentElement)ce;
			EDataObject hsf = reverseEngineerFieldsFromComponentElements(fce);
			if (hsf!=null) {
				list.add(hsf);
			}
		} else if (ce instanceof ListItemComponentElement) {
			// Only the target input itself is converted; unlike the input branch, its hints are
			// not walked.
			InputComponentElement ice = ((ListItemComponentElement)ce).getTarget();
			EDataObject hsf = reverseEngineerFieldsFromComponentElements(ice);
			if (hsf!=null) {
				list.add(hsf);
			}
		} else if (ce instanceof SelectionComponentElement) {
			FieldComponentElement fce = ((SelectionComponentElement)ce).getField();
			EDataObject hsf = reverseEngineerFieldsFromComponentElements(fce);
			if (hsf!=null) {
				list.add(hsf);
			}			
		} else if (ce instanceof SubfileActionComponentElementV6) {
			HsrScreenField hsf = ((SubfileActionComponentElementV6)ce).getField();
			// The field needs non-null, unprotected attributes; its id suffix comes from the
			// action element's screen id.
			if (hsf!=null&&hsf.getFieldAttributes()!=null&&!hsf.getFieldAttributes().isProtected()) {
				EDataObject fake = createFieldDataObject(hsf.getFieldText(), hsf.getStartPosition(), hsf.getLength(),
						ce.getScreenId());
				list.add(fake);
			}
		} else if (ce instanceof TableCellComponentElement) {
			TableCellComponentElement tcce = (TableCellComponentElement)ce;
			// Cells with field elements contribute each editable one; a cell without them counts
			// as one Field itself when it is not protected.
			FieldComponentElement[] fce_a = tcce.getFields();
			if (fce_a!=null) {
				for (int i=0; i<fce_a.length; i++) {
					if (fce_a[i]!=null) {
						EDataObject hsf = reverseEngineerFieldsFromComponentElements(fce_a[i]);
						if (hsf!=null) {
							list.add(hsf);
						}
					}
				}
			} else if (!tcce.isProtected()) {
				EDataObject fake = createFieldDataObject(tcce.getText(), tcce.getStartPos(), tcce.getLength(),
						tcce.getScreenId());
				list.add(fake);
			}
		} else if (ce instanceof SubfileDataComponentElementV6) {
			SubfileDataComponentElementV6 sce = (SubfileDataComponentElementV6)ce;
			// A subfile data element contributes its data row first, then its action list.
			FieldRowComponentElement frce = sce.getDataRowComponentElement();
			if (frce!=null) {
				reverseEngineerFieldsFromComponentElements(list, frce);
			}
			ComponentElementList cel = sce.getSubfileActionList();
			if (cel!=null) {
				reverseEngineerFieldsFromComponentElements(list, cel);
			}
		} else if (ce instanceof SubfileHeaderComponentElementV6) {
			SubfileHeaderComponentElementV6 shce = (SubfileHeaderComponentElementV6)ce;
			// A header contributes its header row, then each table, then its action list.
			FieldRowComponentElement frce = shce.getHeaderRowComponentElement();
			if (frce!=null) {
				reverseEngineerFieldsFromComponentElements(list, frce);
			}
			TableComponentElement[] tce_a = shce.getTableComponentElelments();
			if (tce_a!=null) {
				for (int i=0; i<tce_a.length; i++) {
					if (tce_a[i]!=null) {
						reverseEngineerFieldsFromComponentElements(list, tce_a[i]);
					}
				}
			}
			ComponentElementList cel = shce.getSubfileActionList();
			if (cel!=null) {
				reverseEngineerFieldsFromComponentElements(list, cel);
			}
		} else if (ce instanceof TableComponentElement) {
			TableComponentElement tce = (TableComponentElement)ce;
			// The header is handled first, then cells in row-major order using 1-based row and
			// column indexes.
			reverseEngineerFieldsFromComponentElements(list, tce.getHeader());
			for (int i=0; i<tce.getRowCount(); i++) {
				for (int j=0; j< tce.getColumnCount(); j++) {
					reverseEngineerFieldsFromComponentElements(list, tce.getCell(i+1, j+1));
				}
			}
		} else if (ce instanceof ComponentElementList) {
			ComponentElementList cel = (ComponentElementList)ce;
			for (int i=0; i<cel.getElementCount(); i++) {
				reverseEngineerFieldsFromComponentElements(list, cel.getElement(i));
			}
		}
	}
	
	/**
	 * Keeps the first overlap characters of a, pads with spaces to exactly overlap, appends b and
	 * right-trims. Example: ("AB", "XYZ", 4) gives "AB  XYZ". Callers pass the distance between
	 * two start positions, which is never negative there.
	 */
	private String consolidateRightTrimmedString(String a, String b, int overlap) {
		String left = a==null?"":a;
		String right = b==null?"":b;
		if (left.length()>=overlap) {
			left = left.substring(0,overlap);
		}
		StringBuffer sb = new StringBuffer(left);
		while (sb.length()<overlap) {
			sb.append(" ");
		}
		sb.append(right);
		return TransformationFunctions.rightTrimString(sb.toString());
	}
	
	/**
	 * The stored value is right-trimmed, while position and length are kept as given, so the id
	 * records the original span.
	 */
	private EDataObject createFieldDataObject(String fieldText, int fieldStart, int fieldLength, int screenId) {
		EDataObject fieldDataObject = SDOUtil.create(fieldClass);
		String fieldId = generateFieldId(fieldStart, fieldLength, screenId);
		fieldDataObject.setString("Id", fieldId);
		fieldDataObject.setString("fieldValue", TransformationFunctions.rightTrimString(fieldText));
		fieldDataObject.setInt("fieldPosition", fieldStart);
		fieldDataObject.setInt("fieldLength", fieldLength);
		return fieldDataObject;
	}
	
	/**
	 * The id never carries a screen suffix here.
	 */
	private EDataObject createFieldDataObject(HostScreenField field) {
		EDataObject fieldDataObject = SDOUtil.create(fieldClass);
		fieldDataObject.setString("Id", generateFieldId(field.getStartPosition(), field.GetLength()));
		fieldDataObject.setString("fieldValue", TransformationFunctions.rightTrimString(field.getText()));
		fieldDataObject.setInt("fieldPosition", field.getStartPosition());
		fieldDataObject.setInt("fieldLength", field.getLength());
		return fieldDataObject;
	}

	/**
	 * Same as the single-argument form, but the id has a screen suffix when screenId is not
	 * negative.
	 */
	private EDataObject createFieldDataObject(HostScreenField field, int screenId) {
		EDataObject fieldDataObject = SDOUtil.create(fieldClass);
		String fieldId = generateFieldId(field.getStartPosition(), field.GetLength(), screenId);
		fieldDataObject.setString("Id", fieldId);
		fieldDataObject.setString("fieldValue", TransformationFunctions.rightTrimString(field.getText()));
		fieldDataObject.setInt("fieldPosition", field.getStartPosition());
		fieldDataObject.setInt("fieldLength", field.getLength());
		return fieldDataObject;
	}
	public static boolean isEnableEnptui() {
		return isEnableEnptui;
	}
	/**
	 * Affects only graphs built afterwards; existing graphs keep the fields they were given.
	 */
	public static void setEnableEnptui(boolean isEnableEnptui) {
		HostScreenDMS.isEnableEnptui = isEnableEnptui;
	}
}
