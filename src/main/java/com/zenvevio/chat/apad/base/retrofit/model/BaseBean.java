/*
 * Wraps a server reply held in BaseModel's data, code, message and msg fields, and adds a success
 * test, a null-data test and a readable string form.
 */
package com.zenvevio.chat.apad.base.retrofit.model;

import com.zenvevio.chat.library.base.BaseModel;
import com.zenvevio.chat.library.utils.StringUtils;

import java.io.Serializable;
import java.util.Arrays;

public class BaseBean<T> extends BaseModel<T> implements Serializable {

    /**
     * Success depends on message: with a non-empty message only code 1 counts, so code 0 with a
     * message fails, while code 0 with an empty message succeeds.
     */
    public boolean isSuccess() {
        if (!StringUtils.isEmpty(message)) {
            return code == 1;
        } else {
            return code == 1 || code == 0;
        }
    }

    /** True when the answer carries no data. */
    public boolean isNoData() {
        return data == null;
    }

    @Override
    public String toString() {
        return "BaseBean data=" + data + ", code=" + code + ", message=" + message + ", msg=" + Arrays.toString(msg);
    }

}
