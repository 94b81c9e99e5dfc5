// Stand-in for the ViseLog library (com.vise.xiaoyaoyou:viselog, not served): writes to the planted
// outputs while logging is allowed.
package com.vise.log;

import android.util.Log;

import com.vise.log.config.LogConfig;
import com.vise.log.inner.Tree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViseLog {
    private static final LogConfig config = new LogConfig();
    private static final List<Tree> trees = new CopyOnWriteArrayList<>();

    public static LogConfig getLogConfig() {
        return config;
    }

    public static void plant(Tree tree) {
        trees.add(tree);
    }

    public static void i(String message) {
        if (!config.isAllowLog()) return;
        for (Tree tree : trees) tree.log(Log.INFO, "ViseLog", message);
    }
}
