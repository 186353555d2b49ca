/*
 * Contract that a media engine implementation fulfils: setup with a Context, joining a room and
 * pushing a stream, local and remote audio and video control, audio mixing, sound effects,
 * callbacks, and hooks named after lifecycle stages. Callers work through this interface without
 * depending on which engine sits behind it.
 */
package com.cyvozo.media.base;

import android.content.Context;

public interface ZMMediaProcessor {
	void setUp(Context context);

	void changeVideoProfile(String profile);

	void closeLocalAudio();

	void closeLocalVideo();

	void pushStream();

	void openLocalAudio();

	void openLocalVideo();

	void uploadLogFile();

	void enableVideo();

	boolean roleOfWatcher();

	/**
	 * The remote audio and video calls take an array of uids and return an int whose meaning each
	 * implementation defines.
	 */
	int openRemoteAudio(String[] uids);

	int closeRemoteAudio(String[] uids);

	int openRemoteVideo(String[] uids);

	int closeRemoteVideo(String[] uids);

	void setEngineCallback(ZMMediaEngineCallback zmMediaEngineCallback);

	void muteLocalVideoStream(boolean mute);

	void muteAllRemoteVideoStreams(boolean mute);

	void setSurfaceChangeListener(ZMMediaSurfaceChangeListener surfaceChangeListener);

	void exitBigClassroom();

	void joinRoom();

	void pauseLocalCamera();

	void resumeLocalCamera();

	/**
	 * Audio mixing controls. The setters return an int status, and the duration, position and
	 * volume getters return their value as an int.
	 */
	int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

	int stopAudioMixing();

	int pauseAudioMixing();

	int resumeAudioMixing();

	int adjustAudioMixingVolume(int volume);

	int adjustAudioMixingPublishVolume(int volume);

	int adjustAudioMixingPlayoutVolume(int volume);

	int getAudioMixingDuration();

	int getAudioMixingCurrentPosition();

	int setAudioMixingPosition(int pos);

	int getAudioMixingPlayoutVolume();

	int getAudioMixingPublishVolume();

	int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall);

	int pauseLocalAudio();

	int resumeLocalAudio();

	/**
	 * The second playEffect overload adds a publish flag that the first does not take.
	 */
	int playEffect(int soundId, String filePath, int loopCount,
				   double pitch, double pan, double gain);

	int playEffect(int soundId, String filePath, int loopCount, double pitch,
			double pan, double gain, boolean publish);

	int setVolumeOfEffect(int soundId, double volume);

	int pauseEffect(int soundId);

	int pauseAllEffects();

	int resumeEffect(int soundId);

	int resumeAllEffects();

	int stopEffect(int soundId);

	int stopAllEffects();

	int preloadEffect(int soundId, String filePath);

	int unloadEffect(int soundId);

	double getEffectsVolume();

	int setEffectsVolume(double volume);


	void setCallback(ZMMediaCallback callback);

    String getChannelName();

	/**
	 * Hooks for start, stop, resume, pause and destroy, which the owner calls at those stages.
	 */
	void onLifecycleStart();

	void onLifecycleStop();

	void onLifecycleResume();

	void onLifecyclePause();

	void onLifecycleDestroy();
}
