package com.landania.pay.model;

/**
 * 交易撤销: the order to cancel.
 */
public class Sdk_TranscationCancelEntity extends Sdk_FeeEntity {
}
