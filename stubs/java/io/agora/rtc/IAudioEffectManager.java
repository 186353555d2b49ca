package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK (io.agora.rtc), a proprietary real-time audio/video SDK that is not served:
 * sound effects mixed into the call. Nothing is played here; the calls succeed (0) and the
 * volumes are kept.
 */
public class IAudioEffectManager {

    private double mEffectsVolume = 100;

    public double getEffectsVolume() {
        return mEffectsVolume;
    }

    public int setEffectsVolume(double volume) {
        mEffectsVolume = volume;
        return 0;
    }

    public int setVolumeOfEffect(int soundId, double volume) {
        return 0;
    }

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain) {
        return 0;
    }

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        return 0;
    }

    public int stopEffect(int soundId) {
        return 0;
    }

    public int stopAllEffects() {
        return 0;
    }

    public int preloadEffect(int soundId, String filePath) {
        return 0;
    }

    public int unloadEffect(int soundId) {
        return 0;
    }

    public int pauseEffect(int soundId) {
        return 0;
    }

    public int pauseAllEffects() {
        return 0;
    }

    public int resumeEffect(int soundId) {
        return 0;
    }

    public int resumeAllEffects() {
        return 0;
    }
}
