/*
 * Wraps one indexed Zego media player slot so a caller can play a file as audio mixing or as a
 * sound effect and be told when it ends. startPlay marks the slot used and registers a CBIdx
 * listener. The end, stop and error callbacks clear the used flag under stateSync and report
 * through the app callback, and the error path also reinitialises the wrapped player so the slot
 * stays usable.
 */
package com.cyvozo.media.zego;

import android.graphics.Bitmap;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaCallback;

public class ZMZegoPlayer {

    /**
     * -1 means no sound effect id; the stop callback resets it to this once it has reported it.
     */
    private int soundId = -1;
    /**
     * Guarded by stateSync; true from startPlay until an end, stop or error callback clears it.
     */
    private boolean isUsed = false;
    private final int playerIdx;
    private Object stateSync = new Object();
    private ZegoMediaPlayer zegoMediaPlayer = null;
    private ZMMediaCallback callback = null;

    public ZMZegoPlayer(int idx){
        playerIdx = idx;
        // Initialised with the same arguments onPlayError uses to set the player up again after a
        // failure.
        zegoMediaPlayer = new ZegoMediaPlayer();
        zegoMediaPlayer.init(1, idx);
    }

    public void setCallback(ZMMediaCallback callback){
        this.callback =callback;
    }

    public boolean isUsed(){
        synchronized (stateSync){
            return isUsed;
        }
    }

    public void setSoundId(int soundId){
        this.soundId = soundId;
    }

    public int getSoundId(){
        return this.soundId;
    }

    public void startPlay(String fileName, boolean isAudioMixing, int loopCount){
        synchronized (stateSync){
            isUsed = true;
            // Type 0 marks audio mixing, matching the check in notifyAppStopped that reports
            // mixing finished for 0.
            zegoMediaPlayer.setPlayerType( isAudioMixing ? 0 : 1);
            // A new CBIdx is registered on each start, so the callbacks for this play reach this
            // object.
            zegoMediaPlayer.setEventWithIndexCallback(new CBIdx());
            zegoMediaPlayer.start(fileName, false);
        }
    }

    // 主动停止
    public void stopPlay(){
        zegoMediaPlayer.stop();
    }

    public ZegoMediaPlayer getZegoMediaPlayer(){
        return zegoMediaPlayer;
    }

    private void distroyPlayer(){
        if(zegoMediaPlayer != null) {
            zegoMediaPlayer.stop();
            zegoMediaPlayer.uninit();
        }
    }

    /**
     * An argument of 0 reports audio mixing finished; any other value reports the effect finished
     * with the current soundId, so soundId must still be set when this runs.
     */
    private void notifyAppStopped(int playerType){
        if( callback != null) {
            if (playerType == 0) {
                callback.onAudioMixingFinished();
            } else {
                callback.onAudioEffectFinished(soundId);
            }
        } else {
            Dog.e("ZMMediaPlayer", "callback to app, callback is null");
        }
    }

    class CBIdx implements IZegoMediaPlayerWithIndexCallback {

        @Override
        public void onPlayStart(int i) {

        }

        @Override
        public void onPlayPause(int i) {

        }

        @Override
        public void onPlayError(int i, int i1) {
            // The wrapped player is uninitialised and set up again here, so the slot can be reused.
            distroyPlayer();
            // distroyPlayer has stopped and uninitialised the player, so it is set up again at the
            // same index before the slot is marked free.
            zegoMediaPlayer.init(1, playerIdx);
            synchronized (stateSync) {
                isUsed = false;
            }
            notifyAppStopped(playerIdx);
        }

        @Override
        public void onVideoBegin(int i) {

        }

        @Override
        public void onAudioBegin(int i) {

        }

        @Override
        public void onPlayEnd(int i) {
            // The end is reported here with soundId. It is reset after stopPlay, so the stop
            // callback that follows does not report this effect a second time.
            notifyAppStopped(playerIdx);
            synchronized (stateSync) {
                isUsed = false;
                // 自然播放完成后主动通知  
                stopPlay();
                soundId = -1;
            }
        }

        @Override
        public void onPlayStop(int i) {
            // Reports before soundId is cleared, so the effect callback still carries the id of
            // the sound that stopped.
            notifyAppStopped(playerIdx);
            synchronized (stateSync) {
                isUsed = false;
                soundId = -1;
            }
        }

        @Override
        public void onPlayResume(int i) {

        }

        @Override
        public void onBufferBegin(int i) {

        }

        @Override
        public void onBufferEnd(int i) {

        }

        @Override
        public void onSeekComplete(int i, long l, int i1) {

        }

        @Override
        public void onSnapshot(Bitmap bitmap, int i) {

        }

        @Override
        public void onLoadComplete(int i) {

        }

        @Override
        public void onProcessInterval(long l, int i) {

        }
    }
}
