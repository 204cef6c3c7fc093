/*
 * Stand-in for the platform's parameter module: reads parameters from the properties file named by
 * the system property param.file.
 */
package kd.bos.param.service;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.Properties;

public class ParameterHelperService implements IParameterHelperService {

    public static final String PARAM_FILE = "param.file";

    @Override
    public long getParamRootOrgId() {
        String rootOrgId = loadParamFile().getProperty("rootOrgId");
        if (rootOrgId == null) {
            throw new IllegalStateException("rootOrgId is missing from " + System.getProperty(PARAM_FILE));
        }
        return Long.parseLong(rootOrgId.trim());
    }

    public static Properties loadParamFile() {
        String path = System.getProperty(PARAM_FILE);
        if (path == null) {
            throw new IllegalStateException("system property " + PARAM_FILE + " is not set");
        }
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get(path))) {
            properties.load(in);
        } catch (NoSuchFileException e) {
            throw new IllegalStateException("parameter file " + path + " not found", e);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read parameter file " + path, e);
        }
        return properties;
    }
}
