/*
 * Holds a support list, an oppose list and a boolean isSupport flag; it extends ParentModel, and
 * both lists start empty, so their getters return non-null until a setter stores null.
 */
package com.calrezo.buyer.gaminggoods.draw.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupportOrNotList extends ParentModel implements Serializable{

    /**
     * Starts as true, so a new instance reports isSupport() as true until setIsSupport(false) is
     * called.
     */
    private boolean isSupport = true;
    List<SupportListModel> supportListModels = new ArrayList<>();
    List<OpposeListModel> opposeListModels = new ArrayList<>();

    public boolean isSupport() {
        return isSupport;
    }

    public void setIsSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public List<OpposeListModel> getOpposeListModels() {
        return opposeListModels;
    }

    public void setOpposeListModels(List<OpposeListModel> opposeListModels) {
        this.opposeListModels = opposeListModels;
    }

    public List<SupportListModel> getSupportListModels() {
        return supportListModels;
    }

    public void setSupportListModels(List<SupportListModel> supportListModels) {
        this.supportListModels = supportListModels;
    }
}
