/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.calrezo.eabuyer.person.model.entities;

public class PersonDataReview {
}
