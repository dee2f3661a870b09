package com.landania.pay.model;

/**
 * Reply of the confirm of WithDrawCash.
 */
public class Sdk_WithDrawCashSuccessEntity extends Sdk_SuccessEntity {
}
