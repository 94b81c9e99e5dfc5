// Stand-in for the ViseLog library (com.vise.xiaoyaoyou:viselog, not served): a log output.
package com.vise.log.inner;

public abstract class Tree {
    public abstract void log(int priority, String tag, String message);
}
