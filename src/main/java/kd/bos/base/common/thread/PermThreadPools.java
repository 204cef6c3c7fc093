/*
 * Runs permission-related work on one shared pool that is built once, when the class loads. Every
 * public method funnels into the four-argument execute or submit. These replace a missing task
 * type with PERM_DEFAULT and pass the type's name, plus optional request and operation contexts,
 * to the shared executor. Overloads without a context pass null, so the task runs without the
 * caller's business context. executeIncludeRequestContext captures a context at the call site
 * instead. trySubmit skips queueing when the caller is already on a thread whose name carries the
 * pool prefix.
 */
package kd.bos.base.common.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import kd.bos.context.OperationContext;
import kd.bos.context.RequestContext;
import kd.bos.context.RequestContextCreator;
import kd.bos.unifiedthreadpool.api.ThreadExecutorService;
import kd.bos.unifiedthreadpool.api.ThreadPoolFactory;
import kd.bos.unifiedthreadpool.api.ThreadPoolStrategy;
import kd.bos.unifiedthreadpool.api.ThreadPoolStrategyFactory;

/**
 * 权限线程池<br>
 * 使用不带上下文参数的execute/submit系列接口需要注意：<br>
 * 子线程中不包含调用者的业务上下文信息。
 *
 */
public class PermThreadPools {

    private static final ThreadExecutorService THREAD_EXECUTOR;

    private static final String REGION = "bos";

    private static final String PERMISSION_THREADPOOL = "permission-threadpool";
    private static final String THREAD_NAME_PRE = "bos-permission-threadpool-";

    private static final int MAX_THREAD_NUM = 16;
    private static final int MIN_THREAD_NUM = 4;
    // 超过核心线程使用量的 扩展线程
    private static final int OVERFLOW_THREAD_NUM = 4;
    private static final int THREAD_IDE_MINUTES = 1;

    static {
        // Sizes the pool at 4 core threads growing to 16, with 4 overflow threads and a one-minute
        // idle limit. Every task type is registered before the executor is created, so any type
        // name later passed to it has a matching entry.
        ThreadPoolStrategy threadPoolStrategy = ThreadPoolStrategyFactory.create();
        threadPoolStrategy.setMaxThreadNum(MAX_THREAD_NUM);
        threadPoolStrategy.setMinThreadNum(MIN_THREAD_NUM);
        threadPoolStrategy.setOverflowThreadNum(OVERFLOW_THREAD_NUM);
        threadPoolStrategy.setThreadIdeMinutes(THREAD_IDE_MINUTES);

        for (PermTaskType taskType : PermTaskType.values()) {
            threadPoolStrategy.register(taskType.build());
        }
        THREAD_EXECUTOR =
            ThreadPoolFactory.create(REGION, PERMISSION_THREADPOOL, threadPoolStrategy);
    }

    public static void execute(Runnable command, PermTaskType taskType) {
        execute(command, taskType, null);
    }

    public static void executeIncludeRequestContext(Runnable command, PermTaskType taskType) {
        execute(command, taskType, RequestContextCreator.createForThreadPool());
    }

    public static void execute(Runnable command, PermTaskType taskType,
        RequestContext requestContext) {
        execute(command, taskType, requestContext, null);
    }

    public static void execute(Runnable command, PermTaskType taskType,
        RequestContext requestContext, OperationContext operationContext) {
        // A null command is dropped silently, with no error.
        if (command == null) {
            return;
        }
        if (taskType == null) {
            taskType = PermTaskType.PERM_DEFAULT;
        }
        THREAD_EXECUTOR.execute(command, taskType.getName(), requestContext, operationContext);
    }

    public static <T> Future<T> submit(Callable<T> task, PermTaskType taskType) {
        return submit(task, taskType, null, null);
    }

    public static <T> Future<T> submit(Callable<T> task, PermTaskType taskType,
        RequestContext requestContext) {
        return submit(task, taskType, requestContext, null);
    }

    public static <T> Future<T> submit(Callable<T> task, PermTaskType taskType,
        RequestContext requestContext, OperationContext operationContext) {
        // A null task yields a null Future rather than an exception, so callers must check it
        // before calling get.
        if (task == null) {
            return null;
        }
        if (taskType == null) {
            taskType = PermTaskType.PERM_DEFAULT;
        }
        return THREAD_EXECUTOR.submit(task, taskType.getName(), requestContext, operationContext);
    }

    public static <T> Future<T> trySubmit(Callable<T> task, PermTaskType taskType) throws Exception {
        // 如果当前线程是权限线程池中的线程，直接执行，否则提交到权限线程池
        String threadName = Thread.currentThread().getName();
        // On a prefixed thread the task runs synchronously on the caller and its result is wrapped
        // in an already completed future. An exception from call() is thrown straight out of
        // trySubmit instead of through the Future.
        if (threadName != null && threadName.startsWith(THREAD_NAME_PRE)) {
            CompletableFuture<T> completableFuture = new CompletableFuture<>();
            completableFuture.complete(task.call());
            return completableFuture;
        } else {
            return submit(task, taskType);
        }
    }
}
