package kd.bos.base.utils;

import java.util.List;

/**
 * 批处理回调，由 {@link BaseBatchHandler} 对每批数据调用一次
 *
 */
public interface IBaseBatchHandler {

    /**
     * 处理一批数据
     * @param batchList 当前批次的数据
     */
    void Handle(List batchList);
}
