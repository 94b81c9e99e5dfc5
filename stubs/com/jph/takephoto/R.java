// Stand-in for the resources of TakePhoto (com.jph.takephoto:takephoto_library), which the registry does
// not serve. In a merged build the library's R holds the app's merged resources; the app's callers use only
// mipmap.ic_launcher, which is the app's own launcher icon.
package com.jph.takephoto;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static int ic_launcher = appResource("mipmap", "ic_launcher");

        private mipmap() {
        }
    }

    private static int appResource(String type, String name) {
        try {
            return Class.forName("com.dornenex.nutritionscale.R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return android.R.mipmap.sym_def_app_icon;
        }
    }
}
