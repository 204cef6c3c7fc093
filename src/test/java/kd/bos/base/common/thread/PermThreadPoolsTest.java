/*
 * Checks that PermThreadPools runs every PermTaskType, and a null task type, on one pool whose
 * threads are named "bos-permission-threadpool-" plus a number. It also checks that null work is
 * dropped, that the caller's request context reaches the worker, and that trySubmit runs inline
 * when called from a thread of that pool.
 */
package kd.bos.base.common.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;

class PermThreadPoolsTest {

    private static final String POOL = "bos-permission-threadpool-";
    private static final Callable<String> THREAD_NAME = () -> Thread.currentThread().getName();

    @Test
    void everyTaskTypeRunsOnThePermissionPool() throws Exception {
        for (PermTaskType taskType : PermTaskType.values()) {
            String thread = PermThreadPools.submit(THREAD_NAME, taskType).get(10, TimeUnit.SECONDS);
            assertTrue(thread.startsWith(POOL), taskType + " ran on " + thread);
        }
        assertTrue(PermThreadPools.submit(THREAD_NAME, null).get().startsWith(POOL));
        assertNull(PermThreadPools.submit(null, PermTaskType.PERM_DEFAULT));
        PermThreadPools.execute(null, PermTaskType.PERM_DEFAULT);

        RequestContext caller = new RequestContext();
        caller.setUserId("10086");
        RequestContext.set(caller);
        // The finally clears the thread-local context even when an assertion fails, so it cannot
        // leak into the other test.
        try {
            CompletableFuture<String> user = new CompletableFuture<>();
            PermThreadPools.executeIncludeRequestContext(() -> user.complete(
                    Thread.currentThread().getName() + "/" + RequestContext.get().getUserId()), null);
            // The thread number in the pattern proves the task ran on a pool thread, and "10086"
            // proves the caller's user reached it.
            assertTrue(user.get(10, TimeUnit.SECONDS).matches(POOL + "\\d+/10086"), user.get());
        } finally {
            RequestContext.set(null);
        }
    }

    @Test
    void trySubmitRunsInlineOnAPoolThread() throws Exception {
        assertTrue(PermThreadPools.trySubmit(THREAD_NAME, PermTaskType.PERM_SOD).get().startsWith(POOL));

        // The outer PERM_GETUSERLISTBYSET task calls trySubmit for PERM_SOD. Equal thread names
        // show that it ran inline on the same worker.
        String[] names = PermThreadPools.submit(() -> new String[] { Thread.currentThread().getName(),
                PermThreadPools.trySubmit(THREAD_NAME, PermTaskType.PERM_SOD).get() },
                PermTaskType.PERM_GETUSERLISTBYSET).get(10, TimeUnit.SECONDS);
        assertEquals(names[0], names[1]);
    }
}
