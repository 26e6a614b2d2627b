package com.calrezo.eabuyer.enterpriselife.confirmorder.model.entity;

import java.util.List;

/**
 * Reply of the term-payment ("账期") check: the channels the order may be paid with.
 */
public class PaymentDaysEntity {

    public List<PaymentInfo> channelList;

    public static class PaymentInfo {
        public String payChannel;
        public String payName;
    }
}
