// Stand-in for the ViseLog library (com.vise.xiaoyaoyou:viselog, not served): logging switch.
package com.vise.log.config;

public class LogConfig {
    private boolean allowLog = true;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public boolean isAllowLog() {
        return allowLog;
    }
}
