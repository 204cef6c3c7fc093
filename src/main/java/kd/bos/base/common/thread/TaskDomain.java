/*
 * Pairs each named thread pool with its core, maximum and overflow thread counts, fixed per enum
 * constant and read through getters.
 */
package kd.bos.base.common.thread;

/**
 * 任务领域
 *
 */
public enum TaskDomain {

    /**
     * 通用
     */
    COMMON("basedata-threadpool", 7, 7, 4),
    /**
     * 控制
     */
    CONTRO("ctrl-threadpool", 4, 4, 4);
    /**
     * 线程池名称
     */
    private final String name;
    /**
     * 核心线程数
     */
    private final int corePoolSize;
    /**
     * 最大线程数
     */
    private final int maxThreadSize;
    /**
     * 超载线程数
     */
    private final int overflowThreadSize;

    /**
     * Both defined domains set the core count equal to the maximum, so COMMON keeps 7 threads and
     * allows 4 overflow threads.
     */
    TaskDomain(String name, int corePoolSize, int maxThreadSize, int overflowThreadSize) {
        this.name = name;
        this.corePoolSize = corePoolSize;
        this.maxThreadSize = maxThreadSize;
        this.overflowThreadSize = overflowThreadSize;
    }

    public String getName() {
        return name;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public int getMaxThreadSize() {
        return maxThreadSize;
    }

    public int getOverflowThreadSize() {
        return overflowThreadSize;
    }
}
