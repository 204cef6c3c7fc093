/*
 * Stand-in for the platform's unified thread pool module: hands out a new, empty strategy.
 */
package kd.bos.unifiedthreadpool.api;

public class ThreadPoolStrategyFactory {

    public static ThreadPoolStrategy create() {
        return new ThreadPoolStrategy();
    }
}
