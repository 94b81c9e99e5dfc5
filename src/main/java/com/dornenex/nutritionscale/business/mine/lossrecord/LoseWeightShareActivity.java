/*
 * Builds and shares an image that sums up a user's weight loss. When the window gains focus, a
 * 6101 message reaches ShareHandler, which calls loadAvatarAsync to fetch the avatar with Glide on
 * a Timer thread and post it back as 6102, or null on failure. Handling 6102 stores the avatar and
 * calls refreshShareImage. That draws the background, masked avatar, user name and two lines of
 * statistics, writes them to lwshare.jpg and shows the decoded JPEG. The share buttons hand
 * shareBitmap to ShareManager, and QQ and Weibo first ask for storage permissions.
 */
package com.dornenex.nutritionscale.business.mine.lossrecord;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.ShareEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.LogUtils;
import com.bumptech.glide.RequestBuilder;
import unnamed.ShareManager;
import unnamed.UnitFormatter;
import unnamed.PermissionRequester;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.PermissionCallback;

/**
 * 减重成功-生成分享图
 */
public class LoseWeightShareActivity extends BaseActivity {
	@Bind(R.id.layout_back)
	public LinearLayout layout_back;

	@Bind(R.id.iv_back)
	public ImageView ivBack;
	@Bind(R.id.tv_back_title)
	public TextView tvBackTitle;
	@Bind(R.id.tv_title)
	public TextView tvTitle;
	@Bind(R.id.iv_right_icon)
	public ImageView ivTitleRightIcon;
	
	@Bind(R.id.tvWechatPyq)
	public TextView tvWechatPyq;
	@Bind(R.id.tvWechat)
	public TextView tvWechat;
	@Bind(R.id.tvQq)
	public TextView tvQq;
	@Bind(R.id.tvSinaWb)
	public TextView tvSinaWb;
	
	@Bind(R.id.ivSharePic)
	public ImageView ivSharePic;
	
	/**
	 * These are initial values only; createShareBitmap overwrites both static fields with the real
	 * size of the share_bg bitmap.
	 */
	public static int screenWidth = 750;  // 分享图宽
	public static int screenHeight = 1334;  // 分享图高

	/**
	 * Set to this in initViews and sent as the 6101 message object.
	 */
	public Context context7 = null;
	public int lwDays;
	public float lwLostWeight;
	public float lwKcal;
	public float lwRiceWeight;
	public String shareTitle;
	public String shareText;
	public RequestOptions requestOptions;
	public Bitmap shareBitmap;
	public String sharePath;
	/**
	 * Stays null until a 6102 message arrives, and while it is null getMaskedAvatar falls back to
	 * a gender-specific resource.
	 */
	public Bitmap avatarBitmap;
	/**
	 * Static and replaced on each initViews call. Every message in this class goes through it, so
	 * initViews must run before sendResultMessage.
	 */
	public static ShareHandler shareHandler;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus gain, not just the first, so returning to the screen reloads the
		// avatar and redraws the image.
		if (hasFocus) {
			// 获得焦点后异步加载网络头像
			sendResultMessage(context7, 6101);
		}
	}

	@Override
	public int getLayoutId2() {
		return R.layout.activity_lose_weight_share;
	}

	@Override
	public void initViews() {
		context7 = this;
		// Created on the thread running initViews, so messages posted from the Timer thread are
		// handled on that thread's looper.
		shareHandler = new ShareHandler(this);
		ButterKnife.bind(this);
		ivBack.setVisibility(View.VISIBLE);
		tvBackTitle.setVisibility(View.GONE);
		tvTitle.setText(R.string.lwShareTitle);
		ivTitleRightIcon.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		// The launching intent must carry a ShareEntity under share_entity, and its four
		// statistics are copied out before any drawing.
		ShareEntity sEntity = (ShareEntity) getIntent().getSerializableExtra("share_entity");
		lwDays = sEntity.lwDays;
		lwLostWeight = sEntity.lwLostWeight;
		lwKcal = sEntity.lwKcal;
		lwRiceWeight = sEntity.lwRiceWeight;
		// The loader thread reads these through getRequestOptions: RGB_565 decoding, disk caching,
		// and a center-crop to the size passed to submit.
		requestOptions = new RequestOptions()
				.format(DecodeFormat.PREFER_RGB_565)
				.placeholder(R.mipmap.img_zwt)
				.error(R.mipmap.img_zwt)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.centerCrop();

		shareTitle = settingManager.getUserName() + getString(R.string.lwTitleBase);
		shareText = getString(R.string.lwShareTextBase);

		// 初始化头像Bitmap
		avatarBitmap = null;
	}

	@Override
	public void initEvents() {
		layout_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvWechatPyq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// shareBitmap is set only by refreshShareImage, which runs after the avatar load
				// ends. Until then, every share button passes null.
				ShareManager.getInstance().shareImageToWeixinCircleWithText(activity,
						getShareTitle(LoseWeightShareActivity.this), getShareText(LoseWeightShareActivity.this),
						getShareBitmap(LoseWeightShareActivity.this));
			}
		});

		tvWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareManager.getInstance().shareImageToWeixinWithText(activity,
						getShareTitle(LoseWeightShareActivity.this), getShareText(LoseWeightShareActivity.this),
						getShareBitmap(LoseWeightShareActivity.this));
			}
		});

		tvQq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The QQ share runs only inside onGranted, after the storage permissions are
				// granted, and unlike the WeChat buttons it passes no title.
				PermissionRequester permission = PermissionRequester.with(LoseWeightShareActivity.this);
				permission.permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				permission.request(new PermissionCallback() {
					@Override
					public void onGranted(String[] permissions) { // 所有权限申请成功
						if (activity != null) {
							ShareManager.getInstance().shareImageToQq(activity, getShareText(LoseWeightShareActivity.this),
									getShareBitmap(LoseWeightShareActivity.this));
						}
					}

					@Override
					public void onDenied(String[] permissions) { // 权限申请不成功
						// 不做任何处理
					}
				});
			}
		});

		tvSinaWb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionRequester permission = PermissionRequester.with(LoseWeightShareActivity.this);
				permission.permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				permission.request(new PermissionCallback() {
					@Override
					public void onGranted(String[] permissions) { // 所有权限申请成功
						// Goes through shareWeiboFrom to shareWeibo, which sends the title and
						// text along with the bitmap.
						shareWeiboFrom(LoseWeightShareActivity.this, getShareBitmap(LoseWeightShareActivity.this));
					}

					@Override
					public void onDenied(String[] permissions) { // 权限申请不成功
						// 不做任何处理
					}
				});
			}
		});
	}

	/**
	 * 用蒙板裁剪头像
	 */
	public Bitmap applyMask(Bitmap headBmp) {
		// 首先需要读取将要处理的图片
		Resources res = getResources();
		BitmapDrawable bmDraw = (BitmapDrawable) res.getDrawable(R.mipmap.share_mask);  // 这是输入蒙板图片
		// Decoded resource bitmaps are immutable and a Canvas needs a mutable one, so a mutable
		// ARGB_8888 copy is made. The result has the mask's size.
		Bitmap mask = bmDraw.getBitmap().copy(Bitmap.Config.ARGB_8888, true);

		// SRC_IN keeps the head's colour only where the mask copy has alpha and takes that alpha,
		// which cuts the head to the mask's shape. headBmp is drawn unscaled from the top-left, so
		// anything beyond the mask's bounds is lost.
		Canvas cv = new Canvas(mask);
		Paint paint = new Paint();  // 新建一个画笔

		// 例如蒙板一般是一个圆形或者其他矢量图，那么我们需要在这一步根据需要将头像剪成相应的形状
		// 然后指定Xfermode的Mode
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  // 指定数图模式为取交集，显示上层图像

		// 在这一步，就可以将想要处理的图像按照需要的形状画出来，这里就是饼使它成为上层图像了
		cv.drawBitmap(headBmp, 0, 0, paint);

		paint.setXfermode(null);

		cv.save(); // 保存画布
		return mask;
	}

	/**
	 * Draws the whole image: the background copy becomes shareBitmap, then come the ring and
	 * masked avatar, the centred user name, and two centred text lines. Each text piece is
	 * measured first, then drawn left to right.
	 */
	public Bitmap createShareBitmap() {
		String username = settingManager.getUserName();
		String chileLe = getString(R.string.lwJianChiLe);
		String dtian = String.format(Locale.US, "%d", lwDays);
		String tian = getString(R.string.lwTian);
		String ft1 = UnitFormatter.formatWeight(settingManager, lwLostWeight);
		String xiangDang = getString(R.string.lwXiangDang);
		// Kilocalories and rice weight are truncated, not rounded, so 1234.9 becomes "1234".
		String hd1 = "" + (int) lwKcal;
		String gr = getString(R.string.lwKcal);
		String hd2 = "" + (int) lwRiceWeight;
		String bowl = getString(R.string.lwMiFan);

		Resources res = getResources();
		// From here on, shareBitmap and bitmap are the same mutable object.
		Bitmap bitmap = ((BitmapDrawable) res.getDrawable(R.mipmap.share_bg)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		shareBitmap = bitmap;
		Canvas canvas = new Canvas(shareBitmap);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.drawBitmap(bitmap, 0, 0, paint);

		Bitmap headBitmap = getMaskedAvatar();
		Bitmap imgBitmap = ((BitmapDrawable)res.getDrawable(R.mipmap.share_img_tx)).getBitmap();

		screenWidth = bitmap.getWidth();
		screenHeight = bitmap.getHeight();

		int top = screenHeight / 3 + 30;

		// 添加头像的圆圈
		int left = screenWidth / 2 - headBitmap.getWidth() / 2;
		// left is centred on the avatar's width, not the ring's. The ring is drawn at that point
		// and the avatar one pixel right and down.
		canvas.drawBitmap(imgBitmap, left, top, paint);

		// SRC_ATOP paints the avatar only over pixels the canvas already has and keeps their
		// alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		canvas.drawBitmap(headBitmap, left + 1, top + 1, paint);
		paint.setXfermode(null);
		canvas.save();  // 保存画布

		Rect textRect = new Rect();
		// For a 750 by 1334 background these give 31 and 62: the smaller side is 750, so
		// 750*10/240 = 31.25 and 750*20/240 = 62.5, both truncated.
		int titleTextSize = calcTitleTextSize(screenWidth, screenHeight);
		int textSize = calcBodyTextSize(screenWidth, screenHeight);

		// 头像下面，显示用户名
		paint.setTextSize(titleTextSize);
		paint.getTextBounds(username, 0, username.length(), textRect);
		// The user name's baseline sits below the avatar: its own text height, plus the avatar
		// height, plus 10 pixels.
		top += textRect.height();
		top += headBitmap.getHeight() + 10;
		paint.setColor(Color.WHITE);
		paint.setTextSize(titleTextSize);
		int uw = (int)paint.measureText(username, 0, username.length());
		canvas.drawText(username, screenWidth / 2 - uw / 2, top, paint);

		int iw = (int)paint.measureText(chileLe, 0, chileLe.length());
		int dw = (int)paint.measureText(tian, 0, tian.length());

		paint.setTextSize(textSize);
		int dtw = (int)paint.measureText(dtian, 0, dtian.length());
		// This is the total width used to centre the first statistics line. The two words are
		// measured at title size, while the day count and formatted weight are measured at body
		// size.
		int w = iw + dtw + dw + (int)paint.measureText(ft1, 0, ft1.length());

		paint.setTextSize(textSize);
		paint.getTextBounds(dtian, 0, dtian.length(), textRect);
		top += 32;
		top += textRect.height();
		left = screenWidth / 2 - w / 2;
		paint.setColor(Color.WHITE);

		paint.setTextSize(titleTextSize);
		// Each piece is drawn at the size it was measured with, and left advances by that width,
		// so the pieces join without gaps.
		canvas.drawText(chileLe, left, top, paint);
		left += iw;

		paint.setTextSize(textSize);
		canvas.drawText(dtian, left, top, paint);
		left += dtw;

		paint.setTextSize(titleTextSize);
		canvas.drawText(tian, left, top, paint);
		left += dw;

		paint.setTextSize(textSize);
		canvas.drawText(ft1, left, top, paint);

		// 下一行居中显示
		paint.setTextSize(titleTextSize);
		iw = (int)paint.measureText(xiangDang, 0, xiangDang.length());
		dw = (int)paint.measureText(hd1, 0, hd1.length());
		int tw = (int)paint.measureText(gr, 0, gr.length());
		int hd2w = (int)paint.measureText(hd2, 0, hd2.length());
		w = iw + dw + tw + hd2w + (int)paint.measureText(bowl, 0, bowl.length());
		paint.getTextBounds(xiangDang, 0, xiangDang.length(), textRect);
		top += 25;
		top += textRect.height();
		left = screenWidth / 2 - w / 2;
		paint.setColor(Color.WHITE);
		paint.setTextSize(titleTextSize);
		canvas.drawText(xiangDang, left, top, paint);
		left += iw;
		canvas.drawText(hd1, left, top, paint);
		left += dw;
		canvas.drawText(gr, left, top, paint);
		left += tw;
		canvas.drawText(hd2, left, top, paint);
		left += hd2w;
		canvas.drawText(bowl, left, top, paint);

		canvas.save();  // 保存画布

		return shareBitmap;
	}

	/**
	 * For example, a 300-pixel side gives 12.5, truncated to 12, so the floor of 16 applies. Any
	 * smaller side below 408 yields 16.
	 */
	public final int calcTitleTextSize(int screenWidth, int screenHeight) {
		// 字号为 min(screenWidth, screenHeight) * 10 / 240，最小为16
		int size = (int)(Math.min(screenWidth, screenHeight) * 10 / 240f);
		if (size <= 16) {
			size = 16;
		}
		return size;
	}

	/**
	 * Same rule at twice the ratio: sides below 396 yield 32, and 750 yields 62.
	 */
	public final int calcBodyTextSize(int screenWidth, int screenHeight) {
		// 字号为 min(screenWidth, screenHeight) * 20 / 240，最小为32
		int size = (int)(Math.min(screenWidth, screenHeight) * 20 / 240f);
		if (size <= 32) {
			size = 32;
		}
		return size;
	}

	/**
	 * Returns the avatar cut to the mask's shape. A loaded avatar is scaled to the mask's size,
	 * but the fallback resources are used at their own size. The result is stored back in
	 * avatarBitmap, and scaleBitmap returns the same object when the sizes already match.
	 */
	public final Bitmap getMaskedAvatar() {
		Resources res = getResources();
		Bitmap bitmap = ((BitmapDrawable)res.getDrawable(R.mipmap.share_mask)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// 如果未开启异步加载网络头像,或者加载网络头像失败,从mipmap里选头像
		if (null == avatarBitmap) {
			if (settingManager.getSex() == 1) {
				avatarBitmap = ((BitmapDrawable)res.getDrawable(R.mipmap.share_male)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
			} else {
				avatarBitmap = ((BitmapDrawable)res.getDrawable(R.mipmap.share_female)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
			}
		} else {
			avatarBitmap = scaleBitmap(avatarBitmap, width, height);
		}
		return applyMask(avatarBitmap);
	}

	/**
	 * 缩放图片到指定宽高
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		// Scales each direction independently, so the aspect ratio is not kept: going from 200x100
		// to 150x150 uses factors 0.75 and 1.5. Equal sizes return the input itself rather than a
		// copy.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width == newWidth && height == newHeight) {
			return bitmap;
		}
		float scaleWidth = (float) newWidth / width;
		float scaleHeight = (float) newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * 异步开启线程去加载头像
	 */
	public final void loadAvatarAsync(final Context context) {
		final String avatarUrl = settingManager.getImgUrl();
		Resources res = getResources();
		Bitmap bitmap = ((BitmapDrawable)res.getDrawable(R.mipmap.share_img_tx)).getBitmap();
		final int dw = bitmap.getWidth();
		final int dh = bitmap.getHeight();
		// A zero-delay Timer task runs the blocking Glide get() on the Timer's own thread. The
		// finally block cancels the timer so that thread ends after this one run.
		final Timer frameTimer = new Timer();
		frameTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					RequestBuilder<Bitmap> requestBuilder = Glide.with(LoseWeightShareActivity.this).asBitmap();
					requestBuilder.load(avatarUrl);
					Bitmap nbitmap = requestBuilder.apply(getRequestOptions(LoseWeightShareActivity.this))
							.submit(dw, dh)
							.get();
					// Success posts the bitmap and each caught exception posts null, so either way
					// the handler stores the result and redraws.
					sendResultMessage(nbitmap, 6102);
				} catch (InterruptedException e){
					e.printStackTrace();
					sendResultMessage(null, 6102);
				} catch (Exception e) {
					e.printStackTrace();
					sendResultMessage(null, 6102);
				} finally {
					frameTimer.cancel();
				}
			}
		}, 0);
	}

	/**
	 * Order matters: on successful compression, saveShareImage swaps shareBitmap for the bitmap
	 * decoded from the written JPEG. That decoded copy is what the view shows and the share
	 * buttons send. The null check covers a failed decode.
	 */
	public final void refreshShareImage() {
		shareBitmap = createShareBitmap();
		// 写到文件
		saveShareImage();

		if (ivSharePic != null && shareBitmap != null) {
			BitmapDrawable localDrawable = new BitmapDrawable(getResources(), shareBitmap);
			ivSharePic.setImageDrawable(localDrawable);
		}
	}

	public final void saveShareImage() {
		sharePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/lwshare.jpg";
		File imageFile = new File(sharePath);
		if (imageFile.exists()) {
			imageFile.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(sharePath);
			// Quality 100. On success, the drawn bitmap is recycled and replaced by one decoded
			// from the file; if compression fails, the drawn bitmap is kept.
			if(shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
				fos.flush();
				fos.close();

				shareBitmap.recycle();
				shareBitmap = null;
				FileInputStream fis = new FileInputStream(sharePath);
				shareBitmap = BitmapFactory.decodeStream(fis);
				fis.close();
			} else {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ShareHandler and the listeners use these static accessors, each of which only reads from or
	 * forwards to the given activity.
	 */
	public static String getShareText(LoseWeightShareActivity activity) {
		return activity.shareText;
	}

	public static String getShareTitle(LoseWeightShareActivity activity) {
		return activity.shareTitle;
	}

	public static Bitmap getShareBitmap(LoseWeightShareActivity activity) {
		return activity.shareBitmap;
	}

	public static void shareWeiboFrom(LoseWeightShareActivity activity, Bitmap bitmap) {
		activity.shareWeibo(bitmap);
	}

	public static RequestOptions getRequestOptions(LoseWeightShareActivity activity) {
		return activity.requestOptions;
	}

	public static void sendHandlerMessage(LoseWeightShareActivity activity, Object ob, int what) {
		activity.sendResultMessage(ob, what);
	}

	public static void loadShareImageFrom(LoseWeightShareActivity activity, Context context) {
		activity.loadAvatarAsync(context);
	}

	public static void refreshShareImageFrom(LoseWeightShareActivity activity) {
		activity.refreshShareImage();
	}

	/**
	 * Callable from any thread. The message is handled on the looper of the thread that created
	 * shareHandler.
	 */
	public final void sendResultMessage(Object ob, int what) {
		Message msg = new Message();
		msg.obj = ob;
		msg.what = what;
		shareHandler.sendMessage(msg);
	}

	/**
	 * Holds the activity weakly so queued messages don't keep a destroyed screen alive. Messages
	 * for a missing or finishing activity are dropped.
	 */
	public static class ShareHandler extends Handler {
		public WeakReference<LoseWeightShareActivity> activityRef;

		public ShareHandler(LoseWeightShareActivity activity) {
			activityRef = new WeakReference<LoseWeightShareActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final LoseWeightShareActivity activity = activityRef.get();
			if (null == activity || activity.isFinishing()) return;

			switch (msg.what) {
				case 6101: // 开始加载网络头像
					loadShareImageFrom(activity, (Context)msg.obj);
					break;
				case 6102: // 网络头像加载结束
					// The assignment also happens for null, and in that case the fallback avatar is drawn.
					activity.avatarBitmap = (Bitmap)msg.obj;
					// 等图片收到成功后,刷新shareBitmap
					refreshShareImageFrom(activity);
					break;
				default:
					LogUtils.d(String.format(Locale.US, "Info LoseWeightShareActivity handleMessage() unknown msg.what=%d ", msg.what));
					break;
			}
		}
	}

	/**
	 * @Title: shareWeibo
	 * @Description: 微博分享
	 */
	public final void shareWeibo(Bitmap bitmap){
		ShareManager.getInstance().shareImageToSina(activity, shareTitle, shareText, bitmap);
	}

	@Override
	public void onDestroy() {
		// Unbinding clears the view fields, and refreshShareImage checks ivSharePic for null
		// before using it.
		ButterKnife.unbind(this);

		// 释放资源
		if (shareBitmap != null) {
			shareBitmap.recycle();
			shareBitmap = null;
		}

		super.onDestroy();
	}
}
