package com.landania.pay.model;

/**
 * 客户发起交易: the order to confirm.
 */
public class Sdk_TransApplyEntity extends Sdk_FeeEntity {
}
