/*
 * Routes Runnable and Callable work onto one unified thread pool executor per TaskDomain. A static
 * initializer builds every executor at class load: for each domain it sets core, maximum and
 * overflow thread counts plus a one-minute idle time, then registers that domain's
 * BaseDataTaskType constants and stores the executor in a shared map. The execute and submit
 * overloads turn a null task type into BASE_DATA_DEFAULT, look up the executor by the type's
 * domain, and forward the task name and any request and operation contexts. The try variants first
 * check the current thread's name and run the task inline when that thread already belongs to the
 * same domain's pool.
 */
package kd.bos.base.common.thread;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import kd.bos.context.OperationContext;
import kd.bos.context.RequestContext;
import kd.bos.context.RequestContextCreator;
import kd.bos.unifiedthreadpool.api.ThreadExecutorService;
import kd.bos.unifiedthreadpool.api.ThreadPoolFactory;
import kd.bos.unifiedthreadpool.api.ThreadPoolStrategy;
import kd.bos.unifiedthreadpool.api.ThreadPoolStrategyFactory;

/**
 * 基础资料-统一任务线程池包装
 */
public class BaseDataThreadPools {

	/**
	 * Filled once in the static block and only read afterwards; every TaskDomain constant gets an
	 * entry, so a lookup by a task type's domain finds an executor.
	 */
	private static final Map<TaskDomain, ThreadExecutorService> executorMap = new ConcurrentHashMap<>(2);

	/**
	 * Region passed to ThreadPoolFactory.create; it is also the first part of the thread-name
	 * prefix that isNestedThreadPool tests, joined to the domain name with REGION_SPLIT.
	 */
	private static final String REGION = "bos";
	private static final String REGION_SPLIT = "-";

	/**
	 * 线程空闲时间（单位：分钟）
	 */
	private static final int THREAD_IDE_MINUTES = 1;

	static {
		// Registration happens before ThreadPoolFactory.create so the strategy is handed over
		// fully configured; a task type from another domain is skipped here and registered in its
		// own domain's pass.
		for (TaskDomain domain : TaskDomain.values()) {
			ThreadPoolStrategy strategy = ThreadPoolStrategyFactory.create();
			strategy.setMinThreadNum(domain.getCorePoolSize());
			strategy.setMaxThreadNum(domain.getMaxThreadSize());
			strategy.setOverflowThreadNum(domain.getOverflowThreadSize());
			strategy.setThreadIdeMinutes(THREAD_IDE_MINUTES);

			for (BaseDataTaskType taskType : BaseDataTaskType.values()) {
				if (taskType.getDomain() == domain) {
					strategy.register(taskType.build());
				}
			}

			// Each domain gets its own executor, named by the domain, so CONTRO task types and
			// COMMON task types are submitted to different executors.
			ThreadExecutorService executor = ThreadPoolFactory.create(REGION, domain.getName(), strategy);
			executorMap.put(domain, executor);
		}
	}

	/**
	 * 提交任务，使用线程池，不带请求上下文
	 *
	 * @param command  需要执行的Runnable实例
	 * @param taskType 任务类型，为空自动填充为基础-通用类型
	 */
	public static void execute(Runnable command, BaseDataTaskType taskType) {

		execute(command, taskType, null);
	}

	/**
	 * 提交任务，使用线程池，并传入当前请求上下文
	 *
	 * @param command  需要执行的Runnable实例
	 * @param taskType 任务类型，为空自动填充为基础-通用类型
	 */
	public static void executeIncludeRequestContext(Runnable command, BaseDataTaskType taskType) {

	    // The request context is created here on the calling thread, before the task is handed
	    // over, so it reflects the submitter's state at submission time.
	    execute(command, taskType, RequestContextCreator.createForThreadPool());
	}

    /**
     * 尝试提交任务，若当前线程属于线程池，则当前线程直接执行
     * 使用线程池，并传入当前请求上下文
     *
     * @param command  需要执行的Runnable实例
     * @param taskType 任务类型，为空自动填充为基础-通用类型
     */
    public static void tryExecuteIncludeRequestContext(Runnable command, BaseDataTaskType taskType) {
        // No operation context is passed; when the current thread is already in the domain's pool,
        // tryExecute runs the command inline and the freshly created request context goes unused.
        tryExecute(command, taskType, RequestContextCreator.createForThreadPool(), null);
    }

	/**
	 * 提交任务，使用线程池，并自定义请求上下文
	 *
	 * @param command        需要执行的Runnable实例
	 * @param taskType       任务类型，为空自动填充为基础-通用类型
	 * @param requestContext 自定义请求上下文
	 */
	public static void execute(Runnable command, BaseDataTaskType taskType, RequestContext requestContext) {

		execute(command, taskType, requestContext, null);
	}

	/**
	 * 提交任务，使用线程池，并自定义请求上下文和操作上下文
	 *
	 * @param command          需要执行的Runnable实例
	 * @param taskType         任务类型，为空自动填充为基础-通用类型
	 * @param requestContext   自定义请求上下文
	 * @param operationContext 自定义操作上下文
	 */
	public static void execute(Runnable command, BaseDataTaskType taskType, RequestContext requestContext,
			OperationContext operationContext) {

		// A null command is dropped silently instead of reaching the executor.
		if (command == null) {
			return;
		}

		// 填充为基础-通用类型
		if (taskType == null) {
			taskType = BaseDataTaskType.BASE_DATA_DEFAULT;
		}

		// Never null, because the static block created an executor for every domain and each task
		// type constant has a domain.
		ThreadExecutorService executor = executorMap.get(taskType.getDomain());
		executor.execute(command, taskType.getName(), requestContext, operationContext);
	}

    /**
     * 尝试提交任务，若当前线程属于线程池，则当前线程直接执行
     * 使用线程池，并自定义请求上下文和操作上下文
     *
     * @param command          需要执行的Runnable实例
     * @param taskType         任务类型，为空自动填充为基础-通用类型
     * @param requestContext   自定义请求上下文
     * @param operationContext 自定义操作上下文
     */
    public static void tryExecute(Runnable command, BaseDataTaskType taskType, RequestContext requestContext,
                               OperationContext operationContext) {
        if (command == null) {
            return;
        }

        // 填充为基础-通用类型
        if (taskType == null) {
            taskType = BaseDataTaskType.BASE_DATA_DEFAULT;
        }

        // For example, with CTRL_DATA_CHECK_TASK, a caller already on a thread whose name starts
        // with bos- plus the CONTRO domain name runs the command synchronously; the given contexts
        // are not applied, and any exception reaches the caller directly.
        if (isNestedThreadPool(taskType)) {
            command.run();
        } else {
            execute(command, taskType, requestContext, operationContext);
        }
    }

	/**
	 * 提交任务，使用线程池，并获取Future执行结果
	 *
	 * @param task     需要执行的Callable实例
	 * @param taskType 任务类型，为空自动填充为基础-通用类型
	 * @return Future执行结果
	 */
	public static <T> Future<T> submit(Callable<T> task, BaseDataTaskType taskType) {
		return submit(task, taskType, null, null);
	}

    /**
     * 提交任务，使用线程池，并自定义请求上下文
     *
     * @param task           需要执行的Callable实例
     * @param taskType       任务类型，为空自动填充为基础-通用类型
     * @param requestContext 自定义请求上下文
     * @return Future执行结果
     */
    public static <T> Future<T> submit(Callable<T> task, BaseDataTaskType taskType, RequestContext requestContext) {
        return submit(task, taskType, requestContext, null);
    }

	/**
	 * 提交任务，使用线程池，并获取Future执行结果
	 *
	 * @param task             需要执行的Callable实例
	 * @param taskType         任务类型，为空自动填充为基础-通用类型
	 * @param requestContext   自定义请求上下文
	 * @param operationContext 自定义操作上下文
	 * @return Future执行结果，任务为空时返回null
	 */
	public static <T> Future<T> submit(Callable<T> task, BaseDataTaskType taskType,
                                       RequestContext requestContext, OperationContext operationContext) {
        // Unlike execute, a null task yields a null Future, so callers must check the result
        // before calling get.
        if (task == null) {
            return null;
        }

        // 填充为基础-通用类型
        if (taskType == null) {
            taskType = BaseDataTaskType.BASE_DATA_DEFAULT;
        }

        ThreadExecutorService executor = executorMap.get(taskType.getDomain());
        return executor.submit(task, taskType.getName(), requestContext, operationContext);
	}

    /**
     * Returns the same executor instance that every execute and submit call for that domain uses.
     */
    public static ThreadExecutorService getExecutorService(TaskDomain taskDomain) {
        return executorMap.get(taskDomain);
    }

    /**
     * 尝试提交任务，若当前线程属于线程池，则当前线程直接执行
     * 使用线程池，并获取Future执行结果
     *
     * @param task 需要执行的Callable实例
     * @param taskType 任务类型，为空自动填充为基础-通用类型
     * @param <T> T
     * @return Future执行结果
     * @throws Exception Exception
     */
    public static <T> Future<T> trySubmit(Callable<T> task, BaseDataTaskType taskType) throws Exception {

        // The default is applied before the nested check, because isNestedThreadPool reads the
        // type's domain.
        if (taskType == null) { taskType = BaseDataTaskType.BASE_DATA_DEFAULT; }

        if (isNestedThreadPool(taskType)) {
            CompletableFuture<T> completableFuture = new CompletableFuture<>();
            // Runs the task on the current thread and wraps its result in an already completed
            // future; an exception from call propagates out of trySubmit itself instead of
            // surfacing through Future.get.
            completableFuture.complete(task.call());
            return completableFuture;
        } else {
            return submit(task, taskType, null, null);
        }
    }

    /**
     * 检测当前线程是否属于线程池
     *
     * @param taskType 任务类型，不可为空
     * @return boolean
     */
    private static boolean isNestedThreadPool(BaseDataTaskType taskType) {

        String threadName = Thread.currentThread().getName();

        // Matches the prefix made by String.join, such as bos-<domain name>; any thread whose name
        // starts with that text counts as a pool thread, and a null name counts as not nested.
        return null != threadName
                && threadName.startsWith(String.join(REGION_SPLIT, REGION, taskType.getDomain().getName()));
    }
}
