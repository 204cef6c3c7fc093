/*
 * Stand-in for the platform's service module: gives the one implementation of a service interface
 * that stubs/ holds.
 */
package kd.bos.service;

import kd.bos.param.service.IParameterHelperService;
import kd.bos.param.service.ParameterHelperService;

public class ServiceSvcFactory {

    public static Object getService(Class<?> serviceClass) {
        if (serviceClass == IParameterHelperService.class) {
            return new ParameterHelperService();
        }
        throw new IllegalArgumentException("no implementation of " + serviceClass.getName());
    }
}
