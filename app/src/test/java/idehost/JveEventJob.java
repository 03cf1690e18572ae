// Job for com.ibm.hats.jve.JveToolkitTest, run inside the Visual Editor plug-in com.ibm.hats.jve on the workbench: a new
// key bean of the rich client's class A (HostKey, MacroKey) is dropped onto the transformation open in the editor and
// the commands its containment handler queues after the drop add its selection callback; the plug-in's event decoder for
// A then writes the code of that callback for the bean named B, as the Visual Editor puts it into the transformation.
package idehost;

import java.util.function.BiFunction;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.instantiation.base.JavaObjectInstance;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.codegen.java.AllocationStyleHelper;
import org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder;
import org.eclipse.ve.internal.java.codegen.model.BeanPart;
import org.eclipse.ve.internal.java.core.JavaBeanEventUtilities;
import org.eclipse.ve.internal.jcm.EventInvocation;
import org.eclipse.ve.internal.jcm.Listener;
import org.eclipse.ve.internal.swt.WidgetContainmentHandler;

public class JveEventJob implements BiFunction<String, String, String> {
    @Override
    public String apply(String keyClass, String beanName) {
        java.util.concurrent.atomic.AtomicReference<Object> result = new java.util.concurrent.atomic.AtomicReference<>();
        Display.getDefault().syncExec(() -> {
            try {
                result.set(generate(keyClass, beanName));
            } catch (Exception e) {
                result.set(e);
            }
        });
        if (result.get() instanceof Exception) throw new IllegalStateException((Exception) result.get());
        return (String) result.get();
    }

    private static String generate(String keyClass, String beanName) throws Exception {
        // keyClass names three classes: e.g. "HostKey" means com.ibm.hats.rcp.transform.HostKey,
        // com.ibm.hats.jve.HostKeyContainmentHandler and com.ibm.hats.jve.HostKeyEventDecoder; all
        // three must exist.
        IJavaObjectInstance bean = new JavaObjectInstance(Utilities.getJavaClass("com.ibm.hats.rcp.transform." + keyClass, null), null);
        WidgetContainmentHandler handler = (WidgetContainmentHandler) Class.forName("com.ibm.hats.jve." + keyClass + "ContainmentHandler")
            .getConstructor(Object.class).newInstance((Object) null);
        CommandBuilder pre = new CommandBuilder(), post = new CommandBuilder();
        // The edit domain wraps the active editor, so a transformation must be open when this
        // runs.
        handler.contributeToDropRequest(new Object(), bean, pre, post, true,
            new EditDomain(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()));
        // the callback (the rename preference, which the Visual Editor's own plug-in keeps, is not here)
        for (Object c : ((CompoundCommand) post.getCommand()).getCommands())
            if (c.getClass().getSimpleName().equals("AddCallbackCommand")) ((Command) c).execute();
        // Takes the first event invocation, the one the callback added; with no callback, get(0)
        // throws.
        EventInvocation invocation = (EventInvocation) JavaBeanEventUtilities.getEventInvocations(bean).get(0);
        ObjectEventDecoder decoder = (ObjectEventDecoder) Class.forName("com.ibm.hats.jve." + keyClass + "EventDecoder").getConstructor().newInstance();
        // The bean name given here is the name the generated callback code uses.
        decoder.setBeanPart(new BeanPart(beanName));
        decoder.setEventInvocation(invocation);
        AllocationStyleHelper helper = (AllocationStyleHelper) decoder.createDecoderHelper(null);
        // setFiller is called by reflection on the helper's runtime class, with "\t\t" as its
        // argument.
        helper.getClass().getMethod("setFiller", String.class).invoke(helper, "\t\t");
        return helper.generate(new Object[] { invocation, new Listener() });
    }
}
