package com.calrezo.eabuyer.order.invoice.presenter;

public class ElectronicInvoicePresenter {
}
