package com.calrezo.eabuyer.customerservice.viewmodel;

public class ReturnTagVM {
}
