package com.calrezo.eabuyer.neighborhoodlife.model;

/**
 * EventBus post处理方式
 */
public class NeighborhoodEventBus {
}
