/*
 * Turns one terminal screen into a WSDL operation inside the definition, binding and port type
 * held by the ScreenDialogVisitor. visit accepts either a MacroScreen or a ScreenDescription,
 * converting the latter into an EMF MacroScreen. It then looks up the screen's TerminalScreenDesc
 * by UUID, finds or creates the request, response and optional fault messages, finds or creates
 * the operation of the same name and wires the messages into it. The chosen operation is kept in
 * fieldOperation, which createBindings and the documentation step read, so visit has to run before
 * createBindings for the same screen. Messages and operations are matched by name, so revisiting a
 * screen updates them instead of adding duplicates.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.Appinfo;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.utilities.wsdl.WSDLGenerator;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class ScreenVisitor {
	
	public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-B75 AIMCSFM00 5724T07 (C) Copyright Example Vendor 2001, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Source of the shared definition, binding, port type and dialog screen map that the methods
	 * here read from or write into.
	 */
	private ScreenDialogVisitor fieldDialogVisitor;
	private ScreenDescription fieldScreen;
	private Operation fieldOperation;
	private BindingOperation fieldBindingOperation;
	private Message fieldInputMessage;
	private Message fieldOutputMessage;
	private Message fieldFaultMessage;

	public ScreenVisitor(ScreenDialogVisitor dialogVisitor) {
		super();

		fieldDialogVisitor = dialogVisitor;
	}

	/**
	 * Adds a binding operation for the operation chosen by the last visit call, names it after the
	 * screen action, and gives its binding input and output the names of the supplied operation
	 * input and output; it always returns true.
	 */
	public boolean createBindings(ScreenActions item, Input input, Output output) throws CoreException {

		fieldBindingOperation = this.fieldDialogVisitor.getDefinition().createBindingOperation();

		// fieldOperation is null until visit has run, so calling this first would bind to no
		// operation.
		fieldBindingOperation.setOperation(this.fieldOperation);
		
		String operationName = item.getName();
		fieldBindingOperation.setName(operationName);

		this.fieldDialogVisitor.getBinding().addBindingOperation(fieldBindingOperation);
		
		BindingInput bindingInput = this.fieldDialogVisitor.getDefinition().createBindingInput();
		this.fieldBindingOperation.setBindingInput(bindingInput);
		
		bindingInput.setName(input.getName());
		
		BindingOutput bindingOutput = this.fieldDialogVisitor.getDefinition().createBindingOutput();
		this.fieldBindingOperation.setBindingOutput(bindingOutput);
		
		bindingOutput.setName(output.getName());
		
		return true;
	}

	/**
	 * @return the input message
	 */
	public Message getInputMessage() {
		return this.fieldInputMessage;
	}

	/**
	 * @return the output message
	 */
	public Message getOutputMessage() {
		return this.fieldOutputMessage;
	}

	/**
	 * Returns false for anything that is neither a MacroScreen nor a ScreenDescription; otherwise
	 * it builds or updates the operation and returns true.
	 */
	public boolean visit(Object item) throws CoreException {
		 MacroScreen macroScreen = null;
		 if (item instanceof MacroScreen) {
			macroScreen = (MacroScreen)item;
		}
		else if (item instanceof ScreenDescription) {
					ScreenDescription screen = (ScreenDescription)item;
					macroScreen = createMacroScreen(screen);
			}
		else {
					return false;
		}
					// The dialog's screen map must hold an entry for the macro screen's UUID,
					// because desc is dereferenced below without a check.
					TerminalScreenDesc desc=(TerminalScreenDesc)this.fieldDialogVisitor.getDialog().getAllscreens().get(macroScreen.getUuid());
					Operation operation = null;
					Message inMessage = null;
					Message outMessage = null;
					Message faultMessage = null;

					String operationName = desc.getFullScreenName();
					

					xmlScreen xScreen=desc.getScreen();
					
					/* create request */
					// The message name is prefixed with the screen namespace.
					Map messageMap = this.fieldDialogVisitor.getDefinition().getMessages();
					// For a screen namespace "acct" and screen name "Logon", the request message
					// is "acct_Logon", found or created in the target namespace.
					String inMessageName = xScreen.getNamespace()+"_"+desc.GetName();
					
					inMessage=this.createScreenMessage(inMessageName, desc.getMessage());
					
					this.fieldDialogVisitor.addNamespace(desc,true);

					/* create response */
					String outMessageName = operationName.toLowerCase() + "Response";
			
					// Only messages in the definition's target namespace count as matches, so a
					// same-named message from another namespace is not reused.
					for (Iterator i = messageMap.keySet().iterator(); i.hasNext();) {
						QName qn = (QName)i.next();
						if (qn.getNamespaceURI().equals(this.fieldDialogVisitor.getDefinition().getTargetNamespace())) {
							if (qn.getLocalPart().equals(outMessageName)) {
								outMessage = (Message)messageMap.get(qn);
								break;
							}
						}
					}
					if (outMessage == null) {
						outMessage = this.fieldDialogVisitor.getDefinition().createMessage();
						outMessage.setQName(new QName(this.fieldDialogVisitor.getDefinition().getTargetNamespace(), outMessageName));
						outMessage.setUndefined(false);
						
						this.fieldDialogVisitor.getDefinition().addMessage(outMessage);
					}

					/* create fault */
					
					XSDTypeDefinition type=fieldDialogVisitor.createXSDType(macroScreen,desc);
					
					
					// A fault message exists only when createXSDType yields a type; for the
					// operation "AcctLogon" it is named "AcctLogon_Faults".
					if (type != null) {
						
						String faultMessageName = operationName + "_Faults";
						faultMessage = this.createScreenMessage(faultMessageName,type);
					}

					/* based on input/output/fault messages, create / find operation */
					List operations = this.fieldDialogVisitor.getPortType().getOperations();
					// Operations are matched by exact, case-sensitive name on the shared port
					// type, and an unmatched name gets a new operation appended there.
					for (int index = 0; index < operations.size(); index++) {
						Operation op = (Operation)operations.get(index);
						if (op.getName().equals(operationName)) {
							operation = op;
							break;
						}
					}
					if (operation == null) {
						operation = this.fieldDialogVisitor.getDefinition().createOperation();
						operation.setName(operationName);
						operation.setUndefined(false);
						
						this.fieldDialogVisitor.getPortType().getOperations().add(operation);
					}
					// Stored for createBindings and createNewDocumentation, which both act on the
					// operation from the latest visit.
					this.fieldOperation = operation;

					Input input = null;
					input = operation.getInput();
					if (input == null) {
						input = this.fieldDialogVisitor.getDefinition().createInput();
						
						operation.setInput(input);
					}
					Message inputMessage = input.getMessage();
					// createScreenMessage always returns a message, so equals can be called on
					// inMessage; the input's message and name change only when a different message
					// was attached.
					if (!inMessage.equals(inputMessage)) {
						input.setMessage(inMessage);
						input.setName(inMessage.getQName().getLocalPart());
					}

					Output output = null;
					output = operation.getOutput();
					if (output == null) {
						output = this.fieldDialogVisitor.getDefinition().createOutput();
						
						operation.setOutput(output);
					}
					Message outputMessage = output.getMessage();
					if (!outMessage.equals(outputMessage)) {
						output.setMessage(outMessage);
						output.setName(outMessage.getQName().getLocalPart());
					}
					
					Fault fault = null;
					if (faultMessage != null) {
					// Faults are looked up by the fault message's local name, so a second visit
					// finds the fault created by the first one.
					fault = operation.getFault(faultMessage.getQName().getLocalPart());
					if (fault == null) {
						fault = this.fieldDialogVisitor.getDefinition().createFault();
						operation.addFault(fault);						
					}
					Message faultMsg = fault.getMessage();
					if (!faultMessage.equals(faultMsg)) {
						fault.setMessage(faultMessage);
						fault.setName(faultMessage.getQName().getLocalPart());
					}
					}
					operation.setInput(input);
					operation.setOutput(output);
					if (fault != null) {
						operation.addFault(fault);
					}
					
					// Input and output were both assigned just above, so the style set here is
					// request-response.
					if(operation.getInput() != null){
						if(operation.getOutput() != null){
							operation.setStyle(OperationType.REQUEST_RESPONSE);
						}
						else{
							operation.setStyle(OperationType.ONE_WAY);
						}
					}
					else {
						operation.setStyle(OperationType.NOTIFICATION);
					}

					// This runs last because the documentation is generated against fieldOperation
					// as set for this screen.
					createNewDocumentation(macroScreen);			
					
					return true;
	}

	/**
	 * Finds the message with this local name in the target namespace, creating and registering it
	 * if it is absent, then gives it one part named "Screen" that refers to the element
	 * declaration.
	 */
	public Message createScreenMessage(String name, XSDElementDeclaration element) {
		Message fieldMessage = null;
		
		Definition definition = this.fieldDialogVisitor.getDefinition();
		Map messageMap = definition.getMessages();
		for (Iterator i = messageMap.keySet().iterator(); i.hasNext();) {
			QName qn = (QName)i.next();
			if (qn.getNamespaceURI().equals(definition.getTargetNamespace())) {
				if (qn.getLocalPart().equals(name)) {
					fieldMessage = (Message)messageMap.get(qn);
					break;
				}
			}
		}
		if (fieldMessage == null) {
			fieldMessage = definition.createMessage();
			fieldMessage.setQName(new QName(definition.getTargetNamespace(), name));
			fieldMessage.setUndefined(false);
			
			definition.addMessage(fieldMessage);
		}
		// With a null element, the message is returned without any change to its parts.
		if (element != null) {
			Part part = fieldMessage.getPart("Screen");
			if (part == null) {
				part = definition.createPart();
				part.setName("Screen");
				
				fieldMessage.addPart(part);
			}
				// The cast requires the part to be the Eclipse WSDL PartImpl; any other Part class
				// would throw ClassCastException.
				XSDElementDeclaration decl=((PartImpl)part).getElementDeclaration();
				// An existing declaration is replaced only when its name or target namespace
				// differs from the new one, so running again with the same element leaves the part
				// unchanged.
				if (decl != null) {
				 if (!decl.getName().equals(element.getName()) ||
					!decl.getTargetNamespace().equals(element.getTargetNamespace())){
					((PartImpl)part).setElementDeclaration(element);
				} 
			}
			else
			{
				((PartImpl)part).setElementDeclaration(element);
			}
		}

		return fieldMessage;
	}

	/**
	 * Follows the same find-or-create path as the element overload, but the "Screen" part is typed
	 * by an XSD type definition; visit calls it for the fault message.
	 */
	public Message createScreenMessage(String name, XSDTypeDefinition type) {
		Message fieldMessage = null;

		Definition definition = this.fieldDialogVisitor.getDefinition();
		Map messageMap = definition.getMessages();
		for (Iterator i = messageMap.keySet().iterator(); i.hasNext();) {
			QName qn = (QName)i.next();
			if (qn.getNamespaceURI().equals(definition.getTargetNamespace())) {
				if (qn.getLocalPart().equals(name)) {
					fieldMessage = (Message)messageMap.get(qn);
					break;
				}
			}
		}
		if (fieldMessage == null) {
			
			fieldMessage = definition.createMessage();
			fieldMessage.setQName(new QName(definition.getTargetNamespace(), name));
			fieldMessage.setUndefined(false);

			definition.addMessage(fieldMessage);
		}
		if (type != null) {
			Part part = fieldMessage.getPart("Screen");
			if (part == null) {
				part = definition.createPart();
				
				part.setName("Screen");
				fieldMessage.addPart(part);
			}
						// The type is replaced only when its name or target namespace differs,
						// following the same rule as the element overload.
						XSDTypeDefinition t=((PartImpl)part).getTypeDefinition();
						if (t != null) {
							 if (!t.getName().equals(type.getName()) ||
								!t.getTargetNamespace().equals(type.getTargetNamespace())){
								((PartImpl)part).setTypeDefinition(type);
						} 

					  }
						else {
								((PartImpl)part).setTypeDefinition(type);
						}
		}
		return fieldMessage;
	}
	/**
	 *  MacroScreen object could be constructed from
	 *  ScreenDescrption through this function.
	 */
	private MacroScreen createMacroScreen(ScreenDescription screen) {
		
		
	    // Builds the model with one MacroActions per ScreenActions. Each one carries the action
	    // name, the count as its unsolicited value, an optional next-screen stub, and one model
	    // action for each supported macro action.
	    IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();
		MacroScreen macroScreen = fMSGModelFactory.createMacroScreen();
		TerminalScreenDesc desc = ((TerminalScreenDesc) screen.getDescription());
		// A null description leaves the UUID and name unset.
		if(desc != null){
			macroScreen.setUuid(desc.getUUID());
			macroScreen.setName (desc.getFullScreenName());
		}
		ScreenActions screenAction;
		MacroActions macroActions;
		screen.getScreenActions();
		Enumeration enumer =screen.getScreenActions().elements();
		while(enumer.hasMoreElements()){
		screenAction = (ScreenActions)enumer.nextElement();
		macroActions = fMSGModelFactory.createMacroActions();
		macroScreen.getMacroActions().add(macroActions);
		macroActions.setName(screenAction.getName());
		macroActions.setUnsolicited(new Integer(screenAction.getCount()));
		
		// The next screen is recorded as a stub carrying only its name and UUID, and is added both
		// to this action set and to the screen's next-screen list.
		if(screenAction.getNextScreen() != null){
			// nextDesc names the next screen; field references for the following actions
			// keep the current screen's namespace.
			TerminalScreenDesc nextDesc = screenAction.getNextScreen().getScreenDescriptor();
			MacroScreen macroNextScreen = fMSGModelFactory.createMacroScreen();
			macroNextScreen.setName(nextDesc.getFullScreenName());
			macroNextScreen.setUuid(nextDesc.getUUID());
			macroActions.setNextScreen(macroNextScreen);
			
			(macroScreen.getNextScreen()).add(macroNextScreen);
			
		}
		
		EList actions= macroActions.getMacroAction();
		
			Enumeration eAct = screenAction.actions();
			while(eAct.hasMoreElements()){
			MacroAction act = (MacroAction)eAct.nextElement();
					
					PositionReference reference = null;
					// Actions tied to a field get a FieldReference of the form "namespace:field",
					// such as "acct:userid"; all others get a row and column
					// PresentationReference.
					if(act instanceof IScreenAction && ((IScreenAction)act).getField() != null){
						FieldReference fieldRef = fMSGModelFactory.createFieldReference();
						xmlScreen screenXml =desc.getScreen();
						fieldRef.setRef(screenXml.getNamespace()+ ":" + ((IScreenAction)act).getField().getName());
						fieldRef.setPattern("");
						reference = fieldRef;
					}else{		
					  PresentationReference PSRef = fMSGModelFactory.createPresentationReference();
					  if(act instanceof MacroActionInput){
						PSRef.setRow(new Integer(((MacroActionInput)act).getRow()));
						PSRef.setCol(new Integer(((MacroActionInput)act).getCol()));
					  }else if(act instanceof MacroActionExtract){
						ScreenDimension dim = this.fieldDialogVisitor.getDialog().getScreenDimension();
						PSRef.setRow(new Integer(((MacroActionExtract)act).getSRow()));
						PSRef.setCol(new Integer(((MacroActionExtract)act).getSCol()));
						// Extract length is the end position minus the start position on the
						// dialog's screen dimension; if getPosition maps the start to 100 and the
						// end to 120, the length is 20.
						int position = dim.getPosition(PSRef.getRow(),PSRef.getCol());
						int erow = ((MacroActionExtract)act).getERow();
						int ecol = ((MacroActionExtract)act).getECol();
						int eposition = dim.getPosition(erow,ecol);
						PSRef.setLength(new Integer(eposition - position));
					  }else if(act instanceof MacroActionPrompt){
						PSRef.setRow(new Integer(((MacroActionPrompt)act).getRow()));
						PSRef.setCol(new Integer(((MacroActionPrompt)act).getColumn()));
						PSRef.setLength(new Integer(((MacroActionPrompt)act).getLength()));
					  }
					  reference =PSRef;
					}
					// Aid-key actions are checked first, so they never reach the input branch.
					// They are read as MacroActionInput and stored as the set's single aid key, so
					// a later aid key replaces an earlier one.
					if(act instanceof ScreenActionAidKey){
						MacroAidkeyInput key = fMSGModelFactory.createMacroAidkeyInput();
						key.setValue(((MacroActionInput)act).getText());
						key.setPositionReference(reference);
						macroActions.setMacroAidkeyInput(key);
					}else if(act instanceof MacroActionPrompt){
					 MacroPrompt macroPromptAction= fMSGModelFactory.createMacroPrompt();
					 macroPromptAction.setName(((MacroActionPrompt)act).getName());
					    // A null default leaves the prompt value unset; otherwise it is trimmed,
					    // so " 123 " becomes "123".
					    if(((MacroActionPrompt)act).getDefault() != null) {
					    	macroPromptAction.setValue(((MacroActionPrompt)act).getDefault().trim());
					    }
					    macroPromptAction.setEncrypted(new Boolean(((MacroActionPrompt)act).isEncrypted()));
					    macroPromptAction.setPositionReference(reference);
          			    actions.add(macroPromptAction);
            		}else if(act instanceof MacroActionInput){
					MacroStaticInput macroStaticAction= fMSGModelFactory.createMacroStaticInput();
					if(((MacroActionInput)act).getText() != null) {
					macroStaticAction.setValue(((MacroActionInput)act).getText().trim());
					}
					macroStaticAction.setEncrypted(new Boolean(((MacroActionInput)act).isEncrypted()));
					macroStaticAction.setPositionReference(reference);
					actions.add(macroStaticAction);
					}else if(act instanceof MacroActionExtract){
						MacroExtract macroExtractAction =  fMSGModelFactory.createMacroExtract();
						macroExtractAction.setName(((MacroActionExtract)act).getName());
						macroExtractAction.setPositionReference(reference);
						actions.add(macroExtractAction);
					}
					
			
				}
			
		}
		return macroScreen;
	}
	/**
	 * @param macroScreen
	 */
	private Documentation createNewDocumentation(MacroScreen macroScreen) {
		
		// Wraps the macro screen in an Appinfo with source "WMQI_DOCUMENTATION" and passes it,
		// along with the definition and the current fieldOperation, to WSDLGenerator; visit
		// ignores the returned object.
		IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();
		Documentation document = fMSGModelFactory.createDocumentation();
		
		Appinfo appinfo = fMSGModelFactory.createAppinfo();
		appinfo.setSource("WMQI_DOCUMENTATION");
		document.setAppinfo(appinfo);
		appinfo.setMacroScreen(macroScreen);
		
		WSDLGenerator.invokeWSDLGenerator(this.fieldDialogVisitor.getDefinition(), this.fieldOperation, document);
		return document;
	}
	
}
