/*
 * Checks that BaseAppParameterServiceHelper returns only the parameters stored under the org named
 * by rootOrgId. Each test writes its own properties file into a JUnit temp directory and points
 * the param.file system property at it, and the property is cleared after each test.
 */
package kd.bos.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kd.bos.base.common.BaseConsts;

class BaseAppParameterServiceHelperTest {

    @TempDir
    Path dir;

    private void paramFile(String text) throws Exception {
        Path file = dir.resolve("param.properties");
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        System.setProperty("param.file", file.toString());
    }

    @AfterEach
    void clearParamFile() {
        System.clearProperty("param.file");
    }

    @Test
    void readsTheAppParametersOfTheRootOrg() throws Exception {
        // The stub reads keys as appId.viewType.orgId.actBookId.name. Only the key for org 100000
        // matches the root org, so the map has one entry, holding Boolean.TRUE. The key stored
        // under org 200000 gives null.
        paramFile("rootOrgId=100000\n"
                + "83bfebc8000037ac.15.100000.0.isOrgBaseAdmin=true\n"
                + "83bfebc8000037ac.15.200000.0.isAddUserPermOrgFilter=true\n");
        assertEquals(Boolean.TRUE, BaseAppParameterServiceHelper.getParameterFromCache(BaseConsts.PARAM_IS_ORG_BASE_ADMIN));
        assertEquals(1, BaseAppParameterServiceHelper.getParameterFromCache().size());
        assertNull(BaseAppParameterServiceHelper.getParameterFromCache(BaseConsts.PARAM_IS_ADD_USER_PERM_ORG_FILTER));
    }

    @Test
    void noParametersForTheRootOrgGiveNull() throws Exception {
        // Root org 300000 has no keys, so the whole map is null, not empty, and a single lookup is
        // null too.
        paramFile("rootOrgId=300000\n83bfebc8000037ac.15.100000.0.isOrgBaseAdmin=true\n");
        assertNull(BaseAppParameterServiceHelper.getParameterFromCache());
        assertNull(BaseAppParameterServiceHelper.getParameterFromCache(BaseConsts.PARAM_IS_ORG_BASE_ADMIN));
    }
}
