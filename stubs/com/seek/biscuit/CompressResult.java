// Stand-in for Biscuit (com.seek.biscuit), which the registry does not serve: the files a compression
// wrote, and the sources it could not compress.
package com.seek.biscuit;

import java.util.ArrayList;

public class CompressResult {
    public ArrayList<String> mSuccessPaths = new ArrayList<>();
    public ArrayList<String> mExceptionPaths = new ArrayList<>();
}
