/*
 * Stand-in for the platform's parameter service helper: reads an application's parameters from the
 * properties file named by param.file, keys <appId>.<viewType>.<orgId>.<actBookId>.<parameter>.
 */
package kd.bos.servicehelper.parameter;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import kd.bos.entity.param.AppParam;
import kd.bos.param.service.ParameterHelperService;

public class SystemParamServiceHelper {

    /**
     * @return the parameters of that AppParam, "true"/"false" as Boolean and other values as text;
     *         null when the file holds none for it
     */
    public static Map<String, Object> loadAppParameterFromCache(AppParam appParam) {
        String prefix = appParam.getAppId() + "." + appParam.getViewType() + "." + appParam.getOrgId() + "."
                + appParam.getActBookId() + ".";
        Properties properties = ParameterHelperService.loadParamFile();
        Map<String, Object> paramMap = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                String value = properties.getProperty(key).trim();
                boolean flag = "true".equals(value) || "false".equals(value);
                paramMap.put(key.substring(prefix.length()), flag ? (Object) Boolean.valueOf(value) : value);
            }
        }
        return paramMap.isEmpty() ? null : paramMap;
    }
}
