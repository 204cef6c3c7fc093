package kd.bos.base.common;

/**
 * @description 基础常量
 */
public interface BaseConsts {
    /** 控制台任务-任务最大队列数 */
    public static final int TASK_QUEUE_MAX_SIZE = 5000;

    /** 控制台任务-任务最大线程数 */
    public static final int TASK_MAX_THREAD_NUM = 4;
    /** 是否有基础资料管理员权限 */
    public static final String PARAM_IS_ORG_BASE_ADMIN = "isOrgBaseAdmin";
    /** 基础资料-是否在查询用户权限组织时加上组织过滤 */
    public static final String PARAM_IS_ADD_USER_PERM_ORG_FILTER = "isAddUserPermOrgFilter";

}
