/*
 * Stand-in for the platform's context module: the operation context bound to the current thread.
 */
package kd.bos.context;

public class OperationContext {

    private static final ThreadLocal<OperationContext> CURRENT = new ThreadLocal<>();

    public static OperationContext get() {
        return CURRENT.get();
    }

    public static void set(OperationContext operationContext) {
        CURRENT.set(operationContext);
    }
}
