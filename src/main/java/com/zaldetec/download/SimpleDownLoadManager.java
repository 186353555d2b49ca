/*
 * Base class for managers that turn an item of type T into a started DownLoadEngine. Subclasses
 * supply the factories and a builder, and loadEngine adds every factory and the callback.
 */
package com.zaldetec.download;

public   abstract   class  SimpleDownLoadManager <T>{

    public final Params.Fractory[] fractories;

    public SimpleDownLoadManager(){
        // fractories() runs from this constructor, before any subclass field initializers, so
        // implementations must not rely on them.
        fractories=fractories();
    }

    public void start(T t,DownLoadCallBack callBack){
        // A null item is ignored and no engine is built.
        if(t==null){
            return;
        }

        DownLoadEngine engine=loadEngine(t,callBack);
        if(engine!=null){
            engine.start();
        }



    }


    public abstract Params.Fractory[]  fractories();

    protected   abstract DownLoadEngine.Builder initDownLoadEngine(T sataInfo);


    public DownLoadEngine  loadEngine(T sataInfo,DownLoadCallBack<T> callBack){
        DownLoadEngine.Builder builder=initDownLoadEngine(sataInfo);
        for(Params.Fractory fractory:fractories){
            builder.addParamsFratory(fractory);
        }
        DownLoadEngine engine=builder.build();
        engine.addCallBack(callBack);
        return engine;
    }



}
