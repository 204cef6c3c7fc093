/*
 * Runs each part of the library once. After `mvn -B test`:
 * java -cp target/classes -Dparam.file=example/param.properties example/Example.java
 */
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kd.bos.base.common.BaseConsts;
import kd.bos.base.common.thread.BaseDataTaskType;
import kd.bos.base.common.thread.BaseDataThreadPools;
import kd.bos.base.common.thread.PermTaskType;
import kd.bos.base.common.thread.PermThreadPools;
import kd.bos.base.utils.BaseBatchHandler;
import kd.bos.common.BaseAppParameterServiceHelper;

/**
 * Runs each public entry point once and prints its result. BaseBatchHandler gets a list of ids.
 * Both thread pool classes each run a task that reports its own thread name. The parameter helper
 * is asked for two names from BaseConsts.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (int i = 1; i <= 2500; i++) {
            ids.add(i);
        }
        // The two-argument form uses the default batch size. BaseBatchHandlerTest shows 2500 items
        // split as 1000, 1000 and 500, so this prints three lines: 1..1000, 1001..2000 and
        // 2001..2500.
        BaseBatchHandler.handle(ids, batch -> System.out.println(
                "batch of " + batch.size() + ": " + batch.get(0) + ".." + batch.get(batch.size() - 1)));

        Callable<String> threadName = () -> Thread.currentThread().getName();
        // get() blocks until the task ends. The tests expect the printed name to start with "bos-"
        // plus the task domain's name.
        System.out.println("ORG_CONFIG ran on " + BaseDataThreadPools.submit(threadName, BaseDataTaskType.ORG_CONFIG).get());
        System.out.println("CTRL_DATA_CHECK_TASK ran on "
                + BaseDataThreadPools.submit(threadName, BaseDataTaskType.CTRL_DATA_CHECK_TASK).get());
        // PermThreadPoolsTest expects every permission task on threads named
        // "bos-permission-threadpool-" plus a number.
        System.out.println("PERM_DEFAULT ran on " + PermThreadPools.submit(threadName, PermTaskType.PERM_DEFAULT).get());

        // Per BaseAppParameterServiceHelperTest, this prints null when the parameter file holds no
        // value for the root org.
        System.out.println(BaseConsts.PARAM_IS_ORG_BASE_ADMIN + " = "
                + BaseAppParameterServiceHelper.getParameterFromCache(BaseConsts.PARAM_IS_ORG_BASE_ADMIN));
        System.out.println(BaseConsts.PARAM_IS_ADD_USER_PERM_ORG_FILTER + " = "
                + BaseAppParameterServiceHelper.getParameterFromCache(BaseConsts.PARAM_IS_ADD_USER_PERM_ORG_FILTER));
    }
}
