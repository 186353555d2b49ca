/*
 * Carries a permission flag and a mobile string in public fields, which the constructor sets
 * together and toString prints on one line.
 */
package com.zenvevio.lib.signal.bean.stage;

public class ChangeStageEvent {
    public boolean flag;//权限
    public String mobile;

    public ChangeStageEvent(boolean flag, String mobile) {
        this.flag = flag;
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        return "ChangeStageEvent flag=" + flag +
                ", mobile=" + mobile;
    }
}
