/*
 * Stand-in for the platform's unified thread pool module: the task priority levels the library uses.
 */
package kd.bos.unifiedthreadpool.tasktype;

public enum Priority {
    ONE(1), TWO(2), THREE(3), EIGHT(8), TEN(10);

    private final int level;

    Priority(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public static Priority getByLevel(int level) {
        for (Priority priority : values()) {
            if (priority.level == level) {
                return priority;
            }
        }
        throw new IllegalArgumentException("no priority with level " + level);
    }
}
