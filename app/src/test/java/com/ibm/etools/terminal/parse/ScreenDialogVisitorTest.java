/*
 * Builds a two-screen dialog by hand, runs it through the visitor into an in-memory WSDL resource,
 * and checks the definition, port type, operations, messages and schema type that result. A second
 * visit of the same dialog must leave the operation and message counts unchanged. The definition
 * is then written out, and the logon operation's documentation is parsed back with WSDLReader into
 * a macro screen whose actions, next screen and positions must match what was built. The second
 * test passes a recorded screen with field input through a ScreenVisitor that wraps the visitor,
 * and checks that the revived input still refers to the logon screen's field.
 */
package com.ibm.etools.terminal.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDPackageRegistry;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.utilities.wsdl.WSDLReader;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Vector;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.factory.WSDLFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.junit.Test;

/**
 * The terminal model walked by the parser into a web service: a screen dialog (a logon screen
 * whose actions type a user name and press Enter, leading to a menu screen) is visited by
 * ScreenDialogVisitor, which writes the service's WSDL (port type, an operation per screen, the
 * screen's terminal model as the operation's documentation); the WSDL is written out and the
 * operation's documentation read back into the model with WSDLReader.
 */
public class ScreenDialogVisitorTest {
    /**
     * Shared by the tests and by the macroScreen and at helpers to create every terminal model
     * object.
     */
    private static final IBMTerminalFactory MODEL = new IBMTerminalFactoryImpl();

    @Test public void dialogBecomesWsdlAndReadsBack() throws Exception {
        ScreenDialog dialog = new ScreenDialog();
        dialog.setName("Logon");
        // Each screen is put in the dialog's screen table under its UUID before any macro screen
        // refers to it.
        TerminalScreenDesc logon = screen(dialog, "Logon", "u-logon");
        TerminalScreenDesc menu = screen(dialog, "Menu", "u-menu");

        // The macro screens carry the descriptors' UUIDs, u-logon and u-menu, which is what the
        // read-back checks later.
        MacroScreen logonScreen = macroScreen(logon);
        MacroScreen menuScreen = macroScreen(menu);
        MacroActions actions = MODEL.createMacroActions();
        actions.setName("signOn");
        MacroStaticInput user = MODEL.createMacroStaticInput();
        user.setValue("guest");
        // The typed input and the Enter key share row 5, column 9, and the column is what the
        // read-back asserts at the end.
        user.setPositionReference(at(5, 9));
        actions.getMacroAction().add(user);
        MacroAidkeyInput enter = MODEL.createMacroAidkeyInput();
        enter.setValue("[enter]");
        enter.setPositionReference(at(5, 9));
        actions.setMacroAidkeyInput(enter);
        // The next screen is set both on the action set and in the logon screen's next-screen
        // list.
        actions.setNextScreen(menuScreen);
        logonScreen.getMacroActions().add(actions);
        logonScreen.getNextScreen().add(menuScreen);
        dialog.addScreen(logonScreen);
        dialog.addScreen(menuScreen);

        WSDLResourceImpl wsdl = new WSDLResourceImpl(URI.createURI("Logon.wsdl"));
        // The same WSDL resource is passed as the first and third argument, with null between
        // them.
        ScreenDialogVisitor visitor = new ScreenDialogVisitor(wsdl, null, wsdl);
        assertTrue(visitor.visit(dialog));

        Definition def = visitor.getDefinition();
        // The namespace carries the dialog name Logon in lower case, and the port type name is the
        // dialog name plus PortType.
        assertEquals("http://terminal.logon.com/definitions/", def.getTargetNamespace());
        PortType port = visitor.getPortType();
        assertEquals("LogonPortType", port.getQName().getLocalPart());
        // The logon screen becomes an operation named after the screen. Its input message is the
        // prefix logonns joined to Logon with an underscore, and the schema holds a type of that
        // same name.
        Operation op = port.getOperation("Logon", null, null);
        assertNotNull("no operation for the logon screen", op);
        assertEquals("logonns_Logon", op.getInput().getMessage().getQName().getLocalPart());
        // Besides the per-screen operation there is an outputs operation, named from the
        // lower-case dialog name.
        assertNotNull(port.getOperation("logonOutputs", null, null));
        assertNotNull(visitor.getXSDSchema().resolveTypeDefinition(
                visitor.getXSDSchema().getTargetNamespace(), "logonns_Logon"));

        // visiting the dialog again updates the service instead of adding to it
        int messages = def.getMessages().size();
        // The second visit must leave exactly three operations and the original message count, so
        // a repeated visit replaces what the first one made rather than duplicating it.
        assertTrue(visitor.visit(dialog));
        assertEquals(3, port.getOperations().size());
        assertEquals(messages, def.getMessages().size());

        // the WSDL file as written, then the screen model read back from the operation's documentation
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        def.setExtensionRegistry(WSDLFactory.newInstance().newPopulatedExtensionRegistry()); // WSDL4J writes the schema through it
        // Saving relies on the registry set just above, and the stream is then decoded as UTF-8 so
        // its text can be searched.
        wsdl.save(out, Collections.emptyMap());
        String text = out.toString("UTF-8");
        assertTrue(text, text.contains("<wsdl:operation name=\"Logon\">"));
        // Finding u-logon in the written text shows that the screen model is serialized into the
        // operation's documentation.
        assertTrue(text, text.contains("u-logon"));
        // the terminal model's package, as its plug-in registers it for message definitions
        MXSDPackageRegistry.getInstance().addMXSDResourcePackageUri(IBMTerminalPackage.eNS_URI);
        Documentation doc = WSDLReader.invokeWSDLReader(def, op);
        assertNotNull("no documentation", doc);
        // The outputs operation carries no screen documentation, so the reader answers null for
        // it.
        assertNull(WSDLReader.invokeWSDLReader(def, port.getOperation("logonOutputs", null, null)));
        MacroScreen revived = doc.getAppinfo().getMacroScreen();
        assertEquals("u-logon", revived.getUuid());
        // Index 0 relies on the logon screen having a single action set, signOn, as built above.
        MacroActions revivedActions = (MacroActions) revived.getMacroActions().get(0);
        assertEquals("signOn", revivedActions.getName());
        assertEquals("[enter]", revivedActions.getMacroAidkeyInput().getValue());
        // The next screen comes back as a reference that resolves to the menu screen's UUID.
        assertEquals("u-menu", revivedActions.getNextScreen().getUuid());
        MacroStaticInput revivedUser = (MacroStaticInput) revivedActions.getMacroAction().get(0);
        assertEquals("guest", revivedUser.getValue());
        // Column 9 is the one given to at(5, 9) for the user input, and the position comes back as
        // a presentation reference, hence the cast.
        assertEquals(Integer.valueOf(9), ((PresentationReference) revivedUser.getPositionReference()).getCol());
    }

    /** A recorded screen whose field input leads to the next screen: the input still names its own screen's field. */
    @Test public void recordedFieldInputKeepsItsScreen() throws Exception {
        // Only the screen descriptors are registered here; no macro screens are built by hand in
        // this test.
        ScreenDialog dialog = new ScreenDialog();
        dialog.setName("Logon");
        TerminalScreenDesc logon = screen(dialog, "Logon", "u-logon");
        TerminalScreenDesc menu = screen(dialog, "Menu", "u-menu");
        WSDLResourceImpl wsdl = new WSDLResourceImpl(URI.createURI("Logon.wsdl"));
        ScreenDialogVisitor visitor = new ScreenDialogVisitor(wsdl, null, wsdl);
        // The dialog is visited first, so the Logon operation exists before the recorded screen is
        // visited.
        assertTrue(visitor.visit(dialog));

        xmlField user = new xmlField();
        user.put("Name", "userid");
        ScreenActionInput input = new ScreenActionInput();
        input.setText("guest");
        input.setField(user);
        // The action set holds a single input: the text guest typed into the field named userid.
        ScreenActions signOn = new ScreenActions(new Vector(Collections.singletonList(input)));
        signOn.setName("signOn");
        ScreenDescription next = new ScreenDescription();
        next.setName("Menu");                           // a screen description names its descriptor
        next.setDescription(menu);
        signOn.setNextScreen(next);
        // The recorded screen uses the logon descriptor, so its actions lead from Logon to Menu.
        ScreenDescription recorded = new ScreenDescription();
        recorded.setName("Logon");
        recorded.setDescription(logon);
        recorded.addScreenActions(signOn);
        assertTrue(new ScreenVisitor(visitor).visit(recorded));

        // Registered again so that this test does not depend on the first test having run.
        MXSDPackageRegistry.getInstance().addMXSDResourcePackageUri(IBMTerminalPackage.eNS_URI);
        Documentation doc = WSDLReader.invokeWSDLReader(visitor.getDefinition(),
                visitor.getPortType().getOperation("Logon", null, null));
        MacroActions revived = (MacroActions) doc.getAppinfo().getMacroScreen().getMacroActions().get(0);
        assertEquals("u-menu", revived.getNextScreen().getUuid());
        MacroStaticInput revivedUser = (MacroStaticInput) revived.getMacroAction().get(0);
        // The field reference joins the logon prefix to the field name, giving logonns:userid, and
        // not the menu screen's prefix, even though the action leads to Menu.
        assertEquals("logonns:userid", ((FieldReference) revivedUser.getPositionReference()).getRef());
    }

    /** A captured screen with its descriptor, message element and type, as a screen file holds them. */
    private static TerminalScreenDesc screen(ScreenDialog dialog, String name, String uuid) {
        xmlScreen screen = new xmlScreen();
        screen.setName(name);
        TerminalScreenDesc desc = new TerminalScreenDesc();
        desc.SetName(name);
        desc.setUUID(uuid);
        screen.addDescriptor(desc);
        XSDComplexTypeDefinition type = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
        type.setName(name);
        // The type and the message element take the xmlScreen's namespace, and both share the
        // screen's name.
        type.setTargetNamespace(screen.getNamespaceURI());
        XSDElementDeclaration message = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        message.setName(name);
        message.setTargetNamespace(screen.getNamespaceURI());
        message.setTypeDefinition(type);
        desc.setType(type);
        desc.setMessage(message);
        // The file reports its path as screens/ plus the name plus .mxsd in project terminal, for
        // example screens/Logon.mxsd.
        desc.setFile(file("terminal", "screens/" + name + ".mxsd"));
        // Keyed by UUID, the same value the macro screens built by macroScreen carry.
        dialog.getAllscreens().put(uuid, desc);
        return desc;
    }

    private static MacroScreen macroScreen(TerminalScreenDesc desc) {
        MacroScreen s = MODEL.createMacroScreen();
        // Named by the descriptor's full screen name and keyed by its UUID, which links the macro
        // screen to the descriptor that screen registered.
        s.setName(desc.getFullScreenName());
        s.setUuid(desc.getUUID());
        return s;
    }

    /**
     * Builds a row and column position, for example at(5, 9) for row 5, column 9.
     */
    private static PresentationReference at(int row, int col) {
        PresentationReference r = MODEL.createPresentationReference();
        r.setRow(row);
        r.setCol(col);
        return r;
    }

    /** The screen file in the workspace: its project and project-relative path. */
    private static IFile file(String projectName, String path) {
        // The project proxy answers getName with the given project name and every other call with
        // null.
        IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
                new Class<?>[] { IProject.class }, (p, m, a) -> "getName".equals(m.getName()) ? projectName : null);
        return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
                (p, m, a) -> {
                    // The file proxy answers only getProject and getProjectRelativePath; every
                    // other call returns null.
                    switch (m.getName()) {
                    case "getProject": return project;
                    case "getProjectRelativePath": return new Path(path);
                    default: return null;
                    }
                });
    }
}
