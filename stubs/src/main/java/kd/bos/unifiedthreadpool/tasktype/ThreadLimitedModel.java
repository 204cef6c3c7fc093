/*
 * Stand-in for the platform's unified thread pool module: how a task type's thread limit is read.
 * NUMBER means the limit is a count of threads.
 */
package kd.bos.unifiedthreadpool.tasktype;

public enum ThreadLimitedModel {
    NUMBER
}
