/*
 * Describes one download target by address, directory, file name and id. The nested Fractory
 * builds such a description from a DownLoadEngine only when types match.
 */
package com.zaldetec.download;

public interface Params{
    public abstract  String url();//地址
    public abstract  String dic();//目录
    public abstract  String parentDic();//目录
    public abstract  String fileName();
    public abstract  String id();

    public abstract  static  class  Fractory<T extends Params>{

        //核心方法
        public T getParams(DownLoadEngine engine){
            // On a mismatch, null is returned without calling get, so get may assume the engine's
            // fileType equals type().
            if(type()!=engine.fileType){
                return null;
            }
            return get(engine);
        }
        public abstract int type();
        //实现类
        public abstract T get(DownLoadEngine engine) ;
    }

}
