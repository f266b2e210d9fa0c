// Stand-in for the Kuaishou ad attribution SDK (TurboAgent): its configuration, built by TurboConfigBuilder.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    String appId;
    String appName;
    String appChannel;
    boolean enableDebug;

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            config.enableDebug = enableDebug;
            return this;
        }

        /**
         * The stand-in never asks the proxy for an OAID.
         */
        public TurboConfigBuilder setOAIDProxy(OAIDProxy proxy) {
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
