/*
 * Splits a list into consecutive fixed-size batches and passes each batch, in order, to a
 * callback. handle relies entirely on partitionList for the slicing.
 */
package kd.bos.base.utils;

import java.util.ArrayList;
import java.util.List;

import kd.bos.orm.util.CollectionUtils;

/**
 * 用于批处理操作
 * 接口：
 *      1. {@link #handle(List, IBaseBatchHandler)}  默认分页数据 1000 条
 *      2. {@link #handle(List, int, IBaseBatchHandler)} 分页方式自定义
 *      3. {@link #partitionList(List, int)} 只是对列表进行分页，分页方式自定
 *
 */

public class BaseBatchHandler {

    /**
     * <code>1000</code>批量数据条数处理
     */
    public static final int LIMIT = 1000;


    /**
     * 批量操作数据列表, 采用 <code>1000</code>条大小处理
     * @param srcList List<T>
     * @param handler {@link IBaseBatchHandler}
     * @param <T> class
     */
    public static <T> void  handle(List<T> srcList, IBaseBatchHandler handler) {
        handle(srcList, LIMIT, handler);
    }

    /**
     * 批量操作数据列表, 处理大小由 limit指定
     * @param srcList List<T>
     * @param limit 每批数据量
     * @param handler {@link IBaseBatchHandler}
     * @param <T> class
     */
    public static <T> void handle(List<T> srcList, int limit, IBaseBatchHandler handler) {
        List<List<T>> partitionList = partitionList(srcList, limit);
        for (List<T> batchList : partitionList) {
            // Batches are subList views of the source list, so srcList must not be structurally
            // changed while the handler uses them.
            handler.Handle(batchList);
        }
    }

    /**
     * 将数据列表按指定大小进行分页
     * @param srcList 源数据
     * @param limit 每页包含数据量
     * @param <T> class
     * @return List<List<T>> 分页数据列表
     */
    public static <T> List<List<T>> partitionList(List<T> srcList, int limit){
        if(CollectionUtils.isEmpty(srcList)) {
            return new ArrayList<>(0);
        }

        int size = srcList.size();
        // A list no larger than limit comes back as the only element, the same list object rather
        // than a copy.
        if (size <= limit) {
            List<List<T>> partitionList = new ArrayList<>(1);
            partitionList.add(srcList);
            return partitionList;
        }

        // One slot beyond the full batches is reserved for a remainder. For example, 2500 items
        // with limit 1000 give [0,1000), [1000,2000) and [2000,2500). A zero limit throws
        // ArithmeticException here.
        int slotCount = size  / limit + 1;
        boolean exactMultiple = size % limit == 0;
        List<List<T>> partitionList = new ArrayList<>(slotCount);
        List<T> batchList;
        for (int i = 0; i < slotCount; i++) {
            if( i == slotCount - 1 ) {
                // When size divides evenly, as 3000 by 1000, the final iteration has nothing left,
                // so the three full batches are returned.
                if (exactMultiple) {
                    return partitionList;
                }
                batchList = srcList.subList(limit * i, size);
            }else {
                batchList = srcList.subList(limit * i,  limit * (i+1));
            }
            partitionList.add(batchList);
        }
        return partitionList;
    }

}
