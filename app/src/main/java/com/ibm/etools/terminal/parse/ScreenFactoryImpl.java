/*
 * Builds terminal screen models (xmlScreen with xmlField entries and ScreenRecognitionDesc
 * descriptors) from a message-set schema and its physical representations. Each load method
 * obtains an MRMsgCollection, sets the project and calls traverseScreen, which creates the
 * terminal, BMS, DBCS and bidi helpers and their message-set representations, then walks the
 * schema's top-level components. Model groups become screens filled by createField, and element
 * declarations become descriptions attached by createDescription. Those methods read the helper
 * fields and the current screen, so they depend on traverseScreen's setup running first. After
 * traversal the loaded resource is unloaded, and callers read the result through getScreen and
 * getSchema.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageRepImpl;
import com.ibm.etools.sfm.language.model.bidi.utilities.rephelper.BidiPhysicalRepCreateHelper;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.FieldAttributeEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper.DbcsPhysicalRepCreateHelper;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;
import com.ibm.etools.terminal.model.util.rephelper.TerminalPhysicalRepCreateHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDMaxLengthFacetImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

/**
 * Parses a terminal screen element into terminal screen descriptions.
 */
public class ScreenFactoryImpl extends XSDResourceFactoryImpl {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2001, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// The screen descriptor.
	private xmlScreen screen;
	// The target IProject.
	private IProject project;
	/**
	 * Set by both load methods; createDescription stores it on each description and traverseScreen
	 * uses it to look up the resource set helper and message set.
	 */
	private IFile file;
	/**
	 * Adapter and mapper are assigned in traverseScreen; the mapper turns XSD components into MR
	 * objects with getOrCreateAndAdd calls.
	 */
	private MRMsgCollectionAdapter adapter;
	private MRMapperHelper mapper;
	// resource set helper for the loaded file
	private MSDResourceSetHelper rscHelper;
	// The physical helper for the terminal representation.
	private TerminalPhysicalRepCreateHelper helper;
	/**
	 * Terminal representation of the current message set; it is passed with every helper lookup so
	 * results come from this set.
	 */
	private TerminalMSGSetRep termSet;
	// The physical helper for the BMS Terminal representation.
	private BMSTerminalPhysicalRepCreateHelper bmsTermHelper;
	/**
	 * BMS counterpart of termSet; createField and traverseScreen ask bmsTermHelper against it.
	 */
	private BMSTerminalMSGSetRep bmsTermSet;
	// The physical representation and helper for the Dbcs Model.
	private DbcsMessageSetRep dbcsTermSet;
	/**
	 * DBCS representation of the message set, read by createField for per-field DBCS settings.
	 */
	private DbcsPhysicalRepCreateHelper dbcsTermHelper;
	// The physical helper and physical representation for the current bidi Model.
	private BidiMessageSetRep bidiSet;
	/**
	 * bidiSet may stay null; isBidi then falls back to the plugin property, and the message-level
	 * bidi step in traverseScreen is skipped.
	 */
	private BidiPhysicalRepCreateHelper bidiHelper;
	/**
	 * Null until traverseScreen(MRMsgCollectionAdapter) stores the adapter's schema.
	 */
	private XSDSchema schema = null;
	/**
	 * Creates a screen recognition description.
	 * @param type XSDComplexTypeDefinition
	 * @return ScreenRecognitionDesc
	 */
	protected ScreenRecognitionDesc createDescription(XSDComplexTypeDefinition type) {
		// The type is mapped to an MR complex type so its terminal type representation can be
		// fetched; the description then receives the type representation and later the group
		// representation, both through setElement.
		MRComplexType mrType = mapper.getOrCreateAndAddMRComplexType(type);
		ScreenRecognitionDesc screenDesc = new ScreenRecognitionDesc();
		screenDesc.getDescription().setScreen(screen);
		TerminalTypeRep recoDesc = (TerminalTypeRep) helper.getTerminalStructureRep(mrType, termSet);
		screenDesc.setElement(recoDesc);
		screenDesc.getDescription().setFile(file);
		// The descriptor joins whichever screen traverseScreen created most recently.
		screen.addDescriptor(screenDesc.getDescription());
		screenDesc.getDescription().setType(type);
		// The group is requested only after setType has stored the type on the description.
		XSDModelGroupDefinition group = screenDesc.getDescription().getGroup();
		MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(group);
		TerminalGroupRep groupRep = (TerminalGroupRep) helper.getTerminalStructureRep(mrGroup, termSet);
		screenDesc.setElement(groupRep);
		return screenDesc;
	}
	/**
	 * Creates a screen recognition description.
	 * @param message XSDElementDeclaration
	 */
	protected void createDescription(XSDElementDeclaration message) {
		// When the element's type is not complex, type stays null and
		// createDescription(XSDComplexTypeDefinition) is called with null.
		XSDComplexTypeDefinition type = null;
		if (message.getType() instanceof XSDComplexTypeDefinition) {
			type = (XSDComplexTypeDefinition) message.getType();
		}
		ScreenRecognitionDesc screenDesc = createDescription(type);
		// Name and message are set after the description has already been added to the screen.
		screenDesc.getDescription().SetName(message.getName());
		screenDesc.getDescription().setMessage(message);
	}
	/**
	 * Creates an xmlField.
	 * @param particle XSDParticle
	 * @return xmlField
	 */
	protected xmlField createField(XSDParticle particle) {
		// Assumes the particle holds an element declaration with a simple type whose first facet
		// is a maxLength facet; its lexical value becomes the field length.
		XSDElementDeclaration element = (XSDElementDeclaration) particle.getContent();
		XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) element.getTypeDefinition();
		EList facets = type.getFacetContents();
		XSDMaxLengthFacetImpl length = (XSDMaxLengthFacetImpl) facets.get(0);
		xmlField field = new xmlField();
		// The keys stored here ("StartPosition", "Protected", "Hidden", "DBCSArray", "NSymbol",
		// "FieldAttribute") are the ones ScreenElementDesc reads back from an xmlField.
		field.put("Name", element.getName());
		field.put("Length", length.getLexicalValue());
		if (element.getValue() != null) {
			field.put("Text", element.getValue());
		}
		field.put("XSDElement", element);
		ScreenElementDesc screenDesc = new ScreenElementDesc();
		// Without a terminal inclusion representation, the method returns null before the field is
		// added to the screen, and callers skip it when counting input fields.
		MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(element);
		FieldDesc inField = helper.getTerminalInclusionRep(mrElem, termSet);
		if (inField == null)
			return null;
		// Position, protected and hidden flags are stored as strings through toString.
		field.put("StartPosition", inField.getFieldPosition().toString());
		field.put("Protected", inField.getFieldProtected().toString());
		field.put("Hidden", inField.getFieldHidden().toString());
		field.setBiDirectional(inField.getFieldBiDi());
		// BMS naming is copied only when the element has a BMS representation.
		BMSTerminalFieldDesc bmsTermField = bmsTermHelper.getTerminalInclusionRep(mrElem, bmsTermSet);
		if (bmsTermField != null) {
			field.setNamedFromBMS(bmsTermField.getFieldNamed());
		}
		// With a DBCS description, the array, NSymbol and attribute come from it, and the
		// attribute is replaced by GRAPHIC when the field reports itself as pure DBCS. Without
		// one, the defaults are "0; ", NONE and NONE.
		DbcsDesc dbcsDesc = dbcsTermHelper.getDbcsDesc(mrElem, dbcsTermSet);
		if (dbcsDesc != null) {
			field.put("DBCSArray", dbcsDesc.getFieldDBCSArray());
			field.put("NSymbol", dbcsDesc.getNSymbol().getName());
			// isDBCSPureField is called on the field after DBCSArray and NSymbol have been put on
			// it.
			field.put("FieldAttribute", field.isDBCSPureField() ? FieldAttributeEnumeration.GRAPHIC_LITERAL.getName() : dbcsDesc.getFieldAttribute().getName());
		} else {
			field.put("DBCSArray", "0; ");
			field.put("NSymbol", NSymbolEnumeration.NONE_LITERAL.getName());
			field.put("FieldAttribute", FieldAttributeEnumeration.NONE_LITERAL.getName());
		}
		// Text orientation is set only when bidi applies and a bidi description exists; a
		// description without an orientation gets the default field orientation.
		if (isBidi()) {			
			BidiDesc bidiField = bidiHelper.getBidiDesc(mrElem, bidiSet);
			if (bidiField != null) {
				if (bidiField.getTextOrientation() != null){
					field.setTextOrientation(bidiField.getTextOrientation().getName());
				}else {
					field.setTextOrientation(BidiTools.EFIELD_ORIENT_DEFAULT.getName());
				}
			}
		}
		// Only fields that reach this point appear in the current screen's content.
		screen.getContent().add(field);
		return field;
	}
	/**
	 * Answer the ByteArrayOutputStream for this screen.
	 * @param schema XSDSchema
	 * @param uriString String
	 * @return ByteArrayOutputStream
	 */
	public ByteArrayOutputStream getContents(XSDSchema schema, String uriString) throws java.lang.Exception {
		// Wraps the schema in a new resource from this factory and saves it to memory with default
		// options. Adding the schema to the new resource's contents moves it out of any resource
		// that held it before, as EMF containment requires.
		URI uri = URI.createURI(uriString);
		Resource rsc = this.createResource(uri);
		rsc.getContents().add(schema);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Map options = new HashMap();
		rsc.save(out, options);
		return out;
	}
	/**
	 * Answer the screen.
	 * @return xmlScreen
	 */
	public xmlScreen getScreen() {
		return screen;
	}
	
	public XSDSchema getSchema(){
		return schema;
	}
	/**
	 * Loads a terminal screen from the file.
	 * @param file IFile
	 */
	public Resource load(IFile file) throws java.lang.Exception {
		// loaded becomes true only after the collection loads, so the finally block unloads only
		// what was actually loaded; unload errors are ignored.
		boolean loaded = false;
		MRMsgCollection collect = null;
		try {
			String uriString = file.getLocation().toString();
			this.file = file;
			URI uri = URI.createURI(uriString);
			Map options = new HashMap();
			// This local helper shadows the field of the same name; traverseScreen assigns the
			// field itself.
			MSDResourceSetHelper rscHelper = (MSDResourceSetHelper) MSGResourceSetHelperFactory.getResourceSetHelper(file, 0);
			collect = rscHelper.loadMRMsgCollection(file);
			loaded=true;

			MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect );
			// project must be set before traverseScreen, which uses it for default screen
			// dimensions.
			project = file.getProject();
			traverseScreen(adapter);
		} finally {
			if (loaded) {
				try {				
					collect.eResource().unload();
				} catch (Exception e) {
					// ignore
				}
			} 
		}
		// Always returns null; results are read through getScreen and getSchema.
		Resource rsc = null;
		return rsc;
	}
	
	/**
	 * Loads a terminal screen from the given input stream.
	 * @param file IFile
	 * @param in InputStream
	 */
	public Resource load(IFile file, InputStream in) throws java.lang.Exception {
		String uriString = file.getLocation().toString();
		this.file = file;
		URI uri = URI.createURI(uriString);
		ResourceSet modelResourceSet = new ResourceSetImpl(); 
		Resource resource = null;
		boolean loaded=false;
		MRMsgCollection msgCollection = null;
		try {
		  	try{	       
			    // Load failures are swallowed and loaded stays false, so the finally block will
			    // not unload.
			    resource = modelResourceSet.createResource(URI.createURI(uri.toString()));
			    resource.load(in, modelResourceSet.getLoadOptions());
			    loaded=true;
	
		  	}catch (Exception e) {
		  		// ignore
			}
			
			// A collection is obtained only when the first root object is an XSDSchema held by an
			// MXSDResourceImpl; otherwise msgCollection stays null when the adapter is requested.
			Object o = resource.getContents().get(0);
			
			if (o != null && o instanceof XSDSchema){
				XSDSchema xsds = (XSDSchema) o;
				if(xsds.eResource() instanceof MXSDResourceImpl){
					MXSDResourceImpl  mxsdResource = (MXSDResourceImpl ) xsds.eResource();
					msgCollection = mxsdResource.getMRMsgCollection();
				}
			}
				
			MRMsgCollectionAdapter msgAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(msgCollection);
			// Set before traversal for the same default-dimension reason as in load(IFile).
			project = file.getProject();
			traverseScreen(msgAdapter);
		} finally {
			if (loaded){
				try {
					resource.unload();
				} catch (Exception e) {
					// ignored			
				}
			}
		}
		
		// Always returns null, as in load(IFile).
		Resource termResource = null;
		return termResource;
	}
	/**
	 * Builds the terminal screen from the message collection.
	 * @param inAdapter MRMsgCollectionAdapter
	 */
	protected void traverseScreen(MRMsgCollectionAdapter inAdapter) throws java.io.IOException, org.eclipse.core.runtime.CoreException {
		// Every helper and representation field that createField and createDescription read is
		// assigned here, so this setup has to run before either method.
		adapter = inAdapter;
		mapper = adapter.getMRMapperHelper();
		rscHelper = (MSDResourceSetHelper) MSGResourceSetHelperFactory.getResourceSetHelper(file, 0);
		helper = new TerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
		bmsTermHelper = new BMSTerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
		dbcsTermHelper = new DbcsPhysicalRepCreateHelper(adapter.getMRMsgCollection());
		bidiHelper  = new BidiPhysicalRepCreateHelper(adapter.getMRMsgCollection());
	    
		// The message set is resolved from the file through the resource set helper, and each
		// helper then looks up its own representation of that same set.
		MRMessageSetHelper msetHelper = new MRMessageSetHelper( file, rscHelper);
	
		// load the message set
	    MRMessageSet mset = msetHelper.getMessageSet();
		termSet = helper.getTerminalMessageSetRep(mset);
		bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(mset);
		dbcsTermSet = dbcsTermHelper.getDbcsMessageSetRep(mset);
		bidiSet = bidiHelper.getBidiMessageSetRep(mset);
	   	schema = adapter.getXSDSchema();
		EList contents = schema.getContents();
		// Components are handled in schema order. An element declaration attaches its description
		// to the screen built by the last model group before it.
		for (int i = 0; i < contents.size(); i++) {	
			if (contents.get(i) instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition group = (XSDModelGroupDefinition) contents.get(i);
				int numInputFields = 0;
				// Each model group replaces the screen field, so getScreen returns the screen of
				// the last group processed.
				screen = new xmlScreen();
				screen.setName(group.getName());
				// Uses the first non-schema-for-schema prefix; when none exists, the group name
				// plus "ns" is used, e.g. group "LOGON" gives "LOGONns".
				String namespace = getNamespaceFromSchema(schema);
				if (namespace != null) {
					screen.setNamespace(namespace);
				} else {
					screen.setNamespace(group.getName() + "ns");
				}

				MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(group);
				TerminalGroupRep groupRep = (TerminalGroupRep) helper.getTerminalStructureRep(mrGroup, termSet);
				// Code page, cursor position and rows and columns come from the terminal group
				// representation; without one, dimensions come from the project's default screen
				// size.
				if (groupRep != null) {
					screen.setCodePage(groupRep.getCodePage());
					screen.setCodePage(groupRep.getCodePage());
					screen.setCursorPosition(groupRep.getPosition());
					ScreenDimension scrnSize = new ScreenDimension();
					scrnSize.setRows(groupRep.getRows());
					scrnSize.setColumns(groupRep.getColumns());
					screen.setDimensions(scrnSize);
				} else {
					ScreenDimension scrnSize = new ScreenDimension();
					scrnSize.setScreenSize(project);
	
					screen.setDimensions(scrnSize);
				}
				
				// if this is a bms group, we will have additional details to dump out. Get those
				// as required.
				BMSTerminalStructureRep bmsStruct = bmsTermHelper.getTerminalStructureRep(mrGroup, bmsTermSet);
				// Each BMS map attribute is copied only when present on the BMS structure.
				if (bmsStruct != null) {
					if (bmsStruct.getMap() != null ) {
						screen.setMap(bmsStruct.getMap());
					}
					if (bmsStruct.getMapset() != null) {
						screen.setMapset(bmsStruct.getMapset());
					}
					if (bmsStruct.getTioaprefix() != null) {
						screen.setTioaprefix(bmsStruct.getTioaprefix().toString());
				}
					if ( bmsStruct.getDsattributes() != null) {
						 screen.setBMSTerminalDSAttributes(bmsStruct.getDsattributes());
					}
				}
				
				XSDModelGroup groupDef = group.getModelGroup();
				EList flist = groupDef.getContents();
				// Counts unprotected fields case-insensitively and updates the screen after every
				// field. For example, Protected values "true", "FALSE", "false" give 2. An empty
				// group never calls setInputFields.
				for (int fld = 0; fld < flist.size(); fld++) {
					xmlField scrnfield = this.createField((XSDParticle) flist.get(fld));
					if (scrnfield != null) {
						// Any non-null field from createField has "Protected" set from toString,
						// so prot is present here.
						String prot = (String) scrnfield.get("Protected");					
						if (prot.toUpperCase().equals("FALSE")) {
							numInputFields++;
						}
					}
					screen.setInputFields(numInputFields);
				}
			} else if (contents.get(i) instanceof XSDComplexTypeDefinition) {
				// complex types are not described here
			} else if (contents.get(i) instanceof XSDElementDeclaration) {
				// create and add a description for the element
				XSDElementDeclaration type = (XSDElementDeclaration) contents.get(i);
				// Adds a description named after the element to the current screen.
				this.createDescription(type);
				
				MXSDSchemaHelper mxsdHelper = MXSDSchemaHelper.getInstance();
				
				// Gets the MR message for the declaration, which is then used for the bidi message
				// representation lookup.
				MRMessage mrMessage = mxsdHelper.isMRMessage(type);	

				// retrieve the bidi message description, if any
				if(bidiSet != null){
					BidiMessageRepImpl bidiMesRep = (BidiMessageRepImpl)bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMessage, BidiMessageRep.class);
					if(bidiMesRep != null){
						screen.setTextType (bidiMesRep.getTextType() == null?BidiTools.ETEXT_TYPE_DEFAULT.getName():bidiMesRep.getTextType().getName());
						screen.setTextOrientation (bidiMesRep.getTextOrientation() == null? BidiTools.ETEXT_ORIENT_DEFAULT.getName():bidiMesRep.getTextOrientation().getName());
						screen.setSymmetricSwapping(bidiMesRep.isSymmetricSwapping());
						screen.setNumericSwapping(bidiMesRep.isNumericSwapping());
					}
				}
			}
			
		}	   
	}
	/**
	 * Loads the terminal screen contained in the resource.
	 * @param rsc Resource
	 */
	protected void traverseScreen(Resource rsc) throws java.io.IOException, org.eclipse.core.runtime.CoreException {
		// Uses the resource's first root object as the schema but sets up no helpers, so
		// createField and createDescription rely on whatever an earlier
		// traverseScreen(MRMsgCollectionAdapter) left in the fields. Dimensions always come from
		// the project, and complex types get descriptions here.
		XSDSchema schema = (XSDSchema) rsc.getContents().get(0);
		EList contents = schema.getContents();
		for (int i = 0; i < contents.size(); i++) {
	
			if (contents.get(i) instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition group = (XSDModelGroupDefinition) contents.get(i);
				int numInputFields = 0;
				screen = new xmlScreen();
				screen.setName(group.getName());
				String namespace = getNamespaceFromSchema(schema);
				if (namespace != null) {
					screen.setNamespace(namespace);
				} else {
					screen.setNamespace(group.getName() + "ns");
				}
	
				ScreenDimension scrnSize = new ScreenDimension();
				scrnSize.setScreenSize(project);
	
				screen.setDimensions(scrnSize);
				XSDModelGroup groupDef = group.getModelGroup();
				EList flist = groupDef.getContents();
				for (int fld = 0; fld < flist.size(); fld++) {
					xmlField scrnfield = this.createField((XSDParticle) flist.get(fld));
					if (scrnfield != null) {
						String prot = (String) scrnfield.get("Protected");					
						if (prot.toUpperCase().equals("FALSE")) {
							numInputFields++;
						}
					}
					screen.setInputFields(numInputFields);
				}
			} else if (contents.get(i) instanceof XSDComplexTypeDefinition) {
				// create and add a description for the type
				XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) contents.get(i);			
				// createDescription adds the descriptor to the current screen itself; the returned
				// value is kept only locally.
				ScreenRecognitionDesc screenDesc = this.createDescription(type);
	
			}
	
		}
	}
	/**
	 * Answer the Namespace for the screen
	 * @param xsdSchema XSDSchema
	 * @return String
	 */
	private String getNamespaceFromSchema(XSDSchema xsdSchema) {
		// Returns a prefix key of the schema's prefix-to-namespace map, not the mapped namespace
		// value. It is the first key in iteration order that differs from the schema-for-schema
		// prefix, or null if every key matches.
		String keyString;
		Map qNamePrefixToNamespaceMap = (Map) xsdSchema.getQNamePrefixToNamespaceMap();
		Set keys = qNamePrefixToNamespaceMap.keySet();
		Iterator it = keys.iterator();
		while (it.hasNext()) {
			keyString = (String) it.next();
			if (xsdSchema.getSchemaForSchemaQNamePrefix().equals(keyString))
				continue;
			else {
				return keyString;
			}
		}
		return null;
	}
	
	/**
	 * A loaded bidi message-set representation always enables bidi; without one, the plugin's
	 * "bidiEnabled" property decides.
	 */
	private boolean isBidi(){
    	if (bidiSet == null){
	    	return LanguagePlugin.getDefault().getBidiProperty("bidiEnabled");
	    }
    	return true;
    }
	
}
