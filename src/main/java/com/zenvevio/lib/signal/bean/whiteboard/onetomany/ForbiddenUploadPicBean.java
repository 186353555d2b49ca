/*
 * Carries a flag saying whether picture upload is forbidden; the constructor sets it,
 * isForbidUploadPic reads it, and nothing changes it afterwards.
 */
package com.zenvevio.lib.signal.bean.whiteboard.onetomany;

public class ForbiddenUploadPicBean {
    private boolean isForbidUploadPic;

    public ForbiddenUploadPicBean(boolean isForbidUploadPic) {
        this.isForbidUploadPic = isForbidUploadPic;
    }

    public boolean isForbidUploadPic() {
        return isForbidUploadPic;
    }
}
