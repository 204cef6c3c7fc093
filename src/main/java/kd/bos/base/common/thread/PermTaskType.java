/*
 * Lists the permission-module task kinds for the unified thread pool, each pairing a pool task
 * name with a priority level, a queue capacity and a thread cap. Unlike BaseDataTaskType it
 * carries no TaskDomain, so nothing here decides which executor a constant belongs to. The
 * constructor keeps only the Priority's int level, and build turns a constant back into a TaskType
 * that uses the thread-count limit model. All values are final and fixed when the enum loads.
 */
package kd.bos.base.common.thread;

import kd.bos.unifiedthreadpool.tasktype.Priority;
import kd.bos.unifiedthreadpool.tasktype.TaskType;
import kd.bos.unifiedthreadpool.tasktype.ThreadLimitedModel;

/**
 * 权限相关的线程池任务类型定义
 *
 */
public enum PermTaskType {

	/**
	 * Default permission task type with Priority.TWO, a 5000-entry queue and at most 4 threads;
	 * most constants below repeat these settings.
	 */
	PERM_DEFAULT("permission-default", Priority.TWO, 5000, 4),

	/**
	 * Doubles the usual thread cap to 8 while keeping the default queue and priority.
	 */
	PERM_SOD("permission-sod", Priority.TWO, 5000, 8),

	/**
	 * The only entry combining Priority.ONE with 8 threads; like every name here, its name starts
	 * with permission- followed by the task's own label.
	 */
	PERM_GETHASPERMITEMS("permission-BatchCheckPermCache_getHasPermItems", Priority.ONE, 5000, 8),
	/**
	 * Capped at 1 thread, the lowest limit in this list, shared only with
	 * PERM_OTHER_ENV_LICENSE_SCHEME_RESET.
	 */
	PERM_OPERATIONRULELISTDATARPTTEST("permission-OperationRuleListDataRptTest", Priority.TWO, 5000, 1),
	PERM_COMROLEMIGRATION("permission-ComRoleMigration", Priority.TWO, 5000, 4),
	/**
	 * Uses 7 threads, the only cap in this list that is not 1, 4 or 8.
	 */
	PERM_USERPERMMIGRATION("permission-UserPermMigration", Priority.TWO, 5000, 7),
	PERM_GETADMINCHARGEUSER("permission-GetAdminChargeUser", Priority.ONE, 5000, 4),
	PERM_GETCOMMROLEIDSBYUSERID("permission-GetCommRoleIdsByUserID", Priority.ONE, 5000, 4),
	PERM_GETEXISTUSERIDANDUSERGROUPRELOBJS("permission-GetExistUserIdAndUserGroupRelObjs", Priority.ONE, 5000, 4),
	PERM_GETUSERAPPENTPERMITEMSTRSET("permission-GetUserAppEntPermItemStrSet", Priority.ONE, 5000, 4),
	PERM_GETPERMBIZROLEIDS("permission-getPermBizRoleIDs", Priority.ONE, 5000, 4),
	PERM_GETPERMBIZROLEIDSWITHORG("permission-getPermBizRoleIDsWithOrg", Priority.ONE, 5000, 4),
	PERM_GETPERMBIZROLEIDSWITHSUPORG("permission-getPermBizRoleIDsWithSupOrg", Priority.ONE, 5000, 4),
	PERM_GETPERMBIZROLEIDSWITHDIM("permission-getPermBizRoleIDsWithDim", Priority.ONE, 5000, 4),
	PERM_BIZROLEFUNPERMSERVICE_GETCOMMROLEIDS("permission-BizRoleFunPermService-getCommRoleIDs", Priority.ONE, 5000, 4),
	PERM_GETORGBIZROLEIDS("permission-getOrgBizRoleIDs", Priority.ONE, 5000, 4),
	PERM_GETUSERBIZROLEIDS("permission-getUserBizRoleIDs", Priority.ONE, 5000, 4),
	PERM_GETDISPERMBIZROLEIDSWITHOUTORG("permission-getDisPermBizRoleIDsWithOutOrg", Priority.TWO, 5000, 4),
	PERM_GETDISPERMBIZROLEIDSWITHORG("permission-getDisPermBizRoleIDsWithOrg", Priority.TWO, 5000, 4),
	PERM_GETDISPERMBIZROLEIDSWITHSUPORG("permission-getDisPermBizRoleIDsWithSupOrg", Priority.TWO, 5000, 4),
	PERM_GETDISPERMBIZROLEIDSWITHDIM("permission-getDisPermBizRoleIDsWithDim", Priority.TWO, 5000, 4),
	PERM_HASPERMMENULISTBYADDEDPERM("permission-hasPermMenuListByAddedPerm", Priority.ONE, 5000, 4),
	PERM_ASYNCCLEARDATAENTITYCACHE("permission-asyncClearDataEntityCache", Priority.ONE, 5000, 4),
	/**
	 * The only constant given Priority.THREE; all the others use ONE or TWO.
	 */
	PERM_GETAPPPERMWITHOUTORG("permission-getAppPermWithOutOrg", Priority.THREE, 5000, 4),
	PERM_GETAPPSETWITHOUTORG("permission-getAppSetWithOutOrg", Priority.ONE, 5000, 4),
	PERM_GETBIZROLEDIRECTASSIGNPERMPERMWITHOUTORG("permission-getBizRoleDirectAssignPermPermWithOutOrg", Priority.ONE, 5000, 4),
	PERM_GETBIZROLEDIRECTASSIGNEDAPPSETWITHOUTORG("permission-getBizRoleDirectAssignedAppSetWithOutOrg", Priority.ONE, 5000, 4),
	PERM_GETCOMMROLEIDSBYUSERIDANDORGID("permission-getCommRoleIdsByUserIDAndOrgId", Priority.ONE, 5000, 4),
	PERM_GETCOMMROLEIDSBYUSERIDANDDIMID("permission-getCommRoleIdsByUserIDAndDimId", Priority.ONE, 5000, 4),
	PERM_BIZROLESERVICE_GETCOMMROLEIDSBYUSERIDANDDIMIDWITHSUP("permission-BizRoleService-getCommRoleIdsByUserIDAndDimIdWithSup", Priority.ONE, 5000, 4),
	PERM_GETCOMROLEDIMOBJ("permission-getComRoleDimObj", Priority.ONE, 5000, 4),
	PERM_GETCOMMROLEIDSBYUSERIDANDDIMIDS("permission-getCommRoleIdsByUserIDAndDimIds", Priority.ONE, 5000, 4),
	PERM_USERHELPER_GETCOMMROLEIDS("permission-UserHelper-getCommRoleIds", Priority.ONE, 5000, 4),
	PERM_USERROLECACHE_GETCOMROLEIDSBYUSERIDANDDIMIDSWITHSUP("permission-UserRoleCache-getComRoleIdsByUserIDAndDimIdsWithSup", Priority.ONE, 5000, 4),
	/**
	 * This entry and the next one share the diff suffix but are distinct constants with distinct
	 * names, each registering its own settings.
	 */
	PERM_DIMNEWDRPERMHELPER_DIFF("permission-DimNewDrPermHelper-diff", Priority.TWO, 5000, 4),
	PERM_DIMNEWDRPRPERMHELPER_DIFF("permission-DimNewDrPrPermHelper-diff", Priority.TWO, 5000, 4),
	PERM_DIRECTAUTHORIZEHELPER_GETUSERDIMFIELDPERMRESPPRI("permission-DirectAuthorizeHelper-getUserDimFieldPermRespPri", Priority.ONE, 5000, 4),
	PERM_GETDIMMAPWITHIDS("permission-IsoDimHelper-getDimMapWithIds", Priority.TWO, 5000, 4),
	PERM_GETROLEDYNMAP("permission-PermRoleHelper-getRoleDynMap", Priority.TWO, 5000, 4),
	PERM_PERMROLEHELPER_GETUSERDIMFIELDPERMRESPPRI("permission-PermRoleHelper-getUserDimFieldPermRespPri", Priority.ONE, 5000, 4),
	PERM_GETUSERLISTBYSET("permission-UserGroupHelper-getUserListBySet", Priority.ONE, 5000, 4),
	PERM_GETFINALMAPANDREBUILDENTNUMSET("permission-getFinalMapAndRebuildEntNumSet", Priority.TWO, 5000, 4),
	PERM_SQLUTIL("permission-SqlUtil", Priority.TWO, 5000, 4),
	PERM_ADMGRPOPTEST("permission-AdmGrpOpTest", Priority.TWO, 5000, 4),
	PERM_PERMLOGFULLAPPNUMANDROLEIDTASKTEST("permission-PermLogFullAppNumAndRoleIdTaskTest", Priority.TWO, 5000, 4),
	PERM_ROLEASSIGNUSERPLUGIN("permission-RoleAssignUserPlugin", Priority.TWO, 5000, 4),
	PERM_ROLEASSIGNUSRGRPPLUGIN("permission-RoleAssignUsrGrpPlugin", Priority.TWO, 5000, 4),
	PERM_USERASSIGNDISFUNPLUGIN("permission-UserAssignDisFunPlugin", Priority.TWO, 5000, 4),
	PERM_USERASSIGNROLEPLUGIN("permission-UserAssignRolePlugin", Priority.TWO, 5000, 4),
	PERM_USRGRPASSIGNROLEPLUGIN("permission-UsrGrpAssignRolePlugin", Priority.TWO, 5000, 4),
	PERM_USERDIRECTASSIGNPERMMULTIPLUGIN("permission-UserDirectAssignPermMultiPlugin", Priority.TWO, 5000, 4),
	PERM_OPERATIONRULELISTDATARPT("permission-OperationRuleListDataRpt", Priority.TWO, 5000, 4),
	PERM_USERFUNCPERMTREEUTIL("permission-UserFuncPermTreeUtil", Priority.TWO, 5000, 4),
	PERM_LOGQUERYHELPER("permission-LogQueryHelper", Priority.TWO, 5000, 4),
	PERM_PERMDIRECTLOGHELPER("permission-PermDirectLogHelper", Priority.TWO, 5000, 4),
	PERM_ROLEASSIGNUSERMULTITASK("permission-RoleAssignUserMultiTask", Priority.TWO, 5000, 4),
	PERM_ROLEASSIGNUSERTASK("permission-RoleAssignUserTask", Priority.TWO, 5000, 4),
	PERM_ROLEASSIGNUSRGRPMULTITASK("permission-RoleAssignUsrGrpMultiTask", Priority.TWO, 5000, 4),
	PERM_ROLEASSIGNUSRGRPTASK("permission-RoleAssignUsrGrpTask", Priority.TWO, 5000, 4),
	PERM_USERASSIGNDISFUNTASK("permission-UserAssignDisFunTask", Priority.TWO, 5000, 4),
	PERM_USERASSIGNROLEMULTITASK("permission-UserAssignRoleMultiTask", Priority.TWO, 5000, 4),
	PERM_USERASSIGNROLETASK("permission-UserAssignRoleTask", Priority.TWO, 5000, 4),
	PERM_USERCOPYPERMTASK("permission-UserCopyPermTask", Priority.TWO, 5000, 4),
	PERM_USERDIRECTASSIGNPERMTASK("permission-UserDirectAssignPermTask", Priority.TWO, 5000, 4),
	PERM_USRGRPASSIGNROLEMULTITASK("permission-UsrGrpAssignRoleMultiTask", Priority.TWO, 5000, 4),
	PERM_USRGRPASSIGNROLETASK("permission-UsrGrpAssignRoleTask", Priority.TWO, 5000, 4),
	PERM_COMMROLE_RESETCACHEEXPWITHORG("permission-CommRoleFunPermService-resetCacheExpWithOrg", Priority.TWO, 5000, 4),
	PERM_COMMROLE_RESETCACHEEXPWITHOUTORG("permission-CommRoleFunPermService-resetCacheExpWithOutOrg", Priority.TWO, 5000, 4),
	PERM_COMMROLE_RESETCACHEEXPWITHDIM("permission-CommRoleFunPermService-resetCacheExpWithDim", Priority.TWO, 5000, 4),
	PERM_BIZROLE_RESETCACHEEXP("permission-BizRoleFunPermService-resetCacheExp", Priority.TWO, 5000, 4),
	PERM_FUNCPERMQUERYUPGRADE("permission-FuncPermQueryUpgrade", Priority.TWO, 5000, 4),
	/**
	 * The last constant, which ends the list with a semicolon: Priority.ONE, a 5000 queue and a
	 * cap of 1 thread.
	 */
	PERM_OTHER_ENV_LICENSE_SCHEME_RESET("permission-OtherEnvLicenseSchemeReset", Priority.ONE, 5000, 1);

	/** 线程池名称 */
	private final String name;

	/** 优先级 */
	private final int priority;

	/** 线程池最大队列数 */
	private final int taskQueueMaxSize;

	/** 线程池最大线程数 */
	private final int maxThreadNum;

	/**
	 * The parameters follow the argument order of every constant above: name, priority, queue
	 * size, thread cap; swapping the two ints in a constant would swap its capacity and its thread
	 * cap without any error.
	 */
	private PermTaskType(String name, Priority priority, int taskQueueMaxSize, int maxThreadNum) {
		this.name = name;
		// Stores getLevel so the field is a plain int; a null priority would throw
		// NullPointerException here while the enum initializes.
		this.priority = priority.getLevel();
		this.taskQueueMaxSize = taskQueueMaxSize;
		this.maxThreadNum = maxThreadNum;
	}

	/**
	 * The name string identifies the TaskType built from this constant and carries the permission-
	 * prefix that every entry shares.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the stored int level, not a Priority; build converts it back.
	 */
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
	 * 构建新的 TaskType 实例
	 */
	public TaskType build() {
		// Builds a new TaskType on each call, passing the thread cap before the queue size
		// together with the fixed ThreadLimitedModel.NUMBER model; for PERM_SOD that is 8 threads
		// and a queue of 5000 at the level of Priority.TWO.
		return new TaskType(getName(), Priority.getByLevel(getPriority()), ThreadLimitedModel.NUMBER, getMaxThreadNum(),
				getTaskQueueMaxSize());
	}
}
