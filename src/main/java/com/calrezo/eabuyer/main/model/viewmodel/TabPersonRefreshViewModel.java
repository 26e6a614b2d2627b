package com.calrezo.eabuyer.main.model.viewmodel;

/**
 * tabPerson  刷新ViewModel
 */

public class TabPersonRefreshViewModel {

}
