// Stand-in for Biscuit (com.seek.biscuit), which the registry does not serve.
package com.seek.biscuit;

public interface OnCompressCompletedListener {
    void onCompressCompleted(CompressResult compressResult);
}
