/*
 * Holds the version-check reply inside the shared envelope, with obj giving a numeric versionCode,
 * a download address and a version text. Every field is public and read through plain getters.
 */
package com.dornenex.nutritionscale.entity;

import com.dornenex.nutritionscale.entity.base.BaseModule;

/**
 * Reply of the version check: the newest version the server offers.
 */
public class UpdateVersionBean extends BaseModule {
    public ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * versionCode stays 0 if it is never set; this class compares it with nothing.
         */
        public int versionCode;
        public String apkUrl;
        public String imprintVersion;

        public int getVersionCode() {
            return versionCode;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getImprintVersion() {
            return imprintVersion;
        }
    }
}
