/*
 * Enum singleton holding in-memory registries of notification observers keyed by name. One map
 * serves add, get and remove, another serves the native observer methods, and a third records
 * native keys, each mapped to itself. Both registration methods return false for a null model or
 * an empty name and store nothing, so neither of them ever adds an entry under an empty name.
 */
package com.calrezo.eacommonframework.handler.utils;

import android.text.TextUtils;

import com.calrezo.eacommonframework.handler.model.NotificationAddObserverParams;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;

import java.util.HashMap;
import java.util.Map;

//hybrid 容器的存储管理类
public enum NotificationCache {

    INSTANCES;

    private Map<String, NotificationAddObserverParams> registeredNotificationMaps = new HashMap<>();
    private Map<String, NotificationPostObserverParams> postNotificationMaps = new HashMap<>();
    private Map<String, NotificationAddObserverParams> registeredNativeNotificationMaps = new HashMap<>();
    private Map<String, String> addNativeNotificationMaps = new HashMap<>();

    public void addNativeNotificationKey(String key) {
        addNativeNotificationMaps.put(key, key);
    }

    public boolean addNativeNotification(NotificationAddObserverParams model) {
        if (model == null || TextUtils.isEmpty(model.getName())) {
            return false;
        }
        registeredNativeNotificationMaps.put(model.getName(), model);
        return true;
    }

    public boolean containNativeNotificationKey(String key) {
        // True only if the stored value is non-empty. After addNativeNotificationKey("") the
        // lookup for "" still returns false, as does a lookup for any key never added.
        return !TextUtils.isEmpty(this.addNativeNotificationMaps.get(key));
    }

    public NotificationAddObserverParams getNotificationForNative(String key) {
        return registeredNativeNotificationMaps.get(key);
    }

    public void removeNotificationForNative(String name) {
        registeredNativeNotificationMaps.remove(name);
    }

    /**
     * Adding a model under a name already present replaces the earlier model.
     */
    public boolean add(NotificationAddObserverParams model) {
        if (model == null || TextUtils.isEmpty(model.getName())) {
            return false;
        }
        registeredNotificationMaps.put(model.getName(), model);
        return true;
    }

    public NotificationAddObserverParams get(String key) {
        return registeredNotificationMaps.get(key);
    }

    public void remove(String name) {
        registeredNotificationMaps.remove(name);
    }

}
