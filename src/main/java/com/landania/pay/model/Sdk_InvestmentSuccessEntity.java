package com.landania.pay.model;

/**
 * Reply of the confirm of Investment.
 */
public class Sdk_InvestmentSuccessEntity extends Sdk_SuccessEntity {
}
