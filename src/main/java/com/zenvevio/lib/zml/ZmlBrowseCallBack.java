package com.zenvevio.lib.zml;

/**
 * Told by the ZML page viewer about its pages and load errors.
 */
public interface ZmlBrowseCallBack {

    void loadZmlError();

    void getCurrentPage(int currentPage);

    void getTotalPage(int totalPage);
}
