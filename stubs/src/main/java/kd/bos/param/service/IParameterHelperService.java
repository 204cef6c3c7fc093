/*
 * Stand-in for the platform's parameter module: the parameter service the library asks for the
 * root org.
 */
package kd.bos.param.service;

public interface IParameterHelperService {

    long getParamRootOrgId();
}
