// Stand-in for Acp (com.mylhyl:acp), which the registry does not serve: the permissions to ask for and the
// texts of the explanation and refusal dialogs.
package com.mylhyl.acp;

public final class AcpOptions {
    private final String mRationalMessage;
    private final String mDeniedMessage;
    private final String mDeniedCloseBtn;
    private final String mDeniedSettingBtn;
    private final String mRationalBtn;
    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        mRationalMessage = builder.mRationalMessage;
        mDeniedMessage = builder.mDeniedMessage;
        mDeniedCloseBtn = builder.mDeniedCloseBtn;
        mDeniedSettingBtn = builder.mDeniedSettingBtn;
        mRationalBtn = builder.mRationalBtn;
        mPermissions = builder.mPermissions;
    }

    public String getRationalMessage() {
        return mRationalMessage;
    }

    public String getDeniedMessage() {
        return mDeniedMessage;
    }

    public String getDeniedCloseBtn() {
        return mDeniedCloseBtn;
    }

    public String getDeniedSettingBtn() {
        return mDeniedSettingBtn;
    }

    public String getRationalBtnText() {
        return mRationalBtn;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        private String mRationalMessage = "此功能需要您授权，否则将不能正常使用";
        private String mDeniedMessage = "您拒绝权限申请，此功能将不能正常使用，您可以去设置页面重新授权";
        private String mDeniedCloseBtn = "关闭";
        private String mDeniedSettingBtn = "设置权限";
        private String mRationalBtn = "我知道了";
        private String[] mPermissions = new String[0];

        public Builder setRationalMessage(String rationalMessage) {
            mRationalMessage = rationalMessage;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            mDeniedMessage = deniedMessage;
            return this;
        }

        public Builder setDeniedCloseBtn(String deniedCloseBtn) {
            mDeniedCloseBtn = deniedCloseBtn;
            return this;
        }

        public Builder setDeniedSettingBtn(String deniedSettingBtn) {
            mDeniedSettingBtn = deniedSettingBtn;
            return this;
        }

        public Builder setRationalBtn(String rationalBtnText) {
            mRationalBtn = rationalBtnText;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
