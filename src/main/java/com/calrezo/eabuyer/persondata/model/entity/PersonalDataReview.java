/*
 * Empty marker object posted on EventBus after a nickname is saved.
 */
package com.calrezo.eabuyer.persondata.model.entity;

public class PersonalDataReview {
}
