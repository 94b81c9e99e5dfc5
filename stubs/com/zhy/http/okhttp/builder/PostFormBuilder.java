// Stand-in for okhttputils 2.6.x (com.zhy:okhttputils), which the registry does not serve; built on the real okhttp3.
// The form POST builder; the built app (PostFormBuilderRewrite) uses only its file entry type.
package com.zhy.http.okhttp.builder;

import java.io.File;

public class PostFormBuilder {

    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
