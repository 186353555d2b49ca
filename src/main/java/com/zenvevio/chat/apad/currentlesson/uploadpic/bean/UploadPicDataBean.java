/*
 * Holds one picture's upload state for a lesson as an UpAndDownItemView: lesson id, local file
 * path, uploaded url, user phone, progress and status. Equality and hashing look only at
 * local_path, so two beans for the same local file compare equal however their other fields
 * differ. Sets, maps and list lookups therefore treat each local file as a single entry.
 */
package com.zenvevio.chat.apad.currentlesson.uploadpic.bean;

/**
 * des:上传图片的数据实体，以本地路径区分
 */

public class UploadPicDataBean implements UpAndDownItemView {
    public String lessonUID; //课程ID
    /**
     * The only field used by equals and hashCode.
     */
    public String local_path; //本地路径 ，去重
    public String url; //上传成功的路径
    public String mobile; //用户手机
    public int upload_progress; //当前进度
    public int upload_status; //是否上传成功，失败

    public String getLessonUID() {
        return lessonUID;
    }

    public void setLessonUID(String lessonUID) {
        this.lessonUID = lessonUID;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUpload_progress() {
        return upload_progress;
    }

    public void setUpload_progress(int upload_progress) {
        this.upload_progress = upload_progress;
    }

    public int getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(int upload_status) {
        this.upload_status = upload_status;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("UploadPicDataBean ");
        sb.append("lessonUID=").append(this.lessonUID);
        sb.append(", local_path=").append(this.local_path);
        // The log labels differ from the field names: url prints as preUrl and upload_status as
        // upload_success.
        sb.append(", preUrl=").append(this.url);
        sb.append(", mobile=").append(this.mobile);
        sb.append(", upload_progress=").append(this.upload_progress);
        sb.append(", upload_success=").append(this.upload_status);
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Null or any other type gives false.
        if (!(o instanceof UploadPicDataBean)){
            return false;
        }
        UploadPicDataBean other = (UploadPicDataBean) o;
        // Only the paths are compared, so url, progress and status never affect equality.
        if (other.getLocal_path().equals(local_path)){
            return true;
        }else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, and equal paths give equal hashes, matching equals.
        return local_path == null ? 0 : local_path.hashCode();
    }
}
