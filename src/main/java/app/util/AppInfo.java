/*
 * Lazily created process-wide holder for the Application, channel id and build type, which callers
 * must set before the resource and version lookups give real results. With no application set,
 * those lookups return "", -1 or "" instead of throwing.
 */
package app.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvetia.core.utils.DensityUtils;

/**
 * 放置与应用相关的信息
 */
public class AppInfo {
    private Application application;

    private int channelId;

    private String buildType;

    private AppInfo() {
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    private static volatile AppInfo instance;
    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    /**
     * 根据资源id获取string
     */
    public String getStringResource(int id){
        // Returns "" while no application has been set.
        String value = "";
        if(application != null){
            value = application.getResources().getString(id);
        }
        return value;
    }

    /**
     * 获取应用 versionCode
     */
    public int getVersionCode() {
        if(application != null){
            PackageManager manager = application.getPackageManager();
            PackageInfo info;
            // A missing package entry is caught and -1 returned.
            try {
                info = manager.getPackageInfo(application.getPackageName(), 0);
                StringBuilder log =  new StringBuilder().append("getVersionCode: ").append(info.versionCode);
                return info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    /**
     * 获取应用 versionName
     */
    public String getVersionName() {
        if(application != null){
            PackageManager manager = application.getPackageManager();
            PackageInfo info;
            try {
                // Any exception here, not only a missing package, results in "".
                info = manager.getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
                StringBuilder log =  new StringBuilder().append("getVersionName: ").append(info.versionName);
                return info.versionName;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return "";
    }
    /**
     * 获取去掉debug后缀的app的versionName
     */
    public String getReleaseVersionName() {
        String versionName = getVersionName();
        // In release mode every "-debug" occurrence is removed, e.g. "x-debug" becomes "x";
        // otherwise the name is returned unchanged.
        return DensityUtils.isReleaseMode(application)?versionName.replace("-debug",""):versionName;
    }
    public boolean isDebug(){
        // Exact, case-sensitive match; a null build type gives false.
        return "debug".equals(buildType);
    }



}
