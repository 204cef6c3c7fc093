/*
 * Stand-in for the platform's unified thread pool module: builds a pool whose threads are named
 * <region>-<name>-<n>.
 */
package kd.bos.unifiedthreadpool.api;

public class ThreadPoolFactory {

    public static ThreadExecutorService create(String region, String name, ThreadPoolStrategy strategy) {
        return new ThreadExecutorService(region + "-" + name + "-", strategy);
    }
}
