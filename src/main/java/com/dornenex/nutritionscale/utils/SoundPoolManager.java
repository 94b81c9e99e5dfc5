/*
 * Plays short sound resources through one shared SoundPool. Loading a resource starts an
 * asynchronous load, and the load-complete listener set up at construction plays the sample as
 * soon as it is ready. Construction also reads the current and maximum music-stream volume.
 */
package com.dornenex.nutritionscale.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPoolManager {

    public static SoundPoolManager instance;
    public SoundPool soundPool;
    public Context context;
    public int maxStreams = 1      // 允许最多同时播放的声音数量
            ;
    public float streamVolume;
    public int soundId;  //播放声音的ID
    public int streamId;   // 声音流对象播放的ID
    /** 是否加载完毕 */
    public boolean loaded;
    public AudioManager audioManager;
    /** 获取系统声音的最大值 */
    public float maxVolume;

    public SoundPoolManager(Context context) {
        this.context = context;
        /** 获取AudioManager引用  */
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        /** 获取当前音量  */
        streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        /** 获取系统声音的最大值 */
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // 初始化音乐播放的soundpool
        initSoundPool(maxStreams);
    }

    /**
     * Lazy singleton: only the first call's context is kept, and later calls return that same
     * instance whatever context they pass.
     */
    public static SoundPoolManager getInstance(Context context) {
        if (null == instance) {
            instance = new SoundPoolManager(context);
        }
        return instance;
    }

    public final void initSoundPool(int maxStreams) {
        // API 21 added SoundPool.Builder; older versions need the constructor that takes the music
        // stream type.
        if (Build.VERSION.SDK_INT >= 21) {
            soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        } else {
            soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        }

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // A non-zero status means the load failed, so nothing plays and loaded stays
                // unchanged.
                if (status != 0) {
                    return;
                }
                loaded = true;
                streamId = soundPool.play(sampleId, 1, 1, 1, 0, 1f);  //播放声音
            }
        });
    }


    public int loadSound(int resId) {
        // Loading is asynchronous; playback happens in the load-complete listener.
        soundId = soundPool.load(context, resId, 1);
        return streamId;
    }
}
