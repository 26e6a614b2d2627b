package com.calrezo.eabuyer.enterpriselife.model;

public class PostMessageModel {
}
