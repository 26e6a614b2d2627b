// Stand-in for the Getui push SDK's GTTransmitMessage, which no registry serves: a pass-through
// message as the push channel hands it over (task id, message id, payload bytes). Nothing here
// sends one; whoever delivers a message fills it through the setters.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private String taskId;
    private String messageId;
    private byte[] payload;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
