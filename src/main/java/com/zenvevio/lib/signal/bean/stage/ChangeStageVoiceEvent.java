/*
 * Carries a single public mute flag, which is false until a caller sets it.
 */
package com.zenvevio.lib.signal.bean.stage;

public class ChangeStageVoiceEvent {
    public boolean isMute;  //是否静音
}
