package app.web.wdview;

import java.util.concurrent.ConcurrentHashMap;

import core.WebCoreHandle;
import filter.WebEnvConfig;

/**
 * WebEngineState — WD WebView 全局状态管理器
 *
 * 线程安全的单例，保存内核类型、WebView 实例计数、白屏检测延迟等全局状态。
 */
public class WebEngineState {

    /**
     * WebView 内核类型。
     */
    public enum CoreType {
        /** 未知 */
        UNKNOW,
        /** 腾讯 X5 内核 */
        TBS_X5,
        /** Android 系统 WebView */
        SYSTEM
    }

    // 单例实例
    public static volatile WebEngineState instance;

    static {
        new ConcurrentHashMap<>();
    }

    // 当前使用的内核类型
    public CoreType coreType = CoreType.UNKNOW;

    // 内核句柄
    public WebCoreHandle coreHandle;

    // WebView 实例统计（全局自增，每个 SafeWebView 创建时 +1）
    public long switchCount = 0;

    // 白屏检测延迟（毫秒），为 0 时不检测
    public long blankCheckTimeout = 5000;

    // 通用扩展信息
    public String extraInfo;

    /**
     * 环境配置。
     */
    public WebEnvConfig envConfig;

    // ========================================================================
    //  核心逻辑
    // ========================================================================

    /**
     * 获取单例实例。
     *
     * @return WebEngineState 全局实例
     */
    public static WebEngineState getInstance() {
        // The outer check skips the lock once the instance exists. Because the field is volatile,
        // other threads see a fully built object.
        if (instance == null) {
            synchronized (WebEngineState.class) {
                if (instance == null) {
                    // The first caller creates the instance. Every SafeWebView afterwards
                    // overwrites the shared fields, so the most recently constructed view wins.
                    instance = new WebEngineState();
                }
            }
        }
        return instance;
    }

    /**
     * 判断当前内核是否已就绪。
     *
     * @return 当前版本始终返回 false
     */
    public boolean isCoreReady() {
        return false;
    }
}
