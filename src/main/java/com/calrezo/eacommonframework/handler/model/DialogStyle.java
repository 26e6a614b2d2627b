/*
 * Bean that describes a dialog by an id and a list of DialogButton entries.
 */
package com.calrezo.eacommonframework.handler.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class DialogStyle {
    private String id;
    /**
     * fastjson maps the JSON key "button" to this list. The empty default keeps the getter
     * non-null unless null is set.
     */
    @JSONField(name = "button")
    private List<DialogButton> dialogButtons = new ArrayList<>();

    public List<DialogButton> getDialogButtons() {
        return dialogButtons;
    }

    public void setDialogButtons(List<DialogButton> dialogButtons) {
        this.dialogButtons = dialogButtons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
