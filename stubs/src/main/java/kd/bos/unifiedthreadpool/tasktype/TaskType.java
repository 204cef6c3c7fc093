/*
 * Stand-in for the platform's unified thread pool module: a named kind of task with its thread
 * limit and queue size. This stand-in does not order work by priority.
 */
package kd.bos.unifiedthreadpool.tasktype;

public class TaskType {

    private final String name;
    private final int threadLimit;
    private final int queueSize;

    public TaskType(String name, Priority priority, ThreadLimitedModel model, int threadLimit, int queueSize) {
        this.name = name;
        this.threadLimit = threadLimit;
        this.queueSize = queueSize;
    }

    public String getName() {
        return name;
    }

    public int getThreadLimit() {
        return threadLimit;
    }

    public int getQueueSize() {
        return queueSize;
    }
}
