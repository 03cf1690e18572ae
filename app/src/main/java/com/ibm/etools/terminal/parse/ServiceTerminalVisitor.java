/*
 * Turns one parsed terminal screen into an EMF message model: an XML schema group, complex types,
 * global elements and messages, plus terminal, BMS, DBCS and bidi physical reps and type
 * descriptors for each field. A public visit call first runs commonVisit. commonVisit makes sure
 * the project's Schema message set exists, builds the collection, the adapter and the rep helpers,
 * looks up each set rep, and then hands the screen to ScreenVisitor. ScreenVisitor prepares the
 * schema, builds the screen's group, runs FieldVisitor over every content item, and adds one
 * complex type, element and message per screen descriptor. The inner classes share the outer
 * instance's fields, so those fields must be set in this order before the inner classes run.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.utilities.rephelper.BidiMSGSetRepHelper;
import com.ibm.etools.sfm.language.model.bidi.utilities.rephelper.BidiPhysicalRepCreateHelper;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.FieldAttributeEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper.DbcsMSGSetRepHelper;
import com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper.DbcsPhysicalRepCreateHelper;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalMSGSetRepHelper;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;
import com.ibm.etools.terminal.model.util.EMFUtil;
import com.ibm.etools.terminal.model.util.rephelper.TerminalMSGSetRepHelper;
import com.ibm.etools.terminal.model.util.rephelper.TerminalPhysicalRepCreateHelper;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.w3c.dom.Element;

/**
 * Holds the per-visit state in fields. commonVisit fills the helpers and set reps, the inner
 * visitors read them and add to the schema, group and object list, and visit then saves the
 * collection. One instance carries this state from call to call, so two visits running on one
 * instance at once would share it.
 */
public class ServiceTerminalVisitor {
	public static final String copyright = "Licensed Materials - Property of Example Vendor. All Rights Reserved.";
	private MRMsgCollectionAdapter adapter;
	private MXSDResourceSetHelper rscHelper;
	private MRMessageSetHelper msetHelper;
	private MRMsgCollection collect;
	/**
	 * Set reps for each wire format, looked up from the message set in commonVisit. A null value
	 * means that format's rep is absent, and the visitors then skip creating its inclusion,
	 * structure and message reps; createGroup may create the BMS, DBCS and bidi ones on demand.
	 */
	private TerminalMSGSetRep termSet;
	private BMSTerminalMSGSetRep bmsTermSet;
	private BidiMessageSetRep bidiSet;
	private DbcsMessageSetRep dbcsSet;
	private DbcsPhysicalRepCreateHelper dbcsHelper;
	/**
	 * The screen's file; it names the project whose Schema folder holds the message set, and it is
	 * the file the collection is saved to.
	 */
	private IFile htmlFile;
	private MRMapperHelper mapper;
	private TerminalPhysicalRepCreateHelper helper;
	private BMSTerminalPhysicalRepCreateHelper bmsTerminalHelper;
	private BidiPhysicalRepCreateHelper bidiHelper;

	/**
	 * The first constant is bound to the schema-for-schema prefix in ScreenVisitor.initialize; the
	 * second is the source URI of the application-information node that
	 * FieldVisitor.createAnnotate writes.
	 */
	public static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema",
			TERM_PLUGIN_URI = "http://www.TerminalPlugin.com/appinfo";

	private XSDFactory xsdFactory;
	private TypeDescriptorFactory typeFactory;
	/**
	 * Type descriptors built for the current screen. initialize replaces it with a new list for
	 * each screen, so FieldVisitor.visit needs initialize to have run first or it meets a null
	 * list.
	 */
	private List objectList = null;
	/**
	 * Schema the screen's types are added to. ScreenVisitor.initialize takes it from the adapter
	 * only while it is null, so a schema passed to setXSDSchema beforehand is used instead.
	 */
	private XSDSchema xsdSchema;
	/**
	 * Group definition of the screen most recently passed to createGroup; createComplexType and
	 * the FieldVisitor's parent group are both taken from it.
	 */
	private XSDModelGroupDefinition xsdGroup;
	private Hashtable fieldXSDTypes;

	/**
	 * Turns each content item of a screen into a schema element inside one model group, together
	 * with its physical reps and type descriptors.
	 */
	class FieldVisitor {
		private XSDModelGroup fieldXSDParentGroup;

		public FieldVisitor(XSDModelGroup parentGroup) {
			super();
			fieldXSDParentGroup = parentGroup;
		}

		/**
		 * Only xmlField items are handled; any other item is passed over and, like a field, yields
		 * true. A field becomes an element whose anonymous type restricts xsd:string with a
		 * maxLength taken from the field's Length attribute. That element is appended to the
		 * parent group, mapped to an MR local element, and given a terminal FieldDesc rep, plus
		 * BMS, DBCS and bidi reps where the matching set rep exists.
		 */
		public boolean visit(Object item) {
			if (item instanceof xmlField) {
				xmlField field = (xmlField) item;
				String name = field.getName();
				String length = (String) (field.get("Length"));
				XSDElementDeclaration element = XSDPackage.eINSTANCE.getXSDFactory().createXSDElementDeclaration();
				element.setName(name);
				XSDSimpleTypeDefinition simple = xsdFactory.createXSDSimpleTypeDefinition();
				simple.setBaseTypeDefinition(
						XSDSchemaImpl
								.getSchemaForSchema(xsdSchema.getSchemaForSchemaNamespace())
						.resolveSimpleTypeDefinition(
								"string"));
				XSDMaxLengthFacet xsdMaxLength = xsdFactory.createXSDMaxLengthFacet();
				// The facet takes the Length text unchanged, so a field whose Length is "10" gets
				// maxLength 10.
				xsdMaxLength.setLexicalValue(length);
				simple.getFacetContents().add(xsdMaxLength);
				element.setAnonymousTypeDefinition(simple);
				XSDParticle particle = XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
				particle.setContent(element);
				// The particle is appended, so the elements keep the order in which the screen's
				// content lists its fields.
				fieldXSDParentGroup.getContents().add(particle);
				element.setConstraint(XSDConstraint.get(0));
				// The field's current screen text becomes the element's lexical value.
				element.setLexicalValue(field.getValue());
				// The MR local element is the key that every physical rep below attaches to, so it
				// must exist before any inclusion rep is created.
				MRLocalElement mrElem = mapper.createAndAddMRLocalElement(element);
				FieldDesc inField = (FieldDesc) helper.createAndAddMRInclusionRep(termSet, mrElem,
						FieldDesc.class);
				inField.setFieldPosition(new Integer(field.getPosition()));
				// ScreenElementDesc supplies the bidi, hidden, protected, DBCS and nsymbol
				// attributes that the reps below copy.
				ScreenElementDesc fieldDesc = new ScreenElementDesc(field);
				inField.setFieldBiDi(new Boolean(fieldDesc.isBiDi()));
				inField.setFieldHidden(Boolean.valueOf(fieldDesc.getHidden()));
				inField.setFieldProtected(Boolean.valueOf(fieldDesc.getProtect()));
				// The BMS inclusion rep is made only for fields named from BMS, and it only marks
				// them as named; other fields get no BMS rep.
				if (bmsTermSet != null && field.isNamedFromBMS()) {
					BMSTerminalFieldDesc inBMSField = (BMSTerminalFieldDesc) bmsTerminalHelper
							.createAndAddMRInclusionRep(bmsTermSet, mrElem, BMSTerminalFieldDesc.class);
					inBMSField.setFieldNamed(new Boolean(true));
				}
				if (dbcsSet != null) {
					DbcsDesc dir = (DbcsDesc) dbcsHelper.createAndAddMRInclusionRep(dbcsSet, mrElem,
						DbcsDesc.class);
					dir.setFieldDBCSArray(fieldDesc.getDBCSArray());
					// When NSymbolEnumeration.get returns null, the field falls back to
					// NONE_LITERAL instead of getting a null setting.
					NSymbolEnumeration nsymbol = NSymbolEnumeration.get(fieldDesc.getNSymbol());
					if (nsymbol == null) {
						nsymbol = NSymbolEnumeration.NONE_LITERAL;
					}
					dir.setNSymbol(nsymbol);
					dir.setFieldAttribute(FieldAttributeEnumeration.get(fieldDesc.getFieldAttribute()));
				}
				if (bidiSet != null) {
					BidiDesc bir = (BidiDesc) bidiHelper.createAndAddMRInclusionRep(bidiSet, mrElem,
							BidiDesc.class);
					bir.setTextOrientation(BidiTools.getEFieldOrientation(field.getTextOrientation()));
				}
				// Each field adds two type descriptors to objectList: a simple instance and a
				// string type it shares. The simple instance's offset is the field's
				// StartPosition, and its content size and size both equal the field length. For a
				// 10-character field with StartPosition "81", both sizes are "10" and the offset
				// is "81".
				SimpleInstanceTD simpleTD = typeFactory.createSimpleInstanceTD();
				simpleTD.setOffset((String) field.get("StartPosition"));
				simpleTD.setContentSize(Integer.toString(field.getLength()));
				simpleTD.setSize(Integer.toString(field.getLength()));
				simpleTD.setAccessor(AccessorValue.get(field.getAccess()));
				simpleTD.setAttributeInBit(new Boolean(false));
				StringTD baseTD = typeFactory.createStringTD();
				baseTD.setNickname(simple.getName());
				simpleTD.setSharedType(baseTD);
				objectList.add(simpleTD);
				objectList.add(baseTD);
			}
			return true;
		}

		/**
		 * Attaches a new annotation to the element and fills one application-information node,
		 * tagged with TERM_PLUGIN_URI, with the field's screen attributes from ScreenElementDesc.
		 * The node is appended to the annotation's DOM element before the annotation is returned.
		 */
		public XSDAnnotation createAnnotate(XSDElementDeclaration element, xmlField field) {
			XSDAnnotation annotate = xsdFactory.createXSDAnnotation();
			// create the node
			element.setAnnotation(annotate);
			Element appinfo = annotate.createApplicationInformation(TERM_PLUGIN_URI);
			ScreenElementDesc fieldDesc = new ScreenElementDesc(field);
			fieldDesc.createElement(appinfo);
			annotate.getElement().appendChild(appinfo);
			return annotate;
		}
	}

	/**
	 * Drives the build for one screen. visit calls initialize, createGroup and the field pass in
	 * that order, then builds the types and messages for each descriptor.
	 */
	class ScreenVisitor {

		public ScreenVisitor() {
		}

		/**
		 * Caches the mapper and the XSD and type-descriptor factories in outer fields, which every
		 * later step of the visit uses.
		 */
		public void initialize(xmlScreen screen) {
			mapper = adapter.getMRMapperHelper();
			xsdFactory = XSDPackage.eINSTANCE.getXSDFactory();
			typeFactory = TypeDescriptorPackage.eINSTANCE.getTypeDescriptorFactory();
			String targetNamespace = screen.getNamespaceURI();
			// create the schema for this namespace
			if (xsdSchema == null) {
				xsdSchema = adapter.getXSDSchema();
				xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
				xsdSchema.setTargetNamespace(targetNamespace);
			}
			// Binds the xsd prefix to the XML Schema namespace and the screen's own prefix to the
			// target namespace, so names written into the schema resolve; updateElement then
			// rewrites the schema's DOM to match.
			Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
			qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
					ServiceTerminalVisitor.XSD_NAMESPACE);
			qNamePrefixToNamespaceMap.put(screen.getNamespace(), xsdSchema.getTargetNamespace());

			xsdSchema.updateElement();
			// Starts a new descriptor list for each screen.
			objectList = new ArrayList();
		}

		/**
		 * Builds one complex type per screen descriptor. Its content refers to the screen's group
		 * held in xsdGroup, so createGroup must have run first. The type is added to the schema,
		 * mapped to an MR complex type and stored back on the descriptor. It also gets a terminal
		 * type rep carrying the descriptor's UUID and recognition entries.
		 */
		public XSDComplexTypeDefinition createComplexType(XSDModelGroupDefinition group, TerminalScreenDesc desc) {
			XSDComplexTypeDefinition complexType = xsdFactory.createXSDComplexTypeDefinition();
			complexType.setName(desc.GetName());
			XSDModelGroupDefinition groupDef = xsdFactory.createXSDModelGroupDefinition();
			groupDef.setResolvedModelGroupDefinition(xsdGroup);
			mapper.getOrCreateAndAddMRGroupRef(groupDef);
			XSDParticle particle = XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
			particle.setContent(groupDef);
			complexType.setContent(particle);
			xsdSchema.getContents().add(complexType);
			MRComplexType mrType = mapper.getOrCreateAndAddMRComplexType(complexType);
			desc.setType(complexType);
			TerminalTypeRep typeRep = (TerminalTypeRep) helper.getOrCreateMRStructureRep(termSet, mrType,
					TerminalTypeRep.class);
			typeRep.setUuid(desc.getUUID());
			createAnnotate(typeRep, desc);
			return complexType;
		}

		/**
		 * Copies recognition entries into the type rep: each descriptor entry that is a TerminalSD
		 * adds the element it creates, other entries are passed over, and an empty vector leaves
		 * the list unchanged.
		 */
		public void createAnnotate(TerminalTypeRep structRep, TerminalScreenDesc desc) {
			EList contents = structRep.getTerminalRecoDesc();
			Vector list = desc.GetDescriptors();
			for (Enumeration e = list.elements(); e.hasMoreElements();) {
				Object obj = e.nextElement();
				if (obj instanceof TerminalSD) {
					contents.add(((TerminalSD) obj).createElement(desc));
				}
			}
		}

		/**
		 * When the screen has a mapset, creates any missing BMS and DBCS set reps in the project's
		 * Schema folder; when bidi applies, it creates the bidi one. Set reps already present are
		 * reused, so each is made at most once per instance. It then builds the screen's group
		 * definition named after the screen, its aggregate type descriptor and its terminal group
		 * rep.
		 */
		public XSDModelGroupDefinition createGroup(xmlScreen type) {
			if (type.getMapset() != null && bmsTermSet == null) {
				Folder folder = (Folder) htmlFile.getProject().getFolder("Schema");
				BMSTerminalMSGSetRepHelper bmsMSGSethelper = new BMSTerminalMSGSetRepHelper();
				bmsTermSet = bmsMSGSethelper.createTerminalMSGSetRep(folder);
			}
			if (type.getMapset() != null && dbcsSet == null) {
				Folder folder = (Folder) htmlFile.getProject().getFolder("Schema");
				// This local DbcsMSGSetRepHelper shadows the dbcsHelper field, which stays the
				// physical rep helper used by FieldVisitor; the bidiHelper local below shadows its
				// field the same way.
				DbcsMSGSetRepHelper dbcsHelper = new DbcsMSGSetRepHelper();
				dbcsSet = dbcsHelper.createDbcsMSGSetRep(folder);
			}
			// isBidi is called while bidiSet is still null, so here the plugin's bidiEnabled
			// property decides.
			if (isBidi() && bidiSet == null) {
				Folder folder = (Folder) htmlFile.getProject().getFolder("Schema");
				BidiMSGSetRepHelper bidiHelper = new BidiMSGSetRepHelper();
				bidiSet = bidiHelper.createBidiMSGSetRep(folder);
			}

			// create the model group definition for the screen
			XSDModelGroup group = xsdFactory.createXSDModelGroup();
			group.setCompositor(XSDCompositor.get(2));
			XSDModelGroupDefinition groupDef = xsdFactory.createXSDModelGroupDefinition();

			groupDef.setModelGroup(group);
			groupDef.setName(type.getName());
			// Stored in the outer field so the field pass and createComplexType can reach the
			// screen's group.
			xsdGroup = groupDef;
			xsdSchema.getContents().add(xsdGroup);

			group.getElement();
			AggregateInstanceTD parentAggregateTD = typeFactory.createAggregateInstanceTD();
			parentAggregateTD.setOffset("0");
			// The content size is the text rows*columns, so a 24 by 80 screen gives "24*80"; the
			// size is the name AllocSize.
			parentAggregateTD.setContentSize(Integer.toString(type.getDimensions().getRows()) + "*"
					+ Integer.toString(type.getDimensions().getColumns()));
			parentAggregateTD.setSize("AllocSize");
			parentAggregateTD.setAccessor(AccessorValue.get(2));
			parentAggregateTD.setAttributeInBit(new Boolean(false));
			objectList.add(parentAggregateTD);
			// The terminal group rep records the code page, the dimensions and the cursor position
			// of the screen.
			MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(xsdGroup);
			TerminalGroupRep groupRep = (TerminalGroupRep) helper.getOrCreateMRStructureRep(termSet, mrGroup,
					TerminalGroupRep.class);
			groupRep.setCodePage(type.getCodePage());
			groupRep.setRows(new Integer(type.getDimensions().getRows()));
			groupRep.setColumns(new Integer(type.getDimensions().getColumns()));
			groupRep.setPosition(new Integer(type.getCursorPosition()));
			// The BMS structure rep copies only the BMS attributes the screen has; null values
			// leave its settings untouched.
			if (bmsTermSet != null) {
				BMSTerminalStructureRep bmsStructRep = (BMSTerminalStructureRep) bmsTerminalHelper
						.getOrCreateMRStructureRep(bmsTermSet, mrGroup, BMSTerminalStructureRep.class);
				if (type.getMapset() != null) {
					bmsStructRep.setMapset(type.getMapset());
				}
				if (type.getMap() != null) {
					bmsStructRep.setMap(type.getMap());
				}
				if (type.getTioaprefix() != null) {
					bmsStructRep.setTioaprefix(new Boolean(type.getTioaprefix()));
				}
				if (type.getBMSTerminalDSAttributes() != null) {
					bmsStructRep.setDsattributes((BMSTerminalDSAttributes) type.getBMSTerminalDSAttributes());
				}

			}
			return xsdGroup;
		}

		/**
		 * Hands every content item of the screen, fields or not, to the field visitor, whose own
		 * type check decides what to build.
		 */
		public boolean acceptItemVisitor(xmlScreen screen, FieldVisitor visitor) {
			for (Enumeration e = screen.getContent().elements(); e.hasMoreElements();) {
				visitor.visit(e.nextElement());
			}
			return true;
		}

		/**
		 * Anything but an xmlScreen is passed over, and both paths return true. For a screen, each
		 * entry of getDescriptors must be a TerminalScreenDesc, since it is cast directly.
		 */
		public boolean visit(Object item) {
			if (item instanceof xmlScreen) {

				initialize((xmlScreen) item);
				XSDModelGroupDefinition group = createGroup((xmlScreen) item);
				// The field visitor appends into the model group of the group just built, reached
				// through xsdGroup.
				acceptItemVisitor(((xmlScreen) item), new FieldVisitor(xsdGroup.getModelGroup()));
				for (Enumeration e = ((xmlScreen) item).getDescriptors().elements(); e.hasMoreElements();) {
					TerminalScreenDesc desc = (TerminalScreenDesc) e.nextElement();
					XSDComplexTypeDefinition complexType = createComplexType(group, desc);
					XSDElementDeclaration element = XSDPackage.eINSTANCE.getXSDFactory()
							.createXSDElementDeclaration();
					// Each descriptor becomes a global element named after it and typed by its own
					// complex type, and the descriptor keeps a reference to that element.
					element.setName(desc.GetName());
					desc.setMessage(element);
					element.setTypeDefinition(complexType);
					xsdSchema.getContents().add(element);
					MRGlobalElement globalElement = mapper.createAndAddMRGlobalElement(element);
					// One MR message per descriptor is defined by the global element and added to
					// the collection; a message rep is then made for each set rep that is present.
					MRMessage mrMessage = EMFUtil.getMSGCoreModelFactory().createMRMessage();
					MRMessageHelper.getInstance().getUniqueMRMessageName(collect);
					mrMessage.setMessageDefinition(globalElement);
					collect.getMRMessage().add(mrMessage);
					if (termSet != null)
						helper.getOrCreateMRMessageRep(termSet, mrMessage, TerminalMSGRep.class);
					if (bmsTermSet != null)
						bmsTerminalHelper.getOrCreateMRMessageRep(bmsTermSet, mrMessage, BMSTerminalMSGRep.class);
					if (dbcsSet != null)
						dbcsHelper.getOrCreateMRMessageRep(dbcsSet, mrMessage, DbcsMessageRep.class);
					
					
					xmlScreen scr = (xmlScreen)item;
					BidiMessageRep bidiMsg = null;

					// Bidi message reps are made only for screens marked as bidi, and they copy
					// the text type, the orientation and the symmetric and numeric swapping
					// settings.
					if (bidiSet != null && scr.isBIDIScreen() ) {
						bidiMsg = (BidiMessageRep) bidiHelper.getOrCreateMRMessageRep(bidiSet, mrMessage, BidiMessageRep.class);
						bidiMsg.setTextType(BidiTools.getETextType(scr.getTextType()));
						bidiMsg.setTextOrientation(BidiTools.getETextOrientation(scr.getTextOrientation()));
						bidiMsg.setSymmetricSwapping(scr.getSymmetricSwapping());
						bidiMsg.setNumericSwapping(scr.getNumericSwapping());
					}
				}
				return true;
			}

			return true;
		}
	}

	/**
	 * Entry point into the screen pass; it always returns true.
	 */
	public boolean acceptItemVisitor(xmlScreen screen, ScreenVisitor visitor) {
		visitor.visit(screen);
		return true;
	}
	

	public XSDSchema getXSDSchema() {
		return xsdSchema;
	}

	/**
	 * Lets a caller supply the schema before a visit, since initialize fetches one from the
	 * adapter only while this field is null.
	 */
	public void setXSDSchema(XSDSchema in) {
		xsdSchema = in;
	}


	public ServiceTerminalVisitor() {
		super();

	}

	public static void main(String[] args) {
	}

	/**
	 * If the folder or its message set file doesn't exist yet, creates the terminal message set rep in
	 * it, and also the bidi message set rep when bidi is enabled.
	 * 
	 * @param msgSet
	 *            org.eclipse.core.resources.IFolder
	 */
	public boolean createTerminalMSET(IFolder msgSet) {
		boolean result = true;
		// The terminal set rep is created when the folder or its messageSet.sfmset does not exist;
		// otherwise the folder is left alone and result is still true.
		if (! ((Folder) msgSet).exists() || msgSet.findMember("messageSet.sfmset") == null) {
			TerminalMSGSetRepHelper helper = new TerminalMSGSetRepHelper();
			helper.createTerminalMSGSetRep(msgSet);
			// The bidi property is read from the language plugin at call time, so the bidi set rep
			// follows the current preference.
			boolean isBidiEnabled = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled");
			if (isBidiEnabled) {
				BidiMSGSetRepHelper bidiHelper = new BidiMSGSetRepHelper();
				bidiHelper.createBidiMSGSetRep(msgSet);
			}
		}
		return result;
	}
	
	
	//This method takes in wireformat and then creates appropriate messageset
	public boolean createMSET(IFolder msgSet, String wireFormat) {
		// Acts only when the folder itself is missing; an existing folder without
		// messageSet.sfmset is left as it is. IBMTerminal gets the terminal set rep and any other
		// format name gets a generic MR message set. The result is always true.
		boolean result = true;
		if (! ( (Folder) msgSet).exists()) {
			if (wireFormat.equals("IBMTerminal")) {
				createTerminalMSET(msgSet);
			} else {
				createMRMessageSet(msgSet, wireFormat);
			}

		}
		return result;
	}
	
	//This one checks either the messageset folder or file exist.
	public boolean createMSETFolderOrFile(IFolder msgSet, String wireFormat) {
		boolean result = true;
		// Nothing is created when both the folder and messageSet.sfmset exist; otherwise the same
		// choice between IBMTerminal and other formats as in createMSET is made.
		if ( ( (Folder) msgSet).exists() && (msgSet.findMember("messageSet.sfmset") != null)) {
			return result;
		}
		if (wireFormat.equals("IBMTerminal")) {
			createTerminalMSET(msgSet);
		} else {
			createMRMessageSet(msgSet, wireFormat);
		}

		return result;
	}

	/**
	 * Builds and saves a new messageSet.sfmset in the folder for the given wire format. It returns
	 * the message set, or null when the save throws.
	 */
	public MRMessageSet createMRMessageSet(IFolder folder, String wireFormat) {
		IFile fMSetFile = folder.getFile("messageSet.sfmset");
		ResourceSetHelper resourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
		MRMessageSet mrMessageSet = resourceSet.createMessageSet(folder);

		MRMessageSetID messageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory()
				.createMRMessageSetID();
		// The repository id is the current time in milliseconds narrowed with intValue, which
		// keeps only the low 32 bits; the level and the set id are both 1.
		Long longTime = new Long(Calendar.getInstance().getTime().getTime());
		Integer time = new Integer(longTime.intValue());
		short shortOne = new Short("1").shortValue();

		messageSetID.setLevel(shortOne);
		messageSetID.setMessageSetId(shortOne);
		messageSetID.setRepositoryId(time);

		mrMessageSet.getMRMessageSetID().add(messageSetID);
		mrMessageSet.setCurrentMessageSetId(messageSetID);

		// set the version number to the latest version
		mrMessageSet.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());

		mrMessageSet.setNamespacesEnabled(true);

		// Get MessageSetRepHelper
		MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(mrMessageSet);
		// add the MRCWFMessageSetRep for the specified wire format
		MRCWFMessageSetRep rep = repHelper.createMRCWFMessageSetRep(wireFormat);
		// The wire-format rep is put on the set before the save below so that it is written to the
		// file.
		mrMessageSet.getMRMessageSetRep().add(rep);

		try {
			// Save the MSET file
			ResourceSetHelper rsh = MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource()
					.getResourceSet(), 1);
			rsh.saveEMFFile(null, mrMessageSet, fMSetFile, 1000);

		}

		catch (Exception e) {
			// Any save failure yields null, which also skips the bidi rep below.
			mrMessageSet = null;
		}
		
		boolean isBidiEnabled = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled");
		if (isBidiEnabled && mrMessageSet != null) {
			BidiMSGSetRepHelper bidiHelper = new BidiMSGSetRepHelper();
			BidiMessageSetRep bidiSet = bidiHelper.createBidiMSGSetRep(folder);
			// The bidi rep is added to the set in memory after the file was saved.
			mrMessageSet.getMRMessageSetRep().add(bidiSet);
		}
		return mrMessageSet;
	}

	/**
	 * Builds the model for the screen through commonVisit, then saves the collection to htmlFile.
	 * It also writes an MXSD form of the collection to the file that getABCFileFromXYZFile derives
	 * from htmlFile with the msd extension. Exceptions from either save reach the caller.
	 */
	public boolean visit(Object item, IFile inFile) throws Exception {

		// Invoke Common Visit.
		commonVisit(item, inFile);
		rscHelper.saveEMFFile(collect, htmlFile);

		MXSDResourceSetHelper msdResourceSet = (MXSDResourceSetHelper) MSGResourceSetHelperFactory.getResourceSetHelper(htmlFile, 1);
		IFile msdFile = CoreModelResourceHelper.getABCFileFromXYZFile(htmlFile, "msd");
		msdResourceSet.saveMXSDFromMSD(null, 5, msdFile, collect, true);
		
		return true;
	}

	/**
	 * Visits the screen like visit(Object, IFile), but writes the resulting
	 * collection to the given stream instead of saving it to the workspace.
	 * 
	 * @param item
	 *            The xmlScreen.
	 * @param file
	 *            The file the terminal screen results belong to.
	 */
	public boolean visit(Object item, IFile file, OutputStream out) throws Exception {
		commonVisit(item, file);

		Map options = new HashMap();
		// Save the screen results to the OutputStream given...
		MXSDResourceImpl res = (MXSDResourceImpl) collect.eResource();
		res.save(out, options);
		return true;
	}

	/**
	 * Sets up everything the screen pass needs, in an order it depends on. htmlFile comes first,
	 * since the Schema folder and the resource set come from it. Then come the message set, the
	 * collection, the adapter and the four rep helpers, and then the set reps looked up from the
	 * message set, where null means absent. Only after that is the screen visited. The item must
	 * be an xmlScreen, as it is cast without a check.
	 */
	private void commonVisit(Object item, IFile file) {
		this.htmlFile = file;
		IProject terminalProject = this.htmlFile.getProject();
		IFolder msetFolder = terminalProject.getFolder("Schema");

		// Create message set if it doesn't already exist.
		this.createMSETFolderOrFile(msetFolder, "IBMTerminal");

		rscHelper = (MXSDResourceSetHelper) MSGResourceSetHelperFactory.getResourceSetHelper(htmlFile, 1);
		msetHelper = new MRMessageSetHelper(this.htmlFile, rscHelper);
		collect = rscHelper.createMRMsgCollection(htmlFile);

		// Create a collection adapter and supply it to the helpers.
		adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
		helper = new TerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
		bmsTerminalHelper = new BMSTerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
		dbcsHelper = new DbcsPhysicalRepCreateHelper(adapter.getMRMsgCollection());
		bidiHelper = new BidiPhysicalRepCreateHelper(adapter.getMRMsgCollection());
		MRMessageSet mset = msetHelper.getMessageSet();
		termSet = helper.getTerminalMessageSetRep(mset);
		bmsTermSet = bmsTerminalHelper.getTerminalMessageSetRep(mset);
		dbcsSet = dbcsHelper.getDbcsMessageSetRep(mset);
		bidiSet = bidiHelper.getBidiMessageSetRep(mset);
		xmlScreen screen = (xmlScreen) item;
		acceptItemVisitor(screen, new ScreenVisitor());

	}

	/**
	 * Creates the Dbcs message set rep for the folder, creating the terminal
	 * message set first if it doesn't exist.
	 */
	public boolean createDbcsModelMSET(IFolder msgSet) {
		System.out.println("createDbcsModelMSET: " +msgSet);
		boolean result = true;
		// A missing folder gets the full terminal set, which may include bidi; an existing folder
		// without messageSet.sfmset gets only the terminal rep. Either way the DBCS rep is created
		// afterwards, even when the set file already existed.
		if (!msgSet.exists()) {
			this.createTerminalMSET(msgSet);

		} else {
			if (msgSet.getFile("messageSet.sfmset").exists()) {
				//ok-- don't re-create
			} else {
				TerminalMSGSetRepHelper helper = new TerminalMSGSetRepHelper();
				helper.createTerminalMSGSetRep(msgSet);
			}
		}
		
		DbcsMSGSetRepHelper helper = new DbcsMSGSetRepHelper();
		helper.createDbcsMSGSetRep(msgSet);
		
		return result;
	}
	
	/**
	 * Builds the DBCS model only when DBCSUtil.isDBCSSession accepts the code page; otherwise
	 * nothing else is created.
	 */
	public static void createDbcsModel(IProject prj, String cp) {
		prj.getFolder("Schema");
		new ServiceTerminalVisitor();
		if (DBCSUtil.isDBCSSession(cp)) {
		createDbcsModel(prj);
		}
	}
	
	/**
	 * Adds the DBCS set rep to the project's Schema folder through a new visitor instance.
	 */
	public static void createDbcsModel(IProject prj) {
		IFolder msetFolder = prj.getFolder("Schema");
		ServiceTerminalVisitor visitor = new ServiceTerminalVisitor();
		visitor.createDbcsModelMSET(msetFolder);
	}
	

	/**
	 * True once a bidi set rep is known; before that, the language plugin's bidiEnabled property
	 * decides.
	 */
	public boolean isBidi() {
		if (bidiSet == null) {
			return LanguagePlugin.getDefault().getBidiProperty("bidiEnabled");
		}
		else {
			return true;
		}
	}

}
