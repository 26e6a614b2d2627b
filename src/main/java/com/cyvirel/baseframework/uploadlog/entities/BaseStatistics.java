package com.cyvirel.baseframework.uploadlog.entities;

import java.util.List;

/**
 * The body of a log upload: the events, under "EVS".
 */
public class BaseStatistics {
    private List<Statistics> EVS;

    public BaseStatistics(List<Statistics> evs) {
        this.EVS = evs;
    }

    public List<Statistics> getEVS() {
        return EVS;
    }
}
