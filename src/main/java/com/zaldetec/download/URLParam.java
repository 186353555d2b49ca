/*
 * Immutable Params built from constructor arguments, falling back to a fixed default address when
 * url is null.
 */
package com.zaldetec.download;

import standin.http.StandInHost;

public class URLParam implements  Params{


    private final  String url;
    private final String  parentDic;
    private final String  id;
    private final  String fileName;

    public URLParam(String url,String parentDic,String filName,String  id){
        this.url=url==null?StandInHost.url("http://baidu.com"):url;
        this.parentDic=parentDic;
        this.id=id;
        this.fileName=filName;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String dic() {
        // Plain concatenation without a separator: "/data/" and "a.zip" give "/data/a.zip", so
        // parentDic needs its own trailing separator.
        return parentDic+fileName();
    }

    @Override
    public String parentDic() {
        return parentDic;
    }

    @Override
    public String fileName() {
        return fileName;
    }

    @Override
    public String id() {
        return id;
    }
}
