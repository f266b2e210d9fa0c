// Stand-in for the Ocean Engine (TouTiao) ad attribution SDK (AppLog): its configuration, kept for AppLog.init's log line.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;

    /**
     * Receives the SDK's own log lines; the stand-in writes none.
     */
    public interface ILogger {
        void log(String msg, Throwable t);
    }

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setLogger(ILogger logger) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
