/*
 * Static JSON helpers used by the network result handlers. All methods share one Gson instance,
 * and each reports a parse failure by returning null rather than throwing.
 */
package com.prinolix.qrcode.hunan.changde.data;

import com.google.gson.Gson;

import debug.log.LogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    private static Gson gson = new Gson();

    /**
     * The result order is respCode, respMsg, data. Any missing field or malformed input yields
     * null, never a partial list.
     */
    public static ArrayList<String> parseRespList(String s) {
        ArrayList<String> desrespStrings = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            desrespStrings.add(jsonObject.getString("respCode"));
            desrespStrings.add(jsonObject.getString("respMsg"));
            desrespStrings.add(jsonObject.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return desrespStrings;
    }

    /**
     * Only the runtime class of o is used as the target type, so passing a LoadQrcodeParamBean
     * instance yields a new LoadQrcodeParamBean.
     */
    public static Object fromJsonLike(String json, Object o) {
        try {
            return gson.fromJson(json, o.getClass());

        } catch (Exception e) {

            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> claxx) {
        T t = null;
        try {
            t = gson.fromJson(json, claxx);
        } catch (Exception e) {
            LogUtil.log("转换失败，查看字段是否匹配:" + e);
        }
        return t;
    }

}
