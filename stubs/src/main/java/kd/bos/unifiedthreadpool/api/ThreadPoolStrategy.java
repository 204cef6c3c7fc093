/*
 * Stand-in for the platform's unified thread pool module: the settings of one pool and the task
 * types it takes. The pool-wide thread counts are only kept; each task type's own limit and queue
 * size govern its work.
 */
package kd.bos.unifiedthreadpool.api;

import java.util.ArrayList;
import java.util.List;

import kd.bos.unifiedthreadpool.tasktype.TaskType;

public class ThreadPoolStrategy {

    private int minThreadNum;
    private int maxThreadNum;
    private int overflowThreadNum;
    private int threadIdeMinutes;
    private final List<TaskType> taskTypes = new ArrayList<>();

    public void setMinThreadNum(int minThreadNum) {
        this.minThreadNum = minThreadNum;
    }

    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public void setOverflowThreadNum(int overflowThreadNum) {
        this.overflowThreadNum = overflowThreadNum;
    }

    public void setThreadIdeMinutes(int threadIdeMinutes) {
        this.threadIdeMinutes = threadIdeMinutes;
    }

    public int getThreadIdeMinutes() {
        return threadIdeMinutes;
    }

    public void register(TaskType taskType) {
        taskTypes.add(taskType);
    }

    public List<TaskType> getTaskTypes() {
        return taskTypes;
    }
}
