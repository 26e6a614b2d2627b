/*
 * Builds and sends the two community-life HTTP requests used by the neighborhood screens: a search
 * of communities for a province and city, and an application naming a community. Each call pairs a
 * Command id with a Path and puts the ids in a string map. It hands the map to a fresh
 * HttpConnection, which reports back through the given callback. The same Command id goes into
 * both the HttpRequestModel and the request call, so callers can tell which request answered.
 */
package com.calrezo.eabuyer.neighborhoodlife.network;

import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;

import java.util.HashMap;
import java.util.Map;

public class NeighborhoodLifeNetWork {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile NeighborhoodLifeNetWork instance;

    public static NeighborhoodLifeNetWork getInstance() {
        if (instance == null) {
            synchronized (NeighborhoodLifeNetWork.class) {
                if (instance == null) {
                    instance = new NeighborhoodLifeNetWork();
                }
            }
        }
        return instance;
    }

    /**
     * 从服务器端查询需要绑定的小区
     */
    public void getSearchHelper(HttpConnectionCallBack callBack, String provinceid, String cityid) {
        HttpRequestModel httpRM = new HttpRequestModel(Command.C_SEARCH);
        HttpConnection connection = new HttpConnection(callBack, httpRM);
        Map<String, String> params = new HashMap<>();
        params.put("provinceid", provinceid);
        params.put("cityid", cityid);
        connection.request(Command.C_SEARCH, 1, Path.P_SEARCH, params, Constant.REQUEST_TYPE.HTTP);
    }

    /**
     * 向服务器获取绑定小区
     */
    public void getBoundHelper(HttpConnectionCallBack callBack, String provinceid, String cityid, String communame) {
        HttpRequestModel httpRM = new HttpRequestModel(Command.C_BOUND);
        HttpConnection connection = new HttpConnection(callBack, httpRM);
        Map<String, String> params = new HashMap<>();
        params.put("provinceid", provinceid);
        params.put("cityid", cityid);
        params.put("communame", communame);
        connection.request(Command.C_BOUND, 1, Path.P_BOUND, params, Constant.REQUEST_TYPE.HTTP);
    }

    private static final class Path {

        private static final String P_SEARCH = "/newbuyer/34/commulife/searchcommu.do";
        private static final String P_BOUND = "/newbuyer/34/commulife/applycommulife.do";
    }

    public static final class Command {

        /**
         * Base for this module's request ids; each command adds a small offset to it, so search
         * and apply get distinct codes.
         */
        public static final int INDEX = 0x00003a98;
        public static final int C_SEARCH = INDEX + 1;
        public static final int C_BOUND = INDEX + 2;
    }
}
