/*
 * Stores the search-history list as a serialized string in a private SharedPreferences file and
 * reads it back. When nothing is stored, or parsing yields null, it falls back to the parent
 * class's list. One eagerly created instance holds a single preferences object and a single
 * editor, shared by every read, write and clear. The clear methods select keys by the manager's
 * private-key prefix.
 */
package com.calrezo.eabuyer.search.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvirel.preference.EAPreferencesManager;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 基于Preferences的实现
 */
public final class SearchHistoryContentPreferences extends SearchHistoryContent {

    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEdit;

    /**
     * Created when the class loads, so the null checks in getInstance normally find it already
     * set.
     */
    private static SearchHistoryContentPreferences sInstance = new SearchHistoryContentPreferences();

    private SearchHistoryContentPreferences() {
        super();
        mPreferences = EAPreferencesManager.getContext().getSharedPreferences(
                "SearchHistoryContent", Context.MODE_PRIVATE);
        // One editor is reused for every write; each apply or commit flushes whatever it holds.
        mEdit = mPreferences.edit();
    }

    @Override
    public List<String> getSearchHistoryList() {
        // global is true, so the stored key is always the bare "searchHistoryList", never prefixed
        // with the private key.
        String searchHistoryListKey = getRealKey("searchHistoryList", true);
        String content = mPreferences.getString(searchHistoryListKey, null);
        List<String> result = content != null ? (List<String>) EAPreferencesManager.getParser().deserialize(new TypeToken<List<String>>(){}.getType(), content) : null;
        return result != null ? result : super.getSearchHistoryList();
    }

    @Override
    public void setSearchHistoryList(List<String> searchHistoryList) {
        String searchHistoryListKey = getRealKey("searchHistoryList", true);
        String content = EAPreferencesManager.getParser().serialize(searchHistoryList);
        // apply writes asynchronously, while the clear methods use commit and wait for each write.
        mEdit.putString(searchHistoryListKey, content).apply();
    }

    /**
     * Return the singleton instance
     */
    public static SearchHistoryContentPreferences getInstance() {
        if (sInstance == null) {
            synchronized (SearchHistoryContentPreferences.class) {
                if (sInstance == null) {
                    sInstance = new SearchHistoryContentPreferences();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取所有数据
     */
    public Map<String, ?> getAll() {
        return mPreferences.getAll();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        mEdit.clear().commit();
    }

    /**
     * 删除所有特定前缀的KEY
     */
    public void clear(String privateKey) {
        Map<String, ?> result = mPreferences.getAll();
        for (Map.Entry<String, ?> entry : result.entrySet()) {
            // A null or empty prefix removes nothing. Each removal commits separately, so n
            // matching keys cost n synchronous writes.
            if (!TextUtils.isEmpty(privateKey) && entry.getKey().startsWith(privateKey)) {
                mEdit.remove(entry.getKey()).commit();
            }
        }
    }

    /**
     * 删除所有私有或公共的KEY
     */
    public void clear(boolean isPrivate) {
        Map<String, ?> result = mPreferences.getAll();
        String privateKey = EAPreferencesManager.getPrivateKey();
        for (Map.Entry<String, ?> entry : result.entrySet()) {
            // isPrivate=true removes only keys that start with the private key. isPrivate=false
            // removes every other key.
            if (isPrivate) {
                if (!TextUtils.isEmpty(privateKey) && entry.getKey().startsWith(privateKey)) {
                    mEdit.remove(entry.getKey()).commit();
                }
            } else if (TextUtils.isEmpty(privateKey) || !entry.getKey().startsWith(privateKey)) {
                mEdit.remove(entry.getKey()).commit();
            }
        }
    }

    public String getRealKey(String key, boolean global) {
        // Example: private key "u1" and key "history" with global false give "u1_history"; with
        // global true or no private key, the key is returned unchanged.
        if (!global && !TextUtils.isEmpty(EAPreferencesManager.getPrivateKey())) {
            return EAPreferencesManager.getPrivateKey() + "_" + key;
        }
        return key;
    }

}
