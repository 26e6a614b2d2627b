/*
 * Parameters for posting a notification: a name plus an optional userInfo string. The name-only
 * constructor delegates to the two-argument one with a null userInfo.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * Native通知的参数
 */
public class NotificationPostObserverParams extends NotificationObserverParams{
    private String name ; /**通知名称**/
    private String userInfo ;/**通知的参数**/

    public NotificationPostObserverParams(String name , String userInfo){
        this.name = name ;
        this.userInfo = userInfo ;
    }

    /**
     * With a null userInfo, toString shows it literally; for example, name "login" gives
     * name:login----userInfo:null.
     */
    public NotificationPostObserverParams(String name ){
        this(name,null);
    }

    public NotificationPostObserverParams(){}

    public void setName(String name) {
        this.name = name;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString(){
        return "name:"+name+"----userInfo:"+userInfo;
    }
}
