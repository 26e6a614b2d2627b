/*
 * Parameters for registering an observer: a notification name and two callback handler names,
 * which the field comments assign to synchronous and asynchronous messages. It also inherits the
 * AuxiliaryParams slot.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * Native通知的参数
 */
public class NotificationAddObserverParams extends NotificationObserverParams{
    private String name ; /**通知名称**/
    private String callbackHandlerName ;/**Native接收到同步消息,调用H5回调的方法**/
    private String callbackHandlerApiName ;/**Native接收到异步消息,调用H5回调的方法**/

    public NotificationAddObserverParams(String name , String callbackHandlerName,String callbackHandlerApiName){
        this.name = name ;
        this.callbackHandlerName = callbackHandlerName ;
        this.callbackHandlerApiName = callbackHandlerApiName ;
    }

    /**
     * The no-arg form leaves all three fields null until the setters fill them.
     */
    public NotificationAddObserverParams(){}

    public void setName(String name) {
        this.name = name;
    }

    public void setCallbackHandlerName(String callbackHandlerName) {
        this.callbackHandlerName = callbackHandlerName;
    }

    public void setCallbackHandlerApiName(String callbackHandlerApiName) {
        this.callbackHandlerApiName = callbackHandlerApiName;
    }

    public String getName() {
        return name;
    }

    public String getCallbackHandlerName() {
        return callbackHandlerName;
    }

    public String getCallbackHandlerApiName() {
        return callbackHandlerApiName;
    }

    /**
     * For name "a", handler "b" and API name "c" this yields
     * name:a----callbackHandlerName:b-----callbackHandlerApiName:c; null fields print as "null".
     */
    @Override
    public String toString(){
        return "name:"+name+"----callbackHandlerName:"+callbackHandlerName+"-----callbackHandlerApiName:"+callbackHandlerApiName;
    }
}
