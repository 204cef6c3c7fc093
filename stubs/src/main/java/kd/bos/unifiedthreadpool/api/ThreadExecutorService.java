/*
 * Stand-in for the platform's unified thread pool module: one ThreadPoolExecutor per registered
 * task type, each running at most that type's thread limit at once and holding at most its queue
 * size waiting. Idle threads end after the strategy's idle minutes. The request and operation
 * contexts handed in are current on the worker while the task runs.
 */
package kd.bos.unifiedthreadpool.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kd.bos.context.OperationContext;
import kd.bos.context.RequestContext;
import kd.bos.unifiedthreadpool.tasktype.TaskType;

public class ThreadExecutorService {

    private final Map<String, ThreadPoolExecutor> executors = new HashMap<>();

    ThreadExecutorService(String threadNamePrefix, ThreadPoolStrategy strategy) {
        AtomicInteger threadCount = new AtomicInteger();
        ThreadFactory threadFactory = runnable -> {
            Thread thread = new Thread(runnable, threadNamePrefix + threadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        for (TaskType taskType : strategy.getTaskTypes()) {
            ThreadPoolExecutor executor = new ThreadPoolExecutor(taskType.getThreadLimit(), taskType.getThreadLimit(),
                    strategy.getThreadIdeMinutes(), TimeUnit.MINUTES,
                    new LinkedBlockingQueue<>(taskType.getQueueSize()), threadFactory);
            executor.allowCoreThreadTimeOut(true);
            executors.put(taskType.getName(), executor);
        }
    }

    public void execute(Runnable command, String taskName, RequestContext requestContext,
            OperationContext operationContext) {
        ThreadPoolExecutor executor = executors.get(taskName);
        if (executor == null) {
            throw new RejectedExecutionException("task type not registered: " + taskName);
        }
        executor.execute(() -> {
            RequestContext.set(requestContext);
            OperationContext.set(operationContext);
            try {
                command.run();
            } finally {
                RequestContext.set(null);
                OperationContext.set(null);
            }
        });
    }

    public <T> Future<T> submit(Callable<T> task, String taskName, RequestContext requestContext,
            OperationContext operationContext) {
        FutureTask<T> future = new FutureTask<>(task);
        execute(future, taskName, requestContext, operationContext);
        return future;
    }
}
