/*
 * Reads this application's parameters from the local parameter cache, either as a whole map or as
 * a single value by key.
 */
package kd.bos.common;

import java.util.Map;

import kd.bos.entity.param.AppParam;
import kd.bos.param.service.IParameterHelperService;
import kd.bos.service.ServiceSvcFactory;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class BaseAppParameterServiceHelper {

    /**
     * 获取应用参数，从本地缓存读取
     */
    public static Map<String, Object> getParameterFromCache() {
        // The request fixes the app id and view type, takes the org from the parameter service's
        // root org, and uses 0 for the account book.
        AppParam param = new AppParam();
        param.setAppId("83bfebc8000037ac");
        param.setViewType("15");
        param.setOrgId(((IParameterHelperService) ServiceSvcFactory
                .getService(IParameterHelperService.class)).getParamRootOrgId());
        param.setActBookId(0L);
        return SystemParamServiceHelper
                .loadAppParameterFromCache(param);
    }

    /**
     * 获取指定应用参数，从本地缓存读取
     * 
     * @param paramId 参数标识
     * @return 参数值，取不到参数时为null
     */
    public static Object getParameterFromCache(String paramId) {
        Object obj = null;
        Map<String, Object> map = getParameterFromCache();
        // Both a missing map and a missing key give null.
        if (null != map) {
            obj = map.get(paramId);
        }
        return obj;
    }
}
