package com.ibm.etools.terminal.scratchpad;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaNameHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.utilities.rephelper.DbcsPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Vector;

import org.apache.xerces.dom.ElementNSImpl;
import org.apache.xerces.dom.TextImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * APIs for working with the scratchpad message
 */
public class Scratchpad {

	  /*
     * Static members
     */
	  public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008" + //$NON-NLS-1$
        " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
        " restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	  
    /*
     * Constants for use automatically creating variables for
     * DBCS on-the-fly loops
     */
    
    /**
     * String used as loop variable suffix for level 1 loop variable
     */
    public static final String LOOP_VARIABLE_L1 = "_LOOP"; //$NON-NLS-1$
    
    /**
     * String used as loop variable suffix for level 2 loop variable - the actual data element
     */
    public static final String LOOP_VARIABLE_L2 = "_DATA"; //$NON-NLS-1$
	
    /*
     * Public API
     */
    
    /**
     * Create a scratchpad message in its own mxsd file
     * 
     * @param mxsdFile
     * @return whether successful
     */
    public static boolean createScratchpadMessageFile(IFile mxsdFile) {
    	return createScratchpadMessageFileWithNamespace( mxsdFile,
                                                       null ); // no target namespace
    }
    
    /**
     * Create a scratchpad message in the given namespace in its own mxsd file
     * 
     * @param mxsdFile
     * @param namespaceURI target namespace or null for none
     * @return whether successful
     */
    public static boolean createScratchpadMessageFileWithNamespace(IFile mxsdFile, String namespaceURI) {
        // create XSD, and associated global element and MRMessage
        XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
        // The "xsd" prefix has to be mapped to the XML Schema namespace before the schema is
        // serialised; otherwise built-in types such as string cannot be written as qualified
        // names.
        xsdSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
        java.util.Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
        qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema" ); //$NON-NLS-1$
        if ( namespaceURI != null ) {
            xsdSchema.setTargetNamespace(namespaceURI);
        }
        ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper( mxsdFile );
        MXSDResourceImpl res = (MXSDResourceImpl)resourceSetHelper.createResource(mxsdFile, xsdSchema);
        // The resource is given the platform resource URI of the file so that a later save or
        // reload resolves to the same workspace file.
        fixMXSDResourceURI( mxsdFile, res );
        // The message collection is created from the resource and then bound to the schema. Every
        // other method in this class reads the schema through collection.getXSDSchema().
        MRMsgCollection msgCollection = res.createMRMsgCollectionAndLoadMessageModel(); // most methods in this class
        msgCollection.setXSDSchema(xsdSchema);	// require a msgCollection
        boolean rc = saveScratchpadMessageFile( mxsdFile, msgCollection );
        // The collection is unloaded even when the save failed, so the caller never holds this
        // in-memory model. The result of the save is still returned.
        unloadScratchpadMessageMsgCollection( msgCollection );
        return rc;
    }
    
    /**
	 * Create a scratchpad message in its own mxsd file
	 * @param mxsdFile
	 * @param messageName
	 * @return whether successful
	 */
	public static boolean createScratchpadMessageFile(IFile mxsdFile, String messageName) {
		// create XSD, and associated global element and MRMessage
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		java.util.Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");		//$NON-NLS-1$
		ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper( mxsdFile );
		MXSDResourceImpl res = (MXSDResourceImpl)resourceSetHelper.createResource(mxsdFile, xsdSchema);
        fixMXSDResourceURI( mxsdFile, res );
		MRMsgCollection msgCollection = res.createMRMsgCollectionAndLoadMessageModel(); // most methods in this class
		msgCollection.setXSDSchema(xsdSchema);	// require a msgCollection
		// Unlike the namespace variant, this method does not unload the collection after saving,
		// so the resource stays loaded.
		initMessage( msgCollection, messageName );
		return saveScratchpadMessageFile( mxsdFile, msgCollection );
	}
	
	/**
	 * Return the scratchpad message collection
	 * 
	 * This can be used as the input to all of the remaining scratchpad APIs.
	 * No explicit initialization is necessary.
	 * 
	 * @param mxsdFile
	 * @return new scratchpad message collection
	 */
	public static MRMsgCollection createScratchpadMessageCollection(IFile mxsdFile) {
		// create XSD, and associated global element and MRMessage
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		java.util.Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");		//$NON-NLS-1$
		ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper( mxsdFile );
		MXSDResourceImpl res = (MXSDResourceImpl)resourceSetHelper.createResource(mxsdFile, xsdSchema);
        fixMXSDResourceURI( mxsdFile, res );
		MRMsgCollection msgCollection = res.createMRMsgCollectionAndLoadMessageModel(); // most methods in this class
		msgCollection.setXSDSchema(xsdSchema);	// require a msgCollection
		// Nothing is saved here. The caller has to call saveScratchpadMessageFile to persist the
		// collection.
		return msgCollection;
	}
	
    private static void fixMXSDResourceURI( IFile mxsdFile, MXSDResourceImpl res ) {
        URI uri = URI.createPlatformResourceURI( mxsdFile.getFullPath().toString() );
        res.setURI( uri );  // use the platform resource URI of the file
    }
    
    /**
	 * Save the scratchpad message collection to the given mxsd file
	 * and make the MXSD editor its default editor.
	 * 
	 * @param mxsdFile
	 * @param msgCollection
	 * @return whether successful
	 */
	public static boolean saveScratchpadMessageFile(final IFile mxsdFile, final MRMsgCollection msgCollection) {
		// Running the save as a WorkspaceModifyOperation batches the resulting workspace changes
		// into one operation.
		WorkspaceModifyOperation op =
				new WorkspaceModifyOperation() {
					public void execute(final IProgressMonitor monitor) throws CoreException, InvocationTargetException {
						ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper( mxsdFile );
						try {
							helper.saveEMFFile(msgCollection, mxsdFile);
							IDE.setDefaultEditor( mxsdFile,  "com.ibm.etools.sfm.msg.editor.ui.edit.MXSDEditor.id" ); //$NON-NLS-1$
						}
						catch ( CoreException ce ) {
							// A CoreException is rethrown unchanged. Any other exception is
							// wrapped, because execute may declare only these two exception types.
							throw ce;
						}
						catch ( Exception e ) {
							throw new InvocationTargetException(e);
						}
					}
				};
		// Every failure, including a wrapped one, is logged and turned into false. The caller
		// never sees an exception from this method.
		try {
			op.run(new NullProgressMonitor());
			return true;
		}
		catch( Exception e ) {
			System.err.println("Scratchpad.saveScratchpadMessageFile - Exception caught while saving" + mxsdFile.getFullPath().toString()); //$NON-NLS-1$
			Ras.writeMsg(4, e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Load the scratchpad MRMsgCollection from the given mxsd file.
	 * 
	 * This MRMsgCollection is returned for convenience to other scratchpad methods, to avoid
	 * re-loading the scratchpad every time.
	 * 
	 * @param mxsdFile
	 * @return scratchpad MRMsgCollection or null if it can't be obtained
	 */
	public static MRMsgCollection getScratchpadMessageMsgCollection( IFile mxsdFile ) {
        URI uri = URI.createPlatformResourceURI( mxsdFile.getFullPath().toString() );
        Resource resource = null;
        // A fresh ResourceSet is used on every call, so each call loads a separate copy of the
        // file. Edits made to one copy are not seen by any other copy.
        ResourceSet resourceSet = new ResourceSetImpl();
        resourceSet.setURIConverter(new PluggableURIConverter(mxsdFile));
 
        MRMsgCollection msgCollection = null;
                        
        try {
          resource = resourceSet.createResource( uri );
          resource.load(resourceSet.getLoadOptions());
          // If the file does not load as an MXSD resource, the method returns null without logging
          // anything.
          if ( resource instanceof MXSDResourceImpl ) {
              MXSDResourceImpl mxsdResource = (MXSDResourceImpl)resource;
              msgCollection = mxsdResource.getMRMsgCollection();
          }
        } catch(IOException iox) {
          System.err.println("Scratchpad.getScratchpadMessageMsgCollection - error loading file "+ mxsdFile.getFullPath().toString()); //$NON-NLS-1$
          Ras.writeMsg(4, iox.getMessage(), iox);
        }
          
        return msgCollection;
        
	}
	
	/**
	 * Unload the message collection.
	 * 
	 * The resource of the collection is unloaded if it is currently loaded.
	 *
	 * @param collection to be unloaded
	 */
	public static void unloadScratchpadMessageMsgCollection(MRMsgCollection collection) {
		if (collection != null) {
			Resource r = collection.eResource();
			if (r != null) {
				if (r.isLoaded()) {
					r.unload();
				}
			}
		}
	}
	
	/**
	 * Return MRMessages from a loaded MRMsgCollection
	 * 
	 * @param collection
	 * @return List of MRMessages
	 */
	public static List getScratchpadMessages(MRMsgCollection collection) {
		if (collection == null) {
			return null;
		}
		return collection.getMRMessage();
	}

	/**
	 * Return a MRMessage from a loaded MRMsgCollection given a message name
	 * 
	 * @param collection
	 * @param messageName
	 * @return MR message
	 */
	public static MRMessage getScratchpadMessageByName(MRMsgCollection collection, String messageName) {
		MRMessage message = null;
		if (collection == null || messageName == null) {
			return null;
		}
		List messages = getScratchpadMessages(collection);
		if (messages != null) {
			// Returns the first message with a matching name. A message with a null name never
			// matches.
			for (int i = 0; i < messages.size(); i++) {
				MRMessage msg = (MRMessage)messages.get(i);
				String name = MRMessageHelper.getInstance().getMRMessageName(msg);
				if (messageName.equals(name)) {
					message = msg;
					break;
				}
			}
		}
		return message;
	}
	
	/**
	 * Return variables (simple and complex) from a loaded MRMsgCollection for a message.
	 * 
	 * Use as many getScratchpad*Variables(..) methods as needed to obtain all variables.
	 * 
	 * The variables returned should be passed to other methods to get specifics
	 * about each variable, or to create variables.
	 * 
	 * @param collection
	 * @param messageName
	 * @return List of variable names
	 */
	public static List getScratchpadVariables(MRMsgCollection collection, String messageName) {
		MRMessage message = getScratchpadMessageByName(collection, messageName);
		return getScratchpadVariables(message);
	}
	
	/**
	 * Return variables (simple and complex) from a loaded MRMsgCollection for a message.
	 * 
	 * Use as many getScratchpad*Variables(..) methods as needed to obtain all variables.
	 * 
	 * The variables returned should be passed to other methods to get specifics
	 * about each variable, or to create variables.
	 * 
	 * @param message
	 * @return List of variable names
	 */
	public static List getScratchpadVariables(MRMessage message) {
		if (message == null) {
			return null;
		}
		XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		return getScratchpadVariables(complexType);
	}

	public static List getScratchpadVariables(XSDComplexTypeDefinition complexType) {
		List rc = new Vector();
		if (complexType != null) {
			XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
			if (modelGroup != null) {
				List particles = modelGroup.getParticles();
				for (int j = 0; j < particles.size(); j++) {
					XSDParticle particle = (XSDParticle)particles.get(j);
					XSDParticleContent content = particle.getContent();
					if (content instanceof XSDElementDeclaration) {
						XSDElementDeclaration decl = (XSDElementDeclaration)content;
						String n = decl.getName();
						// When an element reference has no local name, the name of the referenced
						// declaration is reported instead. A null name can still be added to the
						// list.
						if (n == null && decl.isElementDeclarationReference()) {
							n = decl.getResolvedElementDeclaration().getName();
						}
						rc.add(n);
					}
				}
			}
		}
		return rc;
	}
	
	/**
	 * Add the initial message to the scratchpad message collection
	 * 
	 * @param collection
	 * @param messageName name of new message
	 * @return new message
	 */
	public static MRMessage addScratchpadMessage(MRMsgCollection collection, String messageName) {
		return initMessage( collection, messageName );
	}
	
	/**
	 * Add a new string variable to a message in the scratchpad message
	 * 
	 * @param collection
	 * @param messageName
	 * @param variableName
	 */
	public static void addScratchpadVariable(MRMsgCollection collection, String messageName, String variableName) {
		// initMessage creates the message if it does not exist, so adding a variable to an unknown
		// message name silently creates that message.
		XSDSchema xsdSchema = collection.getXSDSchema();
		MRMessage message = initMessage( collection, messageName );
		XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		XSDModelGroup group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
		XSDSimpleTypeDefinition stringDef = xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition("string");		//$NON-NLS-1$
        XSDSimpleTypeDefinition varDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
        varDef.setBaseTypeDefinition(stringDef);
        XSDMaxLengthFacet facet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
        varDef.getFacetContents().add(facet);
        // New string variables start with a maximum length of 1. The four-argument overload
        // replaces this value afterwards.
        facet.setLexicalValue("1");																			//$NON-NLS-1$
        XSDElementDeclaration elem = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        elem.setName(variableName);
        elem.setAnonymousTypeDefinition(varDef);
        XSDParticle elemParticle = XSDFactory.eINSTANCE.createXSDParticle();
        elemParticle.setContent(elem);
        // No duplicate check is made, so adding an existing name appends a second element with
        // that name. Lookups by name then find only the first one.
        group.getContents().add(elemParticle);
	}

	/**
	 * Add a new string variable with a maximum length to a message in the scratchpad message
	 * 
	 * @param collection
	 * @param messageName
	 * @param variableName
	 * @param maxLength
	 */
	public static void addScratchpadVariable(MRMsgCollection collection, String messageName, String variableName, int maxLength) {
		addScratchpadVariable(collection, messageName, variableName);
		setScratchpadVariableMaximumLength(collection, messageName, variableName, maxLength);
	}
	
	/**
	 * Add a new boolean variable to a message in the scratchpad message
	 * 
	 * @param collection
	 * @param messageName
	 * @param variableName
	 */
	public static void addScratchpadBooleanVariable(MRMsgCollection collection, String messageName, String variableName) {
		XSDSchema xsdSchema = collection.getXSDSchema();
		MRMessage message = initMessage( collection, messageName );
		XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		XSDModelGroup group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
		XSDSimpleTypeDefinition stringDef = xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition("boolean");		//$NON-NLS-1$
        XSDSimpleTypeDefinition varDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
        varDef.setBaseTypeDefinition(stringDef);
        XSDElementDeclaration elem = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        elem.setName(variableName);
        elem.setAnonymousTypeDefinition(varDef);
        XSDParticle elemParticle = XSDFactory.eINSTANCE.createXSDParticle();
        elemParticle.setContent(elem);
        group.getContents().add(elemParticle);
	}
	
	/**
	 * Add a new integer variable to a message in the scratchpad message
	 * 
	 * @param collection
	 * @param messageName
	 * @param variableName
	 * @param initialValue
	 */
	public static void addScratchpadIntegerVariable(MRMsgCollection collection, String messageName, String variableName, int initialValue) {
		XSDSchema xsdSchema = collection.getXSDSchema();
		MRMessage message = initMessage( collection, messageName );
		XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		XSDModelGroup group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
		XSDSimpleTypeDefinition intDef = xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition("integer");		//$NON-NLS-1$
        XSDSimpleTypeDefinition varDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
        varDef.setBaseTypeDefinition(intDef);
        // Integer variables are limited to 8 digits in the range 0 to 99999999. An initialValue
        // outside that range is still stored as the default, unchecked.
        XSDConstrainingFacet facet = EMFUtil.getXSDFactory().createXSDTotalDigitsFacet();
        facet.setLexicalValue("8"); //$NON-NLS-1$
        varDef.getFacetContents().add(facet);
        
        XSDMinInclusiveFacet minFacet = XSDFactory.eINSTANCE.createXSDMinInclusiveFacet();
        minFacet.setLexicalValue("0");
        varDef.getFacetContents().add(minFacet);
        
        XSDMaxInclusiveFacet maxFacet = XSDFactory.eINSTANCE.createXSDMaxInclusiveFacet();
        maxFacet.setLexicalValue("99999999");					
        varDef.getFacetContents().add(maxFacet);
        
        XSDElementDeclaration elem = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        elem.setName(variableName);
        elem.setAnonymousTypeDefinition(varDef);
        
        // The initial value is stored as the element's default, not as a fixed value.
        elem.setConstraint(XSDConstraint.DEFAULT_LITERAL);
        elem.setLexicalValue( initialValue + "" ); //$NON-NLS-1$
              
        XSDParticle elemParticle = XSDFactory.eINSTANCE.createXSDParticle();
        elemParticle.setContent(elem);
        group.getContents().add(elemParticle);
	}
	
	/**
	 * Set the maximum length of a scratchpad variable
	 * 
	 * @param collection
	 * @param messageName
	 * @param variableName
	 * @param maxLength
	 */
	 public static void setScratchpadVariableMaximumLength(MRMsgCollection collection, String messageName, String variableName, int maxLength) {
		 XSDElementDeclaration variable = getScratchpadVariable( collection, messageName, variableName );
		 XSDSimpleTypeDefinition simpleDef = null;
		 if (variable != null) {
			 XSDTypeDefinition def = variable.getTypeDefinition();
			 if (def instanceof XSDSimpleTypeDefinition) {
				 simpleDef = (XSDSimpleTypeDefinition)def;
			 }
		 }
		 if (simpleDef != null) {
		   XSDMaxLengthFacet facet = simpleDef.getMaxLengthFacet();
		   if (facet == null) {
			   facet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
			   simpleDef.getFacetContents().add(facet);
		   }
		   // Any int is accepted here, including zero or a negative number, and a maxLength facet
		   // is added if the type has none.
		   facet.setLexicalValue((new Integer(maxLength)).toString());
		 }
	 }

	 /**
	  * Return the maximum length of a scratchpad variable
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @return maximum length or -1 if not set
	  */
	 public static int getScratchpadVariableMaximumLength(MRMsgCollection collection, String messageName, String variableName) {
		 int rc = -1;
		 XSDElementDeclaration variable = getScratchpadVariable( collection, messageName, variableName );
		 XSDSimpleTypeDefinition simpleDef = null;
		 if (variable != null) {
			 XSDTypeDefinition def = variable.getTypeDefinition();
			 if (def instanceof XSDSimpleTypeDefinition) {
				 simpleDef = (XSDSimpleTypeDefinition)def;
			 }
		 }
		 if (simpleDef != null) {
		   XSDMaxLengthFacet facet = simpleDef.getMaxLengthFacet();
		   if (facet != null) {
			   // A facet that is present reports its numeric value. A type with no facet, a
			   // complex type, or a variable that is not found all give -1.
			   rc = facet.getValue();
		   }
		 }
		 return rc;
	 }
	 
	 /*
	  * Set the number of simple elements for a scratchpad variable (array)
	  * 
	  * The min/max occurs are set on the XSDParticle that contains
	  * the variable's declaration.
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @param numElements number of elements, or 0 or less to unset
	  */
	 public static void setScratchpadVariableNumberElements(MRMsgCollection collection, String messageName, String variableName, int numElements){
	 	XSDElementDeclaration variable = getScratchpadVariable( collection, messageName, variableName );
		 if ( variable != null ) {
			 XSDConcreteComponent container = variable.getContainer();
			 if ( container instanceof XSDParticle ){
				 XSDParticle particle = (XSDParticle) container;
				 // A count of 0 or less removes minOccurs and maxOccurs, so the element falls back
				 // to the schema default of exactly one.
				 if (numElements > 0){
					 particle.setMinOccurs( numElements );
					 particle.setMaxOccurs( numElements );
				 }
				 else{
					 particle.unsetMinOccurs();
					 particle.unsetMaxOccurs();
				 }
			 }
		 }
	 }
	 
	 /*
	  * Get the number of simple elements for a scratchpad variable (array)
	  * 
	  * The min/max occurs are read from the XSDParticle that contains
	  * the variable's declaration.
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @return numElements, or 0 if min and max occurs differ
	  */
	 public static int getScratchpadVariableNumberElements(MRMsgCollection collection, String messageName, String variableName){
		 int rc = 0;
		 XSDElementDeclaration variable = getScratchpadVariable( collection, messageName, variableName );
		 if ( variable != null ) {
			 XSDConcreteComponent container = variable.getContainer();
			 if ( container instanceof XSDParticle ){
				 XSDParticle particle = (XSDParticle) container;
				 // When minOccurs and maxOccurs are equal, that value is the count; for an unset
				 // particle this gives 1, not 0. When they differ the result is 0.
				 if ( particle.getMinOccurs() == particle.getMaxOccurs() ) {
					 rc = particle.getMinOccurs();
				 }	 
			 }
		 }
		 return rc;
	 }
	 
	 /*
	  * Get the NSymbolEnumeration for a given scratchpad variable
	  * 
	  * @param element
	  * @param messageName
	  * @return NSymbolEnumeration enumeration value
	  */
	 public static NSymbolEnumeration getScratchpadVariableNSymbol(XSDElementDeclaration element,String messageName) {
		 if ( element == null ) {
		     return NSymbolEnumeration.NONE_LITERAL;	 
		 }
		  
		 // Reports NONE unless DBCS settings are active, the type is simple and an annotation
		 // exists, so a stored NSymbol can be hidden by the environment.
		 if ( !DBCSUtil.isDbcsSettings()
				 || !(element.getType() instanceof XSDSimpleTypeDefinition)
				 || element.getAnnotation() == null ) {
				 return NSymbolEnumeration.NONE_LITERAL; 
				  
		 }
		 
		 EList list = element.getAnnotation().getApplicationInformation();
	
		 if (list == null || list.size() < 1) {
			 return NSymbolEnumeration.NONE_LITERAL;
		 }
		 
		 for (int i = 0; i < list.size(); i++) {
			 ElementNSImpl elemNsImpl = (ElementNSImpl) list.get(i);
			 // Assumes each appinfo entry is an ElementNSImpl whose first child is a text node.
			 // Any other layout throws ClassCastException or NullPointerException.
			 TextImpl text = (TextImpl) elemNsImpl.getFirstChild();
			 
			 Node elem = text.getNextSibling();
		
			 while (elem != null) {
				 // Accepts either the MRInclusionRep element name or "dbcsDesc" in any letter
				 // case. A matching element whose NSymbol is neither DBCS nor NATIONAL is skipped,
				 // and the search goes on.
				 if ( "DbcsDesc_MRInclusionRep".equals(elem.getLocalName()) || "dbcsDesc".equalsIgnoreCase(elem.getLocalName()) ) { //$NON-NLS-1$ //$NON-NLS-2$
					 String attr = ((Element)elem).getAttribute("NSymbol"); //$NON-NLS-1$
						 
					 if ( NSymbolEnumeration.DBCS_LITERAL.getName().equals(attr) ) {
						 return NSymbolEnumeration.DBCS_LITERAL;
					 }
					 
					 if ( NSymbolEnumeration.NATIONAL_LITERAL.getName().equals(attr) ) {
						 return  NSymbolEnumeration.NATIONAL_LITERAL;
					 }
				 }
				 
				 if ((elem = elem.getNextSibling()) == null) {
					 break;
				 }
			 }													
		 }

		 return NSymbolEnumeration.NONE_LITERAL;
		 
	 }
	 /*
     * Set the NSymbolEnumeration for a given scratchpad variable when only
     * given field;
     */
	 public static void setScratchpadVariableNSymbol(MRMsgCollection collection, String messageName, String variableName, xmlField field){
		 if ( field == null ) {
			 return;
		 }
		 // A null from NSymbolEnumeration.get for an unrecognised field value is stored as NONE.
		 NSymbolEnumeration nsymbol = NSymbolEnumeration.get( field.getNSymbol() );
		 
		 if ( nsymbol == null ) {
			 nsymbol = NSymbolEnumeration.NONE_LITERAL;
		 }
		 setScratchpadVariableGField(collection, messageName, variableName, nsymbol);
		 
	 }
	 
	 /*
	  * Set the NSymbolEnumeration for a given scratchpad variable
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @param nsymbol NSymbolEnumeration enumeration value
	  */
	 public static void setScratchpadVariableGField(MRMsgCollection collection, String messageName, String variableName, NSymbolEnumeration nsymbol){
		  XSDElementDeclaration variable = getScratchpadVariable( collection, messageName, variableName );
		  setScratchpadVariableNSymbol(collection, variable, nsymbol);
	 }
	 
	 public static void setScratchpadVariableNSymbol(MRMsgCollection collection,
			 										 XSDElementDeclaration variable, NSymbolEnumeration nsymbol) {
		
			 // The DBCS representation can be attached only when the variable belongs to a message
			 // set folder. Outside a message set nothing is recorded.
			 IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(variable);	
			 if (msetFolder == null) {
				 return;
			 }
			 
			 MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
	
			 MRMessageSet mset = hlp.getMessageSet();
		
			 DbcsPhysicalRepCreateHelper dbcsHelper = new DbcsPhysicalRepCreateHelper(collection);
			 DbcsMessageSetRep dbcsSet = dbcsHelper.getDbcsMessageSetRep(mset);
			
			 MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collection);
			 MRMapperHelper mapper = adapter.getMRMapperHelper();
				
			
			 MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(variable);
			 DbcsDesc dir = (DbcsDesc) dbcsHelper.createAndAddMRInclusionRep(dbcsSet,mrElem,DbcsDesc.class);
			 dir.setNSymbol(nsymbol);
		}

	 /*
	  * Get the NSymbolEnumeration for a given scratchpad variable
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @return NSymbolEnumeration enumeration value
	  */
	 public static NSymbolEnumeration getScratchpadVariableNSymbol(MRMsgCollection collection, String messageName, String variableName){
		  XSDElementDeclaration variable = getScratchpadVariable( collection, messageName, variableName );
		  // This assumes the variable exists; an unknown variableName throws NullPointerException
		  // when the type definition is read.
		  MXSDResourceImpl impl = (MXSDResourceImpl)variable.eResource();
		  IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(variable);	
		  if (msetFolder == null) {
				return NSymbolEnumeration.NONE_LITERAL;
			} 
			 MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
	
			 MRMessageSet mset = hlp.getMessageSet();
			
			 DbcsPhysicalRepCreateHelper dbcsHelper = new DbcsPhysicalRepCreateHelper(collection);
			 DbcsMessageSetRep dbcsSet = dbcsHelper.getDbcsMessageSetRep(mset);
			
			 MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collection);
			 MRMapperHelper mapper = adapter.getMRMapperHelper();
				
			
			    // Reading the NSymbol can create and add an MRLocalElement as a side effect.
			    MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(variable);
				DbcsDesc desc = dbcsHelper.getDbcsDesc(mrElem,dbcsSet);
				 if ( desc != null ) {
				     return desc.getNSymbol();
				 }
				 else {
				     return NSymbolEnumeration.NONE_LITERAL;
				 }
	 }
	 
	 /*
	  * Get a scratchpad variable by name
	  *  
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @return variableDecl or null if not found
	  */
	 private static XSDElementDeclaration getScratchpadVariable(MRMsgCollection collection, String messageName, String variableName) {
		 // initMessage may create the message, so looking up an unknown message name adds an empty
		 // message to the collection.
		 collection.getXSDSchema();
		 MRMessage message = initMessage( collection, messageName );
		 return getScratchpadVariable(message, variableName);
		
	 }
	 
	 /*
	  * Get a scratchpad variable by MRMessage and name
	  *  
	  * @param message
	  * @param variableName
	  * @return variableDecl or null if not found
	  */
	 public static XSDElementDeclaration getScratchpadVariable(MRMessage message, String variableName) {
		 XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		 XSDModelGroup group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
		 XSDElementDeclaration variable = null;
		 if (group != null) {
			 List particles = group.getParticles();
			 for (int j = 0; j < particles.size(); j++) {
				 XSDParticle particle = (XSDParticle)particles.get(j);
				 XSDParticleContent content = particle.getContent();
				 if (content instanceof XSDElementDeclaration) {
					 XSDElementDeclaration decl = (XSDElementDeclaration)content;
					 // Anonymous particles and element references with no local name are skipped.
					 // Names are compared exactly, including case.
					 if (decl.getName() == null) {
						 continue;
					 }
					 if (decl.getName().equals(variableName)) {
						 variable = decl;
						 break;
					 }
				 }
			 }
		 }
		 return variable;
	 }
	 
	 /**
	  * Get the next available scratchpad variable name
	  * 
	  * @param collection
	  * @param messageName
	  * @return non-conflicting variable name
	  */
	 public static String getNextAvailableScratchpadAutoVariableName(MRMsgCollection collection, String messageName) {
			MRMessage message = getScratchpadMessageByName(collection, messageName);
			
			/*
			 * Build the list of existing variables of the message
			 */
			List variables = getScratchpadVariables(message);
			
			/*
			 * Format the translated auto variable name with an increasing
			 * integer until it is unique.
			 */
			String rc = null;
			boolean done = false;
			int i = 0;
			// Tries the localised auto-variable name with 0, 1, 2 and so on, and takes the first
			// one not already in use. If the message is not found, variables is null and this
			// throws.
			while (!done) {
				String var = TerminalMessages.getMessage("SILENTVARIABLEMAPPING_AUTOVARIABLENAME",Integer.toString(i)); //$NON-NLS-1$
				boolean found = false;
				for (int j = 0; j < variables.size(); j++) {
					if (var.equals(variables.get(j))) {
						found = true;
						break;
					}
				}
				if (found) {
					i++;
				}
				else {
					rc = var;
					done = true;
				}
			}
		return rc;
	}
	 
	 /**
	  * Get a unique scratchpad variable name for the string
	  * 
	  * @param collection
	  * @param messageName
	  * @param suggestedName
	  * @return unique scratchpad variable name
	  */
	 public static String getScratchpadAutoVariableName(MRMsgCollection collection, String messageName, String suggestedName) {
			MRMessage message = getScratchpadMessageByName(collection, messageName);
			List variables = getScratchpadVariables(message);
			String rc = suggestedName;
			boolean done = false;
			int i = 0;
			do {
				boolean found = false;
				for (int j = 0; j < variables.size(); j++) {
					if (rc.equals(variables.get(j))) {
						found = true;
						break;
					}
				}
				if (found) {
					// Suffixes start at _0, so "X" that collides becomes "X_0" and then "X_1".
					// Each candidate is built from the original suggestion, so suffixes never pile
					// up.
					rc = suggestedName + "_" + Integer.toString(i); //$NON-NLS-1$
					i++;
				}
				else {
					done = true;
				}
			} while (!done);
			return rc;
		}
	 
	 /*
	  * Initialize the message collection as needed, given whether the XSD exists yet.
	  * @param collection
	  * @param messageName
	  * @return existing or newly created message
	  */
	 public static MRMessage initMessage(MRMsgCollection collection, String messageName) {
		 // Looks up each layer of the message (complex type, model group, global declaration,
		 // MRGlobalElement, MRMessage) and creates only the ones that are missing. Each lookup
		 // runs only when the layer above it was found, so one missing layer forces every layer
		 // below it to be rebuilt. Calling this twice with the same name therefore reuses the
		 // first result rather than adding duplicates.
		 XSDSchema xsdSchema = collection.getXSDSchema();
		/*
		 * Locate the MRMessage, its global element, declaration, type definition and group;
		 * whatever is missing gets created below.
		 */
		MRMessage message = null;
		MRGlobalElement globalElement = null;
		XSDElementDeclaration declaration = null;
		XSDComplexTypeDefinition complexType = null;
		XSDModelGroup group = null;
		boolean mustCreateMessage = true;
		boolean mustCreateGlobalElement = true;
		boolean mustCreateDeclaration = true;
		boolean mustCreateComplexType = true;
		boolean mustCreateGroup = true;
			
		List types = xsdSchema.getTypeDefinitions();
		if(types.size() > 0) {
			for(int i = 0; i < types.size(); i++) {
				// A message name such as "msg_Foo" also matches an existing complex type named
				// "Foo", so a type stored without the prefix is still found. The loop keeps going
				// after a match, so when several types match, the last one wins.
				String typeNameNoPrefix = messageName;
				if(typeNameNoPrefix.startsWith("msg_")) {
					typeNameNoPrefix = typeNameNoPrefix.substring("msg_".length());
				}				
				XSDTypeDefinition type = (XSDTypeDefinition)types.get(i);
				if (type instanceof XSDComplexTypeDefinition) {
					// Type definitions without a name would throw here, so every complex type in
					// the schema is assumed to have a name.
					if (type.getName().equals(messageName) ||
						type.getName().equals(typeNameNoPrefix)) {
						complexType = (XSDComplexTypeDefinition)type;
						mustCreateComplexType = false;			
					}
				}						
			}		
		}
		
		if (!mustCreateComplexType) {
			group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
			if(group != null){
				mustCreateGroup = false;
			}
		}
		if (!mustCreateComplexType) {
			
			List decls = xsdSchema.getElementDeclarations();
			for (int i = 0; i < decls.size(); i++) {
				XSDElementDeclaration decl = (XSDElementDeclaration)decls.get(i);
				if (decl.getName().equals(messageName)) {
					// A global declaration is reused only when its name matches and its type is
					// the very complex type found above. A same-named declaration of some other
					// type is ignored, and a second declaration is added to the schema.
					if (decl.getTypeDefinition() == complexType) {
						declaration = decl;
						mustCreateDeclaration = false;
					}
				}
			}
		}
		if (!mustCreateDeclaration) {
			List mrobjects = collection.getMrObject();
			for (int i = 0; i < mrobjects.size(); i++) {
				if (mrobjects.get(i) instanceof MRGlobalElement && 
					((MRGlobalElement)mrobjects.get(i)).getSchemaObject() == declaration) {
					globalElement = (MRGlobalElement)mrobjects.get(i);
					mustCreateGlobalElement = false;
				}
			}
		}
		if (!mustCreateGlobalElement) {
			List messages = collection.getMRMessage();
			for (int i = 0; i < messages.size(); i++) {
				MRMessage m = (MRMessage)messages.get(i);
				// Messages are matched on the identity of their MRGlobalElement, not on their
				// name.
				if (m.getMessageDefinition() == globalElement) {
					message = m;
					mustCreateMessage = false;
				}
			}
		}
		
		/*
		 * Create empty message
		 */
		if (mustCreateComplexType) {
			complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
			complexType.setName(messageName);
			xsdSchema.getContents().add(complexType);
		}
		
		if (mustCreateGroup) {
			group = XSDFactory.eINSTANCE.createXSDModelGroup();
			// A sequence compositor keeps the variables in the order they were added, and the
			// getters return them in that same order.
			group.setCompositor(XSDCompositor.get(XSDCompositor.SEQUENCE));	// default to order matters compositor
			XSDParticle groupParticle = XSDFactory.eINSTANCE.createXSDParticle();
			groupParticle.setContent(group);
			complexType.setContent(groupParticle);
		}
		
		if (mustCreateDeclaration) {
			declaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			declaration.setName(messageName);
			declaration.setTypeDefinition(complexType);
			xsdSchema.getContents().add(declaration);
		}
		if (mustCreateGlobalElement) {
			globalElement = MSGCoreModelFactory.eINSTANCE.createMRGlobalElement();
			globalElement.setSchemaObject(declaration);
			collection.getMrObject().add(globalElement);
		}
		if (mustCreateMessage) {
			message = MSGCoreModelFactory.eINSTANCE.createMRMessage();
			// The unique name returned here is discarded and never set on the message, so the new
			// message gets no name from this call.
			MRMessageHelper.getInstance().getUniqueMRMessageName(collection);
			message.setMessageDefinition(globalElement);
			collection.getMRMessage().add(message);
		}
		return message;
	 }

	 /**
	  * Sets a default value for an element.
	  */
	 public static void setScratchpadVariableDefaultValue(MRMsgCollection collection, String messageName, String variableName, String defaultValue){
		 XSDElementDeclaration variable = getScratchpadVariable( collection, messageName, variableName );
		 // Throws NullPointerException if the variable does not exist.
		 variable.setLexicalValue(defaultValue);
	 }
	 
	 /**
	  * Return variables from a loaded MRMsgCollection for a message.
	  * 
	  * Use as many getScratchpad*Variables(..) methods as needed to obtain all variables.
	  * 
	  * The variables returned should be passed to other methods to get specifics
	  * about each variable, or to create variables.
	  * 
	  * @param collection
	  * @param messageName
	  * @return List of variable names
	  */
	 public static List getScratchpadStringVariables(MRMsgCollection collection, String messageName) {
		 MRMessage message = getScratchpadMessageByName(collection, messageName);
		 return getScratchpadStringVariables(message);
	 }
	 
	 /**
	  * Return string variables (simple and loop) from a loaded MRMsgCollection for a message.
	  * 
	  * Use as many getScratchpad*Variables(..) methods as needed to obtain all variables.
	  * 
	  * The variables returned should be passed to other methods to get specifics
	  * about each variable, or to create variables.
	  * 
	  * @param message
	  * @return List of tab separated descriptions: name, maximum length, occurrences
	  */
	 public static List getScratchpadStringVariables(MRMessage message) {
		 if (message == null) {
    		return null;
    	}
    	List rc = new Vector();
    	XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		if (complexType != null) {
			XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
			if (modelGroup != null) {
				List particles = modelGroup.getParticles();
				for (int j = 0; j < particles.size(); j++) {
					XSDParticle particle = (XSDParticle)particles.get(j);
					XSDParticleContent content = particle.getContent();
					if (content instanceof XSDElementDeclaration) {
						XSDElementDeclaration decl = (XSDElementDeclaration)content;
						// An element with no resolvable type throws here. Anything other than a
						// string is treated as a possible loop variable.
						XSDTypeDefinition baseType = decl.getType().getBaseType();
						if (baseType.getName().equals("string")){	
							XSDMaxLengthFacet facet = null;
							if ( decl.getTypeDefinition() instanceof XSDSimpleTypeDefinition ) {
							     facet = ((XSDSimpleTypeDefinition)decl.getTypeDefinition()).getMaxLengthFacet();
							}
							// Simple entries take the form "name<TAB>maxLength<TAB>maxOccurs<TAB>
							// ", with a single space when there is no maxLength. For example, a
							// string of length 10 occurring once gives "V\t10\t1\t ".
							rc.add(decl.getName() + "\t" + (facet != null ? facet.getLexicalValue() : " ") + "\t" + particle.getMaxOccurs() +"\t ");
						}
						else {
    						// A loop entry is reported only for the exact shape built by
    						// createLoopVariable: name, then name_LOOP, then name_DATA.
    						if (decl.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
    							 try {
								String variableName = decl.getName();
								XSDComplexTypeDefinition innerComplexType = (XSDComplexTypeDefinition)decl.getTypeDefinition();
    							XSDModelGroup innerModelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(innerComplexType);
    							List innerParticles = innerModelGroup.getParticles();
                                for (int k = 0; k < innerParticles.size(); k++) {
                                    XSDParticle innerParticle = (XSDParticle)innerParticles.get(k);
                                    XSDParticleContent innerContent = innerParticle.getContent();
                                    if (innerContent instanceof XSDElementDeclaration) {
                                        XSDElementDeclaration innerDecl = (XSDElementDeclaration)innerContent;
                                        if ( innerDecl.getName().equals(variableName + Scratchpad.LOOP_VARIABLE_L1) ) {
                                            XSDTypeDefinition innerBaseType = innerDecl.getTypeDefinition();
                                            if ( innerBaseType instanceof XSDComplexTypeDefinition ) {
                                                XSDComplexTypeDefinition innerComplexType2 = (XSDComplexTypeDefinition)innerBaseType;
                                                XSDModelGroup innerModelGroup2 = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(innerComplexType2);
                                                List innerParticles2 = innerModelGroup2.getParticles();
                                                for (int l = 0; l < innerParticles2.size(); l++) {
                                                    XSDParticle innerParticle2 = (XSDParticle)innerParticles2.get(l);
                                                    XSDParticleContent innerContent2 = innerParticle2.getContent();
                                                    if (innerContent2 instanceof XSDElementDeclaration) {
                                                        XSDElementDeclaration innerDecl2 = (XSDElementDeclaration)innerContent2;
                                                        if ( innerDecl2.getName().equals(variableName + Scratchpad.LOOP_VARIABLE_L2) ) {
                                                            XSDTypeDefinition innerBaseType2 = innerDecl2.getType().getBaseType();
                                                            if (innerBaseType2.getName().equals("string")){
                                                        		XSDMaxLengthFacet facet = null;
                                                        		if ( innerDecl2.getTypeDefinition() instanceof XSDSimpleTypeDefinition ) {
                                                        		    facet = ((XSDSimpleTypeDefinition)innerDecl2.getTypeDefinition()).getMaxLengthFacet();
                                                        		    if ( facet != null ) {
                                                            			// A loop entry is
                                                            			// "name<TAB>maxLength<TAB>occurs<TAB>iterations".
                                                            			// For example, maxLength 5, occurs 3 and 10
                                                            			// iterations give "V\t5\t3\t10". Loop data with no
                                                            			// maxLength facet is left out of the list.
                                                            			rc.add(decl.getName() + "\t" + (facet != null ?(facet.getLexicalValue()+ "\t") : " \t") + innerParticle2.getMaxOccurs() + "\t" + innerParticle.getMaxOccurs());
                                                        		    }
                                                        		}
                                                    		}
                                                        }     
                                                    }
                                                }                                               
                                            }
                                        }                                                                                                                                       
                                    }
                                }
    							 }catch(Exception e){}
    						}
						}
					}
				}
			}
		}
		
		 
		 return rc;
	 }
	 
	 /**
	  * Return boolean variables from a loaded MRMsgCollection for a message.
	  * 
	  * Use as many getScratchpad*Variables(..) methods as needed to obtain all variables.
	  * 
	  * The variables returned should be passed to other methods to get specifics
	  * about each variable, or to create variables.
	  * 
	  * @param collection
	  * @param messageName
	  * @return List of variable names
	  */
	 public static List getScratchpadBooleanVariables(MRMsgCollection collection, String messageName) {
		 MRMessage message = getScratchpadMessageByName(collection, messageName);
		 return getScratchpadBooleanVariables(message);
	 }
	 
	 public static List getScratchpadIntegerVariables(MRMessage message) {
		 if (message == null) {
     		return null;
     	}
     	List rc = new Vector();
     	XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
 		if (complexType != null) {
 			XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
 			if (modelGroup != null) {
 				List particles = modelGroup.getParticles();
 				for (int j = 0; j < particles.size(); j++) {
 					XSDParticle particle = (XSDParticle)particles.get(j);
 					XSDParticleContent content = particle.getContent();
 					if (content instanceof XSDElementDeclaration) {
 						XSDElementDeclaration decl = (XSDElementDeclaration)content;
 						XSDTypeDefinition baseType = decl.getType().getBaseType();
 						if (baseType.getName().equals("integer")){	
 							rc.add(decl.getName());
 						}
 					}
 				}
 			}
 		}
 		return rc;
	 }
	 
	 /**
	  * Return boolean variables from a loaded MRMsgCollection for a message.
	  * 
	  * Use as many getScratchpad*Variables(..) methods as needed to obtain all variables.
	  * 
	  * The variables returned should be passed to other methods to get specifics
	  * about each variable, or to create variables.
	  * 
	  * @param message
	  * @return List of variable names
	  */
	 public static List getScratchpadBooleanVariables(MRMessage message) {
		 if (message == null) {
    		return null;
    	}
    	List rc = new Vector();
    	XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		if (complexType != null) {
			XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
			if (modelGroup != null) {
				List particles = modelGroup.getParticles();
				for (int j = 0; j < particles.size(); j++) {
					XSDParticle particle = (XSDParticle)particles.get(j);
					XSDParticleContent content = particle.getContent();
					if (content instanceof XSDElementDeclaration) {
						XSDElementDeclaration decl = (XSDElementDeclaration)content;
						XSDTypeDefinition baseType = decl.getType().getBaseType();
						if (baseType.getName().equals("boolean")){	
							rc.add(decl.getName());
						}
					}
				}
			}
		}
		
		 return rc;
	 }
	 
	 
	 /**
	  * Convert a simple string variable into a loop variable
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @param maxLength
	  * @param field field supplying the NSymbol setting
	  * @param maxIterations
	  * @param occurs
	  */
	 public static void convertToLoopVariable(MRMsgCollection collection, String messageName, String variableName, int maxLength, xmlField field, int maxIterations, int occurs) {
 		 MRMessage message = initMessage(collection, messageName);
		 XSDElementDeclaration simpleElement = getScratchpadVariable(message, variableName);
         // Throws NullPointerException if the variable is missing. Non-string variables, and
         // variables not held directly in a model group, are left unchanged.
         XSDTypeDefinition baseType = simpleElement.getType().getBaseType();
			XSDParticle elemParent = (XSDParticle)simpleElement.eContainer();			
         if(elemParent.eContainer() instanceof XSDModelGroup){
        	if (baseType.getName().equals("string")){	
         		((XSDModelGroup)elemParent.eContainer()).getContents().remove( elemParent);
				// field must not be null here, unlike in setScratchpadVariableNSymbol.
				createLoopVariable(collection, messageName, variableName, maxLength, NSymbolEnumeration.get(field.getNSymbol()), maxIterations, occurs);	
			}
		 }
	 }
	 
	 /**
	  * 
	  * Create a loop variable
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @param maxLength
	  * @param nsymbol - NSymbolEnumeration.NONE_LITERAL, NSymbolEnumeration.NATIONAL_LITERAL, NSymbolEnumeration.DBCS_LITERAL
	  * @param maxIterations
	  * @param occurs
	  */
	 public static void createLoopVariable(MRMsgCollection collection, String messageName, String variableName, int maxLength, NSymbolEnumeration nsymbol, int maxIterations, int occurs) {
	     XSDSchema xsdSchema = collection.getXSDSchema();
	     MRMessage message = initMessage( collection, messageName );
	     XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
	     XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
	     // This builds a three-level structure: variableName occurring once, then
	     // variableName_LOOP occurring maxIterations times, then variableName_DATA occurring
	     // "occurs" times with the given maximum length. The loop getters depend on exactly these
	     // names and this nesting.
	     XSDModelGroup innerModelGroup = addModelGroup(xsdSchema, modelGroup, variableName, 1);
	     innerModelGroup = addModelGroup(xsdSchema, innerModelGroup, variableName + Scratchpad.LOOP_VARIABLE_L1, maxIterations);
	     XSDSimpleTypeDefinition stringDef = xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition("string");				//$NON-NLS-1$
	     XSDSimpleTypeDefinition elemDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
	     elemDef.setBaseTypeDefinition(stringDef);
	     XSDMaxLengthFacet facet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
	     elemDef.getFacetContents().add(facet);
	     facet.setLexicalValue((new Integer(maxLength)).toString());	     
	     XSDElementDeclaration elem = XSDFactory.eINSTANCE.createXSDElementDeclaration();
	     elem.setName(variableName + Scratchpad.LOOP_VARIABLE_L2);										
	     elem.setAnonymousTypeDefinition(elemDef);		
	     XSDParticle elemParticle = XSDFactory.eINSTANCE.createXSDParticle();
	     elemParticle.setContent(elem);	
	     elemParticle.setMinOccurs(occurs);
	     elemParticle.setMaxOccurs(occurs);	     
	     innerModelGroup.getContents().add(elemParticle);
	     
	     if ( nsymbol == null ) {
		 nsymbol = NSymbolEnumeration.NONE_LITERAL;
	        }
	        // The XSD structure is still created when there is no message set folder; only the
	        // DBCS NSymbol is skipped.
	        IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(elem);	
	        if (msetFolder == null) {
	    	        return;
	        } 
	     
	        MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);
	     
	        MRMessageSet mset = hlp.getMessageSet();
	     
	        DbcsPhysicalRepCreateHelper dbcsHelper = new DbcsPhysicalRepCreateHelper(collection);
	        DbcsMessageSetRep dbcsSet = dbcsHelper.getDbcsMessageSetRep(mset);
	     
	        MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collection);
	        MRMapperHelper mapper = adapter.getMRMapperHelper();
	     
	     
	        MRLocalElement mrElem = mapper.getOrCreateAndAddMRLocalElement(elem);
	        DbcsDesc dir = (DbcsDesc) dbcsHelper.createAndAddMRInclusionRep(dbcsSet,mrElem,DbcsDesc.class);
	        dir.setNSymbol(nsymbol);
	 }
	 
	 /**
	  * Return the maximum length of an on-the-fly loop variable
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @return maximum length or -1 if not set
	  */
	 public static int getScratchpadLoopVariableMaximumLength(MRMsgCollection collection, String messageName, String variableName) {
	     // Each loop getter throws NullPointerException if variableName is unknown. A simple-typed
	     // variable returns -1 or NONE.
	     XSDElementDeclaration decl = getScratchpadVariable(collection, messageName, variableName);
         XSDTypeDefinition typeDef = decl.getTypeDefinition();
         if (typeDef instanceof XSDComplexTypeDefinition) {
             XSDComplexTypeDefinition innerComplexType = (XSDComplexTypeDefinition)typeDef;
             XSDModelGroup innerModelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(innerComplexType);
             List innerParticles = innerModelGroup.getParticles();
             for (int k = 0; k < innerParticles.size(); k++) {
                 XSDParticle innerParticle = (XSDParticle)innerParticles.get(k);
                 XSDParticleContent innerContent = innerParticle.getContent();
                 if (innerContent instanceof XSDElementDeclaration) {
                     XSDElementDeclaration innerDecl = (XSDElementDeclaration)innerContent;
                     if ( innerDecl.getName().equals(variableName + Scratchpad.LOOP_VARIABLE_L1) ) {
                         XSDTypeDefinition innerBaseType = innerDecl.getTypeDefinition();
                         if ( innerBaseType instanceof XSDComplexTypeDefinition ) {
                             XSDComplexTypeDefinition innerComplexType2 = (XSDComplexTypeDefinition)innerBaseType;
                             XSDModelGroup innerModelGroup2 = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(innerComplexType2);
                             List innerParticles2 = innerModelGroup2.getParticles();
                             for (int l = 0; l < innerParticles2.size(); l++) {
                                 XSDParticle innerParticle2 = (XSDParticle)innerParticles2.get(l);
                                 XSDParticleContent innerContent2 = innerParticle2.getContent();
                                 if (innerContent2 instanceof XSDElementDeclaration) {
                                     XSDElementDeclaration innerDecl2 = (XSDElementDeclaration)innerContent2;
                                     if ( innerDecl2.getName().equals(variableName + Scratchpad.LOOP_VARIABLE_L2) ) {
                                         XSDTypeDefinition innerBaseType2 = innerDecl2.getType().getBaseType();
                                         if (innerBaseType2.getName().equals("string")){
                                     		XSDMaxLengthFacet facet = null;
                                     		if ( innerDecl2.getTypeDefinition() instanceof XSDSimpleTypeDefinition ) {
                                     		    facet = ((XSDSimpleTypeDefinition)innerDecl2.getTypeDefinition()).getMaxLengthFacet();
                                     		    if ( facet != null ) {
                                     		        return facet.getValue();
                                     		        }
                                     		    }
                                     		}
                                     }     
                                 }
                             }                                               
                         }
                     }                                                                                                                                       
                 }
             }
         }
         return -1;
	 }
	 
	 /**
	  * Return the maximum number of iterations on a loop variable
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @return maximum iterations or -1 if not a loop variable
	  */
	 public static int getScratchpadLoopVariableMaxIterations(MRMsgCollection collection, String messageName, String variableName) {
	     XSDElementDeclaration decl = getScratchpadVariable(collection, messageName, variableName);
         XSDTypeDefinition typeDef = decl.getTypeDefinition();
         if (typeDef instanceof XSDComplexTypeDefinition) {
             XSDComplexTypeDefinition innerComplexType = (XSDComplexTypeDefinition)typeDef;
             XSDModelGroup innerModelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(innerComplexType);
             List innerParticles = innerModelGroup.getParticles();
             for (int k = 0; k < innerParticles.size(); k++) {
                 XSDParticle innerParticle = (XSDParticle)innerParticles.get(k);
                 XSDParticleContent innerContent = innerParticle.getContent();
                 if (innerContent instanceof XSDElementDeclaration) {
                     XSDElementDeclaration innerDecl = (XSDElementDeclaration)innerContent;
                     if ( innerDecl.getName().equals(variableName + Scratchpad.LOOP_VARIABLE_L1) ) {
                         return innerParticle.getMaxOccurs(); 
                     }
                 }
             }
             return -1;
         }
         else {
             return -1;
         }
	 }
	 
	 /**
	  * Return the number of repetitions for a loop variable
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @return number of repetitions, or -1 if not a loop variable
	  */
	 public static int getScratchpadLoopVariableNumberElements (MRMsgCollection collection, String messageName, String variableName) {	     
	     XSDElementDeclaration decl = getScratchpadVariable(collection, messageName, variableName);
         XSDTypeDefinition typeDef = decl.getTypeDefinition();
         if (typeDef instanceof XSDComplexTypeDefinition) {
             XSDComplexTypeDefinition innerComplexType = (XSDComplexTypeDefinition)typeDef;
             XSDModelGroup innerModelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(innerComplexType);
             List innerParticles = innerModelGroup.getParticles();
             for (int k = 0; k < innerParticles.size(); k++) {
                 XSDParticle innerParticle = (XSDParticle)innerParticles.get(k);
                 XSDParticleContent innerContent = innerParticle.getContent();
                 if (innerContent instanceof XSDElementDeclaration) {
                     XSDElementDeclaration innerDecl = (XSDElementDeclaration)innerContent;
                     if ( innerDecl.getName().equals(variableName + Scratchpad.LOOP_VARIABLE_L1) ) {
                         XSDTypeDefinition innerBaseType = innerDecl.getTypeDefinition();
                         if ( innerBaseType instanceof XSDComplexTypeDefinition ) {
                             XSDComplexTypeDefinition innerComplexType2 = (XSDComplexTypeDefinition)innerBaseType;
                             XSDModelGroup innerModelGroup2 = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(innerComplexType2);
                             List innerParticles2 = innerModelGroup2.getParticles();
                             for (int l = 0; l < innerParticles2.size(); l++) {
                                 XSDParticle innerParticle2 = (XSDParticle)innerParticles2.get(l);
                                 XSDParticleContent innerContent2 = innerParticle2.getContent();
                                 if (innerContent2 instanceof XSDElementDeclaration) {
                                     XSDElementDeclaration innerDecl2 = (XSDElementDeclaration)innerContent2;
                                     if ( innerDecl2.getName().equals(variableName + Scratchpad.LOOP_VARIABLE_L2) ) {
                                         // This reports maxOccurs of the data particle, which is
                                         // the "occurs" value given to createLoopVariable.
                                         return innerParticle2.getMaxOccurs();
                                     }     
                                 }
                             }                                               
                         }
                     }                                                                                                                                       
                 }
             }
         }
         return -1;
	 }
	 
	 /**
	  * Return the NSymbol enumeration for a loop variable
	  * 
	  * @param collection
	  * @param messageName
	  * @param variableName
	  * @return NSymbolEnumeration.NONE_LITERAL, NSymbolEnumeration.NATIONAL_LITERAL, NSymbolEnumeration.DBCS_LITERAL
	  */
	 public static NSymbolEnumeration getScratchpadLoopVariableNSymbol(MRMsgCollection collection, String messageName, String variableName) {
	     XSDElementDeclaration decl = getScratchpadVariable(collection, messageName, variableName);
         XSDTypeDefinition typeDef = decl.getTypeDefinition();
         if (typeDef instanceof XSDComplexTypeDefinition) {
             XSDComplexTypeDefinition innerComplexType = (XSDComplexTypeDefinition)typeDef;
             XSDModelGroup innerModelGroup = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(innerComplexType);
             List innerParticles = innerModelGroup.getParticles();
             for (int k = 0; k < innerParticles.size(); k++) {
                 XSDParticle innerParticle = (XSDParticle)innerParticles.get(k);
                 XSDParticleContent innerContent = innerParticle.getContent();
                 if (innerContent instanceof XSDElementDeclaration) {
                     XSDElementDeclaration innerDecl = (XSDElementDeclaration)innerContent;
                     if ( innerDecl.getName().equals(variableName + Scratchpad.LOOP_VARIABLE_L1) ) {
                         XSDTypeDefinition innerBaseType = innerDecl.getTypeDefinition();
                         if ( innerBaseType instanceof XSDComplexTypeDefinition ) {
                             XSDComplexTypeDefinition innerComplexType2 = (XSDComplexTypeDefinition)innerBaseType;
                             XSDModelGroup innerModelGroup2 = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(innerComplexType2);
                             List innerParticles2 = innerModelGroup2.getParticles();
                             for (int l = 0; l < innerParticles2.size(); l++) {
                                 XSDParticle innerParticle2 = (XSDParticle)innerParticles2.get(l);
                                 XSDParticleContent innerContent2 = innerParticle2.getContent();
                                 if (innerContent2 instanceof XSDElementDeclaration) {
                                     XSDElementDeclaration innerDecl2 = (XSDElementDeclaration)innerContent2;
                                     if ( innerDecl2.getName().equals(variableName + Scratchpad.LOOP_VARIABLE_L2) ) {
                                         return getScratchpadVariableNSymbol(innerDecl2, messageName); // found it, move on
                                     }     
                                 }
                             }                                               
                         }
                     }                                                                                                                                       
                 }
             }
         }
         return NSymbolEnumeration.NONE_LITERAL;
	 }
	 
     private static XSDModelGroup addModelGroup(XSDSchema xsdSchema, XSDModelGroup modelGroup, String elementName, int occurs) {
    	 
    	 // global model group definition holding a sequence, referenced from a new complex type
		String groupName = XSDSchemaNameHelper.getInstance().getUniqueModelGroupDefinitionName(xsdSchema);
    	// resolveModelGroupDefinition returns a definition with the generated unique name. It is
    	// added to the schema below, so it becomes a global group.
    	XSDModelGroupDefinition group = xsdSchema.resolveModelGroupDefinition(groupName);
		XSDModelGroup innerModelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
		innerModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		group.setModelGroup(innerModelGroup);
												
		xsdSchema.getContents().add(group);																											
														
		XSDModelGroupDefinition groupRef = XSDFactory.eINSTANCE.createXSDModelGroupDefinition();
		// The complex type does not hold the sequence itself; it refers to the global group
		// through a separate reference definition.
		groupRef.setResolvedModelGroupDefinition(group);
		 
		XSDComplexTypeDefinition varDef = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(xsdSchema);
		XSDParticle p = XSDFactory.eINSTANCE.createXSDParticle();
		varDef.setContent(p);
		p.setContent(groupRef);
		xsdSchema.getContents().add(varDef);										
		
		 
		XSDElementDeclaration child = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		child.setName(elementName);
		// The element resolves to itself, which makes it a local declaration rather than a
		// reference to a global one.
		child.setResolvedElementDeclaration(child);
		child.setTypeDefinition(varDef);
		
		XSDParticle newParticle = XSDFactory.eINSTANCE.createXSDParticle();
		newParticle.setContent(child);
		// Setting minOccurs and maxOccurs to the same value gives a fixed repetition count.
		newParticle.setMinOccurs(occurs);
		newParticle.setMaxOccurs(occurs);
		
		modelGroup.getContents().add(newParticle);
		
		// The new inner sequence is returned so the caller can nest the next level inside it.
		return innerModelGroup;

    }

}
