package com.calrezo.eabuyer.customerservice.viewmodel;

public class ReFundVM {
}
