/*
 * Stand-in for the platform's context module: copies the calling thread's request context for a
 * pool task.
 */
package kd.bos.context;

public class RequestContextCreator {

    /**
     * @return a copy of the current request context, or null when the thread has none
     */
    public static RequestContext createForThreadPool() {
        RequestContext current = RequestContext.get();
        if (current == null) {
            return null;
        }
        RequestContext copy = new RequestContext();
        copy.setUserId(current.getUserId());
        return copy;
    }
}
