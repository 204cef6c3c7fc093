/*
 * Checks where BaseDataThreadPools runs work, reading the pool from the worker thread's name
 * prefix "bos-<domain name>-". Each BaseDataTaskType must reach its TaskDomain's pool, and a null
 * task type falls back to COMMON. Null work must be dropped without error. Request and operation
 * contexts must be current on the worker. The try variants must run inline only when the caller
 * already sits on a thread of the same domain's pool.
 */
package kd.bos.base.common.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.OperationContext;
import kd.bos.context.RequestContext;

class BaseDataThreadPoolsTest {

    /**
     * Returns the name of the thread that runs it, which is how the tests tell pools apart.
     */
    private static final Callable<String> THREAD_NAME = () -> Thread.currentThread().getName();

    private static String prefix(TaskDomain domain) {
        return "bos-" + domain.getName() + "-";
    }

    /**
     * The ten-second bound makes a task that never runs fail the test instead of hanging it.
     */
    private static <T> T await(CompletableFuture<T> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    @AfterEach
    void clearContext() {
        // RequestContext is thread-local, so the caller context set in contextsArriveOnTheWorker
        // would otherwise stay on the test thread for later tests.
        RequestContext.set(null);
    }

    @Test
    void everyTaskTypeRunsOnItsDomainPool() throws Exception {
        for (BaseDataTaskType taskType : BaseDataTaskType.values()) {
            // For example, CTRL_DATA_CHECK_TASK must land on a CONTRO thread, as checked again at
            // the end of this test and in the inline test.
            String thread = BaseDataThreadPools.submit(THREAD_NAME, taskType).get(10, TimeUnit.SECONDS);
            assertTrue(thread.startsWith(prefix(taskType.getDomain())), taskType + " ran on " + thread);
        }
        // execute returns nothing, so the task reports its thread through a future it completes
        // itself.
        CompletableFuture<String> ran = new CompletableFuture<>();
        BaseDataThreadPools.execute(() -> ran.complete(Thread.currentThread().getName()),
                BaseDataTaskType.CTRL_BIT_SER_TASK);
        assertTrue(await(ran).startsWith(prefix(TaskDomain.CONTRO)));

        // The raw service takes the task type's registered name. The stub rejects an unregistered
        // name with RejectedExecutionException. Both contexts are passed as null here.
        String thread = BaseDataThreadPools.getExecutorService(TaskDomain.CONTRO)
                .submit(THREAD_NAME, BaseDataTaskType.CTRL_DATA_CHECK_TASK.getName(), null, null).get();
        assertTrue(thread.startsWith(prefix(TaskDomain.CONTRO)));
    }

    @Test
    void nullTypeDefaultsAndNullWorkIsDropped() throws Exception {
        // A null task type must still run, on a COMMON pool thread.
        assertTrue(BaseDataThreadPools.submit(THREAD_NAME, null).get().startsWith(prefix(TaskDomain.COMMON)));
        CompletableFuture<String> ran = new CompletableFuture<>();
        BaseDataThreadPools.execute(() -> ran.complete(Thread.currentThread().getName()), null);
        assertTrue(await(ran).startsWith(prefix(TaskDomain.COMMON)));

        // Null work must not throw, whether passed to execute or to tryExecute with every argument
        // null. submit of null work gives null rather than a future.
        BaseDataThreadPools.execute(null, BaseDataTaskType.ORG_CONFIG);
        BaseDataThreadPools.tryExecute(null, null, null, null);
        assertNull(BaseDataThreadPools.submit(null, BaseDataTaskType.ORG_CONFIG));
    }

    @Test
    void contextsArriveOnTheWorker() throws Exception {
        RequestContext caller = new RequestContext();
        // The user id "10086" marks the caller's context, so the worker can be checked for it.
        caller.setUserId("10086");
        RequestContext.set(caller);

        CompletableFuture<String> user = new CompletableFuture<>();
        BaseDataThreadPools.executeIncludeRequestContext(() -> user.complete(RequestContext.get().getUserId()),
                BaseDataTaskType.USER_OPERATION);
        // The context is checked by user id, not identity. In the stubs, RequestContextCreator
        // hands the pool a copy holding only the user id.
        assertEquals("10086", await(user));

        CompletableFuture<String> queued = new CompletableFuture<>();
        BaseDataThreadPools.tryExecuteIncludeRequestContext(
                () -> queued.complete(Thread.currentThread().getName() + "/" + RequestContext.get().getUserId()),
                BaseDataTaskType.CTRL_AUTO_ASSIGN_TASK);
        // The pattern is the CONTRO prefix, the thread number, then the user id. The task
        // therefore ran on a pool thread, since the test thread is not one, and it carried the
        // caller's context.
        assertTrue(await(queued).matches(prefix(TaskDomain.CONTRO) + "\\d+/10086"), queued.get());

        OperationContext operation = new OperationContext();
        // Contexts passed explicitly must arrive as the very same objects, hence assertSame below.
        Object[] seen = BaseDataThreadPools.submit(() -> new Object[] { RequestContext.get(), OperationContext.get() },
                BaseDataTaskType.ORG_HISTORY, caller, operation).get();
        assertSame(caller, seen[0]);
        assertSame(operation, seen[1]);

        CompletableFuture<Object> withRequestOnly = new CompletableFuture<>();
        // This overload takes only a request context and must still deliver that same object.
        BaseDataThreadPools.execute(() -> withRequestOnly.complete(RequestContext.get()), BaseDataTaskType.ORG_CONFIG,
                caller);
        assertSame(caller, await(withRequestOnly));
    }

    @Test
    void tryVariantsRunInlineOnlyOnTheSameDomainPool() throws Exception {
        // From the test thread, which belongs to no pool, trySubmit must still dispatch to the
        // COMMON pool.
        String outside = BaseDataThreadPools.trySubmit(THREAD_NAME, null).get();
        assertTrue(outside.startsWith(prefix(TaskDomain.COMMON)));

        // The outer task runs on the pool for ORG_DEPT_LIST. The ORG_TREE_BUILDER and ORG_CONFIG
        // calls made inside it must run inline on that same thread, while CTRL_DATA_CHECK_TASK
        // must go to a separate CONTRO thread. Calling get() on the CONTRO future blocks this
        // worker until that thread finishes.
        String[] names = BaseDataThreadPools.submit(() -> {
            String self = Thread.currentThread().getName();
            String[] inline = new String[1];
            BaseDataThreadPools.tryExecute(() -> inline[0] = Thread.currentThread().getName(),
                    BaseDataTaskType.ORG_TREE_BUILDER, null, null);
            return new String[] { self, inline[0],
                    BaseDataThreadPools.trySubmit(THREAD_NAME, BaseDataTaskType.ORG_CONFIG).get(),
                    BaseDataThreadPools.trySubmit(THREAD_NAME, BaseDataTaskType.CTRL_DATA_CHECK_TASK).get() };
        }, BaseDataTaskType.ORG_DEPT_LIST).get(10, TimeUnit.SECONDS);
        assertEquals(names[0], names[1]);
        assertEquals(names[0], names[2]);
        // A different name shows that a try call for another domain is not run inline.
        assertNotEquals(names[0], names[3]);
        assertTrue(names[3].startsWith(prefix(TaskDomain.CONTRO)));
    }
}
