package com.zaldetec.download;

import java.util.ArrayList;
import java.util.List;

/**
 * One item to download: its urls, id and file type, the params the factories build from them and
 * the adapter (DownLoad) that fetches them.
 */
public class DownLoadEngine {

    public String url;
    public List urls;
    public String id;
    public int fileType;
    public String rootDic;
    public String rootUrl;
    public Params params;
    public List<Params> paramsList;

    private DownLoad downLoad;
    private DownLoadCallBack callBack;
    private Object info;

    public void addCallBack(DownLoadCallBack callBack) {
        this.callBack = callBack;
    }

    void addInfo(Object info) {
        this.info = info;
    }

    public void start() {
        downLoad.addInfo(info);
        downLoad.addCallBack(callBack);
        downLoad.init(params, paramsList);
        downLoad.start();
    }

    public void pause(String message) {
        downLoad.pause(message);
    }

    void cancel() {
        downLoad.cancel();
    }

    public static class Builder {
        private final DownLoadEngine engine = new DownLoadEngine();
        private final List<Params.Fractory> fractories = new ArrayList<>();

        public Builder url(String url) {
            engine.url = url;
            return this;
        }

        public Builder urls(List urls) {
            engine.urls = urls;
            return this;
        }

        public Builder setId(String id) {
            engine.id = id;
            return this;
        }

        public Builder setType(int type) {
            engine.fileType = type;
            return this;
        }

        public Builder rootDic(String rootDic) {
            engine.rootDic = rootDic;
            return this;
        }

        public Builder rootUrl(String rootUrl) {
            engine.rootUrl = rootUrl;
            return this;
        }

        public Builder addDownLoadAdapter(DownLoad downLoad) {
            engine.downLoad = downLoad;
            return this;
        }

        public Builder addParamsFratory(Params.Fractory fractory) {
            fractories.add(fractory);
            return this;
        }

        /**
         * params come from the first factory of the engine's type for url; with a url list, one
         * params per url goes to paramsList (and the first stands for params when url is null).
         * Without an adapter the single-file LLSDownLoad is used.
         */
        public DownLoadEngine build() {
            engine.params = paramsOf(engine.url);
            if (engine.urls != null && !engine.urls.isEmpty()) {
                String url = engine.url;
                engine.paramsList = new ArrayList<>();
                for (Object item : engine.urls) {
                    Params p = paramsOf(String.valueOf(item));
                    if (p != null) engine.paramsList.add(p);
                }
                engine.url = url;
                if (engine.params == null && !engine.paramsList.isEmpty()) {
                    engine.params = engine.paramsList.get(0);
                }
            }
            if (engine.downLoad == null) {
                engine.downLoad = new LLSDownLoad();
            }
            return engine;
        }

        private Params paramsOf(String url) {
            engine.url = url;
            for (Params.Fractory fractory : fractories) {
                Params p = fractory.getParams(engine);
                if (p != null) return p;
            }
            return null;
        }
    }
}
