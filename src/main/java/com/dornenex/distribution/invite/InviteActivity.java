/*
 * Invitation screen that shows the user's invite code as text and as a QR code, and lets the user
 * copy an invite message or share a picture. initData asks the presenter to load the code.
 * showInviteCode, the InviteView callback, stores the code and draws the QR image. The copy
 * handler formats the stored code into a message. shareImage renders the preview area into a
 * bitmap and sends it to the target chosen by shareType.
 */
package com.dornenex.distribution.invite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dornenex.distribution.mine.vo.MinePagerDataVo;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.mine.MineFragment;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;

import unnamed.ColorUtils;
import unnamed.EventTracker;
import unnamed.ImageUtils;
import unnamed.InvitePresenter;
import unnamed.InviteView;
import unnamed.PermissionRequester;
import unnamed.QrCodeHelper;
import unnamed.ShareCallback;
import unnamed.ShareManager;
import unnamed.ShopRouter;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class InviteActivity extends BaseMvpActivity<InviteView, InvitePresenter> implements InviteView {

    public Bitmap shareBitmap;
    public String inviteCode;
    public FrameLayout previewView;
    public ImageView qrCodeView;
    public TextView inviteCodeView;
    /**
     * Starts at -1, which matches none of the cases 0 to 3 in shareImage.
     */
    public int shareType = -1;

    @Override
    public void initData() {
        presenter.loadInviteCode();
    }

    @Override
    public void initView() {
        setTitle(R.string.distribution_invite_title);

        TextView menuView = (TextView) findViewById(com.dornenex.basemodule.R.id.app_toolbar_menu);
        menuView.setText(R.string.distribution_invite_menu);
        // Opens the reward-rules page from the data cached statically in MineFragment. If that
        // data, its URL bean or the URL is missing, nothing opens, but the click is still tracked.
        menuView.setOnClickListener(v -> {
            MinePagerDataVo minePagerVo = MineFragment.minePagerDataVo;
            if (null != minePagerVo) {
                final MinePagerDataVo.GeneralUrlBean generalUrlBean = minePagerVo.getGeneralUrl();
                if (null != generalUrlBean) {
                    String rewardUrl = generalUrlBean.getRewardRulesUrl();
                    if (!TextUtils.isEmpty(rewardUrl)) {
                        ShopRouter.openShop(this, rewardUrl);
                    }
                }
            }
            EventTracker.track("ST210");
        });
        // Each % in the username is doubled so that String.format keeps it as a literal and only
        // the final %s takes the code. For example, "50%off" becomes "50%%off" and prints as
        // "50%off". A null username becomes the text "null".
        String text = String.valueOf(UserPrefs.getInstance().getUsername()).replace("%", "%%")
                + "邀请您加入示例应用，自动搜索淘宝天猫，拼多多等平台优惠券！先领券，再购物，还有佣金哦~\n"
                + "-------------\n"
                + "下载链接：https://app.download.example/invite\n"
                + "-------------\n"
                + "注册填写邀请口令：%s";
        // 拷贝链接
        findViewById(R.id.invite_id_copy_url).setOnClickListener(v -> {
            // If the code has not arrived yet, inviteCode is null and the message ends in "null".
            ColorUtils.copyText(this, String.format(text, inviteCode));
            ToastUtils.showToast(this, getString(R.string.distribution_export_invite_copy_success));
            EventTracker.track("ST211");
        });
        // 分享图片
        findViewById(R.id.invite_id_share_png).setOnClickListener(v -> {
            ShareManager.getInstance().showShareDialog(this, false, new ShareCallback(this));
            EventTracker.track("ST212");
        });
        // 邀请码
        inviteCodeView = findViewById(R.id.invite_friends_id_invite_code);
        // 二维码图片
        qrCodeView = findViewById(R.id.invite_friends_id_qr_code);

        previewView = findViewById(R.id.invite_id_preview_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_activity_invite;
    }

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    public void showInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        // The code is stored even when it is empty. The text and QR image are only updated when
        // the view exists and the code is non-empty.
        if (null != inviteCodeView && !TextUtils.isEmpty(inviteCode)) {
            inviteCodeView.setText(inviteCode);
            String url = String.format("https://app.download.example/invite?rand=%s", inviteCode);
            // The QR code is sized from the image view's width and height at call time, so the
            // result depends on the view already being laid out. It uses UTF-8, error-correction
            // level "Q", and black modules on white.
            Bitmap qrCode = QrCodeHelper.encodeQrCode(url, qrCodeView.getWidth(), qrCodeView.getHeight(), "UTF-8", "Q", "0", 0xFF000000, 0xFFFFFFFF);
            if (null != qrCode) {
                // Places the launcher icon over the QR code with a 0.3 ratio, and shows that
                // combined bitmap.
                Bitmap logo = QrCodeHelper.overlayLogo(qrCode, BitmapFactory.decodeResource(getResources(), com.jph.takephoto.R.mipmap.ic_launcher), 0.3f);
                qrCodeView.setImageBitmap(logo);
            }

        }

    }

    public final void shareImage(final int shareType) {
        // Captures the preview area as it is currently drawn, including the QR code. If no bitmap
        // is produced, nothing is shared.
        shareBitmap = ImageUtils.buildViewCache(previewView);
        if (null != shareBitmap) {
            switch (shareType) {
                // Cases 3 (Sina) and 2 (QQ) first request storage permissions. Cases 1 and 0 share
                // to WeChat moments and WeChat chat directly. Any other value does nothing.
                case 3:
                    new PermissionRequester(this)
                            .permissions(
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                            .request(success -> {
                                // If the permission is denied, only a toast asking the user to
                                // grant it is shown.
                                if (success) {
                                    ShareManager.getInstance().shareImageToSina(this, "", "", shareBitmap);
                                } else {
                                    ToastUtils.showToast(getString(R.string.Please_go_to_authorization));
                                }
                            });
                    break;
                case 2:
                    new PermissionRequester(this)
                            .permissions(
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                            .request(success -> {
                                if (success) {
                                    ShareManager.getInstance().shareImageToQq(this, "", shareBitmap);
                                } else {
                                    ToastUtils.showToast(getString(R.string.Please_go_to_authorization));
                                }
                            });
                    break;
                case 1:
                    ShareManager.getInstance().shareImageToWeixinCircle(this, "", shareBitmap);
                    break;
                case 0:
                    ShareManager.getInstance().shareImageToWeixin(this, "", shareBitmap);
                    break;
            }
        }
    }

    public final void initPreviewViews() {
        ImageView groundView = findViewById(R.id.invite_id_qr_ground);
        ImageView backGroundView = findViewById(R.id.invite_friends_id_invite_baground);
        findViewById(R.id.invite_id_qr_layout);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initPreviewViews();
    }
}
