/*
 * Catalogues the task kinds that run on the unified thread pool, each carrying a pool task name, a
 * priority level, a queue capacity, a thread cap and the TaskDomain it belongs to.
 * BaseDataThreadPools reads getDomain to pick the domain executor a constant is registered with
 * and submitted to. It calls build to turn each constant into the TaskType that the pool strategy
 * accepts. The priority is stored as an int level and converted back to a Priority only when build
 * runs, and all settings are final once the enum loads.
 */
package kd.bos.base.common.thread;

import kd.bos.base.common.BaseConsts;
import kd.bos.unifiedthreadpool.tasktype.Priority;
import kd.bos.unifiedthreadpool.tasktype.TaskType;
import kd.bos.unifiedthreadpool.tasktype.ThreadLimitedModel;

/**
 * 基础资料线程池任务类型定义
 *
 */
public enum BaseDataTaskType {

    /** 基础资料-通用 */
    BASE_DATA_DEFAULT("basedata-default", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 基础资料-清理任务 */
    BASE_DATA_CLEAR_TASK("basedata-AbstractBaseDataClearTask", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 组织管理-历史组织变更 */
    ORG_HISTORY("org-OrgHistoryUtils", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 组织管理-组织树Builder */
    ORG_TREE_BUILDER("org-OrgTreeBuilder", Priority.ONE, 5000, 4, TaskDomain.COMMON),
    /** 组织管理-View Schema加载 */
    ORG_VIEW_SCHEMA("org-ViewSchema", Priority.ONE, 5000, 4, TaskDomain.COMMON),
    /** 组织管理-组织结构调整记录 */
    ORG_CHANGE_RECORD("org-ChangeRecord", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 组织管理-部门列表 */
    ORG_DEPT_LIST("org-DeptList", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 组织管理-云之家组织同步 */
    ORG_YZJ_SYNC_TASK("org-YzjSyncTask", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 组织管理-云之家组织同步任务列表 */
    ORG_YZJ_SYNC_TASK_LIST("org-YzjSyncTaskList", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 组织管理-云之家组织同步报告列表 */
    ORG_YZJ_SYNC_REPORT_LIST("org-YzjSyncReportList", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 组织管理-组织参数设置 */
    ORG_CONFIG("org-Config", Priority.ONE, 5000, 4, TaskDomain.COMMON),

    /** 用户管理-用户历史记录 */
    USER_HISTORY("user-UserHistoryUtils", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 用户管理-更新userName */
    USER_USERNAME("user-username", Priority.ONE, 5000, 4, TaskDomain.COMMON),
    /** 用户管理-运营接口 */
    USER_OPERATION("user-operation", Priority.ONE, 5000, 4, TaskDomain.COMMON),
    /** 用户管理-钉钉用户同步 */
    USER_SYN_DINGDING("user-syn-dingding", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 用户管理-企业微信用户同步 */
    USER_SYN_WECHAT("user-syn-wechat", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 用户管理-WeLink用户同步 */
    USER_SYN_WELINK("user-syn-welink", Priority.TWO, 5000, 4, TaskDomain.COMMON),
    /** 云之家接口 */
    YZJ_API("yzj-api", Priority.TWO, 5000, 4, TaskDomain.COMMON),

    /** 【控制台】授权策略修改 */
    CTRL_STRATEGY_CHANGE_TASK("ctrl-StrategyChangeTask", Priority.ONE, BaseConsts.TASK_QUEUE_MAX_SIZE, BaseConsts.TASK_MAX_THREAD_NUM, TaskDomain.CONTRO),
    /** 【控制台】位固化 */
    CTRL_BIT_SOLIDIFY_TASK("ctrl-BitSolidifyTask", Priority.EIGHT, 100000, 8, TaskDomain.CONTRO),
    /** 【控制台】操作日志 */
    CTRL_OPLOG_WRITE_TASK("ctrl-OpLogWriteTask", Priority.ONE, BaseConsts.TASK_QUEUE_MAX_SIZE, BaseConsts.TASK_MAX_THREAD_NUM, TaskDomain.CONTRO),
    /** 【控制台】关系更新 */
    CTRL_REL_UPDATE_TASK("ctrl-RelUpdateTask", Priority.TWO, 100000, BaseConsts.TASK_MAX_THREAD_NUM, TaskDomain.CONTRO),
    /** 【控制台】模型升级 */
    CTRL_MODEL_UPGRADE_TASK("ctrl-ModelUpgradeTask", Priority.TWO, BaseConsts.TASK_QUEUE_MAX_SIZE, BaseConsts.TASK_MAX_THREAD_NUM, TaskDomain.CONTRO),
    /** 【控制台】取消分配 */
    CTRL_UNASSIGN_TASK("ctrl-UnassignTask", Priority.TWO, BaseConsts.TASK_QUEUE_MAX_SIZE, BaseConsts.TASK_MAX_THREAD_NUM, TaskDomain.CONTRO),
    /** 【控制台】分配查询 */
    CTRL_ASSIGN_QUERY_TASK("ctrl-AssignQueryTask", Priority.TWO, BaseConsts.TASK_QUEUE_MAX_SIZE, BaseConsts.TASK_MAX_THREAD_NUM, TaskDomain.CONTRO),
    /** 【控制台】清理bit */
    CTRL_CLEAR_BIT_TASK("ctrl-ClearBitTask", Priority.ONE, BaseConsts.TASK_QUEUE_MAX_SIZE, 1, TaskDomain.CONTRO),
    /** 【控制台】自动分配 */
    CTRL_AUTO_ASSIGN_TASK("ctrl-AutoAssignTask", Priority.TWO, BaseConsts.TASK_QUEUE_MAX_SIZE, BaseConsts.TASK_MAX_THREAD_NUM, TaskDomain.CONTRO),
    /** 【控制台】数据检查 */
    CTRL_DATA_CHECK_TASK("ctrl-DataCheckTask", Priority.ONE, BaseConsts.TASK_QUEUE_MAX_SIZE, 2, TaskDomain.CONTRO),
    /** 【控制台】数据修复 */
    CTRL_DATA_REPAIR_TASK("ctrl-DataRepairTask", Priority.ONE, BaseConsts.TASK_QUEUE_MAX_SIZE, 2, TaskDomain.CONTRO),
    /** 【控制台】位序列化 */
    CTRL_BIT_SER_TASK("ctrl-BitSerializationTask", Priority.TEN, 100000, 16, TaskDomain.CONTRO),
    /** 【控制台】位反序列化 */
    CTRL_BIT_DES_TASK("ctrl-BitDeserializationTask", Priority.TEN, 100000, 16, TaskDomain.CONTRO),
    /**
     * The semicolon ends the constant list; most entries use a 5000 queue and 4 threads, the bit
     * serialization pair raise this to Priority.TEN, a 100000 queue and 16 threads, and
     * CTRL_CLEAR_BIT_TASK is held to 1 thread.
     */
    ;

    /** 线程池名称 */
    private final String name;

    /** 优先级 */
    private final int priority;

    /** 线程池最大队列数 */
    private final int taskQueueMaxSize;

    /** 线程池最大线程数 */
    private final int maxThreadNum;

    /** 线程池域 */
    private final TaskDomain domain;

    /**
     * Only the level of the passed Priority is kept, not the Priority object, so a null priority
     * would throw NullPointerException while the enum initializes.
     */
    private BaseDataTaskType(String name, Priority priority, int taskQueueMaxSize, int maxThreadNum, TaskDomain domain) {
        this.name = name;
        this.priority = priority.getLevel();
        this.taskQueueMaxSize = taskQueueMaxSize;
        this.maxThreadNum = maxThreadNum;
        this.domain = domain;
    }

    /**
     * The same string is registered through build and passed as the task name on every execute or
     * submit call in BaseDataThreadPools.
     */
    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getTaskQueueMaxSize() {
        return taskQueueMaxSize;
    }

    public int getMaxThreadNum() {
        return maxThreadNum;
    }

    /**
     * BaseDataThreadPools keys its executor map by this value, both when registering the constant
     * at startup and when routing each task, and builds the nested-thread name prefix from this
     * domain's name.
     */
    public TaskDomain getDomain() {
        return domain;
    }

    /**
     * 构建新的 TaskType 实例
     */
    public TaskType build() {
        // Creates a fresh TaskType on each call, converting the stored level back through
        // Priority.getByLevel, fixing the limit model to ThreadLimitedModel.NUMBER and passing the
        // thread cap before the queue size; for CTRL_BIT_SOLIDIFY_TASK that is 8 threads and a
        // queue of 100000.
        return new TaskType(getName(), Priority.getByLevel(getPriority()), ThreadLimitedModel.NUMBER, getMaxThreadNum(),
                getTaskQueueMaxSize());
    }
}
