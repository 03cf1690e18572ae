// Job for com.ibm.hats.jve.JveToolkitTest, run inside the Visual Editor plug-in com.ibm.hats.jve: the Visual Editor drops
// a bean of the rich client (a host key, a macro key...) onto a transformation through the containment handler class A;
// B is "create" (a new bean from the palette), "copy" (a new bean that already has its allocation, as a paste makes)
// or "move" (a bean already in the model). Answers the dropped object's fate and the commands queued before and after
// the drop, or "refused: MESSAGE" when the handler stops the request. The drop runs on the workbench's display thread,
// as the Visual Editor's drops do.
package idehost;

import java.util.function.BiFunction;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;
import org.eclipse.ve.internal.swt.WidgetContainmentHandler;

public class JveDropJob implements BiFunction<String, String, String> {
    /** A bean of the Visual Editor's model; a pasted one already has its allocation. */
    static class Bean extends EObjectImpl implements IJavaObjectInstance {
        final boolean allocated;
        Bean(boolean allocated) { this.allocated = allocated; }
        @Override public boolean isSetAllocation() { return allocated; }
    }

    @Override
    public String apply(String handlerClass, String kind) {
        java.util.concurrent.atomic.AtomicReference<String> result = new java.util.concurrent.atomic.AtomicReference<>();
        // syncExec blocks until drop has run on the display thread, so the result is set before it
        // is read.
        org.eclipse.swt.widgets.Display.getDefault().syncExec(() -> result.set(drop(handlerClass, kind)));
        return result.get();
    }

    private static String drop(String handlerClass, String kind) {
        try {
            // A placeholder model; the handler is built through its (Object) constructor.
            Object model = new Object();
            WidgetContainmentHandler handler = (WidgetContainmentHandler) Class.forName(handlerClass)
                .getConstructor(Object.class).newInstance(model);
            // Only "copy" has an allocation; "create" and "move" do not.
            Bean bean = new Bean(kind.equals("copy"));
            CommandBuilder pre = new CommandBuilder(), post = new CommandBuilder();
            Object dropped;
            try {
                // The fifth argument is false only for "move", the bean that is already in the
                // model.
                dropped = handler.contributeToDropRequest(new Object(), bean, pre, post, !kind.equals("move"), new EditDomain());
            } catch (IContainmentHandler.StopRequestException e) {
                return "refused: " + e.getMessage();
            }
            // This is an identity check: any other object the handler returns counts as
            // "replaced". E.g. "dropped pre=[] post=[]".
            return (dropped == bean ? "dropped" : "replaced") + " pre=" + names(pre.getCommand()) + " post=" + names(post.getCommand());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String names(Command c) {
        // A null command means nothing was queued.
        if (c == null) return "[]";
        StringBuilder sb = new StringBuilder("[");
        // A compound is listed child by child; a single command is listed as itself.
        for (Object o : c instanceof CompoundCommand ? ((CompoundCommand) c).getCommands() : java.util.Collections.singletonList(c))
            sb.append(sb.length() == 1 ? "" : ",").append(o.getClass().getSimpleName());
        return sb.append("]").toString();
    }
}
