/*
 * Holds a list of ClassifyViewModel items; the list is null until setList is called and is then
 * stored by reference.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import java.util.List;

public class ClassifyListViewModel{

    private List<ClassifyViewModel> list;

    public List<ClassifyViewModel> getList() {
        return list;
    }

    public void setList(List<ClassifyViewModel> list) {
        this.list = list;
    }

}
