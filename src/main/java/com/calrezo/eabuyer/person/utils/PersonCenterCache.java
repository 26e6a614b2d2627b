/*
 * Holds one process-wide MyHomeEntity for the personal center, using a lazily created singleton.
 * The holder class is only loaded on the first getInstance call. The entity is null until
 * setMyHomeEntity is called, and each call replaces the previous value.
 */
package com.calrezo.eabuyer.person.utils;

import com.calrezo.eabuyer.main.model.entity.MyHomeEntity;

/**
 * | +---
 * ==================================================
 * PersonCenterCache
 * 个人中心缓存工具
 * ==================================================
 */

public class PersonCenterCache {
    private static class PersonCenterCacheHolder
    {
        private static final PersonCenterCache sInstance = new PersonCenterCache();
    }

    private PersonCenterCache()
    {

    }

    public static PersonCenterCache getInstance()
    {
        return PersonCenterCacheHolder.sInstance;
    }

    private MyHomeEntity mMyHomeEntity;

    public void setMyHomeEntity(MyHomeEntity myHomeEntity)
    {
        this.mMyHomeEntity = myHomeEntity;
    }

    public MyHomeEntity getMyHomeEntity()
    {
        return mMyHomeEntity;
    }
}
