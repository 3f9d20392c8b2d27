/*
 * Reads the app key and secret from the application's manifest meta-data each time they are
 * requested. Nothing is cached, so every call goes to the PackageManager. Both getters return an
 * empty string rather than null when the value cannot be read.
 */
package com.easemob.redpacketsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 应用凭证：AndroidManifest 中 application 的 meta-data RP_APP_KEY、RP_APP_SECRET
 */
public class AppCredentialUtil {

    private static AppCredentialUtil instance;

    public static synchronized AppCredentialUtil getInstance() {
        if (instance == null) {
            instance = new AppCredentialUtil();
        }
        return instance;
    }

    public String getAppKey(Context context) {
        return getMetaData(context, "RP_APP_KEY");
    }

    public String getAppSecret(Context context) {
        return getMetaData(context, "RP_APP_SECRET");
    }

    /**
     * Empty when the manifest does not hold the entry.
     */
    private String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the application declares no meta-data at all, so it is checked
            // before getString is called.
            return metaData == null ? "" : metaData.getString(name, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
